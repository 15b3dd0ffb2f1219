package com.dorrorel.activity.ui.user

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * Opens the fragment inside FragmentContainerActivity with no arguments.
 */
fun recommendUserOpen(context: ContextHelper) =
    FragmentContainerActivity.open(context, RecommendUserFragment::class.java.name, null, 2)
