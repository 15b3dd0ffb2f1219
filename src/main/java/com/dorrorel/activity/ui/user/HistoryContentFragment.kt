/*
 * Shows one tab of a user's browsing history as a paged list. The presenter loads pages and calls
 * back into the loading, empty, error and success hooks, which swap the placeholder view and the
 * adapter data. Tapping a row opens a detail screen chosen by the item's type and records a
 * footprint through FootprintManager. Deletions remove the footprint, drop rows from the adapter
 * and send the ids to the presenter. Edit mode and bulk delete arrive as EventBus events from
 * HistoryIndexFragment, so they reach this tab only while it is registered.
 */
package com.dorrorel.activity.ui.user

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.images.CommentImagesFragment
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.user.adapter.HistoryContentAdapter
import com.dorrorel.activity.ui.user.interactor.HistoryContentListener
import com.dorrorel.activity.ui.user.interactor.HistoryInteractor
import com.dorrorel.activity.ui.user.presenter.HistoryContentPresenter
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.toArticleDetail
import com.dorrorel.comp.navigator.groups.toSelfMediaDetail
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.navigator.groups.forum.toPostDetail
import com.dorrorel.comp.navigator.groups.forum.toTravelPostDetail
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.LayoutManagerUtil
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.data.entity.History
import com.dorrorel.data.entity.HistoryEntity
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener

import kotlinx.android.synthetic.main.fragment_layout_history_content.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(HistoryContentPresenter::class)
class HistoryContentFragment : AbsFragment<HistoryContentPresenter>(), HistoryInteractor<History>, HistoryContentListener {
    /**
     * Holds the check-all flag from the last edit event, so rows added later by load-more arrive
     * already selected.
     */
    private var isCheckAll = false
    /**
     * These local codes are read only by getFootPrintType.
     */
    private val TYPE_POST = 1
    private val TYPE_ARTICLE = 2
    private val TYPE_VIDEO = 3
    private val TYPE_SHORT_VIDEO = 4

    /**
     * Blocks repeated taps in setItemClick: the first tap clears it and onResume sets it again, so
     * a second tap before returning does nothing.
     */
    private var mClickable = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // A missing bundle or key falls back to TAG_HISTORY_ALL. The presenter must be initialised
        // here, before presenter.start in onViewCreated runs the first load.
        val tag = arguments?.getString(KEY_TAG) ?: TAG_HISTORY_ALL

