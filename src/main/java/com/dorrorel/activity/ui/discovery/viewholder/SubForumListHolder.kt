/*
 * Holder for one sub-forum row, bound through the RecyclerHolderBinder contract. It loads the
 * forum icon into a Fresco view and fills the title and two count labels. The views are looked up
 * lazily through bindView delegates, using ids from several R classes.
 */
package com.dorrorel.activity.ui.discovery.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.entity.SubForum

class SubForumListHolder(context: Context?, parent: ViewGroup?) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_sub_forum_list, parent, false)), RecyclerHolderBinder<SubForum> {

    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvTitle: TextView by bindView(com.dorrorel.data.R.id.tv_title)
    private val mTvPostNum: TextView by bindView(com.dorrorel.activity.R.id.tv_post_num)
    private val mTvReplyNum: TextView by bindView(com.dorrorel.activity.R.id.tv_reply_num)


    /**
     * A null item sets a null image URI and title. The count labels then read their prefix
     * followed by the text "null", because Kotlin string concatenation turns a null value into
     * "null".
     */
    override fun onBindView(context: Context?, item: SubForum?) {
        mSdv.setImageURI(item?.forumIcon)
        mTvTitle.text = item?.forumName
        // The first count label shows forumNum and the second shows postNum, each after a fixed
        // prefix.
        mTvPostNum.text = "帖子   " + item?.forumNum
        mTvReplyNum.text = "回复   " + item?.postNum
    }
}
