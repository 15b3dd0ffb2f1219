/*
 * Receives the result of a follow request for one user. A response goes to FollowResponseRunnable,
 * which decides success or failure; a Volley error goes straight to FollowFailedRunnable, which
 * shows a fixed network message.
 */
package com.dorrorel.activity.ui.articles.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.data.entity.FollowResponse;

class FollowCallback implements CallBack<FollowResponse> {
    final ArticleRecommendPresenter presenter;
    /**
     * The followed user; FollowSuccessRunnable posts it in the follow-changed event.
     */
    final int uid;

    public FollowCallback(ArticleRecommendPresenter presenter, int uid) {
        this.presenter = presenter;
        this.uid = uid;
    }

    @Override
    public void onResponse(FollowResponse followResponse) {
        presenter.stashOrRun(new FollowResponseRunnable(this, followResponse));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.stashOrRun(new FollowFailedRunnable(this));
    }
}
