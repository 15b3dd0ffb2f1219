/*
 * Top-level helpers that turn an app or UI action into an analytics event. Most of them build a
 * fresh HashMap of string keys and hand it, with a fixed event name, to trackEvent, to
 * Tracker.trackEvent, or to one of the trackAppClick variants imported from core utils. Maps are
 * never kept between calls, so the helpers share no state and need no call order. Each helper
 * treats optional arguments its own way: some drop only null, some also drop empty strings, and
 * some store an empty string instead. As a result, the same key can be missing in one event and
 * blank in another. A few helpers map integer codes to labels before sending, and one push event
 * goes to two sinks.
 */
package com.dorrorel.activity.tracker

import android.view.View

import com.alibaba.mtl.log.utils.NetworkUtil
import com.calradex.lib.tracker.Tracker
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.HeadersUtils
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackAppClickWithContent
import com.dorrorel.core.utils.trackAppClickWithMap
import com.dorrorel.core.utils.trackEvent

/**
 * The parameters come in reverse order from the imported two-argument trackAppClick, so view is
 * passed first when forwarding.
 */
fun trackAppClick(sourceUrl: String?, view: View) =
    trackAppClick(view, sourceUrl)

fun trackAppClickWithContent(sourceUrl: String?, content: String?) =
    trackAppClickWithContent(null, sourceUrl, content)

/**
 * Forwards to the imported six-argument trackAppClick, with contentType in the third position and
 * clickId in the last. The view, sourceUrl, content and name slots are null.
 */
fun trackAppClick(contentType: String, clickId: Long?) =
    trackAppClick(null, null, contentType, null, null, clickId)

/**
 * Same six-argument call as the two-argument overload above, but sourceUrl also fills the second
 * slot.
 */
fun trackAppClick(contentType: String?, clickId: Long?, sourceUrl: String?) =
    trackAppClick(null, sourceUrl, contentType, null, null, clickId)

/**
 * Receiver form: "type".trackAppClick(clickId, sourceUrl).
 */
@JvmName("trackContentClick")
fun String?.trackAppClick(clickId: Long?, sourceUrl: String?) = trackAppClick(this, clickId, sourceUrl)

/**
 * content and name take the fourth and fifth slots of the six-argument call. contentType and
 * clickId stay null.
 */
fun trackAppClickWithContentName(sourceUrl: String?, content: String?, name: String?) =
    trackAppClick(null, sourceUrl, null, content, name, null)

/**
 * requestId goes into the fourth slot, the same one trackAppClickWithContentName uses for content.
 * The view argument is not forwarded, so the first slot is null.
 */
fun trackAppClick(view: View?, clickId: Long, sourceUrl: String?, requestId: String?) =
    trackAppClick(null, sourceUrl, null, requestId, null, clickId)

/**
 * Forwards sourceUrl with a null first argument.
 */
fun trackAppClick(sourceUrl: String?) =
    trackAppClick(null, sourceUrl)

/**
 * Sends through Tracker.trackEvent directly rather than the imported trackEvent. contentId is
 * always sent as text, so leaving the default gives content_id "0". element_content is left out
 * when null.
 */
fun trackClickWithElement(sourceUrl: String, contentId: Int = 0, elementContent: String?) {
    val map = HashMap<String, Any>()
    if (elementContent != null) map["element_content"] = elementContent
    map["action_source"] = sourceUrl
    map["content_id"] = contentId.toString()
    Tracker.trackEvent("AppClick", map)
}

fun uploadTrack(){
    val map = HashMap<String, Any>()
    // The range 0..10 is inclusive, so this sends eleven "blank" events, all sharing the same
    // empty map.
    for (i in 0..10){
        trackEvent( "blank",map)
    }
}



/**
 * @param likeId     帖子id或评论id
 * @param likeId2    评论回复id
 * @param supportType 点赞类型
 */
fun trackSupportEvent(supportType:String,likeId:Long,likeId2:Long,sourceUrl:String){
    // Both ids are sent as decimal strings here. supportTracker sends the same event name with raw
    // Long values instead.
    val map = HashMap<String, Any>().apply {
        this["support_type"]=supportType
        this["likeId"]=likeId.toString()
        this["likeId2"]=likeId2.toString()
        this["action_source"]=sourceUrl
    }
    trackEvent("support",map)//点赞   点踩
}

