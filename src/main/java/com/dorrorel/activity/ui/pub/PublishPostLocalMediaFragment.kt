/*
 * Shows the local-video tab of the post publishing screen. When adding is allowed, it checks
 * storage read and write permissions each time the page becomes visible and, once they are
 * granted, embeds a MediaBoxFragment set up for picking one video. onSupportVisible chooses
 * between the granted, denied and ask paths. The ask path shows a description dialog, and its
 * agree button starts a Dexter request whose result again ends in dealPermissionsGranted or
 * dealPermissionsDenied. When adding is not allowed, the page shows only an empty state with a
 * fixed hint.
 */
package com.dorrorel.activity.ui.pub

import android.Manifest
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.pub.media.MediaBoxPreviewVideoActivity
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.core.utils.ActivityUtils
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.lib.media.MediaBoxFragment
import com.dorrorel.lib.media.utils.Utils
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog
import com.dorrorel.lib.widgets.view.showAccessRequestDesDialog
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_publish_post_local_media.*
import nucleus5.presenter.Presenter

class PublishPostLocalMediaFragment : BaseFragment<Presenter<*>> {
    /**
     * Set true once a granted or denied outcome is reached or Dexter reports back. While it is
     * false, every onSupportVisible runs the permission check again, so cancelling the dialog
     * makes it appear again on the next visit.
     */
    private var isRequestPermission = false
    /**
     * When false, the page shows only the empty state and never asks for permissions; only the
     * one-argument constructor sets it.
     */
    private var mCanAdd = true
    constructor() : super()

    constructor(canAdd: Boolean) {
        mCanAdd = canAdd
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentView(R.layout.fragment_publish_post_local_media, inflater, container)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (mCanAdd) {
            if (!isRequestPermission) {
                context?.let {
                    val checker = XPermissionChecker(it)
                    val allPermissions = arrayListOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
                    // `return` inside the inline `let` leaves onSupportVisible itself, so
                    // msv.setState(MultiStateLayout.STATE_CONTENT) below is skipped on this path and the denied path.
                    if (checker.allPermissionsGranted(allPermissions)) {
                        isRequestPermission = true
                        dealPermissionsGranted()
                        return
                    } else {
                        val needRequestPermissionList = ArrayList<String>()
                        needRequestPermissionList.addAll(checker.getNeedRequestPermissionList(allPermissions, this))
                        // If not all permissions are granted but the checker reports none left to
                        // ask for, the user goes straight to the denied snackbar with no dialog.
                        if (needRequestPermissionList.size == 0) {
                            isRequestPermission = true
                            dealPermissionsDenied()
                            return
                        } else {
                            // permissionTypes tells the dialog which descriptions to show; it
                            // stays empty if the pending list holds neither storage permission.
                            val permissionTypes = ArrayList<Int>()
                            if (needRequestPermissionList.contains(WRITE_EXTERNAL_STORAGE)
                                    || needRequestPermissionList.contains(READ_EXTERNAL_STORAGE)) {
                                // storage permission type for the description dialog
                                permissionTypes.add(2)
                            }
                            // isRequestPermission stays false on this path until the Dexter
                            // callback sets it.
                            showCustomPermissionView(permissionTypes)
                        }
                    }
                }
            }
            // Reached when the check already ran on an earlier visit, when the dialog path was
            // taken, or when context is null.
            msv.setState(MultiStateLayout.STATE_CONTENT)
        } else {
            msv.setState(MultiStateLayout.STATE_EMPTY)
            // The hint is written straight into the empty view's tv on every visit.
            msv.emptyView.findViewById<TextView>(R.id.tv).text = "每楼支持上传最多5个本地视频"
        }
    }

    /**
     * Cancel only shows the denied snackbar; agree starts the system request through
     * requestPermission.
     */
    private fun showCustomPermissionView(permissionTypes: ArrayList<Int>) {
        showAccessRequestDesDialog(fragmentManager!!, permissionTypes, object : AccessRequestDesDialog.OnAccessRequestDesClickListener {
            override fun onCancel() {
                dealPermissionsDenied()
            }

            override fun onAgree() {
                requestPermission()
            }
        })
    }

    private fun requestPermission() {
        // Dexter runs one request at a time, so while one is running this call does nothing and a
        // repeated agree tap is dropped.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                    isRequestPermission = true
                    val permissionsRequested = ArrayList<String>()
                    val permissionChecker = XPermissionChecker(this@PublishPostLocalMediaFragment.context!!)
                    // Every permission named in the report, denied or granted, is passed to
                    // setPermissionsRequested.
                    for (p in multiplePermissionsReport.deniedPermissionResponses)
                        permissionsRequested.add(p.permissionName)
                    for (p in multiplePermissionsReport.grantedPermissionResponses)
                        permissionsRequested.add(p.permissionName)
                    permissionChecker.setPermissionsRequested(permissionsRequested)
                    // A single denial is enough to take the denied path.
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        dealPermissionsGranted()
                    } else {
                        dealPermissionsDenied()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(list: MutableList<PermissionRequest>, permissionToken: PermissionToken) {
                    isRequestPermission = true
                    // The request goes on without any rationale UI of its own.
                    permissionToken.continuePermissionRequest()
                }
            }, Utils.READ_EXTERNAL_STORAGE(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun dealPermissionsGranted() {
        val bundle = Bundle()
        // A child already in fl_select_local_video is reused with its existing arguments; new
        // arguments are built only when the container is empty.
        var fragment = childFragmentManager.findFragmentById(R.id.fl_select_local_video)
        if (null == fragment) {
            fragment = MediaBoxFragment()
            bundle.putBoolean("single", true)
            bundle.putInt("media_type", 1)
            bundle.putInt("result_code", 11111)
            // Ten minutes in milliseconds, which is 600000.
            bundle.putLong("max_duration", TimeUnit.MINUTES.toMillis(10))
            bundle.putBoolean("key_hide_toolbar", true)
            if (context != null)
                // Without a context, the preview intent is left out of the arguments.
                bundle.putParcelable("intent", Intent(context, MediaBoxPreviewVideoActivity::class.java))
            fragment.arguments = bundle
        }
        ActivityUtils.addFragmentToActivity(childFragmentManager, fragment, R.id.fl_select_local_video)

    }

    private fun dealPermissionsDenied() {
        // The snackbar is anchored to cl and shows the media_text_image_select_permission string.
        UIUtils.showFailSnackBar(cl, getString(R.string.media_text_image_select_permission))
    }
}
