/*
 * Binds one top-level reply row in the video detail list and routes that row's clicks. onBindView
 * runs four steps in order, each finding its views by id and setting them from the same
 * ArticleReplyItem: author info, praise and review state, image and text, then up to two inline
 * child replies. The holder acts as the listener for the child-reply layout and the user-name
 * spans. Their callbacks use the ctype, video type, vid and listener fields, which the setters
 * must fill before those clicks happen. Row-level views are registered in init through
 * BaseHolder's addOnClickListener.
 */
package com.dorrorel.activity.ui.articles.video.detail.holder

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.video.detail.adapter.VideoDetailAdapter
import com.dorrorel.basic.ext.clip
import com.dorrorel.comp.articles.detail.IArticleReportListener
import com.dorrorel.comp.articles.reply.IArticleChildReplyListListener
import com.dorrorel.comp.articles.reply.data.ArticleChildReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.toReplyDetail
import com.dorrorel.comp.navigator.groups.toSelfMediaReplyDetail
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

import java.util.ArrayList

/**
 * Holder for a top-level reply that also acts as the listener for user clicks and for the
 * child-reply layout, so all child callbacks arrive here.
 */
class ReplyListItemHolder(adapter: VideoDetailAdapter, itemView: View) : BaseHolder(adapter, itemView), RecyclerHolderBinder<ArticleReplyItem>, IUserClickListener, IReplyListSecondListener {

    /**
     * Receives praise and reply actions on child replies; if it is null, those actions are
     * dropped.
     */
    private var mListener: IArticleChildReplyListListener? = null
    @JvmField var mReportListener: IArticleReportListener? = null
    /**
     * Passed through unchanged to toReplyDetail when the video type is 4.
     */
    private var mCtype: Int = 0
    /**
     * Video id used as the article id when the user opens the full child-reply list.
     */
    var mVid: Long = 0
    /**
     * Decides which detail screen onReplyClicked opens: 4 and 19 each open a different screen, and
     * any other value does nothing.
     */
    private var mVideoType: Int = 4

    init {

        val contentView = itemView.findViewById<ExpressionsSelectableTextView>(R.id.article_etv_content)
        contentView.setSelectableMenuClickListener(object : SelectableMenuClickListener {
            override fun onMenuItemClicked(which: Int, item: String) {
                // Menu index 0 copies the reply text and index 1 reports the whole row item; other
                // indexes are ignored.
                when (which) {
                    0 -> sGetApplicationContext().clip(sGetApplicationContext().getString(R.string.article_text_content_clip_label), contentView.text.toString())
                    1 -> {
                        // adapterPosition is NO_POSITION when the holder is no longer bound, so there is no
                        // item to report.
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            // Looks up the item by current position instead of capturing it at
                            // bind time, so a recycled holder reports the item it now shows.
                            val data = adapter.getItem(adapterPosition)
                            if (null != data && null != mReportListener) {
                                mReportListener!!.onReport(data)
                            }
                        }
                    }
                }
            }
        })

