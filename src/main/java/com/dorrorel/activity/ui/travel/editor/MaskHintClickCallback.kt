/*
 * Click callback for a HintView guide that ignores clicks on it.
 */
package com.dorrorel.activity.ui.travel.editor

import com.dorrorel.comp.views.HintView

internal object MaskHintClickCallback : HintView.OnClickCallback {
    override fun onClickedGuideView() {}
}
