/*
 * Reports a follow request that ended in a Volley error. With no response body to read, the
 * fragment gets a fixed network-error string instead of a server message.
 */
package com.dorrorel.activity.ui.articles.presenter;

import androidx.annotation.NonNull;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.ArticleRecommendFragment;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.configuration.XcarKt;

class FollowFailedRunnable extends BasePresenter<ArticleRecommendFragment>.PresenterRunnableImpl {

    public FollowFailedRunnable(FollowCallback callback) {
        // The callback is used only to reach the presenter; nothing from the error itself is
        // shown.
        callback.presenter.super();
    }

    @Override
    public void iRun(@NonNull ArticleRecommendFragment articleRecommendFragment) {
        articleRecommendFragment.onFollowFailed(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
    }
}
