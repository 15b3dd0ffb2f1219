/*
 * Defines the integer codes that tell which kind of click or action happened inside a feed item,
 * and limits annotated Int values to that set. The companion object holds the constants, and the
 * @IntDef list above the annotation class names each of them. With that list, Android lint can
 * flag any Int annotated with @ItemClickType whose value is not one of the codes. Retention is
 * SOURCE, so the check is static only and nothing of the annotation exists at run time.
 */
package com.dorrorel.holder.listener

import androidx.annotation.IntDef

@IntDef(
    ItemClickType.FOCUS_IMAGE_CLICK,
    ItemClickType.FOCUS_IMAGE_SELECT,
    ItemClickType.CAR_SERIES_IMAGE_CLICK,
    ItemClickType.VIDEO_CLICK,
    ItemClickType.XBB_PARSE_URL,
    ItemClickType.XBB_FOCUS_CLICK,
    ItemClickType.XBB_CONTENT_CLICK,
    ItemClickType.POST_SHORT_IMAGE_CLICK,
    ItemClickType.POST_SHORT_IMAGE_CLICK_2,
    ItemClickType.LIVE_NOTIFY_CLICK,
    ItemClickType.REFRESH_CLICK,
    ItemClickType.HEAD_LINE_AD_CLICK,
    ItemClickType.HEAD_LINE_AD_DELETE_CLICK,
    ItemClickType.NEW_ENERGY_TOOLS_CLICK,
    ItemClickType.NEW_ENERGY_RECOMMEND_SERIES_CLICK,
    ItemClickType.POST_FOCUS_CLICK,
    ItemClickType.POST_MORE_CLICK,
    ItemClickType.USER_PORTRAIT_CLICK,
    ItemClickType.PUSH_USER_MORE_CLICK,
    ItemClickType.PUSH_USER_PORTRAIT_CLICK,
    ItemClickType.PUSH_USER_FOLLOW_CLICK,
    ItemClickType.TOPIC_CHECK_ALL_CLICK,
    ItemClickType.TOPIC_ITEM_CLICK,
    ItemClickType.FOCUS_LOGIN_CLICK,
    ItemClickType.FOCUS_NEWS_CLICK,
    ItemClickType.FOCUS_SCROOL_TO_TOP,
    ItemClickType.VIDEO_DETAIL_CLICK,
    ItemClickType.ARTICLE_DYNAMIC_IMAGE_REPLY_CLICK,
    ItemClickType.ARTICLE_DYNAMIC_DELETE_CLICK,
    ItemClickType.FEED_SHORT_VIDEO_LIST,
    ItemClickType.FEED_SHORT_VIDEO_FOLLOW_CLICK,
    ItemClickType.FEED_SHORT_VIDEO_DETAIL,
    ItemClickType.MINE_HEADER_MORE,
    ItemClickType.MINE_BOTTOM_MORE,
    ItemClickType.FEED_SERIES,
    ItemClickType.AD_PICTURES_TITLE,
    ItemClickType.CARD,
    ItemClickType.RECMD_GUESS_LIKE,
    ItemClickType.XCARD1,
    ItemClickType.XCARD2,
    ItemClickType.XCARD3,
    ItemClickType.ON_LONG_CLICK,
    ItemClickType.FEED_BACK
)
/**
 * Because of SOURCE retention, no code can test for this annotation by reflection, and the values
 * are checked only by the IDE and lint.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ItemClickType {

    // Values are unique and cover 1 to 32, 34 to 42, 9998 and 9999, with no constant using 33.
    // They are not declared in numeric order: CARD is 37 and RECMD_GUESS_LIKE is 36, yet both come
    // after AD_PICTURES_TITLE at 42. To choose a new value, check every existing one instead of
    // adding one to the last. As const val Ints they are inlined into callers at compile time, so
    // changing a value needs every user to be recompiled.
    companion object {
        /**
         * 焦点图点击
         */
        const val FOCUS_IMAGE_CLICK = 1

        /**
         * 焦点图选中
         */
        const val FOCUS_IMAGE_SELECT = 2

        /**
         * 车系图片点击
         */
        const val CAR_SERIES_IMAGE_CLICK = 3

        /**
         * 视频点击
         */
        const val VIDEO_CLICK = 4

        /**
         * 小白报解析链接点击
         */
        const val XBB_PARSE_URL = 5

        /**
         * 小白报"+关注"点击
         */
        const val XBB_FOCUS_CLICK = 6

        /**
         * 小白报内容点击
         */
        const val XBB_CONTENT_CLICK = 7

        /**
         * 帖子长图点击
         */
        const val POST_SHORT_IMAGE_CLICK = 8

        /**
         * 帖子长图点击Full Span
         */
        const val POST_SHORT_IMAGE_CLICK_2 = 9


        /**
         * 新闻直播点击
         */
        const val LIVE_NOTIFY_CLICK = 10

        /**
         * 刷新点击
         */
        const val REFRESH_CLICK = 11

        /**
         * 头条广告点击
         */
        const val HEAD_LINE_AD_CLICK = 12

        /**
         * 头条广告删除点击
         */
        const val HEAD_LINE_AD_DELETE_CLICK = 13

        /**
         * 车型点击
         */
        const val NEW_ENERGY_TOOLS_CLICK = 14

        /**
         * 车型列表点击
         */
        const val NEW_ENERGY_RECOMMEND_SERIES_CLICK = 15

        /**
         * 帖子信息流关注相关点击
         */
        const val POST_FOCUS_CLICK = 16

        /**
         * 帖子信息流父容器更多点击
         */
        const val POST_MORE_CLICK = 17

        /**
         * 发帖头像点击
         */
        const val USER_PORTRAIT_CLICK = 18

        /**
         * 更多点击
         */
        const val PUSH_USER_MORE_CLICK = 19

        /**
         * 用户头像点击
         */
        const val PUSH_USER_PORTRAIT_CLICK = 20

        /**
         * 关注用户
         */
        const val PUSH_USER_FOLLOW_CLICK = 21

        /**
         * 查看全部
         */
        const val TOPIC_CHECK_ALL_CLICK = 22

        /**
         * item点击
         */
        const val TOPIC_ITEM_CLICK = 23


        /*** 焦点图点击login时事件点击 */
        const val FOCUS_LOGIN_CLICK = 24


        /*** 焦点图点击获取最新新闻  */
        const val FOCUS_NEWS_CLICK = 25


        /*** 焦点图点击滚到顶部  */
        const val FOCUS_SCROOL_TO_TOP = 26


        /** 新闻Item内部点击  */
        const val VIDEO_DETAIL_CLICK = 27

        /** 文章动态图动评论点击  */
        const val ARTICLE_DYNAMIC_IMAGE_REPLY_CLICK = 28

        /** 文章动态删除  */
        const val ARTICLE_DYNAMIC_DELETE_CLICK = 29

        /** 短视频列表项点击事件 (无实现,只有 VIDEO_DETAIL_CLICK)  */
        @Deprecated("废弃：短视频无沉浸页，只有详情页")
        const val FEED_SHORT_VIDEO_LIST = 30

        /** 短视频跳转详情页  */
        const val FEED_SHORT_VIDEO_DETAIL = 31

        /** 短视频获取关注点击  */
        const val FEED_SHORT_VIDEO_FOLLOW_CLICK = 32

        /** 我的 顶部 更多点击  */
        const val MINE_HEADER_MORE = 34

        /** 我的 底部 更多点击  */
        const val MINE_BOTTOM_MORE = 35

        /**
         * 帖子TAG点击
         */
        const val FEED_SERIES = 41

        /**
         * 广告图片点击
         */
        const val AD_PICTURES_TITLE = 42

        /**
         *  新闻大图卡
         */
        const val CARD = 37

        /**
         * 猜你喜欢
         */
        const val RECMD_GUESS_LIKE = 36

        /**
         * XCARD样式1
         */
        const val XCARD1 = 38

        /**
         * XCARD样式2
         */
        const val XCARD2 = 39

        /**
         * XCARD样式3
         */
        const val XCARD3 = 40

        /**
         * item长按点击
         */
        const val ON_LONG_CLICK = 9999

        /**
         * 内容负反馈
         */
        const val FEED_BACK = 9998
    }
}
