package com.dorrorel.comp.newcommunity.publish.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Section titles for a grouped list: keys maps the adapter position where a section starts to its
 * title. Each section start gets a title bar above it, other rows a thin divider; with floating
 * on, the title of the section at the top stays pinned while scrolling.
 */
class FloatingItemDecoration(context: Context?, dividerColor: Int, dividerWidthDp: Float, dividerHeightDp: Float) :
    RecyclerView.ItemDecoration() {

    private val density = context?.resources?.displayMetrics?.density ?: 1f
    private val dividerHeight = (dividerHeightDp * density).toInt()
    private val dividerPaint = Paint().apply { color = dividerColor }
    private val titleBgPaint = Paint().apply { color = Color.parseColor("#f8f8f8") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = 13 * density
    }
    private var keys: Map<Int, String> = emptyMap()
    private var mTitleHeight = (27 * density).toInt()
    private var showFloatingHeaderOnScrolling = false

    fun setKeys(keys: Map<Int, String>?) {
        this.keys = keys ?: emptyMap()
    }

    fun setmTitleHeight(titleHeight: Int) {
        mTitleHeight = titleHeight
    }

    fun setShowFloatingHeaderOnScrolling(show: Boolean) {
        showFloatingHeaderOnScrolling = show
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, if (keys.containsKey(position)) mTitleHeight else dividerHeight, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val title = keys[position]
            if (title != null) {
                drawTitle(c, parent, child.top - mTitleHeight, title)
            } else {
                c.drawRect(parent.paddingLeft.toFloat(), (child.top - dividerHeight).toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), child.top.toFloat(), dividerPaint)
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!showFloatingHeaderOnScrolling || parent.childCount == 0 || keys.isEmpty()) return
        val first = parent.getChildAdapterPosition(parent.getChildAt(0))
        // The pinned title is that of the last section starting at or before the first visible row.
        val key = keys.keys.filter { it <= first }.maxOrNull() ?: return
        drawTitle(c, parent, 0, keys[key] ?: return)
    }

    private fun drawTitle(c: Canvas, parent: RecyclerView, top: Int, title: String) {
        c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(),
            (top + mTitleHeight).toFloat(), titleBgPaint)
        val baseline = top + (mTitleHeight - textPaint.descent() - textPaint.ascent()) / 2
        c.drawText(title, parent.paddingLeft + 15 * density, baseline, textPaint)
    }
}
