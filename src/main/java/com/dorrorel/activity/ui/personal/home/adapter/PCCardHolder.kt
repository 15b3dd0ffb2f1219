/*
 * Binds a personal-info record into a row that shows a horizontal list of rights cards and the
 * wallet cash and coin figures, and wires each part to the shared click listener. onBindView does
 * nothing for null info. Otherwise it fills the card section first and then the wallet section.
 * The card adapter field is kept between binds: layout setup happens once, and each later bind
 * swaps in a new adapter.
 */
package com.dorrorel.activity.ui.personal.home.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.personal.home.adapter.rightscard.RightsCardItemAdapter
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoTransferService
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.data.entity.PersonalInfo
import com.dorrorel.data.entity.WalletResp

//加入会员卡
class PCCardHolder(val parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pc_card, parent, false)) {
    //权益卡Adapter
    private var mCardAdapter:RightsCardItemAdapter? = null

    //我的权益卡列表
    private val mRvCard: RecyclerView by bindView(R.id.rv_card)

    //更多
    private val mTvWefareMore: TextView by bindView(R.id.tv_wefare_more)


    //我的现金
    private val mLlCrash: LinearLayout by bindView(R.id.ll_crash)
    //我的现金
    private val mTvCrash: TextView by bindView(R.id.tv_crash)

    //爱车币
    private val mLlXcarCoin: LinearLayout by bindView(R.id.ll_xcar_coin)
    //我的爱车币
    private val mTvXcarCoin: TextView by bindView(R.id.tv_xcar_coin)


    fun onBindView(listener: PCItemClickListener, info: PersonalInfo?){
        if (info == null)
            return
        onFillWelfareData(listener, info)
        onFillWalletData(listener, info)
    }

    private fun onFillWelfareData(listener: PCItemClickListener, info: PersonalInfo) {
        // The "more" entry is hidden on every bind, whatever the data holds.
        mTvWefareMore.visibility = View.GONE
        if (info.isShowCard && info.carInfo != null) {
            mRvCard.visibility = View.VISIBLE
            val userCardBean = info.carInfo!!
            // A null adapter means this is the holder's first bind that shows cards. Adding the
            // decoration only here keeps extra 8dp spacings from stacking up on each rebind.
            if (mCardAdapter == null) {
                mRvCard.layoutManager = LinearLayoutManager(ShortVideoTransferService.context, LinearLayoutManager.HORIZONTAL, false)
                mRvCard.addItemDecoration(SpacingDecoration(8.dp2px(), 0, true))
            }else if(mCardAdapter != null){
                // The outgoing adapter loses its listener before a fresh adapter replaces it.
                mCardAdapter?.setListener(null)
            }
            mCardAdapter = RightsCardItemAdapter()
            mRvCard.adapter = mCardAdapter
            mCardAdapter?.setListener(listener)

            val cardStatus = userCardBean.cardStatus
            // The card status goes along with the list so the adapter can render each item against
            // it.
            mCardAdapter?.refreshData(cardStatus, userCardBean.cardList)
        }else{
            mRvCard.visibility = View.GONE
        }
    }

    private fun onFillWalletData(listener: PCItemClickListener, data: PersonalInfo){
        val wallet = data.wallet?: WalletResp().also {
            it.money = "0"
        }
        // Null or empty money also shows "0". For example, money "" renders the balance string
        // with "0" in place of an empty amount.
        if (TextUtils.isEmpty(wallet.money)) {
            mTvCrash.text = parent.context.getString(R.string.text_personal_wallet_balance, "0")
        } else {
            mTvCrash.text = parent.context.getString(R.string.text_personal_wallet_balance, wallet.money)
        }
        // Credits are shown as their raw toString value, with no formatting.
        mTvXcarCoin.text = data.credits.toString()
        mLlCrash.setOnClick(500) {
            listener.onOpenCrash(data.wallet)
        }
        mLlXcarCoin.setOnClick(500) {
            listener.onOpenXcarCoin()
        }
    }
}
