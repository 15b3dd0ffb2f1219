/*
 * Shows five permission groups, reports whether each is currently granted, and opens a detail
 * screen for whichever row is tapped. On every resume, checkoutPermission asks the system about
 * each permission in a group and reduces the group to one granted flag. It then calls
 * permissionGranted or permissionDenied to restyle that row's label. The PER_TYPE constants are
 * the shared keys linking this refresh path to the click path that opens
 * PermissionSettingDetailFragment.
 */
package com.dorrorel.activity.ui.user

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.user.presenter.PermissionSettingPresenter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.theme.ThemeUtil

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(PermissionSettingPresenter::class)
class PermissionSettingFragment : BaseFragment<PermissionSettingPresenter>(), View.OnClickListener {

    companion object {

        /**
         * These values are passed to PermissionSettingDetailFragment.open and are the when-keys in
         * permissionGranted and permissionDenied; they must stay distinct, or one row would
         * restyle or open another row's entry.
         */
        const val PER_TYPE_LOCATION = 1
        const val PER_TYPE_CAMERA = 2
        const val PER_TYPE_ALBUM = 3 //相册 读取缓存
        const val PER_TYPE_MIC = 4
        const val PER_TYPE_PHONE = 5

        /**
         * Opens this fragment inside FragmentContainerActivity by its class name, with an empty
         * argument Bundle; the trailing 1 is forwarded unchanged.
         */
        fun open(helper: ContextHelper) {
            FragmentContainerActivity.open(helper, PermissionSettingFragment::class.java.name, Bundle(), 1)
        }
    }

    private val locationPerView: LinearLayout by bindView(R.id.ll_loc_per)
    private val cameraPerView: LinearLayout by bindView(R.id.ll_camera_per)
    private val albumPerView: LinearLayout by bindView(R.id.ll_album_per)
    private val micPerView: LinearLayout by bindView(R.id.ll_mic_per)
    private val phonePerView: LinearLayout by bindView(R.id.ll_phone_per)

