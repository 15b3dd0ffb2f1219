/*
 * Defines chat route paths and extra keys, with extensions that open the chat main page, the chat
 * list and chat detail through the navigate extension. Only chat detail carries data: the whole
 * ChatInfo as a Serializable extra under CHAT_KEY_INFO.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.navigate
import com.dorrorel.data.entity.ChatInfo

private const val GROUP = "/chat"

/**
 * 对话主页
 */
const val CHAT_MAIN = "$GROUP/chat_main"

/**
 * 对话列表
 */
const val CHAT_LIST_PATH = "$GROUP/chat_list"

/**
 * 聊天详情页
 */
const val CHAT_DETAIL_PATH = "$GROUP/chat_detail"

/**
 * CHAT_KEY_CID and CHAT_KEY_NAME are not set by any function here. Only CHAT_KEY_INFO is used.
 */
const val CHAT_KEY_CID = "key_cid"
const val CHAT_KEY_NAME = "key_name"
const val CHAT_KEY_INFO = "key_info"

/**
 * 跳转至对话管理主页
 */
fun Context.toChatMain() {
    ARouter.getInstance().build(CHAT_MAIN)
        .navigate(this)
}

/**
 * 跳转至对话管理列表
 */
fun Context.toChatList() {
    ARouter.getInstance().build(CHAT_LIST_PATH)
        .navigate(this)
}

fun Context.toChatDetail(chatInfo: ChatInfo) {
    // The detail screen must read the object under CHAT_KEY_INFO, and ChatInfo must stay
    // Serializable for withSerializable to accept it.
    ARouter.getInstance().build(CHAT_DETAIL_PATH)
        .withSerializable(CHAT_KEY_INFO, chatInfo)
        .navigate(this)
}
