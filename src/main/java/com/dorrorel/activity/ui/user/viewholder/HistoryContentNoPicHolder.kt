/*
 * Binds a text-only history entry, with a title that may hold expressions and a tag, into a list
 * row, and routes taps either to selection toggling or to opening the entry. The adapter builds
 * the holder, sets isEdit and calls onBindView for each item. The click handlers then flip the
 * entity's isSelect flag and the checkbox together and report to the shared
 * HistoryContentListener.
 */
package com.dorrorel.activity.ui.user.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.adapter.HistoryContentAdapter
import com.dorrorel.activity.ui.user.interactor.HistoryContentListener
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.entity.HistoryEntity
import com.dorrorel.lib.widgets.view.CompatRadioButton
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder
import com.dorrorel.lib.widgets.view.recyclerview.view.SwipeItemLayout
import com.dorrorel.lib.widgets.view.vp.expression.Expressions

class HistoryContentNoPicHolder(adapter: HistoryContentAdapter, parent: ViewGroup?, var onHistoryContentListener: HistoryContentListener?)
    : BaseHolder(adapter as BaseQuickAdapter<HistoryEntity, BaseViewHolder>, LayoutInflater.from(parent?.context)
        .inflate(R.layout.item_history_content_index_no_pic, parent, false)), RecyclerHolderBinder<HistoryEntity> {



    /**
     * Bind reads this to show or hide the checkbox, and each click reads it again, so it must be
     * set before binding.
     */
    var isEdit: Boolean = false
    init {
        addOnClickListener(R.id.rl_content)
    }

    override fun onBindView(context: Context?, data: HistoryEntity?) {
        // If either argument is null nothing is rebound, so the row keeps the previous item's
        // text, check state and listeners.
        if (context != null && data != null) {
            // The title view's pixel text size is truncated to an Int for the expression parser,
            // e.g. 42.7f becomes 42.
            itemView.findViewById<TextView>(R.id.tv_title).text = Expressions.parseExpressions(context, data.title, itemView.findViewById<TextView>(R.id.tv_title).textSize.toInt())
            itemView.findViewById<TextView>(R.id.tv_tag).text = data.tag
            itemView.findViewById<CompatRadioButton>(R.id.crb).visibility = if (isEdit) View.VISIBLE else View.GONE
            itemView.findViewById<CompatRadioButton>(R.id.crb).isChecked = data.isSelect

            itemView.findViewById<SwipeItemLayout>(R.id.rl_content).setOnClickListener {
               if (isEdit){
                   // The checkbox is set from the old flag before the flag flips, so both end up
                   // equal: isSelect false gives checked true, then isSelect true.
                   itemView.findViewById<CompatRadioButton>(R.id.crb).isChecked=!data.isSelect
                   data.isSelect = !data.isSelect
                   //带选择操作
                   onHistoryContentListener?.let {
                       // Called after the flip, so the listener sees the new selection state.
                       it.onSelectClick()
                   }
               }else{
                   onHistoryContentListener?.let {
                       // Outside edit mode a tap opens the entry and leaves the selection alone.
                       it.setItemClick(data)
                   }
               }



            }

            // The checkbox is GONE outside edit mode, so in practice this toggle runs only while
            // editing, with the same order as the row tap.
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

}
