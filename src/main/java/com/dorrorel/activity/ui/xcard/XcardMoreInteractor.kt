/*
 * Extends the load-more callbacks with follow success and failure reports.
 */
package com.dorrorel.activity.ui.xcard

import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

interface XcardMoreInteractor<T> : LoadMoreInteractor<T> {
    fun onFollowSuccess(msg : String , status : Int)
    fun onFollowFailure(errorMsg : String)
}
