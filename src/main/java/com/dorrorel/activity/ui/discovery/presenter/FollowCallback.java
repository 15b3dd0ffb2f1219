/*
 * Carries the result of a follow or unfollow request for one recommended user back to the screen.
 * It remembers the row's holder, list and position from when the request was made, and hands each
 * outcome to the presenter as a runnable instead of calling the fragment itself.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.forum.holder.PostRecommendUserItemHolder;
import com.dorrorel.data.entity.FollowResponse;

public class FollowCallback implements CallBack<FollowResponse> {
    public final PostListPagerPresenter presenter;
    public final long uid;
    public final PostRecommendUserItemHolder holder;
    public final RecyclerView view;
    public final int position;
    /**
     * Whether the request was a follow or an unfollow; it is passed through to onFollowSuccess
     * unchanged.
     */
    public final boolean follow;

    public FollowCallback(PostListPagerPresenter presenter, long uid, PostRecommendUserItemHolder userHolder, RecyclerView userView, int position, boolean follow) {
        this.presenter = presenter;
        this.uid = uid;
        this.holder = userHolder;
        this.view = userView;
        this.position = position;
        this.follow = follow;
    }

    @Override
    public void onResponse(FollowResponse response) {
        // Both outcomes go through stashOrRun, so the fragment is reached only through the
        // presenter's runnable mechanism.
        presenter.stashOrRun(new FollowSuccessRunnable(this, response));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.stashOrRun(new FollowErrorRunnable(this, error));
    }
}
