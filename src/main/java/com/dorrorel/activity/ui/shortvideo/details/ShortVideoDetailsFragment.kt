/*
 * Runs a full-screen short video viewer that shows one video per page in a vertically paged
 * RecyclerView, with a comment list in a popup for the video on screen. Launch arguments from the
 * companion open functions seed the presenter with the list, the selected id, the has-more flag,
 * the from-type and the recommend flag. The presenter then calls back through the interactor
 * overrides to refresh the current holder, the counters and the comment adapter. Scrolling reloads
 * details for the first visible item, and when scrolling settles the snapped holder starts playing
 * if the network checks allow it. Like, favorite, follow, reply and publish actions pass a login
 * check before reaching the presenter, and video load-more either asks the presenter for
 * recommendations or asks the list's source over EventBus, whose answer comes back in
 * onReceiveShortVideos.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.karumi.dexter.Dexter
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.DealerMapActivity
import com.dorrorel.activity.ui.cars.SeriesRecommendVideoFragment
import com.dorrorel.activity.ui.discovery.PostListActivity
import com.dorrorel.activity.ui.newcar.AskPriceFragment
import com.dorrorel.activity.ui.newcar.AskPriceShortVideoFragment
import com.dorrorel.activity.ui.newcar.CarInfoFragment
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.pub.interactor.ICommonChildReplyListListener
import com.dorrorel.activity.ui.pub.interactor.ICommonReportListener
import com.dorrorel.activity.ui.shortvideo.details.ListShortVideoDetailAdapter.VideoDetailsBaseHolder
import com.dorrorel.activity.ui.shortvideo.details.entity.DetailInfo
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoDetailResp
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoPublishService
import com.dorrorel.activity.ui.shortvideo.teachingvideo.TeachingVideoFragment
import com.dorrorel.activity.ui.shortvideo.utils.SVUserStatusUtils
import com.dorrorel.activity.ui.shortvideo.utils.SoftKeyBoardListener
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.PopupView
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.getDemotion
import com.dorrorel.comp.navigator.isDemotion
import com.dorrorel.comp.navigator.groups.toDemotionManage
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toSharePoster
import com.dorrorel.comp.navigator.groups.images.navigateLocalImages
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.comp.player.XPlayerUtils
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.floating.MissionCompleteWindow
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherDownloadListener
import com.dorrorel.comp.views.reply.ParticipateView
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ReportUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.attentionTracker
import com.dorrorel.core.utils.favoriteTracker
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.trackEvent
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.ChildReplyItem
import com.dorrorel.data.entity.Dealer
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.NoteImageEntity
import com.dorrorel.data.entity.ReplyItem
import com.dorrorel.data.entity.ShareInfo
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.utils.ClickTopicEvent
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.RecyclerItemGestureListener

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_short_video_details.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter is created from the annotation. The many listener interfaces let the adapters,
 * gesture detector, share panel and comment views all report straight to this one fragment.
 */
