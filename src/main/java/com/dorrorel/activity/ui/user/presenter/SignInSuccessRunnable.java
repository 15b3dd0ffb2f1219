/*
 * Applies a sign-in state response to the view, branching on the entity's success flag. On success
 * the state is shown and the continuous list is fetched; otherwise the entity's message is shown
 * as an error.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.SignInEntity;

public class SignInSuccessRunnable extends UIRunnableImpl {
    public final SignInStateCallback callback;
    public final SignInEntity entity;

    public SignInSuccessRunnable(SignInStateCallback callback, SignInEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void uiRun() {
        if (entity.isSuccess()) {
            callback.presenter.getView().onHideSignStateProgressbar(true, callback.flag);
            callback.presenter.getView().onShowSignState(entity);

            // Uses the year and month stored in the callback when the request was made.
            callback.presenter.getContinuousList(callback.year, callback.month);
        } else {
            callback.presenter.getView().onHideSignStateProgressbar(false, callback.flag);
            callback.presenter.getView().onShowSignStateError(entity.getMessage());
        }
    }
}
