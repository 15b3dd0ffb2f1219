/*
 * Shows the user results of a search screen. Search words arrive through the hosting
 * NewSearchActivity's LiveData and are handed to SearchUserPresenter, which also does refresh,
 * load-more and follow requests. The presenter answers through the SearchUserInteractor callbacks
 * below, which replace or append adapter rows, set the multi-state layout, or update one row's
 * follow flag. Follow taps need a login, and unfollowing also needs the user to confirm in a
 * dialog. The binding is assigned in onCreateView, so any code touching it must run after that.
 */
package com.dorrorel.activity.ui.pub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.newcommunity.databinding.NewCommunityFragmentContactBinding
import com.dorrorel.comp.newcommunity.publish.adapter.SearchUserAdapter
import com.dorrorel.comp.newcommunity.publish.data.FollowResult
import com.dorrorel.comp.newcommunity.publish.data.SearchResult
import com.dorrorel.comp.newcommunity.publish.fragment.BaseFragment
import com.dorrorel.comp.newcommunity.publish.interactor.SearchUserInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.SearchUserPresenter
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.view.CancelAboutDialog
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(SearchUserPresenter::class)
class SearchUserFragment : BaseFragment<SearchUserPresenter>(), SearchUserInteractor {

    /**
     * Held by the fragment rather than the view, so it outlives a recreated view and is simply
     * reattached in onViewCreated.
     */
    private val adapter = SearchUserAdapter()

    private lateinit var binding: NewCommunityFragmentContactBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            NewCommunityFragmentContactBinding.inflate(
                inflater,
                container,
                false
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = binding.recyclerView

        recyclerView.adapter = adapter

        // The safe cast yields null under any other host activity, and then nothing is observed
        // and no search ever starts.
        val searchWordLiveData = (activity as? NewSearchActivity)?.searchWordLiveData

        searchWordLiveData?.observe(
            viewLifecycleOwner
        ) {
            // Each new word shows the loading state, starts a fresh search and scrolls to the top
            // so the new list is seen from its first row.
            binding.stateLayout.state = MultiStateLayout.STATE_LOADING
            presenter.search(0, 0, 1, it)
            binding.recyclerView.scrollToPosition(0)
        }

        presenter.refreshStatus.observe(
            viewLifecycleOwner
        ) { binding.refreshLayout.stopRefresh() }

        // 0: failed, 1: completed, 2: no more data
        presenter.loadMoreStatus.observe(
            viewLifecycleOwner
        ) { status ->
            when (status) {
                // Any status other than these three is ignored.
                0 -> {
                    adapter.loadMoreFail()
                }
                1 -> {
                    adapter.loadMoreComplete()
                }
                2 -> {
                    adapter.loadMoreEnd()
                }
            }
        }

        // Scrolling to the end asks the presenter for the next page, whose rows come back through
        // loadMoreResult.
        adapter.setOnLoadMoreListener(
            { presenter.loadMore() }, binding.recyclerView
        )

        // Tapping the failure view retries by refreshing the current search.
        setOnClick(binding.stateLayout.failureView) {
            binding.stateLayout.state = MultiStateLayout.STATE_LOADING
            presenter.refresh()
        }

        binding.refreshLayout.setOnRefreshListener { presenter.refresh() }

        adapter.setOnItemClickListener { adapter, view, position ->
            val itemData = adapter.data[position] as SearchResult
            val uid = itemData.uid
            requireContext().toNewCommunityUserCenter(uid)
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (!LoginUtil.getInstance().checkLogin()) {
                // Without a login no follow request is sent.
                requireContext().login(3344)
                return@setOnItemChildClickListener
            }
            val itemData = adapter.data[position] as SearchResult
            val uid = itemData.uid
            // A value of 1 marks a followed user, matching followSuccess, so the tap becomes an
            // unfollow that runs only once the dialog is confirmed.
            if ((adapter.data[position] as SearchResult).isfollow == 1) {
                val dialog = CancelAboutDialog()
                dialog.show(childFragmentManager) {
                    trackEventContentConsume("取消关注")
                    presenter.setFollow(2, uid)
                }
            } else {
                trackEventContentConsume("关注")
                presenter.setFollow(1, uid)
            }
        }
    }

    override fun searchResult(result: List<SearchResult>) {
        // Replaces all rows, while loadMoreResult appends to them.
        adapter.setNewData(result)
    }

    override fun loadMoreResult(result: List<SearchResult>) {
        adapter.addData(result)
    }

    override fun updatePageState(state: Int) {
        binding.stateLayout.state = state
    }

    override fun followSuccess(uid: Long, result: FollowResult) {
        // The message from the result is shown whether or not it reports an error.
        ToastUtil.toastShortMessage(result.errorMsg)
        var index = -1
        val list = adapter.data
        // Finds the first row with this uid; if none matches, for example because a new search
        // replaced the list, nothing is changed.
        for (i in list.indices) {
            val searchResult = list[i]
            if (searchResult.uid == uid) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        }
        // A result whose isFollow() is true sets 1, otherwise 2, and only that row is redrawn.
        adapter.data[index].isfollow = if (!result.isFollow()) 2 else 1
        adapter.notifyItemChanged(index)
    }

    override fun followFailed() {
        ToastUtil.toastShortMessage("关注失败")
    }

    /**
     * Sends a content_consume event naming the button pressed, with fixed page fields and the
     * current referer.
     */
    fun trackEventContentConsume(btnName: String) {
        setZhugeTrack(
            AssembleMapUtil.get().init()
                .add("button_name", btnName)
                .add("page_name", "社区-搜索结果页-用户")
                .add("content_type", "搜索")
                .add("refer_page_name", AppTracker.referer)
                .build(), "content_consume")
    }

}
