/*
 * Draws a thin rounded bar split into equal segments, one per task item, each filled by its
 * completed fraction and labelled with a price, a running task count and a percentage. setTaskList
 * and onMeasure both rebuild itemRectList from the items and the current bar rectangle. onDraw
 * paints only from that list, going from the last segment back to the first so each segment
 * overlaps the one to its right.
 */
package com.dorrorel.comp.newcommunity.publish.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.dorrorel.comp.newcommunity.publish.data.CreatotTaskItemBean
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class TaskProgressView : View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Property initializers run before this body, so the paints exist here. The 11sp sizes follow
     * the font scale, and right alignment makes each drawText x the text's right edge.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        backgroundPaint.color = Color.parseColor("#F8F8F8")
        pricePaint.textSize = 11f * resources.displayMetrics.scaledDensity
        pricePaint.isFakeBoldText = true
        pricePaint.textAlign = Paint.Align.RIGHT
        pricePaint.color = Color.parseColor("#F7B500")
        countPaint.textSize = 11f * resources.displayMetrics.scaledDensity
        countPaint.isFakeBoldText = true
        countPaint.textAlign = Paint.Align.RIGHT
        countPaint.color = Color.parseColor("#303532")
        progressPaint.textSize = 11f * resources.displayMetrics.scaledDensity
        progressPaint.isFakeBoldText = true
        progressPaint.textAlign = Paint.Align.RIGHT
        progressPaint.color = Color.parseColor("#FA6400")
    }

    private fun dp(value: Int): Float {
        return value * resources.displayMetrics.density
    }

    private fun dp(value: Float): Float {
        return value * resources.displayMetrics.density
    }

    /**
     * Bar thickness; half of it is the corner radius everywhere.
     */
    private val barHeight = dp(5)

    private val backgroundRect = RectF()

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val itemRectPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val itemRectList = ArrayList<ItemRect>()

    /**
     * Fill and track colors for segments 0 to 2 by index; updateTaskList falls back to fixed
     * colors for any later segment.
     */
    private val rectProgressColors = intArrayOf(
        Color.parseColor("#4CD4AF"),
        Color.parseColor("#FFC803"),
        Color.parseColor("#FA6400")
    )

    private val rectBackgroundColors = intArrayOf(
        Color.parseColor("#D5F9EF"),
        Color.parseColor("#FFF3D3"),
        Color.parseColor("#FFE0CB")
    )

    private val pricePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val countPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * An AT_MOST height, for example wrap_content, gives 44dp; the width is always the spec size,
     * whatever its mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            val height: Int = dp(44).roundToInt()
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        // The bar is centred vertically across the full width: at 44dp it spans 19.5dp to 24.5dp,
        // leaving room above for price and percent text and below for counts.
        backgroundRect.set(
            0f,
            measuredHeight / 2f - barHeight / 2,
            measuredWidth.toFloat(),
            measuredHeight / 2f + barHeight / 2
        )

        // Segment rectangles depend on the bar width, so they are rebuilt here; items set before
        // the first layout get zero-width segments until then.
        updateTaskList()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawRoundRect(backgroundRect, barHeight / 2f, barHeight / 2f, backgroundPaint)

        // Last to first, so each earlier segment and its right cap land on top of the next one.
        for (index in itemRectList.size - 1 downTo 0) {
            val itemRect = itemRectList[index]

            itemRectPaint.color = itemRect.backgroundColor

            // Later segments are widened 10px to the left, under the previous segment drawn
            // afterwards, filling the gaps left by its rounded right corners.
            if (index > 0) {
                val rectF = RectF(
                    itemRect.rectF.left - 10,
                    itemRect.rectF.top,
                    itemRect.rectF.right,
                    itemRect.rectF.bottom
                )
                canvas?.drawRoundRect(rectF, barHeight / 2f, barHeight / 2f, itemRectPaint)
            } else {
                canvas?.drawRoundRect(
                    itemRect.rectF,
                    barHeight / 2f,
                    barHeight / 2f,
                    itemRectPaint
                )
            }

            // Every segment but the last gets a curved cap past its right edge, so joins look
            // continuous.
            if (index < itemRectList.size - 1 && index >= 0 && itemRectList.size > 1) {
                itemRectPaint.color = itemRect.backgroundColor
                drawRightRadius(canvas, itemRect.rectF, itemRectPaint)
            }

            // The fill runs from the segment's left edge for progress times its width, e.g. 0.3 of
            // 200px fills 60px.
            val progressRectF = RectF(
                itemRect.rectF.left,
                itemRect.rectF.top,
                itemRect.rectF.left + itemRect.rectF.width() * itemRect.progress,
                itemRect.rectF.bottom
            )
            if (itemRect.progress > 0) {
                itemRectPaint.color = itemRect.progressColor

                if (index > 0) {
                    val rectF = RectF(
                        progressRectF.left - 10,
                        progressRectF.top,
                        progressRectF.right,
                        progressRectF.bottom
                    )
                    canvas?.drawRoundRect(rectF, barHeight / 2f, barHeight / 2f, itemRectPaint)
                } else {
                    canvas?.drawRoundRect(
                        progressRectF,
                        barHeight / 2f,
                        barHeight / 2f,
                        itemRectPaint
                    )
                }

                itemRectPaint.color = itemRect.progressColor
                canvas?.drawRoundRect(
                    progressRectF,
                    barHeight / 2f,
                    barHeight / 2f,
                    itemRectPaint
                )

                if (index < itemRectList.size - 1 && index >= 0 && itemRectList.size > 1) {
                    drawRightRadius(canvas, progressRectF, itemRectPaint)
                }
            }

            // overflowLeft becomes the percent label's right edge; it starts at the fill end.
            var overflowLeft = progressRectF.right
            if (itemRect.showPriceNum) {
                val priceText = itemRect.data.money_num + "元"
                canvas?.drawText(
                    priceText,
                    itemRect.rectF.right,
                    itemRect.rectF.top - dp(5),
                    pricePaint
                )

                // Keeps the percent label at least 10px left of where the price text, drawn 5dp
                // above the bar, begins.
                overflowLeft =
                    min(itemRect.rectF.right - pricePaint.measureText(priceText) - 10, overflowLeft)

                // Counts are cumulative: tasks_num of 10, 20 and 30 read 10, 30 and 60. Unparsable
                // values count as 0, and a fourth or later segment shows 0.
                var taskNum = if (index == 0) {
                    itemRectList[index].data.tasks_num.toIntOrNull() ?: 0
                } else {
                    0
                }
                if (index == 1) {
                    taskNum =
                        (itemRectList[0].data.tasks_num.toIntOrNull() ?: 0) + (itemRectList[index].data.tasks_num.toIntOrNull() ?: 0)
                }

                if (index == 2) {
                    taskNum =
                        (itemRectList[0].data.tasks_num.toIntOrNull() ?: 0) + (itemRectList[1].data.tasks_num.toIntOrNull() ?: 0) + (itemRectList[2].data.tasks_num.toIntOrNull() ?: 0)
                }

                canvas?.drawText(
                    taskNum.toString(),
                    itemRect.rectF.right,
                    itemRect.rectF.bottom + dp(15),
                    countPaint
                )
            }

            if (itemRect.showProgress) {
                val progressText = (itemRect.progress * 100).toInt().toString() + "%"
                // Applied last, so the label never starts before the segment's left edge plus
                // 10px, even if it then overlaps the price.
                overflowLeft =
                    max(progressRectF.left + progressPaint.measureText(progressText) + 10, overflowLeft)

                canvas?.drawText(
                    progressText,
                    overflowLeft,
                    progressRectF.top - dp(5),
                    progressPaint
                )
            }
        }
    }

    /**
     * Fills a wedge from 5px inside to 5px outside the right edge along the top, curving back to
     * 5px inside at the bottom, so the segment bulges into the next one.
     */
    private fun drawRightRadius(canvas: Canvas?, rectF: RectF, paint: Paint) {
        val path = Path()
        path.moveTo(rectF.right - 5, rectF.top)
        path.lineTo(rectF.right + 5, rectF.top)
        path.quadTo(rectF.right + 5, rectF.top + barHeight / 2f, rectF.right - 5, rectF.bottom)
        path.close()

        canvas?.drawPath(path, paint)
    }

    /**
     * One segment's precomputed rectangle, colors, completed fraction and label flags, plus the
     * item its texts come from.
     */
    class ItemRect(
        val rectF: RectF,
        val progressColor: Int,
        val backgroundColor: Int,
        val progress: Float,
        val showProgress: Boolean,
        val showPriceNum: Boolean,
        val data: CreatotTaskItemBean
    )

    /**
     * Replaces the items, rebuilds segments against the current bar size and requests a redraw.
     */
    fun setTaskList(list: List<CreatotTaskItemBean>) {
        this.taskList = list
        updateTaskList()
        invalidate()
    }

    private var taskList: List<CreatotTaskItemBean>? = null
    /**
     * A null or empty list leaves no segments, so only the grey track is drawn.
     */
    private fun updateTaskList() {
        itemRectList.clear()
        if (taskList == null || taskList?.isEmpty() == true) {
            return
        }

        val count = taskList?.size ?: 0
        if (count == 1) {
            // Progress is speed_progress over tasks_num, each parsed as an integer with a
            // non-number read as 0; "3" of "10" gives 0.3.
            taskList?.get(0)?.let { data ->
                val progress: Float = try {
                    (data.speed_progress.toIntOrNull() ?: 0).toFloat() / (data.tasks_num.toIntOrNull() ?: 0)
                } catch (e: Exception) {
                    1f
                }

                // A single item shares backgroundRect itself and, being both first and last, gets
                // no left extension or right cap.
                val itemRect = ItemRect(
                    backgroundRect,
                    Color.parseColor("#2EBF96"),
                    Color.parseColor("#F8F8F8"),
                    progress,
                    progress != 1f && progress != 0f,
                    true,
                    data
                )
                itemRectList.add(itemRect)
            }
            return
        }

        // Widths are equal regardless of task counts: 300px over three items gives 100px each.
        val itemWidth: Float = backgroundRect.width() / count

        // True only when every ratio is exactly 1, which hides the prices of all but the last
        // segment.
        val showOnlyLastPrice = taskList?.all {
            val progress: Float = try {
                (it.speed_progress.toIntOrNull() ?: 0).toFloat() / (it.tasks_num.toIntOrNull() ?: 0)
            } catch (e: Exception) {
                1f
            }
            progress == 1f
        } == true
        taskList?.forEachIndexed { index, item ->
            val itemRectF = RectF(
                index * itemWidth,
                backgroundRect.top,
                (index + 1) * itemWidth,
                backgroundRect.bottom
            )
            val progress: Float = try {
                (item.speed_progress.toIntOrNull() ?: 0).toFloat() / (item.tasks_num.toIntOrNull() ?: 0)
            } catch (e: Exception) {
                1f
            }

            // Index 0 to 2 take palette colors; later segments get a fixed green fill and the grey
            // track color.
            val progressColor =
                if (index >= 0 && index <= rectProgressColors.lastIndex) {
                    rectProgressColors[index]
                } else {
                    Color.parseColor("#2EBF96")
                }
            val backgroundColor =
                if (index >= 0 && index <= rectBackgroundColors.lastIndex) {
                    rectBackgroundColors[index]
                } else {
                    Color.parseColor("#F8F8F8")
                }
            // showProgress hides the percent at exactly 0 or 1, so only partly done segments are
            // labelled.
            itemRectList.add(
                ItemRect(
                    itemRectF,
                    progressColor = progressColor,
                    backgroundColor = backgroundColor,
                    progress = progress,
                    showProgress = progress != 1f && progress != 0f,
                    // 全部完成时只显示最后一项的价格
                    showPriceNum = (index == count - 1) || (index < count - 1 && !showOnlyLastPrice),
                    data = item
                )
            )
        }
    }
}
