/*
 * Binds one sub-forum cell from a SubForum, showing its icon, its name and its post count. Taps
 * are reported to a stored listener through onOpenSubForum, with the forum id, the holder's
 * adapter position and the forum name. The listener has to be set through setListener before a tap
 * for that tap to reach anyone.
 */
package com.dorrorel.activity.ui.articles.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.basic.utils.bindView
import com.dorrorel.activity.R
import com.dorrorel.data.entity.SubForum

import io.reactivex.functions.Consumer

class ArticleSubForumMultiItemHolder(context: Context?, parent: ViewGroup?) : RecyclerView.ViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_sub_forum_multi, parent, false)) {
    private val mSdv: SimpleDraweeView by bindView(com.dorrorel.comp.db.R.id.sdv)
    private val mTvTitle: TextView by bindView(com.dorrorel.data.R.id.tv_title)
    private val mTvPostNum: TextView by bindView(R.id.tv_post_num)

    /**
     * Stored as Any? and cast back only when a tap happens; if the value is null or is not an
     * OnPostListItemClickListener, the tap is ignored.
     */
    var mListener: Any? = null

    fun setListener(mListener: PostListAdapter.OnPostListItemClickListener?) {
        this.mListener = mListener
    }

    fun bindView(item: SubForum?) {
        mSdv.setImageURI(item?.forumIcon)
        mTvTitle.text = item?.forumName
        mTvPostNum.text = "帖子   ${item?.forumNum}"
        // The handler captures this bind's item, but adapterPosition is read when the tap happens
        // rather than at bind time.
        AppUtil.clicks(itemView, Consumer {
            (mListener as? PostListAdapter.OnPostListItemClickListener)?.onOpenSubForum(item!!.forumId, adapterPosition, item.forumName)
        })
    }
}
