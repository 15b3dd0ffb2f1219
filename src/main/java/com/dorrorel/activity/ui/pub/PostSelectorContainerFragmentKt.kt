package com.dorrorel.activity.ui.pub

import android.os.Bundle
import com.dorrorel.comp.navigator.ContextHelper

/**
 * fromType picks the initial tab, 1 to 3.
 */
fun openPostSelectorContainer(helper: ContextHelper, type: Int) {
    val bundle = Bundle()
    bundle.putInt("fromType", type)
    PostSelectorContainerActivity.open(helper, bundle)
}

/**
 * isShortVideo limits tabs to forum and, if enabled, topic.
 */
fun openPostSelectorContainer(helper: ContextHelper, type: Int, isShortVideo: Boolean) {
    val bundle = Bundle()
    bundle.putInt("fromType", type)
    bundle.putBoolean("is_short_video", isShortVideo)
    PostSelectorContainerActivity.open(helper, bundle)
}

/**
 * No fromType is put here, so the fragment falls back to 1.
 */
fun openPostSelectorContainer(helper: ContextHelper, isNewPublish: Boolean) {
    val bundle = Bundle()
    bundle.putBoolean("is_new_publish", isNewPublish)
    PostSelectorContainerActivity.open(helper, bundle)
}
