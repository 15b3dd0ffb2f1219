/*
 * Tells the view a praise request succeeded, passing the video id, the requested state and a
 * confirmation string chosen by that state.
 */
package com.dorrorel.activity.ui.xbb.presenter;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.configuration.XcarKt;

public class PraiseSuccessRunnable extends UIRunnableImpl {

    public final PraiseCallback callback;

    public PraiseSuccessRunnable(PraiseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void uiRun() {
        if (null != callback.presenter.getView()) {
            // praised true gives the praise-success text and false the cancel-praise text; both
            // are read from the application context's resources when this runs.
            callback.presenter.getView()
                    .onPraiseSuccess(callback.videoId, callback.praised,
                            callback.praised
                                    ? XcarKt.sGetApplicationContext().getResources().getString(R.string.basicui_text_praise_success)
                                    : XcarKt.sGetApplicationContext().getResources().getString(R.string.basicui_text_cancel_praise_success));
        }
    }
}
