/*
 * A parcelable activity card: writeToParcel writes the eight fields in declaration order and
 * CREATOR reads them back in that same order, so the two must change together.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One activity card. actType 1 is an online activity; isOperate 1 marks an operated entry that
 * opens linkUrl in a web view instead of the detail page.
 */
data class ActivityListItemBean(
        var _id: Int = 0,
        var title: String = "",
        var subtitle: String = "",
        var coverNew: String = "",
        var browseCountNew: String = "",
        var actType: Int = 0,
        var isOperate: Int = 0,
        var linkUrl: String = ""
) : Parcelable {
    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding a field anywhere but the end shifts every later read in createFromParcel; a new
     * string after title, for example, would be read back as subtitle.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(_id)
            writeString(title)
            writeString(subtitle)
            writeString(coverNew)
            writeString(browseCountNew)
            writeInt(actType)
            writeInt(isOperate)
            writeString(linkUrl)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityListItemBean> = object : Parcelable.Creator<ActivityListItemBean> {
            // readString may return null, so each string falls back to empty to fit the non-null
            // properties.
            override fun createFromParcel(`in`: Parcel): ActivityListItemBean {
                return `in`.run {
                    // Read back in the order writeToParcel wrote them.
                    ActivityListItemBean(
                            readInt(),
                            readString() ?: "",
                            readString() ?: "",
                            readString() ?: "",
                            readString() ?: "",
                            readInt(),
                            readInt(),
                            readString() ?: "")
                }
            }

            // Slots start null until filled.
            override fun newArray(size: Int): Array<ActivityListItemBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
