/*
 * Adds a select mode to UserClickTextView: a long press highlights the whole displayed text with a
 * background colour span and shows a SelectableMenu centred on the last touch x, and dismissing
 * the menu leaves the mode. applySpan adds or strips the highlight according to mTextSelectable,
 * which triggerSelectableMode and onDismiss change before calling setContent. dispatchTouchEvent
 * records the touch x and decides on each press whether a long click is allowed.
 */
package com.dorrorel.lib.widgets.view.text

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.PopupWindow

import com.dorrorel.lib.widgets.R

/**
 * A view that displays a text string and enables the user interact.
 * And there have a long-press event which will trigger text-selectable mode.
 * In text-selectable mode, text will be under highlighted and a menu will display to indicate more action.
 */
open class SelectableUserClickTextView : UserClickTextView, PopupWindow.OnDismissListener {

    private var mSelectBackgroundColor = Color.GRAY
    private var mSelectBackgroundColorSpan: BackgroundColorSpan? = null

    private var mTextSelectable = false
    private var mSelectModeEnable = false
    private var mActionX = 0f

    internal var mSelectableMenuClickListener: SelectableMenuClickListener? = null
    internal var mMenuItems = ArrayList<String>()

    /**
     * Built on first use, so it captures the item list as it is then. setMenuItems and
     * setSelectableMenuClickListener force creation; the latter also hands the menu each new
     * listener.
     */
    private val mMenu: SelectableMenu by lazy {
        val menu = SelectableMenu(context, mMenuItems)
        menu.setMenuClickListener(mSelectableMenuClickListener)
        menu.setOnDismissListener(this)
        menu
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Without attrs nothing is read, so select mode stays off and mMenuItems stays empty.
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.SelectableUserClickTextView)
            mSelectBackgroundColor = array.getColor(R.styleable.SelectableUserClickTextView_select_mode_background_color, Color.GRAY)
            mSelectModeEnable = array.getBoolean(R.styleable.SelectableUserClickTextView_select_mode_enable, false)
            var menuItems = array.getTextArray(R.styleable.SelectableUserClickTextView_select_menu_items)
            // A missing or empty item array falls back to the library's default strings; the cast
            // is needed because getStringArray returns Array<String>.
            if (menuItems == null || menuItems.isEmpty()) {
                @Suppress("UNCHECKED_CAST")
                menuItems = resources.getStringArray(R.array.select_menu_default_items) as Array<CharSequence>
            }
            menuItems.forEach { item -> mMenuItems.add(item.toString()) }
            array.recycle()
        }
        setOnLongClickListener {
            triggerSelectableMode()
            true
        }
    }

    fun setSelectableMenuClickListener(listener: SelectableMenuClickListener?) {
        mSelectableMenuClickListener = listener
        mMenu.setMenuClickListener(listener)
    }

    fun setSelectModeBackgroundColor(color: Int) {
        mSelectBackgroundColor = color
    }

    fun setMenuItems(items: List<String>) {
        mMenu.setItems(items)
    }

    fun setSelectModeEnable(enable: Boolean) {
        mSelectModeEnable = enable
    }

    override fun applySpan(text: CharSequence): CharSequence {
        if (text.isEmpty())
            return text
        val newText = SpannableStringBuilder(text)
        if (mTextSelectable) {
            // The span is made once with the colour set at that time, and the same instance is
            // reused so the else branch removes exactly it.
            if (mSelectBackgroundColorSpan == null)
                mSelectBackgroundColorSpan = BackgroundColorSpan(mSelectBackgroundColor)
            newText.setSpan(mSelectBackgroundColorSpan, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            newText.removeSpan(mSelectBackgroundColorSpan)
        }
        return newText
    }

    fun isTextSelectableMode() = mTextSelectable

    fun getSelectableModeBackgroundColor(): Int = mSelectBackgroundColor

    private fun triggerSelectableMode() {
        if (text.isNullOrEmpty()) return
        val cachedText = text
        if (cachedText != null) {
            // The flag is set before setContent so applySpan adds the highlight; the x offset
            // centres the menu on the last touch, e.g. touch at 300 px with a 200 px menu gives
            // 200, and yoff takes its default.
            mTextSelectable = true
            mMenu.show(this, (mActionX - mMenu.width / 2f).toInt())
            setContent(cachedText)
        }
    }

    override fun onDismiss() {
        mTextSelectable = false
        // Runs from the menu's dismiss wrapper after the mask is removed; clearing the flag first
        // makes applySpan strip the highlight.
        text?.let { setContent(it) }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // Maps the press to a character offset in the laid-out text; with no layout, the
                // previous long-click setting stays.
                layout?.let {
                    val line = it.getLineForVertical(event.y.toInt())
                    val offset = it.getOffsetForHorizontal(line, event.x)
                    val leftOffset = it.getOffsetToLeftOf(offset)
                    isLongClickable = checkLongClickable(offset, leftOffset)
                }
                // Updated on down and move so the menu centres on where the finger is when the
                // long press fires.
                mActionX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                mActionX = event.x
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun checkLongClickable(offset: Int, leftOffset: Int): Boolean {
        // startIndex is the first case-sensitive match of the displayed text in getFullText(), or
        // -1 if that is null or has no match, letting any offset pass; e.g. a match at 5 rejects
        // offsets 0 to 4.
        val startIndex = getFullText()?.indexOf(text.toString(), 0, false) ?: -1
        return mSelectModeEnable && offset >= startIndex
    }
}
