/*
 * On Lollipop and later, sets window shared-element transitions for Fresco Drawee views. On enter
 * the image morphs from CENTER_CROP to FIT_CENTER, and on return it morphs back; older versions
 * keep the default.
 */
package com.dorrorel.lib.images

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.DraweeTransition

fun enableActivityTransition(activity: Activity) {
    //enable shared elements transition
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        enableFrescoDraweeViewTransition(activity)
    }
}

/**
 * It is reached only through the SDK check above, so the Lollipop-only window transition calls run
 * only where they exist.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
private fun enableFrescoDraweeViewTransition(activity: Activity) {
    activity.window.sharedElementEnterTransition = DraweeTransition.createTransitionSet(
            ScalingUtils.ScaleType.CENTER_CROP,
            ScalingUtils.ScaleType.FIT_CENTER)
    activity.window.sharedElementReturnTransition = DraweeTransition.createTransitionSet(
            ScalingUtils.ScaleType.FIT_CENTER,
            ScalingUtils.ScaleType.CENTER_CROP)
}
