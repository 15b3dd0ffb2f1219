package com.calradex.lib.tracker.data

/**
 * DISABLE records nothing; DEBUG_ONLY logs events without sending; DEBUG_TRACK logs and sends;
 * RELEASE sends without logging.
 */
enum class TrackerMode {
    DISABLE,
    DEBUG_ONLY,
    DEBUG_TRACK,
    RELEASE
}
