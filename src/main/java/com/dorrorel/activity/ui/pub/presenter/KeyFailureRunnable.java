/*
 * Reports a key response that came back unsuccessful to the view as an ask-price failure at the
 * callback's position, using the message the key carries.
 */
package com.dorrorel.activity.ui.pub.presenter;

import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.EncryptKey;

class KeyFailureRunnable extends UIRunnableImpl {

    private final EncryptKeyCallback callback;
    private final EncryptKey key;

    KeyFailureRunnable(EncryptKeyCallback callback, EncryptKey key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void uiRun() {
        callback.presenter.getView().onAskPriceFailure(callback.position, key.getMessage());
    }

}
