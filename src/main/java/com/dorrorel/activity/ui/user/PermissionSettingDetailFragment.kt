/*
 * Shows an explanation page for one permission type, chosen by an integer argument, with a link to
 * the privacy policy and a shortcut to the system settings screen for this app. The companion's
 * open puts the type into a Bundle and starts FragmentContainerActivity with this fragment's class
 * name. onViewCreated reads the type back into permissionType and fills the title and texts from
 * it. The fragment itself is the single click listener for both the policy link and the settings
 * row, and onClick routes by view id.
 */
package com.dorrorel.activity.ui.user

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.user.presenter.PermissionSettingPresenter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.navigateToWebView
import com.dorrorel.comp.theme.ThemeUtil

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(PermissionSettingPresenter::class)
class PermissionSettingDetailFragment : BaseFragment<PermissionSettingPresenter>(), View.OnClickListener {

    // 1 = location, 2 = camera, 3 = gallery, 4 = microphone, 5 = phone
    private var permissionType = 0

    private val tvReason: TextView by bindView(R.id.tv_reason)
    private val tvReasonTips: TextView by bindView(R.id.tv_reason_tips)
    private val btnReadPolicy: TextView by bindView(R.id.tv_read_policy)

    private val btnSelfSetting: LinearLayout by bindView(R.id.ll_change_permission)

    /**
     * Reads permissionType, so it must run after onViewCreated has loaded the argument.
     */
    private fun bindPermissionContent() {
        // Any type outside 1..5 leaves the title and both texts unchanged.
        when (permissionType) {
            2 -> {
                setTitle("相机")
                tvReason.text = "为什么需要获取我的相机？"
                tvReasonTips.text = "我们访问您的相机是为了使您可以使用摄像头进行扫码、拍摄，用于示例应用的登录、评论以及特定场景下经您授权的人脸识别等"
            }
            3 -> {
                setTitle("相册")
                tvReason.text = "为什么需要获取我的相册？"
                tvReasonTips.text = "我们访问您的相册可以帮助您实现手机中的照片、图片或视频的取用和上传，便于您进行更换头像、发表评论/分享或与客服沟通时证明您所遇到的困难"
            }
            4 -> {
                setTitle("麦克风")
                tvReason.text = "为什么需要获取我的麦克风？"
                tvReasonTips.text = "我们访问您的麦克风可以使用语音进行输入或搜索，快捷方便的使用示例应用"
            }
            1 -> {
                setTitle("位置信息")
                tvReason.text = "为什么需要获取我的位置信息？"
                tvReasonTips.text = "我们访问您的位置信息，根据您的位置信息为您提供更契合您的需求的页面展示和产品服务，向您推荐精准的汽车资讯和活动"
            }
            5 -> {
                setTitle("电话")
                tvReason.text = "为什么需要获取我的电话？"
                tvReasonTips.text = "为了正常识别手机设备、运营商网络和本机手机号，进行手机认证，保证账号安全"
            }
        }
    }

    /**
     * A null view or an id other than these two does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the privacy policy page through the shared web-view navigator.
            R.id.tv_read_policy -> navigateToWebView(this, "https://app.example/about/privacy/?fromType=a", false)
            // context is null once the fragment is detached, so a late click is ignored.
            R.id.ll_change_permission -> context?.let { openPermissionSettings(it) }
        }
    }

    // Opens the system app-details screen where the user can change this app's permissions
    private fun openPermissionSettings(context: Context) {
        val intent = Intent().apply {
            // Lets the settings screen be started from a context that is not an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val sdkVersion = Build.VERSION.SDK_INT
            // The two conditions cover every API level, so exactly one branch sets the action.
            if (sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {
                // From Gingerbread onward the app-details action with a "package:" URI of this
                // app's name opens its settings page.
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", context.packageName, null)
            } else if (sdkVersion <= Build.VERSION_CODES.FROYO) {
                // Older levels instead target the settings component explicitly and pass the
                // package name as an extra.
                action = Intent.ACTION_VIEW
                setClassName(
                    "com.android.settings",
                    "com.android.setting.InstalledAppDetails"
                )
                putExtra("com.android.settings.ApplicationPkgName", context.packageName)
            }
        }
        context.startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentView(R.layout.fragment_setting_permission_detail, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the back arrow, using the theme's back icon or falling back to the default
        // drawable.
        allowBack(true, ThemeUtil.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        allowTitle(true)
        setHasOptionsMenu(true)
        btnReadPolicy.setOnClickListener(this)
        btnSelfSetting.setOnClickListener(this)

        // Missing arguments or a missing key both give 0, which matches no case, so the page keeps
        // its layout defaults.
        permissionType = arguments?.getInt(ARG_PERMISSION_TYPE) ?: 0
        bindPermissionContent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar back arrow closes the whole host activity rather than popping the
            // fragment.
            android.R.id.home -> {
                activity?.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val ARG_PERMISSION_TYPE = "permission_type"

        fun open(
            contextHelper: ContextHelper,
            permissionType: Int
        ) {
            // The Bundle is the only channel for the type, and its key must match the one read in
            // onViewCreated.
            Bundle().also { bundle ->
                bundle.putInt(ARG_PERMISSION_TYPE, permissionType)
            }.also { bundle ->
                FragmentContainerActivity.open(contextHelper, PermissionSettingDetailFragment::class.java.name, bundle, 1)
            }
        }
    }
}
