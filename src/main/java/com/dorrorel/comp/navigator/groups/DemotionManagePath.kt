/*
 * Routes callers to the demotion manage screen through ARouter, adding the item and id extras only
 * when they are present, from either a Context or a Fragment.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.DemotionItem
import com.dorrorel.comp.navigator.navigate
import android.text.TextUtils

private const val GROUP = "/demotion"

const val DEMOTION_KEY_INFO = "key_info"
const val DEMOTION_KEY_ID = "key_id"

const val DEMOTION_MANAGE = "${GROUP}/manage"

const val FLUTTER_MANAGE = "$GROUP/flutter_manage"

fun Context?.toDemotionManage(info: DemotionItem?, id: String?) {
    // A null info adds no key_info extra, and a null or empty id (for example "") adds no key_id
    // extra.
    ARouter.getInstance()
        .build(DEMOTION_MANAGE)
        .apply { info?.let { withParcelable(DEMOTION_KEY_INFO, it) } }
        .apply { if (!TextUtils.isEmpty(id)) withString(DEMOTION_KEY_ID, id) }
        .navigate(this)
}

/**
 * Passes the fragment's context on, or null when the fragment itself is null.
 */
fun Fragment?.toDemotionManage(info: DemotionItem?, id: String?) {
    ARouter.getInstance()
        .build(DEMOTION_MANAGE)
        .apply { info?.let { withParcelable(DEMOTION_KEY_INFO, it) } }
        .apply { if (!TextUtils.isEmpty(id)) withString(DEMOTION_KEY_ID, id) }
        .navigate(this?.context)
}
