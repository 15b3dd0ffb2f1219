/*
 * Handles the download action of the more-actions panel. It closes the panel, then, once the user
 * is logged in, shows a progress dialog and starts the local save service with the link and author
 * name from the presenter's details data.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoSaveLocalService
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherDownloadListener
import com.dorrorel.core.utils.runnable.UIRunnableImpl

class ShortVideoDetailsDownloadListener(private val view: FurtherActionView,
                                        private val fragment: ShortVideoDetailsFragment,
                                        listener: ShortVideoDetailsShareResultListener) : FurtherDownloadListener {

    override fun onDownloadClicked(v: View?) {
        // The panel is closed first, so it is gone before any login screen or progress dialog
        // appears.
        fragment.mFurtherActionView.close()
        val runnable = object : UIRunnableImpl() {
            override fun uiRun() {
                // The login is checked again inside the runnable because it may run later; if the
                // user is still not logged in, nothing is saved.
                if (LoginUtil.getInstance().checkLogin()) {
                    val fragmentManager = fragment.fragmentManager
                    if (fragmentManager != null) {
                        showProgressDialog(fragmentManager, "progress")
                    }

                    val context = view.context
                    val tapLink = fragment.presenter.getDetailsData()?.info?.tvLink
                    val authorName = fragment.presenter.getDetailsData()?.info?.authorName
                    ShortVideoSaveLocalService.start(context, tapLink, authorName)
                }
            }
        }
        // When checkOrLogin returns true the save runs at once; otherwise the runnable is posted
        // to the view's queue, and its own login check decides whether to go on.
        if (LoginUtil.getInstance(view.context).checkOrLogin(fragment)) runnable.run() else view.post(runnable)
    }

    override fun isDownloadEnable() = true
}
