/*
 * Shows a paged, pull-to-refresh list of one user's collected gambit items, and opens a subject
 * detail screen when an item is tapped. The presenter does the loading and calls back through the
 * interactor methods. refreshList replaces the adapter data and loadMoreList appends to it. The
 * completion, end and failure callbacks settle the refresh header and the load-more footer. The
 * user id is read from the fragment arguments and passed to the presenter before the first
 * refreshContent call.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toSubjectDetail
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityFragmentCollectGambitBinding
import com.dorrorel.comp.newcommunity.publish.data.GambitData
import com.dorrorel.comp.newcommunity.publish.interactor.CollectGambitInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.CollectGambitPresenter
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CollectGambitPresenter::class)
class CollectGambitFragment : BaseFragment<CollectGambitPresenter>(), CollectGambitInteractor {

    private lateinit var binding: NewCommunityFragmentCollectGambitBinding

    private var isSelf: Boolean = false
    /**
     * Stays -1 until onViewCreated reads it from the arguments.
     */
    private var uid: Long = -1

    private val adapter = CollectGambitAdapter(R.layout.new_community_item_gambit)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NewCommunityFragmentCollectGambitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the logged-in user's id when there are no arguments or no "uid" key, in
        // which case isSelf becomes true.
        uid = arguments?.getLong("uid", LoginUtil.getInstance().uidLong) ?: LoginUtil.getInstance().uidLong
        isSelf = uid == LoginUtil.getInstance().uidLong
        // Called before refreshContent so the first load already has the user id and the self
        // flag.
        presenter.setUId(uid, isSelf)

        presenter.refreshContent()
        binding.recyclerView.addItemDecoration(SpacingDecoration(0, 5.dp2px(), false))
        binding.recyclerView.adapter = adapter
        binding.stateLayout.failureView.setOnClickListener {
            presenter.refreshContent()
        }
        binding.refreshLayout.setOnRefreshListener {
            presenter.refreshContent()
        }

        // Scroll-triggered paging; the presenter answers with loadMoreList plus loadMoreComplete,
        // loadMoreEnd or loadMoreFailed.
        adapter.setOnLoadMoreListener({ presenter.loadMoreContent() }, binding.recyclerView)
        adapter.setOnItemClickListener { _, _, position ->
            point("用户个人主页-收藏-话题内容点击")
            val context = requireContext()
            // topicId is nullable text, so an item whose id is missing or not a valid Int is
            // tracked but does not navigate.
            adapter.data[position].topicId?.toIntOrNull()?.let { context.toSubjectDetail(it) }

        }

    }

    override fun updatePageState(state: Int) {
        binding.stateLayout.setState(state)
    }

    override fun refreshList(list: List<GambitData>) {
        adapter.setNewData(list)
        // Turns load-more off when the first page does not fill the RecyclerView, so a short list
        // shows no load-more footer.
        adapter.disableLoadMoreIfNotFullPage(binding.recyclerView)
    }

    override fun loadMoreList(list: List<GambitData>) {
        adapter.addData(list)
    }

    override fun refreshComplete() {
        binding.refreshLayout.finishRefresh()
    }

    override fun loadMoreComplete() {
        adapter.loadMoreComplete()
    }

    override fun loadMoreEnd() {
        adapter.loadMoreEnd()
    }

    override fun loadMoreFailed() {
        adapter.loadMoreFail()
    }

    /**
     * Sends a function_button_click tracking event with the given button name and the user profile
     * page name.
     */
    private fun point(buttonName: String) {
        setZhugeTrack(
            AssembleMapUtil.get().init()
                .add("button_name", buttonName)
                .add("page_name", "用户个人主页")
                .build(),
            "function_button_click"
        )
    }
}
