/*
 * Lists activities to choose from, showing each activity's title and its signed-up count. Rows
 * come from ItemHolder, built in onCreateDefViewHolder and filled in convert. addMore appends a
 * further page to the existing data.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.bean.ActivityBean
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class NewPublishChooseActivityAdapter(data: List<ActivityBean>?) : LoadMoreAdapter<ActivityBean, BaseViewHolder>(data) {

    override fun convert(helper: BaseViewHolder?, item: ActivityBean?) {
        // Only holders built by onCreateDefViewHolder are filled; holders of any other type are
        // left as they are.
        if (helper is ItemHolder) {
            helper.setData(item)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return ItemHolder(parent)
    }

    fun addMore(activityList: List<ActivityBean>?) {
        activityList?.apply {
            // A null page leaves the data unchanged, but the list is still redrawn.
            mData.addAll(this)
        }
        notifyDataSetChanged()
    }

    /**
     * Inflates with the application context when no parent is given.
     */
    class ItemHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context ?: sGetApplicationContext()).inflate(R.layout.layout_item_select_activity, parent, false)) {
        fun setData(data: ActivityBean?) {
            // A null item leaves the row's previous text in place.
            data ?: return
            itemView.findViewById<TextView>(R.id.name).text = data.title
            itemView.findViewById<TextView>(R.id.num).text = data.signed_num.toString() + "参与"
        }
    }
}
