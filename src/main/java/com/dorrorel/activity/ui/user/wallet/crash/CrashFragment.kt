/*
 * Runs the wallet withdrawal screen: the user enters an amount, which is filtered and checked
 * against the balance and the per-withdrawal limits, then confirmed through a tax-tip request and
 * a password step. The wallet snapshot in mWallet, taken from WalletModel in onCreate, sets the
 * limits, chooses the white-user path (withdrawalNum of -1) and decides which password screen
 * opens. The confirm button calls presenter.getTaxTips, whose success callback leads to
 * goInputPassword, which opens either password entry or password setup; both report back through
 * onActivityResult. Changing the payout account goes through phone verification,
 * presenter.loadAuth, an Alipay authorization on a background thread posted to AuthHandler, and
 * the user-info callbacks that update the shown account name.
 */
package com.dorrorel.activity.ui.user.wallet.crash

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import com.alipay.sdk.app.AuthTask
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.tracker.uploadTrack
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.user.wallet.inputcrashpw.InputCrashPwFragment
import com.dorrorel.activity.ui.user.wallet.setcrashpd.CrashPasswordFragment
import com.dorrorel.activity.ui.user.wallet.utils.AuthHandler
import com.dorrorel.activity.ui.user.wallet.utils.WalletModel
import com.dorrorel.activity.ui.user.wallet.walletsafety.REQUEST_PHONE_VERIFY_CODE
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.setTextChangeListener
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.account.AccountVerifyPhoneFragment
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.WalletResp

import kotlinx.android.synthetic.main.fragment_crash.*

import nucleus5.factory.RequiresPresenter

/**
 * The presenter handles getTaxTips and loadAuth and answers through the CrashInteractor callbacks
 * below.
 */
@RequiresPresenter(CrashPresenter::class)
class CrashFragment : BaseFragment<CrashPresenter>(), CrashInteractor {

    /**
     * Request codes for the two password screens; they only need to differ from each other and
     * from REQUEST_PHONE_VERIFY_CODE so onActivityResult can tell the results apart.
     */
    private val requestCodeInputCrashPW = 0x08AB
    private val requestCodeCrashPassword = 0x08AC

    /**
     * Snapshot of the wallet taken in onCreate. A null wallet keeps the default limits, makes
     * isWihteUser false and opens neither password screen in goInputPassword.
     */
    var mWallet: WalletResp? = null

    //默认提现大金额
    private var crashOnceMax = 2000
    //默认提现小金额
    private var crashOnceLest = 10

    /**
     * Per-withdrawal cap used instead of crashOnceMax on the white-user path; decimalNumber is how
     * many digits the first input filter allows after the dot.
     */
    private val crashOnceWhite = 9999.99
    private val decimalNumber = 2

    /**
     * AuthHandler is referenced as an object, and onCreate hands it this fragment via setFragment
     * before any authorization result is posted to it.
     */
    private var mHandler: AuthHandler = AuthHandler

    companion object {
        /**
         * Opens this fragment in FragmentContainerActivity with an empty bundle; openForResult
         * passes the caller's args and a request code instead.
         */
        fun open(helper: ContextHelper) {
            val bundle = Bundle()
            FragmentContainerActivity.open(helper, CrashFragment::class.java.name, bundle, 1)
        }

        fun openForResult(helper: ContextHelper, requestCode: Int, args: Bundle) {
            FragmentContainerActivity.openForResult(helper, requestCode, CrashFragment::class.java.name,
                    FragmentContainerActivity::class.java, args, 1)
        }
    }

