/*
 * Passes the chosen share type to the post detail fragment's callback as requestShare, then closes
 * the FurtherActionView.
 */
package com.dorrorel.activity.ui.discovery

import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherShareActionListener

class ShareActionListener2 constructor(private val view: FurtherActionView, private val fragment: PostDetailFragmentNew) : FurtherShareActionListener {
    override fun onShareCalled(shareType: Int) {
        fragment.callback("requestShare", shareType)
        view.close()
    }
}
