@file:JvmName("BottomTabServiceKt")

package com.dorrorel.activity.service

import android.app.Activity
import android.content.Intent
import com.dorrorel.data.entity.TabInfo

/**
 * The service must read the TabInfo back under this same key.
 */
const val dataKey = "key_data"
fun startBottomTabService(context: Activity, data: TabInfo) {
    var intent = Intent(context, BottomTabService::class.java)
    intent.putExtra(dataKey, data)
    context.startService(intent)
}
