/*
 * Shows the new energy feed tab. It loads cached data first, refreshes from the network through
 * ArticleNewEnergyListPresenter, and pages further on scroll, feeding each result into
 * ArticleNewEnergyListAdapter via fillAdapter or more. The presenter calls back through the
 * LoadMoreInteractor methods, which also switch the MultiStateLayout between content, empty and
 * failure states. Clicks from the holders arrive through BaseFeedListener and are gated by
 * isClicked, so one tap opens one page until the tab is visible again. The list, scroll position
 * and flags are stored in and restored from a parent that implements TabsRestoreHelper, keyed by
 * tag(), rather than in the normal saved state.
 */
package com.dorrorel.activity.ui.articles.energy

import android.os.Bundle
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.articles.data.NewEnergyResponse
import com.dorrorel.activity.ui.articles.data.RecommendSeriesResponse
import com.dorrorel.activity.ui.articles.energy.handbook.HandBookFragment
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.js.utils.NavigationUtil
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toArticleDetail
import com.dorrorel.comp.navigator.groups.toChargingPileWebView
import com.dorrorel.comp.navigator.groups.toPolicySubsidyWebView
import com.dorrorel.comp.navigator.groups.toTitleWebView
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.core.event.BackIconVisibleEvent
import com.dorrorel.core.event.HomeLoadFinishStatusEvent
import com.dorrorel.core.event.HomeLoadStatusEvent
import com.dorrorel.core.event.HomeScrollEvent
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.BloodJarUtil
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.Energy
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.utils.DoubleClickListener
import com.dorrorel.lib.widgets.utils.SnackBarProxy
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.vp.LoopViewPager
import kotlinx.android.synthetic.main.fragment_article_new_energy_list.*
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val KEY_FROM_TYPE = "from_type"

/**
 * Stores fromType under the same key that getTrackName, getAppTrackName and onCreate read back.
 * The value 2 selects the alternate tracking names.
 */
fun newInstance(fromType: Int): ArticleNewEnergyListFragment {
    return ArticleNewEnergyListFragment().apply {
        arguments = Bundle().apply { putInt(KEY_FROM_TYPE, fromType) }
    }
}

