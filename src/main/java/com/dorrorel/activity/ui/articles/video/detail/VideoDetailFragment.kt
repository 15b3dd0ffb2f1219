/*
 * Drives a video detail screen that loads one video and lets the user play, comment on, praise,
 * favorite, share and report it. The flow starts in onCreate, which reads the video id and type
 * from the arguments. The presenter loads the video; its success callback sets up the player, the
 * intro, the series cards, the recommendation list and the comment list. Actions that need login
 * pass a request code to the presenter or the login screen, and onActivityResult repeats the
 * action on RESULT_OK. Barrage (danmaku) loading follows the player's state callbacks. The header
 * scroll position switches between the top and the comments, tracked in CURRENT_STATUS.
 */
package com.dorrorel.activity.ui.articles.video.detail

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.DynamicLayout
import android.text.Html
import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.articles.video.detail.adapter.VideoDetailAdapter
import com.dorrorel.activity.ui.articles.video.detail.adapter.VideoRecommendListAdapter
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.ext.showSnackBar
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.LoginRegisterSelectActivity
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.articles.IActivityResultHelper
import com.dorrorel.comp.articles.detail.IArticleReportListener
import com.dorrorel.comp.articles.reply.IArticleChildReplyListListener
import com.dorrorel.comp.articles.reply.data.ArticleChildReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItemList
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toSharePoster
import com.dorrorel.comp.navigator.groups.images.CarSeriesChannelType
import com.dorrorel.comp.navigator.groups.images.navigateLocalImages
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.comp.player.PlayStateListener
import com.dorrorel.comp.player.VideoDetailPlayer
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.comp.player.XPlayerUtils
import com.dorrorel.comp.player.barrage.BarrageUtils
import com.dorrorel.comp.player.barrage.IVideoBarrageListener
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.floating.FloatSortView
import com.dorrorel.comp.views.floating.FloatSortViewData
import com.dorrorel.comp.views.floating.FloatSortViewItemClickListener
import com.dorrorel.comp.views.floating.MissionCompleteWindow
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherReportListener
import com.dorrorel.comp.views.internal.FurtherReportProvider
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.comp.views.reply.ParticipateView
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.receiver.NetStateReceiver
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ReportUtil
import com.dorrorel.core.utils.Level
import com.dorrorel.core.utils.format
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.SaleTypeUtil
import com.dorrorel.core.utils.setSelfMediaAuthenticationIcon
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.attentionTracker
import com.dorrorel.core.utils.supportTracker
import com.dorrorel.core.utils.favoriteTracker
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.runnable.UIRunnableUtil
import com.dorrorel.data.entity.NoteImageEntity
import com.dorrorel.data.entity.PicShareInfo
import com.dorrorel.data.entity.SeriesInfo
import com.dorrorel.data.entity.ShareInfo
import com.dorrorel.data.entity.VideoDetailInfo
import com.dorrorel.data.entity.VideoInfo
import com.dorrorel.data.entity.VideoRecommend
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.DrawableTextNewView
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator

import me.grantland.widget.AutofitTextView

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(value = VideoDetailPresenter::class)
class VideoDetailFragment : BaseFragment<VideoDetailPresenter>(), VideoDetailInteractor, VideoDetailAdapter.ClickListener, IActivityResult, BaseQuickAdapter.OnItemChildClickListener, IArticleChildReplyListListener, HeaderScrollHelper.ScrollableContainer, VideoRecommendListAdapter.ExpandListener, ILoadMoreListener, IArticleReportListener, PicShareInteractor, PlayStateListener, IVideoBarrageListener {

    /**
     * Request codes for actions that need login. Each is handed to presenter.checkOrLogin or the
     * login screen, and onActivityResult matches on it to repeat that action, so every value must
     * stay distinct.
     */
    private val requestCodeComment = 1001
    private val requestCodeChildComment = 1002
    private val requestCodeChildChildComment = 1003
    private val requestCodePraise = 11001
    private val requestCodeFavorite = 11002
    private val requestCodeCommentPraise = 11003
    private val requestCodeFollow = 11004
    private val requestCodeReport = 11005

    /**
     * The view lookups below go through requireView(), so they may only run after onCreateView has
     * returned a view; by lazy keeps whatever instance the first access finds.
     */
    private val mVideoPlayer by lazy {
        requireView().findViewById<VideoDetailPlayer>(R.id.video_detail_player)
    }
    private val mMSL by lazy { requireView().findViewById<MultiStateLayout>(R.id.msl) }
    private val mHeaderScrollView by lazy { requireView().findViewById<HeaderScrollView>(R.id.scroll_view) }
    private val mCommentMsl by lazy { requireView().findViewById<MultiStateLayout>(R.id.msl_comment) }
    private val mCommentRv by lazy { requireView().findViewById<LoadMoreRecyclerView>(R.id.rv_comment) }
    private val mParticipateView by lazy { requireView().findViewById<ParticipateView>(R.id.video_detail_reply_view) }
    private val mFurtherActionView by lazy { requireView().findViewById<FurtherActionView>(R.id.video_detail_further_view) }
    /**
     * Shown by showProgress and dismissed by hideProgress; it is not cancelable, so it stays up
     * until the presenter calls hideProgress.
     */
    private val mProgressDialog by lazy {
        ProgressDialog(context).apply {
            setMessage(null)
            setCancelable(false)
        }
    }
    /**
     * Opened by onMissionComplete; onBackPressedSupport closes it before any other back handling
     * except the further-action view.
     */
    private val mMissionCompleteWindow by lazy { MissionCompleteWindow(context) }

    private val mReplySort by lazy {
        requireView().findViewById<AppCompatTextView>(R.id.reply_sort)
    }
    /**
     * Sort value restored into mCurrentSortType when the user switches to a recommended video.
     */
    private var mDefSortType = "ups"

    /**
     * Created in onLoadVideoInfoSuccess and null until then, so comment callbacks reach it through
     * safe calls.
     */
    private var mAdapter: VideoDetailAdapter? = null


    /**
     * Filled asynchronously by the CityMemory listener in onCreate, and only when a non-null city
     * arrives; loadVideoInfo sends its cityId, or 0 while it is unknown.
     */
    private var mCurrentCity: CurrentCity? = null
    /**
     * Built in onViewCreated from presenter.sortData; onBackPressedSupport closes it while
     * mReplySort is selected.
     */
    private var mSortMenu: FloatSortView? = null

    private val mLayoutFollow by lazy { requireView().findViewById<LinearLayout>(R.id.ll_follow) }

    /**
     * Follow button parts for the type 19 author header; setFollowColor restyles them for each
     * follow status.
     */
    private val mIvFocus by bindView<ImageView>(R.id.iv_focus)
    private val mTvFocus by bindView<TextView>(R.id.tv_focus)
    private val mProgress by bindView<ProgressBar>(R.id.follow_progress)


    /**
     * Registered in onResume and unregistered in onPause, so network changes only affect the
     * player while the fragment is resumed.
     */
    private var mNetStateReceiver: VideoDetailNetStateReceiver = VideoDetailNetStateReceiver()


    /**
     * Missing arguments leave mVid and mType at 0, which later makes loadVideoInfo skip the
     * request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this::class.java.name) //性能监控 手动埋点
        super.onCreate(savedInstanceState)
        mVid = arguments?.getLong("key_video_id") ?: 0
        mType = arguments?.getInt("key_video_type") ?: 0
        //浏览足迹记录
        FootprintManager.put(mType, mVid)
        // When true, the first comment result jumps straight to the comment section.
        mCommentLocation = arguments?.getBoolean("key_comment_location") ?: false
        // The CityMemory instance is kept so onAskPriceClick can ask it for the city again later.
        CityMemory().also {
            mCityMemory = it
        }.get(object : CityMemory.Listener() {
            override fun onSuccess(city: CurrentCity?) {
                if (city != null) mCurrentCity = city
            }
        })
        // Maps the video type to the presenter's CType, e.g. 4 gives 5 and 19 gives 14; any other
        // type leaves the presenter value unchanged. onLoadVideoInfoSuccess applies the same
        // mapping again with the server's type.
        when (mType) {
            4 -> presenter.setCType(5)
            19 -> presenter.setCType(14)
        }

        NBSFragmentSession.fragmentOnCreateEnd(this::class.java.name) //性能监控 手动埋点
    }

    /**
     * Inflates fragment_video_detail without attaching it to the container and returns the view
     * produced by setContentViewKt.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this::class.java.name, "com.dorrorel.activity.ui.articles.video.detail.VideoDetailFragment", container) //性能监控 手动埋点
        val view = setContentViewKt(inflater.inflate(R.layout.fragment_video_detail, container, false))
        NBSFragmentSession.fragmentOnCreateViewEnd(this::class.java.name, "com.dorrorel.activity.ui.articles.video.detail.VideoDetailFragment") //性能监控 手动埋点
        return view
    }


    /**
     * Set only when a load succeeds with a non-null videoInfo; praise, favorite, follow and
     * visibility logic read it and do nothing while it is null.
     */
    internal var mVideoDetailInfo: VideoDetailInfo? = null
    /**
     * Assigned at the start of every success callback, even one whose videoInfo is null;
     * pointVideo reads it for the completion event.
     */
    private var videoInfo: VideoInfo? = null
    /**
     * Starts from the argument and is replaced by the server's id after each successful load;
     * every request that takes mVid needs it above 0.
     */
    private var mVid: Long = 0
    internal var mType: Int = 0
    /**
     * Blocks a second series navigation until onResume resets it, so one tap opens one screen.
     */
    var isClicked: Boolean = false

