/*
 * Gson response holding the announcement list. list stays null when the JSON lacks the key.
 */
package com.dorrorel.comp.club.details.clubannouncement.entity

import com.dorrorel.comp.club.details.clubdynamic.entity.AnnouncementItem
import com.google.gson.annotations.SerializedName

class AnnouncementResp(@SerializedName("list") val list: ArrayList<AnnouncementItem>? = null)
