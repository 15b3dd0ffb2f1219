/*
 * Shows a full-screen dialog for picking the server host the app should use. Tapping an entry
 * stores that entry's base URL in shared preferences under "init_net_type". It then asks the
 * owning SettingFragment to relaunch the app after a short delay. When the dialog opens, the entry
 * matching API.HTTPS_HOST is colored blue. The fragment must be passed in through the
 * three-argument show, because restartApp depends on it.
 */
@file:JvmName("ChangeNetDialogKt")

package com.dorrorel.activity.ui.user.view

import android.app.DialogFragment
import android.app.FragmentManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorrorel.activity.API
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.SettingFragment
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.runnable.UIRunnableImpl

/**
 * Acts as its own click listener for every host entry, so all taps go through onClick.
 */
class ChangeNetDialog : DialogFragment(), View.OnClickListener {

    /**
     * Set only by the three-argument show. If the dialog is shown any other way it stays null, and
     * restartApp then schedules nothing.
     */
    private var mFragment: SettingFragment? = null

    /**
     * Matches the tapped view by identity against each entry looked up in the dialog's view,
     * stores that entry's URL, and relaunches. A view matching no entry is ignored. Each view!!
     * throws if the dialog's view is gone by the time the click arrives.
     */
    override fun onClick(v: View) {
        if (v === view!!.findViewById<View>(R.id.tv_m_test)) {
            SharePreferenceUtil.setValue(sGetApplicationContext(), "init_net_type", "https://m-test.autohost.example/")
            restartApp()
        } else if (v === view!!.findViewById<View>(R.id.tv_betam_api)) {
            SharePreferenceUtil.setValue(sGetApplicationContext(), "init_net_type", "https://m-api.autohost.example/")

            restartApp()
        } else if (v === view!!.findViewById<View>(R.id.tv_m_api)) {
            SharePreferenceUtil.setValue(sGetApplicationContext(), "init_net_type", "https://m-api.autohost.example/")

            restartApp()
        } else if (v === view!!.findViewById<View>(R.id.tv_m_bbs)) {
            SharePreferenceUtil.setValue(sGetApplicationContext(), "init_net_type", "https://m-bbs.autohost.example/")

            restartApp()
        } else if (v === view!!.findViewById<View>(R.id.tv_betam_bbs)) {
            SharePreferenceUtil.setValue(sGetApplicationContext(), "init_net_type", "https://betam-bbs.autohost.example/")

            restartApp()
        } else if (v === view!!.findViewById<View>(R.id.tv_m_dev)) {
            SharePreferenceUtil.setValue(sGetApplicationContext(), "init_net_type", "http://m-dev.autohost.example/")

            restartApp()
        } else if (v === view!!.findViewById<View>(R.id.tv_m_dev2)) {
            SharePreferenceUtil.setValue(sGetApplicationContext(), "init_net_type", "http://m-dev2.autohost.example/")

            restartApp()
        } else if (v === view!!.findViewById<View>(R.id.tv_m_api7)) {
            SharePreferenceUtil.setValue(sGetApplicationContext(), "init_net_type", "http://m-api7.autohost.example/")

            restartApp()
        } else if (v === view!!.findViewById<View>(R.id.tv_gray)) {
            SharePreferenceUtil.setValue(sGetApplicationContext(), "init_net_type", "http://gray-api.autohost.example/")

            restartApp()
        }
    }

    /**
     * Runs the relaunch through the fragment's postDelay with a 500 ms delay, rather than at once.
     */
    private fun restartApp() {
        mFragment?.postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                // Relaunch the app so the stored host is used
                val context = sGetApplicationContext()
                // Gets the launcher intent for this app's own package. When none exists, the host
                // is still stored but nothing is started.
                val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                if (intent != null) {
                    // NEW_TASK is needed because the intent is started from the application
                    // context rather than an activity. CLEAR_TASK removes the current task, so the
                    // app starts fresh and reads the stored host again.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    context.startActivity(intent)
                }
            }
        }, 500);

    }

    /**
     * Stores the fragment before calling super.show, so it is already set when a click can happen.
     * Any exception from showing is printed and dropped, so the caller gets no signal that the
     * dialog did not appear.
     */
    fun show(manager: FragmentManager?, tag: String?, fragment: SettingFragment) {
        try {
            mFragment = fragment

            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads view!!, so it must run after onCreateView has returned, which is why onViewCreated
     * calls it.
     */
    private fun initView() {
        // Lets the user close the dialog without picking a host, leaving the stored value
        // unchanged.
        isCancelable = true
        view!!.findViewById<TextView>(R.id.tv_m_test).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_betam_api).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_m_api).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_m_bbs).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_betam_bbs).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_m_dev).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_m_dev2).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_m_api7).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_gray).setOnClickListener(this)

        // Highlight the entry of the host currently in use
        when (API.HTTPS_HOST) {
            "https://m-api.autohost.example/" -> view!!.findViewById<TextView>(R.id.tv_betam_api).setTextColor(sGetApplicationContext().resources.getColor(R.color.color_blue_normal))
            "https://m-api.autohost.example/" -> view!!.findViewById<TextView>(R.id.tv_m_api).setTextColor(sGetApplicationContext().resources.getColor(R.color.color_blue_normal))
            "https://m-test.autohost.example/" -> view!!.findViewById<TextView>(R.id.tv_m_test).setTextColor(sGetApplicationContext().resources.getColor(R.color.color_blue_normal))
            "https://betam-bbs.autohost.example/" -> view!!.findViewById<TextView>(R.id.tv_betam_bbs).setTextColor(sGetApplicationContext().resources.getColor(R.color.color_blue_normal))
            "http://m-dev.autohost.example/" -> view!!.findViewById<TextView>(R.id.tv_m_dev).setTextColor(sGetApplicationContext().resources.getColor(R.color.color_blue_normal))
            "http://m-dev2.autohost.example/" -> view!!.findViewById<TextView>(R.id.tv_m_dev2).setTextColor(sGetApplicationContext().resources.getColor(R.color.color_blue_normal))
            "http://m-api7.autohost.example/" -> view!!.findViewById<TextView>(R.id.tv_m_api7).setTextColor(sGetApplicationContext().resources.getColor(R.color.color_blue_normal))
            "https://m-bbs.autohost.example/" -> view!!.findViewById<TextView>(R.id.tv_m_bbs).setTextColor(sGetApplicationContext().resources.getColor(R.color.color_blue_normal))
            "http://gray-api.autohost.example/" -> view!!.findViewById<TextView>(R.id.tv_gray).setTextColor(sGetApplicationContext().resources.getColor(R.color.color_blue_normal))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen theme here in onCreate, because the dialog is built after this
        // step and takes its style then.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // By this point the inflated layout is available through view, so the listeners and the
        // highlight can be set up.
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_net_dialog, container)
    }
}

/**
 * Creates a new dialog on each call and passes the settings fragment through, so a later tap can
 * schedule the relaunch.
 */
fun showChangeNetDialog(sfragment: SettingFragment, fragmentManager: FragmentManager, tag: String?) {
    ChangeNetDialog().show(fragmentManager, tag, sfragment)
}
