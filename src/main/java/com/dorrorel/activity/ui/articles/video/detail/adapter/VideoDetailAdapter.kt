/*
 * Lists a video's replies in a load-more list, drawing each ArticleReplyItem with a
 * ReplyListItemHolder. Listeners reach a holder once, when it is created, while the video id and
 * type values are pushed into it on every bind. New top-level replies are inserted near the top,
 * and child replies redraw their parent row.
 */
package com.dorrorel.activity.ui.articles.video.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.video.detail.holder.ReplyListItemHolder
import com.dorrorel.comp.articles.detail.IArticleReportListener
import com.dorrorel.comp.articles.reply.IArticleChildReplyListListener
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem
import com.dorrorel.data.entity.VideoRecommend
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class VideoDetailAdapter(data: List<ArticleReplyItem>?) : LoadMoreAdapter<ArticleReplyItem, BaseViewHolder>(data) {

    /**
     * Video id copied into each holder during convert; it stays 0 until setVid is called.
     */
    private var mVid: Long = 0
    private var mCtype: Int = 0
    var videoType: Int = 4

    var mReportListener: IArticleReportListener? = null
        set(mReportListener) {
            field = mReportListener
        }

    var mChildReplyListener: IArticleChildReplyListListener? = null
        set(mChildReplyListener) {
            field = mChildReplyListener
        }

    fun setChildReplyListener(listener: IArticleChildReplyListListener) {
        mChildReplyListener = listener
    }

    fun setReportListener(listener: IArticleReportListener) {
        mReportListener = listener
    }

    fun setCType(ctype: Int) {
        this.mCtype = ctype
    }

    fun setVid(vid: Long) {
        this.mVid = vid
    }

    /**
     * Inserts the new reply at data index 1, so it appears right after the first item rather than
     * at the end.
     */
    fun onReply(item: ArticleReplyItem) {
        addData(1, item)
    }

    fun onChildReply(item: ArticleReplyItem) {
        // indexOf relies on the item's equality, so the item must match one already in the list;
        // when none matches, nothing is refreshed.
        val index = mData.indexOf(item)
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: ArticleReplyItem?) {
        if (helper is ReplyListItemHolder && item != null) {
            helper.onBindView(helper.itemView.context, item)
            helper.setVid(mVid)
            helper.setCType(mCtype)
            helper.setVideoType(videoType)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = ReplyListItemHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_video_detail_reply_list, parent, false))
        // Listeners are read only here, so a listener set after a holder exists does not reach
        // that holder.
        viewHolder.setChildListener(mChildReplyListener)
        viewHolder.setReportListener(mReportListener)
        return viewHolder
    }

    interface ClickListener {
        /**
         * 点击视频Item
         */
        fun onVideoItemClick(data: VideoRecommend)
    }
}
