package com.dorrorel.holder.utils

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.ArticleEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R

/**
 * A browse count equal to this value is treated as absent and hides the count view.
 */
const val NULL_FLAG = "-1"

fun <T : TextView> T?.setPostType(data: PostEntity) {
    if (this == null) return
    if (!data.isShowPostType) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE

    getPostTypeBackgroundRes(context, data.special)?.run {
        setBackgroundResource(this)
    }
    getPostTypeColor(context, data.special)?.run {
        setTextColor(this)
    }
    getPostTypeLabel(context, data.special)?.run {
        // The ?.run block returns Unit, so the elvis branch runs only when the label is null,
        // meaning special is not 1, 3 or 4. Background and text color are left as they were in
        // that case.
        if (isEmpty()) visibility = View.GONE else text = this
    } ?: run { visibility = View.GONE }
}

fun <T : TextView> T?.setTvCount(browseCount: String?, copywriter: String?) {
    if (this == null) return
    // The view is hidden first, so every early return below leaves it GONE.
    visibility = View.GONE
    if (browseCount.isNullOrEmpty() || browseCount == NULL_FLAG) return
    text = "$browseCount$copywriter"
    visibility = View.VISIBLE
}

fun <T : TextView> T?.setTvCount(data: BaseFeedEntity?) {
    if (this == null || data == null) return
    visibility = View.GONE
    // Special resources show no count unless they are pinned to the top.
    if (!data.isTop && data.isSpecialResource) return
    if (data.browseCount.isNullOrEmpty() || data.browseCount == NULL_FLAG) return
    text = "${data.browseCount}${data.copywriter}"
    visibility = View.VISIBLE
}

fun <T : TextView> T?.setTvLabel(showLabel: Boolean, label: String?) {
    if (this == null) return
    if (label.isNullOrEmpty() || !showLabel) {
        visibility = View.GONE
        return
    }

    text = label
    visibility = View.VISIBLE
}

fun <T : TextView> T?.setTvTime(data: BaseFeedEntity?) {
    // Null data or data that is not an ArticleEntity returns without touching visibility.
    if (this == null || data == null || data !is ArticleEntity) return
    data.putTimeInt.let {
        // A time of 0 or below hides the view.
        if (it < 1) visibility = View.GONE
        else {
            text = NumberUtils.getFormatTime(it)
            visibility = View.VISIBLE
        }
    }
}

fun <T : ImageView> T?.setAuthenticationIcon(
    context: Context?,
    mediaLevel: Int? = 0,
    isVip: Boolean? = false,
    isTourist: Boolean? = false,
    notCircle: Boolean = true
) {
    if (this == null || context == null) return
    visibility = View.VISIBLE
    // Precedence is tourist, then mediaLevel 1, then mediaLevel 2, then VIP. A mediaLevel of null
    // or any other value falls through to the VIP check. notCircle picks the v10 icon variant over
    // the v20 one.
    if (isTourist == true) {
        setImageDrawable(ContextCompat.getDrawable(context, com.dorrorel.basic.ui.R.drawable.ic_travel_master_logo))
    } else if (mediaLevel == 1) {
        setImageDrawable(if (notCircle) ContextCompat.getDrawable(context, com.dorrorel.basic.ui.R.drawable.ic_self_media_personal_v10) else ContextCompat.getDrawable(context, com.dorrorel.basic.ui.R.drawable.ic_self_media_personal_v20))
    } else if (mediaLevel == 2) {
        setImageDrawable(if (notCircle) ContextCompat.getDrawable(context, com.dorrorel.basic.ui.R.drawable.ic_self_media_enterprise_v10) else ContextCompat.getDrawable(context, com.dorrorel.basic.ui.R.drawable.ic_self_media_enterprise_v20))
    } else if (isVip == true) {
        setImageDrawable(if (notCircle) ContextCompat.getDrawable(context, com.dorrorel.basic.ui.R.drawable.ic_vip_user) else ContextCompat.getDrawable(context, com.dorrorel.basic.ui.R.drawable.ic_common_user_vip))
    } else {
        visibility = View.GONE
    }
}

fun <T : ImageView> T?.setPortraitBg(
    context: Context?,
    mediaLevel: Int? = 0,
    isVip: Boolean = false
) {
    if (this == null || context == null) return

    // A mediaLevel of null or anything besides 1 and 2 falls back to the VIP or normal background.
    background = when (mediaLevel) {
        1 -> context.resources.getDrawable(R.drawable.bg_feed_portrait_orange)
        2 -> context.resources.getDrawable(R.drawable.bg_feed_portrait_blue)
        else -> if (isVip) context.resources.getDrawable(R.drawable.bg_feed_portrait_green)
        else context.resources.getDrawable(R.drawable.bg_feed_portrait_normal)
    }
}

