/*
 * Shows a paged list of collected posts for one user and turns the user's taps, pulls and scrolls
 * into presenter calls. The presenter answers through the interactor callbacks, which replace or
 * append adapter data and end the refresh or load-more indicators. The fragment registers with
 * EventBus when its view is created and unregisters when the view is destroyed, so album and like
 * events only touch the list while the binding exists. The uid has to be handed to the presenter
 * before the first refresh.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.newcommunity.databinding.NewCommunityFragmentCollectContentBinding
import com.dorrorel.comp.newcommunity.publish.adapter.CollectContentAdapter
import com.dorrorel.comp.newcommunity.publish.data.CollectContent
import com.dorrorel.comp.newcommunity.publish.event.AlbumContentEvent
import com.dorrorel.comp.newcommunity.publish.event.LikeCountEvent
import com.dorrorel.comp.newcommunity.publish.interactor.CollectContentInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.CollectContentPresenter
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(CollectContentPresenter::class)
class CollectContentFragment : BaseFragment<CollectContentPresenter>(), CollectContentInteractor {
    private lateinit var binding: NewCommunityFragmentCollectContentBinding
    /**
     * Stays -1 until onViewCreated reads it from the arguments.
     */
    private var uid: Long = -1
    private var isSelf = false
    private val adapter = CollectContentAdapter()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered here rather than in onCreate so that the unregister in onDestroyView balances
        // it each time the view is recreated.
        EventBus.getDefault().register(this)
        binding = NewCommunityFragmentCollectContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, or no "uid" key, the logged-in user's id is used, and isSelf then
        // becomes true.
        uid = arguments?.getLong("uid", LoginUtil.getInstance().uidLong) ?: LoginUtil.getInstance().uidLong
        isSelf = uid == LoginUtil.getInstance().uidLong
        // Must come before refreshContent, which loads content for the uid set here.
        presenter.setUId(uid, isSelf)
        presenter.refreshContent()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SpacingDecoration(
                dp2px(6),
                dp2px(6),
                true
            )
        )
        binding.stateLayout.failureView.setOnClickListener {
            presenter.refreshContent()
        }
        binding.refreshLayout.setOnRefreshListener {
            presenter.refreshContent()
        }
        adapter.setOnLoadMoreListener({
            presenter.loadMoreContent()
        }, binding.recyclerView)
        adapter.setLikeListener { tid, ifPraise ->
            if (LoginUtil.getInstance().checkLogin()) {
                // The action code depends on the item's current state: 2 when if_praise is 1, and
                // 1 otherwise.
                if (ifPraise == 1) {
                    presenter.like(tid,2)
                } else {
                    presenter.like(tid,1)
                }
            } else {
                // Not logged in: likeFailed flips the item's like flag and count, then the login
                // screen opens with request code 9572.
                likeFailed(tid)
                requireContext().login(9572)
            }
        }

        adapter.setOnItemClickListener { _, view, position ->
            click(view)?.let {
                // A tid that is not numeric gives null, and the click then opens nothing.
                val tid : Int? = adapter.data[position].tid.toIntOrNull()
                val type  = adapter.data[position].type
                point("用户个人主页-收藏-笔记内容点击")
                // Type "3" opens video details; every other type, including unknown ones, opens
                // image details.
                when(type) {
                    "3" -> tid?.let { requireContext().toVideoDetails(it) }
                    else -> tid?.let { requireContext().toImgsDetails(it) }
                }
            }
        }
    }

    override fun updatePageState(state: Int) {
        binding.stateLayout.setState(state)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun albumContentChange(event: AlbumContentEvent) {
        // Scrolls to the top first, so the refreshed first page is what the user sees.
        binding.recyclerView.scrollToPosition(0)
        presenter.refreshContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun refreshList(list: List<CollectContent>) {
        adapter.setNewData(list)
        // Turns load-more off when the first page does not fill the RecyclerView.
        adapter.disableLoadMoreIfNotFullPage(binding.recyclerView)
    }

    override fun loadMoreList(list: List<CollectContent>) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun likeCountEvent(event: LikeCountEvent) {
        // Matches on the string tid; an event for a post that is not in this list is ignored.
        val likeIndex = adapter.data.indexOfFirst {
            it.tid == event.tid
        }
        if (likeIndex == -1) return
        adapter.data[likeIndex].if_praise = event.isLike
        adapter.data[likeIndex].praise_num = event.likeCount.toString()
        adapter.notifyItemChanged(likeIndex)
    }
    // Reverts the item's like state and count
    override fun likeFailed(tid: String) {
        val likeIndex = adapter.data.indexOfFirst {
            it.tid == tid
        }
        if (likeIndex == -1) return

        val ifPraise = adapter.data[likeIndex].if_praise
        val likeCount = adapter.data[likeIndex].praise_num
        // Example: if_praise 1 with praise_num "5" becomes 0 and "4". A null or non-numeric count
        // counts as 0, so an unliked item with no count becomes 1 and "1".
        val newCount = if (ifPraise == 1) {
            (likeCount?.toIntOrNull() ?: 0) - 1
        } else {
            (likeCount?.toIntOrNull() ?: 0) + 1
        }
        adapter.data[likeIndex].if_praise =  if (ifPraise == 1) {
            0
        } else {
            1
        }
        adapter.data[likeIndex].praise_num = newCount.toString()
        adapter.notifyItemChanged(likeIndex)
    }
    /**
     * Sends a tracking event named "function_button_click" with the given button name and a fixed
     * page name.
     */
    private fun point(name: String) {
        setZhugeTrack(
            AssembleMapUtil.get().init().add("button_name", name)
                .add("page_name", "用户个人主页")
                .build(),
            "function_button_click"
        )
    }
}
