/*
 * Shows the user's car browsing history as a paged list inside an index fragment, which it talks
 * to through EventBus events. The presenter drives loading: start and more report back through the
 * HistoryInteractor callbacks, which swap the adapter's placeholder view and feed pages into the
 * adapter. The index page sends edit, check-all and delete events, which arrive only while this
 * page is visible and registered. This page answers with whether it has data and which selection
 * buttons apply. Deletions remove rows locally at once and then pass the ids to the presenter.
 */
package com.dorrorel.activity.ui.user

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.newcar.CarInfoFragment
import com.dorrorel.activity.ui.user.adapter.HistoryCarAdapter
import com.dorrorel.activity.ui.user.interactor.HistoryContentListener
import com.dorrorel.activity.ui.user.interactor.HistoryInteractor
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

@RequiresPresenter(HistoryCarPresenter::class)
class HistoryCarFragment : AbsFragment<HistoryCarPresenter>(), HistoryInteractor<History>,
    HistoryContentListener {
    /**
     * Last check-all flag from the index page, kept so that pages added by load-more while it is
     * on arrive already selected.
     */
    private var isCheckAll = false
    /**
     * Parent fragment when it implements SnackBarProxy, else null; load failures are shown through
     * it, and it is dropped in onDestroy.
     */
    private var mProxy: SnackBarProxy? = null
    private val mPlaceHolders by lazy { AfterChange.commonAfterPlaceHolders() }
    /**
     * The placeholder views are built on first use against mRv, so they are only touched after the
     * view exists.
     */
    private val mLoadingView: View by lazy { mPlaceHolders.getLoadingView(context, mRv) }
    private val mEmptyView: View by lazy { mPlaceHolders.getEmptyView(context, mRv) }
    /**
     * Tapping the error placeholder reloads from the first page.
     */
    private val mErrorView: View by lazy {
        mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(view: View) {
                presenter.start(this@HistoryCarFragment)
            }
        })
    }
    private val mAdapter = HistoryCarAdapter()
    /**
     * Ids gathered by onDeleteClick for the presenter; emptied only in onSupportVisible.
     */
    private var selectData: ArrayList<Long> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mProxy = parentFragment as? SnackBarProxy
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setContentViewKt(R.layout.fragment_layout_history_car, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here for the first display; onSupportInvisible unregisters and
        // onSupportVisible registers again.
        EventBus.getDefault().register(this)
        mRv.layoutManager = LayoutManagerUtil.WrapContentLinearLayoutManager(context)
        mRv.adapter = mAdapter
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more(this@HistoryCarFragment)
            }

        })
        // Only HistoryEntity rows react: the container opens the car detail page for its id, and
        // the button asks for confirmation before deleting that single row.
        mAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                val data = adapter.getItem(i)
                if (data is HistoryEntity) {
                    when (view.id) {
                        R.id.mViewContainer -> {
                            CarInfoFragment.open(this@HistoryCarFragment, data.id)
                        }
                        R.id.mBtn -> {
                            showHint(data, adapter, i)
                        }
                    }
                }
            }
        }
        mAdapter.onHistoryContentListener = this
        presenter.start(this)
    }

    private fun showHint(
        data: HistoryEntity,
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        i: Int
    ) {
        AlertDialog.Builder(requireContext())
            .setMessage(resources.getString(R.string.text_history_dialog_hint))
            .setPositiveButton(
                resources.getString(R.string.text_affirm),
                DialogInterface.OnClickListener { _, _ ->
                    deleteItem(data, adapter, i)
                })
            .setNegativeButton(
                resources.getString(R.string.text_alertdialog_cancel),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
            .show()
    }

    private fun deleteItem(
        data: HistoryEntity,
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        i: Int
    ) {
        // The presenter takes a list of ids, so the single id is wrapped; the row is removed at
        // once without waiting for deleteSuccess.
        val list = arrayListOf<Long>()
        list.add(data.id)
        presenter.deleteHistory(list)
        adapter.data.removeAt(i)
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

    /**
     * Tells the index page whether this tab has rows (zero rows posts false) and drops ids left
     * from an earlier delete.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        HistoryIndexFragment.HaveDataEvent.post(mAdapter.data.size > 0)
        selectData.clear()
    }

    /**
     * Resets the index page's edit state and stops taking its events while another tab is shown.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        HistoryIndexFragment.ResetEvent.post()
        EventBus.getDefault().unregister(this)
    }

    override fun loadHistoryStart() {
        // Clearing the rows makes the adapter show its empty view, which is set to the loading
        // placeholder here.
        mAdapter.setNewData(null)
        mAdapter.setEmptyView(mLoadingView)
    }

    override fun loadHistoryEmpty() {
        mAdapter.setEmptyView(mEmptyView)
    }

    override fun loadHistorySuccess(data: History, hasMore: Boolean) {
        HistoryIndexFragment.HaveDataEvent.post(true)
        // Replaces the loading placeholder as empty view with the plain content layout before the
        // rows are set.
        mAdapter.setEmptyView(R.layout.layout_history_content)
        mAdapter.setNewData(data.list)
        // Load-more stays on only while the presenter reports more pages.
        mRv.setLoadMoreEnable(hasMore)
    }

    /**
     * Marks every item of a fresh page selected in place and returns the same list.
     */
    private fun setCheckAll(list: List<HistoryEntity>): List<HistoryEntity> {
        for (i in 0 until list.size) {
            list[i].isSelect = true
        }
        return list
    }

    override fun loadHistoryFailure(msg: String) {
        // An empty list with the error view lets a tap retry through mErrorView; the message also
        // goes to the parent's snackbar when there is one.
        mAdapter.setNewData(null)
        mAdapter.setEmptyView(mErrorView)
        mProxy?.onFailureSnack(msg)
    }

    override fun loadMoreStart() {
        mRv.setLoading()
    }

    override fun loadMoreSuccess(data: History, hasMore: Boolean) {
        var list = data.list
        // Example: with check-all on and 20 rows selected, a new page of 20 is marked selected
        // too, so isAllSelect still returns true for all 40.
        if (isCheckAll) {
            list = setCheckAll(list)
        }
        mAdapter.addData(list)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore)
    }

    override fun loadMoreFailure(msg: String) {
        mRv.setFailure()
        mProxy?.onFailureSnack(msg)
    }

    /**
     * Called after a delete. When local removal left no rows, for example after deleting the only
     * remaining row, the first page is requested again so the empty view or further rows appear.
     */
    override fun deleteSuccess() {
        if (mAdapter.data.size <= 0) {
            presenter.start(this)
        }
    }

    /**
     * Handles edit toggles and check-all from the index page; every row's selection is set to the
     * check-all value, so turning check-all off clears all selections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditStatus(event: HistoryIndexFragment.EditStatusEvent) {
        mAdapter.editStatus = event.isEdit
        isCheckAll = event.checkAll
        setAllItemSelect(event.checkAll)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 删除业务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteClick(event: HistoryIndexFragment.DeleteClickEvent) {
        // Ids are collected before removal, since removing rows first would lose them.
        for (i in 0 until mAdapter.data.size) {
            if (mAdapter.data[i].isSelect) {
                selectData.add(mAdapter.data[i]!!.id)
            }
        }
        // Removal goes through the iterator so rows can be dropped during the walk without the
        // index shifts an index loop would suffer.
        val iterator: MutableIterator<HistoryEntity?> = mAdapter.data.iterator()
        while (iterator.hasNext()) {
            if (iterator.next()!!.isSelect) {
                iterator.remove()
            }
        }
        mAdapter.notifyDataSetChanged()
        presenter.deleteHistory(selectData)
    }

    private fun setAllItemSelect(select: Boolean) {
        for (i in 0 until mAdapter.data.size) {
            mAdapter.data[i]!!.isSelect = select
        }
    }

    /**
     * Reports selection state for the index page's buttons; for example, three rows with one
     * selected post any = true, all = false.
     */
    override fun onSelectClick() {
        HistoryIndexFragment.BtnStatusEvent.post(isAnySelected(), isAllSelect())
    }

    /**
     * An empty list counts as all selected, since no row fails the check.
     */
    private fun isAllSelect(): Boolean {
        for (i in 0 until mAdapter.data.size) {
            if (!mAdapter.getItem(i)!!.isSelect) {
                return false
            }
        }
        return true
    }

    /**
     * Returns false on an empty list.
     */
    private fun isAnySelected(): Boolean {
        for (i in 0 until mAdapter.data.size) {
            if (mAdapter.getItem(i)!!.isSelect) {
                return true
            }
        }
        return false
    }

    /**
     * A row tap from the adapter's content listener opens the same car detail page as the
     * container click.
     */
    override fun setItemClick(data: HistoryEntity) {
        CarInfoFragment.open(this, data.id)
    }

    override fun onUserClick(data: HistoryEntity) {
    }
}

/**
 * type is the history kind asked for by the index page (7, cars). The list loads only car history
 * through its presenter, so the fragment takes no arguments.
 */
internal fun historyCarNewInstance(type: Int) = HistoryCarFragment()
