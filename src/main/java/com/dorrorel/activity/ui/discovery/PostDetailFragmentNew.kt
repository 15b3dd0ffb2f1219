/*
 * Shows one forum or travel post inside two stacked WebViews: a content page, and a second
 * "flight" page that loads the previous or next page when the user pulls past either end. Page
 * scripts reach the fragment through the PostDetailImplListener methods, which mostly forward to
 * the presenter; the presenter answers through the PostDetailInteractor methods, and the fragment
 * writes back to the page through callback(). onLoadSuccess fills shared state (page numbers, the
 * operate and closed flags, the directory and barrage) that the bottom bar and popups read later.
 * Actions that need a login pass a request code to checkOrLogin, and onActivityResult repeats the
 * action and reloads when the login returns.
 */
package com.dorrorel.activity.ui.discovery

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.adapter.PostDetailDirectoryAdapter
import com.dorrorel.activity.ui.discovery.adapter.PostDetailPageNumberAdapter
import com.dorrorel.activity.ui.discovery.adapter.PostSortAdapter
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImpl
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImplListener
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.activity.ui.discovery.presenter.PostDetailPresenterNew
import com.dorrorel.activity.view.PopupView
import com.dorrorel.activity.view.webview.AnimatableWebView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.ParticipateImageView
import com.dorrorel.comp.views.barrage.TextBarrageView
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import io.reactivex.disposables.Disposable
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import nucleus5.factory.RequiresPresenter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.service.PostCommentService
import com.dorrorel.activity.service.PublishService
import com.dorrorel.comp.articles.IActivityResultHelper
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.views.floating.MissionCompleteWindow
import com.dorrorel.core.utils.ClickableUtil
import com.dorrorel.data.entity.Directory
import com.dorrorel.lib.media.data.Media
import android.text.Editable
import android.text.TextWatcher
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dorrorel.activity.tracker.favoriteTrack
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toTitleWebView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackBarrageEvent
import com.dorrorel.core.utils.trackEventContentConsume
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.dorrorel.activity.service.PublishProgress
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.discovery.event.PostMoveEvent
import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showNotificationDialog
import com.dorrorel.core.utils.trackEvent
import com.dorrorel.lib.media.MediaBox
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import android.util.Log
import com.dorrorel.activity.ui.discovery.enrolllist.EnrollUsrListFragment
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.core.utils.runnable.UIRunnableUtil
import com.dorrorel.data.entity.PostJsResult
import com.dorrorel.data.entity.PostSortItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import android.Manifest
import com.dorrorel.activity.ui.xbb.XBBLightArticlePreviewActivity
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.navigationBarHeight
import com.dorrorel.basic.ext.screenHeight
import com.dorrorel.basic.ext.statusBarHeight
import com.dorrorel.basic.ext.trim
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.comp.js.WebViewGetter
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.core.utils.favoriteTracker
import com.dorrorel.data.entity.PostSort
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog
import com.dorrorel.lib.widgets.view.showAccessRequestDesDialog
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.ext.snack
import java.util.ArrayList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.view.Menu
import android.view.MenuInflater
import android.webkit.WebSettings
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.view.webview.AnimatableWebViewListener
import com.dorrorel.activity.view.webview.HeaderFooterWebView
import com.dorrorel.basic.ext.getStatusBarHeight
import com.dorrorel.comp.js.data.ResourcesManager
import com.dorrorel.core.utils.WebViewUtil
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient
import com.zhuge.analysis.stat.ZhugeSDK
import org.jetbrains.anko.bottomOf
import android.content.Context
import android.widget.Button
import com.dorrorel.basic.ext.isEmpty
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.event.AddEssenceEvent
import com.dorrorel.core.utils.supportTracker
import org.greenrobot.eventbus.EventBus
import com.dorrorel.comp.club.R as clubR

/**
 * Plays several roles at once: the presenter's view (PostDetailInteractor), the receiver of script
 * calls from both web pages (PostDetailImplListener), the image tap handler of the reply box, the
 * receiver of activity results forwarded by the host activity, and the click target of the reply
 * sort list.
 */
