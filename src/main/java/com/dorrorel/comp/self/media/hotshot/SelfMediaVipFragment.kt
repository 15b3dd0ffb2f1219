package com.dorrorel.comp.self.media.hotshot

import android.os.Bundle

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.SelfMediaContainerActivity
import com.dorrorel.comp.self.media.activity.SelfMediaVipsActivity

/**
 * Opens the hot shot list in the container activity with an empty bundle.
 */
fun openHotShot(helper: ContextHelper) {
    val bundle = Bundle()
    SelfMediaVipsActivity.open(
            helper,
            SelfMediaVipFragment::class.java.name,
            SelfMediaContainerActivity::class.java,
            bundle,
            1)
}
