/*
 * Reports a failed collect request to the article fragment. It converts the Volley error to a
 * message and passes back the article and add flag held by the callback that made the request.
 */
package com.dorrorel.activity.ui.articles.presenter;

import androidx.annotation.NonNull;

import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.articles.ArticleRecommendFragment;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.util.VolleyErrorUtils;

class CollectErrorRunnable extends BasePresenter<ArticleRecommendFragment>.PresenterRunnableImpl {
    private final CollectCallback callback;
    private final VolleyError error;

    public CollectErrorRunnable(CollectCallback callback, VolleyError error) {
        // PresenterRunnableImpl is an inner class of BasePresenter, so it needs an enclosing
        // instance; this qualified super call binds the runnable to the callback's presenter.
        callback.presenter.super();
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void iRun(@NonNull ArticleRecommendFragment articleRecommendFragment) {
        articleRecommendFragment.onCollectOperateFail(callback.article, VolleyErrorUtils.convertErrorToMessage(error), callback.add);
    }
}
