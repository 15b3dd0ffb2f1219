/*
 * Binds one live comment row in a RecyclerView and routes the row's actions outward. It shows the
 * author, text, praise state, optional image and up to two inline child replies. The content
 * text's selection menu copies the text or reports the row's item. Reply-list callbacks return
 * here because onBindChildReply registers this holder as the ReplyListLayout listener and as each
 * reply item's listener. Report actions reach the outside only through the settable listener, so
 * nothing happens while it is null.
 */
package com.dorrorel.comp.live.comment.holder

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.clip
import com.dorrorel.comp.live.R
import com.dorrorel.comp.live.comment.ILiveCommentReportListener
import com.dorrorel.comp.live.comment.adapter.LiveCommentAdapter
import com.dorrorel.comp.live.comment.data.CommentReplyEntity
import com.dorrorel.comp.live.comment.data.LiveCommentChildReplyEntity
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.toCommentReplyDetail
import com.dorrorel.comp.views.list.IReplyListListener
import com.dorrorel.comp.views.list.ReplyListItemBuilder
import com.dorrorel.comp.views.list.ReplyListLayout
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.Level
import com.dorrorel.core.utils.format
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder
import com.dorrorel.lib.widgets.view.text.ExpressionsSelectableTextView
import com.dorrorel.lib.widgets.view.text.IUserClickListener
import com.dorrorel.lib.widgets.view.text.SelectableMenuClickListener

