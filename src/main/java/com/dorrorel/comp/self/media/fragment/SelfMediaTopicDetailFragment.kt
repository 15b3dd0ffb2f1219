/*
 * Shows one topic's header and a paged list of media items, with loading and results handled by a
 * presenter that calls back into onRefreshSuccess/Failure and onMoreSuccess/Failure. onCreate
 * hands the "id" argument to the presenter, and onViewCreated wires the views and starts the first
 * load. Pull-to-refresh and the failure view reload the data, and reaching the list end asks for
 * the next page. State is shared across callbacks: mTopicInfo feeds the share sheet and the menu,
 * isSuccess gates the menu item, and isClicked blocks repeated navigation until onResume. Video
 * playback follows the resume/pause cycle, and the top-level function below opens this fragment
 * inside a container activity.
 */
package com.dorrorel.comp.self.media.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.basic.ext.calculateLines
import com.dorrorel.basic.ext.clip
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.toSelfMediaDetail
import com.dorrorel.comp.navigator.groups.toSelfMediaVideo
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.adapter.SelfMediaTopicDetailAdapter
import com.dorrorel.comp.self.media.data.SelfMediaDetail
import com.dorrorel.comp.self.media.data.SelfMediaDetailTopicItem
import com.dorrorel.comp.self.media.data.SelfMediaTopicInfo
import com.dorrorel.comp.self.media.interactor.SelfMediaTopicDetailInteractor
import com.dorrorel.comp.self.media.presenter.SelfMediaTopicDetailPresenter
import com.dorrorel.comp.share.ShareCore
import com.dorrorel.comp.share.ShareCoreListener
import com.dorrorel.comp.share.data.Platform
import com.dorrorel.comp.share.data.Share
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.view.refresh.CompatCoordinatorLayout
import kotlinx.android.synthetic.main.self_media_fragment_self_media_topic_detail.*
import nucleus5.factory.RequiresPresenter
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.SelfMediaContainerActivity
import com.dorrorel.core.AbsContainerActivity

@RequiresPresenter(SelfMediaTopicDetailPresenter::class)
class SelfMediaTopicDetailFragment : AbsFragment<SelfMediaTopicDetailPresenter>(), SelfMediaTopicDetailInteractor, SelfMediaTopicDetailAdapter.OnSelfMediaTopicListener, FurtherShareActionListener {

    /**
     * Built in onViewCreated from rv's layout manager; playVideo reuses it by feeding it a fake
     * idle scroll state.
     */
    private var mScrollListener   : VideoListScrollListener?      = null
    /**
     * Created lazily on the first startVideo call and reused after that; registered in onResume
     * and unregistered in onPause.
     */
    private var mNetStateReceiver : VideoNetStateChangeReceiver?  = null
    /**
     * Holds the last non-null topicInfo from a refresh, so a later refresh without topicInfo keeps
     * the earlier one; share and menu enablement read it.
     */
    private var mTopicInfo        : SelfMediaTopicInfo?           = null

    private val mFailureView by bindView<LinearLayout>(R.id.layout_failure)
    /**
     * Null until the first successful refresh, which creates it once and keeps it.
     */
    private var mAdapter: SelfMediaTopicDetailAdapter?  = null

    /**
     * Set by the first navigation click and reset only in onResume, so further taps are ignored
     * until the fragment is back in the foreground.
     */
    private var isClicked = false

    /**
     * The same value is given as top padding to both the scroll listener and the net-state
     * receiver.
     */
    private val TAB_HEIGHT = 44

