/*
 * Binds one ranked car row outside the highlighted top-three card: image, name, price and a rank
 * badge. Orders 1 to 3 replace the number with a medal drawable. Any other order, including 0 or a
 * negative value, shows the number itself on a transparent background.
 */
package com.dorrorel.activity.ui.cars.findcars.topselling.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.topselling.data.TopSellingInfo

class TopSellingHolder(var context: Context?, parent: ViewGroup?) : BaseViewHolder(
    LayoutInflater.from(context).inflate(R.layout.item_findcars_topselling, parent, false)
) {
    /**
     * Rank values matched against TopSellingInfo.order.
     */
    val TOP1 = 1
    val TOP2 = 2
    val TOP3 = 3

    fun onBind(item: TopSellingInfo?) {
        // A null item leaves the recycled row untouched, still showing its previous data.
        item?.let {
            itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(it.imgUrl)
           itemView.findViewById<TextView>(R.id.name).text = it.pName
            itemView.findViewById<TextView>(R.id.price).text = it.price
            when (it.order) {
                TOP1 -> { //第一名
                    // The text is cleared so the medal drawable alone shows the rank.
                    itemView.findViewById<TextView>(R.id.order).text = ""
                    itemView.findViewById<TextView>(R.id.order).setBackgroundResource(R.drawable.icon_no_one)
                }
                TOP2 -> {//第二名
                   itemView.findViewById<TextView>(R.id.order).text = ""
                   itemView.findViewById<TextView>(R.id.order).setBackgroundResource(R.drawable.icon_no_two)
                }
                TOP3 -> {//第三名
                    itemView.findViewById<TextView>(R.id.order).text = ""
                    itemView.findViewById<TextView>(R.id.order).setBackgroundResource(R.drawable.icon_no_tree)
                }
                else -> { //第四名以后
                    // For example, order 7 shows "7". The transparent background removes any medal
                    // left from a reused row.
                    itemView.findViewById<TextView>(R.id.order).text = item.order.toString()
                    itemView.findViewById<TextView>(R.id.order).setBackgroundResource(R.color.transparent)
                }
            }
        }

    }
}
