/*
 * Shows a club's dynamic feed, announcements plus feed entries, in a load-more list, and switches
 * a MultiStateLayout between loading, content, empty and failure states. The presenter is set up
 * from the fragment arguments. Its load() fetches the first page and more() fetches later pages,
 * and results come back through the ClubDynamicIteractor callbacks. Becoming visible attaches a
 * video scroll listener and a network-state receiver, and becoming hidden unregisters the receiver
 * and releases all videos. Clicks open detail, image, user or video screens, a bottom sheet lets
 * identity type 1 pin or unpin entries, and EventBus events update the identity or trigger a
 * reload.
 */
package com.dorrorel.comp.club.details.clubdynamic

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.SnackLayoutSupplier
import com.dorrorel.comp.club.details.clubdynamic.adapter.ClubDynamicAdapter
import com.dorrorel.comp.club.details.clubdynamic.entity.AnnouncementItem
import com.dorrorel.comp.club.details.event.EventRefreshIdentity
import com.dorrorel.comp.club.details.event.EventRefreshNotify
import com.dorrorel.comp.club.utils.toFeedDetail
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.toShortVideoDetail
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.navigator.groups.forum.toPostDetail
import com.dorrorel.comp.navigator.groups.forum.toTravelPostDetail
import com.dorrorel.comp.navigator.groups.images.navigateLocalImage
import com.dorrorel.comp.navigator.groups.images.navigateLocalImages
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.CompatCoordinatorLayout

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(ClubDynamicPresenter::class)
class ClubDynamicFragment : AbsFragment<ClubDynamicPresenter>(), ClubDynamicIteractor, BaseFeedListener<BaseFeedEntity>, ClubDynamicAdapter.FocusClickListener {

