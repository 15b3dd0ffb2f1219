/*
 * Pager adapter that builds one MotoBrandSeriesListFragment per tab from that tab's sub-brands,
 * plus the brand info set through setBrandInfo. It keeps its own copy of the tab list. update
 * replaces that copy and pushes the new sub-brands into pages that already exist, which it reaches
 * through getPage.
 */
package com.dorrorel.activity.ui.motorcycle.brandselect.subbrand

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.data.entity.CarBrandsTab

/**
 * 车系页面VP适配器
 */
class MotoBrandsSeriesPagerAdapter(fm: FragmentManager, data: ArrayList<CarBrandsTab>) : NavAdapter(fm) {
    private var mBrandId = 0
    private var mBrandName = ""
    private var mChoseIds: LongArray? = null
    private val tabs = ArrayList<CarBrandsTab>()

    init {
        tabs.addAll(data)
    }

    override fun getItem(position: Int): Fragment {
        val tab = tabs[position]
        val subBrands = tab.subBrands
        return MotoBrandSeriesListFragment.newInstance(subBrands, mBrandId, mBrandName, mChoseIds)
    }

    /**
     * Call this before pages are created. getItem reads these fields only when it builds a
     * fragment, so pages that already exist keep the old values.
     */
    fun setBrandInfo(brandId: Int, brandName: String, longArray: LongArray?) {
        mBrandId = brandId
        mBrandName = brandName
        mChoseIds = longArray
    }

    fun update(data: ArrayList<CarBrandsTab>) {
        tabs.clear()
        tabs.addAll(data)
        var i = 0
        // Read after the refill, so it equals the new number of tabs.
        val sz = this.count
        while (i < sz) {
            val tab = tabs[i]
            val page = getPage(i)
            if (page is MotoBrandSeriesListFragment) {
                val fragment = page as MotoBrandSeriesListFragment?
                fragment!!.updateSubBrands(tab.subBrands)
            }
            i++
        }
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position]!!.name
    }
}
