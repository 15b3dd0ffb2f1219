/*
 * Binds one child reply row: the user header, an action area that depends on review state, the
 * content text, and a timed highlight. onBindView runs the three bind steps in order. When the
 * item is flagged, it tints the row and posts a runnable that clears the tint two seconds later.
 * removeHighlight, which the adapter also calls on detach, cancels that runnable. The text's menu
 * either copies the text or reports the item to the host context, if that context implements the
 * report listener.
 */
package com.dorrorel.comp.self.media.detail

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.clip
import com.dorrorel.comp.navigator.groups.personalPage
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
import com.dorrorel.lib.widgets.view.text.IUserClickListener
import com.dorrorel.lib.widgets.view.text.SelectableMenuClickListener

class SelfMediaReplyDetailChildHolder(
        adapter: SelfMediaReplyDetailAdapter,
        itemView: View
) : BaseHolder(adapter, itemView), RecyclerHolderBinder<SelfMediaReplyDetailItem>, IUserClickListener {

    /**
     * Non-null only while a highlight is pending; removeHighlight uses it to tell whether there is
     * anything to undo.
     */
    private var mRemoveHighlightRunnable: Runnable? = null

    init {
        itemView.findViewById<ExpressionsSelectableTextView>(R.id.self_media_etv_content).apply {
            setSelectableMenuClickListener(object : SelectableMenuClickListener {
                override fun onMenuItemClicked(which: Int, item: String) {
                    val context = itemView.context

                    // 0: copy the text, 1: report the reply
                    when (which) {
                        // Copies the view's current displayed text, not the item's content field,
                        // under a fixed clipboard label.
                        0 -> clip(sGetApplicationContext(), sGetApplicationContext()
                                .getString(R.string.self_media_text_content_clip_label), text.toString())
                        // The position is checked because the holder may not be bound. The report
                        // goes only to a context implementing ISelfMediaReplyReportListener and is
                        // dropped otherwise.
                        1 -> if (adapterPosition != RecyclerView.NO_POSITION) {
                            adapter.getItem(adapterPosition)?.takeIf { context is ISelfMediaReplyReportListener }
                                    ?.let { (context as ISelfMediaReplyReportListener).onReport(it) }
                        }
                    }
                }
            })
        }

        // Registers these views for the adapter's child-click callbacks, so their actions are
        // handled outside this holder.
        addOnClickListener(R.id.self_media_sdv_avatar)
        addOnClickListener(R.id.self_media_actv_user_name)
        addOnClickListener(R.id.self_media_cl_praise_count)
        addOnClickListener(R.id.self_media_etv_content)
        addOnClickListener(R.id.self_media_aciv_comment)
    }

    override fun onBindView(context: Context, data: SelfMediaReplyDetailItem) {
        onBindUser(context, data)

        onBindAction(data)

        onBindContent(data)

        // Resetting isHighlight on the item makes the highlight play once; a later rebind of the
        // same item shows no tint.
        if (data.isHighlight) {
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.self_media_color_item_highlight))
            // The runnable is stored so removeHighlight can cancel it; the delay is 2000
            // milliseconds.
            mRemoveHighlightRunnable = Runnable(::removeHighlight)
            itemView.postDelayed(mRemoveHighlightRunnable, 2000)

            data.isHighlight = false
        }

    }

    private fun onBindUser(context: Context, data: SelfMediaReplyDetailItem) {
        itemView.findViewById<SimpleDraweeView>(R.id.self_media_sdv_avatar).setImageUrl(data.icon)

        itemView.findViewById<AppCompatTextView>(R.id.self_media_actv_user_name).text = data.userName

        itemView.findViewById<AppCompatTextView>(R.id.self_media_actv_time).text = data.time

        itemView.findViewById<AppCompatTextView>(R.id.self_media_actv_ip).text = data.ip

        itemView.findViewById<AppCompatImageView>(R.id.self_media_aciv_vip).setAuthenticationIcon(itemView.context, data.mediaType, data.isAuthorized, false)
    }

    fun onBindAction(data: SelfMediaReplyDetailItem) {
        // Local items show neither the pending label nor the controls. Approved non-local items
        // show the comment and praise controls. All other items show only the pending label.
        itemView.findViewById<AppCompatTextView>(R.id.self_media_actv_wating_for_check).run {
            visibility = if (data.isLocal || data.isCheckOkay()) View.GONE else View.VISIBLE
        }

        itemView.findViewById<AppCompatImageView>(R.id.self_media_aciv_comment).run {
            visibility = if (data.isCheckOkay() && data.isLocal.not()) View.VISIBLE else View.GONE
        }

        itemView.findViewById<ConstraintLayout>(R.id.self_media_cl_praise_count).apply {
            if (data.isCheckOkay() && !data.isLocal) {
                visibility = View.VISIBLE

                findViewById<AppCompatImageView>(R.id.self_media_aciv_praise).run {
                    isSelected = data.isPraised
                }

                findViewById<AppCompatTextView>(R.id.self_media_actv_praise_count).run {
                    // A zero count shows an empty label instead of 0; other counts go through
                    // format with Level.W.
                    text = if (data.praiseCount == 0) "" else data.praiseCount.format(Level.W)
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun onBindContent(data: SelfMediaReplyDetailItem) {
        val contentw = itemView.findViewById<ExpressionsSelectableTextView>(R.id.self_media_etv_content)

        if (data.content.isEmpty()) {
            contentw.visibility = View.GONE
        } else {
            contentw.visibility = View.VISIBLE

            // A parentUserId of 0 means there is no reply target, so any user left by an earlier
            // binding of this recycled view is cleared.
            if (data.parentUserId != 0L) {
                contentw.setUsers(-1L, "", data.parentUserId, data.parentUserName)
            } else {
                contentw.clearUser()
            }

            contentw.setContent(data.content)

            contentw.setUserClickListener(this@SelfMediaReplyDetailChildHolder)
        }

        // Selection and clickability are set even when the content is hidden, using the same
        // approved-and-not-local rule as the action area.
        if (data.isLocal.not() && data.isCheckOkay()) {
            contentw.setSelectModeEnable(true)

            contentw.isClickable = true
        } else {

            contentw.setSelectModeEnable(false)

            contentw.isClickable = false
        }

    }

    fun removeHighlight() {
        // Does nothing unless a highlight is pending, so calling it on detach or twice changes
        // nothing.
        if (mRemoveHighlightRunnable != null) {
            itemView.removeCallbacks(mRemoveHighlightRunnable)
            itemView.setBackgroundColor(Color.TRANSPARENT)
            mRemoveHighlightRunnable = null
        }

    }

    /**
     * A click on the mentioned parent user opens that user's personal page, passing the id as a
     * string.
     */
    override fun onUserClick(uid: Long, userName: String) {

        itemView.context.personalPage(uid.toString(), userName)

    }

}