fun <T : ImageView> T?.setPortraitBg(
    context: Context?,
    mediaLevel: Int? = 0,
    isVip: Boolean = false,
    isTouristType: Boolean
) {
    if (this == null || context == null) return

    // Tourist accounts share the orange background with mediaLevel 1, and this check takes
    // priority over mediaLevel.
    background = when {
        isTouristType -> {
            context.resources.getDrawable(R.drawable.bg_feed_portrait_orange)
        }
        else -> when (mediaLevel) {
            1 -> context.resources.getDrawable(R.drawable.bg_feed_portrait_orange)
            2 -> context.resources.getDrawable(R.drawable.bg_feed_portrait_blue)
            else -> if (isVip) context.resources.getDrawable(R.drawable.bg_feed_portrait_green)
            else context.resources.getDrawable(R.drawable.bg_feed_portrait_normal)
        }
    }
}

fun <T : SimpleDraweeView> T?.setStaticImgUri(url: String?) {
    if (this == null || url == null) return

    // Only the first frame of an animated image is decoded. SMALL routes the request to the
    // small-image disk cache. Passing the old controller lets Fresco reuse it when the view is
    // rebound.
    hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
    val decodeOptions = ImageDecodeOptionsBuilder()
        .setForceStaticImage(true)
        .build()
    val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
        .setCacheChoice(ImageRequest.CacheChoice.SMALL)
        .setImageDecodeOptions(decodeOptions)
        .build()
    controller = Fresco.getDraweeControllerBuilderSupplier().get()
        .setOldController(controller)
        .setImageRequest(request)
        .build()
}

/**
 * 自定义ImageView为统一圆角，radius为圆角尺寸资源
 */
fun <T : SimpleDraweeView> T?.setCorneredImgUri(url: String, radius: Int?) {
    if (this == null) return
    hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
    hierarchy.roundingParams =
            RoundingParams.fromCornersRadius(
                sGetApplicationContext<Context>().resources.getDimension(radius
                                                                         ?: R.dimen.feed_img_corner_radius)
            )
    val decodeOptions = ImageDecodeOptionsBuilder()
        .setForceStaticImage(true)
        .build()
    val request =
            ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                .setImageDecodeOptions(decodeOptions)
                .build()
    controller = Fresco.getDraweeControllerBuilderSupplier().get()
        .setOldController(controller)
        .setImageRequest(request)
        .build()
}

/**
 * 自定义ImageView为圆角
 */
fun <T : SimpleDraweeView> T?.setCorneredImgUri(url: String, left: Int?, leftBottom: Int?, right: Int?, rightBottom: Int?) {
    if (this == null) return
    hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
    // fromCornersRadii takes top-left, top-right, bottom-right, bottom-left, so the parameters are
    // passed in that order, not in the signature's order. Each null side falls back to
    // feed_img_corner_radius.
    hierarchy.roundingParams =
            RoundingParams.fromCornersRadii(
                sGetApplicationContext<Context>().resources.getDimension(left
                                                                         ?: R.dimen.feed_img_corner_radius),
                sGetApplicationContext<Context>().resources.getDimension(right
                                                                         ?: R.dimen.feed_img_corner_radius),
                sGetApplicationContext<Context>().resources.getDimension(rightBottom
                                                                         ?: R.dimen.feed_img_corner_radius),
                sGetApplicationContext<Context>().resources.getDimension(leftBottom
                                                                         ?: R.dimen.feed_img_corner_radius)
            )
    val decodeOptions = ImageDecodeOptionsBuilder()
        .setForceStaticImage(true)
        .build()
    val request =
            ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                .setImageDecodeOptions(decodeOptions)
                .build()
    controller = Fresco.getDraweeControllerBuilderSupplier().get()
        .setOldController(controller)
        .setImageRequest(request)
        .build()
}

/**
 * 自定义ImageView单个圆角
 *
 * @param cornerType 圆角位置：如 1 为左上圆角
 * @param radius     圆角半径（为0即不是圆角，不设置的话默认为feed_img_corner_radius的圆角）
 */
