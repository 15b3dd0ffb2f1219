/*
 * Holds one read-only isShowUnFocus flag; data class equality compares it.
 */
package com.dorrorel.comp.newcommunity.publish.event

data class SwitchFocusFragmentEvent(val isShowUnFocus:Boolean)
