/*
 * Binds one reply item into a RecyclerView row: avatar, name, time, ip and authentication icon,
 * then a pending-check label and praise block, then an optional image and text. The init block
 * wires the selectable text's menu, where item 0 copies the text to the clipboard and item 1
 * reports the row's item to the hosting context. It also registers child-view clicks through
 * BaseHolder's addOnClickListener. onBindView runs user, action and content binding in that order,
 * looking each view up by id on every bind. onBindAction is not private and touches only the check
 * label and praise block.
 */
package com.dorrorel.comp.articles.reply

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.clip
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.reply.data.ArticleReplyDetailItem
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.core.utils.Level
import com.dorrorel.core.utils.format
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.core.utils.fresco.setImageUrl
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder
import com.dorrorel.lib.widgets.view.text.ExpressionsSelectableTextView
import com.dorrorel.lib.widgets.view.text.SelectableMenuClickListener

internal class ArticleReplyDetailParentHolder(adapter: ArticleReplyDetailAdapter, itemView: View) :
        BaseHolder(adapter, itemView), RecyclerHolderBinder<ArticleReplyDetailItem> {

    init {
        val etvContent = itemView.findViewById<ExpressionsSelectableTextView>(R.id.article_etv_content)
        etvContent.setSelectableMenuClickListener(object : SelectableMenuClickListener {
            override fun onMenuItemClicked(which: Int, item: String) {
                // The context is read when a menu item is chosen, not when the holder is created.
                val baseActivity = itemView.context
                when (which) {
                    // copy the content to the clipboard
                    0 -> {
                        // Both the clip label and the application context come from
                        // sGetApplicationContext(), not from the row's own context.
                        clip(sGetApplicationContext(), sGetApplicationContext().getString(R.string.article_text_content_clip_label), etvContent.text.toString())
                    }
                    // report the reply through the hosting context
                    1 -> {
                        // adapterPosition is -1 (RecyclerView.NO_POSITION) once the holder no
                        // longer maps to an adapter position, so the item lookup is skipped.
                        if (this@ArticleReplyDetailParentHolder.adapterPosition == -1) return
                        val itemPosition = adapter.getItem(this@ArticleReplyDetailParentHolder.adapterPosition)
                        // Nothing happens if the item lookup returns null or the context does not
                        // implement IArticleReplyReportListener.
                        if (null != itemPosition && baseActivity is IArticleReplyReportListener) {
                            baseActivity.onReport(itemPosition)
                        }
                    }
                }
            }
        })
        // The content text view is among the registered ids, so a tap on it is routed like the
        // other child views.
        addOnClickListener(R.id.article_sdv_avatar)
        addOnClickListener(R.id.article_actv_user_name)
        addOnClickListener(R.id.article_cl_praise_count)
        addOnClickListener(R.id.article_aciv_comment)
        addOnClickListener(R.id.article_etv_content)
        addOnClickListener(R.id.article_sdv_image)
        addOnClickListener(R.id.article_actv_reply_sort)
    }

    override fun onBindView(context: Context, data: ArticleReplyDetailItem) {
        onBindUser(data)
        onBindAction(data)
        onBindContent(data)
    }

    private fun onBindUser(data: ArticleReplyDetailItem) {
        // The icon is loaded through the Fresco setImageUrl extension.
        itemView.findViewById<SimpleDraweeView>(R.id.article_sdv_avatar).setImageUrl(data.icon)
        itemView.findViewById<AppCompatTextView>(R.id.article_actv_user_name).text = data.userName
        itemView.findViewById<AppCompatTextView>(R.id.article_actv_time).text = data.time
        itemView.findViewById<AppCompatTextView>(R.id.article_actv_ip).text = data.ip
        itemView.findViewById<AppCompatImageView>(R.id.article_aciv_vip)
                .setAuthenticationIcon(itemView.context, data.mediaType, data.isAuthorized, false)
    }

    fun onBindAction(data: ArticleReplyDetailItem) {
        // Example: isLocal=false and isCheckOkay=false shows the label and hides praise. A local
        // item shows neither the label nor the praise block.
        itemView.findViewById<AppCompatTextView>(R.id.article_actv_wating_for_check).visibility = if (!data.isLocal && !data.isCheckOkay) View.VISIBLE else View.GONE
        with(itemView.findViewById<ConstraintLayout>(R.id.article_cl_action_praise)) {
            if (data.isCheckOkay && !data.isLocal) {
                visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.article_aciv_praise).isSelected = data.isPraised
                // A count of 0 shows empty text rather than "0". Any other count is formatted with
                // Level.W.
                findViewById<AppCompatTextView>(R.id.article_actv_praise_count).text = if (data.praiseCount == 0) "" else data.praiseCount.format(Level.W)
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun onBindContent(data: ArticleReplyDetailItem) {
        with(itemView.findViewById<SimpleDraweeView>(R.id.article_sdv_image)) {
            // Every branch sets visibility explicitly because recycled holders may still carry the
            // state of a previously bound item.
            if (data.imageUrl.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setImageUrl(data.imageUrl)
            }
        }
        with(itemView.findViewById<ExpressionsSelectableTextView>(R.id.article_etv_content)) {
            // An empty content string hides the text view, and setContent is not called.
            if (data.content.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setContent(data.content)
            }
        }
    }
}
