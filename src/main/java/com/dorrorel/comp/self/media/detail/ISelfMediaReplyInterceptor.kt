/*
 * Hooks that let a host intercept refresh and supply its own loading view, which may be null.
 */
package com.dorrorel.comp.self.media.detail

import android.view.View

interface ISelfMediaReplyInterceptor {
    fun onRefreshIntercepted(): Boolean
    fun onRefreshViewAttached(contentView: View, attachedViews: List<View>? = null)
    fun onLoadingViewIntercepted(): View?
}
