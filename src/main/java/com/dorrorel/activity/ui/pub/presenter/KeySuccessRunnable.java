/*
 * Delivers the key from a successful response to the view, together with the list position and
 * competing car series the callback was created for.
 */
package com.dorrorel.activity.ui.pub.presenter;

import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.EncryptKey;

class KeySuccessRunnable extends UIRunnableImpl {

    private final EncryptKeyCallback callback;
    private final EncryptKey key;

    KeySuccessRunnable(EncryptKeyCallback callback, EncryptKey key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void uiRun() {
        callback.presenter.getView().getKeySuccess(key.getEncryptKey(), callback.position, callback.series);
    }

}
