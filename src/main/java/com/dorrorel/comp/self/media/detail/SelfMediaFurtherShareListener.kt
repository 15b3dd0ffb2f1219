/*
 * Passes the chosen share type to the activity's callback as requestShare, then closes the
 * FurtherActionView.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherShareActionListener

internal class SelfMediaFurtherShareListener(
        private val actionView: FurtherActionView,
        private val activity: SelfMediaDetailActivity) : FurtherShareActionListener {

    override fun onShareCalled(shareType: Int) {
        activity.callback("requestShare", shareType)
        actionView.close()
    }

}
