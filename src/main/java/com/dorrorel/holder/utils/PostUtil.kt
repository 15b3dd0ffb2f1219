/*
 * Prepares feed entities for a list and binds the shared bottom info bar of post and self-media
 * items. Two convertPostType functions set each entity's itemType from its operating flag, its ad
 * flag, its post traits or its short-video class. The fillPostBottom and fillSelfBottom pairs find
 * the bar's child views by id inside the given bottom view. They then fill in the name, portrait,
 * author icon and a three-part info line. Each fill function colors the text by whether
 * FootprintManager contains the item, and sends portrait and name clicks to the listener with code
 * 18 and the caller's position.
 */
package com.dorrorel.holder.utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.listener.BaseFeedListener

/**
 * Changes each entity in place and returns nothing; a null list does nothing. The when takes the
 * first matching branch, so isOperating outranks isAd, and both outrank the entity's class: an
 * operating PostEntity still gets -2. An entity that matches no branch keeps the itemType it
 * already had.
 */
fun convertPostType(data: List<BaseFeedEntity>?) {

    data?.forEach {
        when {
            it.isOperating -> it.itemType = -2

            // For ads, type 4 is checked before the image count, and exactly three images is
            // checked before isBigPic. For example, an ad with four images and isBigPic set gets
            // -1, while one with three images gets -3.
            it.isAd -> when {
                it.type == 4 -> it.itemType = -4
                it.imageUrlList != null && it.imageUrlList!!.size == 3 -> it.itemType = -3
                it.isBigPic -> it.itemType = -1
                else -> it.itemType = -2
            }

            // A post with no images gets 14 even if isBigPic or special is set. Otherwise isBigPic
            // gives 17, special 9 gives 13 and special 11 gives 16, and only then does the image
            // count decide. Example: two images, not big, special 0 gives 15; five images gives 9.
            it is PostEntity -> {
                when {
                    it.imageUrlList.isNullOrEmpty() -> it.itemType = 14
                    it.isBigPic -> it.itemType = 17
                    it.special == 9 -> it.itemType = 13
                    it.special == 11 -> it.itemType = 16
                    (it.imageUrlList?.size ?: 0) >= 3 -> it.itemType = 9
                    else -> it.itemType = 15
                }

            }

            it is ShortVideoEntity -> {
                it.itemType = 64
            }
        }
    }
}

/**
 * Returns without touching any view when data is not a PostEntity. bottom must contain the six ids
 * looked up below; if one is missing, the first call made on that view throws.
 */
