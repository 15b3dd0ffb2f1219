/*
 * Maps a feed entity's numeric type to a screen and reports whether the click was handled.
 * toFeedDetail switches on entity.type and opens targets through the helper's context, fragment
 * open methods or a Flutter page. Cooperation entities are first turned into a FixedPosListItem by
 * buildFixedPosLItem. False comes back for unmatched types, for type 16, and for type 6 with no
 * cooperation and an empty link. Most other branches return true even when the helper or its
 * context is null and nothing opens.
 */
package com.dorrorel.activity.util

import com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.askprice.askprice.AskPricePopFragment
import com.dorrorel.activity.ui.images.adspicture.AdsPicturesFragment
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toActivityDetail
import com.dorrorel.comp.navigator.groups.toArticleDetail
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.navigator.groups.toCarsDetail
import com.dorrorel.comp.navigator.groups.toLiveDetail
import com.dorrorel.comp.navigator.groups.toSelfMediaDetail
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.navigator.groups.toSharableWebView
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.navigator.groups.forum.toTravelPostDetail
import com.dorrorel.comp.navigator.groups.forum.toPostDetail
import com.dorrorel.comp.navigator.groups.images.navigateImagesWithComment
import com.dorrorel.comp.navigator.groups.images.navigateXViewImages
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.core.flutter.toFlutterPage
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity

/**
 * The receiver is nullable, and most branches use safe calls, so a null helper usually means a
 * silent no-op that still counts as handled.
 */
@Suppress("UNCHECKED_CAST", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
fun <T : BaseFeedEntity> ContextHelper?.toFeedDetail(entity: T): Boolean {
    when (entity.type) {
        2 -> {
            // The travel check applies only to a PostEntity. Any other type-2 entity goes to the
            // regular post detail.
            if (entity is PostEntity && entity.isTravelPost()) {
                this?.context?.toTravelPostDetail(entity.id)
            } else {
                this?.context?.toPostDetail(entity.id)
            }
            return true
        }

        // `.let` here is not `?.let`, so it runs on a null result too, and the branch returns true
        // whether or not navigation happened.
        1 -> this?.context?.toArticleDetail(entity.id).let { return true }

        3 -> this?.context?.navigateImagesWithComment(entity.id, null).let { return true }
        // With a null or empty link, an ad opens video detail and a non-ad opens the video list. A
        // non-empty link always opens in a web view.
        4 ->
            if (entity.link.let { it.isNullOrEmpty() }) {
                if (entity.isAd) {
                    this?.context.toVideoDetail(entity.id, entity.type, false)
                    return true
                } else {
                    XTVInfoVideoListFragment.open(this, entity.id)
                    return true
                }
            } else {
                this?.context.toWebView(entity.link)
                return true
            }

        6 -> {
            // A non-zero cooperationType takes precedence over the link and ad checks. For
            // example, cooperationType 5 with an empty link still returns true through the
            // fixed-position path.
            if (0 != entity.cooperationType) {
                this.toFixedPosExtention(buildFixedPosLItem(entity))
                return true
            }

            // This is reached only with cooperationType 0, and an empty link here means the click
            // is not handled.
            if (entity.link.isNullOrEmpty()) return false

            // An ad with adType 7 opens pictures by adid instead of by link. A null helper skips
            // the open but still returns true.
            if (entity.isAd && entity.adType == 7) {
                if (this != null) {
                    AdsPicturesFragment.open(this, entity.adid)
                }
                return true
            }

            when {
                // The sharable web view needs both shareImage and shareLink to be non-empty.
                // Otherwise the plain web view is used.
                entity.shareImage.isNotEmpty()
                        && entity.shareLink.isNotEmpty() ->
                    this?.context.toSharableWebView(
                            entity.link, entity.title,
                            entity.shareImage, entity.shareLink)
                else -> this?.context.toWebView(entity.link)
            }

            return true
        }

        // The nullable helper is passed straight to open.
        9 ->
            ArticleXAttitudeDetailFragment.open(this, entity.id).let { return true }

        11 -> {
            // The topic screen takes the id as a string.
            TopicHomeFragment.open(this, entity.id.toString())
            return true
        }

        12 ->
            this?.context?.toCarSeriesInfo(entity.id, entity.title).let { return true }

        14 ->
            this?.context?.toLiveDetail(entity.id.toInt()).let { return true }

        15 -> {
            this?.context?.toCarsDetail(entity.id, entity.title)
            return true
        }
        // Type 16 is explicitly reported as unhandled, the same as an unknown type.
        16 -> {
            return false
        }
        17 -> {
            this?.context.toSelfMediaDetail(entity.id)
            return true
        }
        18 -> {
            this?.context?.navigateXViewImages(entity.id, null).let { return true }
        }
        19 -> {
            this?.context.toVideoDetail(entity.id, entity.type, false)
            return true
        }
        21 -> {
            // A null helper or a non-ShortVideoEntity is consumed without navigating.
            if (null == this || entity !is ShortVideoEntity) return true
            ShortVideoDetailsFragment.open(this, entity.tvLink, entity.id.toInt()).let { return true }
        }
        23 -> {
            // Unlike the other branches, this one throws NullPointerException when the helper is
            // null.
            AskPricePopFragment.open(this!!, entity.adid, 1).let { return true }
        }
        // This branch does not use the helper at all. An empty link is consumed without opening
        // anything.
        1058 -> {
            if (entity.link.isNotEmpty()) {
                toFlutterPage("parseContainerPage", AssembleMapUtil.get().init().add("link", entity.link).build())
            }
            return true
        }

        // Types 34, 35 and 36 pass the id converted with toInt.
        34 -> {
            this?.context.toImgsDetails(entity.id.toInt())
            return true
        }
        35 -> {
            this?.context.toVideoDetails(entity.id.toInt())
            return true
        }
        36 -> {
            this?.context.toActivityDetail(entity.id.toInt())
            return true
        }
    }

    // Any type not matched above is reported as unhandled.
    return false
}

/**
 * Builds the item handed to the fixed-position navigation: a constant 3, then the entity's
 * cooperationType, title and link, in that order.
 */
@Suppress("UNCHECKED_CAST")
fun buildFixedPosLItem(entity: BaseFeedEntity) = FixedPosListItem(
        3,
        entity.cooperationType,
        entity.title,
        entity.link)

/**
 * Plain-call form: toFeedDetail(helper, entity).
 */
@JvmName("toFeedDetailOf")
fun <T : BaseFeedEntity> toFeedDetail(helper: ContextHelper?, entity: T): Boolean = helper.toFeedDetail(entity)
