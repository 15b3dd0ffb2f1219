/*
 * Shows a paged list of topics and reports the one the user picks. setup() wires the list and
 * retry handlers when the view is built, and load() shows the loading state and asks the presenter
 * for the first page. The presenter answers through loadSuccess or loadFailure, and each load-more
 * request through moreSuccess or moreFailure. Each callback then sets the list's load-more switch
 * and the state layout. A tapped topic is posted as a PostSelectorEvent on the EventBus, and then
 * the fragment closes.
 */
package com.dorrorel.activity.ui.pub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.pub.adapter.TopicPagerAdapter
import com.dorrorel.activity.ui.pub.interactor.TopicPagerInteractor
import com.dorrorel.activity.ui.pub.presenter.TopicPagerPresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.data.entity.PostTopicList
import com.dorrorel.data.model.PostEntity
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener

import kotlinx.android.synthetic.main.fragment_topic_pager.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus

@RequiresPresenter(TopicPagerPresenter::class)
class TopicPagerFragment : BaseFragment<TopicPagerPresenter>(), TopicPagerInteractor,
    TopicPagerAdapter.TopicClickListener {
    companion object {
        fun newInstance(): TopicPagerFragment {
            return TopicPagerFragment()
        }
    }

    /**
     * Created on the first successful load and reused afterwards, so a reload replaces its
     * contents through update().
     */
    private var mAdapter: TopicPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(R.layout.fragment_topic_pager, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    /**
     * The first page is requested here rather than in onViewCreated.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        load()
    }

    private fun setup() {
        rv.layoutManager = LinearLayoutManager(context)
        rv.setLoadMoreEnable(true)
        // Retrying from the failure view reruns the full first-page load.
        findViewById<View>(com.dorrorel.data.R.id.layout_failure).setOnClickListener { load() }
        rv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more()
            }
        })
    }

    private fun load() {
        msl.state = MultiStateLayout.STATE_LOADING
        presenter.load()
    }

    override fun loadSuccess(response: PostTopicList) {
        if (mAdapter == null) {
            mAdapter = TopicPagerAdapter(response.list)
            rv.adapter = mAdapter
        } else {
            // The adapter already exists, so the new first page is handed to update() and the
            // adapter stays attached.
            mAdapter?.update(response.list)
        }
        mAdapter?.setListener(this)
        rv.setLoadMoreEnable(response.hasMore)
        // A null adapter counts as 0 items, so an empty first page shows the empty state rather
        // than content.
        if (mAdapter?.itemCount ?: 0 > 0) {
            msl.state = MultiStateLayout.STATE_CONTENT
        } else {
            msl.state = MultiStateLayout.STATE_EMPTY
        }

    }

    override fun loadFailure(message: String) {
        // Paging is switched off so a failed first load cannot trigger load-more.
        rv.setLoadMoreEnable(false)
        msl.state = MultiStateLayout.STATE_FAILURE
        UIUtils.showFailSnackBar(cl, message)
    }

    override fun moreSuccess(response: PostTopicList) {
        rv.setIdle()
        mAdapter?.let { it.more(response.list) }
        rv.setLoadMoreEnable(response.hasMore)
        mAdapter?.notifyDataSetChanged()
    }

    override fun moreFailure(message: String) {
        rv.setLoadMoreEnable(false)
        // Already-loaded items stay visible, and paging stays off until a later first-page load
        // re-enables it from hasMore.
        msl.state = MultiStateLayout.STATE_CONTENT
        UIUtils.showFailSnackBar(cl, message)
    }

    override fun onItemClick(data: PostEntity) {
        PostSelectorContainerFragment.PostSelectorEvent().let {
            it.id = data.id
            it.name = data.title
            it.type = 2
            EventBus.getDefault().post(it)
        }
        finish()
    }
}
