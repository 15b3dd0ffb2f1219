/*
 * Pager adapter that holds one CarBrandInfoSeriesFragment per title and pushes brand detail data
 * into the pages that already exist.
 */
package com.dorrorel.activity.ui.pub

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.data.entity.CarBrandDetail

class SeriesAdapter(fm: FragmentManager, private val titles: Array<String>, private var mData: CarBrandDetail?) : NavAdapter(fm) {

    override fun getItem(position: Int): Fragment = CarBrandInfoSeriesFragment()

    override fun getCount() = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    /**
     * Page 0 gets brandList with flag true, and every other page gets levelList; pages not created
     * yet are skipped, since getItem builds them empty.
     */
    fun setData(data: CarBrandDetail) {
        mData = data
        val length = titles.size
        for (i in 0 until length) {
            val fragment = getPage(i) as? CarBrandInfoSeriesFragment
            if (fragment != null) {
                val list = if (i == 0) mData?.brandList else mData?.levelList
                fragment.setData(list, i == 0)
            }
        }
    }

    /**
     * Returns null while the page at that position has not been created.
     */
    fun getScrollContainer(position: Int): View? {
        val fragment = getPage(position) as? CarBrandInfoSeriesFragment
        if (fragment != null) {
            return fragment.scrollContainer
        }
        return null
    }
}
