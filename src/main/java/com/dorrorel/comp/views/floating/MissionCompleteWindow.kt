/*
 * A full-screen, focusable popup that shows a reward line and a description. It closes when tapped
 * anywhere, or on its own 2500 ms after show(). Its dismiss listener cancels the pending
 * auto-close, so a tap dismissal leaves no queued runnable.
 */
package com.dorrorel.comp.views.floating

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.dorrorel.comp.views.R

open class MissionCompleteWindow(private val context: Context?) : PopupWindow() {

    private val mTvDescription: TextView
    private val mTvCount: TextView

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.views_layout_mission_complete_window, null, false)
        setContentView(contentView)
        mTvDescription = contentView.findViewById(R.id.tv_description)
        mTvCount = contentView.findViewById(R.id.tv_reward)
        setAnimationStyle(R.style.MissionCompleteWindowAnimation)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setFocusable(true)
        contentView.setOnClickListener { dismiss() }
        // Without this, a runnable posted by show() could still be queued after the window was
        // already closed by a tap.
        setOnDismissListener { contentView.removeCallbacks(mDismissRunnable) }
    }

    // Single Runnable instance so removeCallbacks() matches the one posted in show()
    private val mDismissRunnable = Runnable { dismiss() }

    fun show(anchor: View, score: Int, description: String) {
        // A positive score formats the reward string. Zero or a negative score shows a fixed
        // literal instead.
        val tip = if (score > 0) {
            // A null context makes tip null, so the reward line shows no text.
            context?.getString(R.string.views_gain_xcar_coin, score)
        } else {
            "发布成功"
        }
        mTvCount.text = tip
        mTvDescription.text = description
        // The MATCH_PARENT size means position 0,0 covers the whole window.
        showAtLocation(anchor, Gravity.START, 0, 0)
        contentView.apply {
            postDelayed(mDismissRunnable, 2500)
        }
    }
}
