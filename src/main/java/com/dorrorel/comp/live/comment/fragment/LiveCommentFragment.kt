/*
 * Shows a live video's comment screen: title and description, praise and comment counters, a
 * recommendation list and a paged comment list with praise, reply and report actions. Loading and
 * posting go through LiveCommentPresenter, which calls back into the ILiveCommentInteractor
 * methods here (refresh, more, reply, praise, report, progress), and those callbacks update the
 * views and mAdapter. Typed text arrives as an EventBus LiveCommentEvent and is handed to
 * presenter.publish. Before that, onReply picks the reply target with setParentData and posts a
 * send-reply event carrying the hint text. Actions that need an account run at once when logged
 * in; otherwise they are deferred, and the deferred runnable rechecks login before acting.
 */
package com.dorrorel.comp.live.comment.fragment

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calradex.lib.tracker.Tracker
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.live.R
import com.dorrorel.comp.live.comment.ILiveCommentInteractor
import com.dorrorel.comp.live.comment.ILiveCommentReportListener
import com.dorrorel.comp.live.comment.adapter.LiveCommentAdapter
import com.dorrorel.comp.live.comment.data.CommentReplyEntity
import com.dorrorel.comp.live.comment.data.LiveCommentChildReplyEntity
import com.dorrorel.comp.live.comment.data.LiveCommentEntity
import com.dorrorel.comp.live.comment.event.LiveCommentEvent
import com.dorrorel.comp.live.comment.presenter.LiveCommentPresenter
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toLiveDetail
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherReportListener
import com.dorrorel.comp.views.internal.FurtherReportProvider
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.Level
import com.dorrorel.core.utils.ReportUtil
import com.dorrorel.core.utils.format
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.LiveRecommendInfo
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import java.util.HashMap
import kotlinx.android.synthetic.main.live_layout_comment.*
import kotlinx.android.synthetic.main.live_layout_comment.view.*
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the header scroll view's scrollable container by returning rv, and as the list's
 * load-more listener, which forwards to presenter.loadMore.
 */
