/*
 * Draws a dark background and a row of white bar pairs with random heights. The bar rectangles are
 * built on the first draw after creation or after refreshView and are cached in mRectfs. Later
 * redraws repeat the same pattern until refreshView clears the cache.
 */
package com.dorrorel.activity.ui.shortvideo.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.orhanobut.logger.Logger
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import kotlin.random.Random

class MusicRhythmView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    private val TAG = "MusicRhythmView"

    private val mRectfs = ArrayList<RectF>()
    private val mLinePaint: Paint
    private val mBgPaint: Paint

    init {
        mLinePaint = Paint()
        mLinePaint.color = context.resources.getColor(R.color.color_text_white)
        mLinePaint.style = Paint.Style.FILL
        mBgPaint = Paint()
        mBgPaint.color = Color.parseColor("#FF181818")
        mBgPaint.style = Paint.Style.FILL
    }

    private var needRefresh = true
    override fun onDraw(canvas: Canvas?) {
        canvas?.drawRect(0.0f, 0.0f, measuredWidth.toFloat(), measuredHeight.toFloat(), mBgPaint)
        if (needRefresh) {
            val thin = dp2px(1.5)
            val middle = dp2px(3.5)
            val thick = dp2px(4.5)
            // One group spans two thin bars, the middle gap between them and the thick gap before
            // the next group. Example with thin 2, middle 5 and thick 7 px on a 200 px width: the
            // group is 16, mod is 8 and count is 12. The first bar starts at (8 + 7) / 2 = 7.5,
            // the bars cover 7.5 to 9.5 and 14.5 to 16.5, and the next group starts at 23.5.
            val totalInterval = thin * 2 + middle + thick
            val mod = measuredWidth % totalInterval
            val count = (measuredWidth - mod) / totalInterval
            Logger.t(TAG).d("onDraw totalInterval= $totalInterval mod= $mod count= $count")
            var lineLeft = (mod + thick).toFloat() / 2f
            for (i in 1..count) {
                // 每组两条随机高度的细线
                val height = Random.nextInt(dp2px(10), measuredHeight - dp2px(10))
                val startTop = (measuredHeight - height).toFloat() / 2f
                var endBottom = startTop + height
                val firstThinLineRectF = RectF(lineLeft, startTop, lineLeft + thin, endBottom)
                mRectfs.add(firstThinLineRectF)
                val secondThinLineRectF = RectF(lineLeft + thin + middle, startTop, lineLeft + thin + middle + thin, endBottom)
                mRectfs.add(secondThinLineRectF)
                // The lineLeft value after the last group is only logged.
                lineLeft = if (i == count) {
                    secondThinLineRectF.left + mod / 2
                } else {
                    secondThinLineRectF.right + thick
                }
            }
            // Cleared even when count is 0, such as a width narrower than one group, so no bars
            // appear until refreshView.
            needRefresh = false
            Logger.t(TAG).d("onDraw lineLeft= $lineLeft")
        }
        mRectfs.forEach { canvas?.drawRect(it, mLinePaint) }

    }

    /**
     * Drops the cached bars and forces a redraw, which builds a fresh set with new random heights.
     */
    fun refreshView() {
        needRefresh = true
        mRectfs.clear()
        invalidate()
    }

}
