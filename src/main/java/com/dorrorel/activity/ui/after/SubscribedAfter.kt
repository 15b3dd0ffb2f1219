/*
 * Picks subscription-screen styling, menu and toolbar behaviour from one flag,
 * AfterChange.isBeforeVersion(): when it is true the older colours, drawables and menu apply,
 * otherwise the newer ones. Each helper reads the flag afresh on every call, so the result follows
 * the flag's value at that moment.
 */
package com.dorrorel.activity.ui.after

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.SubscribeFragment
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.after.AfterChange

/**
 * The colour is resolved with the TextView's own context, so it follows that view's theme.
 */
fun itemStyleTextNormal(tv: TextView) {
    if (AfterChange.isBeforeVersion()) {
        tv.setTextColor(ThemeUtil.getColor(tv.context, R.color.color_text_primary))
    } else {
        tv.setTextColor(ThemeUtil.getColor(tv.context, R.color.color_1e1e1e))
    }
}

fun itemStyleTextSelected(tv: TextView) {
    if (AfterChange.isBeforeVersion()) {
        tv.setTextColor(ThemeUtil.getColor(tv.context, R.color.color_blue_normal))
    } else {
        tv.setTextColor(ThemeUtil.getColor(tv.context, R.color.color_2fbf96))
    }
}

/**
 * ThemeUtil.getResourcesId gets a theme attribute plus a fallback drawable, and the resolved id
 * becomes the background.
 */
fun itemStyleTextBackground(tv: TextView) {
    if (AfterChange.isBeforeVersion()) {
        tv.setBackgroundResource(ThemeUtil.getResourcesId(tv.context, R.attr.btn_white_selector, R.drawable.btn_white_selector))
    } else {
        tv.setBackgroundResource(ThemeUtil.getResourcesId(tv.context, R.attr.btn_white_selector_after, R.drawable.btn_white_selector_after))
    }
}
//我的页面我追车和我关注的背景颜色
fun mySubscribeColor(tv: View) {
    if (AfterChange.isBeforeVersion()) {
        tv.setBackgroundResource(R.color.color_blue_normal)
    } else {
        tv.setBackgroundResource(R.color.color_2fbf96)
    }
}
//只有旧版本才加载订阅页的menu
fun changeMenu(menu: Menu, inflater: MenuInflater) {
    if (AfterChange.isBeforeVersion()) {
        inflater.inflate(R.menu.menu_subscribe, menu)
    }
}
//新版本时修改订阅页的topbar
fun changeTopBar(subscribeFragment : SubscribeFragment){
    // Only the newer version restyles the toolbar; on the older version changeMenu is where the
    // menu gets inflated.
    if(!AfterChange.isBeforeVersion()){
        subscribeFragment.toolbarChange()
    }
}

/**
 * Returns the same layout id in every case, without consulting the version flag.
 */
fun subscribeFragmentXML(): Int {
    return R.layout.fragment_subscribe_after
}
