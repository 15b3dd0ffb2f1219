/*
 * Requests a forum list and returns it as an ArrayList of ForumModel: the inherited getJson
 * decodes the body, the inherited analyse parses it, and either a decode or a parse failure is
 * returned as a Volley error response instead of being thrown.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.ForumModel;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;

public class CommunityFindRequest extends GsonRequest<ArrayList<ForumModel>> {

    private static final String KEY_FORUMS = "forums";

    public CommunityFindRequest(String url, RequestCallBack<ArrayList<ForumModel>> requestCallBack) {
        super(url, requestCallBack);
    }

    @Override
    protected Response<ArrayList<ForumModel>> parseNetworkResponse(NetworkResponse response) {
        Response<ArrayList<ForumModel>> result;
        try {
            // Decoding and parsing share one try block, so a decode failure skips analyse
            // entirely.
            String json = getJson(response);
            ArrayList<ForumModel> data = analyse(json);
            // With a null cache entry, Volley has nothing to write to its cache for this response.
            result = Response.success(data, null);
        } catch (JSONException e) {
            e.printStackTrace();
            result = Response.error(new VolleyError(e));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = Response.error(new VolleyError(e));
        }
        return result;
    }
}
