package com.dorrorel.comp.self.media.detail

import android.view.View

/**
 * Shared stateless instance, so one object serves every view it is set on.
 */
internal object SelfMediaEmptyClickListener : View.OnClickListener {
    override fun onClick(v: View) {// Do nothing and ignore click!!!!!!!!!
    }
}
