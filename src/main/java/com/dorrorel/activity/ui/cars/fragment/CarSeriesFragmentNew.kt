package com.dorrorel.activity.ui.cars.fragment

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.ui.cars.util.PopupRespEvent
import com.dorrorel.activity.view.PopupView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.core.utils.setSmartTabSelected
import com.dorrorel.lib.R

class CarSeriesFragmentNew {
    /**
     * Each created tab is appended to tabViews, which TabPageChangeListener indexes by page
     * position, so both must share the same list and tabs must be added in position order.
     */
    private class TabViewProvider(val inflater: LayoutInflater, val tabViews: MutableList<TextView>) : SmartTabLayout.TabProvider {
        override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter?): TextView {
            val tv = inflater.inflate(com.dorrorel.activity.R.layout.layout_articles_tab, container, false).findViewById(R.id.tv) as TextView
            // Throws if the tab layout is built without an adapter.
            tv.text = adapter!!.getPageTitle(position)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.leftMargin = dp2px(16)
            tv.layoutParams = lp
            tabViews.add(tv)
            return tv
        }
    }

    private class TabPageChangeListener(val tabViews: MutableList<TextView>) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The position indexes tabViews, so the list must hold one entry per page, in page
            // order.
            setSmartTabSelected(tabViews, position, 18f, 16f)
        }
    }

    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View) {
        }
    }

    private object PopupDisplayListener : PopupView.Listener {
        override fun onDisplay(isDisplayed: Boolean) {
            PopupRespEvent.post(isDisplayed)
        }
    }

    private class AnimationVisibilityListener(val view: View) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {
            view.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animation) {
            // The view is shown only while the animation runs and is gone afterwards.
            view.visibility = View.VISIBLE
        }
    }

    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, position: Int) {
            // Throws if called with a null dialog.
            dialog!!.dismiss()
        }
    }
}
