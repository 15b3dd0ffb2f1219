/*
 * Shows the community feed of followed users' content as a paged list with pull-to-refresh and
 * load-more, and handles like, share, head and item taps. The page counter set by the refresh and
 * load-more listeners decides whether responseFocusList replaces or appends rows.
 * mFriendCirlceList and the adapter's data are updated together, and item taps read from that list
 * by position. A like tap stores its item in mFocusBean before the request, so the matching
 * response can flip that item's state. EventBus events either re-run the refresh or insert a
 * just-published item at the top.
 */
package com.dorrorel.activity.ui.xbb

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.interfaces.OnSelectListener
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.mall.mvp.CommunityFocusListContract
import com.dorrorel.activity.ui.mall.mvp.CommunityFocusListPresenter
import com.dorrorel.activity.ui.xbb.adapter.CommunityFocusAdapter
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.navigator.groups.forum.toTravelPostDetail
import com.dorrorel.comp.navigator.groups.forum.toPostDetail
import com.dorrorel.comp.newcommunity.publish.dialog.UnFavUserEvent
import com.dorrorel.comp.newcommunity.publish.event.AddCommentEvent
import com.dorrorel.comp.newcommunity.publish.event.DeleteCommentEvent
import com.dorrorel.comp.newcommunity.publish.event.FavCountEvent
import com.dorrorel.comp.newcommunity.publish.event.LikeCountEvent
import com.dorrorel.comp.newcommunity.publish.event.NewPublishEvent
import com.dorrorel.comp.newcommunity.publish.event.UpdateCommunityFocusEvent
import com.dorrorel.comp.newcommunity.publish.view.ShareBottomDialog
import com.dorrorel.core.constant.Constant
import com.dorrorel.core.newframe.basefragment.BaseMvpFragment
import com.dorrorel.core.newframe.data.FocusBean
import com.dorrorel.core.newframe.data.FocusListBean
import com.dorrorel.core.newframe.data.PicListBean
import com.dorrorel.core.newframe.data.ShareInfoBean
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import com.dorrorel.comp.newcommunity.publish.bean.ShareBean
import com.dorrorel.comp.newcommunity.publish.utils.ShareUtils
import com.dorrorel.comp.share.ShareActionListener
import kotlinx.android.synthetic.main.fragment_community_focus_list.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves both as the MVP view, whose response methods the presenter calls after each request, and
 * as the adapter's focus click listener, so taps and server replies meet in this one object.
 */
