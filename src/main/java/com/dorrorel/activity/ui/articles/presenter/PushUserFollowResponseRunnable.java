/*
 * Checks a pushed-user follow response in uiRun and, on success, schedules
 * PushUserFollowSuccessRunnable through the presenter.
 */
package com.dorrorel.activity.ui.articles.presenter;

import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.FollowResponse;

class PushUserFollowResponseRunnable extends UIRunnableImpl {
    final PushUserFollowCallback callback;
    final FollowResponse response;

    public PushUserFollowResponseRunnable(PushUserFollowCallback callback, FollowResponse followResponse) {
        this.callback = callback;
        this.response = followResponse;
    }

    @Override
    public void uiRun() {
        // There is no else branch, so a response that is not a success leads to no fragment call
        // here.
        if (response.isSuccess()) {
            callback.presenter.stashOrRun(new PushUserFollowSuccessRunnable(this));
        }
    }
}
