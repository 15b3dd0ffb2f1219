/*
 * Receives the result of a collect request for one article and wraps it for the presenter: a
 * response becomes a CollectResponseRunnable, an error a CollectErrorRunnable, and both go to
 * stashOrRun.
 */
package com.dorrorel.activity.ui.articles.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.data.entity.Article;
import com.dorrorel.data.entity.CommEntity;

class CollectCallback implements CallBack<CommEntity> {

    final ArticleRecommendPresenter presenter;
    final Article article;
    /**
     * Passed unchanged to the fragment's success and failure calls, so the result stays tied to
     * the operation that was requested.
     */
    final boolean add;

    public CollectCallback(ArticleRecommendPresenter presenter, Article article, boolean add) {
        this.presenter = presenter;
        this.article = article;
        this.add = add;
    }

    @Override
    public void onResponse(CommEntity commEntity) {
        presenter.stashOrRun(new CollectResponseRunnable(this, commEntity));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.stashOrRun(new CollectErrorRunnable(this, error));
    }
}