class CommunityFocusListFragment : BaseMvpFragment<CommunityFocusListContract.View, CommunityFocusListContract.Presenter>(),
        CommunityFocusListContract.View,
        CommunityFocusAdapter.OnFocusItemClickListener {

    /**
     * Stays null until initView builds it, so every use goes through a safe call.
     */
    private var mCommunityFocusAdapter: CommunityFocusAdapter? = null
    /**
     * Extra option passed to ShareBottomDialog; its one label matches the copy-link branch in
     * onShareClick.
     */
    private var shareMore: ArrayList<String> = arrayListOf("复制链接")
    /**
     * Backing list that onItemClick indexes by adapter position, so every insert or clear here has
     * to be mirrored on the adapter in the same order.
     */
    private var mFriendCirlceList = ArrayList<FocusBean>()

    /**
     * Current page number, 1-based: refresh resets it to 1 and load-more bumps it before the
     * request, and responseFocusList reads it to choose between replacing and appending.
     */
    private var page = 1
    /**
     * Item whose like request is pending; onLikeClick sets it and the like responses update its
     * praise flag and count.
     */
    private var mFocusBean: FocusBean? = null

    /**
     * Registers for EventBus, wires the adapter and listeners, starts the first refresh and sends
     * the page-view tracking event.
     */
    override fun initView(view: View) {
        super.initView(view)
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mCommunityFocusAdapter = CommunityFocusAdapter(mFriendCirlceList)

        mCommunityFocusAdapter?.setFocusClickListener(this)
        mCommunityFocusAdapter?.setOnItemClickListener(this)

        requireView().friend_circle_rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().friend_circle_rv.adapter = mCommunityFocusAdapter
        requireView().friend_circle_swiper.autoRefresh()
        requireView().friend_circle_swiper.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                (setZhugeTrack(AssembleMapUtil.get().init()
                    .add("page_name", "社区-关注")
                    .build(), "feed_refresh"))
                // Resetting to 1 makes the coming response clear the old rows instead of appending
                // to them.
                page = 1
                mPresenter?.requestFocusList(page)
            }
        })
        requireView().friend_circle_rv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // Advanced before the request so the response is treated as a follow-up page; with
                // page 2, responseFocusList takes the append branch.
                page++
                mPresenter?.requestFocusList(page)
            }
        })
        setZhugeTrack(AssembleMapUtil.get().init()
            .add("page_name", "社区-关注")
            .add("refer_page_name", AppTracker.referer)
            .build(), "page_view")


        // Shows the like animation view while it plays and hides it at the end, so onLikeClick
        // only has to make it visible and start it.
        requireView().lv_like.addAnimatorListener(object :Animator.AnimatorListener{
            override fun onAnimationRepeat(anim: Animator?) {
            }

            override fun onAnimationEnd(anim: Animator?) {
                requireView().lv_like.visibility = View.GONE
            }

            override fun onAnimationCancel(anim: Animator?) {
            }

            override fun onAnimationStart(anim: Animator?) {
                requireView().lv_like.visibility = View.VISIBLE
            }

        })
    }

    override fun createPresenter(): CommunityFocusListContract.Presenter = CommunityFocusListPresenter()

    override fun attachLayoutRes(): Int = R.layout.fragment_community_focus_list

    override fun onClickListener() {

    }

    override fun useEventBus() = true

    /**
     * 展示关注列表，第一页时替换原有数据
     */
    override fun responseFocusList(focusListBean: FocusListBean) {
        // Ends the refresh indicator for both refresh and load-more replies.
        requireView().friend_circle_swiper.stopRefresh()
        if (page == 1) {
            // On the first page both the adapter data and the backing list are emptied, and the
            // backing list then takes the response's list.
            mCommunityFocusAdapter?.data?.clear()
            mFriendCirlceList.clear()
            mFriendCirlceList = focusListBean.list as ArrayList<FocusBean>
        } else {
            mFriendCirlceList.addAll(focusListBean.list)
        }
        // Runs for both branches, so the adapter gets the new rows whether the page replaced or
        // extended the list.
        mCommunityFocusAdapter?.addMore(focusListBean.list)
        mCommunityFocusAdapter?.notifyDataSetChanged()
        // Only hasMore equal to 1 keeps load-more on, and setIdle readies the list for the next
        // load; any other value turns load-more off.
        if (focusListBean.hasMore == 1) {
            requireView().friend_circle_rv.setLoadMoreEnable(true)
            requireView().friend_circle_rv.setIdle()
        } else {
            requireView().friend_circle_rv.setLoadMoreEnable(false)
        }
    }


    /**
     * Flips the pending item's praise state after a note-like reply. For example, isPraise 1 with
     * zanNum 5 becomes isPraise 0 with zanNum 4, while zanNum 0 stays at 0 because of the >= 1
     * check; isPraise 0 with zanNum 5 becomes 1 with 6.
     */
    override fun responseNoteLike(data: Any) {
        if (mFocusBean?.isPraise == 1) {
            ToastUtil.toastLongMessage("取消点赞")
            mFocusBean?.isPraise = 0

            if (mFocusBean?.zanNum!! >= 1) mFocusBean?.zanNum = mFocusBean?.zanNum!! - 1
        } else {
            ToastUtil.toastLongMessage("点赞成功")
            mFocusBean?.isPraise = 1
            mFocusBean?.zanNum = mFocusBean?.zanNum!! + 1
        }

        mCommunityFocusAdapter?.notifyDataSetChanged()
    }

    /**
     * Same state flip as responseNoteLike, run after the reply for the post-style like request
     * made by onLikeClick.
     */
    override fun responsePostLike(data: Any) {
        if (mFocusBean?.isPraise == 1) {
            ToastUtil.toastLongMessage("取消点赞")
            mFocusBean?.isPraise = 0

            if (mFocusBean?.zanNum!! >= 1) mFocusBean?.zanNum = mFocusBean?.zanNum!! - 1
        } else {
            ToastUtil.toastLongMessage("点赞成功")
            mFocusBean?.isPraise = 1
            mFocusBean?.zanNum = mFocusBean?.zanNum!! + 1
        }

        mCommunityFocusAdapter?.notifyDataSetChanged()
    }

    /**
     * Opens the share sheet and builds one ShareBean from the item's shareInfo, which every
     * channel uses.
     */
    override fun onShareClick(data: FocusBean) {
        ShareBottomDialog(requireContext(), shareMore).setOnSelectListener(OnSelectListener { _, text ->
            val shareBean = ShareBean(
                data.shareInfo.shareTitle,
                data.shareInfo.shareContent,
                data.shareInfo.sharePic,
                data.shareInfo.shareUrl
            )
            // Each branch passes its label unchanged to ShareUtils.toShare; a selected label with
            // no branch does nothing.
            when (text) {
                "微博" -> {
                    // A successful share is reported to the server, and the result message is
                    // shown as a toast whether or not it succeeded.
                    ShareUtils.toShare(shareBean, "微博", object : ShareActionListener {
                        override fun onResult(result: Boolean, message: String?) {
                            if (result) {
                                reportShare(data)
                            }
                            ToastUtil.toastShortMessage(message)
                        }

                        override fun onCancel() {

                        }

                    }
                    )
                }
                "QQ好友" -> {
                    ShareUtils.toShare(shareBean, "QQ好友", object : ShareActionListener {
                        override fun onResult(result: Boolean, message: String?) {
                            if (result) {
                                reportShare(data)
                            }
                            ToastUtil.toastShortMessage(message)
                        }

                        override fun onCancel() {

                        }

                    }
                    )
                }
                "QQ空间" -> {
                    ShareUtils.toShare(shareBean, "QQ空间", object : ShareActionListener {
                        override fun onResult(result: Boolean, message: String?) {
                            if (result) {
                                reportShare(data)
                            }
                            ToastUtil.toastShortMessage(message)
                        }

                        override fun onCancel() {

                        }

                    }
                    )
                }
                "朋友圈" -> {
                    ShareUtils.toShare(shareBean, "朋友圈", object : ShareActionListener {
                        override fun onResult(result: Boolean, message: String?) {
                            if (result) {
                                reportShare(data)
                            }
                            ToastUtil.toastShortMessage(message)
                        }

                        override fun onCancel() {

                        }

                    }
                    )
                }
                "复制链接" -> {
                    // Unlike the other channels, copying the link shows the message but never
                    // reports a share.
                    ShareUtils.toShare(shareBean, "复制链接", object : ShareActionListener {
                        override fun onResult(result: Boolean, message: String?) {
                            ToastUtil.toastShortMessage(message)
                        }

                        override fun onCancel() {

                        }

                    }
                    )
                }
                "微信好友" -> {
                    ShareUtils.toShare(shareBean, "微信好友", object : ShareActionListener {
                        override fun onResult(result: Boolean, message: String?) {
                            if (result) {
                                reportShare(data)
                            }
                            ToastUtil.toastShortMessage(message)
                        }

                        override fun onCancel() {

                        }

                    }
                    )
                }

            }
        })?.show()
    }

    /**
     * Reports a share only when the user is logged in and the item is contentType 1 or 2. The last
     * argument is 1 when Constant.MALL_HOME_TAG is set and 0 otherwise.
     */
    private fun reportShare(
        data: FocusBean,
    ) {
        if (LoginUtil.getInstance().checkLogin() && (data.contentType == 1 || data.contentType == 2)) {
            mPresenter?.requestReportShare(
                data.contentId,
                LoginUtil.getInstance().uid,
                if (Constant.MALL_HOME_TAG) 1 else 0
            )
        }
    }

    override fun onHeadClick(data: FocusBean) {
        // userId is held as a string and converted with toLong, which throws if it is not a whole
        // number.
        context.toNewCommunityUserCenter(data.userId.toLong())
    }

    /**
     * Stores the tapped item and sends a like or unlike request chosen by its current isPraise.
     * The reply is applied by responseNoteLike or responsePostLike.
     */
    override fun onLikeClick(data: FocusBean) {
        mFocusBean = data
        // Content types 1 and 2 use the note-like request with action 2 to cancel and 1 to like.
        // All other types use the post-like request with "del" or "add", plus contentId and pid
        // converted to Long.
        if (mFocusBean?.contentType == 1 || mFocusBean?.contentType == 2) {
            if (mFocusBean?.isPraise == 1) {
                mPresenter?.requestNoteLike(mFocusBean!!.contentId, LoginUtil.getInstance().uid, LoginUtil.getInstance().uname, 2)
            } else {
                // The animation plays only when liking, never when cancelling; the animator
                // listener hides the view again when it ends.
                requireView().lv_like.visibility = View.VISIBLE
                requireView().lv_like.playAnimation()

                mPresenter?.requestNoteLike(mFocusBean!!.contentId, LoginUtil.getInstance().uid, LoginUtil.getInstance().uname, 1)
            }
        } else {
            if (mFocusBean?.isPraise == 1) {
                mPresenter?.requestPostLike(mFocusBean!!.contentId.toLong(), mFocusBean!!.pid.toLong(), "del")
            } else {
                requireView().lv_like.visibility = View.VISIBLE
                requireView().lv_like.playAnimation()

                mPresenter?.requestPostLike(mFocusBean!!.contentId.toLong(), mFocusBean!!.pid.toLong(), "add")
            }
        }
    }

    /**
     * Opens the detail screen for the tapped row's contentType: 1 image detail, 2 video detail, 3
     * post detail, and any other value the travel post detail. The last two need contentId as a
     * Long.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = mFriendCirlceList[position]
        when (data.contentType) {
            1 ->
                context.toImgsDetails(data.contentId)
            2 ->
                context.toVideoDetails(data.contentId)
            3 ->
                context?.toPostDetail(data.contentId.toLong())
            else ->
                context?.toTravelPostDetail(data.contentId.toLong())
        }
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // Without this, a failed request would leave the pull-to-refresh indicator showing.
        requireView().friend_circle_swiper.stopRefresh()
    }

    /**
     * Login, account switches, follow changes and like or favorite count changes all reload the
     * list through the swipe layout's autoRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerLoginIn(event: LoginUtil.LoginInEvent?) {
        requireView().friend_circle_swiper.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerLoginIn(event: LoginUtil.SwitchAccountEvent?) {
        requireView().friend_circle_swiper.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCommunityFocusEvent(event: UpdateCommunityFocusEvent) {
        requireView().friend_circle_swiper.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCommunityFocusEvent(event: UnFavUserEvent) {
        requireView().friend_circle_swiper.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateLikeEvent(event: LikeCountEvent) {
        requireView().friend_circle_swiper.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFavEvent(event: FavCountEvent) {
        requireView().friend_circle_swiper.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAddCommentEvent(event: AddCommentEvent) {
        // The reload after a comment change waits 3000 ms, and the view lookups use safe calls, so
        // nothing runs if the fragment's view is gone by then.
        view?.postDelayed({
            view?.friend_circle_swiper?.autoRefresh()
        }, 3000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDeleteCommentEvent(event: DeleteCommentEvent) {
        view?.postDelayed({
            view?.friend_circle_swiper?.autoRefresh()
        }, 3000)
    }

    /**
     * Adds a just-published item to the top of the list without reloading, once the publish event
     * reports progress 100 with echo info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showProgress(event: NewPublishEvent) {
        // Runs only while the stored update_type is "0"; a missing context or any other stored
        // value skips the insert.
        if (context?.let { SharePreferenceUtil.getStringValue(it, "update_type", "") } == "0") {
            if (event.progress == 100 && event.echoInfo != null) {
                val threadInfo = event.echoInfo!!.threadInfo
                val userInfo = event.echoInfo!!.userInfo
                val shareInfo = event.echoInfo!!.shareInfo
                var contentType = 0
                var imgSize = 4
                // Derives contentType and imgSize from fromType and the pictures. fromType 1 with
                // a video gives 2 and 4; fromType 1 without a video gives 1, with imgSize 2 below
                // three pictures and otherwise 4. Any other fromType gives 3 for fromType 2, else
                // 4, and imgSize 1 with no pictures, 2 with one or two, 5 with three or more. For
                // example, fromType 3 with two pictures gives contentType 4 and imgSize 2.
                when (threadInfo.fromType) {
                    1 -> {
                        if (threadInfo.videoUrl.isNotEmpty()) {
                            contentType = 2
                            imgSize = 4
                        } else {
                            if (threadInfo.picList.list.size < 3) {
                                imgSize = 2
                            }
                            contentType = 1
                        }
                    }
                    else -> {
                        contentType = if (threadInfo.fromType == 2) 3 else 4
                        if (threadInfo.picList.list.isEmpty()) {
                            imgSize = 1
                        } else if (threadInfo.picList.list.size >= 3) {
                            imgSize = 5
                        } else {
                            imgSize = 2
                        }
                    }
                }
                val shareInfoBean = ShareInfoBean(
                    shareInfo.shareContent,
                    shareInfo.sharePic,
                    shareInfo.shareTitle,
                    shareInfo.shareUrl
                )
                val focusBean = FocusBean(
                    threadInfo.title,
                    threadInfo.content,
                    PicListBean(threadInfo.picList.list.size, threadInfo.picList.list),
                    threadInfo.videoUrl,
                    threadInfo.duration,
                    contentType,
                    imgSize,
                    threadInfo.labelList,
                    threadInfo.pubTime,
                    0,
                    0,
                    "0",
                    userInfo.userAttr,
                    userInfo.userName,
                    "${userInfo.userId}",
                    threadInfo.tid,
                    userInfo.userIsCreator,
                    userInfo.mediaLevel,
                    threadInfo.fname,
                    threadInfo.fid,
                    shareInfoBean,
                    0,
                    threadInfo.pid
                )
                // Inserted at index 0 in both the adapter and the backing list so positions stay
                // matched for onItemClick.
                mCommunityFocusAdapter?.addData(0, focusBean)
                mFriendCirlceList.add(0, focusBean)
                mCommunityFocusAdapter?.notifyDataSetChanged()
                // Clearing update_type stops later publish events from inserting the same item
                // again.
                context?.let { SharePreferenceUtil.setValue(it, "update_type", "") }
            }
        }
    }
}
