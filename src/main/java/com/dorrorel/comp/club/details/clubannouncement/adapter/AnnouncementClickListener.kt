/*
 * These are the callbacks the announcement rows raise: delete an item, open its url, or add a new
 * announcement.
 */
package com.dorrorel.comp.club.details.clubannouncement.adapter

import com.dorrorel.comp.club.details.clubdynamic.entity.AnnouncementItem

interface AnnouncementClickListener {
    //删除公告
    fun deleteClick(item: AnnouncementItem)

    //promulgate new announcement
    fun addClick()

    //跳转至公告url
    fun toUrlClick(item: AnnouncementItem)
}
