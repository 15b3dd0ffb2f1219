/*
 * Sends a rating for a post and parses the reply with PostRateSendModel, delivering it to
 * callbacks as a BaseModel.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.PostRateSendModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class PostRateSendRequest extends BaseRequest<BaseModel> {

	/**
	 * tid, pid and rate_limit_time are the same keys the rating-list request uses; score1 and
	 * reason are added only by this request.
	 */
	public static final String KEY_ACTION = "action";
	public static final String KEY_TID = "tid";
	public static final String KEY_PID = "pid";
	public static final String KEY_RATE_LIMIT_TIME = "rate_limit_time";
	public static final String KEY_SCORE1 = "score1";
	public static final String KEY_REASON = "reason";

	/**
	 * VALUE_RATE is sent under action here, where the list request sends viewrate.
	 */
	public static final String VALUE_RATE = "rate";

	public PostRateSendRequest(String url, RequestCallBack<BaseModel> callBack) {
		super(url, callBack);
	}

	@Override
	protected BaseModel analyse(String jsonStr) throws JSONException {
		return new PostRateSendModel().analyse(jsonStr);
	}

	@Override
	protected Response<BaseModel> parseNetworkResponse(NetworkResponse networkResponse) {
		Response<BaseModel> response = null;
		try {
			String jsonString = getJson(networkResponse);
			// A null cache entry keeps the reply out of Volley's cache; either failure becomes a
			// VolleyError for the callback's error path.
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
