/*
 * Renders the header row. It shows the header name, colours it blue when the checked id is 0, and
 * forwards a tap on the row to the listener registered through setOnItemClickListener.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.carselector.data.HeaderData
import com.dorrorel.activity.ui.cars.findcars.carselector.interactor.SelectorOnItemClickListener
import com.dorrorel.comp.theme.ThemeUtil

/**
 * 用于展示"全部"的头部
 */
class SelectorHeaderHolder constructor(context: Context, parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_findcars_brand_selector_header, parent, false)) {
    var context: Context = context

    // 点击监听
    var mListener: SelectorOnItemClickListener? = null

    fun onBindView(headerData: HeaderData, checkedId: Long?) {

        // When checkedId is null the colour is not touched, so a recycled row keeps its previous
        // colour. A value of 0 marks this header as selected: checkedId 0 gives blue and 7 gives
        // the primary colour.
        if (checkedId != null) {
            if (0L == checkedId) {
                itemView.findViewById<TextView>(R.id.tv_name).setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal))
            } else {
                itemView.findViewById<TextView>(R.id.tv_name).setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
            }
        }
        itemView.findViewById<TextView>(R.id.tv_name).text = headerData.name

        // A fresh click handler is set on every bind and reads mListener only when tapped, so a
        // listener set after binding still receives the click.
        itemView.setOnClickListener {
            mListener?.onItemAllClick(headerData)
        }
    }

    /**
     * Replaces any previous listener; only one receives header clicks.
     */
    fun setOnItemClickListener(l: SelectorOnItemClickListener) {
        mListener = l
    }
}
