/*
 * Binds one nested reply row: the author header, the action area (pending-review label, comment
 * icon, praise count) and the reply text with its reply-to user. A newly flagged row is
 * highlighted for two seconds through a delayed Runnable kept in mRemoveHighlightRunnable.
 * removeHighlight cancels that Runnable, whether it is called by the timer or by the adapter when
 * the row detaches. The text view's selection menu copies or reports the reply, and the listed
 * child views are registered as click targets for the adapter.
 */
package com.dorrorel.comp.articles.reply

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.basic.ext.clip
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.reply.data.ArticleReplyDetailItem
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.core.utils.Level
import com.dorrorel.core.utils.format
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.core.utils.fresco.setImageUrl
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder
import com.dorrorel.lib.widgets.view.text.ExpressionsSelectableTextView
import com.dorrorel.lib.widgets.view.text.IUserClickListener
import com.dorrorel.lib.widgets.view.text.SelectableMenuClickListener
import com.dorrorel.lib.widgets.view.text.UserClickTextView

class ArticleReplyDetailChildHolder(adapter: ArticleReplyDetailAdapter, itemView: View) :
    BaseHolder(adapter, itemView), RecyclerHolderBinder<ArticleReplyDetailItem>,
    IUserClickListener {
    /**
     * Non-null only while a highlight reset is scheduled; removeHighlight uses it to decide
     * whether there is anything to undo.
     */
    private var mRemoveHighlightRunnable: Runnable? = null

    init {
        val textView = itemView.findViewById<ExpressionsSelectableTextView>(R.id.article_etv_content)
        textView.setSelectableMenuClickListener(object : SelectableMenuClickListener {
            override fun onMenuItemClicked(which: Int, item: String) {
                val context = itemView.context
                // 0: copy the content, 1: report the reply
                when (which) {
                    0 -> {
                        clip(
                            sGetApplicationContext(),
                            sGetApplicationContext().getString(R.string.article_text_content_clip_label),
                            textView.text.toString()
                        )
                    }
                    1 -> {
                        // The position is NO_POSITION while the holder is not bound to an item,
                        // for example during removal. The report is also dropped when the item is
                        // null or the context does not implement IArticleReplyReportListener.
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            val data = adapter.getItem(adapterPosition)
                            if (null != data && context is IArticleReplyReportListener) {
                                context.onReport(data)
                            }
                        }
                    }
                }
            }
        })
        // Registers these views as child click targets, so taps on the avatar, name, praise area,
        // content and comment icon reach the adapter's child click handling.
        addOnClickListener(R.id.article_sdv_avatar)
        addOnClickListener(R.id.article_actv_user_name)
        addOnClickListener(R.id.article_cl_praise_count)
        addOnClickListener(R.id.article_etv_content)
        addOnClickListener(R.id.article_aciv_comment)
    }

    override fun onBindView(context: Context, data: ArticleReplyDetailItem) {
        onBindUser(data)
        onBindAction(data)
        onBindContent(data)
        // Clearing the flag means a later rebind of the same item, for example after scrolling
        // back, shows the normal background. The reset runs 2000 ms after binding.
        if (data.isHighlight) {
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.article_color_item_highlight))
            mRemoveHighlightRunnable = Runnable { removeHighlight() }
            itemView.postDelayed(mRemoveHighlightRunnable, 2000L)
            data.isHighlight = false
        }
    }

    private fun onBindUser(data: ArticleReplyDetailItem ) {
        itemView.findViewById<SimpleDraweeView>(R.id.article_sdv_avatar).setImageUrl(data.icon)
        itemView.findViewById<AppCompatTextView>(R.id.article_actv_user_name).text = data.userName
        itemView.findViewById<AppCompatTextView>(R.id.article_actv_time).text = data.time
        itemView.findViewById<AppCompatTextView>(R.id.article_actv_ip).text = data.ip
        itemView.findViewById<AppCompatImageView>(R.id.article_aciv_vip)
            .visibility = if (data.isAuthorized) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Public so the adapter can refresh just this area after a praise. A non-local unapproved
     * reply shows only the waiting label. An approved non-local reply shows the comment icon and
     * praise area. A local reply shows none of them.
     */
    fun onBindAction(data: ArticleReplyDetailItem) {
        itemView.findViewById<AppCompatTextView>(R.id.article_actv_wating_for_check).visibility =
            if (!data.isLocal && !data.isCheckOkay) View.VISIBLE else View.GONE
        itemView.findViewById<AppCompatImageView>(R.id.article_aciv_comment)
            .visibility = if (data.isCheckOkay && !data.isLocal) View.VISIBLE else View.GONE


        val layout = itemView.findViewById<ConstraintLayout>(R.id.article_cl_praise_count)
        if (data.isCheckOkay && !data.isLocal) {
            layout.visibility = View.VISIBLE
            layout.findViewById<AppCompatImageView>(R.id.article_aciv_praise).isSelected = data.isPraised

            val praiseView = layout.findViewById<AppCompatTextView>(R.id.article_actv_praise_count)
            val praiseCount = data.praiseCount
            // A count of 0 shows empty text rather than "0"; any other count goes through
            // format(Level.W).
            if (praiseCount == 0) {
                praiseView.text = ""
            } else {
                praiseView.text = praiseCount.format(Level.W)
            }
        } else {
            layout.visibility = View.GONE
        }
    }

    private fun onBindContent(data: ArticleReplyDetailItem) {
        val textView =
            itemView.findViewById<ExpressionsSelectableTextView>(R.id.article_etv_content)
        var clickable = false
        // Visibility and user state are set in every branch because holders are recycled and would
        // otherwise keep the previous reply's values.
        if (data.content.isEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            val parentUserId = data.parentUserId
            // A parent user id of 0 is treated as no parent, and clearUser drops any prefix left
            // from an earlier bind. Otherwise the parent is passed as the second user, with -1 and
            // an empty name for the first.
            if (parentUserId != 0L) {
                textView.setUsers(-1L, "", parentUserId, data.parentUserName)
            } else {
                textView.clearUser()
            }

            textView.setContent(data.content)
            textView.setUserClickListener(this)
        }
        // Selection mode and clickability follow the same rule as the action area, so local or
        // unapproved replies cannot be selected, copied or reported. This runs even when the text
        // view is hidden.
        if (!data.isLocal && data.isCheckOkay) {
            clickable = true
            textView.setSelectModeEnable(true)
        } else {
            textView.setSelectModeEnable(false)
        }
        textView.isClickable = clickable
    }

    /**
     * Does nothing unless a reset is pending. Calls from both the timer and
     * onViewDetachedFromWindow therefore reset the background only once and leave an unhighlighted
     * row untouched.
     */
    fun removeHighlight() {
        if (null != mRemoveHighlightRunnable) {
            itemView.removeCallbacks(mRemoveHighlightRunnable)
            itemView.setBackgroundColor(Color.TRANSPARENT)
            mRemoveHighlightRunnable = null
        }
    }

    /**
     * Called by the content view when the reply-to user is tapped; opens that user's personal page
     * with the id converted to a string.
     */
    override fun onUserClick(userId: Long, name: String) {
        itemView.context.personalPage(userId.toString(), name)
    }
}
