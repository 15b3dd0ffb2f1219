/*
 * Shows the forum square screen: a ViewPager of category pages with a SmartTabLayout strip above
 * it, plus a pop-up three-column grid of the same categories for jumping between pages. On lazy
 * init the presenter starts a cached read and then a live request, and both results end in
 * onCacheSuccess. That method marks the requested category as selected, fills the grid adapter,
 * and either creates or refreshes the pager adapter. The tab strip, the pager and the grid share
 * one selection index because all are fed from the same category list, so a pick in one place is
 * copied into the other. A MultiStateLayout switches between the loading, content and failure
 * views.
 */
package com.dorrorel.activity.ui.bbs.square

import android.os.Bundle
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.tracker.trackClickWithElement
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.articles.ArticleRecommendFragment
import com.dorrorel.activity.ui.bbs.square.adapter.CategoryAdapter
import com.dorrorel.activity.ui.bbs.square.entity.CategoryResp
import com.dorrorel.activity.ui.bbs.square.entity.SquareListResp
import com.dorrorel.activity.ui.bbs.square.listener.LabelClickListener
import com.dorrorel.activity.ui.bbs.square.pagefragment.SquarePageFragment
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.shortvideo.list.ShortVideoListFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.PopupView
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.setSmartTabSelected
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.holder.ShortVideoHorizontalHolder
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.utils.SnackBarProxy
import nucleus5.factory.RequiresPresenter

const val SQUARE_CATEGORY_ID = "square_category_id"
const val m24HotId = -2L
const val mRecommendCategoryId = 0L

/**
 * Starts SquareFragment inside FragmentContainerActivity with cateId stored under
 * SQUARE_CATEGORY_ID; initView reads it back to preselect that category.
 */
fun openSquareListFragment(helper: ContextHelper, cateId: Int) {
    val bundle = Bundle()
    bundle.putInt(SQUARE_CATEGORY_ID, cateId)
    FragmentContainerActivity.open(helper, SquareFragment::class.java.name, bundle, 1)
}

