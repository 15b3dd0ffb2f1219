/*
 * Reports live-page analytics through Tracker. Each function fills a string map and sends it
 * either as a named event ("live", "comment", "share") or as a view-tracked click.
 */
package com.dorrorel.comp.live.detail

import android.view.View

import com.calradex.lib.tracker.Tracker

//直播事件
fun trackLiveEvent(actId: String, actType: String?, actProperty: String?) {
    val params = HashMap<String, String>()

    params["action_id"] = actId
    // A null type or property is left out of the map.
    actType?.let { params["action_type"] = actType }
    actProperty?.let { params["action_property"] = actProperty }
    Tracker.trackEvent("live", params)
}

//直播导流事件
fun trackAppClick(view: View, sourceUrl: String) {
    val params = HashMap<String, String>()
    params["action_source"] = sourceUrl
    Tracker.trackView(view, params)
}

//发送弹幕
fun trackSendBarrageEvent(actType: String, actId: String) {
    val params = HashMap<String, String>()
    params["action_id"] = actId
    params["action_type"] = actType
    Tracker.trackEvent("comment", params)
}

fun trackShareEvent(actId: String, actType: String) {
    val params = HashMap<String, String>()
    params["action_id"] = actId
    params["action_type"] = actType
    Tracker.trackEvent("share", params)
}
