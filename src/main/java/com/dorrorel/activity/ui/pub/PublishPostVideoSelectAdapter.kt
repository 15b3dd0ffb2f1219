/*
 * Supplies the two pages of the video selection pager, with short videos at position 0 and local
 * videos after it, and takes their titles from string resources.
 */
package com.dorrorel.activity.ui.pub

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.dorrorel.activity.R
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.configuration.sGetApplicationContext

class PublishPostVideoSelectAdapter(fm: FragmentManager, canAdd: Boolean) : NavAdapter(fm) {

    private var titles: Array<CharSequence> = arrayOf(sGetApplicationContext().getString(R.string.short_video_text),
            sGetApplicationContext().getString(R.string.local_video_text))

    private var mCanAll: Boolean = canAdd
    override fun getItem(position: Int): Fragment {
        // A new fragment is built on each call, and canAdd reaches only the local tab.
        return if (position == 0) PublishPostShortVideoFragment() else PublishPostLocalMediaFragment(mCanAll)

    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * The page count follows the titles array, which holds two entries.
     */
    override fun getCount(): Int {
        return titles.size
    }

    /**
     * POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged, so all
     * pages are rebuilt.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
