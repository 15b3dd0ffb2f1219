/*
 * Receives the outcome of a follow or unfollow request and wraps it in a response or failure
 * runnable passed to the presenter's stashOrRun. Besides the three echo strings it keeps uid,
 * which only the success path uses to announce the changed follow state.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.data.entity.FollowResponse;

public class FollowCallBack implements CallBack<FollowResponse> {

    public final String actionValue;
    public final String callbackTag;
    public final String callbackExtra;
    public final long uid;

    public final PostDetailPresenter presenter;

    public FollowCallBack(PostDetailPresenter presenter, String actionValue, String callbackTag, String callbackExtra, long uid) {
        this.presenter = presenter;
        this.actionValue = actionValue;
        this.callbackTag = callbackTag;
        this.callbackExtra = callbackExtra;
        this.uid = uid;
    }

    @Override
    public void onResponse(final FollowResponse result) {
        presenter.stashOrRun(new FollowResponseRunnable(this, result));
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        presenter.stashOrRun(new FollowFailureRunnable(this, error));
    }
}
