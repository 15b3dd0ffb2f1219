/*
 * Opens app pages in two ways. navigateToMain and navigateToWebView build a URI from SCHEMA, a
 * page host and JSON-encoded params, then fire a VIEW intent, or show a toast when no activity
 * resolves. Postcard.navigate routes through ARouter after adding any flags, the animation code as
 * an extra and the matching transition. getEnterAnim and getOutAnim map the integer animation code
 * to resources, and getAnim reads the code back from the receiving intent. When sIsDevelop() is
 * true, ARouter navigation gets a debug callback.
 */
package com.dorrorel.comp.navigator

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.alibaba.android.arouter.facade.Postcard
import com.dorrorel.comp.navigator.groups.DebugNavigationCallBack
import com.dorrorel.configuration.sIsDevelop

import org.json.JSONObject

/**
 * 启动首页页面
 *
 * @param helper 上下文上下文helper,详情 see@#[ContextHelper]
 */
fun navigateToMain(
        helper: ContextHelper
) {
    tryStartActivity(helper, build(host = HOST_HOME_PAGE))
}

/**
 * 启动H5页面
 *
 * @param helper      上下文上下文helper,详情 see@#[ContextHelper]
 * @param url         页面url
 * @param forceShare  是否强制显示分享按钮
 */
fun navigateToWebView(
        helper: ContextHelper,
        url: String,
        forceShare: Boolean? = false
) {
    // Both values become keys of the single JSON object carried in the params query parameter.
    tryStartActivity(helper, build(
            host = HOST_WEB_VIEW,
            params = hashMapOf("url" to url, "shareEnable" to forceShare)
    ))
}

/**
 * ARouter 启动跳转
 * @param context 上下文
 * @param requestCode requestCode 仅在context为Activity时生效
 * @param anim 页面切换动画类型
 */
fun Postcard.navigate(context: Context? = null, requestCode: Int? = null, anim: Int = 1, flag: Int? = null,
                      navigatePathTypes: Int = 0) {
    // The anim type is stored as an extra so the target can read it back with getAnim.
    // navigatePathTypes has no reader in the tree: accepted as callers pass it, the route is the same.
    flag?.let { withFlags(it) }
    // Codes other than 1, 2, 3 and 6 give 0 for both transition resources.
    this.withInt(KEY_ACTIVITY_ANIM, anim)
            .withTransition(getEnterAnim(anim), getOutAnim(anim))
    val callback = if (sIsDevelop()) DebugNavigationCallBack.INSTANCE else null
    // requestCode is used only with an Activity context; otherwise it is dropped and a plain
    // navigation runs.
    if (requestCode != null) {
        if (context is Activity) {
            navigation(context, requestCode, callback)
        } else {
            navigation(context, callback)
        }
    } else {
        navigation(context, callback)
    }
}

/**
 * Returns 0 when no code is stored under KEY_ACTIVITY_ANIM, because both reads default to 0.
 */
fun Intent.getAnim(): Int {
    var anim = getIntExtra(KEY_ACTIVITY_ANIM, 0)
    if (anim == 0 && extras != null) {
        anim = extras!!.getInt(KEY_ACTIVITY_ANIM)
    }
    return anim
}

private fun build(schema: String = SCHEMA, host: String, params: Map<String, Any?>? = null): Uri {
    val sp = buildParams(params)
    return Uri.Builder()
            .scheme(schema)
            .authority(host)
            .run {
                // An empty map still yields "{}", so only a null map omits the query.
                if (sp != null && sp.isNotEmpty()) {
                    appendQueryParameter(KEY_PARAMS, sp)
                }
                return@run this
            }
            .build()
}

/**
 * Returns null only for a null map; otherwise it returns the JSONObject text of all entries.
 */
private fun buildParams(params: Map<String, Any?>?): String? {
    if (params == null) return null
    val json = JSONObject()
    for ((key, value) in params) {
        json.put(key, value)
    }
    return json.toString()
}

/**
 * The activity is resolved first, so a missing target shows a long toast naming the URI instead of
 * failing to start.
 */
private fun tryStartActivity(helper: ContextHelper, uri: Uri) {
    val intent = Intent("android.intent.action.VIEW")
    intent.data = uri
    val componentName = resolveActivity(helper.context, intent)
    if (componentName != null) {
        // Intents built here carry no anim extra, so the default code 1 is always passed to the
        // helper.
        helper.startActivity(intent, intent.getIntExtra(KEY_ACTIVITY_ANIM, 1))
    } else {
        Toast.makeText(helper.context, "需要打开的页面${intent
                .data}不存在，请检查页面路径及参数", Toast.LENGTH_LONG).show()
    }
}

private fun resolveActivity(context: Context, intent: Intent): ComponentName? {
    return intent.resolveActivity(context.packageManager)
}

/**
 * Codes 1 and 6 share the same horizontal enter resource; any code outside 1, 2, 3 and 6 gives 0.
 */
private fun getEnterAnim(animType: Int): Int {
    var anim = 0
    when (animType) {
        1 ->
            // 水平方向平移动画
            anim = R.anim.activity_in_translate_horizontal_anim

        2 ->
            // 垂直方向平移动画
            anim = R.anim.activity_in_translate_vertical_anim

        3 ->
            // alpha 动画
            anim = R.anim.activity_in_alpha_anim

        6 ->
            // 水平方向平移动画 无缩放
            anim = R.anim.activity_in_translate_horizontal_anim
    }
    return anim
}

/**
 * Codes 1, 2 and 3 all use activity_enter_alpha_anim, 6 uses
 * activity_left_exit_translate_horizontal_anim, and other codes give 0.
 */
private fun getOutAnim(animType: Int): Int {
    var anim = 0
    when (animType) {
        1 ->
            // 水平方向平移动画
            anim = R.anim.activity_enter_alpha_anim
        2 ->
            // 垂直方向平移动画
            anim = R.anim.activity_enter_alpha_anim

        3 ->
            // alpha 动画
            anim = R.anim.activity_enter_alpha_anim

        6 ->
            // 水平方向平移动画 无缩放
            anim = R.anim.activity_left_exit_translate_horizontal_anim
    }
    return anim
}
