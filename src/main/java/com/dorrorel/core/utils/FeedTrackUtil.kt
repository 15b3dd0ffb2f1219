/*
 * Builds analytics click events for feed items and sends them to Tracker. Each overload fills a
 * HashMap of string keys, and getActionType and getActionDesc turn the numeric click type into an
 * English action name and a Chinese description. The shorter trackFeedClick overloads only fill in
 * false flags and zero content and resource types before delegating to the full version that takes
 * a title. With a non-null receiver view the map goes to Tracker.trackView with that view;
 * otherwise it is sent as a plain "AppClick" event. The entity-based variants read flags, ids and
 * titles from a BaseFeedEntity instead of taking them as arguments.
 */
package com.dorrorel.core.utils

import android.text.TextUtils
import android.view.View
import com.calradex.lib.tracker.Tracker
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import org.json.JSONException
import org.json.JSONObject

/*
* 获取动态点击事件，其中action_type：
*
* 通用：common
* 关注：follow
* 头像点击：headPortrait
* 更多：more
* 全文：contentShowAll
*
*/
fun View?.trackFeedClick(type: Int
                         , pos: Int? = 0
                         , isFocus: Boolean = false
                         , isRecommend: Boolean = false
                         , isTop:Boolean = false
                         , isHomeAd:Boolean = false
                         , clickId: Long, contentType: Int = 0, resourceType: Int = 0) {
    // Passing a null title means the delegate adds no "action_source" key.
    trackFeedClick(type, pos, isFocus, isRecommend, isTop, isHomeAd, clickId, contentType, resourceType, null)
}

/*
* 获取动态点击事件，其中action_type：
*
* 通用：common
* 关注：follow
* 头像点击：headPortrait
* 更多：more
* 全文：contentShowAll
*
*/
fun View?.trackFeedClick(type: Int
                         , pos: Int? = 0
                         , isFocus: Boolean = false
                         , isRecommend: Boolean = false
                         , isTop:Boolean = false
                         , isHomeAd:Boolean = false
                         , clickId: Long, contentType: Int = 0, resourceType: Int = 0, title: String?) {
    val trackMap = HashMap<String, Any>()
    trackMap["feed_action_type"] = getActionType(type)
    trackMap["feed_action_type_desc"] = getActionDesc(type)
    // pos is a nullable Int, so a null position is stored as the string "null" rather than left
    // out; pos 3 becomes "3".
    trackMap["row"] = pos.toString()
    trackMap["is_focus"] = isFocus
    trackMap["is_recommend_user"] = isRecommend
    trackMap["isTop"] = isTop
    trackMap["is_homeBannerAd"] = isHomeAd
    // The id and the content and resource types are stored as strings, while the boolean flags
    // keep their Boolean type.
    trackMap["clickId"] = clickId.toString()
    trackMap["content_type"] = contentType.toString()
    trackMap["resource_type"] = resourceType.toString()
    // Only a non-empty title adds "action_source"; null and "" both leave the key out.
    if (title.isNullOrEmpty().not()) trackMap["action_source"] = title.toString()
    // The receiver picks the route: with a view the map is tied to it through trackView, and
    // without one the same map goes out as an "AppClick" event.
    if (this != null) {
        Tracker.trackView(this, trackMap)
    } else {
        Tracker.trackEvent("AppClick", trackMap)
    }
}

/*
* 获取动态点击事件，其中action_type：
*
* 通用：common
* 关注：follow
* 头像点击：headPortrait
* 更多：more
* 全文：contentShowAll
*
*/
fun View?.trackFeedClick(type: Int, pos: Int, clickId: Long, contentType: Int, resourceType: Int) {
    // All four flags are fixed to false; this resolves to the nine-argument overload, which in
    // turn calls the title version with null.
    trackFeedClick(type, pos, false, false, false, false, clickId, contentType, resourceType)
}

/*
* 获取动态点击事件，其中action_type：
*
* 通用：common
* 关注：follow
* 头像点击：headPortrait
* 更多：more
* 全文：contentShowAll
*
*/
fun View?.trackFeedClick(type: Int, pos: Int, clickId: Long, contentType: Int) {
    // Same as the overload above, with the resource type fixed to 0.
    trackFeedClick(type, pos, false, false, false, false, clickId, contentType, 0)
}

/*
* 获取动态点击事件
*/
fun View?.trackFeedClick(type: Int, pos: Int, clickId: Long, title: String?) {
    // Content and resource types are both 0, and the title is passed through to become
    // "action_source".
    trackFeedClick(type, pos, false, false, false, false, clickId, 0, 0, title)
}

/*
* 获取动态点击事件
*/
fun View?.trackFeedClick(type: Int, pos: Int, clickId: Long) {
    trackFeedClick(type, pos, false, false, false, false, clickId, 0, 0, null)
}


