/*
 * Applies a club allow response to the message-center view. Status 1 counts as success and is
 * forwarded with the request's allow flag and type; any other status shows the server message as a
 * toast.
 */
package com.dorrorel.activity.ui.user.presenter;

import androidx.annotation.NonNull;

import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.user.MessageCenterFragment;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.data.entity.Entity;

public class ClubAllowSuccessRunnable extends BasePresenter<MessageCenterFragment>.PresenterRunnableImpl {
    private final ClubAllowCallBack callBack;
    private final Entity entity;

    public ClubAllowSuccessRunnable(ClubAllowCallBack callBack, Entity entity) {
        // The callback's presenter becomes the enclosing instance of this inner runnable.
        callBack.presenter.super();
        this.callBack = callBack;
        this.entity = entity;
    }

    @Override
    public void iRun(@NonNull MessageCenterFragment view) {
        if (entity.getStatus() == 1) {
            view.onClubAllowSuccess(callBack.allow, callBack.type, entity.getMessage());
        } else {
            ToastUtil.toastShortMessage(entity.getMessage());
        }
    }
}
