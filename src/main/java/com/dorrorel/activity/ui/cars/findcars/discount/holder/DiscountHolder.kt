/*
 * ViewHolder that inflates one discount row and fills it from a DiscountInfo: title, dealer and
 * struck-through guide prices, sale button, validity text, dealer, phone, tag, optional distance
 * and city. Clicks on the ask-price, phone and calculator views go to a
 * DiscountAdapter.OnItemClickListener together with the bound item. The listener is read only when
 * a click happens, so it can be set before or after onBind.
 */
package com.dorrorel.activity.ui.cars.findcars.discount.holder

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.discount.adapter.DiscountAdapter
import com.dorrorel.activity.ui.cars.findcars.discount.data.DiscountInfo
import com.dorrorel.activity.util.TextUtil
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.SaleTypeUtil
import kotlinx.android.synthetic.main.item_findcars_discount.view.*

class DiscountHolder(var context: Context?, parent: ViewGroup?) :
    BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_findcars_discount, parent, false)) {

    // Null until setOnClickListener runs; clicks are dropped while it is null.
    private var mOnclickListener: DiscountAdapter.OnItemClickListener<DiscountInfo>? = null

    // For a null item nothing is set, and the views keep whatever they showed before.
    fun onBind(item: DiscountInfo?, isOrderByDistance: Boolean) {
        if (item != null) {
            itemView.sdv.setImageURI(item.imageUrl)
            // Example: pName "A", year "2020", mName "B" gives "A 2020 B"; empty fields still
            // leave their spaces.
            itemView.tv_name.text = item.pName + " " + item.year + " " + item.mName
            itemView.tv_decline.text = item.drop
            itemView.tv_price.text = item.dealer_price
            itemView.tv_guide_price.text = item.price

            // Assigns the flag rather than OR-ing it in, so any other paint flags on the guide
            // price are replaced.
            itemView.tv_guide_price.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

            SaleTypeUtil.setSaleBtn(context, itemView.btn_ask_price, -1, false, item.isSaleOn_2(), item.isSaleOnText)

            // Long-validity items show a fixed string coloured red through HTML. Other items
            // insert the day count into text_promotion_day, e.g. remainingTime 3 becomes a red "3"
            // inside that text.
            if (item.isValidLong()) {
                val content = UIUtils.addColorToTextByHtml(context?.getString(R.string.text_cut_price_validlong),
                    ThemeUtil.getColor(context, R.attr.color_red, R.color.color_red))
                itemView.tv_remain.text = TextUtil.fromHtml(content)
            } else {
                val day = UIUtils.addColorToTextByHtml(item.remainingTime.toString(), ThemeUtil.getColor(context, R.attr.color_red, R.color.color_red))
                itemView.tv_remain.text = TextUtil.fromHtml(context?.getString(R.string.text_promotion_day, day))
            }

            itemView.tv_dealer.text = item.coaname
            itemView.tv_call_phone.text = item.tel
            // Long numbers get a smaller font so they fit
            if (item.tel.length > 10) {
                // Eleven or more characters get 12sp and ten or fewer get 14sp. Both branches set
                // a size, so a recycled row never keeps the previous size.
                itemView.tv_call_phone.textSize = 12f
            } else {
                itemView.tv_call_phone.textSize = 14f
            }

            // Only is4S equal to 1 picks text_type_4s; every other value picks text_type_compre.
            if (item.is4S == 1) {
                itemView.tv_tag.setText(R.string.text_type_4s)
            } else {
                itemView.tv_tag.setText(R.string.text_type_compre)
            }

            // Distance is visible only when isOrderByDistance is true. Otherwise it is GONE, so it
            // takes up no space.
            if (isOrderByDistance) {
                itemView.tv_distance.visibility = View.VISIBLE
                itemView.tv_distance.text = item.distance
            } else {
                itemView.tv_distance.visibility = View.GONE
            }

            itemView.tv_city.text = item.city_name

            // Each bind replaces these lambdas, and each lambda captures the item from that bind,
            // so a click reports the row's current data.
            itemView.btn_ask_price.setOnClickListener {
                if (it != null) {
                    mOnclickListener?.askPrice(it, item)
                }
            }
            itemView.tv_call_phone.setOnClickListener {
                if (it != null) {
                    mOnclickListener?.dialPhone(it, item)
                }
            }
            itemView.tv_calculator.setOnClickListener {
                if (it != null) {
                    mOnclickListener?.calculator(it, item)
                }
            }
        }
    }

    // Stores the listener that the click lambdas read when a click happens.
    fun setOnClickListener(listener: DiscountAdapter.OnItemClickListener<DiscountInfo>) {
        this.mOnclickListener = listener
    }
}
