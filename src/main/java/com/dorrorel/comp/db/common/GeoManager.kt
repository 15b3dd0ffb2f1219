package com.dorrorel.comp.db.common

// 媒体号是否显示
const val SELF_MEDIA_IS_SHOW = "self_media_is_show"
// 城市id
const val CHOOSE_CITY_ID = "choose_city_id"
//gps城市id
const val GPS_CITY_ID = "gps_city_id"

//降权前缀
const val DEMOTIONP_REFIX = "demotion_"

/**
 * These are plain string keys; changing a value loses anything saved under the old key.
 */
const val FOCUS_ISSHOW = "focus_isshow"

const val XLIVE_CONFIG_ISSHOW = "xlive_config_isshow"

const val SIGN_CONFIG_ISSHOW = "sign_config_isshow"

const val SIGN_CONFIG_MSG = "sign_config_msg"

const val SIGN_CONFIG_TID = "sign_config_tid"

const val SHOW_CAR_TOOL = "show_car_tools"

const val SHOW_VIDEO_COPY = "show_video_copy"

const val SELF_MEDIA_TITLE = "self_media_title"

const val SHOW_AGGREGATION = "show_aggregation"

const val AGGREGATION_DATA = "aggregation_data"

const val AGGREGATION_COLOR = "aggregation_color"

/**
 * The stored key is bbs_version, not the constant's name.
 */
const val AB_FORUM_SWITCH = "bbs_version"
