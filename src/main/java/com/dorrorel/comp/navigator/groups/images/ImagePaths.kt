/*
 * Opens image galleries and car series screens through ARouter. Each extension on Context builds a
 * route from a path under "/app/image" and attaches extras. The image viewers share IMAGES or
 * COMMENT_IMAGES and are told apart by the integer "source" extra and, for comment galleries, by
 * "comment_type". The image builders finish with the shared navigate extension, while the car
 * builders call ARouter's own navigation(context). toCarSeriesInfo checks a configured page first,
 * then a demotion key, and only then builds the native route; its shorter overloads all delegate
 * to the full one.
 */
package com.dorrorel.comp.navigator.groups.images

import android.content.Context
import android.os.Parcelable
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.getDemotion
import com.dorrorel.comp.navigator.isDemotion
import com.dorrorel.comp.navigator.navigate
import com.dorrorel.comp.navigator.groups.toDemotionManage
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.data.entity.CarImageSetModel
import com.dorrorel.data.entity.NoteImageEntity

private const val GROUP = "/image"

/**
 * 图集所有参数
 *
 * @param comment_type
 * @param from_car_detail
 * @param id 专题id
 * @param image
 * @param seriesId 车系id
 * @param carId 车款id
 * @param carName 车款名称
 * @param seriesName 车系名称
 * @param colorId 颜色id
 * @param categoryId 分类id
 * @param source
 * @param key_position 图片在车系图集页的位置
 * @param key_type 跳转类型，内部跳转和外部跳转
 * @param image_set_data 车系图集数据
 * @param car_title__name
 * @param color_name
 * @param ask_price_car_name 询价车型名
 */

const val UNIFIED = 1
const val INDEPENDENT = 2


const val IMAGES = "/app$GROUP/images"
const val COMMENT_IMAGES = "/app$GROUP/commentImages"
const val CAR_IMAGES = "/app$GROUP/cars_images"
const val CAR_IMAGES_GALLERY = "/app$GROUP/cars_images_gallery"
const val CAR_SERIES_INFO = "/app$GROUP/cars_series_info"


/**
 * 摩托图集
 */
const val MOTO_CYCLE_IMAGES = "/app$GROUP/moto_cycle_images"
const val MOTO_CYCLE_GALLERY = "/app$GROUP/moto_cycle_gallery"

/**
 * 普通图集/独立图集
 */

fun <T : Parcelable> Context.navigateLocalImages(images: ArrayList<T>, singleImage: T) {
    // The caller's list and chosen item are sent as given; nothing checks that the item is in the
    // list.
    ARouter.getInstance().build(IMAGES)
        .withParcelableArrayList("medias", images)
        .withParcelable("image", singleImage)
        .withInt("source", 0)
        .navigate(this)
}

/**
 * 资讯、互动文章、帖子、太空文本栏等部分图文详情页图集/独立图集
 */
fun <T : Parcelable> Context.navigateImagesWithComment(
    articleId: Long,
    anchorImage: T? = null
) {
    // The builder is held in a variable so the anchor image is added only when it is non-null.
    // With no anchor, the "image" extra is absent rather than null.
    val intent = ARouter.getInstance().build(COMMENT_IMAGES)
    intent.withLong("id", articleId)
        .withInt("comment_type", 2)
    if (anchorImage != null) {
        intent.withParcelable("image", anchorImage)
    }
    intent.withInt("source", 1)
    intent.navigate(this, navigatePathTypes = 1)
}

fun <T : Parcelable> Context.navigateSelfMediaImagesWithComment(
        articleId: Long,
        anchorImage: T? = null) {
    // Identical to navigateImagesWithComment except that "source" is 14 instead of 1.
    val intent = ARouter.getInstance().build(COMMENT_IMAGES)
    intent.withLong("id", articleId)
            .withInt("comment_type", 2)
    if (anchorImage != null) {
        intent.withParcelable("image", anchorImage)
    }
    intent.withInt("source", 14)
    intent.navigate(this, navigatePathTypes = 1)
}

/**
 * 说说、太空说说栏目说说详情页图集/独立图集
 */
