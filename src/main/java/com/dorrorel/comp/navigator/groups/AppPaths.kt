/*
 * Declares ARouter route paths for app screens and Context extension functions that open them.
 * Each function builds a Postcard for one path and attaches arguments, either with typed with*
 * calls or inside a Bundle stored under "data". It then starts navigation through ARouter's own
 * navigation or through the project's navigate helper. The keys and value types written here must
 * match what each destination reads, and nothing here checks that. Only toXTVVideoList consults
 * the demotion check before routing, and only the editor-center and user-center functions react to
 * an interception.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.getDemotion
import com.dorrorel.comp.navigator.isDemotion
import com.dorrorel.comp.navigator.navigate
import com.dorrorel.data.entity.PublishPicBean
import com.dorrorel.data.entity.TopicBean
import com.dorrorel.data.model.CarSeriesData

/**
 * The first path segment is the ARouter group, so this route sits in "/appcommon" while every
 * other path here is under "/app".
 */
const val SHORT_VIDEO_REPLY_DETAIL = "/appcommon/replyDetail"

const val PUBLISH_POST = "/app/publisPost"
const val PUBLISH_PIC = "/app/publisPic"
const val PUBLISH_SHORT_VIDEO = "/app/publisShortVideo"
const val SHARE_POSTER = "/app/sharePoster"
const val ASK_PRICE = "/app/askPrice"
const val ASK_PRICE_NEW = "/app/askPriceNew"
const val DEALER_LIST = "/app/dealerList"
const val XTV_VIDEO_LIST = "/app/xtvVideoList"
const val VIDEO_DETAILS = "/app/video_details"

const val WalletHomePage = "/app/walletHomePage"

/**
 * Shared first segment of the paths below, which ARouter treats as their group.
 */
const val APP_GROUP = "/app"
const val CAR_BRANDS_SELECT = "/app/car_brands_select"
const val MOTO_DETAIL_INFO = "/app/moto_detail_info"
const val PERMISSION_SETTING = "/app/permission_setting"
const val MY_TASK = "/app/my_task"
const val TRAVEL_SEARCH = "/app/travel_search"
const val PUBLISH_CHOOSE = "/app/publish_choose"
const val TOP_SELLING = "/app/top_selling"
const val COMPARE_NEW_RESULT = "/app/newCompare"
const val MSG_CENTER = "/app/msg_center"
const val FEED_BACK = "/app/feedback"
const val DRAFT_BOX = "/app/draftbox"
const val TOPIC_LIST = "/app/topicList"
const val COMPARE_RESULT = "/app/compare"
const val NEW_PUBLISH = "/app/new_publish"
const val TOPIC_DETAIL = "/app/topic_detail"
const val EDITOR_CENTER = "/app/editor_center"
const val SEARCH = "/app/search"
const val USER_CAR_MINE = "/app/user_car_mine"
const val CRASH = "/app/crash"
const val USER_CENTER = "/app/user_center"
const val FORUM = "/app/forum"
const val X_ATTITUDE = "/app/x_attitude"
const val MESSAGE_DETAIL = "/app/message_detail"

const val ASK_QUESTION = "/app/ask_question"
const val ARTICLE_CAMPING = "/app/article_camping"
const val CAR_DETAIL = "/app/car_detail"



/**
 * 打开出行搜索
 */
fun Context?.toTravelSearch() {
    ARouter.getInstance().build(TRAVEL_SEARCH).navigate(this)
}

/**
 * 打开我的任务
 */
fun Context?.toMyTask() {
    ARouter.getInstance().build(MY_TASK).navigate(this)
}

/**
 * 打开发帖选择
 */
fun Context?.toNewCommunityPublishChoose() {
    ARouter.getInstance().build(PUBLISH_CHOOSE).navigate(this)
}

/**
 * 打开发帖选择
 */
fun Context?.toNewCommunityPublishChooseWithTopicList(
    topicList: ArrayList<TopicBean>
) {
    // The topic list is nested in a Bundle under "data", so the destination must read that Bundle
    // rather than the top-level extras.
    val bundle = Bundle()
    bundle.putParcelableArrayList("topicList", topicList)
    ARouter.getInstance().build(PUBLISH_CHOOSE).withBundle("data", bundle).navigate(this)
}

/**
 * 发布社区帖子
 */
