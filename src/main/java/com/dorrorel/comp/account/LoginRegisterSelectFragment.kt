/*
 * Presents the choice of login routes and carries each one until the host activity can finish.
 * Taps on the page open LoginRegisterActivity for a result, run one-tap phone authentication
 * through JVerificationInterface, or, once the agreement box is ticked, ask the presenter to start
 * a WeChat, QQ or Weibo login. The presenter reports back through the
 * LoginRegisterSelectInteractor callbacks. These dismiss the shared progress dialog, then finish
 * the activity with RESULT_OK, open ThirdImproveInfoFragment or BindPhoneActivity, or show an
 * error snackbar. onActivityResult handles what child screens return, including a QQ login payload
 * carried as JSON under result code 1014.
 */
package com.dorrorel.comp.account

import android.app.Activity.RESULT_OK
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.VerifyListener

import com.google.gson.GsonBuilder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.hooks.HookService
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.internal.LoginRegisterSelectInteractor
import com.dorrorel.comp.account.presenter.LoginRegisterSelectPresenter
import com.dorrorel.comp.account.utils.loginTracker
import com.dorrorel.comp.account.utils.registerTracker
import com.dorrorel.comp.account.utils.trackLoginSelect
import com.dorrorel.comp.account.utils.uploadTrack
import com.dorrorel.comp.account.utils.sensor.trackLogin
import com.dorrorel.comp.account.utils.sensor.trackRegister
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toFeedback
import com.dorrorel.comp.navigator.groups.toPermissionSetting
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.share.ShareCore
import com.dorrorel.comp.share.data.Platform
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.LoginEntity
import com.dorrorel.data.entity.QQLogin
import com.dorrorel.data.entity.ThirdLoginEntity
import com.dorrorel.lib.widgets.view.LinksClickableTextView

import org.json.JSONObject

import nucleus5.factory.RequiresPresenter

/**
 *登录注册选择页面
 */
@RequiresPresenter(LoginRegisterSelectPresenter::class)
class LoginRegisterSelectFragment : AbsFragment<LoginRegisterSelectPresenter>(), LoginRegisterSelectInteractor {

    /**
     * Mirrors the agreement check box. It starts false, so on a fresh view the three third-party
     * buttons stay blocked by showAuthorizedHint until the box is ticked.
     */
    private var isAuthorized = false//是否授权
    /**
     * Set by the verification-code, username and declaration-link taps so that a second quick tap
     * is ignored. onResume clears it, which re-enables those taps after returning from the opened
     * screen.
     */
    private var isClicked = false

    /**
     * The single progress dialog shared by every flow. onShowProgress replaces it and
     * onDismissProgress always sets it back to null.
     */
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Every launch of LoginRegisterActivity uses this one code. An OK result from any of them is
     * therefore treated in onActivityResult as a finished login.
     */
    private val TEL_VERIFY_REQUEST_CODE = 3001// 请求码

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectorPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(R.layout.fragment_account_login_register_new, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.iv_account_close)?.setOnClickListener {
            finish()
        }