@RequiresPresenter(ArticleNewEnergyListPresenter::class)
class ArticleNewEnergyListFragment : BaseFragment<ArticleNewEnergyListPresenter>(), LoadMoreInteractor<NewEnergyResponse?>,
    BaseFeedListener<BaseFeedEntity>, DoubleClickListener {

    /**
     * Returns the track name, depending on the from type argument.
     *
     * @param context the context
     * @return the track name
     */
    override fun getTrackName(context: Context): String {
        // A missing argument counts as 1, so only fromType 2 changes the name.
        return when (arguments?.getInt("from_type", 1) ?: 1) {
            2 -> "originalNewEnergy"
            else -> {
                super.getTrackName(context)
            }
        }
    }

    /**
     * Keys of the state Bundle that saveInstanceState builds and that restoreInstanceState and
     * restoreAdapter read.
     */
    private val KEY_STATE = "state"
    private val KEY_CACHE_INIT = "cache_init"
    private val KEY_INIT = "init"
    private val KEY_ITEMS = "items"
    private val KEY_FOCUS = "focus"
    private val KEY_TOOLS = "tools"
    private val KEY_RECOMMEND = "recommends"
    private val KEY_IMAGE_PAGE = "page"
    private val KEY_SCROLLED_POSITION = "position"
    private val KEY_SCROLLED_POSITION_OFFSET = "offset"
    private val KEY_FINAL = "final"
    private val KEY_IS_LOAD_MORE_FAILED = "is_load_more_failed"
    /**
     * Set by each click handler before navigating and cleared in onSupportVisible, so further taps
     * are ignored until the tab becomes visible again.
     */
    private var isClicked = false
    private var mProxy: SnackBarProxy? = null
    private var mAdapter: ArticleNewEnergyListAdapter? = null
    /**
     * Carousel page last reported by onImageSelect. It is saved with the list and passed back to
     * the focus holder on restore.
     */
    private var mPage = 0
    /**
     * True after a successful refresh, or after restoring a state that had it set. When it is
     * true, onLazyInitView skips its load.
     */
    private var isInitialized = false
    /**
     * Paging flags copied into the saved state, so a restored list gets the same load-more setting
     * and failure footer.
     */
    private var isFinal = false
    private var isLoadMoreFailed = false
    private var mFromType = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // Registration lets homeLoadStatusEvent receive events on the main thread. The matching
        // unregister is in onDestroyView, and onViewCreated registers again for a new view.
        EventBus.getDefault().register(this)
        injectorPresenter()
        // Read here with default 0, while the track name lookups use default 1.
        mFromType = arguments?.getInt("from_type", 0) ?: 0
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,
            "com.dorrorel.activity.ui.articles.energy.ArticleNewEnergyListFragment",
            container)
        val setContentViewKt = setContentViewKt(R.layout.fragment_article_new_energy_list,
            inflater,
            container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,
            "com.dorrorel.activity.ui.articles.energy.ArticleNewEnergyListFragment")
        return setContentViewKt
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setup()
        val host = parentFragment
        // State kept by the parent wins over the cache. Only when the parent has nothing for tag()
        // does loadCache show cached data first.
        if (host is TabsRestoreHelper && host.onIViewStateRestored(tag()) != null) {
            restoreInstanceState(host.onIViewStateRestored(tag()))
        } else {
            presenter.loadCache(this)
        }
        // NavigationUtil.type is cleared after use, so BloodJarUtil.open runs once for each value
        // set.
        if (!TextUtils.isEmpty(NavigationUtil.type)) {
            BloodJarUtil.open(activity, true)
            NavigationUtil.type = ""
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Hard cast: parentFragment must be a non-null SnackBarProxy, or attaching throws.
        mProxy = parentFragment as SnackBarProxy
    }

    /**
     * Each time the tab becomes visible the carousel resumes and isClicked is cleared. This
     * re-enables clicks after returning from a page opened here.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        HomeLoadFinishStatusEvent.post(3)
        startAutoPlay()
        setBackIconShowStatus(rv)
        isClicked = false
    }

    /**
     * Label sent as page_name with the operation click events; fromType 2 picks the first label.
     */
    override fun getAppTrackName(): String {
        return when (arguments?.getInt("from_type", 1) ?: 1) {
            2 -> "原创-新能源"
            else -> "首页-新能源"
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        stopAutoPlay()
    }

    override fun onDetach() {
        super.onDetach()
        mProxy = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun setup() {
        // Paging starts disabled. onCacheSuccess or onMoreSuccess later set it from each response.
        rv!!.layoutManager = LinearLayoutManager(context)
        rv!!.isNestedScrollingEnabled = false
        rv!!.setLoadMoreEnable(false)
        prl!!.registerViewForScroll(msv!!.emptyView)
        prl!!.registerViewForScroll(msv!!.failureView)
        // Tapping the failure layout retries through lazyLoad.
        layout_failure?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                lazyLoad()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        // Pull to refresh reloads from offset 0, because presenter.load resets it.
        prl!!.setOnRefreshListener { presenter.load(this) }
        rv!!.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // Stops any refresh or paging request still running and ends the refresh indicator
                // before asking for the next page. Otherwise a late refresh result could replace
                // the list through setData while paging.
                presenter.cancelAllRequest()
                stopRefresh()
                presenter.more(this@ArticleNewEnergyListFragment)
            }
        })
        rv!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Show the back icon once scrolled past one screen, hide it at the top
                if (recyclerView.computeVerticalScrollOffset() > recyclerView.height) {
                    BackIconVisibleEvent.post(true)
                } else if (recyclerView.computeVerticalScrollOffset() == 0) {
                    BackIconVisibleEvent.post(false)
                }
                // A positive dy posts 1; a dy of zero or less posts 2.
                if (dy > 0) {
                    HomeScrollEvent.post(1)
                } else {
                    HomeScrollEvent.post(2)
                }
            }
        })
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Loads only while not initialized. After a successful refresh, or a restored initialized
        // state, the tab keeps its list.
        if (!isInitialized) {
            lazyLoad()
        }
    }

    private fun lazyLoad() {
        // rv is null when the view is gone, and then nothing happens.
        if (rv != null) {
            rv!!.stopScroll()
            (rv!!.layoutManager as LinearLayoutManager).scrollToPosition(0)
            // Jumps to the top before starting prl's refresh.
            prl!!.autoRefresh()
        }
    }

    override fun onDoubleClick() {
        if (rv != null) {
            rv!!.stopScroll()
            (rv!!.layoutManager as LinearLayoutManager).scrollToPosition(0)
            // Unlike lazyLoad, this calls presenter.load directly instead of going through prl.
            presenter.load(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state goes to the parent through saveInstanceState, not into outState.
        saveInstanceState()
    }

    private fun onEnergyClick(view: View?, position: Int, article: Energy?) {
        // isClicked is checked before view, so a null view returns without setting the flag.
        if (isClicked) return
        if (view == null) return
        isClicked = true
        // Position picks the tool: 0 opens the charging pile page, 2 charging guidance, 3 the
        // handbook, and any other position (for example 1 or 4) the policy subsidy page. Branch 2
        // and the default branch fall back to a built-in link when article has no toolLink.
        when (position) {
            0 -> {
                trackAppClick(view, "newEnergy_chargingPile")
                if (context != null)
                    context!!.toChargingPileWebView()
            }
            2 -> {
                trackAppClick(view, "newEnergy_chargingCompass")
                if (context != null) {
                    context!!.toTitleWebView(article?.toolLink ?: "http://a.autoportal.example/Charge.html",
                        article?.name ?: getString(R.string.text_energy_charging_guidance))
                }
            }
            3 -> {
                trackAppClick(view, "newEnergy_cardApply")
                HandBookFragment.open(this)
            }
            else -> {
                trackAppClick(view, "newEnergy_policy")
                context.toPolicySubsidyWebView(article?.toolLink ?: "https://m-api.autoportal.example/static/policy-subsidy/policy-subsidy.html")
            }
        }
        // Sent for every position once the flag is set, with position as operation_index and
        // article's link and name, either of which may be null.
        zhugeTrackEvent(
            "operation_click",
            AssembleMapUtil.get().init()
                .add("page_name", getAppTrackName())
                .add("operation_index", position)
                .add("operation_category", "dimond_spot")
                .add("operation_position", "home_newenergy_top")
                .add("operation_content_category", "")
                .add("operation_content_id", "")
                .add("operation_url", article?.toolLink)
                .add("operation_content_name", article?.name)
                .build()
        )
    }

    private fun onImageClick(data: BaseFeedEntity?, position: Int?) {
        if (data == null) return
        if (isClicked) return
        isClicked = true
        // Navigation and event tracking run only when the hosting activity is a ContextHelper.
        // Click exposure urls are reported in every case that passes the guards.
        if (activity is ContextHelper) {
            zhugeTrackEvent(
                "operation_click",
                AssembleMapUtil.get().init()
                    .add("page_name", getAppTrackName())
                    .add("operation_index", position)
                    .add("operation_category", "carousel")
                    .add("operation_position", "home_newenergy_top")
                    .add("operation_content_category", data.type)
                    .add("operation_content_id", data.id)
                    .add("operation_url", data.link)
                    .add("operation_content_name", data.title)
                    .build()
            )
            // When toFeedDetail reports false, isClicked is cleared so the next tap can try again.
            if (!(activity as ContextHelper).toFeedDetail(data)) isClicked = false
        }
        ExposeExtension.exposeClickUrls(data.clickExposureUrl)
    }

    private fun onSeriesClick(data: RecommendSeriesResponse?) {
        if (isClicked) return
        if (data != null) {
            isClicked = true
            trackAppClick("newEnergy_hotCar")
            // pserid is converted to Long for the series page, and a null pname becomes an empty
            // title.
            context?.toCarSeriesInfo(data.pserid.toLong(), data.pname ?: "")
        }
    }

    private fun onImageSelect(position: Int) {
        mPage = position
    }

    override fun onItemClick(
        adapter: RecyclerView.Adapter<*>?,
        itemView: View?,
        position: Int,
        data: BaseFeedEntity?
    ) {
        if (mAdapter == null) return
        val item = mAdapter!!.getItem(position) ?: return
        // Rows of type -9 are ignored here; series clicks are handled through onItemInnerClick
        // type 15 instead.
        if (mAdapter!!.data[position].itemType == -9) {
            //no-ad
            return
        }
        if (isClicked) return
        isClicked = true
        val type = item.type
        // Dispatch is on item.type: 2 opens the feed detail with the data argument, 4 a video
        // list, 6 a web page with share info, and 1 an article detail when context is attached.
        // Any other type opens an article detail through the fragment.
        when (type) {
            2 -> if (data != null) (this as ContextHelper).toFeedDetail(
                data
            )
            4 -> XTVInfoVideoListFragment.open(this as ContextHelper, item.id)
            6 -> WebViewFragment.open(
                this as ContextHelper, item.link, item.title,
                item.shareImage, item.shareLink
            )
            1 -> if (context != null) context!!.toArticleDetail(
                item.id
            )
            else -> toArticleDetail(item.id)
        }
        // Tracking, click exposure and, for ads with click urls, the ad monitor run after the
        // dispatch, whichever branch ran.
        trackFeedClick(itemView, 1, position, false, data)
        ExposeExtension.exposeClickUrls(item.clickExposureUrl)
        if (item.isAd && item.clickExposureUrl != null) {
            AdMonitorUtils.onClick(item.clickExposureUrl as MutableList<String>)
        }
        // For types 1 and 2 the item id goes to FootprintManager, and the row is redrawn only when
        // put returns true.
        if ((type == 1 || type == 2) && FootprintManager.put(type, item.id)) {
            mAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Inner clicks from holders: 14 is a tool tap with args[0] as position and args[1] as the
     * Energy, 1 a carousel image tap, 2 a carousel page change, and 15 a series card with args[0]
     * as the series. Other types are ignored, and the casts throw if args do not match.
     */
    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        when (type) {
            14 -> {
                val pos = args[0] as Int
                onEnergyClick(view, pos, args[1] as Energy)
            }
            1 -> {
                if (data != null && data.isAd && data.clickExposureUrl != null) {
                    AdMonitorUtils.onClick(data.clickExposureUrl as MutableList<String>)
                }
                onImageClick(data, position)
                trackFeedClick(view, 1, position, true, data)
            }
            2 -> {
                if (position != null) {
                    onImageSelect(position)
                }
            }
            15 -> onSeriesClick(args[0] as RecommendSeriesResponse)
        }
    }

    override fun onCacheSuccess(t: NewEnergyResponse?, hasMore: Boolean?) {
        // The presenter passes response.isFinal as hasMore, so paging is enabled when it is false,
        // and null counts as final. For example, isFinal false gives setLoadMoreEnable(true) and
        // leaves isFinal false.
        fillAdapter(t?.recommendList, t?.focusList, t?.toolList, t?.list, 0)
        rv!!.setLoadMoreEnable(!(hasMore ?: true))
        isFinal = !(hasMore ?: true)
    }

    override fun onRefreshStart() {
        // An empty state stays empty during refresh; any other state switches to content.
        if (msv!!.state != MultiStateLayout.STATE_EMPTY)
            msv!!.state = MultiStateLayout.STATE_CONTENT
    }

    override fun onRefreshSuccess(t: NewEnergyResponse?, hasMore: Boolean?) {
        // ExposureTools is told about the refresh before the new list is bound. The rest of the
        // binding is shared with the cache path.
        ExposureTools.getInstance().setRefresh()
        onCacheSuccess(t, hasMore)
        stopRefresh()
        // From here on, onLazyInitView no longer starts a load.
        isInitialized = true
    }

    override fun onRefreshFailure(errorMsg: String) {
        stopRefresh()
        // The failure page is shown only when no adapter was ever attached. Otherwise the old list
        // stays and only the snack bar reports the error.
        if (rv!!.adapter == null) {
            msv!!.state = MultiStateLayout.STATE_FAILURE
        }
        mProxy?.onFailureSnack(errorMsg)
    }

    override fun onMoreStart() {
        rv!!.setLoading()
    }

    override fun onMoreSuccess(t: NewEnergyResponse?, hasMore: Boolean?) {
        HomeLoadFinishStatusEvent.post(2)
        isLoadMoreFailed = false
        // Only the feed list of a later page is appended; focus, tools and recommends in it are
        // dropped.
        more(t?.list)
        rv!!.setIdle()
        rv!!.setLoadMoreEnable(!(hasMore ?: true))
        isFinal = !(hasMore ?: true)
    }

    override fun onMoreFailure(errorMsg: String) {
        HomeLoadFinishStatusEvent.post(2)
        mProxy?.onFailureSnack(errorMsg)
        rv!!.setFailure()
        // Kept so that a restored list shows the failure footer again.
        isLoadMoreFailed = true
    }

    private fun fillAdapter(
        recommendList: List<RecommendSeriesResponse>?,
        focusList: List<BaseFeedEntity>?,
        tools: List<Energy>?,
        articles: List<BaseFeedEntity>?,
        page: Int
    ) {
        // The adapter is created and attached to rv on the first fill; later fills reuse it
        // through setData.
        if (mAdapter == null) {
            mAdapter = ArticleNewEnergyListAdapter(null, this@ArticleNewEnergyListFragment).also {
                rv!!.adapter = it
            }
        }
        mAdapter?.setData(childFragmentManager, recommendList, focusList, tools, articles, page)

        // For example, when all four lists are null or empty, setData adds no rows and the empty
        // state is shown.
        if (mAdapter != null && mAdapter!!.itemCount == 0) {
            msv!!.state = MultiStateLayout.STATE_EMPTY
        } else {
            msv!!.state = MultiStateLayout.STATE_CONTENT
        }
    }

    private fun more(articles: List<BaseFeedEntity>?) {
        mAdapter?.addMore(articles)
    }

    private fun startAutoPlay() {
        // When topFocus is non-empty the focus row sits at position 0, because setData adds it
        // first. Its LoopViewPager is resumed only if that row is currently laid out.
        if (mAdapter?.topFocus !== null && rv != null && mAdapter?.topFocus != null && mAdapter?.topFocus!!.isNotEmpty()) {
            val view = (rv?.layoutManager as LinearLayoutManager).findViewByPosition(0)
            if (view != null) {
                (view.findViewById<View>(com.dorrorel.comp.newcommunity.R.id.lvp) as? LoopViewPager)?.onResume()
            }
        }
    }

    private fun stopAutoPlay() {
        // Pauses the same carousel when the tab becomes invisible.
        if (mAdapter?.topFocus !== null && mAdapter?.topFocus != null && mAdapter?.topFocus!!.isNotEmpty()) {
            val view = (rv?.layoutManager as LinearLayoutManager).findViewByPosition(0)
            if (view != null) {
                (view.findViewById<View>(com.dorrorel.comp.newcommunity.R.id.lvp) as? LoopViewPager)?.onPaused()
            }
        }
    }

    /**
     * Called with the Bundle the parent returned. A null Bundle leaves isInitialized as it was,
     * sets isCacheSuccess to false and sets state 0.
     */
    fun restoreInstanceState(savedInstanceState: Bundle?) {
        restoreAdapter(savedInstanceState)
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_INIT)) isInitialized = true
        presenter.isCacheSuccess = savedInstanceState?.getBoolean(KEY_CACHE_INIT) ?: false
        msv!!.setState(savedInstanceState?.getInt(KEY_STATE) ?: 0, false)
    }

    private fun restoreAdapter(savedInstanceState: Bundle?) {
        val items =
            savedInstanceState?.getParcelableArrayList<BaseFeedEntity>(KEY_ITEMS)
        val topFocus =
            savedInstanceState?.getParcelableArrayList<BaseFeedEntity>(KEY_FOCUS)
        val toolList =
            savedInstanceState?.getParcelableArrayList<Energy>(KEY_TOOLS)
        val recommendList =
            savedInstanceState?.getParcelableArrayList<RecommendSeriesResponse>(KEY_RECOMMEND)
        val isFinal = savedInstanceState?.getBoolean(KEY_FINAL) ?: false
        rv!!.setLoadMoreEnable(isFinal)
        if (savedInstanceState?.getBoolean(KEY_IS_LOAD_MORE_FAILED) ?: false) rv!!.setFailure()
        // Rows and scroll are restored only when the Bundle holds the feed list. The scroll
        // position is set before fillAdapter binds the data, and mPage is handed back as the focus
        // page.
        if (items != null) {
            mPage = savedInstanceState!!.getInt(KEY_IMAGE_PAGE)
            val position = savedInstanceState.getInt(KEY_SCROLLED_POSITION)
            val offset = savedInstanceState.getInt(KEY_SCROLLED_POSITION_OFFSET)
            (rv!!.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, offset)
            fillAdapter(recommendList, topFocus, toolList, items, mPage)
        }
    }

    private fun saveInstanceState() {
        val host = parentFragment
        if (host is TabsRestoreHelper) {
            val state = Bundle()
            // Only a TabsRestoreHelper parent receives state; under any other parent nothing is
            // kept.
            state.putInt(KEY_STATE, msv!!.state)
            saveAdapter(state)
            state.putBoolean(KEY_CACHE_INIT, presenter.isCacheSuccess)
            state.putBoolean(KEY_INIT, isInitialized)
            host.onISaveInstanceState(tag(), state)
        }
    }

    private fun saveAdapter(savedInstanceState: Bundle) {
        val adapter = rv!!.adapter
        if (adapter is ArticleNewEnergyListAdapter) {
            // Each list is copied into a new ArrayList for the Bundle.
            savedInstanceState.putParcelableArrayList(KEY_ITEMS, ArrayList(adapter.items))
            savedInstanceState.putParcelableArrayList(KEY_FOCUS, ArrayList(adapter.topFocus))
            savedInstanceState.putParcelableArrayList(KEY_TOOLS, ArrayList(adapter.toolList))
            savedInstanceState.putParcelableArrayList(KEY_RECOMMEND, ArrayList(adapter.recommendList))
            savedInstanceState.putInt(KEY_IMAGE_PAGE, mPage)
            val manager = rv!!.layoutManager as LinearLayoutManager
            val firstItem = manager.findFirstVisibleItemPosition()
            savedInstanceState.putInt(KEY_SCROLLED_POSITION, firstItem)
            val firstItemView = manager.findViewByPosition(firstItem)
            if (firstItemView != null) {
                // The top of the first visible view is negative when that view is partly scrolled
                // off. For example, position 3 with top -120 is restored through
                // scrollToPositionWithOffset(3, -120). When the view is missing the key is absent
                // and restore reads 0.
                val firstItemViewTop = firstItemView.top
                savedInstanceState.putInt(KEY_SCROLLED_POSITION_OFFSET, firstItemViewTop)
            }
            savedInstanceState.putBoolean(KEY_FINAL, isFinal)
            savedInstanceState.putBoolean(KEY_IS_LOAD_MORE_FAILED, isLoadMoreFailed)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeLoadStatusEvent(event: HomeLoadStatusEvent) {
        // Events are ignored while this tab is not visible. mType 1 refreshes; any other value
        // ends the refresh indicator and loads the next page.
        if (!isSupportVisible) return
        if (event.mType == 1) {
            presenter.load(this)
        } else {
            stopRefresh()
            presenter.more(this)
        }
    }

    private fun stopRefresh() {
        prl!!.stopRefresh()
        // Every stop also posts HomeLoadFinishStatusEvent 1, including the stops made before
        // paging.
        HomeLoadFinishStatusEvent.post(1)
    }

    private fun tag(): String {
        // Constant key under which the parent stores and returns this fragment's state.
        return "ArticleNewEnergyListFragment"
    }

    /**
     * These lifecycle overrides only wrap the base calls with tracing session hooks.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,
            "com.dorrorel.activity.ui.articles.energy.ArticleNewEnergyListFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,
            "com.dorrorel.activity.ui.articles.energy.ArticleNewEnergyListFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,
            "com.dorrorel.activity.ui.articles.energy.ArticleNewEnergyListFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,
            "com.dorrorel.activity.ui.articles.energy.ArticleNewEnergyListFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
