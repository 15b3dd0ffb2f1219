/*
 * Collects a six-digit withdrawal password on a transparent screen and submits it, together with
 * the amount from the arguments, through the presenter. Each text change redraws six dot views,
 * and reaching six characters calls presenter.crash. The outcome arrives through onCrashSuccess or
 * onCrashFail: the page either returns RESULT_OK and closes, or shows the message and clears the
 * field. The forget-password link chains two result requests, first phone verification and then a
 * password reset that receives the returned pincode. The keyboard resizer follows the fragment's
 * resume, pause and destroy-view calls, and hiding the keyboard after it was shown closes the
 * page.
 */
package com.dorrorel.activity.ui.user.wallet.inputcrashpw

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calradex.lib.keyboardresizer.KeyboardResizer
import com.calradex.lib.keyboardresizer.KeyboardResizerCallBacks
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.user.wallet.passwordverify.entity.PwdVerifyResp
import com.dorrorel.activity.ui.user.wallet.setcrashpd.crashsetpassword.CrashSetPasswordFragment
import com.dorrorel.activity.ui.user.wallet.utils.WalletModel
import com.dorrorel.basic.ext.setTextChangeListener
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.account.AccountVerifyPhoneFragment
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.trackAppClick
import com.dorrorel.core.utils.showSnackBar
import kotlinx.android.synthetic.main.fragment_input_crash_pw.*

import nucleus5.factory.RequiresPresenter

/**
 * Binds InputCrashPwPresenter as this fragment's presenter, which the text listener reaches
 * through the presenter property.
 */