        // One-tap phone login. Without a network connection it goes straight to the
        // verification-code page (mode 0), because loginAuth needs the network.
        requireView().findViewById<TextView>(R.id.tv_telephone_login)?.setOnClickListener {
            trackLoginSelect("jPushLogin")
            if (!NetworkUtils.isConnected()) {
                LoginRegisterActivity.openForResult(this, TEL_VERIFY_REQUEST_CODE, 0)
            } else {
                loginAuth()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_telephone_verify_login)?.setOnClickListener {
            // Drops repeat taps until onResume resets the flag, so a double tap cannot open two
            // LoginRegisterActivity screens.
            if (isClicked) return@setOnClickListener
            isClicked = true
            trackLoginSelect("telephoneLogin")
            LoginRegisterActivity.openForResult(this, TEL_VERIFY_REQUEST_CODE, 0)
        }

        requireView().findViewById<TextView>(R.id.tv_username_login)?.setOnClickListener {
            if (isClicked) return@setOnClickListener
            isClicked = true
            trackLoginSelect("userNameLogin")
            // Same request code as the phone routes, but mode 1 opens the username variant of the
            // screen.
            LoginRegisterActivity.openForResult(this, TEL_VERIFY_REQUEST_CODE, 1)
        }

        requireView().findViewById<LinksClickableTextView>(R.id.lct_declaration)?.setSpanClickListener(object : LinksClickableTextView.SpanClickListener {
            override fun onClick(span: View, position: Int, url: String) {
                if (isClicked) return
                isClicked = true
                context.toWebView(url)
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_weixin)?.setOnClickListener {
            // showAuthorizedHint returns true after it shows the toast, so an unticked agreement
            // stops here before any tracking or login call.
            if (showAuthorizedHint()) return@setOnClickListener
            trackLogin("wechat", "sign")
            click(view)
            // When WeChat is missing, no progress dialog is shown. showErrorMessage also resets
            // the presenter's login flag.
            if (ShareCore.isInstalled(Platform.WECHAT)) {
                onShowProgress(getString(R.string.account_text_login_progressing))
                // The number passed here is the type code that comes back in the callbacks below.
                // 2 means WeChat there, 3 means QQ and 1 means Weibo, as the
                // onThirdLoginAuthorizationFailed messages show.
                presenter.loginWinXin(2)
            } else {
                showErrorMessage(getString(R.string.account_text_please_install_weixin_app))
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_qq)?.setOnClickListener {
            if (showAuthorizedHint()) return@setOnClickListener
            trackLogin("qq", "sign")
            if (ShareCore.isInstalled(Platform.QQ)) {
                onShowProgress(getString(R.string.account_text_login_progressing))
                presenter.loginQQ(3)
            } else {
                showErrorMessage(getString(R.string.account_text_please_install_qq_app))
            }
        }

        // Unlike WeChat and QQ, Weibo is not checked for an installed app. The progress dialog is
        // shown and the presenter is called straight away.
        requireView().findViewById<ImageView>(R.id.iv_weibo)?.setOnClickListener {
            if (showAuthorizedHint()) return@setOnClickListener
            onShowProgress(getString(R.string.account_text_login_progressing))
            trackLogin("webo", "sign")
            presenter.loginWeibo(1)
        }

        requireView().findViewById<TextView>(R.id.tv_feedback)?.setOnClickListener {
            context?.let { it.toFeedback() }
        }

        requireView().findViewById<TextView>(R.id.tv_permission)?.setOnClickListener {
            context?.let { it.toPermissionSetting() }
        }

        // Unticking the box sets the flag back to false and blocks the third-party buttons again.
        requireView().findViewById<CheckBox>(R.id.cb_agree)?.setOnCheckedChangeListener { _, isChecked ->
            isAuthorized = isChecked

        }
    }

    /**
     * Returns true when the login must be blocked. The toast is centred horizontally and moved 300
     * px down, and the caller returns early on true.
     */
    private fun showAuthorizedHint(): Boolean {
        if (!isAuthorized) {
            context?.let { Toast.makeText(it, "请勾选《用户协议》和《隐私政策》", Toast.LENGTH_LONG).apply { setGravity(Gravity.CENTER_HORIZONTAL, 0, 300) }.show() }
            return true
        }
        return false
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, at density 2.75, 10 dp becomes 27.5 + 0.5 = 28.0, which gives 28.
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }


    override fun onResume() {
        super.onResume()
        // Clears the double-tap guard each time the page becomes visible again, for example after
        // the user backs out of LoginRegisterActivity or the web view.
        isClicked = false
    }

    override fun onDestroyView() {
        // Dismisses the dialog before the view goes, so a dialog still showing from an unfinished
        // login is not left on screen.
        onDismissProgress()
        super.onDestroyView()
    }

    override fun onQQLoginImproveInformation(type: Int, userId: String, qName: String) {
        onDismissProgress()
        // Opened with an empty token and empty auid and a final argument of 2. The other
        // improve-info paths pass 1.
        ThirdImproveInfoFragment.openForResult(this, type, "", userId, qName, "", 2)

    }

    override fun onQQLoginAuthorizationSuccess(type: Int, userId: String, qName: String) {
        // The progress dialog stays up here. A later callback dismisses it once the presenter's QQ
        // login request answers.
        presenter?.startQQLoginRequest(type, userId, qName)
    }

    /**
     * Uploads tracking, then ends the whole host activity with RESULT_OK so its caller learns the
     * login succeeded.
     */
    override fun onThirdLoginSuccess() {
        onDismissProgress()
        uploadTrack()
        activity?.apply {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onThirdLoginImproveInformation(type: Int, token: String, uid: String, name: String) {
        // Only Weibo (1) and WeChat (2) are tracked as registrations here. QQ registrations are
        // tracked in onActivityResult under status 2.
        when (type) {
            1 -> {
                trackRegister("webo", "personal")
                registerTracker("webo")
            }
            2 -> {
                trackRegister("wechat", "personal")
                registerTracker("wechat")
            }
        }
        onDismissProgress()
        ThirdImproveInfoFragment.openForResult(this, type, token, uid, name, "", 1)
    }

    /**
     * Private overload that also carries the app-side uid (auid). It runs the dismiss and the
     * navigation through post, wrapped in a UIRunnableImpl.
     */
    private fun onThirdLoginImproveInformation(type: Int, accessToken: String, tuid: String, name: String, auid: String) {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                onDismissProgress()
                ThirdImproveInfoFragment.openForResult(this@LoginRegisterSelectFragment, type, accessToken, tuid, name, auid, 1)
            }
        })
    }

    /**
     * Copies the server's account fields into a LoginEntity marked as a successful login and hands
     * it to presenter.thirdLogin to complete the session.
     */
    override fun onThirdLoginToLogin(response: ThirdLoginEntity) {
        onDismissProgress()
        val uid = response.uid
        val uname = response.uname
        val icon = response.icon
        val cookieId = response.cookieId
        val bbs_auth = response.bbs_auth
        val telephone = response.telephone
        val vipStatus = response.vipStatus

        val insiderStatus = response.insiderStatus
        presenter.thirdLogin(getLoginEntity(uid, uname, icon, cookieId, bbs_auth, telephone, vipStatus, insiderStatus))
    }

    /**
     * The third-party account has no bound phone, so BindPhoneActivity opens with from = 2 and
     * request code 1016.
     */
    override fun onThirdLoginUnbindindTel(type: Int, token: String, uid: String, name: String, appuid: String) {
        onDismissProgress()
        bindThirdUnPhone(this, type, token, uid, name, appuid, 2, 1016)
    }

    override fun onThirdLoginFailed(message: String) {
        onDismissProgress()
        showErrorMessage(message)
    }

    /**
     * Maps the type code to a platform-specific message. For example, type 2 shows the WeChat name
     * followed by the failure text, and an unknown type shows the failure text alone.
     */
    override fun onThirdLoginAuthorizationFailed(type: Int) {
        onDismissProgress()
        when (type) {
            1 -> {
                showErrorMessage(getString(R.string.account_text_weibo) + getString(R.string.account_text_login_failure))
            }

            2 -> {
                showErrorMessage(getString(R.string.account_text_weixin) + getString(R.string.account_text_login_failure))
            }

            3 -> {
                showErrorMessage(getString(R.string.account_text_qq) + getString(R.string.account_text_login_failure))
            }

            else -> {
                showErrorMessage(getString(R.string.account_text_login_failure))
            }
        }
    }

    override fun onThirdLoginAuthorizationSuccess(type: Int, token: String, uid: String) {
        presenter?.startThirdLoginRequest(type, token, uid)
    }

    override fun showErrorMessage(message: String) {
        // Clears the presenter's login flag before showing the snackbar, so every error routed
        // through here also ends the in-progress state.
        presenter.setLogin(false)
        showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.account_cl), message)
    }

