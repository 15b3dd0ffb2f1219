/*
 * Shows a SubForumItem as one sub-forum card. It reads only the first entry of subForumList and
 * fills the icon, name, post count and reply count from it. Taps go to the listener passed in with
 * the item, along with the forum id, the adapter position and the name.
 */
package com.dorrorel.activity.ui.articles.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.ui.articles.adapter.ArticlePostListPagerAdapter
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.basic.utils.bindView
import com.dorrorel.activity.R

import io.reactivex.functions.Consumer

class ArticleSubForumSingleHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_forum_single, parent, false)) {
    private val mSdv: SimpleDraweeView by bindView(com.dorrorel.comp.db.R.id.sdv)
    private val mTvTitle: TextView by bindView(com.dorrorel.data.R.id.tv_title)
    private val mTvPostNum: TextView by bindView(R.id.tv_post_num)
    private val mTvReplyNum: TextView by bindView(R.id.tv_reply_num)

    fun bindView(item: Any?, itemClickListener: PostListAdapter.OnPostListItemClickListener?) {
        if (item !is ArticlePostListPagerAdapter.SubForumItem) {
            return
        }
        // Only index 0 is shown and any further entries are ignored; a null list makes info null,
        // and the views then receive null values.
        val info = item.subForumList?.get(0)
        mSdv.setImageURI(info?.forumIcon)
        mTvTitle.text = info?.forumName
        // The post label is filled from forumNum, while the reply label below is filled from
        // postNum.
        mTvPostNum.text = "帖子   ${info?.forumNum}"
        mTvReplyNum.text = "回复   ${info?.postNum}"

        // The listener and info are captured from this bind; with a null listener a tap does
        // nothing, and adapterPosition is read at tap time.
        AppUtil.clicks(itemView, Consumer {
            itemClickListener?.onOpenSubForum(info!!.forumId, adapterPosition, info.forumName)
        })
    }
}
