package com.dorrorel.data.entity

/**
 * Negative values keep the square header and the ad types apart from the positive feed types
 * below.
 */
const val ITEM_TYPE_SQUARE_TOP = -1000

const val ITEM_TYPE_AD_BIG_IMAGE = -0x1

const val ITEM_TYPE_AD_SINGLE_IMAGE = -0x2

const val ITEM_TYPE_AD_THREE_IMAGE = -0x3

const val ITEM_TYPE_AD_XTV = -0x4

//-----------------------------------
//首页的类型
const val ITEM_TYPE_FOCUS = 0x0a //10
const val ITEM_TYPE_PUSH_USER = 0x0c //12
const val ITEM_TYPE_TOPIC = 0x0b
/**
 * Equals ITEM_TYPE_FOCUS_NEWS (0x12 = 18), so the two cannot be told apart by value.
 */
const val ITEM_TYPE_HOT_NEWS = 0x12
const val ITEM_TYPE_SINGLE_IMAGE = 0x3d
const val ITEM_TYPE_THREE_IMAGES = 0x3e //62
const val ITEM_TYPE_VIDEO = 0x3c
const val ITEM_TYPE_SHORT_VIDEO_HORIZONTAL = 0x3f
/**
 * 0x40 = 64 is the highest hex value; the decimal types from 65 upward follow it.
 */
const val ITEM_TYPE_SHORT_VIDEO_FEED = 0x40

//-----------------------------------
//论坛的帖子类型
const val ITEM_TYPE_POST_NO_IMAGE = 0x0e
const val ITEM_TYPE_POST_SINGLE_IMAGE = 0x0f
const val ITEM_TYPE_POST_IMAGES = 0x10
const val ITEM_TYPE_POST_VIDEO = 0x0d
const val ITEM_TYPE_POST_BIG_IMAGE = 0x11
/**
 * 0x9 sits below the other post types, which run from 0x0d to 0x11.
 */
const val ITEM_TYPE_POST_THREE_IMAGES = 0x9//没有中图 只有小图的类型

//资讯类型 - 焦点新闻
const val ITEM_TYPE_FOCUS_NEWS = 0x12

//推荐用户 只有图片的样式
const val ITEM_TYPE_FOCUS_PUSH_USER = 0x13

//推荐用户title
const val ITEM_TYPE_FOCUS_PUSH_USER_TITLE = 0x14

/**
 * 登录用户的显示推荐车系列表头
 */
const val ITEM_TYPE_FOCUS_LOGIN_HEADER = 0x15

/**
 * 没有登录用户的，登录用户没有关注车系列表头
 */
const val ITEM_TYPE_FOCUS_NO_LOGIN_HEADER = 0x16

//动态类型------------------------------------------------------
//资源文章
const val ITEM_TYPE_DYNAMIC_ARTICLE = 0x1a

const val ITEM_TYPE_DYNAMIC_XTV = 0x1c

const val ITEM_TYPE_DYNAMIC_XATTITUDE = 0x1b
//动态文本类型的类型
const val ITEM_TYPE_DYNAMIC_POST_NO_IMAGE = 0x1e

//文本带视频类型
const val ITEM_TYPE_DYNAMIC_POST_VIDEO = 0x1d

//文本带视频类型
const val ITEM_TYPE_DYNAMIC_SHORT_VIDEO = 0x28
//文本带单个派 图 类型
const val ITEM_TYPE_DYNAMIC_POST_SINGLE_IMAGE = 0x1f

//文本带多图的类型
const val ITEM_TYPE_DYNAMIC_POST_IMAGES = 0x20

//文本带大图的类型
const val ITEM_TYPE_DYNAMIC_POST_BIG_IMAGE = 0x21

//删除帖子类型
const val ITEM_TYPE_DELETE = 0x2a

//删除动态类型
const val ITEM_TYPE_DYNAMIC_DELETE = 0x29

/**
 * 0x22 = 34, next after ITEM_TYPE_DYNAMIC_POST_BIG_IMAGE (0x21).
 */
const val ITEM_TYPE_SHORT_VIDEO = 0x22

//-------------------------------------------------------------
//文章帖子 {单张图片}
const val ITEM_TYPE_SELF_SINGLE_IMAGE = 0x18

const val ITEM_TYPE_SELF_IMAGES = 0x19

const val ITEM_TYPE_SELF_VIDEO = 0x17

//-------------------------------------------------------------

//自媒体 商家单张图片样式
const val SELF_MEDIA_LIST_SINGLE_IMAGE = 0x33

//自媒体 商家多张图片样式
const val SELF_MEDIA_LIST_MULTI_IMAGES = 0x34

//自媒体 商家banner
const val SELF_MEDIA_BANNER = 0x35

//自媒体 商家标签
const val SELF_MEDIA_LABEL = 0x36

//自媒体 推荐用户
const val SELF_MEDIA_PUSH_USER = 0x37

const val SELF_MEDIA_VIDEO = 0x38


//推荐车系
const val ENERGY_ENERGY_TOP_TYPE = 0x2

/**
 * 焦点图
 */
const val ENERGY_FOCUS_TYPE = 0x1

/**
 * 单图类型
 */
const val ENERGY_SINGLE_IMAGE_TYPE = 0x3

/**
* 多图类型
*/
const val ENERGY_IMAGES_TYPE = 0x4


/**
 * Negative like the ad types, away from the positive energy types 0x1 to 0x4.
 */
const val ENERGY_ENERGY_RECOMMEND_SERIES = -9

//卡马营地资讯
const val ITEM_TYPE_CAMPING_FOCUS = 72
//卡马营地品牌
const val ITEM_TYPE_CAMPING_BRAND = 73
//卡马营地营地列表
const val ITEM_TYPE_CAMPING_LIST = 74
//卡马营地品牌视频
const val ITEM_TYPE_CAMPING_BRAND_VIDEO = 75

/**
 * Decimal 76 continues the camping run 72 to 75 and the travel types 65 to 71.
 */
const val ITEM_TYPE_NEW_CAR = 76



//精选列表
const val ITEM_TYPE_TRAVEL_LIST = 67
//精选列表标题（“精选”）
const val ITEM_TYPE_TRAVEL_LIST_TITLE = 68
//精选列表 焦点图
const val ITEM_TYPE_TRAVEL_FOCUS = 65
//精选列表 推荐用户
const val ITEM_TYPE_TRAVEL_RECOMMEND = 66
/**
 * 精选版活动入口频道
 */
//精酿海拔频道
const val ITEM_TYPE_TRAVEL_JX_PLAY = 69
//精酿路线频道
const val ITEM_TYPE_TRAVEL_ROUTE = 70
//精酿周报频道
const val ITEM_TYPE_TRAVEL_WEEK_LIST = 71
