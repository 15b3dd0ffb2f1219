/*
 * Shows a two-column staggered grid of short videos and opens each video, topic or author page the
 * user taps. The presenter fills the list from cache at view creation and refreshes it the first
 * time the page becomes visible, then calls back through the success and failure hooks. More pages
 * load when the list scrolls near its end or when a matching EventBus event arrives. A second path
 * starts recording: login check, user status lookup, then a runtime permission request, ending at
 * label selection or the media album.
 */
package com.dorrorel.activity.ui.shortvideo.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.ui.articles.event.DropDownAdInfoEvent
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoIntentData
import com.dorrorel.activity.ui.shortvideo.media.MediaAlbumFragment
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoPublishService
import com.dorrorel.activity.ui.shortvideo.selectlabel.ShortVideoSelectLabelFragment
import com.dorrorel.activity.ui.shortvideo.utils.SVUserStatusUtils
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.club.home.ClubInteractCallback
import com.dorrorel.comp.club.home.ClubInteractInterface
import com.dorrorel.comp.club.home.ClubScrolledTopListener
import com.dorrorel.comp.club.home.HeaderScrollViewContainerListener
import com.dorrorel.comp.db.R
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.isDemotion
import com.dorrorel.comp.navigator.getDemotion
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toDemotionManage
import com.dorrorel.core.event.HomeLoadFinishStatusEvent
import com.dorrorel.core.event.HomeLoadStatusEvent
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.ShortVideo
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.lib.widgets.utils.DoubleClickListener
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Presenter callbacks arrive through LoadMoreInteractor and RemoteLoadMoreListener, while the
 * adapter reports taps through OnShortVideoClickListener.
 */
