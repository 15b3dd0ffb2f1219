/*
 * Shows one user's published feed items (posts, self-media, short videos and dynamic items) in a
 * load-more list whose data comes from HomePageListPresenter through the refresh, more, delete and
 * polymerize callbacks here. The uid and classId arguments reach presenter.init in onCreate,
 * onLazyInitView requests the first page, and reaching the list end requests the next one. Row
 * clicks and inner clicks are routed by entity type and click code to detail screens, image
 * viewers or the parent's shared further-action menu, which is set up differently when the viewer
 * owns the page. Visibility changes attach or detach the video scroll listener and network
 * receiver and release players, and an EventBus subscriber marks short videos as polymerized after
 * the combined-video manager reports back.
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
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.activity.util.UIUtils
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
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The Nucleus annotation names the presenter class that the base fragment's factory creates, so
 * presenter is usable from onCreate onward.
 */
@RequiresPresenter(HomePageListPresenter::class)
class HomePagePublishListFragment : BaseFragment<HomePageListPresenter>(), BaseFeedListener<BaseFeedEntity>, LoadMoreInteractor<List<BaseFeedEntity>?>, HomePageListInteractor, ShareActionListener {

    /**
     * Resolved by view id, so it is valid only once the view exists; initView runs from
     * onViewCreated for that reason.
     */
    internal val mRv by bindView<LoadMoreRecyclerView>(R.id.rv)
    /**
     * The three placeholder views are built lazily against mRv and shown by assigning them to the
     * adapter's emptyView.
     */
    private val mPlaceHolders by lazy { PlaceHolders(R.layout.basicui_layout_loading, R.layout.basicui_layout_empty, R.layout.basicui_layout_failure) }
    private val mLoadingView by lazy { mPlaceHolders.getLoadingView(context, mRv) }
    private val mEmptyView by lazy {
        mPlaceHolders.getEmptyView(context, mRv)
    }
    /**
     * Tapping the failure placeholder retries the whole list through presenter.refresh.
     */
    private val mErrorView by lazy {
        mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(view: View) {
                presenter.refresh()
            }
        })
    }
    /**
     * Host for every snackbar here; it stays null when the parent does not implement
     * SnackLayoutSupplier, and the snackbar helpers then receive null.
     */
    internal var mCl: CoordinatorLayout? = null
    /**
     * The adapter gets this fragment as its first constructor argument.
     */
    private val mAdapter by lazy { HomePageListAdapter(this, null) }
    private var mNetStateChangeReceiver: VideoNetStateChangeReceiver? = null
    /**
     * The cast is unchecked, so opening a more menu throws unless the parent fragment implements
     * FurtherActionViewSupplier; the view is shared with the parent and reconfigured on each menu
     * open.
     */
    private val mFurtherActionView by lazy {
        (parentFragment as FurtherActionViewSupplier).get()
    }
    /**
     * Created on first visibility and kept, so the same instance is added and removed on every
     * visibility change.
     */
    private var mScrollListener: VideoListScrollListener? = null
    /**
     * Remembers the video sent to the combined-video manager so listenerLoginIn can find and mark
     * it later.
     */
    private var mPolyVideoData: ShortVideoEntity? = null

    override fun getAppTrackName(): String {
        // Only classId 2 selects the first tracking name; any other value, or missing arguments
        // (null is not 2), selects the second.
        return if (arguments?.getInt(KEY_CLASSID) == 2) "用户个人主页-爱咖号" else "用户个人主页-帖子"
    }

    override fun isIgnored(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // Without arguments presenter.init is never called; missing keys read as 0 from the
        // Bundle.
        arguments?.apply {
            val uid = getLong(KEY_UID)
            val classId = getInt(KEY_CLASSID)
            // For example newInstance(42, 2) leads to presenter.init(42, 2, this, 1).
            presenter.init(uid, classId, this@HomePagePublishListFragment, 1)
        }
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    /**
     * The NBSFragmentSession begin and end calls bracket the layout inflation done by
     * setContentViewKt.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.personal.homepagelist.HomePagePublishListFragment", container)
        val view = setContentViewKt(R.layout.fragment_home_page_list, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.personal.homepagelist.HomePagePublishListFragment")
        return view
    }

    private fun initView() {
        // The layout manager must be set here before onSupportVisible, which passes
        // mRv.layoutManager to the scroll listener and network receiver.
        mRv.layoutManager = LayoutManagerUtil.WrapContentLinearLayoutManager(context)
        mRv.adapter = mAdapter
        // Reaching the footer calls presenter.more; onMoreSuccess and onMoreFailure below then
        // reset or fail the footer state.
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more()
            }
        })
        // Rows are separated by a 1dp divider tinted with the theme's normal background attribute,
        // falling back to the matching color resource.
        mRv.addItemDecoration(SpacingDecoration(UIUtils.dip2px(context, 1F), true, ThemeUtil.getColor(activity, R.attr.color_background_normal, R.color.color_background_normal)))
        // The snack layout is read here because parentFragment is attached by the time the view is
        // created.
        initSnackLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initSnackLayout() {
        // Unlike mFurtherActionView, this lookup checks the type and simply leaves mCl null for
        // other parents.
        val parent = parentFragment
        if (parent is SnackLayoutSupplier) {
            mCl = parent.snackLayout
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The first load runs on lazy initialization rather than in onCreate, so no request is
        // made until the base fragment fires this callback.
        presenter.refresh()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Both helpers need mRv.layoutManager, which initView has already set; they are created
        // only once and reused.
        if (mScrollListener == null) {
            mScrollListener = VideoListScrollListener(mRv.layoutManager, this)
        }
        mScrollListener?.let {
            mRv.addOnScrollListener(it)
        }
        if (mNetStateChangeReceiver == null) {
            mNetStateChangeReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv)
        }
        // Registered on every visible transition and unregistered in onSupportInvisible, keeping
        // registrations paired.
        mNetStateChangeReceiver?.also { it.register(context) }
        startVideo()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        mNetStateChangeReceiver?.let { it.unregister(context) }
        mScrollListener?.let { mRv.removeOnScrollListener(it) }
        stopVideo()
    }

    /**
     * Runs on every onSupportVisible, after the scroll listener has been attached, so the delayed
     * idle callback has a listener to reach.
     */
    private fun startVideo() {
        XPlayerManager.instance?.also { it.MUTE = true }
        // After a 2000 ms delay, reports the idle scroll state to the scroll listener. This lets
        // its idle handling run once without a real scroll. Playback is muted first.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mScrollListener?.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE)
            }
        }, 2000L)
    }

    private fun stopVideo() {
        // XPlayerManager.instance may be null, in which case nothing is released.
        XPlayerManager.instance?.releaseAllVideos()
    }

    /**
     * Cached data is rendered exactly like a fresh refresh; a later refresh result replaces it
     * through refreshData.
     */
    override fun onCacheSuccess(data: List<BaseFeedEntity>?, hasMore: Boolean?) {
        onRefreshSuccess(data, hasMore)
    }

    override fun onRefreshSuccess(data: List<BaseFeedEntity>?, hasMore: Boolean?) {
        // Null or empty data shows the empty placeholder with load-more off; otherwise the adapter
        // content is replaced and a null hasMore counts as false. For example, 20 items with
        // hasMore true show the rows and enable the load-more footer.
        if (data.isNullOrEmpty()) {
            mRv.setLoadMoreEnable(false)
            mAdapter.emptyView = mEmptyView
            mRv.setLoadMoreEnable(false)
        } else {
            mRv.setLoadMoreEnable(hasMore ?: false)
            mAdapter.refreshData(data)
        }
    }

    override fun onRefreshFailure(errorMsg: String) {
        // A failed refresh swaps in the error placeholder, whose tap retries, and shows the
        // message in a failure snackbar.
        mAdapter.emptyView = mErrorView
        UIUtils.showFailSnackBar(mCl, errorMsg)
    }

    override fun onRefreshStart() {}

    override fun onMoreStart() {}

    /**
     * An empty page adds nothing but still resets the footer to idle; then load-more follows
     * hasMore, with null treated as false.
     */
    override fun onMoreSuccess(data: List<BaseFeedEntity>?, hasMore: Boolean?) {
        if (!data.isNullOrEmpty()) {
            mAdapter.addData(data)
        }
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore ?: false)
    }

    override fun onMoreFailure(errorMsg: String) {
        // Only the footer enters its failure state; rows already loaded stay.
        mRv.setFailure()
        UIUtils.showFailSnackBar(mCl, errorMsg)
    }

    override fun onDeleteSuccess(msg: String?, mData: BaseFeedEntity?) {
        // A null message falls back to a fixed success text.
        UIUtils.showSuccessSnackBar(mCl, msg ?: "删除成功")
    }

    override fun showMessage(msg: String?) {
        UIUtils.showSuccessSnackBar(mCl, msg ?: "成功")
    }

    /**
     * The result flag is not consulted; the share message is always shown as a success snackbar.
     */
    override fun onResult(result: Boolean, message: String?) {
        UIUtils.showSuccessSnackBar(mCl, message)
    }

    override fun onCancel() {
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_share_cancel))
    }

    /**
     * A null entity does nothing. When isPolymize is true the video is stored in mPolyVideoData
     * before the manager opens, so the later EventCombineVideoResult can be matched to it;
     * otherwise the aggregation page opens with the video's car, label and id fields.
     */
    override fun onPolymerizeSuccess(isPolymize: Boolean, data: ShortVideoEntity?) {
        if (null != data) {
            if (isPolymize) {
                mPolyVideoData = data
                CombinedVideoManageFragment.open(this, data.id)
            } else {
                AggregationPageFragment.open(this, data.carId.toLong(), data.uid.toLong(), data.labelName, data.carSource, data.carType, data.labelId, data.id, 1)
            }
        }
    }

    override fun onPolymerizeFailure() {
        // The toast is created with null text and filled with the network-error string afterwards.
        val toast = Toast.makeText(context, null, Toast.LENGTH_SHORT)
        toast.setText(getString(R.string.text_net_error))
        toast.show()
    }

    /**
     * Returns false and shows a toast when a post, self-media or short video has auditState 1; any
     * other type, or null, passes. Callers use it to stop navigation to content still in review.
     */
    private fun checkAuditstate(data: BaseFeedEntity?): Boolean {
        if (data is PostEntity && data.auditState == 1) {
            ToastUtil.toastShortMessage("内容正在审核中")
            return false
        } else if (data is SelfMediaEntity && data.auditState == 1) {
            ToastUtil.toastShortMessage("内容正在审核中")
            return false
        } else if (data is ShortVideoEntity && data.auditState == 1) {
            ToastUtil.toastShortMessage("内容正在审核中")
            return false
        }
        return true
    }

    override fun onItemClick(adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        // The checks run in a fixed order: deleted items stop first (XbbItemInfo keeps its flag on
        // dynamicInfo), then items in audit, and only then is the target chosen.
        if (data != null) {
            if (data is XbbItemInfo) {
                if (data.dynamicInfo.isDeleteStatus) {
                    ToastUtil.toastShortMessage("内容已被删除")
                    return
                }
            } else {
                if (data.isDeleteStatus) {
                    ToastUtil.toastShortMessage("内容已被删除")
                    return
                }
            }
            if (!checkAuditstate(data)) {
                return
            }
            if (data is XbbItemInfo) {
                toFeedDetail(data.dynamicInfo)
                itemView.trackFeedClick(1, position, false, data.dynamicInfo)
            } else {
                // Type 4 opens video detail and type 21 is a short video; for example, a type 21
                // ShortVideoEntity with transStatus 1 opens nothing but is still tracked with code
                // 6.
                if (data.type == 4) {
                    toVideoDetail(data.id, data.type, false)
                    itemView.trackFeedClick(6, position, false, data)
                } else if (data.type == 21) {
                    if (data is ShortVideoEntity && data.transStatus == 0 && data.showstatus != 2) {
                        ShortVideoDetailsFragment.open(this, data.tvLink, data.id.toInt())
                    }
                    itemView.trackFeedClick(6, position, false, data)
                } else {
                    toFeedDetail(data)
                    itemView.trackFeedClick(1, position, false, data)
                }
            }
        }
    }

    /**
     * Dispatches by the click code passed with the click; codes not listed here are ignored.
     */
    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        when (type) {
            8 -> {
                if (data != null && args.isNotEmpty()) {
                    // args[0] is cast to String, so a click with a different first argument throws
                    // ClassCastException.
                    AuthorImagesFragment.open(this, data.id, data.uid.toLong(), args[0] as String, 10)
                    view.trackFeedClick(7, position ?: 0, data.id, data.type, data.nicheType)
                }
            }
            9 -> {
                if (args.size > 1) {
                    // Here args[1] must be the image URL list and args[0] an optional string,
                    // defaulting to empty when it is not a String.
                    AuthorImagesFragment.open(this, args[1] as List<String>, args[0] as? String ?: "")
                    view.trackFeedClick(7, position ?: 0, data?.id ?: 0, data?.type
                            ?: 0, data?.nicheType ?: 0)
                }
            }
            27 -> {
                // The audit check runs before navigation, and nothing happens once the fragment
                // has lost its context.
                if (data != null && checkAuditstate(data)) {
                    context?.apply {
                        toVideoDetail(data.id, data.type, false)
                        view.trackFeedClick(6, position ?: 0, data.id, data.type, data.nicheType)
                    }
                }
            }
            31 -> {
                // The click is tracked before the transcoding check, so a video that cannot open
                // yet is still counted.
                if (data is ShortVideoEntity) {
                    if (!checkAuditstate(data)) {
                        return
                    }
                    view.trackFeedClick(11, position ?: 0, false, data)
                    if (data.transStatus == 0 && data.showstatus != 2) {
                        ShortVideoDetailsFragment.open(this, data.tvLink, data.id.toInt())
                    }
                }
            }
            34 -> {
                // Short videos that are still transcoding (transStatus not 0) get no menu. Dynamic
                // items use the dynamic menu and all other data the original one, which does
                // nothing for null data, though the click is still tracked.
                if (data is ShortVideoEntity && data.transStatus != 0) {
                    return
                }
                if (data is XbbItemInfo) {
                    buildDynamicMoreMenuAction(data, position)
                } else {
                    buildOriginalMoreMenuAction(data, position)
                }
                view.trackFeedClick(5, position ?: 0, data?.id ?: 0, data?.type
                        ?: 0, data?.nicheType ?: 0)
            }
            4 -> {
                if (data != null) {
                    if (!checkAuditstate(data)) {
                        return
                    }
                    // The item type selects the video list: type 2 and type 4 open their own list
                    // screens, and any other type goes to the self-media video page.
                    when (data.type) {
                        2 -> {
                            XbbVideoListFragment.open(this, data.id)
                        }
                        4 -> {
                            XTVInfoVideoListFragment.open(this, data.id)
                        }
                        else -> {
                            context.toSelfMediaVideo(data.id)
                        }
                    }

                    view.trackFeedClick(6, position ?: 0, data.id, data.type, data.nicheType)
                }
            }
            18 -> {
                // Opens the author's home page from the item's uid and user name.
                HomePageFragment.open(this@HomePagePublishListFragment, data?.uid.toString(), data?.userName)
                view.trackFeedClick(3, position ?: 0, data?.id
                        ?: 0, data?.type ?: 0, data?.nicheType ?: 0)
            }
            28 -> {
                if (args.isNotEmpty()) {
                    // args[0] must be the list of image URLs to show.
                    AuthorImagesFragment.open(this, args[0] as List<String>, null)
                    view.trackFeedClick(1, position ?: 0, data?.id ?: 0, data?.type
                            ?: 0, data?.nicheType ?: 0)
                }
            }
            29 -> {
                if (position != null) {
                    // Deletes without a confirmation dialog: the presenter gets the item's xid (0
                    // for unrecognized types) and the row is removed locally right away.
                    presenter.delete(getXid(data))
                    mAdapter.deleteItem(position)
                    view.trackFeedClick(1, position, data?.id ?: 0, data?.type ?: 0, data?.nicheType ?: 0)
                }
            }
        }
    }

    /**
     * Builds the more menu for dynamic items: modify and favorite are always off, and sharing uses
     * data.shareInfo, doing nothing when it is null. The owner gets delete and no report; other
     * viewers get the report flow instead.
     */
    private fun buildDynamicMoreMenuAction(data: XbbItemInfo, position: Int?) {
        if (mFurtherActionView != null) {
            mFurtherActionView.setModifyEnable(false)
            mFurtherActionView.setFavoriteEnable(false)
            mFurtherActionView.setShareActionListener(object : FurtherShareActionListener {
                override fun onShareCalled(type: Int) {
                    mFurtherActionView.close()
                    data.shareInfo?.apply {
                        ShareUtil.shareInfo(type, userName, title, content, imageUrl, webLink, this@HomePagePublishListFragment)
                    }
                }
            })
            if (isMyHomePage()) {
                mFurtherActionView.setReportEnable(false)
                mFurtherActionView.setDeleteEnable(true)
                mFurtherActionView.setDeleteListener(object : FurtherDeleteListener {
                    override fun onDeleteClicked(v: View?) {
                        mFurtherActionView.close()
                        onDelete(data, position)
                    }
                })
            } else {
                mFurtherActionView.setDeleteEnable(false)
                mFurtherActionView.setReportEnable(true)
                mFurtherActionView.setReportListener(object : FurtherReportListener {
                    // The menu asks for the reported state through this callback and reads
                    // data.isReport.
                    override fun isReported(view: View): Boolean {
                        return data.isReport
                    }

                    override fun onReportCalled(reason: String) {
                        reported(data, reason, position)
                        mFurtherActionView.close()
                    }

                    // Reporting your own item is refused with a snackbar; otherwise the menu
                    // switches into its report action, and onReportCalled then receives the
                    // reason.
                    override fun onReportClicked(v: View) {
                        if (data.uid.toLong() == LoginUtil.getInstance(context).uidLong) {
                            UIUtils.showFailSnackBar(mCl, getString(R.string.text_cannot_report_yourself))
                            mFurtherActionView.close()
                        } else {
                            mFurtherActionView.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
                        }
                    }

                })
            }
            if (data is SelfMediaEntity) {
                mFurtherActionView.setReportEnable(false)
            }
            // Type 21 items never offer reporting, which overrides the non-owner setting above.
            if (data.type == 21) {
                mFurtherActionView.setReportEnable(false)
            }
            // invalidateState is called after every enable flag is set so the menu reflects them
            // before it opens.
            mFurtherActionView.invalidateState()
            if (isMyHomePage()) {
                mFurtherActionView.setAction(FurtherAction.ID_FURTHER_NO_SHARE_ACTION)
            } else {
                mFurtherActionView.setAction(FurtherAction.ID_FURTHER_NO_SHARE_ACTION)
            }
        }
    }

    /**
     * Builds the more menu for non-dynamic items; null data leaves the menu untouched. Favorite is
     * always offered, and isFavorite reads isCollected == 1 for the three known entity types,
     * false otherwise.
     */
    private fun buildOriginalMoreMenuAction(data: BaseFeedEntity?, position: Int?) {
        if (mFurtherActionView != null && data != null) {
            mFurtherActionView.setFavoriteEnable(true)
            mFurtherActionView.setFavoriteListener(object : FurtherFavoriteListener {
                override fun isFavorite(): Boolean {
                    return when (data) {
                        is PostEntity -> data.isCollected == 1
                        is SelfMediaEntity -> data.isCollected == 1
                        is ShortVideoEntity -> data.isCollected == 1
                        else -> false
                    }
                }

                override fun onFavoriteClicked(v: View?) {
                    favorite(data)
                    mFurtherActionView.close()
                }
            })
            // Only posts, self-media and short videos share; short videos replace null share
            // fields with empty strings, and a missing share image falls back to the first entry
            // of imageUrlList.
            mFurtherActionView.setShareActionListener(object : FurtherShareActionListener {
                override fun onShareCalled(type: Int) {
                    mFurtherActionView.close()
                    when (data) {
                        is PostEntity -> ShareUtil.shareInfo(type, data.userName, data.shareInfo?.title, data.shareInfo?.content, data.shareInfo?.imageUrl, data.shareInfo?.webLink, this@HomePagePublishListFragment)
                        is SelfMediaEntity -> ShareUtil.shareInfo(type, data.userName, data.shareInfo?.title, data.shareInfo?.content, data.shareInfo?.imageUrl, data.shareInfo?.webLink, this@HomePagePublishListFragment)
                        is ShortVideoEntity -> ShareUtil.shareInfo(type, data.userName, data.shareInfo?.title
                                ?: "", data.shareInfo?.content
                                ?: "", data.shareInfo?.imageUrl
                                ?: data.imageUrlList?.firstOrNull() ?: "", data.shareInfo?.webLink
                                ?: "", this@HomePagePublishListFragment)
                    }
                }
            })
            // Owner branch: reporting is off, and modify is offered only for posts. Posts with
            // special 12 go to the travel post editor with their first image; all others go to the
            // general editor.
            if (isMyHomePage()) {
                mFurtherActionView.setReportEnable(false)
                if (data is PostEntity) {
                    mFurtherActionView.setModifyEnable(true)
                    mFurtherActionView.setModifyListener(object : FurtherModifyListener {
                        override fun onModifyClicked(v: View?) {
                            // HomePageFragment.isOriginalClicked is a shared static flag that is
                            // set before leaving for the editor.
                            HomePageFragment.isOriginalClicked = true
                            if (data.special == 12) {
                                PostEditJumpFragment.TravelPostEditJump(this@HomePagePublishListFragment, data.id, data.title, data.imageUrlList?.firstOrNull())
                            } else {
                                PostEditJumpFragment.PostEditJumpOpen(this@HomePagePublishListFragment, data.id, 0, 1, true, "", "")
                            }
                            mFurtherActionView.close()
                        }
                    })
                } else mFurtherActionView.setModifyEnable(false)

                // The manager entry is offered only for short videos that are already polymerized
                // or carry a non-zero labelId; clicking it sends the video to
                // presenter.getUserPolymerized.
                if (data is ShortVideoEntity) {
                    if (data.isPolymerized_2() || data.labelId != 0) mFurtherActionView.setManagerEnable(true)
                    else mFurtherActionView.setManagerEnable(false)
                } else mFurtherActionView.setManagerEnable(false)
                mFurtherActionView.setManagerListener(object : FurtherManagerListener {
                    override fun onManagerClicked(v: View?) {
                        mFurtherActionView.close()
                        HomePageFragment.isOriginalClicked = true
                        if (data is ShortVideoEntity) presenter.getUserPolymerized(data)
                    }

                })
                // Self-media can never be deleted, and neither can posts with subType 2 or 6;
                // every other item gets a delete entry that asks for confirmation through
                // onDelete.
                if (data is SelfMediaEntity) {
                    mFurtherActionView.setDeleteEnable(false)
                } else {
                    if (data is PostEntity) {
                        if (data.subType == 2 ||
                                data.subType == 6) {
                            mFurtherActionView.setDeleteEnable(false)
                        } else {
                            mFurtherActionView.setDeleteEnable(true)
                            mFurtherActionView.setDeleteListener(object : FurtherDeleteListener {
                                override fun onDeleteClicked(v: View?) {
                                    mFurtherActionView.close()
                                    onDelete(data, position)
                                }
                            })
                        }
                    } else {
                        mFurtherActionView.setDeleteEnable(true)
                        mFurtherActionView.setDeleteListener(object : FurtherDeleteListener {
                            override fun onDeleteClicked(v: View?) {
                                mFurtherActionView.close()
                                onDelete(data, position)
                            }
                        })
                    }
                }
            } else {
                // Non-owner branch: delete is always off, and report is offered to types other
                // than self-media and short videos.
                mFurtherActionView.setDeleteEnable(false)
                if (data is SelfMediaEntity) {
                    mFurtherActionView.setReportEnable(false)
                } else if (data is ShortVideoEntity) {
                    mFurtherActionView.setReportEnable(false)
                } else {
                    mFurtherActionView.setReportEnable(true)
                }

                // The report callbacks act only on posts: other types read as not reported and
                // never reach the presenter.
                mFurtherActionView.setReportListener(object : FurtherReportListener {
                    override fun isReported(view: View): Boolean {
                        return (data is PostEntity) && (data as PostEntity).isReport()
                    }

                    override fun onReportCalled(reason: String) {
                        if (data is PostEntity) reported(data, reason, position)
                        mFurtherActionView.close()
                    }

                    override fun onReportClicked(v: View) {
                        if (data.uid.toLong() == LoginUtil.getInstance(context).uidLong) {
                            UIUtils.showFailSnackBar(mCl, getString(R.string.text_cannot_report_yourself))
                            mFurtherActionView.close()
                        } else {
                            mFurtherActionView.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
                        }
                    }
                })
            }
            // State is refreshed after all flags are set, and the menu then opens in its share
            // action.
            mFurtherActionView.invalidateState()
            mFurtherActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
        }
    }

    /**
     * The viewer owns the page only when logged in and their uid equals the uid the presenter was
     * initialized with; when logged out the result is always false.
     */
    private fun isMyHomePage(): Boolean {
        if (LoginUtil.getInstance().checkLogin()) {
            return LoginUtil.getInstance().uidLong == presenter.uid
        }
        return false
    }

    /**
     * The favorite toggle is skipped when the fragment has no context.
     */
    internal fun favorite(data: BaseFeedEntity?) {
        context?.apply {
            presenter.addOrRemoveFavorite(data)
        }
    }

    /**
     * Reads the xid from the four known entity types; any other type, or null, gives 0.
     */
    private fun getXid(data: BaseFeedEntity?): Long {
        var xid = 0L
        when (data) {
            is PostEntity -> xid = data.xid
            is SelfMediaEntity -> xid = data.xid
            is ShortVideoEntity -> xid = data.xid
            is XbbItemInfo -> xid = data.xid
        }
        return xid

    }

    /**
     * Forwards only the entity and the reason to the presenter.
     */
    internal fun reported(data: BaseFeedEntity?, reason: String, position: Int?) {
        presenter.reported(data, reason)
    }

    /**
     * Asks for confirmation first; on yes the presenter deletes by xid and the adapter removes the
     * row at position, while No dismisses with no effect.
     */
    internal fun onDelete(data: BaseFeedEntity?, position: Int?) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.text_confirm_del)
                .setPositiveButton(R.string.text_yes) { _, _ ->
                    presenter.delete(getXid(data))
                    mAdapter.deleteItem(position)
                }.setNegativeButton(R.string.text_deny, null)
        builder.create()
        builder.show()
    }

    /**
     * Runs on the main thread, and only after a video has been stored by onPolymerizeSuccess. When
     * the event id differs from the stored video, every adapter item with that id that is a short
     * video gets isPolymerized = 2; otherwise the stored video is found by indexOf and marked. For
     * example, with stored id 5, an event with id 7 marks item 7, and an event with id 5 marks the
     * stored item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerLoginIn(event: HomePageFragment.EventCombineVideoResult) {
        mPolyVideoData?.let { video ->
            if (event.id == null || video.id != event.id) {
                mAdapter.data.forEach {
                    if (it.id == event.id) {
                        if (it is ShortVideoEntity) {
                            it.isPolymerized = 2
                        }
                    }
                }
            } else {
                val index = mAdapter.data.indexOf(video)
                if (index != -1) {
                    (mAdapter.data[index] as? ShortVideoEntity)?.isPolymerized = 2
                }
            }
        }
    }

    /**
     * The NBSFragmentSession calls in these lifecycle overrides bracket the matching super calls
     * for tracing and do not change the fragment's behavior.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }


    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.personal.homepagelist.HomePagePublishListFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.personal.homepagelist.HomePagePublishListFragment")
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.personal.homepagelist.HomePagePublishListFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.personal.homepagelist.HomePagePublishListFragment")
    }

    companion object {
        /**
         * Argument keys for newInstance and onCreate; the setters are private, so they can only be
         * changed inside the companion.
         */
        var KEY_UID: String = "uid"
            private set
        var KEY_CLASSID: String = "classId"
            private set

        @JvmStatic
        fun newInstance(uid: Long, classId: Int): HomePagePublishListFragment {
            val args = Bundle()
            args.putLong(KEY_UID, uid);
            args.putInt(KEY_CLASSID, classId);
            val fragment = HomePagePublishListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