fun Context?.toNewCommunityPublishWithImage(
    selectImages: ArrayList<PublishPicBean>
) {
    val bundle = Bundle()
    bundle.putParcelableArrayList("selectImages", selectImages)
    // "type" is stored as a String, and "1" here versus "3" in the video variant is the only
    // difference in type between the two publish modes sent to the same NEW_PUBLISH route.
    bundle.putString("type", "1")
    ARouter.getInstance().build(NEW_PUBLISH).withBundle("data", bundle).navigate(this)
}

/**
 * 发布社区帖子
 */
fun Context?.toNewCommunityPublishWithVideo(
    selectImages: ArrayList<PublishPicBean>,
    videoUrl: String,
    duration: Long
) {
    // Same layout as the image variant plus duration and videoUrl, all inside the nested "data"
    // Bundle.
    val bundle = Bundle()
    bundle.putParcelableArrayList("selectImages", selectImages)
    bundle.putString("type", "3")
    bundle.putLong("duration", duration)
    bundle.putString("videoUrl", videoUrl)

    ARouter.getInstance().build(NEW_PUBLISH).withBundle("data", bundle).navigate(this)
}

/**
 * Reopens a draft by uniqueId. The Int type is turned into its String form (3 becomes "3") to
 * match the String "type" the other publish functions write, and isEdit is set true.
 */
fun Context?.toNewCommunityPublishWithDraftId(
    uniqueId: Long,
    type: Int
) {
    val bundle = Bundle()
    bundle.putLong("uniqueId", uniqueId)
    bundle.putString("type", type.toString())
    bundle.putBoolean("isEdit", true)
    ARouter.getInstance().build(NEW_PUBLISH).withBundle("data", bundle).navigate(this)
}

/**
 * Edit mode keyed by tid rather than a draft uniqueId; here type is passed through unchanged as a
 * String.
 */
fun Context?.toNewCommunityPublishWithId(
    tid: Int,
    type: String
) {
    val bundle = Bundle()
    bundle.putInt("tid", tid)
    bundle.putString("type", type)
    bundle.putBoolean("isEdit", true)
    ARouter.getInstance().build(NEW_PUBLISH).withBundle("data", bundle).navigate(this)
}

/**
 * 热门在售
 */
fun Context?.toTopSelling() {
    ARouter.getInstance().build(TOP_SELLING).navigate(this)
}

/**
 * 话题详情
 */
fun Context?.toTopicDetail(id: String) {
    ARouter.getInstance().build(TOPIC_DETAIL).withString("thid", id).navigate(this)
}

/**
 * 俱乐部消息
 */
fun Context?.toClubMsgCenter() {
    // Same screen as toMsgCenter, told apart only by the extra from_type = 1.
    ARouter.getInstance().build(MSG_CENTER).withInt("from_type", 1).navigate(this)
}

/**
 * 消息中心
 */
fun Context?.toMsgCenter() {
    ARouter.getInstance().build(MSG_CENTER).navigate(this)
}

/**
 * 反馈
 */
fun Context?.toFeedback(){
    ARouter.getInstance().build(FEED_BACK).navigate(this)
}

/**
 * 草稿箱
 */
fun Context?.toDraftBox(){
    ARouter.getInstance().build(DRAFT_BOX).navigate(this)
}

/**
 * 话题列表
 */
fun Context?.toTopicList(){
    ARouter.getInstance().build(TOPIC_LIST).navigate(this, 2)
}


/**
 * 对比结果
 */
fun Context?.toCompareResult(
    fromType: Int,
    pathSource: Int,
    seriesId: Long,
    ids: LongArray?
) {
    // Both compare functions write identical keys and differ only in the route path; ids may be
    // null and is written through withLongArray below.
    ARouter.getInstance().build(COMPARE_RESULT)
        .withInt("from_type", fromType)
        .withInt("path_source", pathSource)
        .withLong("series_id", seriesId)
        .withLongArray("ids", ids)
        .navigate(this)
}

/**
 * 对比结果
 */
fun Context?.toNewCompareResult(
        fromType: Int,
        pathSource: Int,
        seriesId: Long,
        ids: LongArray?
) {
    ARouter.getInstance().build(COMPARE_NEW_RESULT)
        .withInt("from_type", fromType)
        .withInt("path_source", pathSource)
        .withLong("series_id", seriesId)
        .withLongArray("ids", ids)
        .navigate(this)
}

/**
 * Writes straight into the Postcard's extras Bundle and returns the same Postcard so it can sit
 * inside a with* chain; a null array is stored as a null value under the key.
 */
