/*
 * Shows a user's notes as a two-column staggered grid, reused for published notes, favorites and
 * history depending on the source type given at creation. The fragment asks its presenter to
 * refresh when it first becomes visible or when an EventBus event calls for it. The presenter
 * answers through the interactor callbacks, which fill or extend the adapter and switch the
 * multi-state layout between loading, content, empty and failure. Edit mode is switched from
 * outside, by favorites interactor calls or history-screen events, and while it is on, item taps
 * toggle selection and the selection state is posted back as status events. Deletion either hands
 * the selected ids to the presenter or removes the items locally first.
 */
package com.dorrorel.activity.ui.personal.homepagelist.note

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.pub.view.SnackLayoutSupplier
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.activity.ui.user.Event.EventFavouriteStatus
import com.dorrorel.activity.ui.user.Event.HomePageEvent
import com.dorrorel.activity.ui.user.HistoryIndexFragment
import com.dorrorel.activity.ui.user.MyFavoriteFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.snack
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.newcommunity.publish.event.FavCountEvent
import com.dorrorel.comp.newcommunity.publish.event.HomeNoteDeleteEvent
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.newframe.eventbus.EventMessageBean
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view callbacks, the adapter's click listener, the target of remote
 * load-more results and the favorites screen's edit interactor.
 */
