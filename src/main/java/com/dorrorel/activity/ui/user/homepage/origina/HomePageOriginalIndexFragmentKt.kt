package com.dorrorel.activity.ui.user.homepage.origina

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.dorrorel.comp.views.FurtherActionView

/**
 * Stores state in top-level vars shared by all instances, so each call overwrites it for every
 * instance. A null index becomes 0, which opens the all-original tab.
 */
fun HomePageOriginalIndexNewInstance(uId: Int, mediaUser: Boolean, favMenu: FurtherActionView, index: Int?): HomePageOriginalIndexFragment {
    mUid = uId
    isMediaUser = mediaUser
    mFavMenu = favMenu
    mIndex = index ?: 0
    return HomePageOriginalIndexFragment()
}

//数据类型   1-全部、2-自媒体、3-视频、4-短视频
const val TYPE_ALL_ORIGINAL = 1
const val TYPE_SELF_MEDIAL = 2
const val TYPE_VIDEO = 3
const val TYPE_SHORT_VIDEO = 4

/**
 * Global; read by list fragments when they are created.
 */
var mType = TYPE_ALL_ORIGINAL
const val TAG_ALL_ORIGINAL = "all_original"
const val TAG_SELF_MEDIA = "self_media"
const val TAG_VIDEO = "video"
const val TAG_SHORT_VIDEO = "short_video"
var mCl: CoordinatorLayout? = null
var mFavMenu: FurtherActionView? = null
var mUid = 0
var isMediaUser = false
var mIndex = 1