    /**
     * The view returned to HeaderScrollView through getScrollableView. It points at mCommentMsl
     * while comments are empty, loading or failed, and at mCommentRv once comment items are shown.
     */
    private var mScrollableView: View? = null
    private var mVideoRecommendAdapter: VideoRecommendListAdapter? = null


    /**
     * Setup order matters: the player height is fixed and the reply, share and report views are
     * wired before loadVideoInfo, because its callbacks use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allowBack(true, getResourcesId(context, R.drawable.ic_common_back_shadow_white))
        activity?.let {
            StatusBarUtil.setStatusBarColor(it, R.color.black)
            StatusBarUtil.setLightStatusBar(it, false, false)
        }
        setHasOptionsMenu(true)
        (activity as? IActivityResultHelper)?.registerIActivityResult(this)

        adapterPlayerHeight()

        // No comments are loaded yet, so the state layout is the scrolling target at first.
        mScrollableView = mCommentMsl
        mHeaderScrollView.apply {
            setCurrentScrollableContainer(this@VideoDetailFragment)
            setOnScrollListener(object : HeaderScrollView.OnScrollListener {
                // The header counts as fully scrolled away only when scrollY equals headHeight
                // exactly. With headHeight 600, scrollY 600 gives STATUS_TOP, and 599 or 0 gives
                // STATUS_NOT_TOP. commentLocation reads this status when it decides which way to
                // jump.
                override fun onScroll(scrollY: Int, headHeight: Int) {
                    if (scrollY == headHeight) {
                        CURRENT_STATUS = STATUS_TOP
                    } else {
                        if (CURRENT_STATUS != STATUS_NOT_TOP) {
                            CURRENT_STATUS = STATUS_NOT_TOP
                        }
                    }
                }
            })
        }
        initReplyView()
        initFav()
        val manager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mCommentRv.layoutManager = manager
        mCommentRv.setListener(this)
        // Tapping a failure view retries only the part that failed: the whole video info, or just
        // the comments.
        mMSL.failureView.setOnClickListener {
            loadVideoInfo()
        }
        mCommentMsl.failureView.setOnClickListener {
            loadVideoComment()
        }
        loadVideoInfo()
        view.findViewById<AppCompatTextView>(R.id.video_detail_actv_write_reply).setOnClickListener {
            reply()
        }
        view.findViewById<AppCompatImageView>(R.id.video_detail_aciv_reply).setOnClickListener {
            // Sends a content_consume event whose content_type depends on whether mType is 19,
            // then toggles between the header and the comments.
            setZhugeTrack(
                AssembleMapUtil.get().init()
                    .add("button_name", "评论")
                    .add("content_type", if (mType == 19) "自媒体视频" else "xtv视频")
                    .add("page_name", getAppTrackName())
                    .add("refer_page_name", AppTracker.getReferer())
                    .add("content_id", mVid).build(), "content_consume"
            )
            trackAppClick("videoComments")
            commentLocation(false, false)
        }
        view.findViewById<AppCompatImageView>(R.id.video_detail_aciv_praise).setOnClickListener {
            trackAppClick("videopraises")
            videoPraise()
        }
        view.findViewById<AppCompatImageView>(R.id.video_detail_aciv_favorite).setOnClickListener {
            trackAppClick("videoCollections")
            videoFavorite()
        }
        view.findViewById<AppCompatImageView>(R.id.video_detail_aciv_share).setOnClickListener {
            trackAppClick("videoShares")
            // The share button toggles the further-action view: it closes the view if it is open,
            // and otherwise opens it on the share action.
            if (mFurtherActionView.isShowing) {
                mFurtherActionView.close()
            } else {
                mFurtherActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
            }
        }
        // A sort choice updates mCurrentSortType, so later reloads and load-more pages keep the
        // same order, and it reloads the first comment page at once.
        val sortViewItemClickListener = object : FloatSortViewItemClickListener {
            override fun onItemClicked(view: View, data: FloatSortViewData, position: Int) {
                mCurrentSortType = data.value
                mReplySort.text = data.name
                presenter.loadVideoComment(this@VideoDetailFragment, mVid, data.value)
            }
        }
        // The dismiss listener clears mReplySort's selected state, which is the flag
        // onBackPressedSupport checks to tell whether the menu is open.
        mSortMenu = FloatSortView(requireContext(), presenter.sortData, sortViewItemClickListener).apply {
            setOnDismissListener {
                mReplySort.isSelected = false
            }
        }
        // Selecting mReplySort marks the menu as open; the menu is shown 30dp to the left of the
        // label.
        mReplySort.setOnClickListener {
            mReplySort.isSelected = true
            mSortMenu?.show(mReplySort, dp2px(-30), 0)
        }
        // BarrageUtils is handed the player and video id here, and onVideoItemClick updates the id
        // when the user switches video.
        mVideoPlayer.setPlayStateListener(this)
        mVideoPlayer.setVideoBarrageListener(this)
        BarrageUtils.setPlayer(mVideoPlayer)
        BarrageUtils.setVid(mVid)
    }


    /**
     * Home finishes the screen but still returns the base class result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Starts at STATUS_NOT_TOP (-2), matching a page that opens with the header fully shown.
     */
    private var CURRENT_STATUS = -2
    private val STATUS_TOP = -1
    private val STATUS_NOT_TOP = -2


    /**
     * Three modes. refreshCommentLocation resets to the top of the page and the first comment.
     * comment forces the comment position. With neither flag set it toggles: from NOT_TOP it
     * scrolls by headHeight and becomes TOP, and from TOP it goes back to 0 and scrolls the list
     * to item 0.
     */
    private fun commentLocation(refreshCommentLocation: Boolean, comment: Boolean) {
        if (refreshCommentLocation) {

            CURRENT_STATUS = STATUS_NOT_TOP
            mHeaderScrollView.scrollTo(0, 0)
            mCommentRv.scrollToPosition(0)
            return
        }

        if (comment) {
            CURRENT_STATUS = STATUS_TOP
            mHeaderScrollView.scrollTo(0, mHeaderScrollView.headHeight)
            return
        }

        when (CURRENT_STATUS) {
            STATUS_NOT_TOP -> {
                CURRENT_STATUS = STATUS_TOP
                mHeaderScrollView.scrollTo(0, mHeaderScrollView.headHeight)
            }
            else -> {
                CURRENT_STATUS = STATUS_NOT_TOP
                mHeaderScrollView.scrollTo(0, 0)
                mCommentRv.scrollToPosition(0)
            }
        }
    }


    /**
     * Sends the current isSupport so the presenter knows which direction to go; the local praise
     * state only flips in onPraiseSuccess. If checkOrLogin returns false, onActivityResult calls
     * this again after a successful login.
     */
    private fun videoPraise() {
        context?.let {
            if (presenter.checkOrLogin(it, requestCodePraise)) {
                mVideoDetailInfo?.let {
                    presenter.videoPraise(mVid, it.videoInfo.isSupport)
                }
            }
        }
    }

    /**
     * Same pattern as videoPraise: the current isCollected is sent, onFavoriteSuccess flips it,
     * and requestCodeFavorite repeats the call after login.
     */
    private fun videoFavorite() {
        context?.let {
            if (presenter.checkOrLogin(it, requestCodeFavorite)) {
                mVideoDetailInfo?.let {
                    presenter.addOrRemoveFavorite(mVid, it.videoInfo.isCollected)
                }
            }
        }
    }

