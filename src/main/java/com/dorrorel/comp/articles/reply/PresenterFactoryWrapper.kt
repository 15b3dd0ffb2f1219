/*
 * Delegates presenter creation for article reply lists to the wrapped factory.
 */
package com.dorrorel.comp.articles.reply

import nucleus5.factory.PresenterFactory
import nucleus5.presenter.Presenter

class PresenterFactoryWrapper<P : Presenter<Any>>(val factory: PresenterFactory<ArticleReplyListPresenter>?)
    : PresenterFactory<ArticleReplyListPresenter> {

    override fun createPresenter(): ArticleReplyListPresenter? {
        // A null factory yields a null presenter instead of failing.
        return factory?.createPresenter()
    }
}
