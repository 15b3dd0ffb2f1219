/*
 * Renders a reply's nested replies as a vertical stack of row views, with a bottom tip that shows
 * how many replies are not listed. init reads styling from XML attributes once and picks which of
 * two container layouts to inflate. addItems then matches the rows in that container to a new item
 * list by reusing, inflating or removing child views, and bindItem fills each row. A map from each
 * row's current menu listener to its reply lets a menu tap find the reply that a reused row now
 * shows. format and its helpers turn praise counts into short text.
 */
package com.dorrorel.comp.views.reply.list

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.views.R
import com.dorrorel.lib.widgets.view.text.ExpressionsSelectableTextView
import com.dorrorel.lib.widgets.view.text.SelectableMenuClickListener

import kotlinx.android.synthetic.main.reply_list_second_item.view.*

import java.math.BigDecimal
import java.text.DecimalFormat

class ShortVideoReplyListSecondLayout:LinearLayout {

    /**
     * The row container from the inflated layout; addItems dereferences it with !!, so whichever
     * layout init inflates needs a view with id reply_list_item_group.
     */
    private var mItemGroup: LinearLayout? = null

    private var mUserMask: String? = null
    /**
     * Value 2 selects the secondary items layout in init; any other value, including the default
     * -1, selects the group layout.
     */
    private var mCustomLayoutIndex: Int = -1
    private var mUserColor: Int = Color.BLACK
    private var mTextColor: Int = Color.GRAY
    private var mBottomTipsIndex: Int = -1
    private var mTextSize: Int = 14.dp2px()
    /**
     * Lower bound on the loop count in addItems; loop passes beyond both the item count and the
     * row count do nothing.
     */
    private var mMaxShowCount: Int = 2
    /**
     * Resolved on first use, which happens in addItems after init has inflated the layout that
     * holds it.
     */
    private val mBottomView: View by lazy {
        findViewById<View>(R.id.reply_list_bottom_view)
    }
    private val mBottomText: AppCompatTextView by lazy{
        findViewById<AppCompatTextView>(R.id.reply_list_bottom_count)
    }
    private var mSelectBackgroundColor = Color.GRAY //默认GRAY背景色
    private var mSelectEnable = false
    private var mSeparator = "："
    private var mSeparatorColor = Color.BLACK //默认黑色分割线

    private val mMarginTop = 12.dp2px() //每个view的topmargin

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    /**
     * Attribute values replace the field defaults only when attrs is non-null; without attrs the
     * defaults stay and the group layout is inflated. The TypedArray is recycled after every value
     * has been read.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let{
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReplyListSecondLayout)
            mUserColor = typedArray.getColor(R.styleable.ReplyListSecondLayout_rll_second_user_color, mUserColor)
            mUserMask = typedArray.getString(R.styleable.ReplyListSecondLayout_rll_second_user_mask)
            mTextColor = typedArray.getColor(R.styleable.ReplyListSecondLayout_rll_second_text_color, mTextColor)
            mTextSize = typedArray.getDimensionPixelSize(R.styleable.ReplyListSecondLayout_rll_second_text_size, mTextSize)
            mSelectEnable = typedArray.getBoolean(R.styleable.ReplyListSecondLayout_rll_second_select_enable, false)
            mSelectBackgroundColor = typedArray.getColor(R.styleable.ReplyListSecondLayout_rll_second_select_background_color, mSelectBackgroundColor)
            // A missing separator string keeps the default instead of becoming null.
            typedArray.getString(R.styleable.ReplyListSecondLayout_rll_second_separator)?.let {mSeparator = it}
            mSeparatorColor = typedArray.getColor(R.styleable.ReplyListSecondLayout_rll_second_separator_color, mSeparatorColor)
            mMaxShowCount = typedArray.getInt(R.styleable.ReplyListSecondLayout_rll_second_max_show_count, 2)
            mCustomLayoutIndex = typedArray.getInt(R.styleable.ReplyListSecondLayout_custom_layout_index, -1)
            mBottomTipsIndex = typedArray.getInt(R.styleable.ReplyListSecondLayout_custom_bottom_tips_index, -1)
            typedArray.recycle()
        }

        if (mCustomLayoutIndex == 2) {
            inflate(context, R.layout.short_video_reply_list_items_secondary, this)
        } else {
            inflate(context, R.layout.short_video_reply_list_items_group, this)
        }

        mItemGroup = findViewById<LinearLayout>(R.id.reply_list_item_group)
    }

    /**
     * count is the total number of replies and may exceed items.size; the difference drives the
     * bottom tip.
     */
    fun setItems(items: List<ReplyListSecondItem>,
                 count: Int) = addItems(items, count)

