/*
 * Binds one first-level reply row: avatar, name, time, an authentication badge chosen from media
 * type and authorization, review state, praise state, an optional attached image and the text. Its
 * selection menu matches the child row's copy and report behaviour. Unlike the child row, it has
 * no mentioned user and no timed highlight, and its text always stays selectable. onBindAction is
 * public so the adapter can refresh praise without a full bind.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.interactor.ICommonReplyReportListener
import com.dorrorel.basic.ext.clip
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.core.utils.fresco.setImageUrl
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.data.entity.ReplyDetailItem
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder
import com.dorrorel.lib.widgets.view.text.ExpressionsSelectableTextView
import com.dorrorel.lib.widgets.view.text.SelectableMenuClickListener

/**
 * 短视频评论详情页评论列表第一级评论
 */

class CommonReplyDetailParentHolder(adapter: CommonReplyDetailAdapter, itemView: View)
    : BaseHolder(adapter, itemView), RecyclerHolderBinder<ReplyDetailItem> {

    init {
        // The lookup is nullable, so a layout without this text view skips the menu setup instead
        // of failing.
        itemView.findViewById<ExpressionsSelectableTextView?>(R.id.short_video_etv_content)?.run {
            setSelectableMenuClickListener(SelectableMenuClickListener { which, _ ->
                when (which) {
                    // copy
                    0 -> {
                        val label = sGetApplicationContext().getString(R.string.short_video_text_content_clip_label)
                        clip(sGetApplicationContext(), label, text.toString())
                    }
                    // report
                    1 -> {
                        val context = itemView.context
                        // Report does nothing while the holder has no position. Otherwise it sends
                        // the item now shown to the context, if that context implements
                        // ICommonReplyReportListener.
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            (adapter as? CommonReplyDetailAdapter)?.getItem(adapterPosition)
                                    ?.let {
                                        if (context is ICommonReplyReportListener) context.onReport(it)
                                    }
                        }
                    }
                }

            })
        }

        // Registers seven ids for the adapter's child-click handling, including reply-all and
        // reply-sort, which the child row does not have.
        addOnClickListener(R.id.sdv_avatar)
        addOnClickListener(R.id.short_video_actv_user_name)
        addOnClickListener(R.id.short_video_aciv_comment)
        addOnClickListener(R.id.short_video_actv_praise_count)
        addOnClickListener(R.id.short_video_aciv_praise)
        addOnClickListener(R.id.short_video_actv_reply_all)
        addOnClickListener(R.id.short_video_actv_reply_sort)

    }

    /**
     * The order is user, then actions, then content, and each step only sets its own views.
     */
    override fun onBindView(context: Context, data: ReplyDetailItem) {

        onBindUser(data)

        onBindAction(data)

        onBindContent(data)

    }

    private fun onBindUser(data: ReplyDetailItem) {

        itemView.findViewById<SimpleDraweeView>(R.id.short_video_sdv_avatar)
                .setImageUrl(data.icon)

        itemView.findViewById<AppCompatTextView>(R.id.short_video_actv_user_name).text = data.userName

        itemView.findViewById<AppCompatTextView>(R.id.short_video_actv_time).text = data.time

        // The badge drawable and visibility are left to setAuthenticationIcon, fed by the item's
        // media type and isAuthorized.
        itemView.findViewById<AppCompatImageView>(R.id.short_video_aciv_vip)
                .setAuthenticationIcon(itemView.context, data.mediaType, data.isAuthorized, false)

    }

    fun onBindAction(data: ReplyDetailItem) {

        // The label shows only for a reply that is not local and not yet approved, so a local
        // reply hides both the label and the praise block.
        itemView.findViewById<AppCompatTextView>(R.id.short_video_actv_wating_for_check).visibility =
                if (data.isLocal || data.isCheckOkay()) View.GONE else View.VISIBLE

        // The whole praise container is shown or hidden together. A reviewed, non-local reply
        // shows it, with the praise icon selected when isPraised is true.
        itemView.findViewById<ConstraintLayout>(R.id.short_video_cl_action_praise).run {
            if (data.isCheckOkay() && !data.isLocal) {
                visibility = View.VISIBLE
                val praiseView = findViewById<AppCompatImageView>(R.id.short_video_aciv_praise)
                praiseView.isSelected = data.isPraised
            } else {
                visibility = View.GONE
            }
        }

    }

    /**
     * An empty imageUrl hides the image view. Otherwise it is shown and loaded, and the hide is
     * needed so a recycled row does not show the previous row's picture.
     */
    private fun onBindContent(data: ReplyDetailItem) {
        itemView.findViewById<SimpleDraweeView>(R.id.short_video_sdv_image).run {
            if (data.imageUrl.isEmpty()) visibility = View.GONE
            else {
                visibility = View.VISIBLE
                setImageUrl(data.imageUrl)
            }
        }
        itemView.findViewById<ExpressionsSelectableTextView>(R.id.short_video_etv_content).run {
            // Empty text hides the view. Selection mode is never changed here, so it keeps
            // whatever state the view already had.
            if (data.content.isEmpty()) visibility = View.GONE
            else {
                visibility = View.VISIBLE
                setContent(data.content)
            }
        }
    }

}
