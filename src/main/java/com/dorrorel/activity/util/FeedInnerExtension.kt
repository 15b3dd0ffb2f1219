/*
 * Handles clicks on parts inside a feed item. The type argument selects the clicked part, data is
 * the feed entity, and args carries extra payloads for some types. Most branches record a
 * trackFeedClick event along with navigating. Every matched type returns true, even when nothing
 * opens, and unmatched types return false. Type 42 hands the entity itself to toFeedDetail.
 */
package com.dorrorel.activity.util

import android.view.View
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.camping.list.CampingEntity
import com.dorrorel.activity.ui.cars.CarImageGalleryFragment
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.toSelfMediaVideo
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.data.entity.ArticleSeries
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity

/**
 * args is positional and depends on the type: type 3 expects an ArticleSeries at index 0, type 8 a
 * String at index 0, and type 9 a String at index 0 and an ArrayList<String> at index 1. A wrong
 * type there throws ClassCastException.
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
fun <T : BaseFeedEntity> ContextHelper.feedInnerClick(
        type: Int,
        view: View?,
        position: Int,
        data: T?,
        vararg args: Any?): Boolean {
    when (type) {
        //车系图集
        3 -> {
            // The click is tracked before args is checked, so it is logged even when no gallery
            // opens. Whenever args is non-empty, data must be non-null because of the `!!` below.
            trackFeedClick(view, 7, position, false, data)
            if (args.isNotEmpty()) {
                val series = args[0] as ArticleSeries
                CarImageGalleryFragment.open(
                        this,
                        data!!.id,
                        series.imgId,
                        series.carId,
                        series.carColor,
                        series.categoryId)
            }
            return true
        }
        //视频
        4 -> {
            if (null != data) {
                // The nested dispatch uses the entity's own type. Type 2 opens the Xbb list,
                // passing the whole entity for a CampingEntity and only the id otherwise. Type 4
                // opens the XTV list, and any other type opens the self-media video.
                when (data.type) {
                    2 ->
                        if (data is CampingEntity) XbbVideoListFragment.open(this, data)
                        else XbbVideoListFragment.open(this, data.id)
                    4 -> XTVInfoVideoListFragment.open(this, data.id)
                    else -> this.context.toSelfMediaVideo(data.id)
                }
                // Tracking runs after navigation and passes the entity's fields one by one.
                trackFeedClick(view, 6, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
            }
            return true
        }
        //车友头像
        18 -> {
            if (data != null) {
                trackFeedClick(view, 3, position, false, data)
                // The uid is passed to the personal page as a string.
                this.context.personalPage(data.uid.toString(),
                        data.userName)
            }
            return true
        }
        //车友图集
        8 -> {
            // This needs both data and at least one arg. Otherwise the click is consumed silently.
            if (data != null && args.isNotEmpty()) {
                trackFeedClick(view, 7, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                (args[0] as String).let { art ->
                    AuthorImagesFragment.open(this, data.id, data.uid.toLong(), art, 10)
                }
            }
            return true
        }
        //车友图集，xviewpics
        9 -> {
            // At least two args are required, while data is optional and used only for tracking.
            if (args.size > 1) {
                if (data != null) {
                    trackFeedClick(view, 7, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                }
                // The order is reversed from the call: index 1 holds the image list and index 0
                // the string.
                args[1].let { imgs ->
                    args[0].let { arts ->
                        AuthorImagesFragment.open(this, (imgs as ArrayList<String>), arts as String)
                    }
                }
            }
            return true
        }
        //视频详情
        27 -> {
            if (data != null) {
                // Navigation happens before tracking.
                this.context.toVideoDetail(data.id, data.type, false)
                trackFeedClick(view, 6, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
            }
            return true
        }
        //短视频
        31 -> {
            // The `is` check already excludes null, and this branch records no tracking event.
            if (data != null && data is ShortVideoEntity)
                ShortVideoDetailsFragment.open(this, data.tvLink, data.id.toInt())
            return true
        }
        //车系信息
        41 -> {
            // A seriesId of 0 counts as having no series, so nothing opens but true is still
            // returned.
            if (data != null && data.seriesId != 0L)
                this.context.toCarSeriesInfo(data.seriesId, data.seriesName)
            return true
        }
        //详情
        42 -> {
            if (data != null)
                // The result of toFeedDetail is discarded, so this returns true even for types
                // toFeedDetail rejects, such as 16.
                toFeedDetail(data)
            return true
        }
    }

    // Types not listed above are left to the caller.
    return false
}
