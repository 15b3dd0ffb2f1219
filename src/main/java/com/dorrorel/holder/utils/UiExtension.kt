/*
 * Binds feed data to Android views through nullable-receiver extensions on TextView, ImageView and
 * SimpleDraweeView. Each extension starts with `this?.let`, so passing a null view does nothing.
 * Most text and icon binders set visibility on every path they take, so a recycled view does not
 * keep an earlier state. Post-type styling uses three lookups (background, text color, label)
 * keyed by the same `special` values 1, 3 and 4, and each lookup exists in a private and a public
 * copy. The Fresco loaders all build the same request: center-crop, the small image cache,
 * static-only decoding, and reuse of the view's current controller.
 */
@file:JvmName("UiExtensionKt")

package com.dorrorel.holder.utils

import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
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
import com.dorrorel.holder.base.updateTextColorHolder

/**
 * Sentinel string that `browseCount` is compared against; a count equal to it is treated like a
 * missing count, and the count view stays hidden.
 */
const val NULL_FLAG = "-1"

/**
 * Shows "count + copywriter" only for entities whose count is present and not NULL_FLAG; a null
 * data leaves the view untouched.
 */
fun <T : TextView> T?.setTvCount(data: BaseFeedEntity?) {
    this?.let {
        if (data != null) {
            // Hidden first, so every early exit and every failed check below leaves the view GONE.
            visibility = View.GONE
            // A top entity skips the special-resource exit, so it goes on to the count check even
            // when `isSpecialResource` is also true.
            if (data.isTop) {
            } else if (data.isSpecialResource) {
                // For a non-top special resource, returns with the view already hidden and does
                // not read the count.
                return
            }
            // Both null/empty and the sentinel keep the view hidden; for example, "-1" stays GONE
            // and "12" goes on to be shown.
            if (!data.browseCount.isNullOrEmpty() && data.browseCount != NULL_FLAG) {
                // Concatenated with no separator, so "12" and "x" give "12x"; a null copywriter is
                // rendered as the text "null" by the string template.
                text = "${data.browseCount}${data.copywriter}"
                visibility = View.VISIBLE
            }
        }
    }
}

/**
 * Same rule as the entity overload, but for raw fields: hidden unless `browseCount` is non-empty
 * and not NULL_FLAG.
 */
fun <T : TextView> T?.setTvCount(browseCount: String?, copywriter: String?) {
    this?.let {
        visibility = View.GONE
        if (!browseCount.isNullOrEmpty() && browseCount != NULL_FLAG) {
            text = "${browseCount}${copywriter}"
            visibility = View.VISIBLE
        }
    }
}

/**
 * Shows the label only when it is non-empty and `showLabel` is true; every other combination hides
 * the view.
 */
