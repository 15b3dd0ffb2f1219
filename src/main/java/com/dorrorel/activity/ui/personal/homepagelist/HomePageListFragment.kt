/*
 * Shows one user's home-page feed (posts, self-media, short videos and XbbItemInfo entries) in a
 * load-more RecyclerView, and leaves loading, deleting, favouriting, reporting and aggregation
 * lookups to HomePageListPresenter. newInstance stores the uid and classId, onCreate passes them
 * to presenter.init, and the first refresh runs in onLazyInitView. The presenter answers through
 * the LoadMoreInteractor and HomePageListInteractor callbacks, which either hand data to the
 * adapter or swap its empty view between the loading, empty and error placeholders. Item clicks
 * come back through BaseFeedListener and are routed by type after delete and audit checks, and the
 * "more" click fills the host's FurtherActionView differently on the viewer's own page and on
 * other users' pages. Video playback follows visibility: the scroll listener and network receiver
 * are attached when the fragment is shown, and every player is released when it is hidden.
 */
package com.dorrorel.activity.ui.personal.homepagelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.PostEditJumpFragment
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.ui.personal.homepagelist.adapter.HomePageListAdapter
import com.dorrorel.activity.ui.personal.homepagelist.shortvideo.HomePageListInteractor
import com.dorrorel.activity.ui.pub.view.SnackLayoutSupplier
import com.dorrorel.activity.ui.shortvideo.aggregationlist.AggregationPageFragment
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.user.CombinedVideoManageFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toSelfMediaVideo
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherActionViewSupplier
import com.dorrorel.comp.views.internal.FurtherDeleteListener
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherManagerListener
import com.dorrorel.comp.views.internal.FurtherModifyListener
import com.dorrorel.comp.views.internal.FurtherReportListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.core.utils.LayoutManagerUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.core.view.SpacingDecoration
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The annotation names the presenter class behind BaseFragment's presenter property, and every
 * presenter call here (init, refresh, more, delete, reported, getUserPolymerized) goes through
 * that instance.
 */
