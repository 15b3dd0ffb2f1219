/*
 * Defines the view-type codes for feed cards and maps each BaseFeedEntity to one of them.
 * convertFeedType checks in a fixed order. An operating entity always becomes an ad single image.
 * Ads are then split by adType, type and image count, and only non-ad entities reach the switch on
 * entity.type. Raw type values and returned codes are separate numberings: type 4 gives
 * FEED_TYPE_ARTICLE_VIDEO (3) for a non-ad but FEED_TYPE_AD_XTV for an ad.
 */
package com.dorrorel.holder.utils

import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity

//文章右单图
const val FEED_TYPE_ARTICLE_RIGHT_SINGLE_IMAGE = 1

//文章三图
const val FEED_TYPE_ARTICLE_THREE_IMAGES = 2

//文章视频
const val FEED_TYPE_ARTICLE_VIDEO = 3

//x态度
const val FEED_TYPE_X_ATTITUDE_TYPE = 4

//车系
const val FEED_TYPE_CAR_SERIES = 5

//X视图
const val FEED_TYPE_X_VIEW_IMAGE = 14

//活动
const val FEED_TYPE_LIVING = 6

//话题
const val FEED_TYPE_TOPIC = 7

//X币榜话题
const val FEED_TYPE_XBB_TOPIC = 8

//车型详情
const val FEED_TYPE_DETAILED_CAR = 9

//单图
const val FEED_TYPE_SELF_MEDIA_SINGLE_IMAGE = 11

//三图
const val FEED_TYPE_SELF_MEDIA_THREE_IMAGES = 12

//视频
const val FEED_TYPE_SELF_MEDIA_VIDEO = 13

//无图
const val FEED_TYPE_POST_NO_IMAGE = 16

//发帖视频
const val FEED_TYPE_POST_VIDEO = 15

//发帖单图
const val FEED_TYPE_POST_SINGLE_IMAGE = 17

//发帖三图
const val FEED_TYPE_POST_THREE_IMAGES = 18

//发贴图片集
const val FEED_TYPE_POST_IMAGES = 19

// 发帖大图
const val FEED_TYPE_POST_BIG_IMAGE = 20

//车系图集
const val FEED_TYPE_CAR_SERIES_IMAGES = 10

/**
 * Returned for entity type 21.
 */
const val FEED_TYPE_SHORT_VIDEO = 21


//广告XTV
const val FEED_TYPE_AD_XTV = 1001

//广告三图
const val FEED_TYPE_AD_THREE_IMAGES = 1002

//广告大图
const val FEED_TYPE_AD_BIG_IMAGE = 1003

//广告单图
const val FEED_TYPE_AD_SINGLE_IMAGE = 1004

//广告天窗cokit
const val FEED_TYPE_AD_SKY_WINDOW = 1005


/**
 * Returned for any entity type with no branch and for a type-2 entity that is not a PostEntity.
 */
const val FEED_TYPE_INVISIBLE = -1000

const val FEED_TYPE_FOCUS = 2001
const val FEED_TYPE_FIX_POS = 2002

fun convertFeedType(entity: BaseFeedEntity): Int {
    // Checked before isAd, so an entity with both flags still maps here.
    if (entity.isOperating) {
        return FEED_TYPE_AD_SINGLE_IMAGE
    }
    if (entity.isAd) {
        if (entity.adType == 1) {
            return FEED_TYPE_AD_SKY_WINDOW
        }
        if (entity.type == 4) {
            return FEED_TYPE_AD_XTV
        }
        // Only exactly three images qualify; an ad with four images falls through to the single or
        // big image choice based on isBigPic.
        if (!entity.imageUrlList.isNullOrEmpty() && entity.imageUrlList?.size == 3) {
            return FEED_TYPE_AD_THREE_IMAGES
        }
        return if (!entity.isBigPic) FEED_TYPE_AD_SINGLE_IMAGE else FEED_TYPE_AD_BIG_IMAGE
    }

    return when (entity.type) {
        1 -> {
            // Any article with more than two images uses the three-image code, so five images also
            // give the three-image layout. Otherwise a big-picture article shares the ad big-image
            // code.
            if (!entity.imageUrlList.isNullOrEmpty() && (entity.imageUrlList?.size ?: 0) > 2) {
                FEED_TYPE_ARTICLE_THREE_IMAGES
            } else {
                if (entity.isBigPic) FEED_TYPE_AD_BIG_IMAGE else FEED_TYPE_ARTICLE_RIGHT_SINGLE_IMAGE
            }
        }
        10 -> FEED_TYPE_ARTICLE_RIGHT_SINGLE_IMAGE //车系 转个文章右单图处理
        21 -> FEED_TYPE_SHORT_VIDEO
        4 -> FEED_TYPE_ARTICLE_VIDEO
        9 -> FEED_TYPE_X_ATTITUDE_TYPE
        17 -> {
            // Exactly three images give the three-image code; zero, one or four images all give
            // the single-image code.
            if ((entity.imageUrlList?.size ?: 0) == 3) FEED_TYPE_SELF_MEDIA_THREE_IMAGES else FEED_TYPE_SELF_MEDIA_SINGLE_IMAGE
        }
        12 -> FEED_TYPE_CAR_SERIES
        19 -> FEED_TYPE_SELF_MEDIA_VIDEO
        18 -> FEED_TYPE_X_VIEW_IMAGE
        14 -> FEED_TYPE_LIVING
        15 -> FEED_TYPE_DETAILED_CAR
        16 -> FEED_TYPE_CAR_SERIES_IMAGES
        // The order matters: special values are checked before image count. A post with special 9
        // and three images maps to the video code, and the big-picture flag counts only when there
        // are fewer than three images.
        2 -> {
            if (entity !is PostEntity) {
                FEED_TYPE_INVISIBLE
            } else if (entity.imageUrlList.isNullOrEmpty()) {
                FEED_TYPE_POST_NO_IMAGE
            } else {
                when {
                    entity.special == 9 -> {
                        FEED_TYPE_POST_VIDEO
                    }
                    entity.special == 11 -> {
                        FEED_TYPE_POST_IMAGES
                    }
                    (entity.imageUrlList?.size ?: 0) >= 3 -> {
                        FEED_TYPE_POST_THREE_IMAGES
                    }
                    entity.isBigPic -> {
                        FEED_TYPE_POST_BIG_IMAGE
                    }
                    else -> {
                        FEED_TYPE_POST_SINGLE_IMAGE
                    }
                }
            }
        }

        else -> FEED_TYPE_INVISIBLE
    }
}
