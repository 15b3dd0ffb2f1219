/*
 * Shows a user's homepage list of original feed items (posts, self-media entries and short videos)
 * in an endless RecyclerView driven by a presenter. It also routes taps to detail screens, image
 * viewers and a per-item more-actions menu. newInstance packs uid, type and the media-user flag,
 * and onCreate hands uid and type to the presenter before any loading. Presenter callbacks such as
 * renderListData, onCacheSuccess, onMoreSuccess and the failure callbacks switch the
 * MultiStateLayout state and replace or extend the adapter data. The static
 * HomePageFragment.isOriginalClicked flag decides whether becoming visible reloads the list. Video
 * autoplay is tied to visibility: a scroll listener and a network receiver are attached when the
 * fragment is shown and detached when it is hidden.
 */
package com.dorrorel.activity.ui.user.homepage.origina

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.PostEditJumpFragment
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.ui.pub.view.SnackLayoutSupplier
import com.dorrorel.activity.ui.shortvideo.aggregationlist.AggregationPageFragment
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.user.CombinedVideoManageFragment
import com.dorrorel.activity.ui.user.Event.HomePageEvent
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
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherActionViewSupplier
import com.dorrorel.comp.views.internal.FurtherDeleteListener
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherManagerListener
import com.dorrorel.comp.views.internal.FurtherModifyListener
import com.dorrorel.comp.views.internal.FurtherReportListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页-原创文章
 * [HomePageOriginalListPresenter]
 */