    /**
     * setHasOptionsMenu lets onOptionsItemSelected receive the home button, and mWallet is read
     * here so initView and the later checks find it set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        this.mWallet = WalletModel.getWallet()
        mHandler.setFragment(this)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.dorrorel.activity.ui.user.wallet.crash.CrashFragment", container)
        val setContentViewKt = setContentViewKt(R.layout.fragment_crash, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.dorrorel.activity.ui.user.wallet.crash.CrashFragment")
        return setContentViewKt
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The home button hides the keyboard and closes the screen; both paths call the exit hook, so
     * each entry hook is paired with an exit.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        if (item.itemId == android.R.id.home) {
            hideSoftInput()
            finish()
            NBSActionInstrumentation.onOptionsItemSelectedExit()
            return true
        }
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return onOptionsItemSelected
    }

    /**
     * Hides the keyboard whenever this screen stops being visible, for example while the password
     * or verification screens are open.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        hideSoftInput()
    }

    private fun initView() {
        setTitle(R.string.text_crash_title)

        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))

        refreshData(mWallet)

        // An account change is refused with a hint, checked in this order, when the wallet is
        // frozen, when trading is 1, or when isTie_2 holds. Otherwise phone verification opens,
        // and its OK result starts loadAuth in onActivityResult.
        tv_change_account.setOnClickListener {
            if (it.click() != null) {
                if (mWallet?.isFrozen_2() == true) {
                    UIUtils.showFailSnackBar(cl, getString(R.string.text_wallet_freeze_hint))
                } else if (mWallet != null && mWallet?.trading == 1) {
                    showSnackBar(cl, getString(R.string.text_crash_change_account_hint))
                } else if (mWallet?.isTie_2() == true) {
                    showSnackBar(cl, getString(R.string.text_isbing_status_hint))
                } else {
                    trackAppClick("draw", null, "changeAccount")
                    val bundle = Bundle()
                    bundle.putString("phone", getPhone())
                    bundle.putString("type_change_bind", "11")
                    bundle.putString("type_verify_code", "11")
                    AccountVerifyPhoneFragment.openForResult(this@CrashFragment, bundle, REQUEST_PHONE_VERIFY_CODE)
                }
            }
        }

        // Focuses the amount field and opens the keyboard, then scrolls to the bottom 500 ms later
        // instead of at once, after the view has been laid out.
        et_crash_amount.requestFocus()
        showSoftInput(et_crash_amount)

        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                sv_crash.fullScroll(ScrollView.FOCUS_DOWN)
            }
        }, 500)

        // Android runs these filters in order on each edit. Together they allow at most four
        // integer digits and two decimals, so the longest value, for example 1234.56, is exactly
        // the 7 characters LengthFilter allows.
        et_crash_amount.filters =
                arrayOf(
                        // limit the number of decimal places
                        InputFilter { source, start, end, dest, dstart, dend ->
                            val temp = dest.toString()
                            val posDot = temp.indexOf(".")
                            if (posDot < 0) return@InputFilter null
                            // dend - posDot - 1 counts the decimal digits before the edit point:
                            // in 12.34 with the cursor at the end, 5 - 2 - 1 = 2, so a third
                            // decimal is rejected.
                            if (dend - posDot - 1 >= decimalNumber) return@InputFilter ""
                            null
                        },
                        // no leading dot
                        InputFilter { source, start, end, dest, dstart, dend ->
                            if (source == "." && dest.toString().isEmpty()) {
                                return@InputFilter ""
                            }
                            null
                        },
                        // at most four integer digits
                        InputFilter { source, start, end, dest, dstart, dend ->
                            val temp = dest.toString()
                            // With no dot yet and four digits present, any further digit is
                            // rejected, while a dot is still accepted to begin the decimals.
                            if (source.isNotEmpty() && source != "." && !temp.contains(".")) {
                                if (temp.length == 4) {
                                    return@InputFilter ""
                                }
                            }
                            null
                        },
                        InputFilter.LengthFilter(7)
                )

        // Server limits replace the defaults only when a wallet is present, and this happens
        // before the listeners below that read them are registered.
        if (mWallet != null) {
            crashOnceMax = mWallet!!.bigMoney
            crashOnceLest = mWallet!!.leastMoney
        }

        // An empty field disables the button and shrinks the text. Otherwise the amount is checked
        // against the current WalletModel balance, not against mWallet.
        et_crash_amount.setTextChangeListener {
            if (TextUtils.isEmpty(it)) {
                btn_ok.isEnabled = false
                et_crash_amount.setTextSize(16f)
                return@setTextChangeListener
            }

            et_crash_amount.setTextSize(32f)

            val wallet = WalletModel.getMoney().toDouble()
            val crash = it.toDoubleOrNull() ?: 0.0
            if (isWihteUser()) {

                // White path: a balance above 9999.99 with an amount above it shows the cap
                // message; otherwise an amount above the balance shows the balance message; any
                // other positive amount enables the button.
                if (wallet > crashOnceWhite && crash > crashOnceWhite) {
                    tv_crash_over_balances.text = getString(R.string.text_crash_over_once_money_white)
                    tv_crash_over_balances.visibility = View.VISIBLE
                    btn_ok.isEnabled = false
                } else if (wallet <= crashOnceWhite && crash > wallet) {
                    tv_crash_over_balances.text = getString(R.string.text_crash_over_money)
                    tv_crash_over_balances.visibility = View.VISIBLE
                    btn_ok.isEnabled = false
                } else if (crash > 0) {
                    btn_ok.isEnabled = true
                    tv_crash_over_balances.visibility = View.INVISIBLE
                } else {
                    btn_ok.isEnabled = false
                }

            } else {

                // Example with crashOnceMax 2000: balance 5000 and amount 2500 shows the cap
                // message; balance 1500 and amount 1600 shows the balance message; balance 5000
                // and amount 1800 enables the button. The minimum is checked later, in
                // goInputPassword.
                if (wallet > this.crashOnceMax && crash > this.crashOnceMax) {
                    tv_crash_over_balances.text = getString(R.string.text_crash_over_once_money, this.crashOnceMax.toDouble())
                    tv_crash_over_balances.visibility = View.VISIBLE
                    btn_ok.isEnabled = false
                } else if (wallet <= this.crashOnceMax && crash > wallet) {
                    tv_crash_over_balances.text = getString(R.string.text_crash_over_money)
                    tv_crash_over_balances.visibility = View.VISIBLE
                    btn_ok.isEnabled = false
                } else if (crash > 0) {
                    btn_ok.isEnabled = true
                    tv_crash_over_balances.visibility = View.INVISIBLE
                } else {
                    btn_ok.isEnabled = false
                }
            }

        }

        // Fills in the whole balance, capped at the per-withdrawal limit, and shows a snackbar
        // whenever the cap applies.
        tv_crash_all.setOnClickListener {
            trackAppClick("drawAll")

            var wallet = WalletModel.getMoney().toDouble()

            if (isWihteUser()) {

                if (wallet > crashOnceWhite) {
                    wallet = crashOnceWhite
                    showSnackBar(cl, getString(R.string.text_crash_over_once_money, crashOnceWhite))
                }
            } else {
                if (wallet > crashOnceMax) {
                    wallet = crashOnceMax.toDouble()
                    showSnackBar(cl, getString(R.string.text_crash_over_once_money, crashOnceMax.toDouble()))
                }
            }

            // Formats to two decimals, so a balance of 3456.789 capped at 2000 becomes 2000.00,
            // and places the cursor after the last digit.
            val money = String.format("%.2f", wallet)

            et_crash_amount.text = Editable.Factory.getInstance().newEditable(money)
            et_crash_amount.setSelection(money.length)

            et_crash_amount.requestFocus()
        }

        // Sends the typed amount to the presenter for tax tips; the answer arrives in
        // getTaxTipsSuccess or getTaxTipsFailure.
        btn_ok.setOnClickListener {
            if (it.click() != null) {
                val crashAmount = et_crash_amount.text.toString().trim().toFloat()
                presenter.getTaxTips(crashAmount)
            }
        }

        ll_account_title.setOnClickListener {
            if (it.click() != null) {
                showSnackBar(cl, getString(R.string.text_isbing_status_hint))
            }
        }
    }

    /**
     * Final step before the password screens. A non-white amount below crashOnceLest is stopped
     * and the button disabled. Then pwdNum of 0 shows a password error, isHavPwd of 1 opens
     * password entry with the amount, and any other value opens password setup.
     */
    private fun goInputPassword() {
        val crashAmount = et_crash_amount.text.toString().trim()

        val crashMoney = crashAmount.toDouble()

        if (!isWihteUser() && crashMoney < crashOnceLest) {
            showSnackBar(cl, getString(R.string.text_crash_money_least_2, crashOnceLest))
            tv_crash_over_balances.visibility = View.INVISIBLE
            btn_ok.isEnabled = false
            return
        }


        // With a null wallet neither branch runs, so no screen opens.
        if (mWallet?.pwdNum == 0) {
            showSnackBar(cl, getString(R.string.text_pwd_error))
        } else if (mWallet != null) {

            if (mWallet?.isHavPwd == 1) {
                val bundle = Bundle()
                bundle.putString("crashAmount", crashAmount)
                InputCrashPwFragment.openForResult(this, requestCodeInputCrashPW, bundle)
            } else {
                val bundle = Bundle()
                bundle.putString("fromType", "crash")
                // When setup returns OK, onActivityResult calls this method again.
                CrashPasswordFragment.openForResult(this, requestCodeCrashPassword, bundle)
            }

        }
    }