@RequiresPresenter(ShortVideoListPresenter::class)
class NewShortVideoListFragment : BaseFragment<ShortVideoListPresenter>(), LoadMoreInteractor<ShortVideo?>, ShortVideoListAdapter.OnShortVideoClickListener,
        DoubleClickListener, RemoteLoadMoreListener<List<ShortVideoEntity>>, HeaderScrollViewContainerListener, ClubInteractInterface {
    /**
     * Is true only while the synchronous refresh call inside homeLoadStatusEvent runs.
     */
    private var isRefresh = false//下拉刷新，是否收到eventbus广播
    private val mRv by bindView<LoadMoreRecyclerView>(R.id.rv)
    private var mAdapter: ShortVideoListAdapter? = null
    /**
     * Source screen read from the arguments in onCreate; it picks the source flag that filters
     * events and is passed to the details page.
     */
    private var fromType = SOURCE_ACTION_HOME
    private var mScrolledTopListener: ClubScrolledTopListener? = null
    /**
     * Blocks repeated item taps until onResume clears it, so only one page opens per visit.
     */
    private var clicked = false
    private var publishClicked = false
    private var mLoginUtil: LoginUtil =LoginUtil.getInstance(context)
    private val mToolBar: View by bindView(com.dorrorel.activity.R.id.tool_bar_layout)
    /**
     * The listener is told when scrolling stops with item 0 visible.
     */
    fun setScrolledTopListener(scrolledTopListener: ClubScrolledTopListener) {
        mScrolledTopListener = scrolledTopListener
    }

    /**
     * Appends a page from the remote load; a null hasMore counts as no more pages.
     */
    override fun onRemoteLoadMoreSuccess(simpleVideoList: List<ShortVideoEntity>, hasMore: Boolean?) {
        mAdapter?.addMore(simpleVideoList)
        mRv.setLoadMoreEnable(hasMore?:false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this::class.java.name)
        super.onCreate(savedInstanceState)
        fromType = arguments?.getInt(KEY_SOURCE_ACTION) ?: SOURCE_ACTION_HOME
        // Registered here and unregistered in onDestroy, so the subscribers below receive events
        // for the whole fragment lifetime.
        EventBus.getDefault().register(this)
        NBSFragmentSession.fragmentOnCreateEnd(this::class.java.name);
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The NBS calls around view inflation only mark tracing points and do not change the view
     * returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this::class.java.name, "com.dorrorel.activity.ui.shortvideo.list.NewShortVideoListFragment", container);
        val view = setContentView(com.dorrorel.activity.R.layout.fragment_new_short_video_list, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(this::class.java.name, "com.dorrorel.activity.ui.shortvideo.list.NewShortVideoListFragment");
        return view;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init()
                .add("page_name","社区-论坛-短视频")
                .build())
        // Other members cast to or check for StaggeredGridLayoutManager, so changing this breaks
        // onDoubleClick and isRvTop.
        mRv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mAdapter=ShortVideoListAdapter()
        mAdapter?.setListener(this@NewShortVideoListFragment)
        mRv.adapter = mAdapter
        // Load more stays off until a result reports hasMore.
        mRv.setLoadMoreEnable(false)
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // Outstanding requests are cancelled before paging, so a pending refresh or load
                // cannot also deliver results.
                presenter.cancelAllRequest();
                presenter.loadMore()
            }

        })
        presenter.setFromType(fromType)
        presenter.setRemoteLoadMoreListener(this)
        // Cached data is shown first, and onSupportVisible then triggers the first network
        // refresh.
        presenter.loadCache()
        mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isRvTop) {
                        mScrolledTopListener?.hasScrolledTop()
                    }
                }
            }
        })

    }

    /**
     * Runs the publish check now if the user is logged in, otherwise 100 ms later, after the login
     * attempt starts.
     */
    private fun toPublishPage() {
        val r = object : UIRunnableImpl() {
            override fun uiRun() {
                // Checked again because the delayed run may happen while the user is still not
                // logged in, and then nothing happens.
                if (mLoginUtil.checkLogin()) {
                    // While a publish is running, a hint toast is shown instead of opening the
                    // recorder.
                    if (ShortVideoPublishService.mRunning) {
                        val toast = Toast.makeText(context, null, Toast.LENGTH_SHORT)
                        toast.setText(resources.getString(com.dorrorel.activity.R.string.text_short_video_publish_hint))
                        toast.show()
                    } else {
                        getUserStatus(this@NewShortVideoListFragment)
                    }
                }
            }
        }
        if (mLoginUtil.checkOrLogin(this)) {
            r.run()
        } else {
            postDelay(r, 100)
        }
    }
    /**
     * Both the success and failure callbacks go on to goRecord, so the status result never stops
     * recording.
     */
    private fun getUserStatus(helper: ContextHelper){
        SVUserStatusUtils.getUserStatus(object : SVUserStatusUtils.OnUserStatusListener{
            override fun onUserStatusSuccess() {
                goRecord(helper)
            }
            override fun onUserStatusFailue() {
                goRecord(helper)
            }
        })
    }
    fun goRecord(helper: ContextHelper) {
        // Skipped when a Dexter request is already in progress, so a second tap during the dialog
        // does nothing.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        // User type 2 with fvid 0 goes to label selection first; every other case
                        // goes straight to the album.
                        if(ShortVideoPublishReq.userType==2&&ShortVideoPublishReq.fvid==0){
                            ShortVideoSelectLabelFragment.open(helper)
                        }else{
                            MediaAlbumFragment.open(helper)
                        }
                    } else {
                        // A denial of any of the three permissions clears the publish flag and
                        // shows a toast instead of navigating.
                        publishClicked = false
                        Toast.makeText(helper.context, "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                    // Continues straight to the system dialog without a rationale screen.
                    token.continuePermissionRequest()
                }
            }, android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs on every visibility change, not just the first.
        HomeLoadFinishStatusEvent.post(3)
        setBackIconShowStatus(mRv)
        // Only the first visibility triggers a network refresh; later visits keep the current
        // list.
        if (!presenter.isInit) {
            presenter.refresh()
        }
        val sourceAction = arguments?.getInt(KEY_SOURCE_ACTION)
        // Only the home and square sources log a page view; SQUARE_TAB logs none here.
        when (sourceAction) {
            SOURCE_ACTION_HOME -> {
                zhugeTrackEvent("page_view", AssembleMapUtil.get().init()
                        .add("page_name","首页-短视频")
                        .build())
            }
            SOURCE_ACTION_SQUARE -> {
                zhugeTrackEvent("page_view", AssembleMapUtil.get().init()
                        .add("page_name","社区-短视频")
                        .build())
            }
        }
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this::class.java.name, "com.dorrorel.activity.ui.shortvideo.list.NewShortVideoListFragment");
        super.onResume()
        // Resetting both guards lets the user tap again after returning from a page opened by this
        // one.
        clicked = false
        publishClicked = false
        NBSFragmentSession.fragmentSessionResumeEnd(this::class.java.name, "com.dorrorel.activity.ui.shortvideo.list.NewShortVideoListFragment");
    }

    private fun convertData(data: ShortVideo?) {
        // Replaces the adapter content with the list and operate info; null data passes nulls
        // through.
        mAdapter?.update(data?.list, data?.operateInfo, true)
    }

    /**
     * Used for both the cache and refresh results, so both reset the footer and load-more state
     * the same way and notify a parent fragment only if it implements ClubInteractCallback.
     */
    override fun onCacheSuccess(data: ShortVideo?, hasMore: Boolean?) {
        convertData(data)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore?:false)

        (parentFragment as? ClubInteractCallback)?.onRefreshCallback(true)
    }

    override fun onRefreshSuccess(data: ShortVideo?, hasMore: Boolean?) {
        // A refresh result is handled exactly like a cache result.
        onCacheSuccess(data, hasMore)
    }

    override fun onRefreshFailure(errorMsg: String) {
        // Status codes posted here mean 1 for a refresh, 2 for load more and 3 on becoming
        // visible.
        HomeLoadFinishStatusEvent.post(1)
    }

    override fun onMoreStart() {
        mRv.setLoading()
    }

    /**
     * Appends the page, returns the footer to idle, and re-enables paging only when hasMore is
     * true.
     */
    override fun onMoreSuccess(data: ShortVideo?, hasMore: Boolean?) {
        HomeLoadFinishStatusEvent.post(2)
        mAdapter?.addMore(data?.list)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore?:false)
    }

    override fun onMoreFailure(errorMsg: String) {
        HomeLoadFinishStatusEvent.post(2)
        // Shows the footer's failure state; earlier items stay in place.
        mRv.setFailure()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending loads are dropped once the list view is gone.
        presenter.cancelAllRequest()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home item finishes the page and still reaches super.onOptionsItemSelected.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        val result = super.onOptionsItemSelected(item)
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return result
    }

    override fun onVideoItemClick(adapter: RecyclerView.Adapter<*>, position: Int, item: ShortVideoEntity) {
        if (clicked) return
        else clicked = true
        if (item.isShortVideo()) {
            // source flag passed on to the details page
            var from: Int
            when (fromType) {
                SOURCE_ACTION_HOME -> from = 1
                SOURCE_ACTION_SQUARE -> from = 2
                SOURCE_ACTION_SQUARE_TAB -> from = 18
                else -> from = -1
            }
            mAdapter?.getSimpleVideoList()?.let {
                // Appends the adapter's current videos to the shared static VideoIntentData list
                // before the details page opens.
                VideoIntentData.list.addAll(it)
            }
            // With the switch keyed 110 active, the id goes to the demotion handler instead of the
            // native details page.
            if (isDemotion(110)) {
                toDemotionManage(getDemotion(110), item.id.toString())
            } else {
                ShortVideoDetailsFragment.open(this, item.id.toInt(), presenter.hasMore, from)
            }
            // The footprint is recorded with key 21 on both branches.
            FootprintManager.put(21,item.id)
        } else {
            // Items that are not short videos open the topic page with their id.
            TopicHomeFragment.open(this@NewShortVideoListFragment, item.id.toString(), 1)
        }
    }

    override fun onHeadPortraitClick(position: Int, item: ShortVideoEntity) {
        // uid is widened to Long for the user center call.
        context.toNewCommunityUserCenter(item.uid.toLong())
    }

    override fun onPolymerizationClick(data: ShortVideoEntity, adapterPosition: Int) {

    }

    /**
     * Stops any fling first so the jump to the top holds; only the home source also refreshes.
     */
    override fun onDoubleClick() {
        mRv.stopScroll()
        // The cast relies on the layout manager set in onViewCreated.
        val llm = mRv.layoutManager as StaggeredGridLayoutManager
        llm.scrollToPosition(0)
        if (fromType == SOURCE_ACTION_HOME) {
            presenter.refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoLoadRemote(eventShortVideo: EventShortVideo) {
        var fromValue=-1
        when (fromType) {
            SOURCE_ACTION_HOME -> fromValue = 1
            SOURCE_ACTION_SQUARE -> fromValue = 2
            SOURCE_ACTION_SQUARE_TAB -> fromValue = 18
        }
        // An unmapped fromType leaves -1, so only events with flag -1 match.
        if (eventShortVideo.isLoadMoreRequest && eventShortVideo.sourceFlag.toInt()== fromValue) {
            presenter.loadRemote()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoScrollTo(eventShortVideo: EventShortVideo) {
        var fromValue=-1
        when (fromType) {
            SOURCE_ACTION_HOME -> fromValue = 1
            SOURCE_ACTION_SQUARE -> fromValue = 2
            SOURCE_ACTION_SQUARE_TAB -> fromValue = 18
        }
        // Acts only on action -1003 events whose source flag matches this list's.
        if (eventShortVideo.action == -1003 && eventShortVideo.sourceFlag.toInt() == fromValue) {
            val llm = mRv.layoutManager
            llm?.scrollToPosition(getRightPosition(eventShortVideo.targetPosition))
        }
    }


    /**
     * 接受事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeLoadStatusEvent(event: HomeLoadStatusEvent) {
        // Hidden instances ignore the event, so only the visible list reacts.
        if (!isSupportVisible) return
        // Type 1 refreshes; any other type cancels requests, posts status 1 and loads the next
        // page.
        if (event.mType == 1) {
            isRefresh = true
            presenter.refresh()
            isRefresh = false
        } else {
            presenter.cancelAllRequest()
            HomeLoadFinishStatusEvent.post(1)
            presenter.loadMore()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDropDownAdInfoEvent(event: DropDownAdInfoEvent) {
        // Paging is turned off until a later result reports hasMore again.
        mRv.setLoadMoreEnable(false)
    }

    /**
     * Turns a position in the video list into an adapter position by adding one for each operate
     * item inserted at or before it.
     */
    private fun getRightPosition(position: Int): Int {
        var rightPosition = position

        // With no operate items, the position comes back unchanged.
        val polys = (mAdapter?.mOperates?.takeIf { !it.isEmpty() }) ?: return rightPosition
        for (poly in polys) {
            if (!poly.isShortVideo()) {
                val adIndex = poly.adIndex
                // adIndex is 1-based and values of 0 or below are skipped; each shift raises the
                // bar for later items, so target 5 with adIndex 3 then 7 gives 6, then 7.
                if (adIndex > 0 && (adIndex - 1) <= rightPosition) {
                    rightPosition++
                }
            }
        }
        return rightPosition
    }

    override val container: View
        get() = mRv

    override val isRvTop: Boolean
        get() {
        // findFirstVisibleItemPositions(null) gives the first visible index in each of the two
        // spans; the list counts as at the top when either one is 0.
        val layoutManager = mRv.layoutManager
        if (layoutManager is StaggeredGridLayoutManager) {
            val firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null)
            return firstVisibleItemPositions.contains(0)
        }
        // Any other layout manager never counts as at the top.
        return false
    }

    /**
     * Jumps without smooth scrolling and leaves the data unchanged.
     */
    fun scrollToTop() {
        mRv.scrollToPosition(0)
    }

    override fun onRefreshClick() {
        // Refreshes for any source, unlike onDoubleClick.
        presenter.refresh()
    }

    override fun onRefreshStart() {

    }

    override fun needPageView(): Boolean {
        // The page views are logged by this fragment itself in onViewCreated and onSupportVisible.
        return false
    }

    companion object {
        private const val KEY_SOURCE_ACTION = "key_source_action"

        /**
         * Both the presenter's fromType and the mappings to source flags 1, 2 and 18 use these
         * values.
         */
        const val SOURCE_ACTION_HOME = 0
        const val SOURCE_ACTION_SQUARE = 1
        const val SOURCE_ACTION_SQUARE_TAB = 2

        /**
         * The source action is kept in the arguments, so it survives re-creation; onCreate uses
         * HOME when it is missing.
         */
        fun newInstance(sourceAction: Int): NewShortVideoListFragment {
            val fragment = NewShortVideoListFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_SOURCE_ACTION, sourceAction)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onPause() {
        // Only the tracing session is paused here; list state and requests are left as they are.
        NBSFragmentSession.getInstance().fragmentSessionPause(this::class.java.name, this);
        super.onPause()
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this::class.java.name, "com.dorrorel.activity.ui.shortvideo.list.NewShortVideoListFragment", this);
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this::class.java.name, "com.dorrorel.activity.ui.shortvideo.list.NewShortVideoListFragment");
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Reports the visibility hint to tracing before passing it on unchanged.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this::class.java.name);
        super.setUserVisibleHint(isVisibleToUser)
    }


}
