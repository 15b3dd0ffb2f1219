/*
 * Shows the wallet home screen: the balance, the pending and withdrawable amounts, and entry
 * points to details, safety settings, help, withdrawal and a price hint popup. The view is first
 * drawn from the cached WalletModel wallet. The presenter then refreshes the data and calls
 * refreshWalletData. Withdrawal goes through goCrashFragment, which checks the minimum amount, the
 * Alipay binding and the remaining count, in that order. An unbound account first runs
 * presenter.loadAuth, then onAlipayParamsSuccess, then an Alipay auth on a worker thread, and
 * onAlipayUserInfoSuccess runs the checks again. Results from the password and withdrawal screens
 * come back through onActivityResult, matched by request code.
 */
package com.dorrorel.activity.ui.user.wallet.wallethome

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.alipay.sdk.app.AuthTask
import com.calradex.lib.tracker.Tracker
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.pub.TitledWebViewFragment
import com.dorrorel.activity.ui.user.wallet.crash.CrashFragment
import com.dorrorel.activity.ui.user.wallet.setcrashpd.CrashPasswordFragment
import com.dorrorel.activity.ui.user.wallet.utils.AuthHandler
import com.dorrorel.activity.ui.user.wallet.utils.WalletModel
import com.dorrorel.activity.ui.user.wallet.walletlist.openWalletListFragment
import com.dorrorel.activity.ui.user.wallet.walletsafety.openWalletSafetyFragment
import com.dorrorel.activity.ui.user.wallet.walletsafety.WalletSafetyInteractor
import com.dorrorel.activity.ui.user.wallet.walletsafety.WalletSafetyPresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.click
import com.dorrorel.basic.utils.resetClickTime
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.WalletResp
import nucleus5.factory.RequiresPresenter
import com.dorrorel.activity.ui.base.FragmentContainerActivity

/**
 * Nucleus creates the WalletSafetyPresenter named here and exposes it as presenter; this fragment
 * receives the presenter's callbacks as the WalletSafetyInteractor.
 */
