/*
 * Shows a list of nested replies inside a vertical LinearLayout, reusing row views between
 * updates. Styled attributes are read once in init, which also inflates one of two container
 * layouts and finds the row group. setItems then matches the group's children to the given items,
 * binds each row through bindItem, and shows a "more" footer when the total count exceeds the
 * items shown. Row clicks, menu actions, praise and reply taps go to the listener from
 * setListener, which is read when each event fires, so it may be set before or after setItems. The
 * format helpers turn praise counts into short strings.
 */
package com.dorrorel.comp.views.reply.list

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.views.R
import com.dorrorel.lib.widgets.view.text.ExpressionsSelectableTextView
import com.dorrorel.lib.widgets.view.text.SelectableMenuClickListener

import java.math.BigDecimal
import java.text.DecimalFormat

open class ReplyListSecondLayout : LinearLayout {
    /**
     * Holds one inflated row per item; init sets it and addItems assumes it is non-null.
     */
    private var mItemGroup: LinearLayout? = null
    private var mListener: IReplyListSecondListener? = null
    // 内容相关
    private var mSelectEnable = false
    /**
     * When null, the text view keeps its own user mask, because bindItem only passes a non-null
     * value.
     */
    private var mUserMask: String? = null
    /**
     * A value of 2 makes init inflate the secondary container layout; any other value, including
     * the default -1, selects the group layout.
     */
    private var mCustomLayoutIndex: Int = -1
    @ColorInt
    private var mUserColor: Int = Color.BLACK
    @ColorInt
    private var mTextColor: Int = Color.GRAY
    @Px
    private var mTextSize: Int = dp2px(14)

    @ColorInt
    private var mSelectBackgroundColor: Int = Color.GRAY

    /**
     * Replaced only when the attribute is present, so a missing attribute keeps this full-width
     * colon.
     */
    private var mSeparator: String = "："

    @ColorInt
    private var mSeparatorColor: Int = Color.BLACK

    private var mMaxShowCount: Int = 2

    private var mBottomTipsIndex: Int = -1


    /**
     * Lazy, so the lookup runs on first use, after init has inflated the layout that contains this
     * view.
     */
    private val mBottomView by lazy { findViewById<View>(R.id.reply_list_bottom_view) }
    private val mBottomText by lazy { findViewById<AppCompatTextView>(R.id.reply_list_bottom_count) }
    /**
     * Gap above every row except the first.
     */
    private val mMarginTop = dp2px(12)

    /**
     * Without attributes, every style field keeps its declared default.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet? = null) {
        attrs?.apply {
            val array = context.obtainStyledAttributes(attrs, R.styleable.ReplyListSecondLayout)
            mUserColor = array.getColor(R.styleable.ReplyListSecondLayout_rll_second_user_color, Color.BLACK)
            mUserMask = array.getString(R.styleable.ReplyListSecondLayout_rll_second_user_mask)
            mTextColor = array.getColor(R.styleable.ReplyListSecondLayout_rll_second_text_color, Color.GRAY)
            mTextSize =
                    array.getDimensionPixelSize(R.styleable.ReplyListSecondLayout_rll_second_text_size, dp2px(14))
            mSelectEnable = array.getBoolean(R.styleable.ReplyListSecondLayout_rll_second_select_enable, false)
            mSelectBackgroundColor =
                    array.getColor(R.styleable.ReplyListSecondLayout_rll_second_select_background_color, Color.GRAY)
            array.getString(R.styleable.ReplyListSecondLayout_rll_second_separator)?.also {
                mSeparator = it
            }
            mSeparatorColor =
                    array.getColor(R.styleable.ReplyListSecondLayout_rll_second_separator_color, Color.BLACK)
            mMaxShowCount = array.getInt(R.styleable.ReplyListSecondLayout_rll_second_max_show_count, 2)

            mCustomLayoutIndex = array.getInt(R.styleable.ReplyListSecondLayout_custom_layout_index, -1)

            mBottomTipsIndex = array.getInt(R.styleable.ReplyListSecondLayout_custom_bottom_tips_index, -1)

            // After recycling, the typed array must not be read again.
            array.recycle()
        }

        // Both layouts need a view with id reply_list_item_group, because addItems dereferences
        // the result with !!.
        if (mCustomLayoutIndex == 2) {
            inflate(context, R.layout.reply_list_items_secondary, this)
        } else {
            inflate(context, R.layout.reply_list_items_group, this)
        }
        mItemGroup = findViewById(R.id.reply_list_item_group)
    }

    /**
     * count is the total number of replies and may be larger than items.size.
     */
    fun setItems(items: List<ReplyListSecondItem>, count: Int) {
        addItems(items, count)
    }