fun <T : TextView> T?.setTvLabel(showLabel: Boolean, label: String?) {
    this?.let {
        if (label != null && label.isNotEmpty()) {
            if (showLabel) {
                text = label
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        } else visibility = View.GONE
        // Runs on every path, including the hidden ones, as long as the view is non-null.
        updateTextColorHolder()
    }
}

/**
 * Only ArticleEntity is handled; for any other entity type or null data, the view's text and
 * visibility are left as they were.
 */
fun <T : TextView> T?.setTvTime(data: BaseFeedEntity?) {
    this?.let {
        if (data is ArticleEntity) {
            val time = data.putTimeInt
            // Values below 1, such as 0 or negatives, are treated as no time and hide the view.
            if (time < 1) {
                visibility = View.GONE
            } else {
                // The Int time is widened to Long before formatting.
                text = NumberUtils.getFormatTime(time.toLong())
                visibility = View.VISIBLE
            }
        }
    }
}

/**
 * Toggles visibility from the result of `calLines`; when width is null, the view is left
 * unchanged.
 */
fun <T : View> T?.setTvWhole(width: Any?, text: CharSequence) {
    this?.let {
        if (width != null) {
            // A non-null width is cast to Int, so callers must pass an Int; 3 and 16 are passed
            // through to `calLines` unchanged.
            val canShow = calLines(text, width as Int, 3, 16)
            if (canShow) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }
}

/**
 * When `isShow` is false, the icon is hidden whatever the post's subType is.
 */
fun <T : ImageView> T?.setIvLevel(data: PostEntity, isShow: Boolean) {
    this?.let {
        if (isShow) {
            // Only subType 2 and subType 6 get an icon; any other subType hides the view.
            when (data.subType) {
                2 -> {
                    setImageResource(
                        ThemeUtil.getResourcesId(
                            context,
                            R.drawable.ic_public_filter_post,
                            R.drawable.ic_public_filter_post
                        )
                    )
                    visibility = View.VISIBLE
                }
                6 -> {
                    setImageResource(
                        ThemeUtil.getResourcesId(
                            context,
                            R.drawable.ic_public_strong_post,
                            R.drawable.ic_public_strong_post
                        )
                    )
                    visibility = View.VISIBLE
                }
                else -> visibility = View.GONE
            }
        } else visibility = View.GONE
    }
}

/**
 * Whether the tag is shown depends on `isShowPostType()`; when it is shown, the three lookups
 * below style it from `data.special`.
 */
fun <T : TextView> T?.setPostType(data: PostEntity) {
    this?.let {
        if (data.isShowPostType().not()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // Background and text color are applied before the label is checked, so a view hidden
            // for a missing label still carries them.
            getPostTypeBg(context, data.special)?.let { setBackgroundResource(it) }
            getPostTypeTextColor(context, data.special)?.let { setTextColor(it) }
            // Only special values 1, 3 and 4 yield a label; any other value hides the view even
            // though `isShowPostType()` returned true.
            getPostTypeStr(context, data.special).let { postType ->
                if (postType.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    text = postType
                }
            }
        }
    }
}

/**
 * Returns null for every special value other than 1, 3 and 4; `setPostType` relies on that null to
 * hide the tag.
 */
private fun getPostTypeStr(context: Context, special: Int): String? {
    return when (special) {
        1 -> context.getString(R.string.text_forum_type_vote)
        3 -> context.getString(R.string.text_forum_sort_qa)
        4 -> context.getString(R.string.text_forum_type_activity)
        else -> null
    }
}

/**
 * Returns null for unmapped values, and the caller then leaves the text color unchanged.
 */
private fun getPostTypeTextColor(context: Context, special: Int): Int? {
    return when (special) {
        4 -> context.resources.getColor(R.color.color_text_post_activity)
        1 -> context.resources.getColor(R.color.color_text_post_vote)
        3 -> context.resources.getColor(R.color.color_text_post_qa)
        else -> null
    }
}

/**
 * Returns null for unmapped values, and the caller then leaves the background unchanged.
 */
private fun getPostTypeBg(context: Context, special: Int): Int? {
    return when (special) {
        4 -> ThemeUtil.getResourcesId(
            context,
            R.drawable.bg_text_post_activity,
            R.drawable.bg_text_post_activity
        )
        1 -> ThemeUtil.getResourcesId(
            context,
            R.drawable.bg_text_post_vote,
            R.drawable.bg_text_post_vote
        )
        3 -> ThemeUtil.getResourcesId(context, R.drawable.bg_text_post_qa, R.drawable.bg_text_post_qa)
        else -> null
    }
}

/**
 * Loads a URL as a static, center-cropped image; when the URL is null, the view's hierarchy and
 * controller are not touched.
 */
fun <T : SimpleDraweeView> T?.setStaticImgUri(url: String?) {
    this?.let { view ->
        if (url != null) {
            view.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
            // Requests go to Fresco's small image cache, and forcing a static image decodes only
            // the first frame of an animated source.
            val imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                .setImageDecodeOptions(
                    ImageDecodeOptionsBuilder().setForceStaticImage(true).build()
                )
                .build()
            // Passing the current controller lets Fresco reuse it for the new request instead of
            // always allocating a new one.
            view.controller = Fresco.getDraweeControllerBuilderSupplier()
                .get()
                .setOldController(view.controller)
                .setImageRequest(imageRequest)
                .build()
        }
    }
}

/**
 * Rounds all four corners by one dimension resource; a null radius falls back to
 * `feed_img_corner_radius`.
 */
fun <T : SimpleDraweeView> T?.setCorneredImgUri(
    url: String,
    @DimenRes radius: Int?
) {
    this?.let {
        it.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
        // The dimension is resolved in pixels from the application context's resources, not from
        // the view's context.
        it.hierarchy.setRoundingParams(
            RoundingParams.fromCornersRadius(
                sGetApplicationContext().resources.getDimension(
                    radius ?: R.dimen.feed_img_corner_radius
                )
            )
        )
        val imageRequest = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(url))
            .setCacheChoice(ImageRequest.CacheChoice.SMALL)
            .setImageDecodeOptions(
                ImageDecodeOptionsBuilder().setForceStaticImage(true).build()
            )
            .build()
        it.controller = Fresco.getDraweeControllerBuilderSupplier()
            .get()
            .setOldController(it.controller)
            .setImageRequest(imageRequest)
            .build()
    }
}

/**
 * Each corner takes its own dimension resource id, and each null falls back to
 * `feed_img_corner_radius` independently.
 */
fun <T : SimpleDraweeView> T?.setCorneredImgUri(
    url: String,
    @DimenRes left: Int?,
    @DimenRes leftBottom: Int?,
    @DimenRes right: Int?,
    @DimenRes rightBottom: Int?,
) {
    this?.let {
        it.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
        // Arguments are passed in the order left, right, rightBottom, leftBottom, which makes
        // `left` the top-left corner and `right` the top-right corner.
        it.hierarchy.setRoundingParams(
            RoundingParams.fromCornersRadii(
                sGetApplicationContext().resources.getDimension(
                    left ?: R.dimen.feed_img_corner_radius
                ),
                sGetApplicationContext().resources.getDimension(
                    right ?: R.dimen.feed_img_corner_radius
                ),
                sGetApplicationContext().resources.getDimension(
                    rightBottom ?: R.dimen.feed_img_corner_radius
                ),
                sGetApplicationContext().resources.getDimension(
                    leftBottom ?: R.dimen.feed_img_corner_radius
                )
            )
        )
        val imageRequest = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(url))
            .setCacheChoice(ImageRequest.CacheChoice.SMALL)
            .setImageDecodeOptions(
                ImageDecodeOptionsBuilder().setForceStaticImage(true).build()
            )
            .build()
        it.controller = Fresco.getDraweeControllerBuilderSupplier()
            .get()
            .setOldController(it.controller)
            .setImageRequest(imageRequest)
            .build()
    }
}