    fun setListener(listener: IReplyListSecondListener) {
        this.mListener = listener
    }

    private fun addItems(items: List<ReplyListSecondItem>,
                         count: Int) {
        val itemCount = mItemGroup!!.childCount
        val newItemCount = items.size
        // Loops over whichever is largest: the new items, the existing rows or mMaxShowCount. For
        // example, 3 rows and 1 new item give indices 0 to 2: index 0 rebinds, and indices 1 and 2
        // each drop the last row.
        val maxSize = Math.max(newItemCount, itemCount)
        val loopCount = Math.max(mMaxShowCount, maxSize)

        (0 until loopCount).forEach {
            when {
                // Index past the new items: while rows remain beyond the list, the last row is
                // removed, so rows shrink from the end. Its menu listener leaves menuItems first,
                // so the map holds only live rows.
                it > (newItemCount - 1) -> {
                    if (it < itemCount) {
                        mItemGroup!!.getChildAt(mItemGroup!!.childCount - 1).es_tv.mSelectableMenuClickListener?.let { l -> menuItems.remove(l) }
                        mItemGroup!!.removeViewAt(mItemGroup!!.childCount - 1)
                    }
                }

                // Index past the existing rows: a new row is inflated, bound and then added, with
                // no top margin for the first row and mMarginTop for every later row.
                it > itemCount - 1 -> {
                    val view = LayoutInflater.from(mItemGroup!!.context).inflate(R.layout.reply_list_second_item, mItemGroup, false) as RelativeLayout
                    bindItem(it, view, items[it])
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.topMargin = if (it == 0) 0 else mMarginTop
                    mItemGroup!!.addView(view, params)
                }

                else -> {
                    // A reused row gets its margin reapplied by the same rule before it is rebound
                    // with the item at its index.
                    val view = mItemGroup!!.getChildAt(it)
                    val params = view.layoutParams as LinearLayout.LayoutParams
                    params.topMargin = if (it == 0) 0 else mMarginTop
                    view.layoutParams = params
                    bindItem(it, view as RelativeLayout, items[it])
                }
            }
        }

        // Replies not shown. For example, count 5 with 2 items shows the tip with 3, and any count
        // not above items.size hides it. The click handler is reattached on every call.
        val remainCount = count - items.size
        if (remainCount > 0) {
            mBottomText.text  = resources.getString(R.string.views_reply_list_second_more_count_mask, remainCount)
            mBottomView.visibility = View.VISIBLE
            mBottomView.setOnClickListener { mListener?.onMoreReplyClicked(it) }
        } else {
            mBottomView.visibility = View.GONE
        }
    }

    private var mListener: IReplyListSecondListener? = null

    /**
     * The reply each row's menu listener was bound for; rows are rebound, so a menu tap looks its
     * reply up through the listener its text view holds now.
     */
    private val menuItems = HashMap<SelectableMenuClickListener, ReplyListSecondItem>()

    /**
     * Looks up the listener the row's text view holds now, not the one captured at bind time;
     * getValue throws if that listener is not in the map.
     */
    private fun itemOf(view: View, menuItem: String): ReplyListSecondItem =
            menuItems.getValue(view.es_tv.mSelectableMenuClickListener!!)

    /**
     * Styling is reapplied on every bind, so a reused row takes the current settings. Selection
     * mode needs both the layout flag and the item's isSelectEnable. Click callbacks report the
     * index and item captured at this bind.
     */
    private fun bindItem(index: Int, itemView: RelativeLayout, item: ReplyListSecondItem) {
        val contentTv = itemView.findViewById<ExpressionsSelectableTextView>(R.id.es_tv)
        contentTv.setUserColor(mUserColor)
        mUserMask?.let {
            contentTv.setUserMask(it)
        }
        contentTv.setTextColor(mTextColor)
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize.toFloat())
        contentTv.setSelectModeEnable(mSelectEnable && item.isSelectEnable)
        contentTv.setSelectModeBackgroundColor(mSelectBackgroundColor)
        contentTv.setSeparator(mSeparator)
        contentTv.setSeparatorColor(mSeparatorColor)
        // The reply click is reported only when click() returns non-null.
        contentTv.setOnClickListener {
            it.click()?.let {
                mListener?.onReplyClicked(index, item.tag)
            }
        }

