/*
 * Defines the integer view-type codes used by the feed lists and the feed item model those lists
 * hold. BaseFeedEntity is filled by Gson from the server's JSON keys, but its view type, itemType,
 * is kept out of JSON and must be set afterwards through setItemType or the one-argument
 * constructor. The same object feeds carousel views, exposes id and type as its duplicate-removal
 * key and reports its view type through getItemType for multi-type list adapters. It also
 * round-trips through a Parcel, where writeToParcel, the Parcel constructor and readFromParcel
 * share one fixed field order and leave out the transient fields and the two display booleans.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper
import com.dorrorel.lib.widgets.utils.ICarouselFigureDataListener

const val ITEM_TYPE_SQUARE_TOP = -1000

/**
 * Ad layout codes are negative, from -1 to -4, so they can never coincide with the positive
 * content codes that follow.
 */
const val ITEM_TYPE_AD_BIG_IMAGE = -0x1

const val ITEM_TYPE_AD_SINGLE_IMAGE = -0x2

const val ITEM_TYPE_AD_THREE_IMAGE = -0x3

const val ITEM_TYPE_AD_XTV = -0x4

//-----------------------------------
//首页的类型
const val ITEM_TYPE_FOCUS = 0x0a //10
const val ITEM_TYPE_PUSH_USER = 0x0c //12
const val ITEM_TYPE_TOPIC = 0x0b
const val ITEM_TYPE_HOT_NEWS = 0x12
const val ITEM_TYPE_SINGLE_IMAGE = 0x3d
const val ITEM_TYPE_THREE_IMAGES = 0x3e //62
const val ITEM_TYPE_VIDEO = 0x3c
const val ITEM_TYPE_SHORT_VIDEO_HORIZONTAL = 0x3f
const val ITEM_TYPE_SHORT_VIDEO_FEED = 0x40

//-----------------------------------
//论坛的帖子类型
const val ITEM_TYPE_POST_NO_IMAGE = 0x0e
/**
 * Forum post codes occupy 0x0d to 0x11 plus 0x9, apart from the home feed codes above.
 */
const val ITEM_TYPE_POST_SINGLE_IMAGE = 0x0f
const val ITEM_TYPE_POST_IMAGES = 0x10
const val ITEM_TYPE_POST_VIDEO = 0x0d
const val ITEM_TYPE_POST_BIG_IMAGE = 0x11
const val ITEM_TYPE_POST_THREE_IMAGES = 0x9//没有中图 只有小图的类型

//资讯类型 - 焦点新闻
const val ITEM_TYPE_FOCUS_NEWS = 0x12

//推荐用户 只有图片的样式
const val ITEM_TYPE_FOCUS_PUSH_USER = 0x13

//推荐用户title
const val ITEM_TYPE_FOCUS_PUSH_USER_TITLE = 0x14

/**
 * 登录用户的显示推荐车系列表头
 */
const val ITEM_TYPE_FOCUS_LOGIN_HEADER = 0x15

/**
 * 没有登录用户的，登录用户没有关注车系列表头
 */
const val ITEM_TYPE_FOCUS_NO_LOGIN_HEADER = 0x16

//动态类型------------------------------------------------------
//资源文章
const val ITEM_TYPE_DYNAMIC_ARTICLE = 0x1a

const val ITEM_TYPE_DYNAMIC_XTV = 0x1c

const val ITEM_TYPE_DYNAMIC_XATTITUDE = 0x1b
//动态文本类型的类型
const val ITEM_TYPE_DYNAMIC_POST_NO_IMAGE = 0x1e

//文本带视频类型
const val ITEM_TYPE_DYNAMIC_POST_VIDEO = 0x1d

//文本带视频类型
const val ITEM_TYPE_DYNAMIC_SHORT_VIDEO = 0x28
//文本带单个派 图 类型
const val ITEM_TYPE_DYNAMIC_POST_SINGLE_IMAGE = 0x1f

//文本带多图的类型
const val ITEM_TYPE_DYNAMIC_POST_IMAGES = 0x20

