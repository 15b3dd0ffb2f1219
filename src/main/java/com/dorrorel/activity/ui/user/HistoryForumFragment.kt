/*
 * Shows the user's forum browsing history as a paged list, with the presenter driving loading and
 * deletion and calling back into the load, load-more and delete-success methods here. The
 * adapter's data list is the shared state: presenter callbacks replace or extend it, and the
 * child-click handler and EventBus handlers edit it. Edit mode, select-all and bulk delete arrive
 * as EventBus events from the parent. Data presence and selection status go back to the parent as
 * HaveDataEvent, BtnStatusEvent and ResetEvent. The subscription is live only between
 * onViewCreated and onDestroyView, and the first load waits for onLazyInitView.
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
import com.dorrorel.activity.ui.discovery.PostListActivity
import com.dorrorel.activity.ui.user.HistoryIndexFragment.BtnStatusEvent
import com.dorrorel.activity.ui.user.HistoryIndexFragment.DeleteClickEvent
import com.dorrorel.activity.ui.user.HistoryIndexFragment.EditStatusEvent
import com.dorrorel.activity.ui.user.HistoryIndexFragment.HaveDataEvent
import com.dorrorel.activity.ui.user.HistoryIndexFragment.ResetEvent
import com.dorrorel.activity.ui.user.adapter.HistoryForumAdapter
import com.dorrorel.activity.ui.user.interactor.HistoryContentListener
import com.dorrorel.activity.ui.user.interactor.HistoryInteractor
import com.dorrorel.activity.ui.user.presenter.HistoryForumPresenter
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.LayoutManagerUtil
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.data.entity.History
import com.dorrorel.data.entity.HistoryEntity
import com.dorrorel.lib.widgets.utils.SnackBarProxy
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter class named here is attached to this fragment, and the view-callback methods below
 * are its targets.
 */
@RequiresPresenter(value = HistoryForumPresenter::class)
class HistoryForumFragment : AbsFragment<HistoryForumPresenter>(), HistoryInteractor<History>, HistoryContentListener {

    /**
     * Remembers the last select-all choice, so that pages added later by loadMoreSuccess arrive
     * already selected.
     */
    private var isCheckAll = false

