/*
 * Request base that lets a subclass switch off cache delivery through a chainable setter; while it
 * is off, errors skip BaseRequest's deliverError and go straight to the error listener.
 */
package com.dorrorel.activity.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.request.tool.RequestCallBack;

public abstract class BaseCacheRequest<T>
        extends BaseRequest<T> {

    //是否向CallBack输出缓存结果
    private boolean mShouldDeliverCache = true;

    public BaseCacheRequest(int method, String url, RequestCallBack<T> callBack) {
        super(method, url, callBack);
    }

    public BaseCacheRequest(String url, RequestCallBack<T> callBack) {
        super(url, callBack);
    }

    /**
     * Returns this so calls can be chained after construction.
     */
    public BaseCacheRequest<T> setShouldDeliverCache(boolean shouldDeliverCache) {
        mShouldDeliverCache = shouldDeliverCache;
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deliverError(VolleyError error) {
        // With delivery off and no error listener set, the error is dropped without any callback.
        if(!mShouldDeliverCache){
            Response.ErrorListener listener = getErrorListener();
            if (listener != null) {
                listener.onErrorResponse(error);
            }
        }else{
            super.deliverError(error);
        }
    }
}
