/*
 * Shows a brand's detail as three tabbed pages, with the brand id and title passed as arguments by
 * open. onViewCreated gives the id to the presenter, shows the loading state and asks for cached
 * data. The presenter answers through the interactor callbacks. Cached success and network success
 * both go through onCacheSuccess, which builds a new pager adapter whose three pages all receive
 * the same detail data. The tab labels are collected into a list, and setSmartTabSelected gets
 * that list with the selected position and the sizes 22 and 16.
 */
package com.dorrorel.activity.ui.camping.detail

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.personal.publish.PublishTabContentFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.setSmartTabSelected
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.holder.R
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CampingBrandDetailPresenter::class)
class CampingBrandDetailFragment : BaseFragment<CampingBrandDetailPresenter>(), CampingBrandDetailInteractor {

    private val mStl: SmartTabLayout by bindView(R.id.stl_talk)
    private val mVp: ViewPager by bindView(R.id.vp)
    private val mMsl: MultiStateLayout by bindView(com.dorrorel.comp.articles.R.id.msl)
    private var mAdapter: CampingBrandIndexAdapter? = null

    private var mCampingDetailData: CampingDetailData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home button closes the screen, but the result still comes from the superclass.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentView(com.dorrorel.activity.R.layout.fragment_camping_brand_photo, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is missing, and the presenter gets no id at all if
            // there are no arguments.
            val bid = it.getInt(KEY_BID)
            presenter.setBId(bid)
        }
        setTitle(arguments?.getString(KEY_TITLE))
        // The layout stays loading until a success callback switches it to content; onLoadFailure
        // only shows a snack bar and leaves the state unchanged.
        mMsl.state = MultiStateLayout.STATE_LOADING
        presenter.loadCache()
        allowBack(true, com.dorrorel.activity.R.drawable.ic_common_back_shadow_black)
        // Tapping the failure view retries through a full presenter load instead of the cache.
        mMsl.failureView.setOnClickListener {
            presenter.load()
        }
    }

    /**
     * This also runs for network success after a cache hit, so each call replaces the adapter and
     * its fragments and starts a new, empty label list.
     */
    override fun onCacheSuccess(response: CampingDetailData) {
        mMsl.state = MultiStateLayout.STATE_CONTENT
        mCampingDetailData = response
        // The adapter's init reads mCampingDetailData, so the data has to be assigned before this
        // line.
        mAdapter = CampingBrandIndexAdapter(childFragmentManager)
        mVp.adapter = mAdapter
        // The limit of 3 is at least the two neighbours any of the three pages can have, so every
        // page stays created.
        mVp.offscreenPageLimit = 3

        val mTvTitle = mutableListOf<TextView>()
        // The factory runs for each page when setViewPager at 170 fills the tabs, adding labels to
        // mTvTitle in position order.
        mStl.setCustomTabView { container, position, adapter ->
            val tabView = LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.layout_articles_tab, container, false)
            val tv: TextView = tabView.findViewById(com.dorrorel.lib.R.id.tv)
            tv.textSize = 16f
            tv.text = mAdapter?.getPageTitle(position)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Each tab label gets a 16 dp left margin, converted to pixels.
            params.leftMargin = dp2px(16)
            tv.layoutParams = params
            mTvTitle.add(tv)
            tabView
        }

        mStl.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Only selection changes matter. The chosen label is styled at size 22 and the others
            // at 16.
            override fun onPageSelected(position: Int) {
                setSmartTabSelected(mTvTitle, position, 22f, 16f)
            }
        })
        mStl.setViewPager(mVp)
        // Setting currentItem to the page already shown does not fire onPageSelected, so this
        // posted step styles tab 0 directly.
        post(object : UIRunnableImpl(){
            override fun uiRun() {
                mVp.currentItem = 0
                setSmartTabSelected(mTvTitle, 0, 22f, 16f)
            }

        })
    }

    override fun onLoadSuccess(response: CampingDetailData) {
        onCacheSuccess(response)
    }

    override fun onLoadFailure(msg: String) {
        UIUtils.showFailSnackBarShort(mMsl, msg)
    }

    /**
     * An inner class, so its init can read the outer fragment's current detail data when it is
     * built.
     */
    private inner class CampingBrandIndexAdapter(fm: FragmentManager) : NavAdapter(fm) {

        private var INDEX_PHOTOS = 0
        private val INDEX_VIDEO = 1
        private val INDEX_CONTENT = 2
        /**
         * 存放全部的Fragment[0][1][2]
         */
        private var mFragments = SparseArray<Fragment>()

        init {
            //创建一个与View页数一致的存放Fragment的容器
            mFragments.put(INDEX_PHOTOS, CampingBrandDetailPhotosFragment(mCampingDetailData))
            mFragments.put(INDEX_VIDEO, CampingBrandDetailVideosFragment(mCampingDetailData))
            mFragments.put(INDEX_CONTENT, CampingBrandDetailContentsFragment(mCampingDetailData))
        }

        override fun getItem(position: Int): Fragment {
            // The fallback is only used for positions without a stored fragment. With a count of
            // 3, positions 0 to 2 are all filled.
            return mFragments.get(position) ?: PublishTabContentFragment()
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Any position outside the three indexes gets the same label as the content page.
            return if (position == INDEX_PHOTOS) {
                "图集"
            } else if (position == INDEX_VIDEO) {
                "视频"
            } else if (position == INDEX_CONTENT) {
                "内容"
            } else {
                "内容"
            }
        }

        override fun getCount(): Int {
            // Must match the three fragments put into mFragments in init.
            return 3
        }
    }

    companion object {

        const val KEY_BID = "key_bid"
        const val KEY_TITLE = "key_title"

        @JvmStatic
        fun open(helper: ContextHelper, title: String, bid: Int) {
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putInt(KEY_BID, bid)
            FragmentContainerActivity.open(helper, CampingBrandDetailFragment::class.java.name, bundle, 1)
        }
    }

}