fun Postcard.withLongArray(key: String, array: LongArray?): Postcard {
    this.extras.putLongArray(key, array)
    return this
}

/**
 * Null location inputs are replaced before routing: a null provinceId gives 0, a null cityName
 * gives "", and a null cityId gives 0. This overload always sends car_id -1 and reuses seriesName
 * as "name".
 */
fun Context?.toAskPrice(seriedsId: Long, seriesName: String, provinceId: Long?,
               cityName: String?, cityId: Long?, sourceUrl: String, source: Int) {
    ARouter.getInstance().build(ASK_PRICE)
        .withLong("series_id", seriedsId)
        .withString("series_name", seriesName)
        .withLong("province_id", provinceId ?: 0)
        .withString("city_name", cityName ?: "")
        .withLong("city_id", cityId ?: 0)
        .withString("source_url", sourceUrl)
        .withInt("source", source)
        .withLong("car_id", -1)
        .withString("name", seriesName)
        .navigation(this)
}

/**
 * Fixes source to 2 and takes an optional car: a null carId becomes -1, so (seriesId 5, carId
 * null) sends series_id 5 and car_id -1, with the same null replacements for location as above.
 */
fun Context?.toAskPrice(
    seriesId: Long,
    carId: Long?,
    carName: String,
    seriesName: String,
    sourceUrl: String,
    provinceId: Long?,
    cityName: String?,
    cityId: Long?
) {
    ARouter.getInstance().build(ASK_PRICE)
        .withLong("series_id", seriesId)
        .withString("source_url", sourceUrl)
        .withString("series_name", seriesName)
        .withInt("source", 2)
        .withLong("province_id", provinceId ?: 0)
        .withString("city_name", cityName ?: "")
        .withLong("city_id", cityId ?: 0)
        .withString("name", carName)
        .withLong("car_id", carId ?: -1)
        .navigation(this)

}

/**
 * Like the previous overload, but writes no province_id, city_name or city_id keys at all, so the
 * destination finds them absent rather than zeroed.
 */
fun Context?.toAskPrice(
    seriesId: Long,
    carId: Long?,
    carName: String,
    seriesName: String,
    sourceUrl: String
) {
    ARouter.getInstance().build(ASK_PRICE)
        .withLong("series_id", seriesId)
        .withString("source_url", sourceUrl)
        .withString("series_name", seriesName)
        .withInt("source", 2)
        .withString("name", carName)
        .withLong("car_id", carId ?: -1)
        .navigation(this)
}

fun Context?.toDealerList(seriesName: String, seriedsId: Long){
    ARouter.getInstance().build(DEALER_LIST)
        .withString("series_name", seriesName)
        .withLong("series_id", seriedsId)
        .navigation(this)
}

/**
 * The same code 102 is used for the check and the lookup. When it applies, the video id goes as a
 * String to toDemotionManage and the XTV list route is never built.
 */
fun Context?.toXTVVideoList(id: Long){
    if (isDemotion(102)){
        toDemotionManage(getDemotion(102), id.toString())
    }else{
        ARouter.getInstance().build(XTV_VIDEO_LIST)
            .withLong("key_video_id", id)
            .navigation(this)
    }

}

/**
 * childId defaults to null and is sent as 0, so omitting it and passing 0 look the same to the
 * destination.
 */
fun Context?.toShortVideoReplyDetail(id: Long, parentId: Long, childId: Long? = null) {
    ARouter.getInstance().build(SHORT_VIDEO_REPLY_DETAIL)
        .withLong("id", id)
        .withLong("parentId", parentId)
        .withLong("childId", childId ?: 0)
        .navigation(this)
}

fun Context?.toPostPublish() {
    ARouter.getInstance().build(PUBLISH_POST).navigation(this)
}

fun Context?.toPostPic() {
    ARouter.getInstance().build(PUBLISH_PIC).navigation(this)
}

fun Context?.toShortVideoPublish() {
    ARouter.getInstance().build(PUBLISH_SHORT_VIDEO).navigation(this)
}

fun Context?.toSharePoster(picture: String) {
    ARouter.getInstance().build(SHARE_POSTER).withString("picture", picture).navigation(this)
}

/**
 * Same as toSharePoster plus the Int tid.
 */
fun Context?.toSharePosterWithTid(picture: String, tid: Int) {
    ARouter.getInstance().build(SHARE_POSTER).withString("picture", picture).withInt("tid", tid).navigation(this)
}



/**
 * Both values go as Int extras; source is stored under "path_source", the same key the compare
 * functions write.
 */
