package com.dorrorel.basic.ext

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Looper

/**
 * 当前线程是否为主线程，否 - 抛出异常
 */
fun checkMainThread(message: String) = check(Thread.currentThread() == Looper.getMainLooper().thread) {
    "$message must run in main thread"
}

/**
 * 当前线程是否为主线程，是 - 抛出异常
 */
fun checkNotMainThread(message: String) = check(Thread.currentThread() != Looper.getMainLooper().thread) {
    "$message shouldn't run in main thread"
}

/**
 * 是否在竖屏
 */
fun isPortrait(): Boolean = Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT
