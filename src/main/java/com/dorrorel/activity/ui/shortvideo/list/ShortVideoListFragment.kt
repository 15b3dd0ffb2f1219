/*
 * Shows a two-column staggered feed of short videos and drives its cached, refreshed, paged and
 * remote-paged loading through the attached presenter, which reports back through the callback
 * methods here. Arguments carry a source action that is read once in onCreate; it picks the
 * presenter's type, the publish button's visibility, the tracking name and the source flag used to
 * match EventBus events. Loading starts from cache in onViewCreated, and the first visible moment
 * triggers a refresh if the presenter is not yet initialised. Item taps, the publish button and
 * permission checks are guarded by one-shot flags that onResume clears.
 */
package com.dorrorel.activity.ui.shortvideo.list

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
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
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.R
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.isDemotion
import com.dorrorel.comp.navigator.getDemotion
import com.dorrorel.comp.navigator.groups.toDemotionManage
import com.dorrorel.core.event.BackIconVisibleEvent
import com.dorrorel.core.event.HomeLoadFinishStatusEvent
import com.dorrorel.core.event.HomeLoadStatusEvent
import com.dorrorel.core.event.HomeScrollEvent
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.ShortVideo
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.utils.DoubleClickListener
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(value = ShortVideoListPresenter::class)
class ShortVideoListFragment : BaseFragment<ShortVideoListPresenter>(), LoadMoreInteractor<ShortVideo?>, ShortVideoListAdapter.OnShortVideoClickListener, DoubleClickListener, RemoteLoadMoreListener<List<ShortVideoEntity>> {
    /**
     * Blocks repeated item taps until onResume clears it.
     */
    private var clicked = false
    private val rv: LoadMoreRecyclerView by bindView(R.id.rv)
    private val prl: PullRefreshLayout by bindView(com.dorrorel.activity.R.id.prl)
    private val msl: MultiStateLayout by bindView(com.dorrorel.comp.articles.R.id.msl)
    private val publishLayout: RelativeLayout by bindView(com.dorrorel.activity.R.id.rl_publish_video)
    /**
     * Source action from the arguments; defaults to 0, the home value, when arguments are absent.
     */
    private var fromType = 0
    private var isRefresh = false
    /**
     * Set on the first publish tap; cleared on onResume or when permissions are denied, so taps in
     * between do nothing.
     */
    private var publishClicked = false

    private var mAdapter: ShortVideoListAdapter? = null
    private var mLoginUtil: LoginUtil = LoginUtil.getInstance(context)


    override fun needPageView(): Boolean {
        return false
    }


