@file:JvmName("NewFeedConvertUtilKt")

package com.dorrorel.holder.utils

import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.CardEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.XCardEntity

/**
 * 转换新的头条推荐list
 */
object NewFeedConvertUtil {

    /**
     * Each entity's itemType is written in place and the same list is returned. An empty list
     * comes back unchanged.
     */
    fun convertFeedList(feedList: List<BaseFeedEntity>): List<BaseFeedEntity> {
        val size = feedList.size
        for (i in 0 until size) {
            convertFeedType(feedList[i])
        }
        return feedList
    }

    fun convertFeedType(entity: BaseFeedEntity): BaseFeedEntity {
        // The editor flag is only checked for types 1 and 4. Any type not listed falls back to
        // FEED_NO_IMAGE.
        entity.itemType = when (entity.type) {
            1 -> {
                if (entity.isEditor) {
                    FEED_EDITOR_ARTICLE
                } else {
                    // 根据feed流item内容, 给出不同的UI样式
                    generalUiType(entity)
                }
            }

            // 头条图文
            2 -> {
                generalUiType(entity)
            }

            // 头条视频, 有多种UI样式
            4 -> {
                if (entity.isEditor) {
                    FEED_EDITOR_VIDEO
                } else {
                    generalUiType(entity)
                }
            }

            // 长图视频
            6 -> {
                generalUiType( entity)
            }

            10 -> {
                generalUiType( entity)
            }

            // 车友广播, 与博文类型一致, 有多种UI样式
            12 -> {
                generalUiType( entity)
            }

            // 直播
            14 -> {
                FEED_LIVING
            }

            // 图集: 资讯图片, 有多种样式, 根据返回的图片集长度, 给出单张图片UI 或者 多张图片UI
            15 -> {
                generalUiType( entity)
            }

            9 -> {
                FEED_X_ATTITUDE
            }

            36 -> {
                generalUiType( entity)
            }

            // 资讯问答cell
            23 -> {
                generalUiType( entity)
            }

            //广告
            17 -> {
                generalUiType( entity)
            }
            19 -> {
                generalUiType( entity)
            }
            20 -> {
                generalUiType( entity)
            }
            // 长视频
            21 -> {
                if (entity is ShortVideoEntity) {
                    // A square video (width == height) counts as portrait.
                    if (entity.width > entity.height) {
                        FEED_SHORT_VIDEO_LANDSCAPE
                    } else {
                        FEED_SHORT_VIDEO_PORTRAIT
                    }

                } else FEED_NO_IMAGE
            }
            // 长图text卡片
            26, 27, 28 -> {
                // If the entity is not the expected subclass, the card types fall back to
                // FEED_NO_IMAGE.
                if (entity is XCardEntity) {
                    FEED_XCARD
                } else FEED_NO_IMAGE
            }

            // 卡片
            24 -> {
                if (entity is CardEntity) {
                    // Any childType other than 1 becomes the multi-card layout.
                    if (entity.childType == 1) {
                        FEED_CARD
                    } else{
                        FEED_MULTI_CARD
                    }
                } else FEED_NO_IMAGE
            }

            16, 18 -> {
                FEED_IMAGES
            }

            // 问答,新闻和评论和视频
            34 -> {
                // A null list gives the multi-image layout, not no-image. Examples: 0 images gives
                // no image, 1 gives single, and null or 2+ give multi.
                if (entity.imageUrlList!= null && entity.imageUrlList!!.isEmpty()) {
                    FEED_NO_IMAGE
                } else if (entity.imageUrlList== null ||entity.imageUrlList!!.size != 1) {
                   FEED_MULTI_IMAGE
                } else {
                    // 单图
                     FEED_SINGLE_IMAGE
                }
            }

            // 资讯图片, 单图UI
            35 -> {
                FEED_SINGLE_IMAGE
            }

            // 纯文字
            else -> {
                FEED_NO_IMAGE
            }

        }
        return entity

    }

    /**
     * // 根据feed流item内容, 给出不同的UI样式
     *   1 纯文字
     *   2 单图/单视频
     *   3 单张高清大图
     *   4 多图
     *   5 带标签视频
     *   6 长图文
     */
    fun generalUiType( entity: BaseFeedEntity): Int {
        var type = FEED_NO_IMAGE
        // Operating items return here, so the ad and tag rules below never apply to them, and they
        // never get a multi-image layout.
        if (entity.isOperating) {
            type = if (entity.imageUrlList=== null || entity.imageUrlList!!.isEmpty()) {
                FEED_NO_IMAGE
            } else if (entity.isBigPic) {
                FEED_BIG_IMAGE
            } else {
                // 单图
                 FEED_SINGLE_IMAGE
            }
            return type
        }

        if (entity.isAd) {
             // adType is checked before entity.type, so an ad with type 4 and adType 1 gets
             // AD_SKY_LIGHT, not AD_XTV.
             type = if (entity.adType == 1) {
                AD_SKY_LIGHT
            } else if (entity.adType == 4) {
                AD_MOVE
            } else if (entity.adType == 5) {
                 AD_SHADE
            } else if (entity.adType == 6) {
                 AD_ERASURE
            } else if (entity.adType == 7) {
                 AD_PICTURE
            } else if (entity.type == 4) {
                 AD_XTV
            } else if (entity.type == 21) {
                 FEED_NO_IMAGE
            } else {
                if (entity.imageUrlList=== null || entity.imageUrlList!!.isEmpty()) {
                    FEED_NO_IMAGE
                } else if (entity.isBigPic) {
                    AD_BIG_IMAGE
                } else if (entity.imageUrlList !!.size >= 3) {
                    AD_THREE_IMAGE
                } else {
                    AD_SINGLE_IMAGE
                }
            }
        } else {
            // 带专业系列标签的视频或者带特殊标签的视频
            if (entity.tvLink.isNotEmpty()&& entity.imageUrlList!= null && !entity.imageUrlList!!.isEmpty()) {
                type =  FEED_VIDEO
            } else {
                if (entity.imageUrlList!= null && entity.imageUrlList!!.isNotEmpty()) {
                    if (entity.isBigPic) {
                        type =  FEED_BIG_IMAGE
                    } else if (entity.imageUrlList!!.size >= 2) {
                        type =
                            if (entity is PostEntity && entity.special == 11) FEED_PICTURE_MULTI_IMAGE else FEED_MULTI_IMAGE

                    } else {
                        // 单图UI
                        type =  FEED_SINGLE_IMAGE

                    }

                } else {
                    // 纯文字UI
                    type =  FEED_NO_IMAGE
                }
            }
        }
        return type
    }
}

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
