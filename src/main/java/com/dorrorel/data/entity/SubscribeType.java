/*
 * Lists the int codes for feed and channel types. The annotation has source retention, so it
 * exists only for compile-time checks, while its constants stay usable as plain ints at run time.
 */
package com.dorrorel.data.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SubscribeType {
    /**
     * 最新
     */
    int LATEST = 0;
    /**
     * 订阅
     */
    int SUBSCRIBE = 6;
    /**
     * 热点
     */
    int HOT_POST = 3;
    /**
     * 视频
     */
    int VIDEO = 4;
    /**
     * 新闻
     */
    int NEWS = 5;
    /**
     * 帖子
     */
    int POST = 2;
    /**
     * h5
     */
    int WEB = 999;
    /**
     * 精华帖
     */
    int FILTERED_POST = 7;
    /**
     * 论坛
     */
    int FORUM_INDEX = 8;
    int X_ATTITUDE = 9;
    int FOCUS = 10;
    int ORIGINAL_CREATE = 5;


    /**
     * 视频直播
     */
    int LIVE = 11;

    int MOTOCYCLE = 21;

    /**
     * 短视频
     */
    int SHORT_VIDEO = 22;
    /**
     * 多频道
     */
    int COMBO_PAGE = 13;
    int NEW_ENERGY = 12;
    int HYBRID = 14;
    /**
     * 文化
     */
    int CULTURE = 15;
    /**
     * 自媒体
     */
    int SELF_MEDIA = 16;
    /**
     * 自驾露营
     */
    int CAMPING = 24;
    /**
     * 出行
     */
    int TRAVELS = 23;

    /**
     * 新车
     */
    int NEWCAR = 25;

}
