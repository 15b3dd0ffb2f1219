/*
 * Shows one user's notes, a draft-box entry and a header row of note collections in a paged,
 * pull-to-refresh list. The presenter loads the data and reports back through the
 * UserContentInteractor callbacks below: refreshList, loadMoreList, the load-more state calls,
 * updatePageState and updateCollectionList. EventBus subscriptions keep the list in step with
 * likes, deletions, collection changes and refresh requests posted elsewhere. The bus registration
 * follows the view: it starts in onCreateView and ends in onDestroyView.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle

import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.click
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.navigator.groups.toDraftBox
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.newcommunity.databinding.NewCommunityFragmentUserContentBinding
import com.dorrorel.comp.newcommunity.databinding.NewCommunityHeaderCollectionBinding
import com.dorrorel.comp.newcommunity.databinding.NewCommunityItemCollectionBinding
import com.dorrorel.comp.newcommunity.publish.adapter.UserContentAdapter
import com.dorrorel.comp.newcommunity.publish.collection.CollectionDetailActivity
import com.dorrorel.comp.newcommunity.publish.data.CollectionData
import com.dorrorel.comp.newcommunity.publish.data.UserContent
import com.dorrorel.comp.newcommunity.publish.event.CollectionEvent
import com.dorrorel.comp.newcommunity.publish.event.HomeNoteDeleteEvent
import com.dorrorel.comp.newcommunity.publish.event.LikeCountEvent
import com.dorrorel.comp.newcommunity.publish.interactor.UserContentInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.UserContentPresenter
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.core.newframe.eventbus.EventMessageBean
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import org.jetbrains.anko.startActivity

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(UserContentPresenter::class)
class UserContentFragment : BaseFragment<UserContentPresenter>(), UserContentInteractor {

    /**
     * Inflated once in onViewCreated and reused. It is attached as an adapter header only while
     * the collection list is non-empty.
     */
    private lateinit var collectionHeader: NewCommunityHeaderCollectionBinding
    /**
     * Stays -1 until onViewCreated reads the "uid" argument.
     */
    private var uid = -1L
    private val adapter = UserContentAdapter()
    /**
     * True when the shown uid is the logged-in user's. It is copied to the adapter and passed to
     * CollectionDetailActivity as "isMySelf".
     */
    internal var isSelf: Boolean = false
    private lateinit var binding:NewCommunityFragmentUserContentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        EventBus.getDefault().register(this)
        binding= NewCommunityFragmentUserContentBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, or no "uid" key, this falls back to the logged-in uid, so the page
        // shows the user's own content.
        uid = arguments?.getLong("uid", LoginUtil.getInstance().uidLong) ?: LoginUtil.getInstance().uidLong
        isSelf = uid == LoginUtil.getInstance().uidLong
        adapter.isSelf = isSelf
        collectionHeader = NewCommunityHeaderCollectionBinding.inflate(layoutInflater, binding.recyclerView, false)

        // setUId must run before refreshContent so the first request has the uid and the isSelf
        // flag.
        presenter.setUId(uid, isSelf)
        presenter.refreshContent()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingDecoration(6.dp2px(), 6.dp2px(), true))
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The failure view and pull-to-refresh both reload from the first page.
        binding.stateLayout.failureView.setOnClickListener {
            presenter.refreshContent()
        }
        binding.refreshLayout.setOnRefreshListener {
            presenter.refreshContent()
        }
        val loadMoreListener = BaseQuickAdapter.RequestLoadMoreListener { presenter.loadMoreContent() }
        adapter.setOnLoadMoreListener(loadMoreListener, binding.recyclerView)
        // isPraise 1 means the note is already liked, so the presenter gets action 2; any other
        // value sends 1. When logged out, likeFailed flips the item's like state and count, and
        // the login screen opens with request code 9572.
        adapter.setLikeListener { tid, isPraise ->
            if (LoginUtil.getInstance().checkLogin()) {
                if (isPraise == 1) {
                    presenter.like(tid, 2)
                } else {
                    presenter.like(tid, 1)
                }
            } else {
                likeFailed(tid)
                requireContext().login(9572)
            }
        }
        adapter.setOnItemClickListener { adapter,  view, position  ->
            if (view.click() != null) {
                val item = adapter.data[position] as MultiItemEntity
                // itemType 1 is a note and 2 is the draft-box entry. Other types do nothing.
                when (item.itemType) {
                    1 -> {
                        point("用户个人主页-笔记内容点击")
                        val content = adapter.data[position] as UserContent
                        // A type of "3" opens the video detail page and anything else opens the
                        // image detail page. A tid that is not an Int opens nothing.
                        if (content.type == "3"){
                            content.tid?.toIntOrNull()?.let { requireContext().toVideoDetails(it) }
                        }else{
                            content.tid?.toIntOrNull()?.let { requireContext().toImgsDetails(it) }
                        }
                    }
                    2 -> {
                        point("用户个人主页-草稿箱")
                        requireContext().toDraftBox()
                    }
                }
            }
        }
    }

    override fun updatePageState(@MultiStateLayout.State state: Int) {
       binding.stateLayout.setState(state)
    }

    override fun refreshList(list: List<MultiItemEntity>) {
        adapter.setNewData(list)
        // Turns off load-more when the first page does not fill the RecyclerView.
        adapter.disableLoadMoreIfNotFullPage(binding.recyclerView)
    }

    override fun loadMoreList(list: List<MultiItemEntity>) {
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
        // Only UserContent items are matched by tid. Other item types never match, and an unknown
        // tid is ignored.
        val index = adapter.data.indexOfFirst {
            (it as? UserContent)?.tid == event.tid
        }
        if (index == -1) return
        val item = adapter.data[index] as UserContent
        item.is_praise = event.isLike
        item.praise_num = event.likeCount.toString()
        adapter.notifyItemChanged(index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun collectionEvent(event: CollectionEvent) {
        // Only the collection header is reloaded. The presenter answers through
        // updateCollectionList.
        presenter.refreshCollection()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun noteDeleteEvent(event: HomeNoteDeleteEvent) {
        val index = adapter.data.indexOfFirst {
            (it as? UserContent)?.tid == event.tid
        }
        if (index == -1) {
            return
        }
        adapter.data.removeAt(index)
        // The whole list is redrawn rather than just the removed position, so every later position
        // is rebound.
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: EventMessageBean) {
        // Only this tag triggers a full reload. Other EventMessageBean posts are ignored.
        if (event.tag.equals("TOP_OR_CLEARTOP_REFRESH_LIST")) {
            presenter.refreshContent()
        }
    }

    // Reverts the like state and count of the item with the given tid
    override fun likeFailed(tid: String) {
        val index = adapter.data.indexOfFirst {
            (it as? UserContent)?.tid == tid
        }
        if (index == -1) return
        val item = adapter.data[index] as UserContent
        val isPraise = item.is_praise
        // A null or non-numeric count counts as 0. For example, a liked item with "10" becomes 0
        // and "9"; an unliked item with "0" becomes 1 and "1".
        val likeCount = item.praise_num?.toIntOrNull() ?: 0
        val nextLikeCount = if (isPraise == 1) likeCount - 1 else likeCount + 1
        item.is_praise = if (isPraise == 1) 0 else 1
        item.praise_num = nextLikeCount.toString()
        adapter.notifyItemChanged(index)
    }

    override fun updateCollectionList(list: List<CollectionData>) {
        if (list.isEmpty()) {
            adapter.removeHeaderView(collectionHeader.root)

        } else {
            // The parent check keeps repeated updates from adding the header a second time.
            if (collectionHeader.root.parent == null) {
                adapter.addHeaderView(collectionHeader.root)
            }
            // Rows are rebuilt from scratch on each call, so the header shows exactly the latest
            // list.
            collectionHeader.linCollection.removeAllViews()
            list.forEach {
                val bind =
                    NewCommunityItemCollectionBinding.inflate(layoutInflater, collectionHeader.linCollection, false)
                // An empty title is shown with a placeholder name.
                bind.tvName.text = it.title.ifEmpty {
                    "合集名称"
                }
                collectionHeader.linCollection.addView(bind.root)
                bind.root.setOnClick(500) {
                    point("用户个人主页-笔记合集点击")
                    // A non-numeric collection id opens nothing.
                    it.id.toLongOrNull()?.let { id ->
                        requireContext().startActivity<CollectionDetailActivity>("id" to id, "isMySelf" to isSelf)
                    }
                }
            }
        }
    }

    /**
     * Sends a "function_button_click" tracking event with the given button name and this page's
     * name.
     */
    internal fun point(buttonName: String) {
        val map = AssembleMapUtil.get().init().add("button_name", buttonName).add("page_name", "用户个人主页").build()
        setZhugeTrack(map, "function_button_click")
    }
}
