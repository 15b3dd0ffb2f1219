/*
 * Collects a six-digit code twice, once to enter it and once to confirm it, using an input field
 * with a hidden cursor and six dot views that mirror how many digits are typed. mFromType acts as
 * a state machine with three flows, each having an entry step and a private confirm step. The set
 * flow hands a matching code to a parent CrashFragmentListener. The forget flow sends it with the
 * phone and pincode through presenter.forgetPw, and the reset flow sends it with ypwd through
 * presenter.resetPw. The onResetPwSuccess and onResetPwFail callbacks either finish the host with
 * RESULT_OK or roll back to the entry step.
 */
package com.dorrorel.activity.ui.user.wallet.setcrashpd.crashsetpassword

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.user.wallet.setcrashpd.CrashFragmentListener
import com.dorrorel.activity.ui.user.wallet.setcrashpd.entity.UserSaveResp
import com.dorrorel.activity.ui.user.wallet.utils.WalletModel
import com.dorrorel.basic.ext.setTextChangeListener
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.showSnackBar

import kotlinx.android.synthetic.main.fragment_set_password.*

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity

import nucleus5.factory.RequiresPresenter

/**
 * 说明：设置提车码
 */
@RequiresPresenter(CrashSetPasswordPresenter::class)
class CrashSetPasswordFragment : BaseFragment<CrashSetPasswordPresenter>(), CrashSetPasswordInteractor{

