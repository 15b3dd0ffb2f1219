/*
 * Binds one top-level reply row in a self-media reply list: author details, review and praise
 * state, text and image content, and up to two nested child replies shown in a
 * ReplyListSecondLayout. onBindView fills the row in a fixed order: user, then actions, then
 * content, then children. Listeners on the content menu are set once in init. Child-row callbacks
 * come back through IReplyListSecondListener. They are routed to navigation, the clipboard, the
 * hosting context when it implements ISelfMediaReportListener, or mListener. Child praise and
 * reply events are dropped until mListener is set.
 */
package com.dorrorel.comp.self.media.detail

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.calradex.lib.tracker.Tracker
import com.dorrorel.basic.ext.clip
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toSelfMediaReplyDetail
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.detail.data.SelfMediaChildReplyItem
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItem
import com.dorrorel.comp.views.reply.list.IReplyListSecondListener
import com.dorrorel.comp.views.reply.list.ReplyListItemSecondBuilder
import com.dorrorel.comp.views.reply.list.ReplyListSecondItem
import com.dorrorel.comp.views.reply.list.ReplyListSecondLayout
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.core.utils.Level
import com.dorrorel.core.utils.format
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.core.utils.fresco.setImageUrl
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder
import com.dorrorel.lib.widgets.view.text.ExpressionsSelectableTextView
import com.dorrorel.lib.widgets.view.text.IUserClickListener
import com.dorrorel.lib.widgets.view.text.SelectableMenuClickListener