    /**
     * Resets isClicked so series cards respond again after returning from a series screen, unmutes
     * the shared player manager and resumes playback.
     */
    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this::class.java.name, "com.dorrorel.activity.ui.articles.video.detail.VideoDetailFragment") //性能监控
        super.onResume()
        XPlayerManager.instance.MUTE = false
        isClicked = false
        mParticipateView.onResume()
        mVideoPlayer.resumePlay()
        mNetStateReceiver.register(context)
        NBSFragmentSession.fragmentSessionResumeEnd(this::class.java.name, "com.dorrorel.activity.ui.articles.video.detail.VideoDetailFragment") //性能监控
    }

    private var mCityMemory: CityMemory? = null

    /**
     * Undoes onResume: it pauses the player and the barrage and unregisters the network receiver.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this::class.java.name, this) //性能监控
        super.onPause()
        mVideoPlayer.pausePlay()
        BarrageUtils.pauseBarrage(false)
        mParticipateView.onPause()
        mNetStateReceiver.unregister(context)
    }


    /**
     * Hides the follow area when the logged-in uid equals the author's uid. Before any video info
     * has loaded, the area is shown. It then sends the page-view event.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        mVideoDetailInfo?.let {
            val rlFollow = requireView().findViewById<RelativeLayout>(R.id.rl_follow)
            if (it.videoInfo != null && LoginUtil.getInstance().uid == it.videoInfo.uid) {
                rlFollow.visibility = View.GONE
            } else {
                rlFollow.visibility = View.VISIBLE
            }
        } ?: let {
            val rlFollow = requireView().findViewById<RelativeLayout>(R.id.rl_follow)
            rlFollow.visibility = View.VISIBLE
        }

        setZhugeTrack(
            AssembleMapUtil.get().init()
                .add("page_name", if (mType == 19) "自媒体视频详情页" else "XTV视频详情页")
                .add("content_id", mVid).build(), "content_detail_page_view"
        )
    }

    /**
     * The tracking name depends only on whether mType is 19.
     */
    override fun getTrackName(context: Context): String {
        return if (mType == 19) "mediaVideoDeails" else "videoDetails"
    }

    override fun getAppTrackName(): String? {
        return if (mType == 19) "自媒体视频详情页" else "XTV视频详情页"
    }

    /**
     * Releases every video in the shared XPlayerManager, not only this fragment's player, and also
     * the share-poster helper, the reply view and the barrage.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDrawSharePicUtil?.dispose()
        XPlayerManager.instance.releaseAllVideos()
        mParticipateView.dispose()
        BarrageUtils.releaseBarrage()
    }


    //BaseQuickAdapter.OnItemChildClickListener
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Handles only ArticleReplyItem rows and routes by the id of the child view that was
        // tapped.
        val id = view?.id
        val item = adapter?.getItem(position)
        if (item is ArticleReplyItem) {
            when (id) {
                R.id.article_cl_photo -> {
                    // Opens the image viewer with a list holding only the tapped comment's image.
                    val imageList = arrayListOf<NoteImageEntity>()
                    val selectedImage = NoteImageEntity(item.imageUrl, null)
                    imageList.add(selectedImage)
                    context?.navigateLocalImages(imageList, selectedImage)
                }
                R.id.article_aciv_comment, R.id.article_actv_comment -> {
                    reply(item)
                }
                // Praise is updated on screen before any server result. Removing a praise needs no
                // login check. Adding one first checks login: with login, the count goes up, e.g.
                // 3 to 4. Without it, the item is stored in mPraiseItem and the method returns
                // before anything flips, so onActivityResult applies the increase later.
                R.id.article_cl_praise_count -> {
                    if (item.isPraised) {
                        item.praiseCount = item.praiseCount - 1
                        presenter.removePraise(item.id)
                    } else context?.let {
                        if (presenter.checkOrLogin(it, requestCodeCommentPraise)) {
                            item.praiseCount = item.praiseCount + 1
                            presenter.addPraise(item.id)
                        } else {
                            mPraiseItem = item
                            return
                        }
                    }
                    // The flip comes after the count change, so the icon's selected state and the
                    // count text match. A count of 0 shows empty text, and other counts are
                    // formatted with Level.W.
                    item.isPraised = !item.isPraised
                    view!!.findViewById<AppCompatImageView>(R.id.article_aciv_praise).isSelected = item.isPraised
                    view.findViewById<AppCompatTextView>(R.id.article_actv_praise_count).text =
                        if (item.praiseCount == 0) "" else item.praiseCount.format(Level.W)
                }
                R.id.article_iv_user_icon, R.id.article_iv_author ->
                    context.toNewCommunityUserCenter(item.userId)
            }
        }
    }

    /**
     * Shows the full-page loading state until a success or failure callback replaces it.
     */
    override fun onLoadVideoInfoStart() {
        mMSL.state = MultiStateLayout.STATE_LOADING
    }


    /**
     * The user's close action passes true to pauseBarrage, while pausing playback passes false.
     */
    override fun onCloseBarrage() {
        BarrageUtils.pauseBarrage(true)
    }

    /**
     * Clearing isFirstLoadBarrage means an empty result after the user opens the barrage shows the
     * no-comment snackbar. Only types 4 and 19 load any barrage.
     */
    override fun onOpenBarrage() {
        isFirstLoadBarrage = false
        BarrageUtils.resumeBarrage()
        if (mType == 4) {
            BarrageUtils.loadBarrage(true, mBarrageCallback)
        } else if (mType == 19) {
            BarrageUtils.loadSelfMediaBarrage(true, mBarrageCallback)
        }

    }

    /**
     * Holds the last scheduled replay so stopCycleBarrage can remove it from the UI queue.
     */
    private var mDelayCycleBarrage: UIRunnableImpl? = null
    /**
     * Schedules the list to play again 5000 ms later, and each call replaces the stored runnable
     * reference.
     */
    private fun runCycleBarrage(barrageList: List<String>) {
        object : UIRunnableImpl() {
            override fun uiRun() {
                BarrageUtils.beginBarrage(barrageList, false, mBarragePlayerCallback)
            }
        }.also {
            mDelayCycleBarrage = it
            postDelay(it, 5000)
        }
    }

    /**
     * Does nothing when no replay has been scheduled yet.
     */
    private fun stopCycleBarrage() {
        mDelayCycleBarrage?.let { UIRunnableUtil.remove(this, it) }
    }


    /**
     * If the video_barrage_status key exists, barrage loads only when it is stored as true; if the
     * key was never written, barrage counts as on. In both cases any pending replay is cancelled
     * first, and loading also needs danmakuEnable on the player.
     */
    override fun onPlayStart() {
        context?.let {
            //弹幕开关已关闭时不加载弹幕
            if (SPManager.contains(it, "video_barrage_status")) {
                if (SPManager.get(requireContext(), "video_barrage_status", true) as Boolean) {
                    stopCycleBarrage()
                    if (mVideoPlayer.danmakuEnable) {
                        if (mType == 4) {
                            BarrageUtils.loadBarrage(true, mBarrageCallback)
                        } else if (mType == 19) {
                            BarrageUtils.loadSelfMediaBarrage(true, mBarrageCallback)
                        }
                    }
                }
            } else {
                stopCycleBarrage()
                if (mVideoPlayer.danmakuEnable) {
                    if (mType == 4) {
                        BarrageUtils.loadBarrage(true, mBarrageCallback)
                    } else if (mType == 19) {
                        BarrageUtils.loadSelfMediaBarrage(true, mBarrageCallback)
                    }
                }
            }
        }

    }

    /**
     * Playback pause passes false, unlike the close action in onCloseBarrage.
     */
    override fun onPlayPause() {
        BarrageUtils.pauseBarrage(false)
    }

    /**
     * Barrage resumes only while the player has danmaku enabled.
     */
    override fun onPlayResume() {
        if (mVideoPlayer.danmakuEnable)
            BarrageUtils.resumeBarrage()
    }

    /**
     * A stop cancels any pending replay before it stops the barrage on this player.
     */
    override fun onPlayStop() {
        stopCycleBarrage()
        BarrageUtils.stopBarrage(mVideoPlayer)
    }

    /**
     * A finished video cancels the pending replay and pauses the barrage with true.
     */
    override fun onPlayComplete() {
        stopCycleBarrage()
        BarrageUtils.pauseBarrage(true)
    }

    /**
     * No action is needed for these player events.
     */
    override fun onPlayError() {

    }

    override fun onPlayPrepared() {
    }

    override fun onProgressChanged(positon: Long) {
    }


    /**
     * The tracking call sits inside try, so an exception while the event is built only prints a
     * stack trace and the screen update continues.
     */
    override fun onLoadVideoInfoSuccess(data: VideoDetailInfo) {
        videoInfo = data.videoInfo

        try {
            setZhugeTrack(
                AssembleMapUtil.get().init()
                    .add("page_name", AppTracker.getScreenName())
                    .add("content_id", mVid)
                    .add("content_title", data.videoInfo.title)
                    .add("author_name", data.videoInfo.userName)
                    .add("refer_page_name", AppTracker.getReferer())
                    .add("author_id", data.videoInfo.uid).build(), "content_detail_page_api_apply"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val titleBar = requireView().findViewById<View>(R.id.title_bar)
        titleBar.visibility = View.GONE
        // A response without videoInfo shows the empty state and leaves mVideoDetailInfo and the
        // adapter as they were.
        if (data.videoInfo == null) {
            mMSL.state = MultiStateLayout.STATE_EMPTY
            return
        }
        mMSL.state = MultiStateLayout.STATE_CONTENT
        mVideoDetailInfo = data
        // The server's id and type replace the current ones, so after a switch to a recommended
        // video every later request uses the new video.
        mVid = data.videoInfo.id
        mType = data.videoInfo.type
        when (mType) {
            4 -> presenter.setCType(5)
            19 -> presenter.setCType(14)
        }

        // The player starts first, then the intro, series and recommendations are filled, then
        // counts and icons are refreshed from the same videoInfo.
        initPlay(data.videoInfo)
        fillVideoInfo(data)
        mVideoDetailInfo?.let {
            refreshCommentCount(it.videoInfo.commentCount)
            refreshPraiseCount(it.videoInfo.praiseCount)
            refreshPraiseStatus(it.videoInfo.isSupport)
            refreshCollectionStatus(it.videoInfo.isCollected, it.videoInfo.id)
        }
        // A new adapter is made for every loaded video, so no comments from the previous video
        // remain. It starts with CType 5, and onLoadVideoCommentSuccess sets the type-specific
        // value.
        mAdapter = VideoDetailAdapter(null).apply {
            setChildReplyListener(this@VideoDetailFragment)
            setReportListener(this@VideoDetailFragment)
            onItemChildClickListener = this@VideoDetailFragment
            setCType(5)
            setVid(mVid)
        }
        mCommentRv.setAdapter(mAdapter)
        // Load-more stays off until the comment result reports hasMore.
        mCommentRv.setLoadMoreEnable(false)
        presenter.loadVideoComment(this@VideoDetailFragment, data.videoInfo.id, mCurrentSortType)
        mVideoPlayer.setBarrageEnable(data.videoInfo.barrageEnable())
    }

    /**
     * The title bar is hidden on success and shown again here above the failure view, and the
     * error text appears in a snackbar.
     */
    override fun onLoadVideoInfoFailure(errorMsg: String) {
        val titleBar = requireView().findViewById<View>(R.id.title_bar)
        titleBar.visibility = View.VISIBLE
        mMSL.state = MultiStateLayout.STATE_FAILURE
        requireView().findViewById<CoordinatorLayout>(R.id.mCl).showSnackBar(errorMsg)
    }

    /**
     * A null count leaves the view unchanged. A count of 0 or less makes it INVISIBLE, so it keeps
     * its space. Any other count is formatted with AppUtil.formatNumber.
     */
    private fun refreshCommentCount(commentCount: Int?) {
        commentCount?.apply {
            if (this <= 0)
                requireView().findViewById<AppCompatTextView>(R.id.video_detail_actv_reply_count).visibility = View.INVISIBLE
            else {
                requireView().findViewById<AppCompatTextView>(R.id.video_detail_actv_reply_count).text = AppUtil.formatNumber(this)
                requireView().findViewById<AppCompatTextView>(R.id.video_detail_actv_reply_count).visibility = View.VISIBLE
            }
        }
    }

    private fun refreshPraiseCount(praiseCount: Int?) {
        praiseCount?.apply {
            if (this <= 0)
                requireView().findViewById<AppCompatTextView>(R.id.video_detail_actv_praise_count).visibility = View.INVISIBLE
            else {
                requireView().findViewById<AppCompatTextView>(R.id.video_detail_actv_praise_count).text = AppUtil.formatNumber(this)
                requireView().findViewById<AppCompatTextView>(R.id.video_detail_actv_praise_count).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The selected state of the icon shows the praised state.
     */
    private fun refreshPraiseStatus(isPraised: Boolean) {
        requireView().findViewById<AppCompatImageView>(R.id.video_detail_aciv_praise).isSelected = isPraised
    }

    /**
     * Only the icon's selected state changes; the vid argument is not read.
     */
    private fun refreshCollectionStatus(isCollected: Boolean, vid: Long) {
        requireView().findViewById<AppCompatImageView>(R.id.video_detail_aciv_favorite).isSelected = isCollected
    }


    /**
     * The stream link of the current video, stored by initPlay.
     */
    private var mVideoUrl = ""
    /**
     * Sets the cover, unmutes the shared manager and hands the link to the player; startVideo then
     * decides, based on the network, whether to play or show the network tip.
     */
    private fun initPlay(data: VideoInfo) {
        mVideoUrl = data.tvLink
        mVideoPlayer.setCoverImage(data.screenshotBig)
        XPlayerManager.instance.MUTE = false
        mVideoPlayer.setUp(data.tvLink)
        startVideo()
    }

    /**
     * Fills the intro, series cards and recommendation list, in that order, from one response.
     */
    private fun fillVideoInfo(data: VideoDetailInfo) {
        showVideoIntroduce(data.videoInfo)
        showCarSeriesRecommend(data.seriesInfoList)
        showVideoRecommendList(data.videoRecommendList)
    }
    //VideoRecommendListAdapter.ExpandListener

    override fun expandData(view: View) {
        mVideoRecommendAdapter?.expandData()
        trackAppClick("more", view)
    }

    /**
     * Lists with fewer than 3 items are hidden; with 2 items the list is GONE, with 3 it is shown.
     * The adapter is created once and reused, and initData loads each new list into it.
     */
    private fun showVideoRecommendList(data: List<VideoRecommend>) {
        if (data.size < 3) {
            requireView().findViewById<RecyclerView>(R.id.rv_video_commend).visibility = View.GONE
            return
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_video_commend).visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            requireView().findViewById<RecyclerView>(R.id.rv_video_commend).layoutManager = layoutManager
            if (mVideoRecommendAdapter == null) {
                mVideoRecommendAdapter = VideoRecommendListAdapter()
            }
            requireView().findViewById<RecyclerView>(R.id.rv_video_commend).adapter = mVideoRecommendAdapter
            mVideoRecommendAdapter?.also {
                it.setClickListener(this)
                it.setExpandListener(this)
                it.initData(data)
            }
        }
    }


    /**
     * Follow status code: isFollow treats 1 and 3 as following; setFollowColor shows the
     * add-follow style for 0 and 2 and leaves the button unchanged for any other value.
     */
    private var mFollowStatus = 0
    /**
     * Confirmation dialog shown before an unfollow.
     */
    private var mFollowDialog: AlertDialog? = null

    /**
     * An empty list hides the card. Each call sets a new pager adapter and goes back to the first
     * page. The indicator is bound only when there are at least 2 series.
     */
    private fun showCarSeriesRecommend(data: List<SeriesInfo>) {
        if (data.isEmpty()) {
            requireView().findViewById<View>(R.id.layout_series_recommend_card).visibility = View.GONE
            return
        } else
            requireView().findViewById<View>(R.id.layout_series_recommend_card).visibility = View.VISIBLE
        requireView().findViewById<ViewPager>(R.id.vp_recommend_series).apply {
            adapter = ViewPagerAdapter(data)
            currentItem = 0
        }

        if (data.size > 1) {
            requireView().findViewById<ViewPagerIndicator>(R.id.vp_indicator).apply {
                this.setViewPager(requireView().findViewById<ViewPager>(R.id.vp_recommend_series))
                this.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Description text and its expand/collapse label; showVideoIntroduce uses both.
     */
    internal val mExpandInfo by lazy { requireView().findViewById<ExpandableTextView>(R.id.introduce_detail_info) }
    internal val mExpandAction by lazy { requireView().findViewById<TextView>(R.id.introduce_expand_action) }
    /**
     * Source value passed to SaleTypeUtil by onAskPriceClick.
     */
    internal val SOURCE_SERIES_OR_CAR = 2

    /**
     * Type 19 shows the author header with avatar, badge, name, time, IP and follow button, and
     * hides the generic time and author fields. Other types hide the header and fill those generic
     * fields. Title, play count, category and description are set for every type.
     */
    private fun showVideoIntroduce(data: VideoInfo) {
        data.apply {
            if (type == 19) {
                requireView().findViewById<RelativeLayout>(R.id.rl_self_media).visibility = View.VISIBLE
                requireView().findViewById<SimpleDraweeView>(R.id.sdv_user).setImageURI(icon)
                requireView().findViewById<ImageView>(R.id.iv_icon).setSelfMediaAuthenticationIcon(context, data.userType, false)
                requireView().findViewById<TextView>(R.id.self_media_user_name).text = userName
                requireView().findViewById<TextView>(R.id.self_media_push_time).text = putTime
                // The IP text is set only when ip_place is not blank; otherwise the view keeps
                // what it had.
                if (!ip_place.isNullOrBlank()) {
                    requireView().findViewById<TextView>(R.id.self_media_ip).text = "IP属地：" + ip_place
                }
                mFollowStatus = data.followStatus
                mProgress.visibility = View.GONE
                setFollowColor()
                requireView().findViewById<RelativeLayout>(R.id.rl_self_media_sdv).setOnClickListener {
                    // The tap is ignored whenever click() returns null.
                    it.click() ?: return@setOnClickListener
                    context?.apply {
                        this@apply.personalPage(uid, userName)
                    }
                    trackAppClick("mediaVideoUserClick")

                }
                // Without login, the follow tap opens the login screen with requestCodeFollow, and
                // onActivityResult then calls onFollowClick with the loaded videoInfo.
                mLayoutFollow.setOnClickListener {
                    it.click() ?: return@setOnClickListener
                    if (LoginUtil.getInstance().checkLogin()) {
                        onFollowClick(data)
                    } else {
                        LoginRegisterSelectActivity.openForResult(this@VideoDetailFragment, requestCodeFollow)
                    }
                }
                // Authors viewing their own video get no follow button.
                if (LoginUtil.getInstance().uid.equals(data.uid)) {
                    requireView().findViewById<RelativeLayout>(R.id.rl_follow).visibility = View.GONE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rl_follow).visibility = View.VISIBLE
                }
                requireView().findViewById<View>(R.id.introduce_dot_1).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.introduce_push_time).visibility = View.GONE
                requireView().findViewById<View>(R.id.introduce_dot_2).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.introduce_auth_name).visibility = View.GONE

            } else {
                requireView().findViewById<RelativeLayout>(R.id.rl_self_media).visibility = View.GONE
                // An empty putTime hides the first dot and the time. The IP suffix is checked only
                // when a time is present.
                putTime.apply {
                    if (this.isNullOrEmpty()) {
                        requireView().findViewById<View>(R.id.introduce_dot_1).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.introduce_push_time).visibility = View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.introduce_push_time).text = context?.getString(R.string.text_video_push_time, data.putTime)
                        ip_place.apply {
                            if (this.isNullOrEmpty()) {
                                requireView().findViewById<TextView>(R.id.introduce_push_ip).visibility = View.GONE
                            } else requireView().findViewById<TextView>(R.id.introduce_push_ip).text = "于" + data.ip_place
                        }
                    }
                }
                userName.apply {
                    if (this.isNullOrEmpty()) {
                        requireView().findViewById<View>(R.id.introduce_dot_2).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.introduce_auth_name).visibility = View.GONE
                    } else requireView().findViewById<TextView>(R.id.introduce_auth_name).text = data.userName
                }
            }
            requireView().findViewById<TextView>(R.id.introduce_title).text = title
            playCount.apply {
                if (this.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.introduce_play_count).visibility = View.GONE
                } else
                    requireView().findViewById<TextView>(R.id.introduce_play_count).text = context?.getString(R.string.text_video_play_count, data.playCount)
            }
            categoryName.apply {
                if (this.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.introduce_type).visibility = View.GONE
                } else requireView().findViewById<TextView>(R.id.introduce_type).text = data.categoryName
            }
            desc.apply {
                if (this.isNullOrEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.layout_introduce).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.layout_introduce).visibility = View.VISIBLE
                    // The text width is the screen width minus 24dp, the same width getLines
                    // measures with.
                    context?.run {
                        val metrics = getScreenWidth(this) - dp2px(24)
                        mExpandInfo.setMetrics(metrics)
                    }

                    mExpandInfo.visibility = View.VISIBLE
                    // Links in the description get a click listener that does nothing.
                    mExpandInfo.setIText(data.desc, LinksClickableTextView.SpanClickListener { _, _, _ -> })
                    mExpandInfo.invalidate()

                    context?.run {
                        mExpandAction.text = resources.getString(R.string.text_expand_text)
                        mExpandAction.setCompoundDrawables(null, null, getExpandIcon(this, true), null)
                        // The expand label appears only when the description needs more than 2
                        // lines at that width; 3 lines shows it, and 2 hides it.
                        if (getLines(this, mExpandInfo) > 2) {
                            mExpandAction.visibility = View.VISIBLE
                        } else {
                            mExpandAction.visibility = View.GONE
                        }
                        // The label and icon are set for the state after the toggle: an expanded
                        // text gets the expand label and collapses, and a collapsed text gets the
                        // collapse label and expands.
                        mExpandAction.setOnClickListener {
                            if (mExpandInfo.isExpanded) {
                                mExpandAction.text = resources.getString(R.string.text_expand_text)
                                mExpandAction.setCompoundDrawables(null, null, getExpandIcon(this, true), null)
                            } else {
                                mExpandAction.text = resources.getString(R.string.text_collapse_text)
                                mExpandAction.setCompoundDrawables(null, null, getExpandIcon(this, false), null)
                            }
                            mExpandInfo.run {
                                setExpand(!isExpanded)
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Lays out the view's current text with its own paint at screen width minus 24dp and returns
     * the line count. The local TextPaint does not take part in that layout.
     */
    private fun getLines(context:Context,mTvContent: ExpandableTextView):Int{
        val textSize = 16f
        val mTextPaint = TextPaint()
        mTextPaint.textSize = textSize
        val sl = DynamicLayout(mTvContent.text, mTvContent.paint,
                UIUtils.getScreenWidth(context) - UIUtils.dip2px(context, 24f),
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, false)

        return sl.lineCount
    }

    /**
     * setCompoundDrawables draws only within a drawable's bounds, so the bounds are set to the
     * drawable's minimum size before it is returned.
     */
    internal fun getExpandIcon(context: Context, expand: Boolean): Drawable {
        val idRes: Int
        if (expand) {
            idRes = R.drawable.ic_live_text_expand
        } else {
            idRes = R.drawable.ic_live_text_collapse
        }
        val drawable = context.resources.getDrawable(idRes)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    //VideoDetailInteractor
    override fun onLoadVideoCommentStart() {
        // Only the comment area shows loading; the video above stays usable.
        mCommentMsl.state = MultiStateLayout.STATE_LOADING
    }

    /**
     * An empty first page shows the empty state, and the state layout stays the scroll target.
     * Otherwise listeners, videoType, the type-specific CType and vid are set on the adapter
     * again. The list becomes the scroll target, the items replace the data, and load-more follows
     * hasMore, with null counting as false.
     */
    override fun onLoadVideoCommentSuccess(data: ArticleReplyItemList, hasMore: Boolean?) {
        if (data.items.isEmpty()) {
            mCommentMsl.state = MultiStateLayout.STATE_EMPTY
            mScrollableView = mCommentMsl
            return
        }
        mAdapter?.run {
            setChildReplyListener(this@VideoDetailFragment)
            setReportListener(this@VideoDetailFragment)
            onItemChildClickListener = this@VideoDetailFragment
            videoType = mType
            when (mType) {
                4 -> setCType(5)
                19 -> setCType(14)
            }
            setVid(mVid)
        }
        mCommentRv.setAdapter(mAdapter)
        mScrollableView = mCommentRv
        mCommentMsl.state = MultiStateLayout.STATE_CONTENT
        mAdapter?.setNewData(data.items)
        mCommentRv.setLoadMoreEnable(hasMore ?: false)
        mCommentRv.smoothScrollToPosition(0)
        // mCommentLocation comes from the launch argument. It uses the toggle, so from the default
        // NOT_TOP status the page jumps to the comments.
        if (mCommentLocation) {
            commentLocation(false, false)
        }
    }

    /**
     * Even on failure, the requested jump to the comment section still happens, and the error is
     * shown in a snackbar.
     */
    override fun onLoadVideoCommentFailure(errorMsg: String) {
        mCommentMsl.state = MultiStateLayout.STATE_FAILURE
        mScrollableView = mCommentMsl
        if (mCommentLocation) {
            commentLocation(false, false)
        }
        requireView().findViewById<CoordinatorLayout>(R.id.mCl).showSnackBar(errorMsg)
    }

    /**
     * The tag for the other report kind is cleared, so the further-action view holds exactly one
     * target: a top-level comment here, or a child comment in onChildReport.
     */
    override fun onReport(item: ArticleReplyItem) {
        mFurtherActionView.also {
            it.setTag(R.id.article_report_item, item)
            it.setTag(R.id.article_report_child_item, null)
        }
        report()
    }

    override fun onChildReport(item: ArticleChildReplyItem) {
        mFurtherActionView.also {
            it.setTag(R.id.article_report_item, null)
            it.setTag(R.id.article_report_child_item, item)
        }
        report()
    }

    /**
     * Without login, requestCodeReport makes onActivityResult call report again; the target tags
     * set before stay on the view.
     */
    private fun report() {
        context?.apply {
            if (presenter.checkOrLogin(this, requestCodeReport)) {
                mFurtherActionView.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
            }
        }
    }

    /**
     * HeaderScrollView asks for this view to decide when scrolling passes from the header to the
     * content.
     */
    override fun getScrollableView(): View? {
        return mScrollableView
    }

    /**
     * Called by mCommentRv when the user reaches the end while load-more is enabled.
     */
    override fun onLoadMore() {
        loadMoreComment()
    }

    override fun onLoadMoreCommentStart() {
        mCommentRv.setLoading()
    }

    /**
     * New items are appended, the footer goes back to idle, and load-more is turned off when
     * hasMore is false or null.
     */
    override fun onLoadMoreCommentSuccess(data: ArticleReplyItemList, hasMore: Boolean?) {
        mAdapter?.addData(data.items)
        mCommentRv.setIdle()
        mCommentRv.setLoadMoreEnable(hasMore ?: false)
    }

    /**
     * The footer shows a failure state.
     */
    override fun onLoadMoreCommentFailure(errorMsg: String) {
        mCommentRv.setFailure()
        requireView().findViewById<CoordinatorLayout>(R.id.mCl).showSnackBar(errorMsg)
    }

    /**
     * Switches to another video in the same fragment. It releases every player, points the barrage
     * at the new id, resets the first-load flag, cancels the auto jump to comments and restores
     * the default sort. It then reloads and returns the page to the top.
     */
    override fun onVideoItemClick(data: VideoRecommend) {
        XPlayerManager.instance.releaseAllVideos()
        BarrageUtils.setVid(data.id)
        isFirstLoadBarrage = true
        mCommentLocation = false
        mCurrentSortType = mDefSortType
        presenter.loadVideoInfo(this, data.id, data.type, mCurrentCity?.cityId?.toInt() ?: 0)
        commentLocation(true, false)
        if (mType == 19) {
            trackAppClick("mediaVideoRelevantRecommendations")

        } else {
            trackAppClick("xtvMediaVideoRelevantRecommendations")
        }
    }


    /**
     * Status 0 or 2 shows the blue add-follow style with its icon. Status 1 shows the
     * single-follow text, and 3 shows the mutual-follow text, both without the icon and on the
     * white background.
     */
    private fun setFollowColor() {
        context?.let {
            when (mFollowStatus) {
                0, 2 -> {
                    mTvFocus.text = it.getText(R.string.self_media_add_focus)
                    mIvFocus.visibility = View.VISIBLE
                    mIvFocus.setImageResource(ThemeUtil.getResourcesId(it, R.drawable.ic_xbb_add_focus, R.drawable.ic_xbb_focus_selector))
                    mTvFocus.setTextColor(ThemeUtil.getColor(it, R.attr.color_blue_normal, R.color.color_blue_normal))
                    mLayoutFollow.background =
                        it.resources.getDrawable(R.drawable.self_media_bg_focus_blue)
                }
                1 -> {
                    mIvFocus.visibility = View.GONE
                    mTvFocus.text = it.getText(R.string.self_media_focus_single)
                    mTvFocus.setTextColor(ThemeUtil.getColor(it, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark))
                    mLayoutFollow.background =
                        it.resources.getDrawable(R.drawable.self_media_bg_focus_white)
                }
                3 -> {
                    mTvFocus.text = it.getText(R.string.self_media_focus_each_other)
                    mIvFocus.visibility = View.GONE
                    mTvFocus.setTextColor(ThemeUtil.getColor(it, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark))
                    mLayoutFollow.background =
                        it.resources.getDrawable(R.drawable.self_media_bg_focus_white)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Stores the status first, because setFollowColor reads mFollowStatus.
     */
    private fun setNewFollowStatus(followStatus: Int) {
        mFollowStatus = followStatus
        setFollowColor()
    }


    /**
     * 关注与取消关注
     */
    fun onFollowClick(data: VideoInfo) {
        // The button is replaced by a progress bar until onFollowSuccess or onFollowFailure brings
        // it back. An unfollow asks for confirmation first; cancelling or tapping the negative
        // button restores the button without a request. If checkLogin fails, nothing changes.
        if (LoginUtil.getInstance().checkLogin()) {
            mLayoutFollow.visibility = View.GONE
            mProgress.visibility = View.VISIBLE
            if (isFollow()) {
                // Falls back to the application context when the fragment has no context.
                mFollowDialog = AlertDialog.Builder(context ?: sGetApplicationContext())
                    .setMessage(getString(R.string.basicui_text_cancel_follow_confirm))
                    .setOnCancelListener {
                        mLayoutFollow.visibility = View.VISIBLE
                        mProgress.visibility = View.GONE
                    }
                    .setOnDismissListener { }
                    .setPositiveButton(getString(R.string.basicui_text_confirm))
                    { di, i ->
                        presenter.follow(data.uid.toLong(), mFollowStatus)
                    }
                    .setNegativeButton(getString(R.string.basicui_text_cancel))
                    { di, i ->
                        mLayoutFollow.visibility = View.VISIBLE
                        mProgress.visibility = View.GONE
                    }.create()
                mFollowDialog?.show()
            } else presenter.follow(data.uid.toLong(), mFollowStatus)
        }
    }

    /**
     * 是否关注
     */
    fun isFollow(): Boolean {
        // True only for status 1 or 3.
        return mFollowStatus == 1 || mFollowStatus == 3
    }

    /**
     * Restores the button, sends the follow event with the new status, then restyles the button
     * and shows the server message.
     */
    override fun onFollowSuccess(message: String, followStatus: Int, uid: Long) {
        mProgress.visibility = View.GONE
        mLayoutFollow.visibility = View.VISIBLE
        attentionTracker(followStatus, uid.toString())
        setNewFollowStatus(followStatus)
        showSnackBar(requireView().findViewById(R.id.mCl), message)
    }

    override fun onFollowFailure(message: String) {
        mProgress.visibility = View.GONE
        mLayoutFollow.visibility = View.VISIBLE
        showSnackBar(requireView().findViewById(R.id.mCl), message)
    }


    /**
     * Opens the reply box for a top-level comment; without login, requestCodeComment repeats the
     * call after login.
     */
    fun reply() {
        context?.apply {
            if (presenter.checkOrLogin(this, requestCodeComment)) {
                mParticipateView.apply {
                    setHint(getString(R.string.article_text_publish_reply))
                    open()
                }
            }
        }
    }

    /**
     * The parent is handed to the presenter before the login check, so the presenter knows the
     * target even when the login screen opens.
     */
    fun reply(parent: ArticleReplyItem) {
        context?.apply {
            presenter.setParentItem(parent)
            if (presenter.checkOrLogin(this, requestCodeChildComment)) {
                mParticipateView.apply {
                    setHint(getString(R.string.article_text_reply_somebody_mask, parent.userName))
                    open()
                }
            }
        }
    }

    /**
     * A null child target is ignored; both the parent and the child target are handed to the
     * presenter before the reply box opens.
     */
    private fun replyChild(parent: ArticleReplyItem, childParent: ArticleChildReplyItem?) {
        context?.apply {
            if (childParent == null) return
            presenter.setParentItem(parent)
            presenter.setChildParentItem(childParent)
            if (presenter.checkOrLogin(this, requestCodeChildChildComment)) {
                mParticipateView.apply {
                    setHint(getString(R.string.article_text_reply_somebody_mask, childParent.userName))
                    open()
                }
            }
        }
    }

    /**
     * A comment whose praise is waiting for login; onActivityResult applies it and clears this
     * field.
     */
    private var mPraiseItem: ArticleReplyItem? = null
    /**
     * isPraised is the state before the tap. Without login this path returns without storing
     * anything, unlike the top-level one. isSupport becomes 0 or 1, and only the parent row is
     * redrawn; the redraw is skipped when the parent is not in the adapter.
     */
    override fun onChildReplyListPraised(view: View, parent: ArticleReplyItem, isPraised: Boolean, tag: ArticleChildReplyItem?) {
        if (tag == null) return
        if (isPraised) {
            tag.praiseCount = tag.praiseCount - 1
            presenter.removePraise(tag.id)
        } else context?.let {
            if (presenter.checkOrLogin(it, requestCodeCommentPraise)) {
                tag.praiseCount = tag.praiseCount + 1
                presenter.addPraise(tag.id)
            } else {
                return
            }
        }
        if (isPraised)
            tag.isSupport = 0
        else tag.isSupport = 1
        val indexOf = mAdapter?.data?.indexOf(parent) ?: -1
        if (indexOf == -1) return
        mAdapter?.notifyItemChanged(indexOf)
    }


    override fun onChildReplyListReply(view: View, parent: ArticleReplyItem, tag: ArticleChildReplyItem?) {
        replyChild(parent, tag)
    }

    /**
     * isClicked lets only one series screen open until onResume; missing data navigates with id 0
     * and an empty name.
     */
    fun onCarSeriesCardClick(data: SeriesInfo?) {
        context?.apply {
            if (isClicked) {
                return
            }
            isClicked = true
            val seriesId = data?.seriesId ?: 0
            val seriesName = data?.seriesName ?: ""
            toCarSeriesInfo(seriesId.toLong(), seriesName)
            if (mType == 19) {
                trackAppClick("mediaVideoReleventCar")
            }
        }
    }

    /**
     * Same guard as onCarSeriesCardClick, but no tracking event is sent.
     */
    fun onMoreInfoClick(data: SeriesInfo?) {
        context?.apply {
            if (isClicked) {
                return
            }
            isClicked = true
            context?.apply {
                val seriesId = data?.seriesId ?: 0
                val seriesName = data?.seriesName ?: ""
                toCarSeriesInfo(seriesId.toLong(), seriesName)
            }
        }
    }

    /**
     * Like onMoreInfoClick, but opens the series on its sales channel.
     */
    fun onCutInfoClick(data: SeriesInfo?) {
        context?.apply {
            if (isClicked) {
                return
            }
            isClicked = true
            context?.apply {
                val seriesId = data?.seriesId ?: 0
                val seriesName = data?.seriesName ?: ""
                toCarSeriesInfo(seriesId.toLong(), seriesName, CarSeriesChannelType.CHANNEL_SALES)
            }
        }
    }

    /**
     * Checks isClicked but does not set it. It fetches the city through mCityMemory, so nothing
     * happens while that is null, and then hands the sale fields to SaleTypeUtil, with saleType 6
     * and saleOn false as defaults.
     */
    fun onAskPriceClick(data: SeriesInfo?) {
        context?.apply {
            if (isClicked) {
                return
            }
            mCityMemory?.get(object : CityMemory.Listener() {
                override fun onSuccess(city: CurrentCity?) {
                    SaleTypeUtil.dealSaleTypeAction(
                        this@apply, data?.saleType ?: 6,
                        data?.saleUrl, data?.wapUrl, data?.saleTel,
                        "视频详情页", data?.saleOn ?: false, null, SOURCE_SERIES_OR_CAR, data?.seriesId
                            ?: 0
                    )
                    trackAppClick("videoCarPrice")
                }

            })

        }
    }


    /**
     * Back closes one layer at a time in this order: further-action view, mission window, full
     * screen, reply box, sort menu. It returns false only when none of them took the press.
     */
    override fun onBackPressedSupport(): Boolean {
        if (mFurtherActionView.onBackPressed()) {
            mFurtherActionView.close()
            return true
        }
        if ((mMissionCompleteWindow.isShowing)) {
            mMissionCompleteWindow.dismiss()
            return true
        }
        if (mVideoPlayer.isFullScreenMode) {
            mVideoPlayer.exitFullscreen()
            return true
        }
        if (mParticipateView.onBackPressed()) {
            return true
        }
        if (mReplySort.isSelected) {
            mSortMenu?.dismiss()
            return true
        }
        return false
    }

    /**
     * Set to true by each load call.
     */
    private var mLoadingVideoInfoClicked = false
    private var mLoadingVideoCommentClicked = false

    private var mCurrentSortType = "ups"//评论默认按照点赞数降序排列
    private var mCommentLocation = false//是否立即滚到评论位置

    /**
     * Requests only when both id and type are positive, so a fragment opened without arguments
     * stays in its initial state; the city id falls back to 0.
     */
    private fun loadVideoInfo() {
        mLoadingVideoInfoClicked = true

        if (mVid > 0 && mType > 0)
            presenter.loadVideoInfo(this, mVid, mType, mCurrentCity?.cityId?.toInt() ?: 0)
    }

    /**
     * Requests the first comment page with the current sort order; an id of 0 skips it.
     */
    private fun loadVideoComment() {
        mLoadingVideoCommentClicked = true

        if (mVid > 0)
            presenter.loadVideoComment(this, mVid, mCurrentSortType)
    }

    /**
     * The next page uses the same sort as the first, so pages stay in one order.
     */
    private fun loadMoreComment() {
        mLoadingVideoCommentClicked = true

        if (mVid > 0)
            presenter.loadMoreComment(this, mVid, mCurrentSortType)
    }

    /**
     * A player that is already playing is left alone. With no connection, the network tip is
     * shown. On Wi-Fi, playback starts. On mobile data, the tip is shown when
     * XPlayerUtils.needShowNetworkTip is set, and otherwise playback starts.
     */
    private fun startVideo() {
        if (mVideoPlayer.isPlaying()) {
            return
        }
        if (NetworkUtils.isConnected()) {
            if (NetworkUtils.isWifiConnected()) {
                mVideoPlayer.startPlay()
            } else {
                if (XPlayerUtils.needShowNetworkTip) {
                    mVideoPlayer.showNetworkTips()
                } else {
                    mVideoPlayer.startPlay()
                }
            }
        } else {
            mVideoPlayer.showNetworkTips()
        }
    }


    /**
     * Sizes the player to 16:9 of the screen width with integer division; a 1440 px width gives
     * 810. Without a context, 1080 is used, giving 607.
     */
    private fun adapterPlayerHeight() {
        val width = context?.let { getScreenWidth(it) } ?: 1080
        val height = width * 9 / 16

        val para = mVideoPlayer.layoutParams
        para.width = ViewGroup.LayoutParams.MATCH_PARENT
        para.height = height
        mVideoPlayer.layoutParams = para
    }


    /**
     * Does nothing for -1; the offset of 0 puts the item at the very top, not just somewhere in
     * view.
     */
    fun moveToPosition(rv: RecyclerView, position: Int) {
        if (position != -1) {
            rv.scrollToPosition(position)
            val layoutManager = rv.layoutManager
            if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    /**
     * The reply box starts closed, and its listener is bound to both the box and this fragment.
     */
    private fun initReplyView() {
        mParticipateView.apply {
            close(false)
            setListener(ReplyParticipateListener(this, this@VideoDetailFragment))
        }
    }

    fun showSuccess(msg: String) {
        showSnackBar(requireView().findViewById(R.id.mCl), msg)
    }

    /**
     * A null message shows the dialog with no text.
     */
    override fun showProgress(message: String?) {
        mProgressDialog.setMessage(message)
        mProgressDialog.show()
    }

    override fun hideProgress() {
        mProgressDialog.dismiss()
    }

    /**
     * Puts the new comment first, switches the comment area to content even if it was empty or
     * failed, makes the list the scroll target and forces the comment position.
     */
    override fun onCommentSuccess(item: ArticleReplyItem, message: String?) {
        showSuccess(message ?: "")
        mScrollableView = mCommentRv
        mParticipateView.clearText()
        mAdapter?.addData(0, item)
        mCommentRv.smoothScrollToPosition(0)
        if (mCommentMsl.state != MultiStateLayout.STATE_CONTENT) {
            mCommentMsl.state = MultiStateLayout.STATE_CONTENT
        }
        commentLocation(false, true)
    }

    /**
     * The input is cleared and the adapter places the child reply under its parent.
     */
    override fun onChildCommentSuccess(item: ArticleReplyItem, message: String?) {
        //去掉当前层内容
        mParticipateView.clearText()
        mAdapter?.onChildReply(item)
        showSuccess(message ?: "")
    }

    /**
     * Shows the reward window over the fragment's content view.
     */
    override fun onMissionComplete(score: Int, description: String) {
        mMissionCompleteWindow.show(contentView, score, description)
    }

    /**
     * The state flips based on the praise status before the request: not praised with 9 praises
     * becomes praised with 10, and the reverse goes from 10 to 9. The tracker gets the new state.
     */
    override fun onPraiseSuccess() {
        mVideoDetailInfo?.run {
            val isPraised = videoInfo.isSupport
            supportTracker(videoInfo.id, !isPraised, null, mVid.toString())
            if (isPraised) {
                videoInfo.setIsSupport(0)
                videoInfo.praiseCount = videoInfo.praiseCount - 1
            } else {
                videoInfo.setIsSupport(1)
                videoInfo.praiseCount = videoInfo.praiseCount + 1
            }
            refreshPraiseStatus(videoInfo.isSupport)
            refreshPraiseCount(videoInfo.praiseCount)
        }
    }

    /**
     * A collected video becomes 2 and an uncollected one becomes 1 through setIsCollected. The
     * tracker gets the new state and 105 for type 19, or 102 for other types.
     */
    override fun onFavoriteSuccess(message: String) {
        showSnackBar(requireView().findViewById(R.id.mCl), message)
        mVideoDetailInfo?.run {
            val isCollected = videoInfo.isCollected

            if (isCollected) {
                videoInfo.setIsCollected(2)
            } else {
                videoInfo.setIsCollected(1)
            }
            favoriteTracker(!isCollected, videoInfo.id, if (mType == 19) 105 else 102)
            refreshCollectionStatus(videoInfo.isCollected, videoInfo.id)
        }
    }


    override fun onFavoriteFailure(errMsg: String) {
        showSnackBar(requireView().findViewById(R.id.mCl), errMsg)
    }

    override fun onCommentFailure(errMsg: String) {
        showSnackBar(requireView().findViewById(R.id.mCl), errMsg)
    }

    override fun onReportSuccess(message: String) {
        showSnackBar(requireView().findViewById(R.id.mCl), message)
    }

    override fun onReportFailure(message: String) {
        showSnackBar(requireView().findViewById(R.id.mCl), message)
    }

    //分享、投诉
    private fun initFav() {
        // Share and report share one FavResultShareListener. The report reasons come from
        // ReportUtil each time the view asks for them.
        val listener = FavResultShareListener(this)
        mFurtherActionView.also {
            it.setShareActionListener(FavShareListener(it, this, listener))
            it.setReportListener(FavReportListener(it, this, listener))
            it.setReportProvider(object : FurtherReportProvider {
                override fun provideItems(): Array<String>? {
                    return ReportUtil.getReportList(requireContext())?.toTypedArray()
                }
            })
        }
    }

    /**
     * Created on the first poster request, reused after that, and disposed in onDestroy.
     */
    private var mDrawSharePicUtil: DrawSharePicUtil? = null
    override fun onPicCreateStart() {
    }

    /**
     * A null share info is ignored. The type 19 poster uses content type 2004 and adds the
     * author's name, portrait and level, while other types use 2005. The result comes back through
     * onPicCreateSuccess or onPicCreateFailure.
     */
    fun createPoster(shareInfo: ShareInfo?) {
        if (shareInfo == null) return
        val picShareInfo = PicShareInfo()
        picShareInfo.coverPic = shareInfo.imageUrl
        picShareInfo.title = shareInfo.title
        picShareInfo.describe = shareInfo.content
        picShareInfo.shareLink = shareInfo.webLink

        var contentType = 2005
        if (mType == 19) {
            contentType = 2004
            picShareInfo.userName = mVideoDetailInfo?.videoInfo?.userName
            picShareInfo.portraitPath = mVideoDetailInfo?.videoInfo?.icon
            picShareInfo.authLevel = mVideoDetailInfo?.videoInfo?.userType ?: 0
            picShareInfo.isVideo = true
        }

        if (null == mDrawSharePicUtil) {
            mDrawSharePicUtil = DrawSharePicUtil(context, this@VideoDetailFragment)
        }
        mDrawSharePicUtil?.createSharePic(picShareInfo, contentType)
    }

    /**
     * An empty image path opens nothing.
     */
    override fun onPicCreateSuccess(imgPath: String) {
        if (!TextUtils.isEmpty(imgPath)) {
            context.toSharePoster(imgPath)
        }
    }

    override fun onPicCreateFailure(msg: String) {
        showSnackBar(requireView().findViewById(R.id.mCl), msg)
    }


    /**
     * Each request code repeats its action only on RESULT_OK. A pending comment praise is applied
     * here: count plus one, the server call, the state flip and a redraw of its row, after which
     * mPraiseItem is cleared so it cannot be applied twice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == requestCodeComment) {
            if (resultCode == Activity.RESULT_OK)
                reply()
        } else if (requestCode == requestCodePraise) {
            if (resultCode == Activity.RESULT_OK)
                videoPraise()
        } else if (requestCode == requestCodeFavorite) {
            if (resultCode == Activity.RESULT_OK)
                videoFavorite()
        } else if (requestCode == requestCodeCommentPraise) {
            if (resultCode == Activity.RESULT_OK) {
                mPraiseItem?.let {
                    it.praiseCount = it.praiseCount + 1
                    presenter.addPraise(it.id)
                    it.isPraised = !it.isPraised
                    val indexOf = mAdapter?.data?.indexOf(it) ?: -1
                    if (indexOf != -1) {
                        mAdapter?.notifyItemChanged(indexOf)
                    }
                    mPraiseItem = null
                }
            }
        } else if (requestCode == requestCodeFollow) {
            if (resultCode == Activity.RESULT_OK) {
                mVideoDetailInfo?.let {
                    it.videoInfo?.let { onFollowClick(it) }
                }
            }
        } else if (requestCode == requestCodeReport) {
            if (resultCode == Activity.RESULT_OK) {
                report()
            }
        }
    }

    /**
     * action_id always comes from the launch argument, even after a switch to a recommended video.
     * action_type is 105 for type 19 and 102 for other types. Base class values are added last, so
     * they replace any equal keys, and null values are skipped.
     */
    override fun getTrackProperties(context: Context): Map<String, *> {
        val properties = mutableMapOf<String, Any>()
        if (arguments != null) {
            properties.put("action_id", requireArguments().getLong("key_video_id").toString())
        }
        if (mType == 19) {
            properties.put("action_type", 105.toString())
        } else {
            properties.put("action_type", 102.toString())
        }
        val superProperties = super.getTrackProperties(context)
        if (superProperties != null) {
            for ((key, value) in superProperties) {
                if (value != null) {
                    properties.put(key, value)
                }
            }
        }
        return properties
    }

    /**
     * 打点：视频完播率
     */
    fun pointVideo() {
        // The duration check avoids dividing by zero. The progress percent is put into buckets: 0
        // to 11 reports 0, 12 to 32 reports 25, and so on up to 100. For example, 45000 of 120000
        // gives 37, which reports 50. The duration is sent divided by 1000.
        if (mVideoPlayer.duration > 0) {
            val progress = (100 * mVideoPlayer.currentPosition) / mVideoPlayer.duration
            var process = 0
            when (progress) {
                in 12..32 -> {
                    process = 25
                }
                in 33..62 -> {
                    process = 50
                }
                in 63..91 -> {
                    process = 75
                }
                in 92..100 -> {
                    process = 100
                }
            }
            setZhugeTrack(
                AssembleMapUtil.get().init()
                    .add("page_name", if (mType == 19) "自媒体视频详情页" else "XTV视频详情页")
                    .add("content_title", videoInfo!!.title)
                    .add("content_id", videoInfo!!.id)
                    .add("content_duration", mVideoPlayer.duration / 1000)
                    .add("process", process).build(), "content_complete"
            )
        }
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this::class.java.name, "com.dorrorel.activity.ui.articles.video.detail.VideoDetailFragment", this) //性能监控
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this::class.java.name, "com.dorrorel.activity.ui.articles.video.detail.VideoDetailFragment") //性能监控
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this::class.java.name) //性能监控
        super.setUserVisibleHint(isVisibleToUser)
    }


    /**
     * True at start and after a video switch, so an empty first barrage page turns the switch off
     * without showing a snackbar.
     */
    private var isFirstLoadBarrage = true
    /**
     * An empty or null page turns the barrage switch off, with a snackbar unless it was the first
     * load. A non-empty page starts playing along with hasMore, which lets the player callback ask
     * for more.
     */
    val mBarrageCallback: BarrageUtils.BarrageCallback = object : BarrageUtils.BarrageCallback {
        override fun onLoadBarrageSuccess(newList: List<String>?, hasMore: Boolean?) {
            var lastList = newList ?: listOf()
            //真正开始发射弹幕
            if (lastList.isNullOrEmpty()) {
                if (!isFirstLoadBarrage)
                    showSnackBar(requireView().findViewById(R.id.mCl), getString(R.string.text_no_comment))
                isFirstLoadBarrage = false
                mVideoPlayer.setBarrageSwitch(false)
            } else {
                BarrageUtils.beginBarrage(lastList, hasMore, mBarragePlayerCallback)
            }

        }

        // Shows a network error, but still plays any list that came with the failure, without
        // asking for more pages.
        override fun onLoadBarrageFailure(newList: List<String>?) {
            UIUtils.showFailSnackBar(requireView().findViewById(R.id.mCl), getString(R.string.text_net_error))
            if (!newList.isNullOrEmpty()) {
                BarrageUtils.beginBarrage(newList, false, mBarragePlayerCallback)
            }
        }
    }

    /**
     * The player asks for the next barrage page for type 4 or 19, passing false instead of the
     * first-load true. After a full pass, the same list is replayed 5 s later through
     * runCycleBarrage.
     */
    val mBarragePlayerCallback: BarrageUtils.BarragePlayerCallback = object : BarrageUtils.BarragePlayerCallback {
        override fun onLoadMoreBarrage() {
            if (mType == 4) {
                BarrageUtils.loadBarrage(false, mBarrageCallback)
            } else if (mType == 19) {
                BarrageUtils.loadSelfMediaBarrage(false, mBarrageCallback)
            }

        }

        override fun onCycleBarrage(barrageList: List<String>?) {
            if (!barrageList.isNullOrEmpty()) {
                runCycleBarrage(barrageList)
            }
        }

    }

    inner class VideoDetailNetStateReceiver : NetStateReceiver() {
        /**
         * No network and unknown network are ignored. On Wi-Fi the tip is hidden and stopped
         * playback resumes. On mobile data with needShowNetworkTip set, playback pauses and the
         * tip is shown; without it, playback resumes.
         */
        override fun onNetStatChange(type: NetworkUtils.NetworkType?) {
            if (type != NetworkUtils.NetworkType.NETWORK_NO && type != NetworkUtils.NetworkType.NETWORK_UNKNOWN) {
                if (type == NetworkUtils.NetworkType.WIFI) {
                    if (mVideoPlayer == null) return
                    mVideoPlayer.hideNetworkTips()
                    if (mVideoPlayer.isPlaying()) return
                    mVideoPlayer.resumePlay()
                } else {
                    if (mVideoPlayer == null) return
                    //移动网络下按设置暂停并提示
                    if (XPlayerUtils.needShowNetworkTip) {
                        if (mVideoPlayer.isPlaying()) {
                            mVideoPlayer.pausePlay()
                        }
                        mVideoPlayer.showNetworkTips()
                    } else {
                        if (mVideoPlayer.isPlaying()) return
                        mVideoPlayer.resumePlay()
                    }
                }
            }
        }

        /**
         * Airplane mode and the default network state need no player change.
         */
        override fun onAirMode() {
        }

        override fun onDefault() {
        }
    }

    /**
     * Each page's view is its own key object, so isViewFromObject compares identity and
     * destroyItem removes that same view.
     */
    inner class ViewPagerAdapter(private var mSeriesEntityList: List<SeriesInfo>?) : androidx.viewpager.widget.PagerAdapter() {
        val fragment: VideoDetailFragment get() = this@VideoDetailFragment

        override fun isViewFromObject(view: View, ob: Any): Boolean {
            return view == ob
        }

        override fun getCount(): Int {
            return mSeriesEntityList?.size ?: 0
        }

        override fun destroyItem(container: ViewGroup, position: Int, ob: Any) {
            container.removeView(ob as View)
        }

        /**
         * Inflates a card for the series at this position. The low price falls back to guidePrice
         * when startPrice is empty. A non-empty cutPrice gives the red cut-price text and a "more"
         * link to onCutInfoClick; otherwise the no-cut text and onMoreInfoClick are used.
         * Ask-price works only when saleOn is true.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val viewRoot = inflater.inflate(R.layout.item_series_recommend_card, null)
            container.addView(viewRoot)
            val element = mSeriesEntityList?.get(position)
            viewRoot.setOnClickListener { onCarSeriesCardClick(element) }
            SaleTypeUtil.setSaleBtn(
                context, viewRoot.findViewById(R.id.item_recommend_ask_price), element?.saleType ?: 6,
                false, element?.saleOn ?: false, element?.isSaleOnText, true
            )
            val cutPriceTag = !element?.cutPrice.isNullOrEmpty()

            val priceLow = element?.startPrice ?: ""
            viewRoot.run {

                findViewById<TextView>(R.id.item_recommend_name).text = element?.seriesName
                findViewById<SimpleDraweeView>(R.id.item_recommend_sdv).setImageURI(element?.imageUrl ?: "")
                findViewById<TextView>(R.id.item_recommend_price_low).text = priceLow.ifEmpty { element?.guidePrice }
                if (cutPriceTag) {
                    findViewById<AutofitTextView>(R.id.item_recommend_price_high).text =
                        container.context.resources.getString(R.string.article_text_cut_info_tips, element?.cutPrice)
                    findViewById<AutofitTextView>(R.id.item_recommend_price_high)
                        .setTextColor(ThemeUtil.getColor(container.context, R.attr.color_red, R.color.color_red))
                    findViewById<TextView>(R.id.item_recommend_more).text =
                        container.context.resources.getString(R.string.article_text_more_cut_info)
                } else {
                    findViewById<AutofitTextView>(R.id.item_recommend_price_high).text =
                        container.context.resources.getString(R.string.article_text_no_cut)
                    findViewById<AutofitTextView>(R.id.item_recommend_price_high)
                        .setTextColor(ThemeUtil.getColor(container.context, R.attr.color_text_secondary, R.color.color_text_secondary))
                    findViewById<TextView>(R.id.item_recommend_more).text =
                        container.context.resources.getString(R.string.article_text_more_series_info)
                }
                findViewById<TextView>(R.id.item_recommend_more).setOnClickListener {
                    if (cutPriceTag) {
                        onCutInfoClick(element)
                    } else {
                        onMoreInfoClick(element)
                    }
                }
                findViewById<DrawableTextNewView>(R.id.item_recommend_ask_price).setOnClickListener {
                    if (element?.saleOn == true) {
                        onAskPriceClick(element)
                    }
                }
            }

            return viewRoot
        }

    }

}
