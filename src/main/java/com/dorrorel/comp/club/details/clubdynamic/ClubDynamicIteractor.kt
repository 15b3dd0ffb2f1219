/*
 * Callbacks the presenter uses to hand results to the view: first-page and next-page outcomes with
 * a hasMore flag, general errors, and the result of a pin toggle.
 */
package com.dorrorel.comp.club.details.clubdynamic

import com.dorrorel.comp.club.details.clubdynamic.entity.AnnouncementItem
import com.dorrorel.data.entity.BaseFeedEntity

interface ClubDynamicIteractor {
    fun onRefreshSuccess(announcementList: ArrayList<AnnouncementItem>?, buldListData: ArrayList<BaseFeedEntity>?, hasMore: Boolean)
    fun onRefreshFailure(msg: String)

    fun onMoreSuccess(list: ArrayList<BaseFeedEntity>?, hasMore: Boolean)
    fun onMoreFailure(msg: String)

    fun showError(errorMsg: String)
    fun showSetTopSuccess(mIndexItem: BaseFeedEntity,status: Int)
}
