/*
 * Shows one forum's post list page, which can also hold top ads, top posts, recommended users,
 * sub-forums and videos, using a presenter that answers through the NewPostListPagerInteractor
 * callbacks. onCreate hands the fragment arguments to the presenter. onViewCreated sets up the
 * list, pull-to-refresh and retry view. When the page becomes visible with needRefresh set, an
 * auto refresh calls presenter.load, and the success and failure callbacks fill the adapter and
 * switch the multi-state layout. Clicks open detail, home page and image screens, and follow taps
 * go through presenter.follow, whose results come back in the follow callbacks. The mClickItem and
 * isClickable guards block repeated taps until onResume, and visibility changes start and stop
 * video autoplay.
 */
package com.dorrorel.activity.ui.cars.seriesforum

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calradex.lib.tracker.Tracker
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.refreshOrLoadTrack
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl
import com.dorrorel.activity.ui.discovery.PostDetailFragment
import com.dorrorel.activity.ui.discovery.PostListFragment
import com.dorrorel.activity.ui.discovery.newpostlist.NewPostListFragment
import com.dorrorel.activity.ui.discovery.newpostlist.entity.DigestItem
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.NewPostListPagerInteractor
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.NewPostListPagerPresenter
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.adapter.NewPostListPagerAdapter
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.adapter.NewPostRecommendUserAdapter
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.entity.PostListModel
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder.NewPostRecommendUserItemHolder
import com.dorrorel.activity.ui.discovery.util.CodeContract
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.ui.user.util.AttentionSensorUtil
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment
import com.dorrorel.activity.ui.xbb.event.PublishPopViewEvent
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.navigator.groups.forum.toPostDetail
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.PostIrUserEntities
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import kotlinx.android.synthetic.main.fragment_new_post_list_pager.*
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter property used throughout this class is built by the nucleus factory from this
 * annotation; the fragment also implements the click-listener interfaces that the adapters call
 * back into.
 */
@RequiresPresenter(NewPostListPagerPresenter::class)
class SeriesPostListFragment : BaseFragment<NewPostListPagerPresenter>(), NewPostListPagerInteractor, NewPostListPagerAdapter.OnPostListPageItemClickListener<Any?>, UseCarHomeFragment.UserCarListener, BaseFeedListener<BaseFeedEntity> {

    /**
     * Starts true, so the first onSupportVisible auto-refreshes. updateSortBy sets it again, and
     * it is cleared after an auto refresh or a retry tap on the failure view.
     */
    private var needRefresh = true
    /**
     * Built on the first fillAdapter and reused after that through refreshData. It is null until
     * the first refresh that returns data, which is why the forwarding methods use ?.
     */
    internal var mAdapter: NewPostListPagerAdapter? = null
    /**
     * Set together with mHeaderLayout in onFocusClick, so the follow result callbacks update the
     * same post and header that were tapped.
     */
    internal var mFocusEntity: PostEntity? = null
    internal var mHeaderLayout: PostHeaderLayout? = null
    /**
     * Holds the latest unfollow confirm dialog from either follow flow; each new dialog replaces
     * the reference.
     */
    internal var mCancelFollowDialog: AlertDialog?=null
    /**
     * Ids of recommended users followed from this page. onFollowClick treats membership as
     * "already followed" and asks to confirm an unfollow; onFollowSuccess adds or removes ids.
     */
    internal val mFollowList = ArrayList<Long>()
    /**
     * Stays true until the first refresh succeeds, fails or, when not from cache, reports no
     * permission. While true, a refresh also loads the cache and enablePullRefresh(false) is
     * ignored.
     */
    internal var isFirstRefresh = true
    /**
     * The forum name from the latest successful refresh, preferred over the argument name in the
     * publish event.
     */
    internal var mForumName: String? = null

    /**
     * Lets only one user home page open per visit; set after opening one and reset in onResume.
     */
    private var mClickItem = false

    /**
     * Created on the first startVideo and reused; registered while visible, unregistered while
     * invisible.
     */
    private var mNetStateReceiver: VideoNetStateChangeReceiver? = null
    private var mScrollListener: VideoListScrollListener? = null

