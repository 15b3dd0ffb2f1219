/*
 * Ignores every span click in a LinksClickableTextView, whatever its type or content, so this
 * listener triggers no action for those links.
 */
package com.dorrorel.activity.ui.articles.video.detail

import android.view.View
import com.dorrorel.lib.widgets.view.LinksClickableTextView

internal object IntroduceSpanClickListener : LinksClickableTextView.SpanClickListener {
    override fun onClick(v: View?, type: Int, content: String?) {}
}
