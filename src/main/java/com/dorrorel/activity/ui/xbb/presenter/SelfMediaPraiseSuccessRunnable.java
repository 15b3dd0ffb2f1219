/*
 * Tells the view a self-media praise request succeeded, passing the video id and requested state.
 */
package com.dorrorel.activity.ui.xbb.presenter;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.configuration.XcarKt;

public class SelfMediaPraiseSuccessRunnable extends UIRunnableImpl {

    public final SelfMediaPraiseCallback callback;

    public SelfMediaPraiseSuccessRunnable(SelfMediaPraiseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void uiRun() {
        // Unlike PraiseSuccessRunnable, the text is always the praise-success string from
        // application resources, even when praised is false.
        if (null != callback.presenter.getView()) {
            callback.presenter.getView()
                    .onPraiseSuccess(callback.videoId, callback.praised,
                            XcarKt.sGetApplicationContext().getResources().getString(R.string.basicui_text_praise_success));
        }
    }
}