    private val toolBar: View by bindView(com.dorrorel.activity.R.id.tool_bar_layout)
    /**
     * Appends the raw argument value, for example action 2 gives "feed_short_video_list_2"; with
     * no arguments the suffix is the text "null".
     */
    override fun getTrackName(context: Context): String {
        return "feed_short_video_list_" + arguments?.getInt(KEY_SOURCE_ACTION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        fromType = arguments?.getInt(KEY_SOURCE_ACTION) ?: 0
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(com.dorrorel.activity.R.layout.fragment_short_video_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paging stays off until a load result reports hasMore.
        rv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mAdapter = ShortVideoListAdapter()
        mAdapter?.setListener(this)
        rv.adapter = mAdapter
        rv.setLoadMoreEnable(false)
        rv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // Cancels any running request and stops the pull indicator before paging, so a
                // refresh and a page load are not in flight together.
                presenter.cancelAllRequest()
                prl.stopRefresh()
                presenter.loadMore()
            }
        })
        presenter.setFromType(fromType)
        // Lets the pull gesture work while the empty or failure view is shown in place of the
        // list.
        prl.registerViewForScroll(msl.emptyView)
        prl.registerViewForScroll(msl.failureView)
        prl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.refresh()
            }
        })
        msl.failureView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                prl.autoRefresh()
            }
        })
        publishLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (publishClicked) return
                publishClicked = true
                toPublishPage()
            }
        })
        presenter.setRemoteLoadMoreListener(this)
        // Runs after the listener is set, so the cached result arrives through onCacheSuccess.
        presenter.loadCache()

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Shows the back icon once scrolled past one viewport height and hides it only at
                // the very top; offsets in between leave it unchanged.
                if (recyclerView.computeVerticalScrollOffset() > recyclerView.height) {
                    BackIconVisibleEvent.post(true)
                } else if (recyclerView.computeVerticalScrollOffset() == 0) {
                    BackIconVisibleEvent.post(false)
                }
                // A zero dy counts as scrolling up and posts 2.
                if (dy > 0) {
                    HomeScrollEvent.post(1)
                } else {
                    HomeScrollEvent.post(2)
                }
            }
        })

    }


    private fun toPublishPage() {
        val runnable = object : UIRunnableImpl() {
            override fun uiRun() {
                // Login is checked again here because this may run after the delayed post, when
                // login may still have failed.
                if (mLoginUtil.checkLogin()) {
                    // While a publish is running, a hint toast replaces opening the recorder.
                    if (ShortVideoPublishService.mRunning) {
                        val toast = Toast.makeText(context, null, Toast.LENGTH_SHORT)
                        toast.setText(resources.getString(com.dorrorel.activity.R.string.text_short_video_publish_hint))
                        toast.show()
                    } else {
                        getUserStatus(this@ShortVideoListFragment)
                    }
                }
            }
        }
        // Run at once when already logged in, otherwise re-check shortly after the login prompt
        if (mLoginUtil.checkOrLogin(this)) {
            runnable.run()
        } else {
            postDelay(runnable, 100)
        }
    }

    private  fun getUserStatus(helper: ContextHelper) {
        // Both outcomes go on to goRecord; the status call only has to finish before recording
        // starts.
        SVUserStatusUtils.getUserStatus(object : SVUserStatusUtils.OnUserStatusListener {
            override fun onUserStatusSuccess() {
                goRecord(helper)
            }

            override fun onUserStatusFailue() {
                goRecord(helper)
            }
        })
    }

    fun goRecord(helper: ContextHelper) {
        // If Dexter already has a request in progress, nothing happens and publishClicked stays
        // set until onResume.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()){
                        // When all three permissions are granted, this pair of static publish
                        // fields chooses between the label picker and the media album.
                        if(ShortVideoPublishReq.userType == 2 && ShortVideoPublishReq.fvid == 0){
                            ShortVideoSelectLabelFragment.open(helper);
                        }else{
                            MediaAlbumFragment.open(helper);
                        }
                    } else {
                        publishClicked = false;
                        Toast.makeText(helper.context,"未获得权限，请前往手机设置开启权限",Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
                    // Continues without showing a rationale, so the system dialog appears
                    // directly.
                    token.continuePermissionRequest()
                }
            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        HomeLoadFinishStatusEvent.post(3)
        setBackIconShowStatus(rv)
        // First visibility loads from the network; later visits keep the current list.
        if (!presenter.isInit) {
            presenter.refresh()
        }

        // SOURCE_ACTION_SQUARE_TAB and missing arguments match no branch, so no page view is
        // tracked for them.
        val sourceAction = if (arguments != null) requireArguments().getInt(KEY_SOURCE_ACTION) else null
        when(sourceAction){
            SOURCE_ACTION_HOME->{
                zhugeTrackEvent("page_view", AssembleMapUtil.get().init()
                    .add("page_name", "首页-短视频").build()
                )
            }
            SOURCE_ACTION_SQUARE->{
                zhugeTrackEvent("page_view", AssembleMapUtil.get().init()
                    .add("page_name", "社区-短视频").build()
                )
            }
        }

    }

    override fun onResume() {
        super.onResume()
        clicked = false
        publishClicked = false
    }

    private fun convertData(data: ShortVideo?) {
        // The adapter gets the list even when it is empty or null.
        mAdapter?.update(data?.list, data?.operateInfo, true)
        val isEmpty = data?.list.isNullOrEmpty()
        if (isEmpty){
            msl.setState(3)
        }else{
            // The publish button appears only for a non-empty home feed whose data allows
            // publishing; an empty result leaves its visibility as it was.
            if (data?.isShowSVPublish() == true && fromType == SOURCE_ACTION_HOME) {
                publishLayout.visibility = View.VISIBLE
            } else {
                publishLayout.visibility = View.GONE
            }
            msl.setState(0)
        }
    }

    /**
     * Also serves as the refresh success path; a null hasMore turns paging off.
     */
    override fun onCacheSuccess(data: ShortVideo?, hasMore: Boolean?) {
        convertData(data)
        HomeLoadFinishStatusEvent.post(1)
        rv.setIdle()
        rv.setLoadMoreEnable(hasMore?:false)
        prl.stopRefresh()
    }

    override fun onRefreshStart() {
    }

    override fun onRefreshSuccess(data: ShortVideo?, hasMore: Boolean?) {
        onCacheSuccess(data, hasMore)
    }

    override fun onRefreshFailure(errorMsg: String) {
        HomeLoadFinishStatusEvent.post(1)
        prl.stopRefresh()
        // Existing items stay on screen after a failed refresh; only an empty adapter switches to
        // state 2, which differs from state 3 used for an empty successful result.
        if (mAdapter != null) {
            if (mAdapter!!.data.size > 0) {
                msl.setState(0)
            } else {
                msl.setState(2)
            }
        } else {
            msl.setState(2)
        }
        showSnackBar(msl, getString(com.dorrorel.activity.R.string.text_net_error))
    }

    override fun onMoreStart() {
        rv.setLoading()
    }

    /**
     * Appends the page without touching the empty/failure state or the publish button.
     */
    override fun onMoreSuccess(data: ShortVideo?, hasMore: Boolean?) {
        HomeLoadFinishStatusEvent.post(2)
        if (mAdapter != null) {
            mAdapter!!.addMore(data?.list)
        }
        rv.setIdle()
        rv.setLoadMoreEnable(hasMore?:false)
    }

    override fun onMoreFailure(errorMsg: String) {
        HomeLoadFinishStatusEvent.post(2)
        rv.setFailure()
        showSnackBar(msl, getString(com.dorrorel.activity.R.string.text_net_error))
    }

    /**
     * Entities fetched by loadRemote are appended directly, without a status event or resetting
     * the load-more footer.
     */
    override fun onRemoteLoadMoreSuccess(t: List<ShortVideoEntity>, hasMore: Boolean?) {
        if (mAdapter != null) {
            mAdapter!!.addMore(t)
        }
        rv.setLoadMoreEnable(hasMore?:false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.cancelAllRequest()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onVideoItemClick(adapter: RecyclerView.Adapter<*>, position: Int, item: ShortVideoEntity) {
        if (clicked) {
            return
        }
        clicked = true
        if (item.isShortVideo()) {
            // Maps the source action to the flag passed to the details page, for example
            // SOURCE_ACTION_SQUARE (1) gives 2 and SOURCE_ACTION_SQUARE_TAB (2) gives 18; unknown
            // values give -1.
            val sourceFlag = when (fromType) {
                0 -> 1
                1 -> 2
                SOURCE_ACTION_SQUARE_TAB -> 18
                else -> -1
            }
            // Appends the adapter's current video list to a shared static list so the details page
            // can read it; nothing here clears it first.
            mAdapter?.let { VideoIntentData.list.addAll(it.getSimpleVideoList() ?: emptyList()) }
            // Demotion key 110 sends the id to the demotion route instead of the details page; the
            // footprint below is recorded either way.
            if (isDemotion(110)) {
                toDemotionManage(
                    getDemotion(110),
                    item.id.toString()
                )
            } else {
                ShortVideoDetailsFragment.open(
                    this, item.id.toInt(), presenter.hasMore, sourceFlag
                )
            }

            FootprintManager.put(
                21, item.id
            )
        } else {
            // Items that are not short videos open a topic page by id.
            TopicHomeFragment.open(this, item.id.toString(), 1)
        }
    }

    override fun onHeadPortraitClick(position: Int, item: ShortVideoEntity) {
        HomePageFragment.open(this, item.uid.toString(), item.userName)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDoubleClick() {
        rv.stopScroll()
        // Jumps to the top without animation, then reloads; the home feed refreshes through the
        // presenter without the pull animation, other sources through the pull layout.
        val stagLayoutManager = rv.layoutManager as StaggeredGridLayoutManager
        stagLayoutManager.scrollToPosition(0)
        if (fromType == SOURCE_ACTION_HOME) {
            presenter.refresh()
        } else {
            prl.autoRefresh()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPolymerizationClick(data: ShortVideoEntity, adapterPosition: Int) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoLoadRemote(event: EventShortVideo) {
        var sourceFlag = -1
        when (fromType) {
            SOURCE_ACTION_HOME -> sourceFlag = 1
            SOURCE_ACTION_SQUARE -> sourceFlag = 2
            SOURCE_ACTION_SQUARE_TAB -> sourceFlag = 18
        }
        if (event.isLoadMoreRequest && event.sourceFlag == sourceFlag) {
            presenter.loadRemote()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoScrollTo(event: EventShortVideo) {
        var sourceFlag = -1
        when (fromType) {
            SOURCE_ACTION_HOME -> sourceFlag = 1
            SOURCE_ACTION_SQUARE -> sourceFlag = 2
            SOURCE_ACTION_SQUARE_TAB -> sourceFlag = 18
        }
        if (event.action == -1003 && event.sourceFlag == sourceFlag) {
            val layoutManager = rv.layoutManager
            layoutManager?.scrollToPosition(getRightPosition(event.targetPosition))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeLoadStatusEvent(event: HomeLoadStatusEvent) {
        // Ignored while the fragment is not visible, so only the shown feed reacts.
        if (!isSupportVisible) {
            return
        }
        // Type 1 refreshes; any other type cancels pending requests and loads the next page.
        if (event.mType == 1) {
            isRefresh = true
            presenter.refresh()
            isRefresh = false
        } else {
            presenter.cancelAllRequest()
            prl.stopRefresh()
            HomeLoadFinishStatusEvent.post(1)
            presenter.loadMore()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDropDownAdInfoEvent(event: DropDownAdInfoEvent) {
        // Turns paging off until the next load result sets it from hasMore again.
        rv.setLoadMoreEnable(false)
    }

    /**
     * Converts a video-list position into an adapter position by adding one for each non-video
     * operate whose 1-based adIndex falls at or before the running position. Example: target 5
     * with operates at adIndex 3 then 7 gives 2<=5 so 6, then 6<=6 so 7. Each check uses the
     * already shifted value, so the same operates listed as 7 then 3 give 6.
     */
    private fun getRightPosition(position: Int): Int {
        var rightPosition = position
        if (mAdapter != null && mAdapter!!.mOperates != null && !mAdapter!!.mOperates!!.isEmpty()) {
            for (operate in mAdapter!!.mOperates!!) {
                if (operate.isShortVideo().not() && operate.adIndex > 0) {
                    // adIndex从1开始
                    if (operate.adIndex - 1 <= rightPosition) {
                        rightPosition++
                    }
                }
            }
        }
        return rightPosition
    }


    companion object {
        private const val KEY_SOURCE_ACTION = "key_source_action"
        const val SOURCE_ACTION_HOME = 0
        const val SOURCE_ACTION_SQUARE = 1
        const val SOURCE_ACTION_SQUARE_TAB = 2
        /**
         * Stores the action under KEY_SOURCE_ACTION so onCreate and getTrackName can read it back
         * from the arguments.
         */
        fun newInstance(action: Int): ShortVideoListFragment {
            val fragment = ShortVideoListFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_SOURCE_ACTION, action)
            fragment.arguments = bundle
            return fragment
        }
    }
}
