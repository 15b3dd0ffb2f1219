/*
 * Supplies TopicEntity items to a RecyclerView through TopicItemHolder. setData replaces the whole
 * list and redraws it. onBindViewHolder first sets the item's margins from its position and then
 * hands the item and the stored listener to the holder.
 */
package com.dorrorel.holder.postholder.topic

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.TopicEntity
import com.dorrorel.holder.listener.BaseFeedListener

class TopicItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned copy of the items: setData copies the caller's elements into it, so later changes to
     * the caller's list have no effect until setData is called again.
     */
    private val mDatas = arrayListOf<TopicEntity>()

    /**
     * Read only inside onBindViewHolder, so a new listener reaches rows only when they are next
     * bound.
     */
    private var mListener: BaseFeedListener<BaseFeedEntity>? = null

    fun setData(datas: List<TopicEntity>) {
        mDatas.clear()
        mDatas.addAll(datas)
        notifyDataSetChanged()
    }

    fun setListener(listener: BaseFeedListener<BaseFeedEntity>?) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TopicItemHolder(parent)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The last item gets a 16dp right margin and no left margin, the first gets a 16dp left
        // margin, and middle items get none; with a single item, position 0 is also the last, so
        // it takes the last-item branch.
        holder.itemView.layoutParams.let {
            val params = it as RecyclerView.LayoutParams
            if (position == itemCount - 1) {
                params.rightMargin = dp2px(16)
                params.leftMargin = 0
                holder.itemView.layoutParams = params
            } else {
                if (position == 0) {
                    params.leftMargin = dp2px(16)
                    holder.itemView.layoutParams = params
                } else {
                    params.rightMargin = 0
                    params.leftMargin = 0
                    holder.itemView.layoutParams = params
                }
            }
        }

        (holder as TopicItemHolder).onBindData(mDatas[position], mListener)
    }

}
