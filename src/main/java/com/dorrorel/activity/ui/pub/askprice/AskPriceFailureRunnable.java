/*
 * Shows an ask-price request that failed with a VolleyError on the presenter's view.
 */
package com.dorrorel.activity.ui.pub.askprice;

import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.util.VolleyErrorUtils;

public class AskPriceFailureRunnable extends UIRunnableImpl {
    private final AskPriceCallback callback;
    private final VolleyError error;

    public AskPriceFailureRunnable(AskPriceCallback callback, VolleyError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void uiRun() {
        // The message comes from VolleyErrorUtils, and the second argument is always false here,
        // whereas the result-failure runnable reads it from the result.
        callback.presenter.getView().onAskPriceFailure(VolleyErrorUtils.convertErrorToMessage(error), false);
    }
}
