/*
 * Supplies a pager with one EffectPageFragment per category, titles each tab with the category
 * name, and passes the same touch listener to every page it builds.
 */
package com.dorrorel.activity.ui.shortvideo.component.effect

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

import com.dorrorel.activity.ui.shortvideo.model.CategoryModel
import com.dorrorel.activity.view.vp.NavAdapter

class EffectAdapter(var categoris: List<CategoryModel>,
                    val listener: EffectPageAdapter.OnEffectTouchListener,
                    fm: FragmentManager) : NavAdapter(fm) {

    override fun getCount(): Int = categoris.size

    /**
     * Each call makes a new fragment from the category at this position and attaches the shared
     * listener to that instance.
     */
    override fun getItem(position: Int): Fragment {
        val model = categoris[position]
        val fragment = EffectPageFragment.newInstance(model)
        fragment.setEffectListener(listener)
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? = categoris[position].categoryName

    // Pages are always rebuilt when the data set changes
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
}
