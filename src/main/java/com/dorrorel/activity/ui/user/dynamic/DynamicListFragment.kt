/*
 * Shows a followed-users feed with a bottom-sheet filter that switches between two modes and
 * stores the chosen mode in shared preferences. onViewCreated reads the saved mode, passes it to
 * the presenter and calls load. The presenter answers through onRefreshSuccess/onRefreshFailure
 * for the first page and onMoreSuccess/onMoreFailure for later pages, and judgeLoadMore chains
 * extra next() calls while pages come back short. Item clicks are routed by numeric type codes to
 * detail screens. A follow action stores its holder, list and position in fields that the follow
 * callbacks read later, so only the latest follow click is tracked.
 */
package com.dorrorel.activity.ui.user.dynamic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.ui.personal.homepagelist.adapter.HomePageListAdapter
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicPushUserItemHolder
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.toSelfMediaVideo
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.entity.XbbPushUserInfo
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import kotlinx.android.synthetic.main.fragment_personal_center_dynamic_list.*
import kotlin.jvm.JvmStatic
import nucleus5.factory.RequiresPresenter

/**
 * The annotation binds DynamicListPresenter as this fragment's presenter, so the presenter
 * property is usable from onViewCreated onward.
 */
@RequiresPresenter(DynamicListPresenter::class)
class DynamicListFragment : BaseFragment<DynamicListPresenter>(),
    DynamicListInteractor, BaseFeedListener<BaseFeedEntity> {

    /**
     * Lazily bound to R.id.rv, and used for the layout manager, scroll listeners and load-more
     * state.
     */
    private val mRv by bindView<LoadMoreRecyclerView>(this, R.id.rv)
    /**
     * Created on first visibility and then reused, so remove-then-add in onSupportVisible never
     * stacks duplicate listeners.
     */
    private var mScrollListener: VideoListScrollListener? = null


    //自动播放
    private var mNetStateChangeReceiver: VideoNetStateChangeReceiver? = null

    /**
     * This and the next three fields hold the in-flight follow action; onFocusClick sets them and
     * onPushUserFollowSuccess or onFollowFailure read them, so a second click before the reply
     * overwrites the first.
     */
    private var mFollowDialog: AlertDialog? = null
    private var mUserFollowPosition: Int = 0
    private var mUserFollowRecyclerView: RecyclerView? = null
    private var mUserFollowHolder: DynamicPushUserItemHolder? = null
    /**
     * Built at construction with this fragment as the feed listener, so item clicks arrive in
     * onItemClick and onItemInnerClick.
     */
    private var mAdapter: HomePageListAdapter = HomePageListAdapter(this, null)

    /**
     * Counters for judgeLoadMore: items gathered from short pages so far, and how many automatic
     * next() calls were made.
     */
    private var mMoreCount = 0
    private var mMoreTimes = 0

    /**
     * Replaced by a new dialog on each showSwitchDialog call and cleared when either option is
     * tapped.
     */
    private var mBtmDialog: BottomSheetDialog? = null

    companion object {

        @JvmStatic
        fun open(helper: ContextHelper) {
            val classFullName = DynamicListFragment::class.java.name
            // The fragment is opened inside FragmentContainerActivity by class name, with no
            // arguments.
            FragmentContainerActivity.open(helper, classFullName, null, 1)
        }
    }

    //全部
    private val INDEX_ALL = 2
    //原创
    private val INDEX_ORIGINAL = 4
    //key 动态首页类型
    private val KEY_SELECT_INDEX = "key_select_index"
    //选择存储的类型
    private var mStatusIndex = INDEX_ALL


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected receives the toolbar home click.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_personal_center_dynamic_list, inflater, container)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before load so the adapter and listeners are attached before any presenter callback
        // arrives.
        initView()

        // Stays in the loading state until onRefreshSuccess or onRefreshFailure replaces it.
        multi_state_view.state = MultiStateLayout.STATE_LOADING

        //请求数据
        mStatusIndex = SharePreferenceUtil.getIntValue(sGetApplicationContext(), KEY_SELECT_INDEX, INDEX_ALL)
        // Any stored value other than INDEX_ALL shows the original label; for example, a stored 4
        // gives "原创动态".
        tv_all_status.text = if (mStatusIndex == INDEX_ALL) "全部动态" else "原创动态"
        // setIndex must come before load so the first request uses the restored filter.
        presenter.setIndex(mStatusIndex)
        presenter.load()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The listener receives this fragment and needs mRv's layout manager, which initView has
        // already set by the time the fragment becomes visible.
        if (mScrollListener == null) mScrollListener = VideoListScrollListener(mRv.layoutManager, this)
        // Removing before adding keeps exactly one registration across repeated visible/invisible
        // cycles.
        mScrollListener?.let {
            mRv.removeOnScrollListener(it)
            mRv.addOnScrollListener(it)
        }
        //自动播放
        if (mNetStateChangeReceiver == null) {
            // Built once, but registered on every visibility and unregistered in
            // onSupportInvisible, so the two calls stay paired.
            mNetStateChangeReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv)
        }
        mNetStateChangeReceiver?.register(context)
        //开启自动播放
        startVideo()

    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        //自动播放
        mNetStateChangeReceiver?.unregister(context)
        // Releases every video in the player manager, not only those in this list.
        stopVideo()
    }

    private fun initView() {

        // The back icon comes from the theme attribute, with ic_back_selector given as the
        // fallback drawable.
        allowBack(true, BaseFragment.getResourcesId(context, R
            .attr.ic_back_selector, R.drawable.ic_back_selector))
        setTitle(getString(R.string.text_personal_focus))

        // Load-more stays off until onRefreshSuccess enables it from hasMore.
        mAdapter.setShowMore(false)
        mRv.layoutManager = RLinearLayoutManager(context)
        mRv.adapter = mAdapter
        mRv.setLoadMoreEnable(false)

        // Tapping the failure view retries the first page with the current filter.
        multi_state_view.failureView.setOnClickListener {
            multi_state_view.state = MultiStateLayout.STATE_LOADING
            presenter.load()
        }

        // setLoading puts the footer into its loading state; onMoreSuccess returns it to idle and
        // onMoreFailure marks it failed.
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                mRv.setLoading()
                presenter.next()
            }
        })

        //筛选
        tv_all_status.setOnClickListener {
            showSwitchDialog()
        }

    }

    //show 筛选
    private fun showSwitchDialog() {
        // If the fragment is detached from an activity, no dialog is shown.
        activity?.let {
            mBtmDialog = BottomSheetDialog(it)
            val custView = LayoutInflater.from(activity).inflate(R.layout.layout_dynamic_manage_dialog, null, false)
            val tvAll = custView.findViewById<TextView>(R.id.tv_all)
            val tvOriginal = custView.findViewById<TextView>(R.id.tv_original)
            // Highlights the current mode; if mStatusIndex were neither value, both labels would
            // keep their layout colors.
            if (mStatusIndex == INDEX_ALL) {
                tvAll.setTextColor(ThemeUtil.getColor(context, R.color.color_blue_normal))
                tvOriginal.setTextColor(ThemeUtil.getColor(context, R.color.color_text_primary))
            } else if (mStatusIndex == INDEX_ORIGINAL) {
                tvOriginal.setTextColor(ThemeUtil.getColor(context, R.color.color_blue_normal))
                tvAll.setTextColor(ThemeUtil.getColor(context, R.color.color_text_primary))
            }
            // Tapping the mode already selected only closes the sheet; a different mode resets the
            // screen to loading and reloads from the first page.
            tvAll.setOnClickListener {
                if (mStatusIndex != INDEX_ALL) {
                    multi_state_view.state = MultiStateLayout.STATE_LOADING
                    tv_all_status.text = "全部动态"
                    // The new mode is held in memory only; it reaches preferences in
                    // onRefreshSuccess, so a failed load leaves the old stored mode.
                    mStatusIndex = INDEX_ALL
                    presenter.setIndex(mStatusIndex)
                    presenter.load()
                }
                mBtmDialog?.dismiss()
                mBtmDialog = null
            }
            tvOriginal.setOnClickListener {
                if (mStatusIndex != INDEX_ORIGINAL) {
                    multi_state_view.state = MultiStateLayout.STATE_LOADING
                    tv_all_status.text = "原创动态"
                    mStatusIndex = INDEX_ORIGINAL
                    presenter.setIndex(mStatusIndex)
                    presenter.load()

                }
                mBtmDialog?.dismiss()
                mBtmDialog = null
            }
            // The content view is set after the listeners are attached, and the sheet is then
            // shown.
            mBtmDialog?.setContentView(custView)
            mBtmDialog?.show()
        }

    }

    /**
     * The toolbar home button closes the fragment; every other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onRefreshSuccess(list: List<BaseFeedEntity>?, recommendUser: List<XbbPushUserInfo>?,
                                  hasMore: Boolean) {

        // Saved before the empty check, so an empty result still persists the chosen mode.
        SharePreferenceUtil.setValue(sGetApplicationContext(), KEY_SELECT_INDEX, mStatusIndex)

        // On an empty result the adapter is not refreshed, and the empty state hides whatever it
        // held before.
        if (list.isNullOrEmpty()) {
            multi_state_view.state = MultiStateLayout.STATE_EMPTY
        } else {
            multi_state_view.state = MultiStateLayout.STATE_CONTENT
            mAdapter.refreshData(list, recommendUser)
            // judgeLoadMore runs after the data is shown and may request the next page at once.
            mRv.setLoadMoreEnable(hasMore)
            judgeLoadMore(list)
        }
    }

    // 数据不足10条时自动加载下一页，最多连续3次，累计超过10条后停止
    private fun judgeLoadMore(list: List<BaseFeedEntity>) {
        // The count is checked before it is added, so the total can pass 10. For example, short
        // pages of 4, 3 and 5 items make count 4, 7 and then 12, with times reaching 3. The next
        // result then resets both counters. Any page of 10 or more also resets them.
        if (list.size < 10 && mMoreTimes < 3 && mMoreCount <= 10) {
            mMoreCount += list.size
            mMoreTimes++
            presenter.next()
        } else {
            mMoreCount = 0
            mMoreTimes = 0
        }
    }

    override fun onRefreshFailure(message: String?) {
        // cl is the layout root used as the snackbar anchor.
        UIUtils.showFailSnackBar(cl, message)
        multi_state_view.state = MultiStateLayout.STATE_FAILURE
    }

    /**
     * Called both for automatic next() calls and for scroll-triggered load-more.
     */
    override fun onMoreSuccess(list: List<BaseFeedEntity>?, hasMore: Boolean) {
        if (list != null) {
            // Runs before the null-free list is appended; an empty page still counts as short and
            // can start another next() while the limits allow.
            judgeLoadMore(list)
            if (list.isNotEmpty()) {
                mAdapter.addData(list)
            }
        }
        // Footer state is updated even when list is null.
        rv.setLoadMoreEnable(hasMore)
        rv.setIdle()
    }

    override fun onMoreFailure(message: String?) {
        UIUtils.showFailSnackBar(cl, message)
        rv.setFailure()
    }

    /**
     * Type 4 goes to video detail. Type 21 opens only a ShortVideoEntity with transStatus 0 and
     * showstatus other than 2, and otherwise does nothing. All other types open the generic feed
     * detail.
     */
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        data?.apply {
            if (type == 4) {
                this@DynamicListFragment.toVideoDetail(id, type, false)
            } else if (type == 21) {
                if (data is ShortVideoEntity && data.transStatus == 0
                    && data.showstatus != 2) {//转码中不可点击
                    ShortVideoDetailsFragment.open(this@DynamicListFragment, data.tvLink, data.id.toInt())
                }
            } else {
                toFeedDetail(data)
            }

        }
    }

    /**
     * type is the action code from the item holder; for some codes, args carries extra values
     * whose order is fixed per code, as the casts below show.
     */
    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {

        when (type) {
            //用户头像点击
            18 -> HomePageFragment.open(this, data?.uid.toString(), data?.userName)
            //视频点击进入详情
            27 -> {
                if (data != null) {
                    context?.let {
                        it.toVideoDetail(data.id, data.type, false)
                    }
                }
            }
            //视频点击
            4 -> {
                // Dispatches on the entity's own type: 2, 4 and 21 go to their video list or
                // detail screens, and anything else goes to the self-media video page.
                data?.run {
                    when (data.type) {
                        2 -> {
                            XbbVideoListFragment.open(this@DynamicListFragment, data.id)
                        }
                        4 -> {
                            XTVInfoVideoListFragment.open(this@DynamicListFragment, data.id)
                        }
                        21 -> ShortVideoDetailsFragment.open(this@DynamicListFragment, data.id.toInt())
                        else ->
                            context.toSelfMediaVideo(data.id)
                    }
                }
            }
            //点击屏蔽
            29 -> {
                // A null position removes nothing.
                position?.let {
                    mAdapter.deleteItem(it)
                }
            }
            // 查看圖集
            28 -> {
                // args[0] must be a List<String> of image URLs; any other type makes the cast
                // throw.
                if (args.isNotEmpty()) {
                    AuthorImagesFragment.open(this, args[0] as List<String>, null)
                }
            }
            // 查看圖集
            8 -> {
                if (data != null && args.isNotEmpty()) {
                    // args[0] must be a String; data.id and data.uid are passed along with it.
                    AuthorImagesFragment.open(this, data.id, data.uid.toLong(), args[0] as String, 10)
                }
            }

            // 查看图集
            9 -> {
                // Needs at least two args: args[0] is a String and args[1] is the image list.
                if (args.size > 1) {
                    AuthorImagesFragment.open(this, args[1] as List<String>, args[0] as String)
                }
            }

            30 -> {//点击短视频
                if (data is ShortVideoEntity && data.transStatus == 0
                    && data.showstatus != 2) {//转码中不可点击
                    // Tracks the click before navigating, passing the view, position and entity.
                    view.trackFeedClick(11, position, false, data)
                    ShortVideoDetailsFragment.open(this@DynamicListFragment, data.tvLink, data.id.toInt())
                }
            }

            // 点击头部
            31 -> {
                // With null data, or an id that is null, the fragment opens with id 0.
                ShortVideoDetailsFragment.open(this, data?.id?.toInt() ?: 0)
            }

            // 推荐贴主点击头像
            20 -> {
                if (args.isNotEmpty()) {
                    // The safe cast makes a non-matching first argument be ignored without error.
                    val xbbPushUserInfo: XbbPushUserInfo? = args[0] as? XbbPushUserInfo
                    xbbPushUserInfo?.let {
                        context?.personalPage(it.uid.toString(), it.getUsername())
                    }
                }
            }

            // 推荐贴主点击关注
            21 -> {
                // Needs exactly four args in the order holder, inner RecyclerView, position and
                // user info; any other count is ignored.
                if (args.size == 4) {
                    onFocusClick(args[0] as DynamicPushUserItemHolder,
                        args[1] as RecyclerView, args[2] as Int, args[3] as XbbPushUserInfo)
                }
            }

            else -> {
            }
        }
    }

    /**
     * The runnable checks the network and then the login before acting. It hides the follow button
     * and shows progress. An already-followed user gets a confirmation dialog before the request;
     * any other user is followed directly. The progress view stays visible after a positive answer
     * until a follow callback arrives.
     */
    private fun onFocusClick(holder: DynamicPushUserItemHolder, rv: RecyclerView, position: Int, data: XbbPushUserInfo) {
        mUserFollowHolder = holder
        mUserFollowRecyclerView = rv
        mUserFollowPosition = position
        val runnable = object : UIRunnableImpl() {
            override fun uiRun() {
                if (!NetworkUtils.isConnected()) {
                    UIUtils.showFailSnackBar(cl, getString(R.string.text_net_error))
                    return
                }
                if (LoginUtil.getInstance().checkLogin()) {
                    // The progress view is swapped back in onPushUserFollowSuccess, in
                    // onFollowFailure, or when the dialog is cancelled or its negative button is tapped.
                    mUserFollowHolder?.mLlFollow?.visibility = View.GONE
                    mUserFollowHolder?.mProgress?.visibility = View.VISIBLE
                    // Follow state is read from the adapter's data for this uid rather than from
                    // data.follow.
                    if (mAdapter.isFollow(data.uid)) {
                        // Falls back to the application context when the fragment has no context.
                        mFollowDialog = AlertDialog.Builder(context
                            ?: sGetApplicationContext())
                            .setMessage(getString(R.string.basicui_text_cancel_follow_confirm))
                            .setOnCancelListener {
                                mUserFollowHolder?.mLlFollow?.visibility = View.VISIBLE
                                mUserFollowHolder?.mProgress?.visibility = View.GONE
                            }
                            .setOnDismissListener { }
                            .setPositiveButton(getString(R.string.basicui_text_confirm)) { dialog, which ->
                                presenter.follow(data.uid, data.follow)
                            }
                            .setNegativeButton(getString(R.string.basicui_text_cancel)) { dialog, which ->
                                mUserFollowHolder?.mLlFollow?.visibility = View.VISIBLE
                                mUserFollowHolder?.mProgress?.visibility = View.GONE
                            }.create()
                        mFollowDialog?.show()
                    } else {
                        presenter.follow(data.uid, data.follow)
                    }
                }
            }
        }

        // When checkOrLogin returns false, the runnable is posted; it re-checks checkLogin and
        // does nothing if the user is still not logged in.
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    /**
     * 取消关注/关注用户后，更新关注状态
     *
     * @param msg          提示信息后台返回
     * @param followStatus 关注状态
     */
    override fun onPushUserFollowSuccess(msg: String?, followStatus: Int) {
        // Restores the follow button and applies the new status both to the holder and to the
        // adapter's matching entries.
        mUserFollowHolder?.mProgress?.visibility = View.GONE
        mUserFollowHolder?.mLlFollow?.visibility = View.VISIBLE
        mUserFollowHolder?.setFollowStatus(sGetApplicationContext(), followStatus)
        // The user id comes from the presenter, which records it when follow is called.
        mAdapter.updateFollowStatus(presenter.getFollowUserId(), followStatus)

        when (followStatus) {
            // Only statuses 1 and 3 scroll the recommendation row onward.
            1, 3 -> {
                // Skipped when the inner list's adapter is not a DynamicPushUserAdapter.
                val adapter = mUserFollowRecyclerView?.adapter as? DynamicPushUserAdapter
                if (adapter != null) {
                    // The layout manager is cast with a plain as, so a non-linear manager would
                    // throw here.
                    val linearLayoutManager = mUserFollowRecyclerView?.layoutManager as LinearLayoutManager
                    mUserFollowRecyclerView?.let {
                        // Moves to the next card, or stays on the last one. For example, with 5
                        // items, position 2 gives 3 and position 4 stays 4.
                        val index = if (mUserFollowPosition == adapter.itemCount - 1) {
                            mUserFollowPosition
                        } else {
                            mUserFollowPosition + 1
                        }
                        moveToPosition(it, index, linearLayoutManager.findFirstVisibleItemPosition(),
                            linearLayoutManager.findLastVisibleItemPosition())
                    }
                }
            }
        }

        // The server message is shown on success too, with the same snackbar used for failures.
        UIUtils.showFailSnackBar(cl, msg)
    }

    /**
     * Brings index into view: positions off-screen are reached with smoothScrollToPosition, while
     * visible ones are scrolled so that the item's left edge moves to the start.
     */
    private fun moveToPosition(rvPushUsers: RecyclerView, index: Int, firstItem: Int, lastItem: Int) {
        if (index <= firstItem) {// 当要置顶的项在当前显示的第一个项的前面时
            rvPushUsers.smoothScrollToPosition(index)
        } else if (index <= lastItem) {// 当要置顶的项已经在屏幕上显示时
            // Child views are indexed from the first visible item. For example, with first 2 and
            // index 4, i is 2; if that child's left is 60, which is under 100, and child 3 exists,
            // the list scrolls by child 3's left instead.
            var i = index - firstItem
            var left = rvPushUsers.getChildAt(i).left
            if (left < 100 && i + 1 < rvPushUsers.childCount) {
                i += 1
                left = rvPushUsers.getChildAt(i).left
            }
            rvPushUsers.smoothScrollBy(left, 0)
        } else { // 当要置顶的项在当前显示的最后一项的后面时
            rvPushUsers.smoothScrollToPosition(index)
        }
    }

    override fun onFollowFailure(msg: String?) {
        mUserFollowHolder?.mProgress?.visibility = View.GONE
        mUserFollowHolder?.mLlFollow?.visibility = View.VISIBLE
        UIUtils.showFailSnackBar(cl, msg)
    }

    private fun startVideo() {
        // Mutes the shared player before autoplay starts.
        XPlayerManager.getInstance().MUTE = true
        // After 3000 ms, an idle scroll event is sent to the scroll listener, as though scrolling
        // had just stopped.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mScrollListener?.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE)
            }
        }, 3000)
    }

    private fun stopVideo() {
        // Called from onSupportInvisible, so playback stops whenever the fragment is hidden.
        XPlayerManager.getInstance().releaseAllVideos()
    }

}
