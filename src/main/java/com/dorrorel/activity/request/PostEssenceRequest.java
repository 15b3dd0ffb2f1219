/*
 * Builds a request about a post's essence status. It exposes keys for action, thread id, user,
 * level, score and recommend. The reply is parsed by PostEssenceModel and delivered to callbacks
 * as a BaseModel.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.PostEssenceModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class PostEssenceRequest extends BaseRequest<BaseModel> {

	/**
	 * Parameter keys for the request; the thread id is sent under tid.
	 */
	public static final String KEY_ACTION = "action";
	public static final String KEY_TID = "tid";
	public static final String KEY_REMUSER = "remuser";
	public static final String KEY_LEVEL = "level";
	public static final String KEY_SCORE = "score";
	public static final String KEY_RECOMMEND = "recommend";

	/**
	 * Values for the action key: VALUE_ACTION_DIGEST sends digest and VALUE_ACTION_SEACH sends
	 * search.
	 */
	public static final String VALUE_ACTION_DIGEST = "digest";
	public static final String VALUE_ACTION_SEACH = "search";

	public PostEssenceRequest(String url, RequestCallBack<BaseModel> callBack) {
		super(url, callBack);
	}

	@Override
	protected BaseModel analyse(String jsonStr) throws JSONException {
		return new PostEssenceModel().analyse(jsonStr);
	}

	@Override
	protected Response<BaseModel> parseNetworkResponse(NetworkResponse networkResponse) {
		Response<BaseModel> response = null;
		try {
			String jsonString = getJson(networkResponse);
			// A null cache entry keeps the reply out of Volley's cache; both failure kinds below
			// become VolleyErrors.
			response = Response.success(analyse(jsonString), null);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			response = Response.error(new VolleyError(e));
		} catch (JSONException e) {
			e.printStackTrace();
			response = Response.error(new VolleyError(e));
		}
		return response;
	}
	
}
