/*
 * Reports a pushed-user follow request that ended in a Volley error. It gives the fragment a fixed
 * network-error string together with the item holder captured by the callback.
 */
package com.dorrorel.activity.ui.articles.presenter;

import androidx.annotation.NonNull;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.ArticleRecommendFragment;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.configuration.XcarKt;

class PushUserFollowFailedRunnable extends BasePresenter<ArticleRecommendFragment>.PresenterRunnableImpl {
    private final PushUserFollowCallback callback;

    public PushUserFollowFailedRunnable(PushUserFollowCallback callback) {
        callback.presenter.super();
        this.callback = callback;
    }

    @Override
    public void iRun(@NonNull ArticleRecommendFragment articleRecommendFragment) {
        // This two-argument onFollowFailed overload takes the holder, unlike the one in the plain
        // follow flow, so the failure is tied to that item.
        articleRecommendFragment.onFollowFailed(XcarKt.sGetApplicationContext().getString(R.string.text_net_error), callback.holder);
    }
}