fun trackClickPushEvent(pushType: String, pushId: Long) {
    // Same "push" event name as trackerPushEvent, but this one carries only the type string and
    // the id as text, with no cmsid or link.
    val map = HashMap<String, Any>().apply {
        this["push_type"] = pushType
        this["push_id"] = pushId.toString()
    }
    trackEvent("push", map)//点击推送埋点
}



fun trackArouseEvent(type: String, arouse_id: String, source_url: String) {
    val map = HashMap<String, Any>().apply {
        this["arouse_type"] = type
        this["arouse_id"] = arouse_id
        this["action_source"] = source_url
    }
    trackEvent("arouse", map)//唤醒埋点
}

fun trackInvite(invitationMethod:String){
    val map= HashMap<String, Any>().apply {
        this["invitationMethod"]=invitationMethod
    }
    trackEvent("invite",map)//邀请埋点
}


fun refreshOrLoadTrack(sourceUrl:String,type:String){
    val map= HashMap<String, Any>().apply {
        this["action_source"]=sourceUrl
        this["refresh_type"]=type
    }
    trackEvent("refresh",map)//刷新埋点
}

fun trackXbbComment(commentType: String?,commentId:String?,sourceUrl: String?){
    val map= HashMap<String, Any>().apply {
        // Each optional field is left out only when null, so an empty string is still sent. isXbb
        // is always "1" for this helper.
        if (commentType!=null) {
            this["comment_type"] = commentType
        }
        if (commentId!=null) {
            this["comment_id"] = commentId
        }
        this["isXbb"] = "1"
        if (sourceUrl!=null) {
            this["action_source"] = sourceUrl
        }
    }
    trackEvent("comment",map)//评论埋点
}
fun trackDeleteEvent(deleteType: String?, deleteId: String, sourceUrl: String) {
    // delete_type is optional. deleteId and sourceUrl are non-null parameters, so they are always
    // present.
    val map= HashMap<String, Any>().apply {
        if (deleteType!=null) {
            this["delet_type"] = deleteType
        }
        this["deleteId"] = deleteId
        this["action_source"] = sourceUrl//删除来源页面
    }
    trackEvent("delete", map)
}


fun trackEmptyDraftEvent(sourceUrl:String?){
    val map = HashMap<String, Any>()
    if (sourceUrl!=null) {
        map["action_source"] = sourceUrl
    }
    trackEvent("empty", map)
}

fun trackUnconcernEvent(unconcernType: String?, unconcernId: String?, sourceUrl: String?) {
    val map = HashMap<String, Any>()
    // Only null drops a key here. An empty unconcernId still produces an unconcern_ID entry.
    if (unconcernType!=null) {
        map["unconcern_type"] = unconcernType
    }
    if (unconcernId!=null) {
        map["unconcern_ID"] = unconcernId
    }
    if (sourceUrl!=null) {
        map["action_source"] = sourceUrl
    }
    trackEvent("unconcern",map)
}

fun trackNetWorkingError(url: String?, parameters: String?, failedMsg: String?) {
    // Null request details become "" so every key is always present. The header value is whatever
    // HeadersUtils.getHeaders returns for the application context, stored without conversion.
    val map = HashMap<String, Any>().apply {
        this["requestUrl"] = url ?: ""
        this["parameters"] = parameters ?: ""
        this["failedMsg"] = failedMsg ?: ""
        HeadersUtils.getHeaders(sGetApplicationContext()).let {
            this["header"] = it
        }
    }
    trackEvent("networking",map)
}

fun trackPublishPicError(type: String, desc: String, img: List<String>?) {
    val map = HashMap<String, Any>().apply {
        this["action_type"] = type
        // Joins the paths with a trailing separator each: ["a.jpg","b.jpg"] becomes
        // "a.jpg;b.jpg;". Both a null list and an empty list end up as "". The event shares the
        // "networking" name with trackNetWorkingError and is told apart by its action_type key.
        val failed = img?.let {
            var joined = ""
            img.forEach {
                joined += "$it;"
            }
            joined
        }
        this["failedMsg"] = desc
        this["parameters"] = failed ?: ""
    }
    trackEvent("networking",map)
}