fun <T : SimpleDraweeView> T?.setCorneredImgUri(url: String, cornerType: Int, radius: Float?) {
    if (this == null)
        return

    hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
    // cornerType works as a bit mask: 1 is top-left, 2 top-right, 4 bottom-left and 8
    // bottom-right. So 5 (1+4) rounds the left side and 10 (2+8) the right side. Any other value
    // leaves the roundingParams already on the hierarchy. Unlike the other overloads, radius here
    // is in pixels, not a dimension resource id.
    when (cornerType) {
        1 -> hierarchy.roundingParams =
                RoundingParams.fromCornersRadii(
                    radius ?: sGetApplicationContext<Context>().resources.getDimension(R.dimen.feed_img_corner_radius),
                    0f,
                    0f,
                    0f
                )
        2 -> hierarchy.roundingParams =
                RoundingParams.fromCornersRadii(
                    0f,
                    radius ?: sGetApplicationContext<Context>().resources.getDimension(R.dimen.feed_img_corner_radius),
                    0f,
                    0f
                )
        4 -> hierarchy.roundingParams =
                RoundingParams.fromCornersRadii(
                    0f,
                    0f,
                    0f,
                    radius ?: sGetApplicationContext<Context>().resources.getDimension(R.dimen.feed_img_corner_radius)
                )
        8 -> hierarchy.roundingParams =
                RoundingParams.fromCornersRadii(
                    0f,
                    0f,
                    radius ?: sGetApplicationContext<Context>().resources.getDimension(R.dimen.feed_img_corner_radius),
                    0f
                )
        5 -> hierarchy.roundingParams = RoundingParams.fromCornersRadii(
            radius ?: sGetApplicationContext<Context>().resources.getDimension(R.dimen.feed_img_corner_radius),
            0f,
            0f,
            radius ?: sGetApplicationContext<Context>().resources.getDimension(R.dimen.feed_img_corner_radius)
        )
        10 -> hierarchy.roundingParams = RoundingParams.fromCornersRadii(
            0f,
            radius ?: sGetApplicationContext<Context>().resources.getDimension(R.dimen.feed_img_corner_radius),
            radius ?: sGetApplicationContext<Context>().resources.getDimension(R.dimen.feed_img_corner_radius),
            0f
        )
    }
    val decodeOptions = ImageDecodeOptionsBuilder()
        .setForceStaticImage(true)
        .build()
    val request =
            ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                .setImageDecodeOptions(decodeOptions)
                .build()
    controller = Fresco.getDraweeControllerBuilderSupplier().get()
        .setOldController(controller)
        .setImageRequest(request)
        .build()
}

fun <T : View> T?.setTvWhole(width: Any?, text: CharSequence) {
    if (this == null) return

    if (width == null) return
    // width must actually be an Int, or this cast throws ClassCastException. The view is shown
    // only when calLines returns true.
    if (calLines(text, width as Int, 3, 16)) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

/**
 * The special codes 1, 3 and 4 must stay in sync across this function, getPostTypeColor,
 * getPostTypeLabel and getFeedShowLabel. Any other code returns null.
 */
fun getPostTypeBackgroundRes(context: Context, special: Int): Int? {
    return when (special) {
        1 -> ThemeUtil.getResourcesId(
            context,
            R.drawable.bg_text_post_vote,
            R.drawable.bg_text_post_vote
        )
        3 -> ThemeUtil.getResourcesId(
            context,
            R.drawable.bg_text_post_qa,
            R.drawable.bg_text_post_qa
        )
        4 -> ThemeUtil.getResourcesId(
            context,
            R.drawable.bg_text_post_activity,
            R.drawable.bg_text_post_activity
        )
        else -> null
    }
}

fun getPostTypeColor(context: Context, special: Int): Int? {
    return when (special) {
        1 -> context.resources.getColor(R.color.color_text_post_vote)
        3 -> context.resources.getColor(R.color.color_text_post_qa)
        4 -> context.resources.getColor(R.color.color_text_post_activity)
        else -> null
    }
}

fun getPostTypeLabel(context: Context, special: Int): String? {
    return when (special) {
        1 -> context.getString(R.string.text_forum_type_vote)
        3 -> context.getString(R.string.text_forum_sort_qa)
        4 -> context.getString(R.string.text_forum_type_activity)
        else -> null
    }
}

/**
 * A pinned entity gets only the top label, and every other label is skipped. A non-post entity
 * returns null, while a post matching no code returns an empty list. At most one of essence or
 * recommend is added, always before the special-type label.
 */
fun getFeedShowLabel(entity: BaseFeedEntity): MutableList<Int>? {
    if (entity.isTop) {
        return mutableListOf(R.drawable.ic_feed_label_top)
    }
    val showLabels = mutableListOf<Int>()
    if (entity is PostEntity) {
        if (entity.subType == 2) {
            showLabels.add(R.drawable.ic_feed_label_essence)
        } else if (entity.subType == 6) {
            showLabels.add(R.drawable.ic_feed_label_recommend)
        }
        when (entity.special) {
            1 -> {
                showLabels.add(R.drawable.ic_feed_label_vote)
            }
            3 -> {
                showLabels.add(R.drawable.ic_feed_label_ask)
            }
            4 -> {
                showLabels.add(R.drawable.ic_feed_label_activity)
            }
        }
    } else {
        return null
    }
    return showLabels
}

/**
 * subType 2 and 6 match the essence and recommend codes used in getFeedShowLabel. Any other
 * subType hides the icon.
 */
fun <T : ImageView> T?.setIvLevel(data: PostEntity, isShow: Boolean) {
    if (this == null) return
    if (!isShow) {
        visibility = View.GONE
        return
    }
    when (data.subType) {
        2 -> {
            this.setImageResource(
                ThemeUtil.getResourcesId(
                    context,
                    R.drawable.ic_public_filter_post,
                    R.drawable.ic_public_filter_post
                )
            )
            visibility = View.VISIBLE
        }
        6 -> {
            this.setImageResource(
                ThemeUtil.getResourcesId(
                    context,
                    R.drawable.ic_public_strong_post,
                    R.drawable.ic_public_strong_post
                )
            )
            visibility = View.VISIBLE
        }
        else -> {
            visibility = View.GONE
        }
    }
}