fun fillPostBottom(context: Context,
                   bottom: View,
                   data: BaseFeedEntity,
                   pos: Int,
                   listener: BaseFeedListener<BaseFeedEntity>?,
                   isShowTime: Boolean = true) {
    if (data !is PostEntity) return
    val tvName = bottom.findViewById<TextView>(R.id.tv_name)
    val sdvPortrait = bottom.findViewById<SimpleDraweeView>(R.id.sdv_portrait)
    val sdvIcon = bottom.findViewById<ImageView>(R.id.sdv_icon)
    val tvStart = bottom.findViewById<TextView>(R.id.tv_info_start)
    val tvMid = bottom.findViewById<TextView>(R.id.tv_info_mid)
    val tvEnd = bottom.findViewById<TextView>(R.id.tv_info_end)

    // Both branches set all four text colors, so a recycled view does not keep the color chosen
    // for a previous item.
    if (FootprintManager.contains(data.type, data.id)) {
        tvName.setTextColor(ThemeUtil.getColor(context, R.color.color_bg_already_read))
        tvStart.setTextColor(ThemeUtil.getColor(context, R.color.color_bg_already_read))
        tvMid.setTextColor(ThemeUtil.getColor(context, R.color.color_bg_already_read))
        tvEnd.setTextColor(ThemeUtil.getColor(context, R.color.color_bg_already_read))
    } else {
        tvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
        tvStart.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
        tvMid.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
        tvEnd.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
    }

    sdvPortrait.setStaticImgUri(data.headPortrait)
    sdvPortrait.setPortraitBg(context, data.mediaType, data.isVip)
    tvName.text = data.userName

    // Portrait and name report the same code 18 with the caller's position, so the listener can
    // tell them apart only through the View argument.
    sdvPortrait.setOnClickListener {
        listener?.onItemInnerClick(18, it, pos, data)
    }
    tvName.setOnClickListener {
        listener?.onItemInnerClick(18, it, pos, data)
    }
    sdvIcon.setAuthenticationIcon(context, data.mediaType, data.isVip)

    // "-1" is treated like an empty count, and in that case the start text is cleared.
    if (data.browseCount.isNotEmpty() && data.browseCount != "-1") {
        tvStart.text = "${data.browseCount}${data.copywriter}"
    } else tvStart.text = ""

    // tvMid is GONE, taking no space, when all three names are empty. Otherwise it shows only the
    // first non-empty one of forumName, topicName and seriesName, prefixed with " · " only when
    // tvStart has text. Example: browseCount "-1", forumName "A", topicName "B" gives tvMid "A".
    if (data.forumName.isEmpty() && data.topicName.isEmpty() && data.seriesName.isEmpty()) {
        tvMid.visibility = View.GONE
    } else {
        val sb = StringBuilder()
        if (tvStart.text.isNotEmpty()) sb.append(" · ")

        when {
            data.forumName.isNotEmpty() -> sb.append(data.forumName)
            data.topicName.isNotEmpty() -> sb.append(data.topicName)
            data.seriesName.isNotEmpty() -> sb.append(data.seriesName)
        }
        tvMid.text = sb.toString()
        tvMid.visibility = View.VISIBLE
    }

    // tvEnd gets " · " when either earlier text is non-empty, so separators appear only between
    // parts that are shown. Example: browseCount "12", forumName "A", putTime "T" gives "12" plus
    // copywriter, then " · A", then " · T". A hidden time leaves tvEnd INVISIBLE, which keeps its
    // layout space, unlike the GONE used for tvMid.
    if (isShowTime && data.putTime.isNotEmpty()) {
        val sb = StringBuilder()
        if (tvStart.text.isNotEmpty() || tvMid.text.isNotEmpty()) sb.append(" · ")

        tvEnd.text = sb.append(data.putTime).toString()
        tvEnd.visibility = View.VISIBLE
    } else {
        tvEnd.text = ""
        tvEnd.visibility = View.INVISIBLE
    }
}

/**
 * Binds SelfMediaEntity the way fillPostBottom binds posts, with these differences. The divider is
 * hidden and VIP is always passed as false to the portrait background and author icon. tvMid is
 * always GONE, so the info line shows only the count and the time.
 */
fun fillSelfBottom(context: Context,
                   bottom: View,
                   data: BaseFeedEntity,
                   pos: Int,
                   listener: BaseFeedListener<BaseFeedEntity>?,
                   isShowTime: Boolean = true) {
    if (data !is SelfMediaEntity) return
    val tvName = bottom.findViewById<TextView>(R.id.tv_name)
    val sdvPortrait = bottom.findViewById<SimpleDraweeView>(R.id.sdv_portrait)
    val sdvIcon = bottom.findViewById<ImageView>(R.id.sdv_icon)
    val tvStart = bottom.findViewById<TextView>(R.id.tv_info_start)
    val tvMid = bottom.findViewById<TextView>(R.id.tv_info_mid)
    val tvEnd = bottom.findViewById<TextView>(R.id.tv_info_end)
    // bottom must also hold a divider; the post binders in this file never touch it.
    val divider = bottom.findViewById<View>(R.id.divider)
    divider.visibility = View.GONE

    if (FootprintManager.contains(data.type, data.id)) {
        tvName.setTextColor(ThemeUtil.getColor(context, R.color.color_bg_already_read))
        tvStart.setTextColor(ThemeUtil.getColor(context, R.color.color_bg_already_read))
        tvMid.setTextColor(ThemeUtil.getColor(context, R.color.color_bg_already_read))
        tvEnd.setTextColor(ThemeUtil.getColor(context, R.color.color_bg_already_read))
    } else {
        tvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
        tvStart.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
        tvMid.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
        tvEnd.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
    }

    sdvPortrait.setStaticImgUri(data.headPortrait)
    sdvPortrait.setPortraitBg(context, data.mediaType, false)
    tvName.text = data.userName

    sdvPortrait.setOnClickListener {
        listener?.onItemInnerClick(18, it, pos, data)
    }
    tvName.setOnClickListener {
        listener?.onItemInnerClick(18, it, pos, data)
    }
    sdvIcon.setAuthenticationIcon(context, data.mediaType, false)

    if (data.browseCount.isNotEmpty() && data.browseCount != "-1") {
        tvStart.text = "${data.browseCount}${data.copywriter}"
    } else tvStart.text = ""

    tvMid.visibility = View.GONE
    if (isShowTime && data.putTime.isNotEmpty()) {
        val sb = StringBuilder()
        if (tvStart.text.isNotEmpty() || tvMid.text.isNotEmpty()) sb.append(" · ")

        tvEnd.text = sb.append(data.putTime).toString()
        tvEnd.visibility = View.VISIBLE
    } else {
        tvEnd.text = ""
        tvEnd.visibility = View.INVISIBLE
    }
}

