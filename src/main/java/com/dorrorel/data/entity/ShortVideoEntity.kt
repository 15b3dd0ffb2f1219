/*
 * Holds one short-video feed item whose fields Gson fills from the JSON keys in the annotations,
 * and carries it between Android components as a Parcelable. The Parcel constructor reads values
 * in exactly the order writeToParcel writes them, and both handle this class's fields before the
 * BaseFeedEntity fields, so the two lists must be changed together. Two VIP flags arrive under
 * separate JSON keys; setVip keeps them in step and isVip merges them.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 小视频实体
 */
data class ShortVideoEntity (
    @SerializedName("imageGif")
    var imageGif: String = "",
    @SerializedName("durationNum")
    var durationNum: Long = 0,
    @SerializedName("width")
    var width: Int = 0,
    @SerializedName("height")
    var height: Int = 0,
    @SerializedName("isFollowed")
    var isFollowed: Int = 0,
    @SerializedName("is_vip")
    private var is_vip: Int = 0,
    @SerializedName("mediaType")
    var mediaType: Int = 0,//视频类型
    @SerializedName("putTime")
    var putTime: String = "",
    @SerializedName("lurk")
    var lurk: String = "",
    @SerializedName("transcoding_status")
    var transStatus: Int = 0,// 转码状态
    @SerializedName("isCollected")
    var isCollected: Int = 0,//是否已收藏
    @SerializedName("is_report")
    var isReport: Int = 0,//是否被人吐槽
    @SerializedName("shareInfo")
    var shareInfo: ShareInfo? = null,
    @SerializedName("vType")
    var vType: Int = 0,
    @SerializedName("carId")
    var carId: Int = 0,//车系id
    @SerializedName("tagId")
    var tagId: Int = 0,
    @SerializedName("isPolymerized")
    var isPolymerized: Int = 0,
    @SerializedName("labelId")
    var labelId: Int = 0,
    @SerializedName("labelName")
    var labelName: String = "",
    @SerializedName("carSource")
    var carSource: Int = 0,
    @SerializedName("carType")
    var carType: Int = 0,
    @SerializedName("isPolymerization")
    var isPolymerization: Int = 0,
    @SerializedName("xid")
    var xid: Long = 0,
    @SerializedName("isVip")
    private var vip: Int = 0,
    @SerializedName("auditstate")
    val auditState: Int = 0,
    var isChecked: Boolean = false,// 是否选中
): BaseFeedEntity(), Parcelable {
    // Arguments are matched by position to the primary constructor. A null string read back
    // becomes "", and isChecked is true for any nonzero byte.
    constructor(parcel: Parcel) : this(
        parcel.readString()?:"",
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()?:"",
        parcel.readString()?:"",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(ShareInfo::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()?:"",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
    ) {
        // The base class's fields follow this class's 26 values in the parcel, so they can only be
        // read after every constructor argument has been read.
        super.readFromParcel(parcel)
    }

    // True when either the "isVip" or "is_vip" key carried exactly 1; other values such as 2 count
    // as not VIP.
    val isVip: Boolean get() = vip == 1 || is_vip == 1

    // Writes the same value into both backing flags, so isVip and the parceled values agree
    // whichever key the server sent.
    fun setVip(vip: Int) {
        this.vip = vip
        is_vip = vip
    }

    //是否关注了
    fun isFollow(): Boolean = isFollowed == 1 || isFollowed == 3

    // Compares the inherited type with 21; any other value returns false.
    fun isShortVideo(): Boolean {
        return type == 21 // 21-短视频
    }

    fun isPolymerized_2(): Boolean {
        return isPolymerized == 1
    }

    // Unlike isPolymerized_2, which tests its field for 1, this one is true only when its field is
    // 2.
    fun isPolymerization_2(): Boolean {
        return isPolymerization == 2
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageGif)
        parcel.writeLong(durationNum)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(isFollowed)
        parcel.writeInt(is_vip)
        parcel.writeInt(mediaType)
        parcel.writeString(putTime)
        parcel.writeString(lurk)
        parcel.writeInt(transStatus)
        parcel.writeInt(isCollected)
        parcel.writeInt(isReport)
        parcel.writeParcelable(shareInfo, 0)
        parcel.writeInt(vType)
        parcel.writeInt(carId)
        parcel.writeInt(tagId)
        parcel.writeInt(isPolymerized)
        parcel.writeInt(labelId)
        parcel.writeString(labelName)
        parcel.writeInt(carSource)
        parcel.writeInt(carType)
        parcel.writeInt(isPolymerization)
        parcel.writeLong(xid)
        parcel.writeInt(vip)
        parcel.writeInt(auditState)
        // The Boolean is stored as a single byte, 1 or 0, which matches the nonzero test in the
        // Parcel constructor.
        parcel.writeByte(if (isChecked) 1 else 0)
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Android looks up this static CREATOR to rebuild instances. newArray returns an array of
    // nulls for the caller to fill.
    companion object CREATOR : Parcelable.Creator<ShortVideoEntity> {
        override fun createFromParcel(parcel: Parcel): ShortVideoEntity {
            return ShortVideoEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShortVideoEntity?> {
            return arrayOfNulls(size)
        }
    }

}
