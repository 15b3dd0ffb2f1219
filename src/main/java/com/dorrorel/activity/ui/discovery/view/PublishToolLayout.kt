/*
 * Toolbar under a publish input that forwards clicks on its expression and done buttons to one
 * PublishToolListener, and slides its controls in or out for input mode. enterInputMode and
 * exitInputMode check the current visibility to skip repeat calls. translate then builds one
 * ValueAnimator that moves the expression button and the right container by translationX over
 * DURATION ms. The shared mAnimator is cancelled before each new run and on detach, and a
 * cancelled run still lands in its end state.
 */
package com.dorrorel.activity.ui.discovery.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.lib.widgets.view.text.WordNumberTextView

/**
 * 发布输入工具栏
 */
class PublishToolLayout : RelativeLayout, View.OnClickListener {
	/**
	 * [位移动画最终]定位视图
	 */
	private val rlSelfOnly: RelativeLayout by bindView(R.id.rl_self_only)

	/**
	 * 字数统计控件
	 */
	private val mWntv: WordNumberTextView by bindView(R.id.wntv)

	/**
	 * [位移动画起点]右侧容器视图
	 */
	internal val mRightContainer: LinearLayout by bindView(R.id.ll_right)

	/**
	 * [位移动画起点]表情呼出按钮
	 */
	internal val mIbExpression: ImageButton by bindView(R.id.ib_expression)

	/**
	 * Done button; clicks on it reach onCompleteClicked.
	 */
	private val mTvComplete: TextView by bindView(R.id.done)

	/**
	 * 持有的点击监听器
	 */
	private var mListener: PublishToolListener? = null

	/**
	 * 进入/退出编辑模式的平移动画
	 */
	private var mAnimator: ValueAnimator? = null
	/**
	 * Slide duration in milliseconds, used for both directions.
	 */
	private val DURATION = 150L


