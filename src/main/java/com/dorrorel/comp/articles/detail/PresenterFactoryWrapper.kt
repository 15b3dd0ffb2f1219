/*
 * Forwards article-detail presenter creation to an optional inner factory, returning null when no
 * factory was given.
 */
package com.dorrorel.comp.articles.detail

import nucleus5.factory.PresenterFactory
import nucleus5.presenter.Presenter

internal class PresenterFactoryWrapper<P : Presenter<Any?>>(private val factory: PresenterFactory<ArticleDetailContentPresenter>?) : PresenterFactory<ArticleDetailContentPresenter> {

    override fun createPresenter(): ArticleDetailContentPresenter? {
        // A null result from the inner factory is passed through as is.
        return factory?.createPresenter()
    }

}
