/*
 * Stores the running Application and its context in companion fields during onCreate, so other
 * code can reach them statically; reading either before onCreate has run throws.
 */
package com.dorrorel.core

import android.app.Application
import android.content.Context

import io.flutter.app.FlutterApplication

import kotlin.properties.Delegates

open class BaseApplication:FlutterApplication(){

    override fun onCreate() {
        super.onCreate()
        instanse = this as Application
        context = applicationContext
    }

    companion object {
        /**
         * 当前Application实例
         */
        lateinit var instanse:Application
        /**
         * 获得ApplicationContext上下文
         */
        var context: Context by Delegates.notNull()
            private set
    }
}
