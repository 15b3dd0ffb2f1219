/*
 * Shows discount listings in a load-more list that mixes detail rows with two divider kinds. Each
 * row's holder is chosen by view type. Callers append batches through addMore and can register a
 * listener with setOnItemClick. Detail rows forward taps to that listener and record a feed click,
 * and attaching any row to the window reports an exposure for its car id.
 */
package com.dorrorel.activity.ui.cars.findcars.discount.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.cars.findcars.discount.data.DiscountInfo
import com.dorrorel.activity.ui.cars.findcars.discount.holder.DiscountDividerHolder
import com.dorrorel.activity.ui.cars.findcars.discount.holder.DiscountDividerTopHolder
import com.dorrorel.activity.ui.cars.findcars.discount.holder.DiscountHolder
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class DiscountAdapter(data: List<DiscountInfo>?) : LoadMoreAdapter<DiscountInfo, BaseViewHolder>(data) {

    private var mListener: OnItemClickListener<DiscountInfo>? = null
    /**
     * Passed to every detail row when it binds, so a change shows only on rows that are bound
     * again, for example after notifyDataSetChanged.
     */
    var isOrderByDistance = false

    /**
     * Only DiscountHolder rows get data binding and a click handler here; divider rows are shown
     * as they were created.
     */
    override fun convert(helper: BaseViewHolder?, item: DiscountInfo?) {
        if (helper is DiscountHolder) {
            helper.onBind(item, isOrderByDistance)
            helper.itemView.setOnClickListener { view: View? ->
                view?.let {
                    if (mListener != null) {
                        mListener!!.onItemClick(view, item)
                    }
                    // The feed click is tracked whether or not a listener is set, and a missing
                    // item or car id is logged as 0.
                    helper.itemView.trackFeedClick(1, helper.adapterPosition, (item?.carId ?: 0).toLong())
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Holders whose position is at or past itemCount are skipped; a missing item or car id is
        // reported as 0.
        if (holder.adapterPosition < itemCount) {
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.adapterPosition)?.carId
                    ?: 0, 0)
        }
    }

    fun clearData() {
        mData.clear()
    }

    /**
     * A holder gets the listener only if setOnItemClick ran before the holder was created, so
     * register the listener before the list first shows. View types other than the three constants
     * fall back to the base adapter.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        if (viewType == TYPE_DIVIDER) {
            return DiscountDividerHolder(parent?.context, parent)
        } else if (viewType == TYPE_DETAIL) {
            val holder = DiscountHolder(parent?.context, parent)
            if (mListener != null) {
                holder.setOnClickListener(mListener!!)
            }
            return holder
        } else if (viewType == TYPE_DIVIDER_TOP) {
            return DiscountDividerTopHolder(parent?.context, parent)
        }
        return (super.onCreateDefViewHolder(parent, viewType))
    }

    /**
     * Items are appended in a fixed order: top divider, current-city items, divider, then
     * recommended items. Any null or empty argument is skipped, so passing only recommendData adds
     * just those rows with no dividers. The whole list is then redrawn.
     */
    fun addMore(currentCityData: List<DiscountInfo>?, recommendData: List<DiscountInfo>?, divider: DiscountInfo?, dividerTop: DiscountInfo?) {
        if (dividerTop != null) {
            mData.add(dividerTop)
        }
        if (currentCityData != null && currentCityData.isNotEmpty()) {
            mData.addAll(currentCityData)
        }
        if (divider != null) {
            mData.add(divider)
        }
        if (recommendData != null && recommendData.isNotEmpty()) {
            mData.addAll(recommendData)
        }
        notifyDataSetChanged()
    }

    /**
     * Scans rows by itemType, so callers can tell whether a top divider was already appended
     * before adding another.
     */
    fun isContainDividerTop(): Boolean {
        if (mData == null) {
            return false
        }
        for (info in mData) {
            if (info.itemType == TYPE_DIVIDER_TOP) {
                return true
            }
        }
        return false
    }

    fun setOnItemClick(listener: OnItemClickListener<DiscountInfo>) {
        mListener = listener
    }

    interface OnItemClickListener<T> {
        fun onItemClick(view: View, data: DiscountInfo?)
        fun calculator(view: View, data: DiscountInfo)
        fun askPrice(view: View, data: DiscountInfo)
        fun dialPhone(view: View, data: DiscountInfo)
    }

    /**
     * The detail, divider and top-divider codes are compared both with each item's itemType and
     * with the viewType passed to onCreateDefViewHolder.
     */
    companion object {

        val TYPE_DETAIL = 0
        val TYPE_DIVIDER = 1
         val TYPE_DIVIDER_TOP = 2
    }

}
