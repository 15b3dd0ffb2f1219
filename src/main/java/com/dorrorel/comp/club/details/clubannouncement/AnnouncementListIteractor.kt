/*
 * Callbacks the announcement screen implements to show loaded items, a brief error, or the failure
 * view.
 */
package com.dorrorel.comp.club.details.clubannouncement

import com.dorrorel.comp.club.details.clubdynamic.entity.AnnouncementItem

interface AnnouncementListIteractor {

    fun onShowListData(listData: ArrayList<AnnouncementItem>)

    fun onShowFailure(msg: String)

    fun onShowFailureView(msg: String)

}
