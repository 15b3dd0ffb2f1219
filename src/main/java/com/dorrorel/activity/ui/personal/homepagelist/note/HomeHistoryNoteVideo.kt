/*
 * Gson target for a page of notes, mapped from the JSON keys hasMore and list.
 */
package com.dorrorel.activity.ui.personal.homepagelist.note

import com.google.gson.annotations.SerializedName

data class HomeHistoryNoteVideo (
    @SerializedName("hasMore")
    var hasMore: Int = 0,
    @SerializedName("list")
    var list: List<NoteAfterEntity>? = null)
