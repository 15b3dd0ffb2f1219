/*
 * Provides the two pages of the article detail pager: position 0 is an ArticleDetailFragment and
 * position 1 an ArticleDetailRecommendFragment, and both get the article id under the "id"
 * argument key. Each getItem call builds a new fragment and stores it in mFragments, and
 * getFragment later reads that instance back by position. The page count and the page titles both
 * come from titles, so a new page needs a title there and a matching branch in getItem.
 */
package com.dorrorel.comp.articles.detail.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.detail.ArticleDetailFragment
import com.dorrorel.comp.articles.detail.ArticleDetailRecommendFragment
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.widgets.view.vp.NavAdapter

import java.util.ArrayList

class ArticleDetailNavAdapter : NavAdapter {

    private val mFragments: MutableList<Fragment?> = ArrayList()
    /**
     * The title order must match the positions in getItem: the first title is the content page and
     * the second is the recommendations page.
     */
    private val titles = arrayOf(sGetApplicationContext().getString(R.string.article_text_content), sGetApplicationContext().getString(R.string.article_text_recommend_series))
    /**
     * Stays 0 unless the two-argument constructor is used, so pages built through the one-argument
     * constructor receive id 0.
     */
    private var mArticleId: Long = 0

    constructor(fm: FragmentManager) : super(fm) {}

    constructor(fm: FragmentManager, articleId: Long) : this(fm) {
        mArticleId = articleId
        mFragments.clear()
    }

    override fun getItem(position: Int): Fragment? {
        var fragment: Fragment? = null
        if (0 == position) {
            fragment = ArticleDetailFragment()
            val args = Bundle()
            args.putLong("id", mArticleId)
            fragment!!.arguments = args
            // The list is padded with nulls, so each page is recorded at its own index in any
            // order.
            putFragment(position, fragment)
        } else if (1 == position) {
            fragment = ArticleDetailRecommendFragment()
            val args = Bundle()
            args.putLong("id", mArticleId)
            fragment!!.arguments = args
            putFragment(position, fragment)
        }
        return fragment
    }

    /**
     * Returns null for a position that was never built, and also for a padded gap that is still
     * null.
     */
    fun getFragment(position: Int): Fragment? {
        return if (mFragments.size > position) {
            mFragments[position]
        } else {
            null
        }
    }

    private fun putFragment(position: Int, fragment: Fragment) {
        // Example: asking for position 1 on an empty list adds two nulls and then fills index 1,
        // so index 0 stays null until position 0 is built.
        while (mFragments.size <= position) {
            mFragments.add(null)
        }
        // A repeated getItem for the same position replaces the stored instance with the newer
        // fragment.
        mFragments[position] = fragment
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
