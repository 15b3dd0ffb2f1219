/*
 * Shows a two-column staggered travel feed with a carousel, hot recommendations, featured play
 * cards, route items and posts, driven by ArticleTravelPresenter through the LoadMoreInteractor
 * callbacks. Setup connects the adapter's click listeners back to this fragment and loads cached
 * data first. A network refresh then runs when the fragment becomes visible and the presenter is
 * not yet initialised. Refresh and cache results replace the adapter content, load-more results
 * append to it, and both switch the MultiStateLayout state. Scroll position, load progress and
 * refresh commands are exchanged with other screens through EventBus, so the fragment stays
 * registered only while its view exists.
 */
package com.dorrorel.activity.ui.travel.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.travel.destdetail.openTravelDestDetailFragment
import com.dorrorel.activity.ui.travel.destination.openTravelSearchFragment
import com.dorrorel.activity.ui.travel.editor.TravelContentEditorNewFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.R
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.forum.toPostDetail
import com.dorrorel.comp.navigator.groups.forum.toTravelPostDetail
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.carouselfigure.ICarouselFigureListener
import com.dorrorel.core.event.BackIconVisibleEvent
import com.dorrorel.core.event.HomeLoadFinishStatusEvent
import com.dorrorel.core.event.HomeLoadStatusEvent
import com.dorrorel.core.event.HomeScrollEvent
import com.dorrorel.core.flutter.toFlutterPage
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.utils.DoubleClickListener
import com.dorrorel.lib.widgets.utils.SnackBarProxy
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 游记
 */