@RequiresPresenter(SquarePresenter::class)
class SquareFragment : BaseFragment<SquarePresenter>(), SquareInteractor, LabelClickListener<CategoryResp>,
        SnackBarProxy, ShortVideoHorizontalHolder.SVideoClickListener {

    /**
     * Last category response applied in onCacheSuccess. It is handed to the first id-0 page and
     * used to pick the initial tab.
     */
    private var mSquareData: SquareListResp? = null
    private val mMultiStateLayout: MultiStateLayout by bindView(R.id.multiStateLayout)
    private val mIvCategory: ImageView by bindView(R.id.iv_category)
    private val mRvCategory: RecyclerView by bindView(R.id.rv_category)
    private val mIvClose: ImageView by bindView(R.id.iv_close)
    internal val mPvCategory: PopupView by bindView(R.id.pv_category)
    private val mCl: CoordinatorLayout by bindView(R.id.cl)
    private val mVpFragment: ViewPager by bindView(R.id.vp_fragment)
    private val mStl: SmartTabLayout by bindView(R.id.stl)
    /**
     * Stays true until the pager adapter first builds the page for category id 0, so only that
     * first page receives the already loaded mSquareData.
     */
    private var isFirst = true
    /**
     * Pager index of the category named 短视频. It stays -1 until the pager adapter has created that
     * page.
     */
    private var mShortVideoTabIndex = -1

    /*** 传入的分类id，用于选中对应分类 */
    private var mCategoryId = -1
    private var mTabList = ArrayList<TextView>()

    /*** 子页面短视频卡片的点击监听 */
    private val mVideoListener: ShortVideoHorizontalHolder.SVideoClickListener = object : ShortVideoHorizontalHolder.SVideoClickListener {
        // Used by every category page except the first id-0 page, which gets the fragment itself
        // as listener; both forward to the same two actions.
        override fun onMoreShortVideoClick() {
            mVpFragment.currentItem = mShortVideoTabIndex
        }

        override fun onCardClick(list: List<ShortVideoEntity>, vid: Int) {
            // The list is copied into a new mutable list before it is passed to the detail screen.
            ShortVideoDetailsFragment.openRecommend(this@SquareFragment, list.toMutableList(), vid)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the home item shown by allowBack in
        // initView.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_square, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initView() {
        initHeaderCategory()
        initViewPage()
        allowBack(true, ThemeUtil.getResourcesId(context, R.drawable.ic_common_back_shadow_black, R.drawable.ic_common_back_shadow_black))
        setTitle("广场")
        val arguments = arguments
        // Read with the same key that openSquareListFragment writes, and stays -1 when the
        // fragment has no arguments; onCacheSuccess compares each category id against it.
        mCategoryId = arguments?.getInt("square_category_id") ?: -1
        // Opens the category grid. The recommend page is told to hide first, and 100 ms later the
        // grid is rebound so its pressed states match the current page, then shown.
        mIvCategory.setOnClickListener {
            if (click(it) == null) return@setOnClickListener
            trackAppClick(null, null, "dropdownList")
            //点击时发出隐藏事件
            ArticleRecommendFragment.UIVisibleEvent.post(false)
            postDelay(object : UIRunnableImpl() {
                override fun uiRun() {
                    //打开的时候校正一次选中
                    mRvCategory.adapter?.notifyDataSetChanged()
                    mPvCategory.show()
                }
            }, 100)
        }

        mIvClose.setOnClickListener {
            if (click(view) == null) return@setOnClickListener
            mPvCategory.dismiss()
        }

        // Keeps the recommend page's visibility event the inverse of the pop-up's state, whichever
        // way the pop-up is opened or closed.
        mPvCategory.setListener(object : PopupView.Listener {
            override fun onDisplay(show: Boolean) {
                //弹窗显示时发出隐藏信号，关闭时恢复
                ArticleRecommendFragment.UIVisibleEvent.post(!show)
            }
        })

        // Retry re-runs only the live request, not the cache read.
        mMultiStateLayout.failureView.setOnClickListener {
            mMultiStateLayout.state = MultiStateLayout.STATE_LOADING
            presenter.refresh()
        }
    }

    /**
     * Builds each tab from layout_community_tab using the pager titles, binds the strip to the
     * pager, then moves to the category marked selected. Called only when the pager adapter is
     * first created.
     */
    private fun initHeaderStl() {
        val from = LayoutInflater.from(context)
        mStl.setCustomTabView({ container, i, adapter ->
            val inflate = from.inflate(R.layout.layout_community_tab, container, false)
            val tv = inflate.findViewById<TextView>(R.id.tv)
            tv.text = adapter.getPageTitle(i)
            inflate
        })

        mStl.setViewPager(mVpFragment)

        val mSquareData = mSquareData
        if (mSquareData != null) {
            // If several entries are marked, the last one wins, because each match moves the pager
            // again. Example: the entry matching mCategoryId is third, so the pager moves to index
            // 2.
            mSquareData.categoryList?.forEachIndexed { index, categoryResp ->
                if (categoryResp.isSelect) {
                    mVpFragment.currentItem = index
                    setSmartTabSelected(mTabList, index, 18f, 16f)
                }
            }
        }

        mStl.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                val adapter = mRvCategory.adapter
                if (adapter is CategoryAdapter) {
                    // Marks only the entry at the new position as selected in the grid data and
                    // logs it with a 1-based position. It then restyles the tab strip through
                    // setSmartTabSelected and rebinds the grid.
                    adapter.data.withIndex().forEach { (index, categoryResp) ->
                        categoryResp.isSelect = index == position
                        if (index == position) {
                            trackClickWithElement("BBSHome_category", position + 1, categoryResp.categoryName)
                        }
                    }
                    setSmartTabSelected(mStl, R.id.tv, position, 18f, 16f)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun initViewPage() {
        mVpFragment.currentItem = 0
        // Keeps up to two pages on each side of the current one alive, so nearby category pages
        // are not rebuilt while swiping.
        mVpFragment.offscreenPageLimit = 2
        mVpFragment.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
            }
        })
    }

    private fun initHeaderCategory() {
        // Lays out three labels per row with 12 dp spacing. The adapter starts empty and is filled
        // by onCacheSuccess through refreshData.
        mRvCategory.layoutManager = GridLayoutManager(context, 3)
        val decoration = 12.dp2px()
        val topBottomDecoration = SpacingDecoration(decoration, decoration, true)
        mRvCategory.addItemDecoration(topBottomDecoration)
        val categoryAdapter = CategoryAdapter(null)
        categoryAdapter.setOnLabelClickListener(this)
        mRvCategory.adapter = categoryAdapter
    }

    /**
     * Pager adapter over the shared category list; page i always shows categorys[i], which matches
     * grid position i.
     */
    private inner class FragmentViewPageAdapter(var categorys: ArrayList<CategoryResp>, fm: FragmentManager) : NavAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // Builds one of three kinds of page. The first id-0 page gets the loaded response and
            // reports video clicks to this fragment. A category named 短视频 becomes a short-video
            // list and records its index. Every other category gets a page that loads itself and
            // uses mVideoListener.
            val currentCategoryId = categorys[position].categoryId
            val currentCategoryName = categorys[position].categoryName
            //首次创建id为0的分类页时直接带上已加载的数据
            return if (isFirst && currentCategoryId == 0L) {
                isFirst = false
                val fragment = SquarePageFragment.newInstance(currentCategoryId, mSquareData, currentCategoryName)
                fragment.setSVideoListener(this@SquareFragment)
                fragment
            } else {
                if (currentCategoryName == "短视频") {
                    mShortVideoTabIndex = position
                    ShortVideoListFragment.newInstance(2)
                } else {
                    val fragment = SquarePageFragment.newInstance(currentCategoryId, currentCategoryName)
                    fragment.setSVideoListener(mVideoListener)
                    fragment
                }
            }
        }

        override fun getCount(): Int {
            return categorys.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return categorys[position].categoryName
        }

        /**
         * Returning POSITION_NONE makes the ViewPager drop and recreate every page on
         * notifyDataSetChanged, so refreshData rebuilds the pages for the new list.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        /**
         * Replaces the list only when the ids change in count or order; a rename alone keeps the
         * old titles and pages.
         */
        fun refreshData(categorys: List<CategoryResp>) {
            if (isNeedRefresh(categorys)) {
                this.categorys.clear()
                this.categorys.addAll(categorys)
                notifyDataSetChanged()
            }
        }

        /**
         * Example: old ids [0, 3, 5] and new ids [0, 5, 3] differ at index 1, so it returns true;
         * [0, 3, 5] again returns false.
         */
        private fun isNeedRefresh(news: List<CategoryResp>): Boolean {
            if (news.size != categorys.size)
                return true
            for ((i, old) in categorys.withIndex()) if (news[i].categoryId != old.categoryId)
                return true
            return false
        }
    }

    /**
     * Same actions as mVideoListener; this fragment is itself the listener for the first id-0
     * page.
     */
    override fun onMoreShortVideoClick() {
        mVpFragment.currentItem = mShortVideoTabIndex
    }

    override fun onCardClick(list: List<ShortVideoEntity>, vid: Int) {
        ShortVideoDetailsFragment.openRecommend(this@SquareFragment, list.toMutableList(), vid)
    }

    /**
     * Handles a grid click. It selects only the tapped entry, logs it 1-based, moves the pager to
     * the same index and closes the pop-up. If the page changes, the pager's onPageSelected
     * repeats the grid selection.
     */
    override fun onLabelClick(adapter: RecyclerView.Adapter<*>, data: CategoryResp, position: Int) {
        if (adapter is CategoryAdapter) {
            for (index in adapter.data) {
                index.isSelect = false
            }
            data.isSelect = true
            adapter.notifyDataSetChanged()
            trackClickWithElement("dropdownList_category", position+1, data.categoryName)
            mVpFragment.currentItem = position
            mPvCategory.dismiss()
        }
    }

    /**
     * Starts the cached read and then the live request; whichever finishes last sets the final
     * list.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        presenter.cache()
        presenter.refresh()
    }

    /**
     * Closes the pop-up when the screen is hidden, so its hide event is reversed through
     * onDisplay.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        if (mPvCategory.isShowing)
            mPvCategory.dismiss()
    }

    override fun onRefreshSuccess(data: SquareListResp?) {
        onCacheSuccess(data)
    }

    /**
     * Null data or a null list skips the block and shows failure. An empty list sets content and
     * then failure. Only a non-empty list stays in content.
     */
    override fun onCacheSuccess(data: SquareListResp?) {
        data?.categoryList?.run {
            for (categoryResp in this) {
                // Example: with mCategoryId 3, the category with id 3 gets isSelect true and all
                // others false. Ids are narrowed to Int before the comparison.
                categoryResp.isSelect = categoryResp.categoryId.toInt() == mCategoryId
            }

            mSquareData = data

            val adapter = mRvCategory.adapter
            if (adapter is CategoryAdapter) {
                adapter.refreshData(this)
            }

            // The first response creates the pager adapter over this same list and sets up the
            // tabs. Later responses replace the pages only when the ids have changed, then rebind
            // the strip to the pager.
            val fragmentViewPageAdapter = mVpFragment.adapter as? FragmentViewPageAdapter
            if (fragmentViewPageAdapter == null) {
                mVpFragment.adapter = FragmentViewPageAdapter(this as ArrayList<CategoryResp>, childFragmentManager)
                initHeaderStl()
            } else {
                fragmentViewPageAdapter.refreshData(this)
                mStl.setViewPager(mVpFragment)
            }

            setSmartTabSelected(mStl, R.id.tv, mVpFragment.currentItem, 18f, 16f)
            mMultiStateLayout.state = MultiStateLayout.STATE_CONTENT
            if (isNotEmpty()) return
        }
        mMultiStateLayout.state = MultiStateLayout.STATE_FAILURE
    }

    /**
     * Each failure callback sets state 2 only when the other source is no longer loading; a
     * refresh failure also leaves already shown categories in place.
     * Whichever request finishes last decides, and any success goes through onCacheSuccess.
     */
    override fun onRefreshFailure(msg: String) {
        onFailureSnack(msg)
        //缓存不在加载中时出现重试状态
        if (!presenter.isCacheLoading && mSquareData?.categoryList.isNullOrEmpty())
            mMultiStateLayout.state = MultiStateLayout.STATE_FAILURE
    }

    override fun onCacheFailure() {
        //缓存失败不能直接提示错误
        if (!presenter.isRefreshLoading)
            mMultiStateLayout.state = MultiStateLayout.STATE_FAILURE
    }

    override fun onSuccessSnack(message: String) {
        UIUtils.showSuccessSnackBar(mCl, message)
    }

    override fun onFailureSnack(message: String) {
        UIUtils.showFailSnackBar(mCl, message)
    }

    override fun isIgnored(): Boolean {
        return true
    }
}
