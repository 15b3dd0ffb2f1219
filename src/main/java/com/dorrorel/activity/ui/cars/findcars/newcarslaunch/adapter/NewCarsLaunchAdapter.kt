/*
 * Shows new car launch entries in a load-more list using two kinds of holder: a regular item that
 * reports clicks to a listener, and a divider. onCreateDefViewHolder picks the holder from the
 * view type, and convert binds according to the holder's class. addMore appends a block of entries
 * and redraws the list.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLauncherInfo
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.holder.NewCarsLaunchDividerHolder
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.holder.NewCarsLaunchHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class NewCarsLaunchAdapter(data: MutableList<NewCarsLauncherInfo>?) : LoadMoreAdapter<NewCarsLauncherInfo, BaseViewHolder>(data) {
    private var mListener: OnItemClickListener<NewCarsLauncherInfo>? = null

    companion object {
        val ITEM_VIEW_TYPE_DIVIDER: Int = 0
        val ITEM_VIEW_TYPE_ITEM: Int = 1
    }

    /**
     * A holder of neither class is left unbound.
     */
    override fun convert(holder: BaseViewHolder, item: NewCarsLauncherInfo?) {
        if (holder is NewCarsLaunchHolder) {
            createHolder(holder, item)
        } else if (holder is NewCarsLaunchDividerHolder) {
            holder.onBind(item)
        }
    }

    fun createHolder(holder: NewCarsLaunchHolder?, item: NewCarsLauncherInfo?) {
        holder?.onBind(item)
        // mListener is read at click time, so a listener set after binding still receives clicks;
        // item is the one captured when the row was bound.
        holder?.itemView?.setOnClickListener {
            mListener?.onItemClick(item)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder? {
        // Only ITEM_VIEW_TYPE_ITEM gets the regular holder; any other value, DIVIDER included,
        // gets a divider holder.
        return if (viewType == ITEM_VIEW_TYPE_ITEM) {
            NewCarsLaunchHolder(parent!!.context, parent)
        } else {
            NewCarsLaunchDividerHolder(parent?.context, parent)
        }
    }


    interface OnItemClickListener<T> {
        fun onItemClick(data: NewCarsLauncherInfo?)
    }

    fun clearData() {
        // Clears without notifying, so the list redraws only at the next notify, such as the one
        // in addMore.
        mData.clear()
    }

    /**
     * Appends in a fixed order: unlisted entries, then the divider, then listed entries. Null or
     * empty parts are skipped and nothing is deduplicated, so passing the same lists twice shows
     * them twice.
     */
    fun addMore(unlisted: List<NewCarsLauncherInfo>?, listed: List<NewCarsLauncherInfo>?, divider: NewCarsLauncherInfo?) {
        if (unlisted != null && unlisted.isNotEmpty()) {
            mData.addAll(unlisted)
        }
        if (divider != null) {
            mData.add(divider)
        }
        if (listed != null && listed.isNotEmpty()) {
            mData.addAll(listed)
        }
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: OnItemClickListener<NewCarsLauncherInfo>) {
        this.mListener = listener
    }
}
