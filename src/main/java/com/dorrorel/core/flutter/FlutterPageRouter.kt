/*
 * Opens the named Flutter page through FlutterBoost, substituting a map from AssembleMapUtil's
 * builder when params is null.
 */
package com.dorrorel.core.flutter

import com.idlefish.flutterboost.FlutterBoost
import com.dorrorel.core.utils.AssembleMapUtil

/**
 * @param pageName flutter预定义的页面路由
 * @param params 与flutter交互数据
 */
fun toFlutterPage(pageName: String, params: Map<String, Any>?) {
    FlutterBoost.instance().open(pageName, params ?: AssembleMapUtil.get().init().build())
}