@RequiresPresenter(InputCrashPwPresenter::class)
class InputCrashPwFragment : BaseFragment<InputCrashPwPresenter>(), InputCrashPwInteractor {
    private var mKeyboardResizer: KeyboardResizer? = null
    private var isKeyboardShow = false
    /**
     * Read from the arguments in onCreate and passed unchanged to presenter.crash, so it stays
     * null if the argument is missing.
     */
    private var mAmount: String? = null
    /**
     * onActivityResult uses these two codes to tell the verification result from the reset result,
     * so their values must differ.
     */
    private val requestCodeForgetCrashPW = 2319
    private val requestCodeResetPW = 2320

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAmount = arguments?.getString(KEY_CRASH_AMOUNT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_input_crash_pw, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    override fun onResume() {
        super.onResume()
        // The resizer is created only in initView, so the null-check call skips it until then.
        mKeyboardResizer?.onResume(activity)
    }

    override fun onPause() {
        super.onPause()
        mKeyboardResizer?.onPause(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tears down the resizer that initView created, together with the view.
        mKeyboardResizer?.onDestroy(activity)
    }

    private fun initView() {
        //取消光标
        et_password.isCursorVisible = false

        // 弹出键盘,EdieText 获取焦点
        et_password.requestFocus()
        showSoftInput(et_password)

        // Example: typing the sixth digit shows all dots and submits. Clearing the field later
        // fires this listener with length 0, which hides every dot.
        et_password.setTextChangeListener {
            refreshPasswordView(it.length)
            if (it.length == 6) presenter.crash(mAmount, it)
        }

        iv_close.setOnClickListener {
            // A null result from click() counts as a rejected click, so the page closes only when
            // the result is non-null.
            if (it.click() != null) {
                hideSoftInput()
                finish()
            }
        }

        tv_forget_pw.setOnClickListener {
            if (it.click() != null) {
                trackAppClick("forgetPassword")
                val bundle = Bundle()
                // The phone comes from WalletModel, and both type values, "11", are passed
                // unchanged to the verification screen.
                bundle.putString("phone",getPhone())
                bundle.putString("type_change_bind", "11")
                bundle.putString("type_verify_code", "11")
                // The result comes back in onActivityResult under requestCodeForgetCrashPW.
                AccountVerifyPhoneFragment.openForResult(this, bundle, requestCodeForgetCrashPW)
            }
        }

        // Closing the keyboard closes the page
        mKeyboardResizer = KeyboardResizer(activity, null, object : KeyboardResizerCallBacks {
            // The page closes only on a shown-to-hidden change: the check reads the previous state
            // before the next line overwrites it, so an initial hidden report does nothing.
            override fun onKeyboardVisibilityChanged(visible: Boolean, height: Int) {
                if (isKeyboardShow && !visible) finish()
                isKeyboardShow = visible
            }
        })
    }

    private fun getPhone():String{
        return WalletModel.getPhone()
    }

    /**
     * errorCode 1 means the password was accepted: the withdrawal count is updated, RESULT_OK goes
     * to the host activity and the page closes. Any other code records data.pwdNum, shows errorMsg
     * and the copy text, and clears the field so the user can try again.
     */
    override fun onCrashSuccess(data: PwdVerifyResp) {
        if(data.errorCode == 1){
            WalletModel.updataWithdrawalNum()
            hideSoftInput()
            activity?.setResult(Activity.RESULT_OK)
            finish()
        }else{
            WalletModel.updataPwdNum(data.pwdNum)
            showSnackBar(cl, data.errorMsg)
            tv_lastcount.text = data.copy
            tv_lastcount.visibility = View.VISIBLE
            // Emptying the field resets the dots through the text listener.
            et_password.setText(null)
        }
    }

    override fun onCrashFail(msg: String) {
        showSnackBar(cl, msg)
        et_password.setText(null)
    }

    /**
     * Shows the first lenght dots and hides the rest. For example, 3 shows view_1 to view_3 and
     * hides view_4 to view_6. A length outside 1..6, including 0, hides all six.
     */
    private fun refreshPasswordView(lenght: Int) {
        when (lenght) {
            1 -> {
                view_1.visibility = View.VISIBLE
                view_2.visibility = View.INVISIBLE
                view_3.visibility = View.INVISIBLE
                view_4.visibility = View.INVISIBLE
                view_5.visibility = View.INVISIBLE
                view_6.visibility = View.INVISIBLE
            }
            2 -> {
                view_1.visibility = View.VISIBLE
                view_2.visibility = View.VISIBLE
                view_3.visibility = View.INVISIBLE
                view_4.visibility = View.INVISIBLE
                view_5.visibility = View.INVISIBLE
                view_6.visibility = View.INVISIBLE
            }
            3 -> {
                view_1.visibility = View.VISIBLE
                view_2.visibility = View.VISIBLE
                view_3.visibility = View.VISIBLE
                view_4.visibility = View.INVISIBLE
                view_5.visibility = View.INVISIBLE
                view_6.visibility = View.INVISIBLE
            }
            4 -> {
                view_1.visibility = View.VISIBLE
                view_2.visibility = View.VISIBLE
                view_3.visibility = View.VISIBLE
                view_4.visibility = View.VISIBLE
                view_5.visibility = View.INVISIBLE
                view_6.visibility = View.INVISIBLE
            }
            5 -> {
                view_1.visibility = View.VISIBLE
                view_2.visibility = View.VISIBLE
                view_3.visibility = View.VISIBLE
                view_4.visibility = View.VISIBLE
                view_5.visibility = View.VISIBLE
                view_6.visibility = View.INVISIBLE
            }
            6 -> {
                view_1.visibility = View.VISIBLE
                view_2.visibility = View.VISIBLE
                view_3.visibility = View.VISIBLE
                view_4.visibility = View.VISIBLE
                view_5.visibility = View.VISIBLE
                view_6.visibility = View.VISIBLE
            }
            else -> {
                view_1.visibility = View.INVISIBLE
                view_2.visibility = View.INVISIBLE
                view_3.visibility = View.INVISIBLE
                view_4.visibility = View.INVISIBLE
                view_5.visibility = View.INVISIBLE
                view_6.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * A successful verification opens CrashSetPasswordFragment with its pincode, and a successful
     * reset only shows a message. Any other result code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeForgetCrashPW) {
            if (resultCode == Activity.RESULT_OK) {
                //返回的pincode 跳转重置提现密码页面
                showSnackBar(cl, "进入密码重置")
                val bundle = Bundle()
                // The pincode is null when data is null, and it is passed on as it is.
                bundle.putString("pincode", data?.getStringExtra("pincode"))
                bundle.putString("fromType", "forgetPw")
                CrashSetPasswordFragment.openForResult(this, bundle, requestCodeResetPW)
            }
        } else if (requestCode == requestCodeResetPW) {
            if (resultCode == Activity.RESULT_OK) {
               showSnackBar(cl, "重置密码成功")
            }
        }
    }

    companion object {
        const val KEY_CRASH_AMOUNT = "crashAmount"
        /**
         * Opens this fragment by class name inside TransparentActivity. The caller supplies the
         * amount in args under KEY_CRASH_AMOUNT.
         */
        fun openForResult(helper: ContextHelper, requestCode: Int, args: Bundle) {
            val className = InputCrashPwFragment::class.java.name
            TransparentActivity.openForResult(helper, className, requestCode, args)
        }
    }
}