@RequiresPresenter(HomePageListPresenter::class)
class HomePageListFragment : BaseFragment<HomePageListPresenter>(),
        BaseFeedListener<BaseFeedEntity?>, LoadMoreInteractor<List<BaseFeedEntity>?>,
        HomePageListInteractor, ShareActionListener {
    /**
     * Delegate-bound list view, reached only from initView, the visibility hooks and the presenter
     * callbacks, all of which run after onCreateView has inflated the layout that contains this
     * id.
     */
    private val mRv: LoadMoreRecyclerView by bindView(com.dorrorel.comp.db.R.id.rv)
    /**
     * One PlaceHolders instance builds all three state views. Each view below is created on first
     * use and then kept, so switching the adapter's empty view reuses the same objects instead of
     * inflating them again.
     */
    private val mPlaceHolders: PlaceHolders by lazy {
        PlaceHolders(R.layout.basicui_layout_loading,
                R.layout.basicui_layout_empty,
                R.layout.basicui_layout_failure)
    }
    private val mLoadingView: View by lazy {
        mPlaceHolders.getLoadingView(context, mRv)
    }
    private val mEmptyView: View by lazy {
        mPlaceHolders.getEmptyView(context, mRv)
    }
    /**
     * Tapping the failure placeholder repeats the full refresh, and its result comes back through
     * onRefreshSuccess or onRefreshFailure just like the first load.
     */
    private val mErrorView: View by lazy {
        mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(view: View) {
                presenter.refresh()
            }
        })
    }
    /**
     * The adapter gets this fragment as its listener, so row clicks and inner clicks arrive in
     * onItemClick and onItemInnerClick.
     */
    private val mAdapter: HomePageListAdapter by lazy {
        HomePageListAdapter(this, null)
    }
    /**
     * The menu view comes from the host activity. The cast throws if the activity is not a
     * FurtherActionViewSupplier, and if get() returns null, both menu builders skip all of their
     * work.
     */
    private val mFurtherActionView: FurtherActionView? by lazy {
        (activity as FurtherActionViewSupplier).get()
    }
    /**
     * Snack layout taken from a SnackLayoutSupplier parent fragment; it stays null under any other
     * parent.
     */
    private var mCl: CoordinatorLayout? = null
    /**
     * Built lazily on the first visibility, because it needs the layout manager that initView
     * sets, and then reused on every later visibility.
     */
    private var mScrollListener: VideoListScrollListener? = null
    private var mNetStateChangeReceiver: VideoNetStateChangeReceiver? = null
    /**
     * The last short video sent to CombinedVideoManageFragment as already aggregated, so that
     * listenerLoginIn can match the result event against this exact object.
     */
    private var mPolyVideoData: ShortVideoEntity? = null

    /**
     * A classId of exactly 2 picks the first tracking name. Any other value picks the second, and
     * so does a missing argument set, because the null-safe getInt then yields null rather than 2.
     */
    override fun getAppTrackName() = if (arguments?.getInt(KEY_CLASSID) == 2) "用户个人主页-爱咖号" else "用户个人主页-帖子"

    override fun onCreate(savedInstanceState: Bundle?) {
        // The start and end tracing calls wrap each lifecycle body. The view, start, resume, pause
        // and visibility overrides below follow the same bracketing.
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)

        // The presenter gets the uid and classId here, before any view exists, so it already has
        // them when onLazyInitView starts the first refresh. A missing key reads as 0 through the
        // Bundle defaults.
        arguments?.let {
            val uid = it.getLong(KEY_UID)
            val classId = it.getInt(KEY_CLASSID)
            presenter.init(uid, classId, this, 1)
        }
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,
                "com.dorrorel.activity.ui.personal.homepagelist.HomePageListFragment", container)
        // The inflated root is kept and returned only after the trace end call, so the tracing
        // bracket covers the inflation.
        val setContentView = setContentViewKt(R.layout.fragment_home_page_list, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,
                "com.dorrorel.activity.ui.personal.homepagelist.HomePageListFragment")
        return setContentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mRv.layoutManager = LayoutManagerUtil.WrapContentLinearLayoutManager(context)
        // The adapter's empty view first holds the loading placeholder. That view stays until
        // onRefreshSuccess sets the empty view or real data, or until onRefreshFailure sets the
        // error view.
        mRv.adapter = mAdapter
        // Reaching the end of the list asks the presenter for the next page. The answer returns in
        // onMoreSuccess or onMoreFailure, which also reset the footer state.
        mRv.setListener {
            presenter.more()
        }

        //loading view
        mAdapter.setEmptyView(mLoadingView)

        // Rows are separated by a 1dp gap, converted to pixels for this screen and drawn in the
        // theme's background colour, with the colour resource as fallback.
        mRv.addItemDecoration(SpacingDecoration(
                UIUtils.dip2px(context, 1f), true, ThemeUtil.getColor(activity, R.attr.color_background_normal, R.color.color_background_normal)
        ))
        initSnackLayout()
    }

    private fun initSnackLayout() {
        // Read into a local so the smart cast on the is-check holds for the property access below.
        val parentFragment = parentFragment
        if (parentFragment is SnackLayoutSupplier) {
            mCl = parentFragment.snackLayout
        }
    }


    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The first load is started from lazy init rather than from onViewCreated.
        presenter.refresh()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (null == mScrollListener) {
            mScrollListener = VideoListScrollListener(mRv.layoutManager, this)
        }
        // The listener is removed before it is added, so repeated visible/invisible cycles leave
        // exactly one copy attached.
        mScrollListener?.let {
            mRv.removeOnScrollListener(it)
            mRv.addOnScrollListener(it)
        }
        if (mNetStateChangeReceiver == null) {
            mNetStateChangeReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv)
        }
        // This registers on every visibility and onSupportInvisible unregisters on every hide, so
        // the two calls stay paired.
        mNetStateChangeReceiver?.register(context)
        //开始播放视频
        startVideo()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        mNetStateChangeReceiver?.unregister(context)
        //停止视频播放
        stopVideo()
    }


    private fun startVideo() {
        // Autoplay always starts muted. After 2000 ms an idle scroll state is fed to the scroll
        // listener, which runs the same handling as when the user stops scrolling, without a real
        // scroll having happened.
        XPlayerManager.getInstance().MUTE = true
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mScrollListener?.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE)
            }
        }, 2000)
    }

    private fun stopVideo() {
        // This releases every video held by the shared XPlayerManager instance, not only the
        // players in this list.
        XPlayerManager.getInstance().releaseAllVideos()
    }

    override fun isIgnored(): Boolean {
        return true
    }

    override fun onRefreshStart() {
    }

    override fun onRefreshSuccess(data: List<BaseFeedEntity>?, hasMore: Boolean?) {
        // A null or empty first page counts as no content: load-more is switched off and the empty
        // placeholder replaces the loading one. Otherwise a null hasMore counts as false and the
        // list goes to refreshData. For example, 10 items with hasMore=true keep paging on, while
        // 10 items with hasMore=null stop it.
        if (data == null || data.isEmpty()) {
            mRv.setLoadMoreEnable(false)
            mAdapter.setEmptyView(mEmptyView)
            mRv.setLoadMoreEnable(false)
        } else {
            mRv.setLoadMoreEnable(hasMore ?: false)
            mAdapter.refreshData(data)
        }
    }

    override fun onCacheSuccess(data: List<BaseFeedEntity>?, hasMore: Boolean?) {
        // Cached data is shown exactly like a network refresh, including the empty-placeholder
        // case.
        onRefreshSuccess(data, hasMore)
    }

    override fun onRefreshFailure(errorMsg: String) {
        // The error placeholder carries the retry click set up in mErrorView, and the message is
        // also shown as a toast.
        mAdapter.setEmptyView(mErrorView)
        ToastUtil.toastLongMessage(errorMsg)
    }

    override fun onMoreStart() {

    }

    override fun onMoreSuccess(data: List<BaseFeedEntity>?, hasMore: Boolean?) {
        // setIdle ends the footer's loading state in both branches. An empty page ends paging even
        // when hasMore is true: 0 items with hasMore=true disable load-more, while 5 items with
        // hasMore=true keep it on.
        if (data != null && data.isNotEmpty()) {
            mAdapter.addData(data)
            mRv.setIdle()
            mRv.setLoadMoreEnable(hasMore ?: false)
        } else {
            mRv.setIdle()
            mRv.setLoadMoreEnable(false)
        }
    }

    override fun onDeleteSuccess(msg: String?, mData: BaseFeedEntity?) {
        ToastUtil.toastLongMessage(msg ?: "删除成功")
    }

    override fun showMessage(msg: String?) {
        ToastUtil.toastLongMessage(msg ?: "成功")
    }

    override fun onMoreFailure(errorMsg: String) {
        // The footer goes to its failure state instead of idle, and the server message is shown as
        // a toast.
        mRv.setFailure()
        ToastUtil.toastLongMessage(errorMsg)
    }

    override fun onResult(result: Boolean, message: String?) {
        // Share result from ShareActionListener, shown as it is received.
        ToastUtil.toastLongMessage(message)
    }

    override fun onCancel() {
        ToastUtil.toastLongMessage(getString(R.string.text_share_cancel))
    }

    /**
     * 短视频聚合
     */
    override fun onPolymerizeSuccess(isPolymize: Boolean, data: ShortVideoEntity?) {
        // This is reached after the manager menu asks presenter.getUserPolymerized. For an
        // aggregated video, the entity is remembered for listenerLoginIn and the management page
        // opens with its id. Otherwise the aggregation page opens with the car and uid values
        // converted to Long and the label, source and type fields passed through.
        if (data != null) {
            if (isPolymize) { //已聚合
                mPolyVideoData = data
                CombinedVideoManageFragment.open(this, data.id)
            } else { // 未聚合
                //打开短视频聚合页
                AggregationPageFragment.open(this, data.carId.toLong(), data.uid.toLong(), data.labelName, data.carSource, data.carType, data.labelId, data.id, 1)
            }
        }
    }

    override fun onPolymerizeFailure() {
        // Shows the network-error string as a short toast.
        Toast.makeText(context, null, Toast.LENGTH_SHORT)?.apply {
            setText(getString(R.string.text_net_error))
            show()
        }
    }

    /**
     * check auditState, content under review can't be opened
     */
    private fun checkAuditstate(data: BaseFeedEntity?): Boolean {
        // Only these three entity types carry an auditState check. Any other type, including
        // XbbItemInfo and null, passes. A value of 1 shows the toast and returns false, so callers
        // just skip their navigation.
        if (data is PostEntity) {
            if (data.auditState == 1) {
                ToastUtil.toastShortMessage("内容正在审核中")
                return false
            }
        } else if (data is SelfMediaEntity) {
            if (data.auditState == 1) {
                ToastUtil.toastShortMessage("内容正在审核中")
                return false
            }
        } else if (data is ShortVideoEntity) {
            if (data.auditState == 1) {
                ToastUtil.toastShortMessage("内容正在审核中")
                return false
            }
        }
        return true
    }

    /**
     *  点击item，跳转到内容详情页
     */
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        // XbbItemInfo keeps its delete flag and detail target inside dynamicInfo, so the check and
        // the detail page both use that object; every other type uses its own fields. Deleted
        // content stops here with a toast before the audit check runs.
        if (data != null) {
            val isXbb = data is XbbItemInfo
            if (isXbb && (data as XbbItemInfo).dynamicInfo.isDeleteStatus) {
                ToastUtil.toastShortMessage("内容已被删除")
                return
            } else if (!isXbb && data.isDeleteStatus) {
                ToastUtil.toastShortMessage("内容已被删除")
                return
            }
            if (checkAuditstate(data)) {
                if (isXbb) {
                    val xbbInfo = data as XbbItemInfo
                    toFeedDetail(xbbInfo.dynamicInfo)
                    itemView.trackFeedClick(1, position, false, xbbInfo.dynamicInfo)
                } else {
                    // Album (type 4) and short video (type 21) clicks share one tracking code,
                    // while posts and self-media use another.
                    if (data.type == 4) { //聚合视频专辑
                        toVideoDetail(data.id, data.type, false)
                        itemView.trackFeedClick(6, position, false, data)
                    } else if (data.type == 21) { //短视频
                        // A short video opens only when transStatus is 0 and showstatus is not 2,
                        // but the click is tracked in both cases.
                        if (data is ShortVideoEntity && data.transStatus == 0) { //校验是否转码成功
                            if (data.showstatus != 2) {
                                ShortVideoDetailsFragment.open(this, data.tvLink, data.id.toInt())
                            }
                        }
                        itemView.trackFeedClick(6, position, false, data)
                    } else { //帖子, 自媒体
                        toFeedDetail(data)
                        itemView.trackFeedClick(1, position, false, data)
                    }
                }
            }
        }
    }

    /**
     * 处理每个item中点击后跳转的逻辑
     */
    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        // type is the inner-click code sent by the item views. Each branch checks only the data or
        // args it needs before it navigates and tracks the click, and unknown codes do nothing.
        when (type) {
            // Video-list entry: data.type 2 opens the Xbb list, 4 opens the album list, and any
            // other type opens the self-media video page by id. All of them require a passing
            // audit check first.
            4 -> if (data != null && checkAuditstate(data)) {
                //打开视频列表
                if (data.type == 2) {
                    XbbVideoListFragment.open(this, data.id)
                } else if (data.type == 4) { //聚合视频专辑
                    XTVInfoVideoListFragment.open(this, data.id)
                } else {
                    context.toSelfMediaVideo(data.id)
                }
                view.trackFeedClick(6, position ?: 0, data.id, data.type, data.nicheType)
            }
            18 -> { //跳转用户主页
                HomePageFragment.open(this, data?.uid.toString(), data?.userName)
                // When data is null, the tracking fields fall back to 0.
                view.trackFeedClick(3, position ?: 0, data?.id ?: 0, data?.type ?: 0, data?.nicheType ?: 0)
            }
            9 -> {
                // args[0] is an optional string, with "" used when it is not a String, and args[1]
                // must be the image URL list. With fewer than two args, nothing opens.
                if (args.size > 1) {
                    AuthorImagesFragment.open(this, args[1] as List<String>, args[0] as? String ?: "")
                    view.trackFeedClick(7, position ?: 0, data?.id ?: 0, data?.type ?: 0, data?.nicheType ?: 0)
                }
            }
            // This needs non-null data and at least one arg, cast to String, together with the
            // item id and its uid converted to Long.
            8 -> if (data != null && args.isNotEmpty()) {
                AuthorImagesFragment.open(this, data.id, data.uid.toLong(), args[0] as String, 10)
                view.trackFeedClick(7, position ?: 0, data.id, data.type, data.nicheType)
            }
            34 -> {
                // No menu appears for short videos that are still transcoding. XbbItemInfo gets
                // the dynamic menu and every other value gets the original one, which does nothing
                // for null data; the click is tracked only when a menu path is taken.
                if (data is ShortVideoEntity && data.transStatus != 0) { //未转码完成的短视频不显示更多弹窗
                    return
                }
                if (data is XbbItemInfo) {
                    buildDynamicMoreMenuAction(data, position)
                } else {
                    buildOriginalMoreMenuAction(data, position)
                }
                view.trackFeedClick(5, position ?: 0, data?.id
                        ?: 0, data?.type ?: 0, data?.nicheType ?: 0)
            }
            27 -> if (data != null && checkAuditstate(data)) {
                // The video detail page opens only while a context exists, so a detached fragment
                // neither navigates nor tracks the click.
                context?.let {
                    it.toVideoDetail(data.id, data.type, false)
                    view.trackFeedClick(6, position ?: 0, data.id, data.type, data.nicheType)
                }
            }
            28 -> if (args.isNotEmpty()) {
                // args[0] is cast to the image URL list, and no initial string is passed.
                AuthorImagesFragment.open(this, args[0] as List<String>, null)
                view.trackFeedClick(1, position ?: 0, data?.id ?: 0, data?.type ?: 0, data?.nicheType ?: 0)
            }
            // This deletes immediately, without the dialog that onDelete shows: the server delete
            // uses getXid (0 for null data), and the local row is removed at position.
            29 -> if (position != null) {
                presenter.delete(data.getXid())
                mAdapter.deleteItem(position)
                view.trackFeedClick(1, position, data?.id ?: 0, data?.type ?: 0, data?.nicheType
                        ?: 0)
            }
            // The audit check runs before tracking, so content under review is neither tracked nor
            // opened. After that the same transcoding and showstatus rule as onItemClick applies.
            31 -> if (data is ShortVideoEntity) {
                if (!checkAuditstate(data)) { //校验审核状态
                    return
                }
                view.trackFeedClick(11, position ?: 0, false, data)
                if (data.transStatus == 0) { //校验是否转码成功
                    if (data.showstatus != 2) {
                        ShortVideoDetailsFragment.open(this, data.tvLink, data.id.toInt())
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Fills the shared menu for XbbItemInfo. Modify and favourite are always off, share uses
     * shareInfo only when it is present, the owner gets delete, and other users get report. All
     * flags are set before invalidateState, and setAction comes last.
     */
    private fun buildDynamicMoreMenuAction(data: XbbItemInfo, position: Int?) {
        val furtherActionView = mFurtherActionView
        furtherActionView?.let { fv ->
            fv.setModifyEnable(false)
            fv.setFavoriteEnable(false)
            fv.setShareActionListener(object : FurtherShareActionListener {
                override fun onShareCalled(sharePlatform: Int) {
                    fv.close()
                    val info = data.shareInfo
                    if (info != null) {
                        ShareUtil.shareInfo(sharePlatform, info.userName, info.title, info.content, info.imageUrl, info.webLink, this@HomePageListFragment)
                    }
                }
            })
            if (isMyHomePage()) { // 管理自己的主页
                fv.setReportEnable(false)
                fv.setDeleteEnable(true)
                fv.setDeleteListener(object : FurtherDeleteListener {
                    override fun onDeleteClicked(view: View?) {
                        fv.close()
                        onDelete(data, position)
                    }
                })
            } else {
                //举报他人的主页 不显示删除功能
                fv.setDeleteEnable(false)
                fv.setReportEnable(true)
                fv.setReportListener(object : FurtherReportListener {
                    override fun onReportClicked(view: View) {
                        // Even on another user's page, a report of the logged-in user's own item
                        // is refused with a toast; otherwise the menu switches to the report form.
                        val uid = data.uid.toLong()

                        if (uid == LoginUtil.getInstance(context).uidLong) {
                            ToastUtil.toastLongMessage(getString(R.string.text_cannot_report_yourself))
                            fv.close()
                        } else {
                            fv.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
                        }
                    }

                    // The menu reads the current report state from the item itself each time it
                    // asks.
                    override fun isReported(view: View): Boolean {
                        return data.isReport
                    }

                    override fun onReportCalled(content: String) {
                        reported(data, content, position)
                        fv.close()
                    }
                })
            }

            if (data is SelfMediaEntity) {
                fv.setReportEnable(false)
            }
            // This runs after the own/other branch, so a type 21 item loses reporting even on
            // another user's page.
            if (data.type == 21) {
                fv.setReportEnable(false)
            }
            // Menu state is recomputed from every flag set above before the action is chosen. Both
            // branches choose ID_FURTHER_NO_SHARE_ACTION.
            fv.invalidateState()
            if (isMyHomePage()) {
                fv.setAction(FurtherAction.ID_FURTHER_NO_SHARE_ACTION)
            } else {
                fv.setAction(FurtherAction.ID_FURTHER_NO_SHARE_ACTION)
            }
        }
    }

    /**
     * The menu for non-Xbb entities. It is skipped when either the menu view or the data is null.
     * Favourite state is isCollected == 1 for the three known types and false for others, and
     * tapping it goes to favorite and then closes the menu.
     */
    private fun buildOriginalMoreMenuAction(data: BaseFeedEntity?, position: Int?) {
        val furtherActionView = mFurtherActionView
        if (furtherActionView != null && data != null) {
            furtherActionView.setFavoriteEnable(true)
            furtherActionView.setFavoriteListener(object : FurtherFavoriteListener {
                override fun isFavorite(): Boolean {
                    return when (data) {
                        is PostEntity -> data.isCollected == 1
                        is SelfMediaEntity -> data.isCollected == 1
                        is ShortVideoEntity -> data.isCollected == 1
                        else -> false
                    }
                }


                override fun onFavoriteClicked(view: View?) {
                    favorite(data)
                    furtherActionView.close()
                }
            })
            furtherActionView.setShareActionListener(object : FurtherShareActionListener {
                override fun onShareCalled(sharePlatform: Int) {
                    furtherActionView.close()
                    // Short videos replace missing share fields with "" and fall back to the first
                    // image in imageUrlList when no share image is set. Posts and self-media pass
                    // nullable fields as they are, and any other type shares nothing.
                    when (data) {
                        is PostEntity -> ShareUtil.shareInfo(sharePlatform, data.userName, data.shareInfo?.title,
                                data.shareInfo?.content, data.shareInfo?.imageUrl, data.shareInfo?.webLink,
                                this@HomePageListFragment)

                        is SelfMediaEntity -> ShareUtil.shareInfo(sharePlatform, data.userName, data.shareInfo?.title,
                                data.shareInfo?.content, data.shareInfo?.imageUrl, data.shareInfo?.webLink,
                                this@HomePageListFragment)
                        is ShortVideoEntity -> ShareUtil.shareInfo(sharePlatform, data.userName,
                                data.shareInfo?.title ?: "", data.shareInfo?.content ?: "",
                                data.shareInfo?.imageUrl ?: data.imageUrlList?.getOrNull(0) ?: "", data.shareInfo?.webLink ?: "",
                                this@HomePageListFragment)
                    }
                }
            })
            // Owner branch: reporting is always off, and only posts get modify.
            if (isMyHomePage()) {
                // 管理自己的主页
                furtherActionView.setReportEnable(false)
                // 只有帖子可以编辑
                if (data is PostEntity) {
                    furtherActionView.setModifyEnable(true)
                    furtherActionView.setModifyListener(object : FurtherModifyListener {
                        override fun onModifyClicked(view: View?) {
                            // 修改
                            HomePageFragment.isOriginalClicked = true
                            // A post with special == 12 opens the travel edit entry with its title
                            // and first image. Every other post opens the general edit entry for
                            // its id.
                            if (data.special == 12) {
                                PostEditJumpFragment.TravelPostEditJump(this@HomePageListFragment,
                                        data.id,
                                        data.title, data.imageUrlList?.getOrNull(0))
                            } else {
                                PostEditJumpFragment.PostEditJumpOpen(this@HomePageListFragment, data.id, 0, 1, true,
                                        "", "")
                            }
                            furtherActionView.close()
                        }
                    })

                } else {
                    furtherActionView.setModifyEnable(false)
                }

                if (data is ShortVideoEntity) {
                    // Manager is offered only for short videos that are aggregated or have a
                    // non-zero labelId. The listener is installed either way, but it acts only for
                    // short videos, and the presenter's answer arrives in onPolymerizeSuccess or
                    // onPolymerizeFailure.
                    if (data.isPolymerized_2() || data.labelId != 0) {
                        furtherActionView.setManagerEnable(true)
                    } else {
                        furtherActionView.setManagerEnable(false)
                    }
                } else {
                    furtherActionView.setManagerEnable(false)
                }

                furtherActionView.setManagerListener(object : FurtherManagerListener {
                    override fun onManagerClicked(view: View?) {
                        furtherActionView.close()
                        HomePageFragment.isOriginalClicked = true
                        //短视频已加入合辑
                        if (data is ShortVideoEntity) {
                            presenter.getUserPolymerized(data)
                        }
                    }
                })

                // Delete is off for self-media and for posts with subType 2 or 6. Every other
                // owned item gets delete through the confirm dialog in onDelete.
                if (data is SelfMediaEntity) {   // 自媒体不能删除
                    furtherActionView.setDeleteEnable(false)
                } else if (data is PostEntity && (data.subType == 2 || data.subType == 6)) { // 这两类帖子无删除功能
                    furtherActionView.setDeleteEnable(false)
                } else {
                    furtherActionView.setDeleteEnable(true)
                    furtherActionView.setDeleteListener(object : FurtherDeleteListener {
                        override fun onDeleteClicked(view: View?) {
                            furtherActionView.close()
                            onDelete(data, position)
                        }
                    })
                }
            } else { //举报他人的主页 不显示删除功能
                // On other users' pages delete is always off, and reporting is on only for types
                // other than self-media and short video.
                furtherActionView.setDeleteEnable(false)
                if (data is SelfMediaEntity) {
                    furtherActionView.setReportEnable(false)
                } else if (data is ShortVideoEntity) { //短视频不可举报
                    furtherActionView.setReportEnable(false)
                } else {
                    furtherActionView.setReportEnable(true)
                }
                furtherActionView.setReportListener(object : FurtherReportListener {

                    override fun onReportClicked(view: View) {
                        val uid = data.uid.toLong()

                        if (uid == LoginUtil.getInstance(context).uidLong) {
                            ToastUtil.toastLongMessage(getString(R.string.text_cannot_report_yourself))
                            furtherActionView.close()
                        } else {
                            furtherActionView.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
                        }
                    }

                    // Only posts can show as already reported, and only posts are sent on submit.
                    // The menu still closes for any other type.
                    override fun isReported(view: View): Boolean {
                        return data is PostEntity && data.isReport()
                    }

                    override fun onReportCalled(content: String) {
                        if (data is PostEntity) {
                            reported(data, content, position)
                        }
                        furtherActionView.close()
                    }
                })
            }
            // invalidateState runs after all flags are set, and the share action is requested
            // last.
            furtherActionView.invalidateState()
            furtherActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
        }
    }

    private fun isMyHomePage(): Boolean {
        // True only when someone is logged in and the logged-in uid equals the uid given to the
        // presenter in onCreate. Logged-out viewers always get the other-user menus.
        return (LoginUtil.getInstance().checkLogin() && LoginUtil.getInstance().uidLong == presenter.uid)
    }

    internal fun favorite(data: BaseFeedEntity?) {
        // Without a context, nothing is sent to the presenter.
        if (context != null) {
            presenter.addOrRemoveFavorite(data)
        }
    }

    /**
     * 返回该条feed的xid
     */
    private fun BaseFeedEntity?.getXid(): Long {
        // Returns the xid of the four known entity types and 0L for null or any other type, so
        // delete calls always receive a number.
        return when (this) {
            is PostEntity -> xid
            is SelfMediaEntity -> xid
            is ShortVideoEntity -> xid
            is XbbItemInfo -> xid
            else -> 0L
        }
    }

    internal fun reported(data: BaseFeedEntity?, reason: String, position: Int?) {
        // Forwards the item and the chosen reason text to the presenter.
        presenter.reported(data, reason)
    }

    internal fun onDelete(data: BaseFeedEntity?, position: Int?) {
        // Asks for confirmation first. Only the positive button deletes on the server by xid and
        // removes the row at position, while the negative button just dismisses the dialog.
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.text_confirm_del)
                .setPositiveButton(R.string.text_yes) { di, which ->
                    presenter.delete(data.getXid())
                    mAdapter.deleteItem(position)
                }
                .setNegativeButton(R.string.text_deny, null)
        builder.create()
        builder.show()
    }

    /**
     * Handles combine-video results on the main thread, so adapter items can be changed directly.
     * Nothing happens until mPolyVideoData has been set in onPolymerizeSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerLoginIn(event: HomePageFragment.EventCombineVideoResult) {
        mPolyVideoData?.let { itemData ->
            if (itemData.id == event.id) {
                // indexOf depends on the entity's equals. A result of -1 means the remembered item
                // is no longer in the adapter, for example after a delete, and then nothing is
                // marked.
                val postion = mAdapter.data.indexOf(itemData)
                if (postion != -1) {
                    (mAdapter.data[postion] as? ShortVideoEntity)?.isPolymerized = 2
                }
            } else {
                // When the event is for a different id, every ShortVideoEntity carrying that id is
                // marked as aggregated, and a null event id matches nothing.
                for (it in mAdapter.data) {
                    val id = it.id
                    if (event.id != null && id == event.id) {
                        if (it is ShortVideoEntity) {
                            it.isPolymerized = 2
                        }
                    }
                }
            }
        }
    }


    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.personal.homepagelist.HomePageListFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.personal.homepagelist.HomePageListFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.personal.homepagelist.HomePageListFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.personal.homepagelist.HomePageListFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * newInstance stores the uid and classId under these keys, and onCreate reads them back with
     * the same keys.
     */
    companion object {
        val KEY_UID = "uid"
        val KEY_CLASSID = "classId"

        @JvmStatic
        fun newInstance(uid: Long, classId: Int): HomePageListFragment {
            val bundle = Bundle()
            bundle.putLong(KEY_UID, uid)
            bundle.putInt(KEY_CLASSID, classId)
            val fragment = HomePageListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
