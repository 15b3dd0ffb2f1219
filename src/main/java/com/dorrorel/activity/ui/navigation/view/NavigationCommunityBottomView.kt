/*
 * Supplies the community tab's title, icons and local fallback animation to the shared bottom
 * navigation base view. The base class holds mBottomInfo and mBottomViews, and these overrides
 * read them to prefer server-supplied text and image. When that data is absent, they fall back to
 * local string and drawable resources chosen through NavigationBottomAfter.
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
 * 社区
 */
class NavigationCommunityBottomView :AbsNavigationBottomView{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Uses title2 only when mBottomInfo is non-null, title2 is non-empty and activity equals 2;
     * for example, activity 1 with title2 set still yields the local community string.
     */
    override fun getBottomTitle(context:Context):String{
        if (null!=mBottomInfo&&!TextUtils.isEmpty(mBottomInfo!!.title2)&&mBottomInfo?.activity==2) {
             return mBottomInfo!!.title2
        }
        return context.getString(R.string.text_community)
    }

    /**
     * Only the first entry's image string is converted to a drawable; an empty list falls back to
     * the unselected resource.
     */
    override fun createNormalDrawable(context: Context): Drawable? {
        return if (mBottomViews.isNotEmpty()) {
            mBottomViews[0].image.stringToDrawable(context)
        } else ContextCompat.getDrawable(context,getUnselectedRes())
    }

    /**
     * Three frames: selected for 5 ms, then unselected, then selected again, the last two each
     * held for NAVIGATION_BOTTOM_DURATION, so a run ends showing the selected icon.
     */
    override fun createAnimationDrawableByLocal(context: Context):AnimationDrawable {
        val drawable= AnimationDrawable()
        drawable.addFrame(ContextCompat.getDrawable(context,getSelectedRes())!!,5)
        drawable.addFrame(ContextCompat.getDrawable(context,getUnselectedRes())!!,NAVIGATION_BOTTOM_DURATION)
        drawable.addFrame(ContextCompat.getDrawable(context,getSelectedRes())!!,NAVIGATION_BOTTOM_DURATION)
        return drawable
    }

    /**
     * These fixed identifiers tell the base class which tab slot and which animation entry this
     * view stands for.
     */
    override fun getPosition()=BOTTOM_VIEW_POSITION_COMMUNITY
    override fun getAnimPostion()= BOTTOM_ANIM_COMMUNITY
    override fun getDefaultAnimRawJson()=NavigationBottomAfter.communityLottieRes()
    override fun getUnselectedRes(): Int {
       return NavigationBottomAfter.communityUnSelectedRes()
    }

    override fun getSelectedRes(): Int {
       return NavigationBottomAfter.communitySelectedRes()
    }
}
