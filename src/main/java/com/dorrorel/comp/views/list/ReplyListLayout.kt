/*
 * Shows a vertical group of reply rows with an optional "more replies" footer beneath them. The
 * constructors inflate the group layout and read styled attributes into fields that every row
 * binding applies. setItems reconciles the group's children with the given list by rebinding,
 * inflating or removing views, then shows the footer when the total count exceeds the list size.
 * Row clicks, selection menu choices and footer taps go to the listener from setListener and are
 * dropped while none is set.
 */
package com.dorrorel.comp.views.list

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.views.R
import com.dorrorel.lib.widgets.view.text.ExpressionsSelectableTextView
import com.dorrorel.lib.widgets.view.text.SelectableMenuClickListener

open class ReplyListLayout : LinearLayout {

    private var mItemGroup: LinearLayout? = null

    private var mUserColor: Int = Color.BLACK
    private var mUserMask: String? = null
    private var mTextColor: Int = Color.GRAY
    private var mTextSize: Int = dp2px(14)
    private var mSelectEnable: Boolean = false
    private var mSelectBackgroundColor: Int = Color.GRAY
    private var mSeparator: String = "\uff1a"
    private var mSeparatorColor: Int = Color.BLACK
    private var mMaxShowCount: Int = 2

    /**
     * Resolved on first use, which comes after init has inflated the group layout containing these
     * views.
     */
    private val mBottomView by lazy { findViewById<View>(R.id.reply_list_bottom_view) }
    private val mBottomText by lazy { findViewById<AppCompatTextView>(R.id.reply_list_bottom_count) }

    private val mMarginTop = dp2px(12)

    private var mListener: IReplyListListener? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    /**
     * The one-argument constructor passes null attrs, so every field keeps its declared default.
     */
    private fun init(context: Context, attrs: AttributeSet? = null) {
        inflate(getContext(), R.layout.reply_list_items_group, this)
        mItemGroup = findViewById(R.id.reply_list_item_group)
        attrs?.let {
            val attr = context.obtainStyledAttributes(attrs, R.styleable.ReplyListLayout)
            mUserColor = attr.getColor(R.styleable.ReplyListLayout_rll_user_color, Color.BLACK)
            mUserMask = attr.getString(R.styleable.ReplyListLayout_rll_user_mask)
            mTextColor = attr.getColor(R.styleable.ReplyListLayout_rll_text_color, Color.GRAY)
            mTextSize = attr.getDimensionPixelSize(R.styleable.ReplyListLayout_rll_text_size, dp2px(14))
            mSelectEnable = attr.getBoolean(R.styleable.ReplyListLayout_rll_select_enable, false)
            mSelectBackgroundColor = attr.getColor(R.styleable.ReplyListLayout_rll_select_background_color, Color.GRAY)
            // getString returns null for an absent attribute, leaving the default separator in
            // place.
            attr.getString(R.styleable.ReplyListLayout_rll_separator)?.let { mSeparator = it }
            mSeparatorColor = attr.getColor(R.styleable.ReplyListLayout_rll_separator_color, Color.BLACK)
            mMaxShowCount = attr.getInt(R.styleable.ReplyListLayout_rll_max_show_count, 2)
            attr.recycle()
        }
    }

    /**
     * count is the total number of replies, and items are the ones to display; repeated calls
     * reuse the rows already created.
     */
    fun setItems(items: List<ReplyListItem>, count: Int) {
        addItems(items, count)
    }

    fun setListener(listener: IReplyListListener) {
        this.mListener = listener
    }

    private fun addItems(items: List<ReplyListItem>, count: Int) {
        val itemGroup = mItemGroup!!
        val oldSize = items.size

        val childCount = itemGroup.childCount
        // The range covers both the new list and every existing child; mMaxShowCount only widens
        // it, and indexes past both sizes do nothing. Example: 3 children, 1 item, max 2 gives 3
        // iterations.
        val maxCount = Math.max(oldSize, childCount).let {
            Math.max(mMaxShowCount, it)
        }
        // Reuse existing child views, inflate missing ones and drop the surplus
        (0 until maxCount).forEach { i ->
            if (i > oldSize - 1) {
                // Children shift down as they are removed, so the last one is taken each time.
                // With 3 children and 1 item, i = 1 and 2 each remove one, leaving child 0.
                if (i < childCount)
                    itemGroup.removeViewAt(itemGroup.childCount - 1)
            } else {
                run {
                    if (i > childCount - 1) {
                        val view = LayoutInflater.from(itemGroup.context)
                            .inflate(R.layout.reply_list_item, itemGroup, false)
                        bindItem(i, view as ExpressionsSelectableTextView, items[i])
                        val params =
                            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // Only rows after the first get a 12dp gap above them.
                        params.topMargin = if (i == 0) 0 else mMarginTop
                        itemGroup.addView(view, params)
                    } else {
                        val view = itemGroup.getChildAt(i)
                        val params = view.layoutParams as LinearLayout.LayoutParams
                        // A reused view may now sit at a different index, so its margin is reset
                        // too.
                        params.topMargin = if (i == 0) 0 else mMarginTop
                        view.layoutParams = params
                        bindItem(i, view as ExpressionsSelectableTextView, items[i])
                    }
                }
            }
        }

        // Example: count 5 with 2 items shows 3 in the footer; a count of 2 or less hides it.
        val remainCount = count - items.size
        if (remainCount > 0) {
            mBottomText.text = resources.getString(R.string.views_reply_list_more_count_mask, remainCount)
            mBottomView.visibility = View.VISIBLE
            mBottomView.setOnClickListener {
                // Forwards only when click() returns non-null.
                it.click()?.let { mListener?.onMoreReplyClicked() }
            }
        } else {
            mBottomView.visibility = View.GONE
        }
    }

    private fun bindItem(index: Int, view: ExpressionsSelectableTextView, item: ReplyListItem) {
        view.setUserColor(mUserColor)
        mUserMask?.let { view.setUserMask(it) }
        view.setTextColor(mTextColor)
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize.toFloat())
        // Selection needs both the layout attribute and the item's own flag.
        view.setSelectModeEnable(mSelectEnable && item.isSelectEnable)
        view.setSelectModeBackgroundColor(mSelectBackgroundColor)
        view.setSeparator(mSeparator)
        view.setSeparatorColor(mSeparatorColor)
        // Each bind replaces the previous listener, so a reused view reports its current index and
        // tag.
        view.setOnClickListener {
            it.click()?.let { mListener?.onReplyClicked(index, item.tag) }
        }
        // With a second user, the first id and both names must be non-null, or !! throws; with no
        // first id, no user is set.
        if (item.userId2 != null) {
            view.setUsers(item.userId1!!, item.userName1!!, item.userId2!!, item.userName2!!)
        } else if (item.userId1 != null) {
            view.setUser(item.userId1, item.userName1!!)
        }
        view.setContent(item.content)
        view.setUserClickListener(item.listener)
        view.setSelectableMenuClickListener(object : SelectableMenuClickListener {
            override fun onMenuItemClicked(which: Int, menuItem: String) {
                // 0: copy the content, 1: report the reply
                mListener?.let { listener ->
                    when (which) {
                        0 -> listener.onClip(view, item.content)
                        1 -> listener.onReport(view, item.tag)
                    }
                }
            }
        })
    }

}