    private val msl: MultiStateLayout by bindView(R.id.msl)
    private val mRv: LoadMoreRecyclerView by bindView(R.id.rv)
    /**
     * The fragment is passed twice: once as the feed item listener and once as the announcement
     * focus-click listener.
     */
    private var mAdapter = ClubDynamicAdapter(this, this)
    /**
     * Host view for snack bars, taken from the parent fragment; stays null when the parent does
     * not supply one.
     */
    private var mCcl: CompatCoordinatorLayout? = null
    private var mManageDialog: BottomSheetDialog? = null
    private var mScrollListener: VideoListScrollListener? = null
    private var mNetStateChangeReceiver: VideoNetStateChangeReceiver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            setContentViewKt(inflater.inflate(R.layout.club_fragment_dynamic, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so the two must stay balanced.
        EventBus.getDefault().register(this)
        // Missing arguments fall back to 0 for both the club id and the identity type.
        val clubId = arguments?.getInt("clubId") ?: 0
        val identityType = arguments?.getInt("identityType") ?: 0
        // Must run before load() so the first request carries the club id and identity type.
        presenter.setParam(clubId, identityType)
        // loading
        msl.setState(1)
        presenter.load()
        initView()
        initSnackLayout()
    }

    private fun initSnackLayout() {
        // Only a parent implementing SnackLayoutSupplier provides the layout; in any other case
        // mCcl remains null.
        parentFragment?.let {
            if (it is SnackLayoutSupplier) {
                mCcl = it.getSnackLayout()
            }
        }
    }

    private fun initView() {
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mAdapter
        // Tapping the failure view retries the first-page load and shows the loading state again.
        msl.failureView.setOnClickListener {
            msl.setState(1)
            presenter.load()
        }
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // Asks the presenter for the next page; the reply arrives in onMoreSuccess or
                // onMoreFailure.
                presenter.more()
            }
        })
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Rebinds every row whenever the page becomes visible again.
        mAdapter.notifyDataSetChanged()
        // set scroll listener to handle video auto play/pause/...
        if (mScrollListener == null) {
            // Created only once per view, so repeated visibility changes do not stack scroll
            // listeners on the RecyclerView.
            mScrollListener = VideoListScrollListener(mRv.layoutManager, this)
            mScrollListener?.let { mRv.addOnScrollListener(it) }
        }
        if (mNetStateChangeReceiver == null) {
            mNetStateChangeReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv)
        }
        // Registered on every visible transition, matching the unregister in onSupportInvisible.
        mNetStateChangeReceiver!!.register(context)
        startVideo()
    }

    private fun startVideo() {
        // After 2000 ms it feeds an idle scroll state to the listener, so the listener handles the
        // rows on screen as it would after scrolling stops.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mScrollListener?.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE)
            }
        }, 2000L)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // stop or release video
        // unregister net state change receiver
        mNetStateChangeReceiver?.unregister(context)
        stopVideo()
    }

    private fun stopVideo() {
        // Releases every video held by the shared player manager, not only those in this list.
        XPlayerManager.instance.releaseAllVideos()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Cleared so the next onSupportVisible builds new instances bound to the current
        // RecyclerView and its layout manager.
        mScrollListener = null
        mNetStateChangeReceiver = null
    }

    private fun showManageDialog(item: BaseFeedEntity) {
        // A new dialog is built on every call; its first button toggles pinning and the cancel
        // button only dismisses.
        activity?.let { activity ->
            mManageDialog = BottomSheetDialog(activity)
            val contentView = LayoutInflater.from(activity).inflate(R.layout.layout_club_details_manage_dialog, null, false)
            val tvBtn1 = contentView.findViewById<View>(R.id.tv_btn1) as TextView
            val tvBtnCancel = contentView.findViewById<View>(R.id.tv_cancel) as TextView
            mManageDialog?.setContentView(contentView)
            if (item.isClubTop) {
                tvBtn1.text = getString(R.string.text_details_cancel_top)
            } else {
                tvBtn1.text = getString(R.string.text_details_is_top)
            }
            tvBtn1.visibility = View.VISIBLE
            tvBtn1.setOnClickListener {
                mManageDialog?.dismiss()
                // Requests status 2 to unpin an already pinned entry and 1 to pin it; the result
                // comes back through showSetTopSuccess.
                presenter.setTopLoad(item.id, item.type, if (item.isClubTop) 2 else 1, item)
            }
            tvBtnCancel.setOnClickListener {
                mManageDialog?.dismiss()
            }
        }
        mManageDialog?.show()
    }

    override fun onRefreshSuccess(announcementList: ArrayList<AnnouncementItem>?, buldListData: ArrayList<BaseFeedEntity>?, hasMore: Boolean) {
        // The empty state is shown only when both lists are null or empty; if either has entries,
        // content is shown.
        if (buldListData.isNullOrEmpty() && announcementList.isNullOrEmpty()) {
            // empty
            msl.setState(3)
            return
        }
        // content
        msl.setState(0)
        mAdapter.refreshData(childFragmentManager, announcementList, buldListData)
        // Resets the load-more footer and enables further paging only when the server reports more
        // data.
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore)
    }

    override fun onRefreshFailure(msg: String) {
        // failure
        msl.setState(2)
        // The snack bar goes to mCcl, which may be null when the parent gave no layout.
        showSnackBar(mCcl, msg)
    }

    override fun onMoreSuccess(list: ArrayList<BaseFeedEntity>?, hasMore: Boolean) {
        // A null page leaves the adapter unchanged, but the footer state and the hasMore flag are
        // still updated.
        list?.let { mAdapter.addData(it) }
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore)
    }

    override fun onMoreFailure(msg: String) {
        showSnackBar(mCcl, msg)
        // Puts the load-more footer into its failure state.
        mRv.setFailure()
    }

    override fun showError(msg: String) {
        showSnackBar(mCcl, msg)
    }

    override fun showSetTopSuccess(item: BaseFeedEntity, status: Int) {
        // A pinned item is only removed. Otherwise it is marked pinned and reinserted at index 1
        // when presenter.isHaveFocus is true, or at 0 when it is not.
        if (item.isClubTop) {
            // Each branch changes list positions, so the whole adapter is refreshed afterwards.
            mAdapter.removeItem(item)
        } else {
            mAdapter.removeItem(item)
            item.isClubTop = true
            mAdapter.insertItem(if (presenter.isHaveFocus) 1 else 0, item)
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onFocusClick(item: AnnouncementItem) {
        item?.let {
            // Announcements with an empty url are ignored.
            if (!TextUtils.isEmpty(it.url)) {
                // A nonzero special value yields a PostEntity carrying it; otherwise a plain
                // BaseFeedEntity is built, and both get the announcement's id, type and url.
                val entity = if (it.special != 0) {
                    PostEntity().apply { special = it.special }
                } else {
                    BaseFeedEntity()
                }
                entity.id = it._id
                entity.type = it.type
                entity.link = it.url
                toFeedDetail(entity)
            }
        }
    }

    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        data?.let {
            // 走type跳转
            if (it is ShortVideoEntity) {
                // Short videos are checked first; travel posts go to their own screen, and any
                // other entity opens the generic post detail.
                context.toShortVideoDetail(it.id.toInt(), it.tvLink)
            } else if (it is PostEntity && it.isTravelPost()) {
                context?.toTravelPostDetail(it.id)
            } else {
                context?.toPostDetail(it.id)
            }
        }
    }

    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        // args depends on type: type 8 needs args[0] as a String, and type 9 needs args[0] as a
        // String plus args[1] as a list of strings.
        when (type) {
            // single local image
            8 -> {
                // Without at least one argument the click is ignored.
                if (args.isNotEmpty()) data?.let {
                    context?.navigateLocalImage(it.id, args[0] as String)
                }
            }
            // local image list
            9 -> {
                // Both arguments must be present; otherwise nothing happens.
                if (args.size > 1) data?.let {
                    context?.navigateLocalImages(args[1] as ArrayList<String>, args[0] as String)
                }
            }
            // video
            27 -> {
                data?.let {
                    context.toVideoDetail(it.id, it.type, false)
                }
            }
            // user page
            18 -> {
                data?.let {
                    context?.personalPage(it.uid.toString(), it.userName)
                }
            }
            // short video
            31 -> {
                if (data is ShortVideoEntity) {
                    context.toShortVideoDetail(data.id.toInt(), data.tvLink)
                }
            }
            // manage dialog, only for identity type 1
            9999 -> {
                // Only identity type 1 gets the dialog, and only for posts or short videos; the
                // type can change later through onReceiveIdentity.
                if (presenter.identityType == 1) {
                    data?.let {
                        if (data is PostEntity || data is ShortVideoEntity) {
                            showManageDialog(it)
                        }
                    }
                }
            }
            else -> {
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveIdentity(event: EventRefreshIdentity) {
        // Updates the identity type used by later manage-dialog checks without reloading the list.
        presenter.identityType = event.identity
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshClubDetails(event: EventRefreshNotify) {
        // Reloads only while the fragment is visible, so hidden pages skip the request.
        if (isVisible) presenter.load()
    }

    companion object {
        @JvmStatic
        fun newInstance(clubId: Int, identity: Int): ClubDynamicFragment {
            val bundle = Bundle()
            // These keys must match the ones read in onViewCreated.
            bundle.putInt("clubId", clubId)
            bundle.putInt("identityType", identity)
            val fragment = ClubDynamicFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
