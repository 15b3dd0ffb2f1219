/*
 * Binds one compared motorcycle row: a label built from its year, brand and name, plus a radio
 * button whose style and check state depend on edit mode. Taps go to the listener with the row's
 * current position and its data.
 */
package com.dorrorel.activity.ui.motorcycle.config.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.config.MotoCompareAdapter
import com.dorrorel.comp.db.data.MotoCarContrast
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.lib.widgets.view.CompatRadioButton

class MotoCompareItemCarHolder(context: Context, parent: ViewGroup):
        RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_moto_compare_constrast_item, parent, false)) {

    private var mListener: MotoCompareAdapter.MotoCompareListener? = null

    fun setListener(listener: MotoCompareAdapter.MotoCompareListener?) {
        mListener = listener
    }

    fun bindData(data: MotoCarContrast?, deleteItems: List<MotoCarContrast>, isEditMode: Boolean) {
        if (data != null) {
            itemView.findViewById<TextView>(R.id.tv_name).text = "${data.year} ${data.brandName} ${data.name}"
            // In edit mode the red selector is used, and the check mark shows whether deleteItems
            // contains this item by equals; otherwise the normal selector shows the item's own
            // checked flag.
            if (isEditMode) {
                itemView.findViewById<CompatRadioButton>(R.id.crb).buttonDrawable = ThemeUtil.getDrawable(itemView.context, R.attr.ic_red_radio_button_selector)
                itemView.findViewById<CompatRadioButton>(R.id.crb).isChecked = deleteItems.contains(data)
            } else {
                itemView.findViewById<CompatRadioButton>(R.id.crb).buttonDrawable = ThemeUtil.getDrawable(itemView.context, R.attr.ic_radio_button_selector)
                itemView.findViewById<CompatRadioButton>(R.id.crb).isChecked = data.checked
            }
            // The position is taken when the tap happens, and the listener decides what a tap
            // means in each mode.
            itemView.setOnClickListener { _ ->
                mListener?.onItemClick(adapterPosition, data)
            }
        }

    }
}
