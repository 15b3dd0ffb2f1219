/*
 * Returns a new default MusicRecord each time it is invoked, so callers never share one.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import com.dorrorel.activity.ui.shortvideo.edit.record.MusicRecord

internal object LastMusicInitializer : () -> MusicRecord {

    override fun invoke(): MusicRecord {
        return MusicRecord()
    }
}
