/*
 * Holds app-wide host addresses, page addresses and flags in one object. MALL_HOME_TAG and
 * DEVICE_FIRM are mutable and shared by every caller. DEVICE_FIRM stays -1 until something assigns
 * it, and @JvmField lets Java read it as a plain static field.
 */
package com.dorrorel.core.constant

object Constant {


    /**
     * 是否需刷新商城首页
     */
    var MALL_HOME_TAG = false

    const val HTTPS_HOST_BETAM_API = "https://api.autoportal.example/"
    /**
     * Same host as the line above, without the trailing slash.
     */
    const val HTTPS_HOST_BETAM_API2 = "https://api.autoportal.example"

    /**
     * Tips
     */
    const val TIPS_H5_TITLE = "发布小技巧"
    const val TIPS_H5 = "https://www.autoportal.example/appcommunity/release/tips"

    const val XCAR_TIPS = "xcar_ti34\u00BA\u00AA q     \u3139\\  r-ps"
    /**
     * production环境地址
     */
    const val HTTPS_HOST_PRODUCTION = "https://api.autoportal.example/"

    /**
     * production环境地址
     */
    const val HTTPS_HOST_PRODUCTION2 = "https://api.autoportal.example"


    const val Privacy_H5 = "https://www.autoportal.example/about/privacy/?fromType=a"

    /**
     *  商城H5路径
     */
    const val MALL_DETAIL_URL = "https://www.autoportal.example"

    /**
     * 机器设备固件
     */
    @JvmField
    var DEVICE_FIRM: Int = -1

    /**
     * 新SP名称
     */
    @JvmField
    val LOGIN_NAME_7 = "xcar7.0LoginXML"

}
