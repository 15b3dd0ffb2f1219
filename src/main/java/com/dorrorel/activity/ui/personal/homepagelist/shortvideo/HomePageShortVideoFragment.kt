/*
 * Shows one user's short videos in a two-column staggered grid, with a presenter that reports
 * cached, refreshed and paged results back through the interactor callbacks. onCreate hands the
 * uid and source type from the arguments to the presenter, and onViewCreated wires up the list,
 * the retry button and EventBus. The first load runs when the fragment becomes visible and the
 * presenter is not yet initialized. Results pass through fillAdapter or addMore, which also move
 * the MultiStateLayout between loading, empty, content and failure. The share icon sets up a
 * shared FurtherActionView whose actions depend on whether the viewed uid is the logged-in user,
 * and EventBus events drive remote paging, scroll-back and reloads.
 */
package com.dorrorel.activity.ui.personal.homepagelist.shortvideo

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.personal.homepagelist.shortvideo.adapter.HomePageShortVideoAdapter
import com.dorrorel.activity.ui.pub.view.SnackLayoutSupplier
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoIntentData
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.user.Event.HomePageEvent
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.ui.user.homepage.model.HomeShortVideo
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.snack
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherActionViewSupplier
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherReportListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.activity.ui.shortvideo.aggregationlist.AggregationPageFragment
import com.dorrorel.activity.ui.user.CombinedVideoManageFragment
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

import kotlin.jvm.JvmStatic

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter class named here must match the BaseFragment type argument; onCreate calls
 * injectorPresenter before any presenter call.
 */