        presenter.init(tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_layout_history_content, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onSupportVisible registers again only if isRegistered is false, so the two paths never
        // double-register.
        EventBus.getDefault().register(this)

        mRv.layoutManager = LayoutManagerUtil.WrapContentLinearLayoutManager(context)
        mRv.adapter = mAdapter
        // Results of presenter.more come back through loadMoreStart, loadMoreSuccess and
        // loadMoreFailure.
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more(this@HistoryContentFragment)
            }
        })

        // A tap on rl_content opens the matching detail screen and records a footprint; a tap on
        // iv_delete asks for confirmation first.
        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            val e = adapter.getItem(i) as? HistoryEntity
            if (e != null) {
                when (view.id) {
                    com.dorrorel.holder.R.id.rl_content -> {
                        val type = e.type
                        if (type == TYPE_HISTORY_POST) {
                            // special 12 marks a travel post
                            if (e.special == 12)
                                context?.toTravelPostDetail(e.getId())
                            else
                                context?.toPostDetail(e.getId())
                        } else if (type == TYPE_HISTORY_ARTICLE) {
                            context?.toArticleDetail(e.getId())
                        } else if (type == TYPE_HISTORY_VIDEO) {
                            context.toVideoDetail(e.getId(), 4, false)
                        } else if (type == TYPE_SELF_MEDIA) {
                            // Self-media items get an extra footprint under 17, on top of the
                            // general one written after the branch.
                            FootprintManager.put(17,e.getId())
                            toSelfMediaDetail(e.getId())
                        } else if (type == 18) {
                            CommentImagesFragment.open(this, e.getId(), null,15, true)
                        } else if (type == TYPE_SELF_MEDIA_VIDEO) {
                            context.toVideoDetail(e.getId(), 19, false)
                        } else if (type == 21) {
                            ShortVideoDetailsFragment.open(this, e.getId().toInt())
                        }
                        // Runs for every type, even one matched by no branch. Example: type 21
                        // maps to footprint type 21, and an unlisted type maps to 2.
                        var fType = getFootPrintType(e.type)
                        FootprintManager.put(fType, e.id)
                    }
                    R.id.iv_delete -> {
                        showHint(e, adapter, i)
                    }
                }
            }
        }
        // The adapter reports selection toggles, row taps and author taps back through this
        // listener.
        mAdapter.onHistoryContentListener = this
        presenter.start(this)
    }

    override fun onResume() {
        super.onResume()
        mClickable = true
    }

    /**
     * These views are built lazily against mRv, so they must not be touched before the view
     * exists.
     */
    private val mPlaceHolders: PlaceHolders by lazy {
        AfterChange.commonAfterPlaceHolders()
    }

    private val mLoadingView: View by lazy {
        mPlaceHolders.getLoadingView(context, mRv)
    }

    private val mEmptyView: View by lazy {
        mPlaceHolders.getEmptyView(context, mRv)
    }

    private val mErrorView: View by lazy {
        mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(view: View) {
                // Tapping the error view reruns the full first-page load.
                presenter.start(this@HistoryContentFragment)
            }
        })
    }

    /**
     * Needs an attached context. Only the positive button deletes; cancel just dismisses.
     */
    private fun showHint(e: HistoryEntity, adapter: BaseQuickAdapter<*, *>, position: Int) {
        AlertDialog.Builder(context!!)
                .setMessage(resources.getString(R.string.text_history_dialog_hint))
                .setPositiveButton(resources.getString(R.string.text_affirm), DialogInterface.OnClickListener { _, _ -> deleteItem(e, adapter, position) })
                .setNegativeButton(resources.getString(R.string.text_alertdialog_cancel), DialogInterface.OnClickListener { di, _ -> di.dismiss() })
                .show()
    }

    /**
     * Removes the row by the position captured when the delete was tapped, then refreshes the
     * whole list. The single id is sent to the presenter, and deleteSuccess reloads the list if it
     * is now empty.
     */
    private fun deleteItem(e: HistoryEntity, adapter: BaseQuickAdapter<*, *>, i: Int) {
        var fType = getFootPrintType(e.type)
        FootprintManager.remove(fType, e.id)
        adapter.data.removeAt(i)
        adapter.notifyDataSetChanged()
        val ids: ArrayList<Long> = ArrayList()
        ids.add(e.id)
        presenter.deleteHistory(ids)
    }

    private val mAdapter: HistoryContentAdapter = HistoryContentAdapter()

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each time the tab becomes visible, it applies deletions queued in the presenter and reports
     * whether rows remain. It also clears the ids gathered by the last bulk delete.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        deleteDatas()
        HistoryIndexFragment.HaveDataEvent.post(mAdapter.data.size > 0)
        selectData.clear()
    }


    private fun deleteDatas() {
        // mAllDeleteDatas lives on the presenter class, so it is shared. The rows are rebuilt only
        // when it has entries, and an empty result switches to the empty placeholder.
        if (HistoryContentPresenter.mAllDeleteDatas.isNotEmpty()) {
            val list = presenter.bulidNewData(mAdapter.data as ArrayList<HistoryEntity>)
            mAdapter.replaceData(list)
            if (list.isEmpty()) {
                loadHistoryEmpty()
            }
        }
    }

    /**
     * Unregistering here means edit and delete events sent while this tab is hidden never reach
     * it.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        HistoryIndexFragment.ResetEvent.post()
        EventBus.getDefault().unregister(this)
    }

    override fun loadHistoryStart() {
        mAdapter.emptyView = mLoadingView
    }

    override fun loadHistoryEmpty() {
        mAdapter.emptyView = mEmptyView
    }

    override fun loadHistorySuccess(t: History, hasMore: Boolean) {
        HistoryIndexFragment.HaveDataEvent.post(true)
        // Replaces the loading placeholder; the adapter shows it only when the list is empty.
        mAdapter.setEmptyView(AfterChange.commonAfterPlaceHoldersLayoutEmpty())
        mAdapter.setNewData(t.list)
        mRv.setLoadMoreEnable(hasMore)
    }

    override fun loadHistoryFailure(msg: String) {
        // Clears the rows so the error placeholder becomes visible.
        mAdapter.setNewData(null)
        mAdapter.emptyView = mErrorView
    }

    override fun loadMoreStart() {
        mRv.setLoading()
    }

    override fun loadMoreSuccess(t: History, hasMore: Boolean) {
        var list = t.list
        // Extends check-all to each newly loaded page.
        if (isCheckAll)
            list = setCheckAll(list)
        mAdapter.addData(list)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore)
    }

    /**
     * Mutates the given entities in place and returns the same list.
     */
    private fun setCheckAll(list: List<HistoryEntity>): List<HistoryEntity> {
        for (i in 0 until list.size)
            list[i].isSelect = true
        return list
    }

    override fun loadMoreFailure(msg: String) {
        mRv.setFailure()
    }

    override fun deleteSuccess() {
        // Reloads only once every row is gone, so the next page or the empty view appears.
        if (mAdapter.data.size <= 0)
            presenter.start(this)
    }

    // Maps a history item type to the footprint type used by FootprintManager
    private fun getFootPrintType(type: Int): Int {
        // Any type not matched falls to 2. Examples: 2 maps to 1, 3 maps to 4, both 4 and 21 map
        // to 21, and 1 or 18 map to 2.
        var footType = 2
        if (type == TYPE_POST) {
            footType = 2
        } else if (type == TYPE_ARTICLE) {
            footType = 1
        } else if (type == TYPE_VIDEO) {
            footType = 4
        } else if (type == TYPE_SHORT_VIDEO || type == 21) {
            footType = 21
        }
        return footType
    }

    /**
     * Delivered on the main thread. check-all true selects every row and false clears every
     * selection, then the list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditStatus(event: HistoryIndexFragment.EditStatusEvent) {
        mAdapter.editStatus = event.isEdit
        this.isCheckAll = event.checkAll
        setAllItemSelect(event.checkAll)
        mAdapter.notifyDataSetChanged()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteClick(event: HistoryIndexFragment.DeleteClickEvent) {
        // The first pass removes footprints and collects ids. The iterator pass then removes the
        // selected rows in place, avoiding the index shift that removeAt inside a counting loop
        // would cause.
        for (i in 0 until mAdapter.data.size) {
            if (mAdapter.data[i].isSelect) {
                var fType = getFootPrintType(mAdapter.data[i].type)
                FootprintManager.remove(fType, mAdapter.data[i].id)
                selectData.add(mAdapter.data[i].id)
            }
        }
        val iterator=mAdapter.data.iterator()
        while (iterator.hasNext()){
            if(iterator.next().isSelect)
                iterator.remove()
        }
        mAdapter.notifyDataSetChanged()
        // selectData keeps its ids until onSupportVisible clears it.
        presenter.deleteHistory(selectData)
    }


    private var selectData: ArrayList<Long> = ArrayList()
    private fun setAllItemSelect(select: Boolean) {
        for (i in 0 until mAdapter.data.size)
            mAdapter.data[i].isSelect = select
    }

    override fun onSelectClick() {
        // Sent after each toggle so the index fragment can update its buttons.
        HistoryIndexFragment.BtnStatusEvent.post(isAnySelected(), isAllSelect())
    }

    /**
     * Unlike the child-click path, this is guarded by mClickable and writes no extra footprint for
     * self-media.
     */
    override fun setItemClick(e: HistoryEntity) {
        if (mClickable) {
            mClickable = false
            val type = e.type
            if (type == TYPE_HISTORY_POST) {
                if (e.special == 12)
                    context?.toTravelPostDetail(e.getId())
                else
                    context?.toPostDetail(e.getId())
            } else if (type == TYPE_HISTORY_ARTICLE) {
                context?.toArticleDetail(e.getId())
            } else if (type == TYPE_HISTORY_VIDEO) {
                context.toVideoDetail(e.getId(), 4, false)
            } else if (type == TYPE_SELF_MEDIA) {
                toSelfMediaDetail(e.getId())
            } else if (type == 18) {
                CommentImagesFragment.open(this, e.getId(), null,15, true)
            } else if (type == 19) {
                context.toVideoDetail(e.getId(), 19, false)
            } else if (type == 21) {
                ShortVideoDetailsFragment.open(this, e.getId().toInt())
            }
            var fType = getFootPrintType(e.type)
            FootprintManager.put(fType, e.id)
        }
    }

    override fun onUserClick(data: HistoryEntity) {
        context?.run {
            personalPage(data.authorId.toString(), data.authorName)
        }
    }

    /**
     * Returns true for an empty list. For example, with no rows it reports all selected while
     * isAnySelected reports none.
     */
    private fun isAllSelect(): Boolean {
        for (i in 0 until mAdapter.data.size) {
            val entity = mAdapter.getItem(i)
            if (!entity?.isSelect!!)
                return false
        }
        return true
    }

    private fun isAnySelected(): Boolean {
        for (i in 0 until mAdapter.data.size) {
            val entity = mAdapter.getItem(i)
            if (entity?.isSelect!!)
                return true
        }
        return false
    }
}

/**
 * The same key is written by historyContentNewInstance and read in onCreate.
 */
private const val KEY_TAG = "key_tag"

/**
 * tag picks the history kind shown (one of the TAG_HISTORY_* values of HistoryContentIndexFragment).
 */
internal fun historyContentNewInstance(tag: String) = HistoryContentFragment().apply {
    // This bundle is read in onCreate to pick the presenter's tag.
    arguments = Bundle().apply { putString(KEY_TAG, tag) }
}
