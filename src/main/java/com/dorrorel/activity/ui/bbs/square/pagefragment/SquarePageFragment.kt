/*
 * Shows one category of a square feed as a load-more list and turns the presenter's callbacks into
 * adapter updates, placeholder views and snack messages. onCreate passes the arguments to the
 * presenter, onViewCreated wires the list and starts a refresh, and onLazyInitView either renders
 * data passed in the arguments or asks for cached data. Taps from the adapter come back through
 * onItemClick and onItemInnerClick, which pick navigation, tracking or a follow flow from an
 * integer type code. Follow requests save their target views and entities in fields, so the later
 * follow callbacks can update them. Visibility callbacks start and stop video playback, the
 * network receiver and the banner auto-play.
 */
package com.dorrorel.activity.ui.bbs.square.pagefragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.bbs.square.entity.SquareListResp
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.topic.TopicListFragment
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.club.home.ClubInteractCallback
import com.dorrorel.comp.club.home.ClubInteractInterface
import com.dorrorel.comp.club.home.ClubScrolledTopListener
import com.dorrorel.comp.club.home.HeaderScrollViewContainerListener
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toSelfMediaVideo
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.attentionTracker
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.PushUserResp
import com.dorrorel.data.entity.PushUsersResp
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.TopicEntity
import com.dorrorel.holder.ShortVideoHorizontalHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.postholder.pushuser.PushUserAdapter
import com.dorrorel.holder.postholder.pushuser.PushUserItemHolder
import com.dorrorel.holder.view.BaseHeaderLayout
import com.dorrorel.holder.view.ShortVideoHeaderLayout
import com.dorrorel.lib.widgets.utils.SnackBarProxy
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.vp.LoopViewPager
import nucleus5.factory.RequiresPresenter

/**
 * 说明：二级 广场Fragment
 */
@RequiresPresenter(SquarePagePresenter::class)
class SquarePageFragment : BaseFragment<SquarePagePresenter>(), SquarePageInteractor, BaseFeedListener<BaseFeedEntity>, ClubInteractInterface, HeaderScrollViewContainerListener {

    /**
     * Builds the name from the category-name argument, with "未知" when that key is missing or its
     * value is null. For example, a name of "X" gives "广场二级_X".
     */
    override fun getTrackName(context: Context): String {
        return "广场二级_${arguments?.getString(KEY_CATEGORY_NAME, "未知")}"
    }

    /**
     * content_type is written first, and then every non-null entry from the superclass is copied
     * in, so a superclass entry with the same key replaces it. Null superclass values are dropped
     * and never overwrite anything.
     */
    override fun getTrackProperties(context: Context): Map<String, *>? {
        // Uses a mutable map so the superclass entries can be merged in; the result is returned as
        // the read-only Map type.
        val map = hashMapOf<String, Any?>()
        map["content_type"] = arguments?.getString(KEY_CATEGORY_NAME) ?: ""
        super.getTrackProperties(context)?.run {
            for ((key, value) in this) {
                if (value == null) continue
                map[key] = value
            }
        }
        return map
    }

    /**
     * The list view id comes from another module's R class rather than this module's R.
     */
    private val mRv: LoadMoreRecyclerView by bindView(com.dorrorel.comp.db.R.id.rv)
    /**
     * Must be set through setSVideoListener before onViewCreated, because it is passed to the
     * adapter only there; setting it later does not reach the adapter.
     */
    private var mListener2: ShortVideoHorizontalHolder.SVideoClickListener? = null
    private var mScrollListener: VideoListScrollListener? = null
    private var mNetStateChangeReceiver: VideoNetStateChangeReceiver? = null

    /**
     * Called only when scrolling comes to rest and isRvTop is true.
     */
    private var mScrolledTopListener: ClubScrolledTopListener? = null
    fun setScrolledTopListener(listener: ClubScrolledTopListener) {
        this.mScrolledTopListener = listener
    }

    override val container: View
        get() = mRv

