/*
 * Shows one topic's feed as an endlessly paged list of posts and short videos, whose taps open
 * details, author pages, image viewers or video lists, and whose header buttons follow or unfollow
 * the author. The topic id and sort flag come from the arguments and go to the presenter; cached
 * data is shown when the view is created, and the network load waits for the first visible pass.
 * The presenter answers through the interactor callbacks, which give each entity an item type and
 * fill the adapter. Refresh events from the event bus replace the topic and sort and reload at
 * once, or later through needRefresh. The scroll listener, the network receiver and video playback
 * follow the visible and hidden passes.
 */
package com.dorrorel.activity.ui.topic.homelist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.ui.pub.view.SnackLayoutSupplier
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.topic.event.TopicListRefreshEvent
import com.dorrorel.activity.ui.topic.homelist.entity.ThemeInfo
import com.dorrorel.activity.ui.topic.homelist.entity.TopicHomeListResp
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.toSelfMediaVideo
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.view.BaseHeaderLayout
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.holder.view.ShortVideoHeaderLayout
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView

import java.util.ArrayList

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The annotation names the presenter that presenter returns; the class is both the adapter's click
 * listener and the presenter's interactor.
 */
@RequiresPresenter(TopicHomeListNewPresenter::class)
class TopicHomeListNewFragment : BaseFragment<TopicHomeListNewPresenter>(), BaseFeedListener<BaseFeedEntity>,
    TopicHomeListNewInteractor {
    companion object {
        val KEY_TOPIC_ID = "topic_id"
        val KEY_TYPE = "type"

        /**
         * Stores uid under KEY_TOPIC_ID and type under KEY_TYPE; newInstance(5, 2) gives a
         * fragment whose onCreate sets mTopicId to 5 and mOrderFlag to 2, and whose track name
         * ends in _hot.
         */
        @JvmStatic
        fun newInstance(uid: Int, type: Int): TopicHomeListNewFragment {
            val args = Bundle()
            args.putInt(KEY_TOPIC_ID, uid)
            args.putInt(KEY_TYPE, type)
            val fragment = TopicHomeListNewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var mParentFragment: TopicHomeFragment? = null
    /**
     * Bound lazily to R.id.rv, the same view that initView and the callbacks look up with
     * findViewById, so both refer to one list.
     */
    private val mRv: EndlessRecyclerView by bindView(R.id.rv)

    /**
     * Built on the first visible pass and kept afterwards; startVideo drives it with an idle
     * state.
     */
    private var mScrollListener: VideoListScrollListener? = null
    /**
     * Built once, registered on each visible pass and unregistered on each hidden pass.
     */
    private var mNetStateChangeReceiver: VideoNetStateChangeReceiver? = null

    /**
     * Snackbar host taken from a parent that supplies one; it stays null otherwise and is passed
     * to the follow snackbars as it is.
     */
    var mCl: CoordinatorLayout? = null
    private var mCancelFollowDialog: AlertDialog? = null
    /**
     * Set by onFocusClick before a follow request so onFollowSuccess and onFollowFailed know which
     * header to update and whose isFollowed to change; both hold only the latest tap.
     */
    private var mHeaderLayout: BaseHeaderLayout? = null
    private var mFocusEntity: BaseFeedEntity? = null
    private var mLoginUtil: LoginUtil? = null
    private var mTopicId: Int = 0

    /**
     * True until the first network load; a refresh event arriving while hidden sets it again, and
     * onSupportVisible or retry clear it once they load.
     */
    private var needRefresh = true

    private var mAdapter: TopicHomeListNewAdapter? = null

    /**
     * Sort flag passed to the presenter; getTrackName calls type 2 "hot". Bundle.getInt gives 0
     * for a missing key.
     */
    private var mOrderFlag = 2

    fun setParentFragment(mParentFragment: TopicHomeFragment) {
        this.mParentFragment = mParentFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(TopicHomeListNewFragment::class.java.name)
        super.onCreate(savedInstanceState)
        mLoginUtil = LoginUtil.getInstance(context)
        // Runs only when arguments exist; without them mTopicId stays 0 and mOrderFlag stays 2.
        arguments?.let { arg ->
            mTopicId = arg.getInt(TopicHomeListNewFragment.KEY_TOPIC_ID)
            mOrderFlag = arg.getInt(TopicHomeListNewFragment.KEY_TYPE)
        }
        NBSFragmentSession.fragmentOnCreateEnd(TopicHomeListNewFragment::class.java.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation is bracketed by tracing calls that take the class name.
        NBSFragmentSession.fragmentOnCreateViewBegin(this::class.java.name, "com.dorrorel.activity.ui.topic.homelist.TopicHomeListNewFragment", container)
        val view = setContentViewKt(R.layout.fragment_topic_page_list_new, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(this::class.java.name, "com.dorrorel.activity.ui.topic.homelist.TopicHomeListNewFragment")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this)

        // The presenter needs the topic and sort before any load; only the cache is read here.
        presenter.setDataFromForIntent(mTopicId, mOrderFlag)
        presenter.loadCache()
        initSnackLayout()
        initView()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The network load runs on the first visible pass, and on the next visible pass after a
        // refresh event that arrived while hidden. needRefresh is then false, and
        // retry() checks the same flag, so after that retry() only scrolls to the top.
        if (needRefresh) {
            presenter.load()
            needRefresh = false
        }

        // Rebinds every row on each visible pass, whether or not a load ran.
        mAdapter?.notifyDataSetChanged()

        if (mScrollListener == null) {
            mScrollListener = VideoListScrollListener(mRv.layoutManager, this)
        }
        mScrollListener?.let {
            mRv.addOnScrollListener(it)
        }

        if (mNetStateChangeReceiver == null) {
            mNetStateChangeReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv)
        }
        // Registered here and unregistered in onSupportInvisible, so repeated visible and hidden
        // passes stay balanced.
        mNetStateChangeReceiver!!.register(context)
        startVideo()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Stops network-state callbacks and releases the players while the list is hidden.
        mNetStateChangeReceiver?.unregister(context)
        stopVideo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun initSnackLayout() {
        val parentFragment = parentFragment
        // Only a parent implementing SnackLayoutSupplier gives mCl a value.
        if (parentFragment is SnackLayoutSupplier)
            mCl = (parentFragment as SnackLayoutSupplier).snackLayout
    }

    override fun getTrackName(context: Context): String {
        // Appends the sort name to the base track name: type 2 gives "base_hot", while any other
        // type, a missing key or null arguments gives "base_new".
        return "${super.getTrackName(context)}_${(if (arguments != null && arguments!!.getInt(KEY_TYPE) == 2) "hot" else "new")}"
    }

    private fun initView() {
        // Sets up the list: a linear layout, an adapter whose clicks come back to this fragment's
        // BaseFeedListener methods, paging, and a retry on the failure view.
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context)
        mAdapter = TopicHomeListNewAdapter()

        if (mAdapter != null) {
            mAdapter!!.setCommonClickListener(this)
        }
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).adapter = mAdapter
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).setListener(object : EndlessRecyclerView.Listener {

            // Marks the footer as loading and asks for the next page; onMoreSuccess returns it to
            // idle and onMoreFailure sets it to failure.
            override fun onLoad() {
                requireView().findViewById<EndlessRecyclerView>(R.id.rv).setLoading()
                presenter.next()
            }
        })
        val multiStateLayout: MultiStateLayout = requireView().findViewById(R.id.multi_state_view)
        // Retries the network load directly, without looking at needRefresh.
        multiStateLayout.failureView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                presenter.load()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

    /**
     * Returns the presenter's id, not mTopicId.
     */
    fun getUid() = presenter.id

    fun retry() {
        // The list always goes back to the top, even when no reload follows.
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).scrollToPosition(0)
        if (needRefresh) {
            // Cache first, then network, the same order as when the view first appears.
            presenter.loadCache()
            presenter.load()
            needRefresh = false
        }
    }

    override fun renderHeaderData(themeInfo: ThemeInfo?, count: Int) {
        // Tells the parent header that the load succeeded, together with the presenter's cache
        // flag, the theme info and the count.
        TopicHomeFragment.UpdateHeaderDataEvent.post(true, presenter.isCachesucceed, themeInfo, count)
    }

    /**
     * Shared by cache and refresh results. A non-empty list replaces the adapter contents and sets
     * paging from hasMore, with null as false. A null or empty list only shows the empty state,
     * leaving the adapter and paging as they were.
     */
    override fun onCacheSuccess(data: TopicHomeListResp?, hasMore: Boolean?) {
        if (data?.list?.isNotEmpty() == true) {
            requireView().findViewById<MultiStateLayout>(R.id.multi_state_view).setState(MultiStateLayout.STATE_CONTENT)
            // replaceAll receives the same entity objects, with their itemType set.
            data?.list.buildListType()?.let { mAdapter?.replaceAll(it) }
            requireView().findViewById<EndlessRecyclerView>(R.id.rv).setLoadMoreEnable(hasMore ?: false)
        } else {
            requireView().findViewById<MultiStateLayout>(R.id.multi_state_view).setState(MultiStateLayout.STATE_EMPTY)
        }
    }

    override fun onRefreshStart() {

    }

    override fun onRefreshSuccess(data: TopicHomeListResp?, hasMore: Boolean?) {
        onCacheSuccess(data, hasMore)
    }

    override fun onRefreshFailure(errorMsg: String) {
        // Sends a failed header update with no theme and a count of 0; the list keeps what it
        // already shows.
        TopicHomeFragment.UpdateHeaderDataEvent.post(false, presenter.isCachesucceed, null, 0)
    }

    override fun onMoreStart() {

    }

    /**
     * An empty or null page adds nothing, but paging is still set from hasMore (null as false) and
     * the footer returns to idle.
     */
    override fun onMoreSuccess(data: TopicHomeListResp?, hasMore: Boolean?) {
        if (data?.list?.isNotEmpty() == true) {
            data?.list.buildListType()?.let { mAdapter?.addMore(it) }
        }
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).setLoadMoreEnable(hasMore ?: false)
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).setIdle()
    }

    override fun onMoreFailure(errorMsg: String) {
        // Uses the host found in this fragment's own view under R.id.cl, not mCl.
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), errorMsg)
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).setFailure()
    }

    // Sets the adapter item type from the entity kind and the number of images of a post
    private fun List<BaseFeedEntity>?.buildListType(): List<BaseFeedEntity>? {
        // Returns a new list holding the same entities, changed in place; a null receiver yields
        // an empty list, so the callers' ?.let still runs. A post with special 9 gets 13 whatever
        // its images. Otherwise no images gives 14, one image gives 17 if isBigPic and 15 if not,
        // and two or more give 16. A post with special 0 and three images ends as 16. Short videos
        // get 64, and any other entity keeps its itemType.
        val mutableListOf = mutableListOf<BaseFeedEntity>()
        this?.forEach {
            if (it is PostEntity) {
                if (it.special == 9) {
                    it.itemType = 13
                } else {
                    if (it.imageUrlList.isNullOrEmpty()) {
                        it.itemType = 14
                    } else {
                        if (it.imageUrlList?.size == 1) {
                            if (it.isBigPic) {
                                it.itemType = 17
                            } else {
                                it.itemType = 15
                            }
                        } else if ((it.imageUrlList?.size ?: 0) > 1) {
                            it.itemType = 16
                        }
                    }
                }
            }else if (it is ShortVideoEntity) {
                it.itemType = 64
            }
            // Every entity is kept, in its original order, whether or not its type was set.
            mutableListOf.add(it)
        }
        return mutableListOf
    }

    /**
     * Completes a follow started in onFocusClick: shows the returned message, clears the spinner
     * on the stored header, sets its follow data, and writes followStatus into the stored entity
     * so entity and header agree.
     */
    override fun onFollowSuccess(msg: String?, followStatus: Int) {
        UIUtils.showFailSnackBar(mCl, msg)
        mHeaderLayout?.hideFocusLoading()
        mHeaderLayout?.setFollowData(followStatus)
        if (mFocusEntity is PostEntity) {
            (mFocusEntity as PostEntity).isFollowed = followStatus
        }
        if (mFocusEntity is ShortVideoEntity) {
            (mFocusEntity as ShortVideoEntity).isFollowed = followStatus
        }
    }

    /**
     * Shows the message and clears the spinner; the entity and the header's follow data stay
     * unchanged.
     */
    override fun onFollowFailed(msg: String?) {
        UIUtils.showFailSnackBar(mCl, msg)
        mHeaderLayout?.hideFocusLoading()
    }

    /**
     * Opens the detail for any item, ads included; only non-ad items are tracked, recorded with
     * FootprintManager by type and id, and redrawn at their position.
     */
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        data?.let {
            toFeedDetail(it)
            if (!it.isAd) {
                itemView.trackFeedClick(1, position, false, data)
                FootprintManager.put(it.type, it.id)
                adapter?.notifyItemChanged(position)
            }

        }
    }

    /**
     * Routes taps inside a row by type; args carries extras specific to each type, and an unknown
     * type does nothing.
     */
    override fun onItemInnerClick(type: Int, view: View?, position: Int?, baseEntity: BaseFeedEntity?, vararg args: Any?) {
        when (type) {
            // author home page
            18 -> {
                if (baseEntity != null) {
                    view.trackFeedClick(3, position, false, baseEntity.isRecommend, baseEntity.isTop, baseEntity.isAd, baseEntity.id, baseEntity.type, baseEntity.nicheType)
                }
                HomePageFragment.open(this, "${baseEntity?.uid}", baseEntity?.userName)
            }
            // follow button of a post
            16 -> {
                val layout = view as? PostHeaderLayout
                val entity = baseEntity as? PostEntity
                // Runs only for a PostHeaderLayout with a PostEntity; tracking uses args[0] as the
                // view, so args must hold at least one element.
                if (layout != null && entity != null) {
                    (args[0] as View?).trackFeedClick(2, position, false, entity.isRecommend, entity.isTop, entity.isAd, entity.id, entity.type, entity.nicheType)
                    onFocusClick(layout, entity, position)
                }
            }
            8 -> {
                // Needs a non-null entity and args[0] as a String, which is passed with the
                // entity's id, its uid as a Long and the number 10.
                if (baseEntity != null && args.isNotEmpty()) {
                    view.trackFeedClick(7, position, false, baseEntity.isRecommend, baseEntity.isTop, baseEntity.isAd, baseEntity.id, baseEntity.type, baseEntity.nicheType)
                    AuthorImagesFragment.open(this, baseEntity.id, baseEntity.uid.toLong(), args[0] as String, 10)
                }
            }
            9 -> {
                // Needs at least two extras, args[0] as a String and args[1] as a list of strings;
                // it opens even when baseEntity is null, with only the tracking skipped.
                if (args.size > 1) {
                    if (baseEntity != null) {
                        view.trackFeedClick(7, position, false, baseEntity.isRecommend, baseEntity.isTop, baseEntity.isAd, baseEntity.id, baseEntity.type, baseEntity.nicheType)
                    }
                    AuthorImagesFragment.open(this, args[1] as List<String>, args[0] as String)
                }
            }
            27 -> {
                if (baseEntity != null) {
                    // Opens the video detail by id and type, then tracks the tap.
                    context.toVideoDetail(baseEntity.id, baseEntity.type, false)
                    view.trackFeedClick(6, position, false, baseEntity.isRecommend, baseEntity.isTop, baseEntity.isAd, baseEntity.id, baseEntity.type, baseEntity.nicheType)
                }
            }
            // video list, chosen by the entity type
            4 -> {
                if (baseEntity != null) {
                    view.trackFeedClick(6, position, false, baseEntity.isRecommend, baseEntity.isTop, baseEntity.isAd, baseEntity.id, baseEntity.type, baseEntity.nicheType)
                    when (baseEntity.type) {
                        2 -> XbbVideoListFragment.open(this, baseEntity.id)
                        4 -> XTVInfoVideoListFragment.open(this, baseEntity.id)
                        else -> context.toSelfMediaVideo(baseEntity.id)
                    }

                }
            }
            // follow button of a short video
            32 -> {
                val layout = view as? ShortVideoHeaderLayout
                val entity = baseEntity as? ShortVideoEntity
                // Same check as the post follow, with ShortVideoHeaderLayout and ShortVideoEntity,
                // but tracking uses the tapped view itself.
                if (layout != null && entity != null) {
                    view.trackFeedClick(2, position, false, entity.isRecommend, entity.isTop, entity.isAd, entity.id, entity.type, entity.nicheType)
                    onFocusClick(layout, entity, position)
                }
            }
            // Tracks with the whole entity, then opens the short video details from tvLink and the
            // id as an Int.
            30 -> if (baseEntity is ShortVideoEntity) {
                view.trackFeedClick(11, position, false, baseEntity)
                ShortVideoDetailsFragment.open(this, baseEntity.tvLink,baseEntity.id.toInt())
            }
            // Opens the same details as type 30, without tracking.
            31 -> {
                val entities = ArrayList<BaseFeedEntity>()
                if (baseEntity is ShortVideoEntity) {
                    entities.add(baseEntity)
                    ShortVideoDetailsFragment.open(this, baseEntity.tvLink,baseEntity.id.toInt())
                }
            }
        }
    }

    /**
     * Runs the follow flow at once when checkOrLogin reports a login, otherwise posts it to run
     * later. The flow stops with a snackbar when offline and otherwise stores the header and
     * entity for the follow callbacks. Only when logged in does it show the spinner, then either
     * asks for confirmation when the author is already followed or calls presenter.follow
     * directly, passing the current isFollowed.
     */
    private fun onFocusClick(layout: BaseHeaderLayout, data: BaseFeedEntity, position: Int?) {
        val uiRunnable = object : com.dorrorel.activity.ui.base.runnable.UIRunnableImpl() {
            override fun uiRun() {
                // Checked before anything is stored, so an offline tap leaves the previous header
                // and entity in place.
                if (!NetworkUtils.isConnected()) {
                    UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.text_net_error))
                    return
                }
                mHeaderLayout = layout
                mFocusEntity = data
                // The posted run checks again, so if login still has not happened, the header and
                // entity are stored but no request is sent.
                if (LoginUtil.getInstance().checkLogin()) {
                    layout.showFocusLoading()
                    // The confirm button reads isFollowed from mFocusEntity at the moment it is
                    // pressed, while the uid comes from data; cancel clears the spinner.
                    if (mFocusEntity is PostEntity) {
                        if ((mFocusEntity as PostEntity).isFollow()) {
                            //如果是已关注,先弹出提示框
                            mCancelFollowDialog = AlertDialog.Builder(context ?: sGetApplicationContext())
                                .setMessage(getString(R.string.basicui_text_cancel_follow_confirm))
                                .setOnCancelListener { }
                                .setOnDismissListener { }
                                .setPositiveButton(getString(R.string.basicui_text_confirm)) { dialog, which ->
                                    presenter.follow(data.uid.toLong(), (mFocusEntity as PostEntity).isFollowed)
                                }.setNegativeButton(getString(R.string.basicui_text_cancel)) { dialog, which -> mHeaderLayout?.hideFocusLoading() }
                                .create()
                            if (mCancelFollowDialog != null)
                                mCancelFollowDialog?.show()
                        } else {
                            //直接关注
                            presenter.follow(data.uid.toLong(), (mFocusEntity as PostEntity).isFollowed)
                        }
                    }

                    // Same flow as for posts, using the isFollow and isFollowed of
                    // ShortVideoEntity.
                    if (mFocusEntity is ShortVideoEntity) {
                        if ((mFocusEntity as ShortVideoEntity).isFollow()) {
                            //如果是已关注,先弹出提示框
                            mCancelFollowDialog = AlertDialog.Builder(context ?: sGetApplicationContext())
                                .setMessage(getString(R.string.basicui_text_cancel_follow_confirm))
                                .setOnCancelListener { }
                                .setOnDismissListener { }
                                .setPositiveButton(getString(R.string.basicui_text_confirm)) { dialog, which ->
                                    presenter.follow(data.uid.toLong(), (mFocusEntity as ShortVideoEntity).isFollowed)
                                }.setNegativeButton(getString(R.string.basicui_text_cancel)) { dialog, which -> mHeaderLayout?.hideFocusLoading() }
                                .create()
                            if (mCancelFollowDialog != null)
                                mCancelFollowDialog?.show()
                        } else {
                            //直接关注
                            presenter.follow(data.uid.toLong(), (mFocusEntity as ShortVideoEntity).isFollowed)
                        }
                    }
                }
            }
        }
        if (LoginUtil.getInstance().checkOrLogin(this))
            uiRunnable.run()
        else
            post(uiRunnable)
    }

    /**
     * 接收主题帖社区刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun topicRefreshFailure(event: TopicListRefreshEvent.TopicHomeRefreshComplete) {
        // Runs on the main thread: the event's topic and sort replace the stored ones and go to
        // the presenter, then the list reloads now if visible, or on the next visible pass or
        // retry.
        mTopicId = event.topicId
        mOrderFlag = event.sortType
        presenter.setDataFromForIntent(mTopicId, event.sortType)
        if (isSupportVisible()) {
            presenter.load()
        } else {
            needRefresh = true
        }
    }

    /**
     * Mutes the shared player and, 2000 ms later, reports an idle scroll state to the scroll
     * listener so it acts on the rows shown at that moment.
     */
    private fun startVideo() {
        XPlayerManager.instance.MUTE = true
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                if (mScrollListener != null) {
                    mScrollListener!!.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE)
                }
            }
        }, 2000L)
    }

    private fun stopVideo() {
        // Called on every hidden pass, after the network receiver is unregistered.
        XPlayerManager.instance.releaseAllVideos()
    }

    interface RetryListener {
        fun onRetry()

        fun onOpenToolbar()
    }

    /**
     * Reports the pause to the tracing session before the base class handles it.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(TopicHomeListNewFragment::class.java.name, this)
        super.onPause()
    }

    override fun onResume() {
        // Resume and start are each bracketed by begin and end tracing calls around the super
        // call.
        NBSFragmentSession.fragmentSessionResumeBegin(TopicHomeListNewFragment::class.java.name, "com.dorrorel.activity.ui.topic.homelist.TopicHomeListNewFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(TopicHomeListNewFragment::class.java.name, "com.dorrorel.activity.ui.topic.homelist.TopicHomeListNewFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(TopicHomeListNewFragment::class.java.name, "com.dorrorel.activity.ui.topic.homelist.TopicHomeListNewFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(TopicHomeListNewFragment::class.java.name, "com.dorrorel.activity.ui.topic.homelist.TopicHomeListNewFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Reports the visibility hint to the tracing session before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, TopicHomeListNewFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}
