/*
 * Binds each comment row in a video's comment list, switching between a top-level layout and a
 * reply layout depending on whether the comment has a parent. BaseQuickAdapter calls convert for
 * every visible row. convert fills the text, avatar, badges and like icon, and registers child
 * view ids whose taps reach the adapter's child-click listeners. The adapter is also the highlight
 * callback for mention text, so a tap on a mentioned user or topic opens that user's center or
 * topic page, using the context saved during binding.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toSubjectDetail
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.CommentLists
import com.dorrorel.core.utils.TopicAndLockFriends
import com.dorrorel.lib.widgets.view.mentions.parser.Parser
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView

/**
 * total is the reply count shown in the expand prompt on the last item; it is a var, so callers
 * can change it before rows rebind.
 */
class VideoCommentChatAdapter(list: MutableList<CommentLists>?,
                              var total: Int,
                              var parentId:String?="") :
        BaseQuickAdapter<CommentLists, BaseViewHolder>(R.layout.item_commont_list_ts, list), MentionTextView.OnHighlightClick {

    /**
     * A single parser instance is shared as the converter by every row's mention view.
     */
    private val mTagParser = Parser()

    /**
     * Set in convert so the highlight callbacks, which receive only an id, have a context to
     * navigate from; reading it before any row has bound would throw for an uninitialized lateinit
     * property.
     */
    private lateinit var context: Context

    override fun convert(helper: BaseViewHolder, item: CommentLists?) {

        context = mContext

        val imageView = helper.getView<SimpleDraweeView>(R.id.short_sdv_icon_t)
        // The current time is appended as a query parameter, so the URI differs on every bind and
        // never matches an image cached under an earlier URI.
        imageView?.setImageURI("${item?.userface}?t=${System.currentTimeMillis()}")

        val mentionTextView = helper.getView<MentionTextView>(R.id.tv_conts_t)
        val replayTextView = helper.getView<MentionTextView>(R.id.reply_context)

        // No parent means a top-level comment, whose text goes in tv_conts_t with the reply block
        // hidden; otherwise the reply block shows the parent's username and the text in
        // reply_context. Both branches set the visibilities they use because holders are recycled.
        if(item?.parent == null){

            // LinkMovementMethod makes the clickable spans produced by the parser respond to taps.
            mentionTextView.movementMethod = LinkMovementMethod()
            mentionTextView.parserConverter = mTagParser
            mentionTextView.setOnClickCallBack(this)
            helper.getView<MentionTextView>(R.id.tv_conts_t).visibility = View.VISIBLE
            helper.addOnLongClickListener(R.id.tv_conts_t)
            helper.getView<ConstraintLayout>(R.id.second_comment).visibility = View.GONE
            helper.setText(R.id.tv_conts_t, TopicAndLockFriends.getMessageShow(item?.conts))
            helper.addOnClickListener(R.id.tv_conts_t)

        }else{

            replayTextView.movementMethod = LinkMovementMethod()
            replayTextView.parserConverter = mTagParser
            replayTextView.setOnClickCallBack(this)
            helper.getView<MentionTextView>(R.id.tv_conts_t).visibility = View.GONE
            helper.getView<ConstraintLayout>(R.id.second_comment).visibility = View.VISIBLE

            helper.setText(R.id.second_user, item.parent!!.username)
            helper.setText(R.id.reply_context, TopicAndLockFriends.getMessageShow(item.conts))
            helper.addOnLongClickListener(R.id.reply_context)
            helper.addOnClickListener(R.id.second_user)
            helper.addOnClickListener(R.id.reply_context)
        }

        helper.setText(R.id.ip_location, item?.ipLocation?.province)
        helper.setText(R.id.tv_user_name_t, item?.user_name)
        helper.setText(R.id.tv_pub_time_t, item?.pub_time)
        val comment_praise = helper.getView<TextView>(R.id.tv_ups_t)
        comment_praise.text = item?.ups

        val authArticle = helper.getView<TextView>(R.id.tv_auther_t)
        val is_top = helper.getView<TextView>(R.id.tv_auther_top)
        val author_like = helper.getView<TextView>(R.id.tv_auther_like)
        authArticle.visibility = View.GONE
        // Each badge is hidden first and shown only when its flag equals 2, so a recycled row
        // never keeps a badge from an earlier item.
        if (item?.is_author == 2) {
            authArticle.visibility = View.VISIBLE
        }

        is_top.visibility = View.GONE
        if (item?.is_top == 2) {
            is_top.visibility = View.VISIBLE
        }

        author_like.visibility = View.GONE
        if (item?.author_like == 2) {
            author_like.visibility = View.VISIBLE
        }

        helper.addOnClickListener(R.id.tv_ups_t)
        helper.addOnClickListener(R.id.tv_user_name_t)
        helper.addOnClickListener(R.id.short_sdv_icon_t)
        helper.addOnClickListener(R.id.second_comment)
        helper.addOnLongClickListener(R.id.second_comment)
        helper.addOnClickListener(R.id.comment_center)
        helper.addOnLongClickListener(R.id.comment_center)


        // Only the exact string "1" counts as liked; null or any other value shows the unliked
        // icon.
        if (item?.user_is_ups == "1") {
            comment_praise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.givalike, 0, 0)
        } else {
            comment_praise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.dianzhans, 0, 0)
        }

        //最后一条数据显示展开全部回复
        helper.setGone(R.id.tv_more, false)
        // The expand prompt is hidden first, then shown only on the item flagged as last when
        // total is positive; with total 5 the text reads 展开5条回复.
        if(item?.fianllyItem == true && total > 0 ){
            helper.setText(R.id.tv_more, "展开${total}条回复")
            helper.setGone(R.id.tv_more, true)
            helper.addOnClickListener(R.id.tv_more)
        }
    }

    /**
     * Tapping a mentioned user opens that user's center; the Int id is widened to Long for the
     * navigator.
     */
    override fun highlightCallBack(userId: Int) {
        context.toNewCommunityUserCenter(userId.toLong())
    }

    /**
     * Tapping a topic in the comment text opens its detail page.
     */
    override fun highlightTopicCallBack(topicId: Int) {
       context.toSubjectDetail(topicId)
    }
}
