/*
 * Records user actions as analytics events by building key-value maps and sending them to two
 * sinks: the generic Tracker (click, like, favorite, follow, share, video and channel events) and
 * ZhugeSDK (content_consume, feed_click, content_publish and similar). Most click helpers funnel
 * into the seven-argument trackAppClick, which sends through the view when one is given and
 * otherwise as an "AppClick" event. Zhuge maps are usually assembled with AssembleMapUtil and sent
 * through setZhugeTrack, which reaches zhugeTrackEvent(event, HashMap). That function fills in
 * page and referrer fields from AppTracker before sending.
 */
package com.dorrorel.core.utils

import android.view.View
import com.calradex.lib.tracker.Tracker
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.BaseFeedEntity
import com.zhuge.analysis.stat.ZhugeSDK
import org.json.JSONException
import org.json.JSONObject

/**
 * Top-level mutable flag shared by the whole process; nothing in this file reads or writes it
 * after declaration.
 */
var zhugeInit = false

fun trackAppClick(view: View?, source: String?) {
    trackAppClick(view, source, null, null, null, null)
}

/**
 * @param actionContent 点击动作 的描述
 */
fun trackAppClickWithContent(view: View? = null, sourceUrl: String? = null, actionContent: String?) {
    trackAppClick(view, sourceUrl, actionContent = actionContent)
}

/**
 * Six-argument form; passes a null mapData so the seven-argument version does all the map
 * building.
 */
fun trackAppClick(view: View? = null, sourceUrl: String? = null, actionType: String? = null, actionContent: String? = null, actionProperty: String? = null, actionId: Any? = null) {
    trackAppClick(view, sourceUrl, actionType, actionContent, actionProperty, actionId, null)
}

/**
 * Keys in mapData are put after action_source, so a mapData entry named action_source replaces the
 * source argument.
 */
fun trackAppClickWithMap(view: View? = null, source: String? = null, mapData: HashMap<String, Any?>) {
    val data = HashMap<String, Any?>()
    source?.let { data["action_source"] = it }
    data.putAll(mapData)
    if (view != null) {
        Tracker.trackView(view, data)
    } else {
        Tracker.trackEvent("AppClick", data)
    }
}

fun trackAppClickWithType(view: View? = null, sourceUrl: String? = null, actionType: String?) {
    trackAppClick(view = view, sourceUrl = sourceUrl, actionType = actionType)
}

fun trackAppClickWithProperty(view: View? = null, sourceUrl: String? = null, actionProperty: String?) {
    trackAppClick(view, sourceUrl, actionProperty = actionProperty)
}

fun trackAppClickWithId(view: View? = null, sourceUrl: String? = null, id: Any?) {
    trackAppClick(view, sourceUrl, actionId = id)
}

/**
 * Receiver forms: view.trackAppClick(source) is trackAppClick(view, source), and so on.
 */
@JvmName("trackViewClick")
fun View?.trackAppClick(source: String?) = trackAppClick(this, source)

@JvmName("trackViewClickWithContent")
fun View?.trackAppClickWithContent(sourceUrl: String?, actionContent: String?) =
        trackAppClickWithContent(this, sourceUrl, actionContent)

@JvmName("trackViewClickWithProperty")
fun View?.trackAppClickWithProperty(sourceUrl: String?, actionProperty: String?) =
        trackAppClickWithProperty(this, sourceUrl, actionProperty)

@JvmName("trackViewClickWithId")
fun View?.trackAppClickWithId(sourceUrl: String?, id: Any?) = trackAppClickWithId(this, sourceUrl, id)

/**
 * Builds the event map from the non-null arguments and sends it. With a view, it goes through
 * Tracker.trackView; without one, it is an "AppClick" event.
 */
