/*
 * Handles the user's answer to the access-request explanation dialog. Agreeing starts a Dexter
 * request for external storage read and write, and its result goes to a FurtherPermissionListener
 * that reaches back through this object to the download listener. Cancelling only shows a short
 * toast telling the user to enable the permission in settings.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.Manifest
import android.widget.Toast
import com.karumi.dexter.Dexter
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog

class FurtherAccessRequestListener(val downloadListener: FurtherDownloadClickListener) : AccessRequestDesDialog.OnAccessRequestDesClickListener {

    override fun onAgree() {
        // Skips starting a request while Dexter still has one in progress, so repeated agree taps
        // do not overlap.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(
                    FurtherPermissionListener(this),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    override fun onCancel() {
        Toast.makeText(downloadListener.actionView.context, "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show()
    }
}
