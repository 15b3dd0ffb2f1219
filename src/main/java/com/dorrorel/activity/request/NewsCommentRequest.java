/*
 * Runs a request whose JSON reply is parsed into a NewsCommentModel; the callback and the returned
 * Response are raw types, so the model type is not checked at compile time.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.NewsCommentModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class NewsCommentRequest extends BaseRequest<NewsCommentModel> {

	public NewsCommentRequest(String url, RequestCallBack callBack) {
		super(url, callBack);
	}

	public NewsCommentRequest(int method, String url, RequestCallBack callBack) {
		super(method, url, callBack);
	}

	@Override
	protected NewsCommentModel analyse(String jsonStr) throws JSONException {
		return new NewsCommentModel().analyse(jsonStr);
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse networkResponse) {
		Response response = null;
		try {
			String jsonString = getJson(networkResponse);
			response = Response.success(new NewsCommentModel()
					.analyse(jsonString), null);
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
