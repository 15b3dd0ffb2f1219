package com.dorrorel.activity.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.view.View

class DayNightView(context: Context) : View(context) {
    /**
     * Alpha 0x7F over black gives roughly half-opaque black, the end layer of the fade.
     */
    private val SAFEEYETRANSLUCENT: Int = 0x7F000000
    /**
     * Fade duration in milliseconds for both directions.
     */
    private val SAFEEYEDURATION: Int = 200
    /**
     * 背景淡入涂层
     */
    private var mBackgroundDrawable: TransitionDrawable? = null


    /**
     * Builds the overlay only once; it is rebuilt only after detach has cleared it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mBackgroundDrawable == null) {
            // 动画过渡Drawable
            val transparent = ColorDrawable(Color.TRANSPARENT)
            val translucent = ColorDrawable(SAFEEYETRANSLUCENT)
            mBackgroundDrawable = TransitionDrawable(arrayOf(transparent, translucent))
            background = mBackgroundDrawable
        }
    }

    /**
     * Dropping the drawable makes the next attach or toggle build a fresh one that starts
     * transparent.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //恢复默认
        mBackgroundDrawable?.reverseTransition(SAFEEYEDURATION)
        mBackgroundDrawable = null
    }

    /**
     * Enabling fades toward the translucent layer; disabling fades back to transparent.
     */
    fun toggle(isEnable: Boolean) {
        initDrawable()


        if (isEnable) {
            mBackgroundDrawable?.startTransition(SAFEEYEDURATION)
        } else {
            mBackgroundDrawable?.reverseTransition(SAFEEYEDURATION)
        }
    }

    /**
     * This always fades in, never out; 0 shows the translucent layer without animation.
     */
    fun toggle(duration: Int) {
        initDrawable()

        mBackgroundDrawable?.startTransition(duration)
    }

    /**
     * Repeats the attach-time setup so toggling before attach still finds a drawable.
     */
    private fun initDrawable() {
        if (mBackgroundDrawable == null) {
            // 动画过渡Drawable
            val transparent = ColorDrawable(Color.TRANSPARENT)
            val translucent = ColorDrawable(SAFEEYETRANSLUCENT)
            mBackgroundDrawable = TransitionDrawable(arrayOf(transparent, translucent))
            background = mBackgroundDrawable
        }
    }

}
