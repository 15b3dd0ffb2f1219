/*
 * Reacts to each finished text edit by calling isEnable() on the held ParticipateImageView; the
 * value it returns is not used.
 */
package com.dorrorel.activity.ui.discovery

import android.text.Editable
import com.dorrorel.comp.views.ParticipateImageView
import com.dorrorel.lib.widgets.view.vp.SimpleTextWatcherAdapter

class ContentTextWatcher constructor(private val view: ParticipateImageView) : SimpleTextWatcherAdapter() {
    override fun afterTextChanged(s: Editable?) {
        view.isEnable()
    }
}
