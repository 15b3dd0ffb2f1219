/*
 * Tells the presenter's view that a follow change failed. It converts the VolleyError to a message
 * and hands back the action value, tag and extra stored on the FollowCallBack that issued the
 * request.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.util.VolleyErrorUtils;

public class FollowFailureRunnable extends UIRunnableImpl {

    public final FollowCallBack callback;
    public final VolleyError error;

    public FollowFailureRunnable(FollowCallBack callback, VolleyError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void uiRun() {
        callback.presenter.getView().addOrRemoveFollowFailure(VolleyErrorUtils.convertErrorToMessage(error),
                callback.actionValue, callback.callbackTag, callback.callbackExtra);
    }
}
