/*
 * Lets the user withdraw from a balance passed in through the "money" intent extra. The screen
 * shows that balance, and the "all" control copies it into the amount field. Either the withdraw
 * control or the keyboard's Done action sends the entered text to the presenter. The presenter
 * reports back through withDrawSuccess, which returns RESULT_OK and closes the screen, or
 * withDrawFailure, which shows the message.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.navigator.groups.toCrash
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityActivityWalletWithdrawBinding
import com.dorrorel.comp.newcommunity.publish.interactor.IWalletWithdrawInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.IWalletWithdrawPresenter
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.ToastUtil
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(IWalletWithdrawPresenter::class)
class IWalletWithdrawActivity: AbsActivity<IWalletWithdrawPresenter>(), IWalletWithdrawInteractor {

    private lateinit var binding: NewCommunityActivityWalletWithdrawBinding

    override fun getDayTheme(): Int {
        return R.style.AppTheme
    }

    override fun getNightTheme(): Int {
        return R.style.AppTheme
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        StatusBarUtil.setLightStatusBar(this, true, false)

        binding = NewCommunityActivityWalletWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An empty extra becomes "0.00", and a missing extra leaves money null because let is
        // skipped.
        val money = intent.getStringExtra("money")?.let {
            if (it.isEmpty()) "0.00" else it
        }

        binding.ivBack.setOnClick {
            this.onBackPressed()
        }
        binding.tvAmount.text = "我的余额¥${money}"
        binding.tvAll.setOnClick {
            binding.editPrice.setText(money)
        }
        binding.withdrawalTv.setOnClick(500) {
            // Only blank or whitespace-only input is stopped here, and the untrimmed field text is
            // what reaches the presenter.
            if (binding.editPrice.text.toString().trim() == "") {
                ToastUtil.toastShortMessage("请填写提现金额")
                return@setOnClick
            }
                presenter.withdraw(binding.editPrice.text.toString())
        }
        // Done is routed through performClick so the same blank check runs, and returning false
        // leaves the editor's default action handling in place.
        binding.editPrice.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.withdrawalTv.performClick()
            }
            return@setOnEditorActionListener false
        }
    }

    override fun withDrawSuccess() {
        setResult(RESULT_OK)
        ToastUtil.toastShortMessage("提现成功")
        this.finish()
    }

    override fun withDrawFailure(msg: String) {
        ToastUtil.toastShortMessage(msg)
        // Only this exact message text leads to toCrash, and any other failure just shows the
        // toast and keeps the screen open.
        if(msg == "未绑定支付宝，请先绑定支付宝") {
            toCrash()
        }
    }
}
