/*
 * Pager adapter that creates one MotoBrandsInfoPageFragment per title, with titles as tab labels,
 * and later pushes brand detail lists into the pages it has.
 */
package com.dorrorel.activity.ui.newcar

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dorrorel.activity.ui.motorcycle.MotoBrandsInfoPageFragment
import com.dorrorel.activity.ui.motorcycle.model.MotoBrandDetail
import com.dorrorel.activity.view.vp.NavAdapter

class SeriesAdapter(fm: FragmentManager, private val titles: Array<String>, private var mData: MotoBrandDetail?) : NavAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return MotoBrandsInfoPageFragment()
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * Page 0 gets groupSaleList and every other page gets groupUnSaleList; with two titles, page 1
     * gets the unsold list. The safe cast skips any page that is missing or of another type.
     */
    fun setData(data: MotoBrandDetail) {
        mData = data
        for (i in 0 until titles.size) {
            (getPage(i) as? MotoBrandsInfoPageFragment)?.setData(if (i == 0) mData?.groupSaleList else mData?.groupUnSaleList)
        }
    }

    fun getScrollContainer(position: Int): View? {
        return (getPage(position) as? MotoBrandsInfoPageFragment)?.scrollContainer
    }
}
