/*
 * Shows a paged history list in a RecyclerView where entries can be opened, deleted one at a time,
 * or selected and deleted together. The presenter drives loading. start leads to loadHistoryStart
 * and then to the success, empty or failure callback, and scrolling to the end calls more, which
 * answers through the loadMore callbacks. Edit mode, select-all and batch delete arrive as
 * EventBus events from HistoryIndexFragment, and this fragment replies with HaveDataEvent,
 * BtnStatusEvent and ResetEvent. Bus registration follows view creation and visibility, and the
 * fragment unregisters when the page is hidden or its view is destroyed.
 */
package com.dorrorel.activity.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.newcar.CarInfoFragment
import com.dorrorel.activity.ui.newcar.MotoInfoFragment
import com.dorrorel.activity.ui.user.HistoryIndexFragment.BtnStatusEvent
import com.dorrorel.activity.ui.user.HistoryIndexFragment.HaveDataEvent
import com.dorrorel.activity.ui.user.HistoryIndexFragment.ResetEvent
import com.dorrorel.activity.ui.user.adapter.HistoryMotoAdapter
import com.dorrorel.activity.ui.user.interactor.HistoryContentListener
import com.dorrorel.activity.ui.user.interactor.HistoryInteractor
import com.dorrorel.activity.ui.user.presenter.HistoryMotoPresenter
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.LayoutManagerUtil
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.data.entity.History
import com.dorrorel.data.entity.HistoryEntity
import com.dorrorel.lib.widgets.utils.SnackBarProxy
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import kotlinx.android.synthetic.main.fragment_layout_history_moto.*
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(HistoryMotoPresenter::class)
class HistoryMotoFragment : AbsFragment<HistoryMotoPresenter>(), HistoryInteractor<History>, HistoryContentListener {
    private val mPlaceHolders by lazy { AfterChange.commonAfterPlaceHolders() }
    /**
     * Each placeholder is built lazily on first use and anchored to mRv, so none exists until the
     * adapter first needs it.
     */
    private val mLoadingView by lazy { mPlaceHolders.getLoadingView(context, mRv) }
    private val mEmptyView by lazy { mPlaceHolders.getEmptyView(context, mRv) }
    /**
     * Tapping the error placeholder restarts loading from the first page.
     */
    private val mErrorView by lazy { mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
        override fun onPlaceHolderClicked(view: View) {
            presenter.start(this@HistoryMotoFragment)
        }
    }) }
    /**
     * Holds the parent fragment only when it implements SnackBarProxy; otherwise it is null and
     * failure messages are not shown.
     */
    private var mProxy: SnackBarProxy? = null
    private val mAdapter = HistoryMotoAdapter()

    /**
     * Mirrors the checkAll flag from the last EditStatusEvent, so pages appended later by
     * load-more can arrive already selected.
     */
    private var isCheckAll = false

    /**
     * Gathers ids of selected items during a batch delete; it is cleared only when the page
     * becomes visible again.
     */
    private var selectData = ArrayList<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mProxy = parentFragment as? SnackBarProxy
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_layout_history_moto, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        mRv.layoutManager = LayoutManagerUtil.WrapContentLinearLayoutManager(context)
        mRv.adapter = mAdapter
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more(this@HistoryMotoFragment)
            }

        })
        // The safe cast means any item that is not a HistoryEntity ignores clicks.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            (adapter.getItem(position) as? HistoryEntity)?.let { entity ->
                when(view.id){
                    R.id.rl_item -> CarInfoFragment.open(this,entity.id)
                    R.id.iv_delete -> {
                        showHint(entity,adapter,position)
                    }
                }
            }
        }
        mAdapter.onHistoryContentListener = this
        presenter.start(this)
    }

    /**
     * Deletion happens only through the positive button. context!! throws if the fragment is no
     * longer attached when the dialog is built.
     */
    private fun showHint(entity: HistoryEntity,adapter: BaseQuickAdapter<Any, BaseViewHolder>,position: Int){
        AlertDialog.Builder(context!!)
                .setMessage(resources.getString(R.string.text_history_dialog_hint))
                .setPositiveButton(resources.getString(R.string.text_affirm)) { _, _ -> deleteItem(entity,adapter,position) }
                .setNegativeButton(resources.getString(R.string.text_alertdialog_cancel)) { di, _ -> di.dismiss() }
                .show()
    }

    /**
     * The item is removed locally right away, without waiting for the presenter's result.
     * deleteSuccess later reloads if this leaves the list empty.
     */
    private fun deleteItem(it: HistoryEntity,adapter: BaseQuickAdapter<Any, BaseViewHolder>,position: Int){
        val data = arrayListOf<Long>()
        data.add(it.id)
        presenter.deleteHistory(data)
        // The position captured at click time is used, and the backing list is changed directly,
        // so the full notifyDataSetChanged is needed to redraw.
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
        // EventBus throws when an already registered subscriber registers again, so the check
        // guards against the registration done in onViewCreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Tells the parent whether this page has items, so it can enable its edit controls for
        // this page.
        HaveDataEvent.post(mAdapter.data.size > 0)
        selectData.clear()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        ResetEvent.post()
        EventBus.getDefault().unregister(this)
    }

    /* ----------------- Callback -------------------*/

    override fun loadHistoryStart() {
        // Clears old rows first so that the loading placeholder, used as the empty view, becomes
        // visible.
        mAdapter.setNewData(null)
        mAdapter.emptyView = mLoadingView
    }

    override fun loadHistoryEmpty() {
        mAdapter.emptyView = mEmptyView
    }

    override fun loadHistorySuccess(t: History, hasMore: Boolean) {
        HaveDataEvent.post(true)
        // After a successful load, an empty t.list shows layout_history_content instead of the
        // empty placeholder.
        mAdapter.setEmptyView(R.layout.layout_history_content)
        mAdapter.setNewData(t.list)
        mRv.setLoadMoreEnable(hasMore)
    }

    /**
     * Marks every entity selected in place and returns the same list instance.
     */
    private fun setCheckAll(list: List<HistoryEntity>): List<HistoryEntity> {
        var size = list.size
        for (x in 0 until size){
            list[x].isSelect = true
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

        // while "select all" is on, newly loaded items come in selected too
        val list: List<HistoryEntity>
        if (isCheckAll){
            list = setCheckAll(t.list)
        } else {
            list = t.list
        }

        // Appends the new items, then returns the list to idle before hasMore decides whether
        // another load-more may fire.
        mAdapter.addData(list)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore)
    }

    override fun loadMoreFailure(msg: String) {
        mRv.setFailure()
        mProxy?.onFailureSnack(msg)
    }

    override fun deleteSuccess() {
        // A reload runs only when local removals emptied the list. For example, deleting all 3 of
        // 3 loaded items calls start again to fetch a fresh first page.
        if (mAdapter.data.size <= 0){
            presenter.start(this)
        }
    }

    /* ----------------- Listener -------------------*/

    override fun onUserClick(data: HistoryEntity) {

    }

    /* ----------------- Event -------------------*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditStatus(event: HistoryIndexFragment.EditStatusEvent){
        // Select-all applies to the items already loaded and is also remembered in isCheckAll for
        // later pages.
        mAdapter.setEditStatus(event.isEdit)
        isCheckAll = event.checkAll
        setAllItemSelect(event.checkAll)
        mAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteClick(event: HistoryIndexFragment.DeleteClickEvent){
        // The ids are collected first and the rows removed second, the removal through an iterator
        // so indices do not shift mid-loop. With A (selected), B, C (selected), the ids become [A,
        // C] and the list becomes [B].
        for (x in 0 until mAdapter.data.size){
            if ((mAdapter.data[x] as HistoryEntity).isSelect){
                selectData.add((mAdapter.data[x] as HistoryEntity).id)
            }
        }

        var iterator = mAdapter.data.iterator()
        while (iterator.hasNext()){
            if ((iterator.next() as HistoryEntity).isSelect){
                iterator.remove()
            }
        }
        mAdapter.notifyDataSetChanged()

        presenter.deleteHistory(selectData)
    }

    private fun setAllItemSelect(select: Boolean){
        for (x in 0 until mAdapter.data.size){
            (mAdapter.data[x] as HistoryEntity).isSelect = select
        }
    }

    override fun onSelectClick() {
        // Reports to the parent whether any item and whether every item is selected, for its
        // button states.
        BtnStatusEvent.post(isAnySelected(), isAllSelect())
    }

    override fun setItemClick(it: HistoryEntity) {
        MotoInfoFragment.open(this,it.id)
    }

    /**
     * Returns true for an empty list, since no unselected item is found.
     */
    private fun isAllSelect(): Boolean {
        for (x in 0 until mAdapter.data.size) {
            if (!(mAdapter.getItem(x)!! as HistoryEntity).isSelect) {
                return false
            }
        }
        return true
    }

    /**
     * Returns false for an empty list, so an empty page posts (false, true).
     */
    private fun isAnySelected(): Boolean {
        for (x in 0 until mAdapter.data.size) {
            if ((mAdapter.getItem(x)!! as HistoryEntity).isSelect) {
                return true
            }
        }
        return false
    }

}

/**
 * Top-level factory that returns a new instance with no arguments.
 */
fun HistoryMotoFragmentInstance() = HistoryMotoFragment()