	constructor(context: Context) : super(context) {
		init(context)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		init(context)
	}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
		context,
		attrs,
		defStyleAttr
	) {
		init(context)
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
		context, attrs, defStyleAttr, defStyleRes
	) {
		init(context)
	}

	/**
	 * 取消动画
	 */
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		cancelAnimator()
	}

	/**
	 * 进行相关操作的初始化
	 */
	private fun init(context: Context) {
		// The layout must be inflated into this view before the bound children are used, which is
		// why the listeners are set only after this call.
		View.inflate(context, R.layout.layout_publish_tool, this)
		mTvComplete.setOnClickListener(this)
		mIbExpression.setOnClickListener(this)
	}

	/**
	 * 注入事件监听
	 *
	 * @param listener 监听器
	 */
	fun setListener(listener: PublishToolListener) {
		mListener = listener
	}

	/**
	 * 向外暴露, 编辑输入模式
	 */
	fun enterInputMode() {
		// 已进入, 直接返回
		if (mRightContainer.visibility == View.VISIBLE) return
		translate(true)
	}

	/**
	 * 向外暴露, 退出编辑输入模式
	 */
	fun exitInputMode() {
		// 已退出, 直接返回
		if (rlSelfOnly.visibility == View.GONE) return
		translate(false)
	}

	/**
	 * 配置表情按钮是否可用
	 *
	 * @param enable true: 可用; false: 不可用
	 */
	fun setExpressionEnable(enable: Boolean) {
		mIbExpression.isEnabled = enable
	}

	/**
	 * 配置表情按钮是否选中
	 *
	 * @param selected true: 选中; false: 未被选中
	 */
	fun setExpressionSelected(selected: Boolean) {
		mIbExpression.isSelected = selected
	}

	/**
	 * 获得文字数量view
	 */
	fun getWntv(): WordNumberTextView {
		return mWntv
	}


	/**
	 * 各个子控件的点击事件个通知回调
	 *
	 * @see //R.id.ib_expression 切换到表情输入模式/关闭
	 * @see //R.id.done 点击完成编辑
	 */
	override fun onClick(v: View) {
		NBSActionInstrumentation.onClickEventEnter(v, this)
		when (v.id) {
			// If no listener is set, the click is ignored.
			R.id.done -> mListener?.onCompleteClicked(v)
			R.id.ib_expression -> mListener?.onExpressionClicked(v)
		}
		NBSActionInstrumentation.onClickEventExit()
	}

	/**
	 * 编辑模式和退出模式切换
	 */
	private fun translate(edit: Boolean) {
		// Cancelling first runs the previous run's end handler, which snaps the views to that
		// run's target before the new offsets are read.
		cancelAnimator()
		// IbExpression的右向左移动距离
		val leftWidth = mIbExpression.width
		// Start offset for the button. For example, left 300 and width 48 give a translationX of
		// 252, and the delta of -252 returns it to 0 when the value reaches 1.
		val leftInStartPosition = mIbExpression.left - leftWidth
		val leftInEndPosition = 0
		val leftInDelta = leftInEndPosition - leftInStartPosition

		val rightWidth = mRightContainer.width
		// Start offset for the right container. For example, this view's right at 1080, the
		// container's right at 1060 and a width of 200 give 220, which pushes it past its laid-out
		// edge; the delta of -220 brings it back.
		val rightInStartPosition = right - mRightContainer.right + rightWidth
		val rightInEndPosition = 0

		val rightInDelta = rightInEndPosition - rightInStartPosition

		// The animated value is a fraction from 0 to 1. It rises when entering and falls when
		// exiting, so the same start + value * delta formula serves both directions.
		mAnimator = ValueAnimator.ofFloat(
			if (edit) 0.0f else 1.0f,
			if (edit) 1.0f else 0.0f
		)
			.setDuration(DURATION)
		if (mAnimator != null) {
			mAnimator?.interpolator = DecelerateInterpolator()
			mAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
				override fun onAnimationUpdate(animation: ValueAnimator?) {
					// 百分点
					val animatedValue = animation?.animatedValue
					// A value that is not a Float ends the frame without moving anything.
					val value = when (animatedValue) {
						is Float -> animatedValue
						else -> return
					}

					// 根据百分比设置平移距离
					mIbExpression.translationX = leftInStartPosition + value * leftInDelta
					mRightContainer.translationX = rightInStartPosition + value * rightInDelta
				}
			})
			mAnimator?.addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationStart(animation: Animator?) {
					//初始位置
					mIbExpression.translationX = leftInStartPosition.toFloat()
					mRightContainer.translationX = rightInStartPosition.toFloat()
					// Entering shows every control at the start so they are visible while sliding.
					// Exiting hides rlSelfOnly at once but leaves the other controls visible until
					// the end.
					if (edit) {
						// 进入编辑, 显示每个按钮
						mIbExpression.visibility = View.VISIBLE
						mRightContainer.visibility = View.VISIBLE
						rlSelfOnly.visibility = View.VISIBLE
					} else {
						rlSelfOnly.visibility = View.GONE
					}
				}

				override fun onAnimationCancel(animation: Animator?) {
					// A cancel is routed to the end handler, so an interrupted slide still leaves
					// a consistent final state. The handler only sets fixed values, so running it
					// a second time changes nothing.
					onAnimationEnd(animation)
				}

				override fun onAnimationEnd(animation: Animator?) {
					mIbExpression.translationX = 0f
					mRightContainer.translationX = 0f
					if (edit) {
						rlSelfOnly.visibility = View.VISIBLE
					} else {
						// 退出编辑, 隐藏所有按钮
						mIbExpression.visibility = View.INVISIBLE
						mRightContainer.visibility = View.INVISIBLE
						rlSelfOnly.visibility = View.GONE
					}
				}
			})
			mAnimator?.start()
		}
	}

	/**
	 * 停止动画
	 */
	private fun cancelAnimator() {
		// Only a running animator is cancelled. A finished one is left as it is and replaced by
		// translate.
		if (mAnimator != null && mAnimator!!.isRunning) mAnimator?.cancel()
	}

	/**
	 * 发布工具点击监听器
	 */
	interface PublishToolListener {
		/**
		 * 切换编辑和表情输入回调
		 */
		fun onExpressionClicked(view: View)

		/**
		 * 点击完成编辑回调
		 */
		fun onCompleteClicked(view: View)
	}
}
