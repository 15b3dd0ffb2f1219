/*
 * Shows one channel's recommended feed in a grid list and reports user actions to analytics. The
 * presenter loads pages and calls back through the interactor methods. onViewCreated reads the
 * channel and title arguments, wires the adapter, refresh, load-more, like and click listeners,
 * sets the state layout to loading and requests the first page. Each item's like state and count
 * are stored as strings on the adapter's RecommendData objects, which are found by tid. EventBus
 * is registered only while the view exists, and it delivers like-count changes and
 * publish-completion events on the main thread.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.dorrorel.activity.ui.base.BaseFragment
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
import com.dorrorel.comp.newcommunity.publish.data.Channel
import com.dorrorel.comp.newcommunity.publish.data.RecommendData
import com.dorrorel.comp.newcommunity.publish.data.XBBPic
import com.dorrorel.comp.newcommunity.publish.data.XBBPics
import com.dorrorel.comp.newcommunity.publish.event.LikeCountEvent
import com.dorrorel.comp.newcommunity.publish.event.NewPublishEvent
import com.dorrorel.comp.newcommunity.publish.interactor.XBBRecommendInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.XBBRecommendPresenter
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.comp.player.GridLayoutScrollListener
import com.dorrorel.core.ITracker
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Names the presenter class that the nucleus factory creates for this fragment; `presenter` below
 * refers to that instance.
 */
