/*
 * Binds one forum history row. It fills in the forum name and the formatted post and reply counts,
 * shows the selection button only in edit mode, and wires the clicks. In edit mode, a tap on the
 * row or on the button flips the entry's isSelect flag and the button, then calls the listener's
 * onSelectClick. Outside edit mode, a row tap reports the entry through setItemClick. Click
 * listeners are replaced on every bind, so they refer to the entry of the latest bind.
 */
package com.dorrorel.activity.ui.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.interactor.HistoryContentListener
import com.dorrorel.data.entity.HistoryEntity
import com.dorrorel.lib.widgets.view.CompatRadioButton
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder
import com.dorrorel.lib.widgets.view.recyclerview.view.SwipeItemLayout

class HistoryForumHolder(adapter: HistoryForumAdapter, parent: ViewGroup?) : BaseHolder(
        adapter, LayoutInflater.from(parent?.context).inflate(R.layout.item_history_forums, parent, false)) {
    var isEdit = false

    init {
        addOnClickListener(R.id.rl_content_swipe)
        addOnClickListener(R.id.crb)
    }

    fun onBindView(context: Context?, data: HistoryEntity?, onHistoryContentListener: HistoryContentListener?) {
        // A null entry changes nothing, so the row keeps whatever it showed from its previous
        // bind.
        data?.let { entity ->
            itemView.findViewById<TextView>(R.id.tv_forum_name).text = entity.title

            // A null context leaves the text null. Otherwise the count fills the string's
            // placeholder, so a postCount of 12 puts 12 into the text.
            itemView.findViewById<TextView>(R.id.tv_post_count).text =context?.getString(R.string.text_secondary_post)?.format(entity.postCount)

            itemView.findViewById<TextView>(R.id.tv_reply_count).text = context?.getString(R.string.text_forum_info_reply_count_pre)?.format(entity.replyCount)

           itemView.findViewById<CompatRadioButton>(R.id.crb).visibility = if (isEdit) View.VISIBLE else View.GONE

           // The checked state comes from the entity because rows are reused and the entity, not
           // the view, holds the selection.
           itemView.findViewById<CompatRadioButton>(R.id.crb).isChecked = entity.isSelect

            itemView.findViewById<SwipeItemLayout>(R.id.rl_content_swipe).setOnClickListener {
                if (isEdit) {
                    // The button is set from the old value before the flag flips, so both end up
                    // equal: an isSelect of false becomes a checked button and a flag of true.
                    itemView.findViewById<CompatRadioButton>(R.id.crb).isChecked = !entity.isSelect
                    entity.isSelect = !entity.isSelect
                    onHistoryContentListener?.onSelectClick()
                } else {
                    onHistoryContentListener?.setItemClick(entity)
                }
            }

            // Tapping the button toggles the selection without checking isEdit, although the
            // button is visible only in edit mode.
            itemView.findViewById<CompatRadioButton>(R.id.crb).setOnClickListener {
                itemView.findViewById<CompatRadioButton>(R.id.crb).isChecked = !entity.isSelect
                entity.isSelect = !entity.isSelect
                onHistoryContentListener?.onSelectClick()
            }
        }
    }
}
