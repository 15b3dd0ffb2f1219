/*
 * Carries an image-text detail record between Android components as a Parcelable. writeToParcel
 * flattens the fields in declaration order and ends by writing the nested share bean's data
 * inline. The nested Creator reads the same values back in the same order to rebuild the object.
 * The two sequences must stay aligned field for field, because a parcel holds no field names and
 * any mismatch shifts every later read.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable

data class ImgTextDetailInitBean(var id: Int,
                                 var status: Int,
                                 var title: String,
                                 var authorId: Int,
                                 var headPortrait: String,
                                 var authorName: String,
                                 var browseCount: String,
                                 var praiseCount: String,
                                 var collecCount: String,
                                 var rewardCount: String,
                                 var commentCount: String,
                                 var user_flag: Int,
                                 var isPraise: Int,
                                 var isNotinterest: Int,
                                 var isCollection: Int,
                                 var putTime: String,
                                 var putTimeInt: String,
                                 var updateTime: String,
                                 var share: ImgTextDetailShareBean) : Parcelable {

    /**
     * Count fields such as browseCount are strings here, so they go through writeString, not
     * writeInt. Changing a field's type means changing its matching read in createFromParcel too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(status)
        parcel.writeString(title)
        parcel.writeInt(authorId)
        parcel.writeString(headPortrait)
        parcel.writeString(authorName)
        parcel.writeString(browseCount)
        parcel.writeString(praiseCount)
        parcel.writeString(collecCount)
        parcel.writeString(rewardCount)
        parcel.writeString(commentCount)
        parcel.writeInt(user_flag)
        parcel.writeInt(isPraise)
        parcel.writeInt(isNotinterest)
        parcel.writeInt(isCollection)
        parcel.writeString(putTime)
        parcel.writeString(putTimeInt)
        parcel.writeString(updateTime)
        // The share bean is written inline rather than with writeParcelable, so no class name or
        // null marker comes before its data. createFromParcel must therefore call the share
        // creator directly instead of readParcelable.
        share.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ImgTextDetailInitBean> {
        override fun createFromParcel(parcel: Parcel): ImgTextDetailInitBean {
            // Arguments are read in the exact sequence writeToParcel wrote them. For example, the
            // fourth read is an int that becomes authorId, matching the fourth write.
            return ImgTextDetailInitBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                ImgTextDetailShareBean.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ImgTextDetailInitBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This is exposed as a static Java field because the Android framework looks up CREATOR by
         * that name when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ImgTextDetailInitBean> = Creator()
    }
}
