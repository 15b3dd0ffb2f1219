/*
 * Routes to the long-video and short-video detail screens through ARouter, keeping the extra keys
 * public so the target screens read the same names. Long-video detail from a Context and
 * short-video detail by id both first check isDemotion with a code. When it holds, they pass
 * getDemotion's result and the id as text to toDemotionManage instead of routing.
 * getDemotionVideoType picks that code from the video type. The short-video routes call ARouter's
 * navigation directly, while the long-video routes use the shared navigate helper.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.getDemotion
import com.dorrorel.comp.navigator.isDemotion
import com.dorrorel.comp.navigator.navigate
import com.dorrorel.data.entity.ShortVideoEntity

import java.util.ArrayList

private const val GROUP = "/video"

const val VIDEO_DETAIL = "$GROUP/detail"
const val KEY_VIDEO_ID = "key_video_id"
const val KEY_VIDEO_TYPE = "key_video_type"
const val KEY_COMMENT_LOCATION = "key_comment_location"

const val SHORT_VIDEO_DETAIL = "$GROUP/short_detail"
const val KEY_SHORT_VIDEO_LIST = "key_short_video_list"
const val KEY_SHORT_VIDEO_ID = "key_short_video_id"
const val KEY_SHORT_VIDEO_HAS_MORE = "key_short_video_has_more"
const val KEY_SHORT_VIDEO_FROM_TYPE = "key_short_video_from_type"
const val KEY_SHORT_VIDEO_HAS_RECOMMEND = "key_short_video_has_recommend"

/**
 * Unlike the Context overload, this routes at once with no demotion check, using the fragment's
 * context, which is null when the fragment is null or not attached.
 */
fun Fragment?.toVideoDetail(vid: Long, videoType: Int, commentLocation: Boolean) {
    ARouter.getInstance().build(VIDEO_DETAIL)
            .withLong(KEY_VIDEO_ID, vid)
            .withInt(KEY_VIDEO_TYPE, videoType)
            .withBoolean(KEY_COMMENT_LOCATION, commentLocation)
            .navigate(this?.context)
}

fun Context?.toVideoDetail(vid: Long, videoType: Int, commentLocation: Boolean) {
    // The demotion code comes from getDemotionVideoType: type 4 gives 102 and every other type, 0
    // or negative included, gives 105. The same code is used for both the check and getDemotion.
    if (isDemotion(getDemotionVideoType(videoType)))
        toDemotionManage(getDemotion(getDemotionVideoType(videoType)),
                vid.toString())
    else {
        ARouter.getInstance().build(VIDEO_DETAIL)
                .withLong(KEY_VIDEO_ID, vid)
                .withInt(KEY_VIDEO_TYPE, videoType)
                .withBoolean(KEY_COMMENT_LOCATION, commentLocation)
                .navigate(this)
    }
}

/**
 * 进入短视频详情
 *
 * @param list              短视频列表
 * @param vid               当前播放的短视频序号
 * @param hasMore           是否可以加载更多数据
 * @param fromType          来源类型
 * @param recommend         详情界面是否包含推荐
 */
fun Context?.toShortVideoDetail(list: List<ShortVideoEntity>?,
                                vid: Int, hasMore: Boolean, fromType: Int, recommend: Boolean) {
    // list must be a non-null ArrayList, since it is cast before being put as a parcelable list.
    ARouter.getInstance().build(SHORT_VIDEO_DETAIL)
            .withParcelableArrayList(KEY_SHORT_VIDEO_LIST, list as ArrayList)
            .withInt(KEY_SHORT_VIDEO_ID, vid)
            .withBoolean(KEY_SHORT_VIDEO_HAS_MORE, hasMore)
            .withInt(KEY_SHORT_VIDEO_FROM_TYPE, fromType)
            .withBoolean(KEY_SHORT_VIDEO_HAS_RECOMMEND, recommend)
            .navigation(this)
}

/**
 * 进入短视频详情
 * @param id id
 * @param url 短视频链接
 */
fun Context?.toShortVideoDetail(id: Int, url: String) {
    if (isDemotion(110)){
        toDemotionManage(getDemotion(110), id.toString())
    } else {
        // A one-item list holding only the link and id is built, so the detail screen gets the
        // same list extra as from the list-based overload. hasMore, fromType and recommend are not
        // set here.
        val entity = ShortVideoEntity()
        entity.tvLink = url
        entity.id = id.toLong()
        val entityArray = ArrayList<ShortVideoEntity>()
        entityArray.add(entity)
        ARouter.getInstance().build(SHORT_VIDEO_DETAIL)
                .withParcelableArrayList(KEY_SHORT_VIDEO_LIST, entityArray)
                .withInt(KEY_SHORT_VIDEO_ID, id)
                .navigation(this)
    }
}

/**
 * 区分导购评测视频
 */
fun getDemotionVideoType(videoType: Int): Int = if (videoType == 4) 102 else 105
