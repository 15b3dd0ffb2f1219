/*
 * Callbacks the list presenter uses to report refresh, next-page and follow results to the view;
 * failures carry a message for display.
 */
package com.dorrorel.activity.ui.user.dynamic

import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.XbbPushUserInfo

interface DynamicListInteractor {
    fun onRefreshSuccess(list:List<BaseFeedEntity>?,recommendUser:List<XbbPushUserInfo>?,hasMore:Boolean)
    fun onRefreshFailure(errorMsg:String?)
    fun onMoreSuccess(list:List<BaseFeedEntity>?,hasMore:Boolean)
    fun onMoreFailure(errorMsg:String?)
    fun onFollowFailure(errorMsg:String?)
    /**
     * Called only when the follow request returns error code 1, with the server's message and the
     * new state.
     */
    fun onPushUserFollowSuccess(errorMsg:String?,state:Int)

}
