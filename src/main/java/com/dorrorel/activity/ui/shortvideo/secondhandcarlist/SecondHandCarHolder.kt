/*
 * Row view holder for the second-hand car list. On bind it fills the image, id, name, price and a
 * link button from one SecondHandCarItem. The adapter passes its selected id and click listener on
 * every bind. The button is styled as already linked when the item's id matches that id. Taps
 * report the row's current position together with the item.
 */
package com.dorrorel.activity.ui.shortvideo.secondhandcarlist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.secondhandcarlist.entity.SecondHandCarItem

class SecondHandCarHolder(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_short_video_card, parent, false
    )
) {
    fun onBindView(
        mContext: Context, item: SecondHandCarItem?,
        listener: SecondHandCarListAdapter.OnSecondHandCarListClickListener?, selectId: Int
    ) {
        // A null item leaves every view untouched, so a recycled row keeps the previous item's
        // content.
        if (item != null) {
            itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(item.imageUrl)
            itemView.findViewById<TextView>(R.id.tv_id_num).text = item.id.toString()
            // The series name, car year and name are joined with single spaces, in that order.
            itemView.findViewById<TextView>(R.id.tv_name).text = "${item.serName} ${item.carYear} ${item.name}"
            // TextUtils.isEmpty treats null and "" alike. Either one shows the "no quote yet" text
            // in the secondary color; any other price is shown as given, in red.
            if (!TextUtils.isEmpty(item.price)) {
                itemView.findViewById<TextView>(R.id.tv_price).text = item.price
                itemView.findViewById<TextView>(R.id.tv_price).setTextColor(itemView.context.resources.getColor(R.color.color_red))
            } else {
                itemView.findViewById<TextView>(R.id.tv_price).text = "暂无报价"
                itemView.findViewById<TextView>(R.id.tv_price).setTextColor(itemView.context.resources.getColor(R.color.color_text_secondary_dark))
            }
            // Both branches set the background, text color and text, so a recycled row never keeps
            // the other row's linked or unlinked styling.
            if (item.id == selectId) {
                itemView.findViewById<TextView>(R.id.tv_correlation).setBackgroundResource(R.color.color_button_disabled)
                itemView.findViewById<TextView>(R.id.tv_correlation)
                    .setTextColor(itemView.context.resources.getColor(R.color.color_btn_text_disable))
                itemView.findViewById<TextView>(R.id.tv_correlation).text = "已关联"
            } else {
                itemView.findViewById<TextView>(R.id.tv_correlation)
                    .setBackgroundResource(R.color.color_vp_indicator_third_selected)
                itemView.findViewById<TextView>(R.id.tv_correlation)
                    .setTextColor(itemView.context.resources.getColor(R.color.color_text_white))
                itemView.findViewById<TextView>(R.id.tv_correlation).text = "关联"
            }
            // The click listener is replaced on every bind, so it captures the current item.
            // adapterPosition is read when the tap happens, not at bind time. The listener is
            // still attached when the item is already linked.
            itemView.findViewById<TextView>(R.id.tv_correlation).setOnClickListener {
                listener?.onItemClickListener(this.adapterPosition, item)
            }
        }
    }
}
