/*
 * A no-argument function that does nothing when invoked.
 */
package com.dorrorel.activity.ui.shortvideo.edit

internal object NoOpCallbackOne : () -> Unit {
    override fun invoke() {}
}