@RequiresPresenter(PostDetailPresenterNew::class)
class PostDetailFragmentNew : BaseFragment<PostDetailPresenterNew>(), PostDetailInteractor,
    PostDetailImplListener, ParticipateImageView.PhotoClickListener, IActivityResult,
    PostSortAdapter.OnSortClickInterface {

    private var mParser: BaseDanmakuParser? = null//弹幕解析
    private var mDMContext: DanmakuContext? = null//弹幕处理
    /**
     * Not private, so other classes can read or set these flags.
     */
    var mModerator = false
    /**
     * Taken from each load result. The value 2 is handled as a closed post: adding a floor or
     * writing a reply only shows the closed message, while the menu, share and favorite buttons
     * stay enabled even when mOperateEnable is false.
     */
    var mPostStatus = 0
    /**
     * Copied from the load result. While false, the bottom reply button shows mOperateMessage in a
     * snackbar instead of opening the editor, and the page picker and options menu item are
     * disabled, unless the post is closed.
     */
    private var mOperateEnable = false//操作
    /**
     * Created once in setupPageNumber(). Its count is read as the last page number by the "to
     * bottom" button and by toPage().
     */
    private var mPageAdapter: PostDetailPageNumberAdapter? = null
    private var mSortAdapter: PostSortAdapter? = null
    private var mDirectoryLayoutManager: LinearLayoutManager? = null
    private var mDirectoryAdapter: PostDetailDirectoryAdapter? = null
    /**
     * Subscription of the barrage batch that is playing. beginBarrage disposes the previous one
     * first, so at most one batch plays at a time.
     */
    private var mBarrageDis: Disposable? = null
    /**
     * Id of the chapter the page reports as current. It is updated by onDirectoryLoadSuccess and
     * by taps in the directory list.
     */
    private var mCurrentDirId = 0

    /**
     * Starts from the load result and is then flipped by the barrage switch. addDanmaku drops any
     * text that arrives while this is false, so a batch still playing goes silent as soon as the
     * switch is turned off.
     */
    private var isShowBarrage = false//是否显示弹幕
    private var mPostType = 0
    /**
     * Blocks a second tap on the valuation banner from opening the page twice. onResume clears it
     * when the user comes back.
     */
    private var isClicked = false//是否点击
    /**
     * Not private, so code elsewhere can post or cancel the delayed barrage cycle.
     */
    var mDelayCycleBarrage: UIRunnableImpl? = null

    private var mFlightImpl: PostDetailImpl? = null//处理飞机层楼中楼

    /**
     * True only while a reply started from the bottom reply button is in progress. receiveResult
     * reads it to choose how the new reply reaches the page: through the "requestReply" callback
     * when true, or through the presenter's child-reply call when false.
     */
    private var isActvReply = false
    private var mContentImpl: PostDetailImpl? = null// 处理帖子内容

    /**
     * Holds which way the next tap on the reply count scrolls. toggleAnchor flips it on every tap.
     */
    private var isClickToFlip = false//点击翻页
    /**
     * Set in onPause, where the barrage subscription is disposed, so that onResume knows to
     * restart the barrage from the cached replies.
     */
    private var isPaused = false
    /**
     * Copied from the load result. While true, taps on the menu and share buttons are ignored, and
     * a placeholder covers the bottom area.
     */
    private var isAuditing = false
    /**
     * onResume re-checks the valuation banner only once a page has loaded, because the banner is
     * first shown by onLoadSuccess.
     */
    private var isLoadSuccess = false//加载成功
    /**
     * Becomes true after the first barrage request succeeds or fails. Later load results do not
     * start the barrage again, and after that point an empty batch shows a "no barrage" message.
     */
    private var isReplyInitSuccess = false//回复初始化成功

    /**
     * Holds the one confirmation dialog currently open. Each new dialog replaces it, and
     * cancelDialog closes it when it is showing.
     */
    private var mDialog: AlertDialog? = null
    /**
     * Created lazily by showProgress and reused. Every presenter result handler cancels it through
     * cancelProgress.
     */
    private var mProgressDialog: ProgressDialog? = null

    companion object {
        // 打开帖子详情页
        fun open(helper: ContextHelper, id: Long, type: Int) {
            // The bundle keys written here are the same values as ARGS_ID and ARGS_POST_TYPE,
            // which the fragment reads back in onCreate and onViewCreated.
            val bundle = Bundle()
            bundle.putLong("id", id)
            bundle.putInt("key_from_type", type)
            PostDetailActivity.open(helper, bundle)
        }

        /**
         * Action name sent to the page script through callback() to tell it whether the barrage is
         * switched on or off.
         */
        const val ACTION_SWITCH_BARRAGE = "requestSwitchBarrage"
        const val ARGS_ID = "id"
        const val ARGS_POST_TYPE = "key_from_type"
    }

    /**
     * Toolbar container. For travel posts it starts transparent and is faded to white by the
     * scroll listener in addScrollListener.
     */
    private val mLayoutToolBar: RelativeLayout by bindView(R.id.rl_tool_bar)
    private val mToolBarDivider: View by bindView(R.id.tool_bar_divider)
    private val mBack: ImageView by bindView(R.id.post_iv_back)
    private val mTvContentFilter: TextView by bindView(R.id.tv_content_filter)
    private val mIvMenu: ImageView by bindView(R.id.post_iv_menu)
    private val mIvShare: ImageView by bindView(R.id.post_iv_share)
    private val mMsl: MultiStateLayout by bindView(R.id.post_msl)
    /**
     * Wraps the content and flight WebViews. setup() reads both of them from this view, and onSwap
     * gives the current pair back to the two PostDetailImpl objects.
     */
    private val mAnimatWebView: AnimatableWebView by bindView(R.id.post_awv)
    /**
     * Loading placeholder. load() shows it with an image chosen by post type, and it is hidden on
     * load success or when the page fails to load.
     */
    private val mWebViewPreload: View by bindView(R.id.web_view_preload)
    private val mViewLoadProgressBar: ProgressBar by bindView(R.id.post_view_load_progress)
    private val mPublishProgressBar: ProgressBar by bindView(R.id.post_publish_progress)
    private val mLayoutEvaluate: RelativeLayout by bindView(R.id.rl_evaluate)
    private val mIvEvaluate: ImageView by bindView(R.id.iv_evaluate_price)
    private val mIvEvaluateClose: ImageView by bindView(R.id.iv_evaluate_close)

    /**
     * Bottom bar. It is made visible only after the first successful load.
     */
    private val mLayoutBottom: RelativeLayout by bindView(clubR.id.rl_bottom)
    private val mIvBarrageSwitch: ImageView by bindView(R.id.post_iv_barrage)
    private val mTvChoicePage: TextView by bindView(R.id.post_tv_page_number)//选择页码
    private val mTvDirectory: ImageView by bindView(R.id.post_tv_dir)//目录
    private val mIvFavorite: ImageView by bindView(R.id.post_detail_collection)
    private val mIvPraise: AppCompatImageView by bindView(R.id.post_detail_praise)
    private val mIvPraiseCount: AppCompatTextView by bindView(R.id.post_detail_praise_count)
    private val mTvAddFloor: TextView by bindView(R.id.post_tv_build)//楼层
    private val mTvReply: TextView by bindView(R.id.post_write_reply)//写回复
    private val mIvReplyCount: AppCompatImageView by bindView(R.id.post_detail_reply_count)

    private val mLayoutDanma: LinearLayout by bindView(R.id.layout_danma)
    private val mBarrageText: TextBarrageView by bindView(R.id.barrage_text)

    /**
     * Shared action panel for the menu, share, report, marks and modify actions. Each caller
     * enables the entries it needs before opening it.
     */
    private val mFurActionView: FurtherActionView by bindView(R.id.post_detail_fav)

    /**
     * Reply editor. sendReply builds the draft from its text and from the picked media.
     */
    private val mReplyParticipateView: ParticipateImageView by bindView(R.id.post_detail_ptv_reply)
    /**
     * Popup opened by showReplyAndReportDialog when a floor is tapped. It holds the reply, grade
     * and report entries for that floor's user.
     */
    private val mReplyClickPopupView: PopupView by bindView(R.id.post_reply_click_pv)
    private val mIvReply: TextView by bindView(R.id.tv_reply)
    private val mIvScore: TextView by bindView(R.id.tv_comment_grade)
    private val mIvReport: TextView by bindView(R.id.tv_report)
    private val mIvDismiss: TextView by bindView(R.id.tv_dismiss)
    /**
     * Page picker popup. Its list is filled by mPageAdapter and its height is capped by
     * fixPageNumberHeight.
     */
    private val mPageChoicePopupView: PopupView by bindView(R.id.pv_page)
    private val mTvPageFirst: TextView by bindView(R.id.tv_to_header)//首页
    private val mTvPageLast: TextView by bindView(R.id.tv_to_bottom)//回到底部
    private val mRvPageChoice: RecyclerView by bindView(R.id.rv_page_number)//选择页码
    /** Travel posts are opened with from-type 1. */
    val isTravelPost: Boolean
        get() = mPostType == 1

    private val mCancelButton by bindView<View>(R.id.btn_cancel)

    /**
     * Chapter list popup. It is only reachable when the load result contains a directory.
     */
    private val mDirectoryPopupView by bindView<PopupView>(R.id.pv_directory)
    private val mRvDirectory by bindView<RecyclerView>(R.id.rv_directory)
    private val mDirectoryClose by bindView<ImageView>(R.id.btn_directory_close)

    /**
     * Overlay holding the reply sort options. It is placed by showSortDialog and hidden by a tap
     * on the overlay or on an option.
     */
    private val mLayoutReplySort by bindView<View>(R.id.post_fl_sort)
    private val mRvReplySort by bindView<RecyclerView>(R.id.post_rv_sort)
    /**
     * Covers the bottom area while the post is being audited.
     */
    private val mViewBottomPlaceholder by bindView<View>(R.id.view_bottom_placeholder)

    private val TAG: String = "PostDetailFragmentNew"
    private val mGson by lazy { (Gson()) }
    private var mOperateMessage: String? = null
    /**
     * Media picked for the reply. Only the first item is used, both as the preview image and in
     * the draft. It is cleared after a successful send or when the preview removes the image.
     */
    var mListMedia: MutableList<Media> = ArrayList()

    private var mClickableUtil: ClickableUtil? = null

    /**
     * A post moved to this fid closes the screen and records a delete event instead of reloading;
     * a move anywhere else reloads the page.
     */
    private val RECYCLER_FID = 559

    /**
     * 1-based. The header pull is allowed only above page 1, and the footer pull only below
     * mTotalPage.
     */
    private var mCurrentPage = 1
    private var mTotalPage = 1

    /**
     * Null until the first reply batch arrives. beginBarrage requests the next batch after
     * playback only when this is true.
     */
    private var hasMore: Boolean? = null

    /**
     * Every barrage reply received so far. When the barrage is switched back on, these are
     * replayed instead of being fetched again.
     */
    var mReplyData: ArrayList<String> = ArrayList()

    /**
     * Set from each load result, then passed to the reply and edit screens.
     */
    var mPostTitle: String? = ""
        private set
    var mPostCoverImageUrl: String? = ""
        private set
    /**
     * Cleared by the first onLoadSuccess. The delayed weak-network hint checks it, so the hint
     * shows only when nothing has loaded after five seconds.
     */
    private var noResponse = true

    private val mMissionCompleteWindow: MissionCompleteWindow by lazy { MissionCompleteWindow(context) }
    /**
     * The same list instance is given to the directory adapter. onLoadSuccess clears and refills
     * it before setupDirectory builds a new adapter.
     */
    private var mDirList = ArrayList<Directory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // Both buses deliver the reply and publish results handled by the @Subscribe methods
        // below. They are unregistered in onDestroyView.
        PostCommentService.getBus().register(this)
        PublishService.getBus().register(this)
        (activity as? IActivityResultHelper)?.registerIActivityResult(this)
        if (arguments != null)
        {
            // Records the opened post id in FootprintManager, under type 2.
            FootprintManager.put(2, requireArguments().getLong("id"))
        }

        // Read here so that isTravelPost is already correct when onViewCreated calls
        // initViewByPostType and setup.
        mPostType = arguments?.getInt("key_from_type", 0) ?: 0

        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.getName(), "com.dorrorel.activity.ui.discovery.PostDetailFragmentNew", container);
        var view = setContentView(R.layout.fragment_post_detail_new, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.getName(), "com.dorrorel.activity.ui.discovery.PostDetailFragmentNew");
        return view;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.setContext(context)
        // The post id and anchor must reach the presenter before setup(), because setup() passes
        // presenter.postId to both PostDetailImpl objects. The anchor defaults to "start" when no
        // "key_anchor" argument is given.
        presenter.setPostId(arguments?.getLong("id", 0L) ?: 0L)
        presenter.setAnchor(arguments?.getString("key_anchor", "start") ?: "start")

        initViewByPostType()

        setup()

        // Runs after setup() because mContentImpl is only created there. When the content WebView
        // is missing it is null here.
        presenter.setContentImpl(mContentImpl)

        mRvReplySort.layoutManager = LinearLayoutManager(context)
        // An empty listener makes the bar consume taps, so they are not passed to the views
        // beneath it.
        mLayoutBottom.setOnClickListener {}
        mReplyParticipateView.setPhotoClickListener(this)
        mReplyParticipateView.run {
            // Starts the editor closed. Its send listener goes through reply(), which asks for a
            // login first.
            close(false)
            setListener {
                reply()
            }
            setTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        mTvAddFloor.setOnClickListener {

            if (mPostStatus == 2) {
                showMessage(getString(R.string.text_post_closed))
                return@setOnClickListener
            }

            // Opens the editor for a new floor, with floor id 0, the presenter's title and the
            // cover URL. The result comes back as a PublishService event.
            PublishFragment.reply(
                this, presenter?.postId ?: 0L, presenter.title, 0L,
                mPostCoverImageUrl
            )

        }
        // Checks are ordered: a closed post shows the closed message before the operate flag is
        // looked at, so a closed post never shows mOperateMessage.
        mTvReply.setOnClickListener {
            if (mPostStatus == 2) {
                showMessage(getString(R.string.text_post_closed))
                return@setOnClickListener
            }

            if (!mOperateEnable) {
                UIUtils.showFailSnackBar(
                    view?.findViewById<CoordinatorLayout>(R.id.post_cl),
                    mOperateMessage
                )
                return@setOnClickListener
            }
            trackAppClick(mTvReply, "postDetail_comment")
            isActvReply = true
            // Points the reply at the post's own floor, so the draft from build() and the result
            // in receiveResult refer to the main floor and not a floor picked earlier.
            presenter.setFloorId(presenter.postFloorId)
            reply()
        }
        mBack.setOnClickListener { finish() }

        mIvFavorite.setOnClickListener {
            // The favorite analytics event is sent before the login check in favorite(), so it is
            // also recorded for users who are not logged in.
            favoriteTrack(
                "",
                (arguments?.getLong("id", 0L) ?: 0L).toString(),
                "bbs_detail_B"
            )
            favorite()
        }
        mIvPraise.setOnClickListener {
            praise()
        }
        // Each tap flips between scrolling the page to its comment area and scrolling back,
        // through toggleAnchor.
        mIvReplyCount.setOnClickListener {
            toggleAnchor()
        }

        mIvEvaluateClose.setOnClickListener {
            trackAppClick(mIvEvaluateClose, "postDetail_gujia_close")
            mLayoutEvaluate.visibility = View.GONE
            // AppUtil.IS_EVALUATE_CLOSE is a shared flag. showOrHideElevate reads it and keeps the
            // banner hidden after it has been closed once.
            AppUtil.IS_EVALUATE_CLOSE = true
        }

        mIvMenu.setOnClickListener {
            if (isAuditing) {
                return@setOnClickListener
            }
            val furtherActionView = mFurActionView

            val loginUtil = LoginUtil.getInstance(furtherActionView.context)
            val masterId = presenter.authorId

            val userId = loginUtil.uidLong

            // Report and mark are offered only for someone else's post, and modify only for the
            // author's own. For example, with uid 42 and author 42, enable is false: report and
            // mark are off and modify is on.
            val enable = userId != masterId

            furtherActionView.setReportEnable(enable)
            furtherActionView.setMarkEnable(enable)

            furtherActionView.setFontSizeEnable(true)
            furtherActionView.setModifyEnable(!enable)

            if (furtherActionView.isShowing) {
                furtherActionView.close()
            } else {
                // The menu opens the panel without share entries, and the share button below opens
                // it with share only. Both buttons close the panel when it is already showing.
                furtherActionView.setAction(FurtherAction.ID_FURTHER_NO_SHARE_ACTION)
            }
        }
        mIvShare.setOnClickListener {
            if (isAuditing) {
                return@setOnClickListener
            }
            val furtherActionView = mFurActionView

            if (furtherActionView.isShowing) {
                furtherActionView.close()
            } else {
                furtherActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION_ONLY)
            }
        }

        mIvReply.setOnClickListener {
            trackAppClick(mIvReply, "bbsPostReply_send")
            // presenter.userId and userName were set for the tapped floor by
            // showReplyAndReportDialog, so this replies to that floor's user.
            requestReply(presenter.userId, presenter.userName)
            mReplyClickPopupView.dismiss()
        }

        mIvScore.setOnClickListener {
            getMarksList()
            mReplyClickPopupView.dismiss()
        }

        mIvReport.setOnClickListener {
            // Compares the tapped floor's user with the logged-in user. When the login check
            // fails, result code 10008 later opens the report panel from onActivityResult.
            val masterId = presenter.userId

            val userId = LoginUtil.getInstance(context).uidLong

            if (masterId == userId) {
                UIUtils.showFailSnackBar(
                    view?.findViewById<CoordinatorLayout>(R.id.post_cl),
                    getString(R.string.text_cannot_report_yourself)
                )
            } else {
                val ctx = this.context
                if (ctx != null && presenter.checkOrLogin(ctx, 10008)) {
                    trackEventContentConsume(
                        "举报", arguments?.getLong("id", 0)
                            .toString()
                    )
                    mFurActionView.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
                }
            }
            mReplyClickPopupView.dismiss()
        }

        mIvEvaluate.setOnClickListener {
            // The guard stays set until onResume, so taps made while the web page opens are
            // ignored.
            if (isClicked) return@setOnClickListener
            isClicked = true

            trackAppClick(mIvEvaluate, "postDetail_B_gujia")
            context.toTitleWebView(
                "https://appraisal.example/used/pinggu/?fromType=app&sourceType=2",
                "卖车估价"
            )
        }

        mIvBarrageSwitch.setOnClickListener {
            // Ignore repeated clicks within 600 ms
            if (it.click(600) != null) {
                // The click helper returns null for taps within 600 ms of the last one. The open
                // state is taken from the barrage layout's visibility, and the choice is saved
                // under "barrage_status" so the next load respects it.
                if (mLayoutDanma.visibility == View.VISIBLE) {
                    SPManager.put(context, "barrage_status", false)
                    trackAppClick(mLayoutDanma, "post_danmu_close")
                    trackBarrageEvent(false, presenter.forumId.toString())
                    mIvBarrageSwitch.setImageResource(R.drawable.ic_barrage_article_close)
                    mLayoutDanma.visibility = View.GONE
                    stopCycleBarrage()
                    mBarrageText.clear()
                    isShowBarrage = false
                    // Tells the page script the barrage is off, after playback has been stopped
                    // and the screen cleared.
                    callback(ACTION_SWITCH_BARRAGE, false)
                } else {
                    SPManager.put(context, "barrage_status", true)
                    trackAppClick(mLayoutDanma, "post_danmu_open")
                    trackBarrageEvent(true, presenter.forumId.toString())
                    mIvBarrageSwitch.setImageResource(R.drawable.ic_barrage_article_open)

                    isShowBarrage = true
                    // With no cached replies, the presenter fetches a batch; loadReplySuccess then
                    // shows the layout and starts playback. With cached replies they are replayed
                    // at once.
                    if (mReplyData.isEmpty()) {
                        presenter.startReplyList()
                    } else {
                        mLayoutDanma.visibility = View.VISIBLE
                        callback(ACTION_SWITCH_BARRAGE, true)
                        beginBarrage(mReplyData, hasMore)
                    }
                }
            }
        }

        mTvPageFirst.setOnClickListener {
            toPage(1)
        }

        mTvPageLast.setOnClickListener {
            // The adapter count is used as the last page number; 1 is used when the adapter is
            // missing.
            toPage(mPageAdapter?.count ?: 1)
        }

        mLayoutReplySort.setOnClickListener {
            mLayoutReplySort.visibility = View.GONE
        }

        mCancelButton.setOnClickListener {
            mPageChoicePopupView.dismiss()
        }

        mTvChoicePage.setOnClickListener {
            trackAppClick(mTvChoicePage, "post_page")
            mPageChoicePopupView.show()
        }

        mTvDirectory.setOnClickListener {
            trackAppClick(mTvDirectory, "menu_click")
            // Scrolls the list so the current chapter is at the top before the popup opens.
            mDirectoryLayoutManager?.scrollToPositionWithOffset(
                mDirectoryAdapter?.currentPosition ?: 0,
                0
            )
            mDirectoryPopupView.show()
        }

        // The action panel and page picker are wired before the first load, because onLoadSuccess
        // updates both.
        initFav()
        setupPageNumber()

        view.findViewById<View>(com.dorrorel.data.R.id.layout_failure)
            ?.setOnClickListener {
                // Retry after a failed load: the layout switches back to its loading state and the
                // same URL is requested again.
                mMsl.state = MultiStateLayout.STATE_LOADING
                load()
            }
        load()

        // Hint at a weak network if nothing has arrived after five seconds
        if (SharePreferenceUtil.getBooleanValue(
                sGetApplicationContext(),
                "network_weak_tips",
                false
            )
        ) {
            // Only when the stored "network_weak_tips" flag is on. The check runs once, five
            // seconds after the view is created, and shows the hint only if noResponse is still
            // true.
            postDelay(object : UIRunnableImpl() {
                override fun uiRun() {
                    if (noResponse) {
                        UIUtils.showFailSnackBar(
                            view?.findViewById<CoordinatorLayout>(R.id.post_cl),
                            "网络环境不佳，请稍后再试"
                        )
                    }
                }

            }, 5000L)
        }
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this@PostDetailFragmentNew.javaClass.getName(),
            "com.dorrorel.activity.ui.discovery.PostDetailFragmentNew")
        super.onResume()
        // The guards on the valuation banner and inside the content script bridge are reset so
        // their buttons work again after returning from another screen.
        isClicked = false
        mContentImpl?.setClicked(false)
        mContentImpl?.resetClicked()
        if (isLoadSuccess) {
            showOrHideElevate()
        }
        resumeBarrage()
        mReplyParticipateView.onResume()
        // onPause disposed the barrage subscription, so playback restarts from the cached replies,
        // but only when the barrage is still switched on.
        if (isPaused && isShowBarrage) {
            beginBarrage(mReplyData, hasMore)
        }
        isPaused = false
        NBSFragmentSession.fragmentSessionResumeEnd(this@PostDetailFragmentNew.javaClass.getName(),
            "com.dorrorel.activity.ui.discovery.PostDetailFragmentNew")
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this@PostDetailFragmentNew.javaClass.getName(),
            this)
        super.onPause()
        // Stops barrage playback: the pending cycle runnable is removed and the subscription
        // disposed, so no text is added while the screen is in the background.
        pauseBarrage()
        stopCycleBarrage()
        disposeBarrage()
        isPaused = true
        mReplyParticipateView.onPause()
    }

    override fun onDestroyView() {
        // Releases both script bridges, the barrage, any open dialogs, the web views and the
        // panel, and unregisters from the buses joined in onCreate.
        mContentImpl?.dispose()
        mFlightImpl?.dispose()
        stopCycleBarrage()
        releaseBarrage()
        disposeBarrage()
        cancelDialog()
        cancelProgress()
        mAnimatWebView.dispose()
        mAnimatWebView.setListener(null)
        mReplyParticipateView.dispose()
        mFurActionView.dispose()
        PostCommentService.getBus().unregister(this)
        if (mMissionCompleteWindow.isShowing) {
            mMissionCompleteWindow.dismiss()
        }
        PublishService.getBus().unregister(this)
        val activity = activity
        (activity as? IActivityResultHelper)?.unregisterIActivityResult(this)
        super.onDestroyView()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        // The page-view event uses a different page name for posts opened with from-type 1
        // (travel), and otherwise the regular post detail name.
        if (arguments?.getInt("key_from_type", 0) == 1) {
            setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "游记详情页").add("content_id", presenter.postId).build(), "content_detail_page_view")
        } else {
            setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "帖子详情页").add("content_id", presenter.postId).build(), "content_detail_page_view")

        }
    }

    override fun getAppTrackName(): String? {
        return if (arguments?.getInt("key_from_type", 0) == 1) {
            "游记详情页"
        } else {
            "帖子详情页"
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Back closes only the topmost open layer, in this order: reply editor, page picker,
        // directory, action panel, mission window. Only when none is open does it fall back to the
        // default handling.
        if (mReplyParticipateView.isOpened) {
            mReplyParticipateView.close()
            return true
        } else if (mPageChoicePopupView.isShowing) {
            mPageChoicePopupView.dismiss()
            return true
        } else if (mDirectoryPopupView.isShowing) {
            mDirectoryPopupView.dismiss()
            return true
        } else if (mFurActionView.onBackPressed()) {
            return true
        } else if (mMissionCompleteWindow.isShowing) {
            mMissionCompleteWindow.dismiss()
            return true
        } else
            return super.onBackPressedSupport()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code comes from a checkOrLogin call: 10003 favorite, 10005 follow, 10007
        // reply, 10009 marks, 10008 report, 100010 essence. After a successful login the action
        // runs again, and the page reloads to show the logged-in state. Code 10006 (praise) and
        // code 1014 only reload.
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            favorite()
            load()
        } else if (requestCode == 10005 && resultCode == Activity.RESULT_OK) {
            addOrRemoveContentFollow()
            load()
        } else if (requestCode == 10007 && resultCode == Activity.RESULT_OK) {
            reply()
            load()
        } else if (requestCode == 10006 && resultCode == Activity.RESULT_OK) {
            load()
        } else if (requestCode == 100010 && resultCode == Activity.RESULT_OK) {
            essence()
            load()
        } else if (requestCode == 10008 && resultCode == Activity.RESULT_OK) {
            mFurActionView.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
            load()
        } else if (requestCode == 10009 && resultCode == Activity.RESULT_OK) {
            getMarksList()
            load()
        } else if (requestCode == 1014 && resultCode == Activity.RESULT_OK) {
            load()
        } else if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
            // Code 1008 is the result of the add-essence screen. Its listener marks the post as
            // essence locally and tells the page through "requestEssence" with value 1.
            AddOrRemoveEssenceFragment.onActivityResult(requestCode, resultCode, data, object : AddOrRemoveEssenceFragment.Listener {
                override fun onResult(message: String) {
                    //本地设置精华标记
                    UIUtils.showSuccessSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.post_cl), message)
                    presenter.isEssence = true
                    callback("requestEssence", 1)
                }
            })
        }

        // 申请页回调
        ApplyFragment.onActivityResult(requestCode, resultCode, data, object : ApplyFragment.Listener {
            // This runs for every activity result, and ApplyFragment decides whether the result is
            // its own. The map sent back to the page always holds "result", and holds "count" only
            // on success; it is passed with the event id, name and extra content the page
            // supplied.
            override fun onResult(result: Boolean, count: Int, message: String, eventId: String, eventName: String, extContent: String) {
                val data = HashMap<String, Any>().apply {
                    this["result"] = result
                    if (result) {
                        this["count"] = count
                        //显示成功信息
                        UIUtils.showSuccessSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.post_cl), message)
                    }
                }
                mContentImpl?.also {
                    JSUtil.callback(it, eventId, eventName, extContent, data)
                }
            }
        })

        // 相册回调
        data?.extras?.let { MediaBox.getData(it) }?.also {
            // A non-preview result with at least one item replaces the picked media and shows the
            // first item's image in the editor. A preview result with no items means the image was
            // removed in the preview, so it is removed from the editor as well.
            when {
                it.size > 0 && !MediaBox.checkPreview(requestCode) -> {
                    mListMedia.clear()
                    mListMedia.addAll(it)
                    val path = it[0].path
                    mReplyParticipateView.setImage(path)
                    mReplyParticipateView.setEditHeight(resources.getDimensionPixelSize(R.dimen.post_participate_tv_has_image_height), true)
                    mReplyParticipateView.isEnable()
                }
                else -> {
                    // 操作预览 取消图片
                    if (MediaBox.checkPreview(requestCode) && it.size == 0) {
                        mListMedia.clear()
                        mReplyParticipateView.deletePic()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCloseSend(event: ParticipateImageView.CloseImageReplyClickEvent) {
        // The image reply box was closed, so the next reply result is no longer treated as coming
        // from the bottom reply button.
        isActvReply = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveResult(event: PostCommentService.ReplyEvent) {

        // On success the reply is added to the page without a reload: the map carries the text, a
        // fixed "just now" style time string, the IP location and the current user's icon, media
        // level, VIP flag and group.
        if (event.isSuccess) {
            if (activity != null) {
                showNotificationDialog(requireActivity())
            }
            trackAppClick(null, "post_comment_success")
            UIUtils.showSuccessSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.post_cl), event.message)
            // The mission window is shown only when the service reports a completed mission. Its
            // award and description come from the event.
            if (event.isMissionCompleted) {
                //显示任务完成弹框
                mMissionCompleteWindow.show(getContentView(), event.award, event.description)
            }

            val map = HashMap<String, Any>()

            map["content"] = event.content
            map["time"] = "1秒前"
            map["ip_place"] = event.ip_place

            val currentUser = LoginUtil.getInstance();

            map["userInfo"] = HashMap<String, Any>().also {
                it["icon"] = currentUser.icon ?: ""
                it["mediaType"] = currentUser.selfMediaLevel
                it["is_vip"] = currentUser.isVip
                it["groupTitle"] = event.groupName ?: ""
                it["groupId"] = event.groupId
            }

            // floorId is the floor the reply was made to; 0 is used when the presenter has none.
            map["floorId"] = presenter?.floorId ?: 0
            // isActvReply decides which page call adds the new reply. The flag is cleared at the
            // end whatever the result.
            if (isActvReply) {
                callback("requestReply", map)
            } else {
                this.presenter?.callJsChildReplyResult(map);
            }
            // The editor and the picked media are reset only after a success. On failure
            // setSendingOver(true) is called and the text stays, so the user can send it again.
            mReplyParticipateView.clearText()
            mListMedia.clear()
            mReplyParticipateView.setSendingOver(false)
        } else {
            mReplyParticipateView.setSendingOver(true)
            UIUtils.showFailSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.post_cl), event.message)
        }
        isActvReply = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendPostSuccessResult(event: PublishService.PublishEvent) {

        // Short video publishing is ignored here.
        if (event.publishType == PublishService.PublishEvent.TYPE_SHORT_VIDEO) {
            return
        }

        if (event.isSuccess) {
            // Only a result for this post moves the view: the page number and the floor anchor (or
            // "null" when the presenter is missing) are given to the content bridge before
            // reloading, so the new floor is scrolled into view.
            if (presenter.postId == event.id) {
                mCurrentPage = event.page
                mContentImpl?.page(event.page)?.anchor(presenter?.floorId?.toString())
                load()
            }
            // The video file at the event's path is deleted after a successful publish, whether or
            // not it belongs to this post.
            deleteFile(event.videoPath)
        }
        // The event's message is shown in both the success and the failure case.
        UIUtils.showFailSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.post_cl), event.message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun travelPostEditSuccess(event: PublishService.PublishEvent) {
        if (event.isSuccess) {
            // A successful edit of this post reloads the page at its current state, without moving
            // to another page.
            if (presenter.postId == event.id) {
                load()
            }
        }
        UIUtils.showFailSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.post_cl), event.message)
    }

    private fun deleteFile(path: String?) {
        // Does nothing for a null or empty path or a file that does not exist.
        Thread(Runnable {
            if (!path.isNullOrEmpty()) {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                }
            }
        }).run()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendEditSuccessResult(event: PublishService.ReplyEvent) {
        if (event.isSuccess) {
            // Type 4 is an edit of an existing floor: it jumps to the floor's page and anchors it.
            // Type 2 is a new floor: it may grow the page count and asks whether to view it.
            when (event.type) {
                4 -> if (presenter.postId == event.id) {
                    mCurrentPage = event.page
                    mContentImpl?.page(event.page)?.anchor(event.floorId.toString())
                    load()
                }
                2 -> {
                    //发帖后更新总页数，并显示发帖成功的dialog
                    val totalPage = event.pageCount
                    // The total only grows. For example, with mTotalPage 3 and pageCount 4 the
                    // label and picker change to 4; with pageCount 3 they stay as they are.
                    if (totalPage > mTotalPage) {
                        mTotalPage = totalPage
                        ensurePageNumber(mCurrentPage, totalPage)
                    }
                    showEditDialog(totalPage, event.floorId)
                }
            }
        }
        UIUtils.showFailSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.post_cl), event.message)
    }

    private fun showEditDialog(page: Int, floorId: Int?) {
        // Without a context no dialog is shown. Any dialog already open is closed first, because
        // mDialog holds only one.
        val ctx = context ?: return
        cancelDialog()
        val builder = AlertDialog.Builder(ctx)
                .setMessage(R.string.text_post_build_success)
                .setPositiveButton(R.string.text_to_see, DialogInterface.OnClickListener { di, i ->
                    if (page > 0) {
                        // Only a positive page moves the view. The anchor is the new floor's id,
                        // or "0" when none was sent.
                        mCurrentPage = page
                        ensurePageNumber(mCurrentPage, mTotalPage)
                        mContentImpl?.page(page)?.anchor(floorId?.toString() ?: "0")
                        load()
                    }
                })
                .setNegativeButton(R.string.text_not_to_see, null)
        mDialog = builder.create()
        mDialog!!.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveProgress(event: PublishProgress?) {
        // Any progress event makes the bar visible. A null event sets progress 0. A result of 1 or
        // -1 hides the bar again.
        val visibility = mPublishProgressBar.visibility
        if (visibility != View.VISIBLE) {
            mPublishProgressBar.visibility = View.VISIBLE
        }
        mPublishProgressBar.progress = event?.progress ?: 0

        if (event != null && 1 == event.result || event != null && -1 == event.result) {
            mPublishProgressBar.visibility = View.INVISIBLE
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostEventSuccess(event: PostMoveEvent.MoveSuccessEvent) {
        // A move to RECYCLER_FID is treated like a removal: a delete event is tracked and the
        // screen closes. Any other target shows the message and reloads the page.
        if (event.toFid != RECYCLER_FID) {
            UIUtils.showSuccessSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.post_cl), event.moveSuccess)
            load()
        } else {
            trackAppClick(LoginUtil.getInstance().uid.toString() + "_" + presenter.postId, null, "submit_remove")
            deleteTracker(event.tid.toString())
            finish()
        }
    }

    /**
     * 删除埋点
     */
    private fun deleteTracker(tid: String) {
        // The map keys "delet_type" and "deleteId" are sent exactly as written.
        trackEvent("delete", hashMapOf(
            "delet_type" to "post", "deleteId" to tid
        ))
    }

    override fun onLoadSuccess(result: PostJsResult?) {
        // Called by the presenter after the content page reports it has loaded. This is the only
        // place where the page numbers, permissions, directory, author follow state and barrage
        // start are set.
        noResponse = false
        mPostTitle = result!!.title
        mPostCoverImageUrl = result.coverUrl
        isLoadSuccess = true
        mOperateEnable = result.isOperateEnable
        mPostStatus = result.postStatus
        mModerator = result.isModerator
        mOperateMessage = result.message

        mCurrentPage = result.currentPage
        mTotalPage = result.totalPage

        // Praise and reply counts above 99 are shown as "99+".
        refreshPraise(result.isPraised, result.praiseCount)
        refreshReply(result.commentCount)

        //章节列表
        mDirList.clear()
        val dir = result.directory
        if (dir != null) {
            // Assumes the directory is an ArrayList of Directory; the list is copied into mDirList
            // so the adapter keeps the same instance.
            mDirList.addAll(dir as ArrayList<Directory>)
        }

        mIvMenu.visibility = View.VISIBLE
        mIvShare.visibility = View.VISIBLE
        mIvFavorite.isSelected = result.isFavorite

        result.authorInfo?.let {
            // The author's follow state is stored on the presenter for addOrRemoveContentFollow
            // and is also sent back to the page.
            presenter.setFollowAction(it.followState)
            addOrRemoveFollowSuccess(it.followState)
        }

        mLayoutBottom.visibility = View.VISIBLE
        mTvChoicePage.setEnabled(true)

        // Reply and page picker are disabled only for an open post that cannot be operated on. A
        // closed post keeps them enabled so taps show the closed message.
        if (!mOperateEnable && mPostStatus != 2) {
            mTvReply.setEnabled(false)
            mTvChoicePage.setEnabled(false)
        }

        if (mDirList.size == 0) {
            mTvDirectory.visibility = View.GONE
        } else {
            mTvDirectory.visibility = View.VISIBLE
            setupDirectory()
        }

        // For example, mOperateEnable false with mPostStatus 2 leaves all three enabled;
        // mOperateEnable false with mPostStatus 0 disables them.
        mIvMenu.isEnabled = mOperateEnable || mPostStatus == 2
        mIvShare.isEnabled = mOperateEnable || mPostStatus == 2
        mIvFavorite.isEnabled = mOperateEnable || mPostStatus == 2

        // Runs after both page fields are set from the result, so the label and the picker match
        // the loaded page.
        ensurePageNumber(mCurrentPage, mTotalPage)

        // buildDisplayType 0 hides the add-floor button, 1 shows it only to the post's author, and
        // any other value shows it to everyone.
        when {
            result.buildDisplayType == 0 -> {
                mTvAddFloor.visibility = View.GONE
            }
            result.buildDisplayType == 1 -> {
                val uid = LoginUtil.getInstance(context).uidLong
                val authorId = presenter?.authorId ?: 0L
                if (uid != authorId) {
                    mTvAddFloor.visibility = View.GONE
                } else {
                    mTvAddFloor.visibility = View.VISIBLE
                }
            }
            else -> {
                mTvAddFloor.visibility = View.VISIBLE
            }
        }
        // On a closed post the button stays enabled so that its tap shows the closed message.
        if (mPostStatus == 2) {
            mTvAddFloor.isEnabled = true
        } else {
            mTvAddFloor.isEnabled = mOperateEnable
        }

        isShowBarrage = result.isShowBarrage == 1
        if (isShowBarrage) {
            mIvBarrageSwitch.visibility = View.VISIBLE
        } else {
            mIvBarrageSwitch.visibility = View.GONE
        }

        showOrHideElevate()

        mFurActionView.setModeratorEnable(mModerator)
        mFurActionView.setReportEnable(LoginUtil.getInstance(context).uidLong != presenter.authorId)
        mFurActionView.setMarkEnable(LoginUtil.getInstance(context).uidLong != presenter.authorId)
        mFurActionView.setModifyEnable(LoginUtil.getInstance(context).uidLong == presenter.authorId)

        // Stores the main floor id used by the bottom reply button and by requestEditor.
        presenter.setPostFloorId(result.floorId)

        mFlightImpl?.anchor("none")

        // Lets the animated container start pull-to-page animations now that a page is shown.
        mAnimatWebView.setFlightLoadComplete()

        mAnimatWebView.setAnimateEnable(true)

        // The barrage is started only on the first load that allows it. A stored "barrage_status"
        // of false only shows the closed icon; a stored true, or no stored value, fetches replies.
        // For example, a first-time viewer on a barrage-enabled post gets the barrage without a
        // tap.
        if (isShowBarrage && !isReplyInitSuccess) {
            if (SPManager.contains(context, "barrage_status")) {
                val status = SPManager.get(context, "barrage_status", false) as Boolean
                if (!status) {
                    mIvBarrageSwitch.setImageResource(R.drawable.ic_barrage_article_close)
                } else {
                    presenter.startReplyList()
                }
            } else {
                presenter.startReplyList()
            }
        } else if (!isReplyInitSuccess) {
            mIvBarrageSwitch.setImageResource(R.drawable.ic_barrage_article_close)
        }

        mWebViewPreload.visibility = View.GONE

        // Swallows clicks on the placeholder so they don't reach the views below it
        mViewBottomPlaceholder.setOnClickListener { }
        // Auditing 1 blocks the menu and share taps. The placeholder over the bottom area is shown
        // for any value except 0.
        isAuditing = result.auditing == 1
        mViewBottomPlaceholder.visibility = if (result.auditing == 0) View.GONE else View.VISIBLE
    }

    override fun loadReplySuccess(data: List<String>?, hasMore: Boolean) {
        this.hasMore = hasMore
        // An empty batch switches the icon to closed and resets the presenter's offset. The "no
        // barrage" message appears only after the first request, so the automatic first fetch
        // stays silent.
        if (data == null || data.isEmpty()) {
            //弹幕数据为空，关闭弹幕
            mIvBarrageSwitch.setImageResource(R.drawable.ic_barrage_article_close)
            presenter?.initOffset()
            if (isReplyInitSuccess) {
                showMessage(getString(R.string.text_post_danmu_empty))
            }
        } else {
            callback("requestSwitchBarrage", true)
            // New replies are appended to the cache, but only this batch is played.
            mReplyData.addAll(data)
            mLayoutDanma.visibility = View.VISIBLE
            beginBarrage(data, hasMore)
        }

        // Set after the first batch, empty or not, so onLoadSuccess will not start the barrage
        // again.
        isReplyInitSuccess = true
    }

    override fun loadReplyFailure(message: String?) {
        isReplyInitSuccess = true
        // Only a failure of the first batch (offset 1) turns the barrage off and shows the
        // message; failures of later batches are not shown.
        if (presenter.offset == 1) {
            isShowBarrage = false
            mIvBarrageSwitch.setImageResource(R.drawable.ic_barrage_article_close)
            showMessage(message)
        }
    }

    private fun refreshPraise(isPraised: Boolean, count: Int) {
        // For example, count 150 shows "99+" and count 7 shows "7". A count of 0 or below hides
        // the label with INVISIBLE, so the layout keeps its space.
        mIvPraise.isSelected = isPraised
        if (count > 0) {
            mIvPraiseCount.visibility = View.VISIBLE
            mIvPraiseCount.text = if (count > 99) "99+" else count.toString()
        } else {
            mIvPraiseCount.visibility = View.INVISIBLE
        }
    }

    /**
     * Reads the reply badge by id from the view on each call. It follows the same 99+ and
     * INVISIBLE rules as refreshPraise.
     */
    private fun refreshReply(count: Int) {
        if (count > 0) {
            requireView().findViewById<AppCompatTextView>(R.id.post_detail_reply_count_tips).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.post_detail_reply_count_tips).text = if (count > 99) "99+" else count.toString()
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.post_detail_reply_count_tips).visibility = View.INVISIBLE
        }
    }

    private fun pauseBarrage() {
        mBarrageText.clear()
    }

    private fun releaseBarrage() {
        mBarrageText.clear()
    }

    fun beginBarrage(replies: List<String>, hasMore: Boolean?) {
        disposeBarrage()

        // Pairs each reply with a tick of a timer that first fires after 1 s and then every 2 s,
        // so the replies appear one by one: with three replies, at 1 s, 3 s and 5 s. The zip
        // completes after the last reply is paired, and that completion requests the next batch.
        mBarrageDis = Observable.fromIterable(replies)
                .zipWith(Observable.interval(1, 2, TimeUnit.SECONDS), BiFunction<String, Long, String> { msg, _ -> msg })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        object : Consumer<String> {
                            override fun accept(s: String) {
                                // Texts are added only when the batch holds more than two entries;
                                // a smaller batch still completes and can request the next one.
                                if (replies.size > 2) {
                                    addDanmaku(s, 0)
                                }
                            }
                        },
                        Consumer<Throwable> { it.printStackTrace() },
                        Action {
                            // Loads more replies once the current ones have been shown
                            if (hasMore == true) {
                                // hasMore is the value passed to this call, so a batch replayed
                                // from the cache asks for more only if the last known value was
                                // true.
                                presenter?.startReplyList()
                            }
                        }
                )
    }

    private fun addDanmaku(content: String, delay: Int) {
        // Text is dropped while the barrage is switched off, even when it comes from a
        // subscription that is still running.
        if (!isShowBarrage) {
            return
        }
        mBarrageText.addBarrage(content)
    }

    private fun stopCycleBarrage() {
        // Removes the pending delayed runnable from the UI queue, if one is stored.
        mDelayCycleBarrage?.let {
            UIRunnableUtil.remove(this, it)
        }
    }

    private fun disposeBarrage() {
        // Disposes only a live subscription. The disposed object stays in the field until
        // beginBarrage replaces it.
        if (mBarrageDis != null) {
            if (!mBarrageDis!!.isDisposed) {
                Log.i("postdanmu disposeage:", "disposeBarrage disposeBarrage  disposeBarrage")
                mBarrageDis?.dispose()
            }
        }
    }

    override fun onSortClick(item: PostSortItem) {
        // The overlay is hidden first, then the chosen option's id is sent to the page as
        // "selectedId" so the page can reorder the replies.
        mLayoutReplySort.visibility = View.GONE
        val map = HashMap<String, Any>()
        map["selectedId"] = item.id
        presenter?.callJsSortResult(map)
    }

    override fun requestPostShare(action: String, unique: String?, callback: String, parser: JsParamsParser) {
        // The script bridge methods that follow pass the action, unique id, callback name and
        // parsed parameters to the presenter, which replies to the page.
        presenter?.requestShare(action, unique, callback, parser)
    }

    override fun getActivityHelper(): ContextHelper {
        // Returns the fragment as the ContextHelper that the bridge uses to open screens.
        return this
    }

    override fun requestBestAnswer(action: String, unique: String?, callback: String, parser: JsParamsParser) {
        presenter?.requestBestAnswer(action, unique, callback, parser)
    }

    override fun onLoadPostSuccess(action: String, unique: String?, callback: String, parser: JsParamsParser) {
        presenter?.onLoadSuccess(action, unique, callback, parser)
    }

    override fun onLoadFailure() {
        // After a failed page load the flight page's anchor is set to "none".
        mFlightImpl?.anchor("none")
    }

    override fun requestEnrollInfo(action: String, unique: String?, callback: String, parser: JsParamsParser) {
        // Opens the enrollment list for the post id from the arguments; the script's parameters
        // are not used.
        EnrollUsrListFragment.open(this, this.arguments?.getLong("id", 0) ?: 0)
    }

    override fun requestPostReply(action: String, unique: String?, callback: String, parser: JsParamsParser) {
        // A reply started from inside the page is not the bottom reply, so its result is sent back
        // through the presenter's child-reply path.
        isActvReply = false
        presenter?.requestReply(action, unique, callback, parser)
    }

    override fun requestPostFollow(action: String, unique: String?, callback: String, parser: JsParamsParser) {
        presenter?.requestFollow(action, unique, callback, parser)
    }

    override fun requestPostGrade(action: String, unique: String?, callback: String, parser: JsParamsParser) {
        trackEvent("reward", "post")
        presenter?.requestGrade(action, unique, callback, parser)
    }

    override fun requestPostReport(action: String, unique: String?, callback: String, parser: JsParamsParser) {
        presenter?.requestReport(action, unique, callback, parser)
    }

    override fun showPostReplyDialog(action: String, unique: String?, callback: String, parser: JsParamsParser) {
        presenter?.showReplyDialog(action, unique, callback, parser)
    }

    override fun showSharePlat() {
        // Turns off every entry except sharing before opening, so a share asked for by the page
        // shows only share targets. These flags stay off until the menu button sets them again.
        mFurActionView.setReportEnable(false)
        mFurActionView.setMarkEnable(false)
        mFurActionView.setModifyEnable(false)
        mFurActionView.setFontSizeEnable(false)
        if (mFurActionView.isShowing) {
            mFurActionView.close()
        } else {
            mFurActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
        }
    }

    override fun getMarksList() {
        // The login check comes first (code 10009, retried in onActivityResult). presenter.userId
        // is the tapped floor's user, so marking one's own floor is refused.
        val context = context ?: return
        if (!presenter.checkOrLogin(context, 10009)) {
            return
        } else if (presenter.userId == LoginUtil.getInstance(context).uidLong) {
            UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.post_cl),
                    getString(R.string.text_cannot_mark_yourself))
        } else {
            trackEvent("AppClick", "reward")
            // The progress dialog stays until requestMarksResult, getMarksFailure or
            // getMarksSuccess cancels it.
            showProgress()
            presenter.startMarksList()
        }
    }

    override fun requestMarksResult(msg: String?) {
        cancelProgress()
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.post_cl), msg)
    }

    override fun getMarksFailure(msg: String) {
        cancelProgress()
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.post_cl), msg)
        if (mFurActionView.isShowing()) {
            mFurActionView.close()
        }
    }

    override fun getMarksSuccess() {
        cancelProgress()
        // The marks panel opens 200 ms after the progress dialog has been cancelled.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mFurActionView.setAction(FurtherAction.ID_FURTHER_MARKS_ACTION)
            }
        }, 200)
    }

    /**
     * 点击楼层底部弹窗
     */
    override fun showReplyAndReportDialog(floorId: Long?, userId: Long?, userName: String?, isReport: Boolean?, scores: Int?, isScored: Boolean?) {
        // The floor, user id and name are stored on the presenter so the popup's reply, grade and
        // report entries act on this floor. Null flags count as false, and a null score as 0.
        presenter?.setFloorId(floorId)
        presenter?.setUserId(userId)
        presenter?.setUserName(userName)
        mReplyClickPopupView.show()

        val isSelf = LoginUtil.getInstance().uidLong == userId
        val enabled = !(isReport ?: false)
        // Report is enabled only for another user's floor that was not reported yet; on one's own
        // floor it is disabled but still labeled "report".
        mIvReport.isEnabled = if (!isSelf) enabled else false
        if (!isSelf) {
            if (enabled) {
                mIvReport.text = getString(R.string.text_report)

            } else {
                mIvReport.text = getString(R.string.text_already_reported)
            }
        } else {
            mIvReport.text = getString(R.string.text_report)
        }

        // The grade label shows the sign of the existing score. For example, on another user's
        // floor with scores 5 and not yet graded, the "add grade" text is filled with 5; if
        // already graded, the "already added" text is used. A negative score picks the remove
        // texts, and 0 always shows the plain grade label.
        mIvScore.isEnabled = if (!isSelf) !(isScored ?: false) else false
        val score = scores ?: 0
        if (!isSelf) {
            if (mIvScore.isEnabled) when {
                score == 0 -> mIvScore.text = getString(R.string.text_post_grade)
                score > 0 -> mIvScore.text = getString(R.string.text_post_add_grade, scores ?: 0)
                else -> mIvScore.text = getString(R.string.text_post_remove_grade, scores ?: 0)
            } else {
                when {
                    score == 0 -> mIvScore.text = getString(R.string.text_post_grade)
                    score > 0 -> mIvScore.text = getString(R.string.text_post_already_add_grade, scores
                            ?: 0)
                    else -> mIvScore.text = getString(R.string.text_post_already_remove_grade, scores ?: 0)
                }
            }
        } else {
            mIvScore.text = getString(R.string.text_post_grade)
        }
    }

    /**
     * 底部点击回复
     */
    override fun requestReply(userId: Long?, userName: String?) {
        val pv = mReplyParticipateView
        // Without a user name the generic hint is shown, otherwise a hint that names the user.
        if (userName.isNullOrEmpty()) {
            pv.setHint(getString(R.string.text_post_publish_reply))
        } else {
            pv.setHint(getString(R.string.self_media_text_reply_somebody_mask, userName))
        }
        pv.open()
    }

    /**
     * 点击回复的发送按钮回调
     */
    fun sendReply() {
        // State 1 is set on the draft before PostCommentService sends it. The result comes back as
        // a PostCommentService.ReplyEvent handled by receiveResult. Without a context nothing is
        // sent.
        val draft = build()
        draft.state = 1
        context?.let {
            PostCommentService.start(it, draft)
            trackEventContentConsume("评论", presenter.postId.toString())
        }
    }

    private fun build(): Draft {
        // The draft carries the post id and the presenter's current floor id.
        val draft = Draft()
        draft.id = presenter.postId
        draft.floorId = presenter.floorId
        val paragraphs = ArrayList<Paragraph>()
        // A text paragraph is added only when the trimmed text is not empty, and an image
        // paragraph only for the first picked media. With no text and no media the draft has an
        // empty paragraph list.
        if ((mReplyParticipateView.text?.trim()?.length ?: 0) > 0) {
            val textParagraph = Paragraph.createTextParagraph()
            textParagraph.content = (mReplyParticipateView.text?.trim() ?: "").toString()
            paragraphs.add(textParagraph)
        }
        if (mListMedia.isNotEmpty()) {
            val imageParagraph = Paragraph.createImageParagraph()
            imageParagraph.displayPath = mListMedia[0].path
            paragraphs.add(imageParagraph)
        }
        draft.paragraphs = paragraphs
        return draft
    }

    /**
     * 点击大图查看
     */
    override fun toBigImage(view: View?) {
        // Previews the picked media with request code 11112. When the preview returns an empty
        // list, the image is removed in onActivityResult.
        context?.let {
            val intent = MediaBox.create().preview()
                    .gif(MediaBox.gif(this))
                    .data(mListMedia)
                    .position(1)
                    .buildArgs()
            intent.setClass(it, XBBLightArticlePreviewActivity::class.java)
            startActivityForResult(intent, 11112, 2)
        }
    }

    /**
     * 是否显示/隐藏测评
     */
    private fun showOrHideElevate() {
        // Never shown for travel posts. Otherwise the banner needs both the stored
        // "show_car_tools" flag and the banner not having been closed; nothing changes while there
        // is no context.
        if (isTravelPost) return
        context?.let {
            if (SharePreferenceUtil.getBooleanValue(sGetApplicationContext(), "show_car_tools", false) && !AppUtil.IS_EVALUATE_CLOSE) {
                mLayoutEvaluate.visibility = View.VISIBLE
            } else {
                mLayoutEvaluate.visibility = View.GONE
            }
        }
    }

    /**
     * 目录页面加载 解析参数
     */
    override fun onDirectoryLoadSuccess(action: String, unique: String?, callback: String, parser: JsParamsParser) {
        // Reads the current chapter index from the page's parameters, 0 if missing, and selects it
        // in the directory list.
        parser?.let {
            mCurrentDirId = it.getInt("index", 0)
            mDirectoryAdapter?.update(mCurrentDirId)
        }
    }

    override fun showSortDialog(action: String, unique: String?, callback: String, parser: JsParamsParser) {
        // The presenter handles the script call first. The page's JSON then supplies the options
        // and the position of the sort entry.
        presenter.showSortDialog(action, unique, callback, parser)
        val json = parser.json

        json?.let {
            val sort = mGson.fromJson(it, PostSort::class.java)
            val actionBarSize = context?.resources?.getDimensionPixelOffset(R.dimen.actionBarSize) ?: 0
            //内容区域的高度
            val contentTopValue = (context?.screenHeight ?: 0) - (context?.statusBarHeight ?: 0) - actionBarSize - (context?.navigationBarHeight ?: 0) - (context?.resources?.getDimensionPixelOffset(R.dimen.navigation_height) ?: 0)
            //内容区域距屏幕中线的距离  方便排序弹窗布局
            val distlanceFromContentEnter = contentTopValue / 2
            val params = mRvReplySort.layoutParams as? RelativeLayout.LayoutParams
            //文档给定的最上端位置
            val entryList = sort?.marginTop?.toInt() ?: 0
            //选项的高度
            val itemHeight = sort?.height?.toInt() ?: 0
            //计算最终的屏幕坐标
            val sortDialogPosition = if (distlanceFromContentEnter > dp2px(entryList)) {
                mRvReplySort.setBackgroundResource(R.drawable.bg_post_sort_bottom)
                // Travel posts add nothing below; regular posts add the toolbar height, because
                // their content sits under the toolbar.
                dp2px(entryList) + dp2px(itemHeight) + if (isTravelPost) 0 else actionBarSize
            } else {
                mRvReplySort.setBackgroundResource(R.drawable.bg_post_sort_top)
                dp2px(entryList) - dp2px(itemHeight) / 2 - if (isTravelPost) actionBarSize else 0
            }

            // For example, with 3 px per dp, a content height of 1578 px gives half 789. marginTop
            // 200 gives 600, which is less than 789, so the list opens below the entry: 600 + 120
            // (height 40) + 112 (toolbar) = 832. An entry at or below the middle opens above it
            // instead, minus half the item height.
            params?.setMargins(0, sortDialogPosition, 0, 0)
            sort.options?.let {
                // The adapter is created once and then only updated, so later sort requests reuse
                // it and its listener.
                if (mSortAdapter == null) {
                    mSortAdapter = PostSortAdapter(it)
                    mSortAdapter?.setListener(this)
                    mRvReplySort.adapter = mSortAdapter
                } else {
                    mSortAdapter?.update(it)
                }
            }
            if (mLayoutReplySort.visibility != View.VISIBLE) {
                mLayoutReplySort.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 点击编辑
     *
     * @param floorId 要编辑的楼层的ID
     */
    override fun requestEditor(floorId: Long?) {
        // Travel posts always open the travel editor. For other posts the main floor is edited
        // with the main-floor flag true, and any other floor with false; a null floor id counts as
        // 0.
        if (isTravelPost) {
            PostEditJumpFragment.TravelPostEditJump(this, presenter.postId, mPostTitle, mPostCoverImageUrl)
        } else {
            if ((floorId ?: 0L) == presenter?.postFloorId) {
                PostEditJumpFragment.PostEditJumpOpen(this, presenter.postId, presenter.postFloorId.toInt(), mCurrentPage, true, mPostTitle, mPostCoverImageUrl)
            } else {
                PostEditJumpFragment.PostEditJumpOpen(this, presenter.postId, (floorId
                        ?: 0L).toInt(), mCurrentPage, false, mPostTitle, mPostCoverImageUrl)
            }
        }
    }

    /**
     * 是否显示标题
     */
    override fun showOrHideTitle(isShow: Boolean?) {
        // The author-only filter is never shown for travel posts or when the page sends no value.
        if (isShow == null || isTravelPost) {
            mTvContentFilter.visibility = View.GONE
            return
        }
        if (isShow) {
            mTvContentFilter.visibility = View.VISIBLE
        } else {
            mTvContentFilter.visibility = View.GONE
        }
    }

    override fun onSelectImage(target: View?) {
        if (null == context) {
            return
        }
        // If both storage permissions are granted, the picker opens at once. Otherwise the
        // permissions the checker still asks for decide whether the explanation dialog is shown.
        val request = XPermissionChecker(context!!)
        val permissions = mutableListOf<String>().apply {
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (request.allPermissionsGranted(permissions)) {
            jumpToPhotoBox()
            return
        }
        val needRequestPermissions = mutableListOf<String>().apply {
            addAll(request.getNeedRequestPermissionList(permissions, this@PostDetailFragmentNew))
        }
        // When the checker returns nothing to request even though permissions are missing, the
        // click helper is released and a "no album permission" message is shown instead of a
        // dialog.
        if (needRequestPermissions.size == 0) {
            mClickableUtil?.resume()
            UIUtils.showFailSnackBar(requireView().findViewById(R.id.post_cl),"没有获得访问系统相册权限")
            return
        }

        // A type 2 entry is added when either storage permission is still needed; the list chooses
        // the text of the explanation dialog.
        val types = arrayListOf<Int>()
        if (needRequestPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || needRequestPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            types.add(2)
        }
        showCustomPermissionView(types)
    }

    private fun showCustomPermissionView(arrayList: ArrayList<Int>) {
        requireFragmentManager().apply {
            // Agree opens the picker, which requests the permissions itself; Cancel only shows the
            // missing-permission message.
            showAccessRequestDesDialog(this, arrayList, object : AccessRequestDesDialog.OnAccessRequestDesClickListener {
                override fun onCancel() {
                    UIUtils.showFailSnackBar(requireView().findViewById(R.id.post_cl),"没有获得访问系统相册权限")
                }

                override fun onAgree() {
                    jumpToPhotoBox()
                }
            })
        }
    }

    private fun jumpToPhotoBox() {
        // One image, GIFs and the camera allowed, no cropping. The picked media comes back through
        // onActivityResult.
        MediaBox.create()
                .mediaType(0)
                .single()
                .gif(true)
                .camera(true)
                .crop(false)
                .startMediaBox(this, object : MediaBox.MediaBoxPermissionCallBack {
                    override fun onPermissionDeny(permission: String) {
                        // A denied permission releases the click helper so the image button can be
                        // tapped again.
                        mClickableUtil?.resume()
                    }
                })
    }

    override fun getReportList() {
        // The same checks as the popup's report entry: no report on one's own floor, and login
        // code 10008 before the panel opens.
        context?.let {
            if (presenter.userId == LoginUtil.getInstance(it).uidLong) {
                UIUtils.showFailSnackBar(requireView().findViewById(R.id.post_cl),getString(R.string.text_cannot_report_yourself))

                return
            }
            if (presenter.checkOrLogin(it, 10008)) {
                mFurActionView.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
            }
        }
    }

    override fun callback(action: String?, value: Any?) {
        // Every native-to-page message goes through the content bridge only, with the fixed
        // callback name "stableCallBack". Without a content bridge the call is dropped.
        mContentImpl?.let {
            JSUtil.callback(it as WebViewGetter, action, null, "stableCallBack", value)
        }
    }

    override fun addOrRemoveFavorite(isFavorite: Boolean?) {
        // A null state clears the icon without tracking. Otherwise the favorite event is tracked
        // with action type 103 for regular posts and 115 for travel posts.
        when (isFavorite) {
            null -> {
                mIvFavorite.isSelected = false
            }
            else -> {
                mIvFavorite.isSelected = isFavorite
                favoriteTracker(isFavorite, arguments?.getLong("id") ?: 0L, if (mPostType == 0) 103 else 115)
            }
        }
    }

    override fun addOrRemoveFollowSuccess(followStatus: Int?) {
        // A missing state is sent to the page as -1, the same value addOrRemoveFollowFailure
        // sends.
        presenter?.addOrRemoveJsFollow(followStatus?:-1)
    }

    override fun addOrRemoveFollowFailure() {
       presenter?.addOrRemoveJsFollow(-1)
    }

    override fun onRemoveEssenceFailure(msg: String?) {
        // Every presenter result handler cancels the progress dialog before showing its message.
        cancelProgress()
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.post_cl), msg)
    }

    override fun onRemoveEssenceSuccess(msg: String?) {
        cancelProgress()
        // Removal is mirrored locally, and the page gets "requestEssence" with value 2; additions
        // send 1.
        presenter.isEssence = false
        UIUtils.showSuccessSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.post_cl), msg)
        callback("requestEssence", 2)
    }

    override fun onDeleteFailure(msg: String?) {
        cancelProgress()
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.post_cl), msg)
    }

    override fun onDeleteSuccess(msg: String?) {
        cancelProgress()
        val intent = Intent()
        intent.putExtra("message", msg)
        // Closes the screen with result code 1010 and the message in the "message" extra, so the
        // caller can show it.
        this@PostDetailFragmentNew.activity?.setResult(1010, intent)
        finish()
    }

    override fun onReportResult(s: String?) {
        cancelProgress()
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.post_cl), s)
    }

    override fun setBestAnswerResult(message: String?, result: Boolean) {
        cancelProgress()
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.post_cl), message)
        if (result) {
            // After the best answer is set, the panel is told to refresh its state.
            mFurActionView.invalidateState()
        }
    }

    override fun requestBestAnswer() {
        // Asks for confirmation first. The progress dialog is shown only after confirming and
        // stays until setBestAnswerResult.
        context?.let { ctx ->
            val buidler = AlertDialog.Builder(ctx)
            buidler.setMessage(R.string.text_best_answer_title).setPositiveButton(R.string.text_affirm, { di, i ->
                showProgress()
                presenter?.requestBeatAnswer()
            }).setNegativeButton(R.string.text_cancel, null)
            mDialog = buidler.create()
            mDialog?.show()
        }
    }

    fun showProgress() {
        // Created on the first call and reused. Without a context at that point, nothing is shown.
        if (mProgressDialog == null) {
            if (context != null) {
                mProgressDialog = ProgressDialog(context)
                mProgressDialog?.setCancelable(false)
            }
        }
        mProgressDialog?.show()
    }

    private fun cancelProgress() {
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.cancel()
        }
    }

    override fun addOrRemoveContentFollow() {
        // A logged-in user (uid not 0) who is the author is refused with a fixed message. For a
        // uid of 0 the self-check is skipped and the presenter is asked directly.
        val followRunnable = object : UIRunnableImpl() {
            override fun uiRun() {
                val uid = LoginUtil.getInstance().uidLong
                if (uid != 0L) {
                    val p = presenter
                    // Users cannot follow themselves
                    if (p != null && uid == p.authorId) {
                        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.post_cl),
                                "\u4e0d\u80fd\u5173\u6ce8\u81ea\u5df1\u54e6")
                        return
                    }
                }
                presenter?.addOrRemoveFollow(presenter?.authorId ?: 0L)
            }
        }
        // followAction 1 follows right away. Any other value asks for confirmation with the
        // cancel-follow message before calling the presenter.
        if (presenter?.followAction == 1) {
            followRunnable.run()
        } else {
            context?.let { ctx ->
                val builder = AlertDialog.Builder(ctx)
                builder.setMessage(R.string.text_cancel_follow).setPositiveButton(R.string.text_confirm, { di, i ->
                    followRunnable.run()
                }).setNegativeButton(R.string.text_cancel, null)
                mDialog = builder.create()
                mDialog?.show()
            }
        }
    }

    override fun showMessage(msg: String?) {
        // A null message shows an empty snackbar.
        requireView().findViewById<CoordinatorLayout>(R.id.post_cl)?.snack(msg ?: "")
    }

    override fun showPostMessage(msg: String) {
        requireView().findViewById<CoordinatorLayout>(R.id.post_cl)?.snack(msg ?: "")
    }

    private fun favorite() {
        // Login code 10003; after login onActivityResult calls favorite() again and reloads.
        context?.run {
            presenter?.apply {
                //收藏
                if (checkOrLogin(this@run, 10003)) {
                    this@PostDetailFragmentNew.presenter?.addOrRemoveFavorite()
                }
            }
        }
    }

    private fun reply() {
        // Login code 10007. The editor opens with the generic hint, replacing any hint naming a
        // user.
        context?.let {
            //回复
            if (presenter.checkOrLogin(it, 10007)) {
                mReplyParticipateView.setHint(getString(R.string.text_post_publish_reply))
                mReplyParticipateView.open()
            }
        }
    }

    private fun praise() {
        // Login code 10006; after login the page reloads without praising again.
        context?.run {
            presenter?.let {
                if (it.checkOrLogin(this@run, 10006)) {
                    presenter?.addOrRemovePraised()
                }
            }
        }
    }

    private fun setupPageNumber() {
        mRvPageChoice.layoutManager = LinearLayoutManager(context)
        // Built with mTotalPage, which is still 1 before the first load; ensurePageNumber later
        // changes it to the real total.
        mPageAdapter = PostDetailPageNumberAdapter(mTotalPage)
        mPageAdapter?.setOnItemClick { adapter, v, position, item ->
            item?.let {
                toPage(it)
            }
        }
        mRvPageChoice.adapter = mPageAdapter
        fixPageNumberHeight()
    }

    private fun toPage(page: Int) {
        // Only a different page reloads the content WebView, with the new page and the presenter's
        // current filter type. Choosing the current page only closes the popup.
        if (mCurrentPage != page) {
            mCurrentPage = page
            ensurePageNumber(page, mPageAdapter?.count ?: 0)

            mContentImpl?.page(page)
            mContentImpl?.type(presenter.checkType)
            mAnimatWebView.contentWebView?.reload()
        }
        mPageChoicePopupView.dismiss()

    }

    private fun ensurePageNumber(page: Int, totalPage: Int) {
        // The label shows the current page in the theme's blue, followed by the total, for example
        // page 2 of 5. The picker gets the same numbers and its height is recomputed.
        with(mTvChoicePage) {
            text = getString(R.string.text_page_mask_with_suffix_b, UIUtils.addColorToTextByHtml(page.toString(), BaseFragment.getColor(this@PostDetailFragmentNew.context, R.attr.color_blue_normal, R.color.color_blue_normal)), totalPage.toString()).fromHtml()
        }
        mPageAdapter?.update(page, totalPage)
        fixPageNumberHeight()
    }

    private fun setupDirectory() {
        // Runs on each load that has a directory and builds a new adapter over mDirList each time;
        // the list shows at most 7 rows.
        mDirectoryLayoutManager = LinearLayoutManager(context)
        mRvDirectory.layoutManager = mDirectoryLayoutManager

        mDirectoryAdapter = PostDetailDirectoryAdapter(mDirList)
        mDirectoryAdapter?.setOnItemClick { adapter, v, position, item ->
            toTargetAnchor(item.id)
        }

        mRvDirectory.adapter = mDirectoryAdapter
        mRvDirectory.scrollToPosition(0)

        fixPageNumberHeight(7)

        mDirectoryClose.setOnClickListener {
            mDirectoryPopupView.dismiss()
        }
    }

    private fun toTargetAnchor(anchorId: Int) {
        // The chosen chapter is selected in the list before the page is asked to scroll to it with
        // "requestAnchor".
        mCurrentDirId = anchorId
        mDirectoryAdapter?.update(anchorId)
        callback("requestAnchor", anchorId)
        mDirectoryPopupView.dismiss()
    }

    private fun toggleAnchor() {
        // The page gets "true" on the first tap and "false" on the next, as strings.
        if (isClickToFlip) {
            callback("scrollToCommentArea", "false")
        } else {
            callback("scrollToCommentArea", "true")
        }
        isClickToFlip = !isClickToFlip
    }

    private fun fixPageNumberHeight() {
        // Caps the picker at 4 rows of 44 dp. For example, 10 pages give 176 dp, 2 pages give 88
        // dp, and no adapter gives a height of 0.
        val count = mPageAdapter?.count ?: 0
        val itemHeight = 44.dp2px()
        val height = if (count < 4) count * itemHeight else 4 * itemHeight
        var params = mRvPageChoice.layoutParams
        if (params == null) {
            params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        params.height = height
        mRvPageChoice.layoutParams = params
    }

    private fun fixPageNumberHeight(maxVisibleItem: Int) {
        // The same rule for the directory list, capped at maxVisibleItem rows: with 12 chapters
        // and a cap of 7 the list is 7 × 44 dp high.
        val count = mDirectoryAdapter?.count ?: 0
        val itemHeight = 44.dp2px()
        val height = if (count < maxVisibleItem) count * itemHeight else maxVisibleItem * itemHeight
        var params = mRvDirectory.layoutParams
        if (params == null) {
            params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        params.height = height
        mRvDirectory.layoutParams = params
    }

    private fun initFav() {
        // Favorite is turned off in the panel because the bottom bar has its own favorite button.
        // Each listener gets the panel and the fragment.
        mFurActionView.apply {
            setFavoriteEnable(false)
            setModifyEnable(true)
            setCreatePosterEnable(true)
            setActionListener(FavActionListener(this, this@PostDetailFragmentNew))
            setShareActionListener(ShareActionListener2(this, this@PostDetailFragmentNew))
            setPostActionListener(FavPostActionListener(this, this@PostDetailFragmentNew))
            setModifyListener(ModifyClickListener(this, this@PostDetailFragmentNew))
            setEditTravelListener(EditTravelListener(this, this@PostDetailFragmentNew))
            setReportProvider(ReportItemsProvider)
        }
    }

    fun essence() {
        context?.let { ctx ->
            if (presenter.checkOrLogin(ctx, 100010)) {
                if (presenter.isEssence) {
                    cancelDialog()
                    val builder = AlertDialog.Builder(ctx)
                    builder.setMessage(R.string.text_are_you_sure_to_remove_essence).setPositiveButton(R.string.text_confirm, { di, i ->
                        showProgress()
                        presenter.removeEssence()
                    }).setNegativeButton(R.string.text_cancel, null)
                    mDialog = builder.create()
                    mDialog?.show()
                } else {
                    AddOrRemoveEssenceFragment.open(this, presenter.postId, !presenter.isEssence)
                }
            }
        }
    }

    private fun cancelDialog() {
        // Cancels only a dialog that is still showing.
        mDialog?.let {
            if (it.isShowing) {
                it.cancel()
            }
        }
    }

    private fun addScrollListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only on API 23 and later, and only for travel posts, because initViewByPostType
            // calls it only for them.
            mAnimatWebView.contentWebView.setOnScrollChangeListener { v, _, scrollY, _, _ ->

                // The toolbar fades from transparent to white until the scroll reaches this offset
                val screenHeight = v.width * 2 / 3 - (context?.getStatusBarHeight() ?: 0)

                if (scrollY <= screenHeight) {
                    // For example, with width 1080 and status bar 72 the limit is 648, so scrollY
                    // 324 gives alpha 127. Up to the limit the icons stay white; beyond it the bar
                    // is opaque white with dark icons and a divider.
                    val alpha = scrollY * 255 / screenHeight
                    mLayoutToolBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                    mBack.setImageResource(R.drawable.self_media_ic_white)
                    mIvMenu.setImageResource(R.drawable.self_media_iv_share_white)
                    mIvShare.setImageResource(R.drawable.ic_share_white_style_1)
                    mToolBarDivider.visibility = View.GONE
                } else {
                    mLayoutToolBar.setBackgroundColor(Color.argb(255, 255, 255, 255))
                    mBack.setImageResource(R.drawable.self_media_ic_back)
                    mIvMenu.setImageResource(R.drawable.self_media_iv_share)
                    mIvShare.setImageResource(R.drawable.ic_share_black_style_1)
                    mToolBarDivider.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initViewByPostType() {
        // Travel posts get a transparent toolbar over the content with white icons, and no load
        // progress bar. Regular posts get a white toolbar with the content placed below it, plus
        // the page label and the progress bar.
        if (isTravelPost) {
            mLayoutToolBar.setBackgroundColor(Color.TRANSPARENT)

            mBack.setImageResource(R.drawable.self_media_ic_white)
            mIvMenu.setImageResource(R.drawable.self_media_iv_share_white)
            mIvShare.setImageResource(R.drawable.ic_share_white_style_1)
            mToolBarDivider.visibility = View.GONE

            addScrollListener()
            mTvDirectory.visibility = View.VISIBLE
            mViewLoadProgressBar.visibility = View.GONE
        } else {
            mLayoutToolBar.setBackgroundColor(Color.WHITE)
            mToolBarDivider.visibility = View.VISIBLE
            // Assumes the content layout sits in a RelativeLayout; bottomOf places it below the
            // toolbar.
            val params: RelativeLayout.LayoutParams = mMsl.layoutParams as RelativeLayout.LayoutParams
            params.bottomOf(mLayoutToolBar)
            mMsl.layoutParams = params
            mTvChoicePage.visibility = View.VISIBLE
            mViewLoadProgressBar.visibility = View.VISIBLE
        }
    }

    private fun setup() {
        // The content view gets a hardware layer. The flight view is kept transparent so the
        // content behind it shows during pull animations.
        mAnimatWebView.contentWebView?.setBackgroundColor(Color.TRANSPARENT)

        mAnimatWebView.contentWebView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        mAnimatWebView.flightView?.setBackgroundColor(Color.TRANSPARENT)

        if (mAnimatWebView.contentWebView != null) {
            // Each WebView gets its own bridge with this fragment as listener and the presenter's
            // post id, so both pages can call back into the same handlers.
            mContentImpl = PostDetailImpl(this, mAnimatWebView.contentWebView)
            WebViewUtil.addUserAgent(mAnimatWebView.contentWebView, JSUtil.USER_AGENT)
            mContentImpl?.id(presenter?.postId ?: 0L)
        }
        if (mAnimatWebView.flightView != null) {
            mFlightImpl = PostDetailImpl(this, mAnimatWebView.flightView)
            WebViewUtil.addUserAgent(mAnimatWebView.flightView, JSUtil.USER_AGENT)
            mFlightImpl?.id(presenter?.postId ?: 0L)
        }
        mContentImpl?.setListener(this)
        mFlightImpl?.setListener(this)

        setUpSetting(mAnimatWebView.contentWebView)
        setUpSetting(mAnimatWebView.flightView)

        mAnimatWebView.setListener(object : AnimatableWebViewListener {
            // The container swaps which WebView acts as content and which as flight once a pull
            // finishes. Both bridges are pointed at their new WebViews so later calls reach the
            // visible page.
            override fun onSwap(content: HeaderFooterWebView, flight: HeaderFooterWebView) {
                mContentImpl?.setWebView(content.webView)
                mFlightImpl?.setWebView(flight.webView)
            }

            // For example, on page 3 of 5 both pulls are allowed; on page 1 only the footer pull,
            // and on page 5 only the header pull.
            override fun canHeaderPullDown(): Boolean = mCurrentPage > 1

            override fun onHeaderLoad() {
                // Pulling down loads the previous page anchored at its end, so the join looks
                // continuous. The footer below loads the next page anchored at its start.
                mFlightImpl?.page(mCurrentPage - 1)?.anchor("end")
                mFlightImpl?.type(presenter.checkType)
                mAnimatWebView.flightView?.loadUrl(createUrl())
            }

            override fun canFooterPullUp(): Boolean = mCurrentPage < mTotalPage

            override fun onFooterLoad() {
                mFlightImpl?.page(mCurrentPage + 1)?.anchor("start")
                mFlightImpl?.type(presenter.checkType)
                mAnimatWebView.flightView?.loadUrl(createUrl())
            }
        })

        mAnimatWebView.setWebViewClient(object : WrappedWebViewClient() {
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String?): Boolean {
                // Every URL is consumed. The detail page itself is loaded in place; URLs the
                // bridge handles go to the script handlers; anything else opens a separate web
                // page screen.
                url ?: return true
                mContentImpl ?: return true
                if (isNativeUrl(url)) {
                    view?.loadUrl(url)
                } else if (!JSUtil.shouldOverrideUrlLoading(mContentImpl, this@PostDetailFragmentNew, url)) {
                WebViewFragment.open(this@PostDetailFragmentNew, url)
            }
                return true
            }

            override fun onPageStarted(view: android.webkit.WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (!isTravelPost) {
                    mViewLoadProgressBar.visibility = View.VISIBLE
                }
            }

            override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                if (!isTravelPost) {
                    mViewLoadProgressBar.visibility = View.INVISIBLE
                }
                // The wrapped client's isFailure flag decides whether the layout shows its failure
                // state, with the network error message, or the content.
                if (isFailure) {
                    mMsl.setState(MultiStateLayout.STATE_FAILURE)
                    mWebViewPreload.visibility = View.GONE
                    showMessage(getString(R.string.text_net_error))
                } else {
                    mMsl.setState(MultiStateLayout.STATE_CONTENT)
                }
            }
        }, object : WrappedWebViewClient() {

            override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String): Boolean {
                // URLs are first offered to the flight bridge; other URLs open a separate screen
                // unless they are the detail page URL, which is neither loaded nor opened here.
                if (!JSUtil.shouldOverrideUrlLoading(mFlightImpl, this@PostDetailFragmentNew, url)) {
                    if (!isNativeUrl(url)) {
                    WebViewFragment.open(this@PostDetailFragmentNew, url)
                }
                }
                return true
            }

            override fun onReceivedError(view: android.webkit.WebView?, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // A flight page error ends the pull animation as failed and shows the network
                // error.
                mAnimatWebView.setFlightLoadFailure()
                showMessage(getString(R.string.text_net_error))
            }
        })

        mAnimatWebView.setWebChromeClient(object : WrappedWebChromeClient() {

            override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String) {
                super.onConsoleMessage(message, lineNumber, sourceID)
                if (message != null) {
                    // Console messages from each page go to JSUtil together with that page's
                    // bridge, so scripts can also reach native code through console output.
                    mContentImpl?.let { JSUtil.shouldOverrideConsole(it, this@PostDetailFragmentNew, message) }
                }
            }

            override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
                NBSWebChromeClient.initJSMonitor(view, newProgress)
                super.onProgressChanged(view, newProgress)
                if (!isTravelPost) {
                    // Load progress is shown only for regular posts, which have the progress bar.
                    mViewLoadProgressBar.progress = newProgress
                }
            }
        }, object : WrappedWebChromeClient() {
            override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String) {
                super.onConsoleMessage(message, lineNumber, sourceID)
                if (message != null) {
                    mFlightImpl?.let { JSUtil.shouldOverrideConsole(it, this@PostDetailFragmentNew, message) }
                }
            }
        })

        mTvContentFilter.setOnClickListener {
            // Switches between type 1 and type 2, tells the content bridge, and asks the presenter
            // to switch; the label then shows the text for the new type.
            if (presenter.checkType == 1) {
                presenter.checkType = 2
                setupImpl(mContentImpl, presenter.checkType)
                presenter.requestSwitchOwner()
            } else {
                presenter.checkType = 1
                setupImpl(mContentImpl, presenter.checkType)
                presenter.requestSwitchOwner()
            }
            mTvContentFilter.text = getTypeString(presenter.checkType)
        }
    }

    private fun getTypeString(mCheckType: Int) = if (mCheckType == 1) getString(R.string.text_authors_only) else getString(R.string.text_all_content)

    private fun setUpSetting(webView: android.webkit.WebView?) {
        webView?.let {
            // Adds the analytics JS interface under the name "zhugeTracker" before the settings
            // are applied.
            it.addJavascriptInterface(ZhugeSDK.ZhugeJS(), "zhugeTracker")

            with(it.settings) {
                setSupportZoom(false)
                // Text zoom is fixed at 100 and page zoom is off.
                textZoom = 100
                useWideViewPort = true
                loadWithOverviewMode = true
                domStorageEnabled = true
                builtInZoomControls = true
                javaScriptCanOpenWindowsAutomatically = true
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
            }

            WebViewUtil.addUserAgent(it, JSUtil.USER_AGENT)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets pages load mixed HTTP and HTTPS resources in compatibility mode on API 21
                // and later.
                it.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
    }

    private fun setupImpl(mContentImpl: PostDetailImpl?, mCheckType: Int) {
            mContentImpl?.type(mCheckType)
    }

    private fun load() {
        if (isTravelPost) {
            // The placeholder image depends on the post type. It stays visible until onLoadSuccess
            // or a failed load hides it.
            mWebViewPreload.setBackgroundResource(R.drawable.icon_post_pre_load_bg_two)
        } else {
            mWebViewPreload.setBackgroundResource(R.drawable.icon_post_pre_load_bg_one)
        }
        mWebViewPreload.visibility = View.VISIBLE
        // Always loads into the content WebView, using the page and type the content bridge holds
        // at that moment.
        mAnimatWebView.contentWebView?.loadUrl(createUrl())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_further_action, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.action_further_action)
        // Uses the same rule as the bottom bar: the item is disabled only for an open post that
        // cannot be operated on.
        if (item != null && !mOperateEnable && mPostStatus != 2) {
            item.isEnabled = false
        }
    }

    // Uses the stored detail URL, or the bundled one when none is stored
    private fun createUrl(): String {
        // The stored key depends on the post type. An empty or missing stored URL falls back to
        // ResourcesManager's travel or regular detail URL, so a travel post with nothing stored
        // gets the travel URL.
        val url = WebViewUtil.getUrl(SharePreferenceUtil
                .getStringValue(requireContext(), if (isTravelPost) "travel_detail_url" else "post_detail_url", ""))
        var remoteUrl = if (url.isNullOrEmpty()) ResourcesManager.INSTANCE.getPostDetailUrl() else url
        remoteUrl = if (isTravelPost) {
            if (url.isNullOrEmpty()) ResourcesManager.INSTANCE.getTravelPostDetailUrl() else url
        } else {
            remoteUrl
        }
        return remoteUrl
    }

    /**
     * In js debug mode only the part before the query string is compared.
     */
    private fun isNativeUrl(url: String): Boolean {
        return if (sGetConfiguration("js_debug") as Boolean) {
            // For example, in debug mode a detail URL with "?id=1" matches one with "?id=2";
            // outside debug mode the two strings must be equal.
            url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0] ==
                    createUrl().split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        } else {
            url == createUrl()
        }
    }

    override fun getTrackName(context: Context): String? {
        // Travel posts (type 1) use "postDetail_travel"; others use the base fragment's name.
        return when (mPostType) {
            1 -> {
                "postDetail_travel"
            }
            else -> {
                super.getTrackName(context)
            }
        }
    }

    override fun getTrackProperties(context: Context): Map<String, *>? {
        // The action id is added only when arguments exist; the action type is 103 for regular
        // posts and 115 otherwise.
        val properties: MutableMap<String, Any?> = HashMap()
        properties["content_type"] = "帖子"
        if (arguments != null) {
            properties["action_id"] = requireArguments().getLong(ARGS_ID)
        }
        properties["action_type"] = if (mPostType == 0) 103 else 115
        // Non-null values from the base class are copied after the fragment's own, so a base value
        // with the same key overrides "content_type", "action_id" or "action_type".
        val superTrack = super.getTrackProperties(context)
        superTrack?.forEach {
            if (null != it.value) {
                properties[it.key] = it.value
            }
        }
        return properties
    }

    override fun addPraised(b: Boolean, praiseCount: Int) {
        // The praise event is tracked before the icon and count are refreshed with the new values.
        supportTracker(presenter.postId, b, getAppTrackName(), presenter.postId.toString())
        refreshPraise(b, praiseCount)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,
                "com.dorrorel.activity.ui.discovery.PostDetailFragmentNew", this)
        super.onStart()
        // The default bus is joined only between onStart and onStop, so an AddEssenceEvent is
        // handled only while the fragment is started.
        EventBus.getDefault().register(this@PostDetailFragmentNew)
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.discovery.PostDetailFragmentNew")
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this@PostDetailFragmentNew)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddEssenceEventEvent(event: AddEssenceEvent) {
        // Mirrors a completed essence addition: the message is shown, the post is marked essence,
        // and the page gets "requestEssence" with value 1.
        UIUtils.showSuccessSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.post_cl), event.message)
        presenter.isEssence = true
        callback("requestEssence", 1)
    }

    private fun resumeBarrage() {}

    override fun needPageView() = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
