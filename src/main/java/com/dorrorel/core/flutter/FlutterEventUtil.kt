/*
 * Pushes app state to the Flutter side. Each function builds a key-value map with AssembleMapUtil
 * and sends it on StreamsChannelPlugin's shared channel, under one of the event names declared
 * here. Event names and map keys are fixed strings, so both ends must use the same spellings.
 * Nothing is stored here, and each call sends at once, so callers decide when and how often to
 * push.
 */
package com.dorrorel.core.flutter

import com.dorrorel.core.flutter.streams_channel.StreamsChannelPlugin
import com.dorrorel.core.utils.AssembleMapUtil

//定位城市信息有更新
const val FLUTTER_UPDATE_CITY_INFO_EVENT = "XCREventUpdateCityInfo2Flutter"

//当前城市定位信息有更新
const val FLUTTER_UPDATE_LOCATION_INFO_EVENT = "XCREventUpdateLocationInfo2Flutter"

//设备信息
const val FLUTTER_UPDATE_DEVICE_INFO_EVENT = "XCREventUpdateDeviceInfo2Flutter"

//用户信息
const val FLUTTER_UPDATE_USER_INFO_EVENT = "XCREventUpdateUserInfo2Flutter"

//用户登录状态更新
const val FLUTTER_UPDATE_USER_LOGIN_STATUS_EVENT = "XCREventUpdateLoginStatus2Flutter"

//HTTP STATUS
const val FLUTTER_UPDATE_HTTP_STATUS_EVENT = "XCREventUpdateHttpStatus2Flutter"

//自动播放控制
const val FLUTTER_UPDATE_AUTO_PLAY_2_FLUTTER = "XCREventAutoPlayControl2Flutter"

//管理后台-品牌清洗-原品牌对应的新品牌
const val FLUTTER_UPDATE_BRAND_INFO_2_FLUTTER = "XCREventUpdateBrandInfo2Flutter"


//定位信息
fun updateCityToFlutter(cityId: Long?, cityName: String?, provinceId: Long?, provinceName: String?) {
    // The builder from get() is init()-ed before any add and finished with build(), and every
    // sender here follows that order.
    StreamsChannelPlugin.channel.sendMessage(FLUTTER_UPDATE_CITY_INFO_EVENT,
            AssembleMapUtil.get().init()
                    .add("cityId", cityId)
                    .add("city", cityName)
                    .add("provinceId", provinceId)
                    .add("province", provinceName)
                    .build())
}


//当前定位信息
fun updateLocationToFlutter(longitude: Double?, latitude: Double?) {
    // Each call puts both longitude and latitude into one message, so the two values always arrive
    // together.
    StreamsChannelPlugin.channel.sendMessage(FLUTTER_UPDATE_LOCATION_INFO_EVENT,
            AssembleMapUtil.get().init()
                    .add("longitude", longitude)
                    .add("latitude", latitude)
                    .build())
}

//设备信息
fun updateDeviceInfoToFlutter(version: String?, zhugeId: String?, device_id: String?,
                              zhugeSid: String?, from: Int, channel: String?, carrier: String?,
                              deviceModel: String?, traceId: String?, net: String?, osVersion: String?,
                              imsiCode: String?, channelId: Int, cityId: Long, app_osType: Int,
                              gpsCityId: Long, imeiCode: String?, network: Int, operators: Int) {
    // Keys mirror parameter names except traceId, which goes out under the upper-case key TRACEID.
    StreamsChannelPlugin.channel.sendMessage(FLUTTER_UPDATE_DEVICE_INFO_EVENT,
            AssembleMapUtil.get().init()
                    .add("version", version)
                    .add("zhugeId", zhugeId)
                    .add("device_id", device_id)
                    .add("zhugeSid", zhugeSid)
                    .add("from", from)
                    .add("channel", channel)
                    .add("carrier", carrier)
                    .add("deviceModel", deviceModel)
                    .add("TRACEID", traceId)
                    .add("net", net)
                    .add("osVersion", osVersion)
                    .add("imsiCode", imsiCode)
                    .add("channelId", channelId)
                    .add("cityId", cityId)
                    .add("app_osType", app_osType)
                    .add("gpsCityId", gpsCityId)
                    .add("imeiCode", imeiCode)
                    .add("network", network)
                    .add("operators", operators)
                    .build())
}

//用户登录信息
fun updateUserInfoToFlutter(cookieId: String?, bbs_auth: String?, icon: String?, loginStatus: Int,
                            telephone: String?, uid: String?, uname: String?, registerTime: Long,
                            is_vip: Boolean, mediaLevel: Int, is_insider: Boolean, isNew: Boolean,
                            lastlogin: Long) {
    // cookieId is sent as CookieId with a capital C, and the other keys match their parameter
    // names.
    StreamsChannelPlugin.channel.sendMessage(FLUTTER_UPDATE_USER_INFO_EVENT,
            AssembleMapUtil.get().init()
                    .add("CookieId", cookieId)
                    .add("bbs_auth", bbs_auth)
                    .add("icon", icon)
                    .add("loginStatus", loginStatus)
                    .add("telephone", telephone)
                    .add("uid", uid)
                    .add("uname", uname)
                    .add("registerTime", registerTime)
                    .add("is_vip", is_vip)
                    .add("mediaLevel", mediaLevel)
                    .add("is_insider", is_insider)
                    .add("isNew", isNew)
                    .add("lastlogin", lastlogin)
                    .build())
}

//用户登录状态
fun updateUserLoginStatusToFlutter() {
    // Sends an empty map, so only the event name tells the receiver that something changed.
    StreamsChannelPlugin.channel.sendMessage(FLUTTER_UPDATE_USER_LOGIN_STATUS_EVENT,
            AssembleMapUtil.get().init().build()
    )
}

//Http
fun updateHttpStatusToFlutter(domain: String, proxy: String) {
    // The domain loses its last character, so "host/" becomes "host". An empty domain is sent as
    // empty instead, because substring(0, -1) would throw.
    StreamsChannelPlugin.channel.sendMessage(FLUTTER_UPDATE_HTTP_STATUS_EVENT,
            AssembleMapUtil.get().init()
                    .add("domain", if (domain.isNotEmpty()) domain.substring(0, domain.length - 1) else "")
                    .add("proxy", proxy)
                    .build())
}

//自动播放控制
fun updateAutoPlayStatusToFlutter(autoPlayControl: Boolean) {
    // The flag goes out under one Boolean key, and repeated calls arrive as separate events.
    StreamsChannelPlugin.channel.sendMessage(FLUTTER_UPDATE_AUTO_PLAY_2_FLUTTER,
            AssembleMapUtil.get().init()
                    .add("autoPlayControl", autoPlayControl)
                    .build())
}
