/*
 * Provides one shared span click listener that ignores every span click.
 */
package com.dorrorel.comp.live.chat.holder

import android.view.View
import com.dorrorel.lib.widgets.view.LinksClickableTextView

object NoOpSpanClickListener : LinksClickableTextView.SpanClickListener {
    /**
     * Null views or URI strings are accepted, since no argument is read.
     */
    override fun onClick(v: View?, type: Int, uriString: String?) {
    }
}
