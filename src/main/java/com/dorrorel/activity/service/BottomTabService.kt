package com.dorrorel.activity.service

import android.app.Activity
import android.content.Intent
import com.dorrorel.data.entity.TabInfo

const val KEY_DATA = "key_data"

/**
 * The TabInfo reaches BottomTabService as an Intent extra under KEY_DATA.
 */
fun startBottomTabService(context: Activity, data: TabInfo) {
    context.startService(Intent(context, BottomTabService::class.java).apply {
        putExtra(KEY_DATA, data)
    })
}
