/*
 * Defines the /personal tools route and a Context extension that opens it through the shared
 * navigate helper, with no extras.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.navigate

private const val GROUP = "/personal"

const val TOOLS_PATH = "$GROUP/tools"

fun Context?.toTools() {
    ARouter.getInstance()
        .build(TOOLS_PATH)
        .navigate(this)
}
