/*
 * Shows one sorted page of a forum's post list in a pull-to-refresh, load-more list, and passes
 * every data request to NewPostListPagerPresenter, which reports back through the
 * NewPostListPagerInteractor callbacks (cache, refresh, more, no permission, follow and
 * recommended-user results). Visibility drives the lifecycle: becoming visible can trigger one
 * automatic refresh and starts video autoplay, and becoming invisible stops it. The flags
 * isFirstRefresh, needRefresh, isClickable and mClickItem hold state across these callbacks. Two
 * follow flows share this class: one for a post header, tracked through mHeaderLayout and
 * mFocusEntity, and one for recommended-user cards, tracked through mFollowList.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calradex.lib.tracker.Tracker
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.refreshOrLoadTrack
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl
import com.dorrorel.activity.ui.discovery.PostDetailFragment
import com.dorrorel.activity.ui.discovery.newpostlist.NewPostListFragment
import com.dorrorel.activity.ui.discovery.newpostlist.entity.DigestItem
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.adapter.NewPostListPagerAdapter
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.adapter.NewPostRecommendUserAdapter
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.entity.PostListModel
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder.NewPostRecommendUserItemHolder
import com.dorrorel.activity.ui.discovery.util.CodeContract
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.ui.user.util.AttentionSensorUtil
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.navigator.groups.forum.toPostDetail
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.PostIrUserEntities
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.ForumShortVideoHorizontalHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import kotlinx.android.synthetic.main.fragment_new_post_list_pager.*
import nucleus5.factory.RequiresPresenter

/**
 * The presenter is created through the nucleus annotation, so presenter is already available in
 * onCreate, where it reads the arguments built by newInstance.
 */
