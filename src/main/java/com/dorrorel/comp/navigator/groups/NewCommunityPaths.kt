/*
 * Declares the /newCommunity route paths and one Context extension per screen. Each extension
 * builds an ARouter postcard, adds its arguments and hands it to the shared navigate helper with 2
 * as the last argument. Some put arguments straight on the postcard; others wrap them in a Bundle
 * stored under the key data.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.navigate

private const val GROUP = "/newCommunity"
const val CREATE_COLLECTION = "${GROUP}/create_collection"
const val COLLECTION_DETAIL = "${GROUP}/collection_detail"
const val CONTACTS = "${GROUP}/contacts"
const val I_WALLET = "${GROUP}/i_wallet"
const val SUBJECT_DETAIL = "${GROUP}/subject_detail"
const val ACTIVITY_DETAIL = "${GROUP}/activity_detail"

fun Context?.createCollection() {
    ARouter.getInstance()
        .build(CREATE_COLLECTION)
        .navigate(this, 2)
}

fun Context?.toCollectionDetail(id: Long) {
    ARouter.getInstance()
        .build(COLLECTION_DETAIL)
        .withLong("id", id)
        .navigate(this, 2)
}

fun Context?.toNewCommunityIWallet(url:String) {
    ARouter.getInstance()
        .build(I_WALLET)
        .withString("url", url)
        .navigate(this, 2)
}

fun Context?.toNewCommunityContacts(uid:Long , uname:String , position:Int) {
    ARouter.getInstance()
        .build(CONTACTS)
            .withLong("uid", uid)
            .withString("uname", uname)
            .withInt("position", position)
            .navigate(this, 2)
}

fun Context?.toSubjectDetail(tid:Int) {
    // The tid is nested inside the bundle, so the receiver must first read the data bundle and
    // then read tid from it, not from a top-level extra.
    var bundle = Bundle().apply {
        putInt("tid", tid)
    }
    ARouter.getInstance()
        .build(SUBJECT_DETAIL)
        .withBundle("data", bundle)
        .navigate(this, 2)
}


fun Context?.toActivityDetail(acid:Int) {
    var bundle = Bundle().apply {
        putInt("acid", acid)
    }
    // Unlike the other extensions in this file, this one calls the three-argument navigate
    // overload, with null in the middle.
    ARouter.getInstance()
        .build(ACTIVITY_DETAIL)
        .withBundle("data", bundle)
        .navigate(this, null, 2)
}
