/*
 * Runs a four-step wizard for setting a password: phone verification, identity info, password
 * entry and a done page, all shown in a ViewPager. The listener callbacks this fragment implements
 * store each step's input (pin code, name, identity) and move the pager to the next page. The
 * password step sends all collected values through the presenter, and the outcome comes back
 * through onSetPwSuccess or onSetPwFail. The header step indicators are enabled to match progress.
 * Leaving before the done page asks for confirmation; leaving from the done page returns RESULT_OK
 * to the caller.
 */
package com.dorrorel.activity.ui.user.wallet.setcrashpd

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.user.wallet.setcrashpd.crashinfo.CrashInfoFragment
import com.dorrorel.activity.ui.user.wallet.setcrashpd.crashsetpassword.CrashSetPasswordFragment
import com.dorrorel.activity.ui.user.wallet.setcrashpd.entity.UserSaveResp
import com.dorrorel.activity.ui.user.wallet.utils.WalletModel
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.comp.account.AccountVerifyPhoneFragment
import com.dorrorel.comp.account.internal.VerifyPhoneListener
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.WalletResp

import kotlinx.android.synthetic.main.fragment_crash_password.*

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CrashPasswordPresenter::class)
class CrashPasswordFragment : BaseFragment<CrashPasswordPresenter>(), CrashPasswordInteractor, VerifyPhoneListener, CrashFragmentListener {

    companion object {
        const val KEY_FROM_TYPE = "fromType"
        const val FROM_TYPE_CRASH = "crash" //成功后返回碎片详情页面
        const val FROM_TYPE_WALLET_HOME = "walletHome" //成功后返回钱包首页

        fun open(helper: ContextHelper) {
            FragmentContainerActivity.open(helper, CrashPasswordFragment::class.java.name, Bundle(), 1)
        }

        fun openForResult(helper: ContextHelper, requestCode: Int, bundle: Bundle) {
            FragmentContainerActivity.openForResult(helper, requestCode, CrashPasswordFragment::class.java.name, bundle, 1)
        }
    }

    private var mPinCode: String? = null
    private var mName: String? = null
    private var mIdentity: String? = null

