/*
 * Shows the denial message, which may be null here, as a short toast.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.lib.media.MediaBox

internal object SetDraftDetailPermissionCallBack : MediaBox.MediaBoxPermissionCallBack {

    override fun onPermissionDeny(message: String?) {
        ToastUtil.toastShortMessage(message)
    }

}
