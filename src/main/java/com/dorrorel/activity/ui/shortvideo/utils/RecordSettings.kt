package com.dorrorel.activity.ui.shortvideo.utils

/**
 * Recording presets shared by the recorder, the crop page and the cover page.
 */
object RecordSettings {
    /**
     * Speed factors of the five speed buttons, from very slow to very fast. Index 2 is normal
     * speed.
     */
    @JvmField
    val RECORD_SPEED_ARRAY = doubleArrayOf(0.5, 0.75, 1.0, 1.5, 2.0)

    /**
     * Encoder bitrates in bit/s, lowest first.
     */
    @JvmField
    val ENCODING_BITRATE_LEVEL_ARRAY = intArrayOf(500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000,
            1600 * 1000, 2000 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000)
}
