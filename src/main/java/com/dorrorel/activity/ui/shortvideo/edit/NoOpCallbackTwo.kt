/*
 * A no-argument function that does nothing when it is invoked.
 */
package com.dorrorel.activity.ui.shortvideo.edit

internal object NoOpCallbackTwo : () -> Unit {
    override fun invoke() {}
}
