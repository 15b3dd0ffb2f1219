/*
 * Turns a view holder into a short text label by testing its runtime class; because of the
 * file-level JvmName, Java callers reach it as TrackUtilKt.getHolderTrackType. Several holders
 * share one label. A holder not listed yields its class name, and null yields a fixed fallback
 * string.
 */
@file:JvmName("TrackUtilKt")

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

// Branch order matters: the first matching holder type wins
fun getHolderTrackType(holder: Any?): String {
    // Generic ad holders are matched with star projections because type arguments are erased at
    // runtime. Labels are literal and shared: SingleImageHolder, SelfMediaSingleImageHolder,
    // AdSingleImageHolder and SingleImagePostHolder all give "OneImage", so the label alone cannot
    // name the holder.
    return when(holder) {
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
        is AdBigImageHolder<*> -> "Bigmage"
        is AdSingleImageHolder<*> -> "OneImage"
        is AdThreeImagesHolder<*> -> "ThreeImages"
        is AdXtvHolder<*> -> "Video"
        is XViewHolder -> "XView"
        is BigImagePostHolder -> "Bigmage"
        is ImagesPostHolder -> "VariableImages"
        is SingleImagePostHolder -> "OneImage"
        is VideoPostHolder -> "Video"
        else -> holder?.javaClass?.name ?: "空"
    }
}
