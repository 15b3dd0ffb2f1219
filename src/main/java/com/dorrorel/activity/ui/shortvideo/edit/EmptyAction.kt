/*
 * Reusable singleton function that does nothing when called and returns Unit.
 */
package com.dorrorel.activity.ui.shortvideo.edit

object EmptyAction : () -> Unit {
    override operator fun invoke() = Unit
}
