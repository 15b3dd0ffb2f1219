/*
 * Hosts a rhythm bar view with a draggable cursor and maps the cursor's horizontal position to a
 * fraction of the rhythm view's width. Callers push positions in through setPercent. A drag moves
 * the cursor directly and reports the new fraction through the listener when the drag ends, and
 * isTouching keeps setPercent from moving the cursor during a drag.
 */
package com.dorrorel.activity.ui.shortvideo.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView

class MusicRhythmLayout : FrameLayout {

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
			: super(context, attrs, defStyleAttr, defStyleRes)

	private val TAG = "MusicRhythmLayout"

	private val mMusicRhythmView by bindView<MusicRhythmView>(R.id.music_rhythm_view)

	private val mCursorView by bindView<View>(R.id.v_cursor)

	init {
		init()
	}

	private fun init() {
		LayoutInflater.from(context).inflate(R.layout.layout_music_rhythm, this)
	}

	private var mOnCursorChangeListener: OnCursorChangeListener? = null

	interface OnCursorChangeListener {
		fun onCursorChange(percent: Float)
	}

	fun setOnCursorChangeListener(listener: OnCursorChangeListener) {
		mOnCursorChangeListener = listener
	}

	fun refreshRhythmView() {
		mMusicRhythmView.refreshView()
	}

	/**
	 * Ignored during a drag. For example, percent 0.25 on a 600 px wide rhythm view puts the
	 * cursor at x 150.
	 */
	fun setPercent(percent: Float) {
		if (isTouching) return
		mCursorView.x = percent * mMusicRhythmView.width
	}

	/**
	 * True from an ACTION_DOWN near the cursor until onFinishDrag, so later events in the gesture
	 * are handled even after the finger leaves the cursor's touch zone.
	 */
	private var isTouching = false
	override fun onTouchEvent(event: MotionEvent): Boolean {
		// Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
		if (isTouching || isTouchPointInView(mCursorView, event.rawX)) {
			when (event.action) {
				MotionEvent.ACTION_DOWN -> {
					isTouching = true
				}
				MotionEvent.ACTION_UP -> {
					onFinishDrag()
				}
				MotionEvent.ACTION_CANCEL -> {
					if (mCursorView.x >= mMusicRhythmView.left && event.x >= mMusicRhythmView.left) {
						if (mCursorView.x >= mMusicRhythmView.right || event.x >= mMusicRhythmView.right) {
							mCursorView.x = (mMusicRhythmView.right - mCursorView.width).toFloat()
							return false
						}
					} else {
						mCursorView.x = mMusicRhythmView.left.toFloat()
						return false
					}
					mCursorView.x = event.x
					onFinishDrag()
				}
				MotionEvent.ACTION_MOVE -> {
					// Keeps the cursor within the rhythm view. At or past the right edge, it is
					// pinned so its right side meets that edge. Left of the left edge, it is
					// pinned to the left edge. Otherwise it follows the finger's x in this view.
					if (mCursorView.x >= mMusicRhythmView.left && event.x >= mMusicRhythmView.left) {
						if (mCursorView.x >= mMusicRhythmView.right || event.x >= mMusicRhythmView.right) {
							mCursorView.x = (mMusicRhythmView.right - mCursorView.width).toFloat()
							return false
						}
					} else {
						mCursorView.x = mMusicRhythmView.left.toFloat()
						return false
					}
					mCursorView.x = event.x
				}
			}
			return true
		}
		// A touch away from the cursor while not dragging still clears the flag and reports the
		// current fraction.
		onFinishDrag()
		return super.onTouchEvent(event)
	}

	private fun onFinishDrag() {
		isTouching = false
		// Example: a cursor at x 300 on a 600 px wide rhythm view reports 0.5.
		val percent = mCursorView.x / mMusicRhythmView.width
		mOnCursorChangeListener?.onCursorChange(percent)
	}

	/**
	 * Compares a raw screen x with the view's on-screen bounds, widened by 34 dp on each side, so
	 * the narrow cursor is easier to grab.
	 */
	private fun isTouchPointInView(view: View?, x: Float): Boolean {
		if (view == null) return false
		val offset = dp2px(34)
		val location = IntArray(2)
		view.getLocationOnScreen(location)
		val left = location[0]
		val right = left + view.measuredWidth
		// 允许在游标左右各扩展一段距离内触摸
		return (x >= left && x <= right) || (x >= left - offset && x <= right + offset)
	}

}
