/*
 * Provides one shared click listener whose handler does nothing when called.
 */
package com.dorrorel.holder.utils

import android.view.View

object EmptyClickListener : View.OnClickListener {
    /**
     * The body is empty, so a null v is accepted.
     */
    override fun onClick(v: View?) {
    }
}
