/*
 * Top-level helpers, each of which builds a new property map and sends one named event through
 * Tracker.trackEvent. Most of them put a single action source under action_source. The AppClick
 * helpers differ in which keys they fill.
 */
package com.dorrorel.comp.self.media

import com.calradex.lib.tracker.Tracker

fun trackAppClick(actionSource: String) {
    val map = HashMap<String, Any>()
    map.put("action_source",actionSource)
    Tracker.trackEvent("AppClick",map)
}

/**
 * It needs its own name because a third trackAppClick(String, String) would clash with the
 * overload below.
 */
fun trackAppClickWithContent(actionSource: String, content: String) {
    val map = HashMap<String, Any>()
    map.put("action_source",actionSource)
    map.put("content",content)
    Tracker.trackEvent("AppClick",map)
}

/**
 * Overloads are chosen by the type of the second argument: a Long selects this one and a String
 * selects the next.
 */
fun trackAppClick(contentType: String, clickId: Long) {
    val map = HashMap<String, Any>()
    map.put("content_type",contentType)
    map.put("clickId",clickId)
    Tracker.trackEvent("AppClick",map)
}

/**
 * This overload stores the source under actionSource, not under the action_source key the other
 * helpers use, so a reader looking up one key won't find the other.
 */
fun trackAppClick(contentType: String, actionSource: String) {
    val map = HashMap<String, Any>()
    map.put("content_type",contentType)
    map.put("actionSource",actionSource)
    Tracker.trackEvent("AppClick",map)
}

fun cancelAttentionEventTrack(actionSource: String) {
    val map = HashMap<String, Any>()
    map.put("action_source",actionSource)
    Tracker.trackEvent("cancel_attention",map)
}

fun attentionEventTrack(actionSource: String) {
    val map = HashMap<String, Any>()
    map.put("action_source",actionSource)
    Tracker.trackEvent("attention",map)
}

fun favoriteTrack(actionSource: String) {
    val map = HashMap<String, Any>()
    map.put("action_source",actionSource)
    Tracker.trackEvent("favorite",map)
}

fun cancelFavoriteTrack(actionSource: String) {
    val map = HashMap<String, Any>()
    map.put("action_source",actionSource)
    Tracker.trackEvent("cancel_favorite",map)
}

fun supportTracker(actionSource: String) {
    val map = HashMap<String, Any>()
    map.put("action_source",actionSource)
    Tracker.trackEvent("support",map)
}

fun cancelSupportTracker(actionSource: String) {
    val map = HashMap<String, Any>()
    map.put("action_source",actionSource)
    Tracker.trackEvent("cancel_support",map)
}

fun commentTracker(actionSource: String) {
    val map = HashMap<String, Any>()
    map.put("action_source",actionSource)
    Tracker.trackEvent("comment",map)
}

fun reportTracker(actionSource: String) {
    val map = HashMap<String, Any>()
    map.put("action_source",actionSource)
    Tracker.trackEvent("report",map)
}

fun shareTracker(actionSource: String) {
    val map = HashMap<String, Any>()
    map.put("action_source",actionSource)
    Tracker.trackEvent("share",map)
}