/**
 * `cornerType` works as bit flags: 1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right; only 1,
 * 2, 4, 8, 5 and 10 are handled. Any other value keeps the hierarchy's existing rounding. A null
 * radius means `feed_img_corner_radius` in pixels.
 */
fun <T : SimpleDraweeView> T?.setCorneredImgUri(
    url: String,
    cornerType: Int,
    radius: Float?
) {
    this?.let {
        it.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
        // Radii order: top-left, top-right, bottom-right, bottom-left
        when (cornerType) {
            1 -> {
                it.hierarchy.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        radius ?: sGetApplicationContext().resources.getDimension(
                            R.dimen.feed_img_corner_radius
                        ),
                        0f,
                        0f,
                        0f
                    )
                )
            }
            // 5 = 1 + 4, which rounds the top-left and bottom-left corners, giving a rounded left
            // edge.
            5 -> {
                it.hierarchy.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        radius ?: sGetApplicationContext().resources.getDimension(
                            R.dimen.feed_img_corner_radius
                        ),
                        0f,
                        0f,
                        radius ?: sGetApplicationContext().resources.getDimension(
                            R.dimen.feed_img_corner_radius
                        )
                    )
                )
            }
            // Only the top-right corner, the second radius argument, is rounded.
            2 -> {
                it.hierarchy.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        0f,
                        radius ?: sGetApplicationContext().resources.getDimension(
                            R.dimen.feed_img_corner_radius
                        ),
                        0f,
                        0f
                    )
                )
            }
            // Flag 4 is bottom-left, so the radius goes in the fourth argument.
            4 -> {
                it.hierarchy.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        0f,
                        0f,
                        0f,
                        radius ?: sGetApplicationContext().resources.getDimension(
                            R.dimen.feed_img_corner_radius
                        )
                    )
                )
            }
            // Flag 8 is bottom-right, so the radius goes in the third argument.
            8 -> {
                it.hierarchy.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        0f,
                        0f,
                        radius ?: sGetApplicationContext().resources.getDimension(
                            R.dimen.feed_img_corner_radius
                        ),
                        0f
                    )
                )
            }
            // 10 = 2 + 8, which rounds the top-right and bottom-right corners, giving a rounded
            // right edge.
            10 -> {
                it.hierarchy.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        0f, radius ?: sGetApplicationContext().resources.getDimension(
                            R.dimen.feed_img_corner_radius
                        ), radius ?: sGetApplicationContext().resources.getDimension(
                            R.dimen.feed_img_corner_radius
                        ), 0f
                    )
                )
            }
        }
        // This request is built whether or not a rounding case matched, so an unhandled
        // `cornerType` still loads the image.
        val imageRequest = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(url))
            .setCacheChoice(ImageRequest.CacheChoice.SMALL)
            .setImageDecodeOptions(
                ImageDecodeOptionsBuilder().setForceStaticImage(true).build()
            )
            .build()
        it.controller = Fresco.getDraweeControllerBuilderSupplier()
            .get()
            .setOldController(it.controller)
            .setImageRequest(imageRequest)
            .build()
    }
}

