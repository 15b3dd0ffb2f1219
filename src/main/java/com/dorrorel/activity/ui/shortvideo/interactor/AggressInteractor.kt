/*
 * Extends load-more callbacks with aggress success, given an Int vid, and failure with a message.
 */
package com.dorrorel.activity.ui.shortvideo.interactor

import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

interface AggressInteractor<T> : LoadMoreInteractor<T> {

    fun onAggressSuccess(vid: Int)

    fun onAggressFailure(msg: String)
}
