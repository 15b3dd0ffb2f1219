/*
 * Fetches a page of forum posts through BaseCacheRequest, parsed by a new CommunityPostSet into a
 * value typed as BaseModel. The public constants are parameter keys plus int codes for the type
 * and sort keys; decode and parse failures share one multi-catch and become Volley error
 * responses.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CommunityPostSet;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class CommunityPostRequest extends BaseCacheRequest<BaseModel>{

    public static final String ARG_ELITE_ID = "selectId";
    public static final String ARG_FORUM_ID = "forumId";
    public static final String ARG_LIMIT = "limit";
    public static final String ARG_OFFSET = "offset";
    public static final String ARG_SORT = "sortType";
    public static final String ARG_TYPE = "type";
    public static final String ARG_UID = "uid";
    public static final String ARG_VER = "ver";

    /**
     * Int codes for the ARG_TYPE key, numbered 0 to 4 with TYPE_ALL as 0; unlike the keys they are
     * not strings.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_TOP = 1;
    public static final int TYPE_ELITE = 2;
    public static final int TYPE_EVENT = 3;
    public static final int TYPE_VOTE = 4;

    public static final int SORT_TYPE_NEW_REPLY = 1; // 按回复时间排序
    public static final int SORT_TYPE_NEW_POST = 2; // 按发表时间排序

    public CommunityPostRequest(String url, RequestCallBack<BaseModel> requestCallBack) {
        super(url, requestCallBack);
    }

    @Override
    protected BaseModel analyse(String json) throws JSONException {
        return new CommunityPostSet().analyse(json);
    }

    @Override
    protected Response<BaseModel> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<BaseModel> result;
        try {
            String json = getJson(networkResponse);
            BaseModel data = analyse(json);
            // Passing null as the cache entry gives Volley nothing to write to its cache for this
            // parse.
            result = Response.success(data, null);
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
            result = Response.error(new VolleyError(e));
        }
        return result;
    }

    /**
     * Returns the base callback as the raw RequestCallBack type; the cast throws
     * ClassCastException if the stored callback is of some other type.
     */
    @Override
    public RequestCallBack getCallBack() {
        return (RequestCallBack) super.getCallBack();
    }
}
