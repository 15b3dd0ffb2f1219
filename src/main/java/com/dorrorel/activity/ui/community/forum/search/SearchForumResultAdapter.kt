/*
 * Shows forum search results as rows bound by SearchForumResultHolder and reports taps through an
 * optional ItemClickListener. The adapter keeps its own list: setData replaces the contents and
 * clearData empties them. Both then refresh every row.
 */
package com.dorrorel.activity.ui.community.forum.search

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.data.entity.SearchCommunityOtherForums

class SearchForumResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mList = ArrayList<SearchCommunityOtherForums>()
    private var mClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchForumResultHolder(parent)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mList[position]
        // The adapter creates only SearchForumResultHolder, so this cast holds for every position.
        val resultHolder = holder as SearchForumResultHolder
        resultHolder.onBindView(data)
        // The listener is read at tap time, so one set after binding still gets taps; with no
        // listener, taps are ignored.
        resultHolder.itemView.setOnClickListener { if (mClickListener != null) mClickListener!!.onItemClick(data.fid, data.getForumName())}
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter.
     */
    fun setData(list: List<SearchCommunityOtherForums>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun clearData() {
        mList.clear()
        notifyDataSetChanged()
    }

    interface ItemClickListener {
        fun onItemClick(fid: Long, forumName: String)
    }

    fun setClickListener(listener: ItemClickListener) {
        this.mClickListener = listener
    }
}
