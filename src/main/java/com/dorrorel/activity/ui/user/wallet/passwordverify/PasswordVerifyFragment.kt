/*
 * Collects a six-character password in one input field, shows its length through six indicator
 * views, and hands it to the presenter for verification once it is full. The presenter answers
 * through the interactor callbacks. An errorCode of 1 returns the entered password to the host
 * activity under the "ypwd" extra and closes the screen. Any other outcome shows a message and
 * clears the field so the user can try again. The forget-password link runs two screens in a row,
 * phone verification and then password reset, and a completed reset ends this screen with result
 * 4021.
 */
package com.dorrorel.activity.ui.user.wallet.passwordverify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.user.wallet.passwordverify.entity.PwdVerifyResp
import com.dorrorel.activity.ui.user.wallet.setcrashpd.crashsetpassword.CrashSetPasswordFragment
import com.dorrorel.activity.ui.user.wallet.utils.WalletModel
import com.dorrorel.basic.ext.setTextChangeListener
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.account.AccountVerifyPhoneFragment
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.showSnackBar
import kotlinx.android.synthetic.main.fragment_password_verify.*
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(PasswordVerifyPresenter::class)
class PasswordVerifyFragment : BaseFragment<PasswordVerifyPresenter>(), PasswordVerifyInteractor {

    /**
     * These request codes tell apart the two child results handled in onActivityResult, so they
     * must differ from each other.
     */
    private val requestCodeForgetCrashPW = 2500
    private val requestCodeResetPW = 2501

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onOptionsItemSelected would not receive the toolbar home item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(R.layout.fragment_password_verify, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The keyboard is hidden before finishing so the input method does not stay open over the
        // previous screen.
        if (item.itemId == android.R.id.home) {
            hideSoftInput()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // This also runs when a child screen from the forget flow covers this one.
        hideSoftInput()
    }

    private fun initView() {
        allowBack(false, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))

        et_password.requestFocus()
        showSoftInput(et_password)

        // Verify as soon as all six digits have been entered
        et_password.setTextChangeListener { text ->
            val lenght = text.length
            refreshPasswordView(lenght)
            if (lenght == 6) {
                showLoading()
                presenter.pwdVerify(text)
            }
        }

        tv_forget_pw.setOnClickListener {
            // The click is acted on only when click() returns non-null.
            if (it.click() != null) {
                val extra = Bundle().apply {
                    putString("phone", getPhone())
                    putString("type_change_bind", "11")
                    putString("type_verify_code", "11")
                }
                // The outcome comes back to onActivityResult under requestCodeForgetCrashPW,
                // together with the pincode that the reset step needs.
                AccountVerifyPhoneFragment.openForResult(this, extra, requestCodeForgetCrashPW)
            }
        }
    }

    private fun getPhone(): String = WalletModel.getPhone()

    /**
     * Shows the first `lenght` of the six indicators. For example, 3 makes view_1 to view_3
     * visible and view_4 to view_6 invisible. A value of 0, or anything above 6, falls to else and
     * hides all six. INVISIBLE rather than GONE keeps each view's space, so the row does not
     * shift.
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

    private fun showLoading() {
        // The overlay is shown before each request and hidden first thing in either callback.
        loading.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        loading.visibility = View.GONE
    }

    override fun onVerifySuccess(data: PwdVerifyResp) {
        hideProgress()
        // A completed request does not mean a correct password: only errorCode 1 counts as a
        // match.
        if (data.errorCode == 1) {
            cl.showSnackBar(
                getString(R.string.text_crash_password_verify_success)
            )
            val intent = Intent()

            // The password is read from the field before finish(), trimmed, and returned to the
            // caller.
            intent.putExtra("ypwd", et_password.text.toString().trim())

            activity?.setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            // For a wrong password, the returned pwdNum is stored in WalletModel and the server's
            // copy text is shown. The field is then cleared for another attempt.
            WalletModel.updataPwdNum(data.pwdNum)
            cl.showSnackBar(data.errorMsg)
            tv_crash_over_balances.text = data.copy
            tv_crash_over_balances.visibility = View.VISIBLE
            et_password.requestFocus()
            et_password.text = null
            et_password.isFocusable = true
        }
    }

    /**
     * The request itself failed. Its message is shown and the input is reset for a retry.
     */
    override fun onVerifyFail(msg: String) {
        hideProgress()
        cl.showSnackBar(msg)
        et_password.text = null
        et_password.requestFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeForgetCrashPW) {
            if (resultCode == Activity.RESULT_OK) {
                // 进入重置提码页面
                cl.showSnackBar("进入密码重置")
                val extra = Bundle().apply {
                    // The pincode comes from the phone-verification result. It is null if that
                    // result carries no data.
                    putString("pincode", data?.getStringExtra("pincode"))
                    putString("fromType", "forgetPw")
                }
                CrashSetPasswordFragment.openForResult(this, extra, requestCodeResetPW)
            }
        } else if (requestCode == requestCodeResetPW) {
            if (resultCode == Activity.RESULT_OK) {
                // A finished reset closes this screen with 4021 instead of RESULT_OK and without a
                // password extra.
                activity?.setResult(4021)
                finish()
            }
        }
    }

    companion object {

        /**
         * Starts the screen with empty arguments and no request code. openForResult passes the
         * caller's arguments and request code through.
         */
        fun open(helper: ContextHelper) {
            val extra = Bundle()
            FragmentContainerActivity.open(helper, PasswordVerifyFragment::class.java.name, extra, 1)
        }

        fun openForResult(helper: ContextHelper, args: Bundle, requestCode: Int) {
            FragmentContainerActivity.openForResult(helper, requestCode, PasswordVerifyFragment::class.java.name, args, 1)
        }
    }
}
