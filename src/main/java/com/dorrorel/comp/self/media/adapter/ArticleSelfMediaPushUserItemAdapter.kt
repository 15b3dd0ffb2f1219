/*
 * Shows the recommended users as a horizontal-style nested list inside the push-user row of
 * ArticleSelfMediaAdapter. The constructor copies the given users once, and each bind hands the
 * holder its user, position, the owning RecyclerView and the shared listener so clicks can be
 * reported with their context.
 */
package com.dorrorel.comp.self.media.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.self.media.holder.ArticleSelfMediaPushUserItemHolder
import com.dorrorel.data.entity.PushUserResp

class ArticleSelfMediaPushUserItemAdapter: RecyclerView.Adapter<ArticleSelfMediaPushUserItemHolder> {
    /**
     * Own copy of the users; later changes to the list given to the constructor are not seen here.
     */
    private var mItems: ArrayList<PushUserResp> = ArrayList()
    private var mListener: ArticleSelfMediaAdapter.OnArticleSelfMediaListener? = null
    private val mRecyclerView: RecyclerView

    constructor(
        recyclerView: RecyclerView,
        datas: List<PushUserResp>,
        listener: ArticleSelfMediaAdapter.OnArticleSelfMediaListener?
    ) {
        this.mListener = listener
        mRecyclerView = recyclerView
        mItems.clear()
        mItems.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ArticleSelfMediaPushUserItemHolder {
        return ArticleSelfMediaPushUserItemHolder(parent)
    }

    override fun onBindViewHolder(
        holder: ArticleSelfMediaPushUserItemHolder,
        position: Int
    ) {
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // With a single item, position 0 is also itemCount - 1, and the first branch wins, so it
        // gets only the right margin.
        when (position) {
            itemCount - 1 -> {
                params.rightMargin = 16.dp2px()
                params.leftMargin = 0
                holder.itemView.layoutParams = params
            }
            0 -> {
                params.leftMargin = 16.dp2px()
                params.rightMargin = 0
                holder.itemView.layoutParams = params
            }
            else -> {
                // Margins are reset for middle rows because recycled holders may still carry the
                // edge margins from an earlier position.
                params.rightMargin = 0
                params.leftMargin = 0
                holder.itemView.layoutParams = params
            }
        }
        holder.onBindView(
            holder.itemView.context,
            mRecyclerView,
            position,
            mItems[position],
            mListener
        )
    }

    override fun getItemCount(): Int {
        return mItems.size
    }
}
