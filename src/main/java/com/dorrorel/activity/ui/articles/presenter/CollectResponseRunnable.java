/*
 * Maps a collect response onto the fragment's success or failure callback. Every branch passes the
 * callback's article and add flag, and only the message source differs.
 */
package com.dorrorel.activity.ui.articles.presenter;

import androidx.annotation.NonNull;

import com.dorrorel.activity.ui.articles.ArticleRecommendFragment;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.data.entity.CommEntity;

class CollectResponseRunnable extends BasePresenter<ArticleRecommendFragment>.PresenterRunnableImpl {
    private final CollectCallback callback;
    private final CommEntity commEntity;

    public CollectResponseRunnable(CollectCallback callback, CommEntity commEntity) {
        callback.presenter.super();
        this.callback = callback;
        this.commEntity = commEntity;
    }

    @Override
    public void iRun(@NonNull ArticleRecommendFragment articleRecommendFragment) {
        // A null response still reports failure, with an empty message.
        if (null == commEntity) {
            articleRecommendFragment.onCollectOperateFail(callback.article, "", callback.add);
        } else if (commEntity.isSuccess()) {
            // isSuccess alone is not enough, because the operation itself must also succeed.
            // Either outcome forwards getErrorMsg as the message.
            if (commEntity.isOperateSuccess()) {
                articleRecommendFragment.onCollectOperateSuccess(callback.article, commEntity.getErrorMsg(), callback.add);
            } else {
                articleRecommendFragment.onCollectOperateFail(callback.article, commEntity.getErrorMsg(), callback.add);
            }
        } else {
            // When the request-level check fails, the message comes from getMessage instead of
            // getErrorMsg. For example, a response with isSuccess false yields
            // onCollectOperateFail(article, getMessage(), add).
            articleRecommendFragment.onCollectOperateFail(callback.article, commEntity.getMessage(), callback.add);
        }
    }
}
