/*
 * Shows the given text as a short toast centred on screen, built from an inflated layout with a
 * black rounded background; TravelPublishService.showPostDesc posts it to the main looper.
 */
package com.dorrorel.activity.ui.travel

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.core.utils.ShapeUtils

internal class ShowPostDescRunnable(private val context: Context, private val postDesc: String?) : Runnable {

    override fun run() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_toast_post_finish, null)
        val toastDesc = view.findViewById<TextView>(R.id.desc)
        val llBg = view.findViewById<LinearLayout>(R.id.ll_bg)
        // Corner radius is 4 dp converted to pixels, and this black fill replaces whatever
        // background the layout defines.
        llBg.setBackground(ShapeUtils.getRoundRectDrawable(4.dp2px(), context.resources.getColor(R.color.black), true, 0))
        toastDesc.text = postDesc
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = view
        toast.show()
    }
}
