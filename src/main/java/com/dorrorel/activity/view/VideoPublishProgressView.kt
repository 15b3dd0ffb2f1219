package com.dorrorel.activity.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import com.dorrorel.activity.R

class VideoPublishProgressView(context: Context) : RelativeLayout(context) {
    init {
        val inflate = View.inflate(context, R.layout.layout_publish_progress_view, this)
        val findViewById = inflate.findViewById<RelativeLayout>(R.id.rl_parent)
        val resource = context.resources
        // Platform dimen looked up by name; an id of 0 makes getDimensionPixelSize throw.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // top padding equal to the status bar height
        findViewById.setPadding(0, resource.getDimensionPixelSize(resourceId), 0, 0)
    }
}
