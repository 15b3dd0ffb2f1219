/*
 * Binds a history entry with an image, title and price into a swipeable list row, and handles taps
 * on the row and its checkbox. The adapter sets isEdit and calls onBindView for each item. In edit
 * mode a tap flips the entity's isSelect flag and the checkbox together and calls onSelectClick.
 * Otherwise the row tap passes the entity to setItemClick on the shared listener.
 */
package com.dorrorel.activity.ui.user.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.adapter.HistoryMotoAdapter
import com.dorrorel.activity.ui.user.interactor.HistoryContentListener
import com.dorrorel.data.entity.HistoryEntity
import com.dorrorel.lib.widgets.view.CompatRadioButton
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder
import com.dorrorel.lib.widgets.view.recyclerview.view.SwipeItemLayout

class HistoryMotoHolder(adapter: HistoryMotoAdapter, parent: ViewGroup?, var onHistoryContentListener: HistoryContentListener?)
    : BaseHolder(adapter as BaseQuickAdapter<HistoryEntity, BaseViewHolder>, LayoutInflater.from(parent?.context)
        .inflate(R.layout.item_history_moto, parent, false)) {



    /**
     * Read at bind time for checkbox visibility and at each tap to pick selection or opening, so
     * set it before binding.
     */
    var isEdit: Boolean = false
    init {
        addOnClickListener(R.id.rl_content)
    }

    fun onBindView(context: Context?, data: HistoryEntity?) {
        // Swipe is enabled before the null check, so even a bind with null data leaves the row
        // swipeable.
        itemView.findViewById<SwipeItemLayout>(R.id.rl_car_swipe).setSwipeEnable(true)
        if (context == null || data == null) return

        // The image is loaded from the entity's URL by the Fresco view.
        itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(data.imageUrl)
        itemView.findViewById<TextView>(R.id.tv_car).text=data.title
        itemView.findViewById<TextView>(R.id.tv_price).text=data.price
        itemView.findViewById<CompatRadioButton>(R.id.crb).visibility = if (isEdit) View.VISIBLE else View.GONE
        itemView.findViewById<CompatRadioButton>(R.id.crb).isChecked = data.isSelect

        itemView.findViewById<SwipeItemLayout>(R.id.rl_car_swipe).setOnClickListener {
            if (isEdit){
                // The view is set from the old flag before the flag flips, so the checkbox and
                // data stay equal.
                itemView.findViewById<CompatRadioButton>(R.id.crb).isChecked=!data.isSelect
                data.isSelect = !data.isSelect
                //带选择操作
                onHistoryContentListener?.let {
                    it.onSelectClick()
                }
            }else{
                onHistoryContentListener?.let {
                    // Without edit mode the tap opens the entry and does not touch isSelect.
                    it.setItemClick(data)
                }
            }



        }

        // Tapping the checkbox always toggles. Since the checkbox is hidden outside edit mode,
        // this only happens while editing.
        itemView.findViewById<CompatRadioButton>(R.id.crb).setOnClickListener {
            itemView.findViewById<CompatRadioButton>(R.id.crb).isChecked=!data.isSelect
            data.isSelect = !data.isSelect
            //带选择操作
            onHistoryContentListener?.let {
                it.onSelectClick()
            }
        }

    }

}