class LiveCommentHolder(adapter: LiveCommentAdapter, itemView: View)
    : BaseHolder(adapter, itemView), IUserClickListener, IReplyListListener {
    /**
     * While null, both the content menu's report item and child reports are silently dropped.
     */
    var listener: ILiveCommentReportListener? = null

    init {
        val etvContent = itemView.findViewById<ExpressionsSelectableTextView>(R.id.article_etv_content)
        etvContent.setSelectableMenuClickListener(object : SelectableMenuClickListener {
            override fun onMenuItemClicked(which: Int, item: String) {
                val context = itemView.context
                // which is the selected menu index: 0 copies the content text, 1 reports the row's
                // comment.
                when (which) {
                    0 -> {
                        sGetApplicationContext().clip(
                            sGetApplicationContext().getString(R.string.live_comment_text_content_clip_label),
                            etvContent.text.toString())
                    }
                    1 -> {
                        // A holder that is detached or awaiting rebind has NO_POSITION, so the
                        // adapter lookup is skipped.
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            adapter.getItem(adapterPosition)?.let {
                                listener?.onReport(it)
                            }
                        }
                    }
                }
            }
        })
        // Clicks on these five views are registered through BaseHolder rather than handled in this
        // class.
        addOnClickListener(R.id.article_sdv_avatar)
        addOnClickListener(R.id.article_actv_user_name)
        addOnClickListener(R.id.article_cl_action_praise)
        addOnClickListener(R.id.article_etv_content)
        addOnClickListener(R.id.article_aciv_comment)
    }

    fun onBindView(context: Context?, data: CommentReplyEntity?) {
        data?.run {
            apply {
                // The order of the tests matters: isLocal wins, so a local item hides both the
                // check area and the praise/reply row even if isCheckOkay is true. A non-local
                // approved item shows praise/reply, and any other item shows only the check area.
                if (isLocal) {
                    itemView.findViewById<ConstraintLayout>(R.id.article_cl_action_check).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.ll_praise_reply).visibility = View.GONE
                } else if (isCheckOkay) {
                    itemView.findViewById<ConstraintLayout>(R.id.article_cl_action_check).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.ll_praise_reply).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<ConstraintLayout>(R.id.article_cl_action_check).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.ll_praise_reply).visibility = View.GONE
                }

                itemView.findViewById<SimpleDraweeView>(R.id.article_sdv_avatar).setImageURI(icon)
                itemView.findViewById<AppCompatImageView>(R.id.article_aciv_vip).run {
                    visibility = if (is_vip) View.VISIBLE else View.GONE
                }
                itemView.findViewById<AppCompatTextView>(R.id.article_actv_user_name).run {
                    text = userName
                }
                itemView.findViewById<AppCompatTextView>(R.id.article_actv_time).run {
                    text = time
                }
                itemView.findViewById<ExpressionsSelectableTextView>(R.id.article_etv_content).setContent(content)
                itemView.findViewById<AppCompatTextView>(R.id.article_actv_praise_count).run {
                    // A zero count shows empty text instead of "0"; other counts are formatted
                    // with Level.W.
                    text = if (praiseCount == 0) "" else praiseCount.format(Level.W)
                }
                itemView.findViewById<AppCompatImageView>(R.id.article_aciv_praise).run {
                    isSelected = isSupport
                }
                itemView.findViewById<SimpleDraweeView>(R.id.article_sdv_image).run {
                    // Visibility is set on both branches so a recycled row never keeps the
                    // previous item's image when the new URL is null or empty.
                    if (imageUrl.isNullOrEmpty()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        setImageURI(imageUrl)
                    }
                }

                // The list is reset to hidden before onBindChildReply decides whether to show it
                // for this item.
                itemView.findViewById<ReplyListLayout>(R.id.article_rll).visibility = View.GONE
                onBindChildReply(this)
            }
        }
    }

    private fun onBindChildReply(data: CommentReplyEntity) {
        val replyListLayout = itemView.findViewById<ReplyListLayout>(R.id.article_rll)
        val items = data.childItems
        val childNum = data.childNum
        // childNum drives visibility and is passed as the total, while the shown rows come from
        // childItems. For example, childNum 5 with three items shows two rows and passes 5.
        if (childNum > 0) {
            // Only the first two child replies are shown inline
            replyListLayout.setItems(items.take(2).map { item ->
                ReplyListItemBuilder()
                    .userId1(item.childUserId)
                    .userName1(item.childUserName)
                    .content(item.childContent)
                    .isSelectEnable(!item.isLocal && item.isCheckOkay)
                    .listener(this@LiveCommentHolder).run {
                        // The entity is stored as the tag so onReplyClicked and onReport can cast
                        // it back.
                        tag(item)
                        // A parent user id of 0 builds a one-user row; otherwise the replied-to
                        // user is added as the second name.
                        if (item.childParentUserId == 0L) {
                            build()
                        } else {
                            userId2(item.childParentUserId)
                                .userName2(item.childParentUserName)
                                .build()
                        }
                    }
            }, childNum)
            replyListLayout.visibility = View.VISIBLE
        } else {
            replyListLayout.visibility = View.GONE
        }
        // Set on every bind, whether or not the list is shown.
        replyListLayout.setListener(this)
    }

    override fun onUserClick(uid: Long, userName: String) {
        itemView.context.personalPage(uid.toString(), userName)
    }

    override fun onReplyClicked(index: Int, tag: Any?) {
        // A null tag or one of another type is ignored by the safe cast.
        val reply = tag as? LiveCommentChildReplyEntity
        if (reply != null && !reply.isLocal && reply.isCheckOkay) {
            itemView.context.toCommentReplyDetail(reply.articleId, reply.parentId, reply.childId)
        }
    }

    /**
     * Opens the detail for the whole comment, passing no child id, unlike onReplyClicked.
     */
    override fun onMoreReplyClicked() {
        if (adapterPosition != RecyclerView.NO_POSITION) {
            val data = adapter.getItem(adapterPosition) as? CommentReplyEntity
            data?.run {
                itemView.context.toCommentReplyDetail(articleId, commentId)
            }
        }
    }

    /**
     * Null content copies nothing; this uses a different clip label from the content menu's copy.
     */
    override fun onClip(view: View, content: String?) {
        content?.run {
            sGetApplicationContext().clip(
                sGetApplicationContext().getString(R.string.live_comment_text_clip), this)
        }
    }

    /**
     * Child replies are reported through onChildReport, separate from the top-level report sent
     * from the content menu.
     */
    override fun onReport(view: View, tag: Any?) {
        (tag as? LiveCommentChildReplyEntity)?.run {
            listener?.onChildReport(this)
        }
    }
}
