/*
 * Passes a successful ask-price result to the view, along with the series, phone, user name,
 * province and city kept by the callback.
 */
package com.dorrorel.activity.ui.pub.presenter;

import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.data.entity.AskPriceResult;

public class SuccessRunnable  extends UIRunnableImpl {
    private final AskPriceResultCallBack  callBack;
    private final AskPriceResult result;

    public SuccessRunnable(AskPriceResultCallBack callBack, AskPriceResult result) {
        super();
        this.callBack = callBack;
        this.result = result;
    }

    @Override
    public void uiRun() {
        final AskPriceFragment fragment = callBack.presenter.getView();
        // Only the result is given to this runnable, so the request values are read back from the
        // callback, and the view receives both together.
        fragment.onAskPriceSuccess(callBack.seriesId
                ,callBack.phone
                ,callBack.userName
                ,callBack.provinceId
                ,callBack.cityId,result);
    }
}