//文本带大图的类型
const val ITEM_TYPE_DYNAMIC_POST_BIG_IMAGE = 0x21

//删除帖子类型
const val ITEM_TYPE_DELETE = 0x2a

//删除动态类型
const val ITEM_TYPE_DYNAMIC_DELETE = 0x29

const val ITEM_TYPE_SHORT_VIDEO = 0x22

//-------------------------------------------------------------
//文章帖子 {单张图片}
const val ITEM_TYPE_SELF_SINGLE_IMAGE = 0x18

const val ITEM_TYPE_SELF_IMAGES = 0x19

const val ITEM_TYPE_SELF_VIDEO = 0x17

//-------------------------------------------------------------

//自媒体 商家单张图片样式
const val SELF_MEDIA_LIST_SINGLE_IMAGE = 0x33

//自媒体 商家多张图片样式
const val SELF_MEDIA_LIST_MULTI_IMAGES = 0x34

//自媒体 商家banner
const val SELF_MEDIA_BANNER = 0x35

//自媒体 商家标签
const val SELF_MEDIA_LABEL = 0x36

//自媒体 推荐用户
const val SELF_MEDIA_PUSH_USER = 0x37

const val SELF_MEDIA_VIDEO = 0x38

//推荐车系
const val ENERGY_ENERGY_TOP_TYPE = 0x2

/**
 * 焦点图
 */
const val ENERGY_FOCUS_TYPE = 0x1

/**
 * 单图类型
 */
const val ENERGY_SINGLE_IMAGE_TYPE = 0x3

/**
* 多图类型
*/
const val ENERGY_IMAGES_TYPE = 0x4

/**
 * Negative like the ad codes but at -9, so it stays clear of the -1 to -4 range.
 */
const val ENERGY_ENERGY_RECOMMEND_SERIES = -9

//卡马营地资讯
const val ITEM_TYPE_CAMPING_FOCUS = 72
//卡马营地品牌
const val ITEM_TYPE_CAMPING_BRAND = 73
//卡马营地营地列表
const val ITEM_TYPE_CAMPING_LIST = 74
//卡马营地品牌视频
const val ITEM_TYPE_CAMPING_BRAND_VIDEO = 75

const val ITEM_TYPE_NEW_CAR = 76

//精选列表
const val ITEM_TYPE_TRAVEL_LIST = 67
//精选列表标题（“精选”）
const val ITEM_TYPE_TRAVEL_LIST_TITLE = 68
//精选列表 焦点图
const val ITEM_TYPE_TRAVEL_FOCUS = 65
//精选列表 推荐用户
const val ITEM_TYPE_TRAVEL_RECOMMEND = 66
/**
 * 精选版活动入口频道
 */
//精酿海拔频道
const val ITEM_TYPE_TRAVEL_JX_PLAY = 69
//精酿路线频道
const val ITEM_TYPE_TRAVEL_ROUTE = 70
//精酿周报频道
const val ITEM_TYPE_TRAVEL_WEEK_LIST = 71

/**
 * 综合类最原始item 单图或者纯文都是这个实体
 */
