/*
 * Binds one reply item into a RecyclerView row: author details, review and praise state, and an
 * optional image and text body. The init block runs once per holder. It wires the content view's
 * selection menu and registers the row's tappable child views. onBindView runs on every bind and
 * hands the work to onBindUser, onBindAction and onBindContent in turn. The report branch of the
 * menu looks up the item from the adapter at click time instead of keeping bound data, so it
 * follows whatever position the holder shows then.
 */
package com.dorrorel.comp.self.media.detail

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.clip
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyDetailItem
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.core.utils.Level
import com.dorrorel.core.utils.format
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.core.utils.fresco.setImageUrl
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder
import com.dorrorel.lib.widgets.view.text.ExpressionsSelectableTextView
import com.dorrorel.lib.widgets.view.text.SelectableMenuClickListener

class SelfMediaReplyDetailParentHolder(adapter: SelfMediaReplyDetailAdapter, itemView: View) : BaseHolder(adapter, itemView), RecyclerHolderBinder<SelfMediaReplyDetailItem> {

    init {
        val etv: ExpressionsSelectableTextView = itemView.findViewById(R.id.self_media_etv_content)
        etv.setSelectableMenuClickListener(object : SelectableMenuClickListener {
            // 0: copy the content to the clipboard, 1: report the reply
            override fun onMenuItemClicked(which: Int, item: String) {
                val context = itemView.context
                when (which) {
                    0 -> {
                        // Copying uses the application context from sGetApplicationContext, not
                        // the view's context, and copies the text the view currently displays.
                        val sApp = sGetApplicationContext()
                        val label = sGetApplicationContext().getString(R.string.self_media_text_content_clip_label)
                        sApp.clip(label, etv.text.toString())
                    }
                    1 -> {
                        // adapterPosition is -1 (RecyclerView.NO_POSITION) while the holder has no
                        // valid position, for example after its item is removed, so the lookup is
                        // skipped then.
                        if (adapterPosition != -1) {
                            val data = adapter.getItem(adapterPosition)
                            // The report only reaches the host when the view's context implements
                            // ISelfMediaReplyReportListener; in any other context, or when the
                            // adapter returns null, the menu choice does nothing.
                            if (null != data && context is ISelfMediaReplyReportListener) {
                                context.onReport(data)
                            }
                        }
                    }
                }
            }
        })
        // These registrations sit in init, so they happen once per holder rather than again on
        // every rebind.
        addOnClickListener(R.id.self_media_sdv_avatar)
        addOnClickListener(R.id.self_media_actv_user_name)
        addOnClickListener(R.id.self_media_cl_praise_count)
        addOnClickListener(R.id.self_media_aciv_comment)
        addOnClickListener(R.id.self_media_etv_content)
        addOnClickListener(R.id.self_media_sdv_image)
        addOnClickListener(R.id.self_media_actv_reply_sort)
    }

    /**
     * Of the three steps, only onBindAction is public, so the review and praise state can be
     * rebound without touching user info or content.
     */
    override fun onBindView(context: Context, data: SelfMediaReplyDetailItem) {
        onBindUser(context, data)
        onBindAction(data)
        onBindContent(data)
    }

    private fun onBindUser(context: Context, data: SelfMediaReplyDetailItem) {
        itemView.findViewById<SimpleDraweeView>(R.id.self_media_sdv_avatar).setImageUrl(data.icon)
        itemView.findViewById<AppCompatTextView>(R.id.self_media_actv_user_name).text = data.userName
        itemView.findViewById<AppCompatTextView>(R.id.self_media_actv_ip).text = data.ip
        itemView.findViewById<AppCompatTextView>(R.id.self_media_actv_time).text = data.time
        itemView.findViewById<AppCompatImageView>(R.id.self_media_aciv_vip).setAuthenticationIcon(itemView.context, data.mediaType, data.isAuthorized, false)
    }

    fun onBindAction(data: SelfMediaReplyDetailItem) {
        // The waiting notice shows only for a non-local reply that has not passed the check; a
        // local reply never shows it, whatever its check state.
        itemView.findViewById<AppCompatTextView>(R.id.self_media_actv_wating_for_check).visibility =
                if (!data.isLocal && !data.isCheckOkay()) View.VISIBLE else View.GONE
        val praisedLayout = itemView.findViewById<ConstraintLayout>(R.id.self_media_cl_action_praise)
        // Praise controls need the reply to be checked and not local. A non-local reply therefore
        // shows exactly one of the notice and the praise block, and a local reply shows neither.
        if (data.isCheckOkay() && !data.isLocal) {
            praisedLayout.visibility = View.VISIBLE
            praisedLayout.findViewById<AppCompatImageView>(R.id.self_media_aciv_praise).isSelected = data.isPraised
            // A count of 0 shows as empty text rather than "0"; any other count goes through
            // format with Level.W.
            praisedLayout.findViewById<AppCompatTextView>(R.id.self_media_actv_praise_count).text =
                    if (data.praiseCount == 0) "" else data.praiseCount.format(Level.W)
        } else {
            praisedLayout.visibility = View.GONE
        }
    }

    private fun onBindContent(data: SelfMediaReplyDetailItem) {
        itemView.findViewById<SimpleDraweeView>(R.id.self_media_sdv_image).apply {
            // Each branch sets visibility explicitly because a recycled row keeps the previous
            // item's visibility. The text view below follows the same rule.
            if (data.imageUrl.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setImageUrl(data.imageUrl)
            }
        }
        itemView.findViewById<ExpressionsSelectableTextView>(R.id.self_media_etv_content).apply {
            if (data.content.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setContent(data.content)
            }
        }
    }

}