class SelfMediaReplyListItemHolder(
    adapter: SelfMediaReplyListAdapter,
    itemView: View
) : BaseHolder(adapter, itemView), RecyclerHolderBinder<SelfMediaReplyItem>, IUserClickListener, IReplyListSecondListener {

    /**
     * While this is null, onChildPraised and onChildReply do nothing; it can be assigned directly
     * or through setChildListener.
     */
    var mListener: ISelfMediaChildReplyListListener? = null

    init {
        // Registered once per holder rather than per bind, so the report branch looks up the row's
        // item by adapterPosition at click time and a recycled holder reports its current item.
        itemView.findViewById<ExpressionsSelectableTextView>(R.id.self_media_etv_content).also { etv ->
            etv.setSelectableMenuClickListener(object : SelectableMenuClickListener {
                // 0: copy the content, 1: report the reply
                override fun onMenuItemClicked(which: Int, item: String) {
                    val context = itemView.context
                    when (which) {
                        0 -> {
                            // Copies the text currently displayed by the view, not the bound
                            // model's content, under a label string from resources.
                            sGetApplicationContext().clip(
                                sGetApplicationContext().getString(R.string.self_media_text_content_clip_label),
                                etv.text.toString()
                            )
                        }
                        1 -> {
                            // NO_POSITION means the holder is not bound to a live adapter position
                            // (for example while it is being removed), so the report is skipped.
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                val item = adapter.getItem(adapterPosition)
                                // The report reaches the screen only when the hosting context
                                // implements ISelfMediaReportListener; otherwise the tap is
                                // silently ignored.
                                if (item != null && context is ISelfMediaReportListener) {
                                    context.onReport(item)
                                }
                            }
                        }
                    }
                }
            })
        }
        // These view ids are handed to BaseHolder's addOnClickListener; what a click on them does
        // is decided there, not in this class.
        addOnClickListener(R.id.self_media_sdv_avatar)
        addOnClickListener(R.id.self_media_actv_user_name)
        addOnClickListener(R.id.self_media_cl_praise_count)
        addOnClickListener(R.id.self_media_aciv_comment)
        addOnClickListener(R.id.self_media_etv_content)
        addOnClickListener(R.id.self_media_sdv_image)
    }

    fun setChildListener(listener: ISelfMediaChildReplyListListener) {
        mListener = listener
    }

    override fun onBindView(context: Context, data: SelfMediaReplyItem) {
        onBindUser(data)
        onBindAction(data)
        onBindContent(data)
        onBindChildren(data)
    }

    private fun onBindUser(item: SelfMediaReplyItem) {
        itemView.findViewById<SimpleDraweeView>(R.id.self_media_sdv_avatar).also { sdv ->
            sdv.setImageUrl(item.userAvatar)
        }
        itemView.findViewById<AppCompatTextView>(R.id.self_media_actv_user_name).also { actv ->
            actv.text = item.userName
        }
        itemView.findViewById<AppCompatTextView>(R.id.self_media_actv_time).also { actv ->
            actv.text = item.time
        }
        itemView.findViewById<AppCompatTextView>(R.id.self_media_actv_ip).also { actv ->
            actv.text = item.ip
        }
        itemView.findViewById<AppCompatImageView>(R.id.self_media_aciv_vip).also { aciv ->
            aciv.setAuthenticationIcon(itemView.context, item.mediaType, item.isAuthorized, false)
        }
    }

    private fun onBindAction(item: SelfMediaReplyItem) {
        // Shown only for a reply that is neither local nor approved. A local reply hides it
        // whatever isCheckOkay is.
        itemView.findViewById<AppCompatTextView>(R.id.self_media_actv_wating_for_check).also { actv ->
            actv.isVisible = !(item.isLocal || item.isCheckOkay)
        }
        itemView.findViewById<ConstraintLayout>(R.id.self_media_cl_action_praise).also { cl ->
            if (item.isCheckOkay && !item.isLocal) {
                cl.isVisible = true
                cl.findViewById<AppCompatImageView>(R.id.self_media_aciv_praise).also { aciv ->
                    aciv.isSelected = item.isPraised
                }
                // A count of 0 leaves the text empty instead of showing "0"; any other count goes
                // through format(Level.W).
                cl.findViewById<AppCompatTextView>(R.id.self_media_actv_praise_count).also { actv ->
                    actv.text = if (item.praiseCount == 0) "" else item.praiseCount.format(Level.W)
                }
            } else {
                cl.isVisible = false
            }
        }
    }

    private fun onBindContent(item: SelfMediaReplyItem) {
        itemView.findViewById<SimpleDraweeView>(R.id.self_media_sdv_image).also { sdv ->
            if (item.imageUrl.isNullOrEmpty()) {
                sdv.isVisible = false
            } else {
                sdv.isVisible = true
                sdv.setImageUrl(item.imageUrl ?: "")
            }
        }
        itemView.findViewById<ExpressionsSelectableTextView>(R.id.self_media_etv_content).also { etv ->
            if (item.content.isEmpty()) {
                etv.isVisible = false
            } else {
                etv.isVisible = true
                etv.setContent(item.content)
            }
            // The same flag drives selection and clickability, so local or unapproved replies
            // offer neither the copy/report menu nor clicks.
            val isSelectModeEnable = !item.isLocal && item.isCheckOkay
            etv.setSelectModeEnable(isSelectModeEnable)
            etv.isClickable = isSelectModeEnable
        }
    }

    private fun onBindChildren(item: SelfMediaReplyItem) {
        itemView.findViewById<ReplyListSecondLayout>(R.id.self_media_rll).apply {
            val children = item.childItems
            val count = item.childCount
            // Visibility follows childCount, not the list size. With childCount 5 and three
            // childItems, two rows are built and setItems receives (2 rows, 5). When childItems is
            // null but the count is positive, an empty list is passed with the count.
            if (count > 0) {
                val secondItems = ArrayList<ReplyListSecondItem>(children?.size ?: 0)
                children?.take(2)?.forEach { child ->
                    val builder = ReplyListItemSecondBuilder()
                        .userId1(child.userId)
                        .userName1(child.userName)
                        .ip(child.ip)
                        .userId2(child.parentUserId)
                        .userName2(child.parentUserName)
                        .content(child.content)
                        .time(child.time)
                        .isPraised(child.isSupport)
                        .praiseCount(child.praiseCount)
                        .isSelectEnable(child.isLocal.not() && child.isCheckOkay)
                        .listener(this@SelfMediaReplyListItemHolder)
                        .tag(child)
                        .parent(item)
                    if (child.parentUserId != 0L) {
                        builder.userId2(child.parentUserId)
                            .userName2(child.parentUserName)
                    }
                    // Each built row carries the child as its tag and the parent reply. These come
                    // back in the listener callbacks below, where they are type-checked.
                    secondItems.add(builder.build())
                }
                setItems(secondItems, count)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
            // The listener is set on every bind, on both branches, so a hidden layout still
            // reports to this holder.
            setListener(this@SelfMediaReplyListItemHolder)
        }
    }

    override fun onReplyClicked(index: Int, tag: Any?) {
        // Opens the detail only for approved, non-local children. It passes the child's articleId,
        // parentId and its own id.
        if (tag is SelfMediaChildReplyItem && !tag.isLocal && tag.isCheckOkay) {
            itemView.context.toSelfMediaReplyDetail(tag.articleId, tag.parentId, tag.id)
        }
    }

    /**
     * Only the uid is used for navigation; the name argument is ignored.
     */
    override fun onUserClick(uid: Long, name: String) {
        itemView.context.toNewCommunityUserCenter(uid)
    }

    override fun onMoreReplyClicked(view: View) {
        if (adapterPosition != RecyclerView.NO_POSITION) {
            val item = adapter.getItem(adapterPosition)
            // Navigation happens only when the position is valid, the item is a SelfMediaReplyItem
            // and view.click() returns non-null.
            if (item is SelfMediaReplyItem && view.click() != null) {
                itemView.context.toSelfMediaReplyDetail(item.articleId, item.id)
            }
        }
        // Tracking runs after the position check regardless of whether navigation happened.
        Tracker.trackView(view, mapOf("action_source" to "togetherComment"))
    }

    /**
     * A null content leaves the clipboard unchanged.
     */
    override fun onClip(view: View, content: String?) {
        if (content != null) {
            sGetApplicationContext().clip(
                sGetApplicationContext().getString(R.string.self_media_text_content_clip_label),
                content
            )
        }
    }

    override fun onReport(view: View, tag: Any?) {
        // The safe cast means a context that does not implement ISelfMediaReportListener ignores
        // child reports without error.
        if (tag is SelfMediaChildReplyItem) (itemView.context as? ISelfMediaReportListener)?.onChildReport(tag)
    }

    override fun onChildPraised(view: View, parent: Any?, tag: Any?) {
        mListener?.run {
            if (tag is SelfMediaChildReplyItem && parent is SelfMediaReplyItem) {
                // isSupport is an integer, and only the value 1 becomes true in the flag passed
                // on.
                onChildReplyListPraised(view, parent, tag.isSupport == 1, tag)
            }
        }
    }

    override fun onChildReply(view: View, parent: Any?, tag: Any?) {
        // The tracking event is sent before the listener check, so it is recorded even when
        // mListener is null or the tags have other types.
        Tracker.trackView(view, mapOf("action_source" to "secondComment"))
        mListener?.run {
            if (tag is SelfMediaChildReplyItem && parent is SelfMediaReplyItem) {
                onChildReplyListReply(view, parent, tag)
            }
        }
    }
}