        // These ids are registered through BaseHolder; the holder itself does not handle their
        // clicks.
        addOnClickListener(R.id.article_cl_user)
        addOnClickListener(R.id.article_tv_reply)
        addOnClickListener(R.id.article_cl_praise_count)
        addOnClickListener(R.id.article_aciv_comment)
        addOnClickListener(R.id.article_sdv_image)
        addOnClickListener(R.id.article_llay_content)
    }

    fun setChildListener(listener: IArticleChildReplyListListener?) {
        mListener = listener
    }

    fun setReportListener(listener: IArticleReportListener?) {
        mReportListener = listener
    }

    fun setCType(ctype: Int) {
        mCtype = ctype
    }

    fun setVideoType(videoType: Int) {
        mVideoType = videoType
    }

    fun setVid(vid: Long) {
        this.mVid = vid
    }

    private fun onBindUser(data: ArticleReplyItem) {
        val avatarView = itemView.findViewById<SimpleDraweeView>(R.id.article_sdv_avatar)
        avatarView.setImageUrl(data.userAvatar)
        val userNameView = itemView.findViewById<AppCompatTextView>(R.id.article_actv_user_name)
        userNameView.text = data.userName
        val timeView = itemView.findViewById<AppCompatTextView>(R.id.article_actv_time)
        timeView.text = data.time
        val ipView = itemView.findViewById<AppCompatTextView>(R.id.article_actv_ip)
        ipView.text = data.ip

        // Visibility is set first, and then setAuthenticationIcon gets the same view along with
        // isAuthorized and mediaType.
        val aciv_vip = itemView.findViewById<AppCompatImageView>(R.id.article_aciv_vip)
        aciv_vip.visibility = if (data.isAuthorized) View.VISIBLE else View.INVISIBLE
        val aciv = itemView.findViewById<AppCompatImageView>(R.id.article_aciv_vip)
        aciv.setAuthenticationIcon(itemView.context, data.mediaType, data.isAuthorized, false)
    }

    private fun onBindAction(data: ArticleReplyItem) {
        val checking = itemView.findViewById<AppCompatTextView>(R.id.article_actv_wating_for_check)
        // A reply that is neither local nor approved gets the waiting-for-check label. Local
        // replies never show it.
        checking.visibility = if (!data.isLocal && !data.isCheckOkay) View.VISIBLE else View.GONE

        val praise = itemView.findViewById<ConstraintLayout>(R.id.article_cl_action_praise)
        // Praise controls appear only for approved, non-local replies, so the label and the praise
        // block are never visible together.
        if (data.isCheckOkay && !data.isLocal) {
            praise.visibility = View.VISIBLE
            val praiseButton = praise.findViewById<AppCompatImageView>(R.id.article_aciv_praise)
            praiseButton.isSelected = data.isPraised
            val praiseCount = praise.findViewById<AppCompatTextView>(R.id.article_actv_praise_count)
            // A count of 0 shows an empty string instead of "0". Other counts go through format
            // with Level.W.
            praiseCount.text = if (data.praiseCount == 0) "" else data.praiseCount.format(Level.W)
        } else {
            praise.visibility = View.GONE
        }
    }

    private fun onBindContent(data: ArticleReplyItem) {
        val photoView = itemView.findViewById<SimpleDraweeView>(R.id.article_sdv_image)
        val url = data.imageUrl
        if (url.isNullOrEmpty()) {
            photoView.visibility = View.GONE
        } else {
            photoView.visibility = View.VISIBLE
            photoView.setImageUrl(url)
        }
        val contentView = itemView.findViewById<ExpressionsSelectableTextView>(R.id.article_etv_content)
        if (data.content.isEmpty()) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            contentView.setContent(data.content)
        }
        // Text selection and clicking use the same approved-and-not-local rule as the praise
        // block.
        val isSelectMode = !data.isLocal && data.isCheckOkay
        contentView.setSelectModeEnable(isSelectMode)
        contentView.isClickable = isSelectMode
    }


    private fun onBindChildren(item: ArticleReplyItem) {
        val layout = itemView.findViewById<ReplyListSecondLayout>(R.id.article_rll)
        val childItems = item.childItems
        val childCount = item.childCount

        // The inline block depends on childCount, not on childItems. If childCount is positive but
        // childItems is null, the layout still appears with an empty list.
        if (childCount > 0) {
            // Capacity follows the full list size, but at most two items are added.
            val secondItems = ArrayList<ReplyListSecondItem>(childItems?.size ?: 0)

            // only the first two child replies are shown inline
            childItems?.take(2)?.forEach {
                // userId2 is first set to parentId. The parentUserId check below may replace it,
                // while userName2 is parentUserName either way.
                val itemBuilder = ReplyListItemSecondBuilder().userId1(it.userId)
                        .userName1(it.userName)
                        .userId2(it.parentId)
                        .userName2(it.parentUserName)
                        .ip(it.ip)
                        .content(it.content)
                        .time(it.time)
                        .isPraised(it.isSupport)
                        .praiseCount(it.praiseCount)
                        .isSelectEnable(!it.isLocal && it.isCheckOkay)
                        .listener(this).tag(it).parent(item)
                // Example: parentId 5 and parentUserId 0 leave userId2 at 5. A parentUserId of 9
                // sets it to 9.
                if (it.parentUserId != 0L) {
                    itemBuilder.userId2(it.parentUserId).userName2(it.parentUserName)
                }
                secondItems.add(itemBuilder.build())
            }

            // childCount is passed separately because it can be larger than the two items shown,
            // for example 2 items with a total of 7.
            layout.setItems(secondItems, childCount)
            layout.visibility = View.VISIBLE
        } else {
            layout.visibility = View.GONE
        }

        // The listener is set in both branches, so a recycled layout always calls back into this
        // holder.
        layout.setListener(this)
    }

    override fun onBindView(context: Context?, data: ArticleReplyItem) {
        // user info
        onBindUser(data)
        // praise state, checking
        onBindAction(data)
        // content
        onBindContent(data)
        // comments
        onBindChildren(data)
    }

    override fun onUserClick(userId: Long, name: String) {
        // The user id is passed to personalPage as a string, along with the clicked name.
        itemView.context.personalPage(userId.toString(), name)
    }

    override fun onReplyClicked(level: Int, tag: Any?) {
        // Taps on local, unapproved or non-child tags do nothing, so no detail screen opens for
        // them.
        if (tag !is ArticleChildReplyItem || tag.isLocal || !tag.isCheckOkay) return
        when (mVideoType) {
            4 -> {
                // The child's own id is passed as the target, so the detail screen gets both the
                // parent reply and the tapped child.
                itemView.context.toReplyDetail(tag.articleId, tag.parentId, tag.id, mCtype)
            }
            19 -> {
                itemView.context.toSelfMediaReplyDetail(tag.articleId, tag.parentId, tag.id)
            }
        }
    }

    override fun onMoreReplyClicked(view: View) {
        // Reads videoType from the adapter rather than from mVideoType. Both settings need to
        // agree for the two click paths to open the same kind of screen.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            (adapter.getItem(adapterPosition) as? ArticleReplyItem)?.let { item->
                (adapter as? VideoDetailAdapter)?.let { videoDetailAdapter ->
                    when (videoDetailAdapter.videoType){
                        4 -> {
                            // Passes null for the child id, so no specific child reply is
                            // targeted.
                            itemView.context.toReplyDetail(mVid, item.id, null, mCtype)
                        }
                        19 -> {
                            itemView.context.toSelfMediaReplyDetail(mVid, item.id)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null text is ignored, so nothing is copied.
     */
    override fun onClip(view: View, text: String?) {
        text?.let {
            sGetApplicationContext().clip(sGetApplicationContext().getString(R.string.article_text_content_clip_label), it)
        }
    }

    override fun onReport(view: View, tag: Any?) {
        (tag as? ArticleChildReplyItem)?.let {
            // Child reports go to onChildReport, while the row's own menu report goes to onReport.
            mReportListener?.onChildReport(it)
        }
    }

    override fun onChildPraised(view: View, parent: Any?, tag: Any?) {
        mListener?.let {
            (tag as? ArticleChildReplyItem)?.let { tag ->
                (parent as? ArticleReplyItem)?.let { parent ->
                    it.onChildReplyListPraised(view, parent, tag.isSupport == 1, tag)
                }
            }
        }
    }

    override fun onChildReply(parentView: View, parent: Any?, tag: Any?) {
        mListener?.let {
            (tag as? ArticleChildReplyItem)?.let { tag ->
                (parent as? ArticleReplyItem)?.let { parent ->
                    it.onChildReplyListReply(parentView, parent, tag)
                }
            }
        }
    }
}
