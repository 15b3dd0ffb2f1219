/*
 * Binds one second-level reply row: avatar, name, time, badge, review state, praise state, and
 * text with an optional mentioned user. The text view's selection menu copies the text to the
 * clipboard or reports the row's item through the hosting context. An item flagged isHighlight
 * gets a tinted background for 2000 ms. A posted runnable removes the tint, and the adapter also
 * removes it when the row detaches. onBindAction is public so the adapter can refresh the praise
 * state without rebinding the text.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.interactor.ICommonReplyReportListener
import com.dorrorel.basic.ext.clip
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.core.utils.fresco.setImageUrl
import com.dorrorel.data.entity.ReplyDetailItem
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder
import com.dorrorel.lib.widgets.view.text.ExpressionsSelectableTextView
import com.dorrorel.lib.widgets.view.text.IUserClickListener
import com.dorrorel.lib.widgets.view.text.SelectableMenuClickListener

/**
 * 短视频评论详情页评论列表第二级评论
 */

class CommonReplyDetailChildHolder(adapter: CommonReplyDetailAdapter, itemView: View)
    : BaseHolder(adapter, itemView), RecyclerHolderBinder<ReplyDetailItem>, IUserClickListener {

    /**
     * Non-null only while a highlight timeout is pending. removeHighlight uses it both to cancel
     * the callback and as the sign that the background needs resetting.
     */
    private var mRemoveHighlightRunnable: Runnable? = null

    init {

        // The listener is set once per holder. Report reads adapterPosition at tap time, so a
        // recycled holder reports the item it currently shows.
        itemView.findViewById<ExpressionsSelectableTextView>(R.id.short_video_etv_content).apply {
            setSelectableMenuClickListener(SelectableMenuClickListener { which, _ ->
                val context = itemView.context
                when (which) {
                    // copy
                    0 -> {
                        val label = sGetApplicationContext().getString(R.string.short_video_text_content_clip_label)
                        clip(sGetApplicationContext(), label, text.toString())
                    }
                    // report
                    1 -> {
                        // Position is NO_POSITION while the row is being removed or is not yet
                        // laid out, and report does nothing then. The report is sent only if the
                        // context implements ICommonReplyReportListener.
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

        // These ids are registered for the adapter's child-click handling, and this holder does
        // not react to them itself.
        addOnClickListener(R.id.sdv_avatar)
        addOnClickListener(R.id.short_video_actv_user_name)
        addOnClickListener(R.id.short_video_aciv_comment)
        addOnClickListener(R.id.short_video_aciv_praise)
        addOnClickListener(R.id.short_video_actv_praise_count)
    }

    override fun onBindView(context: Context, data: ReplyDetailItem) {

        onBindUser(data)

        onBindAction(data)

        onBindContent(data)


        // Example: an item arrives with isHighlight true. The row turns the highlight colour, a
        // 2000 ms removal is posted, and the flag becomes false so a later bind of the same item
        // does not highlight it again.
        if (data.isHighlight){
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.article_color_item_highlight))
            mRemoveHighlightRunnable = Runnable {
                removeHighlight()
            }
            itemView.postDelayed(mRemoveHighlightRunnable, 2000)
            data.isHighlight = false
        }
    }

    private fun onBindUser(data: ReplyDetailItem) {

        itemView.findViewById<SimpleDraweeView>(R.id.short_video_sdv_avatar).setImageUrl(data.icon)

        itemView.findViewById<AppCompatTextView>(R.id.short_video_actv_user_name).text = data.userName

        itemView.findViewById<AppCompatTextView>(R.id.short_video_actv_time).text = data.time

        itemView.findViewById<AppCompatImageView>(R.id.short_video_aciv_vip).visibility = if (data.isAuthorized) View.VISIBLE else View.INVISIBLE
    }

    fun onBindAction(data: ReplyDetailItem) {

        // Worked cases: local item gives label GONE and controls GONE; not local and not reviewed
        // gives label VISIBLE and controls GONE; not local and reviewed gives label GONE and
        // controls VISIBLE.
        itemView.findViewById<AppCompatTextView>(R.id.short_video_actv_wating_for_check).visibility =
                if (data.isLocal || data.isCheckOkay()) View.GONE else View.VISIBLE

        itemView.findViewById<AppCompatImageView>(R.id.short_video_aciv_comment).visibility =
                if (data.isCheckOkay() && !data.isLocal) View.VISIBLE else View.GONE


        itemView.findViewById<ConstraintLayout>(R.id.short_video_cl_praise_count).run {
            if (data.isCheckOkay() && !data.isLocal) {
                visibility = View.VISIBLE
                // The selected state tells the praise icon whether the current user has praised
                // this reply.
                findViewById<AppCompatImageView>(R.id.short_video_aciv_praise).isSelected = data.isPraised
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun onBindContent(data: ReplyDetailItem) {

        itemView.findViewById<ExpressionsSelectableTextView>(R.id.short_video_etv_content).run {
            if (data.content.isEmpty()) visibility = View.GONE
            else {
                visibility = View.VISIBLE
                // A parentUserId of 0 means the reply targets no particular user. clearUser is
                // needed so a recycled view does not keep the previous row's mention.
                if (data.parentUserId != 0L)
                    setUsers(-1, "", data.parentUserId, data.parentUserName)
                else
                    clearUser()

                setContent(data.content)

                // A tap on the mentioned user goes to onUserClick below.
                setUserClickListener(this@CommonReplyDetailChildHolder)

            }

            // Runs even when the text is hidden. It turns off selection and the copy/report menu
            // for local or unreviewed items.
            if (data.isLocal || !data.isCheckOkay()) {
                setSelectModeEnable(false)
                isClickable = false
            } else {
                setSelectModeEnable(true)
                isClickable = true
            }
        }
    }

    /**
     * Has no effect when no highlight is pending, so the adapter can call it on every detach.
     */
    fun removeHighlight() {
        if (null != mRemoveHighlightRunnable) {
            itemView.removeCallbacks(mRemoveHighlightRunnable)
            itemView.setBackgroundColor(Color.TRANSPARENT)
            mRemoveHighlightRunnable = null
        }
    }

    override fun onUserClick(userId: Long, userName: String) {
        // The id is turned into a string by concatenation before opening the personal page.
        itemView.context.personalPage("" + userId, userName)
    }
}
