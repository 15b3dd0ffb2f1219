/*
 * Reports a failed key request to the view as an ask-price failure at the callback's position,
 * with its message converted from the Volley error.
 */
package com.dorrorel.activity.ui.pub.presenter;

import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.util.VolleyErrorUtils;

class ErrorRunnable extends UIRunnableImpl {

    private final EncryptKeyCallback callback;
    private final VolleyError error;

    ErrorRunnable(EncryptKeyCallback callback, VolleyError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void uiRun() {
        // The error is null when the callback received a null response.
        callback.presenter.getView().onAskPriceFailure(callback.position, VolleyErrorUtils.convertErrorToMessage(error));
    }

}
