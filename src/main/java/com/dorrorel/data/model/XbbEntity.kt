/*
 * Holds one feed post's flags, media and sharing data, filled from JSON by Gson through the
 * SerializedName keys and moved between Android components as a Parcelable. Status fields are
 * integer codes: the boolean helpers read them, and setIsFollow rewrites the follow code. The
 * parcel constructor, writeToParcel and the primary constructor all use the same field order, with
 * BaseFeedEntity's state read and written last. Adding a field therefore means changing all three
 * in step, plus equals and hashCode.
 */
package com.dorrorel.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.ArticleSoftPics
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShareInfo

@Deprecated("xbb融合后该实体类废弃")
data class XbbEntity(
    @SerializedName("subType")
    var subType: Int = 0,
    @SerializedName("isVip")
    private var vip: Int = 0,
    @SerializedName("width")
    var width: Int = 0,
    @SerializedName("height")
    var height: Int = 0,
    @SerializedName("isPraised")
    var isPraised: Int = 0,
    @SerializedName("isFollowed")
    var isFollowed: Int = 0,
    /**
     * 1为已举报过，0为未举报过
     */
    @SerializedName("isReported")
    private var isReported: Int = 0,
    /**
     * 1为已收藏，0为未收藏
     */
    @SerializedName("isCollected")
    var isCollected: Int = 0,
    @SerializedName("xbbLevel")
    var xbbLevel: String = "",
    @SerializedName("logoType")
    var logoType: Int = 0,
    /**
     * 发布帖子的时候所在的城市
     */
    @SerializedName("location")
    var location: String = "",
    @SerializedName("showStatus")
    var showStatus: Int = 0,
    /**
     * 多图片的图片的个数
     */
    @SerializedName("softPicCount")
    var softPicCount: Int = 0,
    @SerializedName("shareInfo")
    var shareInfo: ShareInfo? = null,
    /**
     * 多图片的缩略图列表
     */
    @SerializedName("softPics")
    var softPics: List<ArticleSoftPics>? = null,
    /** 视频地址 */
    @SerializedName("lurk")
    var lurk: String = "",
    /** 0-图片，1-视频 */
    @SerializedName("mediaType")
    var mediaType: Int = 0,
    /** 视频时长 */
    @SerializedName("durationNum")
    var durationNum: Int = 0
) : BaseFeedEntity(), Parcelable {

    /**
     * Arguments follow the primary constructor's order, and each read must match the write at the
     * same position. shareInfo and softPics may come back null. The three strings are non-null
     * when written, so the !! holds for parcels this class produced.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        source.readInt(),
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readParcelable<ShareInfo>(ShareInfo::class.java.classLoader),
        source.createTypedArrayList(ArticleSoftPics.CREATOR),
        source.readString()!!,
        source.readInt(),
        source.readInt()
    ) {
        // The base class reads after all of this class's own fields because writeToParcel writes
        // the base part last.
        super.readFromParcel(source)
    }


    /**
     * Only a vip code of 1 counts, so any other value, such as 0 or 2, gives false.
     */
    val isVip: Boolean get() {
        return vip == 1
    }

    fun isPraise(): Boolean = isPraised == 1

    /**
     * Codes 1 and 3 both mean followed, while 0 and 2 mean not followed.
     */
    fun isFollow(): Boolean = isFollowed == 1 || isFollowed == 3

    /**
     * Changes only the followed state and keeps the code in its 0/1 or 2/3 pair: true turns 0 into
     * 1 and 2 into 3, and false turns 1 into 0 and 3 into 2. For example, isFollowed 2 with true
     * becomes 3, so isFollow() then returns true. Codes outside 0 to 3 are left unchanged, and
     * asking for the state the code already has changes nothing.
     */
    fun setIsFollow(isFollow: Boolean) {
        if (isFollow) {
            if (isFollowed == 0) {
                isFollowed = 1
            } else if (isFollowed == 2) {
                isFollowed = 3
            }
        } else {
            if (isFollowed == 1) {
                isFollowed = 0
            } else if (isFollowed == 3) {
                isFollowed = 2
            }
        }

    }

    fun isCollection(): Boolean = isCollected == 1

    fun isReport(): Boolean = isReported == 1

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(subType)
        dest.writeInt(vip)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(isPraised)
        dest.writeInt(isFollowed)
        dest.writeInt(isReported)
        dest.writeInt(isCollected)
        dest.writeString(xbbLevel)
        dest.writeInt(logoType)
        dest.writeString(location)
        dest.writeInt(showStatus)
        dest.writeInt(softPicCount)
        // A null shareInfo may be written here, and the parcel constructor rebuilds it through
        // readParcelable with ShareInfo's class loader.
        dest.writeParcelable(shareInfo, 0)
        // A null list is written so that createTypedArrayList returns null again rather than an
        // empty list.
        dest.writeTypedList(softPics)
        dest.writeString(lurk)
        dest.writeInt(mediaType)
        dest.writeInt(durationNum)
        super.writeToParcel(dest, flags)
    }

    /**
     * Compares every primary-constructor field one by one, including the private vip and
     * isReported. State held in BaseFeedEntity is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XbbEntity) return false

        if (subType != other.subType) return false
        if (vip != other.vip) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (isPraised != other.isPraised) return false
        if (isFollowed != other.isFollowed) return false
        if (isReported != other.isReported) return false
        if (isCollected != other.isCollected) return false
        if (xbbLevel != other.xbbLevel) return false
        if (logoType != other.logoType) return false
        if (location != other.location) return false
        if (showStatus != other.showStatus) return false
        if (softPicCount != other.softPicCount) return false
        if (shareInfo != other.shareInfo) return false
        if (softPics != other.softPics) return false
        if (lurk != other.lurk) return false
        if (mediaType != other.mediaType) return false
        if (durationNum != other.durationNum) return false

        return true
    }

    /**
     * Combines the same fields as equals, in the same order, by multiplying by 31 at each step,
     * with a null shareInfo or softPics counting as 0. This way, objects that are equal by that
     * method get equal hashes.
     */
    override fun hashCode(): Int {
        var result = subType
        result = 31 * result + vip
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + isPraised
        result = 31 * result + isFollowed
        result = 31 * result + isReported
        result = 31 * result + isCollected
        result = 31 * result + xbbLevel.hashCode()
        result = 31 * result + logoType
        result = 31 * result + location.hashCode()
        result = 31 * result + showStatus
        result = 31 * result + softPicCount
        result = 31 * result + (shareInfo?.hashCode() ?: 0)
        result = 31 * result + (softPics?.hashCode() ?: 0)
        result = 31 * result + lurk.hashCode()
        result = 31 * result + mediaType
        result = 31 * result + durationNum
        return result
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcel looks for
         * the creator when it unparcels this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<XbbEntity> = object : Parcelable.Creator<XbbEntity> {
            override fun createFromParcel(source: Parcel): XbbEntity = XbbEntity(source)
            override fun newArray(size: Int): Array<XbbEntity?> = arrayOfNulls(size)
        }
    }
}
