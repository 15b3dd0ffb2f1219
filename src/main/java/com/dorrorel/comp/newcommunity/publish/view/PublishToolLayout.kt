/*
 * Publish toolbar that switches between an input mode and a normal mode by sliding the expression
 * button in from the left and the right container in from the right over 150 ms, while showing or
 * hiding rlSelfOnly. Clicks on done and the expression button go to the PublishToolListener set by
 * setListener, and are ignored while none is set. Only one animator is kept in mAnimator. Starting
 * a new slide or detaching from the window cancels it, and a cancel applies the end state, so
 * views are never left midway.
 */
package com.dorrorel.comp.newcommunity.publish.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.newcommunity.R

class PublishToolLayout : RelativeLayout, View.OnClickListener {

    private val DURATION: Long = 150
    private var listener: PublishToolListener? = null

    private val rlSelfOnly: RelativeLayout by bindView(R.id.rl_self_only)
    private val mRightContainer: LinearLayout by bindView(R.id.ll_right)
    private val mIbExpression: ImageButton by bindView(R.id.ib_expression)
    private val mTvComplete: TextView by bindView(R.id.done)
    private var mAnimator: ValueAnimator? = null


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    private fun init(context: Context) {
        inflate(context, R.layout.layout_new_publish_tool, this)
        mTvComplete.setOnClickListener(this)
        mIbExpression.setOnClickListener(this)
    }

    fun setListener(listener: PublishToolListener) {
        this.listener = listener
    }

    fun enterInputMode() {
        // The right container's visibility marks input mode, so repeated calls do not restart the
        // slide; exitInputMode uses rlSelfOnly for the same guard.
        if (mRightContainer.visibility == View.VISIBLE) {
            return
        }
        translate(true)
    }

    fun exitInputMode() {
        if (rlSelfOnly.visibility == View.GONE) {
            return
        }
        translate(false)
    }

    fun setExpressionEnable(enable: Boolean) {
        mIbExpression.isEnabled = enable
    }

    fun setExpressionSelected(selected: Boolean) {
        mIbExpression.isSelected = selected
    }

    override fun onClick(v: View) {
        // Instrumentation enter and exit calls bracket the listener dispatch.
        NBSActionInstrumentation.onClickEventEnter(v, this@PublishToolLayout)
        when (v.id) {
            R.id.done -> if (listener != null) {
                listener!!.onCompleteClicked(v)
            }
            R.id.ib_expression -> if (listener != null) {
                listener!!.onExpressionClicked(v)
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    private fun translate(edit: Boolean) {
        cancelAnimator()

        // 公布和表情图标的移动距离和起始位置
        val expressionLeftInStartPosition = -(mIbExpression.width + (-mIbExpression.left))
        // The start offset is left minus width: with left 16 and width 48, the button starts at
        // -32 and moves 32 to reach 0.
        val expressionLeftInDelta = 0 - expressionLeftInStartPosition

        // With a container 120 wide and right minus mRightContainer.right equal to 16, the
        // container starts at +136 and slides by -136.
        val publishLeftInStartPosition = mRightContainer.width + (right - mRightContainer.right)
        val publishLeftInDelta = 0 - publishLeftInStartPosition

        // Entering runs the fraction from 0 to 1, moving from the offsets to 0; leaving runs from
        // 1 to 0, moving from 0 back out to the offsets.
        val startFloat = if (edit) 0.0f else 1.0f
        val endFloat = if (edit) 1.0f else 0.0f
        mAnimator = ValueAnimator.ofFloat(startFloat, endFloat)
                .setDuration(DURATION)
        mAnimator?.run {
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                (animator.animatedValue as? Float)?.let { x ->
                    mIbExpression.translationX = expressionLeftInStartPosition + x * expressionLeftInDelta
                    mRightContainer.translationX = publishLeftInStartPosition + x * publishLeftInDelta
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    // Both views snap to their start offsets before the first frame, whichever
                    // direction runs.
                    mIbExpression.translationX = expressionLeftInStartPosition.toFloat()
                    mRightContainer.translationX = publishLeftInStartPosition.toFloat()

                    if (edit) {
                        mIbExpression.visibility = View.VISIBLE
                        mRightContainer.visibility = View.VISIBLE
                        rlSelfOnly.visibility = View.VISIBLE
                    } else {
                        rlSelfOnly.visibility = View.GONE
                    }
                }

                override fun onAnimationEnd(animation: Animator?) {
                    mIbExpression.translationX = 0f
                    mRightContainer.translationX = 0f

                    if (edit) {
                        rlSelfOnly.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE rather than GONE keeps both views laid out, so the width and
                        // left read by the next translate are not zero.
                        mIbExpression.visibility = View.INVISIBLE
                        mRightContainer.visibility = View.INVISIBLE
                        rlSelfOnly.visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                    // The end logic only assigns fixed values, so it can run both here and in the
                    // end callback the framework sends after a cancel.
                    onAnimationEnd(animation)
                }
            })
            start()
        }
    }

    private fun cancelAnimator() {
        // Cancelling applies the old run's end state, so a reversal midway through a slide first
        // jumps there before the new slide begins.
        if (mAnimator != null && mAnimator!!.isRunning) {
            mAnimator?.cancel()
        }
    }

    interface PublishToolListener {
        fun onCompleteClicked(view: View?)
        fun onExpressionClicked(view: View?)
    }
}
