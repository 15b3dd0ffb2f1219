/*
 * Receives the ask-price network result and wraps each outcome in a UI runnable handed to the
 * presenter's stashOrRun: a success, a failure reported by the server, or a transport error. The
 * request values are kept so the success path can send them back to the view.
 */
package com.dorrorel.activity.ui.pub.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.data.entity.AskPriceResult;

public class AskPriceResultCallBack implements CallBack<AskPriceResult>{

    /**
     * These fields are package-private so the runnables in this package can read them when they
     * run.
     */
    final AskPricePresenter presenter;
    final long seriesId;
    final String phone;
    final String userName;
    final long provinceId;
    final long cityId;

    public AskPriceResultCallBack(AskPricePresenter presenter,long seriesId,String phone,String userName,long provinceId,long cityId) {
        this.presenter = presenter;
        this.seriesId = seriesId;
        this.phone = phone;
        this.userName = userName;
        this.provinceId = provinceId;
        this.cityId = cityId;
    }

    @Override
    public void onResponse(final AskPriceResult result) {
        // A null result takes the error path with a null error, so the view is told of a failure
        // instead of isSuccess being called on null.
        if ( result == null) onErrorResponse(null);
        else if ( result.isSuccess()){
            presenter.stashOrRun(new SuccessRunnable(this, result));
        }else {
            presenter.stashOrRun(new FailureRunnable(this,result));
        }
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        presenter.stashOrRun(new VolleyErrorRunnable(this,error));
    }
}
