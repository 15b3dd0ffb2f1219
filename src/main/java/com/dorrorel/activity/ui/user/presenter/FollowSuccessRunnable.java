/*
 * Gates the follow response before any view update: only a response whose isSuccess is true is
 * passed on, as a FollowUiRunnable, through the presenter's stashOrRun.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.FollowResponse;

public class FollowSuccessRunnable extends UIRunnableImpl {
    final FollowCallBack callBack;
    final FollowResponse response;

    public FollowSuccessRunnable(FollowCallBack callBack, FollowResponse response) {
        this.callBack = callBack;
        this.response = response;
    }

    @Override
    public void uiRun() {
        // An unsuccessful response stops here, with no view call and no toast.
        if (response.isSuccess()) {
            callBack.presenter.stashOrRun(new FollowUiRunnable(this));
        }
    }
}
