/*
 * Defines club route paths and extensions that open join, edit, details, auth-state and rank
 * screens. Each function builds a postcard with literal extra keys and calls the project's
 * navigate extension with the target, null and 4. Join and details each have two variants: join
 * takes a Context or a nullable Fragment, and details takes a numeric id or an invite code.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.navigate

private const val GROUP = "/club"

/**
 * 申请车友会
 */
const val CLUB_JOIN = "$GROUP/join"

/**
 * 编辑车友会
 */
const val CLUB_INFO_EDIT = "$GROUP/edit"

/**
 * 车友会详情
 */
const val CLUB_DETAILS = "$GROUP/details"

/**
 * 车友会认证进度
 */
const val CLUB_STATE = "$GROUP/state"

/**
 * 车友会排行榜
 */
const val CLUB_RANK = "$GROUP/rank"

/**
 * 申请车友会
 *
 * @param id 如果不为0，则进入编辑模式，否者进入新建模式
 * @param clubType 0：车主会，1：意向车主会
 * @param inviteCode
 * @param mobile
 */
fun Context.toJoinClub(id: Long, clubType: Int, inviteCode: String, mobile: String) {
    // Join, edit and state all send the club id under the shared key "key_club_id" as a Long.
    ARouter.getInstance().build(CLUB_JOIN)
        .withLong("key_club_id", id)
        .withInt("key_club_type", clubType)
        .withString("key_club_invite_code", inviteCode)
        .withString("key_club_mobile", mobile)
        .navigate(this, null, 4)
}

/**
 * 申请车友会
 *
 * @param id 如果不为0，则进入编辑模式，否者进入新建模式
 * @param clubType 0：车主会，1：意向车主会
 * @param inviteCode
 * @param mobile
 */
fun Fragment?.toJoinClub(id: Long, clubType: Int, inviteCode: String, mobile: String) {
    ARouter.getInstance().build(CLUB_JOIN)
        .withLong("key_club_id", id)
        .withInt("key_club_type", clubType)
        .withString("key_club_invite_code", inviteCode)
        .withString("key_club_mobile", mobile)
        .navigate(this?.context, null, 4)
}

/**
 * 车友会详情
 *
 * @param id 车友会ID
 */
fun Context.toClubDetails(id: Long) {
    ARouter.getInstance().build(CLUB_DETAILS)
        .withInt("clubId", id.toInt())
        .navigate(this, null, 4)
}

/**
 * 车友会详情
 *
 * @param inviteCode 车友会邀请码
 */
fun Context.toClubDetails(inviteCode: String) {
    ARouter.getInstance().build(CLUB_DETAILS)
        .withString("inviteCode", inviteCode)
        .navigate(this, null, 4)
}

/**
 * 编辑车友会
 *
 * @param isEdit 状态为“未提交”or“审核失败”方可有此功能，表名是否可以继续提交/审核
 */
fun Context.toClubEdit(id: Long, isEdit: Boolean) {
    ARouter.getInstance().build(CLUB_INFO_EDIT)
        .withLong("key_club_id", id)
        .withBoolean("key_club_is_edit_mode", isEdit)
        .navigate(this, null, 4)
}

/**
 * 车友会认证进度
 *
 * @param authState 认证状态
 */
fun Context.toClubState(id: Long, authState: Int) {
    ARouter.getInstance().build(CLUB_STATE)
        .withLong("key_club_id", id)
        .withInt("key_auth_state", authState)
        .navigate(this, null, 4)
}

/**
 * 车友会排行榜
 */
fun Context.toClubRank() {
    ARouter.getInstance().build(CLUB_RANK).navigate(this, null, 4)
}
