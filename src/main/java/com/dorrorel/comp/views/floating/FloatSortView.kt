/*
 * Shows a drop-down list of sort options below an anchor view and reports the tapped option to the
 * caller's listener, then closes. The options are copied into mData, and a lazily created adapter
 * is attached to the RecyclerView on the first show(). After that, setData() only marks the list
 * as changed, and the next show() pushes it to the adapter. show() adds a mask, and the wrapped
 * dismiss listener removes it.
 */
package com.dorrorel.comp.views.floating

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.views.R
import com.dorrorel.lib.widgets.utils.PopMaskDelegate

class FloatSortView(context: Context, data: List<FloatSortViewData>, listener: FloatSortViewItemClickListener) : PopupWindow() {

    private val mData = ArrayList<FloatSortViewData>()

    private var isDataChanged = false

    /**
     * Wraps the caller's listener so that every item click also dismisses the popup, right after
     * the caller has been notified.
     */
    private val mAdapter by lazy {
        FloatSortViewAdapter(mData, object : FloatSortViewItemClickListener {
            override fun onItemClicked(view: View, data: FloatSortViewData, position: Int) {
                listener.onItemClicked(view, data, position)
                dismiss()
            }
        })
    }

    // Attaches the adapter on first show; afterwards pushes data changed by setData()
    private fun init() {
        // The view is looked up on every show(), so a layout without this id leaves the popup with
        // no list.
        val recyclerView: RecyclerView? = contentView.findViewById(R.id.float_sort_view_rv)
        recyclerView?.apply {
            if (adapter == null) {
                layoutManager = LinearLayoutManager(context)
                adapter = mAdapter
            } else if (isDataChanged) {
                mAdapter.setData(mData)
                isDataChanged = false
            }
        }
    }

    init {
        mData.addAll(data)
        val inflate = LayoutInflater.from(context).inflate(R.layout.float_sort_view_content, null)
        // Initial height is 5dp of padding plus 45dp per row. For example, three options give 5 +
        // 3 × 45 = 140dp.
        val itemHeight = dp2px(5) + dp2px(45) * mData.size
        contentView = inflate
        width = dp2px(96)
        height = itemHeight
        isOutsideTouchable = false
        // Passing null still installs the wrapper, so the mask is removed even if the caller never
        // sets a listener.
        setOnDismissListener(null)
        setBackgroundDrawable(BitmapDrawable(inflate.resources, BitmapFactory.decodeResource(inflate.resources,
                R.drawable.views_drawable_transparent)))
    }

    private val mMaskDelegate by lazy { PopMaskDelegate() }

    /**
     * Any listener the caller sets is wrapped, so mask removal runs before the caller's callback.
     */
    open override fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        super.setOnDismissListener(object : OnDismissListener {
            override fun onDismiss() {
                mMaskDelegate.removeMask()
                onDismissListener?.onDismiss()
            }
        })
    }

    /**
     * init() runs first so that the adapter exists and any pending setData() is applied before the
     * window appears.
     */
    fun show(anchor: View, xoff: Int = dp2px(-30), yoff: Int = 0) {
        init()
        mMaskDelegate.addMask(this)
        showAsDropDown(anchor, xoff, yoff)
    }

    /**
     * Only resizes the popup and flags the change. The adapter gets the new list at the next
     * show(), and its selection resets to 0 there.
     */
    fun setData(data: List<FloatSortViewData>) {
        mData.clear()
        mData.addAll(data)
        width = dp2px(96)
        height = dp2px(45) * mData.size
        isDataChanged = true
    }

    /**
     * Reading the selection before the first show() creates the adapter from the current mData.
     */
    fun getSelectedPosition() = mAdapter.getSelectedPosition()

    fun getSelectedItem() = mAdapter.getSelectedItem()

}