    /**
     * Result of presenter.follow(1, ...) sent from onFocusClick. isFollowed is updated so the next
     * header tap chooses between a direct follow and the confirm dialog correctly.
     */
    override fun onFeedFollowSuccess(msg: String?, followStatus: Int) {
        UIUtils.showSuccessSnackBar(cl, msg)
        mHeaderLayout?.hideFocusLoading()
        mHeaderLayout?.setFollowData(followStatus)
        mFocusEntity?.isFollowed = followStatus
    }

    /**
     * Only stops the spinner; isFollowed keeps its old value.
     */
    override fun onFeedFollowFailed(msg: String?) {
        UIUtils.showFailSnackBar(cl, msg)
        mHeaderLayout?.hideFocusLoading()
    }

    /**
     * Opens the detail page and tracks the click with code 1. For non-ads, a true result from
     * FootprintManager.put makes the row rebind. For ads with click URLs, those URLs are reported
     * to AdMonitorUtils.
     */
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        data?.let {
            toFeedDetail(it)

            itemView.trackFeedClick(1, position, it.id , it.type, it.nicheType)

            if (!it.isAd && FootprintManager.put(it.type, it.id)) {
                adapter!!.notifyItemChanged(position)
            }

            val exposureUrl = it.clickExposureUrl
            if (it.isAd && exposureUrl != null) {
                AdMonitorUtils.onClick(exposureUrl as MutableList<String>)
            }
        }
    }

    /**
     * Dispatches inner clicks by type: 4 opens the video list, 16 is the header follow button, 18
     * opens the user home page, 27 opens the video detail, and 8 and 9 open author image pages.
     * Any other type is ignored, and each handled case tracks its own click code.
     */
    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        when (type) {
            4 -> if (data != null) {
                XbbVideoListFragment.open(this, data.id)
                view.trackFeedClick(6, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
            }
            // Only acts when the view is the PostHeaderLayout and the data is a PostEntity;
            // args[0] is the view used for the click tracking.
            16 -> {
                if (view is PostHeaderLayout && data is PostEntity) {
                    onFocusClick(view, data, position)

                    (args[0] as View?).trackFeedClick(2, position, false, data.isRecommend, data.isTop, data.isAd, data.id , data.type, data.nicheType)
                }
            }
            // Shares the mClickItem guard with onOpenUserHomePage(post). The user name is taken
            // only from a PostEntity or ShortVideoEntity; any other entity opens the home page
            // with an empty name.
            18 -> {
                if (mClickItem) {
                    return
                }
                trackAppClick("bbs_attentionList_personalpage_B")
                val userName = if (data is PostEntity || data is ShortVideoEntity) {
                    data!!.userName
                } else {
                    ""
                }

                HomePageFragment.open(this, data?.uid.toString(), userName)
                if (data != null) {
                    view.trackFeedClick(3, position, false, data.isRecommend, data.isTop, data.isAd, data.id , data.type, data.nicheType)
                }
                mClickItem = true
            }
            27 -> if (data != null) {
                context.toVideoDetail(data.id, data.type, false)
                view.trackFeedClick(6, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
            }
            // Needs at least one extra argument: args[0] is passed as a String together with the
            // post id, the uid as a Long and 10.
            8 -> if (data != null && args.isNotEmpty()) {
                AuthorImagesFragment.open(this, data.id, data.uid.toLong(), args[0] as String, 10)
                view.trackFeedClick(7, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
            }
            // Needs two extra arguments: args[1] is the image list and args[0] a String. Tracking
            // happens only when data is present.
            9 -> if (args.size > 1) {
                AuthorImagesFragment.open(this, args[1] as List<String>, args[0] as String)

                if (data != null) {
                    view.trackFeedClick(7, position, false, data.isRecommend, data.isTop, data.isAd,
                        data.id, data.type, data.nicheType)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Forwards the digest items as an event so NewPostListFragment can update its post tabs.
     */
    override fun onUpdateTitleData(digestList: List<DigestItem>) {
        NewPostListFragment.UpdatePostTabEvent.post(digestList)
    }

    override fun onTopPostOpenTip(isOpen: Boolean) {
        mAdapter?.isOpen(isOpen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let { presenter.resolveArgs(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_new_post_list_pager, inflater, container)
    }

    /**
     * Sets the presenter's form type before initView, and therefore before onSupportVisible can
     * start the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.setFormType(2)
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PostDetailFragment.onActivityResult(requestCode, resultCode, data, cl)
    }

    /**
     * Cancels the presenter's in-flight requests once the views they would update are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.cancelNet()
    }

    override fun getContainer(): RecyclerView {

        return rv
    }

    /**
     * Sends a "refresh" event with action_source "bbslist"; both pull refresh and load-more call
     * it.
     */
    internal fun refreshTracker() {
        val params = HashMap<String, Any>()
        params["action_source"] = "bbslist"
        Tracker.trackEvent("refresh", params)

    }

    /**
     * Loads right away with the new sort order. Because needRefresh is set and onRefreshSuccess
     * never clears it, the next onSupportVisible auto-refreshes again unless a refresh is still
     * running.
     */
    fun updateSortBy(@CodeContract.SortBy sortBy: Int) {
        needRefresh = true
        presenter.setSortBy(sortBy)
        presenter.load(this)
    }

    /**
     * These three methods forward to the adapter and do nothing before the first fillAdapter.
     */
    fun updateFollowStatus(userId: Long, state: Int) {
        mAdapter?.updateFollowStatus(userId, state)
    }

    fun restoreLoadingStatus(userId: Long) {
        mAdapter?.restoreLoadingStatus(userId)
    }

    fun setLoadingStatus(userId: Long) {
        mAdapter?.setLoadingStatus(userId)
    }

    /**
     * Posted so the scroll runs after the current UI work, such as the adapter update in
     * onRefreshSuccess. Offset 0 puts the first item flush with the top.
     */
    fun scrollTop() {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
            }
        })
    }

    /**
     * Enabling always takes effect. Disabling is skipped while the first refresh is still pending,
     * so that refresh is not blocked.
     */
    fun enablePullRefresh(enable: Boolean) {
        if (enable) {
            pull_refresh_layout.enableRefresh()
        } else if (!isFirstRefresh) {
            pull_refresh_layout.disEnableRefresh(false)
        }
    }

    /**
     * The first call builds the adapter with all sections, and later calls replace its data
     * through refreshData. The listeners are set on every call, but rv.adapter is attached only
     * once. If the adapter's combined data is empty, the empty view shows the no-post text;
     * otherwise the content state is shown.
     */
    private fun fillAdapter(data: PostListModel) {
        if (mAdapter == null) {
            mAdapter = NewPostListPagerAdapter(context!!, data.postList, data.irUserList, data.topAds, data.topList,
                    data.subForumList, data.videoList, childFragmentManager)
        } else {
            mAdapter!!.refreshData(context!!, data.postList, data.irUserList, data.topAds, data.topList,
                    data.subForumList, data.videoList, childFragmentManager)
        }
        mAdapter!!.setOnItemClick(this)
        mAdapter!!.setCommonClickListener(this)
        if (rv.adapter == null) {
            rv.adapter = mAdapter
        }
        if (mAdapter!!.data!!.isEmpty()) {
            (multi_state_layout.emptyView.findViewById<View>(com.dorrorel.lib.R.id.tv) as TextView).text =
                    sGetApplicationContext().getString(R.string.text_post_no_post)
            multi_state_layout.setState(MultiStateLayout.STATE_EMPTY)
        } else {
            multi_state_layout.setState(MultiStateLayout.STATE_CONTENT)
        }
    }

    /**
     * The FAB starts hidden and appears on the first successful refresh. The scroll listener
     * drives video autoplay with the same top padding that the net state receiver uses.
     */
    private fun initView() {
        hideUI()

        rv.layoutManager = LinearLayoutManager(context)
        mScrollListener = VideoListScrollListener(rv.layoutManager, this)
        rv.addOnScrollListener(mScrollListener!!)
        mScrollListener?.setTopPadding(97)

        // Before loading more, this cancels any pull refresh in progress. onRefresh does the
        // reverse, so refresh and load-more never run at the same time.
        rv.setListener(object : EndlessRecyclerView.Listener {
            override fun onLoad() {
                refreshTracker()

                if (pull_refresh_layout != null) {
                    if (pull_refresh_layout!!.isRefresh) {
                        presenter.cancelLoadNet()
                        pull_refresh_layout!!.stopRefresh()
                    }

                    presenter.next(this@SeriesPostListFragment as NewPostListPagerInteractor)
                }
            }
        })

        // Registers the empty and failure views so the pull gesture also works when either one is
        // showing.
        pull_refresh_layout.registerViewForScroll(multi_state_layout!!.emptyView)
        pull_refresh_layout.registerViewForScroll(multi_state_layout!!.failureView)
        // A refresh cancels a running load-more and resets the footer, also loads the cache on the
        // first refresh, and then starts presenter.load.
        pull_refresh_layout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshOrLoadTrack("bbslist", "1")

                refreshTracker()

                if (presenter.isDoingLoadMore()) {
                    presenter.cancelLoadNet()
                    rv.setIdle()
                }

                if (isFirstRefresh) {
                    presenter.loadCache()
                }

                presenter.load(this@SeriesPostListFragment)

                // Re-set on every refresh. Inside run, getString(KEY_NAME) is the Bundle's, and
                // the Elvis applies before +, so the forum suffix is added only when mForumName is
                // null: a null mForumName with argument "X" gives "X" plus the suffix text.
                fac.setOnClickListener { arguments?.run {
                    trackAppClick("carPostList_sendPost")
                    EventBus.getDefault().post(PublishPopViewEvent(getLong(KEY_ID), mForumName
                        ?: getString(KEY_NAME) + this@SeriesPostListFragment.getString(R.string.text_forum)))
                }}
            }
        })

        // Retry reuses the pull-refresh path. needRefresh is cleared so becoming visible does not
        // refresh a second time.
        multi_state_layout.failureView.setOnClickListener {
            pull_refresh_layout.autoRefresh()
            needRefresh = false
        }
    }

    /**
     * Re-enables item clicks, and when no refresh is running and one is pending, jumps to the top
     * and auto-refreshes, which calls the onRefresh listener set up in initView. Video playback
     * starts either way.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()

        isClickable = true
        if (!pull_refresh_layout.isRefresh) {
            if (needRefresh) {
                rv.stopScroll()
                rv.scrollToPosition(0)
                pull_refresh_layout.autoRefresh()
                needRefresh = false
            }
        }

        startVideo()
    }

    /**
     * Unregisters the net state receiver and releases every player through XPlayerManager.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()

        stopVideo()
    }

    /**
     * Shows the message in the empty view. Only a non-cache result ends the first-refresh phase,
     * so a cached no-permission reply still lets the network load run.
     */
    override fun onNoPermission(message: String?, cache: Boolean) {
        if (!cache) {
            eablePullRefreshLayout()
            isFirstRefresh = false
        }
        multi_state_layout.setState(MultiStateLayout.STATE_EMPTY)
        (multi_state_layout.emptyView.findViewById<View>(com.dorrorel.lib.R.id.tv) as TextView).text = message
        pull_refresh_layout.stopRefresh()
    }

    /**
     * Switches back to content so the list, and not a previous empty or failure view, shows while
     * loading.
     */
    override fun onRefreshStart() {
        multi_state_layout?.setState(MultiStateLayout.STATE_CONTENT)
    }

    /**
     * Stores the forum name and fills the adapter only when data is present, but always scrolls to
     * the top, applies hasMore (which must be non-null) and ends the first-refresh phase.
     */
    override fun onRefreshSuccess(data: PostListModel?, hasMore: Boolean?) {
        showUI()
        if (data != null) {
            ExposureTools.getInstance().setRefresh()
            mForumName = data.forumName
            fillAdapter(data)
        }

        scrollTop()

        rv.setLoadMoreEnable(hasMore!!)
        pull_refresh_layout.stopRefresh()
        eablePullRefreshLayout()
        isFirstRefresh = false
    }

    /**
     * Hides the FAB and shows the failure view, which starts a new refresh when tapped.
     */
    override fun onRefreshFailure(errorMsg: String) {
        hideUI()
        pull_refresh_layout.stopRefresh()
        multi_state_layout.setState(MultiStateLayout.STATE_FAILURE)
        eablePullRefreshLayout()
        isFirstRefresh = false
        UIUtils.showFailSnackBar(multi_state_layout, errorMsg)
    }

    override fun onMoreStart() {
        pull_refresh_layout.stopRefresh()
        rv.setLoading()
    }

    /**
     * Appends only the new posts; the other sections stay as the last refresh left them.
     */
    override fun onMoreSuccess(data: PostListModel?, hasMore: Boolean?) {
        mAdapter!!.addMore(data!!.postList)
        rv.setLoadMoreEnable(hasMore!!)
        rv.setIdle()
    }

    override fun onMoreFailure(errorMsg: String) {
        rv.setFailure()
    }

    /**
     * Shares the mClickItem guard with inner-click type 18.
     */
    override fun onOpenUserHomePage(post: PostEntity?) {
        if (mClickItem) {
            return
        }

        HomePageFragment.open(this, post!!.uid.toString(), post.userName)
        mClickItem = true
    }

    /**
     * Asks the presenter for new recommended users; the result comes back in refreshIrUserSuccess
     * or refreshIrUserFailure.
     */
    override fun onRecommendRefreshClickListener() {
        trackAppClick("bbs_attentionList_refresh_B")
        presenter.refreshUser()
    }

    /**
     * Unlike the other home-page openers, this one has no mClickItem guard.
     */
    override fun onOpenUserHomePage(uid: String?, uName: String?) {
        trackAppClick("carPostList_attentionList_personalpage")
        HomePageFragment.open(this, uid, uName)
    }

    /**
     * If checkOrLogin reports a login, the task runs now. Otherwise it is posted, and when it runs
     * it checks login again with checkLogin, so no follow request is sent unless the user is
     * logged in by then. Without a network connection, only the error snackbar is shown.
     */
    private fun onFocusClick(layout: PostHeaderLayout, data: PostEntity, position: Int?) {
        val task = object : UIRunnableImpl() {
            override fun uiRun() {
                if (!NetworkUtils.isConnected()) {
                    UIUtils.showFailSnackBar(cl, getString(R.string.text_net_error))
                    return
                }

                // Stored before the request so onFeedFollowSuccess and onFeedFollowFailed update
                // this header and entity.
                mHeaderLayout = layout
                mFocusEntity = data

                if (LoginUtil.getInstance().checkLogin()) {
                    layout.showFocusLoading()
                    // Unfollowing needs a confirm dialog. Cancel, by button or by dismissing the
                    // dialog, only hides the header spinner, and confirm sends the follow request
                    // with the current isFollowed.
                    if (data.isFollow()) {
                        mCancelFollowDialog = AlertDialog.Builder(context ?: sGetApplicationContext())
                                .setMessage(getString(R.string.basicui_text_cancel_follow_confirm))
                                .setOnCancelListener { mHeaderLayout?.hideFocusLoading() }
                                .setOnDismissListener { }
                                .setPositiveButton(getString(R.string.basicui_text_confirm),
                                        { _, _ -> presenter.follow(1, data.uid.toLong(), data.isFollowed) })
                                .setNegativeButton(getString(R.string.basicui_text_cancel), { dialog, which -> mHeaderLayout?.hideFocusLoading() })
                                .create()

                        mCancelFollowDialog?.show()
                    } else {
                        presenter.follow(1, data.uid.toLong(), data.isFollowed)
                    }
                }
            }
        }

        if (LoginUtil.getInstance().checkOrLogin(this)) {
            task.run()
        } else {
            post(task)
        }
    }

    /**
     * Uses the same login-then-post pattern as onFocusClick. The card swaps its follow button for
     * a progress view and the adapter marks the user as loading. Users already in mFollowList get
     * a confirm dialog before follow(2, 2, ...); any other user is followed at once with follow(2,
     * 1, ...).
     */
    override fun onFollowClick(holder: NewPostRecommendUserItemHolder, uid: Long, rv: RecyclerView, position: Int) {
        val task = object : UIRunnableImpl() {
            override fun uiRun() {
                if (checkLogin()) {
                    holder.mLlFollow.visibility = View.GONE
                    holder.mProgress.visibility = View.VISIBLE
                    mAdapter!!.setLoadingStatus(uid)
                    if (mFollowList.contains(uid)) {
                        AttentionSensorUtil.cancelAttentionTrack(uid.toString(), "bbslist")
                        mCancelFollowDialog = AlertDialog.Builder(context!!)
                                .setMessage(getString(R.string.text_cancel_follow))
                                .setOnCancelListener { cancelDialog(uid, holder) }
                                .setOnDismissListener { cancelDialog(uid, holder) }
                                .setPositiveButton(R.string.text_confirm
                                ) { _, _ -> presenter.follow(2, 2, uid, holder, rv, position) }
                                .setNegativeButton(R.string.text_cancel) { dialog, which ->
                                    dialog.dismiss()
                                    holder.mLlFollow.visibility = View.VISIBLE
                                    holder.mProgress.visibility = View.GONE
                                }
                                .create()
                        mCancelFollowDialog!!.show()
                    } else {
                        AttentionSensorUtil.attentionTrack(uid.toString(), "carPostList")
                        presenter.follow(2, 1, uid, holder, rv, position)
                    }
                }
            }
        }
        if (checkOrLogin()) {
            task.run()
        } else {
            post(task)
        }
    }

    /**
     * Restores the card's follow button and clears the adapter's loading flag for the user.
     */
    internal fun cancelDialog(userId: Long, holder: NewPostRecommendUserItemHolder) {
        holder.mLlFollow.visibility = View.VISIBLE
        holder.mProgress.visibility = View.GONE
        mAdapter?.restoreLoadingStatus(userId)
    }

    private fun checkOrLogin(): Boolean {
        return LoginUtil.getInstance(sGetApplicationContext()).checkOrLogin(this)
    }

    internal fun checkLogin(): Boolean {
        return LoginUtil.getInstance(sGetApplicationContext()).checkLogin()
    }

    /**
     * Shows the response's errorMsg text as the success message and applies the returned state to
     * the card and to every adapter item for the user. The iterator removes every copy of the id
     * from mFollowList.
     */
    override fun onFollowSuccess(userId: Long, response: FollowResponse?, recommendHolder: NewPostRecommendUserItemHolder?, rv: RecyclerView?, position: Int, isAdd: Boolean) {
        response?.run {
            UIUtils.showSuccessSnackBar(cl, errorMsg)
            recommendHolder?.run {
                mProgress.visibility = View.GONE
                mLlFollow.visibility = View.VISIBLE
                setFollowData(this@SeriesPostListFragment.context, state)
            }

            mAdapter?.updateFollowStatus(userId, state)
            if (isAdd) {
                mFollowList.add(userId)
            } else {
                val iter = mFollowList.iterator()
                while (iter.hasNext()) {
                    val key = iter.next()
                    if (userId == key) {
                        iter.remove()
                    }
                }
            }

            // After a follow, the recommended-user row scrolls on to the next card, or stays on
            // the last one. With 5 cards, following position 2 targets 3, and following position 4
            // targets 4.
            if (rv != null) {
                if (isAdd) {
                    val adapter = rv.adapter as NewPostRecommendUserAdapter
                    val layoutManager = rv.layoutManager as LinearLayoutManager

                    this@SeriesPostListFragment.moveToPosition(rv, if (position != adapter.itemCount - 1) position + 1 else position,
                            layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
                }
            }
        }
    }

    /**
     * Resets the card to follow state 0 and clears the loading flag.
     */
    override fun onFollowFailed(userId: Long, recommendHolder: NewPostRecommendUserItemHolder?, message: String) {
        UIUtils.showFailSnackBar(cl, message)
        recommendHolder?.run {
            mProgress.visibility = View.GONE
            mLlFollow.visibility = View.VISIBLE
            setFollowData(this@SeriesPostListFragment.context, 0)
        }

        mAdapter?.restoreLoadingStatus(userId)
    }

    /**
     * A target at or before the first visible card, or after the last, uses
     * smoothScrollToPosition. A visible target is scrolled by its child's left offset so it lines
     * up at the start: with firstItem 2 and index 4, child 2 at left 350 scrolls by 350 pixels.
     */
    private fun moveToPosition(rvPushUsers: RecyclerView, index: Int, firstItem: Int, lastItem: Int) {
        if (index <= firstItem) {
            rvPushUsers.smoothScrollToPosition(index)
        } else if (index <= lastItem) {
            var childIndex = index - firstItem
            var moveSpace = rvPushUsers.getChildAt(childIndex).left
            // a child that is almost at the left edge is skipped, the next one is scrolled to instead
            if (moveSpace < 100 && childIndex + 1 < rvPushUsers.childCount) {
                childIndex++
                moveSpace = rvPushUsers.getChildAt(childIndex).left
            }
            rvPushUsers.smoothScrollBy(moveSpace, 0)
        } else {
            rvPushUsers.smoothScrollToPosition(index)
        }
    }

    /**
     * Blocks repeated feed taps while a detail page opens. It is cleared on a tap and set back
     * when toFeedDetail returns false, in onResume and in onSupportVisible.
     */
    private var isClickable = true
    /**
     * Routes taps three ways: ads and operating items, then items with a non-zero type and a
     * positive id, and finally the rest, which open the post detail and mark footprint type 2. On
     * that last route, isClickable stays false until onResume or onSupportVisible.
     */
    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>, itemView: View, position: Int, data: Any?) {
        when (data) {
            is BaseFeedEntity -> {
                if (!isClickable) return
                isClickable = false

                val entity = data as BaseFeedEntity
                if (entity.isAd || entity.isOperating) {
                    if (!toFeedDetail(entity)) isClickable = true

                    if (!entity.isAd && FootprintManager.put(entity.type, entity.id)) {
                        adapter.notifyItemChanged(position)
                    }

                    val exposureUrl = entity.clickExposureUrl
                    if (entity.isAd && exposureUrl != null) {
                        AdMonitorUtils.onClick(exposureUrl as MutableList<String>)
                    }
                } else if (entity.type != 0 && entity.id > 0) {
                    if (!toFeedDetail(entity)) isClickable = true

                    if (FootprintManager.put(entity.type, entity.id)) {
                        adapter.notifyItemChanged(position)
                    }
                } else {
                    context?.toPostDetail(entity.id)
                    if (FootprintManager.put(2, entity.id)) {
                        adapter.notifyItemChanged(position)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Rebinds the row at the recommend-text marker in the adapter data, so that row is drawn again
     * after the failure.
     */
    override fun refreshIrUserFailure(errorMsg: String) {
        val indexOf = mAdapter!!.data!!.indexOf(NewPostListPagerAdapter.POSITION_RECOMMEND_TEXT)
        mAdapter!!.notifyItemChanged(indexOf)
    }

    /**
     * A list larger than RECOMMEND_USER_COUNT_MINIMUM replaces the users and rebinds the marker
     * row with the list as payload. A list at or below the minimum, or a null list, removes the
     * recommended-user section.
     */
    override fun refreshIrUserSuccess(postIrUser: PostIrUserEntities) {
        if (postIrUser.irUserList != null && postIrUser.irUserList.size > NewPostListPagerAdapter.RECOMMEND_USER_COUNT_MINIMUM) {
            val indexOf = mAdapter!!.data!!.indexOf(NewPostListPagerAdapter.POSITION_RECOMMEND_TEXT)
            mAdapter!!.setIrUserList(postIrUser.irUserList)
            mAdapter!!.notifyItemChanged(indexOf, postIrUser.irUserList)
        } else {
            mAdapter!!.removeIrUser()
        }
    }

    /**
     * Reports a view event whose content type is the post type and whose clickId is the given post
     * id.
     */
    private fun track(view: View, postId: String) {
        val params = HashMap<String, Any>()
        params["content_type"] = "帖子"
        params["clickId"] = postId
        Tracker.trackView(view, params)
    }

    /**
     * Resets both tap guards each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        mClickItem = false
        isClickable = true
    }

    /**
     * Maps KEY_SORT_TYPE to the tracked title: 1 all, 2 essence, 4 vote, 5 activity, 6 QA, and
     * anything else top. The title is added only when arguments exist, and the non-null properties
     * from super are copied in as Strings.
     */
    override fun getTrackProperties(context: Context): MutableMap<String, *> {
        val topName = when (arguments?.getInt(KEY_SORT_TYPE)) {
            1 -> "all"
            2 -> "essence"
            4 -> "vote"
            5 -> "activity"
            6 -> "QA"
            else -> "top"
        }

        val map = HashMap<String, Any?>()
        if (arguments != null) {
            map["title"] = topName
        }
        super.getTrackProperties(context)?.forEach {
            if (it.value != null)
                map.put(it.key, it.value as String)
        }
        return map
    }

    /**
     * Acts only on events whose hashCode matches this fragment's, then shows or hides the FAB.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIEvent(event: PostListFragment.UIVisibleEvent) {
        if (event.hashCode != hashCode()) return

        if (event.isShowUI) {
            showUI()
        } else {
            hideUI()
        }
    }

    private fun hideUI() {
        fac.hide()
    }

    private fun showUI() {
        fac.show()
    }

    private fun startVideo() {
        registerNetStateReceiver()
        playVideo()
    }

    private fun stopVideo() {
        unRegisterNetStateReceiver()

        XPlayerManager.instance.releaseAllVideos()
    }

    /**
     * After one second, reports an idle scroll state to the scroll listener so it can pick a video
     * to play. This is skipped when the list has no adapter yet.
     */
    private fun playVideo() {
        postDelay(object : com.dorrorel.core.utils.runnable.UIRunnableImpl() {
            override fun uiRun() {
                if (mScrollListener != null) {
                    if (rv != null && rv!!.adapter != null) {
                        mScrollListener?.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE)
                    }
                }
            }
        }, 1_000L)
    }

    /**
     * Builds the receiver once with the list's layout manager and the same top padding as the
     * scroll listener; it is registered again on each start.
     */
    private fun registerNetStateReceiver() {
        if (mNetStateReceiver == null) {
            mNetStateReceiver = VideoNetStateChangeReceiver(rv.layoutManager, rv)
            mNetStateReceiver?.setTopPadding(97)
        }
        mNetStateReceiver?.register(context)
    }

    private fun unRegisterNetStateReceiver() {
        mNetStateReceiver?.unregister(context)
    }

    private fun eablePullRefreshLayout() {
    }

    override fun onCacheSuccess(data: PostListModel?, hasMore: Boolean?) {
    }

    companion object {

        val MALL = 10
        val KEY_ID = "key_forumId"
        val KEY_SORT_BY = "key_sortBy"
        val KEY_SORT_TYPE = "key_sortType"
        val KEY_ENABLE_REFRESH = "key_refresh"
        val KEY_NAME = "key_forumName"

        /**
         * Puts the forum id, name, sort type and refresh flag into the arguments. onCreate passes
         * them to presenter.resolveArgs, the FAB reads the id and name, and getTrackProperties
         * reads the sort type.
         */
        fun newInstance(forumId: Long, forumName: String, @CodeContract.SortType sortType: Int, enablePullRefresh: Boolean) = SeriesPostListFragment().apply {
            arguments = bundleOf(KEY_ID to forumId, KEY_NAME to forumName, KEY_SORT_TYPE to sortType, KEY_ENABLE_REFRESH to enablePullRefresh)
        }
    }
}
