/*
 * Pager adapter that picks each page's fragment by its title text: forum, car-series or topic,
 * with car-series for any other title. Without titles it reports a single page.
 */
package com.dorrorel.activity.ui.pub.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dorrorel.activity.ui.pub.CarSeriesPagerFragment
import com.dorrorel.activity.ui.pub.ForumPagerFragment
import com.dorrorel.activity.ui.pub.TopicPagerFragment
import com.dorrorel.activity.view.vp.NavAdapter

class PostSelectorContainerAdapter : NavAdapter {
    private var KEY_POSITION_FORUM = 0
    private val KEY_POSITION_TOPIC = 1
    var titles: Array<String>? = null

    constructor(fm: FragmentManager) : super(fm)
    constructor(fm: FragmentManager, titles: Array<String>) : this(fm) {
        this.titles = titles
    }

    /**
     * A new fragment is built on every call. When titles is null, the lookup gives null and the
     * else branch returns a car-series page.
     */
    override fun getItem(position: Int): Fragment = when (titles?.get(position)) {
        "论坛" -> ForumPagerFragment.newInstance()
        "车系" -> CarSeriesPagerFragment.newInstance()
        "话题" -> TopicPagerFragment.newInstance()
        else -> CarSeriesPagerFragment.newInstance()
    }

    /**
     * The count of 1 for null titles matches getItem's fallback, but getPageTitle needs titles to
     * be set because of its !!.
     */
    override fun getCount(): Int = titles?.size ?: 1
    override fun getPageTitle(position: Int): CharSequence? {
        return titles!![position]
    }

}