    fun setListener(listener: IReplyListSecondListener) {
        mListener = listener
    }

    /**
     * Updates children in place: existing views are rebound, extra items get new views, and
     * surplus views are removed from the end. Example: with 4 children and 2 items, i=2 removes
     * the child at index 3, i=3 removes the child at index 2, and children 0 and 1 are rebound.
     */
    private fun addItems(items: List<ReplyListSecondItem>, count: Int) {
        val group = mItemGroup!!
        val size = items.size
        val current = group.childCount
        var max = Math.max(size, current)
        max = Math.max(mMaxShowCount, max)
        for (i in 0 until max) {

            if (i > size - 1) {
                if (i < current) {
                    group.removeViewAt(group.childCount - 1)
                }
                continue
            }

            if (i > current - 1) {
                val view = LayoutInflater.from(group.context)
                        .inflate(R.layout.reply_list_second_item, group, false) as RelativeLayout
                bindItem(i, view, items[i])
                val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                        .WRAP_CONTENT)
                params.topMargin =if (i == 0) 0 else mMarginTop

                group.addView(view, params)
            } else {
                val child = group.getChildAt(i)
                val params = child.layoutParams as LayoutParams
                // The margin is set again so that reused rows match newly inflated ones.
                params.topMargin =if (i == 0) 0 else mMarginTop
                child.layoutParams = params
                bindItem(i, child as RelativeLayout, items[i])
            }
        }

