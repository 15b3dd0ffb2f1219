/*
 * Shows a failed sign-in state request on the presenter's view by hiding the progress bar and
 * displaying the Volley error as text.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.util.VolleyErrorUtils;

public class SignInErrorRunnable extends UIRunnableImpl {
    public final SignInStateCallback callback;
    public final VolleyError error;

    public SignInErrorRunnable(SignInStateCallback callback, VolleyError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void uiRun() {
        // False marks the outcome as a failure; the callback's flag passes through unchanged.
        callback.presenter.getView().onHideSignStateProgressbar(false, callback.flag);
        String msg = VolleyErrorUtils.convertErrorToMessage(error);
        callback.presenter.getView().onShowSignStateError(msg);
    }
}
