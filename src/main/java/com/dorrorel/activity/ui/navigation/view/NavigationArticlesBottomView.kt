/*
 * Supplies the articles tab of the bottom navigation bar by overriding hooks of
 * AbsNavigationBottomView. The title and normal icon come from mBottomInfo and mBottomViews when
 * present, and from local resources otherwise. Animation sources are a locally built frame
 * animation, plus Lottie and selected or unselected resources from NavigationBottomAfter.
 */
package com.dorrorel.activity.ui.navigation.view

import com.dorrorel.activity.ui.after.NavigationBottomAfter
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.stringToDrawable

class NavigationArticlesBottomView : AbsNavigationBottomView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getPosition(): Int {
        return BOTTOM_VIEW_POSITION_ARTICLES
    }

    /**
     * A null mBottomInfo or a null title1 falls back to the app_text_nav_index string.
     */
    override fun getBottomTitle(context: Context): String = mBottomInfo?.title1 ?: context.getString(R.string.app_text_nav_index)

    override fun createAnimationDrawableByLocal(context: Context): AnimationDrawable {
        val animationDrawable = AnimationDrawable()
        // Frame durations are milliseconds: frame 1 flashes for 5, then frames 0 and 1 each hold
        // for NAVIGATION_BOTTOM_DURATION.
        animationDrawable.addFrame(ContextCompat.getDrawable(context, R.drawable.ic_navigation_articles_1), 5)
        animationDrawable.addFrame(ContextCompat.getDrawable(context, R.drawable.ic_navigation_articles_0), NAVIGATION_BOTTOM_DURATION)
        animationDrawable.addFrame(ContextCompat.getDrawable(context, R.drawable.ic_navigation_articles_1), NAVIGATION_BOTTOM_DURATION)
        return animationDrawable
    }

    override fun createNormalDrawable(context: Context): Drawable? {
        // Only the first entry's image string is used.
        return if (mBottomViews.isNotEmpty()) {
            mBottomViews[0].image.stringToDrawable(context)
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_navigation_articles_0)
        }
    }

    override fun getAnimPostion() = BOTTOM_ANIM_HOME
    override fun getDefaultAnimRawJson() = NavigationBottomAfter.articleLottieRes()
    override fun getUnselectedRes(): Int = NavigationBottomAfter.articleUnSelectedRes()
    override fun getSelectedRes(): Int = NavigationBottomAfter.articleSelectedRes()

    fun getTitle(): String {
        // Reads the label view, so it returns whatever text was last set on mTvLabelName.
        return mTvLabelName.text.toString()
    }
}
