/*
 * Reports a follow response that failed its success check, showing the response's own error
 * message through the fragment's single-argument onFollowFailed.
 */
package com.dorrorel.activity.ui.articles.presenter;

import androidx.annotation.NonNull;

import com.dorrorel.activity.ui.articles.ArticleRecommendFragment;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;

class FollowFailRunnable extends BasePresenter<ArticleRecommendFragment>.PresenterRunnableImpl {
    private final FollowResponseRunnable runnable;

    public FollowFailRunnable(FollowResponseRunnable runnable) {
        runnable.callback.presenter.super();
        this.runnable = runnable;
    }

    @Override
    public void iRun(@NonNull ArticleRecommendFragment articleRecommendFragment) {
        // Reaches the response through the FollowResponseRunnable that created this runnable.
        articleRecommendFragment.onFollowFailed(runnable.response.getErrorMsg());
    }
}
