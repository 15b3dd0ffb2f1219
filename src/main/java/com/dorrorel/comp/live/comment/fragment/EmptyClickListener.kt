/*
 * Shared click listener that ignores every click it receives.
 */
package com.dorrorel.comp.live.comment.fragment

import android.view.View

internal val emptyClickListener = View.OnClickListener {
    //do nothing
}