/**
 * Picks a background ring by `mediaLevel`, then by VIP status; a null context leaves the view
 * unchanged.
 */
fun <T : ImageView> T?.setPortraitBg(
    context: Context?,
    mediaLevel: Int? = 0,
    isVip: Boolean = false
) {
    this?.let { view ->
        context?.let { ctx ->
            when (mediaLevel) {
                // Level 1 wins over `isVip`; a null `mediaLevel` falls to the else branch.
                1 -> {
                    view.background =
                        ctx.resources.getDrawable(R.drawable.bg_feed_portrait_orange)
                }
                2 -> {
                    view.background =
                        ctx.resources.getDrawable(R.drawable.bg_feed_portrait_blue)
                }
                else -> {
                    if (isVip) {
                        view.background =
                            ctx.resources.getDrawable(R.drawable.bg_feed_portrait_green)
                    } else {
                        view.background =
                            ctx.resources.getDrawable(R.drawable.bg_feed_portrait_normal)
                    }
                }
            }
        }
    }
}

/**
 * Same mapping as the three-argument version, except that a tourist always gets the orange
 * background regardless of level or VIP status.
 */
fun <T : ImageView> T?.setPortraitBg(
    context: Context?,
    mediaLevel: Int? = 0,
    isVip: Boolean = false,
    isTouristType: Boolean
) {
    this?.let { view ->
        context?.let { ctx ->
            when {
                // Checked before `mediaLevel`, so `isTouristType = true` with level 2 still gives
                // orange, not blue.
                isTouristType -> {
                    view.background =
                        ctx.resources.getDrawable(R.drawable.bg_feed_portrait_orange)
                }
                else -> when (mediaLevel) {
                    1 -> {
                        view.background =
                            ctx.resources.getDrawable(R.drawable.bg_feed_portrait_orange)
                    }
                    2 -> {
                        view.background =
                            ctx.resources.getDrawable(R.drawable.bg_feed_portrait_blue)
                    }
                    else -> {
                        if (isVip) {
                            view.background =
                                ctx.resources.getDrawable(R.drawable.bg_feed_portrait_green)
                        } else {
                            view.background =
                                ctx.resources.getDrawable(R.drawable.bg_feed_portrait_normal)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Chooses one badge by priority: tourist, then media level 1, then media level 2, then VIP. When
 * none of these applies, the badge is hidden.
 */
fun <T : ImageView> T?.setAuthenticationIcon(
    context: Context?,
    mediaLevel: Int? = 0,
    isVip: Boolean? = false,
    isTourist: Boolean? = false,
    notCircle: Boolean = true,
) {
    this?.let { view ->
        context?.let { ctx ->
            view.visibility = View.VISIBLE
            // A `when` with no subject takes the first true branch. For example, `mediaLevel` 2
            // with `isVip` true shows the enterprise badge, and a null `isTourist` counts as not a
            // tourist.
            when {
                isTourist == true -> {
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            ctx,
                            com.dorrorel.basic.ui.R.drawable.ic_travel_master_logo
                        )
                    )
                }
                mediaLevel == 1 -> {
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            ctx,
                            if (notCircle) {
                                com.dorrorel.basic.ui.R.drawable.ic_self_media_personal_v10
                            } else {
                                com.dorrorel.basic.ui.R.drawable.ic_self_media_personal_v20
                            }
                        )
                    )
                }
                mediaLevel == 2 -> {
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            ctx,
                            if (notCircle) {
                                com.dorrorel.basic.ui.R.drawable.ic_self_media_enterprise_v10
                            } else {
                                com.dorrorel.basic.ui.R.drawable.ic_self_media_enterprise_v20
                            }
                        )
                    )
                }
                isVip == true -> {
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            ctx,
                            if (notCircle) {
                                com.dorrorel.basic.ui.R.drawable.ic_vip_user
                            } else {
                                com.dorrorel.basic.ui.R.drawable.ic_common_user_vip
                            }
                        )
                    )
                }
                else -> {
                    // Overrides the VISIBLE set above, so the view ends up hidden only when no
                    // badge applies.
                    view.visibility = View.GONE
                }
            }
        }
    }
}

/**
 * Returns drawable ids for the feed labels, in display order.
 */