@RequiresPresenter(value = ArticleTravelPresenter::class)
class ArticleTravelFragment : BaseFragment<ArticleTravelPresenter>(), LoadMoreInteractor<TravelData?>, ArticleTravelAdapter.OnExtendClickListener,
        ArticleTravelTopRecommendAdapter.RecommendClickListener, ArticleTravelJXPlayAdapter.OnJXPlayClickListener, ArticleTravelRouteSubAdapter.OnRouteItemClickListener, DoubleClickListener, ICarouselFigureListener<BaseFeedEntity> {

    /**
     * This id comes from the R imported from com.dorrorel.comp.db, while the other two views use
     * the activity module's R.
     */
    private val mRv by bindView<LoadMoreRecyclerView>(R.id.rv)

    private val mPrl by bindView<PullRefreshLayout>(com.dorrorel.activity.R.id.prl)

    private val mIvPublish by bindView<ImageView>(com.dorrorel.activity.R.id.iv_publish)

    /**
     * Created in setup(); every later use goes through a safe call, so callbacks arriving before
     * setup do nothing to the adapter.
     */
    private var mAdapter: ArticleTravelAdapter? = null

    private var mSnackBar: SnackBarProxy? = null

    /**
     * Set to true only around the presenter.refresh() call in the pull listener; onLoadMore reads
     * it to cancel requests and stop the refresh indicator before paging.
     */
    private var isRefresh = false

    /**
     * Featured-play list from the last cache or refresh result, pushed into the adapter again each
     * time the fragment becomes visible.
     */
    private var mJxData: List<JXPlayData>? = null

    private var isClicked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the whole creation is measured; the matching end
        // call follows the registration below.
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Null when the parent fragment does not implement SnackBarProxy, in which case failure
        // messages are silently skipped.
        mSnackBar = parentFragment as? SnackBarProxy
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.travel.list.ArticleTravelFragment", container)
        val contentViewKt = setContentViewKt(com.dorrorel.activity.R.layout.fragment_layout_article_travel, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.travel.list.ArticleTravelFragment")
        return contentViewKt
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroyView unregisters, but a recreated view does not rerun onCreate, so registration
        // is restored here only when missing to avoid a duplicate-registration error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setup()
    }

    private fun setup() {
        // Two columns, vertical scrolling.
        mRv.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        // Starts with no data and load-more off; content arrives later through onCacheSuccess or
        // onRefreshSuccess.
        mAdapter = ArticleTravelAdapter(null).let {
            it.setOnExtendItemClick(this)
            it.setRecommendListener(this)
            it.setMRouteItemClickListener(this)
            it.setFocusClickListener(this)
            it.setJXPlayClickListener(this)
            it.setEnableLoadMore(false)
            it
        }
        // Paging stays disabled until a result reports hasMore as true.
        mRv.setLoadMoreEnable(false)
        mRv.adapter = mAdapter
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // A pending pull-refresh is cancelled and its indicator stopped, so a refresh and
                // a page load are never in flight together.
                if (isRefresh) {
                    presenter.cancelAllRequest()
                    stopRefresh()
                }
                presenter.loadMore()
            }
        })
        mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //获取scrollY的值,当大于一个自定义view的高度的时候就显示
                //否则隐藏
                if (recyclerView.computeVerticalScrollOffset() > recyclerView.height) {
                    BackIconVisibleEvent.post(true)
                } else if (recyclerView.computeVerticalScrollOffset() == 0) {
                    BackIconVisibleEvent.post(false)
                }

                // Any dy of zero or less posts 2, so a horizontal-only or zero scroll counts as
                // scrolling up; 3 is posted separately once scrolling stops.
                if (dy > 0) {
                    // 向下滚动
                    HomeScrollEvent.post(1)
                } else {
                    // 向上滚动
                    HomeScrollEvent.post(2)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    HomeScrollEvent.post(3)
                }
            }
        })
        // Lets the pull gesture also work while the empty or failure view is shown instead of the
        // list.
        mPrl.registerViewForScroll(requireView().findViewById<MultiStateLayout>(com.dorrorel.activity.R.id.msl).emptyView)
        mPrl.registerViewForScroll(requireView().findViewById<MultiStateLayout>(com.dorrorel.activity.R.id.msl).failureView)
        mPrl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                isRefresh = true
                presenter.refresh()
                isRefresh = false
            }
        })
        // Tapping the failure view retries a full refresh.
        requireView().findViewById<MultiStateLayout>(com.dorrorel.activity.R.id.msl).failureView.setOnClickListener { presenter.refresh() }
        // Cached content is requested first; its result arrives through onCacheSuccess before any
        // network refresh replaces it.
        presenter.loadCache()

        // 发表游记
        mIvPublish.setOnClick {
            // checkLogin is checked again inside the runnable, so the editor opens only if the
            // user is logged in by the time it runs.
            val runnable = object : UIRunnableImpl() {
                override fun uiRun() {
                    if (LoginUtil.getInstance().checkLogin()) {
                        TravelContentEditorNewFragment.openCreateNew(this@ArticleTravelFragment, null)
                    }
                }
            }

            // When checkOrLogin returns false, the runnable is retried after 100 ms rather than
            // dropped.
            if (LoginUtil.getInstance().checkOrLogin(this@ArticleTravelFragment)) {
                runnable.run()
            } else {
                postDelay(runnable, 100)
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        // Signals the load-finish status 3, resumes the carousel, resyncs the back icon, then
        // triggers the first network load if the presenter has not been initialised.
        HomeLoadFinishStatusEvent.post(3)
        startAutoPlay()
        setBackIconShowStatus()
        isClicked = false
        if (!presenter.isInit()) {
            presenter.refresh()
        }

        mJxData?.let {
            mAdapter?.upDateJXPlay(it)
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Pauses the carousel so it does not keep cycling while hidden.
        stopAutoPlay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending requests are cancelled and the bus unregistered so no callback or event reaches
        // a fragment without a view.
        presenter.cancelAllRequest()
        EventBus.getDefault().unregister(this)
    }

    override fun onDoubleClick() {
        // Jumps to the top without animation, then reloads.
        mRv.scrollToPosition(0)
        presenter.refresh()
    }

    override fun onRefreshSuccess(data: TravelData?, hasMore: Boolean?) {
        stopRefresh()
        // Reuses the cache path to rebuild all sections, so a refresh result follows the same
        // empty-check and state rules.
        onCacheSuccess(data, hasMore)
        mRv.scrollToPosition(0)
    }

    override fun onRefreshFailure(errorMsg: String) {
        stopRefresh()
        // Existing content is kept on screen (state 0) when the adapter holds at least one item; a
        // null or empty adapter shows state 2, whose view offers a tap-to-retry.
        mAdapter?.data?.run {
            if (mAdapter?.data != null && mAdapter?.data!!.size > 0) {
                requireView().findViewById<MultiStateLayout>(com.dorrorel.activity.R.id.msl).state = 0
            } else {
                requireView().findViewById<MultiStateLayout>(com.dorrorel.activity.R.id.msl).state = 2
            }
        } ?: kotlin.run {
            requireView().findViewById<MultiStateLayout>(com.dorrorel.activity.R.id.msl).state = 2
        }
        mSnackBar?.onFailureSnack(errorMsg)
    }

    override fun onMoreStart() {
        // Shows the footer loading indicator while the next page is fetched.
        mRv.setLoading()
    }

    /**
     * An empty or null page sets the loader idle and turns load-more off. A null hasMore counts as
     * false.
     */
    override fun onMoreSuccess(data: TravelData?, hasMore: Boolean?) {
        // The finish status 2 is posted for every page result, including empty ones.
        HomeLoadFinishStatusEvent.post(2)
        data?.list?.let {
            if (it.isNotEmpty()) {
                mAdapter?.addMore(it)
                mRv.setIdle()
                mRv.setLoadMoreEnable(hasMore ?: false)
            }
        }
        if (data?.list.isNullOrEmpty()) {
            mRv.setIdle()
            mRv.setLoadMoreEnable(false)
        }
    }


    override fun onMoreFailure(errorMsg: String) {
        HomeLoadFinishStatusEvent.post(2)
        // Puts the footer into its failure state and shows the error through the parent's
        // snackbar, if any.
        mRv.setFailure()
        mSnackBar?.onFailureSnack(errorMsg)
    }

    private fun setBackIconShowStatus() {
        // canScrollVertically(-1) is true when the list is not at its very top, which decides
        // whether the back icon shows.
        when (mRv.canScrollVertically(-1)) {
            true -> BackIconVisibleEvent.post(true)
            else -> BackIconVisibleEvent.post(false)
        }
    }

    private fun startAutoPlay() {
        if (mAdapter != null) {
            // Only the item at adapter position 0 can be the focus carousel; when it is scrolled
            // out of view no holder is bound and nothing is started.
            val viewHolderForAdapterPosition = mRv.findViewHolderForAdapterPosition(0)
            if (viewHolderForAdapterPosition != null && viewHolderForAdapterPosition is ArticleTravelFocusHolder) {
                viewHolderForAdapterPosition.startPlay(true)
            }
        }
    }

    private fun stopAutoPlay() {
        // Same position-0 lookup as startAutoPlay, passing false to pause playback.
        if (mAdapter == null || mRv == null) return
        val viewHolderForAdapterPosition = mRv.findViewHolderForAdapterPosition(0)
        if (viewHolderForAdapterPosition != null && viewHolderForAdapterPosition is ArticleTravelFocusHolder) {
            viewHolderForAdapterPosition.startPlay(false)
        }
    }

    override fun onCacheSuccess(data: TravelData?, hasMore: Boolean?) {
        data?.let {
            // The empty check looks only at hots, slide and list; with slide and hots empty but
            // one post in list, content is still shown, while selectplay, playList and playCount
            // never count.
            if (it.hots.isNullOrEmpty()
                    && it.slide.isNullOrEmpty()
                    && it.list.isNullOrEmpty()) {
                requireView().findViewById<MultiStateLayout>(com.dorrorel.activity.R.id.msl).state = 3
                // State 3 is the value this code sets whenever there is nothing to display.
                return
            }

            // initData replaces every section at once, and the featured data is kept for
            // re-application on the next onSupportVisible.
            this.mJxData = it.selectplay
            mAdapter?.initData(childFragmentManager, it.slide, it.selectplay, it.playList, it.playCount, it.hots, it.list)
            mRv.setIdle()
            // A null hasMore counts as false, keeping paging disabled.
            mRv.setLoadMoreEnable(hasMore ?: false)
            requireView().findViewById<MultiStateLayout>(com.dorrorel.activity.R.id.msl).state = 0
        } ?: kotlin.run {
            requireView().findViewById<MultiStateLayout>(com.dorrorel.activity.R.id.msl).state = 3
        }
    }

    override fun onHeadPortraitClick(position: Int, item: PostEntity) {
        // Opens the author's home page using the uid converted to a string and the user name.
        HomePageFragment.open(this, item.uid.toString(), item.userName)
    }

    /**
     * Carousel tap: opens the feed detail, then logs an analytics event with the slide position
     * under home_travel_top.
     */
    override fun onImageClick(view: View, data: BaseFeedEntity, position: Int) {
        data?.let {
            toFeedDetail(it)
            zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                    .add("operation_category", "carousel")
                    .add("operation_index", position)
                    .add("operation_position", "home_travel_top")
                    .add("operation_content_category", 2)
                    .add("operation_content_id", it.id)
                    .add("operation_content_name", it.title)
                    .add("operation_url", it.link)
                    .build())
        }
    }

    override fun onItemClick(position: Int, data: PostEntity) {
        data?.let {
            // Travel posts and ordinary posts open different detail screens, keyed by the same id.
            if (it.isTravelPost()) {
                context?.toTravelPostDetail(data.id)
            } else {
                context?.toPostDetail(data.id)
            }
            // When FootprintManager.put returns true, the item is redrawn so its appearance
            // reflects the change.
            if (FootprintManager.put(2, it.id)) {
                mRv.adapter?.notifyItemChanged(position)
            }
            zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                    .add("operation_category", "carousel")
                    .add("operation_index", position)
                    .add("operation_position", "home_travel_recommend_note")
                    .add("operation_content_category", 2)
                    .add("operation_content_id", it.id)
                    .add("operation_content_name", it.title)
                    .add("operation_url", it.link)
                    .build())
        }
    }

    /**
     * Hot-note tap: the analytics event is logged before navigation, and the id is converted to
     * Long for the detail route.
     */
    override fun onRecommendClick(position: Int, item: TravelExtendData) {

        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("operation_category", "dimond_spot")
                .add("operation_index", position)
                .add("operation_position", "home_travel_hot_note")
                .add("operation_content_category", 2)
                .add("operation_content_id", item.id)
                .add("operation_content_name", item.title)
                .add("operation_url", item.link)
                .build())
        if (item.isTravelPost()) {
            context?.toTravelPostDetail(item.id.toLong())
        } else {
            context?.toPostDetail(item.id.toLong())
        }
    }

    override fun onRefreshStart() {
    }


    override fun getAppTrackProperties(context: Context): MutableMap<String, Any>? {
        // Adds the stored choose_city_id to the base tracking properties, with 475 used when
        // nothing is stored.
        return (super.getAppTrackProperties(context) as HashMap<String, Any>).apply {
            val actionId = SharePreferenceUtil.getLongValue(context, "choose_city_id", 475L)
            this.set("action_id", actionId)
        }
    }


    override fun onFocusImageClick(data: TravelExtendData) {
        // Same travel-post versus ordinary-post routing as onRecommendClick, without logging.
        data?.run {
            if (isTravelPost()) {
                context?.toTravelPostDetail(id.toLong())
            } else {
                context?.toPostDetail(id.toLong())
            }

        }
    }

    override fun onWeeklyListClick() {
        // Opens the Flutter container page with a fixed template link for the weekly list.
        toFlutterPage(
                "parseContainerPage", AssembleMapUtil.get().init()
                .add("link", "/dynamicTemplate?templateName=XCRCommonFlexibleListPage&type=3")
                .build()
        )
    }


    override fun onJXPlayItemClick(position: Int, item: JXPlayData) {
        // Logs the city id and a name of the form cityName-cityLabel, then opens the destination
        // detail for that city and location type.
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("operation_category", "default")
                .add("operation_index", position)
                .add("operation_content_id", item.cityId)
                .add("operation_position", "home_travel_fun")
                .add("operation_content_name", "${item.cityName}-${item.cityLabel}")
                .build(), "operation_click")
        openTravelDestDetailFragment(this, item.cityId, item.locType, item.cityName)
    }

    override fun onJXPlayMoreClick() {
        // Logs the stored city id with the button name before opening destination search.
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("action_id", SharePreferenceUtil.getLongValue(sGetApplicationContext(), "choose_city_id", 475L))
                .add("button_name", "更多")
                .build(), "function_button_click")
        openTravelSearchFragment(this)
    }

    /**
     * Delivered on the main thread; events are ignored unless this fragment is the visible one, so
     * hidden siblings do not reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeLoadStatusEvent(event: HomeLoadStatusEvent) {
        if (isSupportVisible == false) {
            return
        }
        // Type 1 triggers a refresh; every other type stops any refresh indicator and loads the
        // next page.
        when (event.mType) {
            1 -> {
                presenter.refresh()
            }
            else -> {
                stopRefresh()
                presenter.loadMore()
            }
        }
    }

    private fun stopRefresh() {
        mPrl.stopRefresh()
        // Each stopped refresh also announces finish status 1 to listeners.
        HomeLoadFinishStatusEvent.post(1)
    }

    override fun onRouteItemClick(position: Int, item: RouteItemData) {
        // The tag id and title are inserted into the link as they are, without encoding.
        toFlutterPage(
                "parseContainerPage", AssembleMapUtil.get().init()
                .add("link", "/dynamicTemplate?templateName=XCRCommonListPage&type=10&tagId=${item.tagId}&title=${item.title}")
                .build()
        )
    }

    override fun onRouteMoreClick() {
        // Opens the route list without a tagId, titled with a fixed label.
        toFlutterPage(
                "parseContainerPage", AssembleMapUtil.get().init()
                .add("link", "/dynamicTemplate?templateName=XCRCommonListPage&type=10&title=${"自驾路书"}")
                .build()
        )
    }

    override fun onSelected(view: View, data: BaseFeedEntity, position: Int) {
    }

    override fun onPause() {
        // Pause, resume, start and visibility hooks bracket the super calls with the tracing
        // session's begin and end calls.
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.travel.list.ArticleTravelFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.travel.list.ArticleTravelFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.travel.list.ArticleTravelFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.travel.list.ArticleTravelFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
