/*
 * Shows one recommended motorcycle as a row in the compare list, with its icon, a name made from
 * year, brand and model, its guide price and a compare button. The button's state follows the
 * car's isEnable flag. Tapping the button sets that flag and reports the car through onMotoAdd,
 * and tapping the row reports onRecommendCarClick. The listener is read at tap time, so
 * setListener can be called before or after bindData.
 */
package com.dorrorel.activity.ui.motorcycle.config.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.config.MotoCompareAdapter.MotoCompareListener
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.MotoCar
import kotlinx.android.synthetic.main.layout_moto_compare_item_recommend.view.*

class MotoCompareRecommendCarHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.layout_moto_compare_item_recommend, parent, false)) {

    private var mListener: MotoCompareListener? = null

    fun setListener(listener: MotoCompareListener?) {
        mListener = listener
    }

    fun bindData(data: MotoCar?) {
        // A null car leaves the row with its previous texts and click handlers.
        data?.let {
            itemView.sdv.setImageURI(it.carIcon)
            itemView.tv_name.text = "${it.carYear} ${it.brandName} ${it.carName}"
            itemView.tv_price.text = it.guidePrice
            // The button is enabled only while the car is not yet compared, so a compared car
            // cannot be added twice from this row.
            itemView.tv_pk.isEnabled = !it.isEnable
            if (!it.isEnable) {
                itemView.tv_pk.text = "+ 对比"
                itemView.tv_pk.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_tab_text_selected))
            } else {
                itemView.tv_pk.text = "已对比"
                itemView.tv_pk.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_tab_text_normal))
            }
            itemView.tv_pk?.setOnClickListener { _ ->
                it.isEnable = true
                mListener?.onMotoAdd(it)
            }
            itemView.setOnClickListener { _ ->
                mListener?.onRecommendCarClick(it)
            }
        }
    }

}
