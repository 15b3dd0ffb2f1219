package com.dorrorel.comp.live.detail

import android.view.View

import com.calradex.lib.tracker.Tracker

//直播事件
fun trackLiveEvent(actId: String, actType: String?, actProperty: String?) {
    val m = HashMap<String, String>()

    m["action_id"] = actId
    // A null type or property is left out of the map instead of being sent empty.
    actType?.let { m["action_type"] = actType }
    actProperty?.let { m["action_property"] = actProperty }
    Tracker.trackEvent("live", m)
}

//直播导流事件
fun trackAppClick(view: View, sourceUrl: String) {
    val m = HashMap<String, String>()
    m["action_source"] = sourceUrl
    // Only the source URL is attached; no action id or type is sent.
    Tracker.trackView(view, m)
}

//发送弹幕
fun trackSendBarrageEvent(actType: String, actId: String) {
    val m = HashMap<String, String>()
    m["action_id"] = actId
    m["action_type"] = actType
    Tracker.trackEvent("comment", m)
}

fun trackShareEvent(actId: String, actType: String) {
    val m = HashMap<String, String>()
    m["action_id"] = actId
    m["action_type"] = actType
    Tracker.trackEvent("share", m)
}
