/*
 * Opens the live detail route through ARouter, passing the live id as an int extra under live_id.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

private const val GROUP = "/live"

const val LIVE_DETAIL_PATH = "${GROUP}/liveDetail"

const val KEY_LIVE_DETAIL_ID = "live_id"

fun Context?.toLiveDetail(liveId: Int) {
    ARouter.getInstance()
        .build(LIVE_DETAIL_PATH)
        .withInt(KEY_LIVE_DETAIL_ID, liveId)
        .navigation(this)
}
