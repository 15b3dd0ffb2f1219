/*
 * Shows one sub-forum (icon, name, two labelled counts) in a recycler row and reports taps on the
 * row to the post-list click listener. Rows come from one layout inflated against the parent
 * without attaching it; bindView fills them and sets the click handler on each bind.
 */
package com.dorrorel.activity.ui.discovery.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.ui.discovery.adapter.PostListPagerAdapter
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R
import com.dorrorel.data.entity.SubForum

import io.reactivex.functions.Consumer

class SubForumSingleHolder(context: Context, parent : ViewGroup): RecyclerView.ViewHolder(
    LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_sub_forum_single, parent, false)
) {

    private val mSdv by bindView<SimpleDraweeView>(R.id.sdv)
    private val mTvTitle by bindView<TextView>(com.dorrorel.data.R.id.tv_title)
    private val mTvPostNum by bindView<TextView>(com.dorrorel.activity.R.id.tv_post_num)
    private val mTvReplyNum by bindView<TextView>(com.dorrorel.activity.R.id.tv_reply_num)

    /**
     * Any item that is not a SubForumItem is ignored, so the row keeps whatever it showed before.
     */
    fun bindView(item : Any?, itemClickListener: PostListAdapter.OnPostListItemClickListener?){

        if (item !is PostListPagerAdapter.SubForumItem){
            return
        }
        // Only the first sub-forum in the list is shown, and an empty list makes get(0) throw.
        var data: SubForum? = item.subForumList?.get(0)
        mSdv.setImageURI(data?.getForumIcon())
        mTvTitle.text = data?.getForumName()
        mTvPostNum.text = "帖子   " + data?.getForumNum()
        mTvReplyNum.text = "回复   " + data?.postNum

        val info = data
        // The row's id and name are captured at bind time, but adapterPosition is read when the
        // tap happens.
        AppUtil.clicks(itemView, Consumer<Any> {
            itemClickListener?.onOpenSubForum(info!!.forumId,adapterPosition,info.forumName)
        })
    }
}
