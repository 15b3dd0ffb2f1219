package com.dorrorel.activity.ui.cars.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.CarSeriesShortVideoPagerFragment
import com.dorrorel.activity.ui.cars.CarSeriesVideoPagerFragment
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.configuration.sGetApplicationContext

/**
 * 车系视频tab适配
 */
class CarSeriesVideoVpAdapter(fm: FragmentManager?) : NavAdapter(fm) {

    /**
     * The tab titles are read from string resources through the application context when the
     * adapter is built, and the array size fixes the tab count at 2.
     */
    private val titles = arrayOf(
        sGetApplicationContext()
            .getString(R.string.series_video_text),
        sGetApplicationContext().getString(R.string.short_video_text)
    )

    /**
     * Stays 0 when the single-argument constructor is used.
     */
    private var mSeriesId: Long = 0L

    constructor(fm: FragmentManager?, seriesId: Long) : this(fm) {
        mSeriesId = seriesId
    }

    override fun getItem(position: Int): Fragment? {
        var fragment: Fragment? = null
        // Both tabs receive the series id under "key_id"; any position other than 0 or 1 returns
        // null.
        if (0 == position) {
            fragment = CarSeriesVideoPagerFragment()
            val bundle = Bundle()
            bundle.putLong("key_id", mSeriesId)
            fragment.setArguments(bundle)
        } else if (1 == position) {
            fragment = CarSeriesShortVideoPagerFragment()
            val bundle = Bundle()
            bundle.putLong("key_id", mSeriesId)
            fragment.setArguments(bundle)
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getCount(): Int {
        return titles.size
    }

    /**
     * Under the PagerAdapter contract, POSITION_NONE marks every existing page as changed, so a
     * data set change makes the pager build each page again instead of reusing it.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }
}
