/*
 * Dialog fragment whose helper shows a new instance of itself, tagged with the caller's tag.
 */
package com.dorrorel.core.utils

import androidx.fragment.app.FragmentManager
import com.dorrorel.core.AbsDialogFragment

class NotificationDialogFragment : AbsDialogFragment() {
    fun notificationDialogShow(fragmentManager: FragmentManager) {
        // This shows a fresh instance, not this one. this.tag is null unless this instance was
        // added with a tag.
        NotificationDialogFragment()
            .show(fragmentManager, this.tag)
    }
}
