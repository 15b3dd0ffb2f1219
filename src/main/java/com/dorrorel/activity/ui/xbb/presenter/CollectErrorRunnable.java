/*
 * Reports a failed collect request to the view, with the error turned into message text and the
 * item and requested flag taken from the callback.
 */
package com.dorrorel.activity.ui.xbb.presenter;

import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.util.VolleyErrorUtils;

public class CollectErrorRunnable extends UIRunnableImpl {

    public final VolleyError error;
    public final CollectCallback callback;

    public CollectErrorRunnable(CollectCallback callback, VolleyError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void uiRun() {
        // The view may be detached when this runs; the failure is then dropped.
        if (null != callback.presenter.getView()) {
            callback.presenter.getView().onCollectOperateFail(callback.item, VolleyErrorUtils.convertErrorToMessage(error), callback.collected);
        }
    }
}
