/*
 * Defines the personal-centre tab of the bottom navigation on top of the shared base view. As in
 * the other tabs, the title and normal icon come from mBottomInfo or mBottomViews when available
 * and from NavigationBottomAfter resources otherwise. It also adds an activity-status flag that
 * blocks the personal badge. The flag should be set before setPersonalBadgeVisible is called,
 * because it is checked only at that call.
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
 * 个人中心
 */
class NavigationPersonalBottomView :AbsNavigationBottomView{
    /**
     * While true, the badge is forced hidden regardless of what callers request.
     */
    var mActionStatus=false//是活动状态
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Returns title5 only for a non-null mBottomInfo with a non-empty title5 and activity equal to
     * 2; otherwise it returns the string resource id that NavigationBottomAfter provides.
     */
    override fun getBottomTitle(context:Context):String{
        if (null!=mBottomInfo&&!TextUtils.isEmpty(mBottomInfo!!.title5)&&mBottomInfo?.activity==2) {
            return mBottomInfo!!.title5
        }
        return context.getString(NavigationBottomAfter.personalNavigationBottomViewText())
    }

    /**
     * The first mBottomViews entry's image string wins when the list has items; an empty list
     * means the local unselected drawable.
     */
    override fun createNormalDrawable(context: Context): Drawable? {
        return if (mBottomViews.isNotEmpty()) {
            mBottomViews[0].image.stringToDrawable(context)
        } else ContextCompat.getDrawable(context,getUnselectedRes())
    }

    /**
     * Selected for 5 ms, unselected, then selected again, with the last two frames lasting
     * NAVIGATION_BOTTOM_DURATION.
     */
    override fun createAnimationDrawableByLocal(context: Context):AnimationDrawable {
        val drawable= AnimationDrawable()
        drawable.addFrame(ContextCompat.getDrawable(context,getSelectedRes())!!,5)
        drawable.addFrame(ContextCompat.getDrawable(context,getUnselectedRes())!!,NAVIGATION_BOTTOM_DURATION)
        drawable.addFrame(ContextCompat.getDrawable(context,getSelectedRes())!!,NAVIGATION_BOTTOM_DURATION)
        return drawable
    }

    override fun getPosition()=BOTTOM_VIEW_POSITION_PERSONAL

    /**
     * Passes the requested visibility through only when mActionStatus is false; when it is true,
     * the base is always told false, so setPersonalBadgeVisible(true) still hides the badge.
     */
    override fun setPersonalBadgeVisible(visible: Boolean) {
        if(!mActionStatus) {//不是活动期间时候才可以显示
            super.setPersonalBadgeVisible(visible)
        }else{
            super.setPersonalBadgeVisible(false)
        }
    }
    /**
     * Identifies this view's animation entry and its default Lottie resource for the base class.
     */
    override fun getAnimPostion()= BOTTOM_ANIM_ME
    override fun getDefaultAnimRawJson()=NavigationBottomAfter.personalLottieRes()
    override fun getUnselectedRes(): Int {
        return NavigationBottomAfter.personalUnSelectedRes()
    }

    override fun getSelectedRes(): Int {
       return NavigationBottomAfter.personalSelectedRes()
    }

}