fun trackSearchEvent(type: String?, keyWord: String?, hasResult: Boolean?, isRecommendWordUsed: Boolean?, isHistory: String?, resultType: String?) {
    // Every key is always present. Missing strings become "" and missing Boolean flags become
    // false, so a null hasResult reads the same as an explicit false.
    val map = HashMap<String, Any>().apply {
        this["search_type"] = type ?: ""
        this["keyword"] = keyWord ?: ""
        this["hasResult"] = hasResult ?: false
        this["isRecommendWordUsed"] = isRecommendWordUsed ?: false
        this["isHistory"] = isHistory ?: ""
        this["resulttype"] = resultType ?: ""//搜索结果类型
    }
    // action_source is added only when the current search source code maps to a known page.
    // Otherwise the key is left out rather than sent blank.
    val searchSourceUrl = getSearchSourceUrl()
    if (searchSourceUrl.isNotEmpty()) {
        map["action_source"] = searchSourceUrl
    }
    trackEvent("search",map)//搜索埋点
}

fun getSearchSourceUrl(): String {
    // Reads TrackerConstants.TYPE_SEARCH_SOURCE_URL on every call and maps only 1, 2 and 4. Any
    // other value, such as 3, returns "", which trackSearchEvent treats as "no source".
    val sourceType = TrackerConstants.TYPE_SEARCH_SOURCE_URL
    return when(sourceType) {
        1 -> "homepage"
        2 -> "findcar"
        4 -> "bbslist"
        else -> ""
    }
}


//转发
fun trackForwardEvent(forwardType: String, forwardId: String, isSuccess: Boolean, sourceUrl: String?) {
    // isSuccess is stored as the string "1" or "0", not as a Boolean. action_source is added
    // afterwards, only when non-null.
    val map = HashMap<String, Any>().apply {
        this["forward_typd"] = forwardType
        this["forward_id"] = forwardId
        this["is_success"] = if (isSuccess) "1" else "0"
    }
    if (sourceUrl!=null) {
        map["action_source"] = sourceUrl
    }
    trackEvent("forward", map)
}

fun commentClickTrack(
    commentType: String?,
    id: String?,
    quotesId: String?,
    status: String?,
    isXbb: String?,
    commentWay: Int?
) {
    // Unlike trackXbbComment, null and empty strings both drop their key here, and isXbb is sent
    // only when the caller supplies it.
    val map = HashMap<String, Any>().apply {
        if (!commentType.isNullOrEmpty()) {
            this["comment_type"] = commentType
        }
        if (!id.isNullOrEmpty()) {
            this["commentId"] = id
        }
        if (!status.isNullOrEmpty()) {
            this["comment_state"] = status
        }
        if (!isXbb.isNullOrEmpty()) {
            this["isXbb"] = isXbb//是否为喧哗吧内评论
        }
        if (!quotesId.isNullOrEmpty()) {
            this["commentId2"] = quotesId//引用评论id
        }
        // commentWay is always written through a string template, so a null value is sent as the
        // text "null". action_source is fixed to "commentlist" whatever page the caller is on.
        this["comment_way"] = "$commentWay"
        this["action_source"] = "commentlist"
    }
    trackEvent("comment",map) //评论埋点
}


fun trackReportEvent(reportType: String, reportId: String) {
    val map= HashMap<String, Any>().apply {
        this["report_type"] = reportType
        this["reportId"] = reportId
    }
    trackEvent("report",map)//举报埋点
}



fun trackSendPostEvent(contentType: String, isTopic: String?, isSuccess: String?, isPrivacy: String?, sourceUrl: String?) {
    // contentType is required. The other fields are dropped only when null, so empty strings are
    // sent as-is.
    val map= HashMap<String, Any>().apply {
        this["content_type"] = contentType
        if (isTopic!=null) {
            this["isTopic"] = isTopic
        }
        if (isSuccess!=null) {
            this["isSuccess"] = isSuccess
        }
        if (isPrivacy!=null) {
            this["isPrivacy"] = isPrivacy
        }
        if (sourceUrl!=null) {
            this["action_source"] = sourceUrl
        }
    }
    trackEvent("send_posts",map)//发布帖子埋点
}


fun findCarTrack(price: String?, level: String?, country: String?, displacement: String?,
                 seat: String?, energy: String?,
                 air: String?, transition: String?, frame: String?, config: String?) {
    // Several map keys differ from the parameter names: country becomes nation, seat becomes
    // chair, air becomes working and transition becomes transmission. Null or empty filters are
    // left out, so an all-empty call sends an empty carFinder map.
    val map = HashMap<String, Any>().apply {
        if (!price.isNullOrEmpty()) {
            this["price"] = price
        }
        if (!level.isNullOrEmpty()) {
            this["level"] = level
        }
        if (!country.isNullOrEmpty()) {
            this["nation"] = country
        }
        if (!displacement.isNullOrEmpty()) {
            this["displacement"] = displacement
        }
        if (!seat.isNullOrEmpty()) {
            this["chair"] = seat
        }
        if (!energy.isNullOrEmpty()) {
            this["energy"] = energy
        }
        if (!air.isNullOrEmpty()) {
            this["working"] = air
        }
        if (!transition.isNullOrEmpty()) {
            this["transmission"] = transition
        }
        if (!frame.isNullOrEmpty()) {
            this["frame"] = frame
        }
        if (!config.isNullOrEmpty()) {
            this["config"] = config
        }
    }
    trackEvent("carFinder",map)//找车页筛选条件
}

