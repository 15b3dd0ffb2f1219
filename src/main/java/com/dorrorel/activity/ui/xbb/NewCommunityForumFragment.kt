/*
 * Builds the community forum screen: three shortcut rows, a looping banner carousel, a hot-news
 * block, and a tabbed ViewPager of category pages, all inside a HeaderScrollView wrapped by a
 * PullRefreshLayout. onLazyInitView asks the presenter for cached data and then starts a refresh.
 * Both results come back through onCacheSuccess, which redraws the banner and hot news each time
 * but creates the pager adapter only while mVpAdapter is null. The header scroll view asks the
 * selected page for its scrollable container, and pull-to-refresh is enabled only while the header
 * is at the top and that page reports its list at the top. Visibility callbacks record a page view
 * and start or pause the carousel, and the lifecycle overrides wrap their super calls with
 * NBSFragmentSession calls.
 */
package com.dorrorel.activity.ui.xbb

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.bbs.forum.ForumFragment
import com.dorrorel.activity.ui.bbs.square.entity.CategoryResp
import com.dorrorel.activity.ui.bbs.square.entity.SquareListResp
import com.dorrorel.activity.ui.bbs.square.pagefragment.SquarePageFragment
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.shortvideo.list.NewShortVideoListFragment
import com.dorrorel.activity.ui.topic.TopicListFragment
import com.dorrorel.activity.ui.xbb.interactor.NewCommunityForumInteractor
import com.dorrorel.activity.ui.xbb.presenter.NewCommunityForumPresenter
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.club.home.ClubFragment
import com.dorrorel.comp.club.home.ClubInteractCallback
import com.dorrorel.comp.club.home.ClubInteractInterface
import com.dorrorel.comp.club.home.ClubScrolledTopListener
import com.dorrorel.comp.club.home.HeaderScrollViewContainerListener
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.navigator.groups.forum.toPostDetail
import com.dorrorel.comp.navigator.groups.forum.toTravelPostDetailWithoutCode
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.core.carouselfigure.CommonCarouselFigureAdapter
import com.dorrorel.core.carouselfigure.ICarouselFigureListener
import com.dorrorel.core.flutter.toFlutterPage
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.HotNews
import com.dorrorel.data.entity.News
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.holder.ShortVideoHorizontalHolder
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import com.dorrorel.lib.widgets.view.vp.LoopViewPager
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator

import nucleus5.factory.RequiresPresenter

/**
 * The presenter type is supplied through the annotation. The fragment implements the interactor
 * callbacks that the presenter calls, plus the video-card, scroll-to-top, club and carousel
 * callbacks of the pages and banner it hosts.
 */
