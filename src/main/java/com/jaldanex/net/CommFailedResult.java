/*
 * Wraps a Volley error for the failure callbacks. The constructor converts the error once into an
 * AppException, and that exception drives the toast and the info text. setException swaps the
 * exception, and every later toast and text uses the new one. The delivered tag is handed back
 * unchanged.
 */
package com.jaldanex.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.jaldanex.exceptions.AppException;
import com.jaldanex.volleybox.VolleyErrorHelper;

/**
 * The failed result of a Volley request: the error it ended with and the tag it was sent with.
 */
public class CommFailedResult implements NetFailedResult {

    private static final String TAG = "CommFailedResult";

    private final VolleyError mVolleyError;
    private final Object mRequestDeliveredTag;
    private AppException mException;

    public CommFailedResult(VolleyError volleyError, Object requestDeliveredTag) {
        mVolleyError = volleyError;
        mRequestDeliveredTag = requestDeliveredTag;
        // Converted here, so toastFailStr and getInfoText only read the stored exception.
        mException = VolleyErrorHelper.formatVolleyError(volleyError);
    }

    public VolleyError getVolleyError() {
        return mVolleyError;
    }

    @Override
    public Object getRequestDeliveredTag() {
        return mRequestDeliveredTag;
    }

    @Override
    public void logFailInfo(String url) {
        // The url is taken from the caller; the error's stack trace is logged with it.
        Log.e(TAG, "request failed: " + url, mVolleyError);
    }

    @Override
    public void toastFailStr(Context context) {
        mException.makeToast(context);
    }

    @Override
    public String getInfoText(Context context) {
        // The context is not used; the text comes from the current exception.
        return mException.getInfoText();
    }

    @Override
    public void setException(AppException e) {
        mException = e;
    }
}
