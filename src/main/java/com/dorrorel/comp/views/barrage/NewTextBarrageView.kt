/*
 * Shows a bottom-aligned vertical stack of text bubbles, with at most three on screen. addBarrage
 * builds a styled bubble and records it in mBarrageViews. It then animates the newest entries
 * according to their age, appends the bubble to the layout, and removes the oldest child. The
 * order of the animations comes from mBarrageViews, while the three-bubble limit comes from the
 * layout's own child count. clear removes the children but leaves mBarrageViews as it is.
 */
package com.dorrorel.comp.views.barrage

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.comp.views.R
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView

class NewTextBarrageView : LinearLayout {

    private var mList:List<String>? = null
    /**
     * Holds every bubble added since construction, in insertion order; playAnim reads it newest
     * first.
     */
    private var mBarrageViews:ArrayList<TextView>?=null

    constructor(context: Context?) : super(context) {
        initData(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initData(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initData(context)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Every constructor runs this. Bottom gravity keeps the stack against the lower edge, so each
     * newly appended bubble sits lowest and older ones rise above it.
     */
    private fun initData(context: Context?){
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.BOTTOM
        mList = ArrayList()
        mBarrageViews = ArrayList()
    }

    fun clear(){
        removeAllViews()
        invalidate()
    }

    /**
     * Builds one bubble with wrap-content size, an 8 dp gap below, 12 dp horizontal and 4 dp
     * vertical padding, and white text on the barrage background. The text size resource is read
     * as pixels, so COMPLEX_UNIT_PX stops it from being scaled a second time.
     */
    private fun getTextView(msg:String):TextView{
        val tv = ExpressionTextView(context)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val padding_v = 4.dp2px()
        params.bottomMargin = 8.dp2px()
        tv.setPadding(12.dp2px(),padding_v,12.dp2px(),padding_v)
        tv.layoutParams = params
        tv.gravity = Gravity.CENTER
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX ,context.resources.getDimensionPixelSize(R.dimen.text_size_small).toFloat())
        tv.setTextColor(ThemeUtil.getColor(context,R.color.color_text_white))
        tv.setBackground(context.resources.getDrawable(R.drawable.bg_barrage_text))
        tv.setText(msg, TextView.BufferType.NORMAL)
        return tv
    }

    fun addBarrage(msg:String){
        val tv = getTextView(msg)
        // The bubble is appended last, so playAnim's reversed walk sees it at index 0 and gives it
        // the start animation.
        mBarrageViews?.add(tv)
        playAnim()
        addView(tv)
        // Adding a fourth child removes the one at index 0, which is the topmost and oldest. An
        // equality check is enough because each call adds exactly one child.
        if (childCount == 4){
            removeViewAt(0)
        }
    }

    private fun playAnim(){
        // Walks the list newest first. For example, with A, B, C, D added in order, D gets start,
        // C gets middle and B gets end, while A and anything older get no new animation.
        mBarrageViews?.reversed()?.forEachIndexed { index, textView ->
            when(index){
                0 ->{
                    textView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.barrage_anim_start))
                }
                1 ->{
                    textView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.barrage_anim_middle))
                }
                2 ->{
                    textView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.barrage_anim_end))
                }
            }
        }
    }




}
