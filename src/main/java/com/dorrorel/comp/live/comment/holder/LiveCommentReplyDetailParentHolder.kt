/*
 * Binds the top-level reply shown above its nested replies. onBindView hides the sort label, then
 * fills in the user header, then the review and praise state, then the optional picture and text.
 * The init block installs the same copy-or-report text menu as the nested-reply row. It also
 * registers extra tappable ids with BaseHolder, including the comment icon, picture and sort
 * label. Unlike the nested row, it has no highlight, attaches no replied-to user to the text, and
 * does not change the text's selection mode or clickability on bind.
 */
package com.dorrorel.comp.live.comment.holder

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.clip
import com.dorrorel.comp.live.R
import com.dorrorel.comp.live.comment.adapter.LiveCommentReplyDetailAdapter
import com.dorrorel.comp.live.comment.data.LiveCommentReplyDetailItem
import com.dorrorel.comp.live.comment.view.IArticleReplyReportListener
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.core.utils.Level
import com.dorrorel.core.utils.format
import com.dorrorel.core.utils.fresco.setImageUrl
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder
import com.dorrorel.lib.widgets.view.text.ExpressionsSelectableTextView
import com.dorrorel.lib.widgets.view.text.SelectableMenuClickListener

/**
 * 回复楼层-一级回复 holder
 *
 */
class LiveCommentReplyDetailParentHolder(adapter: LiveCommentReplyDetailAdapter, itemView: View) : BaseHolder(adapter, itemView)
        , RecyclerHolderBinder<LiveCommentReplyDetailItem> {

    init {
        val contentView = itemView.findViewById<ExpressionsSelectableTextView>(R.id.article_etv_content)
        contentView.setSelectableMenuClickListener(object : SelectableMenuClickListener {
            override fun onMenuItemClicked(which: Int, item: String) {
                val context = itemView.context
                when (which) {
                    0 -> sGetApplicationContext().clip(sGetApplicationContext().getString(R.string.live_comment_text_content_clip_label), contentView.text.toString())
                    1 -> {
                        // -1 is RecyclerView.NO_POSITION; a holder without a current adapter
                        // position reports nothing.
                        if (adapterPosition == -1) return
                        val replyItem = adapter.getItem(adapterPosition) ?: return
                        // Only a context implementing IArticleReplyReportListener receives the
                        // report; otherwise the tap does nothing.
                        if (context is IArticleReplyReportListener) {
                            context.onReport(replyItem)
                        }
                    }
                }
            }
        })

        addOnClickListener(R.id.article_sdv_avatar)
        addOnClickListener(R.id.article_actv_user_name)
        addOnClickListener(R.id.article_cl_praise_count)
        addOnClickListener(R.id.article_aciv_comment)
        addOnClickListener(R.id.article_etv_content)
        addOnClickListener(R.id.article_sdv_image)
        addOnClickListener(R.id.article_actv_reply_sort)
    }

    override fun onBindView(context: Context, data: LiveCommentReplyDetailItem) {
        val sortView = itemView.findViewById<AppCompatTextView>(R.id.article_actv_reply_sort)
        // The sort label is hidden on every bind of this row, whatever the item holds.
        sortView.visibility = View.GONE
        onBindUser(data)
        onBindAction(data)
        onBindContent(data)
    }

    private fun onBindUser(data: LiveCommentReplyDetailItem) {
        val avatarImageView = itemView.findViewById<SimpleDraweeView>(R.id.article_sdv_avatar)
        avatarImageView.setImageUrl(data.icon)

        val userNameView = itemView.findViewById<AppCompatTextView>(R.id.article_actv_user_name)
        userNameView.text = data.userName

        val timeView = itemView.findViewById<AppCompatTextView>(R.id.article_actv_time)
        timeView.text = data.time

        val vipImageView = itemView.findViewById<AppCompatImageView>(R.id.article_aciv_vip)
        // INVISIBLE keeps the badge's space so the header layout stays the same across rows.
        vipImageView.visibility = if (data.isAuthorized) View.VISIBLE else View.INVISIBLE
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun onBindAction(data: LiveCommentReplyDetailItem) {
        val checkStatusView = itemView.findViewById<AppCompatTextView>(R.id.article_actv_wating_for_check)
        // The label appears only for a non-local reply still awaiting review.
        checkStatusView.visibility = if (!data.isLocal && !data.isCheckOkay) View.VISIBLE else View.GONE

        val actionPraise = itemView.findViewById<ConstraintLayout>(R.id.article_cl_action_praise)
        // The praise block shows only for a reviewed, non-local reply and is hidden otherwise.
        if (data.isCheckOkay && !data.isLocal) {
            actionPraise.visibility = View.VISIBLE
            val useful = actionPraise.findViewById<AppCompatImageView>(R.id.article_aciv_praise)
            useful.isSelected = data.isPraised
            val usefulCount = actionPraise.findViewById<AppCompatTextView>(R.id.article_actv_praise_count)
            // A zero count leaves the label empty; other counts are formatted with Level.W.
            usefulCount.text = if (data.praiseCount == 0) "" else data.praiseCount.format(Level.W)
        } else {
            actionPraise.visibility = View.GONE
        }
    }

    private fun onBindContent(data: LiveCommentReplyDetailItem) {
        val imageUrlView = itemView.findViewById<SimpleDraweeView>(R.id.article_sdv_image)
        // An empty imageUrl hides the picture; otherwise the picture is shown and loaded from that
        // URL.
        if (data.imageUrl.isEmpty()) {
            imageUrlView.visibility = View.GONE
        } else {
            imageUrlView.visibility = View.VISIBLE
            imageUrlView.setImageUrl(data.imageUrl)
        }

        val contentView = itemView.findViewById<ExpressionsSelectableTextView>(R.id.article_etv_content)
        // Null or empty content hides the text. Otherwise the content is set without any
        // replied-to user.
        if (data.content.isNullOrEmpty()) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            contentView.setContent(data.content)
        }
    }
}
