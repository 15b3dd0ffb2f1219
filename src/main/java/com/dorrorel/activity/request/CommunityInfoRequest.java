/*
 * Fetches a community's info and returns it typed as BaseModel, although analyse always builds a
 * CommunityInfoModel, so listeners must downcast to reach its own fields; decode and parse
 * failures become Volley error responses.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CommunityInfoModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class CommunityInfoRequest extends BaseRequest<BaseModel> {

    /**
     * Key strings for this request's parameters; nothing in this class reads them.
     */
    public static final String ARG_FORUM_ID = "forumId";
    public static final String ARG_VER = "ver";

    public CommunityInfoRequest(String url, RequestCallBack<BaseModel> requestCallBack) {
        super(url, requestCallBack);
    }

    @Override
    protected BaseModel analyse(String json) throws JSONException{
        // A fresh model is built for each response, so no parsed state carries over from one
        // delivery to the next.
        return new CommunityInfoModel().analyse(json);
    }

    @Override
    protected Response<BaseModel> parseNetworkResponse(NetworkResponse response) {
        Response<BaseModel> result;
        try {
            String json = getJson(response);
            BaseModel data = analyse(json);
            // The null cache entry gives Volley nothing to store for this response.
            result = Response.success(data, null);
        } catch (JSONException e) {
            e.printStackTrace();
            result = Response.error(new VolleyError(e));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = Response.error(new VolleyError(e));
        }
        return result;
    }
}
