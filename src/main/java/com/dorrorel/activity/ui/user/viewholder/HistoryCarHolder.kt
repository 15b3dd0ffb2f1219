/*
 * Binds a browsing-history car entry (image, title and price) inside a swipe layout and switches
 * tap behaviour on isEdit. In edit mode, taps flip the entity's isSelect and call onSelectClick.
 * Otherwise, a row tap passes the entity to setItemClick.
 */
package com.dorrorel.activity.ui.user.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.adapter.HistoryCarAdapter
import com.dorrorel.activity.ui.user.interactor.HistoryContentListener
import com.dorrorel.data.entity.HistoryEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder
import com.dorrorel.lib.widgets.view.recyclerview.view.SwipeItemLayout
import kotlinx.android.synthetic.main.item_history_car.view.*

class HistoryCarHolder(adapter: HistoryCarAdapter, parent: ViewGroup?, onHistoryContentListener: HistoryContentListener?) :
    BaseHolder(
        adapter as BaseQuickAdapter<HistoryEntity, BaseViewHolder>,
        LayoutInflater.from(parent?.context).inflate(R.layout.item_history_car, parent, false)
    ) {
    var onHistoryContentListener: HistoryContentListener? = null
    // Read at bind time for crb visibility and again at tap time, so a change alters tap behaviour
    // at once but needs a rebind to show or hide crb.
    var isEdit = false

    init {
        addOnClickListener(R.id.rl_car_swipe)
        this.onHistoryContentListener = onHistoryContentListener
    }

    fun onBindView(context: Context?, entity: HistoryEntity?) {
        // Swipe is re-enabled on every bind, even when context or entity is null.
        val swipeItemLayout = itemView.findViewById<SwipeItemLayout>(R.id.rl_car_swipe)
        swipeItemLayout.setSwipeEnable(true)
        // With a null context or entity, the recycled views keep the previous item's content and
        // click handlers.
        if (context != null && entity != null) {
            itemView.sdv.setImageURI(entity.imageUrl)
            itemView.tv_car.text = entity.title
            itemView.tv_price.text = entity.price
            itemView.crb.visibility = if (isEdit) View.VISIBLE else View.GONE
            // Restored from the entity on every bind because holders are reused across rows.
            itemView.crb.isChecked = entity.isSelect
            itemView.rl_car_swipe.setOnClickListener {
                if (isEdit) {
                    // Sets the view from the old value and then flips the entity, so both end on
                    // the new state before onSelectClick runs.
                    itemView.crb.isChecked = !entity.isSelect
                    entity.isSelect = !entity.isSelect
                    onHistoryContentListener?.onSelectClick()
                } else {
                    onHistoryContentListener?.setItemClick(entity)
                }
            }
            // Same toggle as a row tap in edit mode, but it runs whatever isEdit is.
            itemView.crb.setOnClickListener {
                itemView.crb.isChecked = !entity.isSelect
                entity.isSelect = !entity.isSelect
                onHistoryContentListener?.onSelectClick()
            }
        }
    }
}
