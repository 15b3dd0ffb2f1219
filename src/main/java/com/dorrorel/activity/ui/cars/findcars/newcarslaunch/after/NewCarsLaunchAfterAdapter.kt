/*
 * Shows launch-list beans in a load-more list where every row is a NewCarsLaunchLineHolder, and
 * passes that holder's clicks to one registered listener. Callers empty the backing list with
 * clearData and append batches through addMore, which refreshes the whole list.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch.after

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class NewCarsLaunchAfterAdapter(data: List<NewCarsLaunchAfterBean.ContentBean>?) : LoadMoreAdapter<NewCarsLaunchAfterBean.ContentBean, BaseViewHolder>(data) {
    override fun convert(holder: BaseViewHolder?, item: NewCarsLaunchAfterBean.ContentBean?) {
        if (holder is NewCarsLaunchLineHolder) {
            holder.onBind(item, mListener)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return NewCarsLaunchLineHolder(parent?.context, parent)
    }

    fun clearData() {
        mData.clear()
    }

    fun addMore(unlisted: List<NewCarsLaunchAfterBean.ContentBean>) {
        if (!unlisted.isNullOrEmpty())
            mData.addAll(unlisted)
        // Notifies even when the batch is empty, so a preceding clearData, which does not notify,
        // still shows on screen.
        notifyDataSetChanged()
    }

    private lateinit var mListener: OnItemClickListener<NewCarsLaunchAfterBean.ContentBean>

    fun setOnItemClick(listener: OnItemClickListener<NewCarsLaunchAfterBean.ContentBean>) {
        mListener = listener
    }

    interface OnItemClickListener<T> {
        fun onItemClick(data: NewCarsLaunchAfterBean.ContentBean?)
    }
}