fun moreConditionTrack(level: String?, nation: String?, producer: String?, displacement: String?,
                       door: String?, chair: String?, working: String?, drive: String?, energy: String?,
                       endurance_mileage: String?, transmission: String?, frame: String?, config: String?) {
    // Keys match the parameter names, and any null or empty filter is left out. The event name
    // CarSelectionMore keeps these separate from carFinder.
    val map = HashMap<String, Any>().apply {
        if (!level.isNullOrEmpty()) {
            this["level"] = level ?: ""
        }
        if (!nation.isNullOrEmpty()) {
            this["nation"] = nation ?: ""
        }
        if (!producer.isNullOrEmpty()) {
            this["producer"] = producer ?: ""
        }
        if (!displacement.isNullOrEmpty()) {
            this["displacement"] = displacement ?: ""
        }
        if (!door.isNullOrEmpty()) {
            this["door"] = door ?: ""
        }
        if (!chair.isNullOrEmpty()) {
            this["chair"] = chair ?: ""
        }
        if (!working.isNullOrEmpty()) {
            this["working"] = working ?: ""
        }
        if (!drive.isNullOrEmpty()) {
            this["drive"] = drive ?: ""
        }
        if (!energy.isNullOrEmpty()) {
            this["energy"] = energy ?: ""
        }
        if (!endurance_mileage.isNullOrEmpty()) {
            this["endurance_mileage"] = endurance_mileage ?: ""
        }
        if (!transmission.isNullOrEmpty()) {
            this["transmission"] = transmission ?: ""
        }
        if (!frame.isNullOrEmpty()) {
            this["frame"] = frame ?: ""
        }
        if (!config.isNullOrEmpty()) {
            this["config"] = config ?: ""
        }
    }
    trackEvent("CarSelectionMore",map)//找车页筛选
}

fun cancelAttentionEventTrack(uid: Long, sourceUrl: String?) {
    // attention_UID is always sent here, while sourceUrl is dropped only when null.
    val map= HashMap<String, Any>().apply {
        this["attention_UID"] = uid.toString()
        if (sourceUrl!=null) {
            this["action_source"] = sourceUrl
        }
    }
    trackEvent("cancel_attention",map)//取消关注
}

fun attentionEventTrack(uid: Long,  sourceUrl: String?) {
    // The counterpart cancel event always sends the uid. Here, uid -1 leaves attention_UID out and
    // an empty sourceUrl is also dropped, so attentionEventTrack(-1, "") sends an empty map.
    val map= HashMap<String, Any>().apply {
        if (uid!=-1L) {
            this["attention_UID"] = uid.toString()
        }
        if (!sourceUrl.isNullOrEmpty()) {
            this["action_source"] = sourceUrl
        }
    }
    trackEvent("attention",map)
}

//点击收藏或取消收藏
fun favoriteOrCancelTrack(isFavorite :Boolean,favoriteType :String?,favoriteId :String?,sourceUrl :String?){

    // The flag only picks the event name. favoriteTrack and cancelFavoriteTrack build identical
    // maps, with null or empty values dropped.
    if (isFavorite){
        favoriteTrack(favoriteType,favoriteId,sourceUrl)
    }else{
        cancelFavoriteTrack(favoriteType, favoriteId, sourceUrl)
    }

}


fun favoriteTrack(favoriteType: String?, favoriteId: String?, sourceUrl: String?) {
    val map= HashMap<String, Any>().apply {
        if (!favoriteType.isNullOrEmpty()) {
            this["favorite_type"] = favoriteType
        }
        if (!favoriteId.isNullOrEmpty()) {
            this["favoriteId"] = favoriteId
        }
        if (!sourceUrl.isNullOrEmpty()) {
            this["action_source"] = sourceUrl
        }
    }
    trackEvent("favorite", map)
}


