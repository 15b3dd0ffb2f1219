/*
 * Shows the self-media home feed: a pull-to-refresh, load-more list with a top banner, pushed-user
 * follow rows, labels, inline video and navigation to detail pages. The presenter does the loading
 * and answers through the interactor callbacks. Those callbacks fill the adapter, switch the
 * list's loading and failure states, and post home load-status events. Clicks come back from the
 * adapter through the listener interfaces. Most navigation clicks go through the single-shot
 * mClickable gate, and the follow flow keeps the clicked row so the presenter's answer can update
 * it. The list state is saved into, and restored from, the parent's TabsRestoreHelper under TAG
 * rather than the fragment's own outState.
 */
package com.dorrorel.comp.self.media.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.navigator.groups.toSelfMediaDetail
import com.dorrorel.comp.navigator.groups.toSelfMediaVideo
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.trackAppClick
import com.dorrorel.comp.self.media.adapter.ArticleSelfMediaAdapter
import com.dorrorel.comp.self.media.adapter.ArticleSelfMediaPushUserItemAdapter
import com.dorrorel.comp.self.media.data.SelfMediaData
import com.dorrorel.comp.self.media.data.SelfMediaUserCheckStatus
import com.dorrorel.comp.self.media.enroll.EnrollStatusFragment
import com.dorrorel.comp.self.media.enroll.myinformation.MyInformationFragment
import com.dorrorel.comp.self.media.holder.ArticleSelfMediaBannerHolder
import com.dorrorel.comp.self.media.holder.ArticleSelfMediaPushUserItemHolder
import com.dorrorel.comp.self.media.hotshot.openHotShot
import com.dorrorel.comp.self.media.interactor.ArticleSelfMediaInteractor
import com.dorrorel.comp.self.media.presenter.ArticleSelfMediaPresenter
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.event.BackIconVisibleEvent
import com.dorrorel.core.event.HomeLoadFinishStatusEvent
import com.dorrorel.core.event.HomeLoadStatusEvent
import com.dorrorel.core.event.HomeScrollEvent
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.core.utils.ad.ExposeExtension
import com.dorrorel.core.utils.runnable.UIRunnable
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.data.entity.PushUserResp
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.listener.FixPosClickListener
import com.dorrorel.lib.widgets.utils.DoubleClickListener
import com.dorrorel.lib.widgets.utils.SnackBarProxy
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(ArticleSelfMediaPresenter::class)
class ArticleSelfMediaFragment : AbsFragment<ArticleSelfMediaPresenter>(), ArticleSelfMediaInteractor<SelfMediaData>, ArticleSelfMediaAdapter.OnArticleSelfMediaListener, DoubleClickListener, BaseFeedListener<BaseFeedEntity> {
    /**
     * Every bundle key below starts with TAG, and TAG is also the key the parent's
     * TabsRestoreHelper uses for this fragment's bundle, so renaming the class changes all saved
     * keys.
     */
    private val TAG = ArticleSelfMediaFragment::class.java.simpleName
    private val KEY_INIT = TAG + "init"
    private val KEY_DATA = TAG + "data"
    private val KEY_POSITION = TAG + "position"
    private val KEY_LOAD_MORE_ENABLE = TAG + "loadmore"
    private val KEY_SELF_MEDIA_DATA = TAG + "self_media_data"
    /**
     * Single-shot gate for navigation clicks: each guarded handler clears it before opening a
     * page, and only onResume and onSupportVisible set it back, so a second tap before coming back
     * opens nothing.
     */
    private var mClickable = true
    /**
     * Taken from parentFragment in onCreate; when the parent isn't a SnackBarProxy it stays null
     * and every snack message is dropped by the safe calls.
     */
    private var mSnackBar: SnackBarProxy? = null
    private var mVideoScrollListener: VideoListScrollListener? = null
    private var mNetStateReceiver: VideoNetStateChangeReceiver? = null
    /**
     * Request code given to login from onEnrollOrInfoClick; onActivityResult matches it to decide
     * whether to carry on into the enroll pages after login.
     */
    private val KEY_ENROLL_LOGIN_REQUEST_CODE = 1008
    /**
     * Set only after a successful login for enrolment; onUserCheckSuccess reads it and clears it,
     * so one check result opens at most one page.
     */
    private var mNeedSkip = false

