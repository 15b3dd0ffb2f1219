/*
 * Receives the result of a multi-permission request and moves on only if every permission was
 * granted; otherwise it shows a short toast asking the user to enable permissions in settings.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.widget.Toast
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.record.VideoRecordFragment
import com.dorrorel.activity.ui.shortvideo.selectlabel.ShortVideoSelectLabelFragment
import com.dorrorel.comp.navigator.ContextHelper

class ShortVideoDetailsGoRecordListener(private val helper: ContextHelper) : MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
        // Continues the request without showing a rationale of its own.
        token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            // Both conditions must hold to open label selection first; any other userType, or a
            // non-zero fvid, goes straight to recording.
            if (ShortVideoPublishReq.userType == 2 && ShortVideoPublishReq.fvid == 0) {
                ShortVideoSelectLabelFragment.open(helper)
            } else {
                VideoRecordFragment.openRecord(helper)
            }
        } else {
            Toast.makeText(helper.context, "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show()
        }
    }
}
