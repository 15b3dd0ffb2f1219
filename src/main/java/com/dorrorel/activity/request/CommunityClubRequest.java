/*
 * Fetches forum letters and parses the letters array into a list with one ForumLetterModel per
 * entry. Parsing lives in the static analyseData so it also works without a request instance.
 * parseNetworkResponse hands Volley the list with no cache entry, and cache delivery is off.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.model.ForumLetterModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityClubRequest extends BaseCacheRequest<ArrayList<ForumLetterModel>> {

    public CommunityClubRequest(String url, RequestCallBack<ArrayList<ForumLetterModel>> callBack) {
        super(url, callBack);
	     setShouldDeliverCache(false);
    }

    @Override
    protected ArrayList<ForumLetterModel> analyse(String jsonStr) throws JSONException {
    	ArrayList<ForumLetterModel> forumLetterModels = analyseData(jsonStr);
        // Both branches return the same value, so a null list passes through as null.
        return  forumLetterModels == null ? null : forumLetterModels;
    }

	public static ArrayList<ForumLetterModel> analyseData(String jsonStr) throws JSONException {
		ArrayList<ForumLetterModel> forumLetterModels = null;
		// A null string gives null; a string with no letters array gives an empty list, so {}
		// yields size 0.
		if(jsonStr != null){
			JSONObject object = NBSJSONObjectInstrumentation.init(jsonStr);
			JSONArray letters = object.optJSONArray(KEY_LETTERS);
			int length = letters == null ? 0 : letters.length();
			forumLetterModels = new ArrayList<>();
			for (int i = 0; i < length; i++) {
				// Each entry must be a JSON object, or getJSONObject throws JSONException.
				forumLetterModels.add(new ForumLetterModel().analyse(letters.getJSONObject(i)));
			}
		}
		return forumLetterModels;
	}

    @Override
    protected Response<ArrayList<ForumLetterModel>> parseNetworkResponse(
            NetworkResponse response) {
	    VolleyError error;
        try {
            String json = getJson(response);
            ArrayList<ForumLetterModel> asyncModel = analyse(json);
            // No cache entry is attached, so Volley keeps this reply out of its cache.
            return Response.success(asyncModel, null);
        }catch (JSONException e) {
            e.printStackTrace();
            error = new VolleyError(e);
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            error = new VolleyError(e);
        }
        return Response.error(error);
    }
    
    private static final String KEY_LETTERS = "letters";
}
