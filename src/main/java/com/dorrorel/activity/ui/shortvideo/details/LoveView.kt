/*
 * Draws a heart where the user double-taps this layout, then animates it away. onTouchEvent keeps
 * the two latest tap times. When they fall within 500 ms, it adds a 300×300 ImageView at the touch
 * point and plays an AnimatorSet built from the helper factories. Each factory returns an
 * unstarted ObjectAnimator with its own duration and start delay. A listener removes the heart
 * when the set ends.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorrorel.activity.R

import kotlin.random.Random

class LoveView : ConstraintLayout {

    fun alphaAni(
        view: View,
        from: Float,
        to: Float,
        time: Long,
        delayTime: Long
    ): ObjectAnimator {
        val alpha = ObjectAnimator.ofFloat(view, "alpha", from, to)
        alpha.interpolator = LinearInterpolator()
        alpha.duration = time
        alpha.startDelay = delayTime
        return alpha
    }

    /**
     * Only the two-argument constructor sets this, so it stays null after the one-argument
     * constructor.
     */
    var mContext: Context? = null

    constructor(context: Context) : super(context)
    /**
     * Delegates to the one-argument constructor, so attributeSet never reaches ConstraintLayout.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this(context) {
        this.mContext = context
    }

    /**
     * Candidate tilt angles in degrees, and each heart gets one at random.
     */
    var num = floatArrayOf(-35f, -25f, 0f, 25f, 35f)

    fun rotation(
        view: View,
        time: Long,
        delayTime: Long,
        vararg values: Float
    ): ObjectAnimator {
        // Given one value, ObjectAnimator runs from the view's current rotation to it.
        // onTouchEvent passes one value with duration 0, so the heart snaps to its tilt.
        val rotation = ObjectAnimator.ofFloat(view, "rotation", *values)
        rotation.duration = time
        rotation.startDelay = delayTime
        rotation.interpolator =
            IdentityInterpolator.IDENTITY
        return rotation
    }


    /**
     * Returns the elapsed fraction unchanged, giving linear timing.
     */
    private class IdentityInterpolator : TimeInterpolator {
        override fun getInterpolation(input: Float): Float {
            return input
        }

        companion object {
            val IDENTITY =
                IdentityInterpolator()
        }
    }

    fun scaleAni(
        view: View,
        propertyName: String,
        from: Float,
        to: Float,
        time: Long,
        delayTime: Long
    ): ObjectAnimator {
        val objectAnimator = ObjectAnimator.ofFloat(view, propertyName, from, to)
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.startDelay = delayTime
        objectAnimator.duration = time
        return objectAnimator
    }

    /**
     * Unlike the other factories, time comes before to here.
     */
    fun translationX(
        view: View,
        from: Float,
        time: Long,
        to: Float,
        delayTime: Long
    ): ObjectAnimator {
        val translationY = ObjectAnimator.ofFloat(view, "translationX", from, to)
        translationY.startDelay = delayTime
        translationY.duration = time
        translationY.interpolator = LinearInterpolator()
        return translationY
    }

    fun translationY(
        view: View,
        from: Float,
        to: Float,
        time: Long,
        delayTime: Long
    ): ObjectAnimator {
        val translationY = ObjectAnimator.ofFloat(view, "translationY", from, to)
        translationY.interpolator = LinearInterpolator()
        translationY.startDelay = delayTime
        translationY.duration = time
        return translationY
    }

    /**
     * The two latest tap times in uptime milliseconds, oldest first. Both start at zero.
     */
    private val tapTimes = LongArray(2)
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //dynamically add child view. to be remove
        System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.size - 1)
        // Example: taps at 1000 and 1300 leave [1000, 1300], and 1000 ≥ 1300 − 500, so a heart
        // appears. A tap at 1400 then gives [1300, 1400] and another heart.
        tapTimes[tapTimes.size - 1] = SystemClock.uptimeMillis()
        // a tap within 500 ms of the previous one counts as a double tap
        if (tapTimes[0] >= SystemClock.uptimeMillis() - 500) {

            val heart = ImageView(context)
            val layoutParams = LayoutParams(300, 300)
            layoutParams.leftToLeft = LayoutParams.PARENT_ID
            layoutParams.topToTop = LayoutParams.PARENT_ID
            // x − 150 centres the 300-pixel width on the finger, and y − 230 puts the touch 80
            // pixels below the heart's centre.
            layoutParams.leftMargin = (event!!.x - 150).toInt()
            layoutParams.topMargin = (event.y - 230).toInt()
            heart.setImageDrawable(resources.getDrawable(R.drawable.ic_short_video_red_heart))
            heart.layoutParams = layoutParams
            addView(heart)
            val set = AnimatorSet()
            // All animators start together and are staged by start delay. From 0 to 100 ms the
            // heart shrinks from 2× to 0.9× and fades in, and from 150 to 200 ms it settles at 1×.
            // From 400 ms it rises 600 px over 800 ms, fades out by 700 ms and grows to 3× by 1100
            // ms. The set ends at 1200 ms.
            set.play(scaleAni(heart, "scaleX", 2.0f, 0.9f, 100, 0))
                .with(scaleAni(heart, "scaleY", 2.0f, 0.9f, 100, 0))    //放大，变小，转动
                .with(rotation(heart, 0, 0, num[Random.nextInt(num.size)]))
                .with(alphaAni(heart, 0.0f, 1.0f, 100, 0))    //逐渐显示
                .with(scaleAni(heart, "scaleX", 0.9f, 1.0f, 50, 150))  //回到正常，上升，变淡，变大
                .with(scaleAni(heart, "scaleY", 0.9f, 1.0f, 50, 150))
                .with(translationY(heart, 0f, -600f, 800, 400))
                .with(alphaAni(heart, 1.0f, 0.0f, 300, 400))
                .with(scaleAni(heart, "scaleX", 1.0f, 3.0f, 700, 400))
                .with(scaleAni(heart, "scaleY", 1.0f, 3.0f, 700, 400))
            set.start()
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    removeViewInLayout(heart)
                }
            })
        }
        return super.onTouchEvent(event)
    }
}
