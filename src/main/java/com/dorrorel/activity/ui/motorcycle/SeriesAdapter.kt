/*
 * Supplies pager pages that each show one group list from a motorcycle brand detail, with one tab
 * per title. Pages are created empty, and setData later pushes the stored detail into each page
 * that getPage returns as a MotoBrandsInfoPageFragment.
 */
package com.dorrorel.activity.ui.motorcycle

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorrorel.activity.ui.motorcycle.model.MotoBrandCarGroup
import com.dorrorel.activity.ui.motorcycle.model.MotoBrandDetail
import com.dorrorel.activity.view.vp.NavAdapter

class SeriesAdapter(
        fm: FragmentManager,
        private val titles: Array<String>,
        mData: MotoBrandDetail?
) : NavAdapter(fm) {
    /**
     * Keeps the latest detail, or null until setData is called.
     */
    private var brandDetail = mData

    /**
     * Every call builds a new, empty page, and its list arrives only through setData.
     */
    override fun getItem(position: Int): Fragment = MotoBrandsInfoPageFragment()

    override fun getCount() = titles.size

    /**
     * Returns null whenever getPage gives back anything other than a MotoBrandsInfoPageFragment.
     */
    fun getScrollContainer(position: Int): View? {
        val page = getPage(position)
        return if (page is MotoBrandsInfoPageFragment) {
            page.scrollContainer
        } else {
            null
        }
    }

    override fun getPageTitle(position: Int): CharSequence? = titles[position]

    fun setData(data: MotoBrandDetail) {
        brandDetail = data
        for (i in titles.indices) {
            val page = getPage(i)
            if (page is MotoBrandsInfoPageFragment) {
                val fragment = page as MotoBrandsInfoPageFragment?
                // The first page shows models on sale, the others those no longer on sale
                val list: List<MotoBrandCarGroup>? = if (i == 0) {
                    brandDetail?.groupSaleList
                } else {
                    brandDetail?.groupUnSaleList
                }
                // A null list is passed through as it is when the detail lacks that group.
                fragment?.setData(list)
            }
        }
    }
}
