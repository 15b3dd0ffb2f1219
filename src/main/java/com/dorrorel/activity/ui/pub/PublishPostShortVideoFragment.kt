/*
 * Lists the user's short videos in a three-column grid inside the video selection screen and lets
 * the user pick one. PublishPostShortVideoPresenter drives the loading. load starts a refresh with
 * the logged-in uid, and the LoadMoreInteractor callbacks fill the adapter, append pages and
 * switch MultiStateLayout between loading, content, empty and failure. mCurrentPosition holds the
 * single selected row, and each change is reported to the parent PublishPostVideoSelectFragment
 * through showOrHideConfirm, where -1 means nothing is selected.
 */
package com.dorrorel.activity.ui.pub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.pub.adapter.PublishPostShortVideoAdapter
import com.dorrorel.activity.ui.pub.presenter.PublishPostShortVideoPresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.data.entity.ShortVideo
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import kotlinx.android.synthetic.main.fragment_publish_post_short_video.*
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(PublishPostShortVideoPresenter::class)
class PublishPostShortVideoFragment : BaseFragment<PublishPostShortVideoPresenter>(),
        LoadMoreInteractor<ShortVideo?>, PublishPostShortVideoAdapter.OnItemClickListener {

    private var mAdapter: PublishPostShortVideoAdapter? = null
    /**
     * Index of the checked item, or -1 when none is checked; at most one item is checked at a
     * time.
     */
    private var mCurrentPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectorPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(R.layout.fragment_publish_post_short_video, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv?.layoutManager = GridLayoutManager(context, 3)
        // The failure view comes from the data module's layout; tapping it retries the full
        // refresh.
        view.findViewById<View>(com.dorrorel.data.R.id.layout_failure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                load()
            }
        })
        // Reaching the end asks the presenter for the next page, and the result returns through
        // onMoreStart, onMoreSuccess or onMoreFailure.
        rv?.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter?.startMore(this@PublishPostShortVideoFragment)
            }
        })
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reloads from scratch every time the tab becomes visible, which also clears any selection
        // in fillAdapter.
        load()
    }

    private fun load() {
        msv?.setState(MultiStateLayout.STATE_LOADING)
        presenter?.run {
            startRefresh(this@PublishPostShortVideoFragment, LoginUtil.getInstance().uid.toInt())
        }
    }

    override fun onRefreshStart() {}

    override fun onRefreshSuccess(t: ShortVideo?, hasMore: Boolean?) {
        // Fresh data and cached data take the same path.
        onCacheSuccess(t, hasMore)
    }

    override fun onRefreshFailure(errorMsg: String) {
        // The failure page appears only while no adapter exists yet; otherwise the old list stays
        // visible and only a snackbar reports the error.
        if (rv.adapter == null) {
            msv.setState(MultiStateLayout.STATE_FAILURE)
        } else {
            msv.setState(MultiStateLayout.STATE_CONTENT)
        }
        UIUtils.showFailSnackBar(cl, errorMsg)
    }

    override fun onCacheSuccess(t: ShortVideo?, hasMore: Boolean?) {
        fillAdapter(t?.list?.toMutableList())
        // A null hasMore counts as no more pages.
        rv.setLoadMoreEnable(hasMore ?: false)
    }

    override fun onMoreStart() {
        rv.setLoading()
    }

    override fun onMoreSuccess(t: ShortVideo?, hasMore: Boolean?) {
        mAdapter?.addMore(t?.list)
        rv.setIdle()
        rv.setLoadMoreEnable(hasMore ?: false)
    }

    override fun onMoreFailure(errorMsg: String) {
        rv.setFailure()
        UIUtils.showFailSnackBar(cl, errorMsg)
    }

    private fun fillAdapter(list: MutableList<ShortVideoEntity>?) {
        if (null == mAdapter) {
            mAdapter = PublishPostShortVideoAdapter(list)
            mAdapter?.setListener(this)
            rv.adapter = mAdapter
        } else {
            // An existing selection is dropped before new data replaces the list. The parent gets
            // -1 with the old item, and then the index and the adapter flag are cleared, because
            // the old position may point at a different video in the new list.
            if (mCurrentPosition > -1) {
                mAdapter?.getItem(mCurrentPosition)?.let { (parentFragment as? PublishPostVideoSelectFragment)?.showOrHideConfirm(-1, it) }
                mCurrentPosition = -1
                mAdapter?.hasItemSelected = false
            }
            mAdapter?.update(list)
        }
        // A null list and an empty list both show the empty state.
        if (list.isNullOrEmpty()) {
            msv.setState(MultiStateLayout.STATE_EMPTY)
        } else {
            msv.setState(MultiStateLayout.STATE_CONTENT)
        }
    }

    override fun onItemClick(adapter: PublishPostShortVideoAdapter, position: Int, data: ShortVideoEntity) {
        // Tapping the checked item again unchecks it and sets mCurrentPosition back to -1.
        if (mCurrentPosition == position) {
            adapter?.hasItemSelected = false
            data?.isChecked = false
            adapter?.notifyDataSetChanged()
            mCurrentPosition = -1
        } else {
            // Moving the selection redraws only two rows; for example, with 2 checked, tapping 5
            // unchecks 2, checks 5 and sets mCurrentPosition to 5.
            if (mCurrentPosition > -1) {
                adapter?.hasItemSelected = true

                val oldItem = adapter?.getItem(mCurrentPosition)
                oldItem?.isChecked = false
                adapter?.notifyItemChanged(mCurrentPosition)

                data?.isChecked = true
                adapter?.notifyItemChanged(position)
            } else {
                // The first selection flips hasItemSelected, so the whole list is redrawn instead
                // of one row.
                adapter?.hasItemSelected = true
                data?.isChecked = true
                adapter?.notifyDataSetChanged()
            }
            mCurrentPosition = position
        }
        val parentFragment = parentFragment
        val selectFragment = if (parentFragment is PublishPostVideoSelectFragment) {
            parentFragment
        } else {
            null
        }
        // The parent gets the new index (-1 after a deselect) together with the tapped item;
        // nothing is reported if the parent is of another type.
        selectFragment?.showOrHideConfirm(mCurrentPosition, data)
    }
}
