/*
 * Requests the list of ratings on a post and parses the reply with PostRateListModel, delivering
 * it to callbacks as a BaseModel.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.PostRateListModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class PostRateListRequest extends BaseRequest<BaseModel> {

	/**
	 * Parameter keys: tid and pid locate the thread and the post, and rate_limit_time is sent with
	 * them.
	 */
	public static final String KEY_ACTION = "action";
	public static final String KEY_TID = "tid";
	public static final String KEY_PID = "pid";
	public static final String KEY_RATE_LIMIT_TIME = "rate_limit_time";

	/**
	 * VALUE_VIEWRATE is the value sent under action for this listing.
	 */
	public static final String VALUE_VIEWRATE = "viewrate";

	public PostRateListRequest(String url, RequestCallBack<BaseModel> callBack) {
		super(url, callBack);
	}

	@Override
	protected BaseModel analyse(String jsonStr) throws JSONException {
		return new PostRateListModel().analyse(jsonStr);
	}

	@Override
	protected Response<BaseModel> parseNetworkResponse(NetworkResponse networkResponse) {
		Response<BaseModel> response = null;
		try {
			String jsonString = getJson(networkResponse);
			// A null cache entry keeps the reply out of Volley's cache; encoding and JSON failures
			// are returned as VolleyErrors instead.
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
