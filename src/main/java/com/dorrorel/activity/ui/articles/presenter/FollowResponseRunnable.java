/*
 * Splits a follow response in uiRun: success schedules FollowSuccessRunnable and anything else
 * schedules FollowFailRunnable, each again through the presenter's stashOrRun.
 */
package com.dorrorel.activity.ui.articles.presenter;

import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.FollowResponse;

class FollowResponseRunnable extends UIRunnableImpl {
    /**
     * Package-private because the success and failure runnables read callback and response from
     * this object.
     */
    final FollowCallback callback;
    final FollowResponse response;

    public FollowResponseRunnable(FollowCallback callback, FollowResponse followResponse) {
        this.callback = callback;
        this.response = followResponse;
    }

    @Override
    public void uiRun() {
        if (response.isSuccess()) {
            callback.presenter.stashOrRun(new FollowSuccessRunnable(this));
        } else {
            callback.presenter.stashOrRun(new FollowFailRunnable(this));
        }
    }
}
