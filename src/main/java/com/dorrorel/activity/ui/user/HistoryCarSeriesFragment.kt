/*
 * Shows a paged list of car-series history entries and lets the user open, delete or batch-delete
 * them. The presenter loads the data and reports back through the HistoryInteractor callbacks, and
 * the fragment swaps the adapter's empty view between the loading, empty, error and content
 * placeholders to match. Edit mode and batch delete are driven by another screen through EventBus
 * events. The fragment answers with HaveDataEvent, BtnStatusEvent and ResetEvent, and it listens
 * only while its view exists and it is visible. Selection lives in each HistoryEntity's isSelect
 * flag, and isCheckAll carries select-all over to pages loaded later.
 */
@file:JvmName("HistoryCarSeriesFragmentKt")

package com.dorrorel.activity.ui.user

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.HistoryIndexFragment.BtnStatusEvent
import com.dorrorel.activity.ui.user.HistoryIndexFragment.HaveDataEvent
import com.dorrorel.activity.ui.user.HistoryIndexFragment.ResetEvent
import com.dorrorel.activity.ui.user.adapter.HistoryCarAdapter
import com.dorrorel.activity.ui.user.interactor.HistoryContentListener
import com.dorrorel.activity.ui.user.interactor.HistoryInteractor
import com.dorrorel.activity.ui.user.presenter.HistoryCarSeriesPresenter
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.LayoutManagerUtil
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.data.entity.History
import com.dorrorel.data.entity.HistoryEntity
import com.dorrorel.lib.widgets.utils.SnackBarProxy
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import kotlinx.android.synthetic.main.fragment_layout_history_car.*
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(HistoryCarSeriesPresenter::class)
class HistoryCarSeriesFragment : AbsFragment<HistoryCarSeriesPresenter>(), HistoryInteractor<History>, HistoryContentListener {

    /**
     * Holds the parent fragment when that parent implements SnackBarProxy, and null otherwise, so
     * the failure callbacks show a snackbar only in that case; it is cleared in onDestroy.
     */
    private var mProxy: SnackBarProxy? = null

    private val mAdapter = HistoryCarAdapter()