@RequiresPresenter(XBBRecommendPresenter::class)
class RecommendContentFragment : BaseFragment<XBBRecommendPresenter>(), XBBRecommendInteractor,
    ITracker {
    /**
     * Kept so tracking options can be set on the listener after it is added to the RecyclerView.
     */
    private var mScrollListener: GridLayoutScrollListener? = null
    /**
     * Assigned in onCreateView; the presenter callbacks that change the state layout reach the
     * view through it.
     */
    private lateinit var binding: NewCommunityContentBinding

    /**
     * An empty channel means the "all" feed: it picks the all-feed page_name label, and only then
     * are newly published posts inserted by showProgress.
     */
    private var channel = ""
    private var title = ""

    /**
     * Created once per fragment, so its data list outlives a single view; every lookup by tid
     * searches this list.
     */
    private val adapter = RecommendContentAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with the unregister in onDestroyView, so each view registers once; EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
        binding = NewCommunityContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to empty strings, which selects the "all" feed.
        channel = arguments?.getString("channel") ?: ""
        title = arguments?.getString("title") ?: ""

        binding.recyclerView.run {
            // Spacing is 6 dp converted to pixels for the device.
            addItemDecoration(
                SpacingDecoration(6.dp2px(), 6.dp2px(), true)
            )
            // The qualified name is needed because inside run, a bare `adapter` would resolve to
            // the RecyclerView's own property.
            adapter = this@RecommendContentFragment.adapter
        }

        binding.refreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Refresh reloads the first page; the spinner is stopped by the refreshStatus
                // observer, not here.
                presenter.getRecommend(channel)
                setZhugeTrack(
                    com.dorrorel.core.utils.AssembleMapUtil.get().init()
                        .add(
                            "page_name",
                            if (channel.isEmpty()) "社区-推荐-全部" else "社区-推荐-$title"
                        )
                        .build(), "feed_refresh"
                )
            }
        })
        // Any emission stops the spinner, whatever its value.
        presenter.refreshStatus.observe(viewLifecycleOwner, Observer {
            binding.refreshLayout.stopRefresh()
        })

        // 0 marks load-more as failed, 1 as complete, 2 as ended with no more pages; other values
        // change nothing but are still tracked.
        presenter.loadMoreStatus.observe(viewLifecycleOwner, Observer {
            when (it) {
                0 -> adapter.loadMoreFail()
                1 -> adapter.loadMoreComplete()
                2 -> adapter.loadMoreEnd()
            }
            setZhugeTrack(
                com.dorrorel.core.utils.AssembleMapUtil.get().init()
                    .add(
                        "page_name",
                        if (channel.isEmpty()) "社区-推荐-全部" else "社区-推荐-$title"
                    )
                    .build(), "feed_loading"
            )
        })
        // Requests the next page for the same channel; results arrive through
        // loadMoreRecommendList.
        adapter.setOnLoadMoreListener({ presenter.loadRecommend(channel) }, binding.recyclerView)

        // type is the item's current like flag: "1" sends action 2 (unlike); anything else sends
        // action 1 (like). Logged-out users get likeFailed to toggle the item back, then the login
        // screen.
        adapter.setLikeListener { tid, type ->
            if (LoginUtil.getInstance().checkLogin().not()) {
                likeFailed(tid)
                requireContext().login(9572)
                return@setLikeListener
            }
            // Null when no item has this tid; the like request is still sent, but tracking is
            // skipped.
            val data = adapter.data.find { it.tid == tid }
            if (type == "1") {
                presenter.like(tid, 2)
                data?.let { track("取消点赞", it) }
            } else {
                presenter.like(tid, 1)
                data?.let { track("点赞", it) }
            }
        }
        adapter.setOnItemClickListener { _, view, position ->
            view.click()?.let {
                // A tid that is null or not numeric gives null: the event is tracked with a null
                // id and navigation is skipped by return@let.
                val contentId = adapter.data[position].tid?.toIntOrNull()
                val type = adapter.data[position].type
                setZhugeTrack(
                    com.dorrorel.core.utils.AssembleMapUtil.get().init()
                        .add(
                            "page_name",
                            if (channel.isEmpty()) "社区-推荐-全部" else "社区-推荐-$title"
                        )
                        .add("content_id", contentId)
                        .add(
                            "content_type",
                            if (type == "3") "新短视频" else "图文"
                        )
                        .add("author_id", adapter.data[position].uid)
                        .build(), "recommend_card_click"
                )
                // Type "3" opens video details; every other type opens the image-post details.
                if (type == "3")
                    requireContext().toVideoDetails(contentId ?: return@let)
                else requireContext().toImgsDetails(contentId ?: return@let)
            }
        }

        // The listener receives the grid's layout manager and this fragment; as the ITracker, this
        // fragment receives onVisiblePosition for exposure tracking.
        binding.recyclerView.addOnScrollListener(
            GridLayoutScrollListener(
                binding.recyclerView.layoutManager,
                this
            ).also { mScrollListener = it }
        )
        mScrollListener?.setITracker(this)
        mScrollListener?.setTrackSpaceTime(3000L)
        mScrollListener?.setNeedTrack(true)

        // 1: 加载中
        binding.stateLayout.state = 1

        // First load after the state layout is set to loading; getRecommendList or loadFailed
        // later replaces that state.
        presenter.getRecommend(channel)

        // Retry shows loading again and repeats the first-page request.
        binding.stateLayout.failureView.setOnClick {
            binding.stateLayout.state = 1
            presenter.getRecommend(channel)
        }

        // Sent once each time the view is created.
        setZhugeTrack(
            com.dorrorel.core.utils.AssembleMapUtil.get().init()
                .add("page_name", if (channel.isEmpty()) "社区-推荐-全部" else "社区-推荐-$title")
                .add("refer_page_name", AppTracker.getReferer())
                .build(), "page_view"
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun likeCountEvent(event: LikeCountEvent) {
        // Like changes made elsewhere are applied only when the tid is in the current list;
        // otherwise the event is ignored.
        val index = adapter.data.indexOfFirst { it.tid == event.tid }
        if (index == -1) return
        adapter.data[index].is_praise = (event.isLike).toString()
        adapter.data[index].praise_num = (event.likeCount).toString()
        adapter.notifyItemChanged(index)
    }

    /**
     * Toggles the item's like flag and moves the count one step to match. Example: is_praise "1",
     * praise_num "5" becomes "0", "4"; is_praise "0" with an unparsable count becomes "1", "1".
     */
    override fun likeFailed(tid: String) {
        val index = adapter.data.indexOfFirst { it.tid == tid }
        if (index == -1) return
        val state = adapter.data[index].is_praise
        var num = adapter.data[index].praise_num?.toIntOrNull()?:0
        num = if (state == "1") num - 1 else num + 1
        adapter.data[index].is_praise =
            if (state == "1") "0" else "1"
        adapter.data[index].praise_num = num.toString()
        adapter.notifyItemChanged(index)
    }

    /**
     * setNewData replaces the whole list. A null or empty result shows the empty state (3);
     * otherwise the content state (0).
     */
    override fun getRecommendList(recommendList: List<RecommendData>?) {
        adapter.setNewData(recommendList)
        // 3: 空数据，0: 内容
        if (recommendList.isNullOrEmpty()) binding.stateLayout.state = 3
        else binding.stateLayout.state = 0
    }

    override fun loadFailed() {
        // 2: 加载失败
        binding.stateLayout.state = 2
    }

    /**
     * A null page appends nothing; load-more status is handled separately by the loadMoreStatus
     * observer.
     */
    override fun loadMoreRecommendList(recommendList: List<RecommendData>?) {
        adapter.addData(recommendList?.toMutableList() ?: emptyList())
    }

    /**
     * Sends a content_consume event for a like or unlike. Type "3" is labelled as short video, and
     * every other type as a normal post; many fields are sent as fixed empty or zero values.
     */
    private fun track(buttonName: String, friendCircle: RecommendData) {
        setZhugeTrack(
            com.dorrorel.core.utils.AssembleMapUtil.get().init()
                .add("button_name", buttonName)
                .add(
                    "content_type",
                    if (friendCircle.type == "3") "短视频" else "普通帖子"
                )
                .add("page_name", if (channel.isEmpty()) "社区-推荐-全部" else "社区-推荐-$title")
                .add("refer_page_name", AppTracker.getReferer())
                .add("content_id", friendCircle.tid ?: "")
                .add("content_title", friendCircle.title ?: "")
                .add(
                    "content_attribution",
                    if (friendCircle.type == "3") "短视频" else "普通帖子"
                )
                .add(
                    "content_attribution_type",
                    if (friendCircle.type == "3") "短视频" else "普通帖子"
                )
                .add("content_produce_method", "")
                .add("publish_time", "")
                .add("author_name", friendCircle.uname ?: "")
                .add("author_id", friendCircle.uid ?: 0)
                .add("is_original", 0)
                .add("is_quality", 0)
                .add("forumName", "")
                .add("forumId", "")
                .add("bbs_type", "")
                .add("followid", 0)
                .build(), "content_consume"
        )
    }

    /**
     * Walks the inclusive visible range and sends one feed_exposure per index that exists in the
     * adapter. Example: range 2..5 with 4 items sends events for indices 2 and 3 only.
     */
    override fun onVisiblePosition(firstPosition: Int, lastPosition: Int) {
        for (i in firstPosition..lastPosition) {
            if (i < adapter.itemCount) {
                val item = adapter.getItem(i)
                setZhugeTrack(
                    com.dorrorel.core.utils.AssembleMapUtil.get().init()
                        .add(
                            "module_type",
                            if (item?.type == "3") "短视频" else "普通信息流"
                        )
                        .add(
                            "module_name",
                            if (channel.isEmpty()) "社区-推荐-全部" else "社区-推荐-$title"
                        )
                        .add("content_type", if (item?.type == "3") 41 else 40)
                        .add("exposure_position", i)
                        .add("content_title", item?.title ?: "")
                        .add("content_id", item?.tid)
                        .add("content_produce_method", "")
                        .add("content_source", "")
                        .add("algorithm_type", "")
                        .add("user_pool_id", "")
                        .add("ab_signal", "")
                        .add("new_or_old", "")
                        .add("request_id", item?.uid)
                        .add("zhuge_data_type", "")
                        .add("zhuge_content_type",  "")
                        .add("zhuge_isNewUser",  "")
                        .add("zhuge_itemid",  "")
                        .build(), "feed_exposure"
                )
            }
            if (i == lastPosition) return
        }
    }

    /**
     * Inserts the user's just-published post at the top of the "all" feed. This happens only when
     * the stored update_type is "1", upload progress is 100 and the echoed thread has fromType 1.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showProgress(event: NewPublishEvent) {
        //发布到“推荐”的帖子上传完成后，插入到列表顶部
        context?.let {
            // Read through the context, so nothing happens while the fragment is detached.
            val updateType = SharePreferenceUtil.getStringValue(it, "update_type", "")
            if (channel.isEmpty() && updateType == "1" && event.progress == 100) {
                if (event.echoInfo != null && event.echoInfo.threadInfo.fromType == 1) {
                    val threadInfo = event.echoInfo.threadInfo
                    val userInfo = event.echoInfo.userInfo
                    val pics = ArrayList<XBBPic>()
                    // Width and height are turned into strings because XBBPic takes string fields.
                    for (image in threadInfo.picList.list) {
                        pics.add(
                            XBBPic(
                                image.width.toString(),
                                image.height.toString(),
                                image.url
                            )
                        )
                    }
                    // The picture count comes from the source list, so it matches the number of
                    // XBBPic entries built above.
                    val xbbPics = XBBPics(threadInfo.picList.list.size, pics)

                    // An empty video URL marks an image post ("1"); otherwise the item is a video
                    // ("3"), matching the checks in the click and tracking code.
                    val type =
                        if (threadInfo.videoUrl.isEmpty()) "1"
                        else "3"

                    val recommendData = RecommendData(
                        threadInfo.tid.toString(),
                        threadInfo.title,
                        type,
                        userInfo.userId.toString(),
                        userInfo.userName,
                        xbbPics,
                        "",
                        "0",
                        userInfo.userAttr,
                        "0"
                    )
                    // Position 0 puts the new post first; the full notify then redraws the whole
                    // grid.
                    adapter.addData(0, recommendData)
                    adapter.notifyDataSetChanged()
                    // Clearing update_type stops later progress-100 events from inserting the same
                    // post again.
                    context?.let {
                        SharePreferenceUtil.setValue(it, "update_type", "")
                    }
                }
            }
        }
    }

    /**
     * Channel lists from the presenter are not used by this fragment.
     */
    override fun getChannelList(channelList: List<Channel>?) {

    }
}
