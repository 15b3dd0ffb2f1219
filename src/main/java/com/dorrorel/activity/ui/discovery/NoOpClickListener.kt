/*
 * A single shared View.OnClickListener whose onClick does nothing, for any view or for null.
 */
package com.dorrorel.activity.ui.discovery

import android.view.View

/**
 * 无效果的点击监听器
 */
object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
