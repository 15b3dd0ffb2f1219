/*
 * Shows a pull-to-refresh, paged list of videos for one car series and starts playback once the
 * list settles. The series id comes from the fragment arguments. setUp connects the list, refresh
 * and load-more callbacks to the presenter, loads cached data, then starts a refresh. Results
 * return through the LoadMoreInteractor callbacks, which fill or extend the adapter and switch the
 * multi-state layout. The network receiver is registered only between resume and pause, and pause
 * and view destruction release every player in XPlayerManager.
 */
package com.dorrorel.activity.ui.cars

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.adapter.CarSeriesVideoAdapter
import com.dorrorel.activity.ui.cars.presenter.CarSeriesVideoPagerPresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.core.utils.LayoutManagerUtil
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.XTVListEntity
import com.dorrorel.data.entity.XTVVideo
import com.dorrorel.lib.R
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CarSeriesVideoPagerPresenter::class)
class CarSeriesVideoPagerFragment : BaseFragment<CarSeriesVideoPagerPresenter>(), LoadMoreInteractor<XTVListEntity>, CarSeriesVideoAdapter.OnCommentClickListener<XTVVideo>{

    /**
     * Stays 0 when no arguments were given and is passed to every presenter request.
     */
    private var mSeriesId: Long = 0
    private var mSeriesName: String? = null

    /**
     * Argument keys read in onCreate, so callers must store the id and name under these exact
     * keys.
     */
    private val KEY_ID = "key_id"
    private val KEY_NAME = "key_name"

    private val mRefreshLayout: PullRefreshLayout by bindView(R.id.prl)
    private val mMsv: MultiStateLayout by bindView(R.id.msv)
    private val mRv: EndlessRecyclerView by bindView(com.dorrorel.comp.db.R.id.rv)
    private val mCl: CoordinatorLayout by bindView(com.dorrorel.holder.R.id.cl)

    private var mAdapter: CarSeriesVideoAdapter? = null


    private var mScrollListener: VideoListScrollListener? = null
    private var mNetStateReceiver: VideoNetStateChangeReceiver? = null

