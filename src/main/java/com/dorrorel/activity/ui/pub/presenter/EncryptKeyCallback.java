/*
 * Receives the response to an encryption-key request for one list position and wraps each outcome
 * (a successful key, a key reporting failure, or an error) in a runnable passed to the presenter's
 * stashOrRun.
 */
package com.dorrorel.activity.ui.pub.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.data.entity.AskPriceResult;
import com.dorrorel.data.entity.EncryptKey;

class EncryptKeyCallback implements CallBack<EncryptKey> {

    /**
     * Package-visible so the runnables can read presenter, position and series back.
     */
    final AskPriceResultPresenter presenter;
    final int position;
    final AskPriceResult.CompeteCarSeries series;

    EncryptKeyCallback(AskPriceResultPresenter presenter, int position, AskPriceResult.CompeteCarSeries series) {
        this.presenter = presenter;
        this.position = position;
        this.series = series;
    }

    @Override
    public void onResponse(EncryptKey encryptKey) {
        if (encryptKey != null) {
            if (encryptKey.isSuccess()) {
                presenter.stashOrRun(new KeySuccessRunnable(this, encryptKey));
            } else {
                presenter.stashOrRun(new KeyFailureRunnable(this, encryptKey));
            }
        } else {
            // A null response goes down the error path with a null VolleyError.
            onErrorResponse(null);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.stashOrRun(new ErrorRunnable(this, error));
    }

}
