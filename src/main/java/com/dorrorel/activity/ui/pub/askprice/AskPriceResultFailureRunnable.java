/*
 * Shows an ask-price reply that arrived but did not report success on the presenter's view.
 */
package com.dorrorel.activity.ui.pub.askprice;

import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.AskPriceResult;

public class AskPriceResultFailureRunnable extends UIRunnableImpl {
    private final AskPriceCallback callback;
    private final AskPriceResult result;

    public AskPriceResultFailureRunnable(AskPriceCallback callback, AskPriceResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void uiRun() {
        // The message and the failure flag both come from the returned result, since no
        // VolleyError exists on this path.
        callback.presenter.getView().onAskPriceFailure(result.getMessage(), result.isAskPriceFailure());
    }
}
