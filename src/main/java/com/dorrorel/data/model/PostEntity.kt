/*
 * PostEntity holds one feed post built by Gson from the keys named in @SerializedName, and adds
 * Boolean helpers over its integer flag fields. It also carries itself across a Parcel.
 * writeToParcel writes every constructor field in declaration order and then the BaseFeedEntity
 * state. The Parcel constructor reads the fields back positionally in that same order and then
 * calls super.readFromParcel, so the two lists must change together. setIsFollow edits isFollowed
 * in place, and isFollow reads the result.
 */
package com.dorrorel.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShareInfo

data class PostEntity (
    @SerializedName("mediaType") var mediaType : Int = 0,
    @SerializedName("subType") var subType : Int = 0,
    @SerializedName("hasImage") var hasImage : Int = 0,
    @SerializedName("isVip") private var vip : Int = 0,
    @SerializedName("putTime") var putTime : String = "",
    @SerializedName("forumId") var forumId : Long = 0,
    @SerializedName("forumName") var forumName : String = "",
    @SerializedName("time") var time : String = "",
    @SerializedName("imageCount") var imageCount : Int = 0,
    @SerializedName("special") var special : Int = -1,
    @SerializedName("isFollowed") var isFollowed : Int = 0,
    @SerializedName("topicId") var topicId : Long = 0,
    @SerializedName("topicName") var topicName : String = "",
    @SerializedName("description") var description : String = "",
    @SerializedName("shareInfo") var shareInfo : ShareInfo? = null,
    @SerializedName("xid") var xid : Long = 0,
    @SerializedName("isCollected") var isCollected : Int = 0,
    @SerializedName("is_report") var is_report : Int = 0,
    @SerializedName("newEditor") var newEditor: Int = 0,
    @SerializedName("auditstate") var auditState:Int = 2

) : BaseFeedEntity(), Parcelable{

    /**
     * These are compared against subType; TYPE_BEST (6) is the highest named value, and
     * isOtherPost treats anything above it as other.
     */
    val TYPE_NORMAL:Int = 1
    val TYPE_ESSENCE:Int = 2
    val TYPE_ACTIVITY:Int = 3
    val TYPE_VOTE:Int = 4
    val TYPE_QA:Int = 5
    val TYPE_BEST:Int = 6

    /**
     * Keeps every field default and only sets itemType, which is inherited from BaseFeedEntity.
     */
    constructor(type:Int) : this() {
        this.itemType = type
    }

    fun isTravelPost() : Boolean {
        return special == 12
    }

    fun isNormalPost() : Boolean {
        return subType == TYPE_NORMAL
    }

    fun isOtherPost() : Boolean {
        // For example, subType 7 gives true, while 6 and the default 0 give false.
        return subType > TYPE_BEST
    }

    fun isShowPostType() : Boolean {
        return special == 1 || special == 3 || special == 4
    }

    fun hasImage() : Boolean {
        return hasImage == 1
    }

    val isVip : Boolean get() {
        return vip == 1
    }

    fun isFollow() : Boolean {
        // The values 1 and 3 both count as followed, matching the pairs that setIsFollow switches
        // between.
        return isFollowed == 1 || isFollowed == 3
    }

    fun isReport() : Boolean {
        return is_report == 1
    }

    // Toggles the follow state while keeping the other state: 0 <-> 1, 2 <-> 3
    fun setIsFollow(isFollow : Boolean) {
        // Values outside 0 to 3, and calls that ask for the current state (such as true when
        // isFollowed is already 1), leave the field unchanged.
        if(isFollow) {
            if(isFollowed == 0) {
                isFollowed = 1
            } else if(isFollowed == 2) {
                isFollowed = 3
            }
        } else {
            if(isFollowed == 1) {
                isFollowed = 0
            } else if(isFollowed == 3) {
                isFollowed = 2
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.mediaType)
        dest.writeInt(this.subType)
        dest.writeInt(this.hasImage)
        dest.writeInt(this.vip)
        dest.writeString(this.putTime)
        dest.writeLong(this.forumId)
        dest.writeString(this.forumName)
        dest.writeString(this.time)
        dest.writeInt(this.imageCount)
        dest.writeInt(this.special)
        dest.writeInt(this.isFollowed)
        dest.writeLong(this.topicId)
        dest.writeString(this.topicName)
        dest.writeString(this.description)
        // A null shareInfo is written as a null marker, so readParcelable in the Parcel
        // constructor returns null again.
        dest.writeParcelable(this.shareInfo, 0)
        dest.writeLong(this.xid)
        dest.writeInt(this.isCollected)
        dest.writeInt(this.is_report)
        dest.writeInt(this.newEditor)
        dest.writeInt(this.auditState)
        // The superclass state comes last because the Parcel constructor reads it only after all
        // of these fields.
        super.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        // Equality is taken from BaseFeedEntity instead of comparing these fields.
        return super.equals(other)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Arguments map by position onto the primary constructor. The !! calls throw if a string read
     * back is null, which cannot come from writeToParcel because those fields are non-null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        source.readLong(),
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readLong(),
        source.readString()!!,
        source.readString()!!,
        source.readParcelable<ShareInfo>(ShareInfo::class.java.classLoader),
        source.readLong(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt()
    ){
        super.readFromParcel(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostEntity> = object : Parcelable.Creator<PostEntity> {
            override fun createFromParcel(source: Parcel): PostEntity {
                return PostEntity(source)
            }

            override fun newArray(size: Int): Array<PostEntity?> {
                // The framework fills the array slots, so they start as null.
                return arrayOfNulls(size)
            }
        }
    }
}
