/*
 * Sorts the outcome of an ask-price request into a UI runnable. A null response is routed to the
 * error path, a successful result and an unsuccessful one each get their own runnable, and every
 * runnable is handed to the presenter's stashOrRun.
 */
package com.dorrorel.activity.ui.pub.askprice;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.data.entity.AskPriceResult;

public class AskPriceCallback implements CallBack<AskPriceResult> {
    /**
     * These request values are kept so the success runnable can return them to the view along with
     * the result.
     */
    final long seriesId;
    final String phone;
    final String userName;
    final AskPriceNewPresenter presenter;
    final long provinceId;
    final long cityId;

    public AskPriceCallback(AskPriceNewPresenter p, long seriesId, String phone, String name, long provinceId, long cityId) {
        this.presenter = p;
        this.seriesId = seriesId;
        this.phone = phone;
        this.userName = name;
        this.provinceId = provinceId;
        this.cityId = cityId;
    }

    @Override
    public void onResponse(AskPriceResult response) {
        // A null response is sent on as a null error, so the view gets a converted message with
        // the failure flag false.
        if (null == response) {
            onErrorResponse(null);
        } else if (response.isSuccess()) {
            presenter.stashOrRun(new AskPriceSuccessRunnable(this, response));
        } else {
            presenter.stashOrRun(new AskPriceResultFailureRunnable(this, response));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.stashOrRun(new AskPriceFailureRunnable(this, error));
    }
}
