/*
 * Final step of a successful follow. It fetches the presenter's current view and, if there is one,
 * posts the user's new follow state on the default EventBus, then tells the view about the success
 * at the stored position.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.user.Event.FollowEvent;
import com.dorrorel.activity.ui.user.MessageCenterFragment;

import org.greenrobot.eventbus.EventBus;

public class FollowUiRunnable extends UIRunnableImpl {
    private FollowSuccessRunnable successRunnable;

    public FollowUiRunnable(FollowSuccessRunnable successRunnable) {
        this.successRunnable = successRunnable;
    }

    @Override
    public void uiRun() {
        MessageCenterFragment view = successRunnable.callBack.presenter.getView();
        // With no view nothing is posted, so other EventBus subscribers also miss this change.
        if (view == null) return;

        EventBus.getDefault().post(new FollowEvent.FollowChangedEvent(successRunnable.callBack.uid,
                successRunnable.response.getState()));
        view.onFocusSuccess(successRunnable.response, successRunnable.callBack.position);
    }
}