@RequiresPresenter(HomePageShortVideoPresenter::class)
class HomePageShortVideoFragment : BaseFragment<HomePageShortVideoPresenter>(),
    HomePageShortVideoInteractor, HomePageShortVideoAdapter.OnShortVideoClickListener,
    ShareActionListener, RemoteLoadMoreListener<List<ShortVideoEntity>> {


    /**
     * Looked up on the first share click, from the parent when it is a FurtherActionViewSupplier
     * and otherwise from this fragment's R.id.faw, then reused for later clicks.
     */
    private var mFurtherActionView: FurtherActionView? = null
    /**
     * Filled lazily by initLoginInfo; isMyHomePage and checkLogin call that first so the non-null
     * assertions hold.
     */
    private var mLoginUtil: LoginUtil? = null


    /**
     * Created by fillAdapter on the first result and kept across refreshes and view recreation;
     * until then every mAdapter?. call does nothing.
     */
    private var mAdapter: HomePageShortVideoAdapter? = null
    /**
     * Snackbar host borrowed from a SnackLayoutSupplier parent; stays null otherwise, so most
     * snack calls check it first.
     */
    var mCl: CoordinatorLayout? = null

    /**
     * Read in onCreate and passed to the adapter; it reaches the presenter only when it equals
     * SOURCE_PUBLISH.
     */
    private var mSourceType = SOURCE_DEFAULT

    /**
     * Blocks a second tap from opening another screen; set by an accepted item click and cleared
     * each time the fragment becomes visible again.
     */
    private var isClicked = false

    /**
     * Item whose combined-video management screen was opened last; listenerLoginIn matches result
     * ids against it.
     */
    private var mPolyVideoData: ShortVideoEntity? = null


    companion object {
        val KEY_UID = "uid"
        val KEY_SOURCE_TYPE = "source_type"

        const val SOURCE_DEFAULT = 1
        const val SOURCE_PUBLISH = 3

        /**
         * Leaves the source type out of the bundle, so onCreate falls back to SOURCE_DEFAULT.
         */
        @JvmStatic
        fun newInstance(uid: Int) = HomePageShortVideoFragment().apply {
            val bundle = Bundle()
            bundle.putInt(KEY_UID, uid)
            arguments = bundle
        }


        @JvmStatic
        fun newInstance(uid: Int, sourceType: Int) = HomePageShortVideoFragment().apply {
            val bundle = Bundle()
            bundle.putInt(KEY_UID, uid)
            bundle.putInt(KEY_SOURCE_TYPE, sourceType)
            arguments = bundle
        }


    }

    /**
     * Appends the remotely fetched page, then enables or disables paging; a null hasMore counts as
     * no more pages.
     */
    override fun onRemoteLoadMoreSuccess(t: List<ShortVideoEntity>, hasMore: Boolean?) {
        mAdapter?.addMore(t)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv)
                .setLoadMoreEnable(hasMore ?: false)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectorPresenter()
        // A missing uid argument becomes 0.
        presenter?.setUid(arguments?.getInt(KEY_UID, 0) ?: 0)
        mSourceType = arguments?.getInt(KEY_SOURCE_TYPE, SOURCE_DEFAULT) ?: SOURCE_DEFAULT
        if (mSourceType == SOURCE_PUBLISH) {
            presenter?.setSource(mSourceType)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both layouts must provide home_short_video_rv and home_short_video_msl, because every
        // later lookup uses those ids.
        return setContentView(if (AfterChange.isBeforeVersion()) R.layout.fragment_layout_home_page_short_video else R.layout.fragment_layout_home_page_short_video_after, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initSnackLayout()

        // True only when someone is logged in and the argument uid equals their uid; a logged-out
        // viewer is treated as visiting someone else's page.
        val isMyHome = LoginUtil.getInstance().checkLogin() && (arguments?.getInt(KEY_UID, 0)
                ?: 0) == LoginUtil.getInstance().uid.toInt()

        if (!isMyHome) {
            // On other users' pages the list gets a 48dp bottom margin; the cast requires the
            // list's parent to be a FrameLayout.
            val layoutParams = requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv).layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = 48.dp2px()
        }

        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Reaching the end of the list asks the presenter for the next page, passing this fragment
        // as the remote load-more listener.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv).setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.startMore(this@HomePageShortVideoFragment)
            }

        })
        // The retry button on the failure view shows loading again and restarts the refresh, the
        // same steps load performs.
        requireView().findViewById<MultiStateLayout>(R.id.home_short_video_msl).failureView.setOnClickListener {
            requireView().findViewById<MultiStateLayout>(R.id.home_short_video_msl).state = MultiStateLayout.STATE_LOADING // loading
            presenter.startRefresh()
        }

        presenter.setRemoteLoadMoreListener(this)// 列表最后一页时加载远程更多数据


    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        isClicked = false

        // Loads only the first time the fragment becomes visible; later visits keep the current
        // list until a HomePageRefreshComplete event arrives.
        if (!presenter.isInit) {
            load()
        }
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated; the handlers use requireView, so they
        // must stop before the view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    // 远程加载更多
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoLoadRemote(event: EventShortVideo) {
        // The value 8 is the same flag onItemClickListener passes to
        // ShortVideoDetailsFragment.open, so only requests from that details screen are answered.
        if (event.sourceFlag == 8 // home page short video list
            && event.isLoadMoreRequest()) { // 可以加更多
            presenter?.loadRemote()
        }
    }

    // 远程加载更多后,跳转
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoScrollTo(event: EventShortVideo) {
        if (event.sourceFlag == 8 // home page short video list
            && event.action == -1003) { // scroll to target position

            // targetPosition is used directly as an adapter position, and the list jumps there
            // without animation.
            val adapterPosition = event.targetPosition
            val layoutManager = requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv).layoutManager
            layoutManager?.scrollToPosition(adapterPosition)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homePageRefreshComplete(event: HomePageEvent.HomePageRefreshComplete) {
        // Only the visible fragment takes the new uid and reloads; a hidden one keeps its old uid
        // and data.
        if (isSupportVisible) {
            presenter.setUid(event.uid)
            load()
        }
    }

    private fun load() {
        // Loading state is shown before the refresh starts, so the spinner covers the whole
        // request.
        requireView().findViewById<MultiStateLayout>(R.id.home_short_video_msl)?.state = MultiStateLayout.STATE_LOADING // loading
        presenter?.startRefresh()
    }

    override fun onRefreshStart() {
    }

    private fun initSnackLayout() {
        val fragment = parentFragment
        if (fragment is SnackLayoutSupplier) {
            mCl = fragment.snackLayout
        }
    }

    /**
     * The adapter is filled before paging is toggled, and the list then jumps to the top so a
     * replaced list starts at its first item.
     */
    override fun onCacheSuccess(shortVideo: HomeShortVideo?, hasMore: Boolean?) {
        fillAdapter(shortVideo?.list)

        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv)
                .setLoadMoreEnable(hasMore ?: false)

        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv)?.scrollToPosition(0)
    }

    override fun onRefreshSuccess(shortVideo: HomeShortVideo?, hasMore: Boolean?) {
        // A network refresh is shown exactly like a cache hit.
        onCacheSuccess(shortVideo, hasMore)
    }

    override fun onRefreshFailure(errorMsg: String?) {
        // With no adapter attached nothing was ever shown, so the full failure view with its retry
        // button appears; otherwise old data stays, for example 0 items gives empty and 12 items
        // keeps the content.
        if (requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv).adapter == null) {
            requireView().findViewById<MultiStateLayout>(R.id.home_short_video_msl).state = MultiStateLayout.STATE_FAILURE // failure

        } else {
            requireView().findViewById<MultiStateLayout>(R.id.home_short_video_msl).state = if (mAdapter?.itemCount == 0) MultiStateLayout.STATE_EMPTY else MultiStateLayout.STATE_CONTENT
        }
        if (mCl != null) {
            UIUtils.showFailSnackBar(mCl, errorMsg)
        }
    }

    override fun onMoreStart() {
        // Puts the list footer into its loading state while the next page is fetched.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv)?.setLoading()
    }

    override fun onMoreSuccess(shortVideo: HomeShortVideo?, hasMore: Boolean?) {
        mAdapter?.addMore(shortVideo?.list)
        // The footer goes idle first, then paging is enabled only when hasMore is true.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv)?.setIdle()
        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv)?.setLoadMoreEnable(hasMore ?: false)
    }

    override fun onMoreFailure(errorMsg: String?) {
        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv)?.setFailure()
        UIUtils.showFailSnackBar(mCl, errorMsg)
    }

    /**
     * Share callback; the result flag is not read, and the message is shown as a success snack.
     */
    override fun onResult(result: Boolean, message: String?) {
        if (mCl != null) {
            UIUtils.showSuccessSnackBar(mCl, message)
        }
    }

    override fun onCancel() {
        if (mCl != null) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_share_cancel))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerLoginIn(event: HomePageFragment.EventCombineVideoResult) {
        // Runs only after a management screen was opened from here: the remembered item is found
        // by equality, and any other id is found by scanning all rows for that id; the matching
        // item is set to 2.
        mPolyVideoData?.also {
            if (it.id == event.id) {
                val index = mAdapter?.data?.indexOf(it) ?: -1
                if (index != -1) {
                    mAdapter?.data?.get(index)?.let { data ->
                        data.isPolymerized = 2 //  0:默认 1：已聚合 2：未聚合',
                    }
                }
            } else {
                mAdapter?.data?.forEach { data ->
                    if (data.id == event.id && data is ShortVideoEntity) {
                        data.isPolymerized = 2 //  0:默认 1：已聚合 2：未聚合',
                    }
                }
            }
        }
    }

    override fun onIvShareClicked(adapter: RecyclerView.Adapter<*>, position: Int, item: ShortVideoEntity) {

        if (mFurtherActionView == null) {
            val fragment = parentFragment
            // When neither the parent nor this layout supplies the view, the click does nothing.
            mFurtherActionView = (if (fragment is FurtherActionViewSupplier) (fragment as FurtherActionViewSupplier).get() else findViewById(R.id.faw)) as FurtherActionView?
            if (mFurtherActionView == null) return
        }
        mFurtherActionView?.run {

            setModifyEnable(false)
            setFavoriteEnable(true)
            setFavoriteListener(object : FurtherFavoriteListener {
                override fun isFavorite(): Boolean {
                    // Only isCollected == 1 counts as favorited.
                    return item.isCollected == 1
                }

                override fun onFavoriteClicked(v: View?) {
                    presenter?.startAddOrRemoveFavorite(item)
                    this@run.close()
                }
            })

            setShareActionListener(object : FurtherShareActionListener {
                override fun onShareCalled(shareType: Int) {

                    // Reads the row at the saved position again when sharing, with empty-string
                    // fallbacks; the image and link stay nullable.
                    val itemA = mAdapter?.getItem(position)

                    val itemUserName = itemA?.userName ?: ""
                    val title = itemA?.shareInfo?.title ?: ""
                    val content = itemA?.shareInfo?.content ?: ""
                    val imageUrl = itemA?.shareInfo?.imageUrl
                    val webLink = itemA?.shareInfo?.webLink
                    ShareUtil.shareInfo(shareType, itemUserName, title, content, imageUrl, webLink, this@HomePageShortVideoFragment)
                    this@run.close()
                }
            })

            // On your own page the menu offers manage and delete; on anyone else's it offers
            // report only.
            if (isMyHomePage()) {
                setReportEnable(false)
                // Manage is offered only for items with transStatus 0 and showstatus other than 2;
                // among those it stays off when isPolymerized_2 is false and labelId is 0, so
                // labelId 5 turns it on.
                if (item.transStatus == 0 && item.showstatus != 2) {
                    if (!item.isPolymerized_2() && item.labelId == 0) {
                        setManagerEnable(false)
                    } else {
                        setManagerEnable(true)
                    }
                    setManagerListener {
                        // 0:默认 1：已聚合 2：未聚合',
                        if (item.isPolymerized == 0) {
                            // isPolymerized 0 opens the aggregation page with the item's car and
                            // label fields; any other value saves the item so listenerLoginIn can
                            // match the result of the management screen.
                            AggregationPageFragment.open(this@HomePageShortVideoFragment, item.carId.toLong(), item.uid.toLong(), item.labelName, item.carSource, item.carType, item.labelId, item.id, 1)
                        } else {
                            mPolyVideoData = item
                            CombinedVideoManageFragment.open(this@HomePageShortVideoFragment, item.id)
                        }
                        this@run.close()
                    }
                } else {
                    setManagerEnable(false)
                }

                setDeleteEnable(true)
                setDeleteListener {
                    // Positions outside the current item count are skipped, so with 3 items a
                    // stale position 3 deletes nothing.
                    if (position in 0 until (mAdapter?.itemCount ?: 0)) {
                        onDelete(mAdapter?.getItem(position), position)
                    }
                    this@run.close()
                }

            } else {

                setReportEnable(true)
                setManagerEnable(false)
                setDeleteEnable(false)
                setReportListener(object : FurtherReportListener {
                    override fun isReported(v: View): Boolean {
                        return item.isReport == 1
                    }

                    override fun onReportClicked(v: View) {
                        // Reporting a video owned by the logged-in uid is refused with a snack.
                        if (item.uid.toLong() == LoginUtil.getInstance(this@HomePageShortVideoFragment.context).uidLong) {
                            UIUtils.showFailSnackBar(mCl, getString(R.string.text_cannot_report_yourself))
                            this@run.close()
                        } else {
                            // checkOrLogin may start a login instead; only when it returns true
                            // does the panel switch to the report action.
                            if (this@HomePageShortVideoFragment.context != null && LoginUtil.getInstance().checkOrLogin(this@HomePageShortVideoFragment)) {
                                setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
                            }
                        }
                    }

                    override fun onReportCalled(reason: String) {
                        presenter?.reported(item, reason)
                        this@run.close()
                    }
                })
            }

            // State is refreshed after every enable flag and listener is set, then the panel opens
            // on the share action.
            invalidateState()
            setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
        }
    }

    override fun onItemClickListener(adapter: RecyclerView.Adapter<*>, position: Int, item: ShortVideoEntity) {
        if (isClicked) return
        if (item.isShortVideo()) {//屏蔽下架短视频点击
            // Tappable short videos need transStatus 0 and a showstatus other than 2; other short
            // videos ignore taps.
            if (item.transStatus == 0 && item.showstatus != 2) {
                isClicked = true
                // Appends the adapter's video items to the shared VideoIntentData.list, which the
                // details screen opened next can read.
                mAdapter?.let { VideoIntentData.list.addAll(it.videoItems) }
                ShortVideoDetailsFragment.open(this,
                    item.id.toInt(),
                    presenter.hasMore,
                    8) // home page short video list
            }
        } else {
            isClicked = true
            // Items that are not short videos open the topic home page using the item id as a
            // string.
            TopicHomeFragment.open(this@HomePageShortVideoFragment, item.id.toString(), 1)
        }

    }

    override fun onDeleteSuccess(message: String?) {
        // Falls back to a fixed text when the message is null.
        mCl?.snack(message ?: "成功")
    }

    override fun showMessage(message: String?) {
        mCl?.let { UIUtils.showFailSnackBar(it, message ?: "") }
    }

    fun onDelete(video: ShortVideoEntity?, position: Int) {
        // After confirmation the row is removed at once, without waiting for the presenter's
        // delete by xid to finish.
        AlertDialog.Builder(context!!).setMessage(R.string.text_confirm_del)
            .setPositiveButton(R.string.text_yes) { _, _ ->
                //delete
                presenter?.startDelete(video?.xid)
                mAdapter?.deleteItem(position)
            }
            .setNegativeButton(R.string.text_deny, null).create().show()
    }

    private fun isMyHomePage(): Boolean {
        initLoginInfo()
        // Compares the login uid string with the presenter's mUid converted to a string.
        return checkLogin() && mLoginUtil!!.uid == presenter!!.mUid.toString()
    }

    private fun checkLogin(): Boolean {
        initLoginInfo()
        return mLoginUtil!!.checkLogin()
    }

    private fun initLoginInfo() {
        if (mLoginUtil == null) {
            mLoginUtil = LoginUtil.getInstance(context)
        }
    }

    /**
     * The first call creates and attaches the adapter; later calls replace its data and reattach
     * it when a recreated view's list has none.
     */
    private fun fillAdapter(videos: MutableList<ShortVideoEntity>?) {
        if (mAdapter == null) {
            mAdapter = HomePageShortVideoAdapter(videos, mSourceType)
            mAdapter?.setListener(this)
            requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv).adapter = mAdapter
        } else {
            mAdapter?.update(videos, true)
            if (requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv).adapter == null) {
                requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv).adapter = mAdapter
            }
        }
        // Chooses empty or content from the item count after the update, so an empty or null list
        // shows the empty state.
        if (mAdapter?.itemCount == 0) {
            requireView().findViewById<MultiStateLayout>(R.id.home_short_video_msl)?.state = MultiStateLayout.STATE_EMPTY // empty
        } else {
            requireView().findViewById<MultiStateLayout>(R.id.home_short_video_msl)?.state = MultiStateLayout.STATE_CONTENT // content
        }

    }
}
