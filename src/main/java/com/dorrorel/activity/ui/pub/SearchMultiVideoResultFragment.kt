/*
 * Shows search results in two swipeable tabs, a video tab and a short video tab, with each tab
 * page held by a child-fragment pager. newInstance stores the query text and a change-error flag
 * in the arguments, and the inner adapter reads them when it builds each tab page. updateContent
 * passes a new query to every page. onSearchClicked reaches only the page at the index last
 * recorded by the page-change listener. A shared flag on SearchFragment can make this fragment
 * move to the short video tab when it becomes visible.
 */
package com.dorrorel.activity.ui.pub

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.pub.view.inter.SearchResultInterface
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.holder.R
import com.dorrorel.lib.widgets.view.vp.HackyViewPager

class SearchMultiVideoResultFragment: BaseFragment<SearchMultiVideoResultPresenter?>(), SearchResultInterface {
    private val mStl by bindView<SmartTabLayout>(R.id.stl)
    private val mVp by bindView<HackyViewPager>(R.id.vp)
    private var mAdapter: LocalNavAdapter? = null
    /**
     * Changed only by onPageSelected and starts at 0, so a search click before any tab change goes
     * to the video page.
     */
    private var mCurrentTabPosition = 0

    /**
     * The titles are read once, when the fragment is constructed. Their count sets the page count,
     * so a new tab needs a title here and a case in getItem.
     */
    private val mTitles = arrayOf(
        sGetApplicationContext()
            .getString(com.dorrorel.activity.R.string.text_video),
        sGetApplicationContext()
            .getString(com.dorrorel.activity.R.string.text_short_video)
    )

    companion object {
        private const val KEY_CONTENT = "key_content"
        private const val KEY_CHANGE_ERROE = "key_change_error"
        // If arguments is null, the adapter uses an empty query and a flag of 1 instead.
        fun newInstance(content: String?, isChangeError:Int): SearchMultiVideoResultFragment {

            val fragment = SearchMultiVideoResultFragment()
            val args = Bundle()
            args.putString(KEY_CONTENT, content)
            args.putInt(KEY_CHANGE_ERROE, isChangeError)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setContentView(com.dorrorel.activity.R.layout.fragment_search_multi_video_result, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created once per fragment instance, so a recreated view reattaches the
        // same adapter object.
        if (mAdapter == null) {
            mAdapter = LocalNavAdapter(childFragmentManager)
        }
        mVp.adapter = mAdapter
        mStl.setViewPager(mVp)
        // The listener is set on the tab layout, which keeps mCurrentTabPosition matched to the
        // selected pager page.
        mStl.setOnPageChangeListener(object:ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mCurrentTabPosition = position
            }
        })
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Switch to the short video tab once when the search screen requests it
        if (SearchFragment.NEED_JUMP){
            // Skips the page change when index 1 is already showing.
            if (mVp.currentItem != 1){
                mVp.setCurrentItem(1)
            }
            // Reset after handling, so later visibility changes leave the user's chosen tab alone.
            SearchFragment.NEED_JUMP = false
        }
    }

    override fun updateContent(content: String?, isChangeError: Int) {
        mAdapter?.let {
            for (i in 0 until it.count){
                // Every page is cast to SearchResultInterface, so any page type added in getItem
                // must implement it.
                val page = it.getPage(i)
                (page as SearchResultInterface).updateContent(content, isChangeError)
            }
        }
    }

    override fun onSearchClicked() {
        mAdapter?.let {
            for (i in 0 until it.count){
                val page = it.getPage(i)
                if (mCurrentTabPosition == i){
                    (page as SearchResultInterface).onSearchClicked()
                }
            }
        }
    }

    inner class LocalNavAdapter(fm: FragmentManager) : NavAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return when(position) {
                // Index 0 builds the video page. Any other index builds the short video page.
                0 -> SearchVideoResultFragment.newInstance(arguments?.getString(KEY_CONTENT) ?: "", arguments?.getInt(
                    KEY_CHANGE_ERROE)?: 1)
                else -> SearchShortVideoResultFragment.newInstance(arguments?.getString(KEY_CONTENT) ?: "", arguments?.getInt(
                    KEY_CHANGE_ERROE)?: 1)
            }
        }

        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }
    }
}
