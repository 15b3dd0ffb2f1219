/*
 * Carries a cover image URL as a single read-only string.
 */
package com.dorrorel.activity.ui.newcommunity.event

class ChangeCoverEvent(val url: String)