/**
 * Receiver form of convertPostType with the same branch order and item types. The JvmName is
 * needed because both versions compile to a static method taking one List, which would clash on
 * the JVM. Here imageUrlList?.size == 3 is false for a null list, and 3..Int.MAX_VALUE means three
 * or more images.
 */
@JvmName("convertPostTypeOf")
fun List<BaseFeedEntity>?.convertPostType() {
    this?.forEach {
        when {
            it.isOperating -> it.itemType = -2
            it.isAd -> {
                when {
                    it.type == 4 -> it.itemType = -4
                    it.imageUrlList?.size == 3 -> it.itemType = -3
                    it.isBigPic -> it.itemType = -1
                    else -> it.itemType = -2
                }
            }
            it is PostEntity -> {
                when {
                    it.imageUrlList.isNullOrEmpty() -> it.itemType = 14
                    it.isBigPic -> it.itemType = 17
                    it.special == 9 -> it.itemType = 13
                    it.special == 11 -> it.itemType = 16
                    else -> when ((it.imageUrlList?.size ?: 0)) {
                        in 3..Int.MAX_VALUE -> it.itemType = 9
                        else -> it.itemType = 15
                    }
                }
            }
            it is ShortVideoEntity -> {
                it.itemType = 64
            }
        }
    }
}

/**
 * Same binding as the fillPostBottom above, but for a listener typed
 * BaseFeedListener<BaseFeedEntity?>. After type erasure both overloads would share a JVM
 * signature, hence the separate JvmName. buildString gives the same text as the StringBuilder
 * version.
 */
@JvmName("fillPostBottomOf")
fun fillPostBottom(context: Context, bottom: View, data: BaseFeedEntity, position: Int, listener: BaseFeedListener<BaseFeedEntity?>?, isShowTime: Boolean = true) {
    if (data !is PostEntity) return

    val tvName = bottom.findViewById<TextView>(R.id.tv_name)
    val sdvPortrait = bottom.findViewById<SimpleDraweeView>(R.id.sdv_portrait)
    val sdvAuthentic = bottom.findViewById<ImageView>(R.id.sdv_icon)
    val tvStart = bottom.findViewById<TextView>(R.id.tv_info_start)
    val tvMid = bottom.findViewById<TextView>(R.id.tv_info_mid)
    val tvEnd = bottom.findViewById<TextView>(R.id.tv_info_end)

    // Items already in the footprint history are shown in the "already read" color
    if (FootprintManager.contains(data.type, data.id)) {
        tvName.setTextColor(ThemeUtil.getColor(context, R.color.color_bg_already_read))
        tvStart.setTextColor(ThemeUtil.getColor(context, R.color.color_bg_already_read))
        tvMid.setTextColor(ThemeUtil.getColor(context, R.color.color_bg_already_read))
        tvEnd.setTextColor(ThemeUtil.getColor(context, R.color.color_bg_already_read))
    } else {
        tvName.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_primary, R.color.color_text_primary))
        tvStart.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_primary, R.color.color_text_primary))
        tvMid.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_primary, R.color.color_text_primary))
        tvEnd.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_primary, R.color.color_text_primary))
    }

    sdvPortrait.setStaticImgUri(data.headPortrait)
    sdvPortrait.setPortraitBg(context, data.mediaType, data.isVip)
    tvName.text = data.userName

    sdvPortrait.setOnClickListener {
        listener?.onItemInnerClick(18, it, position, data)
    }

    tvName.setOnClickListener {
        listener?.onItemInnerClick(18, it, position, data)
    }
    sdvAuthentic.setAuthenticationIcon(context,data.mediaType,data.isVip)
    // A browse count of "-1" is treated like an empty one; in both cases tvStart's text is
    // cleared here.
    if (data.browseCount.isNotEmpty() && data.browseCount != "-1") {
        tvStart.text = "${data.browseCount}${data.copywriter}"
    } else tvStart.text = ""

    // This condition is the negation of the earlier all-empty check, so visibility follows the
    // same rule. Example: forumName empty, topicName "B", seriesName "C" shows "B".
    if (data.forumName.isNotEmpty() || data.topicName.isNotEmpty() || data.seriesName.isNotEmpty()) {
        tvMid.text = buildString {
            if (tvStart.text.isNotEmpty()) append(" · ")
            when {
                data.forumName.isNotEmpty() -> append(data.forumName)
                data.topicName.isNotEmpty() -> append(data.topicName)
                data.seriesName.isNotEmpty() -> append(data.seriesName)
            }
        }
        tvMid.visibility = View.VISIBLE
    } else tvMid.visibility = View.GONE

    // isShowTime defaults to true; passing false leaves the bar without a time part even when
    // putTime is set.
    if (isShowTime && data.putTime.isNotEmpty()) {
        tvEnd.text = buildString {
            if (tvStart.text.isNotEmpty() || tvMid.text.isNotEmpty()) {
                append(" · ")
            }
            append(data.putTime)
        }
        tvEnd.visibility = View.VISIBLE
    } else {
        tvEnd.text = ""
        tvEnd.visibility = View.INVISIBLE
    }
}

