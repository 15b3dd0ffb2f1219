/*
 * Holds one home recommendation feed response that Gson fills from the JSON keys named in
 * @SerializedName, and hands its lists out through getters that strip null elements with
 * ArrayUtil.removeNull. It takes part in duplicate removal as a RemoveDuplicateItemsHelper:
 * getItems supplies the article list, isOriginalFinal derives the end of the feed from hasMore,
 * and isFinal/setFinal keep a separate flag that callers set. Parcelable support writes the fields
 * in a fixed order that the Parcel constructor reads back in exactly the same order, so the two
 * must always change together.
 */
package com.dorrorel.data.homeEntity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.Entity
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.data.entity.XbbPushUserInfo
import com.dorrorel.data.util.ArrayUtil
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper

data class HomeRecommendEntity(
    @SerializedName("focusList")
    private val focusList: List<BaseFeedEntity>,
    @SerializedName("newsList")
    private var articles: List<BaseFeedEntity>? = null,
    @SerializedName("topList")
    private val topList: List<BaseFeedEntity>,
    @SerializedName("adList")
    private val adList: List<BaseFeedEntity>,
    @SerializedName("topAd")
    private val topAd: List<BaseFeedEntity>,
    @SerializedName("resourcesList")
    private val resourceList: List<BaseFeedEntity>,
    @SerializedName("pushUser")
    @Deprecated("adapter 中已经不再使用，但是接口还有")
    private val pushUser: List<XbbPushUserInfo>,
    @SerializedName("hasMore")
    private val hasMore: Int,
    @SerializedName("newsTimeStamp")
    private val newsTimeStamp: Long,
    @SerializedName("bbsTimeStamp")
    private val bbsTimeStamp: Long,
    @SerializedName("videoTimeStamp")
    private val videoTimeStamp: Long,
    @SerializedName("xbbTimeStamp")
    private val xbbTimeStamp: Long,
    @SerializedName("recommendList")
    private val recommendList: List<BaseFeedEntity>,
    @SerializedName("bannerAd")
    private val bannerAd: BaseFeedEntity,
    @SerializedName("dropDownAd")
    private val dropDownAd: BaseFeedEntity? = null,
    @SerializedName("operateInfo")
    private val operateInfoList: List<BaseFeedEntity>? = null,
    @SerializedName("skylightsAd")
    private val skylightsAd: BaseFeedEntity? = null,
    @SerializedName("labelList")
    private val labelList: List<FixedPosListItem>? = null,
    @SerializedName("guideInfo")
    private val guideInfo: GuideInfo? = null,
    @SerializedName("showSelectCarBadge")
    var showSelectCarBadge: Int = 0 // 选车标签是否显示小红点 0  1
) : Entity(), Parcelable, RemoveDuplicateItemsHelper<BaseFeedEntity> {

    // Starts false and changes only through setFinal, so it can differ from isOriginalFinal, which
    // is computed from the server's hasMore value.
    private var isFinal: Boolean = false

    // guideInfo and showSelectCarBadge are not parcelled and fall back to their defaults
    constructor(source: Parcel) : this(
        source.createTypedArrayList(BaseFeedEntity.CREATOR)!!,
        source.createTypedArrayList(BaseFeedEntity.CREATOR),
        source.createTypedArrayList(BaseFeedEntity.CREATOR)!!,
        source.createTypedArrayList(BaseFeedEntity.CREATOR)!!,
        source.createTypedArrayList(BaseFeedEntity.CREATOR)!!,
        source.createTypedArrayList(BaseFeedEntity.CREATOR)!!,
        source.createTypedArrayList(XbbPushUserInfo.CREATOR)!!,
        source.readInt(),
        source.readLong(),
        source.readLong(),
        source.readLong(),
        source.readLong(),
        source.createTypedArrayList(BaseFeedEntity.CREATOR)!!,
        source.readParcelable<BaseFeedEntity>(BaseFeedEntity::class.java.classLoader)!!,
        source.readParcelable<BaseFeedEntity>(BaseFeedEntity::class.java.classLoader),
        source.createTypedArrayList(BaseFeedEntity.CREATOR),
        source.readParcelable<BaseFeedEntity>(BaseFeedEntity::class.java.classLoader),
        source.createTypedArrayList(FixedPosListItem.CREATOR)
    )

    fun getGuideInfo(): GuideInfo? {
        return guideInfo
    }

    override fun isFinal(): Boolean = isFinal

    // Only hasMore == 1 means another page exists; 0, 2 or any other value makes this return true.
    override fun isOriginalFinal(): Boolean = hasMore != 1

    override fun setFinal(isFinal: Boolean) {
        this.isFinal = isFinal
    }

    // Returns the same articles as getArticles, so the duplicate helper works on newsList alone
    // and never on the focus, top, ad or recommend lists.
    override fun getItems(): List<BaseFeedEntity> {
        return ArrayUtil.removeNull(articles)
    }

    fun getBannerAd(): BaseFeedEntity {
        return bannerAd
    }

    fun getArticles(): List<BaseFeedEntity> {
        return ArrayUtil.removeNull(articles)
    }

    fun getFocusList(): List<BaseFeedEntity> {
        return ArrayUtil.removeNull(focusList)
    }

    fun getTopList(): List<BaseFeedEntity> {
        return ArrayUtil.removeNull(topList)
    }

    fun getAdList(): List<BaseFeedEntity> {
        return ArrayUtil.removeNull(adList)
    }

    fun getResourceList(): List<BaseFeedEntity> {
        return ArrayUtil.removeNull(resourceList)
    }

    // Unlike the other list getters, this one returns the list without passing it through
    // removeNull.
    fun getPushUser(): List<XbbPushUserInfo> {
        return pushUser
    }

    fun getTopAd(): List<BaseFeedEntity> {
        return ArrayUtil.removeNull(topAd)
    }

    fun getNewsTimeStamp(): Long {
        return newsTimeStamp
    }

    fun getBbsTimeStamp(): Long {
        return bbsTimeStamp
    }

    fun getVideoTimeStamp(): Long {
        return videoTimeStamp
    }

    fun getXbbTimeStamp(): Long {
        return xbbTimeStamp
    }

    fun getDropDownAd(): BaseFeedEntity? {
        return dropDownAd
    }

    // operateInfoList is nullable because operateInfo may be missing from the response, and it is
    // passed to removeNull unchanged.
    fun getOperateInfoList(): List<BaseFeedEntity> {
        return ArrayUtil.removeNull(operateInfoList)
    }

    fun getSkyLightsAd(): BaseFeedEntity? {
        return skylightsAd
    }

    // Returned as stored, so callers must handle null when labelList was absent.
    fun getLabelList(): List<FixedPosListItem>? {
        return labelList
    }

    // Field order here must match the argument order of the Parcel constructor exactly. A swap
    // shifts every later read. isFinal, guideInfo and showSelectCarBadge are not written, so a
    // restored copy has isFinal false, guideInfo null and a badge value of 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(focusList)
        // writeTypedList(null) writes a length of -1, and createTypedArrayList then returns null.
        // That lets the nullable articles, operateInfoList and labelList survive a round trip. The
        // fields read back with !! throw if null was written for them.
        dest.writeTypedList(articles)
        dest.writeTypedList(topList)
        dest.writeTypedList(adList)
        dest.writeTypedList(topAd)
        dest.writeTypedList(resourceList)
        dest.writeTypedList(pushUser)
        dest.writeInt(hasMore)
        dest.writeLong(newsTimeStamp)
        dest.writeLong(bbsTimeStamp)
        dest.writeLong(videoTimeStamp)
        dest.writeLong(xbbTimeStamp)
        dest.writeTypedList(recommendList)
        // writeParcelable with a null value records a null class name, so readParcelable returns
        // null for dropDownAd and skylightsAd. For bannerAd, the !! in the constructor makes a
        // null value throw on read.
        dest.writeParcelable(bannerAd, 0)
        dest.writeParcelable(dropDownAd, 0)
        dest.writeTypedList(operateInfoList)
        dest.writeParcelable(skylightsAd, 0)
        dest.writeTypedList(labelList)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeRecommendEntity> =
            object : Parcelable.Creator<HomeRecommendEntity> {
                override fun createFromParcel(source: Parcel): HomeRecommendEntity {
                    return HomeRecommendEntity(source)
                }

                override fun newArray(size: Int): Array<HomeRecommendEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }

    // Has a no-argument constructor, so Gson runs the field initializers, and keys missing from
    // guideInfo leave 0 and empty strings.
    class GuideInfo {

        @SerializedName("effectiveTime")
         var effectiveTime: Int = 0

        @SerializedName("url")
         var url: String = ""
        @SerializedName("icon")
         var icon: String = ""

    }
}
