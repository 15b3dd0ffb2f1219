/*
 * Adds a signature to the request. When neither a body string nor a param map was given, the URL
 * itself is signed. Otherwise the map from getParams is signed. The fields only record which
 * constructor built the request so getUrl can choose.
 */
package com.dorrorel.activity.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.jaldanex.net.NetResult;
import com.jaldanex.volleybox.NetResultFactory;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.encryp.SignUtil;

import java.util.Map;

public class XcarNetResultRequestWithSign extends XcarNetResultRequest {

    /**
     * Each constructor sets only one of these two fields; the other stays null.
     */
    private Map<String, String> mPostParams;
    private String mPostData;

    public XcarNetResultRequestWithSign(int method, String url, String strRequest, NetResultFactory resultFactory, Response.Listener<NetResult> listener, Response.ErrorListener errorListener) {
        super(method, url, strRequest, resultFactory, listener, errorListener);
        mPostData = strRequest;
    }

    public XcarNetResultRequestWithSign(int method, String url, Map<String, String> params, NetResultFactory resultFactory, Response.Listener<NetResult> listener, Response.ErrorListener errorListener) {
        super(method, url, params, resultFactory, listener, errorListener);
        mPostParams = params;
    }

    @Override
    public String getUrl() {

        // A request built with the string constructor and a null or empty body has both fields
        // unset, so its URL is signed instead of its params.
        if(TextUtil.isEmpty(mPostData) && mPostParams == null){
            return SignUtil.sign(super.getUrl());
        }

        return super.getUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        Map<String, String> signParams = super.getParams();

        // Null params are passed through unsigned.
        if (null != signParams) {
            signParams = SignUtil.sign(signParams);
        }

        return signParams;
    }
}
