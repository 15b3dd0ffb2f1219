/*
 * Generic request whose parsing comes from outside: the RequestAnalyst given at construction turns
 * the body string into T.
 */
package com.dorrorel.activity.request;

import com.dorrorel.activity.request.tool.RequestCallBack;

import org.json.JSONException;

public class CommRequest<T> extends BaseRequest<T> {

    public CommRequest(String url, RequestCallBack<T> callBack, RequestAnalyst<T> analyst) {
        super(url, callBack);
        // analyse calls the analyst without a null check, so a null analyst fails on the first
        // parse.
        mAnalyst = analyst;
    }

    public CommRequest(int method, String url, RequestCallBack<T> callBack, RequestAnalyst<T> analyst) {
        super(method, url, callBack);
        mAnalyst = analyst;
    }

    @Override
    protected T analyse(String jsonStr) throws JSONException {
        return mAnalyst.analyst(jsonStr);
    }

    private RequestAnalyst<T> mAnalyst;

    public interface RequestAnalyst<T> {
        T analyst(String jsonStr) throws JSONException;
    }
}
