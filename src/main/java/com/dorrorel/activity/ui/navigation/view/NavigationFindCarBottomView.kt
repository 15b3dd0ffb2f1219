/*
 * Gives the find-car tab its title, normal icon and frame animation by overriding the shared
 * bottom navigation base view. Values from the base class's mBottomInfo and mBottomViews win when
 * present. Otherwise the tab uses the app string and the NavigationBottomAfter resources.
 */
package com.dorrorel.activity.ui.navigation.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.after.NavigationBottomAfter
import com.dorrorel.basic.ext.stringToDrawable

/**
 * 找车
 */
class NavigationFindCarBottomView :AbsNavigationBottomView{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * title3 is chosen only if mBottomInfo exists, title3 is non-empty and activity is 2; any
     * other combination, including a null mBottomInfo, gives the local find-car string.
     */
    override fun getBottomTitle(context:Context):String{
        if (null!=mBottomInfo&&!TextUtils.isEmpty(mBottomInfo!!.title3)&&mBottomInfo?.activity==2) {
           return mBottomInfo!!.title3
        }
         return  context.getString(R.string.app_text_nav_cars)
    }

    /**
     * With a non-empty mBottomViews the first item's image string becomes the icon and later items
     * are ignored; otherwise the local unselected drawable is used.
     */
    override fun createNormalDrawable(context: Context): Drawable? {
        return if (mBottomViews.isNotEmpty()) {
            mBottomViews[0].image.stringToDrawable(context)
        } else ContextCompat.getDrawable(context,getUnselectedRes())
    }

    /**
     * Slot and animation identifiers, plus the Lottie resource the base class can fall back to for
     * this tab.
     */
    override fun getPosition()=BOTTOM_VIEW_POSITION_FIND_CAR
    override fun getAnimPostion()= BOTTOM_ANIM_FIND_CAR
    override fun getDefaultAnimRawJson()=NavigationBottomAfter.findCarLottieRes()
    /**
     * The local frame animation blinks the icon: selected briefly for 5 ms, unselected, then
     * selected, with the last two frames lasting NAVIGATION_BOTTOM_DURATION each.
     */
    override fun createAnimationDrawableByLocal(context: Context):AnimationDrawable {
        val drawable= AnimationDrawable()
        drawable.addFrame(ContextCompat.getDrawable(context,getSelectedRes())!!,5)
        drawable.addFrame(ContextCompat.getDrawable(context,getUnselectedRes())!!,NAVIGATION_BOTTOM_DURATION)
        drawable.addFrame(ContextCompat.getDrawable(context,getSelectedRes())!!,NAVIGATION_BOTTOM_DURATION)
        return drawable
    }
    override fun getUnselectedRes(): Int {
        return NavigationBottomAfter.findCarUnSelectedRes()
    }

    override fun getSelectedRes(): Int {
       return NavigationBottomAfter.findCarSelectedRes()
    }
}
