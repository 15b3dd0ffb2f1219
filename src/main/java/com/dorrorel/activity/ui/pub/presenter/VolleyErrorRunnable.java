/*
 * Reports a transport error for an ask-price request to the view as a readable message.
 */
package com.dorrorel.activity.ui.pub.presenter;

import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.util.VolleyErrorUtils;

public class VolleyErrorRunnable extends UIRunnableImpl {
    private final AskPriceResultCallBack  callBack;
    private final VolleyError error;

    public VolleyErrorRunnable(AskPriceResultCallBack callBack, VolleyError error) {
        super();
        this.callBack = callBack;
        this.error = error;
    }

    @Override
    public void uiRun() {
        // The flag is always false here, while FailureRunnable passes the result's own flag, and
        // error is null when the callback received a null result.
        callBack.presenter.getView().onAskPriceFailure(VolleyErrorUtils.convertErrorToMessage(error), false);
    }
}