@RequiresPresenter(HomePageOriginalListPresenter::class)
class HomePageOriginalListFragment : BaseFragment<HomePageOriginalListPresenter>(), HomePageOriginalListInteractor,
    BaseFeedListener<BaseFeedEntity>, ShareActionListener {

    /**
     * Created in initView and filled only by the presenter callbacks below; the more-menu, share
     * and delete code read items back from it by adapter position.
     */
    var mAdapter: OriginalListAdapter? = null
    /**
     * Lazily bound list used by the scroll listener, the network receiver and the autoplay
     * callback; the other methods look the list up through requireView and the activity's R.id.rv
     * instead.
     */
    private val mRv: EndlessRecyclerView by bindView(com.dorrorel.comp.db.R.id.rv)
    /**
     * Snackbar host taken from a parent SnackLayoutSupplier; it stays null when the parent is not
     * one, and every snackbar call is still passed this value.
     */
    var mCl: CoordinatorLayout? = null
    /**
     * Borrowed once from a parent FurtherActionViewSupplier and cached; each buildMoreMenuAction
     * call overwrites all its listeners, so it always acts on the most recently tapped item.
     */
    var mFurtherActionView: FurtherActionView? = null

    /**
     * Cached by initLoginInfo on first use and reused by checkLogin and isMyHomePage.
     */
    private var mLoginUtil: LoginUtil? = null
    /**
     * Read from the arguments and updated by TabStatusEvent, but only checked in onViewCreated, so
     * a later change neither starts nor suppresses a load.
     */
    private var isMediaUser = false
    /**
     * Created on the first onSupportVisible and reused, so the add in onSupportVisible and the
     * remove in onSupportInvisible act on the same instance.
     */
    private var mScrollListener: VideoListScrollListener? = null
    private var mNetStateChangeReceiver: VideoNetStateChangeReceiver? = null
    /**
     * Short video last sent to CombinedVideoManageFragment; listenerLoginIn compares incoming
     * result ids against it.
     */
    private var mPolyVideoData: ShortVideoEntity? = null
    /**
     * Must run before onViewCreated, which reads presenter.uid. Without arguments, isMediaUser
     * stays false and the presenter receives no uid or type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        val bundle = arguments
        bundle?.let {
            isMediaUser = bundle.getBoolean(KEY_IS_MEDIA_USER)
            // Bundle.getInt returns 0 for a missing key, so an absent uid or type reaches the
            // presenter as 0.
            presenter.setDataFromForIntent(
                bundle.getInt(KEY_UID),
                bundle.getInt(KEY_TYPE)
            )
        }
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    /**
     * Inflates the list layout through the base class; the surrounding calls only bracket the
     * inflation for instrumentation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.user.homepage.origina.HomePageOriginalListFragment", container)
        val setContentViewKt = setContentViewKt(R.layout.fragment_home_page_original_list_new, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.user.homepage.origina.HomePageOriginalListFragment")
        return setContentViewKt
    }

    /**
     * The order matters: the snackbar host and the adapter must exist before the first load,
     * because the presenter callbacks write to both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLoginInfo()
        EventBus.getDefault().register(this)
        initSnackLayout()
        initView()
        // When the page belongs to the logged-in user (uids compared as Long), the padding on the
        // root CoordinatorLayout is removed.
        if (presenter.uid.toLong() == LoginUtil.getInstance(context).uidLong) {
            requireView().findViewById<CoordinatorLayout>(R.id.ll).setPadding(0, 0, 0, 0)
        }
        // Media users skip this first load. Their list stays in the layout's initial state until
        // onSupportVisible loads it.
        if (!isMediaUser) {
            requireView().findViewById<MultiStateLayout>(R.id.multi_state_view).setState(MultiStateLayout.STATE_LOADING)
            // The cached list is shown first through onCacheSuccess, and the network result then
            // replaces it through renderListData.
            presenter.loadCache()
            presenter.load()
        }
    }

    /**
     * Only a parent that implements SnackLayoutSupplier supplies the host; otherwise mCl is left
     * unchanged.
     */
    private fun initSnackLayout() {
        val parentFragment = this.parentFragment
        if (parentFragment is SnackLayoutSupplier) {
            mCl = (parentFragment as SnackLayoutSupplier).getSnackLayout()
        }
    }

    /**
     * Any instance that becomes visible while the shared flag is false reloads from cache and
     * network. It then sets the flag to true, so later visibility changes skip the reload until
     * something sets the flag back to false, as the author-click case in onItemInnerClick does.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!HomePageFragment.isOriginalClicked) {
            requireView().findViewById<MultiStateLayout>(R.id.multi_state_view).setState(MultiStateLayout.STATE_LOADING)
            presenter.loadCache()
            presenter.load()
        }
        HomePageFragment.isOriginalClicked = true
        if (mScrollListener == null) {
            mScrollListener = VideoListScrollListener(mRv.layoutManager, this)
        }
        // Added here and removed in onSupportInvisible. Alternating calls keep the RecyclerView
        // from collecting duplicate copies of the listener.
        mScrollListener?.let { mRv.addOnScrollListener(it) }
        if (mNetStateChangeReceiver == null) {
            mNetStateChangeReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv)
        }
        mNetStateChangeReceiver?.register(context)
        // Starts playback on a delay, after the list has had time to lay out.
        startVideo()
    }

    /**
     * Detaches the scroll listener and the network receiver and releases every video through the
     * global player manager, not only this list's videos.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Keeps the subscriber registered while hidden. The isRegistered guard matters because
        // EventBus throws when the same subscriber is registered twice; onDestroyView is where it
        // is unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (mNetStateChangeReceiver != null) {
            mNetStateChangeReceiver!!.unregister(context)
        }
        mScrollListener?.let { mRv.removeOnScrollListener(it) }
        stopVideo()
    }

    /**
     * Pairs with the register in onViewCreated; a recreated view registers again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The endless listener asks the presenter for the next page, which answers through
     * onMoreSuccess or onMoreFailure. Retrying from the failure view calls only load, without the
     * cache step.
     */
    private fun initView() {
        val mRv = requireView().findViewById<EndlessRecyclerView>(R.id.rv)
        mRv.layoutManager = LinearLayoutManager(context)
        mAdapter = OriginalListAdapter()
        mAdapter?.setCommonClickListener(this)
        val mRvAdapter = requireView().findViewById<EndlessRecyclerView>(R.id.rv)
        mRvAdapter.adapter = mAdapter
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).setListener(object : EndlessRecyclerView.Listener {
            override fun onLoad() {
                presenter.next()
            }
        })
        val multiState = requireView().findViewById<MultiStateLayout>(R.id.multi_state_view)
        multiState.failureView.setOnClickListener { v ->
            requireView().findViewById<MultiStateLayout>(R.id.multi_state_view).setState(MultiStateLayout.STATE_LOADING)
            presenter.load()
        }
    }

    /**
     * Taps on items marked as deleted are ignored. The flag is set to true first so that coming
     * back to this tab does not reload and lose the scroll position.
     */
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        data?.let {
            HomePageFragment.isOriginalClicked = true
            if (it.isDeleteStatus) return
            when (it.type) {
                4 -> {
                    toVideoDetail(it.id, it.type, false)
                    itemView.trackFeedClick(6, position, it.id, it.type, it.nicheType)
                }
                // Type 21 items open only when they are ShortVideoEntity with transStatus 0 and
                // showstatus other than 2. In any other case the tap does nothing and is not
                // tracked.
                21 -> {
                    if (it is ShortVideoEntity && it.transStatus == 0 && it.showstatus != 2) {
                        ShortVideoDetailsFragment.open(this, it.tvLink, it.id.toInt())
                    }
                }
                else -> {
                    // Every other item type goes to the generic feed detail and is tracked with
                    // category 1.
                    toFeedDetail(it)
                    itemView.trackFeedClick(1, position, it.id, it.type, it.nicheType)
                }
            }
        }
    }

    /**
     * The type codes come from the item holders. The flag is set to true for every case, and case
     * 18 then sets it back to false.
     */
    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        HomePageFragment.isOriginalClicked = true
        when (type) {
            // Opens the more-actions menu. Short videos with a nonzero transStatus get no menu.
            17 -> {
                if (data is ShortVideoEntity && data.transStatus != 0) return
                buildMoreMenuAction(data, position)
                view.trackFeedClick(5, position ?: 0, data?.id ?: 0L, data?.type ?: 0, data?.nicheType ?: 0)
            }
            // Needs a non-null item and an image URL as args[0]; it opens the author's images for
            // that item's id and uid.
            8 -> {
                if (data != null && args.isNotEmpty()) {
                    AuthorImagesFragment.open(this, data.id, data.uid.toLong(), args[0] as String, 10)
                    view.trackFeedClick(7, position ?: 0, data.id, data.type, data.nicheType)
                }
            }
            // Needs at least two args, with args[1] as the URL list and args[0] as the selected
            // URL. Args of other types make the casts throw ClassCastException.
            9 -> {
                if (args.size > 1) {
                    AuthorImagesFragment.open(this, args[1] as List<String>, args[0] as String)
                    view.trackFeedClick(7, position ?: 0, data?.id ?: 0L, data?.type ?: 0, data?.nicheType ?: 0)
                }
            }
            // Resets the flag before opening another homepage, so the next list instance that
            // becomes visible reloads.
            18 -> {
                HomePageFragment.isOriginalClicked = false
                HomePageFragment.open(this, data?.uid.toString(), data?.userName)
                view.trackFeedClick(3, position ?: 0, data?.id ?: 0L, data?.type ?: 0, data?.nicheType ?: 0)
            }
            // The click is tracked before the status check, so it is recorded even when no detail
            // screen opens.
            30 -> {
                if (data is ShortVideoEntity) {
                    view.trackFeedClick(11, position ?: 0, false, data)
                    if (data.transStatus == 0 && data.showstatus != 2) {
                        ShortVideoDetailsFragment.open(this, data.tvLink, data.id.toInt())
                    }
                }
            }
            // Deletes at once, with no confirmation dialog, and removes the row from the adapter
            // before the presenter reports back. With a null position nothing happens.
            29 -> {
                position?.let { position ->
                    var mData = data
                    presenter.delete(getXid(mData), position)
                    mAdapter?.deleteItem(position)
                    view.trackFeedClick(1, position, mData?.id ?: 0L, mData?.type ?: 0, mData?.nicheType ?: 0)
                }
            }
            27 -> {
                data?.let {
                    context.toVideoDetail(it.id, it.type, false)
                }
            }
            // The nested dispatch uses the item's own type: 2 and 4 open dedicated video lists,
            // and any other type opens the self-media video screen.
            4 -> {
                data?.let { mData ->
                    when (mData.type) {
                        2 -> {
                            XbbVideoListFragment.open(this, mData.id)
                        }
                        4 -> {
                            XTVInfoVideoListFragment.open(this, mData.id)
                        }
                        else -> {
                            context.toSelfMediaVideo(mData.id)
                        }
                    }
                    view.trackFeedClick(6, position ?: 0, mData.id, mData.type, mData.nicheType)
                }
            }
        }
    }

    /**
     * Answers presenter.getUserPolymerized from the manager menu. true remembers the item and
     * opens the combined-video manager; false opens the aggregation page with the item's car and
     * label fields.
     */
    override fun onPolymerizeSuccess(isPolymize: Boolean, data: ShortVideoEntity?) {
        data?.let {
            if (isPolymize) {
                mPolyVideoData = it
                CombinedVideoManageFragment.open(this, it.id)
            } else {
                AggregationPageFragment.open(this, it.carId.toLong(), it.uid.toLong(), it.labelName, it.carSource, it.carType, it.labelId, it.id, 1)
            }
        }
    }

    /**
     * Acts only after onPolymerizeSuccess has stored an item. A different id marks every adapter
     * item with that id; the same id marks the stored item, found by equals. No notify call
     * follows, so rows show the new value only when they are next bound. A value of 2 also makes
     * buildMoreMenuAction enable the manager entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerLoginIn(event: HomePageFragment.EventCombineVideoResult) {
        mPolyVideoData?.let {
            if (it.id != event.id) {
                mAdapter?.data?.forEach { dt ->
                    if (dt.id == event.id) {
                        if (dt is ShortVideoEntity) {
                            dt.isPolymerized = 2
                        }
                    }
                }
            } else {
                mAdapter?.let { adapter ->
                    val indexOf = adapter.data?.indexOf(it) ?: -1
                    if (indexOf != -1) {
                        (adapter.data?.get(indexOf) as? ShortVideoEntity)?.isPolymerized = 2
                    }
                }

            }
        }
    }

    /**
     * The toast is created with null text and then given the network-error string before it is
     * shown.
     */
    override fun onPolymerizeFailure() {
        val toast = Toast.makeText(context, null, Toast.LENGTH_SHORT)
        toast.setText(getString(R.string.text_net_error))
        toast.show()
    }

    /**
     * Returns without showing anything when there is no cached menu view and the parent does not
     * supply one. Every listener set here captures this call's data and position, and share,
     * delete and the owner/report checks read the item from the adapter through position!!, so a
     * null position throws there.
     */
    private fun buildMoreMenuAction(data: BaseFeedEntity?, position: Int?) {
        if (mFurtherActionView == null) {
            val parentFragment = parentFragment
            if (parentFragment is FurtherActionViewSupplier) {
                mFurtherActionView = (parentFragment as FurtherActionViewSupplier).get()
            } else {
                return
            }
        }
        if (mFurtherActionView != null) {
            mFurtherActionView!!.setFavoriteEnable(true)
            mFurtherActionView!!.setFavoriteListener(object : FurtherFavoriteListener {
                override fun onFavoriteClicked(view: View) {
                    favorite(data)
                    mFurtherActionView!!.close()
                }

                // Only posts, self-media entries and short videos count as favorited, and only
                // when isCollected is 1.
                override fun isFavorite(): Boolean {
                    if (data is PostEntity) {
                        return (data as PostEntity).isCollected == 1
                    } else if (data is SelfMediaEntity) {
                        return (data as SelfMediaEntity).isCollected == 1
                    } else if (data is ShortVideoEntity) {
                        return (data as ShortVideoEntity).isCollected == 1
                    }
                    return false
                }
            })
            mFurtherActionView!!.setShareActionListener(object : FurtherShareActionListener {
                // Reads the item from the adapter at the captured position, not from data, so
                // removing a row in between shifts which item is shared.
                override fun onShareCalled(shareTopic: Int) {
                    mFurtherActionView!!.close()
                    if (mAdapter?.getItem(position!!) is PostEntity) {
                        ShareUtil.shareInfo(
                            shareTopic,
                            (mAdapter?.getItem(position!!) as PostEntity).userName,
                            (mAdapter?.getItem(position!!) as PostEntity).shareInfo?.title,
                            (mAdapter?.getItem(position!!) as PostEntity).shareInfo?.content,
                            (mAdapter?.getItem(position!!) as PostEntity).shareInfo?.imageUrl,
                            (mAdapter?.getItem(position!!) as PostEntity).shareInfo?.webLink,
                            this@HomePageOriginalListFragment
                        )
                    } else if (mAdapter?.getItem(position!!) is SelfMediaEntity) {
                        ShareUtil.shareInfo(
                            shareTopic,
                            (mAdapter?.getItem(position!!) as SelfMediaEntity).userName,
                            (mAdapter?.getItem(position!!) as SelfMediaEntity).shareInfo?.title,
                            (mAdapter?.getItem(position!!) as SelfMediaEntity).shareInfo?.content,
                            (mAdapter?.getItem(position!!) as SelfMediaEntity).shareInfo?.imageUrl,
                            (mAdapter?.getItem(position!!) as SelfMediaEntity).shareInfo?.webLink,
                            this@HomePageOriginalListFragment
                        )
                    } else if (mAdapter?.getItem(position!!) is ShortVideoEntity) {
                        (mAdapter?.getItem(position!!) as? ShortVideoEntity)?.run {
                            // For short videos the share image falls back from shareInfo.imageUrl,
                            // to the first image in the list, to an empty string; missing text
                            // fields become empty strings.
                            ShareUtil.shareInfo(
                                shareTopic,
                                userName,
                                shareInfo?.title ?: "",
                                shareInfo?.content ?: "",
                                shareInfo?.imageUrl ?: imageUrlList?.firstOrNull() ?: "",
                                shareInfo?.webLink ?: "",
                                this@HomePageOriginalListFragment
                            )
                        }
                    }

                }
            })
            // Owners of the page get modify, manage and delete and lose report; other viewers get
            // report options instead.
            if (isMyHomePage) {
                mFurtherActionView!!.setReportEnable(false)
                // Only PostEntity items can be edited.
                if (mAdapter?.getItem(position!!) is PostEntity) {
                    mFurtherActionView!!.setModifyEnable(true)
                } else {
                    mFurtherActionView!!.setModifyEnable(false)
                }
                mFurtherActionView!!.setModifyListener(object : FurtherModifyListener {
                    override fun onModifyClicked(view: View) {
                        HomePageFragment.isOriginalClicked = true
                        // Posts with special 12 open the travel edit screen with their title and
                        // first image; all others open the generic edit screen with fixed
                        // arguments.
                        if (data is PostEntity && (data as PostEntity).special == 12) {
                            PostEditJumpFragment.TravelPostEditJump(
                                this@HomePageOriginalListFragment,
                                data?.id,
                                data?.title ?: "",
                                data?.imageUrlList?.firstOrNull()
                            )
                        } else {
                            PostEditJumpFragment.PostEditJumpOpen(
                                this@HomePageOriginalListFragment,
                                data?.id, 0, 1, true, "", ""
                            )
                        }
                        mFurtherActionView!!.close()
                    }
                })
                // Example: a short video with labelId 0 and isPolymerized 1 gets manager disabled;
                // the same item with isPolymerized 2 gets it enabled whatever its labelId.
                // Non-video items never get it.
                if (mAdapter?.getItem(position!!) is ShortVideoEntity) {
                    if (data is ShortVideoEntity && data.isPolymerized != 2) {
                        if (data.labelId == 0) {
                            mFurtherActionView!!.setManagerEnable(false)
                        } else {
                            mFurtherActionView!!.setManagerEnable(true)
                        }
                    } else {
                        mFurtherActionView!!.setManagerEnable(true)
                    }
                } else {
                    mFurtherActionView!!.setManagerEnable(false)
                }
                // The presenter answers through onPolymerizeSuccess or onPolymerizeFailure.
                mFurtherActionView!!.setManagerListener(object : FurtherManagerListener {
                    override fun onManagerClicked(view: View) {
                        mFurtherActionView?.close()
                        HomePageFragment.isOriginalClicked = true
                        if (data is ShortVideoEntity) {
                            presenter.getUserPolymerized(data as ShortVideoEntity)
                        }
                    }
                })
                // Unlike the inner-click case 29, deleting from the menu goes through the
                // confirmation dialog in onDelete.
                mFurtherActionView!!.setDeleteEnable(true)
                mFurtherActionView!!.setDeleteListener(object : FurtherDeleteListener {
                    override fun onDeleteClicked(view: View) {
                        mFurtherActionView!!.close()
                        onDelete(mAdapter?.getItem(position!!), position)
                    }
                })
            } else {
                // Viewers of someone else's page can report only items that are neither self-media
                // entries nor short videos.
                mFurtherActionView!!.setDeleteEnable(false)
                if (mAdapter?.getItem(position!!) is SelfMediaEntity) {
                    mFurtherActionView!!.setReportEnable(false)
                } else if (mAdapter?.getItem(position!!) is ShortVideoEntity) {
                    mFurtherActionView!!.setReportEnable(false)
                } else {
                    mFurtherActionView!!.setReportEnable(true)
                }
                mFurtherActionView!!.setReportListener(object : FurtherReportListener {
                    // Only posts can carry a reported state; everything else counts as not
                    // reported.
                    override fun isReported(view: View): Boolean {
                        return if (data is PostEntity) {
                            (data as PostEntity).isReport()
                        } else {
                            false
                        }
                    }

                    override fun onReportCalled(reason: String) {
                        // Only posts are sent to the presenter, but the menu closes for every
                        // type.
                        if (data is PostEntity) reported(data as PostEntity, reason, position)
                        mFurtherActionView!!.close()
                    }

                    // Reporting one's own item is refused with a snackbar. Otherwise the report
                    // panel opens only once checkOrLogin passes.
                    override fun onReportClicked(view: View) {
                        if (data != null && data!!.uid.toLong() == LoginUtil.getInstance(this@HomePageOriginalListFragment.context).uidLong) {
                            UIUtils.showFailSnackBar(mCl, getString(R.string.text_cannot_report_yourself))
                            mFurtherActionView!!.close()
                            return
                        }
                        val activity = context
                        if (activity != null && presenter.checkOrLogin(activity, 10008)) {
                            mFurtherActionView!!.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
                        }
                    }
                })
            }
            // The enable flags set above take effect here, and the menu then opens on its share
            // action.
            mFurtherActionView!!.invalidateState()
            mFurtherActionView!!.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
        }
    }

    private fun privateStatus(data: BaseFeedEntity?) {
    }

    /**
     * Toggles the favorite only when a context exists and checkOrLogin passes. The presenter
     * receives the item with its type-specific xid.
     */
    internal fun favorite(data: BaseFeedEntity?) {
        val context = context
        if (context != null && presenter != null) {
            if (presenter.checkOrLogin(context, 10003))
                presenter.addOrRemoveFavorite(data, getXid(data))
        }
    }

    /**
     * Passes straight through to the presenter.
     */
    internal fun reported(data: PostEntity?, reason: String, position: Int?) {
        presenter.reported(data, reason, position)
    }

    /**
     * Requires an attached context, because context!! throws otherwise. Confirming deletes through
     * the presenter and removes the row right away; denying only dismisses the dialog.
     */
    internal fun onDelete(data: BaseFeedEntity?, position: Int?) {
        val deleteDialog = AlertDialog.Builder(context!!)
        deleteDialog.setMessage(R.string.text_confirm_del)
            .setPositiveButton(R.string.text_yes) { di, i ->
                presenter.delete(getXid(data), position)
                mAdapter?.deleteItem(position!!)
            }
            .setNegativeButton(R.string.text_deny, null)
        deleteDialog.create()
        deleteDialog.show()
    }


    /**
     * Each supported type stores its xid differently, and self-media values are widened to Long.
     * Null or other types give 0.
     */
    private fun getXid(data: BaseFeedEntity?): Long {
        var xid: Long = 0
        if (data is PostEntity) {
            xid = (data as PostEntity?)!!.xid
        } else if (data is SelfMediaEntity) {
            xid = (data as SelfMediaEntity?)!!.xid.toLong()
        } else if (data is ShortVideoEntity) {
            xid = (data as ShortVideoEntity?)!!.xid
        }
        return xid
    }

    /**
     * Share result from ShareUtil. The message is shown as a success snackbar whatever the result
     * flag is.
     */
    override fun onResult(result: Boolean, message: String?) {
        UIUtils.showSuccessSnackBar(mCl, message)
    }

    /**
     * Called when a share started from the menu is cancelled.
     */
    override fun onCancel() {
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_share_cancel))
    }

    /**
     * Makes sure the LoginUtil instance exists before delegating to it.
     */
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
     * True only when logged in and the logged-in uid string equals the presenter's uid as a
     * string; for example, uid 123 on both sides gives "123" == "123".
     */
    private val isMyHomePage: Boolean
        get() {
            initLoginInfo()
            return if (checkLogin() && mLoginUtil!!.uid == presenter.uid.toString()) {
                true
            } else {
                false
            }
        }

    /**
     * The row was already removed when the user confirmed, so only the message (or the fixed
     * fallback text) is shown here.
     */
    override fun onDeleteSuccess(msg: String?, mPosition: Int, mData: BaseFeedEntity?) {
        UIUtils.showSuccessSnackBar(mCl, msg ?: "成功")
    }

    override fun showMessage(msg: String?) {
        UIUtils.showSuccessSnackBar(mCl, msg ?: "成功")
    }

    /**
     * The presenter must pass an ArrayList or null, since the cast throws for other list types.
     * Load-more follows hasMore and the list scrolls back to the top.
     */
    override fun onCacheSuccess(list: List<BaseFeedEntity>?, hasMore: Boolean) {
        requireView().findViewById<MultiStateLayout>(R.id.multi_state_view).setState(MultiStateLayout.STATE_CONTENT)
        mAdapter?.replaceAll((list as ArrayList<BaseFeedEntity>?))
        requireView().findViewById<EndlessRecyclerView>(R.id.rv)?.setLoadMoreEnable(hasMore)
        requireView().findViewById<EndlessRecyclerView>(R.id.rv)?.scrollToPosition(0)
    }

    /**
     * Shows the failure page only when nothing is displayed yet; with cached or earlier items the
     * content stays and only a snackbar appears.
     */
    override fun onRefreshFailure(msg: String?) {
        val mList = mAdapter?.data
        if (mList.isNullOrEmpty()) {
            requireView().findViewById<MultiStateLayout>(R.id.multi_state_view).setState(MultiStateLayout.STATE_FAILURE)
        } else {
            requireView().findViewById<MultiStateLayout>(R.id.multi_state_view).setState(MultiStateLayout.STATE_CONTENT)
        }
        UIUtils.showFailSnackBar(mCl, msg)
    }

    /**
     * An empty result switches to the empty state but leaves the old adapter items and the
     * load-more setting as they were.
     */
    override fun renderListData(list: List<BaseFeedEntity>?, hasMore: Boolean) {
        if (list.isNullOrEmpty()) {
            requireView().findViewById<MultiStateLayout>(R.id.multi_state_view).setState(MultiStateLayout.STATE_EMPTY)
        } else {
            requireView().findViewById<MultiStateLayout>(R.id.multi_state_view).setState(MultiStateLayout.STATE_CONTENT)
            mAdapter?.replaceAll(list as ArrayList<BaseFeedEntity>?)
            requireView().findViewById<EndlessRecyclerView>(R.id.rv).setLoadMoreEnable(hasMore)
        }
    }

    /**
     * An empty page only updates hasMore. setIdle resets the load-more footer so that the next
     * scroll can trigger presenter.next again.
     */
    override fun onMoreSuccess(list: List<BaseFeedEntity>?, hasMore: Boolean) {
        if (!list.isNullOrEmpty()) {
            mAdapter?.addMore(list)
        }
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).setLoadMoreEnable(hasMore)
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).setIdle()
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).adapter?.notifyDataSetChanged()
    }

    /**
     * setFailure puts the footer into its failure state; the snackbar shows the presenter's
     * message.
     */
    override fun onMoreFailure(message: String?) {
        UIUtils.showFailSnackBar(mCl, message)
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).setFailure()
    }

    /**
     * Only the visible instance takes the new uid and reloads from the network, without the cache
     * step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homePageRefreshComplete(event: HomePageEvent.HomePageRefreshComplete) {
        if (isSupportVisible) {
            presenter.uid = event.uid
            presenter.load()
        }
    }

    /**
     * Only updates the flag; no load is started or cancelled here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun TabStatusEvent(event: HomePageOriginalIndexFragment.TabStatusEvent) {
        if (isMediaUser != event.isMediaUser) {
            isMediaUser = event.isMediaUser
        }
    }

    /**
     * After the delay it fakes an idle scroll state so that the scroll listener picks a visible
     * video to play.
     */
    private fun startVideo() {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mScrollListener?.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE)
            }
        }, 2000)
    }


    /**
     * Global release through the player manager; it is called whenever the fragment is hidden.
     */
    private fun stopVideo() {
        XPlayerManager.getInstance().releaseAllVideos()
    }

    /**
     * The keys are shared by newInstance, which writes them, and onCreate, which reads them.
     */
    companion object {

        val KEY_UID = "uid"
        val KEY_TYPE = "type"
        val KEY_IS_MEDIA_USER = "isMediaUser"

        /**
         * Arguments set here survive fragment recreation, which is why onCreate reads them instead
         * of constructor parameters.
         */
        @JvmStatic
        fun newInstance(uid: Int, type: Int, isMediaUser: Boolean): HomePageOriginalListFragment {
            val arguments = Bundle()
            arguments.putInt(KEY_UID, uid)
            arguments.putInt(KEY_TYPE, type)
            arguments.putBoolean(KEY_IS_MEDIA_USER, isMediaUser)
            val fragment = HomePageOriginalListFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * The lifecycle overrides below only wrap the superclass calls with instrumentation hooks.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.user.homepage.origina.HomePageOriginalListFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.user.homepage.origina.HomePageOriginalListFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.user.homepage.origina.HomePageOriginalListFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.user.homepage.origina.HomePageOriginalListFragment")
    }

    /**
     * Reports the visibility hint to instrumentation before the default handling runs.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
