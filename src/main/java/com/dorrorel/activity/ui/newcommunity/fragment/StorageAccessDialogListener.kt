/*
 * Handles the two buttons of the dialog that explains storage access. Cancel shows a toast, and
 * agree asks Dexter for write and read external storage and hands the result to
 * StoragePermissionListener.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.Manifest
import android.widget.Toast
import com.karumi.dexter.Dexter
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog

class StorageAccessDialogListener(val action: DownloadAction) :
    AccessRequestDesDialog.OnAccessRequestDesClickListener {
    override fun onCancel() {
        Toast.makeText(action.clickListener.fragment.context, "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show()
    }
    override fun onAgree() {
        // Skipped while another Dexter request is running, so a repeated agree starts nothing new.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(
                StoragePermissionListener(this), Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

    }
}