    private var mWallet: WalletResp? = null
    private var mTelephone: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? SwipeBackActivity)?.setSwipeBackEnable(false)
        arguments?.let {
            // If the argument is missing, the default FROM_TYPE_WALLET_HOME is kept.
            mFromType = it.getString(KEY_FROM_TYPE) ?: mFromType
        }
        // The wallet is read once here; if it is null, onSetPassword later returns without sending
        // anything.
        mWallet = WalletModel.getWallet()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_crash_password, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.text_crash_password_title)
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        initView()
    }

    fun initView() {
        iv_back.setOnClickListener {
            // Index 3 is the done page, so indices 0 to 2 are unfinished steps and need
            // confirmation before leaving.
            if (vp.currentItem < 3) {
                showBackDialog()
            } else {
                activity?.setResult(Activity.RESULT_OK)
                finish()
            }
        }
        // All step indicators start disabled, and each later callback enables one more step.
        refreshHeaderShow(false, false, false)
        // 初始化vp
        vp.adapter = MyViewPageAdapter(childFragmentManager)
    }

    private var mFromType: String = FROM_TYPE_WALLET_HOME

    /**
     * Each flag enables a step's icon and label plus the connector leading into it; for example
     * onCrashInfo passes (true, true, false), which lights the info and password steps but not
     * done.
     */
    private fun refreshHeaderShow(isInfoShow: Boolean, isPwShow: Boolean, isDoneShow: Boolean) {
        view_phone_check.isEnabled = isInfoShow
        iv_info.isEnabled = isInfoShow
        tv_info.isEnabled = isInfoShow
        view_info_left.isEnabled = isInfoShow
        view_info_right.isEnabled = isPwShow
        tv_pw.isEnabled = isPwShow
        iv_pw.isEnabled = isPwShow
        view_pw_left.isEnabled = isPwShow
        view_pw_right.isEnabled = isDoneShow
        tv_done.isEnabled = isDoneShow
        iv_done.isEnabled = isDoneShow
        view_done.isEnabled = isDoneShow
    }

    private fun getPhone(): String {
        return LoginUtil.getInstance().telephone.run {
            if (this!!.isEmpty()) {
                ""
            } else {
                this
            }
        }
    }

    private fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        loading.visibility = View.GONE
    }

    //region 根据不同的进度显示对应的页面 true 可用

    override fun onVerifyPhone(pinCode: String) {
        // The pin code is kept until onSetPassword sends it together with the name, identity and
        // password.
        mPinCode = pinCode
        refreshHeaderShow(true, false, false)
        vp.setCurrentItem(1, true)
    }

    override fun onCrashInfo(name: String?, identity: String?) {
        mName = name
        mIdentity = identity
        refreshHeaderShow(true, true, false)
        vp.setCurrentItem(2, true)
    }

    override fun onSetPassword(password: String?) {
        // A null password or a missing wallet returns before showLoading, so no request is made
        // and no spinner is left showing.
        password ?: return
        //2、调用接口

        mWallet ?: return

        showLoading()
        // The phone number sent comes from the cached wallet, not from the login phone that
        // prefills page 0.
        mTelephone = mWallet!!.getPhoneNumber()
        presenter.setPw(mTelephone, mPinCode, mName, mIdentity, password)
    }

    //endregion


    override fun onGoWallet() {
        activity?.setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onSetPwSuccess(data: UserSaveResp) {
        hideLoading()

        // Only errorCode 1 counts as success; any other code goes to the failure path with the
        // server message.
        if (data.errorCode == 1) {
            refreshHeaderShow(true, true, true)
            vp.setCurrentItem(3, true)
            // Marks the cached wallet state as having a password once the done page is shown.
            WalletModel.setHasPwd()
        } else {
            onSetPwFail(data.errorMsg)
        }
    }

    override fun onSetPwFail(msg: String) {
        hideLoading()
        //也可采用 Alert
        showSnackBar(cl_crash, msg)
        vp.currentItem.let {
            //注意这里只拿到 index, 不可用
            vp.adapter.let { adapter ->
                if (adapter != null && adapter is MyViewPageAdapter) {
                    // The current index is resolved to its page instance through the adapter; only
                    // the password page is reset, and on other pages only the snackbar appears.
                    val page = adapter.getPage(vp.currentItem)
                    if (page is CrashSetPasswordFragment) {
                        page.resetInput()
                    }
                }

            }
        }
    }

    private var mBackDialog: AlertDialog? = null
    private fun showBackDialog() {
        // The dialog is built once and shown again on later back presses; its positive button
        // finishes without setting a result.
        if (mBackDialog == null) {
            mBackDialog = AlertDialog.Builder(activity!!)
                .setMessage(getString(R.string.text_is_back_crash_password))
                .setPositiveButton(getString(R.string.text_shop_copy_code_yes)) { _, _ ->
                    finish()
                }
                .setNegativeButton(getString(R.string.text_shop_copy_code_no), null)
                .show()
        } else {
            mBackDialog!!.show()
        }

    }

    //系统返回键也需拦截, 故重写 onBackPressedSupport
    override fun onBackPressedSupport(): Boolean {
        // Returning true consumes the back event; on the done page, RESULT_OK is set and false
        // lets default back handling close the screen.
        return if (vp.currentItem < 3) {
            showBackDialog()
            true
        } else {
            activity?.setResult(Activity.RESULT_OK)
            false
        }
    }


    //region ------------------ 内部类  ------------------

    private inner class MyViewPageAdapter(fm: FragmentManager) : NavAdapter(fm) {
        /**
         * Four pages at indices 0 to 3, matching the indices the callbacks pass to setCurrentItem.
         */
        private val fragmentCount = 4
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> AccountVerifyPhoneFragment.getInstance(Bundle().apply {
                    // The verification page is prefilled with the logged-in user's phone number,
                    // and its own toolbar is hidden.
                    putString("phone", getPhone())
                    putString("type_change_bind", "11")
                    putString("type_verify_code", "11")
                    putBoolean("keyHideToolbar", true)
                })
                1 -> CrashInfoFragment()

                2 -> CrashSetPasswordFragment.newInstance("crashSet")

                3 -> CrashDoneFragment()

                else -> CrashDoneFragment()
            }
        }

        override fun getCount(): Int {
            return fragmentCount
        }


    }

    //endregion


}
