/*
 * Returns a new default EffectRecord each time it is invoked, so no two callers share one.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import com.dorrorel.activity.ui.shortvideo.edit.record.EffectRecord

internal object CurrentEffectRecordInitializer : () -> EffectRecord {

    override fun invoke(): EffectRecord {
        return EffectRecord()
    }
}
