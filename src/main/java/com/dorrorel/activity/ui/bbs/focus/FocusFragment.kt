/*
 * Shows the followed-content feed in a pull-to-refresh list whose data comes from FocusPresenter.
 * Cache, refresh and load-more requests go to the presenter, and its callbacks fill the
 * FocusAdapter and reset the list and refresh states. Clicks from the feed holders reach
 * onItemInnerClick and are routed by a type code to detail, profile, image, message or follow
 * actions. A follow toggle stores the clicked view and entity in fields before calling the
 * presenter, and the follow callbacks later read those fields to update that same view. Becoming
 * visible or hidden starts or stops autoplay video and the network receiver, and push callbacks
 * reload the message counts.
 */
package com.dorrorel.activity.ui.bbs.focus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.receiver.XcarJPushReceiver
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.bbs.focus.holder.FocusPushUserItemHolder
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.ui.navigation.NavigationActivity
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.user.MessageIndexFragment
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.toSelfMediaVideo
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.core.utils.LayoutManagerUtil
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.FocusListResp
import com.dorrorel.data.entity.PersonalCenterMsgNumber
import com.dorrorel.data.entity.PushUserResp
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.utils.DoubleClickListener
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(FocusPresenter::class)
class FocusFragment : BaseFragment<FocusPresenter>(), FocusInteractor, BaseFeedListener<BaseFeedEntity>, XcarJPushReceiver.PushListener, DoubleClickListener {

    /**
     * Built once on the first unfollow from a post header and then reused; its buttons read
     * mHeaderLayout and mFocusEntity rather than captured values, so they act on whichever item
     * was stored last.
     */
    internal var mFollowDialog: AlertDialog? = null
    /**
     * Account id seen on the last visible call; starting at -1, it differs from any other current
     * id, so the first onSupportVisible refreshes unless the current id is also -1.
     */
    private var mUid = -1L

