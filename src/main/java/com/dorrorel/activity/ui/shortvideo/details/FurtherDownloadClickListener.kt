/*
 * Starts a local save of the current short video when the download action is tapped. It first
 * closes the fragment's action view. If storage read and write are already granted, it starts
 * ShortVideoSaveLocalService at once. If not, it shows an access-request explanation dialog, and
 * agreeing there leads through FurtherAccessRequestListener and FurtherPermissionListener to the
 * same save. The download link and author name are read from the presenter's details data at the
 * moment of the click.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.Manifest
import android.view.View
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoSaveLocalService
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherDownloadListener
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.lib.widgets.view.showAccessRequestDesDialog

class FurtherDownloadClickListener(
        val actionView: FurtherActionView,
        val fragment: ShortVideoDetailsFragment,
        val shareListener: ShareResultListener
) : FurtherDownloadListener {

    override fun onDownloadClicked(view: View) {
       fragment.mFurtherActionView.close()

        if (actionView.context != null) {

            val checker = XPermissionChecker(fragment.requireContext())
            val permissions = ArrayList(listOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            ))
            // With both permissions granted, a progress dialog tagged "progress" is shown only if
            // the fragment still has a fragment manager. The service then receives the link and
            // author name, either of which may be null.
            if (checker.allPermissionsGranted(permissions)) {
                fragment.fragmentManager?.let { showProgressDialog(it, "progress") }
                ShortVideoSaveLocalService.start(actionView.context, fragment.presenter.getDetailsData()?.info?.downTvLink, fragment.presenter.getDetailsData()?.info?.authorName)
            } else {
                val unChecked = checker.getNeedRequestPermissionList(permissions, fragment)
                // Ends without any dialog when the checker reports nothing left to request.
                if (unChecked.isEmpty())
                    return
                val desList = arrayListOf<Int>()
                // Either missing storage permission adds description entry 2 once, because the two
                // permissions share one entry.
                if (unChecked.contains(permissions[1]) || unChecked.contains(permissions[0])) {
                    desList.add(2)
                }
                showAccessRequestDesDialog(fragment.requireFragmentManager(), desList, FurtherAccessRequestListener(this))

            }
        }
    }

    override fun isDownloadEnable(): Boolean {
        return true
    }
}
