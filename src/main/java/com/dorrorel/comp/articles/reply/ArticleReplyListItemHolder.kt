/*
 * Binds one top-level reply row: user header, review status and praise, image and text, and a
 * preview of its child replies. onBindView runs four binders in turn, each looking its views up by
 * id on every bind. The holder also receives callbacks from the text selection menu and from
 * ReplyListSecondLayout. It passes them on in one of three ways: clipboard copies, report calls to
 * a context that implements IArticleReportListener, or navigation and calls to the
 * adapter-supplied mListener. mCtype and mListener are set by the adapter when the holder is
 * created and are read on every click.
 */
package com.dorrorel.comp.articles.reply

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.clip
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.detail.IArticleReportListener
import com.dorrorel.comp.articles.reply.data.ArticleChildReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem
import com.dorrorel.comp.articles.trackAppClick
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toReplyDetail
import com.dorrorel.comp.views.reply.list.IReplyListSecondListener
import com.dorrorel.comp.views.reply.list.ReplyListItemSecondBuilder
import com.dorrorel.comp.views.reply.list.ReplyListSecondItem
import com.dorrorel.comp.views.reply.list.ReplyListSecondLayout
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.core.utils.Level
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.core.utils.format
import com.dorrorel.core.utils.fresco.setImageUrl
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder
import com.dorrorel.lib.widgets.view.text.ExpressionsSelectableTextView
import com.dorrorel.lib.widgets.view.text.IUserClickListener
import com.dorrorel.lib.widgets.view.text.SelectableMenuClickListener

