/*
 * Passes a failed ask-price result to the view when it runs, with the result's message and its
 * ask-price-failure flag.
 */
package com.dorrorel.activity.ui.pub.presenter;

import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.data.entity.AskPriceResult;

public class FailureRunnable extends UIRunnableImpl {
    private final AskPriceResultCallBack callBack;
    private final AskPriceResult result;

    public FailureRunnable(AskPriceResultCallBack callBack, AskPriceResult result) {
        super();
        this.callBack = callBack;
        this.result = result;
    }

    @Override
    public void uiRun() {
        // The view is looked up from the presenter when this runs, not stored when the runnable is
        // built.
        final AskPriceFragment fragment = callBack.presenter.getView();
        fragment.onAskPriceFailure(result.getMessage(), result.isAskPriceFailure());
    }
}