@RequiresPresenter(NewCommunityForumPresenter::class)
class NewCommunityForumFragment : BaseFragment<NewCommunityForumPresenter>(),
    NewCommunityForumInteractor, ShortVideoHorizontalHolder.SVideoClickListener,
    ClubInteractCallback, ClubScrolledTopListener, ICarouselFigureListener<BaseFeedEntity> {

    /**
     * Shortcut rows that initView wires to the forum, club and topic list pages.
     */
    private val mLlForum: LinearLayout by bindView(R.id.ll_forum)
    private val mLlClub: LinearLayout by bindView(R.id.ll_club)
    private val mLlTopic: LinearLayout by bindView(R.id.ll_topic)

    /**
     * Outer pull-to-refresh container; the scroll listener in initView turns its refresh on and
     * off as scrolling moves.
     */
    private val mPrl: PullRefreshLayout by bindView(R.id.prl)
    private val mLlRoot: RelativeLayout by bindView(R.id.ll_root)
    private val mLlBanner: RelativeLayout by bindView(R.id.ll_banner)
    private val mTvLabel: TextView by bindView(R.id.tv_label)

    /**
     * Three fixed hot-news rows: view_tag* hold the rank-tag background, tvTag* the rank text and
     * tvTitle* the headline, filled by handleData for items 0, 1 and 2.
     */
    val view_tag: LinearLayout by bindView(R.id.view_tag)
    val view_tag2: LinearLayout by bindView(R.id.view_tag2)
    val view_tag3: LinearLayout by bindView(R.id.view_tag3)
    val tvTag: TextView by bindView(R.id.tv_tag)
    val tvTag2: TextView by bindView(R.id.tv_tag2)
    val tvTag3: TextView by bindView(R.id.tv_tag3)
    val tvTitle: TextView by bindView(R.id.tvTitle)
    val tvTitle2: TextView by bindView(R.id.tvTitle2)
    val tvTitle3: TextView by bindView(R.id.tvTitle3)
    /**
     * Heading or link of the hot-news block; setHotNews picks its text and click action by
     * HotNews.type.
     */
    val tvMore: TextView by bindView(R.id.tvMore)

    private val mScrollView: HeaderScrollView by bindView(R.id.scroll_view)
    private val mVpFragment: ViewPager by bindView(R.id.vp_fragment)
    private val mStl: SmartTabLayout by bindView(R.id.tabLayout)
    private val mLvp: LoopViewPager by bindView(R.id.lvp)
    private val mVpIndicator: ViewPagerIndicator by bindView(R.id.vpi)

    /**
     * Stays null until the first data reaches setViewPager, so code that asks for the current page
     * checks it first.
     */
    private var mVpAdapter: FragmentViewPageAdapter? = null
    /**
     * Data last passed to setViewPager; getItem gives it to the first category-0 page.
     */
    private var mSquareData: SquareListResp? = null
    /**
     * Last scrollY reported by the header scroll view, -1 before any scroll.
     */
    private var mScrollViewY = -1

    val ll_other: LinearLayout by bindView(R.id.ll_other)

    /**
     * Lets getItem hand mSquareData and this fragment's own listeners to one page only, the first
     * one created for categoryId 0; nothing sets it back to true.
     */
    private var isFirst = true
    /**
     * Tab that the "more short video" clicks switch to; it starts at -1.
     */
    private var mShortVideoTabIndex = -1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // NBSFragmentSession calls bracket the inflation with the class name.
        NBSFragmentSession.fragmentOnCreateViewBegin(
            javaClass.name,
            "com.dorrorel.activity.ui.xbb.NewCommunityForumFragment",
            container
        )
        // The bindView properties resolve against this inflated layout, so they are only read from
        // onViewCreated onward.
        val __v = setContentViewKt(R.layout.fragment_new_community_forum, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(
            javaClass.name,
            "com.dorrorel.activity.ui.xbb.NewCommunityForumFragment"
        )
        return __v
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wires all listeners before any data arrives; the pager still has no adapter at this
        // point.
        initView()
    }

    private fun initView() {
        //论坛
        mLlForum.setOnClick(500) {
            ForumFragment.open(this@NewCommunityForumFragment)
            setZhugeTrack(
                AssembleMapUtil.get().init()
                    .add("page_name", "社区-论坛")
                    .add("refer_page_name", AppTracker.referer)
                    .add("operation_category", "dimond_spot")
                    .add("operation_content_name", "找论坛")
                    .add("operation_position", "bbs_bbs")
                    .build(),
                "operation_click"
            )
        }
        //找友圈
        mLlClub.setOnClick(500) {
            ClubFragment.open(this@NewCommunityForumFragment)
            setZhugeTrack(
                AssembleMapUtil.get().init()
                    .add("page_name", "社区-论坛")
                    .add("refer_page_name", AppTracker.referer)
                    .add("operation_category", "dimond_spot")
                    .add("operation_content_name", "找车友圈")
                    .add("operation_position", "bbs_bbs")
                    .build(),
                "operation_click"
            )
        }
        //热门
        mLlTopic.setOnClick(500) {
            TopicListFragment.open(this@NewCommunityForumFragment)
            setZhugeTrack(
                AssembleMapUtil.get().init()
                    .add("page_name", "社区-论坛")
                    .add("refer_page_name", AppTracker.referer)
                    .add("operation_category", "dimond_spot")
                    .add("operation_content_name", "热门话题")
                    .add("operation_position", "bbs_bbs")
                    .build(),
                "operation_click"
            )
        }


        // Lets pull-refresh work while a placeholder is shown; reading mEmptyView and mErrorView
        // here creates them through their lazy initialisers.
        mPrl.registerViewForScroll(mEmptyView)
        mPrl.registerViewForScroll(mErrorView)
        mPrl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The selected page is told to refresh only if it implements
                // ClubInteractInterface, and the forum data is reloaded in every case. The spinner
                // is stopped by onRefreshSuccess or onRefreshCallback.
                if (mVpAdapter != null) {
                    (mVpAdapter!!.getPage(mVpFragment.currentItem) as? ClubInteractInterface)?.onRefreshClick()
                }
                presenter.refresh()
            }
        })

        // The tab layout is set up here without a pager adapter; setViewPager runs initStl again
        // once the adapter exists.
        initStl()

        initViewPage()

        // The header scroll view calls this supplier each time it needs the inner scrollable. It
        // returns null until the adapter and the selected page exist. The cast is unchecked, so
        // every page must implement HeaderScrollViewContainerListener.
        mScrollView.setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer {
            if (mVpAdapter != null) {
                val page = mVpAdapter!!.getPage(mVpFragment.currentItem)
                if (page != null) {
                    (page as HeaderScrollViewContainerListener).container
                } else {
                    null
                }
            } else {
                null
            }
        })
        // Refresh is enabled only when scrollY is 0 and the selected page reports isRvTop. For
        // example, with scrollY 0 and a page list scrolled down, isRvTop is false, so refresh
        // stays off. Any scrollY other than 0 also turns it off.
        mScrollView.setOnScrollListener(object : HeaderScrollView.OnScrollListener {
            override fun onScroll(scrollY: Int, oldScrollY: Int) {
                mScrollViewY = scrollY
                var isLoadEnable = false
                if (scrollY == 0) {
                    val page = mVpAdapter?.getPage(mVpFragment.currentItem)
                    isLoadEnable =
                        (page as? HeaderScrollViewContainerListener)?.isRvTop == true
                    mPrl.setRefreshEnable(isLoadEnable)
                } else {
                    mPrl.setRefreshEnable(isLoadEnable)
                }
            }
        })
    }


    /**
     * The TabProvider is set before setViewPager because setViewPager builds the tab views through
     * it. Both page-change listeners restyle the tabs through setSmartTabSelected.
     */
    private fun initStl() {
        val inflater = LayoutInflater.from(context)
        mStl.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(
                container: ViewGroup,
                position: Int,
                adapter: PagerAdapter
            ): View? {
                // The tab layout must contain tv_tab and v_tab, since setSmartTabSelected styles
                // both.
                val iv = inflater.inflate(R.layout.new_community_tab_channel, container, false)
                val tv = iv.findViewById<TextView>(R.id.tv_tab)
                tv.text = adapter.getPageTitle(position)
                return iv
            }
        })
        mStl.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                setSmartTabSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        mStl.setViewPager(mVpFragment)
        mStl.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                setSmartTabSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Banner position last sent for exposure. It is shared by every banner listener and is not
     * reset when setBanner gets new data.
     */
    var mLastPos = -1

    /**
     * Kept so that the next setBanner call can remove the previous listener, together with the
     * older focusList it captured, before adding a new one.
     */
    private var mBannerPageListener: ViewPager.OnPageChangeListener? = null


    //第一次请求回调
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // Cached data is requested first so that it can fill the screen, then autoRefresh starts a
        // refresh through mPrl.
        super.onLazyInitView(savedInstanceState)
        presenter.cache()
        mPrl.autoRefresh()
    }

    override fun onRefreshSuccess(data: SquareListResp?) {
        // A refresh result takes the same path as cached data, and then the spinner is stopped.
        onCacheSuccess(data)
        mPrl.stopRefresh()
    }

    /**
     * Banner and hot news are rebuilt on every result. The pager is created only while mVpAdapter
     * is null, so later results do not reach the adapter's refreshData from here.
     */
    override fun onCacheSuccess(data: SquareListResp?) {
        setBanner(data)
        setHotNews(data?.hotList);//热问热答
        if (mVpAdapter == null) {
            setViewPager(data)
        }
    }


    override fun onCacheFailure() {

    }

    override fun onRefreshFailure(msg: String?) {

    }

    /**
     * On the first call, data and its categoryList must be non-null and the list must be an
     * ArrayList, because of the !! and the cast. initStl then runs again so the tabs are built for
     * the new adapter. In the else branch the categories are swapped through refreshData and the
     * tabs are re-attached.
     */
    private fun setViewPager(data: SquareListResp?) {
        mSquareData = data
        if (mVpFragment.adapter == null || mVpFragment.adapter !is FragmentViewPageAdapter) {
            mVpFragment.adapter = FragmentViewPageAdapter(
                data!!.categoryList as ArrayList<CategoryResp>,
                childFragmentManager
            )
            mVpAdapter = (mVpFragment.adapter as FragmentViewPageAdapter)
            initStl()
        } else {
            (mVpFragment.adapter as FragmentViewPageAdapter).refreshData(mSquareData!!.categoryList!!)
            mStl.setViewPager(mVpFragment)
        }
        // The current tab is restyled here because none of the page-change listeners fires for a
        // page that is already selected.
        setSmartTabSelected(mVpFragment.currentItem)
    }

    /**
     * Type 1 uses the response title, when present, as tvMore's text. Type 1058 shows "更多", and a
     * click then opens the flutter container page with the link. Any other type leaves the text
     * unchanged, and the click does nothing unless the type is 1058 and the link is non-null.
     */
    private fun setHotNews(listResp: HotNews?) {
        val list = listResp?.list
        val link = listResp?.link
        val type = listResp?.type
        if (type == 1) {
            listResp?.let {
                if (it.title != null) {
                    tvMore.text = it.title
                }
            }
        } else if (type == 1058) {
            tvMore.text = "更多"
        }
        tvMore.setOnClick {
            if (link != null && type != null)
            if (type == 1058) {
                toFlutterPage("parseContainerPage",AssembleMapUtil.get().init().add("link", link).build())
            }
        }

        // The first three items fill the fixed rows, and any further item goes into ll_other. An
        // empty or null list leaves the rows unchanged.
        // 先清空父布局中的所有子视图
        if ((list?.size ?: 0) > 3) {
            // ll_other is cleared only when the new list has more than three items. For example, a
            // list of 5 clears it and appends items 3 and 4, while a list of 2 leaves it as it
            // was.
            ll_other.removeAllViews()
        }
        list?.forEachIndexed { i, item ->
            when (i) {
                0 -> {
                    handleData(tvTitle, view_tag, tvTag, item)
                }

                // Rows 2 and 3 are made visible when an item arrives for them; nothing here hides
                // them again.
                1 -> {
                    (tvTitle2.parent as ViewGroup).visibility = View.VISIBLE
                    handleData(tvTitle2, view_tag2, tvTag2, item)
                }

                2 -> {
                    (tvTitle3.parent as ViewGroup).visibility = View.VISIBLE
                    handleData(tvTitle3, view_tag3, tvTag3, item)
                }

                else -> {
                    // The LinearLayout overload appends a new child row for each item past the
                    // third, in list order.
                    handleData(ll_other,item)
                }
            }
        }
    }

    /**
     * A null focusList leaves the banner untouched, and an empty one hides it. The width is the
     * screen minus 30dp and the height keeps a 345:130 ratio. For example, a 1080px screen at 3x
     * density gives 1080 - 90 = 990 wide and 990 * 130 / 345 = 373 high, using integer division.
     */
    private fun setBanner(data: SquareListResp?) {
        val focusList = data?.focusList ?: return
        if (focusList.isEmpty()) {
            mLlBanner.visibility = View.GONE
        } else {
            mLlBanner.visibility = View.VISIBLE
            var layoutParams = mLvp.layoutParams
            if (layoutParams != null) {
                val context = requireContext()
                layoutParams.width = context.getScreenWidth() - 30.dp2px()
            }
            if (layoutParams != null) {
                layoutParams.height = layoutParams.width * 130 / 345
            }
            mLvp.layoutParams = layoutParams

            var adapter = mLvp.adapter
            // When an adapter exists, the data is swapped and the pager jumps to item 0. The ad
            // label for item 0 is set directly here instead of waiting for onSelected. Indexing at
            // 0 is valid because focusList is non-empty in this branch.
            if (adapter != null && adapter is CommonCarouselFigureAdapter) {
                adapter.update(focusList)
                mLvp.currentItem = 0
                //提前显示
                val baseFeedEntity = focusList[mLvp.currentItem] as BaseFeedEntity
                if (baseFeedEntity.isAd && baseFeedEntity.adLogoShow) {
                    mTvLabel.text = baseFeedEntity.label
                    mTvLabel.visibility = View.VISIBLE
                } else {
                    mTvLabel.visibility = View.GONE
                }
            } else {
                // This fragment becomes the carousel listener for onImageClick and onSelected.
                // fragmentManager!! throws if the fragment is not attached.
                adapter = CommonCarouselFigureAdapter(fragmentManager!!, focusList, this)
                mLvp.setAdapter(adapter)
            }
            mVpIndicator.setViewPager(mLvp)
            mLvp.setAutoPlayEnable(true)
            // INVISIBLE keeps the indicator's space while hiding it when realCount is 0 or 1.
            if (adapter.realCount <= 1) {
                mVpIndicator.visibility = View.INVISIBLE
            } else {
                mVpIndicator.visibility = View.VISIBLE
            }
            mVpIndicator.updateThemeAfter(activity)
            mBannerPageListener?.let { mLvp.removeOnPageChangeListener(it) }
            val bannerPageListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Only the listener from the latest setBanner call is registered. Returning
                    // to a position reports it again.
                    if (position == mLastPos) {
                        return
                    }
                    // Reports the title, type and id of the newly shown banner item to
                    // ExposureTools.
                    ExposureTools.getInstance().exposureFocusView(
                        focusList[position].title,
                        focusList[position].type,
                        focusList[position].id
                    )
                    mLastPos = position
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            }
            mBannerPageListener = bannerPageListener
            mLvp.addOnPageChangeListener(bannerPageListener)
        }
    }

    /**
     * The item is cast to News, so any other BaseFeedEntity throws ClassCastException. Each call
     * inflates a new row with title and rank and appends it to the end of parent. Type 2 with
     * special 12 opens the travel post detail, and anything else opens the post detail.
     */
    private fun handleData(
        parent: LinearLayout,
        item: BaseFeedEntity?
    ) {
        item as News

        // 加载自定义布局
        val child = LayoutInflater.from(context)
            .inflate(R.layout.holder_item_hotnews_sub, parent, false)

        // 初始化子控件
        val tvSubTitle: TextView = child.findViewById(R.id.tvSubTitle)
        tvSubTitle.text = item.title
        val tvSubRank: TextView = child.findViewById(R.id.tvSubrank)
        tvSubRank.text = item.rank

        child.setOnClick {
            if(item.type == 2 && item.special == 12){
                context?.toTravelPostDetailWithoutCode(item.id)
            }else{
                context?.toPostDetail(item.id)
            }
        }

        // 将新布局添加到父布局中
        parent.addView(child)
    }

    /**
     * An empty rankTitle hides the tag. Otherwise the tag gets a rounded background in item.color,
     * and Color.parseColor throws on a null or malformed color, so an item with a rankTitle needs
     * a valid color. A click on the row, which is the title's parent, sends function_button_click
     * and then navigates by the same type/special rule as the extra rows.
     */
    private fun handleData(
        tvTitle: TextView,
        tagBg: ViewGroup,
        tvTag: TextView,
        item: News
    ) {

        //set tag
        if (TextUtils.isEmpty(item.rankTitle)) {
            tagBg.visibility = View.GONE;
        } else {
            tagBg.visibility = View.VISIBLE;
            tagBg.background =
                ShapeUtils.getRoundRectDrawable(2.dp2px(), Color.parseColor(item.color), true, 1.dp2px())

            tvTag.text = item.rankTitle

            tvTag.setTextColor(Color.parseColor("#FFFFFF"))
        }
        //set title
        tvTitle.text = item.title
        //开始埋点
        tvTitle.parent.let {
            (it as ViewGroup).setOnClick {
                //数据分析
                setZhugeTrack(
                    AssembleMapUtil.get().init()
                        .add("page_name", "社区-论坛")
                        .add("action_id", item.id)
                        .add("button_name", item.title)
                        .build(),
                    "function_button_click"
                )

                if(item.type == 2 && item.special == 12){
                    context?.toTravelPostDetailWithoutCode(item.id)
                }else{

                    context?.toPostDetail(item.id)
                }
            }
        }
    }

    /**
     * Walks the tabs from index 0 until getTabAt returns null past the last tab. The selected tab
     * gets dark bold 16sp text and a visible underline. The others get grey normal 14sp text and
     * an INVISIBLE underline, so the tab width does not jump.
     */
    private fun setSmartTabSelected(position: Int) {
        var i = 0
        while (mStl.getTabAt(i) != null) {
            if (position == i) {
                mStl.getTabAt(i).findViewById<TextView>(R.id.tv_tab).setTextColor(Color.parseColor("#303532"))
                mStl.getTabAt(i).findViewById<TextView>(R.id.tv_tab).textSize = 16f
                mStl.getTabAt(i).findViewById<TextView>(R.id.tv_tab).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mStl.getTabAt(i).findViewById<View>(R.id.v_tab).visibility = View.VISIBLE
            } else {
                mStl.getTabAt(i).findViewById<TextView>(R.id.tv_tab).setTextColor(Color.parseColor("#999999"))
                mStl.getTabAt(i).findViewById<TextView>(R.id.tv_tab).textSize = 14f
                mStl.getTabAt(i).findViewById<TextView>(R.id.tv_tab).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mStl.getTabAt(i).findViewById<View>(R.id.v_tab).visibility = View.INVISIBLE
            }
            i++
        }
    }

    private fun initViewPage() {
        // Starts on page 0 and keeps two pages on each side alive, so up to five category pages
        // stay created at once.
        mVpFragment.currentItem = 0
        mVpFragment.offscreenPageLimit = 2
        mVpFragment.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
            }
        })
    }


    /**
     * Reached from the first category-0 page, which getItem gives this fragment as its video
     * listener.
     */
    override fun onMoreShortVideoClick() {
        mVpFragment.currentItem = mShortVideoTabIndex
    }

    override fun onCardClick(list: List<ShortVideoEntity>, vid: Int) {
        ShortVideoDetailsFragment.openRecommend(this, list.toMutableList(), vid)
    }

    /**
     * Gives every other page the same video-card behaviour as the two overrides above.
     */
    private val mVideoListener = object : ShortVideoHorizontalHolder.SVideoClickListener {
        override fun onMoreShortVideoClick() {
            mVpFragment.currentItem = mShortVideoTabIndex
        }

        override fun onCardClick(list: List<ShortVideoEntity>, vid: Int) {
            ShortVideoDetailsFragment.openRecommend(this@NewCommunityForumFragment, list.toMutableList(), vid)
        }

    }

    override fun hasScrolledTop() {
        // The page that calls this receives the listener in getItem, which runs only after
        // mVpAdapter is set, so the !! in resetScrollToTop holds for that caller.
        resetScrollToTop()
    }


    private fun resetScrollToTop() {
        val count = mVpAdapter!!.count
        for (i in 0 until count) {
            if (i != mVpFragment.currentItem) {
                // Pages that were never created, or were released, come back null and fail both
                // type checks, so they are skipped.
                val page = mVpAdapter!!.getPage(i)
                if (page is SquarePageFragment) {
                    page.scrollToTop()
                } else if (page is NewShortVideoListFragment) {
                    page.scrollToTop()
                }
            }
        }
    }

    override fun onRefreshCallback(isCreate: Boolean?) {
        // Through ClubInteractCallback, this only ends the pull-refresh indicator.
        mPrl.stopRefresh()
    }


    /**
     * An inner class so that getItem can read isFirst, mSquareData and the fragment's listeners.
     * refreshData mutates the categorys list in place.
     */
    private inner class FragmentViewPageAdapter(
        var categorys: ArrayList<CategoryResp>,
        fm: FragmentManager
    ) : NavAdapter(fm) {
        override fun getItem(position: Int): Fragment? {
            val categoryId = categorys[position].categoryId
            val categoryName = categorys[position].categoryName
            // With categories [0, 5, 9], the first creation of position 0 takes this branch with
            // the cached data and both listeners. Positions 1 and 2, and any later page for id 0,
            // load by id and get only mVideoListener.
            if (isFirst && categoryId == 0L) {
                isFirst = false;
                return SquarePageFragment.newInstance(categoryId, mSquareData, categoryName).apply {
                    this.setSVideoListener(this@NewCommunityForumFragment)
                    this.setScrolledTopListener(this@NewCommunityForumFragment)
                }
            }
            return SquarePageFragment.newInstance(categoryId, categoryName).apply {
                this.setSVideoListener(mVideoListener)
            }
        }

        override fun getCount(): Int {
            return categorys.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return categorys[position].categoryName;
        }

        override fun getItemPosition(`object`: Any): Int {
            // Returning POSITION_NONE makes ViewPager treat every page as removed on
            // notifyDataSetChanged and instantiate them again, which runs getItem again.
            return POSITION_NONE;
        }

        fun refreshData(categorys: List<CategoryResp>) {
            // Only ids are compared, in order. [0, 5] against [0, 7] refreshes, but a renamed
            // category with the same ids keeps its old tab title.
            if (isNeedRefresh(categorys)) {
                this.categorys.clear()
                this.categorys.addAll(categorys)
                notifyDataSetChanged()
            }
        }

        private fun isNeedRefresh(categorys: List<CategoryResp>): Boolean {
            if (categorys.size != this.categorys.size) {
                return true
            }
            categorys.forEachIndexed { i, item ->
                if (item.categoryId != this.categorys[i].categoryId) {
                    return true
                }
            }
            return false
        }
    }

    //------------------------------------------------------- loadView ---------------------------------------------------------------
    private val mPlaceHolders: PlaceHolders by lazy {
        // Loading, empty and failure layouts for the placeholders. The first use is in initView,
        // through mEmptyView and mErrorView.
        PlaceHolders(
            R.layout.basicui_layout_loading,
            R.layout.basicui_layout_empty_after,
            R.layout.basicui_layout_failure_after
        )
    }

    private val mEmptyView: View by lazy {
        mPlaceHolders.getEmptyView(context, mLlRoot)
    }

    private val mErrorView: View by lazy {
        mPlaceHolders.getErrorView(context, mLlRoot, object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(view: View) {
                // A tap on the failure view retries by starting a pull-refresh.
                mPrl.autoRefresh()
            }
        })
    }


    override fun onResume() {
        // NBSFragmentSession calls bracket super.onResume with the class name.
        NBSFragmentSession.fragmentSessionResumeBegin(
            javaClass.name,
            "com.dorrorel.activity.ui.xbb.NewCommunityForumFragment"
        )
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(
            javaClass.name,
            "com.dorrorel.activity.ui.xbb.NewCommunityForumFragment"
        )
    }


    override fun onSupportVisible() {
        super.onSupportVisible()

        // Sends a page_view event each time the fragment becomes visible, and resumes the
        // carousel. onSupportInvisible pauses it again.
        setZhugeTrack(
            AssembleMapUtil.get().init()
                .add("page_name", "社区-论坛")
                .add("refer_page_name", AppTracker.referer).build(), "page_view"
        )

        startAutoPlay()
    }


    override fun onImageClick(
        view: View,
        data: BaseFeedEntity,
        position: Int
    ) {
        data!!
        // Ad click monitoring runs only for ads whose click URL list is non-null; that list is
        // cast to MutableList<String>. Type 4 opens the video detail, and every other type goes
        // through toFeedDetail.
        if (data.isAd && data.clickExposureUrl != null) {
            AdMonitorUtils.onClick(data.clickExposureUrl as MutableList<String>)
        }
        zhugeTrackEvent(
            "operation_click",
            AssembleMapUtil.get().init().add("page_name", "社区-论坛")
                .add("operation_index", position)
                .add("operation_category", "carousel")
                .add("operation_position", "bbs_bbs")
                .add("operation_content_category", data.type)
                .add("operation_content_id", data.id)
                .add("operation_url", "")
                .add("operation_content_name", data.title)
                .build()
        )

        if (data.type == 4) {
            context.toVideoDetail(
                data.id,
                data.type,
                false
            )
        } else {
            this@NewCommunityForumFragment.toFeedDetail(data)
        }
    }


    override fun onSelected(
        view: View,
        data: BaseFeedEntity,
        position: Int
    ) {
        // An ad with a non-empty label shows the label and, when exposureUrl is set, reports an
        // exposure for the view. Any other item hides the label.
        data?.apply {
            if (isAd && !TextUtils.isEmpty(label)) {
                if (exposureUrl != null) {
                    AdMonitorUtils.onExpose(exposureUrl as MutableList<String>, view)
                }
                mTvLabel.text = label
                mTvLabel.visibility = View.VISIBLE
            } else {
                mTvLabel.visibility = View.GONE
            }
        }
    }

    private fun startAutoPlay() {
        mLvp.onResume()
    }

    private fun stopAutoPlay() {
        mLvp.onPaused()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        stopAutoPlay()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, and fragmentOnCreateEnd is called after it.
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    override fun onPause() {
        // The pause is reported to NBSFragmentSession before super.onPause.
        NBSFragmentSession.getInstance().fragmentSessionPause(
            this.javaClass.name,
            this
        )
        super.onPause()
    }

    override fun onStart() {
        // NBSFragmentSession start calls bracket super.onStart with the class name.
        NBSFragmentSession.getInstance().fragmentSessionStarted(
            this.javaClass.name,
            "com.dorrorel.activity.ui.xbb.NewCommunityForumFragment",
            this
        )
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(
            this.javaClass.name,
            "com.dorrorel.activity.ui.xbb.NewCommunityForumFragment"
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The visibility hint is passed to NBSFragmentSession before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