open class BaseFeedEntity(
        @SerializedName("resourceNicheType")
        private var resourceNicheType: Int = 0,

        @SerializedName("title")
        var title: String = "",

        @SerializedName("type")
        var type: Int = 0,

        @SerializedName("link")
        var link: String = "",

        @SerializedName("imageUrl")
        var imageUrlList: MutableList<String>? = null,

        @SerializedName("isBigPic")
        private var bigPic: Int = 0,

        @SerializedName("_id")
        var id: Long = 0L,

        @SerializedName("exposureUrl")
        var exposureUrl: MutableList<String>? = null,

        @SerializedName("clickExposureUrl")
        var clickExposureUrl: MutableList<String>? = null,

        //广告
        @SerializedName("shareImage")
        var shareImage: String = "",
        @SerializedName("shareLink")
        var shareLink: String = "",
        @SerializedName("label")
        var label: String = "",
        @SerializedName("adIndex")
        var adIndex: Int = -1,

        //TV客户端播放地址
        @SerializedName("tvLink")
        var tvLink: String = "",
        @SerializedName("duration")
        var duration: String = "",
        @SerializedName("playCount")
        @Deprecated("\u4f7f\u7528browseCount\u548ccopywriter\u66ff\u4ee3\uff0c\u5728\u505a\u5b8c\u7edf\u4e00feed\u6d41\u4e4b\u540e\u5220\u9664\u8be5\u5b57\u6bb5")
        var playCount: String = "",
        @SerializedName("seriesName")
        var seriesName: String = "",

        // 发帖ugc相关
        @SerializedName("uid")
        var uid: Int = -1,
        @SerializedName("headPortrait")
        var headPortrait: String = "",
        @SerializedName("userName")
        var userName: String = "",
        @SerializedName("browseCount")
        var browseCount: String = "",
        @SerializedName("copywriter")
        var copywriter: String = "",
        /**
         * 帖子状态 1 正常  2 删除
         */
        @SerializedName("showstatus")
        var showstatus: Int = 1,

        /**
         * 是否是私有帖：1 表示隐藏帖 2 表示可见帖
         */
        @SerializedName("is_private")
        var is_private: Int = 0,

        @SerializedName("isTop")
        private var top: Int = 0,

        @SerializedName("adType")
        var adType: Int = 0,

        @SerializedName("request_id")
        var hybridTrack: String = "",

        @SerializedName("start_time")
        var start_time: String = "",

        @SerializedName("cooperationType")
        var cooperationType: Int = 0,

        /**
         * 广告id
         */
        @SerializedName("_adid")
        var adid: Int = 0,

        @SerializedName("logo")
        var adLogoStatus: Int = 0,
        @SerializedName("tourismType")
        var tourismType: Int = 0,
        @SerializedName("atlasNumber")
        var atlasNumber: Int = 0,
        @SerializedName("webLink")
        var weblink: String = "",

        // hybrid center
        @SerializedName("hybrid_maidian")
        var hybridMaidian: String = "",
        @SerializedName("imageSize")
        var imageSize: List<ImageSizeResp>? = null,
        @SerializedName("seriesId")
        var seriesId: Long = 0L,

        /**
         * 是否显示TOP标志
         */
        var isClubTop: Boolean = false,
        /**
         * true : 显示小编标志 false : 不显示
         */
        var isEditor: Boolean = false) : Parcelable, ICarouselFigureDataListener, RemoveDuplicateHelper, MultiItemEntity {

    // Marked @Transient, so Gson skips it by default, and writeToParcel leaves it out too, so a
    // parceled copy starts at false.
    @Transient
    var isExpand: Boolean = false

    // Same exclusions as isExpand; only setIsExposure changes it and getIsExposure reads it.
    @Transient
    private var isExposure = false

    // Not filled from JSON and not parceled, so it stays 0 until setItemType or the one-argument
    // constructor sets it; getItemType, equals and hashCode all depend on it.
    @Transient
    private var itemType: Int = 0

    // Read-only alias of hybridTrack, which Gson fills from the request_id key.
    val requestId: String
        get() = hybridTrack

    // hashCode includes itemType, so changing it while the entity sits in a HashSet or serves as a
    // HashMap key makes that entry unreachable by lookup.
    fun setItemType(itemType: Int) {
        this.itemType = itemType
    }

    // Sets type and id but leaves itemType at 0, so the result only equals entities whose itemType
    // is also 0.
    constructor(type: Int, id: Long) : this() {
        this.type = type
        this.id = id
    }

    // Writes the argument into itemType, not type, which keeps its default of 0.
    constructor(type: Int) : this() {
        itemType = type
    }

    // Reads the values in exactly the order writeToParcel writes them, turning any null string
    // into an empty one; isClubTop, isEditor and the transient fields keep their defaults.
    constructor(source: Parcel) : this(
            resourceNicheType = source.readInt(),
            title = source.readString() ?: "",
            type = source.readInt(),
            link = source.readString() ?: "",
            imageUrlList = source.createStringArrayList(),
            bigPic = source.readInt(),
            id = source.readLong(),
            exposureUrl = source.createStringArrayList(),
            clickExposureUrl = source.createStringArrayList(),
            shareImage = source.readString() ?: "",
            shareLink = source.readString() ?: "",
            label = source.readString() ?: "",
            adIndex = source.readInt(),
            tvLink = source.readString() ?: "",
            duration = source.readString() ?: "",
            playCount = source.readString() ?: "",
            seriesName = source.readString() ?: "",
            uid = source.readInt(),
            headPortrait = source.readString() ?: "",
            userName = source.readString() ?: "",
            browseCount = source.readString() ?: "",
            copywriter = source.readString() ?: "",
            showstatus = source.readInt(),
            is_private = source.readInt(),
            top = source.readInt(),
            adType = source.readInt(),
            hybridTrack = source.readString() ?: "",
            start_time = source.readString() ?: "",
            cooperationType = source.readInt(),
            adid = source.readInt(),
            adLogoStatus = source.readInt(),
            tourismType = source.readInt(),
            atlasNumber = source.readInt(),
            weblink = source.readString() ?: "",
            hybridMaidian = source.readString() ?: "",
            imageSize = source.createTypedArrayList(ImageSizeResp.CREATOR),
            seriesId = source.readLong()
    )

    // True only when adLogoStatus, filled from the logo key, is exactly 1.
    val adLogoShow get() = adLogoStatus == 1

    fun setIsExposure(isExpose: Boolean) {
        isExposure = isExpose
    }

    fun getIsExposure() = isExposure

    // Stores the flag in the same int Gson fills from isTop, so isTop reads it back: setTop(true)
    // stores 1, setTop(false) stores 0.
    fun setTop(isTop: Boolean) {
        this.top = if (isTop) 1 else 0
    }

    val nicheType get() = resourceNicheType

    // Only 1 counts; a server value such as 2 reads as false.
    val isTop get() = top == 1

    // These checks compare resourceNicheType with ResourceType constants; isSpecialResource is the
    // negation of matching RT_NULL's type, so it holds for every niche type except that one.
    val isAd get() = this.resourceNicheType == ResourceType.RT_AD.type

    val isOperating get() = resourceNicheType == ResourceType.RT_OPERATE.type

    // True only when the isBigPic key held 1.
    val isBigPic get() = this.bigPic == 1

    val isSpecialResource get() = resourceNicheType != ResourceType.RT_NULL.type

    val isRecommend get() = resourceNicheType == ResourceType.RT_RECOMMEND.type

    // Per the showstatus doc, 2 means deleted; 1 and any other value count as not deleted.
    val isDeleteStatus: Boolean get() {
        return showstatus == 2
    }

    // Only 1 counts as private; the default 0 and the documented 2 both give false.
    val isPrivate: Boolean get() {
        return is_private == 1
    }

    // Only a tourismType of exactly 1 counts.
    val isTouristType: Boolean get() {
        return tourismType == 1
    }

    // Carousel views read the image list and title straight from the feed fields; the list is null
    // when the JSON had no imageUrl.
    override fun getCarouselFigureImages(): MutableList<String>? = imageUrlList

    override fun getCarouselFigureTitle(): String? = title

    // Id and type form the RemoveDuplicateHelper key pair, boxed as Long and Int.
    override fun getRdhId(): Any?  = id

    override fun getRdhType(): Any? = type

    // True only when isSpecialResource is false, that is, when resourceNicheType equals RT_NULL's
    // type.
    override fun isRdh(): Boolean = !isSpecialResource

    // Identity rests on itemType, type and id alone; title, links and every other field are
    // ignored. The javaClass check means a subclass instance never equals a plain BaseFeedEntity
    // holding the same values.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true // equal if same object
        if (javaClass != other?.javaClass) return false

        other as BaseFeedEntity

        if (itemType != other.itemType) {
            return false // unequal if different itemType
        }

        if (type != other.type) return false // unequal if different type
        return id == other.id // unequal if different id
    }

    // Covers the same fields as equals, so equal items share a hash code.
    override fun hashCode(): Int {
        // Example: itemType 0, type 61, id 5 gives (0*31+61)*31 + 5 = 1896, since the hash of the
        // Long 5 is 5.
        var result = itemType
        result = 31 * result + type
        result = 31 * result + id.hashCode()
        return result
    }

    // Returns the transient itemType, which MultiItemEntity adapters use as the view type; it is 0
    // unless set.
    override fun getItemType(): Int = itemType

    // Prints only six fields, leaving out lists, ad data and most user details.
    override fun toString(): String {
        return "BaseFeedEntity(resourceNicheType=$resourceNicheType, title='$title', type=$type, link='$link', id=$id, uid=$uid)"
    }

    /**
     * 从Parcel中读取数据覆盖当前字段，顺序与writeToParcel一致
     */
    fun readFromParcel(source: Parcel) {
        // Each string read uses !!, so a Parcel holding a null string throws here, where the
        // Parcel constructor would substitute an empty string; the order must match writeToParcel.
        resourceNicheType = source.readInt()
        title = source.readString()!!
        type = source.readInt()
        link = source.readString()!!
        imageUrlList = source.createStringArrayList()
        bigPic = source.readInt()
        id = source.readLong()
        exposureUrl = source.createStringArrayList()
        clickExposureUrl = source.createStringArrayList()
        shareImage = source.readString()!!
        shareLink = source.readString()!!
        label = source.readString()!!
        adIndex = source.readInt()
        tvLink = source.readString()!!
        duration = source.readString()!!
        playCount = source.readString()!!
        seriesName = source.readString()!!
        uid = source.readInt()
        headPortrait = source.readString()!!
        userName = source.readString()!!
        browseCount = source.readString()!!
        copywriter = source.readString()!!
        showstatus = source.readInt()
        is_private = source.readInt()
        top = source.readInt()
        adType = source.readInt()
        hybridTrack = source.readString()!!
        start_time = source.readString()!!
        cooperationType = source.readInt()
        adid = source.readInt()
        adLogoStatus = source.readInt()
        tourismType = source.readInt()
        atlasNumber = source.readInt()
        weblink = source.readString()!!
        hybridMaidian = source.readString()!!
        // A list written as null by writeTypedList comes back as null here.
        imageSize = source.createTypedArrayList(ImageSizeResp.CREATOR)
        seriesId = source.readLong()
    }

    // 0 because no file descriptors are written.
    override fun describeContents() = 0

    // This field order is the wire format: the Parcel constructor and readFromParcel read the same
    // 37 values in the same order, so a new field must go at the same position in all three.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(resourceNicheType)
            writeString(title)
            writeInt(type)
            writeString(link)
            // A null list is written with a -1 length, which createStringArrayList turns back into
            // null.
            writeStringList(imageUrlList)
            writeInt(bigPic)
            writeLong(id)
            writeStringList(exposureUrl)
            writeStringList(clickExposureUrl)
            writeString(shareImage)
            writeString(shareLink)
            writeString(label)
            writeInt(adIndex)
            writeString(tvLink)
            writeString(duration)
            writeString(playCount)
            writeString(seriesName)
            writeInt(uid)
            writeString(headPortrait)
            writeString(userName)
            writeString(browseCount)
            writeString(copywriter)
            writeInt(showstatus)
            writeInt(is_private)
            writeInt(top)
            writeInt(adType)
            writeString(hybridTrack)
            writeString(start_time)
            writeInt(cooperationType)
            writeInt(adid)
            writeInt(adLogoStatus)
            writeInt(tourismType)
            writeInt(atlasNumber)
            writeString(weblink)
            writeString(hybridMaidian)
            writeTypedList(imageSize)
            writeLong(seriesId)
        }
    }

    // Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
    // up when unparceling.
    companion object CREATOR : Parcelable.Creator<BaseFeedEntity> {
        override fun createFromParcel(parcel: Parcel): BaseFeedEntity {
            return BaseFeedEntity(parcel)
        }

        /**
         * Returns an array of nulls for the Parcel to fill.
         */
        override fun newArray(size: Int): Array<BaseFeedEntity?> {
            return arrayOfNulls(size)
        }
    }
}
