/*
 * Receives reply list events: row clicks, copy, report and more-replies footer taps.
 */
package com.dorrorel.comp.views.list

import android.view.View

interface IReplyListListener {

    fun onReplyClicked(index: Int, tag: Any?)

    fun onClip(view: View, content: String?)

    fun onReport(view: View, tag: Any?)

    fun onMoreReplyClicked()

}
