/*
 * Extends link handling so that taps outside link spans reach the TextView's parent. Each event
 * first goes to LinkMovementMethod, and its result is kept as isConsume. The first touch-down
 * starts a 500 ms timer. When the timer fires, the parent gets performLongClick if the finger is
 * still down, or performClick if it has been lifted, but only when the latest event was not
 * consumed. A second down before the timer resets the timestamps and sets isDoubleClick. All of
 * this state lives in one shared instance.
 */
package com.dorrorel.lib.widgets.view.mentions.text

import android.os.Handler
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

class MyLinkedMovementMethod : LinkMovementMethod() {

    companion object {
        /**
         * Created on first access and then reused, so every TextView using instance shares the
         * touch fields below.
         */
        private var sInstance: MyLinkedMovementMethod? = null
        @JvmStatic
        val instance: MyLinkedMovementMethod
            get() {
                if (sInstance == null) {
                    sInstance = MyLinkedMovementMethod()
                }
                return sInstance!!
            }
    }

    private var isUp: Boolean = false
    private var isConsume: Boolean = false
    private var isDoubleClick = false
    private var firstClickTime = 0L
    private var secondClickTime = 0L
    private var stillTime = 0L

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // Super runs first, so ClickableSpans handle the event. Its return value decides whether
        // the parent is clicked later.
        isConsume = super.onTouchEvent(widget, buffer, event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isUp = false
                // Only a down with both timestamps at zero starts the timer. A down while the
                // timer is pending is treated as a second tap.
                if (firstClickTime == 0L && secondClickTime == 0L) {
                    firstClickTime = System.currentTimeMillis()
                    // The Runnable reads isUp and isConsume when it runs 500 ms later, so it sees
                    // the latest event rather than this down. Both branches clear the timestamps,
                    // which lets the next down start a new timer.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            if (!isUp) {
                                val parent = widget.parent
                                if (parent is ViewGroup && !isConsume) {
                                    parent.performLongClick()
                                }
                                firstClickTime = 0L
                                secondClickTime = 0L
                                isDoubleClick = false
                            } else {

                                if (!isConsume && isUp) {
                                    val parent = widget.parent
                                    if (parent is ViewGroup && isUp) {
                                        parent.performClick()
                                    }
                                }
                                isDoubleClick = false
                                firstClickTime = 0L
                                secondClickTime = 0L
                            }
                        }
                    }, 500)
                } else {
                        secondClickTime = System.currentTimeMillis()
                        // For example, a first down at 1000 ms and a second at 1300 ms gives 300
                        // ms, under 500, so this counts as a double tap and the timestamps are
                        // reset.
                        stillTime = secondClickTime - firstClickTime
                        if (stillTime < 500) {
                            isDoubleClick = true
                            firstClickTime = 0L
                            secondClickTime = 0L
                        }
                }
            }
            MotionEvent.ACTION_UP -> {
                // Marks the finger as lifted for the pending timer, which then chooses the click
                // path.
                isUp = true
            }
        }
        return isConsume
    }
}