    /**
     * True after a refresh succeeds and reset when pull-to-refresh starts; onPrepareOptionsMenu
     * reads it.
     */
    private var isSuccess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give id 0.
        presenter?.initTopicId(arguments?.getLong("id", 0L) ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.self_media_fragment_self_media_topic_detail, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        allowBack(true, R.drawable.ic_back_selector)
        // The custom manager swallows IndexOutOfBoundsException during layout.
        context?.let { rv.layoutManager = WrapContentLinearLayoutManager(it) }
        mScrollListener = VideoListScrollListener(rv.layoutManager, this)
        mScrollListener?.let { rv.addOnScrollListener(it); it.setTopPadding(TAB_HEIGHT) }
        // State 1 is set before any load result arrives; later callbacks switch the view to 0, 2
        // or 3.
        self_media_msv.setState(1, false)
        // When expanded, the header uses the overlay back icon and hides the title; when
        // collapsed, it shows the "#title#" text set by initTitle.
        self_media_ccl.setCollapsingListener(object : CompatCoordinatorLayout.CollapsingListener {
            override fun onExpand() {
                allowBack(true, R.drawable.ic_back_overlay_selector)
                allowTitle(false)
            }

            override fun onCollapse() {
                allowBack(true, R.drawable.ic_common_back_shadow_black)
                allowTitle(true)
            }

        })
        mFailureView.setOnClickListener {
            getPresenter().load()
        }
        fav_share.setShareActionListener(this)
        // Clearing isSuccess and invalidating the menu disables the share item until this reload
        // succeeds.
        self_media_prl.setOnRefreshListener {
            isSuccess = false
            activity?.invalidateOptionsMenu()
            getPresenter().load()
        }
        // Shows the loading footer and then requests the next page; onMoreSuccess or onMoreFailure
        // returns the footer to idle or failure.
        rv?.setListener { rv.setLoading(); presenter?.more() }
        getPresenter().load()
    }

    override fun onStart() {
        super.onStart()
        self_media_ccl?.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Lets navigation work again after returning from a screen opened by a click handler.
        isClicked = false
        startVideo()
    }

    override fun onPause() {
        super.onPause()
        stopVideo()
    }