fun trackAppClick(view: View? = null, sourceUrl: String? = null, actionType: String? = null, actionContent: String? = null, actionProperty: String? = null, actionId: Any? = null, mapData: HashMap<String, Any?>?) {
    val data = HashMap<String, Any?>()
    sourceUrl?.let {
        data["action_source"] = it
    }
    actionType?.let {
        data["action_type"] = actionType
    }
    actionContent?.let {
        data["action_content"] = it
    }
    actionProperty?.let {
        data["action_property"] = actionProperty
    }
    // A boxed Any only equals -1L when it is a Long, so a Long -1 is left out but an Int -1 is
    // still sent as action_id.
    actionId?.let { if (it != -1L) data["action_id"] = it }
    // mapData is merged last, so its entries override any of the action_* keys set above.
    mapData?.let {
        data.putAll(it)
    }
    if (view != null) {
        Tracker.trackView(view, data)
    } else {
        Tracker.trackEvent("AppClick", data)
    }
}

/**
 * 视频点击事件 videoId 视频列表
 * @param dtime 累计播放视频时长（单次播放时长）
 * @param htime 向后滑动视频次数（单次播放时长）
 * @param videoScreen 视频专题
 */
fun videoClickTrack(videoId: String?, videoActivity: String?, videoPos: String?, dtime: String? = null, htime: String? = null, videoScreen: String? = null) {
    // Empty or null arguments are skipped rather than sent as empty values, except for the fixed
    // keys below.
    val data = hashMapOf<String, Any>()
    if (!videoId.isNullOrEmpty())
        data["video_ID"] = videoId
    data["app_version"] = ""
    // UUID is the current time in milliseconds as a string, so two calls in the same millisecond
    // share it.
    data["UUID"] = System.currentTimeMillis().toString()
    if (!videoActivity.isNullOrEmpty())
        data["video_activity"] = videoActivity
    if (!dtime.isNullOrEmpty())
        data["dtime"] = dtime
    if (!htime.isNullOrEmpty())
        data["htime"] = htime
    if (!videoScreen.isNullOrEmpty())
        data["video_screen"] = videoScreen
    if (!videoPos.isNullOrEmpty())
        data["video_position"] = videoPos
    trackEvent("video", data)
}

/**
 * 点赞打点
 * @param likeId Long
 * @param status Boolean
 * @param sourceUrl String?
 */
fun supportTracker(likeId: Long, status: Boolean, sourceUrl: String?, id: String?) {
    val map = HashMap<String, Any?>()
    map["like_id"] = likeId
    if (!sourceUrl.isNullOrEmpty())
        map["action_source"] = sourceUrl
    Tracker.trackEvent(if (status) "support" else "cancel_support", map)
    AssembleMapUtil.get().init()
            .add("page_name", AppTracker.getScreenName())
            .add("button_name", if (status) "点赞" else "取消点赞")
            .add("content_id", id ?: "")
            .add("content_type", convertContentType(AppTracker.getScreenName()))
            .build().setZhugeTrack("content_consume")
}

/**
 * 收藏打点
 * @param status Boolean
 * @param id Long
 * @param type Int
 */
fun favoriteTracker(status: Boolean, id: Long, type: Int) {
    val map = HashMap<String, Any?>()
    map["action_id"] = id
    map["action_type"] = type
    Tracker.trackEvent(if (status) "favorite" else "cancel_favorite", map)
    // Favorites of types 106 and 107 produce only the Tracker event and no Zhuge content_consume
    // event.
    if(type != 106 && type != 107){
        AssembleMapUtil.get().init()
                .add("page_name", AppTracker.getScreenName())
                .add("button_name", if (status) "收藏" else "取消收藏")
                .add("content_id", id)
                .add("content_type", convertContentType(AppTracker.getScreenName()))
                .build().setZhugeTrack("content_consume")
    }
}

/**
 * 关注打点
 * @param status Int
 * @param uid String
 */
fun attentionTracker(status: Int, uid: String) {
    val map = HashMap<String, Any?>()
    map["attention_id"] = uid
    // Statuses 1 and 3 count as following; every other value, including 0 and 2, is reported as
    // cancel_attention.
    val ac = status == 1 || status == 3
    Tracker.trackEvent(if (ac) "attention" else "cancel_attention", map)
    AssembleMapUtil.get().init()
            .add("page_name", AppTracker.getScreenName())
            .add("button_name", if (ac) "关注" else "取消关注")
            .add("content_id", uid)
            .add("content_type", convertContentType(AppTracker.getScreenName()))
            .build().setZhugeTrack("content_consume")
}

