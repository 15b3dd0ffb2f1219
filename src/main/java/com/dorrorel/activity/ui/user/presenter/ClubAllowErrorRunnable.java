/*
 * Shows a short toast with the app's generic network error text when a club allow request fails,
 * without inspecting the error itself.
 */
package com.dorrorel.activity.ui.user.presenter;

import androidx.annotation.NonNull;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.user.MessageCenterFragment;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.ToastUtil;

public class ClubAllowErrorRunnable extends BasePresenter<MessageCenterFragment>.PresenterRunnableImpl {
    public ClubAllowErrorRunnable(ClubAllowCallBack callBack) {
        // This qualified super call makes the callback's presenter the enclosing instance of this
        // inner runnable.
        callBack.presenter.super();
    }

    @Override
    public void iRun(@NonNull MessageCenterFragment view) {
        ToastUtil.toastShortMessage(XcarKt.sGetApplicationContext().getString(R.string.basicui_text_net_error));
    }
}
