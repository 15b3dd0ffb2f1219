/*
 * Runs an apply request and parses the JSON reply into a PostDoingApplyModel through analyse.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.PostDoingApplyModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class PostDoingApplyRequest extends BaseRequest<PostDoingApplyModel> {

	public PostDoingApplyRequest(String url, RequestCallBack<PostDoingApplyModel> callBack) {
		super(url, callBack);
	}

	@Override
	protected PostDoingApplyModel analyse(String jsonStr) throws JSONException {
		return new PostDoingApplyModel().analyse(jsonStr);
	}

	@Override
	protected Response<PostDoingApplyModel> parseNetworkResponse(
			NetworkResponse networkResponse) {
		Response<PostDoingApplyModel> response = null;
		try {
			String jsonString = getJson(networkResponse);
			// A null cache entry means Volley stores nothing for this reply.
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
