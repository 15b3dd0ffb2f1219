/*
 * Shows a row of text items in a PopupWindow that takes its size from its measured content, and
 * reports a tapped item's index and text to one SelectableMenuClickListener before dismissing.
 * layoutItems turns the copied list into views and sets the window size, both at construction and
 * on every setItems. Each show adds a mask through PopMaskDelegate, and the dismiss listener from
 * init, or the wrapper built by setOnDismissListener, removes it again.
 */
package com.dorrorel.lib.widgets.view.text

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.dorrorel.basic.ext.dp2px
import com.dorrorel.lib.widgets.R
import com.dorrorel.lib.widgets.utils.PopMaskDelegate

open class SelectableMenu(context: Context, items: List<String>) : PopupWindow() {

    private val mItemGroup: LinearLayout
    private val mItems: ArrayList<String>
    private var mListener: SelectableMenuClickListener? = null

    private val mMaskDelegate by lazy { PopMaskDelegate() }

    init {
        mItems = ArrayList()
        mItems.addAll(items)
        mItemGroup = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 40.dp2px())
            setBackgroundResource(R.drawable.selectable_menu_background)
        }
        layoutItems(context)
        isOutsideTouchable = false
        setBackgroundDrawable(BitmapDrawable(context.resources, BitmapFactory.decodeResource(context.resources, R.drawable.widgets_drawable_transparent)))
        super.setOnDismissListener { mMaskDelegate.removeMask() }
    }

    /**
     * Final because init calls it during construction, so a subclass override would run before
     * that subclass is initialised.
     */
    final override fun setBackgroundDrawable(background: Drawable?) {
        super.setBackgroundDrawable(background)
    }

    override fun setOnDismissListener(onDismissListener: PopupWindow.OnDismissListener?) {
        super.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                mMaskDelegate.removeMask()
                onDismissListener?.onDismiss()
            }
        })
    }

    fun show(anchor: View) {
        mMaskDelegate.addMask(this)
        // The offsets put the window just above the anchor and shift it right by half the anchor
        // width; e.g. anchor 100 px tall, menu 120 px: yoff = -100 - 120 = -220 from the anchor's
        // bottom.
        showAsDropDown(anchor, ((anchor.right - anchor.left) / 2f).toInt(), anchor.top - anchor.bottom - height)
    }

    /**
     * -1 means not given for either offset and falls back to the one-argument placement, so a
     * computed offset of exactly -1 is treated the same way.
     */
    fun show(anchor: View, xoff: Int = -1, yoff: Int = -1) {
        mMaskDelegate.addMask(this)
        val defaultXoff = (anchor.right - anchor.left) / 2f
        val defaultYoff = anchor.top - anchor.bottom - height
        showAsDropDown(anchor, if (xoff == -1) defaultXoff.toInt() else xoff, if (yoff == -1) defaultYoff else yoff)
    }

    fun setMenuClickListener(listener: SelectableMenuClickListener?) {
        mListener = listener
    }

    fun setItems(items: List<String>) {
        mItems.apply {
            clear()
            addAll(items)
        }
        layoutItems(contentView.context)
    }

    private fun layoutItems(context: Context) {
        mItemGroup.removeAllViews()
        val inflater = LayoutInflater.from(context)
        mItems.indices.forEach { i ->
            val view = inflater.inflate(R.layout.selectable_menu_item_layout, mItemGroup, false)
            view.findViewById<TextView>(R.id.selectable_menu_item_id)?.text = mItems[i]
            // INVISIBLE hides the last divider but keeps its space, so every item has the same
            // size.
            if (i == mItems.size - 1) {
                view.findViewById<View>(R.id.selectable_menu_item_divider)?.visibility = View.INVISIBLE
            }
            // Each view keeps its own index and reads the text at click time; setItems rebuilds
            // all views, so indices stay matched to mItems.
            view.setOnClickListener {
                mListener?.onMenuItemClicked(i, mItems[i])
                dismiss()
            }

            mItemGroup.addView(view)
        }
        contentView = mItemGroup
        // Measuring here gives width and height before the window is shown, which the vertical
        // offset in show depends on.
        measureSelf(mItemGroup)
        width = mItemGroup.measuredWidth
        height = mItemGroup.measuredHeight
    }

    private fun measureSelf(target: View): View {
        // A zero parent spec with WRAP_CONTENT width gives an UNSPECIFIED width, so the row takes
        // its natural width; the positive 40 dp height is measured EXACTLY.
        target.measure(ViewGroup.getChildMeasureSpec(0,
                0,
                target.layoutParams.width),
                if (target.layoutParams.height > 0)
                    View.MeasureSpec.makeMeasureSpec(target.layoutParams.height,
                            View.MeasureSpec.EXACTLY)
                else
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return target
    }
}