    private fun getPhone(): String? {
        return mWallet?.getPhoneNumber()
    }

    /**
     * Does nothing when progressBar is null, such as when the view has not been created.
     */
    fun loginStatus(isShow: Boolean) {
        if (progressBar != null) {
            if (isShow) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }
        }

    }

    /**
     * The account name comes from the passed wallet, falling back to a default text, while the
     * balance and the remaining-count hint come from mWallet; white users get the hint hidden.
     */
    private fun refreshData(wallet: WalletResp?) {
        var bing = wallet?.bingName
        tv_account.text = if (bing.isNullOrEmpty()) getString(R.string.text_crash_default_account) else bing
        val money = mWallet?.money ?: "0"
        tv_crash_balances.text = getString(R.string.text_crash_balances, money)

        val crashTimeHint = mWallet?.withdrawalNum

        if (isWihteUser()) {
            tv_crash_time_hint.visibility = View.INVISIBLE
        } else {
            tv_crash_time_hint.text = getString(R.string.text_crash_time_hint, crashTimeHint)
            tv_crash_time_hint.visibility = View.VISIBLE
        }

    }

    /**
     * A withdrawalNum of -1 selects the white path: the 9999.99 cap, no minimum check and a hidden
     * count hint. A null wallet is never white.
     */
    private fun isWihteUser(): Boolean {
        return mWallet?.withdrawalNum == -1
    }

    /**
     * Only OK results act. Phone verification starts the authorization flow with the loader shown;
     * a completed password entry clears the field and finishes with RESULT_OK for the caller; a
     * completed setup retries goInputPassword.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PHONE_VERIFY_CODE) {
                loginStatus(true)
                presenter.loadAuth()
            } else if (requestCode == requestCodeInputCrashPW) {
                et_crash_amount.text = null
                activity?.setResult(Activity.RESULT_OK)
                finish()
            } else if (requestCode == requestCodeCrashPassword) {
                goInputPassword()
            }
        }

    }

    /**
     * A null message shows nothing.
     */
    override fun getTaxTipsFailure(errorMsg: String?) {
        errorMsg?.let { UIUtils.showFailSnackBar(cl, errorMsg) }
    }

    /**
     * A non-empty tip is shown in a dialog, and only Confirm continues to goInputPassword; with no
     * tip the flow continues at once. When no context is attached, the application context builds
     * the dialog.
     */
    override fun getTaxTipsSuccess(toastText: String?) {
        if (!toastText.isNullOrEmpty()) {
            (context?.run {
                AlertDialog.Builder(this)
            } ?: run {
                AlertDialog.Builder(sGetApplicationContext())
            }).setMessage(toastText)
                    .setOnCancelListener { di ->
                    }
                    .setOnDismissListener { di ->
                    }
                    .setPositiveButton("确认") { di, i ->
                        goInputPassword()
                    }.setNegativeButton("取消") { di, i ->
                    }.create().show()
        } else {
            goInputPassword()
        }
    }

    /**
     * Hides the loader and starts authorization only when a sign string came back.
     */
    override fun onAlipayParamsSuccess(alipaySign: String?) {
        loginStatus(false)
        alipaySign?.let { authV2(alipaySign) }
    }

    /**
     * AuthTask.authV2 runs on a new thread so the call stays off the UI thread. The result reaches
     * AuthHandler as a Message with what set to 2.
     */
    private fun authV2(alipaySign: String) {
        val authInfo = alipaySign

        val runnable = Runnable {
            val authTask = AuthTask(activity)
            // 调用授权接口，获取授权结果
            val result = authTask.authV2(authInfo, true)
            val msg = Message()
            msg.what = 2
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        Thread(runnable).start()
        // uploadTrack runs right after the thread starts and does not wait for the authorization
        // result.
        uploadTrack()
    }

    override fun onAlipayParamsFailure(errorMsg: String?) {
        loginStatus(false)
        UIUtils.showFailSnackBar(cl, errorMsg)
    }

    /**
     * Updates only the shown name and mWallet.isBing; refreshData is not called here.
     */
    override fun onAlipayUserInfoSuccess(nickName: String?) {
        UIUtils.showFailSnackBar(cl, getString(R.string.text_alipay_binding_succeed))
        loginStatus(false)
        tv_account.text = nickName
        if (mWallet != null) {
            mWallet!!.isBing = 1
        }
        uploadTrack()
    }

    override fun onAlipayUserInfoFailure(errorMsg: String?) {
        loginStatus(false)
        UIUtils.showFailSnackBar(cl, errorMsg)
        uploadTrack()
    }

    /**
     * Hides the loader and redraws from the current WalletModel wallet. mWallet itself is not
     * replaced, so the limits and checks keep the snapshot taken in onCreate.
     */
    override fun refreshWalletData() {
        loginStatus(false)
        refreshData(WalletModel.getWallet())
    }


    /**
     * These lifecycle overrides only wrap the super call with session tracing hooks.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)

    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.dorrorel.activity.ui.user.wallet.crash.CrashFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.dorrorel.activity.ui.user.wallet.crash.CrashFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.dorrorel.activity.ui.user.wallet.crash.CrashFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "com.dorrorel.activity.ui.user.wallet.crash.CrashFragment")
    }
}