    private val locationTextView: TextView by bindView(R.id.tv_loc_per)
    private val cameraPerTextView: TextView by bindView(R.id.tv_camera_per)
    private val albumPerTextView: TextView by bindView(R.id.tv_album_per)
    private val micPerTextView: TextView by bindView(R.id.tv_mic_per)
    private val phonePerTextView: TextView by bindView(R.id.tv_phone_per)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectorPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(R.layout.fragment_setting_permission, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allowBack(true, ThemeUtil.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        allowTitle(true)
        setTitle(R.string.text_setting_permission)
        // Without this, onOptionsItemSelected would not be called for the toolbar home item, and
        // the back arrow set up above would not close the screen.
        setHasOptionsMenu(true)

        // All five rows share this fragment as their listener; onClick tells them apart by view
        // id.
        locationPerView.setOnClickListener(this)
        cameraPerView.setOnClickListener(this)
        albumPerView.setOnClickListener(this)
        micPerView.setOnClickListener(this)
        phonePerView.setOnClickListener(this)
    }

    /**
     * Refreshing here rather than in onViewCreated lets the labels pick up grants changed
     * elsewhere, such as in system settings or the detail screen, once the user returns.
     */
    override fun onResume() {
        super.onResume()
        // If the fragment has no context, the refresh is skipped and the labels keep their
        // previous state.
        context?.run {
            checkoutPermission(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Finishing the host activity closes the whole screen instead of popping a back-stack
        // entry.
        if (item.itemId == android.R.id.home) {
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.ll_loc_per -> PermissionSettingDetailFragment.open(this, PER_TYPE_LOCATION)
            R.id.ll_camera_per -> PermissionSettingDetailFragment.open(this, PER_TYPE_CAMERA)
            R.id.ll_album_per -> PermissionSettingDetailFragment.open(this, PER_TYPE_ALBUM)
            R.id.ll_mic_per -> PermissionSettingDetailFragment.open(this, PER_TYPE_MIC)
            R.id.ll_phone_per -> PermissionSettingDetailFragment.open(this, PER_TYPE_PHONE)
        }
    }

    private fun checkoutPermission(context: Context) {
        // Each flag starts true and can only be set to false, so a group counts as granted only
        // when all of its permissions are granted. For example, coarse location granted but fine
        // location denied leaves locationIsOpen false.
        var locationIsOpen = true
        var cameraIsOpen = true
        var albumIsOpen = true
        var micIsOpen = true
        var phoneIsOpen = true
        val locPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
        // The album row needs both read and write storage access to show as granted.
        val albumPermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val micPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        val phonePermissions = arrayOf(Manifest.permission.READ_PHONE_STATE)

        // The loops do not stop at the first denial; the remaining permissions are still checked,
        // but the flag cannot turn back to true.
        for (index in locPermissions.indices) {
            val permission = locPermissions[index]
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                locationIsOpen = false
            }
        }
        for (index in cameraPermissions.indices) {
            val permission = cameraPermissions[index]
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                cameraIsOpen = false
            }
        }
        for (index in albumPermissions.indices) {
            val permission = albumPermissions[index]
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                albumIsOpen = false
            }
        }
        for (index in micPermissions.indices) {
            val permission = micPermissions[index]
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                micIsOpen = false
            }
        }
        for (index in phonePermissions.indices) {
            val permission = phonePermissions[index]
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                phoneIsOpen = false
            }
        }

        // Each group gets exactly one of the two label updates, so every label is rewritten on
        // every refresh and no stale state survives.
        if (locationIsOpen) permissionGranted(PER_TYPE_LOCATION) else permissionDenied(PER_TYPE_LOCATION)
        if (cameraIsOpen) permissionGranted(PER_TYPE_CAMERA) else permissionDenied(PER_TYPE_CAMERA)
        if (albumIsOpen) permissionGranted(PER_TYPE_ALBUM) else permissionDenied(PER_TYPE_ALBUM)
        if (micIsOpen) permissionGranted(PER_TYPE_MIC) else permissionDenied(PER_TYPE_MIC)
        if (phoneIsOpen) permissionGranted(PER_TYPE_PHONE) else permissionDenied(PER_TYPE_PHONE)
    }

    /**
     * Granted rows get the "已开启" text in grey (#C0C4CC); a perType with no branch leaves every
     * label unchanged.
     */
    private fun permissionGranted(perType: Int) {
        when (perType) {
            PER_TYPE_LOCATION -> {
                locationTextView.text = "已开启"
                locationTextView.setTextColor(Color.parseColor("#C0C4CC"))
            }
            PER_TYPE_CAMERA -> {
                cameraPerTextView.text = "已开启"
                cameraPerTextView.setTextColor(Color.parseColor("#C0C4CC"))
            }
            PER_TYPE_ALBUM -> {
                albumPerTextView.text = "已开启"
                albumPerTextView.setTextColor(Color.parseColor("#C0C4CC"))
            }
            PER_TYPE_MIC -> {
                micPerTextView.text = "已开启"
                micPerTextView.setTextColor(Color.parseColor("#C0C4CC"))
            }
            PER_TYPE_PHONE -> {
                phonePerTextView.text = "已开启"
                phonePerTextView.setTextColor(Color.parseColor("#C0C4CC"))
            }
        }
    }

    /**
     * Mirrors permissionGranted row for row, using the "权限设置" text in blue (#0088FF); adding a
     * group means adding a branch here, in permissionGranted, in checkoutPermission and in
     * onClick.
     */
    private fun permissionDenied(perType: Int) {
        when (perType) {
            PER_TYPE_LOCATION -> {
                locationTextView.text = "权限设置"
                locationTextView.setTextColor(Color.parseColor("#0088FF"))
            }
            PER_TYPE_CAMERA -> {
                cameraPerTextView.text = "权限设置"
                cameraPerTextView.setTextColor(Color.parseColor("#0088FF"))
            }
            PER_TYPE_ALBUM -> {
                albumPerTextView.text = "权限设置"
                albumPerTextView.setTextColor(Color.parseColor("#0088FF"))
            }
            PER_TYPE_MIC -> {
                micPerTextView.text = "权限设置"
                micPerTextView.setTextColor(Color.parseColor("#0088FF"))
            }
            PER_TYPE_PHONE -> {
                phonePerTextView.text = "权限设置"
                phonePerTextView.setTextColor(Color.parseColor("#0088FF"))
            }
        }
    }
}
