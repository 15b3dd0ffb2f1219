package com.dorrorel.activity.ui.travel.editor.sort

import android.content.Intent
import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * Hosts the paragraph sort page of the travel editor; the new order comes back to the caller as
 * the activity result.
 */
class TravelDraggableSortActivity : FragmentContainerActivity() {

    override fun getClassName(intent: Intent): String = TravelDraggableSortFragment::class.java.name

    companion object {
        /**
         * args carries the items to sort under "drag_sort_data".
         */
        fun openForResult(helper: ContextHelper, requestCode: Int, args: Bundle) = FragmentContainerActivity.openForResult(helper, requestCode,
                TravelDraggableSortFragment::class.java.name, TravelDraggableSortActivity::class.java, args, 2)
    }
}