/**
 * Self-media version of the overload above; it differs from fillSelfBottom only in the listener's
 * nullable type argument and the JvmName. As there, the divider is hidden and tvMid is forced to
 * GONE.
 */
@JvmName("fillSelfBottomOf")
fun fillSelfBottom(context: Context, bottom: View, data: BaseFeedEntity, position: Int, listener: BaseFeedListener<BaseFeedEntity?>?, isShowTime: Boolean = true) {
    if (data !is SelfMediaEntity) return

    val tvName = bottom.findViewById<TextView>(R.id.tv_name)
    val sdvPortrait = bottom.findViewById<SimpleDraweeView>(R.id.sdv_portrait)
    val sdvAuthentic = bottom.findViewById<ImageView>(R.id.sdv_icon)
    val tvStart = bottom.findViewById<TextView>(R.id.tv_info_start)
    val tvMid = bottom.findViewById<TextView>(R.id.tv_info_mid)
    val tvEnd = bottom.findViewById<TextView>(R.id.tv_info_end)
    val divider = bottom.findViewById<View>(R.id.divider)

    divider.visibility = View.GONE
    // Items already in the footprint history are shown in the "already read" color
    if (FootprintManager.contains(data.type, data.id)) {
        tvName.setTextColor(ThemeUtil.getColor(context, R.color.color_bg_already_read))
        tvStart.setTextColor(ThemeUtil.getColor(context, R.color.color_bg_already_read))
        tvMid.setTextColor(ThemeUtil.getColor(context, R.color.color_bg_already_read))
        tvEnd.setTextColor(ThemeUtil.getColor(context, R.color.color_bg_already_read))
    } else {
        tvName.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_primary, R.color.color_text_primary))
        tvStart.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_primary, R.color.color_text_primary))
        tvMid.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_primary, R.color.color_text_primary))
        tvEnd.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_primary, R.color.color_text_primary))
    }

    sdvPortrait.setStaticImgUri(data.headPortrait)
    sdvPortrait.setPortraitBg(context, data.mediaType, false)

    tvName.text = data.userName

    sdvPortrait.setOnClickListener {
        listener?.onItemInnerClick(18, it, position, data)
    }
    tvName.setOnClickListener {
        listener?.onItemInnerClick(18, it, position, data)
    }
    sdvAuthentic.setAuthenticationIcon(context,data.mediaType,false)
    if (data.browseCount.isNotEmpty() && data.browseCount != "-1") {
        tvStart.text = "${data.browseCount}${data.copywriter}"
    } else tvStart.text = ""
    tvMid.visibility = View.GONE

    if (isShowTime && data.putTime.isNotEmpty()) {
        tvEnd.text = buildString {
            if (tvStart.text.isNotEmpty() || tvMid.text.isNotEmpty()) {
                append(" · ")
            }
            append(data.putTime)
        }
        tvEnd.visibility = View.VISIBLE
    } else {
        tvEnd.text = ""
        tvEnd.visibility = View.INVISIBLE
    }
}
