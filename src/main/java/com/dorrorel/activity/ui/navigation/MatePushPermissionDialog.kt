/*
 * Shows a full-screen dialog asking the user to let the app start automatically. Both the close
 * button and the agree button store false under "mate_start_manage" in shared preferences before
 * dismissing. Agree first tries to open a device maker's startup-app manager screen by explicit
 * component. If that launch throws, it opens the general system Settings screen instead.
 */
package com.dorrorel.activity.ui.navigation

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dorrorel.activity.R
import com.dorrorel.core.utils.SharePreferenceUtil

/**
 * Shows the dialog under the tag "mate_permission" with an empty arguments bundle.
 */
fun showMatePushPermissionDialog(fragmentManager: FragmentManager) {
    val dialog = MatePushPermissionDialog()
    dialog.arguments = Bundle()
    dialog.show(fragmentManager, "mate_permission")
}

class MatePushPermissionDialog : DialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<ImageView>(R.id.mIvClose).setOnClickListener {
            // The preference is written only while the fragment still has a context.
            context?.let {
                SharePreferenceUtil.setValue(it, "mate_start_manage", false)
            }
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            context?.let {
                SharePreferenceUtil.setValue(it, "mate_start_manage", false)
            }
            val intent = Intent()
            // This explicit component exists only on some devices. Elsewhere, startActivity throws
            // and the catch below falls back to Settings.
            intent.component = ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
            )
            try {
                context!!.startActivity(intent)
            } catch (e: Exception) {
                val intent = Intent(Settings.ACTION_SETTINGS)
                context!!.startActivity(intent)
            }

            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog and its view are built, so the
        // full-screen theme takes effect.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mate_permission_dialog, container)
    }

}