    /**
     * True only with a LinearLayoutManager whose first completely visible position is 0. An empty
     * list reports no position (-1), so it counts as not at the top.
     */
    override val isRvTop: Boolean
        get() {
            val llm = mRv.layoutManager
            return (llm is LinearLayoutManager) && llm.findFirstCompletelyVisibleItemPosition() == 0
        }

    /**
     * The three placeholder layouts are held here, but each view is inflated only when first used,
     * against mRv.
     */
    private val mPlaceHolders: PlaceHolders by lazy { PlaceHolders(R.layout.basicui_layout_loading, R.layout.basicui_layout_empty, R.layout.basicui_layout_failure) }

    /**
     * Set as the adapter's empty view when cached or refreshed data arrives with a null or empty
     * list.
     */
    private val mEmptyView: View by lazy { mPlaceHolders.getEmptyView(context, mRv) }

    /**
     * Set as the adapter's empty view when a refresh fails.
     */
    private val mErrorView: View by lazy {
        mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(view: View) {
            }
        })
    }

    /**
     * Set only when the parent fragment implements SnackBarProxy. Otherwise it stays null and
     * every message call below is skipped.
     */
    private var mSnackBar: SnackBarProxy? = null
    /**
     * Created with this fragment as its feed listener, so item taps inside the adapter come back
     * to onItemClick and onItemInnerClick.
     */
    private var mAdapter: SquarePageAdapter = SquarePageAdapter(this, null)
    /**
     * The header and entity of the most recent post or short-video follow tap. They are
     * overwritten on each tap, so a follow callback always updates the latest target.
     */
    private var mHeaderLayout: BaseHeaderLayout? = null
    /**
     * The holder, list and adapter position of the most recent recommended-user follow tap.
     * onPushUserFollowSuccess uses them to restore the button and to scroll the list.
     */
    private var mUserFollowHolder: PushUserItemHolder? = null
    private var mUserFollowRecyclerView: RecyclerView? = null
    private var mUserFollowPosition: Int = 0

    /**
     * Holds the most recent follow-confirmation dialog, whichever of the two follow flows created
     * it.
     */
    private var mFollowDialog: AlertDialog? = null
    /**
     * The uid of the recommended user whose follow request was sent most recently. It is used only
     * for attention tracking.
     */
    private var mFollowId: Long = 0
    private var mFocusEntity: BaseFeedEntity? = null

    /**
     * initBundle has to run before onViewCreated and onLazyInitView, because both call the
     * presenter (refresh, categoryId) and rely on the arguments it has read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        mSnackBar = parentFragment as? SnackBarProxy
        presenter.initBundle(arguments)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    /**
     * Inflates fragment_square_page between the tracing begin and end hooks.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.bbs.square.pagefragment.SquarePageFragment", container)
        val view = setContentViewKt(R.layout.fragment_square_page, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.bbs.square.pagefragment.SquarePageFragment")
        return view
    }

    /**
     * The layout manager is set before the adapter, and isRvTop depends on it being a
     * LinearLayoutManager. A refresh is requested every time the view is created, even when
     * onLazyInitView has already rendered data. Whichever result arrives later replaces the list
     * through setData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRv.layoutManager = LinearLayoutManager(context)
        mAdapter.setShortVideoClick2(mListener2)
        mRv.adapter = mAdapter
        mRv.setListener(object : ILoadMoreListener {
            // Fires when the list reaches its load-more footer. Results come back through
            // onMoreSuccess or onMoreFailure.
            override fun onLoadMore() {
                presenter.more()
            }
        })
        presenter.refresh()
        mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checks the top only when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isRvTop) {
                        mScrolledTopListener?.hasScrolledTop()
                    }
                }
            }
        })
    }

    /**
     * Only category 0 reads data passed in the arguments. Any other category, or category 0
     * without data, falls back to presenter.cache(). Category -2 turns on the adapter's level
     * display.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        val bundledData: SquareListResp? = if (presenter.categoryId == 0L) {
            arguments?.getParcelable(KEY_SQUARE_DATA)
        } else {
            null
        }
        mAdapter.setShowLevel(presenter.categoryId == -2L)
        if (bundledData == null) {
            presenter.cache()
        } else {
            // The passed data counts as the first page, so the page is set to 2 before rendering.
            // The next presenter.more() therefore continues after it. For example, category 0 with
            // passed data calls setPage(2) and then onRefreshSuccess.
            presenter.setPage(2)
            onRefreshSuccess(presenter.handleFeedList(bundledData))
        }
    }

    /**
     * Stores the listener only. It takes effect in onViewCreated, when it is handed to the
     * adapter.
     */
    fun setSVideoListener(l2: ShortVideoHorizontalHolder.SVideoClickListener?) {
        this.mListener2 = l2
    }

    /**
     * Runs each time the page becomes visible. The scroll listener and network receiver are
     * created once and reused. The listener is removed before it is added, so repeated visibility
     * never registers it twice. The receiver registered here is unregistered in
     * onSupportInvisible.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        mAdapter.notifyDataSetChanged()
        if (mScrollListener == null) {
            mScrollListener = VideoListScrollListener(mRv.layoutManager, this)
        }
        mScrollListener?.run {
            mRv.removeOnScrollListener(this)
            mRv.addOnScrollListener(this)
        }
        if (mNetStateChangeReceiver == null) {
            mNetStateChangeReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv)
        }
        mNetStateChangeReceiver!!.register(context)
        startVideo()
        startAutoPlay()
    }

    /**
     * After 2000 ms, passes an idle scroll state to the video scroll listener, which then checks
     * the visible items as if a scroll had just ended. Nothing happens if the listener is still
     * null.
     */
    private fun startVideo() {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mScrollListener?.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE)
            }
        }, 2000)
    }

    /**
     * Undoes onSupportVisible: it unregisters the receiver, releases the players and pauses the
     * banner. The scroll listener stays attached until the next onSupportVisible replaces it.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        mNetStateChangeReceiver?.run {
            unregister(context)
        }
        stopVideo()
        stopAutoPlay()
    }

    /**
     * Acts only when adapter position 0 is laid out and holds a view with id lvp that is a
     * LoopViewPager. If position 0 is off screen or holds another item type, nothing is resumed.
     */
    private fun startAutoPlay() {
        mAdapter?.run {
            mRv?.run {
                (layoutManager as? LinearLayoutManager)?.findViewByPosition(0)?.findViewById<View>(com.dorrorel.comp.newcommunity.R.id.lvp)?.run {
                    if (this is LoopViewPager) {
                        onResume()
                    }
                }
            }
        }
    }

    /**
     * The same lookup as startAutoPlay, calling onPaused instead, so it also does nothing when
     * position 0 is not laid out.
     */
    private fun stopAutoPlay() {
        mAdapter?.run {
            mRv?.run {
                (layoutManager as? LinearLayoutManager)?.findViewByPosition(0)?.findViewById<View>(com.dorrorel.comp.newcommunity.R.id.lvp)?.run {
                    if (this is LoopViewPager) {
                        onPaused()
                    }
                }
            }
        }
    }

    /**
     * Releases every video held by the shared XPlayerManager, not only the ones in this list.
     */
    private fun stopVideo() {
        XPlayerManager.instance.releaseAllVideos()
    }

    /**
     * A successful refresh is rendered the same way as cached data.
     */
    override fun onRefreshSuccess(data: SquareListResp?) {
        onCacheSuccess(data)
    }

    /**
     * Null data changes nothing and does not notify the parent. An empty list only sets the empty
     * view and keeps the current load-more state. A non-empty list replaces the adapter data,
     * resets the footer and enables load-more only if hasMore(). With any non-null data, the
     * parent gets onRefreshCallback(true) when it implements ClubInteractCallback.
     */
    override fun onCacheSuccess(data: SquareListResp?) {
        data?.run {
            if (list.isNullOrEmpty()) {
                mAdapter.emptyView = mEmptyView
            } else {
                mAdapter.setData(this, childFragmentManager)
                mRv.setIdle()
                mRv.setLoadMoreEnable(hasMore())
            }
            (parentFragment as? ClubInteractCallback)?.onRefreshCallback(true)
        }
    }

    /**
     * Shows the error placeholder as the adapter's empty view and reports the message through the
     * snack proxy, if there is one.
     */
    override fun onRefreshFailure(msg: String) {
        mSnackBar?.onFailureSnack(msg)
        mAdapter.emptyView = mErrorView
    }

    /**
     * Appends the page, resets the footer to idle and keeps load-more on only while hasMore() is
     * true. Null data leaves the footer in its current state.
     */
    override fun onMoreSuccess(data: SquareListResp?) {
        data?.run {
            mAdapter.addMore(this)
            mRv.setIdle()
            mRv.setLoadMoreEnable(hasMore())
        }
    }

    /**
     * Puts the footer in its failure state after reporting the message.
     */
    override fun onMoreFailure(msg: String) {
        mSnackBar?.onFailureSnack(msg)
        mRv.setFailure()
    }

    /**
     * Every non-null item navigates to its detail page, ads included. Only non-ad items are
     * tracked and recorded in FootprintManager. Only those rows are rebound with
     * notifyItemChanged, so the row can show its updated footprint state.
     */
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        data?.let {
            toFeedDetail(it)
            if (!it.isAd) {
                itemView.trackFeedClick(1, position, false, it)
                FootprintManager.put(it.type, it.id)
                adapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Chooses the action from type; types with no branch are ignored. The layout of args depends
     * on the type. Type 8 needs a String in args[0]. Type 9 needs a String in args[0] and a list
     * of strings in args[1]. Type 16 takes the tracking view from args[0]. Type 21 needs exactly
     * holder, list, position and user, in that order. Type 23 takes a TopicEntity from args[0].
     */
    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        when (type) {
            1 -> {
                //点击帖子内容跳转到帖子详情去
                data?.run {
                    // For an ad with click exposure URLs, they are reported before the navigation
                    // below.
                    if (isAd && clickExposureUrl != null) {
                        AdMonitorUtils.onClick(clickExposureUrl as MutableList<String>)
                    }
                    view.trackFeedClick(6, position, true, data)
                    // Items whose data type is 4 open the video detail page. All other types open
                    // the generic feed detail.
                    if (data.type == 4) {
                        context.toVideoDetail(data.id, data.type, false)
                    } else {
                        this@SquarePageFragment.toFeedDetail(this)
                    }
                }
            }
            4 -> {
                //点击帖子的视频跳转
                data?.run {
                    // The video list opened depends on the data type: 2 and 4 have their own list
                    // fragments, and any other type opens the self-media video by id. The click is
                    // tracked after navigating, whichever branch ran.
                    when (data.type) {
                        2 -> {
                            XbbVideoListFragment.open(this@SquarePageFragment, id)
                        }
                        4 -> {
                            XTVInfoVideoListFragment.open(this@SquarePageFragment, id)
                        }
                        else -> {
                            context.toSelfMediaVideo(id)
                        }
                    }
                    view.trackFeedClick(6, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                }
            }
            27 -> {
                //视频详情
                data?.run {
                    context.toVideoDetail(data.id, data.type, false)
                    view.trackFeedClick(6, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                }
            }
            8 -> {
                //作者图片
                if (data != null && args.isNotEmpty()) {
                    view.trackFeedClick(7, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                    // Runs only with non-null data and at least one argument. It passes the feed
                    // id, the uid widened to Long, args[0] and the fixed value 10.
                    AuthorImagesFragment.open(this@SquarePageFragment, data.id, data.uid.toLong(), args[0] as String, 10)
                }
            }
            9 -> {
                //图片列表
                if (args.size > 1) {
                    data?.run {
                        view.trackFeedClick(7, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                    }
                    // Opens the image list even when data is null. Only the tracking call needs
                    // data.
                    AuthorImagesFragment.open(this@SquarePageFragment, args[1] as ArrayList<String>, args[0] as String)
                }
            }
            16 -> {
                //关注帖子作者
                (view as? BaseHeaderLayout)?.run {
                    (data as? PostEntity)?.let {
                        (args[0] as View?).trackFeedClick(2, position, false, it.isRecommend, it.isTop, it.isAd, it.id, it.type, it.nicheType)
                        // Only a BaseHeaderLayout view with PostEntity data reaches this call. Any
                        // other combination is ignored.
                        onFocusClick(this, it)
                    }
                }
            }
            17 -> {
                data?.run {
                    // Tracked only when data is present. The snack below is shown either way.
                    view.trackFeedClick(5, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                }
                //查看更多推荐
                mSnackBar?.onSuccessSnack("POST_MORE_CLICK")
            }
            18 -> {
                //点击图像/昵称，跳转
                data?.run {
                    view.trackFeedClick(3, position, false, data)
                    context.toNewCommunityUserCenter(data.uid.toLong())
                }
            }
            19 -> {
                //换一批推荐用户
                presenter.refreshIrUser()
            }
            20 -> {
                //点击推荐用户 跳转个人主页
                if (args.isNotEmpty()) {
                    // The tap is tracked whenever args is non-empty. The personal page opens only
                    // if args[0] is a PushUserResp.
                    view.trackFeedClick(3, position, false, data)
                    val userResp = args[0] as? PushUserResp
                    if (userResp != null) {
                        context?.personalPage(userResp.uid.toString(), userResp.userName)
                    }
                }
            }
            21 -> {
                if (args.size == 4) {
                    //关注推荐用户
                    data?.run {
                        view.trackFeedClick(2, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
                    }
                    // The four arguments are cast directly, so their order and types must match
                    // exactly.
                    onFocusClick(args[0] as PushUserItemHolder, args[1] as RecyclerView, args[2] as Int,
                            args[3] as PushUserResp)
                }
            }
            22 -> {
                //全部话题
                trackAppClick(null, null, "allTopic")
                // Opens the full topic list; no item data is needed.
                TopicListFragment.open(this@SquarePageFragment)
            }
            23 -> {
                //话题条目
                (args.getOrNull(0) as? TopicEntity)?.run {
                    // The item comes from args[0], not from data. A missing or different argument
                    // does nothing.
                    view.trackFeedClick(8, position, false, this.isRecommend, this.isTop, this.isAd, this.id, this.type, this.nicheType)
                    onTopicItemClick(id)
                }
            }

            30 -> {
                //短视频条目
                (data)?.run {
                    if (this is ShortVideoEntity) {
                        view.trackFeedClick(11, position, false, data)
                        val list = ArrayList<ShortVideoEntity>()
                        list.add(this)
                        // Opens the details with a one-item list holding only this entity. The id
                        // is narrowed to Int, so ids above the Int range wrap.
                        ShortVideoDetailsFragment.openRecommend(this@SquarePageFragment, list, id.toInt())
                    }
                }
            }

            31 -> {
                //短视频话题
                (data)?.run {
                    if (this is ShortVideoEntity) {
                        // Opens the details through the entity's tvLink. Unlike type 30, no click
                        // is tracked.
                        ShortVideoDetailsFragment.open(this@SquarePageFragment, this.tvLink, id.toInt())
                    }
                }
            }
            32 -> {
                //关注短视频作者
                (view as? ShortVideoHeaderLayout)?.run {
                    (data as? ShortVideoEntity)?.let {
                        view.trackFeedClick(2, position, false, it.isRecommend, it.isTop, it.isAd, it.id, it.type, it.nicheType)
                        // Runs only when the view is a ShortVideoHeaderLayout and the data is a
                        // ShortVideoEntity, and uses the same follow flow as posts.
                        onFocusClick(this, it)
                    }
                }
            }
        }
    }

    private fun onTopicItemClick(id: Long) {
        // Opens the topic home with an empty second argument and a fixed source tag.
        TopicHomeFragment.open(this@SquarePageFragment, id.toString(), "", "xbb_fx_hottopic")
    }

    /**
     * The runnable checks the network and login again when it runs. If checkOrLogin does not
     * succeed right away, the runnable is posted. When it runs later, it does nothing unless the
     * user is logged in by then. With no network it only shows the error, and the saved header and
     * entity stay unchanged.
     */
    private fun onFocusClick(layout: BaseHeaderLayout, data: BaseFeedEntity) {
        val runnable = object : UIRunnableImpl() {
            override fun uiRun() {
                if (!NetworkUtils.isConnected()) {
                    mSnackBar?.onFailureSnack(getString(R.string.text_net_error))
                    return
                }
                mHeaderLayout = layout
                mFocusEntity = data
                if (LoginUtil.getInstance().checkLogin()) {
                    // Loading is shown before the dialog. Only the negative button hides it again;
                    // otherwise onFeedFollowSuccess or onFollowFailure does.
                    layout.showFocusLoading()
                    when (data) {
                        is PostEntity -> {
                            // An author who is already followed needs confirmation before
                            // presenter.follow is sent. A new follow is sent at once. Both entity
                            // kinds use kind 1, and recommended users use kind 2.
                            if (data.isFollow()) {
                                mFollowDialog = AlertDialog.Builder(context
                                        ?: sGetApplicationContext())
                                        .setMessage(getString(R.string.basicui_text_cancel_follow_confirm))
                                        .setOnCancelListener {
                                        }
                                        .setOnDismissListener {
                                        }
                                        .setPositiveButton(getString(R.string.basicui_text_confirm)) { _, _ -> presenter.follow(1, data.uid.toLong(), data.isFollowed) }
                                        .setNegativeButton(getString(R.string.basicui_text_cancel)) { _, _ -> mHeaderLayout?.hideFocusLoading() }
                                        .create()
                                mFollowDialog?.show()
                            } else {
                                presenter.follow(1, data.uid.toLong(), data.isFollowed)
                            }
                        }
                        is ShortVideoEntity -> {
                            // The same confirm-or-follow rule as for posts, applied to short-video
                            // authors.
                            if (data.isFollow()) {
                                mFollowDialog = AlertDialog.Builder(context
                                        ?: sGetApplicationContext())
                                        .setMessage(getString(R.string.basicui_text_cancel_follow_confirm))
                                        .setOnCancelListener {
                                        }
                                        .setOnDismissListener {
                                        }
                                        .setPositiveButton(getString(R.string.basicui_text_confirm)) { _, _ -> presenter.follow(1, data.uid.toLong(), data.isFollowed) }
                                        .setNegativeButton(getString(R.string.basicui_text_cancel)) { _, _ -> mHeaderLayout?.hideFocusLoading() }
                                        .create()
                                mFollowDialog?.show()
                            } else {
                                presenter.follow(1, data.uid.toLong(), data.isFollowed)
                            }
                        }
                    }
                }
            }
        }
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    /**
     * Updates the saved header and writes the new status into the saved entity, so a later rebind
     * of that row shows the same follow state.
     */
    override fun onFeedFollowSuccess(msg: String?, followStatus: Int) {
        mHeaderLayout?.hideFocusLoading()
        mHeaderLayout?.setFollowData(followStatus)
        //改散户model里的followed 状态
        (mFocusEntity as? PostEntity)?.run {
            isFollowed = followStatus
        }
        (mFocusEntity as? ShortVideoEntity)?.run {
            isFollowed = followStatus
        }
        mSnackBar?.onFailureSnack(msg)
    }

    /**
     * The holder, list and position are saved before the runnable, because the runnable may run
     * later after login. mFollowId is set only once the runnable has passed its network and login
     * checks.
     */
    private fun onFocusClick(holder: PushUserItemHolder, recyclerView: RecyclerView, position: Int, data: PushUserResp) {
        mUserFollowHolder = holder
        mUserFollowRecyclerView = recyclerView
        mUserFollowPosition = position
        val runnable = object : UIRunnableImpl() {
            override fun uiRun() {
                if (!NetworkUtils.isConnected()) {
                    mSnackBar?.onFailureSnack(getString(R.string.text_net_error))
                    return
                }
                if (LoginUtil.getInstance().checkLogin()) {
                    mUserFollowHolder?.mLlFollow?.visibility = View.GONE
                    mUserFollowHolder?.mProgress?.visibility = View.VISIBLE
                    mFollowId = data.uid.toLong()
                    // The adapter's own follow record decides whether this is an unfollow needing
                    // confirmation. The flag on the response object is not used for this.
                    if (mAdapter.isFollow(data.uid)) {

                        mFollowDialog = AlertDialog.Builder(context
                                ?: sGetApplicationContext())
                                .setMessage(getString(R.string.basicui_text_cancel_follow_confirm))
                                .setOnCancelListener {
                                }
                                .setOnDismissListener {
                                }
                                .setPositiveButton(getString(R.string.basicui_text_confirm)) { _, _ -> presenter.follow(2, data.uid, data.isFollowed) }
                                .setNegativeButton(getString(R.string.basicui_text_cancel)) { _, _ ->
                                    // 点击取消后,将loading消失，在这里做个取消
                                    mUserFollowHolder?.mLlFollow?.visibility = View.VISIBLE
                                    mUserFollowHolder?.mProgress?.visibility = View.GONE
                                }
                                .create()
                        mFollowDialog?.show()
                    } else {
                        presenter.follow(2, data.uid, data.isFollowed)
                    }
                }
            }
        }
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    /**
     * Restores the follow button and updates both the holder and the adapter record. The adapter
     * update uses the presenter's followUserId, not mFollowId.
     */
    override fun onPushUserFollowSuccess(msg: String?, followStatus: Int) {
        mUserFollowHolder?.mProgress?.visibility = View.GONE
        mUserFollowHolder?.mLlFollow?.visibility = View.VISIBLE

        mUserFollowHolder?.setFollowStatus(sGetApplicationContext(), followStatus)
        mAdapter.updateFollowStatus(presenter.followUserId, followStatus)
        //关注统计
        val toFollow = followStatus == 1 || followStatus == 3
        attentionTracker(followStatus, mFollowId.toString())
        if (toFollow) {
            // 将关注的item滚动到后一位
            val adapter = mUserFollowRecyclerView?.adapter as? PushUserAdapter
            adapter?.run {
                val llm = mUserFollowRecyclerView?.layoutManager as LinearLayoutManager
                mUserFollowRecyclerView?.run {
                    // For example, tapping position 3 in a list of 10 scrolls toward 4. Tapping
                    // the last position, 9, keeps 9, because there is nothing after it.
                    val index = if (mUserFollowPosition == itemCount - 1) {
                        mUserFollowPosition
                    } else {
                        mUserFollowPosition + 1
                    }
                    moveToPosition(this, index, llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition())
                }
            }
        }
        mSnackBar?.onFailureSnack(msg)
    }


    /**
     * 滑动到指定位置
     */
    private fun moveToPosition(rvPushUsers: RecyclerView, index: Int, firstItem: Int, lastItem: Int) {
        // The target is compared with the visible range. A target before or after that range uses
        // smoothScrollToPosition. A target inside it scrolls horizontally by the pixel offset of
        // its visible child.
        if (index <= firstItem) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
            rvPushUsers.smoothScrollToPosition(index)
        } else if (index <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），smoothScrollBy来滑动到指定位置
            var movePosition = index - firstItem
            // getChildAt counts only the attached children, so the adapter position minus
            // firstItem gives the child index. For example, first 2 and index 4 use child 2. If
            // its left is 60 and child 3 exists, child 3's left is used instead.
            var moveDistance = rvPushUsers.getChildAt(movePosition).left
            // 距左边不足100时改用下一项的位置
            if (moveDistance < 100 && movePosition + 1 < rvPushUsers.childCount) {
                // When the target view starts less than 100 px from the left edge, the view after
                // it, if any, is used and the list is scrolled by that view's left offset.
                movePosition++
                moveDistance = rvPushUsers.getChildAt(movePosition).left
            }
            rvPushUsers.smoothScrollBy(moveDistance, 0)
        } else {
            // 跳转位置在lastItem 之后，直接smoothScrollToPosition
            rvPushUsers.smoothScrollToPosition(index)
        }
    }


    /**
     * The presenter does not say which follow failed, so both the recommended-user button and the
     * header loading state are reset.
     */
    override fun onFollowFailure(msg: String?) {
        mUserFollowHolder?.mProgress?.visibility = View.GONE
        mUserFollowHolder?.mLlFollow?.visibility = View.VISIBLE
        mHeaderLayout?.hideFocusLoading()
        mSnackBar?.onFailureSnack(msg)
    }

    override fun refreshIrUserSuccess(data: PushUsersResp?) {
        // 先检查适配器是否有推荐用户，
        if (mAdapter.isContainPushUser()) {
            mAdapter.refreshPushUser(data)
        }
    }

    override fun refreshIrUserFailure() {
        // On failure the adapter gets null, and its refreshPushUser decides how to handle it.
        mAdapter.refreshPushUser(null)
    }

    /**
     * These lifecycle overrides wrap the superclass calls with tracing hooks and add no behaviour
     * of their own.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name,this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.bbs.square.pagefragment.SquarePageFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.bbs.square.pagefragment.SquarePageFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.bbs.square.pagefragment.SquarePageFragment",this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.bbs.square.pagefragment.SquarePageFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Jumps to the first item without animation. The scrolled-top listener is not called, because
     * it reacts only when scrolling becomes idle.
     */
    fun scrollToTop() {
        mRv.scrollToPosition(0)
    }

    override fun getAppTrackName(): String? {
        // Uses the literal key "categoryName", which matches KEY_CATEGORY_NAME, with the same "未知"
        // fallback.
        return "社区-论坛-${arguments?.getString("categoryName", "未知")}"
    }

    override fun onRefreshClick() {
        // Starts a full refresh. Its result arrives through onRefreshSuccess or onRefreshFailure.
        presenter.refresh()
    }

    companion object {

        /**
         * Not read by this class itself. The presenter gets the whole arguments bundle through
         * initBundle.
         */
        const val KEY_CATEGORY_ID = "categoryId"
        /**
         * Read back only in onLazyInitView, and only when the category id is 0.
         */
        const val KEY_SQUARE_DATA = "squareData"
        // 专门为引用此界面 二级广场分类传的参数使用
        const val KEY_CATEGORY_NAME = "categoryName"

        /**
         * Builds a fragment with no preloaded data, so onLazyInitView starts from
         * presenter.cache().
         */
        fun newInstance(categoryId: Long, name: String): SquarePageFragment {
            val arguments = Bundle()
            arguments.putLong(KEY_CATEGORY_ID, categoryId)
            arguments.putString(KEY_CATEGORY_NAME, name)
            val fragment = SquarePageFragment()
            fragment.arguments = arguments
            return fragment
        }

        /**
         * The data is stored only when it is non-null. It is used only when the presenter's
         * category id is 0; otherwise it is ignored.
         */
        fun newInstance(categoryId: Long, mData: SquareListResp?, name: String): SquarePageFragment {
            val arguments = Bundle()
            arguments.putLong(KEY_CATEGORY_ID, categoryId)
            mData?.let {
                arguments.putParcelable(KEY_SQUARE_DATA, it)
            }
            arguments.putString(KEY_CATEGORY_NAME, name)
            val fragment = SquarePageFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
