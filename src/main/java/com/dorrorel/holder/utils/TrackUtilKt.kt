package com.dorrorel.holder.utils

import com.dorrorel.holder.AdBigImageHolder
import com.dorrorel.holder.AdSingleImageHolder
import com.dorrorel.holder.AdThreeImagesHolder
import com.dorrorel.holder.AdXtvHolder
import com.dorrorel.holder.BigImageHolder
import com.dorrorel.holder.CarSeriesImagesHolder
import com.dorrorel.holder.DetailedCarHolder
import com.dorrorel.holder.FeedVideoHolder
import com.dorrorel.holder.RecommendLiveHolder
import com.dorrorel.holder.SelfMediaSingleImageHolder
import com.dorrorel.holder.SelfMediaThreeImageHolder
import com.dorrorel.holder.SingleImageHolder
import com.dorrorel.holder.ThreeImageHolder
import com.dorrorel.holder.XAttitudeHolder
import com.dorrorel.holder.XViewHolder
import com.dorrorel.holder.postholder.BigImagePostHolder
import com.dorrorel.holder.postholder.ImagesPostHolder
import com.dorrorel.holder.postholder.NoImagePostHolder
import com.dorrorel.holder.postholder.SingleImagePostHolder
import com.dorrorel.holder.postholder.VideoPostHolder

/**
 * Maps a holder to its tracking type label. The first matching branch wins, so a holder that is an
 * instance of several listed classes gets the earlier label. Null gives the fixed fallback string,
 * and any unlisted holder gives its fully qualified class name.
 */
internal fun getHolderTrackType(holder: Any?) = when (holder) {
    is NoImagePostHolder -> "Text"
    is SingleImageHolder -> "OneImage"
    is ThreeImageHolder -> "ThreeImages"
    is FeedVideoHolder -> "Video"
    is BigImageHolder -> "Bigmage"
    is XAttitudeHolder -> "XStance"
    is RecommendLiveHolder -> "Live"
    is CarSeriesImagesHolder -> "ThreeImages"
    is DetailedCarHolder -> "Bigmage"
    is SelfMediaSingleImageHolder -> "OneImage"
    is SelfMediaThreeImageHolder -> "ThreeImages"
    is AdBigImageHolder -> "Bigmage"
    is AdSingleImageHolder -> "OneImage"
    is AdThreeImagesHolder -> "ThreeImages"
    is AdXtvHolder -> "Video"
    is XViewHolder -> "XView"
    is BigImagePostHolder -> "Bigmage"
    is ImagesPostHolder -> "VariableImages"
    is NoImagePostHolder -> "Text"
    is SingleImagePostHolder -> "OneImage"
    is VideoPostHolder -> "Video"
    else -> holder?.javaClass?.name ?: "空"
}