    private val mEmptyView by lazy { mPlaceHolders.getEmptyView(context, mRv) }
    /**
     * Clicking the error placeholder starts a pull refresh, which reaches presenter.refresh
     * through the listener set in initView.
     */
    private val mErrorView by lazy { mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
        override fun onPlaceHolderClicked(view: View) {
            mPrl.autoRefresh()
        }
    }) }
    private val mPlaceHolders by lazy { PlaceHolders(R.layout.basicui_layout_loading, R.layout.basicui_layout_empty, R.layout.basicui_layout_failure) }
    /**
     * Set together with mPushUser in onFocusClick and read later by the unfollow dialog and by
     * onPushUserFollowSuccess.
     */
    internal var mPushUserHolder: FocusPushUserItemHolder? = null
    internal var mPushUser: PushUserResp? = null
    /**
     * The fragment is passed as the click listener, so row clicks come back to onItemClick and
     * onItemInnerClick.
     */
    private var mAdapter = FocusAdapter(this, null)
    /**
     * Both are built in onSupportVisible from mRv.layoutManager, so they get the manager set in
     * initView only if initView has already run.
     */
    private var mScrollListener: VideoListScrollListener? = null
    private var mNetStateChangeReceiver: VideoNetStateChangeReceiver? = null

    internal val mRv: LoadMoreRecyclerView by bindView(R.id.rv)
    internal val mPrl: PullRefreshLayout by bindView(R.id.prl)
    /**
     * Post-header counterpart of mPushUserHolder and mPushUser, read by mFollowDialog and
     * onFeedFollowSuccess.
     */
    internal var mFocusEntity: PostEntity? = null
    internal var mHeaderLayout: PostHeaderLayout? = null
    internal var mPushUserFollowDialog: AlertDialog? = null
    internal val mCl: CoordinatorLayout by bindView(R.id.cl)
    /**
     * Latest message counts from onNewsSuccess; inner click 25 zeroes its messageCount.
     */
    private var mNews: PersonalCenterMsgNumber? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here so push count changes reach updateMessageCount and the other update
        // callbacks.
        XcarJPushReceiver.registerListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_focus, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Loads the stored list, which arrives in onCacheSuccess and fills the adapter before any
        // network refresh.
        presenter.cache()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        val uidLong = LoginUtil.getInstance().uidLong
        // Refreshes only when the account changed, e.g. from -1 to 1234 on the first visit; a
        // later visit still at 1234 skips the refresh.
        if (mUid != uidLong) {
            mPrl.autoRefresh()
            mUid = uidLong
        }
        // Message counts are reloaded on every visible call, whether or not the account changed.
        presenter.news()
        if (mScrollListener == null) {
            mScrollListener = VideoListScrollListener(mRv.layoutManager, this)
        }
        // Removing before adding keeps repeated visible calls from attaching the same listener
        // more than once.
        mScrollListener?.let {
            mRv.removeOnScrollListener(it)
            mRv.addOnScrollListener(it)
        }
        if (mNetStateChangeReceiver == null) {
            mNetStateChangeReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv)
        }
        // Registered on each visible call and unregistered in onSupportInvisible, so the two calls
        // stay paired.
        mNetStateChangeReceiver?.register(context)
        startVideo()
    }

    /**
     * Waits 2000 ms, then reports an idle scroll state to
     * the video scroll listener. This lets it pick a visible item to play without the user having
     * to scroll first.
     */
    private fun startVideo() {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mScrollListener?.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE)
            }
        }, 2 * 1000L)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        mNetStateChangeReceiver?.unregister(context)
        stopVideo()
    }

    private fun stopVideo() {
        // Releases every player so no video keeps playing while the fragment is hidden.
        XPlayerManager.instance.releaseAllVideos()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        XcarJPushReceiver.unRegisterListener(this)
    }

    private fun initView() {
        val manager = LayoutManagerUtil.WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        manager.isSmoothScrollbarEnabled = true
        manager.isAutoMeasureEnabled = true
        mRv.layoutManager = manager
        mRv.adapter = mAdapter
        // Reaching the end calls presenter.more, answered by onMoreSuccess or onMoreFailure.
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more()
            }
        })

        // Reading the lazy empty and error views here builds them during initView.
        mPrl.registerViewForScroll(mEmptyView)
        mPrl.registerViewForScroll(mErrorView)
        mPrl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.refresh()
            }
        })
    }

    /**
     * Tracks the click and opens the detail page; for non-ad items it also records the item in
     * FootprintManager and rebinds that row.
     */
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        if (data != null) {
            itemView.trackFeedClick(1, position, false, data)
            toFeedDetail(data)

            if (!data.isAd) {
                FootprintManager.put(data.type, data.id)
                adapter?.notifyItemChanged(position)
            }
        }
    }

    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        // type is the inner click kind sent by the feed holders
        when (type) {
            4 -> if (data != null) {
                // the feed type decides which video page opens
                when (data.type) {
                    2 -> XbbVideoListFragment.open(this, data.id)
                    4 -> XTVInfoVideoListFragment.open(this, data.id)
                    else -> context.toSelfMediaVideo(data.id)
                }
                // Tracking runs after navigation and uses the clicked view.
                view.trackFeedClick(6, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
            }
            16 -> {
                // Acts only when the view is a PostHeaderLayout and the data a PostEntity;
                // tracking uses args[0] as its view, not the header layout.
                val layout = view as? PostHeaderLayout
                val entity = data as? PostEntity
                if (layout != null && entity != null) {
                    (args[0] as View?).trackFeedClick(2, position, false, entity.isRecommend, entity.isTop, entity.isAd, entity.id, entity.type, entity.nicheType)
                    onFocusClick(layout, entity)
                }
            }
            18 -> if (data != null) {
                view.trackFeedClick(3, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                context?.personalPage(data.uid.toString(), data.userName)
            }
            8 -> if (data != null && args.isNotEmpty()) {
                view.trackFeedClick(7, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                // args[0] is passed as a String together with the fixed value 10.
                AuthorImagesFragment.open(this, data.id, data.uid.toLong(), args[0] as String, 10)
            }
            // Needs at least two args, a String at args[0] and a list of strings at args[1]; the
            // pages open even when data is null, only tracking is skipped.
            9 -> if (args.size > 1) {
                if (data != null) {
                    view.trackFeedClick(7, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                }
                @Suppress("UNCHECKED_CAST")
                AuthorImagesFragment.open(this, args[1] as ArrayList<String>, args[0] as String)
            }
            20 -> if (args.isNotEmpty()) {
                (args[0] as? PushUserResp)?.let {
                    context?.personalPage(it.uid.toString(), it.userName)
                }
            }
            // Expects exactly two args, the row holder and the pushed user it shows.
            21 -> if (args.size == 2) {
                val holder = args[0] as? FocusPushUserItemHolder
                val resp = args[1] as? PushUserResp
                if (holder != null && resp != null) {
                    onFocusClick(holder, resp)
                }
            }
            30 -> if (data is ShortVideoEntity) {
                // The single entity is wrapped in a one-item list, and its id is narrowed to Int.
                val list = ArrayList<ShortVideoEntity>()
                list.add(data)
                ShortVideoDetailsFragment.openRecommend(this, list, data.id.toInt())
            }
            31 -> if (data is ShortVideoEntity) {
                ShortVideoDetailsFragment.open(this, data.tvLink, data.id.toInt())
            }
            24 -> onLoginClick()
            // Zeroes the stored count and the adapter badge before opening messages, so the badge
            // clears without waiting for the next news call.
            25 -> {
                mNews?.messageCount = 0
                trackAppClick("BBSFollow_messagePage")
                MessageIndexFragment.open(this, true)
                mAdapter.refreshNews(0)
            }
            26 -> {
                mRv.smoothScrollToPosition(0)
            }
            27 -> if (data != null) {
                context.toVideoDetail(data.id, data.type, false)
                view.trackFeedClick(6, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
            }
        }
    }

    /**
     * Keeps the counts for click 25, then updates the list badge and the navigation screen.
     */
    override fun onNewsSuccess(data: PersonalCenterMsgNumber) {
        mNews = data
        mAdapter.refreshNews(data.messageCount)
        NavigationActivity.showMessageCount(data)
    }

    /**
     * Once logged in, jumps to the top and disables load-more before refreshing; onCacheSuccess
     * turns it back on from hasMore.
     */
    private fun onLoginClick() {
        val uiRunnable = object : UIRunnableImpl() {
            override fun uiRun() {
                if (LoginUtil.getInstance().checkLogin()) {
                    mRv.scrollToPosition(0)
                    mRv.setLoadMoreEnable(false)
                    mPrl.autoRefresh()
                }
            }
        }

        // When checkOrLogin returns true the action runs at once; otherwise it is posted, and the
        // checkLogin inside uiRun decides whether anything happens then.
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            uiRunnable.run()
        } else {
            post(uiRunnable)
        }
    }

    /**
     * Toggles the follow state of a pushed user row, first showing a snackbar and stopping if
     * there is no network.
     */
    private fun onFocusClick(holder: FocusPushUserItemHolder, data: PushUserResp) {
        val uiRunnable = object : UIRunnableImpl() {
            override fun uiRun() {
                if (!NetworkUtils.isConnected()) {
                    mCl.showSnackBar(getString(R.string.text_net_error))
                    return
                }

                // Stored before the login check so the dialog and the follow callbacks find this
                // row.
                mPushUserHolder = holder
                mPushUser = data

                if (LoginUtil.getInstance().checkLogin()) {
                    holder.showFocusLoading()

                    // Unfollowing asks for confirmation first. Following goes straight to the
                    // presenter. The loading state shown above is cleared by the cancel button, by
                    // cancelling the dialog or by a follow callback.
                    if (data.isFollow) {
                        // Built once; later clicks reuse it, and its buttons read the fields just
                        // assigned above.
                        if (mPushUserFollowDialog == null) {
                            // Falls back to the application context when the fragment has no
                            // context.
                            mPushUserFollowDialog = AlertDialog.Builder(context
                                    ?: sGetApplicationContext()).setMessage(getString(R.string.basicui_text_cancel_follow_confirm))
                                    .setOnCancelListener { mPushUserHolder?.hideFocusLoading() }
                                    .setOnDismissListener { }
                                    .setPositiveButton(getString(R.string.basicui_text_confirm)) { dialog, which ->
                                        mPushUser?.let { presenter.follow(2, it.uid, it.isFollowed) }
                                    }
                                    .setNegativeButton(getString(R.string.basicui_text_cancel)) { dialog, which ->
                                        mPushUserHolder?.hideFocusLoading()
                                    }
                                    .create()
                        }
                        mPushUserFollowDialog?.show()

                    } else {
                        // Following needs no confirmation; the result arrives in
                        // onPushUserFollowSuccess or onFollowFailure.
                        presenter.follow(2, data.uid, data.isFollowed)
                    }
                }
            }
        }
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            uiRunnable.run()
        } else {
            post(uiRunnable)
        }
    }

    /**
     * Same flow as the pushed-user version, for a post header, using mFollowDialog and converting
     * uid to Long.
     */
    private fun onFocusClick(layout: PostHeaderLayout, data: PostEntity) {
        // if net status error cannot request
        val uiRunnable = object : UIRunnableImpl() {
            override fun uiRun() {
                if (!NetworkUtils.isConnected()) {
                    mCl.showSnackBar(getString(R.string.text_net_error))
                    return
                }

                mHeaderLayout = layout
                mFocusEntity = data

                if (LoginUtil.getInstance().checkLogin()) {
                    layout.showFocusLoading()

                    if (data.isFollow()) {
                        if (mFollowDialog == null) {
                            mFollowDialog = AlertDialog.Builder(context
                                    ?: sGetApplicationContext()).setMessage(getString(R.string.basicui_text_cancel_follow_confirm))
                                    .setOnCancelListener { mHeaderLayout?.hideFocusLoading() }
                                    .setOnDismissListener { }
                                    .setPositiveButton(getString(R.string.basicui_text_confirm)) { dialog, which ->
                                        mFocusEntity?.let { presenter.follow(1, it.uid.toLong(), it.isFollowed) }
                                    }
                                    .setNegativeButton(getString(R.string.basicui_text_cancel)) { dialog, which ->
                                        mHeaderLayout?.hideFocusLoading()
                                    }
                                    .create()
                        }
                        mFollowDialog?.show()

                    } else {
                        presenter.follow(1, data.uid.toLong(), data.isFollowed)
                    }
                }
            }
        }

        if (LoginUtil.getInstance().checkOrLogin(this)) {
            uiRunnable.run()
        } else {
            post(uiRunnable)
        }
    }

    /**
     * Shows the error placeholder as the empty view, so a tap on it retries the refresh.
     */
    override fun onRefreshFailure(msg: String) {
        mCl.showSnackBar(msg)

        mAdapter.setEmptyView(mErrorView)
        mPrl.stopRefresh()
    }

    /**
     * Reuses the cache path for rendering, then ends the refresh animation; null data leaves the
     * list unchanged but still stops the refresh.
     */
    override fun onRefreshSuccess(data: FocusListResp?) {
        onCacheSuccess(data)

        mPrl.stopRefresh()
    }

    /**
     * Replaces the adapter contents, resets the load-more footer and enables further loading only
     * when hasMore is true.
     */
    override fun onCacheSuccess(data: FocusListResp?) {
        if (data != null) {
            mAdapter.setData(data)
            mRv.setIdle()
            mRv.setLoadMoreEnable(data.hasMore())
        }
    }

    /**
     * Appends the page instead of replacing it; a null page leaves the footer state as it was.
     */
    override fun onMoreSuccess(data: FocusListResp?) {
        if (data != null) {
            mAdapter.addMore(data)
            mRv.setIdle()
            mRv.setLoadMoreEnable(data.hasMore())
        }
    }

    override fun onMoreFailure(msg: String) {
        mCl.showSnackBar(msg)
        // Puts the load-more footer into its failure state.
        mRv.setFailure()
    }

    /**
     * Updates the stored row and the stored user's isFollowed, so the next tap on that row reads
     * the new followStatus.
     */
    override fun onPushUserFollowSuccess(msg: String?, followStatus: Int) {
        mPushUserHolder?.hideFocusLoading()
        mPushUserHolder?.setFollowData(followStatus)

        mPushUser?.isFollowed = followStatus

        mCl.showSnackBar(msg)
    }

    /**
     * Same as onPushUserFollowSuccess, for the stored post header and entity.
     */
    override fun onFeedFollowSuccess(msg: String?, followStatus: Int) {
        mHeaderLayout?.hideFocusLoading()
        mHeaderLayout?.setFollowData(followStatus)

        mFocusEntity?.isFollowed = followStatus

        mCl.showSnackBar(msg)
    }

    /**
     * Clears loading on both stored views, since this callback does not say which follow request
     * failed.
     */
    override fun onFollowFailure(msg: String?) {
        mHeaderLayout?.hideFocusLoading()
        mPushUserHolder?.hideFocusLoading()

        mCl.showSnackBar(msg)
    }

    /**
     * Clears the receiver's count and reloads message counts only while the app is in the
     * foreground; the two callbacks below also require a logged-in user.
     */
    override fun updateMessageCount(receiver: XcarJPushReceiver?, count: Int) {
        receiver?.clearMessageCount()
        val inBg = sGetConfiguration("is_inBackGround") as Boolean
        if (!inBg) {
            presenter.news()
        }
    }

    override fun updateXcarNotifyCount(receiver: XcarJPushReceiver?, count: Int) {
        receiver?.clearMessageCount()
        val inBg = sGetConfiguration("is_inBackGround") as Boolean
        if (!inBg && LoginUtil.getInstance(context).checkLogin()) {
            presenter.news()
        }
    }

    override fun updateReplyMessageCount(receiver: XcarJPushReceiver?, count: Int) {
        receiver?.clearMessageCount()
        val inBg = sGetConfiguration("is_inBackGround") as Boolean
        if (!inBg && LoginUtil.getInstance(context).checkLogin()) {
            presenter.news()
        }
    }

    /**
     * Jumps to the top and starts a pull refresh.
     */
    override fun onDoubleClick() {
        mRv.scrollToPosition(0)
        mPrl.autoRefresh()
    }
}
