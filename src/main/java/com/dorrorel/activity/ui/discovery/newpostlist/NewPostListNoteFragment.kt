/*
 * Shows one forum's posts in a grid with pull-to-refresh, paged loading and like toggling. The
 * forum id comes from the arguments set by newInstance, and onViewCreated wires every listener
 * before asking the presenter for the first page. Results come back through the
 * NewPostListNoteInteractor callbacks: getRecommendList replaces the list, loadMoreRecommendList
 * appends to it and loadFailed shows the failure view. The presenter's refreshStatus and
 * loadMoreStatus LiveData end the refresh and paging indicators. The like handlers and
 * LikeCountEvent edit the adapter's data list in place, then call notifyItemChanged on the
 * matching row.
 */
package com.dorrorel.activity.ui.discovery.newpostlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl
import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostListNoteBean
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.click
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.newcommunity.databinding.NewCommunityContentBinding
import com.dorrorel.comp.newcommunity.publish.adapter.RecommendContentAdapter
import com.dorrorel.comp.newcommunity.publish.event.LikeCountEvent
import com.dorrorel.comp.newcommunity.publish.fragment.BaseFragment
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(NewPostListNotePresenter::class)
class NewPostListNoteFragment : BaseFragment<NewPostListNotePresenter>(),
    NewPostListNoteInteractor, NewPostListFragment.UserCarListener {

    /**
     * The currently fragment layout view.
     */
    private lateinit var binding: NewCommunityContentBinding

    /**
     * Read once in onViewCreated; every presenter request and the page-view event use it.
     */
    private var fId: Int? = null

    private val adapter by lazy {
        RecommendContentAdapter()
    }

    /**
     * Stays true until the first page either loads or fails; enablePullRefresh only disables
     * refresh after that.
     */
    private var isFirstRefresh = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration lasts from here until onDestroyView, so likeCountEvent only runs while the
        // binding and the adapter's rows exist.
        EventBus.getDefault().register(this)
        binding = NewCommunityContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to 0 when the key is missing, but throws if the fragment has no arguments at
        // all, so create it through newInstance.
        fId = arguments?.getInt(KEY_FORUM_ID, 0)!!
        binding.recyclerView.addItemDecoration(
            SpacingDecoration(
                dp2px(6),
                dp2px(6),
                true
            )
        )
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Pulling down refetches the first page, and getRecommendList then replaces the
                // list.
                presenter.getRecommend(fId!!)
            }
        })
        // Any emission ends the pull-to-refresh animation, whatever its value.
        presenter.refreshStatus.observe(viewLifecycleOwner, Observer {
            binding.refreshLayout.stopRefresh()
        })
        presenter.loadMoreStatus.observe(viewLifecycleOwner, Observer {
            // 0 shows the retry footer, 1 ends loading for this page and 2 marks that no further
            // pages exist; other values are ignored.
            when (it) {
                0 -> adapter.loadMoreFail()
                1 -> adapter.loadMoreComplete()
                2 -> adapter.loadMoreEnd()
            }
        })
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.loadRecommend(fId!!)
            }
        }, binding.recyclerView)

        // Runs when a row's like control is tapped. Type "1" sends 2 to the presenter, and any
        // other type sends 1.
        adapter.setLikeListener { tid, type ->
            if (LoginUtil.getInstance().checkLogin()) {
                val recommendData = adapter.data.firstOrNull { it.tid == tid }
                if (type == "1") {
                    presenter.like(tid, 2)
                } else {
                    presenter.like(tid, 1)
                }
            } else {
                // Revert the optimistic like state and ask the user to log in
                likeFailed(tid)
                requireContext().login(9572)
            }
        }

        adapter.setOnItemClickListener { _, view, i ->
            if (view.click() != null) {
                // A null or non-numeric tid ends the click without navigating.
                val tid = adapter.data[i].tid?.toIntOrNull()
                val type = adapter.data[i].type
                val uid = adapter.data[i].uid
                // Type "3" opens the video detail screen, and every other type opens the image
                // detail screen.
                if (type == "3") {
                    requireContext().toVideoDetails(tid ?: return@setOnItemClickListener)
                } else {
                    requireContext().toImgsDetails(tid ?: return@setOnItemClickListener)
                }
            }
        }
        // Shows the loading state before the first request. Tapping the failure view repeats the
        // same reset and request.
        binding.stateLayout.setState(MultiStateLayout.STATE_LOADING)
        presenter.getRecommend(fId!!)
        binding.stateLayout.failureView.setOnClick {
            binding.stateLayout.setState(MultiStateLayout.STATE_LOADING)
            presenter.getRecommend(fId!!)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun likeCountEvent(event: LikeCountEvent) {
        // Events for posts not in this list are ignored. The first row with a matching tid gets
        // the new like flag and count.
        val position = adapter.data.indexOfFirst { it.tid == event.tid }
        if (position == -1) {
            return
        }
        adapter.data[position].is_praise = event.isLike.toString()
        adapter.data[position].praise_num = event.likeCount.toString()
        adapter.notifyItemChanged(position)
    }

    /**
     * Flips the row's like flag and moves the count one step against the old state. For example,
     * is_praise "1" with praise_num "5" becomes "0" and "4", and "0" with "7" becomes "1" and "8".
     * A missing or non-numeric count is read as 0.
     */
    override fun likeFailed(tid: String) {
        val position = adapter.data.indexOfFirst { it.tid == tid }
        if (position == -1) {
            return
        }
        val likeStatus = adapter.data[position].is_praise
        val likeCount = adapter.data[position].praise_num?.toIntOrNull() ?: 0
        var count = likeCount
        if (likeStatus == "1") {
            count--
        } else {
            count++
        }
        adapter.data[position].is_praise = if (likeStatus == "1") "0" else "1"
        adapter.data[position].praise_num = count.toString()
        adapter.notifyItemChanged(position)
    }

    companion object {
        const val KEY_FORUM_ID = "key_forum_id"
        /**
         * onViewCreated requires the arguments bundle, and this is the only place here that sets
         * it.
         */
        fun newInstance(forumId: Int): NewPostListNoteFragment {
            val args = Bundle().apply {
                putInt(KEY_FORUM_ID, forumId)
            }
            val fragment = NewPostListNoteFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A null or empty list still clears the adapter and shows the empty state; otherwise the
     * content state is shown.
     */
    override fun getRecommendList(postListNoteBean: PostListNoteBean) {
        isFirstRefresh = false
        adapter.setNewData(postListNoteBean.list)
        if (postListNoteBean.list.isNullOrEmpty()) {
            binding.stateLayout.setState(MultiStateLayout.STATE_EMPTY)
        } else {
            binding.stateLayout.setState(MultiStateLayout.STATE_CONTENT)
        }
    }

    override fun loadFailed() {
        isFirstRefresh = false
        binding.stateLayout.setState(MultiStateLayout.STATE_FAILURE)
    }

    /**
     * Appends the next page after the rows already shown.
     */
    override fun loadMoreRecommendList(postListNoteBean: PostListNoteBean) {
        adapter.addData(postListNoteBean.list.toMutableList())
    }

    override fun getContainer(): RecyclerView {
        return binding.recyclerView
    }

    /**
     * Runs the scroll through a posted UIRunnableImpl. The cast assumes a
     * StaggeredGridLayoutManager, and any other layout manager throws ClassCastException.
     */
    fun scrollTop() {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                (binding.recyclerView.layoutManager as StaggeredGridLayoutManager).scrollToPositionWithOffset(
                    0,
                    0
                )
            }
        })
    }

    /**
     * Enabling always applies. Disabling is skipped until the first page has loaded or failed, so
     * refresh stays available during the initial load.
     */
    fun enablePullRefresh(enable: Boolean) {
        if (enable) {
            binding.refreshLayout.enableRefresh()
        } else {
            if (!isFirstRefresh) {
                binding.refreshLayout.disEnableRefresh(false)
            }
        }
    }

    /**
     * Each time the fragment becomes visible, it sends a "bbs_page_view" event with the page name,
     * the referring page and the forum id.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        AssembleMapUtil.get().init()
            .add("page_name", getAppTrackName())
            .add("refer_page_name", AppTracker.getReferer())
            .add("bbs_id", fId).build().setZhugeTrack("bbs_page_view")
    }

}
