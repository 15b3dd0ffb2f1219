/*
 * Fetches one wallet transaction by id and turns it into titled rows for the view. onCreate only
 * registers the REFRESH request; nothing is fetched until load() calls start. setIntentData must
 * therefore set mId before load(). On success the view gets the rows and the money string. Any
 * error becomes the generic network-error text.
 */
package com.dorrorel.activity.ui.user.wallet.walletdetail

import android.os.Bundle
import android.text.TextUtils

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.wallet.WalletService
import com.dorrorel.activity.ui.user.wallet.walletdetail.entity.DetailItem
import com.dorrorel.activity.ui.user.wallet.walletdetail.entity.WalletDetail
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

class WalletDetailPresenter : BasePresenter<WalletDetailInteractor>() {

    /**
     * Request id that links the produce registration to start in load().
     */
    val REFRESH = 1
    var mId = 0
    var mType = 0

    /**
     * Only mId feeds the request. mType is stored but not read in this class.
     */
    fun setIntentData(id: Int, type: Int) {
        this.mId = id
        this.mType = type
    }

    private var mService: WalletService = RetrofitManager.getRetrofit().create(WalletService::class.java)
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRefreshRequest()
    }

    private fun createRefreshRequest() {
        // The Factory runs when the request starts, so it uses the mId current at that moment, not
        // at onCreate. On failure the throwable itself is discarded and replaced by the
        // text_net_error string.
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.getWalletDetail(mId)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, BiConsumer { interactor, walletDetail ->
            walletDetail?.let {
                // If the converted detail is null, neither callback fires.
                interactor.onRefreshSuccess(converList(it),it.money)
            }

        }, BiConsumer { interactor, throwable ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    /**
     * Row order is fixed: type, time, status, serial, Alipay number, tax, after-tax, note. Type
     * and status are always added; each other row is skipped when its value is null or empty. For
     * example, a detail with type 1, status "x" and nothing else yields two rows: 交易类型/收入 and
     * 交易状态/x.
     */
    private fun converList(data: WalletDetail): ArrayList<DetailItem> {
        val mDetails = ArrayList<DetailItem>()
        converType(mDetails,data.mType)
        converDate(mDetails,data.dateTime)
        converStatus(mDetails,data.statusCopy)
        converSerialNumber(mDetails,data.waterNo)
        converAlipayNumber(mDetails,data.alipayNo)
        convertTax(mDetails,data.tax)
        convertAfterTax(mDetails,data.afterTax)
        converNote(mDetails,data.note)
        return mDetails
    }

    private fun convertAfterTax(mDetails: ArrayList<DetailItem>, afterTax: String?) {
        if(!TextUtils.isEmpty(afterTax)){
            val item = DetailItem()
            item.title ="提现所得"
            // Prefixes the raw string without formatting, so "12.5" shows as "¥12.5".
            item.name = "¥$afterTax"
            mDetails.add(item)
        }
    }

    private fun convertTax(mDetails: ArrayList<DetailItem>, tax: String?) {
        if(!TextUtils.isEmpty(tax)){
            val item = DetailItem()
            item.title ="个税"
            item.name = "¥$tax"
            mDetails.add(item)
        }
    }

    private fun converNote(mDetails: ArrayList<DetailItem>, note: String?) {
        if(!TextUtils.isEmpty(note)){
            val item = DetailItem()
            item.title ="备注"
            item.name = note
            mDetails.add(item)
        }
    }

    private fun converAlipayNumber(mDetails: ArrayList<DetailItem>, alipayNo: String?) {
        if(!TextUtils.isEmpty(alipayNo)){
            val item = DetailItem()
            item.title ="支付宝单号"
            item.name = alipayNo
            mDetails.add(item)
        }
    }

    private fun converSerialNumber(mDetails: ArrayList<DetailItem>, waterNo: String?) {
        if(!TextUtils.isEmpty(waterNo)){
            val item = DetailItem()
            item.title ="流水单号"
            item.name = waterNo
            mDetails.add(item)
        }
    }

    private fun converStatus(mDetails: ArrayList<DetailItem>, statusCopy: String?) {
        // Unlike the other rows, status is added without an emptiness check, so a null statusCopy
        // still produces a row with a null value.
        val item =DetailItem()
        item.title ="交易状态"
        item.name = statusCopy
        mDetails.add(item)
    }

    private fun converDate(mDetails: ArrayList<DetailItem>, dateTime: String?) {
        if(!TextUtils.isEmpty(dateTime)){
            val item = DetailItem()
            item.title = "交易时间"
            item.name = dateTime
            mDetails.add(item)
        }
    }

    private fun converType(mDetails: ArrayList<DetailItem>, type: Int) {
        val item = DetailItem()
        item.title = "交易类型"
        // Only 1 means 收入; every other value, including 0, is labelled 提现.
        item.name = if(type == 1) "收入" else "提现"
        mDetails.add(item)
    }

    /**
     * Calling load again restarts the same registered request with the current mId.
     */
    fun load() {
        start(REFRESH)
    }

}
