/*
 * Sorts a follow response into one of three outcomes and shows it on the fragment. A null response
 * gets a generic network-error string, a refused response gets the server's message, and a
 * successful one is broadcast as an event before the fragment updates its row.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import androidx.annotation.NonNull;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.discovery.PostListPagerFragment;
import com.dorrorel.activity.ui.user.Event.FollowEvent;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.FollowResponse;

import org.greenrobot.eventbus.EventBus;

public class FollowSuccessRunnable extends BasePresenter<PostListPagerFragment>.PresenterRunnableImpl {
    public final FollowCallback callback;
    public final FollowResponse response;

    public FollowSuccessRunnable(FollowCallback callback, FollowResponse response) {
        // Binds this inner-class instance to the presenter that made the request.
        callback.presenter.super();
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void iRun(@NonNull PostListPagerFragment fragment) {
        // A null response counts as a network failure and uses the app context's string, not
        // server text.
        if (null == response) {
            fragment.onFollowFailure(callback.uid, callback.holder, XcarKt.sGetApplicationContext().getString(R.string.text_follow_net_error));
        } else if (!response.isSuccess()) {
            fragment.onFollowFailure(callback.uid, callback.holder, response.getMessage());
        } else {
            // The event is posted before the fragment updates, so other subscribers get the new
            // state from response.getState() as well.
            EventBus.getDefault().post(new FollowEvent.FollowChangedEvent(callback.uid, response.getState()));
            fragment.onFollowSuccess(callback.uid, response, callback.holder, callback.view, callback.position, callback.follow);
        }
    }


}
