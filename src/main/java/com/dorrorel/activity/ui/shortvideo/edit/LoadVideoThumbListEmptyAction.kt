/*
 * An RxJava Action whose run does nothing, so the signal it is attached to is ignored.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import io.reactivex.functions.Action

internal object LoadVideoThumbListEmptyAction : Action {
    override fun run() { }
}
