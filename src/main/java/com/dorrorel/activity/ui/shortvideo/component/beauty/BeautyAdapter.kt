/*
 * Supplies a two-page pager: page 0 is a BeautyPageFragment and page 1 a PlasticPageFragment. Each
 * page gets the matching listener passed to the constructor, so taps on either page reach the
 * caller.
 */
package com.dorrorel.activity.ui.shortvideo.component.beauty

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorrorel.activity.R
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.configuration.sGetApplicationContext

class BeautyAdapter(private val beautyListener: BeautyPageFragment.OnBeautyClickListener,
                    private val plasticListener: PlasticPageFragment.PlasticClickListener,
                    fm: FragmentManager)
    : NavAdapter(fm) {

    /**
     * Resolved once from the application context when the adapter is built; its two entries fix
     * getCount at 2 and give each page its tab label.
     */
    val titles = arrayOf(sGetApplicationContext().getString(R.string.text_sv_beauty_title),
        sGetApplicationContext().getString(R.string.text_sv_plastic))

    override fun getItem(position: Int): Fragment {
        // A new fragment is built on every call, and any position other than 0 or 1 yields a
        // BeautyPageFragment with no listener attached.
        when (position) {
            0 -> {
                val beautyFragment = BeautyPageFragment()
                beautyFragment.setBeautyClickListener(beautyListener)
                return beautyFragment
            }
            1 -> {
                val plasticFragment = PlasticPageFragment()
                plasticFragment.setPlasticClickListener(plasticListener)
                return plasticFragment
            }
            else -> return BeautyPageFragment()
        }
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    // Pages are always recreated when the data set changes
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
