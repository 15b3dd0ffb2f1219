/*
 * Handles a successful follow by broadcasting the new follow state on the default EventBus, then
 * handing the full response to the fragment.
 */
package com.dorrorel.activity.ui.articles.presenter;

import androidx.annotation.NonNull;

import com.dorrorel.activity.ui.articles.ArticleRecommendFragment;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.user.Event.FollowEvent;

import org.greenrobot.eventbus.EventBus;

class FollowSuccessRunnable extends BasePresenter<ArticleRecommendFragment>.PresenterRunnableImpl {
    private final FollowResponseRunnable runnable;

    public FollowSuccessRunnable(FollowResponseRunnable runnable) {
        runnable.callback.presenter.super();
        this.runnable = runnable;
    }

    @Override
    public void iRun(@NonNull ArticleRecommendFragment articleRecommendFragment) {
        // The event pairs the uid captured when the request was made with the state the response
        // returned, so any subscriber can update that user.
        EventBus.getDefault().post(new FollowEvent.FollowChangedEvent(runnable.callback.uid, runnable.response.getState()));
        articleRecommendFragment.onFollowSuccess(runnable.response);
    }
}