    /**
     * Falls back to the network-error text when the message is null. Unlike showErrorMessage, it
     * leaves the presenter's login flag unchanged.
     */
    override fun onJpushLoginFailure(message: String?) {
        onDismissProgress()
        showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.account_cl), message
                ?: sGetApplicationContext().getString(R.string.account_text_net_error))
    }

    private fun bindThirdUnPhone(helper: ContextHelper, type: Int, token: String, tuid: String, name: String,
                                 auid: String, from: Int, requestCode: Int) {
        BindPhoneActivity.openForResult(helper, type, token, tuid, name, auid, from, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks below run independently. This one needs both the OK result and
        // TEL_VERIFY_REQUEST_CODE.
        if (resultCode == RESULT_OK && requestCode == TEL_VERIFY_REQUEST_CODE) {
            activity?.setResult(RESULT_OK)
            this@LoginRegisterSelectFragment?.finish()
        }

        // The QQ branch matches on result code 1014 alone, whatever request code started the child
        // screen.
        if (resultCode == 1014) {
            //qqlogin
            val qqLoginInfo = data?.getStringExtra("qqLoginInfo")
            // With no "qqLoginInfo" extra, nothing happens.
            if (qqLoginInfo != null) {
                val qqLogin: QQLogin
                try {
                    // If the JSON cannot be parsed, a failure message is shown, the raw string is
                    // reported to the "hook_nbs_crash" hook, and the method returns.
                    qqLogin = GsonBuilder().create().fromJson(qqLoginInfo, QQLogin::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showErrorMessage(getString(R.string.account_text_login_failure))
                    HookService.get<Unit, Pair<String, String>>("hook_nbs_crash")?.onHook(Pair("QQ登录失败,字符串非法", qqLoginInfo))
                    return


                }

                // Status 1 is an existing account and status 2 a new one. Any other value is shown
                // as a failed login.
                when (qqLogin.status) {
                    1 -> {
                        loginTracker("2", "qq", null)
                        // The phone is already bound, so login completes directly. VIP and insider
                        // status are passed as 0 because the QQ payload is not read for them.
                        if (qqLogin.isBound) {//已绑定手机号
                            val uid = qqLogin.uid
                            val uname = qqLogin.uname
                            val icon = qqLogin.icon
                            val cookieId = qqLogin.cookieId
                            val bbs_auth = qqLogin.bbs_auth
                            val telephone = qqLogin.telephone
                            presenter.thirdLogin(getLoginEntity(uid, uname, icon, cookieId, bbs_auth, telephone, 0, 0))
                            HookService.get<Unit, Int>("hook_privacy")?.onHook(2)
                        } else {//要绑定手机号
                            // With a QQ id, the improve-info page opens using the qqId as the
                            // token. Without one, the user is sent to bind a phone using uname and
                            // uid.
                            if (qqLogin.qqId.isNotEmpty()) {
                                onThirdLoginImproveInformation(3, qqLogin.qqId, "", "", qqLogin.uid ?: "")
                            } else {
                                bindThirdUnPhone(this, 3, "", "", qqLogin.uname, qqLogin.uid, 2, 1016)
                            }
                            // The "hook_privacy" hook fires with 2 in all three success outcomes
                            // (bound, unbound and new), but never in the failure branch.
                            HookService.get<Unit, Int>("hook_privacy")?.onHook(2)
                        }
                    }

                    2 -> {
                        trackRegister("qq", "personal")
                        registerTracker("qq")
                        // A new QQ account goes to the improve-info page with type 3 and the qqId
                        // as the token, like the unbound case above.
                        onThirdLoginImproveInformation(3, qqLogin.qqId, "", "", qqLogin.uid)
                        HookService.get<Unit, Int>("hook_privacy")?.onHook(2)
                    }

                    else -> showErrorMessage(getString(R.string.account_text_login_failure))
                }
            }
        }
    }

    private fun loginAuth() {
        // When the device or SDK cannot do one-tap verification, the user goes to the
        // verification-code page, and no progress dialog is shown.
        if (!JVerificationInterface.checkVerifyEnable(context)) {
            LoginRegisterActivity.openForResult(this, TEL_VERIFY_REQUEST_CODE, 0)
            return
        }

        onShowProgress("正在登录…")
        // The custom auth-page config must be set before loginAuth so the page the SDK opens uses
        // it. It is only set when the fragment still has a context.
        context?.let { JVerificationInterface.setCustomUIWithConfig(getUIConfig()) }
        JVerificationInterface.loginAuth(context, true, object : VerifyListener {
            override fun onResult(code: Int, content: String?, operator: String?, operatorReturn: JSONObject?) {
                // The dialog is dismissed for every result code before the code is acted on.
                onDismissProgress()
                when (code) {
                    // Code 6000 passes content as the token and assumes it is non-null. Code 6002
                    // leaves the page as it is. Every other code falls back to the
                    // verification-code page.
                    6000 -> presenter?.startJpushLoginRequest(content!!, this@LoginRegisterSelectFragment)
                    6002 -> {
                    }
                    else -> LoginRegisterActivity.openForResult(this@LoginRegisterSelectFragment, TEL_VERIFY_REQUEST_CODE, 0)
                }
            }
        })
    }


    /**
     * Builds the SDK's auth page. It adds a custom title, a link that opens the verification-code
     * page, and the two agreement entries, then sets colours, drawables by resource name and
     * vertical offsets.
     */
    private fun getUIConfig(): JVerifyUIConfig {
        val uiConfig = JVerifyUIConfig.Builder()

        //添加自定义标题
        val tvTitle = TextView(context)
        tvTitle.setTextColor(getColor(context, R.color.color_text_primary))
        tvTitle.textSize = 24f
        tvTitle.text = getString(R.string.account_text_telephone_login)
        // dp2px here is the extension from basic.ext, not the dip2px method above.
        val titleParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dp2px(40f))
        titleParams.setMargins(dp2px(40f), dp2px(86f), 0, 0)
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        tvTitle.layoutParams = titleParams

        //添加跳转其他登录方式的入口
        val registerView = TextView(context)
        registerView.setTextColor(getColor(context, R.color.color_blue_normal))
        registerView.textSize = 14f
        registerView.text = getString(R.string.account_text_jiguang_tel_login_text)
        val registerParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, dp2px(20f))
        registerParams.setMargins(0, dp2px(340f), 0, 0)
        registerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        registerView.layoutParams = registerParams

        //隐私协议
        val list = ArrayList<cn.jiguang.verifysdk.api.PrivacyBean>()
        // Each entry pairs a display name with a page address. The third argument is the separator
        // placed between entries in the privacy text.
        val userAgreement = cn.jiguang.verifysdk.api.PrivacyBean("用户协议", "https://www.app.example/about/service/?fromType=a", "、")
        val privacyPolicy = cn.jiguang.verifysdk.api.PrivacyBean("隐私政策", "https://www.app.example/about/privacy/?fromType=a", "、")
        list.add(userAgreement)
        list.add(privacyPolicy)

        // The drawables are named by resource name. setPrivacyState(false) makes the carrier terms
        // start unticked, so the user must tick them on the auth page itself.
        uiConfig.setAuthBGImgPath("bg_jiguang_login_shape")
                .setNavColor(0xffffff)   //导航栏颜色
                .setNavText("")   //导航栏文字
                .setNavReturnImgPath("account_ic_back_selector") //返回按钮图标
                .setLogoHidden(true)
                .setNumberColor(Color.parseColor("#44494d"))
                .setNumberSize(24)
                .setLogBtnText("登录")
                .setLogBtnTextColor(Color.parseColor("#ffffff"))
                .setLogBtnImgPath("btn_blue_selector_update")   //登录按钮样式
                .setPrivacyNameAndUrlBeanList(list)//用户协议、隐私政策内容，不需要在文字中添加，只设置内容和链接地址即可
                .setAppPrivacyColor(Color.parseColor("#B5B8BB"), Color.parseColor("#0088ff"))
                .setSloganTextColor(Color.parseColor("#44494d"))
                .setUncheckedImgPath("ic_jiguang_unchecked")
                .setCheckedImgPath("ic_jiguang_checked")
                .setSloganOffsetY(217)
                .setNumFieldOffsetY(180)
                .setLogBtnOffsetY(280)
                .setPrivacyState(false)// 运营商条款默认不勾选
                .setPrivacyTextCenterGravity(true)
                .setPrivacyText("我已阅读并同意", "并授权示例汽车获取本机号码")
                .setPrivacyOffsetX(60)
                .addCustomView(tvTitle, true, object : JVerifyUIClickCallback {
                    // The title is only for display, so tapping it does nothing.
                    override fun onClicked(context: Context?, view: View?) {
                    }

                })
                .addCustomView(registerView, true, object : JVerifyUIClickCallback {
                    override fun onClicked(context: Context?, view: View?) {
                        // Uses the same request code, so an OK result from the page this link
                        // opens also finishes this screen.
                        LoginRegisterActivity.openForResult(this@LoginRegisterSelectFragment, TEL_VERIFY_REQUEST_CODE, 0)
                    }
                })
        return uiConfig.build()
    }

    /**
     * Any earlier dialog is dismissed first, so at most one is tracked. The new dialog cannot be
     * cancelled by touch or back, so only a later callback can close it.
     */
    override fun onShowProgress(message: String?) {
        onDismissProgress()
        mProgressDialog = ProgressDialog(context)
        if (message != null && mProgressDialog != null) {
            mProgressDialog!!.setMessage(message)
        }
        mProgressDialog!!.setCanceledOnTouchOutside(false)
        mProgressDialog!!.setCancelable(false)
        mProgressDialog!!.show()
    }

    override fun onDismissProgress() {
        // Dismisses only a dialog that is showing, but clears the reference in every case so the
        // next onShowProgress starts fresh.
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
        mProgressDialog = null
    }


    /**
     * Always builds an entity with login status 1 and the success message. The caller's fields are
     * copied unchanged.
     */
    private fun getLoginEntity(uid: String, uname: String, icon: String, cookie_id: String, bbs_auth: String, telephone: String, vip_status: Int, insider_status: Int): LoginEntity {
        val loginEntity = LoginEntity()
        loginEntity.setLoginStatus(1)
        loginEntity.setLoginMsg(getString(R.string.account_text_login_success))
        loginEntity.setUid(uid)
        loginEntity.setUname(uname)
        loginEntity.setIcon(icon)
        loginEntity.setCookie(cookie_id)
        loginEntity.setAuth(bbs_auth)
        loginEntity.setTelephone(telephone)
        loginEntity.setIsVip(vip_status)
        loginEntity.setIsInsider(insider_status)

        return loginEntity
    }


}
