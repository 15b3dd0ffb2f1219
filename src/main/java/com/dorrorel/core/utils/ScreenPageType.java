/*
 * Gathers distinct integer codes, 101 to 115 with 109 unassigned, one for each kind of detail or
 * list screen. Fields of an annotation type are implicitly public static final, so callers read
 * them directly, as in ScreenPageType.SCREEN_TYPE_POST.
 */
package com.dorrorel.core.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the compiler drops the annotation, so it is never visible at runtime; only
 * the constant values, inlined as compile-time constants, reach compiled code.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ScreenPageType {
    /**
     * 文章详情页
     */
    int SCREEN_TYPE_ARTICLE = 101;
    /**
     * XTV
     */
    int SCREEN_TYPE_XTV = 102;
    /**
     * 帖子详情页
     */
    int SCREEN_TYPE_POST = 103;
    /**
     * 自媒体详情页
     */
    int SCREEN_TYPE_SELF_MEDIA = 104;
    /**
     * 自媒体视频详情页
     */
    int SCREEN_TYPE_SELF_MEDIA_VIDEO = 105;
    /**
     * 车系页
     */
    int SCREEN_TYPE_CAR_SERIES = 106;
    /**
     * 车型详情
     */
    int SCREEN_TYPE_CAR_DETAIL = 107;
    /**
     * 个人主页
     */
    int SCREEN_TYPE_PERSONAL_PAGE = 108;
    /**
     * 短视频详情
     */
    int SCREEN_TYPE_SHORT_VIDEO_DETAIL = 110;
    /**
     * 论坛列表
     */
    int SCREEN_TYPE_FORUM_LIST = 111;
    /**
     * 摩托车详情
     */
    int SCREEN_TYPE_MOTO_DETAIL = 112;
    /**
     * 经销商详情
     */
    int SCREEN_TYPE_DEALER_DETAIL = 113;
    /**
     * 品牌详情
     */
    int SCREEN_TYPE_BRAND_DETAIL = 114;
    /**
     * 游记详情
     */
    int SCREEN_TYPE_TRAVEL_DETAIL = 115;
}
