/*
 * A Dexter multi-permission listener for starting a short-video recording. Once every requested
 * permission is granted, it opens the next publish screen through the given ContextHelper;
 * otherwise it shows a toast telling the user to enable the permission in settings.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.widget.Toast
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.dorrorel.activity.ui.shortvideo.media.MediaAlbumFragment
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.selectlabel.ShortVideoSelectLabelFragment
import com.dorrorel.comp.navigator.ContextHelper

class GoRecordListener(private val helper: ContextHelper) : MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
        // Continuing the token lets the system prompt appear without a custom rationale.
        token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        report.let {
            // With all permissions granted, the label-selection screen opens only when
            // ShortVideoPublishReq has userType 2 and fvid 0; any other combination goes to the
            // media album. Both values are read as shared state at callback time.
            if (it.areAllPermissionsGranted()) {
                //需要录制
                if (ShortVideoPublishReq.userType == 2 && ShortVideoPublishReq.fvid == 0) ShortVideoSelectLabelFragment.open(helper)
                else MediaAlbumFragment.open(helper)
            } else {
                Toast.makeText(helper.context, "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