        // Example: a count of 5 with 2 items gives 3, so the footer shows the more-count string
        // with 3. A count equal to or less than items.size hides the footer.
        val bottom = count - items.size
        if (bottom > 0) {
            mBottomText.text = resources.getString(R.string.views_reply_list_second_more_count_mask, bottom)
            mBottomView.visibility = View.VISIBLE
            mBottomView.setOnClickListener { mListener?.onMoreReplyClicked(it) }
        } else {
            mBottomView.visibility = View.GONE
        }
    }

    /**
     * Applies the layout-wide style to the row's text view, then binds users, content, time, IP
     * and the praise controls from item. Each call replaces the row's listeners, so a reused row
     * only reports the index and item it was last bound with.
     */
    private fun bindItem(index: Int, view: RelativeLayout, item: ReplyListSecondItem) {
        val sib = view.findViewById<ExpressionsSelectableTextView>(R.id.es_tv)
        sib.setUserColor(mUserColor)

        mUserMask?.apply {
            sib.setUserMask(this)
        }

        sib.setTextColor(mTextColor)
        sib.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize.toFloat())
        // Selection needs both the layout-wide attribute and the item's own flag.
        sib.setSelectModeEnable(mSelectEnable && item.isSelectEnable)
        sib.setSelectModeBackgroundColor(mSelectBackgroundColor)
        sib.setSeparator(mSeparator)
        sib.setSeparatorColor(mSeparatorColor)

        sib.setOnClickListener {
            // The callback runs only when the click extension returns non-null.
            it.click()?.apply {
                mListener?.onReplyClicked(index, item.tag)
            }
        }

        // Two users are shown only when the second id is set and nonzero and the second name is
        // non-empty; the first id and first name must then be non-null, or !! throws. Otherwise a
        // non-null first id shows one user and also needs a non-null first name. With no first id,
        // neither setter is called.
        if (item.userId2 != null && item.userId2 != 0L && !TextUtils.isEmpty(item.userName2)) {
            sib.setUsers(item.userId1!!, item.userName1!!, item.userId2!!, item.userName2!!)
        } else if (item.userId1 != null) {
            sib.setUser(item.userId1!!, item.userName1!!)
        }

        sib.setContent(item.content)
        sib.setUserClickListener(item.listener)
        sib.setSelectableMenuClickListener(object : SelectableMenuClickListener {
            override fun onMenuItemClicked(which: Int, menuItem: String) {
                mListener?.let {
                    // Menu index 0 passes the content to onClip and index 1 passes the tag to
                    // onReport; any other index does nothing.
                    when (which) {
                        0 -> {
                            it.onClip(view, item.content)
                        }
                        1 -> {
                            it.onReport(view, item.tag)
                        }
                    }
                }
            }
        })

        val tTime = view.findViewById<TextView>(R.id.tv_time)
        tTime.text = item.time

        val tIP = view.findViewById<TextView>(R.id.tv_ip)
        tIP.text = item.ip

        // The praise and comment controls show only for items whose own select flag is set, and
        // the praise icon is selected when isPraised is 1.
        if (item.isSelectEnable) {
            view.findViewById<ConstraintLayout>(R.id.cl_praise_count)?.visibility = View.VISIBLE
            view.findViewById<AppCompatImageView>(R.id.aciv_comment)?.visibility = View.VISIBLE
            view.findViewById<AppCompatImageView>(R.id.aciv_praise)?.let {
                it.isSelected = item.isPraised == 1
            }

            // A null praisedCount leaves the earlier text in place, and zero shows an empty label
            // instead of "0".
            item.praisedCount?.let {

                view.findViewById<AppCompatTextView>(R.id.actv_praise_count).apply {
                    text = if (it == 0) "" else format(it)
                }
            }
        } else {
            view.findViewById<ConstraintLayout>(R.id.cl_praise_count)?.visibility = View.GONE
            view.findViewById<AppCompatImageView>(R.id.aciv_comment)?.visibility = View.GONE
        }

        // These listeners are attached whether or not the controls are visible.
        view.findViewById<ConstraintLayout>(R.id.cl_praise_count)?.setOnClickListener {
            mListener?.onChildPraised(view, item.parent, item.tag)
        }

        view.findViewById<AppCompatImageView>(R.id.aciv_comment)?.setOnClickListener {
            mListener?.onChildReply(it, item.parent, item.tag)
        }

    }
    /**
     * Counts above 9999 are shown in units of ten thousand with one decimal. Example: 12345
     * becomes 1.2345, which rounds to 1.2 and gives "1.2万". 20000 gives "2.0", which is trimmed to
     * "2万". 9999 stays "9999".
     */
    fun format(value: Int): String {
        return if (value > 9999) {
            getRoundStringSubZeroAndDot(value.toFloat() / 10000F, 1) + "万"
        } else {
            value.toString()
        }
    }

    fun getRoundStringSubZeroAndDot(value: Float, limit: Int): String {
        return subZeroAndDot(getRoundString(value, limit))
    }
    /**
     * Trims trailing zeros and then a trailing dot, but only when a dot appears after the first
     * character, so integers such as "120" keep their zeros. Example: "2.50" becomes "2.5" and
     * "2.0" becomes "2". A null input throws.
     */
    fun subZeroAndDot(s: String?): String {
        var result = s!!
        if (result.indexOf(".") > 0) {
            result = result.replace("0+?$".toRegex(), "") //去掉多余的0
            result = result.replace("[.]$".toRegex(), "") //如最后一位是.则去掉
        }
        return result
    }

    /**
     * Builds a pattern with limit zeros after the dot, such as "###.0" for limit 1, so results
     * keep exactly limit decimals. DecimalFormat leaves out the leading zero for values below 1,
     * so ".5" is turned into "0.5".
     */
    fun getRoundString(value: Float, limit: Int): String {
        var formatStr = "###."
        for (i in 0 until limit) {
            formatStr += "0"
        }
        val df = DecimalFormat(formatStr)
        var str = df.format(getRoundFloat(value, limit))
        if (!TextUtils.isEmpty(str) && str.startsWith(".")) {
            str = "0$str"
        }
        return str
    }

    /**
     * The BigDecimal is built from the float's string form, so rounding works on the digits that
     * string shows. With limit 1, half-up rounding turns 1.25 into 1.3 and 1.24 into 1.2.
     */
    fun getRoundFloat(value: Float, limit: Int): Float {
        return BigDecimal(value.toString()).setScale(limit, BigDecimal.ROUND_HALF_UP).toFloat()
    }
}