/**
 * 分享打点
 * @param type String
 * @param title String
 * @param img String?
 * @param link String?
 */
fun trackShare(type: String, title: String, img: String? = null, link: String? = null) {
    val map = HashMap<String, Any>()
    map["share_type"] = type
    map["share_title"] = title
    img?.let { map["share_img"] = it }
    link?.let { map["share_link"] = it }
    Tracker.trackEvent("share", map)
    // The Zhuge event gets the share fields too, because the same map is added after the page and
    // button fields.
    AssembleMapUtil.get().init()
            .add("page_name", AppTracker.getScreenName())
            .add("button_name", "分享")
            .add("content_id", "")
            .add("content_type", convertContentType(AppTracker.getScreenName()))
            .addAll(map)
            .build().setZhugeTrack("content_consume")
}

fun trackChannelEvent(cid: String) {
    val data = HashMap<String, Any>()
    data["channel_id"] = cid
    // A Tracker failure here is printed and swallowed, so channel statistics never throw to the
    // caller.
    try {
        com.calradex.lib.tracker.Tracker.trackEvent("ChannelStatistics", data)
    } catch (e: Exception) {
        e.printStackTrace()
    }


}

fun trackShareFailure(code: Int, msg: String) {
    val map = HashMap<String, Any>()
    map["error_code"] = code
    map["error_msg"] = msg
    map["share_status"] = "failure"
    trackEvent("share", map)
}

/**
 * EventId事件
 */
