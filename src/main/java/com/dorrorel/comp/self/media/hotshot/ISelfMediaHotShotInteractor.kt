/*
 * Declares the callbacks the hot-author screen gets from its presenter: paged load results, plus
 * follow results tagged with a row position.
 */
package com.dorrorel.comp.self.media.hotshot

import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

interface ISelfMediaHotShotInteractor<T> : LoadMoreInteractor<T?> {
    fun onFollowSuccess(position: Int, response: FollowResponse)
    fun onFollowFailed(position: Int)
}
