/*
 * Passes a successful ask-price result to the presenter's view.
 */
package com.dorrorel.activity.ui.pub.askprice;

import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.AskPriceResult;

public class AskPriceSuccessRunnable extends UIRunnableImpl {
    private final AskPriceCallback callback;
    private final AskPriceResult result;

    public AskPriceSuccessRunnable(AskPriceCallback callback, AskPriceResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void uiRun() {
        // The series, phone, name, province and city that the callback was built with are sent
        // along with the result, so the view needs no other record of the request.
        callback.presenter.getView().onAskPriceSuccess(callback.seriesId, callback.phone, callback.userName, callback.provinceId, callback.cityId, result);
    }
}
