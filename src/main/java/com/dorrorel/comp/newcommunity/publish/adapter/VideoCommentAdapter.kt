/*
 * Binds comment rows: avatar, mention-aware text, like count and icon, author, liked-by-author and
 * pinned badges, and child view ids whose clicks and long clicks go to the adapter's listeners.
 * Each row with replies gets a nested RecyclerView driven by a new VideoCommentChatAdapter, which
 * is passed to the OnVideoAdapterChatBack callback. Long reply lists are cut short until the
 * "more" view sets the comment's fianllyItem flag and the list is rebound. Tapping a highlighted
 * mention opens that user's community page.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.CommentLists
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoAdapterChatBack
import com.dorrorel.core.utils.TopicAndLockFriends
import com.dorrorel.lib.widgets.view.mentions.parser.Parser
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView

class VideoCommentAdapter(list: MutableList<CommentLists>?,var onVideoAdapter:OnVideoAdapterChatBack) :BaseQuickAdapter<CommentLists,BaseViewHolder>(R.layout.item_commont_list, list),MentionTextView.OnHighlightClick {

    private val mTagParser = Parser()
    /**
     * Assigned from mContext in convert and read by highlightCallBack.
     */
    private lateinit var context: Context
    override fun convert(helper: BaseViewHolder, item: CommentLists?) {
        context = mContext
        (helper.getView(R.id.short_sdv_icon) as SimpleDraweeView).setImageURI("${item?.userface}?t=${System.currentTimeMillis()}")
        val tv_ups = helper.getView(R.id.tv_ups) as TextView
        val tv_auther = helper.getView(R.id.tv_auther) as TextView
        val tv_auther_top = helper.getView(R.id.tv_auther_top) as TextView
        val tv_auther_like = helper.getView(R.id.tv_auther_like) as TextView
        val tv_conts = (helper.getView(R.id.tv_conts) as MentionTextView)
        // A LinkMovementMethod is needed for the mention spans to receive clicks.
        tv_conts.movementMethod = LinkMovementMethod()
        tv_conts.parserConverter = mTagParser
        tv_conts.setOnClickCallBack(this)
        tv_ups.text = item?.ups
        helper.setText(R.id.tv_user_name,item?.user_name)
        tv_conts?.text = TopicAndLockFriends.getMessageShow(item?.conts)
        helper.setText(R.id.tv_pub_time,item?.pub_time)
        helper.setText(R.id.ip_location, item?.ipLocation?.province)
        // Only "1" selects the liked icon; a null value compares unequal and shows the unliked
        // icon.
        if(item?.user_is_ups.equals("1")){
            tv_ups.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                R.mipmap.givalike,
                0,
                0
            )
        }else{
            tv_ups.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                R.mipmap.img_dianzan,
                0,
                0
            )
        }
        // Each badge shows only when its flag is 2; any other value, or a null item, hides it.
        if(item?.is_author == 2){
            tv_auther.visibility = View.VISIBLE
        }else{
            tv_auther.visibility = View.GONE
        }

        if(item?.author_like == 2){
            tv_auther_like.visibility = View.VISIBLE
        }else{
            tv_auther_like.visibility = View.GONE
        }
        if(item?.is_top == 2){
            tv_auther_top.visibility = View.VISIBLE
        }else{
            tv_auther_top.visibility = View.GONE
        }
        // These ids are registered so the item child click and long-click listeners set on this
        // adapter fire for them.
        helper.addOnClickListener(R.id.tv_ups)
        helper.addOnClickListener(R.id.short_sdv_icon)
        helper.addOnClickListener(R.id.tv_user_name)
        helper.addOnClickListener(R.id.tv_conts)
        helper.addOnClickListener(R.id.content_left)
        helper.addOnLongClickListener(R.id.content_left)

        val rcyChat = helper.getView(R.id.rcy_chat) as RecyclerView//获取recyclerView控件实例
        // Hidden first so a recycled row never shows a previous comment's replies.
        rcyChat.visibility = View.GONE
        if (item?.child_list != null) {
            // Unless expanded, more than three replies are cut to the first two: five replies show
            // two and pass 3 as the hidden count. Three or fewer are shown in full.
            var chatDataList = if (item.child_list.size > 3 && !item.fianllyItem) item.child_list.subList(0,2) else item.child_list
            if (chatDataList.isNotEmpty()) {
                // Marks the last shown reply; it is the same object held in child_list.
                chatDataList[chatDataList.size - 1].fianllyItem = true
                rcyChat.visibility = View.VISIBLE
            }
            var resultAdapter =
                VideoCommentChatAdapter(chatDataList, item.child_list.size - chatDataList.size,if(item.parent==null)"" else item.user_id ?: "")//初始化子级适配器
             rcyChat!!.adapter = resultAdapter//给recyclerView设置适配器
            onVideoAdapter.onGetAdapter(resultAdapter)
            // A tv_more click expands this comment and rebinds the whole list, so the next bind
            // takes the full child_list; other clicks go to the callback.
            resultAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                if (view.getId() == R.id.tv_more) {
                    item.fianllyItem = true
                    this.notifyDataSetChanged()
                } else {
                    onVideoAdapter.onGetAdapterChildItemListener(adapter as VideoCommentChatAdapter,view,position)
                }
            }
            // Holds only the adapter from the most recent bind that had replies.
            adapterchat = resultAdapter
        }
    }
    /**
     * The mention uid is widened to Long for the user center route.
     */
    override fun highlightCallBack(uid: Int) {
        context.toNewCommunityUserCenter(uid.toLong())
    }

    override fun highlightTopicCallBack(tid: Int) {
    }
    private var adapterchat:VideoCommentChatAdapter ?= null

    fun getAdapterchat():VideoCommentChatAdapter?{
        return adapterchat
    }

    fun setAdapterchat(resultAdapter: VideoCommentChatAdapter?){
        this.adapterchat = resultAdapter
    }

}
