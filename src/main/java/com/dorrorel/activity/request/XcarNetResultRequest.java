/*
 * Volley request that yields a NetResult through the given factory, with a fixed retry policy and
 * a Cookie header from the login session. Both constructors call init after the superclass is
 * built. getHeaders runs when Volley sends the request, so the cookie is read at send time, not
 * when the request is created.
 */
package com.dorrorel.activity.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.jaldanex.net.NetResult;
import com.jaldanex.volleybox.NetResultFactory;
import com.jaldanex.volleybox.NetResultRequest;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.utils.session.LoginUtil;

import java.util.HashMap;
import java.util.Map;

public class XcarNetResultRequest extends NetResultRequest {

    private static final String COOKIE = "Cookie";

    public XcarNetResultRequest(int method, String url, String strRequest,
                                NetResultFactory resultFactory, Response.Listener<NetResult> listener,
                                Response.ErrorListener errorListener) {
        super(method, url, strRequest, resultFactory, listener, errorListener);
        init();
    }

    public XcarNetResultRequest(int method, String url, Map<String, String> params,
                                NetResultFactory resultFactory, Response.Listener<NetResult> listener,
                                Response.ErrorListener errorListener) {
        super(method, url, params, resultFactory, listener, errorListener);
        init();
    }

    private void init(){
        // 15000 ms timeout, 0 retries and backoff multiplier 0, so a slow or failed request fails
        // once and is not resent.
        setRetryPolicy(new DefaultRetryPolicy(15000, 0, 0));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> headers = super.getHeaders();

        // The superclass may hand back null headers; a fresh map keeps the put below from failing.
        if(null == headers){
            headers = new HashMap<>();
        }

        // Overwrites any Cookie entry already in the map with the session cookie.
        headers.put(COOKIE, LoginUtil.getInstance(MyApplication.getContext()).getCookie());

        return headers;
    }
}
