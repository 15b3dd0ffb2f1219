package com.dorrorel.comp.club.details.clubannouncement.entity

import com.dorrorel.comp.club.details.clubdynamic.entity.AnnouncementItem

/**
 * First row of the announcement list: the add button. sum is the number of announcements
 * loaded; at maxNum the button is disabled.
 */
class AddAnnouncementBtnItem(var sum: Int = 0, var maxNum: Int = 5) : AnnouncementItem()
