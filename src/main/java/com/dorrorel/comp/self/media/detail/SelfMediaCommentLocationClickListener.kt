/*
 * Flips the VerticalSlideLayout on click, paging down from page 0 and up from any other page, then
 * tracks the click.
 */
package com.dorrorel.comp.self.media.detail

import android.view.View

import com.dorrorel.comp.self.media.trackAppClick
import com.dorrorel.lib.widgets.view.slide.VerticalSlideLayout

internal class SelfMediaCommentLocationClickListener(
        private val actionView: VerticalSlideLayout,
        private val activity: SelfMediaDetailActivity) : View.OnClickListener {


    override fun onClick(v: View) {
        // Set before paging, so the flag is already true when the page change happens.
        activity.isClickToFlip = true
        if (actionView.page == 0) {
            activity.showOrHideTitle(true)
            actionView.pageDown()
        } else {
            actionView.pageUp()
        }
        trackAppClick("mediaCommentLocation")
    }

}
