/*
 * Fills the wallet card row with the balance text, coin count and credits taken from the wallet of
 * PersonalInfoAfter, then wires its three click areas to a PCItemAfterClickListener. A balance
 * click hands the shown WalletResp to onOpenCrash, while the coin and credits areas pass their
 * clicked view to onClickListener.
 */
package com.dorrorel.activity.ui.personal.after.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.basic.utils.setOnClickParams
import com.dorrorel.data.entity.PersonalInfoAfter
import com.dorrorel.data.entity.WalletResp

class PCCardAfterHolder(val parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pc_card_money_after, parent, false)) {

    private val mLlCrash by bindView<LinearLayout>(R.id.ll_crash)
    private val mTvCrash by bindView<TextView>(R.id.tv_crash)
    private val mLlXcarCoin by bindView<LinearLayout>(R.id.ll_xcar_coin)
    private val mLlCredits by bindView<LinearLayout>(R.id.ll_credits)
    private val mTvXcarCoin by bindView<TextView>(R.id.tv_xcar_coin)
    private val mTvCredits by bindView<TextView>(R.id.tv_credits)

    fun onBindView(listener: PCItemAfterClickListener, info: PersonalInfoAfter?) {
        // With null info nothing is touched, so a reused holder keeps the texts and listeners it
        // was last bound with.
        if (info == null) return
        // A missing wallet falls back to a default WalletResp, so the texts and the balance click
        // still get a value.
        val walletResp = info.wallet ?: WalletResp()
        // Null or empty money is shown as "0" through the same format string, so the label never
        // shows a blank amount.
        if (TextUtils.isEmpty(walletResp.money))
            mTvCrash.text = parent.context.getString(R.string.text_personal_wallet_balance, "0")
        else
            mTvCrash.text = parent.context.getString(R.string.text_personal_wallet_balance, walletResp.money)
        mTvXcarCoin.text="${walletResp.iDouNum}"
        mTvCredits.text= "${walletResp.credits}"
        mLlCrash.setOnClick(500) {
            listener.onOpenCrash(walletResp)
        }
        // Coin and credits areas share one callback; the listener tells them apart by the view it
        // receives.
        mLlXcarCoin.setOnClickParams(500) {
            listener.onClickListener(it)
        }

        mLlCredits.setOnClickParams(500) {
            listener.onClickListener(it)
        }
    }


}
