/*
 * Declares route paths under /newCommunity and a Context extension for each screen that opens it
 * through ARouter. Most extensions only build the path and pass it to the shared navigate helper
 * with 2. The few that carry arguments put them into a Bundle stored under the key data, so
 * receivers read that bundle rather than top-level extras. Destinations match on the path strings,
 * so renaming a constant is harmless but changing its value breaks the match.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.navigate
import com.dorrorel.data.entity.NewCommentList

/**
 * This is private, so it repeats the /newCommunity prefix from NewCommunityPaths.kt rather than
 * sharing it; editing one copy leaves the other unchanged.
 */
private const val GROUP = "/newCommunity"

const val PUBLISH_MESSAGE_ZAN = "${GROUP}/publish_message_zan"

const val PUBLISH_MESSAGE_PINL = "$GROUP/publish_message_pinl"

const val PUBLISH_MESSAGE_GUANZ = "$GROUP/publish_message_guanz"

const val PUBLISH_MESSAGE_REWARD = "$GROUP/publish_message_reward"

const val PUBLISH_MESSAGE_CONT_LIST = "$GROUP/publish_message_cont_list"

const val PUBLISH_PERSONAL_CREATOT = "$GROUP/personal_creatot"

const val PUBLISH_CREATOR_TASK = "$GROUP/personal_creator_task"

/**
 * NORTH and PLAN share the personal_creatot_ prefix but are separate routes, each opened by its
 * own extension below.
 */
const val PUBLISH_CREATOE_NORTH= "$GROUP/personal_creatot_north"

const val PUBLISH_CREATOE_PLAN= "$GROUP/personal_creatot_plan"

const val PUBLISH_PERSONAL_TASK = "$GROUP/personal_task"

const val PUBLISH_PERSONAL_SETTING = "$GROUP/personal_setting"

const val PUBLISH_PERSONAL_SETTING_PRIVACY = "$GROUP/personal_setting_privacy"

const val PUBLISH_PERSONAL_SETTING_PRIVACY_ZT= "$GROUP/personal_setting_privacy_zt"

const val PUBLISH_PERSONAL_SETTING_BLACK_LIST= "$GROUP/personal_setting_black_list"

const val PUBLISH_PERSONAL_SETTING_UNIVERSAL = "$GROUP/personal_setting_universal"

const val PUBLISH_PERSONAL_SETTING_COLLECT = "$GROUP/personal_setting_collect"

const val PUBLISH_PERSONAL_SETTING_MESSAGE_HF = "$GROUP/personal_message_hf"

const val PUBLISH_CREATOE_HJ = "$GROUP/personal_creatot_hj"

/**
 * ADD_HJ is a separate route from HJ, and unlike toNewPersonalCreatotHj, its extension sends no
 * bundle.
 */
const val PUBLISH_CREATOE_ADD_HJ = "$GROUP/personal_creatot_add_hj"

const val CREATOR_COMMENT = "$GROUP/comment"

const val CREATOR_DETAIL_COMMENT = "$GROUP/comment_detail"

const val CREATOR_RIGHTS = "$GROUP/creator_rights"

const val DATA_CENTER = "$GROUP/data_center"

const val ACTIVITY_CORE = "$GROUP/activity_code"

const val MESSAGE_OTHER = "$GROUP/messaeg_other"

/**
 * The argument-free extensions like this one differ only in the path they build; each passes it on
 * with 2.
 */
fun Context?.toNewZanPublishMessage() {
    ARouter.getInstance()
        .build(PUBLISH_MESSAGE_ZAN)
        .navigate(this, 2)
}

fun Context?.toNewMessageOther() {
    ARouter.getInstance()
        .build(MESSAGE_OTHER)
        .navigate(this, 2)
}


fun Context?.toNewCreatTask() {
    ARouter.getInstance()
        .build(PUBLISH_CREATOR_TASK)
        .navigate(this, 2)
}

fun Context?.toNewPinlPublishMessage() {
    ARouter.getInstance()
        .build(PUBLISH_MESSAGE_PINL)
        .navigate(this, 2)
}

fun Context?.toNewCreatNorth() {
    ARouter.getInstance()
        .build(PUBLISH_CREATOE_NORTH)
        .navigate(this, 2)
}

/**
 * Comment list and comment detail are separate routes, and only the detail route takes an
 * argument.
 */
fun Context?.toCommentActivity() {
    ARouter.getInstance()
            .build(CREATOR_COMMENT)
            .navigate(this, 2)
}

/**
 * bean defaults to null and is still put into the bundle, so the receiver gets a data bundle whose
 * bean entry may be null.
 */
fun Context?.toCommentDetailActivity(bean: NewCommentList? = null) {
    var bundle = Bundle().apply {
            putParcelable("bean", bean)
    }
    ARouter.getInstance()
            .build(CREATOR_DETAIL_COMMENT)
            .withBundle("data",bundle)
            .navigate(this, 2)
}