@RequiresPresenter(LiveCommentPresenter::class)
class LiveCommentFragment : AbsFragment<LiveCommentPresenter>(), ILiveCommentInteractor,
        HeaderScrollHelper.ScrollableContainer,
        BaseQuickAdapter.OnItemChildClickListener,
        ILoadMoreListener,
        ILiveCommentReportListener {

    /**
     * Request code passed to context.login by checkOrLogin.
     */
    private val LOGIN_REQUEST_CODE = 0x001

    /**
     * Built on first read from the fragment's view, so it must not be touched before onCreateView
     * returns. It is inflated against msl only for layout params and not attached. It becomes the
     * adapter's empty view when a refresh returns no items.
     */
    private val mEmptyView: View by lazy {
        val rootView = view!!.findViewById<MultiStateLayout>(R.id.msl)
        LayoutInflater.from(context).inflate(R.layout.layout_empty, rootView, false)
    }

    /**
     * Starts with no data and is filled only by setNewData and addData in the refresh, more and
     * reply callbacks.
     */
    private val mAdapter = LiveCommentAdapter(null)

    /**
     * Seeded from playInfo.commentCount on each refresh and raised by each successful top-level
     * reply, e.g. 12 after refresh becomes 13 after one reply.
     */
    private var mCommentCount: Int = 0

    /**
     * Seeded from playInfo.praisesCount on refresh and raised once by onVideoAddPraisesSuccess.
     */
    private var mVideoPraisesCount: Int = 0

    /**
     * Null when the fragment was built with a null or empty list, because the factory then stores
     * nothing under this key.
     */
    private var mRecommendList: List<LiveRecommendInfo>? = null

    /**
     * These two sentinels are only compared with each other through CURRENT_STATUS.
     */
    private val STATUS_TOP = -1
    private val STATUS_NOT_TOP = -2

    /**
     * Records whether the header is scrolled away, so the reply-count icon knows which way to
     * scroll; both that click and the scroll listener write it.
     */
    private var CURRENT_STATUS = STATUS_NOT_TOP

    /**
     * Created lazily from context on first show and never cancelable, so only onHideProgress
     * closes it.
     */
    private val mProgressDialog by lazy {
        ProgressDialog(context).apply {
            setMessage(null)
            setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter has to be injected here, before the setLiveId call below and the refresh
        // in onViewCreated use it.
        injectorPresenter()
        mRecommendList = arguments?.getParcelableArrayList("key_video_recommend")

        presenter.setLiveId(arguments?.getLong("key_video_id") ?: 2)
        // Registering in onCreate lets input events arrive before the view exists; the
        // isRegistered guard avoids a duplicate registration, because onViewCreated repeats this.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.live_layout_comment, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed because onDestroyView unregisters, so a view recreated without a new onCreate
        // would otherwise stop receiving input events.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        scroll_view.setCurrentScrollableContainer(this)

        // The adapter and the report panel are wired before the refresh below, since the refresh
        // callbacks write into them.
        initRecyclerView()

        initReplyFav()

        // Tapping the failure area reruns the same refresh as the initial load.
        comment_failure.setOnClickListener {
            presenter.refresh(this)
        }

        comment_iv_reply_count.setOnClickListener {
            // Toggles between scrolling by the header height, which pushes the header off screen,
            // and scrolling back to 0 with the list also returned to its first item.
            if (CURRENT_STATUS == STATUS_NOT_TOP) {
                CURRENT_STATUS = STATUS_TOP
                scroll_view.scrollTo(0, scroll_view.getHeadHeight())
            } else {
                CURRENT_STATUS = STATUS_NOT_TOP
                scroll_view.scrollTo(0, 0)
                rv.smoothScrollToPosition(0) // ensure RecyclerView scroll to top
            }
        }

        // Keeps CURRENT_STATUS in step with manual scrolling: reaching the target offset means
        // TOP, and any other position means NOT_TOP.
        scroll_view.setOnScrollListener(object : HeaderScrollView.OnScrollListener {
            override fun onScroll(current: Int, target: Int) {
                if (current == target) {
                    CURRENT_STATUS = STATUS_TOP
                } else {
                    if (CURRENT_STATUS != STATUS_NOT_TOP) CURRENT_STATUS = STATUS_NOT_TOP
                }
            }
        })

        // Description visibility and the expand/collapse label and icon always change together, so
        // they cannot drift apart.
        rl_expand_des.setOnClickListener {
            if (comment_tv_desc.visibility == View.GONE) {
                comment_tv_desc.visibility = View.VISIBLE
                tv_des_expand.setText(R.string.live_text_collapse)
                iv_des_expand.setImageResource(R.drawable.ic_live_text_collapse)
            } else {
                comment_tv_desc.visibility = View.GONE
                tv_des_expand.setText(R.string.live_text_expand)
                iv_des_expand.setImageResource(R.drawable.ic_live_text_expand)
            }
        }

        // Runs last, after all listeners and the adapter are set, because its callbacks update
        // them.
        presenter.refresh(this)

        // swallow clicks on the bottom bar
        comment_rl_bottom.setOnClickListener {}
    }

    /**
     * Unregistering here stops input events from reaching views that no longer exist.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread; it logs a tracking event and then publishes the typed text as
     * a reply to whatever setParentData last chose.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveInputEvent(event: LiveCommentEvent.onReceiveInputListener) {
        tracker()
        presenter.publish(this, event.inputText)
    }

    override fun isIgnored() = true

    /**
     * Cached results are ignored; only refresh and more callbacks fill the list.
     */
    override fun onCacheSuccess(t: LiveCommentEntity?, hasMore: Boolean?) {}

    /**
     * The new child reply belongs to an existing row, so that row is redrawn. indexOf depends on
     * CommentReplyEntity equality and skips the redraw when the row is gone (-1).
     */
    override fun onChildReplySuccess(data: CommentReplyEntity) {
        EventBus.getDefault().post(LiveCommentEvent.onPublishState(true))
        with(mAdapter) {
            val position = getData().indexOf(data)
            if (position != -1) {
                notifyItemChanged(position)
            }
        }
    }

    /**
     * A top-level reply raises the counter, inserts the entity at row 0 and scrolls there; the
     * count is shown as a plain number, not through format(Level.W).
     */
    override fun onReplySuccess(data: CommentReplyEntity) {
        EventBus.getDefault().post(LiveCommentEvent.onPublishState(true))
        with(view!!) {
            comment_tv_reply_count.visibility = View.VISIBLE
            comment_tv_reply_count.text = ((++mCommentCount).toString())
            mAdapter.addData(0, data)
            rv.smoothScrollToPosition(0) // ensure RecyclerView scroll to top
        }
    }

    override fun onReplyFailure(message: String) {
        showSnackBar(mCl, getString(R.string.live_comment_text_net_error))
    }

    /**
     * Reuses the one lazy dialog and swaps its message on each call.
     */
    override fun onShowProgress(message: String) {
        mProgressDialog.apply {
            setMessage(message)
            show()
        }
    }

    override fun onHideProgress() {
        mProgressDialog.dismiss()
    }

    override fun onReportSuccess(msg: String) {
        showSnackBar(mCl, msg)
    }

    override fun onReportFailure() {
        showSnackBar(mCl, getString(R.string.live_comment_text_net_error))
    }

    /**
     * The entity is stored as a tag on the report panel before the report action opens, and
     * onReportCalled reads it back later.
     */
    override fun onReport(data: CommentReplyEntity) {
        with(view!!.findViewById<FurtherActionView>(R.id.comment_reply_fav)) {
            setTag(R.id.live_comment_report_item, data)
            setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
        }
    }

    override fun onChildReport(data: LiveCommentChildReplyEntity) {
        with(view!!.findViewById<FurtherActionView>(R.id.comment_reply_fav)) {
            // The parent tag is cleared first so an earlier comment is not reported again. The
            // listener only reports a CommentReplyEntity, so for a child item it just closes.
            setTag(R.id.live_comment_report_item, null)
            setTag(R.id.live_comment_report_child_item, data)
            setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
        }
    }

    /**
     * After praising the video, the icon is selected and made unclickable so it cannot be praised
     * twice, and the count goes up by one, e.g. 9 to 10.
     */
    override fun onVideoAddPraisesSuccess() {
        with(view!!) {
            comment_iv_praise_count.isClickable = false
            comment_tv_praise_count.visibility = View.VISIBLE
            comment_iv_praise_count.isSelected = true
            comment_tv_praise_count.text = (++mVideoPraisesCount).format(Level.W)
        }
    }

    /**
     * The list is cleared and load-more is turned off so that no page is requested while the
     * refresh runs.
     */
    override fun onRefreshStart() {
        msl.state = 1
        mAdapter.setNewData(null)
        rv.setLoadMoreEnable(false)
    }

    override fun onRefreshSuccess(t: LiveCommentEntity?, hasMore: Boolean?) {
        // A null entity leaves every view unchanged.
        t?.run {
            val playInfo = this.playInfo
            msl.state = 0
            comment_tv_title.text = playInfo.title
            comment_tv_desc.text = playInfo.content

            // A zero praise count hides only the number; the icon stays visible.
            if (playInfo.praisesCount > 0) {
                comment_iv_praise_count.visibility = View.VISIBLE
                comment_iv_praise_count.isSelected = playInfo.isSupport
                comment_tv_praise_count.text = playInfo.praisesCount.format(Level.W)
            } else {
                comment_tv_praise_count.visibility = View.INVISIBLE
            }

            if (playInfo.commentCount > 0) {
                comment_tv_reply_count.visibility = View.VISIBLE
                comment_tv_reply_count.text = playInfo.commentCount.format(Level.W)
            } else {
                comment_tv_reply_count.visibility = View.INVISIBLE
            }

            // Seeding the counters here makes later increments start from the server values.
            mCommentCount = playInfo.commentCount
            mVideoPraisesCount = playInfo.praisesCount
            comment_iv_praise_count.isSelected = playInfo.isSupport
            // The praise icon is clickable only while the user has not praised yet.
            comment_iv_praise_count.isClickable = !playInfo.isSupport
            showRecommend(mRecommendList)

            mAdapter.setNewData(items)
            // A null hasMore is treated as no more pages, here and in onMoreSuccess.
            rv.setLoadMoreEnable(hasMore ?: false)
            // The empty view is set only when the refresh returns no items.
            if (items.isEmpty()) mAdapter.emptyView = mEmptyView
        }
    }

    override fun onRefreshFailure(errorMsg: String) {
        // Failure clears the list so no stale rows stay under the failure state.
        mAdapter.setNewData(null)
        msl.state = 2
    }

    override fun onMoreStart() {
        rv.setLoading()
    }

    /**
     * New items are appended and the list returns to idle; a null entity leaves the loading state
     * on.
     */
    override fun onMoreSuccess(t: LiveCommentEntity?, hasMore: Boolean?) {
        t?.let {
            mAdapter.addData(it.items)
            rv.setIdle()
            rv.setLoadMoreEnable(hasMore ?: false)
        }
    }

    override fun onMoreFailure(errorMsg: String) {
        rv.setIdle()
    }

    /**
     * The entity was already changed in onItemChildClick, so redrawing its row is enough.
     */
    override fun onAddOrRemovePraiseSuccess(data: CommentReplyEntity?) {
        data?.let {
            with(mAdapter) {
                val position = getData().indexOf(it)
                if (position != -1) {
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun getScrollableView(): View {
        return rv
    }

    /**
     * Only CommentReplyEntity rows react, and the tapped view's id picks the action.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = adapter?.getItem(position)
        if (data !is CommentReplyEntity) return

        when (view?.id) {
            R.id.article_cl_action_praise -> {
                // The change is applied before the server answers. A supported item with 5 praises
                // drops to 4 and calls removePraise; otherwise it rises by one and calls
                // addPraise. A count of 0 shows as empty text.
                val action = object : UIRunnableImpl() {
                    override fun uiRun() {
                        if (LoginUtil.getInstance().checkLogin()) {
                            if (data.isSupport) {
                                data.praiseCount = data.praiseCount - 1
                                presenter.removePraise(data)
                            } else {
                                data.praiseCount = data.praiseCount + 1
                                presenter.addPraise(data)
                            }
                            data.isSupport = !data.isSupport

                            with(view!!) {
                                findViewById<AppCompatImageView>(R.id.article_aciv_praise).isSelected = data.isSupport
                                findViewById<AppCompatTextView>(R.id.article_actv_praise_count).text =
                                        if (data.praiseCount == 0) "" else (data.praiseCount.format(Level.W))
                            }
                        }
                    }
                }

                // If logged in, the action runs now. Otherwise it is deferred, and its uiRun
                // rechecks login, so nothing changes unless login succeeded.
                if (LoginUtil.getInstance().checkOrLogin(this)) {
                    action.run()
                } else {
                    post(action)
                }
            }
            R.id.article_etv_content, R.id.article_aciv_comment -> {
                // Local comments and comments whose isCheckOkay is false cannot be replied to.
                if (data.isLocal || !data.isCheckOkay) return

                val action = object : UIRunnableImpl() {
                    override fun uiRun() {
                        if (LoginUtil.getInstance().checkLogin()) {
                            onReply(data)
                        }
                    }
                }

                if (LoginUtil.getInstance().checkOrLogin(this)) {
                    action.run()
                } else {
                    click(view)
                    post(action)
                }
            }
            R.id.article_sdv_avatar, R.id.article_actv_user_name -> {
                // Avatar and name open the author's user center by userId, with no login check.
                context?.toNewCommunityUserCenter(data.userId)
            }
        }
    }

    override fun onLoadMore() {
        presenter.loadMore(this)
    }

    override fun onBackPressedSupport(): Boolean {
        // Back is consumed only when the report panel handles it.
        if (view!!.findViewById<FurtherActionView>(R.id.comment_reply_fav).onBackPressed()) return true

        return false
    }

    /**
     * A null parent makes the next published text a top-level comment.
     */
    internal fun onReply() {
        presenter.setParentData(null)
        EventBus.getDefault().post(LiveCommentEvent.onSendReplyClickListener(getString(R.string.live_comment_text_send_hint)))
    }

    /**
     * Sets this comment as the parent and puts its author's name into the hint.
     */
    internal fun onReply(data: CommentReplyEntity) {
        presenter.setParentData(data)
        EventBus.getDefault().post(LiveCommentEvent.onSendReplyClickListener(getString(R.string.live_text_reply_somebody_mask, data.userName)))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * The adapter's listeners are set before it is attached to rv.
     */
    private fun initRecyclerView() {
        with(rv) {
            layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
            setListener(this@LiveCommentFragment)
            mAdapter.setOnItemChildClickListener(this@LiveCommentFragment)
            mAdapter.onReportListener = this@LiveCommentFragment
            adapter = mAdapter
        }
    }

    private fun initReplyFav() {
        with(view!!.findViewById<FurtherActionView>(R.id.comment_reply_fav)) {

            setReportListener(object : FurtherReportListener {
                override fun onReportCalled(reason: String?) {
                    // Reads the entity that onReport stored; any other tag value sends no report,
                    // but the panel still closes.
                    val cb = getTag(R.id.live_comment_report_item)
                    if (cb is CommentReplyEntity) {
                        // A null reason is sent as an empty string.
                        presenter.report(this@LiveCommentFragment, cb.commentId, reason ?: "")
                    }

                    close()
                }

                // No view is ever marked as already reported.
                override fun isReported(view: View?): Boolean {
                    return false
                }

                override fun onReportClicked(view: View?) {}
            })

            setReportProvider(object : FurtherReportProvider {
                override fun provideItems(): Array<out String>? {
                    // The reasons offered come from ReportUtil; a null list passes through as
                    // null.
                    return ReportUtil.getReportList(requireContext())?.toTypedArray()
                }
            })
        }

        // Praising the video uses the same login-or-defer pattern as the list actions and calls
        // presenter.praises only when logged in.
        comment_iv_praise_count.setOnClickListener {
            val action = object : UIRunnableImpl() {
                override fun uiRun() {
                    if (LoginUtil.getInstance().checkLogin()) presenter.praises()
                }
            }

            if (LoginUtil.getInstance().checkOrLogin(this)) {
                action.run()
            } else {
                click(it)
                post(action)
            }
        }

        // Writing a top-level reply follows the same pattern and calls onReply() after login is
        // confirmed.
        comment_write_reply.setOnClickListener {
            val action = object : UIRunnableImpl() {
                override fun uiRun() {
                    if (LoginUtil.getInstance().checkLogin()) onReply()
                }
            }

            if (LoginUtil.getInstance().checkOrLogin(this)) {
                action.run()
            } else {
                click(it)
                post(action)
            }
        }
    }

    /**
     * Returns true when logged in; otherwise it starts login with LOGIN_REQUEST_CODE and returns
     * false.
     */
    private fun checkOrLogin(view: View): Boolean {
        return if (LoginUtil.getInstance().checkLogin()) {
            true
        } else {
            click(view)
            context?.login(LOGIN_REQUEST_CODE)
            false
        }
    }

    /**
     * Logs a "comment" tracking event with the action type and the id read from the arguments.
     */
    private fun tracker() {
        val properties = HashMap<String, Any>()
        properties["action_type"] = "liveComment"
        properties["action_id"] = arguments?.getInt("key_video_id") ?: 2
        Tracker.trackEvent("comment", properties)
    }

    private fun showRecommend(recommendList: List<LiveRecommendInfo>?) {
        // A null or empty list hides the recommendation view, but the adapter below is still built
        // and attached.
        if (recommendList == null || recommendList.isEmpty())
            llv_recommend.visibility = View.GONE

        val adapter = object : PowerAdapter<LiveRecommendInfo>(context, R.layout.item_live_detail_recommend, recommendList) {
            override fun convert(holder: BaseViewHolder, item: LiveRecommendInfo) {
                holder.setText(R.id.tv_live_recommend_views, item.views)
                holder.setText(R.id.tv_live_recommend_tittle, item.title)
                holder.setImageURI(R.id.image, item.imgUrl)
            }
        }

        llv_recommend.adapter = adapter
        llv_recommend.setOnItemClickListener(AdapterView.OnItemClickListener { _, _, position, _ ->
            context?.let {
                // The tapped item is looked up in mRecommendList by position, and a missing entry
                // or rid falls back to 0.
                val itemId = mRecommendList?.get(position)?.rid?.toInt() ?: 0
                it.toLiveDetail(itemId)
            }
        })
    }
}

/**
 * Must match the literal key onCreate reads for the live id.
 */
private const val KEY_LIVE_ID = "key_video_id"

/**
 * Must match the literal key onCreate reads for the recommendation list.
 */
private const val KEY_LIVE_RECOMMEND = "key_video_recommend"

/**
 * Builds the fragment with the arguments onCreate expects.
 */
fun newInstanceCommentFragment(id: Long, recommendList: List<LiveRecommendInfo>?): LiveCommentFragment {
    return LiveCommentFragment().apply {
        arguments = Bundle().apply {
            putLong(KEY_LIVE_ID, id)
            // The list is stored only when it is non-empty, so onCreate reads null otherwise.
            if (!recommendList.isNullOrEmpty()) {
                putParcelableArrayList(KEY_LIVE_RECOMMEND, ArrayList(recommendList))
            }
        }
    }
}
