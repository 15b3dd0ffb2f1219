/*
 * Shows the community square feed: a pull-to-refresh, load-more list whose rows come from
 * SquareHomeAdapter and whose data comes from SquareHomePresenter. The fragment drives the
 * presenter (cache, refresh, more, follow, refreshIrUser), and the presenter answers through the
 * interactor callbacks below. Those callbacks swap placeholders, feed the adapter and turn
 * load-more on or off. Clicks on rows, inner elements, top cards and hot news are routed to detail
 * screens, and tracking events are sent around each navigation. Video autoplay runs while the page
 * is visible and is released when it is hidden, and follow actions keep the clicked push-user row
 * in fields so later callbacks can update it.
 */
package com.dorrorel.activity.ui.bbs.square.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.articles.userinterest.openHomeInterest
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.bbs.square.openSquareListFragment
import com.dorrorel.activity.ui.bbs.square.entity.CategoryResp
import com.dorrorel.activity.ui.bbs.square.entity.SquareListResp
import com.dorrorel.activity.ui.bbs.square.entity.SquareTopItem
import com.dorrorel.activity.ui.bbs.square.pagefragment.SquarePageInteractor
import com.dorrorel.activity.ui.discovery.PostListActivity
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.topic.TopicListFragment
import com.dorrorel.activity.ui.xbb.CommunityIndexFragment
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.toSelfMediaVideo
import com.dorrorel.comp.navigator.groups.toTopicList
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.navigator.groups.forum.toPostDetail
import com.dorrorel.comp.navigator.groups.forum.toTravelPostDetailWithoutCode
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.flutter.toFlutterPage
import com.dorrorel.core.utils.AssembleMapUtil.Companion.get
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.News
import com.dorrorel.data.entity.PushUserResp
import com.dorrorel.data.entity.PushUsersResp
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.TopicEntity
import com.dorrorel.holder.FocusViewPageHolder
import com.dorrorel.holder.ShortVideoHorizontalHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.postholder.pushuser.PushUserAdapter
import com.dorrorel.holder.postholder.pushuser.PushUserItemHolder
import com.dorrorel.holder.utils.getHolderTrackType
import com.dorrorel.holder.view.BaseHeaderLayout
import com.dorrorel.lib.widgets.utils.DoubleClickListener
import com.dorrorel.lib.widgets.utils.SnackBarProxy
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import java.util.ArrayList
import java.util.HashMap

import nucleus5.factory.RequiresPresenter

/**
 * The presenter is created from this annotation, so the presenter calls in onCreate and later can
 * rely on it being present.
 */
