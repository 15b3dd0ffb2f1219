/*
 * Parcelable model that Gson fills from the JSON shape sketched below. It carries the requestList,
 * addGroup and joinGroup lists, the addGroupTotal count and a paging flag. The flag stays a
 * private Int and is read only through hasMore().
 */
package com.dorrorel.comp.club.select

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * <p>
 *    "requestList": [],
 *    "addGroup": [ ],
 *    "joinGroup": [ ]
 *    "addGroupTotal":4,
 *    "hasMore":0
 */

@Parcelize
data class ClubSelectList(@SerializedName("requestList")
                          var requestList: List<ClubRequestList>? = null,
                          @SerializedName("addGroup")
                          var addGroup: List<ClubAddGroup>? = null,
                          @SerializedName("joinGroup")
                          var joinGroup: List<ClubJoinGroup>? = null,
                          @SerializedName("addGroupTotal")
                          var addGroupTotal: Int = 0,
                          @SerializedName("hasMore")
                          private var hasMore: Int = 0) : Parcelable {

    /**
     * Only the value 1 yields true; 0 or any other integer yields false.
     */
    fun hasMore(): Boolean {
        return hasMore == 1
    }
}