    private val mPlaceHolders: PlaceHolders by lazy<PlaceHolders> {
        AfterChange.commonAfterPlaceHolders()
    }
    /**
     * The placeholder views are lazy because they call requireView(), so they must not be touched
     * before onCreateView has returned a view.
     */
    private val mLoadingView: View by lazy {
        mPlaceHolders.getLoadingView(context, requireView().findViewById(R.id.mRv))
    }
    private val mEmptyView: View by lazy {
        mPlaceHolders.getEmptyView(context, requireView().findViewById(R.id.mRv))
    }
    private val mErrorView: View by lazy {
        mPlaceHolders.getErrorView(context, requireView().findViewById(R.id.mRv), object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(view: View) {
                // Tapping the error placeholder runs the first load again from scratch.
                presenter.start(this@HistoryForumFragment)
            }
        })
    }
    /**
     * Non-null only when the parent fragment implements SnackBarProxy; otherwise failure messages
     * are not shown as a snack.
     */
    private var mProxy: SnackBarProxy? = null
    private val mAdapter: HistoryForumAdapter = HistoryForumAdapter()
    /**
     * Ids gathered by onDeleteClick and passed to the presenter; the list is cleared only in
     * onSupportVisible.
     */
    private val selectData = arrayListOf<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        mProxy = parentFragment as? SnackBarProxy
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        setContentViewKt(R.layout.fragment_layout_history_forum, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers receive
        // events only while the view exists.
        EventBus.getDefault().register(this@HistoryForumFragment)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.mRv).apply {
            layoutManager = LayoutManagerUtil.WrapContentLinearLayoutManager(this@HistoryForumFragment.context)
            adapter = mAdapter
            setListener(object : ILoadMoreListener{
                override fun onLoadMore() {
                    presenter.more(this@HistoryForumFragment)
                }
            })
        }

        mAdapter.setOnItemChildClickListener {
                adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int ->
            val entity = adapter.getItem(position)
            // Skips any item that is not a HistoryEntity, since both click actions need its id and
            // title.
            if (entity == null || entity !is HistoryEntity) return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_delete -> showHint(adapter, position, entity)
                R.id.mLinearLayout -> PostListActivity.open(this@HistoryForumFragment, entity.id.toInt(), entity.title)
            }
        }
        mAdapter.onHistoryContentListener = this@HistoryForumFragment
    }

    private fun showHint(adapter: BaseQuickAdapter<Any, BaseViewHolder>, position: Int, entity: HistoryEntity) {
        // A detached fragment has no context and throws here instead of building the dialog.
        AlertDialog.Builder(context ?: throw NullPointerException())
                .setMessage(resources.getString(R.string.text_history_dialog_hint))
                .setPositiveButton(resources.getString(R.string.text_affirm)) { _, _ ->
                    deleteItem(adapter, position, entity)
                }
                .setNegativeButton(resources.getString(R.string.text_alertdialog_cancel)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .show()
    }

    /**
     * The row is removed from the screen at once, before the server delete finishes; deleteSuccess
     * then reloads if the list has become empty.
     */
    private fun deleteItem(adapter: BaseQuickAdapter<Any, BaseViewHolder>, position: Int, entity: HistoryEntity) {
        adapter.data.removeAt(position)
        adapter.notifyDataSetChanged()
        presenter.deleteHistory(arrayListOf(entity.id))
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Tells the parent whether this tab has items each time it becomes visible, and starts
        // with an empty set of pending delete ids.
        HaveDataEvent.post(mAdapter.data.size > 0)
        selectData.clear()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        ResetEvent.post()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this@HistoryForumFragment)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Runs the first load only when the fragment is first shown lazily, not when it is
        // created.
        presenter.start(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mProxy = null
    }

    override fun loadHistoryStart() {
        // Clears the old rows so that the loading view, set as the empty view, becomes visible.
        mAdapter.setNewData(null)
        mAdapter.emptyView = mLoadingView
    }

    override fun loadHistoryEmpty() {
        mAdapter.emptyView = mEmptyView
    }

    override fun loadHistorySuccess(t: History, hasMore: Boolean) {
        HaveDataEvent.post(true)
        // Sets a plain layout as the empty view before the new data goes in; an empty result then
        // switches to mEmptyView below.
        mAdapter.setEmptyView(R.layout.layout_history_content)
        mAdapter.setNewData(t.list)
        // hasMore decides whether scrolling to the end triggers presenter.more.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.mRv).setLoadMoreEnable(hasMore)
        if (t.list.isEmpty()) {
            mAdapter.emptyView = mEmptyView
        }
    }

    override fun loadHistoryFailure(msg: String) {
        // Clearing the data makes the error view show, and tapping it retries.
        mAdapter.setNewData(null)
        mAdapter.emptyView = mErrorView
        mProxy?.onFailureSnack(msg)
    }

    override fun loadMoreStart() {
        requireView().findViewById<LoadMoreRecyclerView>(R.id.mRv).setLoading()
    }

    override fun loadMoreSuccess(t: History, hasMore: Boolean) {
        // If select-all is on, each new item is marked selected before it is appended, so
        // isAllSelect stays true after paging.
        mAdapter.addData(if (isCheckAll) setCheckAll(t.list) else t.list)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.mRv).setIdle()
        requireView().findViewById<LoadMoreRecyclerView>(R.id.mRv).setLoadMoreEnable(hasMore)
    }

    /**
     * Mutates the given items in place and returns the same list; for an empty list the range
     * 0..-1 is empty, so the loop does not run.
     */
    private fun setCheckAll(list: List<HistoryEntity>): List<HistoryEntity> {
        for (i in 0..list.size - 1) {
            list[i].isSelect = true
        }
        return list
    }

    override fun loadMoreFailure(msg: String) {
        requireView().findViewById<LoadMoreRecyclerView>(R.id.mRv).setFailure()
        mProxy?.onFailureSnack(msg)
    }

    override fun deleteSuccess() {
        // Once every row has been deleted, a fresh first load brings in the next page or shows the
        // empty placeholder.
        if (mAdapter.data.size <= 0) {
            presenter.start(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditStatus(event: EditStatusEvent) {
        mAdapter.editStatus = event.isEdit
        this.isCheckAll = event.checkAll
        setAllItemSelect(event.checkAll)
        mAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteClick(event: DeleteClickEvent) {
        for (i in 0..mAdapter.data.size - 1) {
            if ((mAdapter.data[i] as HistoryEntity).isSelect)
                selectData.add((mAdapter.data[i] as HistoryEntity).id)
        }
        mAdapter.data.iterator().apply {
            while (hasNext()) {
                val entity = next()
                if (entity.isSelect) {
                    remove()
                }
            }
        }
        mAdapter.notifyDataSetChanged()
        presenter.deleteHistory(selectData)
    }

    /**
     * Casts every item to HistoryEntity and throws if the adapter holds anything else.
     */
    private fun setAllItemSelect(checked: Boolean) {
        for (i in 0..mAdapter.data.size - 1) {
            (mAdapter.data[i] as HistoryEntity).isSelect = checked
        }
    }

    /**
     * Sent by the adapter when a checkbox changes, so the parent can update its delete and
     * select-all buttons.
     */
    override fun onSelectClick() {
        BtnStatusEvent.post(isAnySelected(), isAllSelect())
    }

    override fun setItemClick(it: HistoryEntity) {
        PostListActivity.open(this@HistoryForumFragment, it.id.toInt(), it.title)
    }

    /**
     * Returns true for an empty list, because the loop has nothing to reject.
     */
    private fun isAllSelect(): Boolean {
        for (i in 0..mAdapter.data.size - 1) {
            if (!mAdapter.getItem(i)!!.isSelect) return false
        }
        return true
    }

    /**
     * Returns false for an empty list; like isAllSelect, it relies on getItem returning non-null
     * for every index below the data size.
     */
    private fun isAnySelected(): Boolean {
        for (i in 0..mAdapter.data.size - 1) {
            if (mAdapter.getItem(i)!!.isSelect) return true
        }
        return false
    }

    override fun onUserClick(data: HistoryEntity) {
    }
}

/**
 * Factory that the parent uses to create this tab.
 */
fun historyForumNewInstance() = HistoryForumFragment()
