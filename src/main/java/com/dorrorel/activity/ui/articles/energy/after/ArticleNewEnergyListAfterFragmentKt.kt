package com.dorrorel.activity.ui.articles.energy.after

import android.os.Bundle

/**
 * 来源类型
 */
private const val KEY_FROM_TYPE = "from_type"

/**
 * Stores fromType in the arguments bundle so it survives fragment re-creation.
 */
fun newInstance(fromType: Int): ArticleNewEnergyListAfterFragment {
    val fragment = ArticleNewEnergyListAfterFragment()

    val bundle = Bundle()
    bundle.putInt(KEY_FROM_TYPE, fromType)
    fragment.arguments = bundle
    return fragment
}
