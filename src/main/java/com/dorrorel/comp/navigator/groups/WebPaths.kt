/*
 * Opens the app's web view screens through ARouter, one entry point per page, putting the URL and
 * page settings in as string, int or boolean extras. toWebView and toSharableWebView share the
 * WEB_VIEW path and differ only in the share extras. The title, parking, policy, loan, charging
 * and car service pages each have their own path. The first three functions route through the
 * shared navigate helper; the rest call ARouter's navigation on the postcard directly.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.navigate

private const val GROUP = "/web/"

const val WEB_VIEW = "/app/web/webview"
const val TITLE_WEB_VIEW = "/app/web/titlewebview"
const val PARKING_WEB_VIEW = "/app/web/parkingwebview"
const val POLICY_SUBSIDY_WEB_VIEW = "/app/web/policysubsidywebview"
const val LOAN_WEB_VIEW_PATH = "/app/web/loanwebview"
const val CHARGING_PILE_WEB_VIEW_PATH = "/app/web/chargingpilewebview"
const val CAR_SERVICE_WEB_VIEW_PATH = "/app/web/carservicewebview"


/**
 *  不带标题
 */
fun Context?.toWebView(url: String) {
    ARouter.getInstance()
            .build(WEB_VIEW)
            .withString("url", url)
            .navigate(this)

}

/**
 *  带标题
 */
fun Context?.toSharableWebView(url: String, title: String,
                               shareImg: String, shareLink: String) {
    // Sends the same url key as toWebView, plus the share title, image and link, and sets
    // force_share_enabled to true.
    ARouter.getInstance()
            .build(WEB_VIEW)
            .withString("url", url)
            .withString("share_title", title)
            .withString("share_image_url", shareImg)
            .withString("share_link_url", shareLink)
            .withBoolean("force_share_enabled", true)
            .navigate(this)


}

/**
 *  带标题
 */
fun Context?.toTitleWebView(url: String, title: String?) {
    // A null title is sent as an empty string, so the title extra is always present.
    ARouter.getInstance()
            .build(TITLE_WEB_VIEW)
            .withString("url", url)
            .withString("title", title ?: "")
            .navigate(this)

}

/**
 * 车辆停放提醒
 */
fun Context?.toParkingWebView() {
    // No extras are attached; the page gets only its path.
    ARouter.getInstance()
            .build(PARKING_WEB_VIEW)
            .navigation(this)

}

/**
 * 报废补贴
 */
fun Context?.toPolicySubsidyWebView(url: String) {
    // The URL goes under key_url here, not url as in the other web views.
    ARouter.getInstance()
            .build(POLICY_SUBSIDY_WEB_VIEW)
            .withString("key_url", url)
            .navigation(this)

}

/**
 * 跳转到车贷页面
 */
fun Context?.toLoanWebView(carId: Long, loanPercent: Int, loanYear: Int) {
    // The car id goes as a long, and percent and year as ints, under key_car_id, key_load_percent
    // and key_loan_year.
    ARouter.getInstance()
            .build(LOAN_WEB_VIEW_PATH)
            .withLong("key_car_id", carId)
            .withInt("key_load_percent", loanPercent)
            .withInt("key_loan_year", loanYear)
            .navigation(this)

}

/**
 * 跳转到新能源充电桩
 */
fun Context?.toChargingPileWebView() {
    ARouter.getInstance()
            .build(CHARGING_PILE_WEB_VIEW_PATH)
            .navigation(this)

}

/**
 * 跳转到养车
 * @param url       url
 * @param fromType  从哪个tab打开
 */
fun Context?.toCarServiceWebView(url: String, fromType: Int) {
    // Both url and fromType are always put, with no null or range check.
    ARouter.getInstance()
            .build(CAR_SERVICE_WEB_VIEW_PATH)
            .withString("url", url)
            .withInt("fromType", fromType)
            .navigation(this)

}