fun cancelFavoriteTrack(favoriteType: String?, favoriteId: String?, sourceUrl: String?) {
    val map= HashMap<String, Any>().apply {
        if (!favoriteType.isNullOrEmpty()) {
            this["favorite_type"] =favoriteType
        }
        if (!favoriteId.isNullOrEmpty()) {
            this["favoriteId"] = favoriteId
        }
        if (!sourceUrl.isNullOrEmpty()) {
            this["action_source"] = sourceUrl
        }
    }
    trackEvent("cancel_favorite",map)
}



/**
 * 帖子曝光记录
 */
fun trackExposureEvent(data: String) {
    // The data string is stored unchanged under viewId. trackXBBExposureEvent builds the same map
    // and differs only in its event name.
    val map = HashMap<String, Any>().apply {
        this["viewId"] = data
    }
    trackEvent("Exposure", map)
}


fun trackXBBExposureEvent(data: String) {
    val map = HashMap<String, Any>().apply {
        this["viewId"] = data
    }
    trackEvent("XBB_Exposure", map)
}
//点击事件

fun appClickTrack(type: String?, clickId: Long, source: String?, view: View?, clazz: Class<*>?) {
    // The map is typed to allow null values and goes to trackAppClickWithMap with the view and
    // source. clickId is always stored as a Long. screen_name is Class.name, the fully qualified
    // class name, and is added only when clazz is given.
    val map = HashMap<String, Any?>().apply {
        if (!type.isNullOrEmpty()) {
            this["action_type"] = type
        }
        this["clickId"] = clickId
        if (clazz!=null) {
            val name = clazz.name
            this["screen_name"] = name
        }
    }
    trackAppClickWithMap(view, source, map)
}


/**
 * 用户选择的词汇:当前输入框的文字（用户词汇）
关键字:选择的联想词
操作来源:联想词在下拉框的位置（从1开始算起）
 */
fun trackSearchSuggestEvent(userWord: String, keyWord: String, pos: Int) {
    val map = HashMap<String, Any>().apply {
        this["userWord"] = userWord
        this["keyWord"] = keyWord
        // pos is zero-based, so the first suggestion (pos 0) is recorded as action_source "1".
        this["action_source"] = (pos + 1).toString()
    }
    trackEvent("searchSuggest", map)
}


/**
 * 在个人设置页面中当用户点击开启/关闭推送功能后进行打点记录。
 * 参数功能: action_result
 * 1.开启
 * 2.关闭
 */
fun trackPushEvent(isPushOpen: Boolean) {
    val map = HashMap<String, Any>().apply {
        // The result is stored as the Int 1 or 2, not as a string.
        this["action_result"] = if (isPushOpen) 1 else 2
    }
    trackEvent("pushSetting", map)
}

//应用的点击事件
fun appClickTrack(source: String?, view: View?, clazz: Class<*>?) {
    // Same path as the five-argument appClickTrack, but the map carries only screen_name, so a
    // null clazz sends an empty map.
    val map = HashMap<String, Any?>().apply {
        if (clazz!=null) {
            val name = clazz.name
            this["screen_name"] = name
        }
    }
    trackAppClickWithMap(view, source, map)
}


/**
 * 预上传或上传行为，仅在联网时记录
 * isPre 是否是预上传
 * action 行为
 * path 图片路径
 * from 发布入口
 */
fun trackUploadImageEvent(isPre: Boolean, action: String, path: String, from: String) {
    // The connectivity check runs before the map is built, so nothing is created or sent while
    // offline. An empty path leaves the path key out.
    if (!NetworkUtil.isConnected()) return
    val map = HashMap<String, Any>().apply {
        this["pre_upload"] = if (isPre) "1" else "0"
        this["action"] = action
        if (path.isNotEmpty()) {
            this["path"] = path
        }
        this["type"] = from
    }
    trackEvent("dev_upload_picture", map)
}


/**
 * 上传视频行为，仅在联网时记录
 * action 行为
 * path 视频路径
 */
fun trackUploadVideoEvent(action: String, path: String) {
    if (!NetworkUtil.isConnected()) return
    // pre_upload is always "0" and type is always "publish_xbb". Only action and a non-empty path
    // come from the caller.
    val map = HashMap<String, Any>().apply {
        this["pre_upload"] = "0"
        this["action"] = action
        if (path.isNotEmpty()) {
            this["path"] = path
        }
        this["type"] = "publish_xbb"
    }
    trackEvent("dev_upload_video", map)
}


/**
     * 类型push_type 专题:1 文章:2 帖子:3 直播:15 自媒体文章:16
     * push_id  id值
     * push_cmsid  cmsId
     * push_link  推送的链接
     */