    override fun onStop() {
        super.onStop()
        self_media_ccl?.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.self_media_topic_detail_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            finish()
            return true
        } else if (itemId == R.id.self_media_topic_action_more) {
            // Acts as a toggle: an open panel is closed; otherwise it opens only when the topic
            // has shareInfo, with delete, download, favorite and report turned off. Either way the
            // item is consumed.
            fav_share?.let {
                if (fav_share.isShowing) fav_share.close()
                else mTopicInfo?.let {
                    if (it.shareInfo != null) {
                        fav_share.setDeleteEnable(false)
                        fav_share.setDownloadEnable(false)
                        fav_share.setFavoriteEnable(false)
                        fav_share.setReportEnable(false)
                        fav_share.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
                    }
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // For example, right after a refresh starts isSuccess is false, so the item is disabled
        // even when shareInfo exists.
        menu.findItem(R.id.self_media_topic_action_more)?.isEnabled = if (isSuccess) mTopicInfo?.shareInfo != null else false
    }

    /**
     * The back press is consumed only when the share panel handles it; it falls back to false when
     * the view is gone.
     */
    override fun onBackPressedSupport(): Boolean = fav_share?.onBackPressed() ?: false

    fun startVideo() {
        registerNetStateReceiver()
        playVideo()
    }

    private fun playVideo() {
        // After 2000 ms, sends SCROLL_STATE_IDLE to the listener as if scrolling had stopped; it
        // is skipped while rv has no adapter, meaning no data has loaded yet.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                rv?.let { if (it.adapter != null) mScrollListener?.onScrollStateChanged(it, RecyclerView.SCROLL_STATE_IDLE) }
            }
        }, 2000)
    }

    fun stopVideo() {
        unRegisterNetStateReceiver()
        // Releases every video held by the player manager, not just this list's.
        XPlayerManager.getInstance().releaseAllVideos()
    }

    private fun registerNetStateReceiver() {
        if (mNetStateReceiver == null) {
            // Captures rv and its layout manager as they are at first creation.
            mNetStateReceiver = VideoNetStateChangeReceiver(rv.layoutManager, rv)
            mNetStateReceiver?.setTopPadding(TAB_HEIGHT)
        }
        mNetStateReceiver?.register(context)
    }

    private fun unRegisterNetStateReceiver() {
        mNetStateReceiver?.let { if (it != null) it.unregister(context) }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val topicItemData = mAdapter?.getItem(position)
        // Only items of type 17 open a detail page here; videos arrive through onVideoClick and
        // onVideoTitleClick.
        if (topicItemData != null && topicItemData.type == 17) {
            if (isClicked) return
            isClicked = true
            toSelfMediaDetail(topicItemData.id)
        }
    }

    override fun onHomePageClick(view: View?, userId: Long, userName: String?) {
        if (isClicked) return
        isClicked = true
        // A null userName is passed on as an empty string.
        context?.let { it.personalPage(userId.toString(), userName ?: "") }
    }

    override fun onVideoClick(position: Int, data: SelfMediaDetailTopicItem) {
        if (isClicked) return
        isClicked = true
        context.toSelfMediaVideo(data.id)
    }

    override fun onVideoTitleClick(data: SelfMediaDetailTopicItem) {
        if (isClicked) return
        isClicked = true
        context.toVideoDetail(data.id, data.type, false)
    }

    override fun onRefreshSuccess(data: SelfMediaDetail, isFinal: Boolean?) {
        // initTitle runs before isSuccess is set, so mTopicInfo is current when the menu is
        // prepared again.
        initTitle(data)
        isSuccess = true
        activity?.invalidateOptionsMenu()

        if (mAdapter == null) {
            mAdapter = SelfMediaTopicDetailAdapter(null)
            mAdapter?.setOnItemClickListener(this)
            rv.setAdapter(mAdapter)
        }
        if (data.count > 0) {
            list_count.visibility = View.VISIBLE
            list_count.text = getString(R.string.self_media_text_detail_topic_count, data.count)
        } else {
            // INVISIBLE keeps the label's space in the layout.
            list_count.visibility = View.INVISIBLE
        }

        val topicInfo = data.topicInfo

        mAdapter?.updateData(data.mediaList)
        // The empty state 3 appears only when there are no items and no topic header; a header
        // with an empty list still gets state 0.
        if (mAdapter?.itemCount == 0 && topicInfo == null) self_media_msv.setState(3) else self_media_msv.setState(0)
        // A null isFinal is treated as true and passed straight to setLoadMoreEnable.
        rv.setLoadMoreEnable(isFinal?:true)
    }

    override fun onRefreshFailure(msg: String) {
        // A null adapter means no refresh has succeeded yet, so the full-page state 2 is shown,
        // whose failure view reloads on tap; otherwise the existing content stays and only the
        // snackbar appears.
        if (rv.adapter == null) {
            self_media_msv.setState(2)
        }
        cl?.let { cl.showSnackBar(getString(R.string.basicui_text_net_error)) }
    }

    override fun onMoreSuccess(data: SelfMediaDetail, isFinal: Boolean?) {
        mAdapter?.addMore(data.mediaList)
        rv.setIdle()
        rv.setLoadMoreEnable(isFinal?:true)
    }

    override fun onMoreFailure(msg: String) {
        rv.setFailure()
        cl?.let { cl.showSnackBar(getString(R.string.basicui_text_net_error)) }
    }

    /**
     * Share type 6 copies webLink to the clipboard; 1 to 4 map to WECHAT, MOMENTS, QQ and QZONE,
     * and any other value maps to WEIBO. Missing fields become empty strings, and the panel closes
     * in every case, including when there is no shareInfo.
     */
    override fun onShareCalled(shareType: Int) {
        val shareInfo = mTopicInfo?.shareInfo
        if (shareInfo != null) {
            val title = shareInfo.title?:""
            val content = shareInfo.content?:""
            val webLink = shareInfo.webLink?:""
            val imageUrl = shareInfo.imageUrl?:""
            if (shareType == 6) {
                webLink.clip(sGetApplicationContext(), webLink)
                cl?.let { cl.showSnackBar(getString(R.string.self_media_text_clip_success)) }
            } else {
                val platform = when (shareType) {
                    1 -> Platform.WECHAT
                    2 -> Platform.MOMENTS
                    3 -> Platform.QQ
                    4 -> Platform.QZONE
                    else -> Platform.WEIBO
                }
                val share = Share.Builder().platform(platform).mode(1).title(title).content(content).linkUrl(webLink).imageUrl(imageUrl).build()

                ShareCore.share(share, object : ShareCoreListener {
                    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                        cl?.let { cl.showSnackBar(getString(R.string.self_media_text_share_success)) }
                    }

                    override fun onError(platform: Platform?, action: Int, error: Throwable?) {
                        cl?.let { cl.showSnackBar(getString(R.string.self_media_text_share_failed)) }
                    }

                    // Cancelling shows nothing.
                    override fun onCancel(platform: Platform?, action: Int) {
                    }

                    override fun onPlatformNotInstalled(platform: Platform) {
                        // WECHAT and MOMENTS ask the user to install WeChat, QQ and QZONE ask for
                        // QQ, and any other platform asks for Weibo.
                        cl?.let { cl.showSnackBar(sGetApplicationContext().getString(when (platform) {
                            Platform.WECHAT, Platform.MOMENTS -> R.string.self_media_text_please_install_wechat
                            Platform.QQ, Platform.QZONE -> R.string.self_media_text_please_install_qq
                            else -> R.string.self_media_text_please_install_weibo
                        })) }
                    }

                })
            }
        }
        fav_share.close()
    }

    /**
     * Installed as rv's layout manager, which is then handed to both the scroll listener and the
     * net-state receiver.
     */
    inner class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

        // Ignores index errors RecyclerView may throw while laying out children
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                // The exception is only printed, and that layout pass is abandoned.
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing when topicInfo is null, so the previous header and mTopicInfo stay.
     */
    private fun initTitle(data: SelfMediaDetail) {
        val topicInfo = data.topicInfo
        if (topicInfo != null) {
            mTopicInfo = topicInfo
            setTitle("#" + topicInfo.title + "#")
            sdv_bg.setImageURI(topicInfo.image)
            self_media_topic.text = topicInfo.title
            self_media_content.text = topicInfo.des
            // Available width is the screen width minus 24dp; for example, a 1080 px screen at
            // density 3 gives 1080 − 72 = 1008 px, and 0 − 72 if there is no context.
            self_media_content.setMetrics((context?.getScreenWidth() ?: 0) - dp2px(24))
            var introduction = topicInfo.des
            if (introduction.isNotEmpty()) {

                self_media_content.visibility = View.VISIBLE
                view_sep.visibility = View.VISIBLE
                self_media_content.setIText(
                        topicInfo.des)
                introduction = topicInfo.des
                // The collapse toggle appears only when the description, measured at that width
                // with 16, wraps to more than 3 lines.
                if (introduction.calculateLines((context?.getScreenWidth()?:0) - dp2px(24), 16) > 3) {
                    self_media_tv_collapse.visibility = View.VISIBLE
                } else {
                    self_media_tv_collapse.visibility = View.GONE
                }
            } else {
                view_sep.visibility = View.GONE
                self_media_tv_collapse.visibility = View.GONE
                self_media_content.visibility = View.GONE
            }
            // The listener is reassigned on every refresh; each tap flips the expanded state and
            // swaps the label text.
            self_media_tv_collapse.setOnClickListener {
                if (!self_media_content.isExpanded) {
                    self_media_tv_collapse.text = resources.getString(R.string.self_media_text_view_all_coll)
                    self_media_content.setExpand(true)
                } else {
                    self_media_content.setExpand(false)
                    self_media_tv_collapse.text = resources.getString(R.string.self_media_text_view_all_content)
                }
                // Redraws the content so the new expanded state takes effect.
                self_media_content.invalidate()
            }
        }
    }

}

/**
 * 打开自媒体话题详情
 */
fun openSelfMediaTopicDetail(helper: ContextHelper, id: Long) {
    val args = Bundle().apply {
        putLong("id", id)
    }
    // The fragment is named by its class name and hosted in SelfMediaContainerActivity, with the
    // topic id in args under "id".
    AbsContainerActivity.open(helper, SelfMediaTopicDetailFragment::class.java.name, SelfMediaContainerActivity::class.java, args, 1)
}
