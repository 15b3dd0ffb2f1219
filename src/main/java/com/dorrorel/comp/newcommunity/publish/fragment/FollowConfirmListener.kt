/*
 * Confirm-button handler that sends setFollow(2) for the current thread's author id to the
 * presenter.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.content.DialogInterface

internal class FollowConfirmListener(private val fragment: ImgTextDetailFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.presenter.setFollow(2, fragment.threadInfo?.authorId)

    }
}
