/*
 * Shows one user's feed as an endless list with loading, content, empty and failure states.
 * HomePageDynamicListPresenter does the loading and paging and reports back through the
 * HomePageDynamicListInteractor callbacks. The uid from the arguments is passed to the presenter
 * in onCreate. onViewCreated then shows the loading state, asks for cached data and then fresh
 * data, and wires up the adapter, whose taps come back through onItemClick and onItemInnerClick.
 * Each visibility change attaches the scroll listener and network receiver and starts or releases
 * video playback. The more-menu is borrowed from the parent fragment and set up per item, offering
 * delete on your own page and report on other pages.
 */
package com.dorrorel.activity.ui.user.homepage.dynamic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.ui.pub.view.SnackLayoutSupplier
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.user.Event.HomePageEvent
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.basic.ext.snack
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.R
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
import com.dorrorel.comp.views.internal.FurtherReportListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView

import kotlinx.android.synthetic.main.fragment_home_page_original_list_new.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter is created from the annotation. Its uid must be set before load() or next() runs,
 * which happens in onCreate and again on every HomePageRefreshComplete event.
 */
@RequiresPresenter(HomePageDynamicListPresenter::class)
class HomePageDynamicListFragment: BaseFragment<HomePageDynamicListPresenter>(),
        HomePageDynamicListInteractor,
        BaseFeedListener<BaseFeedEntity>,
        ShareActionListener {
    companion object {
        val KEY_UID = "uid"
        val KEY_TYPE = "type"

        /**
         * Only the uid goes into the arguments. onCreate reads it back under KEY_UID, so a
         * fragment built without this factory keeps whatever uid the presenter already had.
         */
        @JvmStatic
        fun newInstance(uid: Int): HomePageDynamicListFragment{
            val bundle = Bundle()
            bundle.putInt(KEY_UID, uid)
            return HomePageDynamicListFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Resolved lazily through bindView, so it can only be read once the view exists. The scroll
     * listener and the network receiver are both built on its layout manager.
     */
    private val mRv: EndlessRecyclerView by bindView(R.id.rv)
    /**
     * Filled lazily by initLoginInfo. isMyHomePage and checkLogin dereference it with !!, so they
     * call initLoginInfo first.
     */
    private var mLoginUtil: LoginUtil? = null
    /**
     * Created on the first onSupportVisible and reused afterwards. startVideo drives it to pick a
     * video to play.
     */
    private var mScrollListener: VideoListScrollListener? = null
    /**
     * Created once and then registered on every visible transition and unregistered on every
     * invisible one.
     */
    private var mNetStateChangeReceiver: VideoNetStateChangeReceiver? = null
    /**
     * Host view for every snackbar shown here. It stays null when the parent fragment is not a
     * SnackLayoutSupplier.
     */
    var mCl: CoordinatorLayout? = null
    /**
     * Borrowed from the parent fragment the first time a more-menu is opened, then reused and
     * reconfigured for each item.
     */
    internal var mFurtherActionView: FurtherActionView? = null
    internal var mAdapter: DynamicListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        com.networkbench.agent.impl.instrumentation.NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments the presenter's uid is left unchanged.
            presenter.setUid(it.getInt(KEY_UID))
        }
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.user.homepage.dynamic.HomePageDynamicListFragment", container)
        val setContentViewKt = setContentViewKt(com.dorrorel.activity.R.layout.fragment_home_page_original_list_new, inflater, container)
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.user.homepage.dynamic.HomePageDynamicListFragment")
        return setContentViewKt
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLoginInfo()
        // Paired with the unregister call in onDestroyView. It lets homePageRefreshComplete
        // receive events while the view exists.
        EventBus.getDefault().register(this)
        // loading state
        multi_state_view.state = MultiStateLayout.STATE_LOADING
        // The cache is requested before the network load. onRefreshFailure reads
        // presenter.isCachesucceed to decide whether the cached list should stay on screen.
        presenter.loadCache()
        presenter.load()
        initSnackLayout()
        initView()
        // The uid is compared as a Long on both sides. Only on your own page is the padding of ll
        // cleared.
        if (presenter.getUid().toLong() == LoginUtil.getInstance(context).uidLong){
            ll.setPadding(0,0,0,0)
        }
    }

    private fun initSnackLayout() {
        val parentFragment = parentFragment

        // With any other parent, mCl stays null and the snack calls that use it have no host.
        if (parentFragment is SnackLayoutSupplier) {
            mCl = (parentFragment as SnackLayoutSupplier).snackLayout

        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (mScrollListener == null){
            mScrollListener = VideoListScrollListener(mRv.layoutManager, this)
        }
        // Removing before adding keeps repeated visibility changes from attaching the same
        // listener more than once.
        mScrollListener?.let {
            mRv.removeOnScrollListener(it)
            mRv.addOnScrollListener(it)
        }
        if (mNetStateChangeReceiver == null){
            mNetStateChangeReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv)
        }
        mNetStateChangeReceiver!!.register(context)
        // Playback resumes on every visible transition, two seconds later (see startVideo).
        startVideo()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // The receiver is unregistered and all videos are released when the page is hidden,
        // mirroring onSupportVisible.
        mNetStateChangeReceiver?.unregister(context)
        stopVideo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        // The adapter forwards its click callbacks to this fragment, since it is registered as the
        // common click listener.
        rv.layoutManager = LinearLayoutManager(context)
        mAdapter = DynamicListAdapter()
        mAdapter?.setCommonClickListener(this)
        rv.adapter = mAdapter
        rv.setListener(object : EndlessRecyclerView.Listener {
            override fun onLoad() {
                // Asks for the next page. The answer arrives in onMoreSuccess or onMoreFailure,
                // which set the footer back to idle or failure.
                presenter.next()
            }
        })
        multi_state_view.failureView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this)
                // Tapping the failure view repeats the first-page load and shows the loading state
                // again.
                multi_state_view.state = MultiStateLayout.STATE_LOADING
                presenter.load()
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

    /**
     * Sets up the shared menu for one item. If no menu exists and the parent cannot supply one, it
     * returns without showing anything. Modify and favorite are always off. Share reads shareInfo
     * from the adapter item at position, not from data, so position must be non-null when share is
     * chosen.
     */
    private fun buildMoreMenuAction(data: XbbItemInfo?, position: Int?) {
        if (mFurtherActionView == null) {
            val parentFragment = parentFragment

            if (parentFragment is FurtherActionViewSupplier) {
                mFurtherActionView = (parentFragment as FurtherActionViewSupplier).get()
            } else return
        }
        mFurtherActionView?.run {
            setModifyEnable(false)
            setFavoriteEnable(false)
            setShareActionListener(object : FurtherShareActionListener {

                override fun onShareCalled(id: Int) {
                    close()
                    val item = mAdapter?.getItem(position!!)
                    val shareInfo = item?.shareInfo

                    // Nothing is shared when the item has no shareInfo. The result of a share
                    // arrives in onResult or onCancel.
                    if (shareInfo != null) {
                        ShareUtil.shareInfo(id, shareInfo.userName, shareInfo.title,
                                shareInfo.content, shareInfo.imageUrl, shareInfo.webLink, this@HomePageDynamicListFragment)
                    }

                }
            })

            // Your own page gets delete and no report. Any other page gets report and no delete.
            if (isMyHomePage) {
                setReportEnable(false)
                setDeleteEnable(true)
                setDeleteListener(object : FurtherDeleteListener {
                    override fun onDeleteClicked(view: View?) {
                        close()
                        // Delete still goes through the confirmation dialog in onDelete.
                        onDelete(data as BaseFeedEntity?, position)
                    }
                })
            } else {
                setDeleteEnable(false)
                setReportEnable(true)
                setReportListener(object : FurtherReportListener {


                    override fun onReportCalled(reason: String) {
                        reported(data, reason, position)
                        close()
                    }

                    override fun onReportClicked(v: View) {
                        data?.let {
                            // Reporting your own item is refused with a snackbar and the menu
                            // closes. Both sides are compared as Long uids.
                            if (it.uid.toLong() == LoginUtil.getInstance(this@HomePageDynamicListFragment.context).uidLong) {
                                UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_cannot_report_yourself))
                                mFurtherActionView!!.close()
                                return
                            }
                        }


                        this@HomePageDynamicListFragment.context?.let {
                            // Switches to the report reasons only after the presenter confirms a
                            // login, or starts one with this request code. The chosen reason then
                            // arrives in onReportCalled.
                            if (presenter.checkOrLogin(it, 10008)) {
                                mFurtherActionView!!.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
                            }
                        }

                    }

                    override fun isReported(view: View): Boolean {
                        return data?.isReport!!
                    }
                })
            }
            // These checks run after the branch above, so self-media items and items of type 21
            // never offer report, even on another user's page.
            if (data is SelfMediaEntity) {
                setReportEnable(false)
            }
            if (data != null) {
                if (data.type == 21) {
                    setReportEnable(false)
                }
            }
            // The menu's views are refreshed before it opens on the share action.
            invalidateState()
            setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
        }
    }

    private fun favorite(data: BaseFeedEntity?) {
        val context = context
        // Favorite is toggled only after the login check passes. Otherwise checkOrLogin handles
        // the login flow.
        if (context != null && presenter != null) {
            if (presenter.checkOrLogin(context, 10003)) {
                presenter.addOrRemoveFavorite(data)
            }
        }
    }

    internal fun reported(data: XbbItemInfo?, reason: String, position: Int?) {
        presenter.reported(data, reason, position)
    }

    /**
     * Asks for confirmation first. On yes, the delete request uses the xid of the adapter item at
     * position and the type from data. The row is removed from the adapter right away, without
     * waiting for onDeleteSuccess.
     */
    internal fun onDelete(data: BaseFeedEntity?, position: Int?) {
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(com.dorrorel.activity.R.string.text_confirm_del)
                .setPositiveButton(com.dorrorel.activity.R.string.text_yes) { di, i ->
                    val item = mAdapter?.getItem(position!!)
                    presenter.delete(item?.xid, data?.type, position)
                    mAdapter?.deleteItem(position!!)
                }
                .setNegativeButton(com.dorrorel.activity.R.string.text_deny, null)
        builder.create()
        builder.show()
    }

    override fun onResult(result: Boolean, message: String?) {
        // A finished share shows the message as a success, whatever the value of result.
        UIUtils.showSuccessSnackBar(mCl, message)

    }

    override fun onCancel() {
        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_share_cancel))
    }


    /**
     * Compares uids as strings. For example, a logged-in uid of "123" matches a presenter uid of
     * 123, because 123.toString() is "123". When logged out it is false.
     */
    private val isMyHomePage: Boolean
        get() = checkLogin() && mLoginUtil!!.uid == presenter.getUid().toString()

    private fun checkLogin(): Boolean {
        initLoginInfo()
        return mLoginUtil!!.checkLogin()
    }

    private fun initLoginInfo() {
        if (mLoginUtil == null) {
            mLoginUtil = LoginUtil.getInstance(context)
        }
    }

    override fun showMessage(msg: String?) {
        // With no message, a fixed fallback text is shown.
        mCl?.snack(msg ?: "成功")
    }

    override fun onDeleteSuccess(msg: String?, position: Int, mData: BaseFeedEntity?) {
        // The row was already removed before the request, in onDelete or in case 29, so only a
        // snackbar is shown here.
        mCl?.snack(msg ?: "成功")

    }

    override fun onCacheSuccess(list: List<XbbItemInfo>, hasMore: Boolean) {
        // content state
        multi_state_view.state = MultiStateLayout.STATE_CONTENT
        mAdapter?.replaceAll(list as ArrayList<XbbItemInfo>)
        rv.setLoadMoreEnable(hasMore)

    }


    override fun onRefreshSuccess(list: List<XbbItemInfo>, hasMore: Boolean) {
        // The exposure tracker is reset each time a first page arrives.
        ExposureTools.getInstance().setRefresh()

        if (list.isNotEmpty()) {
            multi_state_view.state = MultiStateLayout.STATE_CONTENT
            mAdapter?.replaceAll(list as ArrayList<XbbItemInfo>)
            rv.setLoadMoreEnable(hasMore)

        } else {
            // empty state
            multi_state_view.state = MultiStateLayout.STATE_EMPTY
        }
    }

    override fun onRefreshFailure(message: String?) {
        // When the cache loaded, its list stays visible and only the snackbar reports the error.
        if (!presenter.isCachesucceed) {
            // failure state
            multi_state_view.state = MultiStateLayout.STATE_FAILURE
        }
        UIUtils.showFailSnackBar(mCl, message)

    }

    override fun onMoreSuccess(list: List<XbbItemInfo>, hasMore: Boolean) {
        if (list.isNotEmpty()) {
            // Rows are appended only for a non-empty page. The footer always returns to idle and
            // load-more follows hasMore.
            mAdapter?.addMore(list)
        }
        rv.setLoadMoreEnable(hasMore)
        rv.setIdle()
        rv.adapter?.notifyDataSetChanged()
    }

    override fun onMoreFailure(message: String?) {
        UIUtils.showFailSnackBar(mCl, message)
        // Puts the endless list's footer into its failure state.
        rv.setFailure()
    }


    /**
     * Items marked as deleted ignore taps. Type 4 opens video detail. Type 21 opens the
     * short-video page only when transStatus is 0 and showstatus is not 2, but the tap is tracked
     * either way. Any other type opens the generic feed detail.
     */
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        data?.let {
            if (it.isDeleteStatus) {
                return
            }
            when{
                it.type == 4 -> {
                    toVideoDetail(it.id,it.type,false)
                    itemView.trackFeedClick(6,position,it.id,it.type,it.nicheType)
                }
                it.type == 21 -> {
                    if (it is ShortVideoEntity && it.transStatus == 0 && it.showstatus != 2) {
                        ShortVideoDetailsFragment.open(this,it.tvLink,it.id.toInt())
                    }
                    itemView.trackFeedClick(6,position,it.id,it.type,it.nicheType)
                }
                else -> {
                    toFeedDetail(it)
                    itemView.trackFeedClick(1,position,it.id,it.type,it.nicheType)
                }
            }

        }
    }

    /**
     * type is the target code the adapter passes for a tap inside a row. args carries extra values
     * for some codes. For 8, args[0] is a String. For 9, args[0] is a String and args[1] a list of
     * Strings. For 28, args[0] is a list.
     */
    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        when (type) {
            4 -> data?.let {
                if (it.type == 4) {
                    // The target follows the item's own type: 4 and 2 open different video lists,
                    // and any other type opens the self-media video page.
                    XTVInfoVideoListFragment.open(this, it.id)
                } else if (it.type == 2) {
                    XbbVideoListFragment.open(this, it.id)
                } else
                    context.toSelfMediaVideo(it.id)
                view.trackFeedClick(6,position?:0,it.id,it.type,it.nicheType)
            }
            17 -> {
                // The menu is built from the adapter's item at position, not from data, so
                // position must be non-null here.
                val menuData = mAdapter?.getItem(position!!)
                buildMoreMenuAction(menuData, position)
                view.trackFeedClick(5,position?:0,data?.id?:0,data?.type?:0,data?.nicheType?:0)
            }
            18 -> {
                // Opens the author's home page using the uid and userName of the tapped item.
                HomePageFragment.open(this,data?.uid.toString(),data?.userName)
                view.trackFeedClick(3,position?:0,data?.id?:0,data?.type?:0,data?.nicheType?:0)
            }
            8 -> data?.let {
                if (args.isNotEmpty()) {
                    AuthorImagesFragment.open(this, it.id, it.uid.toLong(), args[0] as String, 12)
                    view.trackFeedClick(7,position?:0,it.id,it.type,it.nicheType)
                }
            }
            9 -> if (args.size > 1){
                AuthorImagesFragment.open(this, args[1] as List<String>, args[0] as String)
                view.trackFeedClick(7,position?:0,data?.id?:0,data?.type?:0,data?.nicheType?:0)
            }
            27 -> data?.let {
                context.toVideoDetail(it.id, it.type, false)
                view.trackFeedClick(6,position?:0,it.id,it.type,it.nicheType)
            }
            28 -> if (args.isNotEmpty()) {
                AuthorImagesFragment.open(this, args[0] as List<String>, null)
                view.trackFeedClick(1,position?:0,data?.id?:0,data?.type?:0,data?.nicheType?:0)
            }
            29 -> {
                // Unlike onDelete, this code deletes without a dialog. A null position ends the
                // case before any request is sent.
                val intValue = position ?: return
                val item = mAdapter?.getItem(position)
                presenter.delete(item?.xid, data?.type, position)
                mAdapter?.deleteItem(intValue)
                view.trackFeedClick(1,position,data?.id?:0,data?.type?:0,data?.nicheType?:0)
            }

            30 -> if (data is ShortVideoEntity) {
                if (data.transStatus == 0 && data.showstatus != 2) {
                    // Same playability rule as in onItemClick, but here the tap is tracked only
                    // when the page actually opens.
                    view.trackFeedClick(11, position, false, data)

                    ShortVideoDetailsFragment.open(this, data.tvLink, data.id.toInt())
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homePageRefreshComplete(event: HomePageEvent.HomePageRefreshComplete) {
        // The uid is always updated. The reload runs only while this page is visible, so a hidden
        // page loads the new uid the next time load() is called.
        presenter.setUid(event.uid)
        if (isSupportVisible) {
            presenter.load()
        }
    }

    /**
     * Mutes the player, then after 2000 ms feeds the scroll listener an idle state. The listener
     * can then choose a visible item to play without any real scroll.
     */
    private fun startVideo() {
        XPlayerManager.getInstance().MUTE = true
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mScrollListener?.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE)
            }
        },2000)
    }

    private fun stopVideo() {
        XPlayerManager.getInstance().releaseAllVideos()
    }

    override fun getTrackProperties(context: Context?): MutableMap<String, *> {
        // content_type is put into the map first, then every non-null entry from the superclass is
        // copied in. So a superclass value for content_type would replace personalPage_other, and
        // null values are dropped.
        val map = HashMap<String,Any>()
        map.put("content_type","personalPage_other")
        val trackProperties = super.getTrackProperties(context)
        trackProperties?.run {
            for (entry in entries){
                val value = entry.value
                if (value != null) {
                    map.put(entry.key,value)
                }
            }
        }
        return map
    }

    override fun getTrackName(context: Context?): String {
        return "personalPage"
    }

    override fun onPause() {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        // The tracing session hooks run on both sides of the superclass call. Keep them in this
        // order if the call is moved.
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.user.homepage.dynamic.HomePageDynamicListFragment")
        super.onResume()
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.user.homepage.dynamic.HomePageDynamicListFragment")
    }

    override fun onStart() {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.user.homepage.dynamic.HomePageDynamicListFragment", this)
        super.onStart()
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.user.homepage.dynamic.HomePageDynamicListFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
