/*
 * Fetches a post's detail and parses the reply with PostDetailModel, handing the result to
 * callbacks typed on BaseModel.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.PostDetailModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class PostDetailRequest extends BaseRequest<BaseModel> {

	/**
	 * Values sent under the type key: POST_TYPE_ALL is 0 and POST_TYPE_AUTHOR is 1.
	 */
	public final static int POST_TYPE_ALL = 0 ;
	public final static int POST_TYPE_AUTHOR = 1 ;
	
	/**
	 * The post id is sent under the key tid.
	 */
	public static final String ARG_POST_ID = "tid";
	public static final String ARG_POST_TYPE = "type";
	public static final String ARG_UID = "uid";
	public static final String ARG_CITY_ID = "cityId";
	
	
	public PostDetailRequest(String url, RequestCallBack<BaseModel> callBack) {
		super(url, callBack);
	}

	@Override
	protected BaseModel analyse(String jsonStr) throws JSONException {
		return new PostDetailModel().analyse(jsonStr);
	}

	@Override
	protected Response<BaseModel> parseNetworkResponse(NetworkResponse networkResponse) {
		Response<BaseModel> response = null;
		try {
			String jsonString = getJson(networkResponse);
			response = Response.success(analyse(jsonString), null);
		} catch (JSONException | UnsupportedEncodingException e) {
			e.printStackTrace();
			response = Response.error(new VolleyError(e));
		}
		return response;
	}

}
