/*
 * Implements the use-car tab of the bottom navigation by overriding the shared base view's hooks.
 * The base class's mBottomInfo supplies an optional title and its mBottomViews supplies an
 * optional image string. Missing data falls back to the strings and drawables that
 * NavigationBottomAfter picks.
 */
package com.dorrorel.activity.ui.navigation.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.dorrorel.activity.ui.after.NavigationBottomAfter
import com.dorrorel.basic.ext.stringToDrawable

/**
 * 用车
 */
class NavigationUseCarBottomView :AbsNavigationBottomView{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * title4 replaces the default text only when mBottomInfo is present, title4 is non-empty and
     * activity equals 2; a null mBottomInfo short-circuits before any `!!` is reached.
     */
    override fun getBottomTitle(context:Context):String{
        if (null!=mBottomInfo&&!TextUtils.isEmpty(mBottomInfo!!.title4)&&mBottomInfo?.activity==2) {
             return mBottomInfo!!.title4
        }
        return  context.getString(NavigationBottomAfter.useCarNavigationBottomViewText())
    }

    /**
     * Only index 0 of mBottomViews is read; when the list is empty, the local unselected drawable
     * is used.
     */
    override fun createNormalDrawable(context: Context): Drawable? {
        return if (mBottomViews.isNotEmpty()) {
            mBottomViews[0].image.stringToDrawable(context)
        } else ContextCompat.getDrawable(context,getUnselectedRes())
    }

    /**
     * Blink sequence for the local fallback: a 5 ms selected frame, an unselected frame and a
     * final selected frame, the last two held for NAVIGATION_BOTTOM_DURATION.
     */
    override fun createAnimationDrawableByLocal(context: Context):AnimationDrawable {
        val drawable= AnimationDrawable()
        drawable.addFrame(ContextCompat.getDrawable(context,getSelectedRes())!!,5)
        drawable.addFrame(ContextCompat.getDrawable(context,getUnselectedRes())!!,NAVIGATION_BOTTOM_DURATION)
        drawable.addFrame(ContextCompat.getDrawable(context,getSelectedRes())!!,NAVIGATION_BOTTOM_DURATION)
        return drawable
    }
      /**
       * Tab slot and animation identifiers; the Lottie default comes from userCarLottieRes while
       * the icons come from the useCar resource methods.
       */
      override fun getPosition()= BOTTOM_VIEW_POSITION_USE_CAR
       override fun getAnimPostion()= BOTTOM_ANIM_USE_CAR
       override fun getDefaultAnimRawJson()=NavigationBottomAfter.userCarLottieRes()
       override fun getUnselectedRes(): Int {
        return NavigationBottomAfter.useCarUnSelectedRes()
    }

    override fun getSelectedRes(): Int {
       return NavigationBottomAfter.useCarSelectedRes()
    }
}