fun <T : Parcelable> Context.navigateXViewImages(
    xviewId: Long,
    anchorImage: T? = null
) {
    // Same shape as the article variant, but with comment_type 1 and source 15.
    val intent = ARouter.getInstance().build(COMMENT_IMAGES)
    intent.withLong("id", xviewId)
        .withInt("comment_type", 1)
    if (anchorImage != null) {
        intent.withParcelable("image", anchorImage)
    }
    intent.withInt("source", 15)
    intent.navigate(this, navigatePathTypes = 1)
}

/**
 * 头像等单图
 */
fun <T : Parcelable> Context.navigateSingleImage(singleImage: T) {
    // Wraps the one image in a one-element list, so "medias" is never empty and holds the same
    // item as "image".
    val medias = arrayListOf<T>()
    medias.add(singleImage)
    ARouter.getInstance().build(IMAGES).withParcelable("image", singleImage)
        .withParcelableArrayList("medias", medias)
        .withInt("source", 0)
        .navigate(this, navigatePathTypes = 1)
}

fun Context.toCarGallery(
    seriesId: Long,
    carId: Long,
    carName: String,
    seriesName: String
) {
    // carName is sent twice, as car_name and as ask_price_car_name, and from_car_detail is always
    // an empty string.
    ARouter.getInstance().build(CAR_IMAGES)
        .withLong("series_id", seriesId)
        .withLong("car_id", carId)
        .withString("car_name", carName)
        .withString("series_name", seriesName)
        .withString("ask_price_car_name", carName)
        .withString("from_car_detail", "")
        .withInt("key_type", 2)
        .navigation(this)
}

fun Context.toCarSeriesSummary(
    seriesId: Long,
    seriesName: String
) {
    // Reuses CAR_IMAGES with only the series extras, so car_id, car_name and key_type are not set.
    ARouter.getInstance().build(CAR_IMAGES)
        .withLong("series_id", seriesId)
        .withString("series_name", seriesName)
        .navigation(this)
}

fun Context.toCarSeriesGallery(
    fromType: Int,
    seriesName: String,
    seriesId: Long,
    carId: Long,
    colorId: Long,
    categoryId: Long,
    carName: String,
    titleCarName: String,
    colorName: String,
    position: Int,
    imageSetModel: CarImageSetModel?
) {
    // imageSetModel may be null and is passed straight to withParcelable.
    ARouter.getInstance().build(CAR_IMAGES_GALLERY)
        .withInt("key_from_type", fromType)
        .withLong("series_id", seriesId)
        .withString("series_name", seriesName)
        .withLong("car_id", carId)
        .withLong("color_id", colorId)
        .withLong("category_id", categoryId)
        .withString("car_name", carName)
        .withString("car_title__name", titleCarName)
        .withString("color_name", colorName)
        .withInt("key_position", position)
        .withParcelable("image_set_data", imageSetModel)
        .navigation(this)
}

/**
 * 车系频道页
 */

@JvmOverloads
fun Context.toCarSeriesInfo(
    seriesId: Long,
    seriesName: String? = "",
    type: CarSeriesChannelType?,
    giftUrl: String? = "",
    intentionType: Int?,
    isSticky: Boolean = false
) {
    // A non-null "demotion_series" setting takes precedence over both other branches. Its ":id:"
    // text is replaced with the series id, so a template containing ":id:" and seriesId 42 opens
    // the same text with "42" in that place.
    if (sGetConfiguration<Any?>("demotion_series") != null) {
        val demotionSeries = sGetConfiguration<Any?>("demotion_series") as String
        toWebView(demotionSeries.replace(":id:", seriesId.toString()))
    } else if (isDemotion(106)) {
        toDemotionManage(getDemotion(106), seriesId.toString())
    } else {
        val intent = ARouter.getInstance().build(CAR_SERIES_INFO)
        intent.withLong("id", seriesId)
        // A null name is sent as an empty string, so the "name" extra is always present.
        intent.withString("name", seriesName ?: "")

        // The gift extra is added only for a non-null, non-empty URL. The overloads below pass ""
        // to leave it out.
        giftUrl?.let {
            if (it.isNotEmpty()) {
                intent.withString("gift", giftUrl)
            }
        }

        // type and intentionType are likewise left out when null, and a non-null type is sent as
        // its integer type.
        type?.let {
            intent.withInt("type", type.type)
        }

        intentionType?.let {
            intent.withInt("intentionType", intentionType)
        }
        intent.withBoolean("isSticky", isSticky)

        intent.navigation(this)
    }

}

