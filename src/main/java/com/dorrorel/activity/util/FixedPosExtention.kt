/*
 * Routes a fixed-position list item to a destination chosen by its numeric type: a web view, a
 * native screen picked by childrenType, a cooperation fragment, or a Flutter container page. The
 * public extension returns false only for type values it does not route. Every routed type returns
 * true even when nothing opens, such as with a null helper, an empty url or an unlisted
 * childrenType. The plain-call overload delegates straight to the extension.
 */
package com.dorrorel.activity.util

import android.content.Intent

import androidx.fragment.app.Fragment

import com.dorrorel.activity.ui.articles.ArticleCultureFragment
import com.dorrorel.activity.ui.articles.CooperationTransparentFragment
import com.dorrorel.activity.ui.articles.energy.handbook.HandBookFragment
import com.dorrorel.activity.ui.articles.userinterest.openHomeInterest
import com.dorrorel.activity.ui.cars.findcars.discount.DiscountFragment
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.NewCarsLaunchHomeFragment
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.after.NewCarsLaunchHomeAfterFragment
import com.dorrorel.activity.ui.cars.findcars.topselling.TopSellingFragment
import com.dorrorel.activity.ui.mall.MallHomeActivity
import com.dorrorel.activity.ui.motorcycle.newmoto.motolaunch.NewMotoLaunchFragment
import com.dorrorel.activity.ui.newcar.CalculatorFragmentNew
import com.dorrorel.activity.ui.newcar.MotoCompareFragment
import com.dorrorel.activity.ui.newcar.MotoDealerListFragment
import com.dorrorel.activity.ui.user.DraftBoxFragment
import com.dorrorel.activity.ui.user.MissionCenterFragment
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toMyTask
import com.dorrorel.comp.navigator.groups.toSelfMediaHotArticles
import com.dorrorel.comp.navigator.groups.toSelfMediaRank
import com.dorrorel.comp.navigator.groups.toSelfMediaVips
import com.dorrorel.comp.navigator.groups.toSelfMediaJoin
import com.dorrorel.comp.navigator.groups.toSelfMediaMyInfo
import com.dorrorel.comp.navigator.groups.toChargingPileWebView
import com.dorrorel.comp.navigator.groups.toPolicySubsidyWebView
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.core.flutter.toFlutterPage
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.data.entity.FixedPosListItem

/**
 * Returns whether entity.type is 1, 2, 3 or 1058, so a caller can fall back to its own handling on
 * false; the receiver may be null, and each branch then skips or passes a null context.
 */
fun <T : FixedPosListItem> ContextHelper?.toFixedPosExtention(entity: T): Boolean {
    when (entity.type) {
        1 -> toH5(this, entity)
        2 -> toAppNative(this, entity)
        3 -> toCooperationActivity(this, entity)
        // Opens only when url is non-null and non-empty, yet still reaches the return true below,
        // so an item of type 1058 with no url counts as handled.
        1058 -> {
            entity.url?.apply {
                if (isNotEmpty()) {
                    // The url travels under the key "link" in a map built by AssembleMapUtil, and
                    // "parseContainerPage" names the Flutter route.
                    toFlutterPage("parseContainerPage", AssembleMapUtil.get().init().add("link", entity.url).build())
                }
            }
        }
        else -> return false
    }
    return true
}

/**
 * A null helper yields a null context here; the url is passed on as is, even when null.
 */
private fun toH5(contextHelper: ContextHelper?, entity: FixedPosListItem) {
    contextHelper?.context.toWebView(entity.url)
}

/**
 * Nothing opens when the helper is null; the whole entity goes to the fragment's open.
 */
private fun toCooperationActivity(contextHelper: ContextHelper?, entity: FixedPosListItem) {
    contextHelper?.let {
        CooperationTransparentFragment.open(it, entity)
    }
}

/**
 * Maps childrenType to one destination; values outside 1–20 and 62 open nothing, and a null helper
 * skips the whole block, yet the caller still returns true for type 2.
 */
private fun toAppNative(contextHelper: ContextHelper?, entity: FixedPosListItem) {
    (contextHelper)?.apply {
        when (entity.childrenType) {
            1 -> TopSellingFragment.open(this)
            // Both 2 and 13 switch destination on AfterChange.isBeforeVersion(), so the same item
            // opens different screens depending on that flag.
            2 -> if (AfterChange.isBeforeVersion()) NewCarsLaunchHomeFragment.open(this) else NewCarsLaunchHomeAfterFragment.open(this)
            3 -> DiscountFragment.open(this)
            4 -> NewMotoLaunchFragment.open(this)
            5 -> MotoCompareFragment.open(this)
            6 -> MotoDealerListFragment.open(this)
            7 -> HandBookFragment.open(this)
            8 -> ArticleCultureFragment.open(this, entity.title)
            9 -> CalculatorFragmentNew.open(this, 1, 2)
            10 -> this.context.toChargingPileWebView()
            11 -> this.context.toPolicySubsidyWebView(entity.url)
            12 -> {
                // Type 12 only shows a toast and does not navigate.
                UIUtils.toast("请在页面里处理活动跳转")
            }
            13 -> if (AfterChange.isBeforeVersion()) MissionCenterFragment.open(this) else this.context.toMyTask()
            14 -> DraftBoxFragment.open(this)
            15 -> openHomeInterest(this, 1)
            16 -> this.context.toSelfMediaHotArticles()
            17 -> this.context.toSelfMediaRank()
            18 -> this.context.toSelfMediaVips()
            19 -> {
                // Opens the join page only when checkOrLogin returns true for this helper;
                // otherwise nothing further happens here.
                if (LoginUtil.getInstance().checkOrLogin(this)) {
                    context.toSelfMediaJoin(entity.status, entity.msg)
                }
            }
            20 -> context.toSelfMediaMyInfo()
            // Sends a "function_button_click" track event before launching MallHomeActivity; the
            // cast below means this branch expects the helper to be a Fragment attached to an
            // activity.
            62 -> {
                setZhugeTrack(AssembleMapUtil.get().init()
                    .add("button_name", "商城首页")
                    .add("page_name", "首页-推荐")
                    .build(), "function_button_click")
                (contextHelper as Fragment).startActivity(Intent((contextHelper as Fragment).activity, MallHomeActivity::class.java))
            }
        }
    }
}

/**
 * Plain-call form: toFixedPosExtention(helper, entity).
 */
@JvmName("toFixedPosExtentionOf")
fun <T : FixedPosListItem> toFixedPosExtention(helper: ContextHelper?, entity: T): Boolean = helper.toFixedPosExtention(entity)