/*
* 获取动态点击事件，其中action_type：
*
* 通用：common
* 关注：follow
* 头像点击：headPortrait
* 更多：more
* 全文：contentShowAll
*/
fun View?.trackFeedClick(type: Int, pos: Int?, isFocus: Boolean = false, data: BaseFeedEntity?) {
    // Unlike the overloads above, every flag except isFocus comes from data; with null data only
    // the first four keys are sent.
    val trackMap = HashMap<String, Any>()
    trackMap["feed_action_type"] = getActionType(type)
    trackMap["feed_action_type_desc"] = getActionDesc(type)
    trackMap["row"] = pos.toString()
    trackMap["is_focus"] = isFocus
    data?.let {
        if (it is PostEntity) {
            // "special" is added only when the entity is a PostEntity.
            trackMap["special"] = it.special
        }
        // A null image list counts as 0 images.
        trackMap["img_count"] = it.imageUrlList?.size ?: 0
        if (!TextUtils.isEmpty(it.hybridTrack)) {
            trackMap["action_custom_one"] = it.hybridTrack
        }
        trackMap["is_recommend_user"] = it.isRecommend
        trackMap["isTop"] = it.isTop
        trackMap["is_homeBannerAd"] = it.isAd
        trackMap["clickId"] = it.id.toString()
        // This holds the raw numeric type next to the mapped name; type 4 gives "4" here and
        // "contentShowAll" under feed_action_type.
        trackMap["action_type"] = type.toString()
        trackMap["resource_type"] = it.nicheType
        if (it.title.isNotEmpty()) trackMap["item_title"] = it.title
        trackMap["adType"] = it.adType
        if (it.isAd) {
            // The key exists only for ads and is true just when adType equals 1, so non-ad items
            // have no is_skylightAd at all.
            trackMap["is_skylightAd"] = it.adType == 1
        }
        it.hybridMaidian?.let {maidian ->
            if (!maidian.isNullOrEmpty()) {
                // The string should be a JSON object; anything else is skipped and the event is
                // sent without these keys.
                val jsonObj = try { JSONObject(maidian) } catch (e: JSONException) { JSONObject() }
                val keys = jsonObj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = jsonObj[key]
                    // Each top-level JSON key is copied with a "zhuge_" prefix, so {"a":1} adds
                    // "zhuge_a" with value 1, kept apart from the fixed keys set above.
                    trackMap["zhuge_$key"] = value
                }
            }
        }
    }
    if (this != null) {
        Tracker.trackView(this, trackMap)
    } else {
        Tracker.trackEvent("AppClick", trackMap)
    }
}

/*
* 获取动态点击事件，其中action_type：
*
* 通用：common
* 关注：follow
* 头像点击：headPortrait
* 更多：more
* 全文：contentShowAll
*/
fun View?.trackFeedClickWithScreenName(type: Int, pos: Int?, isFocus: Boolean = false, sname: String?, data: BaseFeedEntity?) {
    // Starts with the same keys as trackFeedClick; it differs by the optional "action_screen" and
    // by reading fewer fields from data.
    val trackMap = HashMap<String, Any>()
    trackMap["feed_action_type"] = getActionType(type)
    trackMap["feed_action_type_desc"] = getActionDesc(type)
    trackMap["row"] = pos.toString()
    trackMap["is_focus"] = isFocus
    if (sname.isNullOrEmpty().not()) trackMap["action_screen"] = sname.toString()

    data?.let {
        trackMap["is_recommend_user"] = it.isRecommend
        trackMap["isTop"] = it.isTop
        trackMap["is_homeBannerAd"] = it.isAd
        trackMap["clickId"] = it.id.toString()
        // Here the click type goes under "content_type", whereas trackFeedClick with an entity
        // writes it under "action_type".
        trackMap["content_type"] = type.toString()
        trackMap["resource_type"] = it.nicheType
        if (it.title.isNotEmpty()) trackMap["item_title"] = it.title
    }

    if (this != null) {
        Tracker.trackView(this, trackMap)
    } else {
        Tracker.trackEvent("AppClick", trackMap)
    }
}

/**
 * Types 2 to 11 have names; 1, 0, negatives and any other value fall to "common", so 8 gives
 * "topic".
 */
fun getActionType(type: Int): String {
    return when (type) {
        2 -> "follow"
        3 -> "headPortrait"
        4 -> "contentShowAll"
        5 -> "more"
        6 -> "video"
        7 -> "pic"
        8 -> "topic"
        9 -> "contentLink"
        10 -> "vip_pos"
        11 -> "short_video"
        else -> "common"
    }
}

/**
 * Uses the same numbers as getActionType, so a new type needs an entry in both to keep the name
 * and description matched.
 */
fun getActionDesc(type: Int): String {
    return when (type) {
        2 -> "关注"
        3 -> "头像点击"
        4 -> "点击全部"
        5 -> "更多"
        6 -> "视频"
        7 -> "图片"
        8 -> "话题"
        9 -> "内容链接"
        10 -> "金刚位"
        11 -> "短视频"
        else -> "通用"
    }

}
