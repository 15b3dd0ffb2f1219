@file:JvmName("NewFeedConvertUtilKt")

package com.dorrorel.holder.utils

/**
 * feed流视图类型
 */
const val FEED_NO_IMAGE = 1 //纯文字, 无图
/**
 * All feed, ad and editor values are written to the same itemType, so no two of them may share a
 * number.
 */
const val FEED_SINGLE_IMAGE = 2 //单图片
const val FEED_BIG_IMAGE = 3 //大图
const val FEED_MULTI_IMAGE = 4 //多个图片
const val FEED_VIDEO = 5 //视频
const val FEED_PICTURE_MULTI_IMAGE = 6 // 长图
const val FEED_IMAGES = 7 // 多图（数量不固定）
const val FEED_SHORT_VIDEO_LANDSCAPE = 8 //横式视频
const val FEED_SHORT_VIDEO_PORTRAIT = 9 //竖式视频
const val FEED_XCARD = 14 // 博文卡片
const val FEED_LIVING = 11 // 直播
const val FEED_X_ATTITUDE = 10          //态度
const val FEED_CARD = 12          //APP卡片
const val FEED_MULTI_CARD = 13          //多卡片组合

//广告
const val AD_PICTURE = 109 //动图
/**
 * Ad values stay at 101 and above, clear of the feed values 1–16.
 */
const val AD_ERASURE = 108 //橡皮擦
const val AD_XTV = 104 //xtv
const val AD_MOVE = 106 //移轴
const val AD_SKY_LIGHT = 105 //天光
const val AD_SHADE = 107 //遮罩
const val AD_SINGLE_IMAGE = 102 //单图，
const val AD_BIG_IMAGE = 101 // 大图图片
const val AD_THREE_IMAGE = 103 //多图

//编辑推荐
const val FEED_EDITOR_ARTICLE = 15
const val FEED_EDITOR_VIDEO = 16
