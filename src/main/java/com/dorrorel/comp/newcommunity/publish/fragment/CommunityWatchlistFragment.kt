/*
 * Shows the followed-users feed as a list with auto-playing videos, and handles the comment popup,
 * likes, favourites, rewards and share posters for its posts. The presenter loads data and calls
 * back through the XBBWatchlistInteractor methods: getFriendCircle replaces the feed, getMoreList
 * appends pages of 20, and updateList swaps in one refreshed post. EventBus events from other
 * screens patch like and favourite counts in place or trigger reloads. mFriendCirlceList is
 * indexed by adapter position, and clickPos and clickView record the tapped post and view. The
 * presenter's result callbacks (updatedoCollection, updatedoThreadPraise, updateReword) read
 * clickPos and clickView to update that row.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getNavigationBarHeight
import com.dorrorel.basic.ext.getScreenHeight
import com.dorrorel.basic.ext.getStatusBarHeight
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toSharePoster
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityFragmentWatchlistBinding
import com.dorrorel.comp.newcommunity.publish.adapter.FriendCircleAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.VideoCommentAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.VideoCommentChatAdapter
import com.dorrorel.comp.newcommunity.publish.data.CommentListBean
import com.dorrorel.comp.newcommunity.publish.data.CommentLists
import com.dorrorel.comp.newcommunity.publish.data.FriendCircle
import com.dorrorel.comp.newcommunity.publish.data.IDouInfo
import com.dorrorel.comp.newcommunity.publish.data.RecomFriend
import com.dorrorel.comp.newcommunity.publish.data.XBBPicInt
import com.dorrorel.comp.newcommunity.publish.dialog.UnFavUserEvent
import com.dorrorel.comp.newcommunity.publish.event.AddCommentEvent
import com.dorrorel.comp.newcommunity.publish.event.DeleteCommentEvent
import com.dorrorel.comp.newcommunity.publish.event.FavCountEvent
import com.dorrorel.comp.newcommunity.publish.event.LikeCountEvent
import com.dorrorel.comp.newcommunity.publish.event.SwitchFocusFragmentEvent
import com.dorrorel.comp.newcommunity.publish.event.UpdateCommunityFocusEvent
import com.dorrorel.comp.newcommunity.publish.interactor.XBBWatchlistInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.XBBWatchlistPresenter
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoCommontBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoDetailsBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoCommonsPopup
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoDetailPopup
import com.dorrorel.comp.player.VideoHolderInterface
import com.dorrorel.comp.player.VideoListPlayerCorner
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.share.picture.PicShareView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.ITracker
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.BloodJarUtil
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.data.entity.PicShareInfo
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.widgets.view.mentions.edit.MentionEditText
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import java.util.Timer
import java.util.TimerTask

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(XBBWatchlistPresenter::class)
class CommunityWatchlistFragment : BaseFragment<XBBWatchlistPresenter>(), XBBWatchlistInteractor, OnVideoDetailsBack, PicShareInteractor {

    private lateinit var binding: NewCommunityFragmentWatchlistBinding
    /**
     * Feed currently displayed. Positions here match adapter positions; the event handlers, scroll
     * tracking and click callbacks all index into it.
     */
    internal var mFriendCirlceList = arrayListOf<FriendCircle>()

    /**
     * Labels for the extra share menu entries.
     */
    internal var shareMore = arrayListOf<String>("复制链接", "举报")

    private lateinit var friendAdapter: FriendCircleAdapter<FriendCircle>

    /**
     * Balance from the last getIDou callback, stored as a whole number.
     */
    internal var iDou = 0
    internal var clickPos = 0
    internal var master = false

    /**
     * lateinit, so it must be assigned before updateReword, updatedoCollection or
     * updatedoThreadPraise run; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var clickView: View

    /**
     * Page of the comment list in the video popup. It is reset to 1 when a popup opens and raised
     * by onLoadMore.
     */
    private var page = 1

    private var mDrawSharePicUtil: DrawSharePicUtil? = null

    //评论相关
    private var isParent = false
    private var parentId: Int? = null
    private var parentIdName: String? = null
    private var isDisplaySoftKeyBoard = false
    private lateinit var mVideoDetailPopup: VideoDetailPopup

    //点赞相关
    private var zanPosts = 0

    /**
     * Set by onLoadMore so the next updateCommentList appends to the open popup instead of opening
     * a new one; cleared after one append.
     */
    private var hasMore = false

    /**
     * Kept so that a rebuilt feed can remove the previous scroll listener before adding a new one,
     * leaving only one attached.
     */
    private var friendScrollListener: RecyclerView.OnScrollListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      binding = NewCommunityFragmentWatchlistBinding.inflate(inflater, container, false)
        return  binding.root
    }


    /**
     * EventBus throws if the same subscriber is registered twice, so the check guards against a
     * repeated onViewCreated without an unregister in between. After registering, the refresh
     * listener is set up and the feed and balance requests start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initPullRefresh()
        presenter.getCircle()
        presenter.getDou()
    }


    /**
     * EventBus dispatches by parameter type, so this overload and the UnFavUserEvent one below can
     * share a name. Both reload the feed from the start and refresh the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCommunityFocusEvent(event: UpdateCommunityFocusEvent) {
        presenter.onRefresh()
        presenter.getDou()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCommunityFocusEvent(event: UnFavUserEvent) {
        presenter.onRefresh()
        presenter.getDou()
    }

    /**
     * Finds the post by tid and copies the new like state and count into it. A post that is not in
     * the current feed is ignored (indexFirst gives -1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateLikeEvent(event: LikeCountEvent) {
        val position = mFriendCirlceList.indexOfFirst {
            it.tid == event.tid
        }
        if (position == -1) return
        mFriendCirlceList[position].apply {
            tpid = event.isLike
            praise_num = event.likeCount.toString()
        }
        friendAdapter.notifyItemChanged(position)
    }

    /**
     * Same pattern as the like handler, for favourite state (tcid) and count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFavEvent(event: FavCountEvent) {
        val position = mFriendCirlceList.indexOfFirst {
            it.tid == event.tid
        }
        if (position == -1) return
        mFriendCirlceList[position].apply {
            tcid = event.isFav
            coll_num_true = event.favCount.toString()
        }
        friendAdapter.notifyItemChanged(position)
    }

    /**
     * Refreshes the balance now and reloads the commented post after a 3000 ms delay on a Timer
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAddCommentEvent(event: AddCommentEvent) {
        presenter.getDou()
        Timer().schedule(object : TimerTask() {
            override fun run() {
                presenter.update(event.tid.toInt())
            }
        }, 3000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDeleteCommentEvent(event: DeleteCommentEvent) {
        presenter.getDou()
        Timer().schedule(object : TimerTask() {
            override fun run() {
                presenter.update(event.tid.toInt())
            }
        }, 3000)
    }

    /**
     * Pairs with the register in onViewCreated so that events stop reaching a fragment without a
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles a fresh first page. An empty page hides the list and asks the presenter for
     * recommendations instead. A non-empty page builds a new adapter, layout manager, load-more
     * listener, scroll listener and click listener each time. Load more is enabled only for a full
     * page: 20 posts enable it, 13 disable it. getMoreList relies on that page size.
     */
    override fun getFriendCircle(recommendList: ArrayList<FriendCircle>) {
        if (recommendList.isEmpty()) {
            binding.friendCircleRv.visibility = View.GONE
            mFriendCirlceList.clear()
            // On the first load the adapter may not exist yet, so notifying is skipped.
            if (::friendAdapter.isInitialized) friendAdapter.notifyDataSetChanged()
            binding.friendCircleSwiper.stopRefresh()
            presenter.getRecommend()
        } else {
            mFriendCirlceList.clear()
            mFriendCirlceList = recommendList
            binding.friendCircleSwiper.stopRefresh()
            binding.friendCircleRv.visibility = View.VISIBLE
            // When the fragment is detached, context is null and nothing is bound, but the
            // emptiness event below is still posted.
            context?.let {
                friendAdapter = FriendCircleAdapter(it, childFragmentManager, recommendList)
                binding.friendCircleRv.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.VERTICAL, false
                )
                binding.friendCircleRv.setListener(object : ILoadMoreListener {
                    override fun onLoadMore() {
                        setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "社区-关注(新)").build(), "feed_loading")

                        presenter.loadMore()
                    }
                })
                if (mFriendCirlceList.size == 20) {
                    binding.friendCircleRv.setLoadMoreEnable(true)
                    binding.friendCircleRv.setIdle()
                } else {
                    binding.friendCircleRv.setLoadMoreEnable(false)
                }

                binding.friendCircleRv.adapter = friendAdapter
                (binding.friendCircleRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                friendScrollListener?.let { old -> binding.friendCircleRv.removeOnScrollListener(old) }
                // The listener reads binding.friendCircleRv.layoutManager when it is constructed,
                // so it has to be created after the layout manager is set above.
                friendScrollListener = FriendCircleScrollListener(recommendList)
                binding.friendCircleRv.addOnScrollListener(friendScrollListener!!)

                friendAdapter.setOnItemClickListener(
                    FriendCircleClickListener(
                        this,
                        recommendList
                    ))
            }
        }

        // Reports emptiness after either branch. On an empty response the list is emptied.
        EventBus.getDefault().post(SwitchFocusFragmentEvent(mFriendCirlceList.isEmpty()))
    }

    // 滑动时控制列表内视频的播放/暂停，停止滑动后上报可见条目的曝光
    private inner class FriendCircleScrollListener(private val recommendList: ArrayList<FriendCircle>) :
        RecyclerView.OnScrollListener(), ITracker {
        /**
         * Adapter positions refreshed by getRecyclerViewPos. firstVisiblePosition is then narrowed
         * to the first row whose video player is visible.
         */
        private var firstVisiblePosition = 0
        private var hasVideoHolder = false
        private var lastCompletelyVisiblePosition = 0
        private var lastVisiblePosition = 0
        private var mActivity: FragmentActivity? = null
        private var mFirstVisibleVideoView: View? = null
        private var mFragment: AbsFragment<*>? = null
        private var mPullLayout: PullRefreshLayout? = null
        /**
         * Preference key read in onScrollStateChanged; a missing value counts as true.
         */
        var VIDEO_AUTO_PLAY = "video_auto_play"
        /**
         * Height in dp of the line at the top of the window that the play and pause decisions
         * measure against.
         */
        private var topPadding = 56
        private var mLayoutManager = binding.friendCircleRv.layoutManager as LinearLayoutManager?
        private var needTrack = true
        /**
         * Time of the last exposure report. Starting at 3000 lets the first idle scroll report at
         * once, because the current time minus 3000 far exceeds the 1500 ms gap.
         */
        private var trackLastIdleTime = 3000L
        var iTracker: ITracker? = this

        /**
         * While the pull layout is not refreshing, it updates visible positions and checks the
         * first video row. If more than half of that video lies above the top line it calls
         * isPreparePlaying on it. For example, with a height of 400 and a top of -250, the check
         * 150 <= 200 holds. When the last row is fully visible at the end of the list, it does the
         * same for every earlier visible row.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            ExposureTools.getInstance().onScrolled()
            if (mPullLayout != null && mPullLayout!!.state != PullRefreshLayout.State.NORMAL) return
            getRecyclerViewPos(recyclerView)
            if (hasVideoHolder) {
                if (mFirstVisibleVideoView != null) {
                    val location = IntArray(2)
                    mFirstVisibleVideoView!!.getLocationInWindow(location)
                    val height = mFirstVisibleVideoView!!.measuredHeight
                    // Window y of the video minus the top offset, so a negative value means the
                    // video starts above the line.
                    val top = location[1] - topPadding.dp2px()
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition)
                    val player: VideoListPlayerCorner = viewHolder!!.itemView.findViewById(R.id.friend_circle_video)
                    if (top + height <= height / 2 && player.visibility == View.VISIBLE) {
                        player.isPreparePlaying()
                    }
                    if (recyclerView.adapter != null) {
                        if (lastCompletelyVisiblePosition == recyclerView.adapter!!.itemCount - 1) {
                            // Only continues when the last visible row is a video holder.
                            if (recyclerView.findViewHolderForAdapterPosition(lastVisiblePosition) !is VideoHolderInterface) return
                            for (i in firstVisiblePosition until lastCompletelyVisiblePosition) {
                                val holder = recyclerView.findViewHolderForAdapterPosition(i)
                                val corner: VideoListPlayerCorner = holder!!.itemView.findViewById(R.id.friend_circle_video)
                                if (corner.visibility == View.VISIBLE) {
                                    corner.isPreparePlaying()
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * When scrolling stops, it pauses every playing video except one and starts that one. It
         * then reports exposure for rows that are at least half on screen, at most once every 1500
         * ms.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                var viewHolderNeedPlay: RecyclerView.ViewHolder? = null
                val location = IntArray(2)
                // If no row qualifies, the second loop starts from firstVisiblePosition and pauses
                // every visible player.
                var position = firstVisiblePosition
                for (i in firstVisiblePosition..lastVisiblePosition) {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                    if (viewHolder?.itemView != null) {
                        val player: VideoListPlayerCorner = viewHolder.itemView.findViewById(R.id.friend_circle_video)
                        player.getLocationInWindow(location)
                        val height = player.measuredHeight
                        // A row qualifies when the bottom of its player is more than half its
                        // height below the top line. For height 400 and top -150, 250 > 200
                        // qualifies. Players in rows above it that are playing get paused in the
                        // loop.
                        if (location[1] - topPadding.dp2px() + height > height / 2) {
                            position = i + 1
                            viewHolderNeedPlay = viewHolder
                            break
                        }
                        if (player.visibility == View.VISIBLE && player.isPreparePlaying()) {
                            player.pausePlay()
                        }
                    }
                }
                // Pauses the players in rows after the chosen one. position is one past the chosen
                // row, so the chosen row is skipped.
                for (i in position..lastVisiblePosition) {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                    if (viewHolder?.itemView != null) {
                        val player: VideoListPlayerCorner = viewHolder.itemView.findViewById(R.id.friend_circle_video)
                        if (player.visibility == View.VISIBLE && player.isPreparePlaying()) {
                            player.pausePlay()
                        }
                    }
                }
                if (viewHolderNeedPlay != null) {
                    val player: VideoListPlayerCorner = viewHolderNeedPlay.itemView.findViewById(R.id.friend_circle_video)
                    if (player.visibility == View.VISIBLE && !player.isPreparePlaying()) {
                        player.startPlay()
                    }
                }
                // At the end of the list, the last visible row's video is also started, so a short
                // final item can play even when another row was picked above.
                if (recyclerView.adapter != null) {
                    if (lastCompletelyVisiblePosition == recyclerView.adapter!!.itemCount - 1) {
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(lastVisiblePosition)
                        if (viewHolder != null) {
                            val player: VideoListPlayerCorner = viewHolder.itemView.findViewById(R.id.friend_circle_video)
                            if (player.visibility == View.VISIBLE && !player.isPreparePlaying()) {
                                player.startPlay()
                            }
                        }
                    }
                }
                if (mFragment != null && !mFragment!!.isResumed) return
                if (mPullLayout != null && mPullLayout!!.state != PullRefreshLayout.State.NORMAL) return
                if (needTrack) {
                    val now = System.currentTimeMillis()
                    // Throttles exposure reports to one per 1500 ms of idle time.
                    if (now - trackLastIdleTime > 1500) {
                        var first = mLayoutManager!!.findFirstVisibleItemPosition()
                        var last = mLayoutManager!!.findLastVisibleItemPosition()
                        val firstHolder = recyclerView.findViewHolderForAdapterPosition(first)
                        val lastHolder = recyclerView.findViewHolderForAdapterPosition(last)
                        val firstLocation = IntArray(2)
                        val lastLocation = IntArray(2)
                        if (firstHolder != null && lastHolder != null) {
                            firstHolder.itemView.getLocationInWindow(firstLocation)
                            val firstHeight = firstHolder.itemView.measuredHeight
                            // The first row is dropped from the report when less than half of it
                            // shows below the 86 dp header offset plus the status bar.
                            val firstTop = firstLocation[1] - 86.dp2px()
                            if (firstTop - recyclerView.context.getStatusBarHeight() + firstHeight < firstHeight / 2) {
                                first++
                            }
                            lastHolder.itemView.getLocationInWindow(lastLocation)
                            val lastHeight = lastHolder.itemView.measuredHeight
                            // Bottom edge of the usable area: the screen height minus a 48 dp bar
                            // and the navigation bar. The last row is dropped when its midpoint
                            // falls below it.
                            val bottom = recyclerView.context.getScreenHeight() - 48.dp2px() -
                                    recyclerView.context.getNavigationBarHeight()
                            if (lastLocation[1] + lastHeight / 2 > bottom) {
                                last--
                            }
                            iTracker?.onVisiblePosition(first, last)
                            // Only updated when both edge holders were found, so a failed attempt
                            // does not start a new 1500 ms wait.
                            trackLastIdleTime = now
                        }
                    }
                }
            }
            // This check and what follows run for every scroll state change, not just idle. When
            // auto-play is turned off, the positions are not refreshed here.
            if (!SharePreferenceUtil.getBooleanValue(sGetApplicationContext(), VIDEO_AUTO_PLAY, true)) return
            mActivity?.let {
                BloodJarUtil.open(it, false)
            }
            getRecyclerViewPos(recyclerView)
        }

        /**
         * Reads first, last and last-fully-visible positions from the layout manager, then scans
         * the visible rows for the first one whose player is visible. It moves
         * firstVisiblePosition to that row and stores its item view. hasVideoHolder says whether
         * any such row exists, and onScrolled skips its video logic when none does.
         */
        private fun getRecyclerViewPos(view: RecyclerView) {
            lastCompletelyVisiblePosition = mLayoutManager!!.findLastCompletelyVisibleItemPosition()
            firstVisiblePosition = mLayoutManager!!.findFirstVisibleItemPosition()
            lastVisiblePosition = mLayoutManager!!.findLastVisibleItemPosition()
            var found = false
            for (i in firstVisiblePosition..lastVisiblePosition) {
                val viewHolder = view.findViewHolderForAdapterPosition(i)
                if (viewHolder?.itemView != null) {
                    val player: VideoListPlayerCorner = viewHolder.itemView.findViewById(R.id.friend_circle_video)
                    if (player.visibility == View.VISIBLE) {
                        firstVisiblePosition = i
                        mFirstVisibleVideoView = viewHolder.itemView
                        found = true
                        break
                    }
                }
            }
            hasVideoHolder = found
        }

        /**
         * Sends one feed_exposure event per position in the inclusive range. It stops at the first
         * index beyond either the adapter or the list, so a range that outlasts a shrunken feed is
         * cut short. Type "3" is reported as a short video with content type 41; every other type
         * is reported as 40.
         */
        override fun onVisiblePosition(first: Int, last: Int) {
            for (i in first..last) {
                if (i >= friendAdapter.itemCount) return
                if (i >= mFriendCirlceList.size) return
                val circle = mFriendCirlceList[i]
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("module_type", if (circle.type == "3") "短视频" else "普通信息流")
                        .add("exposure_position", i)
                        .add("content_type", if (circle.type == "3") 41 else 40)
                        .add("module_name", "社区-关注(新)")
                        .add("content_title", circle.title ?: "")
                        .add("content_id", circle.tid)
                        .add("content_produce_method", "")
                        .add("content_source", "")
                        .add("algorithm_type", "")
                        .add("user_pool_id", "")
                        .add("ab_signal", "")
                        .add("new_or_old", "")
                        .add("request_id", circle.uid)
                        .add("zhuge_data_type", "")
                        .add("zhuge_content_type", "")
                        .add("zhuge_isNewUser", "")
                        .add("zhuge_itemid", "")
                        .build(), "feed_exposure")
            }
        }
    }

    override fun getRecommendList(recommendList: List<RecomFriend>) {

    }

    /**
     * Called when a request finishes without new data to bind. It ends the pull spinner and
     * returns the load-more footer to idle.
     */
    override fun finishRefresh() {
        binding.friendCircleSwiper.stopRefresh()
        binding.friendCircleRv.setIdle()
    }

    /**
     * Builds a short-video share poster from the post's first picture. The aspect ratio is set
     * only when both sides are positive: 720 by 1280 gives 0.5625. The drawing helper is created
     * once and reports back through the onPicCreate callbacks below.
     */
    internal fun generateSharePic(entity: FriendCircle) {
        val picInfo = PicShareInfo()
        picInfo.coverPic = (entity.pics!!.list[0] as XBBPicInt).url
        picInfo.title = entity.title
        picInfo.describe = entity.content
        picInfo.userName = entity.uname
        picInfo.isVideo = true
        val xbbpi = entity.pics!!.list[0] as XBBPicInt
        if (xbbpi.width > 0 && xbbpi.height > 0) {
            picInfo.aspectRatio = xbbpi.width.toFloat() / xbbpi.height
        }

        if (mDrawSharePicUtil == null) mDrawSharePicUtil =
            DrawSharePicUtil(context, this)
        mDrawSharePicUtil?.createSharePic(
            picInfo,
            PicShareView.TEMPLATE_SHORT_VIDEO
        )
    }

    /**
     * Appends a page to the adapter and the list. A page with fewer than 20 posts is taken as the
     * last one and turns load more off; a full page resets the footer so the next load can start.
     */
    override fun getMoreList(recommendList: ArrayList<FriendCircle>) {
        friendAdapter.addMore(recommendList)
        mFriendCirlceList.addAll(recommendList)
        if (recommendList.size < 20) {
            binding.friendCircleRv.setLoadMoreEnable(false)
        } else {
            binding.friendCircleRv.setIdle()
        }
    }

    /**
     * The presenter returns the refreshed post as the only element. It replaces the entry with the
     * same tid at the same position, so the order is kept. A post no longer in the feed is
     * ignored.
     */
    override fun updateList(recommendList: ArrayList<FriendCircle>) {
        val position = mFriendCirlceList.indexOfFirst {
            it?.tid == recommendList[0].tid
        }
        if (position == -1) return
        mFriendCirlceList.removeAt(position)
        mFriendCirlceList.add(position, recommendList[0])
        friendAdapter.notifyItemChanged(position)
    }

    /**
     * After a reward succeeds, raises the reward count shown on the tapped row by one, e.g. "4"
     * becomes "5". The count view is only updated when the reward count itself was tapped. The row
     * is redrawn and the balance reloaded in every case.
     */
    override fun updateReword() {
        ToastUtil.toastShortMessage("打赏成功")
        if (clickView.id == R.id.friend_circle_money_num) {
            mFriendCirlceList[clickPos].reward = mFriendCirlceList[clickPos].reward?.let {
                it.toInt() + 1
            }.toString()
            (clickView as TextView).text = mFriendCirlceList[clickPos].reward.toString()
        }
        friendAdapter.notifyItemChanged(clickPos)
        presenter.getDou()
    }

    override fun getIDou(data: IDouInfo?) {
        // The value goes through Float before Int, so a fractional count such as 12.7 is stored as
        // 12.
        iDou = data?.count?.toFloat()?.toInt()!!
    }

    /**
     * Flips the favourite state of the tapped post (tcid 0 becomes 1 and the reverse). The count
     * moves by one in the same direction, e.g. "5" to "6" when favouriting. The icon and text
     * change only when the favourite count view was the tapped view, but the row is always
     * redrawn.
     */
    override fun updatedoCollection() {

        if (clickView.id == R.id.friend_circle_star_num) {

            if (mFriendCirlceList[clickPos].tcid == 0) {
                mFriendCirlceList[clickPos].tcid = 1
                ToastUtil.toastShortMessage("收藏成功")
                (clickView as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, R.mipmap.shouc, 0, 0
                )
                mFriendCirlceList[clickPos].coll_num_true =
                    mFriendCirlceList[clickPos].coll_num_true?.let {
                        it.toInt() + 1
                    }.toString()
                (clickView as TextView).text = mFriendCirlceList[clickPos].coll_num_true.toString()
            } else {
                mFriendCirlceList[clickPos].tcid = 0
                ToastUtil.toastShortMessage("取消收藏")
                (clickView as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, R.drawable.ic_collection, 0, 0
                )
                mFriendCirlceList[clickPos].coll_num_true =
                    mFriendCirlceList[clickPos].coll_num_true?.let {
                        it.toInt() - 1
                    }.toString()
                (clickView as TextView).text = mFriendCirlceList[clickPos].coll_num_true.toString()
            }
        }
        friendAdapter.notifyItemChanged(clickPos)
    }

    /**
     * Same toggle for likes, on tpid and praise_num. When the like count view was tapped, it is
     * updated directly and the row is not redrawn. Any other tapped view gets only the row redraw.
     */
    override fun updatedoThreadPraise() {
        if (clickView.id == R.id.friend_circle_thumbs_up_num) {
            if (mFriendCirlceList[clickPos].tpid == 0) {
                mFriendCirlceList[clickPos].tpid = 1
                ToastUtil.toastShortMessage("点赞成功")
                (clickView as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, R.mipmap.dianzhanun, 0, 0
                )
                mFriendCirlceList[clickPos].praise_num =
                    mFriendCirlceList[clickPos].praise_num?.let {
                        it.toInt() + 1
                    }.toString()
                (clickView as TextView).text = mFriendCirlceList[clickPos].praise_num.toString()
            } else {
                mFriendCirlceList[clickPos].tpid = 0
                ToastUtil.toastShortMessage("取消点赞")
                (clickView as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, R.drawable.friend_circle_thumbs_up, 0, 0
                )
                mFriendCirlceList[clickPos].praise_num =
                    mFriendCirlceList[clickPos].praise_num?.let {
                        it.toInt() - 1
                    }.toString()
                (clickView as TextView).text = mFriendCirlceList[clickPos].praise_num.toString()
            }
        } else friendAdapter.notifyItemChanged(clickPos)
    }

    override fun updateReptort(tid: Response) {
        ToastUtil.toastShortMessage("举报成功")
    }

    /**
     * A first call opens a new VideoDetailPopup, and page restarts at 1. When onLoadMore has set
     * hasMore, the page is appended to the popup's adapter instead.
     */
    override fun updateCommentList(bean: CommentListBean) {
        if (hasMore){
            adapter?.addData(bean.list)
            adapter?.notifyDataSetChanged()
            hasMore = false
        }else{
            page = 1
            mVideoDetailPopup =
                VideoDetailPopup(
                    requireActivity(),
                    bean,
                    this as OnVideoDetailsBack
                )
            XPopup.Builder(context).moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .asCustom(mVideoDetailPopup).show()
            if (isDisplaySoftKeyBoard) {
                mVideoDetailPopup.inputMethodManager("")
                isDisplaySoftKeyBoard = false
            }
        }
    }

    /**
     * Result of a comment like request. zanDoing is cleared either way so that the item accepts
     * taps again. On failure, the optimistic change from commentPraseRequest is undone. For
     * example, after a like moved ups from "7" to "8" with user_is_ups "1", failure restores "7"
     * and "0".
     */
    override fun updatePraiseComment(success: Boolean) {
        val item = adapterZanChat?.getItem(zanPosts)
        item?.apply {
            zanDoing = false
            if (!success){
                if (this.user_is_ups == "0"){
                    this.user_is_ups = "1"
                    this.ups = (this.ups.toInt() + 1).toString()
                }else{
                    this.ups = (this.ups.toInt() - 1).toString()
                    this.user_is_ups = "0"
                }

                when(adapterZanChat){
                    is VideoCommentAdapter ->{
                        (adapterZanChat as VideoCommentAdapter).getItem(zanPosts)?.apply {
                            this.ups = item.ups.toString()
                        }
                    }
                    is VideoCommentChatAdapter->{
                        (adapterZanChat as VideoCommentChatAdapter).getItem(zanPosts)?.apply {
                            this.ups = item.ups.toString()
                        }
                    }
                }
                adapterZanChat?.notifyItemChanged(zanPosts)
            }
        }
    }

    /**
     * Adapter and position of the comment whose like request is pending; updatePraiseComment reads
     * them when the result arrives.
     */
    private var adapterZanChat: BaseQuickAdapter<CommentLists, BaseViewHolder>? = null
    private var adapterCommentChat: BaseQuickAdapter<CommentLists, BaseViewHolder>? = null
    private var chatPosts = 0
    private var loadPosition = 0
    private var wordsPosition = 0
    /**
     * Top-level comment adapter handed over by the popup. Load-more pages are appended to it.
     */
    private var adapter: VideoCommentAdapter? = null
    private var isChat = false

    /**
     * A pull refresh logs the event and reloads the first page, which then arrives in
     * getFriendCircle.
     */
    private fun initPullRefresh(){
        binding.friendCircleSwiper.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "社区-关注(新)").build(), "feed_refresh")

                presenter.onRefresh()
            }
        })
    }

    /**
     * Shows a popup with the comment's author and text joined by a colon, and records the adapter
     * it came from.
     */
    private fun itemLongClickReply(adaptert: BaseQuickAdapter<CommentLists, BaseViewHolder>, position: Int, isParent: Boolean){
        adapterCommentChat = adaptert
        adaptert.getItem(position)?.apply {
            XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(
                    VideoCommonsPopup(
                            requireContext(),
                            this.user_name + ":" + this.conts,
                            onVideoReportBack = object : OnVideoCommontBack {
                                override fun onGetCommentText(text: Int) {
                                }

                            },
                    ))
                    .show()
        }
    }

    /**
     * Records the adapter and position for a possible like result, then dispatches on the tapped
     * child view. The like count views send a like request, and the avatar or name views open that
     * user's page using user_id as a Long.
     */
    private fun onItemChildClickListener(adapter: BaseQuickAdapter<CommentLists, BaseViewHolder>, view: View, position: Int){
        adapterZanChat = adapter
        zanPosts = position
        adapter.getItem(position)?.apply {
            when (view.id) {
                /*评论点赞互动点赞   子评论的点赞*/
                R.id.tv_ups_t -> {
                    commentPraseRequest(adapter, this, position, view, false)
                }
                R.id.short_sdv_icon_t, R.id.short_sdv_icon -> {
                    context.toNewCommunityUserCenter(
                            this.user_id.toLong()
                    )
                }
                R.id.tv_user_name_t -> {
                    context.toNewCommunityUserCenter(
                            this.user_id.toLong()
                    )
                }
                R.id.tv_user_name -> {
                    context.toNewCommunityUserCenter(
                            this.user_id.toLong()
                    )
                }
                R.id.tv_ups -> {
                    commentPraseRequest(adapter, this, position, view, false)
                }
            }
        }
    }

    /**
     * zanDoing blocks repeat taps while a request is pending. Action 1 likes when user_is_ups is
     * "0"; any other value sends 2. The count and icon then change at once, before the result
     * arrives: ups "3" with user_is_ups "0" shows "4" straight away.
     */
    private fun commentPraseRequest(adaptert: BaseQuickAdapter<CommentLists, BaseViewHolder>, it: CommentLists, position: Int, view: View, parentOrChild: Boolean){
        if (it.zanDoing) return
        it.zanDoing = true

        adapterZanChat = adaptert
        zanPosts = position
        presenter.praiseComment(
                it.id,
                if (it.user_is_ups == "0") 1 else 2
        )
        // findViewById also matches the view itself, so this works when the tapped view is the
        // count, whichever of the two ids it carries.
        val zanView = view.findViewById<TextView>(R.id.tv_ups) ?: view.findViewById<TextView>(R.id.tv_ups_t)
        if (it.user_is_ups != "1") {
            zanView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.dianzhanun, 0, 0)
            it.ups = (it.ups.toInt() + 1).toString()
            it.user_is_ups = "1"
        } else {
            zanView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.dianzhans, 0, 0)
            it.ups = (it.ups.toInt() - 1).toString()
            it.user_is_ups = "0"
        }
        zanView.text = it.ups
    }

    /**
     * Blank text and text longer than 300 characters are rejected with a toast; 300 characters is
     * still accepted. The comment goes to the post at clickPos.
     */
    override fun onGetCommentText(comment: String) {
        if (comment.isBlank()) {
            ToastUtil.toastShortMessage("请输入评论内容")
            return
        }
        if (comment.length > 300) {
            ToastUtil.toastShortMessage("请输入评论过长")
            return
        }
        presenter.addComment(comment, mFriendCirlceList[clickPos].tid!!.toInt())

    }

    override fun onGetCommentDissmis() {

    }

    /**
     * The popup hands over its comment adapter. Long press shows the reply popup, and child taps
     * go through onItemChildClickListener.
     */
    override fun onGetAdapter(adapters: VideoCommentAdapter?) {
        adapter = adapters
        adapter?.setOnItemLongClickListener(object : BaseQuickAdapter.OnItemLongClickListener{
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                Log.e("--------------", "----" + position + "------")
                itemLongClickReply(adapter as BaseQuickAdapter<CommentLists, BaseViewHolder>, position, true)
                return true
            }

        })
        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                onItemChildClickListener(adapter as BaseQuickAdapter<CommentLists, BaseViewHolder>, view, position)
            }
        })
    }

    /**
     * Same long-press wiring for the adapter that holds replies to a comment.
     */
    override fun onChildLongGetAdapter(adapterChats: VideoCommentChatAdapter?) {
        adapterChats?.setOnItemLongClickListener(object : BaseQuickAdapter.OnItemLongClickListener{
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                Log.e("--------------", "----" + position + "------")
                itemLongClickReply(adapter as BaseQuickAdapter<CommentLists, BaseViewHolder>, position, false)
                return true
            }

        })
    }

    /**
     * Child taps inside a reply list are handled like top-level ones, but against the reply
     * adapter, so a like result updates the right row.
     */
    override fun onChildGetAdapter(adapter: VideoCommentAdapter?, adapterChat: VideoCommentChatAdapter?, view: View, position: Int) {
        onItemChildClickListener(adapterChat as BaseQuickAdapter<CommentLists, BaseViewHolder>, view, position)
    }

    /**
     * page is raised before the request, so the first load-more after opening asks for page 2.
     * hasMore makes updateCommentList append the result.
     */
    override fun onLoadMore() {
        page++
        presenter.getCommentList(mFriendCirlceList[clickPos].tid!!.toInt(), page)
        hasMore = true
    }

    override fun onPicCreateStart() {}

    /**
     * An empty path from the poster generator is ignored.
     */
    override fun onPicCreateSuccess(imgPath: String) {
        if (!TextUtils.isEmpty(imgPath)) context.toSharePoster(imgPath)
    }

    override fun onPicCreateFailure(msg: String) {
        ToastUtil.toastShortMessage(msg)
    }

    /**
     * Logs a content_consume event for the post. Type "3" is labelled as a short video and
     * anything else as a normal post, and missing tid, title, date or author fields are sent as
     * empty values.
     */
    internal fun track (buttonName:String, friendCircle: FriendCircle){
        setZhugeTrack(AssembleMapUtil.get().init()
                .add("button_name", buttonName)
                .add("content_type", if (friendCircle.type == "3") "短视频" else "普通帖子")
                .add("page_name", "社区-关注(新)")
                .add("refer_page_name", AppTracker.getReferer())
                .add("content_id", friendCircle.tid ?: "")
                .add("content_title", friendCircle.title ?: "")
                .add("content_attribution", if (friendCircle.type == "3") "短视频" else "普通帖子")
                .add("content_attribution_type", if (friendCircle.type == "3") "短视频" else "普通帖子")
                .add("content_produce_method","")
                .add("publish_time", friendCircle.dateline ?: "")
                .add("author_name", friendCircle.uname ?: "")
                .add("author_id", friendCircle.uid ?: 0)
                .add("is_original", 0)
                .add("is_quality", 0)
                .add("forumName", "")
                .add("forumId", "")
                .add("bbs_type","")
                .add("followid", 0)
                .build(), "content_consume")
    }

    override fun onClickAt(edittext: MentionEditText) {
    }

}
