/*
 * Shows a note's comments in a bottom sheet and passes each user action to the OnVideoDetailsBack
 * it was given. The host answers through refresh, updateCommentCount and commentAddSuccess.
 * onCreate builds the adapter from a copy of the bean's list and hands it to back, so the host can
 * edit the list directly. The shown count lives in commentCount, not in the adapter: it starts at
 * the size of the first page and moves by one per update. The reply input is a separate XPopup
 * that this sheet holds until a comment goes through.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.VideoCommentAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.VideoCommentChatAdapter
import com.dorrorel.comp.newcommunity.publish.data.CommentListBean
import com.dorrorel.lib.widgets.view.mentions.edit.MentionEditText
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

/**
 * Bottom sheet with the comments of a note: the list (paged through onLoadMore), a count, and an
 * input line that opens ImsDetailPopup. Everything the user does is reported to back.
 */
class VideoDetailPopup(
    private val activity: Activity,
    private var bean: CommentListBean,
    private val back: OnVideoDetailsBack
) : BottomPopupView(activity) {

    private var adapter: VideoCommentAdapter? = null
    private var inputPopup: ImsDetailPopup? = null
    /**
     * Counts only the comments of the first page, not a server total; refresh resets it the same
     * way.
     */
    private var commentCount = bean.list.size

    override fun getImplLayoutId(): Int {
        return R.layout.pop_commont_list
    }

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<LoadMoreRecyclerView>(R.id.rcy_commont)
        // The adapter gets its own mutable copy, so its edits leave bean.list unchanged. A click
        // inside a child list passes both this sheet's adapter and the child adapter to back.
        adapter = VideoCommentAdapter(bean.list.toMutableList(), object : OnVideoAdapterChatBack {
            override fun onGetAdapterChildItemListener(adapter: VideoCommentChatAdapter, view: View, position: Int) {
                back.onChildGetAdapter(this@VideoDetailPopup.adapter, adapter, view, position)
            }

            override fun onGetAdapter(adapter: VideoCommentChatAdapter) {
                back.onChildLongGetAdapter(adapter)
            }
        })
        recyclerView.adapter = adapter
        back.onGetAdapter(adapter)
        recyclerView.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                back.onLoadMore()
            }
        })
        // A hasMore of 1 turns paging on; any other value turns it off.
        recyclerView.setLoadMoreEnable(bean.hasMore == 1)
        findViewById<ImageView>(R.id.img_clone).setOnClick { dismiss() }
        // Tapping the input line opens the input with an empty reply name, which makes it a plain
        // comment.
        findViewById<TextView>(R.id.et_comment).setOnClick { inputMethodManager("") }
        showCount()
    }

    /**
     * Replaces the list with a freshly loaded first page.
     */
    fun refresh(bean: CommentListBean) {
        this.bean = bean
        commentCount = bean.list.size
        // Before onCreate the adapter is still null and nothing is redrawn here; onCreate later
        // builds the list from the bean replaced above, so the new page still shows.
        adapter?.setNewData(bean.list.toMutableList())
        findViewById<LoadMoreRecyclerView>(R.id.rcy_commont)?.setLoadMoreEnable(bean.hasMore == 1)
        showCount()
    }

    /**
     * Opens the input line; a non-empty name makes it a reply to that user.
     */
    fun inputMethodManager(replyName: String) {
        // Each call builds a new input popup and replaces the one held. The mention callback hands
        // the edit text to the host so it can insert the mention there.
        inputPopup = ImsDetailPopup(activity, replyName, null, object : OnImgDetailsBack {
            override fun onGetCommentText(text: String) {
                back.onGetCommentText(text)
            }

            override fun onGetCommentAt(text: String, et: MentionEditText) {
                back.onClickAt(et)
            }
        })
        // The popup is destroyed on dismiss rather than kept for reuse, and the keyboard opens
        // with it.
        XPopup.Builder(activity).autoOpenSoftInput(true).isDestroyOnDismiss(true).asCustom(inputPopup).show()
    }

    /**
     * One comment more (true) or less (false).
     */
    fun updateCommentCount(add: Boolean) {
        // The count never goes below zero: at 0 a removal leaves 0, and at 3 an addition gives 4.
        commentCount = if (add) commentCount + 1 else maxOf(commentCount - 1, 0)
        showCount()
    }

    /**
     * The comment went through: the input line closes.
     */
    fun commentAddSuccess() {
        inputPopup?.dismiss()
        inputPopup = null
    }

    private fun showCount() {
        findViewById<TextView>(R.id.tv_count)?.text = "${commentCount}条评论"
    }

    override fun onDismiss() {
        super.onDismiss()
        // The host hears of the close only after the sheet's own dismiss handling has run.
        back.onGetCommentDissmis()
    }
}
