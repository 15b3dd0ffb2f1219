/*
 * Runs a pull-to-refresh, load-more list whose adapter holds a focus carousel, a row of tool
 * entries, recommended series and a feed of articles, all filled by the presenter through
 * LoadMoreInteractor callbacks. When the view is created, the fragment restores a bundle kept by a
 * TabsRestoreHelper parent if one exists; otherwise it asks the presenter for cached data, and the
 * lazy init then starts a refresh. Cache and refresh results rebuild every section through
 * fillAdapter, while load-more results only append articles. All clicks share the isClicked flag,
 * so only one navigation starts until the page becomes visible again, and each click reports
 * tracking events. EventBus events carry scroll, back-icon and load-status signals between this
 * page and its host.
 */
package com.dorrorel.activity.ui.articles.energy.after

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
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
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.utils.DoubleClickListener
import com.dorrorel.lib.widgets.utils.SnackBarProxy
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import kotlinx.android.synthetic.main.fragment_article_new_energy_list.*
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The annotation binds the presenter type that every presenter.load, presenter.more and
 * presenter.loadCache call below goes through.
 */
@RequiresPresenter(ArticleNewEnergyListAfterPresenter::class)
class ArticleNewEnergyListAfterFragment : BaseFragment<ArticleNewEnergyListAfterPresenter>(), LoadMoreInteractor<NewEnergyAfterResponse?>, BaseFeedListener<BaseFeedEntity>, DoubleClickListener {
    /**
     * A from_type of 2 gives the fixed name; any other value, including a missing argument
     * (default 1), falls back to the base class name.
     */
    override fun getTrackName(context: Context): String {
        return if(arguments?.getInt("from_type",1)==2) "originalNewEnergy" else super.getTrackName(context)

    }
    /**
     * Parent fragment cast in onAttach and used only to show failure snack bars; it is cleared in
     * onDetach, so failures arriving after detach show nothing.
     */
    private var mProxy: SnackBarProxy? = null
    /**
     * Keys of the bundle handed to the parent TabsRestoreHelper; saveInstanceState/saveAdapter and
     * restoreInstanceState/restoreAdapter must use the same keys.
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
     * Becomes true after a successful refresh or a restored KEY_INIT; while true, onLazyInitView
     * does not start another refresh.
     */
    private var isInitialized: Boolean = false
    /**
     * Click guard set by every click handler; onSupportVisible resets it, and onImageClick also
     * resets it when toFeedDetail reports no navigation.
     */
    private var isClicked: Boolean = false
    private var mAdapter: ArticleNewEnergyListAfterAdapter? = null
    /**
     * Last carousel page reported by inner click type 2; it is saved with the list and passed back
     * to the adapter's setData on restore.
     */
    private var mPage: Int = 0
    /**
     * The negation of hasMore from the latest cache, refresh or more callback; a null hasMore
     * gives false.
     */
    private var isFinal: Boolean = false
    private var isLoadMoreFailed: Boolean = false
    /**
     * Read in onCreate with default 0, whereas getTrackName and getAppTrackName read the argument
     * themselves with default 1.
     */
    private var mFromType=0;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens here, but onDestroyView unregisters, so onViewCreated registers
        // again when the view is rebuilt for a fragment that still exists.
        EventBus.getDefault().register(this)
        injectorPresenter()
        mFromType = arguments?.getInt("from_type", 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_article_new_energy_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setup()
        val parentFragment = parentFragment
        // The parent returns the bundle stored under tag(); if there is one, the list comes back
        // from it, and otherwise the presenter's cache fills it first.
        if (parentFragment is TabsRestoreHelper && parentFragment.onIViewStateRestored(tag()) != null) {
            restoreInstanceState(parentFragment.onIViewStateRestored(tag()))
        } else {
            presenter.loadCache(this)
        }
        // A non-empty NavigationUtil.type opens BloodJarUtil once; clearing the type stops a later
        // view creation from opening it again.
        if(!TextUtils.isEmpty (NavigationUtil.type)){
            BloodJarUtil.open(activity,true)
            NavigationUtil.type = ""
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Hard cast, so the fragment must be hosted by a parent that implements SnackBarProxy, or
        // attaching throws ClassCastException.
        mProxy = parentFragment as SnackBarProxy
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Each time the page becomes visible, it posts status 3, syncs the back icon with the
        // current scroll and re-enables clicks.
        HomeLoadFinishStatusEvent.post(3)
        startAutoPlay()
        setBackIconShowStatus(rv)
        isClicked = false
    }

    override fun getAppTrackName(): String {
        return if(arguments?.getInt("from_type",1)==2) "原创-新能源" else "首页-新能源"
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        stopAutoPlay()
    }

    override fun onDetach() {
        super.onDetach()
        mProxy = null;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun setup() {
        rv.layoutManager = LinearLayoutManager(context)
        rv.isNestedScrollingEnabled = false
        // Load-more stays off until the first data arrives; onCacheSuccess, onMoreSuccess and
        // restoreAdapter set it afterwards.
        rv.setLoadMoreEnable(false)

        // Registering the empty and failure views lets the pull gesture also start a refresh while
        // one of those states is shown.
        prl.registerViewForScroll(msv.emptyView)
        prl.registerViewForScroll(msv.failureView)
        // Tapping the failure layout runs the same scroll-to-top and auto refresh as the first
        // lazy load.
        layout_failure?.setOnClickListener{
            lazyLoad()
        }
        prl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.load(this@ArticleNewEnergyListAfterFragment)
            }
        })
        rv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // Cancelling pending requests and stopping the refresh indicator first keeps a
                // refresh result from landing on top of the next page.
                presenter.cancelAllRequest()
                stopRefresh()
                presenter.more(this@ArticleNewEnergyListAfterFragment)
            }
        })
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The icon is shown only once the offset passes one list height and hidden only at
                // offset 0; for example, with a height of 1000, an offset of 1200 posts true,
                // while an offset of 500 posts nothing, so the last posted state stays.
                if(recyclerView.computeVerticalScrollOffset() > recyclerView.height){
                    BackIconVisibleEvent.post(true)
                }else if(recyclerView.computeVerticalScrollOffset() == 0){
                    BackIconVisibleEvent.post(false)
                }

                // Any dy above 0 posts 1, and every other dy, including 0, posts 2; the second
                // listener posts 3 when scrolling goes idle.
                if (dy > 0) {
                    HomeScrollEvent.post(1)
                } else {
                    HomeScrollEvent.post(2)
                }
            }
        })
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    HomeScrollEvent.post(3)
                }
            }
        })
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Skipped once a refresh has succeeded or the restored bundle marked the page as
        // initialized.
        if (!isInitialized) {
            lazyLoad()
        }
    }

    private fun lazyLoad() {
        // The synthetic view reference is null while no view exists, so nothing runs then.
        if (rv != null) {
            rv.stopScroll()
            (rv.layoutManager as LinearLayoutManager).scrollToPosition(0)
            // Unlike onDoubleClick, this goes through the pull layout's auto refresh and does not
            // call presenter.load directly.
            prl.autoRefresh()
        }
    }

    override fun onDoubleClick() {
        if (rv != null) {
            rv.stopScroll()
            (rv.layoutManager as LinearLayoutManager).scrollToPosition(0)
            // Reloads straight through the presenter after jumping to the top, without going
            // through the pull layout.
            presenter.load(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State goes to the parent TabsRestoreHelper through saveInstanceState, not into outState.
        saveInstanceState()
    }

    /**
     * The tool position picks the target: 0, 2 and 3 have their own branches, and 1 or any other
     * index falls into the last branch. A null view returns before the guard is set, so it does
     * not block later clicks.
     */
    private fun onEnergyClick(view: View?, position: Int, article: Energy?) {
        if (isClicked) return
        if (view == null) return
        isClicked = true

        when (position) {
            0//充电桩
            -> {
                trackAppClick(view, "newEnergy_chargingPile")
                context?.toChargingPileWebView()

            }
            2//充电指南
            -> {
                trackAppClick(view, "newEnergy_chargingCompass")
                context?.toTitleWebView(
                        article?.toolLink?:"http://a.autoportal.example/Charge.html", article?.name?:getString(R.string.text_energy_charging_guidance))

            }
            3 -> {
                trackAppClick(view, "newEnergy_cardApply")
                HandBookFragment.open(this)
            }
            else//充电补贴
            -> {
                trackAppClick(view, "newEnergy_policy")
                context.toPolicySubsidyWebView(article?.toolLink?:"https://m-api.autoportal.example/static/policy-subsidy/policy-subsidy.html")

            }
        }
        // Sent after the navigation for every branch, with the tool position as operation_index
        // and the entry's link and name, which may be null.
        zhugeTrackEvent("operation_click", AssembleMapUtil.get()
                .init()
                .add("page_name", getAppTrackName())
                .add("operation_index", position)
                .add("operation_category", "dimond_spot")
                .add("operation_position", "home_newenergy_top")
                .add("operation_content_category", "")
                .add("operation_content_id", "")
                .add("operation_url", article?.toolLink)
                .add("operation_content_name", article?.name)
                .build())

    }

    //点击操作---焦点图
    private fun onImageClick(data: BaseFeedEntity?, position: Int?) {
        // Null data returns before the guard is set, so it does not block later clicks.
        if (data==null) return
        if (isClicked) return
        isClicked = true
        if (activity is ContextHelper) {
            zhugeTrackEvent("operation_click", AssembleMapUtil.get()
                    .init()
                    .add("page_name", getAppTrackName())
                    .add("operation_index", position)
                    .add("operation_category", "carousel")
                    .add("operation_position", "home_newenergy_top")
                    .add("operation_content_category", data.type)
                    .add("operation_content_id", data.id)
                    .add("operation_url", data.link)
                    .add("operation_content_name", data.title)
                    .build())
            // When toFeedDetail returns false, the guard is cleared so another tap can try again;
            // the analytics event has already been sent.
            if (!(activity as ContextHelper?).toFeedDetail(data)) {
                isClicked = false
            }
        }
        // Click exposure URLs are reported even when the activity is not a ContextHelper and no
        // navigation happened.
        ExposeExtension.exposeClickUrls(data.clickExposureUrl)
    }

    /**
     * 新能源内容车型点击事件
     */
    private fun onSeriesClick(data: RecommendSeriesResponse?) {
        if (isClicked) return
        if (data != null) {
            isClicked = true
            trackAppClick("newEnergy_hotCar")
            // pserid is converted to Long, and a null pname becomes an empty name.
            context?.toCarSeriesInfo(data.pserid.toLong(), data.pname ?: "")
        }
    }

    private fun onImageSelect(position: Int) {
        mPage = position
    }

    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        // The row is read from the adapter by position; if there is no item, the click is ignored.
        val bean = mAdapter?.getItem(position) ?: return
        if (mAdapter != null) {
            // Rows whose itemType is -9 take no clicks and leave the guard unset.
            if ((mAdapter!!.data[position] as BaseFeedEntity).itemType == -9) return
        }
        if (isClicked) return
        isClicked = true
        // The route depends on bean.type: 1 and any unlisted type open the article detail by id
        // (through context for 1, through the fragment otherwise), 2 uses the data argument rather
        // than bean, 4 opens the video list and 6 opens a web view with share fields.
        when (bean.type) {
            1 ->
                context?.toArticleDetail(bean.id)
            2 ->
                if (data != null) {
                    this.toFeedDetail(data)
                }
            4 -> {
                XTVInfoVideoListFragment.open(this, bean.id)
            }
            6 -> WebViewFragment.open(this, bean.link, bean.title, bean.shareImage, bean.shareLink)
            else -> {
                this.toArticleDetail(bean.id)
            }
        }
        // The feed click is tracked with the data argument and false, while the carousel path in
        // onItemInnerClick passes true.
        trackFeedClick(itemView, 1, position, false, data)

        ExposeExtension.exposeClickUrls(bean.clickExposureUrl)
        // Only ad rows with exposure URLs are also passed to AdMonitorUtils; the cast assumes the
        // URL collection is a MutableList<String>.
        if (bean.isAd && bean.clickExposureUrl != null) {
            AdMonitorUtils.onClick(bean.clickExposureUrl as MutableList<String>)
        }
        when (bean.type) {
            // Only types 1 and 2 are stored in the footprint, and the row is rebound only when put
            // returns true.
            1, 2 -> if (FootprintManager.put(bean.type, bean.id)) {
                mAdapter?.notifyItemChanged(position)
            }
        }
    }

    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        // Inner clicks come from views inside rows: type 1 is a carousel tap, 2 is a carousel page
        // change, 14 is a tool entry and 15 is a recommended series; other types are ignored.
        when (type) {
            1 -> {//焦点图点击
                // The ad monitor is told before onImageClick, so an ad tap is reported even when
                // the guard blocks navigation.
                if (data != null && data.isAd && data.clickExposureUrl != null) {
                    AdMonitorUtils.onClick(data.clickExposureUrl as MutableList<String>)
                }
                onImageClick(data, position)
                trackFeedClick(view, 1, position, true, data)
            }
            2 -> {//监听轮播图位置
                if (position != null) onImageSelect(position)
            }
            14 -> {//新能源内容点击事件
                // args[0] must be the Int tool position and args[1] the Energy entry, or the casts
                // throw.
                onEnergyClick(view, args[0] as Int, args[1] as Energy)
            }
            15 -> {//新能源内容车型点击事件
                onSeriesClick(args[0] as RecommendSeriesResponse)
            }
        }
    }

    /**
     * Rebuilds every section with carousel page 0, and onRefreshSuccess reuses it.
     * setLoadMoreEnable gets the negation of hasMore: true or null passes false, false passes
     * true; isFinal stores the same value.
     */
    override fun onCacheSuccess(t: NewEnergyAfterResponse?, hasMore: Boolean?) {
        fillAdapter(t?.recommendList, t?.focusList, t?.toolList, t?.list, 0)
        rv.setLoadMoreEnable(!(hasMore ?: true))
        isFinal = !(hasMore ?: true)
    }

    override fun onRefreshStart() {
        // An empty state is kept during a refresh; any other state switches to content.
        if (msv.state != MultiStateLayout.STATE_EMPTY) {
            msv.state = MultiStateLayout.STATE_CONTENT
        }
    }

    override fun onRefreshSuccess(t: NewEnergyAfterResponse?, hasMore: Boolean?) {
        ExposureTools.getInstance().setRefresh()
        onCacheSuccess(t, hasMore)
        stopRefresh()
        // Only a successful refresh marks the page as initialized; a cache hit alone does not.
        isInitialized = true
    }

    override fun onRefreshFailure(errorMsg: String) {
        stopRefresh()
        // The failure view appears only when no adapter exists yet, meaning nothing has been
        // shown; otherwise only the snack bar appears.
        if (rv.adapter == null) {
            msv.state = MultiStateLayout.STATE_FAILURE
        }
        mProxy?.onFailureSnack(errorMsg)
    }

    override fun onMoreStart() {
        rv.setLoading()
    }

    override fun onMoreSuccess(t: NewEnergyAfterResponse?, hasMore: Boolean?) {
        // Status 2 is posted after both a more success and a more failure.
        HomeLoadFinishStatusEvent.post(2)
        isLoadMoreFailed = false
        // Only the article list is appended; the carousel, tools and recommendations stay as set
        // by fillAdapter.
        more(t?.list)
        rv.setIdle()
        rv.setLoadMoreEnable(!(hasMore ?: true))
        isFinal = !(hasMore ?: true)
    }

    override fun onMoreFailure(errorMsg: String) {
        HomeLoadFinishStatusEvent.post(2)
        mProxy?.onFailureSnack(errorMsg)
        rv.setFailure()
        isLoadMoreFailed = true
    }

    private fun fillAdapter(recommendList:List<RecommendSeriesResponse>?,
                            focusList: List<BaseFeedEntity>?,
                            tools: List<Energy>?,
                            articles: List<BaseFeedEntity>?,
                            page: Int) {
        // The adapter is created with the first data, so rv.adapter stays null until then, which
        // is what onRefreshFailure checks.
        if (mAdapter == null) {
            mAdapter = ArticleNewEnergyListAfterAdapter(null, this)
            rv.adapter = mAdapter
        }
        mAdapter?.setData(childFragmentManager, recommendList, focusList, tools, articles, page)
        // An adapter with zero items shows the empty state, and one with any items shows content.
        if (mAdapter?.itemCount == 0) {
            msv.state = MultiStateLayout.STATE_EMPTY
        } else {
            msv.state = MultiStateLayout.STATE_CONTENT
        }
    }

    private fun more(articles: List<BaseFeedEntity>?) {
        mAdapter?.addMore(articles)
    }

    /**
     * Called from onViewCreated with the parent's bundle; a null bundle leaves isInitialized
     * unchanged, sets the cache flag to false and the layout state to 0.
     */
    fun restoreInstanceState(bundle: Bundle?) {
        restoreAdapter(bundle)
        if (bundle != null && bundle.getBoolean(KEY_INIT)) {
            isInitialized = true
        }
        presenter.isCacheSuccess = bundle?.getBoolean(KEY_CACHE_INIT) ?: false
        msv.setState(bundle?.getInt(KEY_STATE) ?: 0, false)

    }

    private fun restoreAdapter(b: Bundle?) {
        val items = b?.getParcelableArrayList<Parcelable>(KEY_ITEMS)
        val focus = b?.getParcelableArrayList<Parcelable>(KEY_FOCUS)
        val tools = b?.getParcelableArrayList<Parcelable>(KEY_TOOLS)
        val recommends = b?.getParcelableArrayList<Parcelable>(KEY_RECOMMEND)

        // Passes the saved KEY_FINAL value to setLoadMoreEnable, the same value onCacheSuccess
        // passed before saving.
        val isFinal = b?.getBoolean(KEY_FINAL) ?: false
        rv.setLoadMoreEnable(isFinal)
        val isLoadMoreFailed = b?.getBoolean(KEY_IS_LOAD_MORE_FAILED) ?: false
        if (isLoadMoreFailed) {
            rv.setFailure()
        }

        // The scroll and rebuild happen only when a list was saved; items being non-null means b
        // is non-null.
        if (items != null) {
            mPage = b!!.getInt(KEY_IMAGE_PAGE)

            val scrolledPosition = b.getInt(KEY_SCROLLED_POSITION)
            val scrolledPositionOffset = b.getInt(KEY_SCROLLED_POSITION_OFFSET)

            (rv.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(scrolledPosition, scrolledPositionOffset)
            fillAdapter(recommends as List<RecommendSeriesResponse>?,focus as List<BaseFeedEntity>?, tools as List<Energy>?, items as List<BaseFeedEntity>?, mPage)
        }
    }

    private fun saveInstanceState() {
        val parentFragment = parentFragment
        // Nothing is saved when the parent is not a TabsRestoreHelper.
        if (parentFragment is TabsRestoreHelper) {
            val b = Bundle()
            b.putInt(KEY_STATE, msv.state)
            saveAdapter(b)
            b.putBoolean(KEY_CACHE_INIT, presenter.isCacheSuccess)
            b.putBoolean(KEY_INIT, isInitialized)
            parentFragment.onISaveInstanceState(tag(), b)
        }
    }

    private fun saveAdapter(b: Bundle) {
        val adapter = rv.adapter
        if (adapter is ArticleNewEnergyListAfterAdapter) {
            b.putParcelableArrayList(KEY_ITEMS, ArrayList(adapter.items))
            b.putInt(KEY_IMAGE_PAGE, mPage)

            val manager = rv.layoutManager as LinearLayoutManager

            // The first visible row and its top are saved; for example, position 5 with top -120
            // restores to position 5 offset by -120. If that view is missing, no offset is written
            // and restore reads 0.
            val scrolledPosition = manager.findFirstVisibleItemPosition()
            b.putInt(KEY_SCROLLED_POSITION, scrolledPosition)

            val itemView = manager.findViewByPosition(scrolledPosition)
            if (itemView != null) {
                val scrolledPositionOffset = itemView.top
                b.putInt(KEY_SCROLLED_POSITION_OFFSET, scrolledPositionOffset)
            }

            b.putBoolean(KEY_FINAL, isFinal)
            b.putBoolean(KEY_IS_LOAD_MORE_FAILED, isLoadMoreFailed)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeLoadStatusEvent(event: HomeLoadStatusEvent) {
        // Only the visible page reacts: type 1 reloads, and any other type stops the refresh and
        // loads the next page.
        if (!isSupportVisible) return
        if (event.mType == 1) {
            presenter.load(this)
        } else {
            stopRefresh()
            presenter.more(this)
        }
    }

    private fun stopRefresh() {
        prl.stopRefresh()
        // Every stop of the refresh indicator also posts status 1 to the host.
        HomeLoadFinishStatusEvent.post(1)
    }

    private fun startAutoPlay() {}

    private fun stopAutoPlay() {}

    /**
     * Fixed key under which the parent TabsRestoreHelper stores and returns this page's bundle;
     * saving and restoring must use the same string.
     */
    private fun tag(): String {
        return "ArticleNewEnergyListFragment"
    }
}

/**
 * 来源类型
 */
private const val KEY_FROM_TYPE = "from_type"

/**
 * Stores fromType under from_type, which onCreate, getTrackName and getAppTrackName read back from
 * the arguments.
 */
fun newInstance(fromType: Int): ArticleNewEnergyListAfterFragment {
    val fragment = ArticleNewEnergyListAfterFragment()

    val bundle = Bundle()
    bundle.putInt(KEY_FROM_TYPE, fromType)
    fragment.arguments = bundle
    return fragment
}