        // Two users are shown only when userId2 is non-null and not 0 and userName2 is non-empty;
        // userId1 and userName1 are then asserted non-null. Otherwise a single user is set when
        // userId1 exists, which also asserts userName1. With no userId1, no user is set.
        if (item.userId2?.let { it == 0L }?.not() == true && !item.userName2.isNullOrEmpty()) {
            itemView.es_tv.setUsers(item.userId1!!, item.userName1!!, item.userId2!!, item.userName2!!)
        } else if (item.userId1 != null) {
            itemView.es_tv.setUser(item.userId1!!, item.userName1!!)
        }

        itemView.es_tv.setContent(item.content)
        itemView.es_tv.setUserClickListener(item.listener)
        // The old listener leaves menuItems before the new one is stored, which keeps one entry
        // per row.
        itemView.es_tv.mSelectableMenuClickListener?.let { old -> menuItems.remove(old) }
        itemView.es_tv.setSelectableMenuClickListener(object : SelectableMenuClickListener {
            override fun onMenuItemClicked(which: Int, item: String) {
                mListener?.run {
                    // Menu index 0 clips the reply's content and index 1 reports its tag. Other
                    // indices do nothing, and so does a tap when no listener is set.
                    when (which) {
                        0 -> onClip(itemView, this@ShortVideoReplyListSecondLayout.itemOf(itemView, item).content)
                        1 -> onReport(itemView, this@ShortVideoReplyListSecondLayout.itemOf(itemView, item).tag)
                    }
                }
            }
        }.also { menuItems[it] = item })

        itemView.tv_time.text = item.time
        itemView.tv_ip.text = item.ip

        // The praise and comment controls are shown only for selectable items, but their click
        // handlers below are attached either way.
        if (item.isSelectEnable) {
            itemView.cl_praise_count?.visibility = View.VISIBLE
            itemView.aciv_comment?.visibility = View.VISIBLE

            itemView.aciv_praise?.run {
                isSelected = item.isPraised == 1
            }

            item.praisedCount?.let {
                itemView.actv_praise_count.run {
                    // A count of 0 shows empty text, and other counts go through format. A null
                    // praisedCount leaves whatever text the reused row already had.
                    text = if (it.toInt() == 0) "" else format(it.toInt())
                }
            }
        } else {
            itemView.cl_praise_count?.visibility = View.GONE
            itemView.aciv_comment?.visibility = View.GONE
        }

        itemView.cl_praise_count?.setOnClickListener {
            mListener?.onChildPraised(itemView, item.parent, item.tag)
        }

        itemView.aciv_comment?.setOnClickListener {
            mListener?.onChildReply(it, item.parent, item.tag)
        }
    }

    /**
     * Counts up to 9999 print as they are. Larger counts are divided by 10000, rounded to one
     * decimal with trailing zeros dropped, and then get "万" appended. For example, 12345 gives
     * 1.2345, which rounds to 1.2, so "1.2万"; 20000 gives "2.0", trimmed to "2万".
     */
    fun format(count: Int): String {
        return if (count > 9999) {
            getRoundStringSubZeroAndDot(count / 10000f, 1) + "万"
        } else {
            count.toString()
        }
    }

    fun getRoundStringSubZeroAndDot(f: Float, decimal: Int): String {
        return subZeroAndDot(getRoundString(f, decimal))
    }

    /**
     * str must be non-null. Trimming happens only when a dot appears after the first character:
     * trailing zeros go first, then a dangling dot, so "2.50" becomes "2.5" and "2.0" becomes "2".
     */
    fun subZeroAndDot(str: String?): String {
        var newStr = str!!
        if (newStr.indexOf(".") > 0) {
            newStr = newStr.replace("0+?$".toRegex(), "")//去掉多余的0
            newStr = newStr.replace("[.]$".toRegex(), "")//如最后一位是.则去掉
        }

        return newStr
    }

    /**
     * The pattern is "###." followed by decimal zeros, such as "###.0" for 1. The value is rounded
     * half up before formatting, so the pattern only lays out the digits. A result with no integer
     * digit, such as ".5", gets a leading 0.
     */
    fun getRoundString(f: Float, decimal: Int): String {
        var fStr = "###."
        (0 until decimal).forEach {
            fStr += "0"
        }

        val df = DecimalFormat(fStr)
        var value = df.format(getRoundFloat(f, decimal))
        if (!TextUtils.isEmpty(value)) {
            if (value.startsWith(".")) {
                value = "0$value" //.0000-》0.0000
            }
        }

        return value
    }

    /**
     * Builds the BigDecimal from the float's decimal string instead of its binary value, so 1.25f
     * rounds half up to 1.3 at scale 1.
     */
    fun getRoundFloat(f: Float, decimal: Int): Float {
        val number = BigDecimal(f.toString())
        return number.setScale(decimal, BigDecimal.ROUND_HALF_UP).toFloat()
    }
}