fun trackerPushEvent(type: Int, id: String, cmsId: String, link: String?) {
    // The integer type is turned into its label once and reused for both sinks. A code with no
    // mapping, such as 6, is sent as the text "6".
    val pushType = getPushType(type)
    val map = HashMap<String, Any>().apply {
        this["push_type"] = pushType
        this["push_id"] = id
        this["push_cmsid"] = cmsId
        // push_link is left out of the trackEvent map when null. It is still handed to the Zhuge
        // builder, together with id repeated as action_id.
        link?.let {
            this["push_link"] = link
        }
    }
    trackEvent("push", map)
    setZhugeTrack(
        AssembleMapUtil.get()
            .init()
            .add("push_type", pushType)
            .add("push_id", id)
            .add("push_link", link)
            .add("action_id", id)
            .build(),
        "app_open_notification"
    )
}





fun trackCompressFailure(reason: String) {
    val map = HashMap<String, Any>().apply {
        this["reason"] = reason
    }
    trackEvent("compress_failure", map)
}




fun trackDevPublishXbb(type: String) {
    val map = HashMap<String, Any>().apply {
        this["publish_type"] = type
    }
    trackEvent("dev_publish_xbb", map)
}


fun trackDevPublishPost() {
    // The event carries no properties. Only the name dev_publish_post is recorded, and
    // dev_reply_post below works the same way.
    val map = HashMap<String, Any>().apply {}
    trackEvent("dev_publish_post", map)
}


fun trackBrandShow() {
    val map = HashMap<String, Any>().apply {
        // Records a screen view with a fixed title rather than a click.
        this["title"] = "carBrand"
    }
    trackEvent("AppViewScreen", map)
}


fun trackDevReplyPost() {
    val map = HashMap<String, Any>().apply { }
    trackEvent("dev_reply_post", map)
}


/**
 * @param likeId     帖子id或评论id
 * @param likeId2    评论回复id，为0时不记录
 * @param supportType 点赞类型
 * @param sourceUrl  来源页面
 */
fun supportTracker(sourceUrl:String, supportType:String, likeId:Long,likeId2:Long){
    // Ids are stored as Long values, not strings, and likeId2 equal to 0 drops the key. For
    // example, (src, t, 5, 0) sends support_type, likeId 5 and action_source only.
    val map = HashMap<String, Any>().apply {
        this["support_type"]=supportType
        this["likeId"]=likeId
        if (likeId2!=0L) {
            this["likeId2"]=likeId2
        }
        this["action_source"]=sourceUrl
    }
    trackEvent("support",map)
}


fun trackCzbEvent(url :String?) {
    val map = HashMap<String, Any>().apply {
        // A null url is sent as an empty action_source rather than left out. trackPostEvent
        // follows the same rule.
        this["action_source"] = url ?: ""
    }
    trackEvent("czb", map)
}

fun trackPostEvent(url :String?) {
    val map = HashMap<String, Any>().apply {
        this["action_source"] = url ?: ""
    }
    trackEvent("post_favorite", map)
}

private fun getPushType(type: Int): String {
    // Codes not listed fall through to their decimal text, for example 4 becomes "4". Codes 3 and
    // 13 produce the same label, so the two cannot be told apart once mapped.
    val pushType = when (type) {
        1 -> "专题"
        2 -> "文章"
        3 -> "帖子"
        5 -> "签到"
        7 -> "xtv"
        8 -> "系统通知"
        9 -> "回复-评论-赞"
        10 -> "私信"
        11 -> "文章组图"
        12 -> "X立场"
        13 -> "帖子"
        14 -> "话题"
        15 -> "直播"
        16 -> "自媒体文章"
        19 -> "自媒体视频"
        22 -> "游记"
        21 -> "短视频"
        else -> type.toString()
    }
    return pushType
}

fun getType(type: Int): String {
    // Only 2, 3, -4, -7 and 12 have their own names. Every other code, including 0 and 1, maps to
    // "xbb_dynamic".
    return when (type) {
        2 -> "xbb_video" //视频
        3 -> "xbb_complex" //组图
        -4 -> "xbb_topic"//话题
        -7 -> "xbbhot_jrht"//今日话题
        12 -> "xbb_light" //x立场
        else -> "xbb_dynamic" //动态
    }
}

fun shareTrack(
    sourceUrl: String?,
    shareSenorType: String?,
    shareSensorClass: String?,
    shareId: String?,
    shareSensorState: String?
) {
}
