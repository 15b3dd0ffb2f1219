/*
 * Defines the event and property keys for share analytics, and trackShare builds one share event
 * and passes it to the hook registered under "hook_sensor".
 */
package com.dorrorel.comp.share

import com.dorrorel.basic.hooks.HookService
import com.dorrorel.basic.hooks.IHook
import kotlin.Pair

const val SOURCE_URL = "action_source"
const val SHARE_ID = "shareId" //分享id
const val VIDEO = "video"
const val PICTURE = "articleImage"
const val CREATE_POSTER = "create_poster"
const val SHARE_CLASS = "share_class" //分享分类
const val SHARE_STATE = "share_state" //分享状态
const val SENSOR_SHARE = "share"

const val SHARE_TYPE = "share_type"
const val SHARE_DEFAULT = "-1"
const val TYPE_WECHAT_APP = "wechat_app"
const val TYPE_WECHAT = "wechat"
const val TYPE_MOMENTS = "moments"
const val TYPE_WEIBO = "webo"
const val TYPE_QQ = "qq"
const val TYPE_QZONE = "qqzone"
const val TYPE_XBB = "xbb"
const val TYPE_COPY = "copy"


fun trackShare(sourceUrl: String?, shareSenorType: String?, shareSensorClass: String?, shareId: String?, shareSensorState: String?) {
    // When no hook is registered under that name, the safe call skips the event entirely.
    val hook: IHook<Any?, Pair<String, HashMap<String, String>>>? = HookService.get("hook_sensor")
    // Each property is added only when non-empty, so absent values are left out rather than sent
    // blank.
    hook?.onHook(Pair(SENSOR_SHARE, HashMap<String, String>().apply {
        if (!shareSenorType.isNullOrEmpty())
            this[SHARE_TYPE] = shareSenorType

        if (!shareSensorClass.isNullOrEmpty())
            this[SHARE_CLASS] = shareSensorClass

        if (!shareId.isNullOrEmpty())
            this[SHARE_ID] = shareId

        // Share state is recorded only when the share type is TYPE_XBB.
        if (!shareSensorState.isNullOrEmpty() && shareSenorType == TYPE_XBB)
            this[SHARE_STATE] = shareSensorState

        if (!sourceUrl.isNullOrEmpty())
            this[SOURCE_URL] = sourceUrl
    }))
}
