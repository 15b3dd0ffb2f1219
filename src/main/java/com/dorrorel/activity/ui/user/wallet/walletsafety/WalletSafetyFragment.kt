/*
 * Account-and-safety screen for the wallet: it shows whether the wallet is bound to an Alipay
 * account and offers password reset and account binding. onCreate reads the wallet state from
 * WalletModel, and bulidWalletData updates it in place after a bind succeeds. Each run of
 * setAlipayBindingStatus re-wires the click handlers for either the bound or the unbound layout.
 * Binding goes through the presenter, which reports back through the onAlipay callbacks, and the
 * signed string is then handed to AuthTask on a background thread. Password reset chains two child
 * screens through request codes 2020 and 2021.
 */
@file:JvmName("WalletSafetyFragmentKt")

package com.dorrorel.activity.ui.user.wallet.walletsafety

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.alipay.sdk.app.AuthTask
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.user.wallet.passwordverify.PasswordVerifyFragment
import com.dorrorel.activity.ui.user.wallet.setcrashpd.crashsetpassword.CrashSetPasswordFragment
import com.dorrorel.activity.ui.user.wallet.utils.AuthHandler
import com.dorrorel.activity.ui.user.wallet.utils.WalletModel
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.account.AccountVerifyPhoneFragment
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.WalletResp
import kotlinx.android.synthetic.main.fragment_wallet_safety.*
import nucleus5.factory.RequiresPresenter
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

@RequiresPresenter(WalletSafetyPresenter::class)
class WalletSafetyFragment : BaseFragment<WalletSafetyPresenter>(), WalletSafetyInteractor {

    /**
     * Wallet snapshot read on every tap for its frozen, trading, binding and pwdNum checks, so
     * edits to it change later decisions.
     */
    var mWallet: WalletResp? = null
    /**
     * Receives the authorization result message that authV2 posts from its background thread.
     */
    private var mHandler: AuthHandler = AuthHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Registered in onCreate, before setUp wires any click that can start authorization.
        mHandler.setFragment(this)
        mWallet = WalletModel.getWallet()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(R.layout.fragment_wallet_safety, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    private fun setUp() {
        allowBack(
            true,
            getResourcesId(
                context,
                R.attr.ic_back_selector,
                R.drawable.ic_back_selector
            )
        )
        setTitle(getString(R.string.text_account_and_safety))
        setAlipayBindingStatus()

        ll_password.setOnClickListener {
            // A null from click() ends the tap with no action; the other tap handlers use the same
            // test.
            if (it.click() == null) {
                return@setOnClickListener
            }
            // A frozen wallet is stopped before pwdNum is checked.
            if (mWallet?.isFrozen_2()!!) {
                cl.showSnackBar(getString(R.string.text_wallet_freeze_password_hint))
            } else {
                // Verification opens only while pwdNum is above 0; at 0 the password error hint
                // shows instead.
                if ((mWallet?.pwdNum)!! > 0) {
                    // Request code 2020 brings the result back to onActivityResult, which opens
                    // the set-password step.
                    PasswordVerifyFragment.openForResult(this@WalletSafetyFragment, Bundle(), 2020)
                } else {
                    cl.showSnackBar(getString(R.string.text_pwd_error))
                }
            }
        }
        ll_alipay_title.setOnClickListener {
            if (it.click() != null) {
                cl.showSnackBar(getString(R.string.text_isbing_status_hint))
            }
        }
    }

    fun loginStatus(isShow: Boolean) {
        // Callbacks can arrive after the view is gone, so a null progressBar is skipped.
        if (progressBar != null) {
            if (isShow) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }
        }
    }

