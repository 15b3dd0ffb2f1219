/*
 * Callback for a follow request that keeps the position and user id, then wraps success or error
 * in runnables sent through the presenter's stashOrRun.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.data.entity.FollowResponse;

public class FollowCallBack implements CallBack<FollowResponse> {
    /**
     * Position goes back to the view on both success and failure, while uid only feeds the change
     * event.
     */
    final int position;
    final long uid;
    final MessageCenterPresenter presenter;

    public FollowCallBack(MessageCenterPresenter presenter, int position, long uid) {
        this.presenter = presenter;
        this.position = position;
        this.uid = uid;
    }

    @Override
    public void onResponse(FollowResponse response) {
        presenter.stashOrRun(new FollowSuccessRunnable(this, response));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.stashOrRun(new FollowErrorRunnable(this, error));
    }
}
