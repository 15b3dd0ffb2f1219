/*
 * Opens the author's personal page when the top user area is clicked, but only while the title
 * container is visible. The activity's isClicked flag blocks repeat opens, and this listener sets
 * it but never clears it.
 */
package com.dorrorel.comp.self.media.detail

import android.view.View
import android.widget.LinearLayout

import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.trackAppClick

internal class SelfMediaUserTopClickListener(
        private val actionView: LinearLayout,
        private val activity: SelfMediaDetailActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val titleContainer = activity.findViewById(R.id.self_media_rl_title) as LinearLayout?
        if (titleContainer != null && titleContainer.visibility == View.VISIBLE) {
            if (activity.isClicked) return
            activity.isClicked = true
            // Author id and name come from the presenter, which must be non-null here.
            actionView.context.personalPage(activity.presenter!!.getAuthorId().toString(),
                    activity.presenter!!.getAuthorName())
            trackAppClick("mediaArticalDetailUserTop")
        }
    }

}