    private fun setAlipayBindingStatus() {
        // With isBing == 1 the wallet counts as bound: the name row and change-account entry show,
        // and ll_alipay does nothing. Any other value, including a null wallet, takes the unbound
        // branch, where ll_alipay starts binding.
        if (mWallet?.isBing == 1) {
            tv_alipay_status.visibility = View.GONE
            val bingName = mWallet?.bingName
            // A null or empty bingName falls back to the default account label.
            tv_alipay_name.text = if (bingName.isNullOrEmpty()) {
                getString(R.string.text_crash_default_account)
            } else {
                bingName
            }
            //支付宝切换
            ll_change_account.visibility = View.VISIBLE
            ll_change_account.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View) {

                    if (it.click() == null) {
                        return
                    }
                    // The checks run in the order frozen, trading == 1, isTie_2; the first one
                    // that holds shows its hint and stops the change.
                    if (mWallet?.isFrozen_2()!!) {
                        cl.showSnackBar(getString(R.string.text_wallet_freeze_hint))
                        return
                    } else if (mWallet?.trading == 1) {
                        cl.showSnackBar(getString(R.string.text_crash_change_account_hint))
                        return
                    } else if (mWallet?.isTie_2()!!) {
                        cl.showSnackBar(getString(R.string.text_isbing_status_hint))
                        return
                    }

                    trackAppClick("accountSafety", null, "changeAccount")
                    val bundle = Bundle()
                    bundle.putString("phone", getPhone());
                    bundle.putString("type_change_bind", "11");//修改绑定
                    bundle.putString("type_verify_code", "11");//安全验证
                    // When phone verification returns RESULT_OK for request 2019, onActivityResult
                    // calls presenter.loadAuth to bind the new account.
                    AccountVerifyPhoneFragment.openForResult(this@WalletSafetyFragment, bundle, REQUEST_PHONE_VERIFY_CODE)
                }
            })
            ll_alipay.setOnClickListener(View.OnClickListener {

            })
        } else {
            ll_change_account.setOnClickListener(View.OnClickListener {

            })

            ll_alipay.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View) {

                    if (it.click() == null) {
                        return
                    }
                    // Binding starts only when trading is 0; a null wallet makes this comparison
                    // false and shows the trading hint.
                    if (mWallet?.trading == 0) {
                        // The progress bar shown here is hidden again in each of the onAlipay
                        // callbacks.
                        loginStatus(true)
                        presenter.loadAuth();
                    } else {
                        cl.showSnackBar(getString(R.string.text_crash_change_account_hint))
                    }
                }
            })
        }
    }

    private fun getPhone(): String {
        return LoginUtil.getInstance().telephone
    }

    override fun onAlipayParamsSuccess(alipaySign: String?) {
        loginStatus(false)
        // A null sign only hides the progress bar and starts no authorization.
        if (alipaySign != null) {
            authV2(alipaySign)
        }
    }

    private fun authV2(alipaySign: String) {
        // AuthTask.authV2 is a blocking call, so it runs on a new thread. Its result travels back
        // to mHandler as a Message with what = 2.
        val authRunnable = object : Runnable {
            override fun run() {
                val authResult = AuthTask(activity).authV2(alipaySign, true)
                val msg = Message()
                msg.what = 2
                msg.obj = authResult
                mHandler.sendMessage(msg)
            }
        }
        val authThread = Thread(authRunnable)
        authThread.start()
    }

    override fun onAlipayParamsFailure(message: String?) {
        loginStatus(false)
        cl.showSnackBar(message)
    }

    override fun onAlipayUserInfoSuccess(nickName: String?) {
        cl.showSnackBar(getString(R.string.text_alipay_binding_succeed))
        loginStatus(false)
        tv_alipay_name.text = nickName
        // Marks the cached wallet as bound and redraws, which swaps in the bound click handlers. A
        // null nickName leaves the wallet unchanged, though the label is still assigned.
        bulidWalletData(nickName)
    }

    private fun bulidWalletData(nickName: String?) {
        if (nickName != null) {
            mWallet?.isBing = 1
            mWallet?.bingName = nickName
            setAlipayBindingStatus()
        }
    }

    override fun onAlipayUserInfoFailure(message: String?) {
        loginStatus(false)
        cl.showSnackBar(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are routed by request code: 2019 for phone verification, 2020 for password
        // verification and 2021 for setting the new password.
        if (requestCode == REQUEST_PHONE_VERIFY_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.loadAuth()
            }
        } else if (requestCode == 2020) {
            if (resultCode == Activity.RESULT_OK) {
                // The verified password comes back under ypwd and is forwarded with fromType
                // resetPw to the set-password screen, whose result returns as 2021.
                val ypwd = data?.getStringExtra("ypwd")
                val bundle = Bundle()
                bundle.putString("ypwd", ypwd)
                bundle.putString("fromType", "resetPw")
                CrashSetPasswordFragment.openForResult(this, bundle, 2021)
            } else if (resultCode == 4021) {
                cl.showSnackBar(getString(R.string.text_crash_password_verify_success))
            }
        } else if (requestCode == 2021) {
            if (resultCode == Activity.RESULT_OK) {
                cl.showSnackBar(getString(R.string.text_crash_password_verify_success))
            }
        }
    }

    override fun refreshWalletData() {

    }
}

/**
 * 钱包安全页面
 */

const val RESULT_CODE_PASSWORD_FORGET = 4021 // 忘记密码
const val KEY_YPWD = "ypwd" // 忘记密码warning
const val KEY_WALLET = "wallet"
private const val REQUEST_CODE_PASSWORD_RESET = 2021 // 重置密码
private const val REQUEST_CODE_PASSWORD_VERIFY = 2020 // 验签
/**
 * Request code for phone verification before changing the bound account; 2019 keeps it distinct
 * from 2020 and 2021.
 */
val REQUEST_PHONE_VERIFY_CODE = 2019 // 手机验证码

/**
 * Opens this screen in FragmentContainerActivity, with the wallet passed as a parcelable under
 * KEY_WALLET.
 */
fun openWalletSafetyFragment(helper: ContextHelper, wallet: WalletResp?) {
    val bundle = Bundle()
    bundle.putParcelable(KEY_WALLET, wallet)
    FragmentContainerActivity.open(helper, WalletSafetyFragment::class.java.name, bundle, 1)
}
