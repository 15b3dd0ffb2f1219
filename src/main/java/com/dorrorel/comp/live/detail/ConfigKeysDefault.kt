/*
 * Declares one top-level string constant, a configuration key for live share.
 */
package com.dorrorel.comp.live.detail

const val LIVE_SHARE_ENABLE = "is_live_share_enable"
