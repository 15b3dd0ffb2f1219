/*
 * Returns a new, empty ArrayList of EffectRecord on each call, so no two callers share one list.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import com.dorrorel.activity.ui.shortvideo.edit.record.EffectRecord

internal object LastEffectsInitializer : () -> ArrayList<EffectRecord> {

    override fun invoke(): ArrayList<EffectRecord> {
        return ArrayList()
    }
}
