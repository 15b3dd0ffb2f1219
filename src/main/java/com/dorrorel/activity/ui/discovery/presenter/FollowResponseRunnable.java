/*
 * Turns a follow response into a view update. A null or unsuccessful response becomes
 * addOrRemoveFollowFailure, and a successful one becomes addOrRemoveFollowSuccess with the
 * returned state.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.user.Event.FollowEvent;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.data.entity.FollowResponse;

import org.greenrobot.eventbus.EventBus;

public class FollowResponseRunnable extends UIRunnableImpl {

    public final FollowCallBack callback;
    public final FollowResponse followResponse;

    public FollowResponseRunnable(FollowCallBack callback, FollowResponse result) {
        this.callback = callback;
        followResponse = result;
    }

    @Override
    public void uiRun() {
        // A null response uses the generic message from convertErrorToMessage(null), while an
        // unsuccessful one shows the message the server sent.
        if (followResponse == null) {
            callback.presenter.getView().addOrRemoveFollowFailure(VolleyErrorUtils.convertErrorToMessage(null),
                    callback.actionValue, callback.callbackTag, callback.callbackExtra);
        } else if (!followResponse.isSuccess()) {
            callback.presenter.getView().addOrRemoveFollowFailure(followResponse.getMessage(), callback.actionValue, callback.callbackTag,
                    callback.callbackExtra);
        } else {
            // The FollowChangedEvent on the default EventBus carries the user id and the new state
            // to other subscribers. It is posted only in this branch, so listeners never receive a
            // state from a null or failed response.
            EventBus.getDefault().post(new FollowEvent.FollowChangedEvent(callback.uid, followResponse.getState()));
            callback.presenter.getView().addOrRemoveFollowSuccess(followResponse.getState(), followResponse.getMessage(), callback.actionValue, callback.callbackTag,
                    callback.callbackExtra);
        }
    }
}
