package com.dorrorel.activity.ui.articles.energy

import android.os.Bundle

private const val KEY_FROM_TYPE = "from_type"


/**
 * Stores fromType in the arguments under KEY_FROM_TYPE.
 */
fun newInstance(fromType: Int): ArticleNewEnergyListFragment {
    return ArticleNewEnergyListFragment().apply {
        arguments = Bundle().apply { putInt(KEY_FROM_TYPE, fromType) }
    }
}
