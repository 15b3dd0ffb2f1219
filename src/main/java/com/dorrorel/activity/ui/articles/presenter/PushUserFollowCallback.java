/*
 * Callback for a follow request started from a pushed-user list item. Besides the uid, it captures
 * the item holder, the user info, the position and the RecyclerView, so the success and failure
 * runnables can give them back to the fragment. Responses and errors both go to stashOrRun.
 */
package com.dorrorel.activity.ui.articles.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.articles.holder.ArticlePushUserItemHolder;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.XbbPushUserInfo;

class PushUserFollowCallback implements CallBack<FollowResponse> {
    final ArticleRecommendPresenter presenter;
    final ArticlePushUserItemHolder holder;
    final int uid;
    final XbbPushUserInfo info;
    /**
     * Captured at request time and passed back unchanged on success, so it reflects the list as it
     * was when the follow started.
     */
    final int position;
    final RecyclerView view;

    public PushUserFollowCallback(ArticleRecommendPresenter presenter, ArticlePushUserItemHolder holder, int uid, XbbPushUserInfo info, int position, RecyclerView view) {
        this.presenter = presenter;
        this.holder = holder;
        this.uid = uid;
        this.info = info;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onResponse(FollowResponse followResponse) {
        presenter.stashOrRun(new PushUserFollowResponseRunnable(this, followResponse));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors go straight to the failure runnable, with no response to inspect.
        presenter.stashOrRun(new PushUserFollowFailedRunnable(this));
    }
}