@RequiresPresenter(SquareHomePresenter::class)
class SquareHomeFragment : BaseFragment<SquareHomePresenter>(), SquarePageInteractor, BaseFeedListener<BaseFeedEntity>, ShortVideoHorizontalHolder.SVideoClickListener,DoubleClickListener{
    val mRv by bindView<LoadMoreRecyclerView>(com.dorrorel.comp.db.R.id.rv)
    internal val mPrl by bindView<PullRefreshLayout>(R.id.prl)
    /**
     * The loading, empty and failure layouts are built lazily, so no placeholder view is inflated
     * until a callback first needs one.
     */
    internal val mPlaceHolders: PlaceHolders by lazy { PlaceHolders(R.layout.basicui_layout_loading, R.layout.basicui_layout_empty, R.layout.basicui_layout_failure) }
    private val mEmptyView by lazy { mPlaceHolders.getEmptyView(context, mRv) }
    /**
     * Tapping the failure placeholder starts a new pull-refresh, which gives the user a retry
     * after onRefreshFailure shows this view.
     */
    private val mErrorView by lazy { mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
        override fun onPlaceHolderClicked(view: View) {
            mPrl.autoRefresh()
        }
    }) }
    internal var mSnackBar: SnackBarProxy? = null
    /**
     * The second constructor argument is null here; real data arrives later through setData and
     * addMore.
     */
    internal var mAdapter = SquareHomeAdapter(this,null)
    /**
     * Holds the category list from the last successful network refresh; cached data does not set
     * it.
     */
    private var mCateList:List<CategoryResp>?=null
    private var mScrollListener: VideoListScrollListener? = null
    private var mNetStateChangeReceiver: VideoNetStateChangeReceiver? = null
    /**
     * The push-user row, its inner list and its position are saved by onFocusClick. The follow
     * callbacks that arrive later read them to restore the button and scroll the row.
     */
    internal var mUserFollowHolder: PushUserItemHolder? = null
    private var mUserFollowPosition: Int = 0
    private var mUserFollowRecyclerView: RecyclerView? = null
    internal var mFollowDialog: AlertDialog? = null
    private var mFocusEntity: BaseFeedEntity? = null
    private var mHeaderLayout:  BaseHeaderLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(savedInstanceState)
        // The snackbar helper is borrowed from the parent only when the parent implements
        // SnackBarProxy; otherwise failure messages are silently skipped through the null-safe
        // calls.
        mSnackBar = if (parentFragment is SnackBarProxy) parentFragment as SnackBarProxy else null
        // The arguments are handed to the presenter before any view exists; newInstance always
        // supplies a Bundle, even an empty one.
        presenter.initBundle(arguments)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The tracing begin and end calls bracket the inflation so that only the layout inflation
        // is measured.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.dorrorel.activity.ui.bbs.square.home.SquareHomeFragment",container);
        val setContentViewKt = setContentViewKt(R.layout.fragment_square_page, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.dorrorel.activity.ui.bbs.square.home.SquareHomeFragment");
        return setContentViewKt
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRv.layoutManager = LinearLayoutManager(context)
        mAdapter.setShortVideoClick2(this)
        // Top-card taps first pass through the mClickable gate, then send an operation_click
        // event, then route by cateId and type.
        mAdapter.setHomeTopItemClick(object : SquareHomeAdapter.TopCardClickListener{
            override fun onCardClick(view: View, item:SquareTopItem) {

                // This blocks repeat taps after the first one, until onSupportVisible sets
                // mClickable back to true.
                if(!mClickable) return
                zhugeTrackEvent("operation_click",get().init()
                        .add("page_name", "社区-广场")
                        .add("operation_category", "dimond_spot")
                        .add("operation_position", "bbs_square_top")
                        .add("operation_content_category","")
                        .add("operation_content_id", item.cateId)
                        .add("operation_url", item.link)
                        .add("operation_content_name", item.cateName)
                        .build())

                // A cateId of -1000 always opens the interest page, whatever its type. Any other
                // card is routed by item.type.
                when (item.cateId) {
                    -1000 -> openHomeInterest(this@SquareHomeFragment, 1)
                    else -> {
                        when (item.type) {
                            1 -> openSquareListFragment(this@SquareHomeFragment, item.cateId)
                            2 -> PostListActivity.open(this@SquareHomeFragment, item.cateId)
                            3 -> WebViewFragment.open(this@SquareHomeFragment,item.link)
                            4 -> {
                                trackAppClick(view, "more_topic")
                                view.context.toTopicList()
                            }
                            // A type 1058 card opens the Flutter container only when it has a
                            // link. With an empty link nothing opens, but mClickable still becomes
                            // false below.
                            1058->{
                                if(item.link.isNotEmpty()){
                                    toFlutterPage("parseContainerPage", get().init()
                                        .add("link", item.link)
                                        .add("id", item.cateId)
                                        .build() as Map<String, Any>)
                                }
                            }
                        }
                    }
                }
                // This is reached for unmatched types as well, so any tapped card disables further
                // card taps until the page is visible again.
                mClickable = false
            }
        })
        mAdapter.setHotNewsItemClick(object : SquareHomeAdapter.HotNewsItemListener{
            override fun onItemClick(entity: News) {
                // Only the pair type 2 with special 12 goes to the travel post screen; every other
                // news item opens the normal post detail by id.
                if(entity.type==2&&entity.special==12){
                    context?.toTravelPostDetailWithoutCode(entity.id)
                } else {
                    context?.toPostDetail(entity.id)
                }
            }

            override fun onMoreClick(link: String) {
                toFlutterPage("parseContainerPage", get().init()
                        .add("link", link)
                        .build() as Map<String, Any>)
            }
        })
        mRv.adapter = mAdapter
        // Reaching the list end asks the presenter for the next page. The result comes back
        // through onMoreSuccess or onMoreFailure.
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more()
            }
        })
        // The empty and error views are registered for scrolling so the pull gesture still works
        // when one of them replaces the list.
        mPrl.registerViewForScroll(mEmptyView)
        mPrl.registerViewForScroll(mErrorView)
        mPrl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.refresh()
            }
        })
    }

    /**
     * Cached content is requested first, then a network refresh is started, so stored data can
     * show while fresh data loads.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        presenter.cache()
        mPrl.autoRefresh()
    }

    private fun startAutoPlay() {
        if (mAdapter == null || mRv == null) return
        // Adapter position 1 is checked for the focus carousel holder. If another holder type sits
        // there, nothing is resumed.
        val viewHolder = mRv.findViewHolderForAdapterPosition(1)
        if (viewHolder is FocusViewPageHolder) viewHolder.resumePlay()
    }

    private fun stopAutoPlay() {
        if (mAdapter == null || mRv == null) return
        val viewHolder = mRv.findViewHolderForAdapterPosition(1)
        (viewHolder as? FocusViewPageHolder)?.pausePlay()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Re-enables top-card taps and rebinds every row each time the page becomes visible again.
        mClickable = true
        mAdapter.notifyDataSetChanged()
        // 视频播放滚动监听器
        if (mScrollListener == null) {
            mScrollListener = VideoListScrollListener(mRv.layoutManager, this)
        }
        if (mScrollListener != null) {
            // Removing before adding keeps exactly one copy of the listener attached across
            // repeated visibility changes.
            mRv.removeOnScrollListener(mScrollListener!!)
            mRv.addOnScrollListener(mScrollListener!!)
        }
        // 网络状态变化
        if (mNetStateChangeReceiver == null) {
            mNetStateChangeReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv)
        }
        // The receiver is created once and registered on every show. onSupportInvisible
        // unregisters it, so the register and unregister calls stay paired.
        mNetStateChangeReceiver!!.register(context)
        startVideo()
        startAutoPlay()
    }

    private fun startVideo() {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                // After a 2000 ms delay, an idle scroll state is fed to the listener so it can
                // pick a video to play without the user scrolling.
                mScrollListener?.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE)
            }
        }, 2000)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        mNetStateChangeReceiver?.unregister(context)
        stopVideo()
        stopAutoPlay()
    }

    private fun stopVideo() {
        // All player instances are released, not only the ones in this list, whenever the page is
        // hidden.
        XPlayerManager.instance.releaseAllVideos()
    }

    override fun onRefreshSuccess(data: SquareListResp?) {
        // The categories are kept, then the cache path renders the data, and finally the refresh
        // spinner is stopped.
        mCateList = data?.categoryList
        onCacheSuccess(data)
        mPrl.stopRefresh()
    }

    override fun onCacheSuccess(data: SquareListResp?) {
        // Null data leaves the current content untouched. A null or empty list shows the empty
        // placeholder. Otherwise the adapter gets the data, the load-more footer is reset, and
        // load-more is enabled only if hasMore() is true.
        if (data != null) {
            if (data.list.isNullOrEmpty()) {
                mAdapter.setEmptyView(mEmptyView)
            } else {
                mAdapter.setData(data,childFragmentManager)
                mRv.setIdle()
                mRv.setLoadMoreEnable(data.hasMore())
            }
        }
    }

    override fun onRefreshFailure(msg: String) {
        mSnackBar?.onFailureSnack(msg)
        // The error placeholder replaces the list content, and tapping it retries through
        // autoRefresh.
        mAdapter.setEmptyView(mErrorView)
        mPrl.stopRefresh()
    }

    override fun onMoreSuccess(data: SquareListResp?) {
        if (data != null) {
            // A null page is ignored. Otherwise the rows are appended and load-more is re-enabled
            // only while the response reports more pages.
            mAdapter.addMore(data)
            mRv.setIdle()
            mRv.setLoadMoreEnable(data.hasMore())
        }
    }

    override fun onMoreFailure(msg: String) {
        mSnackBar?.onFailureSnack(msg)
        // Puts the load-more footer into its failure state; the rows already shown stay in place.
        mRv.setFailure()
    }

    /**
     * A row tap opens the detail screen and sends two click-tracking calls. The second call
     * derives its track type from the holder at that position.
     */
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        data?.apply {
            toFeedDetail(data)
            itemView.trackFeedClick(1, position, false, this)
            val hashMap = HashMap<String, Any>()
            hashMap.put("page_name", "社区-广场")
            hashMap.put("page_class", this@SquareHomeFragment.javaClass.canonicalName)
            trackFeedClick(position, getHolderTrackType(mRv.findViewHolderForAdapterPosition(position)) ,data,hashMap)
            // Non-ad items are recorded as visited and that single row is rebound; ads skip the
            // record. Click exposure URLs are reported in both cases.
            if(!data.isAd) {
                FootprintManager.put(data.type, data.id)
                adapter?.notifyItemChanged(position)
            }
            ExposeExtension.exposeClickUrls(clickExposureUrl)
        }

    }

    /**
     * Routes taps on inner parts of a row by numeric type code. Cases that read args rely on the
     * holder passing the values in a fixed order and type; a mismatched type makes the casts
     * throw.
     */
    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        when (type) {
            1 -> {
                if (data != null) {
                    if (data.isAd ) {
                        // Ad click URLs are reported before tracking and navigation; the cast
                        // assumes the stored value is a mutable list of strings.
                        data.clickExposureUrl?.let { AdMonitorUtils.onClick(it as MutableList<String>) }
                    }
                    view.trackFeedClick(6, position, true, data)
                    zhugeTrackEvent("operation_click",get().init()
                            .add("page_name", "社区-广场")
                            .add("operation_index", position)
                            .add("operation_category", "carousel")
                            .add("operation_position", "bbs_square_center")
                            .add("operation_content_category", data.type)
                            .add("operation_content_id", data.id)
                            .add("operation_url", "")
                            .add("operation_content_name", data.title)
                            .build())
                    // Carousel items of type 4 open the video detail screen; any other type goes
                    // through the generic feed detail route.
                    when (data.type) {
                        4 -> context.toVideoDetail(data!!.id, data!!.type, false)
                        else -> toFeedDetail(data!!)
                    }
                }
            }
            4 -> {
                if (data != null) {
                    when (data.type) {
                        // Picks the video list screen by data.type. Types other than 2 and 4 fall
                        // back to the self-media video page by id.
                        2 -> XbbVideoListFragment.open(this, data.id)
                        4 -> XTVInfoVideoListFragment.open(this, data.id)
                        else -> data?.id?.let { context.toSelfMediaVideo(it) }
                    }
                    view.trackFeedClick(6, position, false, data)
                }
            }
            27 -> {
                data?.let { context.toVideoDetail(data!!.id, data!!.type, false) }
            }
            8 -> {
                if (data != null && args.isNotEmpty()) {
                    view.trackFeedClick(7, position, false, data)
                    // args[0] must be a String, and the author images screen is opened with a
                    // count of 10 for this author.
                    AuthorImagesFragment.open(this, data!!.id, data!!.uid.toLong(), args[0] as String, 10)
                }
            }
            9 -> {
                if (args != null && args.size > 1) {
                    if (data != null) {
                        view.trackFeedClick(7, position, false, data)
                    }
                    // Needs at least two args: args[0] is a String and args[1] is the image URL
                    // list. Tracking runs only when data is present, but the screen opens either
                    // way.
                    AuthorImagesFragment.open(this, args[1] as ArrayList<String>, args[0] as String)
                }
            }
            30 -> {
                if (data is ShortVideoEntity) {
                    view.trackFeedClick(11, position, false, data)
                    // The single tapped video is wrapped in a one-item list for the recommend
                    // player, with its id as the start item.
                    val list = ArrayList<ShortVideoEntity>()
                    list.add(data)
                    ShortVideoDetailsFragment.openRecommend(this, list, data.id.toInt())
                }
            }
            31 -> {
                if (data is ShortVideoEntity) {
                    view.trackFeedClick(11, position, false, data)
                    ShortVideoDetailsFragment.open(this, data.tvLink, data.id.toInt())
                }
            }
            18 -> {
                if (data != null) {
                    view.trackFeedClick(3, position, false, data)
                    context?.personalPage(data.uid.toString(), data.userName)
                }
            }
            19 -> {
                // Asks the presenter for a new batch of push users; the answer arrives in
                // refreshIrUserSuccess or refreshIrUserFailure.
                presenter.refreshIrUser()
            }
            20 -> {
                if (args.isNotEmpty()) {
                    view.trackFeedClick(3, position, false, data)
                    // A non-PushUserResp first argument is dropped by the safe cast, so no profile
                    // opens; tracking still happens first.
                    val person = args[0] as? PushUserResp
                    person?.let { context?.personalPage(it.uid.toString(), it.userName) }
                }

            }
            21 -> {
                // Exactly four args are required, in this order: the row holder, its inner
                // RecyclerView, the item position as Int, and the user. Any other count ignores
                // the tap.
                if (args != null && args.size == 4) {
                    if (data != null) {
                        view.trackFeedClick(2, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                    }
                    onFocusClick(args[0] as PushUserItemHolder, args[1] as RecyclerView, args[2] as Int, args[3] as PushUserResp)
                }

            }
            22-> {
                trackAppClick (null, "all_topic")

                TopicListFragment.open( this)
            }
            23 -> {
                if (args.isNotEmpty()) {
                    // Only a TopicEntity in args[0] is tracked and opened; anything else is
                    // ignored.
                    val topic = args[0] as? TopicEntity

                    topic?.let {
                        view.trackFeedClick(8, position, false, it.isRecommend, it.isTop, it.isAd, it.id, it.type, it.nicheType)
                        onTopicItemClick(it.id)
                    }

                }
            }
        }

    }

    private fun onTopicItemClick(id: Long) {
        // The topic screen receives the id as a string, an empty second argument and a fixed
        // source tag.
        TopicHomeFragment.open(this, id.toString(), "", "xbb_fx_hottopic")
    }

    /**
     * Hides the header follow loading, applies the new status to the header, and copies it onto
     * the held entity. The copy is made only when that entity is a PostEntity or a
     * ShortVideoEntity.
     */
    override fun onFeedFollowSuccess(msg: String?, followStatus: Int) {
        mHeaderLayout?.hideFocusLoading()
        mHeaderLayout?.setFollowData(followStatus)
        if (mFocusEntity is PostEntity) {
            (mFocusEntity as PostEntity).isFollowed = followStatus
        }
        if (mFocusEntity is ShortVideoEntity) {
            (mFocusEntity as ShortVideoEntity).isFollowed = followStatus
        }
        mSnackBar?.onFailureSnack(msg)
    }

    /**
     * The row references are saved first, because the follow result comes back later through
     * onPushUserFollowSuccess or onFollowFailure, and those callbacks have only these fields to
     * work with.
     */
    private fun onFocusClick(holder: PushUserItemHolder, recyclerView: RecyclerView, position: Int, data: PushUserResp) {
        mUserFollowHolder = holder
        mUserFollowRecyclerView = recyclerView
        mUserFollowPosition = position
        val uiRunnableImpl = object : UIRunnableImpl() {
            override fun uiRun() {
                // Offline taps only show the network error snackbar; the follow button is not
                // touched.
                if (!NetworkUtils.isConnected()) {
                    mSnackBar?.onFailureSnack(getString(R.string.text_net_error))
                    return
                }
                // The login check is repeated inside the runnable, so the posted run after a login
                // prompt does nothing if the user is still not logged in.
                if (LoginUtil.getInstance().checkLogin()) {
                    mUserFollowHolder?.mLlFollow?.setVisibility(View.GONE)
                    mUserFollowHolder?.mProgress?.setVisibility(View.VISIBLE)
                    // Unfollowing needs confirmation: cancel or the negative button restores the
                    // follow button. The positive button sends the request and leaves the spinner
                    // to the result callback.
                    if (mAdapter.isFollow(data.uid)) {
                        mFollowDialog = AlertDialog.Builder(context ?: sGetApplicationContext())
                                .setMessage(getString(R.string.basicui_text_cancel_follow_confirm))
                                .setOnCancelListener {
                                    mUserFollowHolder?.mLlFollow?.setVisibility(View.VISIBLE)
                                    mUserFollowHolder?.mProgress?.setVisibility(View.GONE)
                                }
                                .setOnDismissListener {  }
                                .setPositiveButton(getString(R.string.basicui_text_confirm)) { inter, id -> presenter.follow(2, data.uid, data.isFollowed) }
                                .setNegativeButton(getString(R.string.basicui_text_cancel)) {  inter, id ->
                                    mUserFollowHolder?.mLlFollow?.setVisibility(View.VISIBLE)
                                    mUserFollowHolder?.mProgress?.setVisibility(View.GONE)
                                }
                                .create()
                        mFollowDialog?.show()
                    } else {
                        // Following someone not yet followed goes straight to the presenter with
                        // no dialog.
                        presenter.follow(2, data.uid, data.isFollowed)
                    }
                }
            }
        }
        // If the user is already logged in, the action runs immediately; otherwise it is posted to
        // run later, after checkOrLogin has had its chance to start login.
        if (LoginUtil.getInstance().checkOrLogin(this))
            uiRunnableImpl.run()
        else
            post(uiRunnableImpl)
    }
    override fun onPushUserFollowSuccess(msg: String?, followStatus: Int) {
        mUserFollowHolder?.mProgress?.setVisibility(View.GONE)
        mUserFollowHolder?.mLlFollow?.setVisibility(View.VISIBLE)
        mUserFollowHolder?.setFollowStatus(sGetApplicationContext(), followStatus)
        // The button state is restored on the saved holder, and the adapter updates every entry
        // for the user id the presenter last followed.
        mAdapter.updateFollowStatus(presenter.getFollowUserId(), followStatus)

        // Only statuses 1 and 3 advance the push-user row to the next card. For example, position
        // 4 of 10 scrolls toward 5, while the last position 9 stays at 9.
        if (followStatus == 1 || followStatus == 3) {
            val pushUserAdapter = mUserFollowRecyclerView?.getAdapter() as? PushUserAdapter
            if (pushUserAdapter != null) {
                // The cast expects the inner list to use a LinearLayoutManager; its first and last
                // visible positions set the scroll target range.
                val layoutManager = mUserFollowRecyclerView?.getLayoutManager() as LinearLayoutManager
                mUserFollowRecyclerView?.let {
                    moveToPosition(it,
                            if (mUserFollowPosition == (pushUserAdapter.itemCount - 1))
                                mUserFollowPosition
                            else mUserFollowPosition + 1, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
                }
            }
        }
        mSnackBar?.onFailureSnack(msg)
    }

    /**
     * 滚动到指定 item
     */
    private fun moveToPosition(rvPushUsers: RecyclerView, n: Int, firstItem: Int, lastItem: Int) {
        //当要置顶的项在当前显示的第一个项的前面时
        if (n <= firstItem) {
            // The target is before the first visible item, so the view scrolls back until it
            // appears.
            rvPushUsers.smoothScrollToPosition(n)
        }
        //当要置顶的项已经在屏幕上显示时
        else if (n <= lastItem) {
            // For example, with n = 5 and firstItem = 3, movePosition is 2. If child 2's left is
            // 40, child 3's left is used instead, say 240, and the row scrolls by 240 px.
            val movePosition = n - firstItem
            var top = rvPushUsers.getChildAt(movePosition).left
            // If the target already starts within 100 px of the left edge, the next child's offset
            // is used when there is one, so the row still advances.
            if (top < 100 && movePosition + 1 < rvPushUsers.childCount) {
                top = rvPushUsers.getChildAt(movePosition + 1).left
            }
            rvPushUsers.smoothScrollBy(top, 0)
        }
        //当要置顶的项在当前显示的最后一项的后面时
        else {
            // The target is after the last visible item, so the view scrolls forward until it
            // appears.
            rvPushUsers.smoothScrollToPosition(n)
        }
    }

    /**
     * Any follow failure restores the push-user button and the header loading state, then shows
     * the message.
     */
    override fun onFollowFailure(msg: String?) {
        mUserFollowHolder?.mProgress?.setVisibility(View.GONE)
        mUserFollowHolder?.mLlFollow?.setVisibility(View.VISIBLE)
        mHeaderLayout?.hideFocusLoading()
        mSnackBar?.onFailureSnack(msg)
    }

    override fun refreshIrUserSuccess(data: PushUsersResp?) {
        // A new push-user batch is applied only when the adapter currently holds a push-user
        // section.
        if (mAdapter.isContainPushUser()) {
            mAdapter.refreshPushUser(data)
        }
    }

    override fun refreshIrUserFailure() {
        // On failure the section is refreshed with null, leaving the adapter to decide what to
        // show.
        mAdapter.refreshPushUser(null)
    }

    override fun onMoreShortVideoClick() {
        (parentFragment as? CommunityIndexFragment)?.setCurrentPage(2)
    }

    override fun onCardClick(list: List<ShortVideoEntity>, vid: Int) {
        // The list is copied into a mutable list because that is what the recommend player takes;
        // vid selects the start item.
        ShortVideoDetailsFragment.openRecommend(this, list.toMutableList(), vid)
    }
    // 顶部卡片点击一次后禁用，页面重新可见时恢复
    private var mClickable = true
    /**
     * A double tap stops any fling, jumps to the top and starts a refresh. It does nothing if the
     * list view cannot be found.
     */
    override fun onDoubleClick() {
        requireView().findViewById<LoadMoreRecyclerView>(R.id.rv)?.let {
            it.stopScroll()
            it.scrollToPosition(0)
            mPrl.autoRefresh()
        }
    }

    companion object {
        /**
         * An empty Bundle is attached so the arguments passed to presenter.initBundle in onCreate
         * are never null for this factory.
         */
        fun newInstance() = SquareHomeFragment().apply {
            arguments = Bundle()
        }

    }
    override fun onPause() {
        // The session pause is recorded before the superclass pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this);
        super.onPause()

    }
    override fun onResume() {
        // Like onStart, the resume begin and end calls bracket the superclass call so the
        // lifecycle step between them is timed.
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.dorrorel.activity.ui.bbs.square.home.SquareHomeFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name,"com.dorrorel.activity.ui.bbs.square.home.SquareHomeFragment");

    }
    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.dorrorel.activity.ui.bbs.square.home.SquareHomeFragment", this);
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name,"com.dorrorel.activity.ui.bbs.square.home.SquareHomeFragment");
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The visibility hint is reported to the tracing session before the superclass applies it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name);
        super.setUserVisibleHint(isVisibleToUser)
    }

}
