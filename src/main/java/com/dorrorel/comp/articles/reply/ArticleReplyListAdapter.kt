/*
 * Adapter for a list of top-level article replies that uses one row type, 1, and builds an
 * ArticleReplyListItemHolder for it. The child-reply listener and content type are copied into
 * each holder only when that holder is created. So setChildListener and setCType must run before
 * rows are inflated, or the existing holders keep the old values. convert binds only when the
 * holder is that type and the item is non-null.
 */
package com.dorrorel.comp.articles.reply

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ArticleReplyListAdapter(data: MutableList<ArticleReplyItem>?) :
    LoadMoreAdapter<ArticleReplyItem, BaseViewHolder>(data) {

    /**
     * Content type passed to new holders, which forward it to reply-detail navigation.
     */
    var mCtype: @CType Int = 0

    init {
        // Type 1 must match the branch in onCreateDefViewHolder that builds the custom holder.
        addItemType(1, R.layout.article_fragment_article_reply_list_item)
    }

    var mListener: IArticleChildReplyListListener? = null
    fun setChildListener(listener: IArticleChildReplyListListener) {
        mListener = listener
    }

    fun setCType(@CType ctype: Int) {
        mCtype = ctype
    }

    override fun convert(helper: BaseViewHolder?, item: ArticleReplyItem?) {
        if (helper is ArticleReplyListItemHolder && item != null) {
            helper.onBindView(helper.itemView.context, item)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.article_fragment_article_reply_list_item, parent, false)
                // The listener is only set when one exists, so a holder made before
                // setChildListener keeps a null listener.
                ArticleReplyListItemHolder(this, view).apply {
                    this@ArticleReplyListAdapter.mListener?.let { setChildListener(it) }
                    setCType(this@ArticleReplyListAdapter.mCtype)
                }
            }
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }
}
