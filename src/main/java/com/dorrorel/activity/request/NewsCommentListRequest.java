/*
 * Loads a list of news comments and parses the JSON reply into a NewsCommentListModel. The
 * constructors accept a RequestCallBack with no type argument, so the compiler does not check that
 * the callback expects this model.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.NewsCommentListModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class NewsCommentListRequest extends BaseRequest<NewsCommentListModel> {

	public NewsCommentListRequest(String url,
			RequestCallBack callBack) {
		super(url, callBack);
	}

	public NewsCommentListRequest(int method, String url,
			RequestCallBack callBack) {
		super(method, url, callBack);
	}

	@Override
	protected NewsCommentListModel analyse(String jsonStr) throws JSONException {
		return new NewsCommentListModel().analyse(jsonStr);
	}

	@Override
	protected Response<NewsCommentListModel> parseNetworkResponse(
			NetworkResponse networkResponse) {
		Response<NewsCommentListModel> response = null;
		try {
			String jsonString = getJson(networkResponse);
			// Builds a fresh NewsCommentListModel here instead of calling analyse; the two do the
			// same thing today, so any parsing change belongs in both places.
			response = Response.success(new NewsCommentListModel()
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
