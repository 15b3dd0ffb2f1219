/*
 * Applies a successful pushed-user follow. It posts the follow change on the default EventBus,
 * then gives the fragment the response along with everything the callback captured.
 */
package com.dorrorel.activity.ui.articles.presenter;

import androidx.annotation.NonNull;

import com.dorrorel.activity.ui.articles.ArticleRecommendFragment;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.user.Event.FollowEvent;

import org.greenrobot.eventbus.EventBus;

class PushUserFollowSuccessRunnable extends BasePresenter<ArticleRecommendFragment>.PresenterRunnableImpl {
    private final PushUserFollowResponseRunnable runnable;

    public PushUserFollowSuccessRunnable(PushUserFollowResponseRunnable runnable) {
        runnable.callback.presenter.super();
        this.runnable = runnable;
    }

    @Override
    public void iRun(@NonNull ArticleRecommendFragment articleRecommendFragment) {
        // The same event as the plain follow flow, built from the requested uid and the state in
        // the response.
        EventBus.getDefault().post(new FollowEvent.FollowChangedEvent(runnable.callback.uid, runnable.response.getState()));
        // Info, position, holder and view all come from PushUserFollowCallback, reached through
        // the response runnable that created this one.
        articleRecommendFragment.onFollowSuccess(runnable.callback.info, runnable.response, runnable.callback.position, runnable.callback.holder, runnable.callback.view);
    }
}