fun Context?.toCarBrandsSelect(source: Int, filterType: Int) {
    ARouter.getInstance()
        .build(CAR_BRANDS_SELECT)
        .withInt("path_source", source)
        .withInt("filter_type",filterType)
        .navigate(this, 1)

}

fun Context?.toMotoDetail(id: Long, dealer: Long){
    ARouter.getInstance()
        .build(MOTO_DETAIL_INFO)
        .withLong("carId", id)
        .withLong("dealerId", dealer)
        .navigate(this, 1)
}

fun Context?.toPermissionSetting() {
    ARouter.getInstance().build(PERMISSION_SETTING).navigate(this)
}

/**
 * Calls the three-argument navigate helper with a null middle argument and 2. The key is "tId"
 * with a capital I, unlike the "tid" used elsewhere in this file.
 */
fun Context?.toVideoDetails(tid:Int){
    ARouter.getInstance().build(VIDEO_DETAILS).withInt("tId", tid).navigate(
        this,
        null, 2
    )
}


fun Context?.toUseCarMine(){
    ARouter.getInstance().build(USER_CAR_MINE).navigate(this, 2)
}

fun Context?.toCrash(){
    ARouter.getInstance().build(CRASH).navigate(this, 2)
}

fun Context?.toNewCommunitySearch(){
    ARouter.getInstance().build(SEARCH).navigate(this, 2)
}

fun Context?.toNewCommunityEditorCenter(
    uid: Long? = null
){
    // uid is added only when non-null, so calling with no uid leaves the key absent instead of
    // writing a default.
    val postcard = ARouter.getInstance().build(EDITOR_CENTER)
    if (uid != null) {
        postcard.withLong("uid", uid)
    }

    // Only onInterrupt acts, and the arrival, lost and found callbacks do nothing. The ?. on the
    // outer receiver means an interception with a null context does not call login.
    postcard.navigation(this, object : NavigationCallback {
        override fun onInterrupt(postcard: Postcard?) {
            // 拦截标记为 9527 时需先登录
            if (postcard != null && postcard.extra == 9527) {
                this@toNewCommunityEditorCenter?.login(3241)
            }
        }

        override fun onArrival(postcard: Postcard?) {

        }

        override fun onLost(postcard: Postcard?) {

        }

        override fun onFound(postcard: Postcard?) {

        }
    })
}

fun Context?.toNewCommunityUserCenter(
    uid: Long? = null
){
    // Mirrors toNewCommunityEditorCenter for the USER_CENTER path, with the same optional uid,
    // interception check and login argument.
    val postcard = ARouter.getInstance().build(USER_CENTER)
    if (uid != null) {
        postcard.withLong("uid", uid)
    }

    postcard.navigation(this, object : NavigationCallback {
        override fun onInterrupt(postcard: Postcard?) {
            // 拦截标记为 9527 时需先登录
            if (postcard != null && postcard.extra == 9527) {
                this@toNewCommunityUserCenter?.login(3241)
            }
        }

        override fun onArrival(postcard: Postcard?) {

        }

        override fun onLost(postcard: Postcard?) {

        }

        override fun onFound(postcard: Postcard?) {

        }
    })
}

fun Context?.toForum(forumId: Int){
    ARouter.getInstance().build(FORUM).withInt("key_forumId", forumId).navigate(this, 2)
}

fun Context?.toXAttitude(id: Long){
    ARouter.getInstance().build(X_ATTITUDE).withLong("id", id).navigate(this, 2)
}

/**
 * The id goes under "uid" as an Int and the username under "name".
 */
fun Context?.toMessageDetail(id: Int, username: String){
    ARouter.getInstance().build(MESSAGE_DETAIL).withInt("uid", id).withString("name", username).navigate(this, 2)
}

fun Context?.toArticleCamping(){
    ARouter.getInstance().build(ARTICLE_CAMPING).navigate(this, 2)
}

fun Context?.toCarDetail(id: Long){
    ARouter.getInstance().build(CAR_DETAIL).withLong("id", id).navigate(this, 2)
}

fun Context?.toAskQuestion(carSeriesData: ArrayList<CarSeriesData>){
    // The car series list travels inside a nested Bundle under "data", the same layout the publish
    // functions use.
    val bundle = Bundle()
    bundle.putParcelableArrayList("series",carSeriesData)

    ARouter.getInstance().build(ASK_QUESTION).withBundle("data",bundle).navigate(this, 2)
}
