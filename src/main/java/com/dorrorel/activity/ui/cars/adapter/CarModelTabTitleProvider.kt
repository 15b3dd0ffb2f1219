/*
 * Supplies tab views to a SmartTabLayout by inflating one of two TextView layouts and setting each
 * one's text to the pager adapter's title for that position.
 */
package com.dorrorel.activity.ui.cars.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.core.utils.after.AfterChange

private class CarModelTabTitleProvider internal constructor(private val inflater: LayoutInflater) : SmartTabLayout.TabProvider {

    override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): TextView {
        val view: TextView

        // The older layout is used when AfterChange.isBeforeVersion returns true, and the new one
        // otherwise. Both layouts must have a TextView root, or the cast fails.
        view = if (AfterChange.isBeforeVersion()) {
            inflater.inflate(R.layout.item_carseies_sub_tittle, container, false) as TextView
        } else {
            inflater.inflate(R.layout.item_carseies_sub_tittle_new, container, false) as TextView
        }

        // The title comes from the pager adapter at the same position, so tab order matches the
        // pages.
        view.text = adapter.getPageTitle(position)
        return view
    }
}