@RequiresPresenter(NewPostListPagerPresenter::class)
class NewPostListPagerFragment : BaseFragment<NewPostListPagerPresenter>(), NewPostListFragment.UserCarListener,
    NewPostListPagerInteractor, NewPostListPagerAdapter.OnPostListPageItemClickListener<Any?>,
    BaseFeedListener<BaseFeedEntity> {

    /**
     * The list view is bound lazily by id, so it can only be read once the content view has been
     * inflated in onCreateView.
     */
    private val mRv: EndlessRecyclerView by bindView(com.dorrorel.comp.db.R.id.rv)
    /**
     * Stays null until the first cache or refresh result reaches fillAdapter, so every use before
     * that point goes through a safe call.
     */
    private var mAdapter: NewPostListPagerAdapter? = null
    /**
     * Drives video autoplay from scroll state; it is created once in initView and later reused by
     * playVideo.
     */
    private var mScrollListener: VideoListScrollListener? = null
    /**
     * Created lazily on the first registerNetStateReceiver call and kept for the fragment's
     * lifetime, then registered and unregistered each time visibility changes.
     */
    private var mNetStateReceiver: VideoNetStateChangeReceiver? = null
    /**
     * When true, the next onSupportVisible scrolls to the top and starts an automatic refresh. It
     * starts true, is cleared once that refresh starts, and is set again by updateSortBy.
     */
    private var needRefresh = true
    /**
     * Holds the most recent unfollow confirmation dialog from either follow flow; each new dialog
     * replaces the previous reference.
     */
    var mCancelFollowDialog: AlertDialog? = null

    /**
     * User ids followed through the recommended-user cards during this session. onFollowClick
     * reads it to choose between follow and unfollow, and onFollowSuccess keeps it up to date.
     */
    val mFollowList = ArrayList<Long>()

    /**
     * True until the first network refresh ends with success, failure or no permission. While
     * true, a refresh also loads the cache, a failure state is not shown, and disabling pull
     * refresh is held back.
     */
    private var isFirstRefresh = true
    /**
     * Blocks repeated item clicks in the SmartRecyclerAdapter handler. It is reset when a detail
     * navigation returns false and whenever the fragment becomes visible again.
     */
    private var isClickable = true


    /**
     * The post whose header follow button was pressed last; onFocusClick sets it so that
     * onFeedFollowSuccess can store the new follow status on it.
     */
    var mFocusEntity: PostEntity? = null
    /**
     * The header that shows the follow loading state for mFocusEntity; both follow callbacks and
     * the dialog buttons use it to hide that state again.
     */
    var mHeaderLayout: PostHeaderLayout? = null
    override fun onRefreshStart() {}
    override fun onTopPostOpenTip(isOpen: Boolean) {}

    /**
     * Result of the post-header follow request: shows the message, clears the loading state and
     * updates both the header and the cached entity, so a later click sees the new state.
     */
    override fun onFeedFollowSuccess(msg: String?, followStatus: Int) {
        UIUtils.showSuccessSnackBar(cl, msg)

        mHeaderLayout?.hideFocusLoading()
        mHeaderLayout?.setFollowData(followStatus)
        mFocusEntity?.run {
            this.isFollowed = followStatus
        }
    }

    /**
     * Only the loading state is cleared here; the header keeps its previous follow data.
     */
    override fun onFeedFollowFailed(msg: String?) {
        UIUtils.showFailSnackBar(cl, msg)
        mHeaderLayout?.hideFocusLoading()
    }

    /**
     * Click handler from BaseFeedListener. It opens the feed detail for every entity, but records
     * tracking and the footprint only for items that are not ads; the isClickable guard is not
     * used here.
     */
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        data?.let {
            toFeedDetail(it)
            // Ads open their detail but leave no footprint and send no click tracking.
            if (!it.isAd) {
                trackFeedClick(itemView,
                    1,
                    position,
                    false,
                    it.isRecommend,
                    it.isTop,
                    it.isAd,
                    it.id,
                    it.type,
                    it.nicheType
                )
                // Records the item as visited, then redraws only that row so its visited look can
                // change.
                FootprintManager.put(it.type, it.id)
                adapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Dispatches clicks on parts of a feed item by the type code given by the holder. The shape of
     * args depends on the type: the follow button passes the clicked View first, multi-image
     * passes a String then a List of Strings, and single image passes a String first.
     */
    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        when (type) {
            // 视频详情
            27 -> {
                data?.let {
                    context.toVideoDetail(it.id, it.type, false)
                    trackFeedClick(view,
                        6,
                        position,
                        false,
                        data.isRecommend,
                        data.isTop,
                        data.isAd,
                        data.id,
                        data.type,
                        data.nicheType
                    )
                }
            }
            // 用户主页
            18 -> {
                // mClickItem stops a second home page from opening before onResume clears the flag
                // again.
                if (mClickItem) return
                data?.let {
                    trackFeedClick(view,
                        3,
                        position,
                        false,
                        data.isRecommend,
                        data.isTop,
                        data.isAd,
                        data.id,
                        data.type,
                        data.nicheType
                    )
                }
                trackAppClick("bbs_attentionList_personalpage_B")
                // Opens even when data is null; in that case the uid passed on is the text "null",
                // because toString is called on a nullable value.
                HomePageFragment.open(this, data?.uid.toString(), data?.userName)
                mClickItem = true
            }
            // 关注按钮
            16 -> {
                // Runs only when the clicked view is a PostHeaderLayout and the entity is a
                // PostEntity; otherwise the click is ignored without any tracking.
                val headerLayout = view as? PostHeaderLayout
                val post = if (data is PostEntity) data else null
                if (headerLayout != null && post != null) {
                    trackFeedClick(
                        args[0] as View,
                        2,
                        position,
                        false,
                        data!!.isRecommend,
                        data.isTop,
                        data.isAd,
                        data.id,
                        data.type,
                        data.nicheType
                    )
                    // Tracking is sent before the login and network checks in onFocusClick, so it
                    // is recorded even when the follow request never starts.
                    onFocusClick(headerLayout, post, position)
                }
            }
            // 小视频列表
            4 -> {
                data?.let {
                    trackFeedClick(view,
                        6,
                        position,
                        false,
                        data.isRecommend,
                        data.isTop,
                        data.isAd,
                        data.id,
                        data.type,
                        data.nicheType
                    )
                    XbbVideoListFragment.open(this, data.id)
                }
            }
            // 多图
            9 -> {
                // At least two args are needed: args[0] is the selected image and args[1] is the
                // full image list.
                if (args.size > 1) {
                    data?.let {
                        trackFeedClick(
                            view,
                            7,
                            position,
                            false,
                            data.isRecommend,
                            data.isTop,
                            data.isAd,
                            data.id,
                            data.type,
                            data.nicheType
                        )
                    }
                    // The images open even when data is null; only the tracking depends on data.
                    AuthorImagesFragment.open(this, args[1] as List<String>, args[0] as String)
                }
            }
            // 单图
            8 -> {
                // Unlike the multi-image case, both the images and the tracking require a non-null
                // entity.
                if (data != null && args.isNotEmpty()) {
                    trackFeedClick(
                        view,
                        7,
                        position,
                        false,
                        data.isRecommend,
                        data.isTop,
                        data.isAd,
                        data.id,
                        data.type,
                        data.nicheType
                    )
                    AuthorImagesFragment.open(
                        this,
                        data.id,
                        data.uid.toLong(),
                        args[0] as String,
                        10
                    )
                }
            }
        }
    }

    /**
     * Short-video click listener kept here and passed on to the adapter each time fillAdapter
     * runs, so it may be set before or after data arrives.
     */
    private var mListener2: ForumShortVideoHorizontalHolder.SVideoClickListener? = null
    fun setShortVideoClick2(listener: ForumShortVideoHorizontalHolder.SVideoClickListener?) {
        this.mListener2 = listener
    }

    /**
     * The presenter reads forum id, sort and related values from the arguments before any load can
     * start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val arguments = arguments
        if (arguments != null) {
            presenter.resolveArgs(arguments)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The returned root must contain the pull refresh layout, the multi-state layout and the
        // rv list used through synthetic view access.
        return setContentViewKt(R.layout.fragment_new_post_list_pager, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    /**
     * Adds the sub-forum name to the parent track name; when the argument is missing the name ends
     * with a bare underscore.
     */
    override fun getTrackName(context: Context): String? {
        return super.getTrackName(context) + "_" + arguments?.getString(
            KEY_SUBFORUM_NAME,
            ""
        )
    }

    override fun onResume() {
        super.onResume()
        // Clears the home-page double-open guard once the user comes back to this screen.
        mClickItem = false
    }

    /**
     * Redraws every row so that visited marks and follow states changed elsewhere show up, and
     * allows item clicks again.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs even before any data exists, since mAdapter may still be null.
        mAdapter?.notifyDataSetChanged()
        isClickable = true

        // The automatic refresh only starts when no refresh is running. The list stops scrolling
        // and jumps to the top first, so the refreshed content shows from its first row.
        if (!pull_refresh_layout.isRefresh && needRefresh) {
            mRv.stopScroll()
            mRv.scrollToPosition(0)
            pull_refresh_layout.autoRefresh()
            needRefresh = false
        }
        // Autoplay restarts on every visible event, whether a refresh started or not.
        startVideo()
    }

    /**
     * Screen name for app click tracking, built from a fixed prefix and the sub-forum name.
     */
    override fun getAppTrackName(): String {
        return "论坛首页-" + arguments?.getString(KEY_SUBFORUM_NAME, "")
    }


    /**
     * Releases all players and unregisters the network receiver, so nothing keeps playing while
     * the page is hidden.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        stopVideo()
    }

    /**
     * Results from screens opened here are handled by PostDetailFragment, which uses cl to show
     * feedback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PostDetailFragment.onActivityResult(requestCode, resultCode, data, cl)
    }


    /**
     * Cancels every pending request, so presenter callbacks do not reach a view that no longer
     * exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.cancelNet()
    }


    /**
     * The receiver is registered before playback is scheduled, so network changes during playback
     * are already observed.
     */
    fun startVideo() {
        registerNetStateReceiver()
        playVideo()
    }

    /**
     * Must run whenever the page leaves the screen, or players and the receiver would stay active.
     */
    fun stopVideo() {
        unRegisterNetStateReceiver()
        XPlayerManager.getInstance().releaseAllVideos()
    }


    /**
     * Wires the list, load-more, pull refresh and failure retry. It must run after the view
     * exists, because it reaches views through synthetic access.
     */
    private fun initView() {
        presenter.setIsNormal(2)

        mRv.layoutManager = LinearLayoutManager(context)
        // Load-more stays off until a cache or refresh result reports hasMore.
        mRv.setLoadMoreEnable(false)
        // The listener needs the layout manager, so the layout manager has to be assigned first.
        mScrollListener = VideoListScrollListener(mRv.layoutManager, this)
        mScrollListener?.let { mRv.addOnScrollListener(it) }

        // The same top padding is given to the network receiver in registerNetStateReceiver, so
        // both use one visible area for autoplay.
        mScrollListener?.setTopPadding(97)

        // Loading the next page cancels any running refresh first, so the two requests never run
        // at the same time.
        mRv.setListener(object : EndlessRecyclerView.Listener {
            override fun onLoad() {
                refreshTracker()
                pull_refresh_layout?.apply {
                    // The refresh request is cancelled and its indicator stopped before
                    // presenter.next, otherwise a late refresh result could replace the appended
                    // page.
                    if (isRefresh) {
                        presenter.cancelLoadNet()
                        pull_refresh_layout.stopRefresh()
                    }
                    presenter.next(this@NewPostListPagerFragment)
                }
            }
        })

        // The empty and failure views are registered with the refresh layout so that pulling on
        // them can also start a refresh.
        pull_refresh_layout.registerViewForScroll(multi_state_layout.emptyView)
        pull_refresh_layout.registerViewForScroll(multi_state_layout.failureView)
        // A refresh cancels any running load-more and resets the footer to idle, which mirrors
        // onLoad, before loading the first page again.
        pull_refresh_layout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshOrLoadTrack("bbslist", "1")
                refreshTracker()
                if (presenter.isDoingLoadMore()) {
                    presenter.cancelLoadNet()
                    mRv.setIdle()
                }
                // On the first refresh, cached data is loaded before the network request, so the
                // list can be filled by onCacheSuccess before onRefreshSuccess arrives.
                if (isFirstRefresh) {
                    presenter.loadCache()
                }
                presenter.load(this@NewPostListPagerFragment)
            }

        })
        // Tapping the failure view retries through the refresh layout and clears needRefresh, so
        // the next visible event does not refresh a second time.
        multi_state_layout.failureView.setOnClickListener {
            pull_refresh_layout.autoRefresh()
            needRefresh = false
        }
    }

    /**
     * Sends a refresh event with bbslist as its source; both pull refresh and load-more call it.
     */
    private fun refreshTracker() {
        val map = HashMap<String, Any?>()
        map["action_source"] = "bbslist"
        Tracker.trackEvent("refresh", map)
    }


    /**
     * Loads right away with the new sort and also marks the page so that the next onSupportVisible
     * refreshes again from the top.
     */
    fun updateSortBy(@CodeContract.SortBy sortBy: Int) {
        needRefresh = true
        presenter.setSortBy(sortBy)
        presenter.load(this)
    }

    /**
     * These three methods pass follow state changes for a user id to the adapter; when no adapter
     * exists yet they do nothing.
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
     * Posted instead of run at once, so the jump to position zero happens on the UI thread after
     * the calling callback has finished.
     */
    fun scrollTop() {
        post(object : UIRunnableImpl() {

            override fun uiRun() {
                (mRv.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(0, 0)
            }
        })
    }

    /**
     * Enabling always works. Disabling is ignored until the first refresh has ended; after that
     * eablePullRefreshLayout decides.
     */
    fun enablePullRefresh(enable: Boolean) {
        if (enable) {
            pull_refresh_layout.enableRefresh()
        } else {
            if (!isFirstRefresh) {
                pull_refresh_layout.disEnableRefresh(false)
            }
        }
    }

    /**
     * Builds the adapter on the first result and refreshes it in place afterwards, then sets the
     * empty or content state according to the post list.
     */
    private fun fillAdapter(data: PostListModel) {
        // Later results reuse the same adapter through refreshData, so the list and its listeners
        // stay attached to one instance.
        if (mAdapter == null) {
            mAdapter = NewPostListPagerAdapter(
                requireContext(), data.postList,
                data.irUserList, null, null, null, data.videoList, childFragmentManager
            )
        } else {
            mAdapter?.refreshData(
                requireContext(), data.postList,
                data.irUserList, null, null, null, data.videoList, childFragmentManager
            )
        }
        // Listeners are set again after every fill, so a listener changed through
        // setShortVideoClick2 in the meantime is also passed on.
        mAdapter!!.setShortVideoClick2(mListener2)
        mAdapter!!.setOnItemClick(this)
        mAdapter!!.setCommonClickListener(this)
        // The adapter is attached to the list only once; later fills change its data without a new
        // setAdapter call.
        if (mRv.adapter == null) {
            mRv.setAdapter(mAdapter)
        }
        // A null or empty post list shows the empty state with the no-post text, even when other
        // sections such as videos or recommended users have data.
        if (data.postList.isNullOrEmpty()) {
            multi_state_layout.emptyView.findViewById<TextView>(com.dorrorel.lib.R.id.tv).text =
                sGetApplicationContext().getString(R.string.text_post_no_post)
            multi_state_layout.setState(MultiStateLayout.STATE_EMPTY) // 空
        } else {
            multi_state_layout.setState(MultiStateLayout.STATE_CONTENT) // 内容
        }
    }

    /**
     * Gives the scroll container to callers that need this list.
     */
    override fun getContainer(): RecyclerView? {
        return mRv
    }

    /**
     * The cache flag separates a cached result from a network result. Only a network result ends
     * the first refresh, and in both cases the empty view shows the given message.
     */
    override fun onNoPermission(message: String?, cache: Boolean) {
        // eablePullRefreshLayout has to run while isFirstRefresh is still true, because it checks
        // that flag.
        if (!cache) {
            eablePullRefreshLayout()
            isFirstRefresh = false
        }
        multi_state_layout.setState(MultiStateLayout.STATE_EMPTY)
        multi_state_layout.emptyView.findViewById<TextView>(com.dorrorel.lib.R.id.tv).text = message
        pull_refresh_layout.stopRefresh()
    }

    /**
     * Cached data fills the list but does not end the first refresh, so isFirstRefresh stays true
     * and the following network refresh is still treated as the first one.
     */
    override fun onCacheSuccess(data: PostListModel?, hasMore: Boolean?) {
        data?.run {
            fillAdapter(this)
        }
        scrollTop()
        mRv.setLoadMoreEnable(hasMore!!)
        pull_refresh_layout.stopRefresh()
    }

    /**
     * The network refresh result: it resets exposure tracking, fills the list, jumps to the top
     * and ends the first refresh.
     */
    override fun onRefreshSuccess(data: PostListModel?, hasMore: Boolean?) {
        // Exposure tracking is reset before the new rows are bound, so rows shown again can be
        // counted as new exposures.
        ExposureTools.getInstance().setRefresh()
        data?.run {
            fillAdapter(this)
        }
        scrollTop()
        mRv.setLoadMoreEnable(hasMore!!)
        pull_refresh_layout.stopRefresh()
        // Must come before isFirstRefresh is cleared; once the flag is false this call no longer
        // disables anything.
        eablePullRefreshLayout()
        isFirstRefresh = false
    }

    /**
     * Disables pull refresh only during the first refresh, and only when the parent
     * NewPostListFragment's header scroll view is not stuck. With any other parent this method
     * does nothing.
     */
    private fun eablePullRefreshLayout() {
        (parentFragment as? NewPostListFragment)?.let {
            val isSticked = it.requireView().findViewById<HeaderScrollView>(R.id.scroll_view).isStickied
            // For example, with isFirstRefresh true and isStickied false, pull refresh is turned
            // off; after the first refresh has ended, this method changes nothing.
            if (isFirstRefresh && !isSticked) {
                pull_refresh_layout.disEnableRefresh(false)
            }
        }
    }

    /**
     * Stops the indicator and shows the error in a snackbar in every case. The failure state is
     * used only when no data is shown and this is not the first refresh.
     */
    override fun onRefreshFailure(errorMsg: String) {
        pull_refresh_layout.stopRefresh()
        // A first refresh that fails with no rows leaves the multi-state layout as it was, and
        // does not switch to the failure view.
        if (mAdapter?.data.isNullOrEmpty() && !isFirstRefresh) {
            multi_state_layout.setState(MultiStateLayout.STATE_FAILURE) // 失败
        }
        eablePullRefreshLayout()
        isFirstRefresh = false
        UIUtils.showFailSnackBar(multi_state_layout, errorMsg)
    }

    /**
     * Stops any refresh indicator before the load-more footer shows its loading state.
     */
    override fun onMoreStart() {
        pull_refresh_layout.stopRefresh()
        mRv.setLoading()
    }

    /**
     * Appends the next page and updates load-more from hasMore, treating a null hasMore as no more
     * pages. A null model leaves the footer as it is.
     */
    override fun onMoreSuccess(data: PostListModel?, hasMore: Boolean?) {
        data?.run {
            val postList = data.postList
            // An empty page leaves the adapter as it is and resets the footer. Duplicates are
            // removed before this, so a page can be empty while hasMore is still true.
            if (postList == null || postList.isEmpty()) {
                mRv.setLoadMoreEnable(hasMore ?: false)
                mRv.setIdle()
                return
            }
            mAdapter?.addMore(postList)
            mRv.setLoadMoreEnable(hasMore ?: false)
            mRv.setIdle()
        }
    }

    /**
     * The footer goes to its failure state, from which the list's own retry can call onLoad again.
     */
    override fun onMoreFailure(message: String) {
        UIUtils.showFailSnackBar(cl, message)
        mRv.setFailure()
    }

    /**
     * Shares mClickItem with the type-18 inner click, so both paths together open at most one home
     * page until onResume.
     */
    override fun onOpenUserHomePage(post: PostEntity?) {
        if (mClickItem) return
        trackAppClick("bbs_attentionList_personalpage_B")
        HomePageFragment.open(this, post!!.uid.toString(), post.userName)
        mClickItem = true
    }

    /**
     * Declared here but used by both home-page paths above; onResume clears it.
     */
    private var mClickItem = false

    /**
     * Asks the presenter for new recommended users; the result comes back through
     * refreshIrUserSuccess or refreshIrUserFailure.
     */
    override fun onRecommendRefreshClickListener() {
        trackAppClick("bbs_attentionList_refresh_B")
        presenter.refreshUser()
    }

    /**
     * This overload has no mClickItem guard, so repeated calls open one page each.
     */
    override fun onOpenUserHomePage(uid: String?, uName: String?) {
        HomePageFragment.open(this, uid, uName)
    }

    /**
     * Follows or unfollows a post author from the post header. It stores the header and post for
     * the result callbacks and asks for confirmation before an unfollow.
     */
    private fun onFocusClick(
        layout: PostHeaderLayout,
        data: PostEntity,
        position: Int?
    ) {
        val runnable: UIRunnableImpl = object : UIRunnableImpl() {
            override fun uiRun() {
                // Without a network connection it stops early: no loading state is shown and the
                // stored header and post stay unchanged.
                if (!NetworkUtils.isConnected()) {
                    UIUtils.showFailSnackBar(cl, getString(R.string.text_net_error))
                    return
                }
                // Stored before the request, so onFeedFollowSuccess and onFeedFollowFailed update
                // this header and post.
                mHeaderLayout = layout
                mFocusEntity = data
                val isLogin = LoginUtil.getInstance().checkLogin()
                if (isLogin) {
                    layout.showFocusLoading()
                    // Unfollowing needs confirmation. The loading state shown above is cleared by
                    // the negative button, by cancelling the dialog or by the follow result.
                    if (data.isFollow()) {
                        mCancelFollowDialog = AlertDialog.Builder(context ?: sGetApplicationContext())
                            .setMessage(getString(R.string.basicui_text_cancel_follow_confirm))
                            .setOnCancelListener { mHeaderLayout?.hideFocusLoading() }
                            .setOnDismissListener { }
                            .setPositiveButton(getString(R.string.basicui_text_confirm)) { dialog, which ->
                                presenter.follow(
                                    1,
                                    data.uid.toLong(),
                                    data.isFollowed
                                )
                            }
                            .setNegativeButton(getString(R.string.basicui_text_cancel)) { dialog, which ->
                                mHeaderLayout?.hideFocusLoading()
                            }
                            .create()
                        mCancelFollowDialog?.show()
                    } else {
                        // A follow is sent only when a login uid exists and it differs from the
                        // post author's uid; the author cannot follow themselves here.
                        if (LoginUtil.getInstance().uid != null && LoginUtil.getInstance().uid != data.uid.toString()) {
                            presenter.follow(
                                1,
                                data.uid.toLong(),
                                data.isFollowed
                            )
                        }
                    }
                }
            }
        }
        // If checkOrLogin passes, the action runs at once. Otherwise it is posted, and inside it
        // checkLogin runs again, so nothing happens unless the user is logged in by then.
        if (LoginUtil.getInstance().checkOrLogin(this)) runnable.run() else post(runnable)
    }

    /**
     * Follow button on a recommended-user card. mFollowList decides follow or unfollow; the
     * holder, list and position go to the presenter so that onFollowSuccess can update the card
     * and scroll the list.
     */
    override fun onFollowClick(
        holder: NewPostRecommendUserItemHolder,
        uid: Long,
        mRv: RecyclerView,
        position: Int
    ) {
        val runnable: UIRunnableImpl = object : UIRunnableImpl() {
            override fun uiRun() {
                // The holder switches to its progress view and the adapter marks the user as
                // loading before any request or dialog.
                if (checkLogin()) {
                    holder.mLlFollow.visibility = View.GONE
                    holder.mProgress.visibility = View.VISIBLE
                    mAdapter!!.setLoadingStatus(uid)
                    // Only follows made in this session are in mFollowList, so a user followed
                    // earlier counts as not followed here.
                    val isFollow = mFollowList.contains(uid)
                    if (isFollow) {
                        AttentionSensorUtil.cancelAttentionTrack(uid.toString(), "bbslist")
                        // Both cancel and dismiss restore the card through cancelDialog; the
                        // negative button also dismisses the dialog, which triggers that path.
                        mCancelFollowDialog = AlertDialog.Builder(context!!)
                            .setMessage(getString(R.string.text_cancel_follow))
                            .setOnCancelListener { cancelDialog(uid, holder) }
                            .setOnDismissListener { cancelDialog(uid, holder) }
                            .setPositiveButton(
                                R.string.text_confirm
                            ) { dialog, which ->
                                presenter!!.follow(
                                    2,
                                    2,
                                    uid,
                                    holder,
                                    mRv,
                                    position
                                )
                            }
                            .setNegativeButton(
                                R.string.text_cancel
                            ) { dialog, which ->
                                dialog.dismiss()
                                holder.mLlFollow.visibility = View.VISIBLE
                                holder.mProgress.visibility = View.GONE
                            }
                            .create()
                        mCancelFollowDialog!!.show()
                    } else {
                        trackAppClick("bbs_attentionlist_B")
                        AttentionSensorUtil.attentionTrack(uid.toString(), "bbslist")
                        presenter!!.follow(
                            2,
                            1,
                            uid,
                            holder,
                            mRv,
                            position
                        )
                    }
                }
            }
        }
        // Same login flow as onFocusClick: run now when logged in, otherwise post and check again
        // inside.
        if (checkOrLogin()) runnable.run() else post(runnable)
    }

    /**
     * Puts the card back to its follow button and clears the adapter's loading mark for the user.
     */
    fun cancelDialog(userId: Long, holder: NewPostRecommendUserItemHolder) {
        holder.mLlFollow.visibility = View.VISIBLE
        holder.mProgress.visibility = View.GONE
        mAdapter?.restoreLoadingStatus(userId)
    }

    /**
     * May start a login flow and returns whether the user is already logged in.
     */
    private fun checkOrLogin(): Boolean {
        return LoginUtil.getInstance(sGetApplicationContext()).checkOrLogin(this)
    }

    /**
     * Only checks the login state; it never starts a login.
     */
    fun checkLogin(): Boolean {
        return LoginUtil.getInstance(sGetApplicationContext()).checkLogin()
    }

    /**
     * Updates the card, the adapter and mFollowList from the response; a null response changes
     * nothing, so the card stays in progress.
     */
    override fun onFollowSuccess(
        userId: Long,
        response: FollowResponse?,
        recommendHolder: NewPostRecommendUserItemHolder?,
        mRv: RecyclerView?,
        position: Int,
        isAdd: Boolean
    ) {
        if (response != null) {
            UIUtils.showSuccessSnackBar(cl, response.errorMsg)
            if (recommendHolder != null) {
                recommendHolder.mProgress.visibility = View.GONE
                recommendHolder.mLlFollow.visibility = View.VISIBLE
                recommendHolder.setFollowData(context, response.state)
            }
            mAdapter?.updateFollowStatus(userId, response.state)
            // isAdd picks whether the id is added or removed. Removal goes through an iterator and
            // drops every matching entry, duplicates included.
            if (isAdd) {
                mFollowList.add(userId)
            } else {
                // Removing while iterating with the iterator avoids a
                // ConcurrentModificationException.
                val iterator = mFollowList.iterator()
                while (iterator.hasNext()) {
                    val followId = iterator.next()
                    if (userId == followId) iterator.remove()
                }
            }
            // Only a follow scrolls the recommended list; an unfollow leaves it where it is.
            if (mRv != null && isAdd) {
                //滑动到指定位置
                val adapter = mRv.adapter as NewPostRecommendUserAdapter
                val layoutManager = mRv.layoutManager as LinearLayoutManager
                // Aims at the next card unless the followed card is the last one. For example,
                // with 5 items: position 2 gives 3, and position 4 stays 4.
                val mIndex = if (position != adapter.itemCount - 1) position + 1 else position
                moveToPosition(
                    mRv, mIndex, layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition()
                )
            }
        }
    }

    /**
     * Resets the card from progress to the follow button and clears the adapter's loading mark,
     * after showing the message.
     */
    override fun onFollowFailed(
        userId: Long,
        recommendHolder: NewPostRecommendUserItemHolder?,
        message: String
    ) {
        UIUtils.showFailSnackBar(cl, message)
        if (recommendHolder != null) {
            recommendHolder.mProgress.visibility = View.GONE
            recommendHolder.mLlFollow.visibility = View.VISIBLE
            // The card is redrawn with follow state 0 no matter what its state was before the
            // request.
            recommendHolder.setFollowData(context, 0)
        }
        mAdapter?.restoreLoadingStatus(userId)
    }

    /**
     * @param mRvPushUsers 要滑动的 RecyclerView
     * @param index        滑动到的位置
     * @param firstItem    RecyclerView 显示的第一项
     * @param lastItem     RecyclerView 显示的最后一项
     */
    private fun moveToPosition(mRvPushUsers: RecyclerView, index: Int, firstItem: Int, lastItem: Int) {
        // Targets at or before the first visible item, or after the last visible item, are reached
        // by smooth scrolling. A visible target is scrolled horizontally by its left offset, or by
        // the next child's left when the target's left is below 100 and a next child exists. For
        // example, with first 3 and index 5, child 2 is measured; if its left is 80, the list
        // scrolls by child 3's left.
        when {
            index <= firstItem -> {
                mRvPushUsers.smoothScrollToPosition(index)
            }
            index <= lastItem -> {
                val left: Int = mRvPushUsers.getChildAt(index - firstItem).left
                if (left < 100 && index - firstItem + 1 < mRvPushUsers.childCount) {
                    mRvPushUsers.smoothScrollBy(mRvPushUsers.getChildAt(index - firstItem + 1).left, 0)
                } else {
                    mRvPushUsers.smoothScrollBy(left, 0)
                }
            }
            else -> {
                mRvPushUsers.smoothScrollToPosition(index)
            }
        }
    }


    /**
     * Main row click handler from the adapter. It opens the item by kind, records a visited
     * footprint that forces a full redraw when new, and always sends the click exposure urls.
     */
    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>, itemView: View, position: Int, data: Any?) {
        if (data is BaseFeedEntity) {
            //防止快速连击跳转多个页面
            if (!isClickable) return
            // The flag stays false after a successful navigation until onSupportVisible resets it;
            // the post-detail branch never resets it here.
            isClickable = false
            // Ads and operating items go through toFeedDetail; ads get no footprint, while
            // operating items do.
            if (data.isAd || data.isOperating) {
                if (!toFeedDetail(data)) {
                    isClickable = true
                }
                if (!data.isAd && FootprintManager.put(data.type, data.id)) {
                    adapter.notifyDataSetChanged()
                }
            } else if (data.type == 0 || data.id <= 0) {
                // Items of type 0 or with no positive id open the post detail directly and record
                // the footprint under type 2, not under their own type.
                context?.toPostDetail(data.id)
                track(itemView, data.id.toString())
                if (FootprintManager.put(2, data.id)) {
                    adapter.notifyDataSetChanged()
                }
            } else {
                // Any other item goes through toFeedDetail; a false result allows clicks again at
                // once.
                if (!toFeedDetail(data)) {
                    isClickable = true
                }
                if (FootprintManager.put(data.type, data.id)) {
                    adapter.notifyDataSetChanged()
                }
            }

            //曝光点击
            ExposeExtension.exposeClickUrls(data.clickExposureUrl)
        }
    }


    /**
     * Redraws the row that holds the recommend text marker, so it can leave its refreshing state
     * after a failed user refresh.
     */
    override fun refreshIrUserFailure(errorMsg: String) {
        val position: Int = mAdapter?.data!!.indexOf(
            NewPostListPagerAdapter.POSITION_RECOMMEND_TEXT
        )
        mAdapter?.notifyItemChanged(position)
    }

    /**
     * Removes the recommended block when the new list is null or not larger than
     * RECOMMEND_USER_COUNT_MINIMUM. Otherwise it swaps the list and redraws the marker row with
     * the list as payload.
     */
    override fun refreshIrUserSuccess(postIrUser: PostIrUserEntities) {
        // For example, a list size equal to the minimum is removed, and one more than the minimum
        // is shown.
        if (postIrUser.irUserList == null || postIrUser.irUserList.size <= NewPostListPagerAdapter.RECOMMEND_USER_COUNT_MINIMUM) {
            mAdapter!!.removeIrUser()
        } else {
            val position: Int = mAdapter!!.data!!.indexOf(
                NewPostListPagerAdapter.POSITION_RECOMMEND_TEXT
            )
            mAdapter!!.setIrUserList(postIrUser.irUserList)
            mAdapter!!.notifyItemChanged(position, postIrUser.irUserList)
        }
    }

    /**
     * Sends a view click event with the post id for posts opened through the post-detail branch.
     */
    private fun track(view: View, postId: String) {
        val properties = HashMap<String, Any?>()
        properties["content_type"] = "帖子"
        properties["clickId"] = postId
        Tracker.trackView(view, properties)
    }

    /**
     * Maps the sort type argument to a title property. A missing key reads as 0 and falls back to
     * "top"; with no arguments the map stays empty.
     */
    override fun getTrackProperties(context: Context): Map<String, *> {
        val properties = HashMap<String, Any?>()
        arguments?.run {
            val sortType: Int = getInt(KEY_SORT_TYPE)
            val sortTypeString = when (sortType) {
                1 -> "all"
                2 -> "essence"
                4 -> "vote"
                5 -> "activity"
                6 -> "QA"
                else -> "top"
            }
            properties["title"] = sortTypeString
        }
        return properties
    }


    /**
     * Autoplay is started by sending an idle scroll state to the scroll listener one second later,
     * so the listener picks the video to play. Nothing happens if no adapter is attached yet.
     */
    private fun playVideo() {
        postDelay(object : com.dorrorel.core.utils.runnable.UIRunnableImpl() {
            override fun uiRun() {
                if (mScrollListener != null && mRv.adapter != null) {
                    mScrollListener?.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE)
                }
            }
        }, 1000)
    }

    /**
     * Creates the receiver on first use with the same top padding as the scroll listener, then
     * registers it on every visible event.
     */
    private fun registerNetStateReceiver() {
        if (mNetStateReceiver == null) {
            mNetStateReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv)
            mNetStateReceiver!!.setTopPadding(97)
        }
        if (mNetStateReceiver != null) {
            mNetStateReceiver!!.register(context)
        }
    }

    /**
     * Unregisters the existing receiver; when none has been created yet, nothing is done.
     */
    private fun unRegisterNetStateReceiver() {
        if (mNetStateReceiver != null) {
            mNetStateReceiver!!.unregister(context)
        }
    }

    /**
     * Passes the digest list on to the parent through NewPostListFragment's update event, so the
     * parent can update its tabs.
     */
    override fun onUpdateTitleData(digestList: List<DigestItem>) {
        NewPostListFragment.UpdatePostTabEvent.post(digestList)
    }

    /**
     * Argument keys shared by newInstance and the presenter, which reads them in resolveArgs.
     */
    companion object {
        val MALL = 10

        val KEY_ID = "key_forumId"
        val KEY_SORT_BY = "key_sortBy"
        val KEY_SORT_TYPE = "key_sortType"
        val KEY_ENABLE_REFRESH = "key_refresh"
        val KEY_SUBFORUM_NAME = "key_sub_name"

        fun newInstance(
            forumId: Long, sortBy: Int, @CodeContract.SortType sortType: Int,
            enablePullRefresh: Boolean, forumName: String
        ): NewPostListPagerFragment {
            // Every value is stored under its own key; the forum name is also used by the track
            // names.
            val bundle = Bundle()
            bundle.putLong(KEY_ID, forumId)
            bundle.putInt(KEY_SORT_BY, sortBy)
            bundle.putInt(KEY_SORT_TYPE, sortType)
            bundle.putBoolean(KEY_ENABLE_REFRESH, enablePullRefresh)
            bundle.putString(KEY_SUBFORUM_NAME, forumName)
            val fragment = NewPostListPagerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
