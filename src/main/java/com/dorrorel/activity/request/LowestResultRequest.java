/*
 * Requests the outcome of a lowest-price inquiry and parses the JSON reply into a
 * LowestResultModel through analyse, reporting decode and parse failures as Volley errors.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.LowestResultModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class LowestResultRequest extends BaseRequest<LowestResultModel> {

	public LowestResultRequest(String url,
			RequestCallBack<LowestResultModel> callBack) {
		super(url, callBack);
	}

	public LowestResultRequest(int method, String url,
			RequestCallBack<LowestResultModel> callBack) {
		super(method, url, callBack);
	}

	@Override
	protected LowestResultModel analyse(String jsonStr) throws JSONException {
		return new LowestResultModel().analyse(jsonStr);
	}

	@Override
	protected Response<LowestResultModel> parseNetworkResponse(
			NetworkResponse networkResponse) {
		Response<LowestResultModel> response = null;
		try {
			String jsonString = getJson(networkResponse);
			// A null cache entry keeps this reply out of Volley's cache, so each request is
			// fetched again.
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