@RequiresPresenter(WalletSafetyPresenter::class)
class WalletHomePageFragment : BaseFragment<WalletSafetyPresenter>(), WalletSafetyInteractor, View.OnClickListener {
    /**
     * The wallet currently drawn. It is null until WalletModel returns one, and every action that
     * reads it either returns early or does nothing while it is null.
     */
    var mWallet: WalletResp? = null
    /**
     * Created on the first showPriceHint call and reused after that; onDestroyView hides it if it
     * is still showing.
     */
    var mPw: WalletPriceHintWindow? = null
    /**
     * Request codes matched in onActivityResult: this one for the password setup screen, and
     * requestCodeCrashFragment for the withdrawal screen.
     */
    private val REQUEST_CODE_CRASH_PASSWORD = 1001
    private val requestCodeCrashFragment = 1102
    /**
     * Receives the Alipay auth result posted from the worker thread in authV2; setFragment in
     * onViewCreated points it at this fragment before any auth can start.
     */
    private var mHandler: AuthHandler = AuthHandler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_wallet_home_page, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
        resetClickTime()
        mHandler.setFragment(this)
        // setUp first shows the cached WalletModel.getWallet(); this request refreshes it and ends in
        // refreshWalletData.
        presenter.getWalletInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the popup so it does not stay on screen after the view it was shown over is gone.
        if (mPw != null && mPw?.isShowing!!) mPw?.hide()
    }

    /**
     * Wires each clickable view to onClick, then draws the cached wallet before any presenter
     * result arrives.
     */
    private fun setUp() {
        view!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.rl_wallet_detail).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.rl_wallet_safety).setOnClickListener(this)
        view!!.findViewById<Button>(R.id.tv_withdraw_deposit).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.rl_wallet_issue).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_wallet_service_mail).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_price_hint).setOnClickListener(this)
        mWallet = WalletModel.getWallet()
        refreshData(mWallet)
    }

    override fun onClick(v: View?) {
        // Handles the tap only when v.click() returns a view.
        v.click()?.let {
            when (it.id) {
                R.id.iv_back -> finish()
                R.id.rl_wallet_detail -> toWalletDetail()
                R.id.rl_wallet_issue -> toWebFragment()
                R.id.rl_wallet_safety -> toWalletSafetyFragment()
                R.id.tv_withdraw_deposit -> {
                    // Only an existing wallet that is not frozen goes on; a null mWallet makes the
                    // comparison false, so nothing happens.
                    if (mWallet?.isFrozen_2() == false) goCrashFragment()
                }
                R.id.tv_wallet_service_mail -> copyServiceMail()
                R.id.ll_price_hint -> showPriceHint()
            }
        }
    }

    private fun showPriceHint() {
        if (mPw == null) {
            mPw = WalletPriceHintWindow(context)
        }
        mPw?.show(contentView!!)!!
    }

    private fun copyServiceMail() {
        if (context != null) {
            // Copies the service mail string to the clipboard and confirms the copy with a
            // snackbar on the cl layout.
            val clipboardManager: ClipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", context?.resources?.getString(R.string.text_wallet_service_mail)))
            view!!.findViewById<CoordinatorLayout>(R.id.cl)
                    .showSnackBar(getString(R.string.text_wallet_copy_mail_succeed))
        }
    }

    private fun refreshData(wallet: WalletResp?) {
        view!!.findViewById<TextView>(R.id.tv_money).text = wallet?.money
        view!!.findViewById<TextView>(R.id.text_anticipated_income).text = "¥" + wallet?.notMoney.toString()
        view!!.findViewById<TextView>(R.id.text_withdraw_deposit).text = "¥" + wallet?.totalMoney.toString()
        // A null or frozen wallet gets the grey button with the freeze text; only a wallet that is
        // not frozen gets the active colours and the withdraw text. The click handler repeats the
        // frozen check, so the styling alone does not block withdrawal.
        if (wallet != null && !wallet.isFrozen_2()) {
            view!!.findViewById<Button>(R.id.tv_withdraw_deposit).setBackgroundColor(resources.getColor(R.color.color_button_result_check_pressed))
            view!!.findViewById<Button>(R.id.tv_withdraw_deposit).setTextColor(resources.getColor(R.color.color_text_white))
            view!!.findViewById<Button>(R.id.tv_withdraw_deposit).text = resources.getString(R.string.text_wallet_detail_withdraw_deposit)
        } else {
            view!!.findViewById<Button>(R.id.tv_withdraw_deposit).setBackgroundColor(resources.getColor(R.color.color_E5E5E5))
            view!!.findViewById<Button>(R.id.tv_withdraw_deposit).setTextColor(resources.getColor(R.color.color_text_secondary))
            view!!.findViewById<Button>(R.id.tv_withdraw_deposit).text = resources.getString(R.string.text_wallet_freeze)
        }
    }

    private fun toWebFragment() {
        val url = helpUrl
        // Records an AppViewScreen event with screen_name accountQA before the help page opens.
        trackerViewScreen()
        TitledWebViewFragment.open(this, url, getString(R.string.text_wallet_issue))
    }

    private fun trackerViewScreen() {
        val properties: HashMap<String, String> = hashMapOf()
        properties["screen_name"] = "accountQA"
        Tracker.trackEvent("AppViewScreen", properties)
    }

    private fun toWalletSafetyFragment() {
        if (mWallet == null)
            return
        // If a password is set, opens wallet safety. Otherwise opens password setup with fromType
        // walletHome, and a RESULT_OK from that screen calls this method again.
        if (mWallet?.isSetPwd()!!) {
            openWalletSafetyFragment(this, mWallet)
        } else {
            val bundle = Bundle()
            bundle.putString("fromType", "walletHome")
            CrashPasswordFragment.openForResult(this, REQUEST_CODE_CRASH_PASSWORD, bundle)
        }
    }

    private fun toWalletDetail() {
        openWalletListFragment(this)
    }

    private fun goCrashFragment() {
        if (mWallet == null) return
        // The checks run in order and the first match wins. A withdrawalNum of -1 skips both the
        // minimum-money check and the remaining-count check. Example: with a bound account,
        // withdrawalNum 0 and an amount not under the minimum, the withdraw-times snackbar shows.
        // With withdrawalNum -1 instead, CrashFragment opens.
        if (mWallet?.withdrawalNum != -1 && mWallet!!.isLeastMoney()) {
            view!!.findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(getString(R.string.text_crash_money_least, mWallet!!.leastMoney))
        } else if (!mWallet!!.isBindZhifubao()) {
            // Shows the progress overlay while the presenter fetches the Alipay parameters; each
            // presenter callback hides it again.
            loginStatus(true)
            presenter.loadAuth()
        } else if (mWallet!!.withdrawalNum <= 0 && mWallet!!.withdrawalNum != -1) {
            view!!.findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(getText(R.string.text_wallet_withdraw_time).toString())
        } else
            CrashFragment.openForResult(this, requestCodeCrashFragment, Bundle())
    }

    /**
     * Shows or hides the progressBar layout; the null check covers layouts that lack that view.
     */
    fun loginStatus(isShow: Boolean) {
        if (view!!.findViewById<LinearLayout>(R.id.progressBar) != null) {
            if (isShow)
                view!!.findViewById<LinearLayout>(R.id.progressBar).visibility = View.VISIBLE
            else
                view!!.findViewById<LinearLayout>(R.id.progressBar).visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK acts here; a cancelled screen leaves the page unchanged.
        if (requestCode == REQUEST_CODE_CRASH_PASSWORD) {
            if (resultCode == Activity.RESULT_OK) {
                toWalletSafetyFragment()
            }
        } else if (requestCode == requestCodeCrashFragment) {
            if (resultCode == Activity.RESULT_OK) {
                view!!.findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(getString(R.string.text_crash_success))
                // Requests fresh wallet data, which ends in refreshWalletData, so the balance and
                // count after the withdrawal are drawn.
                presenter.getWalletInfo()
            }
        }
    }

    override fun onAlipayParamsSuccess(alipaySign: String?) {
        loginStatus(false)
        // A null sign only hides the progress overlay, and no auth starts.
        alipaySign?.let { authV2(it) }
    }

    /**
     * 支付宝账户授权业务
     */
    private fun authV2(encodedInfo: String) {
        // The auth call runs on its own thread. Its result goes to mHandler as a Message with what
        // set to 2 and the auth result as obj.
        val authRunnable = Runnable {
            // 调用授权接口，获取授权结果
            val authV2 = AuthTask(activity).authV2(encodedInfo, true)
            val msg = Message()
            msg.what = 2
            msg.obj = authV2
            mHandler.sendMessage(msg)
        }

        // 必须异步调用
        val authThread = Thread(authRunnable)
        authThread.start()
    }

    override fun onAlipayParamsFailure(message: String?) {
        loginStatus(false)
        UIUtils.showFailSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.cl), message)
    }

    override fun onAlipayUserInfoSuccess(nickName: String?) {
        loginStatus(false)
        // Marks mWallet as bound before running goCrashFragment again, so the binding check now
        // passes and the amount and count checks decide the outcome.
        bulidWalletData(nickName)
        goCrashFragment()
    }

    /**
     * 主动刷新mWallet信息
     */
    private fun bulidWalletData(nickName: String?) {
        // A null nickname leaves mWallet unchanged. Otherwise isBing becomes 1 and bingName takes
        // the nickname, on the same object that goCrashFragment reads.
        if (nickName != null) {
            mWallet?.isBing = 1
            mWallet?.bingName = nickName
        }

    }

    override fun onAlipayUserInfoFailure(message: String?) {
        loginStatus(false)
        UIUtils.showFailSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.cl), message)
    }

    /**
     * Redraws from WalletModel.getWallet(); mWallet is updated to that same object.
     */
    override fun refreshWalletData() {
        loginStatus(false)
        mWallet = WalletModel.getWallet()
        refreshData(mWallet)
    }

    /**
     * The help page URL that toWebFragment opens.
     */
    private val helpUrl: String
        get() = "https://help.example/static/statit_html/walletFAQ.html"
}

/**
 * Starts FragmentContainerActivity, which hosts this fragment by class name, with an empty bundle.
 */
fun openWalletHomePageFragment(helper: ContextHelper) {
    val bundle = Bundle()
    FragmentContainerActivity.open(helper, WalletHomePageFragment::class.java.name, bundle, 1)
}
