package com.dorrorel.activity.ui.user

import android.os.Bundle

import com.dorrorel.comp.navigator.ContextHelper

val TYPE_HISTORY_POST = 1

val TYPE_HISTORY_ARTICLE = 2

val TYPE_HISTORY_VIDEO = 3

val TYPE_HISTORY_XBB = 4

val TYPE_SELF_MEDIA = 8

val TYPE_SELF_MEDIA_VIDEO = 19

/**
 * Opens HistoryIndexActivity hosting HistoryIndexFragment, passing the find-car flag in its
 * arguments.
 */
fun historyOpen(helper: ContextHelper, isFindCar: Boolean) {
    HistoryIndexActivity.open(helper, HistoryIndexFragment::class.java.name, Bundle().apply {
        putBoolean(HistoryIndexFragment.KEY_FIND_CAR, isFindCar)
    }, 1)
}
