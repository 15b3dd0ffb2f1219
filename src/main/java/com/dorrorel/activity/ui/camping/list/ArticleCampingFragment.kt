/*
 * Shows a camping feed: a pull-to-refresh, load-more list whose adapter renders slides, brands and
 * feed items, fed by ArticleCampingPresenter through the LoadMoreInteractor callbacks with
 * CampingData. Setup in onViewCreated wires the adapter, scroll, refresh and retry listeners, then
 * asks the presenter for cached data. Cache and refresh results both go through onCacheSuccess,
 * which replaces the whole list, while load-more results only append list items. Taps from the
 * adapter are routed by the entity's type to detail screens. Video playback and a network-state
 * receiver are started on resume and stopped on pause.
 */
package com.dorrorel.activity.ui.camping.list

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.google.android.material.appbar.AppBarLayout
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.previewlibrary.GPreviewBuilder
import com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.camping.detail.CampingBrandDetailFragment
import com.dorrorel.activity.ui.camping.detail.UserViewInfo
import com.dorrorel.activity.ui.images.CommentImagesFragment
import com.dorrorel.activity.ui.navigation.NavigationActivity
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.travel.list.ArticleTravelFocusHolder
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toArticleDetail
import com.dorrorel.comp.navigator.groups.toLiveDetail
import com.dorrorel.comp.navigator.groups.toSelfMediaDetail
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.core.carouselfigure.ICarouselFigureListener
import com.dorrorel.core.event.BackIconVisibleEvent
import com.dorrorel.core.event.HomeLoadFinishStatusEvent
import com.dorrorel.core.event.HomeLoadStatusEvent
import com.dorrorel.core.event.HomeScrollEvent
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.utils.SnackBarProxy
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import kotlinx.android.synthetic.main.fragement_layout_article_camping.msl

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The nucleus RequiresPresenter annotation names the presenter class that the presenter factory
 * builds for this fragment.
 */
