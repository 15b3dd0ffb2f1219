/*
 * Binds one nested reply row in the reply detail list. onBindView fills in the user header, then
 * the review and praise state, then the text content, and looks up each view by id on every bind.
 * The init block sets up the long-press text menu once. Menu item 0 copies the text, and item 1
 * passes the row's item to the hosting context for reporting. The init block also registers the
 * tappable ids with BaseHolder. A highlighted item gets a colored background that a runnable
 * posted on the item view clears after 2000 ms, and removeHighlight can also clear it.
 */
package com.dorrorel.comp.live.comment.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.clip
import com.dorrorel.comp.live.R
import com.dorrorel.comp.live.comment.adapter.LiveCommentReplyDetailAdapter
import com.dorrorel.comp.live.comment.data.LiveCommentReplyDetailItem
import com.dorrorel.comp.live.comment.view.IArticleReplyReportListener
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.core.utils.Level
import com.dorrorel.core.utils.format
import com.dorrorel.core.utils.fresco.setImageUrl
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder
import com.dorrorel.lib.widgets.view.text.ExpressionsSelectableTextView
import com.dorrorel.lib.widgets.view.text.IUserClickListener
import com.dorrorel.lib.widgets.view.text.SelectableMenuClickListener

/**
 * 回复楼层-二级回复 holder
 *
 */
class LiveCommentReplyDetailChildHolder(adapter: LiveCommentReplyDetailAdapter, itemView: View)
    : BaseHolder(adapter, itemView), RecyclerHolderBinder<LiveCommentReplyDetailItem>, IUserClickListener {

    /**
     * Pending highlight-clearing runnable; it is set only by a highlighted bind and reset to null
     * by removeHighlight, which also uses it to tell whether a highlight is still showing.
     */
    private var mRemoveHighlightRunnable: Runnable? = null

    init {
        val contentView = itemView.findViewById<ExpressionsSelectableTextView>(R.id.article_etv_content)
        contentView.setSelectableMenuClickListener(object : SelectableMenuClickListener {
            override fun onMenuItemClicked(which: Int, item: String) {
                val context = itemView.context
                when (which) {
                    // Menu index 0 copies the text as the view currently shows it, read from
                    // contentView rather than from the bound item.
                    0 -> sGetApplicationContext().clip(sGetApplicationContext().getString(R.string.live_comment_text_content_clip_label), contentView.text.toString())
                    1 -> {
                        // -1 is RecyclerView.NO_POSITION, meaning the holder has no current
                        // adapter position, so nothing is reported.
                        if (adapterPosition == -1) return
                        val replyItem = adapter.getItem(adapterPosition) ?: return
                        // Reporting only happens when the item view's context implements
                        // IArticleReplyReportListener; otherwise the menu tap does nothing.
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
        addOnClickListener(R.id.article_etv_content)
    }

    override fun onBindView(context: Context, data: LiveCommentReplyDetailItem) {
        onBindUser(data)
        onBindAction(data)
        onBindContent(data)
        // The highlight is one-shot: isHighlight is cleared on the item itself, so a later rebind
        // of the same item, for example after scrolling back, does not flash again. If the item is
        // bound at time t, the background is set then and cleared at t+2000 ms.
        if (data.isHighlight) {
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.live_comment_color_item_highlight))
            mRemoveHighlightRunnable = Runnable { removeHighlight() }
            itemView.postDelayed(mRemoveHighlightRunnable, 2000)
            data.isHighlight = false
        }
    }

    private fun onBindUser(data: LiveCommentReplyDetailItem) {
        val avatarImageView = itemView.findViewById<SimpleDraweeView>(R.id.article_sdv_avatar)
        avatarImageView.setImageUrl(data.icon)

        val userNameView = itemView.findViewById<AppCompatTextView>(R.id.article_actv_user_name)
        userNameView.text = data.userName

        val timeView = itemView.findViewById<AppCompatTextView>(R.id.article_actv_time)
        timeView.text = data.time

        val vipImageView = itemView.findViewById<AppCompatImageView>(R.id.article_aciv_vip)
        // INVISIBLE rather than GONE keeps the badge's space, so the name and time do not shift
        // between rows with and without it.
        vipImageView.visibility = if (data.isAuthorized) View.VISIBLE else View.INVISIBLE
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun onBindAction(data: LiveCommentReplyDetailItem) {
        val checkStatusView = itemView.findViewById<AppCompatTextView>(R.id.article_actv_wating_for_check)
        // The pending-review label shows only for a non-local reply that has not passed review; a
        // local reply never shows it.
        checkStatusView.visibility = if (!data.isLocal && !data.isCheckOkay) View.VISIBLE else View.GONE

        val actionPraise = itemView.findViewById<ConstraintLayout>(R.id.article_cl_praise_count)
        // Praise controls appear only for a reviewed, non-local reply, the complement of part of
        // the condition above.
        if (data.isCheckOkay && !data.isLocal) {
            actionPraise.visibility = View.VISIBLE
            val useful = actionPraise.findViewById<AppCompatImageView>(R.id.article_aciv_praise)
            useful.isSelected = data.isPraised
            val usefulCount = actionPraise.findViewById<AppCompatTextView>(R.id.article_actv_praise_count)
            // A zero count shows an empty label instead of "0"; any other count is formatted with
            // Level.W.
            usefulCount.text = if (data.praiseCount == 0) "" else data.praiseCount.format(Level.W)
        } else {
            actionPraise.visibility = View.GONE
        }
    }

    private fun onBindContent(data: LiveCommentReplyDetailItem) {
        val contentView = itemView.findViewById<ExpressionsSelectableTextView>(R.id.article_etv_content)
        if (data.content.isNullOrEmpty()) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            // A non-zero parentUserId attaches the replied-to user to the text. clearUser is
            // needed in the other branch because a reused view may still hold the previous row's
            // user.
            if (data.parentUserId != 0L) {
                contentView.setUsers(-1, "", data.parentUserId, data.parentUserName)
            } else {
                contentView.clearUser()
            }
            contentView.setContent(data.content)
            // User taps inside the text arrive at onUserClick below.
            contentView.setUserClickListener(this)
        }

        // Selection mode and clickability follow the same reviewed-and-non-local rule as the
        // praise controls, and are set even when empty content has hidden the view.
        if (!data.isLocal && data.isCheckOkay) {
            contentView.setSelectModeEnable(true)
            contentView.isClickable = true
        } else {
            contentView.setSelectModeEnable(false)
            contentView.isClickable = false
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun removeHighlight() {
        // The null check makes repeated calls do nothing and ensures only a highlighted bind leads
        // to a reset.
        if (mRemoveHighlightRunnable != null) {
            // Cancelling the post matters when this runs before the 2000 ms delay ends; the
            // delayed run itself would find the field already null.
            itemView.removeCallbacks(mRemoveHighlightRunnable)
            // A transparent background lets the row fall back to what is drawn behind it.
            itemView.setBackgroundColor(Color.TRANSPARENT)
            mRemoveHighlightRunnable = null
        }
    }

    /**
     * Opens the personal page of a user tapped in the reply text, passing the id as a string.
     */
    override fun onUserClick(id: Long, name: String) {
        itemView.context.personalPage(id.toString(), name)
    }
}