@RequiresPresenter(ShortVideoDetailsPresenter::class)
class ShortVideoDetailsFragment :
        BaseFragment<ShortVideoDetailsPresenter>(),
        View.OnClickListener,
        ShortVideoDetailsInteractor,
        ListShortVideoDetailAdapter.OnShortVideoDetailListener,
        BaseQuickAdapter.OnItemChildClickListener,
        ICommonChildReplyListListener,
        ICommonReportListener,
        PicShareInteractor,
        FurtherDownloadListener,
        RecyclerItemGestureListener.OnItemGestureListener {


    /**
     * Set only when the CityMemory callback started in initView delivers a non-null city, so any
     * reader may still see null.
     */
    private var mCurrentCity: CurrentCity? = null

    /**
     * Stores the first non-zero keyboard height reported; iv_divider is sized from it once. If the
     * first report is 0, the value stays 0 and the next report is treated as the first.
     */
    private var mKeyBoardHeight: Int = 0
    /**
     * Adapter for the video pages. initView builds it over the presenter's list, and updateData
     * and the details callbacks write into it.
     */
    var shortVideoDetailAdapter: ListShortVideoDetailAdapter? = null

    /**
     * Info from the latest details response, written in showDetailsData. It supplies the content
     * fields of the details tracking and the followid in point.
     */
    var mDetailInfo: DetailInfo? = null
    /**
     * Assigned in initView, so initView must run before addListener, getRvHolder or any presenter
     * callback reads it.
     */
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Share data from the latest details response, replaced on every showDetailsData.
     */
    var mShareInfo: ShareInfo? = null
    /**
     * Snaps the pager so that one page settles on screen. onScrollStateChanged asks it which view
     * is snapped to decide what to play.
     */
    private var snapHelper: PagerSnapHelper? = null

    private var mSoftKeyBoardListener: SoftKeyBoardListener? = null
    var mDrawSharePicUtil: DrawSharePicUtil? = null


    /**
     * Created on the first onSupportVisible from rv's layout manager and then reused. It is
     * registered on each visible transition and unregistered on each invisible one.
     */
    private var mNetStateChangeReceiver: VideoNetStateChangeReceiver? = null

    /**
     * The pending single-tap play/pause task, kept so that a second tap within 250 ms can cancel
     * it.
     */
    private var mPVRunnable: UIRunnableImpl? = null

    /**
     * Read from the KEY_SHORT_VIDEO_ID argument in onViewCreated.
     */
    private var mVid: Int = 0

    /**
     * Created on first use and not cancelable by the user. onDestroyView calls cancel on it, which
     * creates the dialog there if showProgress never ran.
     */
    private val mProgressDialog: ProgressDialog by lazy {
        ProgressDialog(context).apply {
            setMessage(null)
            setCancelable(false)
        }
    }

    /**
     * Created on first use and shown over contentView when the presenter reports a completed
     * mission.
     */
    private val mMissionCompleteWindow: MissionCompleteWindow by lazy { MissionCompleteWindow(activity) }

    /**
     * The collect button from the most recent onCollectClick that passed the login check.
     */
    private var mCollectView: View? = null

    /**
     * Replaced only when a non-null view is passed. A double-tap like sends null, so the button
     * from an earlier click is kept.
     */
    private var mSupportView: View? = null

    /**
     * Looks the view up on first access, so it must not be touched before the fragment's view
     * exists; initView and initFurtherView are its first users.
     */
    val mFurtherActionView: FurtherActionView by lazy { requireView().findViewById<FurtherActionView>(R.id.short_video_detail_fav) }
    var mFollowView: View? = null


    /**
     * The four request codes tell apart which action sent the user to log in. On RESULT_OK,
     * onActivityResult hands the code to presenter.addResultPraise.
     */
    private val REPORT_REQUEST_CODE = 1006

    private val REPLY_REQUEST_CODE = 1007

    private val CHILD_REPLY_REQUEST_CODE = 1008

    private val CHILD_CHILD_REPLY_REQUEST_CODE = 1009
    /**
     * checkOrLogin returns whether the user is already logged in. Where it is false, the action
     * runnables are posted 100 ms later and re-test checkLogin, so the action runs only if login
     * has finished by then.
     */
    var mLoginUtil: LoginUtil = LoginUtil.getInstance(context)

    /**
     * Adapter for the comment popup. It is filled by onRefreshSuccess and onMoreSuccess, and its
     * list is emptied on every showDetailsData.
     */
    private val mAdapter = ShortVideoReplyListAdapter(null)

    private val TYPE_SHORT_VIDEO = 2

    /**
     * Puts action_content, action_id and action_type first, with action_id falling back to 0 when
     * the argument is absent. Non-null entries from the base map are merged afterwards, so they
     * replace these keys if the base supplies the same ones.
     */
    override fun getTrackProperties(context: Context): MutableMap<String, Any?>? {
        val result = HashMap<String, Any?>()
        result.put("action_content",mUrl)
        val bundle = arguments
        result.put("action_id",bundle?.getInt(KEY_SHORT_VIDEO_ID)?:0)
        result.put("action_type",110)
        super.getTrackProperties(context)?.entries?.forEach {
            if (it.value!=null){
                result.put(it.key,it.value)
            }
        }
        return result;
    }

    private val mUrl: String = ""

    /**
     * 当前播放的页面
     */
    private var mCurrentPlayPosition: Int = 0


    /**
     * 是否可以滑动
     */
    private var mScrollEnable: Boolean = true


    override fun needPageView(): Boolean {
        return false
    }

    /**
     * The NBS session calls bracket the layout inflation done by setContentViewKt.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment", container)
        val view = setContentViewKt(R.layout.fragment_short_video_details, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment")
        return view
    }

    /**
     * The presenter has to be seeded before initView, because initView builds the video adapter
     * from presenter.getVideoList() and reads getFromType. mCurrentPlayPosition is read only after
     * setSelectId, so it matches the selected video.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered for each view and unregistered in onDestroyView. onReceiveShortVideos and
        // enterTopic only receive events between those two points.
        EventBus.getDefault().register(this)
        activity?.let {
            StatusBarUtil.setStatusBarColor(activity as Activity, R.color.black)
            StatusBarUtil.setLightStatusBar(this.activity as Activity, false, false)
        }
        arguments?.let {
            val videoList = it.getParcelableArrayList<ShortVideoEntity>(KEY_SHORT_VIDEO_LIST)
            // A missing or empty list argument selects the presenter's no-argument setVideoList.
            if (!videoList.isNullOrEmpty()) presenter.setVideoList(videoList) else presenter.setVideoList()

            mVid = it.getInt(KEY_SHORT_VIDEO_ID)
            presenter.setSelectId(it.getInt(KEY_SHORT_VIDEO_ID))
            presenter.setHasMore(it.getBoolean(KEY_SHORT_VIDEO_HAS_MORE))
            presenter.setFromType(it.getInt(KEY_SHORT_VIDEO_FROM_TYPE))
            presenter.setRecommendStatus(it.getBoolean(KEY_SHORT_VIDEO_HAS_RECOMMEND))

            // Records the opened video id with FootprintManager under category 21.
            FootprintManager.put(21, it.getInt(KEY_SHORT_VIDEO_ID))
        }
        mCurrentPlayPosition = presenter.getSelectPosition()
        initView()
        initFurtherView()
        addListener()
        // Jumps straight to the selected page after the adapter and layout manager are in place;
        // this jump does not animate through the pages before it.
        rv.scrollToPosition(presenter.getSelectPosition())
        iv_close.setOnClickListener(this)
        layout_video_publish.setOnClickListener(this)
        iv_visible.setOnClickListener(this)
        // The first request is made only when the argument list has a first entry without tvLink.
        // open(helper, vid) builds such an entry and triggers it; open(helper, url, vid) carries a
        // link and skips it; the hasMore/messageType overload passes no list, so no first request
        // is made here.
        arguments?.let {
            val videoList = it.getParcelableArrayList<ShortVideoEntity>(KEY_SHORT_VIDEO_LIST)
            videoList?.let {
                val videoEntity = videoList.getOrNull(0)
                videoEntity?.let {
                    if (it.tvLink.isNullOrEmpty()) {
                        presenter.loadFirstReq()
                    }
                }
            }
        }
        // Only warns when offline; setup continues either way.
        if (!NetworkUtils.isConnected()) UIUtils.showFailSnackBar(cl, "网络加载失败")
    }

    private fun addListener() {
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // When from-type is 1000, scrolling never reloads details.
                if (presenter.getFromType() != 1000) {
                    // Runs on each onScrolled call and takes the id of the first visible item.
                    // During a swipe, that is the page being left until it has scrolled off.
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                    val vid = shortVideoDetailAdapter?.getItem(firstVisibleItem)?.id
                    loadDetailInfo(vid!!.toInt())
                }
            }

            // Playback is decided only once the list is idle, for the holder of the view the snap
            // helper centred. On Wi-Fi it plays and records the position. On other networks it
            // shows the not-Wi-Fi tip while XPlayerUtils.needShowNetworkTip is set, in which case
            // nothing plays and mCurrentPlayPosition keeps its old value; otherwise it plays.
            // Offline it only shows the snackbar.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    snapHelper?.run {
                        val view = findSnapView(mLayoutManager)
                        if (view != null) {
                            val holder = recyclerView.getChildViewHolder(view)
                            if (holder is VideoDetailsBaseHolder) {
                                if (NetworkUtils.isConnected()) {
                                    if (NetworkUtils.isWifiConnected()) {
                                        mCurrentPlayPosition = holder.adapterPosition
                                        holder.startPlay()
                                    } else {
                                        if (XPlayerUtils.needShowNetworkTip) {
                                            holder.onShowNotWifiTip(true)
                                        } else {

                                            holder.startPlay()
                                            mCurrentPlayPosition = holder.adapterPosition
                                        }

                                    }
                                } else {
                                    UIUtils.showFailSnackBar(cl, "网络加载失败")
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    private fun initView() {

        // The city is fetched through a listener; mCurrentCity is filled when it answers.
        mCityMemory = CityMemory()
        mCityMemory?.get(object : CityMemory.Listener() {
            override fun onSuccess(currentCity: CurrentCity?) {
                currentCity?.let {
                    mCurrentCity = currentCity
                }
            }
        })
        // From-type 1000 hides the visibility toggle and both reply entries. INVISIBLE keeps the
        // reply bars' layout space, while GONE removes the toggle's space.
        if (presenter.getFromType() == 1000) {
            iv_visible.visibility = View.GONE
            fl_write_reply.visibility = View.INVISIBLE
            ll_write_reply.visibility = View.INVISIBLE
        } else {
            iv_visible.visibility = View.VISIBLE
            fl_write_reply.visibility = View.VISIBLE
            ll_write_reply.visibility = View.VISIBLE
        }

        snapHelper = PagerSnapHelper()
        snapHelper?.attachToRecyclerView(rv)
        // The restricted manager lets onScrollEnableChange block vertical paging without detaching
        // the adapter.
        mLayoutManager = RestrictedLinearLayoutManager(this, context)
        rv.layoutManager = mLayoutManager
        // The adapter gets the logged-in uid as a Long, alongside the presenter's list.
        shortVideoDetailAdapter = ListShortVideoDetailAdapter(presenter.getVideoList(), mLoginUtil.uidLong)
        shortVideoDetailAdapter?.setFragment(this)
        rv.setIdle()
        rv.adapter = shortVideoDetailAdapter
        // A missing argument counts as no more data. openRecommend never sets it, so its pages
        // start with load-more off.
        rv.setLoadMoreEnable(arguments?.getBoolean(KEY_SHORT_VIDEO_HAS_MORE)?: false)
        shortVideoDetailAdapter?.setListener(this)
        // In recommend mode the presenter loads more and answers through updateData or
        // loadRecommendFailure. Otherwise an EventShortVideo with -1001 asks whoever supplied the
        // list, and the reply arrives in onReceiveShortVideos.
        rv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                rv.setLoading()
                if (presenter.isRecommend()) {
                    presenter.loadRecommend()
                } else {
                    EventBus.getDefault().post(EventShortVideo(presenter.mFromType, -1001))
                }
            }
        })
        // Receives taps, double taps and flings on video items and routes them to onVideoClick,
        // onDoubleTap, onFlingLeft and onFlingRight.
        rv.addOnItemTouchListener(RecyclerItemGestureListener(context, this))
        // The comment list uses MyLinearLayoutManager, whose layout pass swallows
        // IndexOutOfBoundsException. Its load-more goes to presenter.loadMoreReply, which answers
        // in onMoreSuccess or onMoreFailure.
        reply_rv.run {
            layoutManager = MyLinearLayoutManager(reply_rv.context)

            mAdapter.onItemChildClickListener = this@ShortVideoDetailsFragment
            mAdapter.setChildListener(this@ShortVideoDetailsFragment)
            setListener(object : ILoadMoreListener {
                override fun onLoadMore() {
                    reply_rv?.setLoading()
                    presenter?.loadMoreReply()

                }
            })
            adapter = mAdapter
        }
        mSoftKeyBoardListener = SoftKeyBoardListener(activity as Activity).init()
        mSoftKeyBoardListener?.setHeightListener(object : SoftKeyBoardListener.HeightListener {
            override fun onHeightChanged(height: Int) {
                // Only the first non-zero height sizes the divider; later heights only toggle its
                // visibility.
                if (mKeyBoardHeight == 0) {
                    mKeyBoardHeight = height
                    val layoutParams = iv_divider?.layoutParams as RelativeLayout.LayoutParams?
                    layoutParams?.let { it.height = height }
                }
                iv_divider?.run {
                    // The divider stands in for the keyboard while the keyboard is open (height
                    // above 0) and is removed otherwise.
                    visibility = if (height > 0) View.VISIBLE else View.GONE
                }
            }
        })
        // The input view starts closed without a transition. State 2 shows the comment UI and
        // state 3 hides it; other states change nothing here.
        short_video_detail_ptv.run {
            close(false)
            setStateChangeListener(object : ParticipateView.StateChangeListener {
                override fun onStateChanged(state: Int) {
                    when (state) {
                        2 -> {
                            activity?.run {
                                // With ADJUST_NOTHING the window is neither resized nor panned for
                                // the keyboard; iv_divider takes the keyboard's space instead.
                                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                            }
                            replyUiVisibleStatus(true)
                        }
                        3 -> {
                            replyUiVisibleStatus(false)
                        }
                    }
                }
            })
            // Sending typed text is handled by ParticipateSendListener, which holds both the input
            // view and this fragment.
            setListener(ParticipateSendListener(this, this@ShortVideoDetailsFragment))
        }
        mFurtherActionView.run {
            object :AbsFragment.OnCloseClickListener {
                override fun onClose() {
                    requireView().findViewById<LinearLayout>(R.id.fl_write_reply).visibility = View.VISIBLE
                }

            }
            // Report submissions go through ShortVideoDetailsReportListener. The report reasons
            // come from ReportUtil and are turned into an array, or null when it returns no list.
            setReportListener(ShortVideoDetailsReportListener(this, this@ShortVideoDetailsFragment))
            setReportProvider { ReportUtil.getReportList(requireContext())?.toTypedArray()}
        }
        // Both write-reply bars start a top-level reply. Tapping the comment list's failure view
        // retries the load.
        fl_write_reply.setOnClickListener { reply() }
        ll_write_reply.setOnClickListener { reply() }
        reply_msv.failureView.setOnClickListener { loadReply() }
    }


    /**
     * Hiding uses GONE for the comment list but INVISIBLE for the reply bar, so the bar keeps its
     * space.
     */
    private fun replyUiVisibleStatus(isVisible: Boolean) {
        if(isVisible){
            requireView().findViewById<MultiStateLayout>(R.id.reply_msv).visibility = View.VISIBLE
            fl_write_reply.visibility = View.VISIBLE
        }else {
            requireView().findViewById<MultiStateLayout>(R.id.reply_msv).visibility = View.GONE
            fl_write_reply.visibility = View.INVISIBLE
        }
    }

    /**
     * Unmutes the shared player on every visible transition. The receiver is built once and
     * re-registered each time, and the soft keyboard is closed.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        XPlayerManager.instance.MUTE = false
        if (mNetStateChangeReceiver == null) {
            mNetStateChangeReceiver = VideoNetStateChangeReceiver(rv.layoutManager, rv)
        }
        mNetStateChangeReceiver?.register(context)
        hideSoftInput()

    }

    /**
     * All videos are released when the page is hidden; nothing in onSupportVisible restarts
     * playback.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        mNetStateChangeReceiver?.unregister(context)
        stopVideo()
    }

    /**
     * Results other than RESULT_OK are ignored. For RESULT_OK, the request code tells the
     * presenter which login-gated action to finish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            presenter?.addResultPraise(requestCode)
        }
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment")
        super.onResume()
        // The input view is paused and resumed in step with the fragment.
        short_video_detail_ptv?.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment")
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
        short_video_detail_ptv?.onPause()
    }

    override fun onDestroyView() {
        // Tells listeners which index was playing last, before unregistering, so that this post
        // still goes out while the fragment is subscribed.
        EventBus.getDefault().post(EventShortVideo(presenter.mFromType, -1003, mCurrentPlayPosition))
        EventBus.getDefault().unregister(this)
        mProgressDialog.cancel()
        super.onDestroyView()
    }

    override fun onVideoPraiseSuccess(praiseAction: String?, position: Int) {
        (getRvHolder(mLayoutManager) as? VideoDetailsBaseHolder)?.run {
            // The count is read before the model changes, and handleCount shows it plus or minus
            // one. For example, supportNum 41 with "add" shows 42 and then stores 42. Without info
            // the count is -1, and neither the text nor the model changes.
            val praiseCount = presenter.getDetailsData()?.info?.supportNum ?: -1
            handleCount(praiseAction == "add", mTvPraiseCount, praiseCount)
            presenter.getDetailsData()?.let {
                it.info?.run {
                    if (praiseAction == "add") {
                        supportNum++
                    } else {
                        supportNum--
                    }
                }
            }
        }
    }

    /**
     * Works on the count before the change. Adding: 9998 shows "9999", 9999 shows "1万", and 10000
     * or more leaves the text alone. Removing: 10000 shows "9999", 5 shows "4", and 0 or values
     * above 10000 leave the text alone. Any negative count returns at once.
     */
    private fun handleCount(add: Boolean, tv: TextView, count: Int) {
        if (count < 0) return
        if (add) {
            when {
                count <= 9998 -> tv.text = "${count + 1}"
                count == 9999 -> tv.text = "1万"
            }
        } else {
            when {
                count == 10000 -> tv.text = "9999"
                1 <= count && 9999 >= count -> tv.text = "${count - 1}"
            }
        }
    }


    override fun onPraiseSuccess(item: ReplyItem) {
        // The row is found with indexOf, so it must be the same item (by equals) that is held in
        // the adapter; a stale item changes nothing.
        val index = mAdapter.data.indexOf(item)
        if (index != -1) {
            mAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Same pattern as onVideoPraiseSuccess, applied to collectCount. The favorite tracker runs
     * only when an action string is present and uses presenter.mVid.
     */
    override fun onFavoriteSuccess(favoriteAction: String?) {
        val holder = getRvHolder(mLayoutManager) as? VideoDetailsBaseHolder
        holder?.run {
            val count = presenter.getDetailsData()?.info?.collectCount ?: -1
            handleCount(favoriteAction == "add", mTvCollectCount, count)
            presenter.getDetailsData()?.let {
                it.info?.run {
                    if (favoriteAction == "add") {
                        collectCount++
                    } else {
                        collectCount--
                    }
                }
            }
        }
        favoriteAction?.run {
            favoriteTracker(this == "add", presenter.mVid.toLong(), 110)
        }
    }

    override fun onFollowSuccess(response: FollowResponse, uid: Long) {
        attentionTracker(response.state, uid.toString())
    }

    /**
     * A null list keeps the old adapter data and load-more setting and shows state 3. An empty
     * list replaces the data and also shows state 3. Any other list shows state 0. The write-reply
     * bar is made visible again if it was GONE.
     */
    override fun onRefreshSuccess(data: List<ReplyItem>?, hasMore: Boolean) {
        if (data == null) {
            reply_msv?.state = 3
        } else {
            mAdapter.setNewData(data)
            reply_rv?.setLoadMoreEnable(hasMore)
            if (data.isEmpty()) {
                reply_msv?.state = 3
            } else {
                reply_msv?.state = 0
            }
        }
        if(ll_write_reply.visibility ==View.GONE){
            ll_write_reply.visibility = View.VISIBLE
        }
    }

    override fun onRefreshFailure(errorMessage: String) {
        // State 2 shows the failure view; its click listener from initView retries through
        // loadReply.
        reply_msv?.setState(2)
        UIUtils.showFailSnackBar(cl, errorMessage)
    }

    /**
     * The flag is used directly as the new load-more setting, so passing true leaves load-more
     * available for another attempt.
     */
    override fun loadRecommendFailure(isFailure: Boolean) {
        rv.setIdle()
        rv.setLoadMoreEnable(isFailure)
    }


    /**
     * New videos are appended after the existing pages, and the loading state ends with the given
     * has-more flag.
     */
    override fun updateData(mList: ArrayList<ShortVideoEntity>, mHasMore: Boolean) {
        shortVideoDetailAdapter?.addData(mList)
        rv.setIdle()
        rv.setLoadMoreEnable(mHasMore)
    }


    override fun onMoreSuccess(data: List<ReplyItem>?, hasMore: Boolean) {
        // A null page keeps the current comments, but the loading state is still cleared.
        data?.run { mAdapter.addData(this) }
        reply_rv?.setIdle()
        reply_rv?.setLoadMoreEnable(hasMore)
    }

    override fun onMoreFailure(errorMessage: String) {
        reply_rv?.setFailure()
        UIUtils.showFailSnackBar(cl, errorMessage)
    }

    /**
     * The new reply is added at the top and scrolled into view, and the input is cleared. The
     * empty or failure state is replaced with content. The comment counter is then bumped from the
     * count read before the model increments.
     */
    override fun onReplySuccess(item: ReplyItem) {
        trackEvent("comment", "short_video_detail_comment_success")
        mAdapter.addData(0, item)
        reply_rv?.smoothScrollToPosition(0)
        short_video_detail_ptv.clearText()
        if (reply_msv?.state != 0) reply_msv?.state = 0
        val holder = getRvHolder(mLayoutManager) as? VideoDetailsBaseHolder
        holder?.run {
            val count = presenter.getDetailsData()?.info?.commentNum ?: -1
            handleCount(true, mTvCommentCount, count)
            presenter.getDetailsData()?.let {
                it.info?.run {
                    commentNum++
                }
            }
        }
    }

    /**
     * The item is the parent comment whose child list changed, so only its row is redrawn.
     */
    override fun onChildReplySuccess(item: ReplyItem) {
        trackEvent("comment", "short_video_detail_comment_child_success")
        short_video_detail_ptv.clearText()
        val index = mAdapter.data.indexOf(item)
        if (index != -1) {
            mAdapter.notifyItemChanged(index)
        }
    }

    override fun onReplyError(message: String) {
        showMessage(message)
    }

    override fun onMissionComplete(score: Int, description: String) {
        mMissionCompleteWindow.show(contentView, score, description)
    }


    override fun showMessage(message: String?) {
        UIUtils.showFailSnackBar(cl, message)
    }

    override fun showProgress(message: String?) {
        mProgressDialog.setMessage(message)
        mProgressDialog.show()
    }

    override fun hideProgress() {
        mProgressDialog.dismiss()
    }

    // 举报
    override fun onReport(item: ReplyItem) {
        // Exactly one of the two tags is set, so the report listener can tell whether a top-level
        // comment or a child comment is being reported.
        val short_video_detail_fav = requireView().findViewById<FurtherActionView>(R.id.short_video_detail_fav)
        short_video_detail_fav.setTag(R.id.article_report_item, item)
        short_video_detail_fav.setTag(R.id.article_report_child_item, null)
        report()
    }

    override fun onChildReport(item: ChildReplyItem) {
        val short_video_detail_fav = requireView().findViewById<FurtherActionView>(R.id.short_video_detail_fav)
        short_video_detail_fav.setTag(R.id.article_report_item, null)
        short_video_detail_fav.setTag(R.id.article_report_child_item, item)
        report()
    }

    /**
     * Opens the report panel only if the user is already logged in; otherwise login is started
     * with REPORT_REQUEST_CODE.
     */
    private fun report() {
        context?.let {
            if (presenter.checkOrLogin(it, REPORT_REQUEST_CODE)) {
                short_video_detail_fav.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
            }
        }
    }

    /**
     * 单击切换播放暂停
     */

    override fun onVideoClick(position: Int) {
        // Single taps only schedule the toggle, so a following double tap can cancel it.
        delayPlayVideo(position)
    }


    /**
     * 播放暂停确认有没有双击上，如果双击上了就不是播放暂停
     */
    private fun delayPlayVideo(position: Int) {
        // A tap schedules the toggle 250 ms later. A second tap while it is still pending cancels
        // it, so a double tap at 0 and 180 ms toggles nothing, while a lone tap toggles at 250 ms.
        // Once the task has run and reports isExpired, the next tap schedules a new one.
        if (mPVRunnable != null && !mPVRunnable!!.isExpired) {
            removeUIRunnable(mPVRunnable)
            mPVRunnable = null
        } else {
            mPVRunnable = object : UIRunnableImpl() {
                override fun uiRun() {
                    // The holder is looked up when the task runs; if that position has no holder
                    // on screen by then, nothing happens.
                    val holder = rv.findViewHolderForAdapterPosition(position) as? VideoDetailsBaseHolder
                    holder?.playSwitch()
                }
            }

            postDelay(mPVRunnable, 250)
        }
    }

    /**
     * 双击点赞
     */
    override fun onDoubleTap(anchor: View?, position: Int) {
        // A double tap can only like, never unlike. It is skipped for from-type 1000 or when the
        // loaded details already show a like.
        if (presenter.getFromType() != 1000) {
            if (presenter.getDetailsData()?.info?.isSupport() != true) {
                trackEvent("AppClick", "short_video_double_click")
                onSupportClick(null, position)
            }
        }
    }

    /**
     * 向左滑动
     */
    override fun onFlingLeft(anchor: View?, position: Int) {
        // A left fling opens the author's page, unless scrolling is blocked or from-type is 1000.
        if (mScrollEnable && presenter.getFromType() != 1000) {
            toHomePage(position)
        }
    }

    /**
     * 向右滑动
     */
    override fun onFlingRight(anchor: View?, position: Int) {
        // A right fling closes the page whenever scrolling is allowed.
        if (mScrollEnable) {
            finish()
        }

    }

    override fun onSingleTapConfirmed(anchor: View?, position: Int) {
    }


    /**
     * 评论条目内控件点击
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Praise is optimistic: the count, flag and icon change at once, before the server
        // answers. Unliking skips the login check. When liking needs login, the method returns
        // before any local change.
        val id = view?.id
        val item = adapter?.getItem(position)
        if (item is ReplyItem) {
            when (id) {
                R.id.short_video_cl_action_praise -> { // 点赞
                    if (item.isPraised) {
                        item.praiseCount--
                        presenter.removePraise(item.id)
                    } else {
                        if (!presenter.checkPraiseLogin(context, item)) {
                            return
                        }
                        item.praiseCount++
                        presenter.addPraise(item.id)
                    }
                    item.isPraised = !item.isPraised
                    // The clicked view is the praise container, so the icon is looked up inside it
                    // to match the new flag.
                    view!!.findViewById<AppCompatImageView>(R.id.short_video_aciv_praise).isSelected = item.isPraised

                }
                R.id.short_video_tv_reply, R.id.short_video_actv_reply, R.id.short_video_ctv_content -> { // 回复
                    reply(item)
                }
                R.id.tv_nick, 2131299976, R.id.short_video_sdv_avatar, R.id.short_video_actv_user_name -> { // 进入用户个人主页
                    // All the name and avatar ids open the same user page.
                    HomePageFragment.open(this, item.userId.toString(), item.userName)
                }
                R.id.short_video_iv_image -> { // 点击图片进行大图预览
                    // The preview list holds only this one image, opened at that image.
                    val entity = NoteImageEntity(item.imageUrl, null)
                    context?.navigateLocalImages(arrayListOf(entity), entity)
                }

            }
        }

    }

    /**
     * 子评论点赞
     */
    override fun onChildReplyListPraised(view: View, parent: ReplyItem, isPraised: Boolean, tag: ChildReplyItem) {
        // isPraised is the state before the click. Unliking skips the login check, while liking
        // returns early when login is needed. isSupport is then set to 0 or 1 to match the new
        // state, and the parent row is redrawn.
        tag?.run {
            if (isPraised) {
                praiseCount--
                presenter.removePraise(this.id)
            } else {
                if (!presenter.checkChildPraiseLogin(context, parent, tag)) {
                    return
                }
                praiseCount++
                presenter.addPraise(this.id)
            }

            if (isPraised) {
                isSupport = 0
            } else {
                isSupport = 1
            }

            val index = mAdapter.data.indexOf(parent)
            if (index != -1) {
                mAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * 子评论回复
     */
    override fun onChildReplyListReply(view: View, parent: ReplyItem, tag: ChildReplyItem) {
        replyChild(parent, tag)
    }


    /**
     * Clearing the parent item makes the next send a top-level comment.
     */
    fun reply() {
        presenter.setParentItem(null)
        context?.let {
            if (presenter.checkOrLogin(it, REPLY_REQUEST_CODE)) {
                short_video_detail_ptv.run {
                    setHint(getString(R.string.article_text_publish_reply))
                    open()
                }
            }
        }

    }

    /**
     * The parent is stored before the login check, so it is already in place if the reply resumes
     * after login with CHILD_REPLY_REQUEST_CODE.
     */
    fun reply(parent: ReplyItem) {
        context?.let {
            presenter.setParentItem(parent)
            if (presenter.checkOrLogin(it, CHILD_REPLY_REQUEST_CODE)) {
                short_video_detail_ptv.run {
                    setHint(getString(R.string.article_text_reply_somebody_mask, parent.userName))
                    open()
                }
            }
        }
    }

    /**
     * Nothing happens without a context or a child item. Otherwise both the parent and the child
     * are stored, and the hint names the child's author.
     */
    private fun replyChild(parent: ReplyItem, childParent: ChildReplyItem?) {
        val context = context
        if (context != null && childParent != null) {
            presenter.setParentItem(parent)
            presenter.setChildParentItem(childParent)
            if (presenter.checkOrLogin(context, CHILD_CHILD_REPLY_REQUEST_CODE)) {
                short_video_detail_ptv.run {
                    setHint(getString(R.string.article_text_reply_somebody_mask, childParent.userName))
                    open()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v?.id) {
            com.dorrorel.data.R.id.iv_close -> {
                // Watch progress is tracked before the page closes, while the player still reports
                // its position.
                pointVideo()
                finish()
            }
            R.id.layout_video_publish -> toPublishPage()
            R.id.iv_visible -> setVisibleStatus()
        }
        NBSActionInstrumentation.onClickEventExit()
    }


    private fun loadReply() {
        // State 1 shows loading until onRefreshSuccess or onRefreshFailure replaces it.
        reply_msv?.state = 1
        presenter?.refreshReply()
    }


    private fun toPublishPage() {
        // From-type 1000 closes this page and posts a close event for the teaching video screen,
        // instead of starting a recording.
        if (presenter.getFromType() == 1000) {
            finish()
            EventBus.getDefault().post(TeachingVideoFragment.CloseTeachingVideoEvent())

        } else {
            val runnable = object : UIRunnableImpl() {
                override fun uiRun() {
                    // Re-checks login, because this may run 100 ms after a login prompt. While a
                    // publish is still running, it shows a toast instead of recording.
                    if (mLoginUtil.checkLogin()) {
                        if (ShortVideoPublishService.mRunning) {
                            val toast = Toast.makeText(context, null, Toast.LENGTH_SHORT)
                            toast.setText(getString(R.string.text_short_video_publish_hint))
                            toast.show()
                        } else {
                            getUserStatus(this@ShortVideoDetailsFragment)

                        }
                    }
                }
            }

            if (mLoginUtil.checkOrLogin(this)) {
                runnable.run()
            } else {
                postDelay(runnable, 100)
            }
        }

    }

    /**
     * Success and failure both lead to goRecord, so the status call only delays recording; it
     * never blocks it.
     */
    private fun getUserStatus(helper: ContextHelper) {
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
        // A new permission request is skipped while Dexter is still handling one. The result goes
        // to ShortVideoDetailsGoRecordListener.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(ShortVideoDetailsGoRecordListener(helper), Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun setVisibleStatus() {
        // The presenter toggles its flag and answers through updateViewVisibleStatus.
        presenter.setVisibleStatus(this)
    }

    override fun updateViewVisibleStatus(visible: Boolean) {
        (getRvHolder(mLayoutManager) as? VideoDetailsBaseHolder)?.run {
            // The adapter changes the current holder's overlays and records the visible flag for
            // that position.
            shortVideoDetailAdapter?.updateViewVisibleStatus(visible, this)
            shortVideoDetailAdapter?.setVisibleStatus(presenter.isVisible, adapterPosition)
        }
        // The reply bar uses INVISIBLE, so hiding it keeps its layout space, and the eye icon
        // follows the same flag.
        if (visible) {
            fl_write_reply.visibility = View.VISIBLE
            iv_visible.setImageResource(R.drawable.ic_short_video_details_visible_eye)
        } else {
            fl_write_reply.visibility = View.INVISIBLE
            iv_visible.setImageResource(R.drawable.ic_short_video_details_gone_eye)
        }
    }


    override fun showErrorMessage(errorMessage: String) {
        showSnackBar(cl, errorMessage)
    }

    /**
     * Only the holder at the first visible position is refreshed. The link and title are written
     * to that holder's adapter item.
     */
    override fun showDetailsData(data: VideoDetailResp) {
        (getRvHolder(mLayoutManager) as? VideoDetailsBaseHolder)?.run {
            // Because the holder is found by first visible position, a response that comes back
            // after the user has moved on updates the page now on screen.
            shortVideoDetailAdapter?.updateDetailsData(this, data)
            shortVideoDetailAdapter?.updateHolderUrl(this, data.info, data.allowStatus, data.copywriter)
            shortVideoDetailAdapter?.getItem(adapterPosition)?.tvLink = data.info?.tvLink?: ""
            shortVideoDetailAdapter?.getItem(adapterPosition)?.title = data.info?.description?: ""

        }

        mShareInfo = data.shareInfo
        mDetailInfo = data.info

        mDetailInfo?.run {
            // hasPrice is 1 only when both dealerId and dealerCityName are non-empty; otherwise it
            // is 0.
            val hasPrice = if (!carInfo?.dealerId.isNullOrEmpty() && !carInfo?.dealerCityName.isNullOrEmpty()) 1 else 0
            setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "短视频沉浸页").add("content_id", mDetailInfo!!.id)
                    .add("content_title", mDetailInfo!!.description).add("content_attribution", "短视频")
                    .add("content_attribution_type", "短视频").add("has_price", hasPrice)
                    .add("seriesId", mDetailInfo?.carInfo?.serId).add("seriesName", mDetailInfo?.carInfo?.serName)
                    .add("refer_page_name", AppTracker.getReferer()).build(), "content_detail_page_api_apply")
        }
        // Only an explicit false hides the toggle and reply bar; null counts as allowed. When
        // allowed, the reply bar is shown only if the presenter's visible flag is set, and is
        // otherwise left as it was.
        if (data.allowStatus == false) {
            iv_visible.visibility = View.GONE
            fl_write_reply.visibility = View.INVISIBLE
        } else {
            iv_visible.visibility = View.VISIBLE
            if (presenter.isVisible) {
                fl_write_reply.visibility = View.VISIBLE
            }
        }
        // The reset flag makes the next onCommentClick load comments for this video instead of
        // showing the previous video's list.
        presenter.isReplyRefreshSuccess = false
        mAdapter.data.clear()
    }

    private fun getRvHolder(manager: LinearLayoutManager): RecyclerView.ViewHolder? {
        // With no visible item the position is NO_POSITION, so no holder is found and null is
        // returned.
        val firstVisiblePosition = manager.findFirstVisibleItemPosition()
        return getRvHolder(firstVisiblePosition)
    }

    internal fun getRvHolder(position: Int): RecyclerView.ViewHolder? {
        return rv.findViewHolderForAdapterPosition(position)
    }


    override fun toHomePage(position: Int) {
        // The author comes from the current details, not from the position, and playback is
        // stopped before leaving.
        val data = presenter.getDetailsData()

        val info = data?.info


        stopVideo()
        context.toNewCommunityUserCenter(info?.authorId?.toLong())
    }

    override fun onFollowClick(view: View, position: Int) {
        // Same login pattern as the other actions: it runs now if logged in, otherwise it is
        // posted 100 ms later.
        val runnable = ShortVideoDetailsFragmentOnFollowClickRunnable(this, view, position)
        if (mLoginUtil.checkOrLogin(this)) {
            runnable.run()
        } else {
            postDelay(runnable, 100)
        }
    }

    override fun onCollectClick(view: View, position: Int) {
        val runnable = object : UIRunnableImpl() {
            override fun uiRun() {
                // The holder is refreshed from the details as they are right after
                // addOrRemoveFavorite is called.
                if(mLoginUtil.checkLogin()){
                    point("收藏")
                    mCollectView = view
                    presenter.addOrRemoveFavorite()
                    var detailInfo = presenter?.getDetailsData()

                    detailInfo?.let {
                        it.info?.let {
                            shortVideoDetailAdapter?.updateCollectStatus(getRvHolder(position) as VideoDetailsBaseHolder, it)
                        }
                    }
                }
            }
        }
        if (mLoginUtil.checkOrLogin(this)) {
            runnable.run()
        } else {
            postDelay(runnable, 100)
        }
    }

    override fun onSupportClick(view: View?, position: Int) {
        val runnable = object : UIRunnableImpl() {
            override fun uiRun() {
                if(mLoginUtil.checkLogin()){
                    point("点赞")
                    if (view != null) {
                        // Only a real button replaces mSupportView; double-tap calls pass null.
                        mSupportView = view
                    }
                    // Like onCollectClick, the holder shows the details as they are right after
                    // praiseStatus is called.
                    presenter.praiseStatus()
                    var detailInfo = presenter?.getDetailsData()

                    detailInfo?.let {

                        it.info?.let {
                            shortVideoDetailAdapter?.updateSupportStatus(getRvHolder(position) as VideoDetailsBaseHolder, it)
                        }
                    }
                }
            }
        }
        if (mLoginUtil.checkOrLogin(this)) {
            runnable.run()
        } else {
            postDelay(runnable, 100)
        }
    }

    override fun toLocationPage() {
        // Request code 1 is used for the map.
        DealerMapActivity.open(this, buildLocationData(), 1)
    }


    /**
     * Returns an empty list when there is no location info, otherwise one dealer. Each coordinate
     * is set only when its string is non-empty; a missing longitude keeps the Dealer default.
     */
    private fun buildLocationData(): ArrayList<Dealer> {
        val result = ArrayList<Dealer>()
        presenter.getDetailsData()?.info?.locationInfo?.run {
            val dealer = Dealer().apply {
                shortName = this@run.location
                if (!this@run.longitude.isNullOrEmpty()) {
                    longitude = this@run.longitude.toDouble()
                }
                if (!this@run.latitude.isNullOrEmpty()) {
                    latitude = this@run.latitude.toDouble()
                }
            }
            result.add(dealer)
        }
        return result
    }

    override fun onCommentClick() {
        point("评论")
        requireView().findViewById<PopupView>(R.id.reply_pv)?.show()
        // Comments are reloaded when the last refresh has not succeeded for this video or the
        // adapter is empty. The list is always scrolled back to the top.
        if (presenter?.isReplyRefreshSuccess == false || mAdapter.count == 0) {
            loadReply()
        }
        reply_rv?.scrollToPosition(0)
    }

    override fun onShareClick() {
        point("分享")
        // The share button toggles the panel: it closes an open panel and otherwise opens it on
        // the share action.
        mFurtherActionView.let {
            if (it.isShowing) {
                it.close()
            } else {
                it.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)

            }

        }
    }


    override fun toCarTypePage() {
        // Opens with the model id of the current details.
        CarInfoFragment.open(this, presenter.getDetailsData()?.info?.carInfo?.mid!!.toLong())
    }

    override fun toRecommendSeriesPage() {
        // Opens with the series id of the current details.
        SeriesRecommendVideoFragment.open(this, presenter.getDetailsData()?.info?.carInfo?.serId!!.toLong())
    }

    /**
     * Uses mCurrentCity, set asynchronously by CityMemory in initView. Until it is known, ids of 0
     * are passed, and the ask-price page then requests the city itself.
     */
    override fun toAskPricePage() {
        val city = mCurrentCity
        // Does nothing until details with car info are loaded.
        presenter.getDetailsData()?.info?.carInfo?.run {
            AskPriceFragment.open(this@ShortVideoDetailsFragment, "shortVideoAskPrice", this.serId.toLong(), this.mid.toLong(),
                    this.midName, city?.provinceId ?: 0L, city?.cityId ?: 0L, city?.name, this.serName)
        }
    }

    override fun toTopicPage(position: Int) {
        // Does nothing when the details have no topic.
        presenter.getDetailsData()?.run {
            info?.topicInfo?.run {
                TopicHomeFragment.open(this@ShortVideoDetailsFragment,this.topicId.toString())
            }
        }
    }

    override fun toForumPage(position: Int) {
        presenter.getDetailsData()?.run {
            info?.forumInfo?.run {
                // The click is tracked before PostListActivity opens.
                setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "短视频沉浸页").add("button_name", "查看论坛")
                        .add("content_id", presenter.getDetailsData()?.info?.id).add("forumId", this.forumId).build(), "function_button_click")
                PostListActivity.open(this@ShortVideoDetailsFragment, this.forumId, this.forumName)
            }
        }
    }

    override fun toSeriesTypePage() {
        presenter.getDetailsData()?.run {
            info?.carInfo?.run {
                // The click is tracked before the series page opens.
                setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "短视频沉浸页").add("button_name", "查看车系")
                        .add("content_id", presenter.getDetailsData()?.info?.id).add("seriesId", this.serId).build(), "function_button_click")
                context?.toCarSeriesInfo(this.serId.toLong(), this.serName)
            }
        }
    }

    override fun toUsedCarPage() {
        presenter.getDetailsData()?.run {
            // Each of the two web-view actions opens only when its URL is non-null.
            info?.usedCarUrl?.let {
                WebViewFragment.open(this@ShortVideoDetailsFragment, it)
            }
        }
    }

    override fun toUsedCarAskPricePage() {
        presenter.getDetailsData()?.run {
            info?.askUrl?.let {
                WebViewFragment.open(this@ShortVideoDetailsFragment, it)
            }
        }
    }


    override fun loadDetailInfo(vid: Int) {
        // The id must be set before loadDetails, which reads it. The answer arrives in
        // showDetailsData.
        presenter?.setVid(vid)
        presenter?.loadDetails()
    }

    override fun onScrollEnableChange(flag: Boolean) {
        // mScrollEnable gates the fling gestures, and the layout manager flag gates vertical
        // paging, so one call blocks both.
        mScrollEnable = flag
        if (mLayoutManager is RestrictedLinearLayoutManager) {
            (mLayoutManager as RestrictedLinearLayoutManager).setScrollEnable(flag)
        }

    }

    override fun toAskPrice(position: Int) {
        presenter.getDetailsData()?.run {
            info?.carInfo?.run {
                // Model name and id are added to the tracking map only when the car info has a
                // model id.
                setZhugeTrack(AssembleMapUtil.get().init().add("page_title", presenter.getDetailsData()?.info?.description)
                        .add("page_name", "短视频沉浸页").add("refer_page_name", AppTracker.getReferer())
                        .add("button_position", "短视频沉浸页-底部").add("button_name", "询底价").add("brand", info?.carInfo?.bName)
                        .add("brand_id", info?.carInfo?.bid)
                        .add("series", info?.carInfo?.serName).add("series_id", info?.carInfo?.serId).apply {
                            if (info?.carInfo?.mid != null) {
                                add("model", info?.carInfo?.midName)
                                        .add("model_id", info?.carInfo?.mid)
                            }
                        }.build(), "query_price_click")
                // This page opens with model id 0 and the dealer's province and city from the car
                // info, unlike toAskPricePage, which uses the remembered city.
                AskPriceShortVideoFragment.open(this@ShortVideoDetailsFragment, "shortVideoAskPrice", this.serId.toLong(), 0, "", this.dealerProvinceId.toLong(),
                        this.dealerCityId.toLong(), this.dealerCityName, this.serName
                )
            }
        }
    }

    override fun onBackPressedSupport(): Boolean {

        // An open action panel uses up the back press: the reply bar comes back and the panel
        // closes. Only when the panel does not handle it does the base class see the press.
        requireView().findViewById<FurtherActionView>(R.id.short_video_detail_fav).run {
            if (onBackPressed()) {
                requireView().findViewById<LinearLayout>(R.id.fl_write_reply).visibility = View.VISIBLE
                close()
                return true
            }
        }

        return super.onBackPressedSupport()
    }


    override fun onDownloadClicked(v: View?) {
        // Closes the panel when a download starts.
        mFurtherActionView.close()
    }

    private fun initFurtherView() {
        // One ShareResultListener is shared by the download and share listeners.
        val listener = ShareResultListener(this).apply {
        }
        mFurtherActionView.let {
            it.setDisplayListener(FurtherDisplayListener())
            // Favorite and font size are turned off in the panel; poster creation and download are
            // on.
            it.setFavoriteEnable(false)
            it.setFontSizeEnable(false)
            it.setCreatePosterEnable(true)
            it.setDownloadListener(FurtherDownloadClickListener(it, this, listener))
            it.setDownloadEnable(true)
            it.setShareActionListener(FurtherShareListener(it, this, listener))
        }

    }

    override fun isDownloadEnable(): Boolean {
        return true
    }
    /******************************************************mFurtherActionView******************************************************************/

    override fun onPicCreateStart() {
    }

    /**
     * An empty path leaves the panel open. Otherwise the poster screen opens and the panel closes.
     */
    override fun onPicCreateSuccess(imgPath: String) {
        if (!TextUtils.isEmpty(imgPath)) {
            context.toSharePoster(imgPath)
            mFurtherActionView.close()
        }

    }

    override fun onPicCreateFailure(msg: String) {
        showSnackBar(cl, msg)
    }

    /******************************************************视频播放逻辑******************************************************************/

    private fun stopVideo() {
        // Releases every video held by the shared player manager, not only the one on this page.
        XPlayerManager.instance.releaseAllVideos()
    }

    /**
     * A new list from EventBus replaces the presenter's list, and the has-more flag is updated
     * with it. Events without a list, such as this page's own -1001 and -1003, are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveShortVideos(loadMoreEvent: EventShortVideo) {
        // Events without a list, such as this page's own -1001 and -1003 posts, are ignored.
        if (loadMoreEvent.shortVideoList == null) return
        presenter.setHasMore(loadMoreEvent.isHasMore)
        // The has-more flag is stored before the list, and the presenter is given this fragment
        // together with the new list.
        presenter.setVideoList(loadMoreEvent.shortVideoList as ArrayList<ShortVideoEntity>, this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enterTopic(event: ClickTopicEvent) {
        TopicHomeFragment.open(this, event.id)
    }


    fun point(buttonName: String) {
        // Nothing is tracked until details are loaded. followid is added only for the follow and
        // unfollow button names.
        presenter.getDetailsData()?.run {
            setZhugeTrack(AssembleMapUtil.get().init().add("button_name", buttonName)
                    .add("content_type", "短视频").add("page_name", "短视频沉浸页")
                    .add("refer_page_name", AppTracker.getReferer())
                    .add("content_title", presenter.getDetailsData()?.info?.description)
                    .add("content_attribution", "普通帖子").add("content_attribution_type", "普通帖子")
                    .add("author_id", presenter.getDetailsData()?.info?.authorId)
                    .add("author_name", presenter.getDetailsData()?.info?.authorName)
                    .add("topicName", presenter.getDetailsData()?.info?.topicInfo?.topicName)
                    .add("topicId", presenter.getDetailsData()?.info?.topicInfo?.topicId)
                    .add("forumName", presenter.getDetailsData()?.info?.forumInfo?.forumName)
                    .add("forumId", presenter.getDetailsData()?.info?.forumInfo?.forumId)
                    .add("content_id", presenter.getDetailsData()?.info?.id)
                    .apply {
                        if (buttonName == "关注" || buttonName == "取消关注") {
                            add("followid", mDetailInfo?.authorId)
                        }
                    }
                    .build(), "content_consume")
        }
    }

    fun pointVideo() {
        val detailInfo = presenter?.getDetailsData()
        var dur = 0
        // Tracks only when a current player exists and reports a positive duration. The integer
        // percentage is bucketed: 12 to 32 becomes 25, 33 to 62 becomes 50, 63 to 91 becomes 75,
        // 92 to 100 becomes 100, and anything else becomes 0. For example, position 90000 of
        // duration 200000 gives 45, which is reported as 50.
        if (XPlayerManager.instance.CURRENT_PLAYER != null) {
            val player = XPlayerManager.instance.CURRENT_PLAYER
            if (player!!.duration > 0) {
                val position = player!!.currentPosition
                dur = (position * 100 / player!!.duration).toInt()
                if (12 <= dur && 32 >= dur) {
                    dur = 25
                } else if (33 <= dur && 62 >= dur) {
                    dur = 50
                } else if (63 <= dur && 91 >= dur) {
                    dur = 75
                } else if (92 <= dur && 100 >= dur) {
                    dur = 100
                } else {
                    dur = 0
                }
                setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "短视频沉浸页")
                        .add("content_title", detailInfo?.info?.description)
                        .add("content_id", detailInfo?.info?.id)
                        .add("content_duration", player.duration / 1000)
                        .add("process", dur)
                        .build(), "content_complete")
            }
        }
    }




    override fun onStart() {
        // The NBS session calls wrap the base start.
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,"com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment",this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,"com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before the base onCreate and the session end is marked after it.
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * If layout throws IndexOutOfBoundsException, the stack trace is printed and that layout pass
     * ends without rethrowing.
     */
    open class MyLinearLayoutManager : LinearLayoutManager {
        constructor(context: Context?) : super(context)

        constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

        constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps the fragment reference passed at construction. The flag can only narrow what the base
     * manager allows.
     */
    class RestrictedLinearLayoutManager : MyLinearLayoutManager {
        val fragment: ShortVideoDetailsFragment
        private var isScrollEnabled: Boolean

        constructor(fragment: ShortVideoDetailsFragment, context: Context?) : super(context) {
            this.fragment = fragment
            isScrollEnabled = true
        }

        constructor(fragment: ShortVideoDetailsFragment, context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {
            this.fragment = fragment
            isScrollEnabled = true
        }

        constructor(fragment: ShortVideoDetailsFragment, context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
            this.fragment = fragment
            isScrollEnabled = true
        }

        fun setScrollEnable(flag: Boolean) {
            isScrollEnabled = flag
        }

        override fun canScrollVertically(): Boolean {
            // Vertical scrolling needs both this flag and the base manager's own answer.
            return isScrollEnabled && super.canScrollVertically()
        }
    }

    companion object {

        /**
         * These are the argument keys that onViewCreated reads back. Any key that is not put falls
         * back to 0 or false.
         */
        const val KEY_SHORT_VIDEO_ID = "key_short_video_id"

        const val KEY_SHORT_VIDEO_LIST = "key_short_video_list"
        const val KEY_SHORT_VIDEO_HAS_MORE = "key_short_video_has_more"
        const val KEY_SHORT_VIDEO_FROM_TYPE = "key_short_video_from_type"
        const val KEY_SHORT_VIDEO_HAS_RECOMMEND = "key_short_video_has_recommend"

        /**
         * Builds a single-entry list with only the id, so onViewCreated makes the first request
         * itself.
         */
        fun open(helper: ContextHelper, vid: Int) {
            open(helper, mutableListOf<ShortVideoEntity>().apply {
                add(ShortVideoEntity().apply {
                    id = vid.toLong()
                })
            }, vid, false)
        }
        fun open(helper: ContextHelper, vid: Int, hasMore: Boolean, messageType: Int) {
            // When the demotion check for 110 is on, the demotion manager is opened with the id
            // instead of this page.
            if (isDemotion(110)) {
                helper.context.toDemotionManage(getDemotion(110), vid.toString())
            } else {
                // No list is passed, so the presenter's no-argument setVideoList is used and
                // onViewCreated makes no first request. This is the only overload that sets the
                // from-type.
                val bundle = Bundle()
                bundle.putInt(KEY_SHORT_VIDEO_ID, vid)
                bundle.putBoolean(KEY_SHORT_VIDEO_HAS_MORE, hasMore)
                bundle.putInt(KEY_SHORT_VIDEO_FROM_TYPE, messageType)
                ShortVideoDetailActivity.open(helper, bundle)
            }


        }

        /**
         * The entry carries the link, so onViewCreated skips the first request.
         */
        fun open(helper: ContextHelper, url: String, vid: Int) {
            open(helper, mutableListOf<ShortVideoEntity>().apply {
                add(ShortVideoEntity().apply {
                    tvLink = url
                    id = vid.toLong()
                })
            }, vid, false)
        }


        /**
         * Has-more is fixed to false and no from-type is put, so both read back as false and 0.
         */
        fun open(helper: ContextHelper, videoList: MutableList<ShortVideoEntity>, vid: Int) {
            if (isDemotion(110)) {
                helper.context.toDemotionManage(getDemotion(110), vid.toString())
            } else {
                val bundle = Bundle()
                bundle.putParcelableArrayList(KEY_SHORT_VIDEO_LIST, videoList as ArrayList<ShortVideoEntity>)
                bundle.putInt(KEY_SHORT_VIDEO_ID, vid)
                bundle.putBoolean(KEY_SHORT_VIDEO_HAS_MORE, false)
                ShortVideoDetailActivity.open(helper, bundle)

            }

        }

        /**
         * Sets the recommend flag but not has-more, so initView starts with load-more off.
         */
        fun openRecommend(helper: ContextHelper, videoList: MutableList<ShortVideoEntity>, vid: Int) {
            if (isDemotion(110)) {
                helper.context.toDemotionManage(getDemotion(110), vid.toString())
            } else {
                val bundle = Bundle()
                bundle.putParcelableArrayList(KEY_SHORT_VIDEO_LIST, videoList as java.util.ArrayList<out Parcelable>?)
                bundle.putInt(KEY_SHORT_VIDEO_ID, vid)
                bundle.putBoolean(KEY_SHORT_VIDEO_HAS_RECOMMEND, true)
                ShortVideoDetailActivity.open(helper, bundle)
            }
        }

        /**
         * Shared by the single-video overloads; it stores the list, id and has-more flag.
         */
        private fun open(helper: ContextHelper, videoList: MutableList<ShortVideoEntity>, vid: Int, hasMore: Boolean) {
            if (isDemotion(110)) {
                helper.context.toDemotionManage(getDemotion(110), vid.toString())
            } else {
                val bundle = Bundle()
                bundle.putParcelableArrayList(KEY_SHORT_VIDEO_LIST, videoList as ArrayList<ShortVideoEntity>)
                bundle.putInt(KEY_SHORT_VIDEO_ID, vid)
                bundle.putBoolean(KEY_SHORT_VIDEO_HAS_MORE, hasMore)
                ShortVideoDetailActivity.open(helper, bundle)

            }

        }
    }

    /**
     * Assigned in initView; the listener given to it fills mCurrentCity.
     */
    private var mCityMemory: CityMemory? = null


}
