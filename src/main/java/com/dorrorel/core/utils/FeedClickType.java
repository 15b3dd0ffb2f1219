/*
 * Defines the integer codes for the part of a feed item that was clicked, as a typed set of
 * constants that an int parameter can be required to hold.
 */
package com.dorrorel.core.utils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention keeps the annotation out of compiled classes, so it only lets lint flag ints
 * that are not in this list.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        FeedClickType.FEED_TYPE_COMMON,
        FeedClickType.FEED_TYPE_FOLLOW,
        FeedClickType.FEED_TYPE_HEAD_PORTRAIT,
        FeedClickType.FEED_TYPE_CONTENT_SHOW_ALL,
        FeedClickType.FEED_TYPE_MORE,
        FeedClickType.FEED_TYPE_VIDEO,
        FeedClickType.FEED_TYPE_PIC,
        FeedClickType.FEED_TYPE_TOPIC,
        FeedClickType.FEED_TYPE_CONTENT_LINK,
        FeedClickType.FEED_TYPE_VIP_POS,
        FeedClickType.FEED_TYPE_SHORT_VIDEO
})
public @interface FeedClickType {
    // The codes start at 1 and run one apart up to 11.
    int FEED_TYPE_COMMON = 1;//普通文本
    int FEED_TYPE_FOLLOW = 2;//点击关注
    int FEED_TYPE_HEAD_PORTRAIT = 3;//点击头像/昵称
    int FEED_TYPE_CONTENT_SHOW_ALL = 4;//点击查看全文
    int FEED_TYPE_MORE = 5;//更多
    int FEED_TYPE_VIDEO = 6;//点击视频
    int FEED_TYPE_PIC = 7;//点击图片
    int FEED_TYPE_TOPIC = 8;//点击话题
    int FEED_TYPE_CONTENT_LINK = 9;//点击普通链接
    int FEED_TYPE_VIP_POS = 10;//点击VIP标识
    int FEED_TYPE_SHORT_VIDEO = 11;//点击短视频
}
