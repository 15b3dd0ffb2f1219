/*
 * Lets an implementer take over refresh handling and supply the loading view.
 */
package com.dorrorel.comp.articles.reply

import android.view.View

interface IArticleReplyInterceptor {
    fun onRefreshIntercepted(): Boolean

    fun onRefreshViewAttached(contentView: View, attachedViews: List<View>? = null)

    fun onLoadingViewIntercepted(): View
}