    /**
     * Lazy, so the placeholder layouts are inflated only when the empty or error view is first
     * used.
     */
    private val mPlaceHolders by lazy {
        PlaceHolders(
                R.layout.basicui_layout_loading,
                R.layout.basicui_layout_empty,
                R.layout.basicui_layout_failure)
    }

    private val mEmptyView by lazy {
        mPlaceHolders.getEmptyView(context, mRv)
    }

    private val mErrorView by lazy {
        // Tapping the error placeholder restarts the refresh through the same presenter call that
        // pull-to-refresh uses.
        mPlaceHolders.getErrorView(context, mRv,
                object : PlaceHoldersListener {
                    override fun onPlaceHolderClicked(view: View) {
                        presenter.startRefresh(this@ArticleSelfMediaFragment)
                    }
                })
    }

    private val mRv by bindView<LoadMoreRecyclerView>(R.id.rv)
    private val mPrl by bindView<PullRefreshLayout>(R.id.prl)
    /**
     * Starts with no data; it is filled by setData from cache or refresh results, or from the
     * restored bundle.
     */
    private var mAdapter = ArticleSelfMediaAdapter(null)
    /**
     * Holds the hasMore flag of the last cache or refresh result so saveInstanceState can store
     * it; onMoreSuccess changes the list's load-more state but not this field.
     */
    private var mLoadMoreEnable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.getName());
        super.onCreate(savedInstanceState)
        mSnackBar = parentFragment as? SnackBarProxy
        // Registration is guarded here and again in onViewCreated; onDestroyView unregisters, so a
        // view recreated on the same instance registers again in onViewCreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.getName());
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.getName(), "com.dorrorel.comp.self.media.fragment.ArticleSelfMediaFragment", container);
        val view = inflater
                .inflate(R.layout.self_media_fragment_layout_article_self_media, container, false)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.getName(), "com.dorrorel.comp.self.media.fragment.ArticleSelfMediaFragment");
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // setup has to run before restoring or initialising, because both write into mRv and
        // mAdapter.
        setup()
        (parentFragment as? TabsRestoreHelper)?.run {
            // When the parent kept a bundle under TAG, the list is rebuilt from it and the return
            // skips articleSelfMediaInit, so no fresh load starts here.
            onIViewStateRestored(TAG)?.let {
                restoreInstanceState(it)
                return
            }
        }
        presenter.articleSelfMediaInit()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.getName(), "com.dorrorel.comp.self.media.fragment.ArticleSelfMediaFragment");
        super.onResume()
        mClickable = true
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.getName(), "com.dorrorel.comp.self.media.fragment.ArticleSelfMediaFragment");
    }

    override fun onDestroyView() {
        // mNetStateReceiver is kept across views, so registerNetStateReceiver reuses the same
        // receiver later; the scroll listener is cleared so setup adds a new one for the new view.
        mSnackBar = null
        mVideoScrollListener = null
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state is not written to outState; saveInstanceState hands it to the parent helper
        // instead.
        saveInstanceState()
    }

    override fun onRefreshStart() {

    }

    private fun startAutoPlay() {
        if (mAdapter == null || mRv == null)
            return
        // The banner, when present, is the holder at adapter position 0; if that position isn't
        // laid out or holds another holder type, nothing happens.
        val holder = mRv.findViewHolderForAdapterPosition(0)
        if (holder is ArticleSelfMediaBannerHolder) {
            holder.startPlay(true)
        }
    }

    private fun stopAutoPlay() {
        if (mAdapter == null || mRv == null)
            return
        val holder = mRv.findViewHolderForAdapterPosition(0)
        if (holder is ArticleSelfMediaBannerHolder) {
            // startPlay(false) is the stop call; startAutoPlay passes true to the same method.
            holder.startPlay(false)
        }
    }

    override fun onRefreshLabelListSuccess(list: List<FixedPosListItem>) {
        mAdapter?.updateLabelList(list)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Posts load-finished status 3 each time the page becomes visible, then shows or hides the
        // back icon from the current scroll position.
        HomeLoadFinishStatusEvent.post(3)
        setBackIconShowStatus()
        mClickable = true
        // A presenter that was never initialised gets a full pull refresh; otherwise only the
        // label list is reloaded.
        if (!presenter.init()) {
            mPrl.autoRefresh()
        } else {
            // While a pull refresh is running, this return also skips banner autoplay and video
            // start.
            if (mPrl.isRefresh) return else
                presenter.refreshLabelList()
        }
        startAutoPlay()
        startVideo()
    }

    private fun setBackIconShowStatus() {
        // canScrollVertically(-1) is true when the list isn't at its top, so the back icon shows
        // whenever some content is above.
        BackIconVisibleEvent.post(mRv.canScrollVertically(-1))
    }

    override fun onCacheSuccess(t: SelfMediaData?, hasMore: Boolean?) {
        // Null data leaves the list as it is; a null hasMore counts as false, and a video start is
        // scheduled after each non-null result.
        t?.let {
            mAdapter.setData(it, childFragmentManager)
            mRv.setLoadMoreEnable(hasMore ?: false)
            mLoadMoreEnable = hasMore ?: false
            playVideo()
        }
    }

    override fun onRefreshSuccess(t: SelfMediaData?, hasMore: Boolean?) {
        stopRefresh()
        // The exposure tool is reset before the new items are bound; the refresh then shares the
        // cache path and jumps back to the top.
        ExposureTools.getInstance().setRefresh()
        onCacheSuccess(t, hasMore)
        mRv.scrollToPosition(0)
    }

    override fun onRefreshFailure(errorMsg: String) {
        stopRefresh()
        mRv.setFailure()
        mSnackBar?.onFailureSnack(errorMsg)
        val data = mAdapter.getData()
        // The error view replaces the list only when the adapter holds no items; otherwise the old
        // items stay and only the failure snack shows.
        if (data.isNullOrEmpty())
            mAdapter.setEmptyView(mErrorView)
    }

    override fun onMoreStart() {
        mRv.setLoading()
    }

    override fun onMoreSuccess(t: SelfMediaData?, hasMore: Boolean?) {
        t?.let {
            mAdapter.addMore(it)
        }
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore ?: false)
        // Status 2 is posted after success and after failure of a load-more, while stopRefresh
        // posts 1 for refresh.
        HomeLoadFinishStatusEvent.post(2)
    }

    override fun onMoreFailure(errorMsg: String) {
        mRv.setFailure()
        mSnackBar?.onFailureSnack(errorMsg)
        HomeLoadFinishStatusEvent.post(2)
    }

    override fun onFollowSuccess(message: String, followStatus: Int) {
        // The holder, list and position were stored by onFollowClick; the spinner is swapped back
        // for the follow button before the new status is applied.
        mUserFollowHolder?.mProgress?.visibility = View.GONE
        mUserFollowHolder?.mFollowContainer?.visibility = View.VISIBLE
        mUserFollowHolder?.setNewFollowStatus(followStatus)
        mAdapter.updateFollowStatus(presenter.getFollowUserId(), followStatus)
        // For status 1 or 3 the pushed-user list moves on to the next user, and a last item stays
        // put: with 5 users, position 2 moves to 3, and position 4 stays at 4.
        if (followStatus == 1 || followStatus == 3) {
            (mUserFollowRecyclerView?.adapter as? ArticleSelfMediaPushUserItemAdapter)?.let {
                val manager = mUserFollowRecyclerView?.layoutManager as LinearLayoutManager
                mUserFollowRecyclerView?.let { rv ->
                    moveToPosition(rv,
                            if (mUserFollowPosition == it.itemCount - 1) mUserFollowPosition else mUserFollowPosition + 1,
                            manager.findFirstVisibleItemPosition(),
                            manager.findLastVisibleItemPosition())
                }

            }
        }
        mSnackBar?.onSuccessSnack(message)
    }

    override fun onFollowFailure(message: String) {
        // On failure the button comes back unchanged, so the row keeps its old follow state.
        mUserFollowHolder?.mProgress?.visibility = View.GONE
        mUserFollowHolder?.mFollowContainer?.visibility = View.VISIBLE
        mSnackBar?.onFailureSnack(message)
    }

    /**
     * Set by onFollowClick and read by the follow callbacks and the confirm dialog, so the
     * presenter's answer reaches the row that was tapped.
     */
    internal var mUserFollowHolder: ArticleSelfMediaPushUserItemHolder? = null
    internal var mUserFollowRecyclerView: RecyclerView? = null
    private var mUserFollowPosition = 0

    override fun onUserCheckSuccess(status: Int, message: String) {
        // The adapter always gets the new status; a page opens only when the check was started by
        // the enrol login flow.
        mAdapter.updateUserCheckStatus(status)
        if (mNeedSkip) {
            mNeedSkip = false
            // Here only SUCCESS and TWICE_CHECK open MyInformationFragment, while
            // onEnrollOrInfoClick also sends TWICE_CHECK_FAILURE there; every other status opens
            // EnrollStatusFragment with the message.
            if (status == SelfMediaUserCheckStatus.SUCCESS.status || status == SelfMediaUserCheckStatus.TWICE_CHECK.status) {
                MyInformationFragment.open(this)
                trackAppClick("media_myInformation")
            } else {
                EnrollStatusFragment.open(this, status, message)
                trackAppClick("media_settledIn")
            }
        }
    }

    override fun onHomePageClick(view: View, userId: Long, userName: String) {
        context?.personalPage(userId.toString(), userName)
        trackAppClick("mediaUser")
    }

    override fun onWeekHotClick(view: View) {
        // Same gate as the other navigation clicks: the first tap clears mClickable, and later
        // taps are ignored until the page is resumed or visible again.
        if (mClickable) {
            mClickable = false
            openWeekHot(this)
            trackAppClick("media_hoottestWeek")
        }
    }

    override fun onHotUserClick(view: View) {
        if (mClickable) {
            mClickable = false
            openHotShot(this)
            trackAppClick("media_hotAuthor")
        }
    }

    override fun onTopicClick(it: View?) {
        if (mClickable) {
            mClickable = false
            openSelfMediaTopic(this)
        }
    }

    override fun onRankClick(it: View?) {
        if (mClickable) {
            mClickable = false
            openSelfMediaRank(this)
        }
    }

    override fun onLabelClick(item: FixedPosListItem?, view: View?, pos: Int) {
        (parentFragment as? FixPosClickListener<FixedPosListItem>)?.onFixLabelClick(mAdapter, view, pos, item!!)
    }

    override fun onEnrollOrInfoClick(view: View, status: Int, reason: String) {
        // Gated like the other navigation clicks; the page choice is wrapped in a runnable so it
        // runs only when the user is already logged in.
        if (mClickable) {
            mClickable = false
            val openPage: UIRunnable = object : UIRunnableImpl() {
                override fun uiRun() {
                    if (status == SelfMediaUserCheckStatus.SUCCESS.status || status == SelfMediaUserCheckStatus.TWICE_CHECK.status
                            || status == SelfMediaUserCheckStatus.TWICE_CHECK_FAILURE.status) {
                        MyInformationFragment.open(this@ArticleSelfMediaFragment)
                        trackAppClick("media_myInformation")
                    } else {
                        EnrollStatusFragment.open(this@ArticleSelfMediaFragment, status, reason)
                        trackAppClick("media_settledIn")
                    }
                }
            }
            if (LoginUtil.getInstance().checkLogin()) {
                openPage.run()
            } else {
                // When logged out the runnable is not kept; after login, onActivityResult sets
                // mNeedSkip and runs a user check, and onUserCheckSuccess then picks the page.
                context?.login(KEY_ENROLL_LOGIN_REQUEST_CODE)
            }
        }
    }

    override fun onImageClick(view: View, data: BaseFeedEntity?, position: Int) {
        trackAppClick("media_Focus")
        // For ad items, the click-monitor URLs are reported before navigating.
        if (data!=null&&data.isAd&&data.clickExposureUrl!=null){
            AdMonitorUtils.onClick(data.clickExposureUrl as MutableList<String>)
        }
        val id = data?.id ?: 0L
        // Type 19 opens video detail and type 6 opens the item's link in a web view; every other
        // type, and null data with id 0, goes to self-media detail.
        when (data?.type) {
            19 ->
                toVideoDetail(id, data.type, false)
            6 ->
                context?.toWebView(data.link)
            else ->
                toSelfMediaDetail(id)
        }
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init().add("page_name", "首页-爱咖号").add("operation_category", "carousel").add("operation_index", position)
                .add("operation_position", "home_xcar_top")
                .add("operation_content_category", data?.type).add("operation_content_id", data?.id)
                .add("operation_content_name", data?.title).add("operation_url", data?.link).build())
        // After navigation the click is also recorded in the feed tracker, in the footprint store
        // and on the item's click-exposure URLs.
        trackFeedClick(view, 1, position, true, data)
        FootprintManager.put(data?.type, id)
        ExposeExtension.exposeClickUrls(data?.clickExposureUrl)
    }

    override fun onFollowClick(view: View, holder: ArticleSelfMediaPushUserItemHolder, recyclerView: RecyclerView, position: Int, data: PushUserResp) {
        // Stored before anything else so the follow callbacks and the confirm dialog can update
        // this row later.
        mUserFollowHolder = holder
        mUserFollowRecyclerView = recyclerView
        mUserFollowPosition = position
        trackFeedClick(view, 2, position, true, false, false, false, data.uid, 0, 0)
        val op: UIRunnable = object : UIRunnableImpl() {
            override fun uiRun() {
                // Login is checked again inside the runnable, so a queued run does nothing if the
                // user is still logged out.
                if (LoginUtil.getInstance().checkLogin()) {
                    mUserFollowHolder?.mFollowContainer?.visibility = View.GONE
                    mUserFollowHolder?.mProgress?.visibility = View.VISIBLE
                    // Following an already-followed user needs a confirmation first; an unfollowed
                    // user is followed at once.
                    if (mAdapter.isFollow(data.uid)) {
                        // Cancelling or the negative button puts the follow button back; only the
                        // positive button calls the presenter.
                        mFollowDialog = AlertDialog.Builder(context ?: sGetApplicationContext()).setMessage(getString(R.string.basicui_text_cancel_follow_confirm)).setOnCancelListener {
                            mUserFollowHolder?.mFollowContainer?.visibility = View.VISIBLE
                            mUserFollowHolder?.mProgress?.visibility = View.GONE
                        }.setOnDismissListener {

                        }.setPositiveButton(getString(R.string.basicui_text_confirm)) { _, _ ->
                            presenter.follow(data.uid, data.isFollowed)
                        }.setNegativeButton(getString(R.string.basicui_text_cancel)) { _, _ ->
                            mUserFollowHolder?.mFollowContainer?.visibility = View.VISIBLE
                            mUserFollowHolder?.mProgress?.visibility = View.GONE
                        }.create()
                        mFollowDialog?.show()

                    } else presenter.follow(data.uid, data.isFollowed)
                }
            }
        }

        // checkOrLogin runs the operation at once when logged in; otherwise the operation is
        // posted to run later and re-checks login then.
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            op.run()
        } else {
            post(op)
        }

    }

    internal var mFollowDialog: AlertDialog? = null
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        if (data != null) {
            // Only types 19 and 17 navigate; other types only record the footprint.
            when (data.type) {
                19 -> {
                    context.toVideoDetail(data.id, data.type, false)
                    trackFeedClick(view, 6, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                }
                17 -> {
                    context.toSelfMediaDetail(data.id)
                    trackFeedClick(itemView, 1, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                }
            }
            // A row is redrawn only when FootprintManager.put returns true.
            if (FootprintManager.put(data.type, data.id)) {
                mAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        data?.also {
            // Inner type 18 opens the author's page and 27 opens video detail; only type 4 is
            // tracked and records a footprint, and a null position redraws row 0.
            when (type) {
                18 -> {
                    context?.personalPage(data.uid.toString(), data.userName)
                }
                27 -> {
                    context.toVideoDetail(data.id, data.type, false)
                }
                4 -> {
                    context.toSelfMediaVideo(data.id)
                    trackFeedClick(view, 6, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                    if (FootprintManager.put(data.type, data.id))
                        mAdapter.notifyItemChanged(position ?: 0)
                }
            }
        }
    }

    override fun onDoubleClick() {
        // Double tap scrolls to the top and starts a refresh without the pull animation.
        mRv.scrollToPosition(0)
        presenter.startRefresh(this)
    }

    private fun setup() {
        mRv.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is off, so the list scrolls by itself inside the pull-refresh layout.
        mRv.isNestedScrollingEnabled = false
        mRv.adapter = mAdapter
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more(this@ArticleSelfMediaFragment)
            }
        })

        // Adds the listener only when none is stored; onDestroyView clears it, so each new view
        // gets exactly one.
        if (mVideoScrollListener == null)
            mRv.addOnScrollListener(object : VideoListScrollListener(mRv.layoutManager, this) {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The back icon appears once the offset passes one list height and hides only
                    // at exactly 0; with height 1000, offset 1500 posts true, 500 posts nothing
                    // and 0 posts false.
                    if (recyclerView.computeVerticalScrollOffset() > recyclerView.height) {
                        BackIconVisibleEvent.post(true)
                    } else if (recyclerView.computeVerticalScrollOffset() == 0) {
                        BackIconVisibleEvent.post(false)
                    }
                    // A downward scroll posts 1; upward scrolls and dy of 0 post 2.
                    if (dy > 0) {
                        HomeScrollEvent.post(1)
                    } else {
                        HomeScrollEvent.post(2)
                    }
                }
            }.also { mVideoScrollListener = it })
        mAdapter.setOnArticleSelfMediaListener(this)
        mAdapter.setFeedClickListener(this)
        // The empty and error views are registered so pull-to-refresh also works while one of them
        // is showing.
        mPrl.registerViewForScroll(mEmptyView)
        mPrl.registerViewForScroll(mErrorView)
        mPrl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.startRefresh(this@ArticleSelfMediaFragment)
            }
        })
    }

    private fun playVideo() {
        // After 2000 ms the listener gets state 0, RecyclerView's SCROLL_STATE_IDLE, as if
        // scrolling had just stopped, and it is skipped when the listener or adapter is gone.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                if (mVideoScrollListener != null && mRv.adapter != null) {
                    mVideoScrollListener?.onScrollStateChanged(mRv, 0)
                }
            }
        }, 2000)
    }

    fun stopVideo() {
        unRegisterNetStateReceiver()
        // The receiver is unregistered first, then every video in XPlayerManager is released.
        XPlayerManager.getInstance().releaseAllVideos()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Leaving the page stops video and pauses the banner; onSupportVisible starts both again.
        stopVideo()
        stopAutoPlay()
    }

    fun startVideo() {
        registerNetStateReceiver()
        playVideo()
    }

    private fun registerNetStateReceiver() {
        // Created once per fragment and reused; it is registered again each time the page becomes
        // visible.
        if (mNetStateReceiver == null) {
            mNetStateReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv)
        }
        mNetStateReceiver?.register(context)
    }

    private fun unRegisterNetStateReceiver() {
        mNetStateReceiver?.unregister(context)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerLoginIn(event: LoginUtil.LoginInEvent) {
        // Both login and account switch only flag the presenter; no reload starts here.
        presenter.setLoginOrSwitch(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun SwitchAccountEvent(event: LoginUtil.SwitchAccountEvent) {
        presenter.setLoginOrSwitch(true)
    }

    private fun restoreInstanceState(bundle: Bundle?) {
        bundle?.run {
            try {
                // The init flag is restored first, so onSupportVisible sees an initialised
                // presenter and reloads only labels.
                presenter.setInit(getBoolean(KEY_INIT))
                val parcelableArrayList: ArrayList<SelfMediaEntity>? = getParcelableArrayList(KEY_DATA)
                // The adapter is filled only when the self-media data was saved; any exception is
                // printed and the remaining restore steps are skipped.
                getParcelable<SelfMediaData>(KEY_SELF_MEDIA_DATA)?.let {
                    mAdapter.setData(parcelableArrayList!!, it, childFragmentManager)
                }
                mRv.setLoadMoreEnable(getBoolean(KEY_LOAD_MORE_ENABLE, false))
                (mRv.layoutManager as LinearLayoutManager).scrollToPosition(getInt(KEY_POSITION, 0))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun saveInstanceState() {
        (parentFragment as? TabsRestoreHelper)?.run {
            val bundle = Bundle().apply {
                putBoolean(KEY_INIT, presenter.init())
                putParcelableArrayList(KEY_DATA, mAdapter.getData() as ArrayList<out Parcelable>)
                // Only the first visible position is kept, not its pixel offset.
                val findFirstVisibleItemPosition = (mRv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                putInt(KEY_POSITION, findFirstVisibleItemPosition)
                putBoolean(KEY_LOAD_MORE_ENABLE, mLoadMoreEnable)
                putParcelable(KEY_SELF_MEDIA_DATA, mAdapter.getSelfMediaData())
            }
            onISaveInstanceState(TAG, bundle)
        }
    }

    // Scrolls the push-user list so the item at index is brought into view
    private fun moveToPosition(rvPushUsers: RecyclerView, index: Int, firstItem: Int, lastItem: Int) {
        // An index at or before the first visible item, or after the last one, is reached by
        // smoothScrollToPosition; only an index that is already visible is scrolled by pixels.
        if (index <= firstItem) {
            rvPushUsers.smoothScrollToPosition(index)
        } else if (index <= lastItem) {
            var left: Int
            // Child views are indexed from the first visible item, so index minus firstItem is the
            // child for index; with firstItem 3 and index 5 that is child 2. If that child's left
            // edge is under 100 px, the next child's left edge, if any, is used instead. Scrolling
            // by that left edge brings the child to the list's start.
            left = rvPushUsers.getChildAt(index - firstItem).left
            if (left < 100 && index - firstItem + 1 < rvPushUsers.childCount) {
                left = rvPushUsers.getChildAt(index - firstItem + 1).left
            }
            rvPushUsers.smoothScrollBy(left, 0)
        } else {
            rvPushUsers.smoothScrollToPosition(index)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After an enrol login, mNeedSkip makes the check result open a page; for request 1014 the
        // check only updates the adapter.
        if (requestCode == KEY_ENROLL_LOGIN_REQUEST_CODE) {
            if (LoginUtil.getInstance(context).checkLogin()) {
                mNeedSkip = true
                presenter.userCheckOnly()
            }
        } else if (requestCode == 1014) {
            if (LoginUtil.getInstance(context).checkLogin()) {
                presenter.userCheckOnly()
            }
        }
    }

    override fun needPageView(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeLoadStatusEvent(event: HomeLoadStatusEvent) {
        // Ignored while the page is hidden; type 1 starts a refresh, and any other type ends the
        // pull refresh and loads more.
        if (!isSupportVisible) return
        if (event.mType == 1) {
            presenter.startRefresh(this)
        } else {
            stopRefresh()
            presenter.more(this)
        }
    }

    private fun stopRefresh() {
        mPrl.stopRefresh()
        // Ending a refresh always posts load-finished status 1, so listeners hear of both success
        // and failure.
        HomeLoadFinishStatusEvent.post(1)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.getName(), this);
        super.onPause()
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.getName(), "com.dorrorel.comp.self.media.fragment.ArticleSelfMediaFragment", this);
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.getName(), "com.dorrorel.comp.self.media.fragment.ArticleSelfMediaFragment");
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.getName());
        super.setUserVisibleHint(isVisibleToUser)
    }
}

/**
 * Plain factory; no arguments are set, and the fragment loads everything through its presenter.
 */
fun articleSelfMediaNewinstance(): ArticleSelfMediaFragment =
    ArticleSelfMediaFragment()