    private var mLayoutManger: LayoutManagerUtil.WrapContentLinearLayoutManager? = null
    /**
     * Set after the first refresh result, so onResume restarts playback only once refreshed data
     * has arrived.
     */
    private var isRefreshSuccess: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectorPresenter()
        setHasOptionsMenu(true)
        if (arguments != null) {
            mSeriesName = arguments!!.getString(KEY_NAME)
            mSeriesId = arguments!!.getLong(KEY_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(com.dorrorel.activity.R.layout.fragment_car_series_video_pager, inflater, container)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()

    }

    override fun onResume() {
        super.onResume()
        registerNetStateReceiver()
        if(isRefreshSuccess)playVideo()
    }

    override fun onPause() {
        super.onPause()
        unRegisterNetStateReceiver()
        // Releases all videos held by XPlayerManager, not just this list's.
        stopVideo()
    }
    override fun onDestroyView() {
        XPlayerManager.instance.releaseAllVideos()
        super.onDestroyView()
    }

    /**
     * Creates the layout manager once and reuses it, so setUp gives the list and the network
     * receiver the same instance.
     */
    val layoutManager: RecyclerView.LayoutManager
        get() {
            if(mLayoutManger == null){
                mLayoutManger = LayoutManagerUtil.WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }

            return mLayoutManger as RecyclerView.LayoutManager
        }
    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>, itemView: View, position: Int, data: XTVVideo) {
        if (click()) {
            context.toVideoDetail(data.id, 4, false)
        }
    }
    override fun onRefreshStart() {
        // A refresh switches any state other than 3 to content, and a layout already in state 3
        // keeps it.
        if (mMsv.state != 3) {
            mMsv.state = MultiStateLayout.STATE_CONTENT
        }
    }
    fun retry() {
        mRefreshLayout.autoRefresh()

    }
    override fun onCacheSuccess(t: XTVListEntity, hasMore: Boolean?) {
        if(t != null) {
            fillAdapter(t!!.list)

        }
        // hasMore null counts as true, so null or true passes false here and only an explicit
        // false passes true.
        mRv!!.setLoadMoreEnable(!(hasMore?:true))
    }
    override fun onRefreshSuccess(t: XTVListEntity, hasMore: Boolean?) {
        if(t != null) {
            // Fills the list through the cache path, then schedules playback for the fresh items.
            onCacheSuccess(t, hasMore)
            playVideo()

        }
        isRefreshSuccess = true
        mRefreshLayout.stopRefresh()
    }
    override fun onRefreshFailure(errorMsg: String) {
        mRefreshLayout.stopRefresh()
        // The failure layout appears only while no adapter is attached, meaning neither cache nor
        // refresh filled the list. Otherwise the existing items stay and only the snackbar shows.
        if(mRv.adapter == null) {
            mMsv.state = MultiStateLayout.STATE_FAILURE
        }
        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error))
    }
    override fun onMoreStart() {

    }
    override fun onMoreSuccess(t: XTVListEntity, hasMore: Boolean?) {
       if(t != null) {
           addMore(t!!.list)
       }
        // Resets the list's loading state before load-more is enabled or disabled again.
        mRv.setIdle()
        mRv.setLoadMoreEnable(!(hasMore?:true))
    }

    override fun onMoreFailure(errorMsg: String) {
        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error))
        mRv.setFailure()
    }

    /**
     * The first call creates the adapter, registers this fragment for clicks and attaches it.
     * Later calls replace its contents. Either way the layout ends as empty when the count is 0
     * and as content otherwise.
     */
    private fun fillAdapter(data: List<XTVVideo>) {
        if(mAdapter == null){
            mAdapter = CarSeriesVideoAdapter(data)

            mAdapter!!.setOnItemClick(this)
            mRv.adapter = mAdapter

        }else{
            mAdapter!!.update(data)
        }
        if(mAdapter!!.count == 0) mMsv.state = MultiStateLayout.STATE_EMPTY else mMsv.state = MultiStateLayout.STATE_CONTENT

    }
    private fun addMore(data: List<XTVVideo>) {
        // A page arriving before any adapter exists is dropped.
        if(mAdapter != null) {
            mAdapter!!.add(data)
        }
    }

    private fun setUp(){

        mRv.layoutManager = layoutManager
        // The listener is kept in mScrollListener so playVideo can trigger it later.
        mRv.addOnScrollListener(VideoListScrollListener(mRv!!.layoutManager, this).apply { mScrollListener = this })
        // 注册网络变化监听
        mNetStateReceiver = VideoNetStateChangeReceiver(layoutManager, mRv)
        mRefreshLayout.registerViewForScroll(mMsv.emptyView)
        mRefreshLayout.registerViewForScroll(mMsv.failureView)
        // Refresh and load-more cancel each other. A refresh started during load-more cancels all
        // presenter requests and resets the list footer. The load-more listener below stops a
        // running refresh in the same way.
        mRefreshLayout.setOnRefreshListener {
            if(presenter.isLoadMore){
                //取消之前的上啦请求
                presenter.cancelAllRequest()
                mRv.setIdle()
            }
            presenter.refresh(mSeriesId,this@CarSeriesVideoPagerFragment)
        }
        mRv.setListener {
            if(mRefreshLayout.isRefresh){
                presenter.cancelAllRequest()
                mRefreshLayout.stopRefresh()
            }
            presenter.more(mSeriesId)
        }
        if (view != null) {
            // Tapping the failure layout starts a new refresh.
            val failureView = view!!.findViewById<View>(com.dorrorel.data.R.id.layout_failure)
            failureView?.setOnClickListener {
                retry()
            }
        }

        // Cache is requested before autoRefresh, so cached items can appear while the network
        // refresh runs.
        presenter.loadCache(mSeriesId)
        mRefreshLayout.autoRefresh()
    }

    override fun toXtvComment(view: View, xtvVideo: XTVVideo) {
        click(view)
        // The last argument is true only when the video has at least one comment.
        context.toVideoDetail(xtvVideo.id, 4, xtvVideo.commentNum !=0)

    }
    override fun onDetailVideoClick(view: View, data: XTVVideo, position: Int, videoPos: Long) {
        click(view)
        // Opens the video list screen for this video's id.
        XTVInfoVideoListFragment.open(this,data.id)
    }

    private fun registerNetStateReceiver() {
        if (mNetStateReceiver == null) {
            // Recreated here if it is missing, then registered again on every resume.
            mNetStateReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv)
        }
        mNetStateReceiver?.register(context)
    }

    private fun unRegisterNetStateReceiver() {
        mNetStateReceiver?.unregister(context)
    }

    private fun playVideo() {
        // After 1500 ms, calls the scroll listener with an idle scroll state, as if scrolling had
        // just stopped, so its playback handling runs. Nothing happens while the listener is unset
        // or no adapter is attached.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                if (mScrollListener != null && mRv!!.adapter != null) {
                    mScrollListener!!.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE)
                }
            }
        }, 1500)
    }

    private fun stopVideo() {
        XPlayerManager.instance.releaseAllVideos()
    }
}
