/*
 * Implements both display callbacks with empty bodies, so showing or closing the panel triggers
 * nothing.
 */
package com.dorrorel.activity.ui.shortvideo.details

import com.dorrorel.comp.views.FurtherActionView

class ShortVideoDetailsDisplayListener : FurtherActionView.DisplayListener {
    override fun onShow() {

    }

    override fun onClose() {

    }
}
