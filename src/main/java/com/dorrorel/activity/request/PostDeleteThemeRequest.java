/*
 * Runs a theme-delete request and parses its JSON reply with PostDeleteThemeModel.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.PostDeleteThemeModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/**
 * Typed on BaseModel, so callbacks receive the parsed result as a BaseModel.
 */
public class PostDeleteThemeRequest extends BaseRequest<BaseModel> {

	public PostDeleteThemeRequest(String url, RequestCallBack<BaseModel> callBack) {
		super(url, callBack);
	}

	@Override
	protected BaseModel analyse(String jsonStr) throws JSONException {
		return new PostDeleteThemeModel().analyse(jsonStr);
	}

	@Override
	protected Response<BaseModel> parseNetworkResponse(
			NetworkResponse networkResponse) {
		Response<BaseModel> response = null;
		try {
			String jsonString = getJson(networkResponse);
			// A null cache entry keeps the reply out of Volley's cache; either failure below
			// becomes a VolleyError for the callback.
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
