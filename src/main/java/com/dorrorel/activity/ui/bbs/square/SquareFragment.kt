package com.dorrorel.activity.ui.bbs.square

import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

const val SQUARE_CATEGORY_ID = "square_category_id"
const val m24HotId = -2L
const val mRecommendCategoryId = 0L

/**
 * Opens SquareFragment in FragmentContainerActivity, passing cateId as an Int under
 * SQUARE_CATEGORY_ID.
 */
fun openSquareListFragment(helper: ContextHelper, cateId: Int) {
    val bundle = Bundle()
    bundle.putInt(SQUARE_CATEGORY_ID, cateId)
    FragmentContainerActivity.open(helper, SquareFragment::class.java.name, bundle, 1)
}