class ArticleReplyListItemHolder(
    adapter: ArticleReplyListAdapter,
    itemView: View
) : BaseHolder(adapter, itemView), RecyclerHolderBinder<ArticleReplyItem>,
    IUserClickListener, IReplyListSecondListener {

    var mCtype: @CType Int = 0

    init {
        itemView.findViewById<ExpressionsSelectableTextView>(R.id.article_etv_content).let { etv ->
            etv.setSelectableMenuClickListener(object : SelectableMenuClickListener {
                override fun onMenuItemClicked(which: Int, item: String) {
                    val context = itemView.context
                    when (which) {
                        // copy
                        0 -> {
                            sGetApplicationContext()
                                .clip(
                                    sGetApplicationContext().getString(
                                        R.string.article_text_content_clip_label
                                    ), etv.text.toString()
                                )
                        }

                        // report
                        1 -> {
                            // The position is NO_POSITION while the holder is not bound to an
                            // adapter slot, so getItem would be asked for -1 without this check.
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                val entityItem: ArticleReplyItem? = adapter.getItem(adapterPosition)
                                // The report goes nowhere unless the Activity context implements
                                // IArticleReportListener.
                                if (entityItem != null && context is IArticleReportListener) {
                                    context.onReport(entityItem)
                                }
                            }
                        }
                    }
                }
            })
        }

        // These ids have no handlers in this class. Taps on them are registered through
        // addOnClickListener instead.
        addOnClickListener(R.id.article_sdv_avatar)
        addOnClickListener(R.id.article_actv_user_name)
        addOnClickListener(R.id.article_cl_praise_count)
        addOnClickListener(R.id.article_aciv_comment)
        addOnClickListener(R.id.article_etv_content)
        addOnClickListener(R.id.article_sdv_image)
    }

    var mListener: IArticleChildReplyListListener? = null
    fun setChildListener(listener: IArticleChildReplyListListener) {
        mListener = listener
    }

    fun setCType(@CType ctype: Int) {
        mCtype = ctype
    }

    /**
     * Each binder sets visibility for both branches, so a recycled holder never shows state left
     * over from an earlier item.
     */
    override fun onBindView(context: Context, data: ArticleReplyItem) {
        onBindUser(data)
        onBindAction(data)
        onBindContent(data)
        onBindChildren(data)
    }

    /**
     * on bind user
     *
     * @param entity entity to bind
     */
    private fun onBindUser(entity: ArticleReplyItem) {
        itemView.findViewById<SimpleDraweeView>(R.id.article_sdv_avatar)
            .setImageUrl(entity.userAvatar)
        itemView.findViewById<AppCompatTextView>(R.id.article_actv_user_name).text =
            entity.userName
        itemView.findViewById<AppCompatTextView>(R.id.article_actv_time).text = entity.time
        itemView.findViewById<AppCompatTextView>(R.id.article_actv_ip).text = entity.ip

        itemView.findViewById<AppCompatImageView>(R.id.article_aciv_vip)
            .setAuthenticationIcon(
                itemView.context,
                entity.mediaType,
                entity.isAuthorized,
                false
            )
    }

    /**
     * on bind action
     *
     * @param entity entity to bind
     */
    private fun onBindAction(entity: ArticleReplyItem) {
        // check in progress or check fail
        itemView.findViewById<AppCompatTextView>(R.id.article_actv_wating_for_check).visibility =
            if (entity.isLocal || entity.isCheckOkay) View.GONE else View.VISIBLE

        // on bind praise
        val feedActionPraise =
            itemView.findViewById<ConstraintLayout>(R.id.article_cl_action_praise)
        // Review state picks what shows. A local item hides both the waiting label and praise. A
        // non-local item that is not yet approved shows the label and hides praise. An approved
        // non-local item hides the label and shows praise.
        if (entity.isCheckOkay && !entity.isLocal) {
            feedActionPraise.visibility = View.VISIBLE
            feedActionPraise.also {
                it.findViewById<AppCompatImageView>(R.id.article_aciv_praise)
                    .isSelected = entity.isPraised
                // A count of 0 shows an empty label instead of "0". Every other count goes through
                // format(Level.W).
                it.findViewById<AppCompatTextView>(R.id.article_actv_praise_count).text =
                    if (entity.praiseCount == 0) "" else entity.praiseCount.format(Level.W)
            }
        } else {
            feedActionPraise.visibility = View.GONE
        }
    }

    /**
     * on bind content
     *
     * @param entity entity to bind
     */
    private fun onBindContent(entity: ArticleReplyItem) {
        //on bind image
        val imageView = itemView.findViewById<SimpleDraweeView>(R.id.article_sdv_image)
        // A null or empty imageUrl hides the image, so setImageUrl is only called with a non-empty
        // URL.
        if ((entity.imageUrl ?: "").isEmpty()) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            imageView.setImageUrl(entity.imageUrl ?: "")
        }

        //on bind content
        val contentTextView =
            itemView.findViewById<ExpressionsSelectableTextView>(R.id.article_etv_content)
        if (entity.content.isEmpty()) {
            contentTextView.visibility = View.GONE
        } else {

            contentTextView.apply {
                visibility = View.VISIBLE
                setContent(entity.content)
            }
        }

        //clickable
        if (entity.isLocal || !entity.isCheckOkay) {
            // The same local or unapproved test as the praise block turns off text selection and
            // clicks, so unreviewed text cannot open the copy/report menu.
            contentTextView.apply {
                setSelectModeEnable(false)
                isClickable = false
            }
        } else {
            contentTextView.apply {
                setSelectModeEnable(true)
                isClickable = true
            }
        }
    }

    /**
     * on bind children
     *
     * @param entity entity to bind
     */
    private fun onBindChildren(entity: ArticleReplyItem) {
        val replyListSecondLayout = itemView.findViewById<ReplyListSecondLayout>(R.id.article_rll)
        val content = entity.childItems
        val countReply = entity.childCount
        // Visibility depends on childCount, not on the list size. For example, childCount 5 with
        // three childItems builds two preview rows and passes 5 to setItems. A positive childCount
        // with null childItems passes an empty list.
        if (countReply > 0) {
            val articleArray = ArrayList<ReplyListSecondItem>(content?.size ?: 0)
            content?.take(2)?.forEach {
                // tag(it) and parent(entity) come back as the tag and parent arguments of the
                // click callbacks below, which is why those callbacks cast them back. Each row is
                // selectable only when the child is non-local and approved.
                val builder = ReplyListItemSecondBuilder()
                    .userId1(it.userId)
                    .userName1(it.userName)
                    .ip(it.ip)
                    .userId2(it.parentId)
                    .userName2(it.parentUserName)
                    .content(it.content)
                    .time(it.time)
                    .isPraised(it.isSupport)
                    .praiseCount(it.praiseCount)
                    .isSelectEnable(
                        !it.isLocal && it.isCheckOkay
                    )
                    .listener(this)
                    .tag(it)
                    .parent(entity)
                // A non-zero parentUserId replaces the userId2 taken from parentId. For example,
                // parentId 12 with parentUserId 0 keeps 12, while parentUserId 7 sets 7.
                if (it.parentUserId != 0L) {
                    builder.userId2(it.parentUserId)
                        .userName2(it.parentUserName)
                }
                articleArray.add(builder.build())
            }
            replyListSecondLayout.setItems(articleArray, countReply)
            replyListSecondLayout.visibility = View.VISIBLE
        } else {
            replyListSecondLayout.visibility = View.GONE
        }
        // The listener is set on every bind, even when the layout is hidden.
        replyListSecondLayout.setListener(this)
    }

    /**
     * Local or unapproved children are ignored. Otherwise the detail screen opens on the child's
     * parent thread, focused on this child's id.
     */
    override fun onReplyClicked(index: Int, tag: Any?) {
        val replyItem = (tag as? ArticleChildReplyItem) ?: return
        if (replyItem.isLocal || !replyItem.isCheckOkay) return

        itemView.context.toReplyDetail(
            articleId = replyItem.articleId,
            parentId = replyItem.parentId,
            childId = replyItem.id,
            ctype = mCtype
        )
    }

    /**
     * Only the uid is used. The display name is ignored.
     */
    override fun onUserClick(uid: Long, name: String) {
        itemView.context.toNewCommunityUserCenter(uid)
    }

    /**
     * The whole thread of this top-level reply is opened with its id as parentId, after logging a
     * "togetherComment" click. The row is re-read from the adapter so the current position decides
     * the item.
     */
    override fun onMoreReplyClicked(view: View) {
        if (adapterPosition != RecyclerView.NO_POSITION) {
            val entityItem: ArticleReplyItem =
                adapter.getItem(adapterPosition) as? ArticleReplyItem ?: return
            trackAppClick("togetherComment", "")
            itemView.context.toReplyDetail(
                articleId = entityItem.articleId,
                parentId = entityItem.id,
                ctype = mCtype
            )
        }
    }

    /**
     * A null content is ignored, and no clipboard entry is made.
     */
    override fun onClip(view: View, content: String?) {
        val clipContent = content ?: return
        sGetApplicationContext().clip(
            sGetApplicationContext().getString(
                R.string.article_text_content_clip_label
            ),
            clipContent
        )
    }

    /**
     * This handles child reports, while the menu in init uses onReport for the top-level reply.
     * Both need the context to implement IArticleReportListener.
     */
    override fun onReport(view: View, tag: Any?) {
        val entityItem: ArticleChildReplyItem =
            tag as? ArticleChildReplyItem ?: return
        itemView.context.let {
            if (it is IArticleReportListener) {
                it.onChildReport(entityItem)
            }
        }
    }

    /**
     * return@run leaves only the run block. Nothing happens, and nothing is tracked, when
     * mListener is null or either cast fails.
     */
    override fun onChildReply(view: View, parent: Any?, tag: Any?) {
        mListener?.run {
            val entityItem: ArticleChildReplyItem =
                tag as? ArticleChildReplyItem ?: return@run
            val parentEntityItem: ArticleReplyItem =
                parent as? ArticleReplyItem ?: return@run

            trackAppClick("secondComment", "")
            onChildReplyListReply(
                view = view,
                parent = parentEntityItem,
                tag = entityItem,
            )
        }
    }

    /**
     * isSupport is an Int, and only the value 1 counts as praised. Any other value is passed as
     * false.
     */
    override fun onChildPraised(view: View, parent: Any?, tag: Any?) {
        mListener?.run {
            val entityItem: ArticleChildReplyItem =
                tag as? ArticleChildReplyItem ?: return@run
            val parentEntityItem: ArticleReplyItem =
                parent as? ArticleReplyItem ?: return@run

            onChildReplyListPraised(
                view = view,
                parent = parentEntityItem,
                isPraised = entityItem.isSupport == 1,
                tag = entityItem,
            )
        }
    }

}
