/*
 * Feeds a view pager from two parallel lists: page i shows fragments[i] under the label titles[i].
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pager over a fixed list of pages; titles[i] labels fragments[i].
 */
class FragmentAdapter(
    fm: FragmentManager?,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(fm!!) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * Needs titles to be at least as long as fragments; otherwise this lookup throws
     * IndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