@JvmOverloads
fun Context.toCarSeriesInfo(
    seriesId: Long,
    seriesName: String?,
    isSticky: Boolean = false
) {
    // This overload and the ones below fill the missing arguments with a null type, a "" gift and
    // a null intentionType, then delegate. @JvmOverloads also adds Java overloads without
    // isSticky.
    toCarSeriesInfo(seriesId, seriesName, null, "", null, isSticky)
}

@JvmOverloads
fun Context.toCarSeriesInfo(
    seriesId: Long,
    seriesName: String?,
    type: CarSeriesChannelType?,
    isSticky: Boolean = false
) {
    toCarSeriesInfo(seriesId, seriesName, type, "", null, isSticky)
}

@JvmOverloads
fun Context.toCarSeriesInfo(
    seriesId: Long,
    seriesName: String?,
    type: CarSeriesChannelType?,
    intentionType: Int,
    isSticky: Boolean = false
) {
    toCarSeriesInfo(seriesId, seriesName, type, "", intentionType, isSticky)
}

@JvmOverloads
fun Context.toCarSeriesInfo(
    seriesId: Long,
    seriesName: String?,
    giftUrl: String?,
    isSticky: Boolean = false
) {
    toCarSeriesInfo(seriesId, seriesName, null, giftUrl, null, isSticky)
}

/**
 * Maps a stored integer back to a CarSeriesChannelType by comparing it with each listed entry's
 * type. Any value matching none of the seven falls back to CHANNEL_CAR.
 */
fun getCarSeriesType(type: Int): CarSeriesChannelType {
    return when (type) {
        CarSeriesChannelType.CHANNEL_CAR.type -> {
            CarSeriesChannelType.CHANNEL_CAR
        }
        CarSeriesChannelType.CHANNEL_RTATE.type -> {
            CarSeriesChannelType.CHANNEL_RTATE
        }
        CarSeriesChannelType.CHANNEL_INFO.type -> {
            CarSeriesChannelType.CHANNEL_INFO
        }
        CarSeriesChannelType.CHANNEL_FORUM.type -> {
            CarSeriesChannelType.CHANNEL_FORUM
        }
        CarSeriesChannelType.CHANNEL_SALES.type -> {
            CarSeriesChannelType.CHANNEL_SALES
        }
        CarSeriesChannelType.CHANNEL_DEALERS.type -> {
            CarSeriesChannelType.CHANNEL_DEALERS
        }
        CarSeriesChannelType.CHANNEL_SALE.type -> {
            CarSeriesChannelType.CHANNEL_SALE
        }
        else -> {
            CarSeriesChannelType.CHANNEL_CAR
        }
    }
}

fun Context.navigateLocalImage(
    id: Long,
    imageUrl: String
) {
    // Wraps the URL in a NoteImageEntity with null as its second argument, and sends it with the
    // id but no medias list.
    val image = NoteImageEntity(imageUrl, null)
    ARouter.getInstance().build(IMAGES)
        .withLong("id", id)
        .withParcelable("image", image)
        .withInt("source", 10)
        .navigate(this)
}

fun Context.navigateLocalImages(
    images: ArrayList<String>,
    imageUrl: String
) {
    // Each URL becomes a NoteImageEntity, in order. An empty list yields an empty medias list,
    // while "image" is still set.
    val medias = arrayListOf<NoteImageEntity>()
    images.forEach {
        medias.add(NoteImageEntity(it, null))
    }
    val image = NoteImageEntity(imageUrl, null)
    ARouter.getInstance().build(IMAGES)
        .withParcelableArrayList("medias", medias)
        .withParcelable("image", image)
        .withInt("source", 0)
        .navigate(this)
}