fun trackEvent(event: String) {
    try {
        // A null second argument resolves to the String? overload, since the Map overload does not
        // accept null.
        trackEvent(event, null)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/**
 * TrackEvent事件
 */
fun trackEvent(event: String, source: String?) {
    val data = HashMap<String, Any>()
    // An empty source is treated like null, so an empty map is sent.
    if (!source.isNullOrEmpty()) {
        data["action_source"] = source.orEmpty()
    }
    Tracker.trackEvent(event, data)
}

/**
 * 弹幕事件
 */
fun trackBarrageEvent(open: Boolean, id: String?) {
    AssembleMapUtil.get().init()
            .add("page_name", AppTracker.getScreenName())
            .add("button_name", if (open) "打开弹幕" else "关闭弹幕")
            .add("content_id", id ?: "")
            .add("content_type", convertContentType(AppTracker.getScreenName()))
            .build().setZhugeTrack("content_consume")
}

fun trackEvent(event: String, map: Map<String, Any?>) {
    com.calradex.lib.tracker.Tracker.trackEvent(event, map)
}

fun zhugeTrackEvent(event: String) {
    zhugeTrackEvent(event, hashMapOf())
}

fun zhugeTrackEvent(event: String, key: String, value: String) {
    zhugeTrackEvent(event, hashMapOf<String, Any>().apply {
        put(key, value)
    })
}

fun zhugeTrackEvent(event: String, json: JSONObject) {
    ZhugeSDK.getInstance().track(sGetApplicationContext(), event, json)
}

/**
 * Mutates the caller's map: each of page_class, page_name, refer_page_class and refer_page_name is
 * filled from AppTracker when it is absent or an empty string. A non-string value there makes the
 * cast throw. The exception is printed, the remaining keys stay unfilled, and the event is still
 * sent below.
 */
fun zhugeTrackEvent(event: String, map: HashMap<String, Any>) {
    try {
        if (map.containsKey("page_class")) {
            val temp = map["page_class"] as String
            if (temp.isEmpty()) {
                map["page_class"] = AppTracker.pageClass
            }
        } else {
            map["page_class"] = AppTracker.pageClass
        }
        if (map.containsKey("page_name")) {
            val temp = map["page_name"] as String
            if (temp.isEmpty()) {
                map["page_name"] = AppTracker.getScreenName()
            }
        } else {
            map["page_name"] = AppTracker.getScreenName()
        }
        if (map.containsKey("refer_page_class")) {
            val temp = map["refer_page_class"] as String
            if (temp.isEmpty()) {
                map["refer_page_class"] = AppTracker.referClass
            }
        } else {
            map["refer_page_class"] = AppTracker.referClass
        }
        if (map.containsKey("refer_page_name")) {
            val temp = map["refer_page_name"] as String
            if (temp.isEmpty()) {
                map["refer_page_name"] = AppTracker.getReferer()
            }
        } else {
            map["refer_page_name"] = AppTracker.getReferer()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    ZhugeSDK.getInstance().track(sGetApplicationContext(), event, map)
}

/**
 * Does nothing when data is null. Otherwise it merges the hybridMaidian fields, then extra, then
 * the feed fields, and sends them as feed_click.
 */
fun trackFeedClick(pos: Int, contentStyle: String?, data: BaseFeedEntity?, extra: HashMap<String, Any>?) {
    data?.let {
        val map = HashMap<String, Any>()
        if (!it.hybridMaidian.isNullOrEmpty()) {
            // Each key of the hybridMaidian JSON is sent with a "zhuge_" prefix, e.g. {"a":1}
            // gives zhuge_a = 1; malformed JSON adds no keys.
            val maiDianJson = try { JSONObject(it.hybridMaidian) } catch (e: JSONException) { JSONObject() }
            maiDianJson.keys().forEach { item ->
                val value = maiDianJson.get(item)
                map["zhuge_$item"] = value
            }
        }
        extra?.let { map.putAll(it) }
        val mapData = AssembleMapUtil.get().init()
                .addAll(map)
                .add("content_category", it.type)
                .add("content_position", pos)
                .add("content_style", contentStyle?: "")
                .add("source_type", it.nicheType)
                .add("content_name", it.title)
                .add("content_id", it.id)
                .build()
        zhugeTrackEvent("feed_click", mapData)
    }
}

/**
 * Same as the four-argument form with no extra fields; a null entity sends nothing.
 */
fun trackFeedClick(pos: Int, contentStyle: String?, data: BaseFeedEntity?) {
    data?.let { entity -> trackFeedClick(pos, contentStyle, entity, null) }
}

/**
 * Plain-call forms of the View?.trackFeedClick extensions in FeedTrackUtil.kt, taking the view
 * first as the Java-style callers write it.
 */
fun trackFeedClick(view: View?, type: Int, pos: Int?, isFocus: Boolean, data: BaseFeedEntity?) =
        view.trackFeedClick(type, pos, isFocus, data)

fun trackFeedClick(view: View?, type: Int, pos: Int?, isFocus: Boolean, isRecommend: Boolean, isTop: Boolean,
                   isHomeAd: Boolean, clickId: Long, contentType: Int, resourceType: Int) =
        view.trackFeedClick(type, pos, isFocus, isRecommend, isTop, isHomeAd, clickId, contentType, resourceType)

fun trackFeedClick(view: View?, type: Int, pos: Int, clickId: Long, contentType: Int, resourceType: Int) =
        view.trackFeedClick(type, pos, clickId, contentType, resourceType)

fun trackFeedClick(view: View?, type: Int, pos: Int, clickId: Long, contentType: Int) =
        view.trackFeedClick(type, pos, clickId, contentType)

fun trackFeedClick(view: View?, type: Int, pos: Int, clickId: Long) = view.trackFeedClick(type, pos, clickId)

/**
 * Receiver-nullable so a possibly-null build() result can be chained; a null map sends nothing.
 */
fun <T : HashMap<String, Any>?> T.setZhugeTrack(event: String) {
    this?.let {
        zhugeTrackEvent(event, it)
    }
}

@JvmName("setZhugeTrackOf")
fun setZhugeTrack(map: HashMap<String, Any>?, event: String) = map.setZhugeTrack(event)


//video_ID 视频ID
//video_activity 视频活动
//video_screen 视频专题
//dtime 累计播放视频时长（单次播放时长）
//htime 向后滑动视频次数（单次播放时长）

fun getImTrackId(page: String, pos: String): String {
    // Joins page, pos and the millisecond time with underscores, then appends a random integer
    // from 0 to 9999 with no separator, e.g. page "home", pos "3" gives "home_3_<millis>4821".
    val time = java.lang.StringBuilder(page).append("_").append(pos).append("_").append(System.currentTimeMillis()).append((Math.random() * 10000).toInt()).toString()
    // The id is also saved under "click_id" in shared preferences before being returned.
    SharePreferenceUtil.setValue(sGetApplicationContext(), "click_id", time)
    return time
}

/**
 * Works in place and returns the same map. Only missing keys are filled: the sale fields get ""
 * and refer_page_name gets the current referrer. Keys already present, even with empty values, are
 * kept.
 */
fun checkSaleOnlineClick(map: HashMap<String, Any>): HashMap<String, Any> {
    if (!map.containsKey("page_source")) {
        map["page_source"] = ""
    }
    if (!map.containsKey("shop")) {
        map["shop"] = ""
    }
    if (!map.containsKey("brand")) {
        map["brand"] = ""
    }
    if (!map.containsKey("series")) {
        map["series"] = ""
    }
    if (!map.containsKey("shop_id")) {
        map["shop_id"] = ""
    }
    if (!map.containsKey("brand_id")) {
        map["brand_id"] = ""
    }
    if (!map.containsKey("series_id")) {
        map["series_id"] = ""
    }
    if (!map.containsKey("refer_page_name")) {
        map["refer_page_name"] = AppTracker.getReferer()
    }
    return map
}

/**
 * Extension form of checkSaleOnlineClick, for callers that chain it after build().
 */
@JvmName("checkSaleOnlineClickOf")
fun HashMap<String, Any>.checkSaleOnlineClick(): HashMap<String, Any> = checkSaleOnlineClick(this)

/**
 * 投稿成功调用这个方法
 * @param mFrom String?
 * @param title String?
 * @param id String?
 */
fun trackPublishEvent(mFrom: String?, title: String?, id: String?, map: HashMap<String, Any>?) {
    // A null map is treated as empty before the copy is made.
    val data = HashMap<String, Any>(map ?: hashMapOf<String, Any>())
    AssembleMapUtil.get().init()
            .addAll(data)
            .add("content_title", title ?: "")
            .add("mode_type", mFrom ?: "")
            .add("content_id", id)
            .build().setZhugeTrack("content_publish")
}

fun trackContentCompleteEvent(title: String?, id: String?, uid: String?, duration: String?, process: Int) {
    AssembleMapUtil.get().init()
            .add("page_name", AppTracker.getScreenName())
            .add("content_title", title)
            .add("content_id", id)
            .add("content_duration", duration)
            .add("process", process)
            .build().setZhugeTrack("content_complete")
}

fun trackEventContentConsume(btnName: String, contentId: String) {
    AssembleMapUtil.get().init()
            .add("button_name", btnName)
            .add("content_id", contentId)
            .add("content_type", convertContentType(AppTracker.getScreenName()))
            .build().setZhugeTrack("content_consume")
}

/**
 * Maps the screen names of detail pages to a content type label; any other screen name, including
 * an empty one, gives an empty string.
 */
fun convertContentType(sname: String): String {
    val type = when (sname) {
        "文章详情页" -> "文章"
        "自媒体文章详情页" -> "自媒体文章"
        "游记详情页" -> "游记"
        "帖子详情页" -> "帖子"
        "XTV视频详情页" -> "视频"
        "自媒体视频详情页" -> "自媒体视频"
        "短视频沉浸页" -> "短视频"
        else -> ""
    }
    return type
}

/**
 * Appends ";" after every element, so ["a", "b"] gives "a;b;" and an empty list gives "".
 */
fun convertListToString(list: List<String>): String {
    var tidStr =""
    list.forEach {
        tidStr += (it +";")
    }
    return tidStr
}