    internal val mPlaceHolders by lazy { AfterChange.commonAfterPlaceHolders() }
    /**
     * The placeholder views are lazy and use mRv as their parent, so they can be built only after
     * the view hierarchy exists, and each one is created once on first use.
     */
    private val mLoadingView by lazy { mPlaceHolders.getLoadingView(context, mRv) }
    private val mEmptyView by lazy { mPlaceHolders.getEmptyView(context, mRv) }
    private val mErrorView by lazy {
        mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(v: View) {
                // Tapping the error placeholder runs the first-page load again from the start.
                presenter.start(this@HistoryCarSeriesFragment)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // The safe cast leaves mProxy null instead of throwing when the parent is absent or of
        // another type.
        mProxy = parentFragment as? SnackBarProxy
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.user.HistoryCarSeriesFragment", container)
        val onCreateView = setContentViewKt(R.layout.fragment_layout_history_car, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.user.HistoryCarSeriesFragment")
        return onCreateView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration starts here because the subscriber methods touch mRv and mAdapter.
        EventBus.getDefault().register(this)
        mRv.layoutManager = LayoutManagerUtil.WrapContentLinearLayoutManager(context)
        mRv.adapter = this.mAdapter
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more(this@HistoryCarSeriesFragment)
            }
        })
        // Child clicks handle the delete icon and the follow button. Rows whose item is not a
        // HistoryEntity are ignored.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as? HistoryEntity ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_delete -> {
                    showHint(data, adapter, position)
                }
                R.id.tv_attention -> {
                    context?.let { it.toCarSeriesInfo(data.id, data.title) }
                }
            }
        }
        mAdapter.onHistoryContentListener = this
        // The first load is started only after the adapter and the load-more listener are
        // attached, so the callbacks find a ready list.
        presenter.start(this)
    }

    /**
     * Asks for confirmation before deleting one row. Only the positive button goes on to delete.
     */
    private fun showHint(data: HistoryEntity, adapter: BaseQuickAdapter<Any, BaseViewHolder>, position: Int) {
        val context = this.context ?: throw NullPointerException()
        AlertDialog.Builder(context)
                .setMessage(resources.getString(R.string.text_history_dialog_hint))
                .setPositiveButton(resources.getString(R.string.text_affirm)) { _, _ -> deleteItem(data, adapter, position) }
                .setNegativeButton(resources.getString(R.string.text_alertdialog_cancel)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .show()
    }

    /**
     * Sends a one-element id list to the presenter and removes the row locally right away without
     * waiting for deleteSuccess; position must still match the adapter's current data.
     */
    private fun deleteItem(data: HistoryEntity, adapter: BaseQuickAdapter<Any, BaseViewHolder>, position: Int) {
        val selectData = ArrayList<Long>()
        selectData.add(data.id)
        presenter.deleteHistory(selectData)
        adapter.data.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mProxy = null
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The isRegistered check avoids registering twice when this runs after onViewCreated has
        // already registered.
        if (EventBus.getDefault().isRegistered(this).not())
            EventBus.getDefault().register(this)
        // Tells the parent whether there is anything to edit, and empties the pending-delete ids.
        HaveDataEvent.post(mAdapter.data.size > 0)
        selectData.clear()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // The parent is told to reset its edit controls when this page is hidden, and events stop
        // reaching it until it is visible again.
        ResetEvent.post()
        EventBus.getDefault().unregister(this)
    }

    override fun loadHistoryStart() {
        // Clearing the data makes the adapter show its empty view, here the loading placeholder.
        mAdapter.setNewData(null)
        mAdapter.emptyView = mLoadingView
    }

    override fun loadHistoryEmpty() {
        mAdapter.emptyView = mEmptyView
    }

    override fun loadHistorySuccess(t: History, hasMore: Boolean) {
        HaveDataEvent.post(true)
        // The content layout replaces the loading placeholder as the empty view, so it is shown if
        // the loaded list is empty.
        mAdapter.setEmptyView(R.layout.layout_history_content)
        mAdapter.setNewData(t.list)
        mRv.setLoadMoreEnable(hasMore)
    }

    // 全选状态, 用于加载更多的时候初始化选中状态
    private var isCheckAll = false
    /**
     * Marks every item in the page as selected and returns the same list, so it changes the
     * entities in place.
     */
    private fun setCheckAll(list: List<HistoryEntity>): List<HistoryEntity> {
        for (i in 0 until list.size) {
            list[i].isSelect = true
        }
        return list
    }

    override fun loadHistoryFailure(msg: String) {
        mAdapter.setNewData(null)
        mAdapter.emptyView = mErrorView
        mProxy?.onFailureSnack(msg)
    }

    override fun loadMoreStart() {
        mRv.setLoading()
    }

    override fun loadMoreSuccess(t: History, hasMore: Boolean) {
        // 加载更多的数据
        mAdapter.addData(if (isCheckAll) setCheckAll(t.list) else t.list)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore)
    }

    override fun loadMoreFailure(msg: String) {
        mRv.setFailure()
        mProxy?.onFailureSnack(msg)
    }

    override fun deleteSuccess() {
        // Once the local list is empty after a delete, the first page is loaded again, which can
        // show the empty placeholder.
        if (mAdapter.data.size <= 0) presenter.start(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditStatus(event: HistoryIndexFragment.EditStatusEvent) {
        // Sets edit mode and applies the select-all choice to every loaded row, and keeps that
        // choice in isCheckAll for later pages.
        mAdapter.editStatus = event.isEdit
        isCheckAll = event.checkAll
        setAllItemSelect(event.checkAll)
        mAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteClick(event: HistoryIndexFragment.DeleteClickEvent) {
        // 刪除選中的數據
        for (index in 0 until mAdapter.data.size) {
            if ((mAdapter.data[index] as HistoryEntity).isSelect)
                selectData.add((mAdapter.data[index] as HistoryEntity).id)
        }
        val iterator = mAdapter.data.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.isSelect) {
                iterator.remove()
            }
        }
        mAdapter.notifyDataSetChanged()
        presenter.deleteHistory(selectData)
    }

    private fun setAllItemSelect(select: Boolean) {
        for (index in 0 until mAdapter.data.size) {
            (mAdapter.data[index] as HistoryEntity).isSelect = select
        }
    }

    /**
     * Ids queued for batch deletion. Entries are added in onDeleteClick and removed only when the
     * fragment becomes visible.
     */
    private val selectData: ArrayList<Long> = ArrayList()

    override fun onSelectClick() {
        // Reports (any selected, all selected) to the parent. With three rows and one selected
        // this is (true, false). With no rows, isAllSelect finds nothing unselected and returns
        // true, so the result is (false, true).
        BtnStatusEvent.post(isAnySelected(), isAllSelect())
    }

    override fun setItemClick(item: HistoryEntity) {
        context?.let { it.toCarSeriesInfo(item.id, item.title) }
    }

    /**
     * Stops at the first unselected item and is true for an empty list. The cast assumes every
     * adapter item is a HistoryEntity.
     */
    private fun isAllSelect(): Boolean {
        for (index in 0 until mAdapter.data.size) {
            val item = mAdapter.getItem(index) ?: throw NullPointerException()
            if ((item as HistoryEntity).isSelect.not())
                return false
        }
        return true
    }

    /**
     * Stops at the first selected item and is false for an empty list.
     */
    private fun isAnySelected(): Boolean {
        for (index in 0 until mAdapter.data.size) {
            val item = mAdapter.getItem(index) ?: throw NullPointerException()
            if ((item as HistoryEntity).isSelect)
                return true
        }
        return false
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.user.HistoryCarSeriesFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.user.HistoryCarSeriesFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.user.HistoryCarSeriesFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.user.HistoryCarSeriesFragment");
    }

    override fun onUserClick(data: HistoryEntity) {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}

/**
 * Creates a fresh instance without any arguments.
 */
internal fun historyCarSeriesNewInstance() = HistoryCarSeriesFragment()
