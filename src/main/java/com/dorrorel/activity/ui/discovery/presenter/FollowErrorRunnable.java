/*
 * Shows a failed follow request on the fragment as a readable error message.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import androidx.annotation.NonNull;

import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.discovery.PostListPagerFragment;
import com.dorrorel.activity.util.VolleyErrorUtils;

public class FollowErrorRunnable extends BasePresenter<PostListPagerFragment>.PresenterRunnableImpl {
    public final FollowCallback callback;
    public final VolleyError error;

    public FollowErrorRunnable(FollowCallback callback, VolleyError error) {
        // Qualified super call: it makes the callback's presenter the enclosing instance that the
        // inner PresenterRunnableImpl needs.
        callback.presenter.super();
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void iRun(@NonNull PostListPagerFragment fragment) {
        // The error text comes from VolleyErrorUtils using the view's context; position and the
        // follow flag are not used on failure.
        fragment.onFollowFailure(this.callback.uid, callback.holder, VolleyErrorUtils.convertErrorToMessage(callback.presenter.getView().getContext(), error));
    }
}
