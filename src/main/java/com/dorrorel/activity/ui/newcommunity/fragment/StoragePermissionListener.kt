/*
 * Handles the storage permission result. When every requested permission is granted, it shows a
 * progress dialog and starts ShortVideoSaveLocalService with the thread's videoMp4 and authorName;
 * otherwise it shows a toast. It reaches the fragment through StorageAccessDialogListener,
 * DownloadAction and its clickListener.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.widget.Toast
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.dorrorel.activity.ui.shortvideo.details.showProgressDialog
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoSaveLocalService

class StoragePermissionListener(private val owner: StorageAccessDialogListener): MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            //开始下载

            val activity= owner.action.clickListener.fragment
            val fmanger=activity.fragmentManager
            // If there is no fragment manager, no progress dialog is shown, but the save still
            // starts.
            if(fmanger!=null)
            {showProgressDialog(fmanger, "progress")
            }
            val context=activity.context
            val info=activity.threadInfo

             // If threadInfo is null, null is passed for both values.
             ShortVideoSaveLocalService.start(context,info?.videoMp4,info?.authorName)
        } else {
            Toast.makeText(owner.action.clickListener.fragment.context, "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken
    ) {
        // Continues the request without showing any rationale, so the system prompt appears
        // straight away.
        token.continuePermissionRequest()

    }
}
