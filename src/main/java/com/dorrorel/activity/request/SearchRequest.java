/*
 * Runs a search and returns the raw reply text without building a model. The body is decoded by
 * getJson and passed on unchanged, so any JSON handling is left to the callback.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class SearchRequest extends BaseRequest<String> {

    public SearchRequest(String url, RequestCallBack<String> callBack) {
        super(url, callBack);
    }

    public SearchRequest(int method, String url, RequestCallBack<String> callBack) {
        super(method, url, callBack);
    }

    @Override
    protected String analyse(String json) throws JSONException {
        // This is the identity step: the text is returned as it came in, so no JSONException can
        // occur.
        return json;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = getJson(response);
            // analyse is skipped because it would return the same string. Only a decode failure
            // can produce an error, and the null cache entry means Volley stores nothing.
            return Response.success(json, null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        }
    }

}