@RequiresPresenter(HomePageNotePresenter::class)
class HomePageNoteFragment : BaseFragment<HomePageNotePresenter>(),
    HomePageNoteInteractor,
    HomePageNoteAdapter.OnShortVideoClickListener,
    RemoteLoadMoreListener<List<NoteAfterEntity>>,
    MyFavoriteFragment.FavoriteInteractor {

    /**
     * Created on the first data delivery in fillAdapter and null until then, which is why most
     * callbacks reach it through safe calls.
     */
    private var mAdapter: HomePageNoteAdapter? = null
    private var mLoginUtil: LoginUtil? = null

    private var mInitAdapter = false
    /**
     * While true, item taps toggle selection instead of opening a detail screen.
     */
    private var mCanEdit: Boolean = false
    /**
     * Last select-all value applied, compared in onEditStatus so that checkAll is applied only
     * when it changes.
     */
    private var mSelectAll: Boolean = false

    /**
     * Stays SOURCE_DEFAULT until onCreate reads the arguments; it is passed to the adapter and
     * decides which selection-status event a tap posts.
     */
    private var mSourceType: Int = 1

    /**
     * When true, taps are ignored; it is reset to false each time the fragment becomes visible.
     */
    private var isClicked = false

    companion object {
        val KEY_UID = "uid"
        val KEY_SOURCE_TYPE = "source_type"

        const val SOURCE_DEFAULT = 1    //默认数据
        const val SOURCE_PUBLISH = 3    //个人主页
        const val SOURCE_FAVORITE = 4   //收藏
        const val SOURCE_HISTORY = 5    //历史

        @JvmStatic
        fun newInstance(uid: Int, sourceType: Int) : HomePageNoteFragment {
            val bundle = Bundle()
            bundle.putInt(KEY_UID, uid)
            bundle.putInt(KEY_SOURCE_TYPE, sourceType)
            val fragment = HomePageNoteFragment()
            fragment.arguments = bundle
            SharePreferenceUtil.setValue(sGetApplicationContext(),"SP_NOTE_SOURCE",sourceType)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroyView, so a fragment whose view is rebuilt
        // would stop getting events; onViewCreated registers again to cover that.
        EventBus.getDefault().register(this)
        mSourceType = arguments?.getInt(KEY_SOURCE_TYPE, SOURCE_DEFAULT) ?: SOURCE_DEFAULT
        SharePreferenceUtil.setValue(sGetApplicationContext(),"SP_NOTE_SOURCE",mSourceType)
        // The presenter must be injected before setUid; a missing uid argument falls back to 0.
        injectorPresenter()
        presenter?.setUid(arguments?.getInt(KEY_UID, 0) ?: 0)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.dorrorel.activity.ui.personal.homepagelist.note.HomePageNoteFragment", container)
        val contentView = setContentView(R.layout.fragment_layout_home_page_note, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.dorrorel.activity.ui.personal.homepagelist.note.HomePageNoteFragment")
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initSnackLayout()
        // Owner means logged in and the uid argument equals the logged-in uid parsed as an Int;
        // for anyone else the list gets a 48dp bottom margin.
        val isOwner = LoginUtil.getInstance().checkLogin()
                && (arguments?.getInt(KEY_UID, 0) ?: 0) == Integer.parseInt(LoginUtil.getInstance().uid)
        if (!isOwner) {
            (requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv).layoutParams as FrameLayout.LayoutParams).bottomMargin = dp2px(48)
        }
        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv).layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Reaching the end of the list asks the presenter for the next page; the results come back
        // through onMoreStart, onMoreSuccess or onMoreFailure.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv).setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.startMore(this@HomePageNoteFragment)
            }
        })

        // Tapping the failure view shows loading again and repeats the full refresh.
        requireView().findViewById<MultiStateLayout>(R.id.home_short_video_msl).failureView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                requireView().findViewById<MultiStateLayout>(R.id.home_short_video_msl).setState(MultiStateLayout.STATE_LOADING)
                presenter.startRefresh()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        // Lets the presenter deliver remotely loaded pages to onRemoteLoadMoreSuccess.
        presenter.setRemoteLoadMoreListener(this)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        isClicked = false
        // Loads only until the presenter reports it is initialized, so later visits keep the
        // current list.
        if (!presenter.isInit) {
            load()
        }

        // Tells the history screen on every visit whether there is data, reporting false while no
        // adapter exists yet.
        if (mAdapter == null) {
            HistoryIndexFragment.HaveDataEvent.post(false)
        } else {
            HistoryIndexFragment.HaveDataEvent.post(mAdapter!!.data.size > 0)
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoLoadRemote(event: EventShortVideo) {
        // Acts only on load-more requests whose sourceFlag is 8; other short-video events are
        // ignored.
        if (event.sourceFlag == 8 && event.isLoadMoreRequest) {
            presenter?.loadRemote()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homePageRefreshComplete(event:HomePageEvent.HomePageRefreshComplete){
        // Only the visible instance switches to the new uid and reloads; hidden instances keep
        // their previous uid.
        if (isSupportVisible){
            presenter.setUid(event.uid)
            load()
        }
    }

    private fun load() {
        requireView().findViewById<MultiStateLayout>(R.id.home_short_video_msl)?.setState(MultiStateLayout.STATE_LOADING)
        presenter?.startRefresh()
    }

    private fun initSnackLayout() {
        val parent = parentFragment
        // mCl stays null when the parent does not supply a snack layout, and the null checks below
        // then skip the snackbars.
        if (parent is SnackLayoutSupplier) {
            mCl = parent.snackLayout as CoordinatorLayout?
        }
    }

    var mCl: CoordinatorLayout? = null

    /**
     * Replaces the list contents, allows load-more only when hasMore is true (null counts as
     * false) and scrolls back to the top; refresh success takes the same path.
     */
    override fun onCacheSuccess(t: HomeNoteVideo?, hasMore: Boolean?) {
        fillAdapter(t?.list)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv)?.setLoadMoreEnable(hasMore ?: false)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv)?.scrollToPosition(0)
    }

    override fun onRefreshStart() {}

    override fun onRefreshSuccess(t: HomeNoteVideo?, hasMore: Boolean?) {
        onCacheSuccess(t, hasMore)
    }

    override fun onRefreshFailure(errorMsg: String) {
        // The failure state appears only when nothing is shown; if items are already listed they
        // stay, and only the snackbar reports the error.
        if (requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv).adapter == null || requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv).adapter!!.itemCount == 0) {
            requireView().findViewById<MultiStateLayout>(R.id.home_short_video_msl).setState(MultiStateLayout.STATE_FAILURE)
        }
        if (mCl != null) {
            UIUtils.showFailSnackBar(mCl!!, errorMsg)
        }
    }

    override fun onMoreStart() {
        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv)?.setLoading()
    }

    /**
     * Appends the page, then ends the loading footer started in onMoreStart.
     */
    override fun onMoreSuccess(t: HomeNoteVideo?, hasMore: Boolean?) {
        mAdapter?.addMore(t?.list)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv)?.setIdle()
        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv)?.setLoadMoreEnable(hasMore ?: false)
    }

    override fun onMoreFailure(errorMsg: String) {
        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv)?.setFailure()
        UIUtils.showFailSnackBar(mCl, errorMsg)
    }

    override fun onRemoteLoadMoreSuccess(t: List<NoteAfterEntity>, hasMore: Boolean?) {
        // Appends without touching the loading footer state, unlike onMoreSuccess.
        mAdapter?.addMore(t)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv)?.setLoadMoreEnable(hasMore ?: false)
    }

    /**
     * In edit mode, favorites post EventFavouriteStatus with 2 when all are selected, 0 when some
     * are and 1 when none are; for example, 1 of 3 selected posts 0. Other sources post button
     * status to the history screen instead.
     */
    override fun onItemClickListener(adapter: RecyclerView.Adapter<*>, position: Int, item: NoteAfterEntity) {
        if (isClicked) return
        if (mCanEdit) {
            item.isSelect = !item.isSelect
            adapter.notifyItemChanged(position)
            if (mSourceType == SOURCE_FAVORITE) {
                EventBus.getDefault().post(
                    EventFavouriteStatus(if (isAllSelect()) 2 else if (isAnySelected()) 0 else 1)
                )
            } else {
                HistoryIndexFragment.BtnStatusEvent.post(isAnySelected(), isAllSelect())
            }
        } else {
            // Types 1 and 2 open image details and every other type opens video details; the Long
            // tid is narrowed to Int for navigation.
            if (item.type==1||item.type==2){
                context.toImgsDetails(item.tid.toInt())
            }else{
                context.toVideoDetails(item.tid.toInt())
            }
        }
    }

    override fun onDeleteSuccess(message: String?) {
        // Falls back to a fixed text when the presenter gives no message.
        if (mCl != null) snack(mCl!!, message ?: "成功")
    }

    /**
     * Removes the deleted items from the adapter, confirms, then posts status 3 to the favorites
     * screen.
     */
    override fun onDeleteFavoriteSuccess(tList: List<NoteAfterEntity>?) {
        mAdapter?.onDeleteFavorite(tList)
        if (mCl != null) {
            UIUtils.showSuccessSnackBar(mCl!!, getString(R.string.text_del_success))
        }
        EventBus.getDefault().post(EventFavouriteStatus(3))
    }

    override fun showMessage(message: String?) {
        if (mCl != null) {
            UIUtils.showFailSnackBar(mCl!!, message ?: "")
        }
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

    private fun fillAdapter(videos: List<NoteAfterEntity>?) {
        // The first delivery creates the adapter and attaches it, and later ones replace its data
        // through update(videos, true).
        if (mAdapter == null) {
            mAdapter = HomePageNoteAdapter(videos, mSourceType)
            mAdapter!!.setListener(this)
            requireView().findViewById<LoadMoreRecyclerView>(R.id.home_short_video_rv).adapter = mAdapter
        } else {
            mAdapter!!.update(videos, true)
        }
        // Each fill reports to the history screen whether there is data, then shows the empty
        // state for zero items and the content state otherwise.
        HistoryIndexFragment.HaveDataEvent.post(mAdapter!!.data.size > 0)
        if (mAdapter?.itemCount != 0) {
            requireView().findViewById<MultiStateLayout>(R.id.home_short_video_msl)?.setState(MultiStateLayout.STATE_CONTENT)
        } else {
            requireView().findViewById<MultiStateLayout>(R.id.home_short_video_msl)?.setState(MultiStateLayout.STATE_EMPTY)
        }
    }

    /**
     * Collects selected items with a nonzero tid and joins their ids with commas, trimming the
     * final comma; for example, tids 12 and 30 give "12,30".
     */
    override fun onDelete() {
        val tableId = ArrayList<NoteAfterEntity>()
        val ids = StringBuffer()
        mAdapter!!.data.forEach {
            if (it.isSelect && it.tid != 0L) {
                tableId.add(it)
                ids.append(it.tid.toString() + ",")
            }
        }
        presenter.deleteMultiFavorite(ids.substring(0, ids.length - 1), tableId)
    }

    /**
     * Clears every selection both when entering and when leaving edit mode, so each edit session
     * starts empty.
     */
    override fun onSelect(select: Boolean) {
        mCanEdit = select
        mAdapter?.data?.forEach {
            it.isSelect = false
        }
        mAdapter?.canEdit = select
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Because isAllSelect is true for an empty list, selecting all with no items posts 2.
     */
    override fun onSelectAll(selectAll: Boolean) {
        mSelectAll = selectAll
        mAdapter?.data?.forEach {
            it.isSelect = selectAll
        }
        mAdapter?.notifyDataSetChanged()
        EventBus.getDefault().post(
            EventFavouriteStatus(if (isAllSelect()) 2 else if (isAnySelected()) 0 else 1)
        )
    }

    /**
     * Returns true when the list is empty or no adapter exists.
     */
    private fun isAllSelect(): Boolean {
        var isSelect = true
        mAdapter?.data?.forEach {
            if (!it.isSelect) {
                isSelect = false
            }
        }
        return isSelect
    }

    /**
     * Returns false when the list is empty or no adapter exists.
     */
    private fun isAnySelected(): Boolean {
        var isSelect = false
        mAdapter?.data?.forEach {
            if (it.isSelect) {
                isSelect = true
            }
        }
        return isSelect
    }

    /**
     * Editing is offered only when at least one item is loaded.
     */
    override fun isEditable(): Boolean {
        mAdapter?.data?.let {
            if (it.isNotEmpty()) return true
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteClick(event: HistoryIndexFragment.DeleteClickEvent) {
        // Selected ids are gathered before the removal loop, because removing the items also
        // removes their selection flags.
        val adapter = mAdapter ?: return
        val ids = ArrayList<Long>()
        for (i in 0 until adapter.data.size) {
            if (adapter.data[i].isSelect) {
                ids.add(adapter.data[i].tid)
            }
        }
        // The list is updated locally before the presenter's deleteHistory call, so the items
        // disappear without waiting for its result.
        var iterator = adapter.data.iterator()
        while (iterator.hasNext()) {
            val recommend = iterator.next()
            if (recommend.isSelect){
                iterator.remove()
            }
        }
        adapter.notifyDataSetChanged()
        presenter.deleteHistory(ids)
    }

    /**
     * 取消收藏成功后，删除对应推荐视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFav(event: FavCountEvent) {
        // On an unfavorite (isFav 0), removes every item whose tid equals the event's tid after it
        // is parsed from a String to an Int.
        if (event.isFav == 0) {
            this.mAdapter?.run {
                val iterator = data.iterator()
                while (iterator.hasNext()){
                    val recommend = iterator.next()
                    if (recommend.tid ==Integer.parseInt(event.tid).toLong()){
                        iterator.remove()
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 置顶发布笔记，刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: EventMessageBean) {
        // Only this tag triggers a refresh; other EventMessageBean messages are ignored.
        if (event.tag == "TOP_OR_CLEARTOP_REFRESH_LIST") {
            presenter?.startRefresh()
        }
    }

    /**
     * 删除笔记后，刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(event: HomeNoteDeleteEvent) {
        // Any note-deletion event triggers a full refresh, whatever note it names.
        presenter?.startRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditStatus(event: HistoryIndexFragment.EditStatusEvent) {
        // Entering edit mode from outside it reports the current button status once; repeated
        // isEdit events while already editing do not post again.
        if (event.isEdit) {
            val mStatus = event.isEdit != mCanEdit
            if (mStatus) {
                HistoryIndexFragment.BtnStatusEvent.post(isAnySelected(), isAllSelect())
            }
        }

        mAdapter?.also {
            // checkAll is applied only if edit mode was already on before this event; for example,
            // when mCanEdit is false and the event has isEdit true, checkAll is ignored and
            // mCanEdit then becomes true.
            if (mCanEdit) {
                val checkAll = event.checkAll
                if (mSelectAll != checkAll) {
                    mSelectAll = event.checkAll
                    mAdapter?.data?.forEach {
                        it.isSelect = mSelectAll
                    }
                }
            }
            // The adapter and the fragment take the event's edit flag last, after the checks above
            // have used the old mCanEdit.
            it.canEdit = event.isEdit
            mCanEdit = event.isEdit
            it.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        // The lifecycle overrides below only wrap the super calls in session-tracking
        // instrumentation and add no list behavior.
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.personal.homepagelist.note.HomePageNoteFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.personal.homepagelist.note.HomePageNoteFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.personal.homepagelist.note.HomePageNoteFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.personal.homepagelist.note.HomePageNoteFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}
