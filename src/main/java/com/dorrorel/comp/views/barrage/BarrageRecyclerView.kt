/*
 * A RecyclerView used only for display: its touch dispatch returns false before any child or
 * scroll handling runs, so rows cannot be tapped and the list cannot be dragged.
 */
package com.dorrorel.comp.views.barrage

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class BarrageRecyclerView : RecyclerView{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    // Never handles touches, so they reach the views underneath
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
