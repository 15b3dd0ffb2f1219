/*
 * Builds a screen-centered toast whose view is inflated from toast_custom, with the message shown
 * in its tv_prompt text view. The secondary constructor defaults the duration to
 * Toast.LENGTH_SHORT.
 */
package com.dorrorel.core.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.dorrorel.basic.ui.R

class CustomToast(context: Context?, message: String, duration: Int){
    private val toast: Toast = Toast(context)
    private val textView: TextView

    init {
        toast.duration = duration
        val view: View = View.inflate(context, R.layout.toast_custom, null)
        textView = view.findViewById(R.id.tv_prompt)!!
        textView.text = message
        toast.view = view
        toast.setGravity(Gravity.CENTER, 0, 0)
    }

    constructor(context: Context?, message: String): this(context, message, Toast.LENGTH_SHORT)

    fun show(){
        toast.show()
    }
}
