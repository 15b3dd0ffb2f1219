/*
 * Renders one top-level reply row of a short-video reply list and routes its interactions.
 * onBindView fills four regions in turn: author, review and praise state, text and image, and a
 * preview of child replies. The isLocal and isCheckOkay flags decide what is shown and whether the
 * text can be selected. Clicks on the row's own views are registered through addOnClickListener,
 * while child-preview events arrive through IReplyListSecondListener and go on to mListener or the
 * hosting context.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.interactor.ICommonChildReplyListListener
import com.dorrorel.activity.ui.pub.interactor.ICommonReportListener
import com.dorrorel.basic.ext.clip
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toShortVideoReplyDetail
import com.dorrorel.comp.views.reply.list.IReplyListSecondListener
import com.dorrorel.comp.views.reply.list.ReplyListItemSecondBuilder
import com.dorrorel.comp.views.reply.list.ReplyListSecondItem
import com.dorrorel.comp.views.reply.list.ShortVideoReplyListSecondLayout
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.fresco.setImageUrl
import com.dorrorel.data.entity.ChildReplyItem
import com.dorrorel.data.entity.ReplyItem
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder
import com.dorrorel.lib.widgets.view.text.ExpressionsSelectableTextView
import com.dorrorel.lib.widgets.view.text.IUserClickListener
import com.dorrorel.lib.widgets.view.text.SelectableMenuClickListener

class CommonReplyListItemHolder(adapter: ShortVideoReplyListAdapter, itemView: View) : BaseHolder(adapter, itemView),
        RecyclerHolderBinder<ReplyItem>, IUserClickListener, IReplyListSecondListener {

    init {
        // The menu listener is installed once per holder, so it reads the text and adapter
        // position when clicked rather than capturing the bound reply.
        itemView.findViewById<ExpressionsSelectableTextView>(R.id.short_video_etv_content).also {
            it.setSelectableMenuClickListener(object : SelectableMenuClickListener {
                override fun onMenuItemClicked(which: Int, item: String) {
                    val context = itemView.context
                    when (which) {
                        // Menu index 0 copies the whole displayed content to the clipboard under
                        // the short-video label.
                        0 -> {
                            sGetApplicationContext().clip(sGetApplicationContext().getString(R.string.short_video_text_content_clip_label),
                                    it.text.toString())
                        }
                        // Index 1 reports the reply only while the holder still has a position and
                        // the context implements ICommonReportListener; any other index is
                        // ignored.
                        1 -> {
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                adapter.getItem(adapterPosition)?.let { data ->
                                    if (context is ICommonReportListener) context.onReport(data)
                                }
                            }
                        }
                    }
                }

            })
        }

        // These views get their clicks through the base holder's registration, so their handling
        // happens outside this class.
        addOnClickListener(R.id.short_video_sdv_avatar)
        addOnClickListener(R.id.short_video_actv_user_name)
        addOnClickListener(R.id.short_video_actv_time)
        addOnClickListener(R.id.short_video_cl_action_praise)
        addOnClickListener(R.id.short_video_actv_reply)
        addOnClickListener(R.id.short_video_aciv_more)
    }

    /**
     * Every helper sets visibility in both branches, so a recycled holder keeps no state from a
     * previously bound item.
     */
    override fun onBindView(context: Context?, data: ReplyItem) {
        onBindUser(data)
        onBindAction(data)
        onBindContent(data)
        onBindChildren(data)
    }

    private fun onBindUser(data: ReplyItem) {
        itemView.findViewById<SimpleDraweeView>(R.id.short_video_sdv_avatar).setImageUrl(data.userAvatar)
        itemView.findViewById<AppCompatTextView>(R.id.short_video_actv_user_name).text = data.userName
        itemView.findViewById<AppCompatTextView>(R.id.short_video_actv_time).text = data.time
        itemView.findViewById<AppCompatImageView>(R.id.short_video_aciv_vip).also {
            // The badge becomes invisible rather than gone, so it keeps its space in the layout
            // when the author is not authorized.
            it.isInvisible = !data.isAuthorized
            it.setAuthenticationIcon(itemView.context, data.mediaType, data.isAuthorized, false)
        }
    }

    private fun onBindAction(data: ReplyItem) {
        itemView.findViewById<AppCompatTextView>(R.id.short_video_actv_wating_for_check).also {
            // The pending-review label shows only for server-side replies that are not yet
            // approved; a local reply shows neither this label nor the praise control.
            it.isVisible = !data.isLocal && !data.isCheckOkay
        }
        itemView.findViewById<ConstraintLayout>(R.id.short_video_cl_action_praise).also {
            // Praise is offered only for approved, non-local replies, and the icon's selected
            // state mirrors isPraised.
            if (data.isCheckOkay && !data.isLocal) {
                it.isVisible = true
                it.findViewById<AppCompatImageView>(R.id.short_video_aciv_praise).isSelected = data.isPraised
            } else {
                it.isVisible = false
            }
        }
    }

    private fun onBindContent(data: ReplyItem) {
        itemView.findViewById<SimpleDraweeView>(R.id.short_video_sdv_image).also {
            // A null or empty URL hides the image; the elvis fallback only satisfies the nullable
            // type.
            if (data.imageUrl.isNullOrEmpty()) {
                it.isVisible = false
            } else {
                it.isVisible = true
                it.setImageUrl(data.imageUrl ?: "")
            }
        }
        itemView.findViewById<ExpressionsSelectableTextView>(R.id.short_video_etv_content).also {
            if (data.content.isEmpty()) {
                it.isVisible = false
            } else {
                it.isVisible = true
                it.setContent(data.content)
            }
            // Local or unapproved replies have selection and clicking turned off. Approved server
            // replies have both turned on.
            if (data.isLocal || !data.isCheckOkay) {
                it.setSelectModeEnable(false)
                it.isClickable = false
            } else {
                it.setSelectModeEnable(true)
                it.isClickable = true
            }
        }
    }

    private fun onBindChildren(data: ReplyItem) {
        itemView.findViewById<ShortVideoReplyListSecondLayout>(R.id.short_video_rll).also { rll ->
            val children = data.childItems
            // The section depends on childCount, not the list size. With count 5 and two loaded
            // children, two previews are built and setItems receives 5. If count is positive but
            // childItems is null, an empty list is passed along with the count.
            val count = data.childCount
            if (count > 0) {
                val items = ArrayList<ReplyListSecondItem>(children?.size ?: 0)
                // Only the first two children become previews; the capacity uses the full list
                // size, which only reserves extra room.
                children?.take(2)?.forEach { item ->
                    with(ReplyListItemSecondBuilder()
                                    .userId1(item.userId)
                                    .userName1(item.userName)
                                    .userId2(item.parentId)
                                    .userName2(item.parentUserName)
                                    .content(item.content)
                                    .time(item.time)
                                    .isPraised(item.isSupport)
                                    .praiseCount(item.praiseCount)
                                    .isSelectEnable(!item.isLocal && item.isCheckOkay())
                                    .listener(this@CommonReplyListItemHolder)
                                    .tag(item)
                                    .parent(data)) {
                        // A nonzero parentUserId replaces the userId2 that was set from parentId.
                        // A zero leaves the parentId value in place.
                        if (item.parentUserId != 0L) {
                            userId2(item.parentUserId).userName2(item.parentUserName)
                        }
                        // Each entry carries the child as its tag and the parent reply, which the
                        // listener callbacks below cast back.
                        items.add(build())
                    }
                }
                rll.setItems(items, count)
                rll.isVisible = true
            } else {
                rll.isVisible = false
            }
            // The listener is set on every bind, even when the section is hidden.
            rll.setListener(this)
        }
    }

    /**
     * Tapping a user name in a child preview opens that user's community page.
     */
    override fun onUserClick(userId: Long, userName: String) {
        itemView.context.toNewCommunityUserCenter(userId)
    }

    /**
     * Only approved, non-local child replies open the detail page; the child id is passed as both
     * the first and the third argument.
     */
    override fun onReplyClicked(index: Int, tag: Any?) {
        (tag as? ChildReplyItem)?.let {
            if (!it.isLocal && it.isCheckOkay()) {
                itemView.context.toShortVideoReplyDetail(it.id, it.parentId, it.id)
            }
        }
    }

    /**
     * Resolves the parent reply from the adapter position and opens its detail page with its
     * videoId and id; a detached holder does nothing.
     */
    override fun onMoreReplyClicked(view: View) {
        val position = adapterPosition.takeUnless { it == RecyclerView.NO_POSITION } ?: return
        (adapter.getItem(position) as? ReplyItem)?.let {
            itemView.context.toShortVideoReplyDetail(it.videoId, it.id)
        }
    }

    /**
     * Null content is ignored; otherwise it is copied under the same label the menu copy uses.
     */
    override fun onClip(view: View, content: String?) {
        content?.let {
            sGetApplicationContext().clip(sGetApplicationContext().getString(R.string
                    .short_video_text_content_clip_label), it)
        }
    }

    /**
     * A child report reaches onChildReport only when the context implements ICommonReportListener.
     */
    override fun onReport(view: View, tag: Any?) {
        (tag as? ChildReplyItem)?.let {
            (itemView.context as? ICommonReportListener)?.onChildReport(it)
        }
    }

    /**
     * Acts only when mListener is set and both casts succeed; the Boolean passed on is whether the
     * child's isSupport equals 1.
     */
    override fun onChildPraised(view: View, parent: Any?, tag: Any?) {
        mListener?.let { listener ->
            (tag as? ChildReplyItem)?.let { child ->
                (parent as? ReplyItem)?.let {
                    listener.onChildReplyListPraised(view, it, child.isSupport == 1, child)
                }
            }
        }
    }

    /**
     * Records a secondComment click before handing off, and only when the listener is set and both
     * casts succeed.
     */
    override fun onChildReply(view: View, parent: Any?, tag: Any?) {
        mListener?.let { listener ->
            (tag as? ChildReplyItem)?.let { child ->
                (parent as? ReplyItem)?.let {
                    trackAppClick(null,"secondComment")
                    listener.onChildReplyListReply(view, it, child)
                }
            }
        }
    }

    // 二级回复列表监听器
    var mListener:ICommonChildReplyListListener? = null

    /**
     * Without this listener, praise and reply taps on child replies are dropped.
     */
    fun setChildListener(listener: ICommonChildReplyListListener) {
        mListener = listener
    }
}