    /**
     * Only the three public values are meant to be passed in as fromType; the three private
     * confirm values are states the fragment moves into itself once six digits have been typed.
     */
    companion object {
        /*输入新提车码*/
        const val FROM_TYPE_CRASH_SET = "crashSet"
        /*确认提车码*/
        private const val FROM_TYPE_CRASH_SET_CONFIRM = "crashSetConfirm"
        /*输入新提车码*/
        const val FROM_TYPE_FORGET_PW = "forgetPw"
        /*确认提车码*/
        private const val FROM_TYPE_CRASH_FORGET_PW_CONFIRM = "forgetPwConfirm"
        /*输入新提车码*/
        const val FROM_TYPE_RESET_PW = "resetPw"
        /*确认重置密码*/
        private const val FROM_TYPE_CRASH_RESET_PW_CONFIRM = "resetPwConfirm"

        /**
         * Argument key read in onCreate; the bundle must contain it, because the value is
         * force-unwrapped there.
         */
        const val KEY_FROM_TYPE = "fromType"

        /**
         * Carried through the arguments and passed unchanged to presenter.resetPw when the reset
         * flow confirms.
         */
        const val KEY_YPWD= "ypwd"

        /**
         * Carried through the arguments and passed to presenter.forgetPw together with the phone
         * when the forget flow confirms.
         */
        const val KEY_PINCODE= "pincode"

        /**
         * Puts only fromType into the bundle, so mPincode and mYpwd stay null on instances created
         * here.
         */
        fun newInstance(fromType: String) = CrashSetPasswordFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(KEY_FROM_TYPE, fromType)
                    }
                }

        /**
         *
         * @param helper ContextHelper
         * @param args Bundle
         * fromType 来源
         * ypwd 密码传递
         * pincode 验证码
         * @param requestCode Int
         */
        fun openForResult(helper: ContextHelper,args:Bundle, requestCode: Int) {
            // The whole args bundle reaches onCreate. onResetPwSuccess reports the outcome to the
            // caller's requestCode by setting RESULT_OK on the host activity.
            FragmentContainerActivity.openForResult(helper, requestCode, CrashSetPasswordFragment::class.java.name, args, 1)
        }
    }

    /**
     * Current step of the state machine; the default is replaced in onCreate whenever arguments
     * are present.
     */
    private var mFromType :String = FROM_TYPE_FORGET_PW

    /*临时保存密码*/
    private var mPassword: String? = null
    /**
     * Both stay null unless the caller put them into the arguments bundle.
     */
    private var mYpwd :String? = null
    private var mPincode :String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        // Turns off swipe-to-dismiss on the host, so the screen can only be left through the back
        // and home handling below.
        if (activity is SwipeBackActivity) {
            activity.setSwipeBackEnable(false)
        }
        // Required so that onOptionsItemSelected receives the toolbar home click.
        setHasOptionsMenu(true)
        arguments?.run {
            // Throws NullPointerException if the arguments lack fromType.
            mFromType = getString(KEY_FROM_TYPE)!!
            mPincode = getString(KEY_PINCODE)
            mYpwd = getString(KEY_YPWD)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_set_password, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home first tries onBack. A confirm step of the forget or reset flow is stepped back and
        // the screen stays open; otherwise the keyboard is hidden and the screen finishes.
        if (item.itemId == android.R.id.home) {
            if (!onBack()) {
                hideSoftInput()
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressedSupport(): Boolean {
        // Returns true, consuming the back press, only in the forget or reset confirm steps; every
        // other state falls through to the default back behaviour.
        return onBack()
    }

    /*返回True消费 */
    private fun onBack():Boolean{
        // Only the forget and reset confirm steps step back here; the set-confirm step is not
        // handled, so back leaves the screen from there.
        if (mFromType == FROM_TYPE_CRASH_FORGET_PW_CONFIRM){
            mFromType = FROM_TYPE_FORGET_PW
            this.resetInputUi()
            return true
        }
        if(mFromType == FROM_TYPE_CRASH_RESET_PW_CONFIRM){
            mFromType = FROM_TYPE_RESET_PW
            this.resetInputUi()
            return true
        }
        return false
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        hideSoftInput()
    }

    /**
     * Restores the entry-step title and toolbar text, then clears the field and the stored first
     * entry, so the user types the code from the start.
     */
    private fun resetInputUi(){
        tv_title.text = getString(R.string.text_crash_password_set_title)
        setTitle(getString(R.string.text_reset_crash_password))
        et_password.setText(null)
        mPassword = null
    }

    private fun initView() {
        // The forget and reset flows show a toolbar with a back arrow and push the title down by
        // 300 pixels. The set flow hides the toolbar and uses the alternative title text.
        if (mFromType== FROM_TYPE_FORGET_PW || mFromType == FROM_TYPE_RESET_PW){
            setTitle(getString(R.string.text_reset_crash_password))
            allowBack(true, BaseFragment.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
            (tv_title.layoutParams as RelativeLayout.LayoutParams).setMargins(0,300,0,0)
        }else{
            set_pw_tool_bar.visibility=View.GONE
            tv_title.text = getText(R.string.text_crash_password_set_title_2)
        }
        // The cursor is hidden because progress is shown only by the dots; the keyboard opens at
        // once on the focused field.
        et_password.isCursorVisible = false
        et_password.requestFocus()
        showSoftInput(et_password)
        et_password.setTextChangeListener {
            // Every change redraws the dots, and the state advances only at exactly six
            // characters. Example: typing 123456 in FORGET_PW stores it and moves to the confirm
            // step. Typing 123456 again calls forgetPw, while typing 123457 returns to FORGET_PW
            // with a mismatch snackbar.
            val lenght = it.length
            // 更新小黑点
            refreshPasswordView(lenght)
            if (lenght == 6) {
                when (mFromType) {
                    // The set flow changes only tv_title and not the toolbar title, because its
                    // toolbar is hidden.
                    FROM_TYPE_CRASH_SET -> {
                        mFromType = FROM_TYPE_CRASH_SET_CONFIRM
                        tv_title.text = getString(R.string.text_crash_password_confirm_title)
                        et_password.setText(null)
                        mPassword = it
                    }
                    FROM_TYPE_FORGET_PW ->{
                        mFromType = FROM_TYPE_CRASH_FORGET_PW_CONFIRM
                        tv_title.text = getString(R.string.text_crash_password_confirm_title)
                        setTitle(getString(R.string.text_confirm_crash_password))
                        et_password.setText(null)
                        refreshPasswordView(0)
                        mPassword = it
                    }
                    FROM_TYPE_RESET_PW ->{
                        mFromType = FROM_TYPE_CRASH_RESET_PW_CONFIRM
                        tv_title.text = getString(R.string.text_crash_password_confirm_title)
                        setTitle(getString(R.string.text_confirm_crash_password))
                        et_password.setText(null)
                        refreshPasswordView(0)
                        mPassword = it
                    }
                    FROM_TYPE_CRASH_SET_CONFIRM -> {
                        // On a match the code goes to the parent only if parentFragment implements
                        // CrashFragmentListener; otherwise nothing further happens. On a mismatch
                        // the flow returns to the set entry step.
                        if (mPassword == it) {
                            val parent = parentFragment
                            if (parent is CrashFragmentListener) {
                                parent.onSetPassword(mPassword)
                                hideSoftInput()
                            }
                        } else {
                            mFromType = FROM_TYPE_CRASH_SET
                            mPassword = null
                            tv_title.text = getString(R.string.text_crash_password_set_title_2)
                            et_password.setText(null)
                            showSnackBar(cl, getString(R.string.text_crash_password_disaccord))
                        }
                    }
                    FROM_TYPE_CRASH_FORGET_PW_CONFIRM -> {
                        // The loading view stays visible until onResetPwSuccess or onResetPwFail
                        // calls hideProgress. The phone comes from WalletModel and the pincode
                        // from the arguments.
                        if (mPassword == it) {
                            showLoading()
                            val phone = WalletModel.getPhone()
                            presenter.forgetPw(phone, mPincode, it)
                        } else {
                            mFromType = FROM_TYPE_FORGET_PW
                            mPassword = null
                            setTitle(getString(R.string.text_reset_crash_password))
                            tv_title.text = getString(R.string.text_crash_password_set_title)
                            et_password.setText(null)
                            showSnackBar(cl, getString(R.string.text_crash_password_disaccord))
                        }
                    }
                    FROM_TYPE_CRASH_RESET_PW_CONFIRM -> {
                        // Sends the confirmed new code together with ypwd from the arguments; a
                        // mismatch returns to the reset entry step.
                        if (mPassword == it) {
                            showLoading()
                            presenter.resetPw(it, mYpwd)
                        } else {
                            mFromType = FROM_TYPE_RESET_PW
                            mPassword = null
                            setTitle(getString(R.string.text_reset_crash_password))
                            tv_title.text = getString(R.string.text_crash_password_set_title)
                            et_password.setText(null)
                            showSnackBar(cl, getString(R.string.text_crash_password_disaccord))
                        }
                    }
                    else->{}
                }
            }
        }
    }

    /**
     * 小黑点UI 与刷新
     */
    private fun refreshPasswordView(lenght: Int) {
        // A length of n shows the first n dots and hides the rest; 0 or any value outside 1 to 6
        // hides all six. Example: a length of 3 shows view_1 to view_3 and hides view_4 to view_6.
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
     * 清空输入  不保存以前数据
     */
    fun resetInput(){
        // Public entry point that forces the set entry step whatever flow the fragment was opened
        // with, and discards any stored first entry.
        mFromType = FROM_TYPE_CRASH_SET
        mPassword = null
        tv_title.text = getString(R.string.text_crash_password_set_title)
        et_password.setText(null)
        refreshPasswordView(0)
    }

    private fun showLoading(){
        // Paired with hideProgress, which each presenter callback calls before anything else.
        loading.visibility = View.VISIBLE
    }

    private fun hideProgress(){
        loading.visibility = View.GONE
    }

    override fun onResetPwSuccess(data: UserSaveResp) {
        hideProgress()
        // An errorCode of 1 is treated as success: the keyboard is hidden, RESULT_OK is set on the
        // host activity and the screen finishes. Any other code is routed to onResetPwFail with
        // errorMsg.
        if (data.errorCode == 1){
            hideSoftInput()
            activity?.setResult(Activity.RESULT_OK)
            finish()
        }else{
            onResetPwFail(data.errorMsg)
        }
    }

    override fun onResetPwFail(msg: String) {
        hideProgress()
        showSnackBar(cl, msg)
        // The forget and reset confirm steps step back to their entry steps; any other state keeps
        // its mFromType.
        when(mFromType){
            FROM_TYPE_CRASH_RESET_PW_CONFIRM -> mFromType =FROM_TYPE_RESET_PW
            FROM_TYPE_CRASH_FORGET_PW_CONFIRM -> mFromType =FROM_TYPE_FORGET_PW
        }
        // The stored first entry is cleared, so after a failure the user must type both the code
        // and its confirmation again.
        mPassword = null
        setTitle(getString(R.string.text_reset_crash_password))
        tv_title.text = getString(R.string.text_crash_password_set_title)
        et_password.setText(null)
    }



}
