/*
 * Maps a collect reply onto the view's hooks: success only when isSuccess and isOperateSuccess
 * both hold, otherwise failure, always with the item and requested flag.
 */
package com.dorrorel.activity.ui.xbb.presenter;

import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.CommEntity;

public class CollectResponseRunnable extends UIRunnableImpl {

    public final CommEntity commEntity;
    public final CollectCallback callback;

    public CollectResponseRunnable(CollectCallback callback, CommEntity entity) {
        this.callback = callback;
        this.commEntity = entity;
    }

    @Override
    public void uiRun() {
        // Without a view nothing is reported.
        if (null == callback.presenter.getView()) {
            return;
        }
        // A null reply has no message, so the failure text is empty.
        if (null == commEntity) {
            callback.presenter.getView().onCollectOperateFail(callback.item, "", callback.collected);
        } else if (commEntity.isSuccess()) {
            if (commEntity.isOperateSuccess()) {
                callback.presenter.getView().onCollectOperateSuccess(callback.item, commEntity.getErrorMsg(), callback.collected);
            } else {
                callback.presenter.getView().onCollectOperateFail(callback.item, commEntity.getErrorMsg(), callback.collected);
            }
        } else {
            // A failed request reports getMessage, whereas the two inner branches report
            // getErrorMsg.
            callback.presenter.getView().onCollectOperateFail(callback.item, commEntity.getMessage(), callback.collected);
        }
    }
}
