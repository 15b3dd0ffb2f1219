/*
 * Shows a paged feed list for one user id and content type, with loading left to
 * EditorArticlePresenter, which calls back through the EditorContentInteractor methods.
 * onViewCreated reads the arguments and hands them to the presenter before the first refresh. The
 * failure view and pull-to-refresh both rerun that refresh. The first refreshList builds the
 * adapter, and later refreshes and load-more pages change it in place. Item clicks report exposure
 * and tracking, open the detail page and may record a footprint that redraws the row.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.newcommunity.presenter.EditorArticlePresenter
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.activity.util.feedInnerClick
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.newcommunity.publish.interactor.EditorContentInteractor
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.LabelListResponse
import com.dorrorel.holder.feed.adapter.FeedAdapter
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.NewFeedConvertUtil
import com.dorrorel.holder.utils.getHolderTrackType
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(EditorArticlePresenter::class)
class EditorContentFragment : BaseFragment<EditorArticlePresenter>(), EditorContentInteractor,
    BaseFeedListener<BaseFeedEntity> {

    private val mStateLayout: MultiStateLayout by bindView(R.id.state_layout)
    private val mSmartRefreshLayout: SmartRefreshLayout by bindView(R.id.refresh_layout)
    private val mRecyclerView: RecyclerView by bindView(R.id.recycler_view)

    /**
     * Holds -1 only until onViewCreated, which fills it from the arguments.
     */
    private var uid: Long = -1

    private var type: Int = 1

    var mAdapter: FeedAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.new_community_fragment_editor_content, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments are null or have no "uid", the logged-in user's id is used. The type
        // falls back to 1 the same way.
        uid = arguments?.getLong("uid", LoginUtil.getInstance().uidLong)
            ?: LoginUtil.getInstance().uidLong
        type = arguments?.getInt("type", 1) ?: 1

        // Must run before refreshContent so that the first request uses these values.
        presenter.setUId(uid, type)

        // The adapter field outlives the view, so a recreated view gets back the adapter built by
        // an earlier refreshList.
        mAdapter?.let { mRecyclerView.adapter = it }

        presenter.refreshContent()

        mStateLayout.failureView.setOnClickListener {
            presenter.refreshContent()
        }

        mSmartRefreshLayout.setOnRefreshListener {
            presenter.refreshContent()
        }
    }

    override fun updatePageState(state: Int) {
        mStateLayout.state = state
    }

    override fun refreshList(response: LabelListResponse) {
        val list = response.list

        if (mAdapter == null) {
            // The first response creates the adapter from the converted list, or with null data
            // when the list is null. Later responses pass the raw list to update, and a null list
            // leaves the rows unchanged.
            mAdapter = FeedAdapter(this, if (list != null) NewFeedConvertUtil.convertFeedList(list) else null)
            mRecyclerView.adapter = mAdapter
        } else {
            if (list != null) mAdapter?.update(list, null, null)
        }

        // Runs on every refresh, so the load-more state follows the latest isHasMore and the
        // listener is set again each time.
        mAdapter?.setEnableLoadMore(response.isHasMore)
        mAdapter?.setOnLoadMoreListener({
            presenter.loadMoreContent()
        }, mRecyclerView)
    }

    override fun loadMoreList(response: LabelListResponse) {
        mAdapter?.setEnableLoadMore(response.isHasMore)
        // A null page adds no rows, but the load-more state is still updated from isHasMore.
        response.list?.let {
            mAdapter?.addMore(it)
        }
    }

    override fun refreshComplete() {
        mSmartRefreshLayout.finishRefresh()
    }

    override fun loadMoreComplete() {
        mAdapter?.loadMoreComplete()
    }

    override fun loadMoreEnd() {
        mAdapter?.loadMoreEnd()
    }

    override fun loadMoreFailed() {
        mAdapter?.loadMoreFail()
    }

    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, view: View?, position: Int, data: BaseFeedEntity?) {
        data ?: return

        //  信息流事件
        ExposeExtension.exposeClickUrls(data.clickExposureUrl)
        val feedType = data.type

        // 点击事件上报
        view.trackFeedClick(1, position, false, data)
        trackFeedClick(
            position,
            getHolderTrackType(mRecyclerView.findViewHolderForAdapterPosition(position)),
            data
        )

        // 路由
        this.toFeedDetail(data)

        // 记录用户点击Item足迹
        if (feedType == 1 || feedType == 2) {
            // Only feed types 1 and 2 keep footprints. The row is redrawn only when put returns
            // true.
            if (FootprintManager.put(feedType, data.id)) {
                (mRecyclerView.adapter as RecyclerView.Adapter<*>).notifyItemChanged(position)
            }
        }
    }

    override fun onItemInnerClick(
        type: Int,
        view: View?,
        position: Int?,
        data: BaseFeedEntity?,
        vararg args: Any?
    ) {
        // A null position throws before any inner-click handling runs.
        this.feedInnerClick(type, view, position ?: throw NullPointerException(), data, *args)
    }
}
