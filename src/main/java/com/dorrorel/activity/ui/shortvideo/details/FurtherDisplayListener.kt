/*
 * A display listener for the further-action view that reacts to neither showing nor closing.
 */
package com.dorrorel.activity.ui.shortvideo.details

import com.dorrorel.comp.views.FurtherActionView

class FurtherDisplayListener : FurtherActionView.DisplayListener {

    override fun onShow() {

    }

    override fun onClose() {

    }
}
