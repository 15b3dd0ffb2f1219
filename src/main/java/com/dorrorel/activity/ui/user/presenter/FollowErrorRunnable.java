/*
 * Reports a failed follow request to the view, passing the error's message and the position
 * captured in the callback.
 */
package com.dorrorel.activity.ui.user.presenter;

import androidx.annotation.NonNull;

import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.user.MessageCenterFragment;

public class FollowErrorRunnable extends BasePresenter<MessageCenterFragment>.PresenterRunnableImpl {
    private final FollowCallBack callBack;
    private final VolleyError error;

    public FollowErrorRunnable(FollowCallBack callBack, VolleyError error) {
        // The callback's presenter becomes the enclosing instance of this inner runnable.
        callBack.presenter.super();
        this.callBack = callBack;
        this.error = error;
    }

    @Override
    public void iRun(@NonNull MessageCenterFragment view) {
        view.onFocusFailed(error.getMessage(), callBack.position);
    }
}
