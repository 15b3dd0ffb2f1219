/*
 * Shows post search results in a list and reloads them whenever the host activity's search word or
 * the parent fragment's search type changes. Paging, refresh and liking are passed to the
 * presenter. The presenter answers through searchResult, loadMoreResult, updatePageState and
 * likeFailed, while its refreshStatus and loadMoreStatus live data drive the refresh spinner and
 * the adapter's load-more footer. Like changes from other screens arrive as EventBus events
 * between onCreateView and onDestroyView.
 */
package com.dorrorel.activity.ui.pub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.click
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.newcommunity.databinding.NewCommunityFragmentSearchContentBinding
import com.dorrorel.comp.newcommunity.publish.adapter.SearchContentAdapter
import com.dorrorel.comp.newcommunity.publish.data.SearchResult
import com.dorrorel.comp.newcommunity.publish.event.LikeCountEvent
import com.dorrorel.comp.newcommunity.publish.fragment.BaseFragment
import com.dorrorel.comp.newcommunity.publish.interactor.SearchContentInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.SearchContentPresenter
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration

import com.dorrorel.lib.widgets.layout.MultiStateLayout
import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(SearchContentPresenter::class)
class SearchContentFragment : BaseFragment<SearchContentPresenter>(), SearchContentInteractor {

    private lateinit var binding: NewCommunityFragmentSearchContentBinding
    /**
     * Read from the "position" argument, and 0 when there are no arguments.
     */
    private var position = 0

    private val adapter = SearchContentAdapter()
    /**
     * Holds the last word sent by the activity, so a change of search type can repeat the search
     * with it. It stays empty until the first word arrives.
     */
    private var searchWord = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registering here pairs with unregistering in onDestroyView, so events are only delivered
        // while a view exists.
        EventBus.getDefault().register(this)
        binding = NewCommunityFragmentSearchContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        position = arguments?.getInt("position") ?: 0
        binding.recyclerView.adapter = adapter
        val itemSpacing = 6.dp2px()
        binding.recyclerView.addItemDecoration(SpacingDecoration(itemSpacing, itemSpacing, true))

        (activity as? NewSearchActivity)?.searchWordLiveData?.observe(viewLifecycleOwner, Observer {
            // Each new word replaces the stored one and starts a fresh search from page 0.
            searchWord = it
            search()
        })
        (parentFragment as? SearchAllFragment)?.searchTypeLiveData?.observe(viewLifecycleOwner, Observer {
            search()
        })
        presenter.refreshStatus.observe(viewLifecycleOwner, Observer {
            binding.refreshLayout.stopRefresh()
        })
        // 0: failed, 1: complete, 2: no more data
        presenter.loadMoreStatus.observe(viewLifecycleOwner, Observer {
            when (it) {
                0 -> adapter.loadMoreFail()
                1 -> adapter.loadMoreComplete()
                2 -> adapter.loadMoreEnd()
            }
        })

        // click(view) returning null drops the click. Items of type "3" open video details and all
        // others open image details. A tid that is not an integer opens nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            click(view) ?: return@setOnItemClickListener
            val tid = (adapter.data[position] as SearchResult).tid?.toIntOrNull()
            if ((adapter.data[position] as SearchResult).type == "3") {
                tid?.let { requireContext().toVideoDetails(it) }
            } else {
                tid?.let { requireContext().toImgsDetails(it) }
            }
        }
        // A type of 1 sends 2 to the presenter, and any other type sends 1. Without a login, the
        // login screen opens and likeFailed undoes the item's like toggle.
        adapter.setLikeListener { tid, type ->
            if (LoginUtil.getInstance().checkLogin()) {
                if (type == 1) presenter.like(tid, 2)
                else presenter.like(tid, 1)
            } else {
                requireContext().login(9572)
                likeFailed(tid)
            }
        }
        adapter.setOnLoadMoreListener({ presenter.loadMore() }, binding.recyclerView)
        binding.stateLayout.failureView.setOnClick {
            binding.stateLayout.setState(MultiStateLayout.STATE_LOADING)
            presenter.refresh()
        }
        binding.refreshLayout.setOnRefreshListener {
            presenter.refresh()
        }
    }

    private fun search() {
        // Falls back to type 0 when the parent is not a SearchAllFragment.
        val searchType = (parentFragment as? SearchAllFragment)?.searchType ?: 0
        binding.stateLayout.setState(MultiStateLayout.STATE_LOADING)
        presenter.search(getSearchOrder(), searchType, 0, searchWord)
        // Jumps back to the top so the new results are shown from their first item.
        binding.recyclerView.scrollToPosition(0)
    }

    override fun searchResult(result: List<SearchResult>) {
        adapter.setNewData(result)
    }

    override fun loadMoreResult(result: List<SearchResult>) {
        adapter.addData(result)
    }

    override fun updatePageState(state: Int) {
        binding.stateLayout.setState(state)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun likeCountEvent(event: LikeCountEvent) {
        // Only the first item with a matching tid is updated. Events for posts not in the list are
        // ignored.
        val index = adapter.data.indexOfFirst { it.tid == event.tid }
        if (index == -1) return
        adapter.data[index].is_praise = event.isLike
        adapter.data[index].likes = event.likeCount
        adapter.notifyItemChanged(index)
    }

    override fun likeFailed(tid: String) {
        val index = adapter.data.indexOfFirst { it.tid == tid }
        if (index == -1) return
        val isLike = adapter.data[index].is_praise
        // Requires praise_num to be a non-null numeric string.
        val count = adapter.data[index].praise_num!!.toInt()
        // Inverts the like state. With is_praise 1 and praise_num "10" it becomes 0 and "9"; a
        // null or 0 is_praise with "10" becomes 1 and "11".
        val likeCount = if (isLike != null && isLike == 1) count - 1 else count + 1
        adapter.data[index].is_praise = if (isLike != null && isLike == 1) 0 else 1
        adapter.data[index].praise_num = likeCount.toString()
        adapter.notifyItemChanged(index)
    }

    private fun getSearchOrder(): Int {
        // Every search is sent with order 0.
        return 0
    }
}
