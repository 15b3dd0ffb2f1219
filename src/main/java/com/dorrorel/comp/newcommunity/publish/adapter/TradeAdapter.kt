/*
 * Binds wallet transaction rows: the remark as the label, the creation date, the signed change
 * amount and the resulting balance in i豆.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.TradeInfo

class TradeAdapter : BaseQuickAdapter<TradeInfo, BaseViewHolder>(R.layout.new_community_item_wallet_details) {
    override fun convert(helper: BaseViewHolder, item: TradeInfo) {
        val typeStr = item.type
        helper.setText(R.id.tv_type, item.remark)
        // create_time holds epoch seconds as a string, scaled to milliseconds for TimeUtils; a
        // null or unparsable value becomes 0, giving the epoch date.
        val time = item.create_time?.toLongOrNull() ?: 0L
        val date = TimeUtils.millis2String(time * 1000, "yyyy-MM-dd")
        helper.setText(R.id.tv_time, date)
        // A leading minus is kept as is and anything else gets a plus, e.g. "-20" stays and "20"
        // becomes "+20".
        val moneyStr = if (item.change_money?.startsWith("-") == true) {
            item.change_money
        } else {
            "+" + item.change_money
        }
        helper.setText(R.id.tv_amount, moneyStr)
        helper.setText(R.id.tv_i_dou, "i豆" + item.money)
    }
}
