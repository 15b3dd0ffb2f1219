/*
 * Opens the image-and-text detail screen at IMGS_DETAILS with the tId extra, either with the
 * request code IMGTXTREQUESTCODE or with none. Both variants pass flag 0x2 to the shared navigate
 * helper.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.navigate

private const val GROUP = "/videos"
const val IMGS_DETAILS = "$GROUP/Imgs_details"
const val IMGTXTREQUESTCODE = 0x3e9
const val IMGTXTRESPONSECODE = 0x3ea

/**
 * 图文详情
 * @param tid 详情id
 */
fun Context?.toImgsDetails(tid: Int) {
    ARouter.getInstance().build(IMGS_DETAILS)
            .withInt("tId", tid)
            .navigate(this, requestCode = IMGTXTREQUESTCODE, flag = 0x2)
}

/**
 * 图文详情
 * @param tid 详情id
 */
fun Context?.toImgsDetailsNoCode(tid: Int) {
    // Same postcard as toImgsDetails, only without a request code.
    ARouter.getInstance().build(IMGS_DETAILS)
            .withInt("tId", tid)
            .navigate(this, flag = 0x2)
}
