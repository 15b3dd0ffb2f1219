/*
 * Holder for one sub-forum card inside the horizontal list. It shows the icon, name and post
 * count. On tap it calls onOpenSubForum with the forum id, the card's adapter position and the
 * name. The listener is stored untyped and cast back when tapped, so a listener that is not an
 * OnPostListItemClickListener makes taps do nothing.
 */
package com.dorrorel.activity.ui.discovery.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R
import com.dorrorel.data.entity.SubForum

import io.reactivex.functions.Consumer

class SubForumMultiItemHolder(context: Context?, parent: ViewGroup?) : RecyclerView.ViewHolder(LayoutInflater.from(parent?.context).inflate(com.dorrorel.activity.R.layout.item_sub_forum_multi, parent, false)) {
    /**
     * This is typed Any? and public. Only the safe cast in the click handler gives it meaning.
     */
    var mListener: Any? = null
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvTitle: TextView by bindView(com.dorrorel.data.R.id.tv_title)
    private val mTvPostNum: TextView by bindView(com.dorrorel.activity.R.id.tv_post_num)

    fun setListener(listener: PostListAdapter.OnPostListItemClickListener?) {
        mListener = listener
    }

    fun bindView(item: SubForum?) {
        mSdv.setImageURI(item?.forumIcon)
        mTvTitle.text = item?.forumName
        mTvPostNum.text = "帖子   " + item?.forumNum
        // adapterPosition is read when the card is tapped, not at bind time, so it gives the
        // card's position at the moment of the click.
        AppUtil.clicks(itemView, Consumer<Any> {
            val listener = mListener as? PostListAdapter.OnPostListItemClickListener
            if (listener != null) {
                val subForum = item!!
                listener.onOpenSubForum(subForum.forumId, adapterPosition, subForum.forumName)
            }
        })
    }
}
