/*
 * Turns a list of conditions into a single list of rows for a grid. Each condition adds a header
 * row built from its type and name, followed by its own values. The adapter picks the header or
 * item layout from each row's viewType. The layout manager it builds makes headers span the full
 * width, so each section starts on a new line. Item rows show disabled, selected or plain states
 * through the container's flags and the text colour. Rows appear only after refreshData, and
 * getData exposes the live list.
 */
package com.dorrorel.activity.ui.cars.carconfig.configfilter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.entity.ContrastCarCondition
import com.dorrorel.data.entity.ContrastCarCondition.ContrastCarValue
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class CarConfigFilterAdapter : SmartRecyclerAdapter<ContrastCarValue, RecyclerView.ViewHolder>() {

    /**
     * Rows whose viewType equals 1 are drawn as section headers; any other viewType is drawn as a
     * condition item.
     */
    private val HEADER_TYPE = 1


    /**
     * Holds headers and values interleaved in condition order; getItem, getCount and getViewType
     * all read from it.
     */
    private val mDatas = mutableListOf<ContrastCarValue>()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return if (viewType == HEADER_TYPE) {
            view = inflater.inflate(R.layout.layout_section_compare_condition, parent, false)
            HeaderHolder(view)
        } else {
            view = inflater.inflate(R.layout.item_compare_condition_filter, parent, false)
            ConditionHolder(view)
        }
    }

    override fun onBindViewHolder(context: Context, holder: RecyclerView.ViewHolder, position: Int) {

        // The holder is chosen by the same per-row viewType that onCreateViewHolder used, so the
        // cast matches the holder created for that row.
        if (getItem(position).viewType == HEADER_TYPE) {
            (holder as HeaderHolder).onBindView(context, getItem(position))
        } else {
            (holder as ConditionHolder).onBindView(context, getItem(position))
        }
    }

    override fun getItem(position: Int): ContrastCarValue {
        return mDatas[position]
    }

    override fun getCount(): Int {
        return mDatas.size
    }

    override fun getViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * Null or empty input adds no rows, but the list is still redrawn; non-empty input is appended
     * to the rows already held, since nothing is cleared here.
     */
    fun refreshData(conditions: List<ContrastCarCondition>?) {
        conditions?.let {
            if (it.isNotEmpty()) {
                buildData(it)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so changes made through it change what the adapter shows.
     */
    fun getData():MutableList<ContrastCarCondition.ContrastCarValue>{
        return mDatas
    }

    /**
     * For example, condition A with values [a1, a2] and condition B with [b1] give the rows [A
     * header, a1, a2, B header, b1].
     */
    private fun buildData(conditions: List<ContrastCarCondition>) {
        for (condition in conditions) {
            val type = condition.type
            val name = condition.name
            val header = ContrastCarValue(type, name)
            header.viewType = HEADER_TYPE
            mDatas.add(header)
            val values = condition.values
            mDatas.addAll(values)
        }
    }

    fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(context, 4)
        layoutManager.orientation = RecyclerView.VERTICAL
        // Headers take all 4 columns and values take 1 each, so a section with five values fills
        // one row of four and one cell of the next.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (getItemViewType(position) == HEADER_TYPE) 4 else 1
            }
        }
        return layoutManager
    }

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView), RecyclerHolderBinder<ContrastCarValue> {
        override fun onBindView(context: Context, data: ContrastCarValue) {
            itemView.findViewById<TextView>(R.id.tv_section).setTextColor(context.resources.getColor(R.color.color_text_primary))
            itemView.findViewById<TextView>(R.id.tv_section).text = data.value

        }
    }

    inner class ConditionHolder(itemView: View) : RecyclerView.ViewHolder(itemView), RecyclerHolderBinder<ContrastCarValue> {
        override fun onBindView(context: Context, data: ContrastCarValue) {
            itemView.findViewById<TextView>(R.id.tv_item).text = data.value
            val flContainer = itemView.findViewById<FrameLayout>(R.id.fl_item)

            // Holders are reused, so each bind sets the background and the enabled state again;
            // the selector drawable reflects the flags set below.
            flContainer.background = context.resources.getDrawable(R.drawable.btn_primary_blue_selector)

            // isEnable是false，按钮失效
            if (!data.isEnable) {
                flContainer.isEnabled=false
                itemView.findViewById<TextView>(R.id.tv_item).setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary))
            } else {
                flContainer.isEnabled=true

                // isSelected是true，按钮选中
                if (data.isSelected) {
                    flContainer.isSelected=true
                    itemView.findViewById<TextView>(R.id.tv_item).setTextColor(ThemeUtil.getColor(context, R.attr.color_snack_bar_text, R.color.color_text_white))
                } else {
                    flContainer.isSelected=false
                    itemView.findViewById<TextView>(R.id.tv_item).setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
                }
            }
        }
    }

}
