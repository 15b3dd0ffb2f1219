/*
 * Shows the denial message as a short toast when a media permission request is refused.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.lib.media.MediaBox

internal object InitViewPermissionCallBack : MediaBox.MediaBoxPermissionCallBack {

    override fun onPermissionDeny(message: String) {
        ToastUtil.toastShortMessage(message)
    }

}
