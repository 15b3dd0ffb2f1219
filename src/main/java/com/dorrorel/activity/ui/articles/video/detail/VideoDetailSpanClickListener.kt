/*
 * Handles clicks on links in a clickable text view and takes no action on them.
 */
package com.dorrorel.activity.ui.articles.video.detail

import android.view.View
import com.dorrorel.lib.widgets.view.LinksClickableTextView

object VideoDetailSpanClickListener : LinksClickableTextView.SpanClickListener {
    override fun onClick(v: View?, flag: Int, link: String?) {
    }
}