fun getFeedShowLabel(entity: BaseFeedEntity): MutableList<Int>? {
    // A top entity gets only the top label, and its post fields are not examined.
    if (entity.isTop) return mutableListOf(R.drawable.ic_feed_label_top)
    val list = ArrayList<Int>()
    when (entity) {
        is PostEntity -> {
            // Adds at most one rank label: subType 2 gives essence, 6 gives recommend.
            when (entity.subType) {
                2 -> (list.add(R.drawable.ic_feed_label_essence))
                6 -> (list.add(R.drawable.ic_feed_label_recommend))
            }
            // Adds at most one type label after the rank label. For example, subType 2 with
            // special 3 gives [essence, ask].
            when (entity.special) {
                4 -> list.add(R.drawable.ic_feed_label_activity)
                3 -> list.add(R.drawable.ic_feed_label_ask)
                1 -> list.add(R.drawable.ic_feed_label_vote)
            }
            // A post with no matching fields returns an empty list, not null.
            return list
        }
    }
    // Null means the entity is neither top nor a PostEntity.
    return null
}

/**
 * Public form of the private background lookup, with the same special-to-drawable mapping and a
 * null result for unmapped values.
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

/**
 * Public form of the private text-color lookup; it returns a resolved color value, not a resource
 * id.
 */
fun getPostTypeColor(context: Context, special: Int): Int? {
    return when (special) {
        1 -> context.resources.getColor(R.color.color_text_post_vote)
        3 -> context.resources.getColor(R.color.color_text_post_qa)
        4 -> context.resources.getColor(R.color.color_text_post_activity)
        else -> null
    }
}

/**
 * Public form of the private label lookup; it returns null for any special value other than 1, 3
 * and 4.
 */
fun getPostTypeLabel(context: Context, special: Int): String? {
    return when (special) {
        1 -> context.getString(R.string.text_forum_type_vote)
        3 -> context.getString(R.string.text_forum_sort_qa)
        4 -> context.getString(R.string.text_forum_type_activity)
        else -> null
    }
}

// Plain-call forms of the view extensions above (callers write setTvCount(view, data) as well as
// view.setTvCount(data)); the JVM names differ so Java keeps calling the extension forms.
@JvmName("setTvCountOf")
fun setTvCount(view: TextView?, data: BaseFeedEntity?) = view.setTvCount(data)

/**
 * Raw-field form; it shares its JVM name with the entity form, and the two are told apart by their
 * parameter lists.
 */
@JvmName("setTvCountOf")
fun setTvCount(view: TextView?, browseCount: String?, copywriter: String?) = view.setTvCount(browseCount, copywriter)

/**
 * Forwards `showLeftText` as the extension's `showLabel`.
 */
@JvmName("setTvLabelOf")
fun setTvLabel(view: TextView?, showLeftText: Boolean, label: String?) = view.setTvLabel(showLeftText, label)

/**
 * Keeps the extension's rule that a non-null width must be an Int.
 */
@JvmName("setTvWholeOf")
fun setTvWhole(view: View?, width: Any?, text: CharSequence) = view.setTvWhole(width, text)

@JvmName("setStaticImgUriOf")
fun setStaticImgUri(view: SimpleDraweeView?, url: String?) = view.setStaticImgUri(url)

/**
 * The defaults match the extension's defaults, so omitting both arguments gives level 0 and not
 * VIP, which means the normal background.
 */
@JvmName("setPortraitBgOf")
fun setPortraitBg(view: ImageView?, context: Context?, mediaLevel: Int? = 0, isVip: Boolean = false) =
    view.setPortraitBg(context, mediaLevel, isVip)

/**
 * No defaults here, so every argument must be given; this keeps the call distinct from the
 * four-parameter overload.
 */
@JvmName("setPortraitBgOf")
fun setPortraitBg(view: ImageView?, context: Context?, mediaLevel: Int?, isVip: Boolean, isTouristType: Boolean) =
    view.setPortraitBg(context, mediaLevel, isVip, isTouristType)

/**
 * Forwards the arguments in order with the same defaults, so the badge priority is the same as in
 * the extension.
 */
@JvmName("setAuthenticationIconOf")
fun setAuthenticationIcon(
    view: ImageView?,
    context: Context?,
    mediaLevel: Int? = 0,
    isVip: Boolean? = false,
    isTourist: Boolean? = false,
    notCircle: Boolean = true
) = view.setAuthenticationIcon(context, mediaLevel, isVip, isTourist, notCircle)