@RequiresPresenter(ArticleCampingPresenter::class)
class ArticleCampingFragment : BaseFragment<ArticleCampingPresenter>(), LoadMoreInteractor<CampingData?>,
    ICarouselFigureListener<BaseFeedEntity>, ArticleCampingAdapter.OnExtendClickListener,
    ArticleCampingBrandAdapter.OnBrandClickListener, BaseFeedListener<BaseFeedEntity> {

    private val mRv: LoadMoreRecyclerView by bindView(R.id.rv)

    private val mPrl: PullRefreshLayout by bindView(R.id.prl)

    private var mAdapter: ArticleCampingAdapter? = null

    private val tool_bar_layout: AppBarLayout by bindView(com.dorrorel.activity.R.id.tool_bar_layout)

    /**
     * Set to true only around presenter.refresh() in the pull-refresh listener; the load-more
     * listener reads it to cancel requests and stop the refresh indicator before loading more.
     */
    private var isRefresh = false

    private var mNetStateReceiver: VideoNetStateChangeReceiver? = null

    /**
     * Reset to false when the fragment becomes visible and on click paths where opening a detail
     * screen returns false.
     */
    private var isClicked = false

    private var mScrollListener: VideoListScrollListener? = null

    /**
     * Adapter row and image index of the last thumbnail tap, stored by onImageViewClick before it
     * opens the image preview.
     */
    private var mPosition = 0
    private var mImageIndex = 0

    /**
     * Brand list from the last cache or refresh result that was not empty.
     */
    private var mBrandData: List<BrandData>? = null

    /**
     * Holds the parent fragment only when it implements SnackBarProxy, otherwise null.
     */
    private var mSnackBar: SnackBarProxy? = null

    companion object{
        @JvmStatic
        fun open(helper: ContextHelper){
            val bundle = Bundle()
            FragmentContainerActivity.open(helper,ArticleCampingFragment::class.java.name,bundle,1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing calls bracket the fragment's onCreate, onCreateView, onStart and onResume work.
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // Registration lets homeLoadStatusEvent receive events; onDestroyView unregisters it.
        EventBus.getDefault().register(this)
        mSnackBar = parentFragment as? SnackBarProxy
        setSwipeBackEnable(false)
        //开启menu
        setHasOptionsMenu(true)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(
            javaClass.name,
            "com.dorrorel.activity.ui.camping.list.ArticleCampingFragment",
            container
        )
        // Inflates the camping layout; the returned view is what the fragment shows.
        val createViewKt = setContentViewKt(com.dorrorel.activity.R.layout.fragement_layout_article_camping, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(
            javaClass.name,
            "com.dorrorel.activity.ui.camping.list.ArticleCampingFragment"
        )
        return createViewKt
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    //处理toolbar返回按钮事件
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        // The home (toolbar back) item finishes the screen, but the item is still passed to super
        // and its result returned.
        if (item.itemId == android.R.id.home) finish()
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return onOptionsItemSelected
    }

    private fun setup() {
        allowBack(true, com.dorrorel.activity.R.drawable.ic_common_back_shadow_black)
        //在导航页中隐藏标题栏
        if (requireActivity().localClassName == "ui.navigation.NavigationActivity") {
            tool_bar_layout.visibility = View.GONE
        } else {
            tool_bar_layout.visibility = View.VISIBLE
        }
        setTitle("爱露营")
        // Load-more starts off on both adapter and list; onCacheSuccess and onMoreSuccess turn it
        // on only when a result reports hasMore as true.
        mRv.layoutManager = LinearLayoutManager(activity)
        mAdapter = ArticleCampingAdapter(null)
        mAdapter?.setCommonListener(this)
        mAdapter?.apply {
            setExtendClickListener(this@ArticleCampingFragment)
            setFocusClickListener(this@ArticleCampingFragment)
            //品牌点击
            setBrandClickListener(this@ArticleCampingFragment)
            //加载更多控制
            setEnableLoadMore(false)
        }
        //上拉加载更多
        mRv.setLoadMoreEnable(false)
        mRv.adapter = mAdapter
        //加载更多事件
        mRv.setListener(object : ILoadMoreListener {
            // A load-more during a pull refresh cancels the presenter's requests and stops the
            // refresh indicator first.
            override fun onLoadMore() {
                if (isRefresh) {
                    presenter.cancelAllRequest()
                    stopRefresh()
                }
                presenter.loadMore()
            }
        })
        //监听滚动,控制返回图标显示并发送首页滚动事件
        mScrollListener = object : VideoListScrollListener(mRv.layoutManager, this) {
            // The back icon is shown once the scroll offset passes one list height and hidden only
            // at offset 0; for example with height 1000, offset 1500 posts true and offset 500
            // posts nothing, so the last state stays.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.computeVerticalScrollOffset() > recyclerView.height) {
                    BackIconVisibleEvent.post(true)
                } else if (recyclerView.computeVerticalScrollOffset() == 0) {
                    BackIconVisibleEvent.post(false)
                }
                // Any downward scroll (dy > 0) posts 1; zero or upward movement posts 2.
                if (dy > 0)
                    HomeScrollEvent.post(1)
                else
                    HomeScrollEvent.post(2)
            }
        }
        mRv.addOnScrollListener(mScrollListener!!)
        // The receiver is created here but is registered only when startVideo runs.
        mNetStateReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv)
        //空页面和失败页面支持下拉刷新
        mPrl.registerViewForScroll(msl.emptyView)
        mPrl.registerViewForScroll(msl.failureView)
        //刷新
        mPrl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                isRefresh = true
                presenter.refresh()
                isRefresh = false
            }
        })
        //失败点击刷新事件
        msl.failureView.setOnClickListener {
            presenter.refresh()
        }
        // The cached result arrives in onCacheSuccess; the network refresh is started from
        // onSupportVisible or the refresh listeners.
        presenter.loadCache()
    }
    /**
     * Each time the fragment becomes visible it resumes the slide autoplay, updates the back icon,
     * and refreshes if the presenter reports it has not been initialized.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        //焦点图开始自动播放
        startAutoPlay()
        isClicked = false
        HomeLoadFinishStatusEvent.post(3)
        setBackIconShowStatus()
        if (!presenter.isInit) {
            presenter.refresh()
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        stopAutoPlay()
    }

    private fun startAutoPlay() {
        if (mAdapter != null) {
            // findViewHolderForAdapterPosition returns null when row 0 is not laid out, so
            // autoplay only changes while the slide row is attached.
            val holder = mRv.findViewHolderForAdapterPosition(0)
            if (holder is ArticleTravelFocusHolder) {
                holder.startPlay(true)
            }
        }
    }

    private fun stopAutoPlay() {
        if (mAdapter != null) {
            val holder = mRv.findViewHolderForAdapterPosition(0)
            if (holder is ArticleTravelFocusHolder) {
                holder.startPlay(false)
            }
        }
    }

    /**
     * Pending requests are cancelled with the view so their callbacks do not touch destroyed
     * views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.cancelAllRequest()
        EventBus.getDefault().unregister(this)
    }

    private fun setBackIconShowStatus() {
        // canScrollVertically(-1) is true when the list can scroll up, so the back icon shows
        // whenever the list is not at its top.
        BackIconVisibleEvent.post(mRv.canScrollVertically(-1))
    }

    override fun onCacheSuccess(data: CampingData?, hasMore: Boolean?) {
        // Because && binds tighter than ||, the empty state shows for null data or when brand,
        // slide and list are all null or empty; brand empty, slide null and list with 5 items
        // still shows content.
        if (data == null
            || data.brand.isNullOrEmpty()
            && data.slide.isNullOrEmpty()
            && data.list.isNullOrEmpty()
        ) {
            msl.setState(MultiStateLayout.STATE_EMPTY)
            return
        }
        mBrandData = data.brand
        // initData replaces the adapter contents with all three sections, and the child fragment
        // manager is handed to the adapter.
        mAdapter?.initData(childFragmentManager, data.slide, data.brand, data.list)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore ?: false)
        msl.setState(MultiStateLayout.STATE_CONTENT)
    }

    override fun onRefreshStart() {

    }

    override fun onRefreshSuccess(data: CampingData?, hasMore: Boolean?) {
        // A successful refresh stops the indicator, reuses the cache path to rebind everything,
        // then jumps back to the top.
        stopRefresh()
        onCacheSuccess(data, hasMore)
        mRv.scrollToPosition(0)
    }

    override fun onRefreshFailure(errorMsg: String) {

    }

    override fun onMoreStart() {

    }

    override fun onMoreSuccess(data: CampingData?, hasMore: Boolean?) {
        // The finish event is posted even for an empty page; a null or empty list returns and
        // leaves the list's load-more state as it is.
        HomeLoadFinishStatusEvent.post(2)
        if (data == null || data.list.isNullOrEmpty()) {
            return
        }
        // Only the list section is appended; brands and slides from a load-more result are
        // ignored.
        mAdapter?.addMore(data.list!!)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore ?: false)
    }

    override fun onMoreFailure(errorMsg: String) {

    }

    private fun stopRefresh() {
        mPrl.stopRefresh()
        // Every stop of the pull indicator also posts HomeLoadFinishStatusEvent with 1.
        HomeLoadFinishStatusEvent.post(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeLoadStatusEvent(event: HomeLoadStatusEvent) {
        if (!isSupportVisible) {
            return
        }
        if (event.mType == 1) {
            presenter.refresh()
        } else {
            stopRefresh()
        }
    }

    override fun onSelected(view: View, data: BaseFeedEntity, position: Int) {

    }

    override fun onImageClick(view: View, data: BaseFeedEntity, position: Int) {
        // Ad and operating entries are checked before type, so they always go through toFeedDetail
        // whatever their type; an ad with a click exposure URL list is reported to AdMonitorUtils
        // first. Other entries are routed by type, and types not listed do nothing.
        data?.also {
            val type = data.type
            if (data.isAd || data.isOperating) {
                val clickUrl = data.clickExposureUrl
                if (data.isAd && clickUrl != null) {
                    AdMonitorUtils.onClick(clickUrl as MutableList<String>)
                }
                if (!this@ArticleCampingFragment.toFeedDetail(it)) {
                    isClicked = false
                }
            } else if (1 == type) {
                context?.toArticleDetail(data.id)
            } else if (3 == type) {
                CommentImagesFragment.open(this@ArticleCampingFragment, data.id,
                    null, 1, true)
            } else if (2 == type) {
                this@ArticleCampingFragment.toFeedDetail(it)
            } else if (6 == type) {
                WebViewFragment.open(this@ArticleCampingFragment, data.link, data.title, data.shareImage,
                    data.shareLink)
            } else if (type == 4) {
                context?.toVideoDetail(data.id, data.type, false)
            } else if (type == 9) {
                ArticleXAttitudeDetailFragment.openForResult(this, data.id)
            } else if (type == 10) {
                WebViewFragment.open(this@ArticleCampingFragment, data.link, data.title, data.shareImage, data.shareLink)
            } else if (type == 11) {
                TopicHomeFragment.open(this, data.id.toString())
            } else if (type == 14) {
                context?.toLiveDetail(data.id.toInt())
            } else if (data.type == 12) {
                context?.toCarSeriesInfo(data.id, data.title)
            } else if (data.type == 17) {
                context?.toSelfMediaDetail(data.id)
            } else if (data.type == 18) {
                CommentImagesFragment.open(this, data.id, null, 15, true)
            } else if (data.type == 19) {
                context?.toVideoDetail(data.id, data.type, false)
            } else if (data.type == 20) {
                isClicked = false
            } else if (data.type == 21) {
                // Types 20 and 21 clear isClicked, type 21 only when toFeedDetail returns false.
                if (!this@ArticleCampingFragment.toFeedDetail(it)) isClicked = false
            }

        }

    }

    override fun onTitleClick(data: BaseFeedEntity) {
        // Title taps always open the feed detail, without the type routing used for image taps.
        data?.let { this@ArticleCampingFragment.toFeedDetail(data) }
    }

    override fun onImageViewClick(position: Int, index: Int, data: CampingEntity) {
        // Builds one preview entry per big_pic URL and gives each the on-screen bounds of its
        // thumbnail, so the preview can start from where the image sits in the row.
        mPosition = position
        mImageIndex = index
        val img1 = mAdapter?.getViewByPosition(mPosition, com.dorrorel.activity.R.id.img1) as ImageView
        val img2 = mAdapter?.getViewByPosition(mPosition, com.dorrorel.activity.R.id.img2) as ImageView
        val img3 = mAdapter?.getViewByPosition(mPosition, com.dorrorel.activity.R.id.img3) as ImageView
        val imageList = mutableListOf<UserViewInfo>()
        if (data == null || data.big_pic == null) {
            return
        } else {
            data.big_pic?.forEach {
                imageList.add(UserViewInfo(it))
            }
        }
        val globalBounds = Rect()
        img1.getGlobalVisibleRect(globalBounds)
        imageList[0].setBounds(globalBounds)
        val globalBounds2 = Rect()
        img2.getGlobalVisibleRect(globalBounds2)
        imageList[1].setBounds(globalBounds2)
        val globalBounds3 = Rect()
        img3.getGlobalVisibleRect(globalBounds3)
        imageList[2].setBounds(globalBounds3)
        // Pictures after the third share the third thumbnail's bounds; with 5 pictures, indices 3
        // and 4 use img3's rectangle.
        for (i in 3 until imageList.size) {
            imageList[i].setBounds(globalBounds3)
        }

        @Suppress("INACCESSIBLE_TYPE", "INACCESSIBLE_TYPE", "INACCESSIBLE_TYPE")
        GPreviewBuilder.from(this)
                .setData(imageList)
                .setCurrentIndex(mImageIndex)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start()
    }

    override fun onBrandItemClick(position: Int, item: BrandData) {
        //品牌点击
        CampingBrandDetailFragment.open(this, item.title, item.bid)
    }

    private fun playVideo() {
        // After a 2000 ms delay, reports scroll state 0 (RecyclerView's idle state) to the scroll
        // listener, so it handles the list as if scrolling had just stopped.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                if (mScrollListener != null && mRv.adapter != null) {
                    mScrollListener?.onScrollStateChanged(mRv, 0)
                }
            }
        }, 2000)
    }

    fun stopVideo() {
        // Unregisters the network receiver and releases every video held by XPlayerManager.
        unRegisterNetStateReceiver()
        XPlayerManager.getInstance().releaseAllVideos()
    }

    fun startVideo() {
        registerNetStateReceiver()
        playVideo()
    }

    private fun registerNetStateReceiver() {
        // The receiver is recreated if it was cleared, so startVideo can always register it.
        if (mNetStateReceiver == null) {
            mNetStateReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv)
        }
        mNetStateReceiver!!.register(context)
    }

    private fun unRegisterNetStateReceiver() {
        mNetStateReceiver?.unregister(context)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
            javaClass.name,
            "com.dorrorel.activity.ui.camping.list.ArticleCampingFragment"
        )
        super.onResume()
        // Videos start on resume only when NavigationActivity's current page is 0 and this
        // fragment is visible; onPause always stops them.
        if (NavigationActivity.mCurrentPage == 0 && isSupportVisible) {
            startVideo()
            setBackIconShowStatus(mRv)
        }
        NBSFragmentSession.fragmentSessionResumeEnd(
            javaClass.name,
            "com.dorrorel.activity.ui.camping.list.ArticleCampingFragment"
        )
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
        stopVideo()
    }

    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        // Only inner-click type 4 is handled, opening the video list with the entity cast to
        // CampingEntity; other types are ignored.
        when(type){
            4 ->{
                XbbVideoListFragment.open(this, data as CampingEntity)
            }else ->{

            }
        }
    }

    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {

    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(
            javaClass.name,
            "com.dorrorel.activity.ui.camping.list.ArticleCampingFragment", this
        )
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(
            javaClass.name,
            "com.dorrorel.activity.ui.camping.list.ArticleCampingFragment"
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The visibility hint is reported to the tracing session before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
