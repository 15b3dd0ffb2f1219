/*
 * Hosts the "my publish" screen: a ViewPager of the user's published-content tabs with a
 * SmartTabLayout strip above it. The inner adapter builds 4 tabs, or 5 when the self-media
 * argument is true, and gets each page and title from NoteAfter. Each custom tab TextView is
 * collected in creation order so setSmartTabSelected can enlarge the selected title to 18 and keep
 * the others at 16. The options menu opens the draft box, with repeated taps suppressed. The
 * fragment hands its FurtherActionView and CoordinatorLayout to whatever asks through the two
 * supplier interfaces.
 */
package com.dorrorel.activity.ui.personal.publish

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.ui.after.NoteAfter
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.pub.view.SnackLayoutSupplier
import com.dorrorel.activity.ui.user.DraftBoxFragment
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherActionViewSupplier
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.setSmartTabSelected
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.holder.R

import nucleus5.factory.RequiresPresenter

/**
 * Names the nucleus presenter class to be created for this view.
 */
@RequiresPresenter(MyPublishPresenter::class)
class MyPublishFragment : BaseFragment<MyPublishPresenter?>(), FurtherActionViewSupplier,
    SnackLayoutSupplier {
    /**
     * Time in milliseconds of the last menu click that was handled. It starts at 0, so the first
     * click always passes the threshold check.
     */
    private var lastTime: Long = 0
    private var mAdapter: MyPublishIndexAdapter? = null
    private val mStl: SmartTabLayout by bindView(R.id.stl)
    private val mVp: ViewPager by bindView(R.id.vp)
    private val mFav: FurtherActionView by bindView(com.dorrorel.activity.R.id.iv_fav)
    private val mCl: CoordinatorLayout by bindView(R.id.cl)
    private val CLICK_THRESHOLD = 800

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentView(com.dorrorel.activity.R.layout.fragment_personal_my_publish_after, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            StatusBarUtil.setStatusBarColor(activity, com.dorrorel.activity.R.color.white);
            StatusBarUtil.setLightStatusBar(activity, true, false);
        }
        setTitle("我的发布")
        allowBack(true, com.dorrorel.activity.R.drawable.ic_common_back_shadow_black)
        // If the argument is absent, the screen falls back to the 4-tab layout.
        val isSelfMedia = arguments?.getBoolean(KEY_IS_SELF_MEDIA) ?: false
        mAdapter = MyPublishIndexAdapter(childFragmentManager, isSelfMedia)
        mVp.setAdapter(mAdapter)
        // A limit of 5 keeps every page of both the 4-tab and 5-tab layouts alive once created.
        mVp.setOffscreenPageLimit(5)
        // Filled by the tab provider in the order tabs are created, so list index is assumed to
        // match page position.
        var mTvTitle = java.util.ArrayList<TextView>()
        mStl.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(
                container: ViewGroup?,
                position: Int,
                adapter: PagerAdapter?
            ): View {
                val tabView: View =
                    LayoutInflater.from(context)
                        .inflate(com.dorrorel.activity.R.layout.layout_articles_tab, container, false)
                val tv: TextView =
                    tabView.findViewById(com.dorrorel.lib.R.id.tv)
                tv.setTextSize(16.0f)

                tv.setText(mAdapter?.getPageTitle(position))
                val layoutParams: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.leftMargin = 16.dp2px()
                tv.setLayoutParams(layoutParams)
                mTvTitle.add(tv)
                return tabView
            }
        })
        mStl.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                setSmartTabSelected(mTvTitle, position, 18.0f, 16.0f)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        mStl.setViewPager(mVp)
        // In this case the pager first moves to page 2. The queued runnable below then moves it to
        // INDEX_POST.
        if (!AfterChange.isBeforeVersion()) {
            mVp.setCurrentItem(2)
        }

        post(object : UIRunnableImpl() {
            override fun uiRun() {
                mVp.setCurrentItem(INDEX_POST)
                // This is called directly because ViewPager does not report onPageSelected when
                // the item is already current, which would leave tab 0 at the unselected size.
                setSmartTabSelected(mTvTitle, INDEX_POST, 18.0f, 16.0f)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(com.dorrorel.activity.R.menu.menu_personal_my_publish, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks closer than 800 ms to the last handled one go straight to super. For example, a
        // click at 1000 is handled, one at 1500 (500 ms later) is skipped, and one at 1900 (900 ms
        // later) is handled.
        if (currentTimeMillis - lastTime < CLICK_THRESHOLD) {
            return super.onOptionsItemSelected(item)
        }
        lastTime = currentTimeMillis
        if (item.itemId == com.dorrorel.activity.R.id.action_draft) {
            trackAppClick(null, "user_draft_click")
            DraftBoxFragment.open(this)
            return true
        } else if (item.itemId == android.R.id.home) {
            // After finishing, the method still returns super's result rather than true.
            this.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun get(): FurtherActionView {
        return mFav
    }

    override fun onPause() {
        super.onPause()
        mFav.onPause()
    }

    override fun onBackPressedSupport(): Boolean {
        mFav.onBackPressed()
        // The FurtherActionView is notified first. The return value is always super's result.
        return super.onBackPressedSupport()
    }

    override fun getSnackLayout(): CoordinatorLayout? {
        return mCl
    }

    /**
     * The page count is fixed when the adapter is built, from isSelfMedia, and does not change
     * later.
     */
    private inner class MyPublishIndexAdapter(
        fm: FragmentManager,
        var isSelfMedia: Boolean
    ) :
        NavAdapter(fm) {
        private var mCount = 4
        private var mFragments: SparseArray<Fragment> = SparseArray()

        init {
            // NoteAfter fills the sparse array of page fragments. getItem passes it back on each
            // lookup, so pages come from this shared set.
            mFragments = NoteAfter.publicFragmentListChange(mFragments, isSelfMedia)
            mCount = if (isSelfMedia) {
                5
            } else {
                4
            }
        }

        override fun getItem(position: Int): Fragment {
            return NoteAfter.publicFragmentListTabFragment(position, mFragments, isSelfMedia)
        }

        override fun getCount(): Int {
            return mCount
        }

        override fun getPageTitle(position: Int): CharSequence {
            return NoteAfter.publicFragmentListTabTextChange(position, isSelfMedia)
        }
    }

    companion object {
        /**
         * Page positions. INDEX_SELF_MEDIA exists only when the adapter has 5 pages.
         */
        val INDEX_POST = 0
        val INDEX_COMMUNITY = 1
        val INDEX_NOTE = 2
        val INDEX_SHORT_VIDEO = 3
        val INDEX_SELF_MEDIA = 4;

        const val KEY_IS_SELF_MEDIA = "key_is_self_media"

        @JvmStatic
        fun open(helper: ContextHelper, isSelfMedia: Boolean) {
            val args = Bundle()
            args.putBoolean(KEY_IS_SELF_MEDIA, isSelfMedia)
            // Opens the screen by class name inside the container activity, passing the self-media
            // flag in the arguments.
            FragmentContainerActivity.open(helper, MyPublishFragment::class.java.getName(), args, 1)
        }
    }
}
