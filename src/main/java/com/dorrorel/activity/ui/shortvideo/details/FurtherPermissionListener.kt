/*
 * Receives the Dexter result for the storage request started by FurtherAccessRequestListener. It
 * reaches back through that listener to the download listener and its fragment, then either starts
 * the local video save or shows a toast telling the user to enable the permission.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.widget.Toast
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoSaveLocalService

class FurtherPermissionListener(val accessListener: FurtherAccessRequestListener) : MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(list: MutableList<PermissionRequest>?, permissionToken: PermissionToken) {
        // Continuing the token lets the system permission prompt proceed without any custom
        // rationale UI.
        permissionToken.continuePermissionRequest()
    }

    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        // Saving goes ahead only when every requested permission is granted; a single denial ends
        // in the toast.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            accessListener.downloadListener.fragment.fragmentManager?.let { showProgressDialog(it, "progress") }

            // Repeats the granted branch of FurtherDownloadClickListener.onDownloadClicked and
            // reads the link and author name from the presenter at callback time.
            ShortVideoSaveLocalService.start(accessListener.downloadListener.actionView.context, accessListener.downloadListener.fragment.presenter.getDetailsData()?.info?.downTvLink, accessListener.downloadListener.fragment.presenter.getDetailsData()?.info?.authorName)
        } else {
            Toast.makeText(accessListener.downloadListener.actionView.context, "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show()
        }
    }
}
