/*
 * A loading overlay with an optional prompt and a progress text. showLoading makes it visible and
 * clears the old progress, hideLoading hides it, and uploadLoading fills in the percent while it
 * is shown.
 */
package com.dorrorel.activity.ui.shortvideo.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView

class SVProgressLayout : LinearLayout {

    private val mTvLoadingPrompt by bindView<TextView>(R.id.tv_loading_prompt)
    private val mTvProgress by bindView<TextView>(R.id.tv_progress)
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.layout_sv_progress, this)
    }

    fun showLoading(msg: String?) {
        // A null or empty message hides the prompt line rather than showing blank text.
        if (msg.isNullOrEmpty()) {
            mTvLoadingPrompt.visibility = View.GONE
        } else {
            mTvLoadingPrompt.visibility = View.VISIBLE
            mTvLoadingPrompt.text = msg
            // Raises this view above its siblings, but only when a prompt is shown.
            bringToFront()
        }
        // Clears progress left from an earlier run, so no stale number shows before uploadLoading
        // is called.
        mTvProgress.text = ""
        visibility = View.VISIBLE
    }

    fun hideLoading() {
        mTvProgress.text = ""
        visibility = View.GONE
    }

    fun uploadLoading(percent: Int) {
        // The percent sign is passed as a second format argument after the number.
        mTvProgress.text = context.getString(R.string.text_sv_progress, percent, "%")
    }
}
