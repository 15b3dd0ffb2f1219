/*
 * Requests a list of reports on posts and parses the reply with PostReportListModel, handing it to
 * callbacks as a BaseModel.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.PostReportListModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class PostReportListRequest extends BaseRequest<BaseModel> {

	/**
	 * VALUE_VIEW is the only value constant here; callers supply the key it is sent under.
	 */
	public static final String VALUE_VIEW = "view";

	public PostReportListRequest(String url, RequestCallBack<BaseModel> callBack) {
		super(url, callBack);
	}

	@Override
	protected BaseModel analyse(String jsonStr) throws JSONException {
		return new PostReportListModel().analyse(jsonStr);
	}

	@Override
	protected Response<BaseModel> parseNetworkResponse(NetworkResponse networkResponse) {
		Response<BaseModel> response = null;
		try {
			String jsonString = getJson(networkResponse);
			// A null cache entry means Volley caches nothing for this reply; encoding and JSON
			// failures come back as VolleyErrors.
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
