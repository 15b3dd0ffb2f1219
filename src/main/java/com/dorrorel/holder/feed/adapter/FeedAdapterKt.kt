@file:JvmName("FeedAdapterKt")

package com.dorrorel.holder.feed.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.dorrorel.data.entity.BaseFeedEntity

private var mMeasuredWidth: Int = 0
/**
 * Same values as the FOCUS_OBJECT and LABEL_OBJECT markers, and as ad types -2 and -3 in
 * BaseFeedsAdapter.
 */
const val LABEL_TYPE = -3
const val BANNER_TYPE = -2

/**
 * Top-level, so shared by every adapter; the last value set wins.
 */
internal var mLifecycleOwner: LifecycleOwner? = null
internal var mFm: FragmentManager? = null
/**
 * One marker instance shared by every adapter's data list.
 */
internal val FOCUS_OBJECT = BaseFeedEntity(-2)
internal val LABEL_OBJECT = BaseFeedEntity(-3)
