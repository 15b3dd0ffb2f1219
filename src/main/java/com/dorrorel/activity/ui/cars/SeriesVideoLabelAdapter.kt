/*
 * Turns a list of short-video labels into pager pages, one RecommendShortVideoPagerFragment per
 * label. Each page gets the label's seriesId in its arguments under "id", and the tab title comes
 * from the label's seriesName.
 */
package com.dorrorel.activity.ui.cars

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.data.entity.ShortVideoLabel

class SeriesVideoLabelAdapter(fm: FragmentManager) : NavAdapter(fm) {

    /**
     * This is a private copy of the labels, so later changes to the caller's list do not change
     * the page count.
     */
    private val mInfo = ArrayList<ShortVideoLabel>()

    constructor(fm: FragmentManager, info: List<ShortVideoLabel>) : this(fm) {
        mInfo.addAll(info)
    }

    /**
     * A new page fragment is created on each call, and the position must be below getCount().
     */
    override fun getItem(position: Int): Fragment {
        val fragment = RecommendShortVideoPagerFragment()
        val bundle = Bundle()
        bundle.putLong("id", mInfo[position].seriesId)
        fragment.arguments = bundle
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mInfo[position].seriesName
    }

    override fun getCount(): Int {
        return mInfo.size
    }

    // Always rebuild pages when the data set changes
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