fun Context?.toNewCreatPlan() {
    ARouter.getInstance()
        .build(PUBLISH_CREATOE_PLAN)
        .navigate(this, 2)
}

fun Context?.toNewGanzPublishMessage() {
    ARouter.getInstance()
        .build(PUBLISH_MESSAGE_GUANZ)
        .navigate(this, 2)
}

fun Context?.toNewRewardPublishMessage() {
    ARouter.getInstance()
        .build(PUBLISH_MESSAGE_REWARD)
        .navigate(this, 2)
}

fun Context?.toNewContListPublishMessage() {
    ARouter.getInstance()
        .build(PUBLISH_MESSAGE_CONT_LIST)
        .navigate(this, 2)
}


fun Context?.toNewPersonalCreatot() {
    ARouter.getInstance()
        .build(PUBLISH_PERSONAL_CREATOT)
        .navigate(this, 2)
}


fun Context?.toNewPersonalTask() {
    ARouter.getInstance()
        .build(PUBLISH_PERSONAL_TASK)
        .navigate(this, 2)
}

fun Context?.toNewPersonalSetting() {
    ARouter.getInstance()
        .build(PUBLISH_PERSONAL_SETTING)
        .navigate(this, 2)
}

fun Context?.toNewPersonalSettingUniversal() {
    ARouter.getInstance()
        .build(PUBLISH_PERSONAL_SETTING_UNIVERSAL)
        .navigate(this, 2)
}



fun Context?.toNewPersonalSettingCollect() {
    ARouter.getInstance()
        .build(PUBLISH_PERSONAL_SETTING_COLLECT)
        .navigate(this, 2)
}

fun Context?.toNewPersonalSettingPrivacy() {
    ARouter.getInstance()
        .build(PUBLISH_PERSONAL_SETTING_PRIVACY)
        .navigate(this, 2)
}


/**
 * The ZT privacy route is distinct from the plain privacy route opened by
 * toNewPersonalSettingPrivacy.
 */
fun Context?.toNewPersonalSettingZtPrivacy() {
    ARouter.getInstance()
            .build(PUBLISH_PERSONAL_SETTING_PRIVACY_ZT)
            .navigate(this, 2)
}

fun Context?.toNewPersonalSettingBlackList() {
    ARouter.getInstance()
            .build(PUBLISH_PERSONAL_SETTING_BLACK_LIST)
            .navigate(this, 2)
}

fun Context?.toNewPersonalCreatorRight() {
    ARouter.getInstance()
            .build(CREATOR_RIGHTS)
            .navigate(this, 2)
}


fun Context?.toNewPersonalDataCenter() {
    ARouter.getInstance()
            .build(DATA_CENTER)
            .navigate(this, 2)
}

fun Context?.toSingleContentAnalysis(tid: String,
                            pic: String,
                            title: String,
                            time: String,
                            watchNum:String,
                            saveNum:String,
                            upsNum:String,
                            ttype:String){
    // Packs all eight strings into the data bundle under keys named after the parameters; for
    // example, watchNum = "120" is read back with getString("watchNum"). A new Bundle is created
    // on each call, so nothing carries over between navigations.
    var bundle = Bundle().apply {
        putString("tid", tid)
        putString("pic", pic)
        putString("title", title)
        putString("time", time)
        putString("watchNum", watchNum)
        putString("saveNum", saveNum)
        putString("upsNum", upsNum)
        putString("ttype", ttype)
    }
    // Targets DATA_CENTER, the same path that toNewPersonalDataCenter uses, so the two calls
    // differ only in whether the data bundle is present.
    ARouter.getInstance()
            .build(DATA_CENTER)
            .withBundle("data",bundle)
            .navigate(this, 2)
}


fun Context?.toNewPersonalMessageHf() {
    ARouter.getInstance()
            .build(PUBLISH_PERSONAL_SETTING_MESSAGE_HF)
            .navigate(this, 2)
}


/**
 * With the default null, collection_id is stored as null inside the bundle rather than left out,
 * so a data bundle is always sent.
 */
fun Context?.toNewPersonalCreatotHj(collection_id: String?=null) {
    var bundle = Bundle().apply {
        putString("collection_id", collection_id)
    }
    ARouter.getInstance()
            .build(PUBLISH_CREATOE_HJ)
            .withBundle("data",bundle)
            .navigate(this, 2)
}

fun Context?.toNewPersonalCreatotAddHj() {
    ARouter.getInstance()
            .build(PUBLISH_CREATOE_ADD_HJ)
            .navigate(this, 2)
}

fun Context?.toActivityCore() {
    ARouter.getInstance()
            .build(ACTIVITY_CORE)
            .navigate(this, 2)
}
