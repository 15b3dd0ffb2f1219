/*
 * Hosts a self-media article detail page built from two stacked fragments in a vertical slide
 * layout: the article content on top and its reply list below. It implements the presenter's
 * callbacks to keep the bottom bar in step with server results: praise and reply counts, favourite
 * state, follow state and report or reply entry. Actions that need a login pass a request code to
 * the presenter's checkOrLogin, and onActivityResult runs the same action again once the login
 * returns RESULT_OK. A text barrage zips the collected reply strings with a timer and is stopped
 * on pause and restarted on resume. Follow and JS callbacks go to the content fragment's
 * presenter.
 */
package com.dorrorel.comp.self.media.detail

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentTransaction

import com.facebook.drawee.view.SimpleDraweeView
import com.calradex.lib.tracker.Tracker
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.basic.ext.isEmpty
import com.dorrorel.basic.ext.snack
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.SelfMediaActivityImpl
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.js.data.ResourcesManager
import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.attentionEventTrack
import com.dorrorel.comp.self.media.cancelAttentionEventTrack
import com.dorrorel.comp.self.media.cancelSupportTracker
import com.dorrorel.comp.self.media.commentTracker
import com.dorrorel.comp.self.media.reportTracker
import com.dorrorel.comp.self.media.supportTracker
import com.dorrorel.comp.self.media.trackAppClick
import com.dorrorel.comp.self.media.detail.data.SelfMediaChildReplyItem
import com.dorrorel.comp.self.media.detail.data.SelfMediaJsResult
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItem
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.barrage.TextBarrageView
import com.dorrorel.comp.views.floating.MissionCompleteWindow
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.reply.ParticipateView
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.WebViewUtil
import com.dorrorel.core.utils.favoriteTracker
import com.dorrorel.core.utils.supportTracker
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.runnable.UIRunnableUtil
import com.dorrorel.core.utils.setSelfMediaAuthenticationIcon
import com.dorrorel.lib.widgets.view.slide.IVerticalSlideController
import com.dorrorel.lib.widgets.view.slide.VerticalSlideLayout
import com.dorrorel.lib.widgets.view.slide.view.IVerticalPageListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

import nucleus5.factory.PresenterFactory
import nucleus5.factory.RequiresPresenter

/**
 * 自媒体详情

 */
@RequiresPresenter(SelfMediaDetailPresenter::class)
class SelfMediaDetailActivity : SelfMediaActivityImpl<SelfMediaDetailPresenter>(), ISelfMediaDetailInteractor, ISelfMediaDetailUrl {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * 自媒体详情id
     */
    var mSelfMediaId: Long = 0

    /**
     * 处理自媒体详情页返回值
     */
    private var mIActivityResults = ArrayList<IActivitySelfMediaResult>()

    /**
     * 打开自媒体详情页 数据加载中显示的进度条
     */
    private val mProgressDialog: ProgressDialog by lazy {
        // Created lazily on first use, so pages that never show progress never build a dialog; it
        // cannot be cancelled by the user, so only hideProgress or onDestroy close it.
        ProgressDialog(this).apply {
            setMessage(null)
            setCancelable(false)
        }
    }


    /**
     * 任务完成显示的浮层
     */
    private val mMissionCompleteWindow: MissionCompleteWindow by lazy { MissionCompleteWindow(this) }


    /**
     * Holds the unfollow confirmation dialog built in addOrRemoveFollow; a new dialog replaces the
     * reference on each unfollow attempt.
     */
    private var mDialog: AlertDialog? = null

    /**
     * 是否是前台显示,true:前台
     */
    private var isFront = true

    /**
     * 单击字体
     */
    internal var isClicked = false

    /**
     * 判断是否单击点赞
     */
    private var isPraiseClick = false

    /**
     * 是否通过点击翻页
     */
    internal var isClickToFlip = false

    /**
     * 弹幕是否展示
     */
    internal var isShowBarrage = false

    ///////////////////////弹幕////////////////////////////////////////////////////////////////


    internal var hasMore: Boolean? = false//是否有更多弹幕

    /**
     * Reply strings collected for the barrage; onReplyLoadSuccess appends each loaded page, so the
     * list grows across pages and is replayed in full by beginBarrage.
     */
    internal var mReplyData = ArrayList<String>()//首页评论数据

    private var mParser: BaseDanmakuParser? = null//弹幕解析

    private var mContext: DanmakuContext? = null//弹幕上下午实体

    /**
     * Subscription of the running barrage stream; beginBarrage disposes it before starting a new
     * one so only one timer feeds the barrage view.
     */
    private var mBarrageDis: Disposable? = null//弹幕的Disposable

    /**
     * Delayed task that refreshes barrage data in a cycle; stopCycleBarrage removes it from the UI
     * queue when it has been set.
     */
    internal var mDelayCycleBarrage: UIRunnableImpl? = null//循环刷新弹幕数据的任务

    /////////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the whole creation, including the presenter
        // set-up, falls inside the traced span.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.self_media_activity_detail)
        val presenterFactory = super.getPresenterFactory()
        // 包装默认的PresenterFactory
        setPresenterFactory(object : PresenterFactory<SelfMediaDetailPresenter> {
            override fun createPresenter(): SelfMediaDetailPresenter {
                return presenterFactory!!.createPresenter()
            }
        })

        // The id must be known before presenter.init and addFragments, because both fragments
        // receive it in their argument bundle; a deep link takes priority over the "id" extra, and
        // a missing id leaves 0.
        if (intent.data != null) {
            getArgumentsFromUri(intent.data!!)//从Uri中获取参数
        } else {
            mSelfMediaId = intent?.extras?.getLong("id") ?: 0
        }
        if (context != null) {
            // Stored URL template used by url(); it defaults to an empty string, in which case
            // url() falls back to ResourcesManager.
            mWebLink = SharePreferenceUtil.getStringValue(context, "self_media_detail_url", "")
        }

        presenter.setActivity(this)
        presenter.init(mSelfMediaId)

        //将自媒体id存到足迹
        FootprintManager.put(17, mSelfMediaId)

        // Fragments are added before initView so the slide listener and click handlers can find
        // them by container id.
        init()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun init() {
        addFragments()
        initView()
    }

    /**
     * 停止刷新弹幕数据
     */
    internal fun stopCycleBarrage() {
        // Removing the cyclic refresh task stops barrage data from being re-requested while the
        // page is hidden or gone.
        if (null != mDelayCycleBarrage) {
            UIRunnableUtil.remove(this, mDelayCycleBarrage!!)
        }
    }

    /**
     * pause弹幕
     */
    private fun pauseBarrage() {
        // Clearing the text barrage view drops any text still on screen; pauseBarrage and
        // releaseBarrage both do only this.
        findViewById<TextBarrageView>(R.id.text_barrage).clear()
    }

    /**
     * 释放文字弹幕
     */
    private fun releaseBarrage() {
        findViewById<TextBarrageView>(R.id.text_barrage).clear()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()

        // The barrage view is cleared on every resume, so text left from before the pause is not
        // shown again alongside a restarted stream.
        pauseBarrage()
        resumeBarrage()

        // Both click guards are reset so a praise or font tap left pending while the page was
        // hidden does not block new taps.
        isPraiseClick = false
        isClicked = false

        findViewById<ParticipateView>(R.id.self_media_detail_ptv_reply)?.onResume()

        // isFront is false only after onPause, so the first resume after onCreate never restarts
        // the barrage; a later return restarts it from the collected data when the server enabled
        // it.
        if (!isFront && isShowBarrage) {
            beginBarrage(mReplyData, hasMore)
        }
        isFront = true
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onPause() {
        super.onPause()
        // Marks the page as backgrounded so the next onResume knows to restart the barrage stream
        // that disposeBarrage stops here.
        isFront = false
        stopCycleBarrage()
        pauseBarrage()
        disposeBarrage()
        findViewById<ParticipateView>(R.id.self_media_detail_ptv_reply)?.onPause()
        findViewById<FurtherActionView>(R.id.self_media_detail_fav)?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Teardown order stops the refresh task and the running stream before the reply view is
        // disposed and the registered result listeners are dropped.
        stopCycleBarrage()
        releaseBarrage()
        disposeBarrage()
        findViewById<ParticipateView>(R.id.self_media_detail_ptv_reply)?.dispose()
        mProgressDialog?.cancel()
        mIActivityResults.clear()
    }

    override fun onBackPressedSupport() {
        // Back is consumed in priority order: an open reply input closes first, then the action
        // panel may handle it, then the mission window is dismissed; only when none apply does the
        // page finish.
        if (findViewById<ParticipateView>(R.id.self_media_detail_ptv_reply).isOpened()) {
            findViewById<ParticipateView>(R.id.self_media_detail_ptv_reply).close()
        } else if (findViewById<FurtherActionView>(R.id.self_media_detail_fav).onBackPressed()) {
            return
        } else if (mMissionCompleteWindow!!.isShowing) {
            mMissionCompleteWindow!!.dismiss()
            return
        } else {
            super.onBackPressedSupport()
        }
    }

    /**
     * Always returns true for the activity itself; the two fragments carry their own ignored
     * flags, which the page listener swaps.
     */
    override fun isIgnored(): Boolean {
        return true
    }

    /**
     * 添加详情Fragment和评论列表Fragment
     */
    private fun addFragments() {
        // Both fragments go into one transaction so they are attached together; the content starts
        // not ignored and the reply list ignored, matching the top page shown first.
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        addContent(ft)
        addReplyList(ft)
        ft.commit()
    }

    private fun addContent(ft: FragmentTransaction) {
        val fragment = SelfMediaDetailContentFragment()
        val bundle = Bundle()
        bundle.putLong("id", mSelfMediaId)
        fragment.arguments = bundle
        fragment.setIgnored(false)
        ft.add(R.id.self_media_page_content, fragment)
    }

    private fun addReplyList(ft: FragmentTransaction) {
        val fragment = SelfMediaReplyListFragment()
        val bundle = Bundle()
        bundle.putLong("id", mSelfMediaId)
        fragment.arguments = bundle
        fragment.setIgnored(true)
        ft.add(R.id.self_media_page_replylist, fragment)
    }

    private fun initView() {
        // Sliding is disabled until onSuccess enables it, so the reply page cannot be reached
        // before the detail result arrives.
        val vsl = findViewById<VerticalSlideLayout>(R.id.self_media_vsl)

        vsl.setVerticalPageListener(object : IVerticalPageListener {
            override fun onPageUp(currentPage: Int, futurePage: Int) {
                val contentFragment = findContentFragment()
                // Scrolling the content back to the top happens only for a flip started by a
                // click; a manual slide keeps the scroll position, and the flag is cleared on
                // either path.
                if (contentFragment is ISelfMediaDetailContentInteractor && isClickToFlip) {
                    contentFragment.scrollToTop()
                }
                isClickToFlip = false
                //在翻页的时候单独埋点，在此处控制

                if (null != contentFragment) {
                    // The ignored flags and visible hints swap so only the visible page counts as
                    // shown for Tracker; onPageDown does the reverse.
                    contentFragment.setIgnored(false)
                    Tracker.setUserVisibleHint(contentFragment, true)
                }

                val replyListFragment = findReplyListFragment()

                if (null != replyListFragment) {
                    replyListFragment.setIgnored(true)
                    Tracker.setUserVisibleHint(replyListFragment, false)
                }
            }

            override fun onPageDown(currentPage: Int, futurePage: Int) {
                // Entering the reply page starts the list's first refresh, forwards the page event
                // to it and scrolls the content to its end, so sliding back up lands at the
                // content's bottom edge.
                val replyListFragment = supportFragmentManager.findFragmentById(R.id.self_media_page_replylist)
                if (replyListFragment is ISelfMediaReplyListInteractor) {
                    replyListFragment.initRefresh()
                }
                if (replyListFragment is IVerticalPageListener) {
                    replyListFragment.onPageDown(currentPage, futurePage)
                }
                val contentFragment = findContentFragment()
                if (contentFragment is ISelfMediaDetailContentInteractor) {
                    contentFragment.scrollToBottom()
                }
                isClickToFlip = false
                // 翻到评论页时显示title
                showOrHideTitle(true)

                if (null != contentFragment) {
                    contentFragment.setIgnored(true)
                    Tracker.setUserVisibleHint(contentFragment, false)
                }

                val replyListFragment2 = findReplyListFragment()
                if (null != replyListFragment2) {
                    replyListFragment2.setIgnored(false)
                    Tracker.setUserVisibleHint(replyListFragment2, true)
                }
            }
        })

        vsl.setSlideEnable(false)

        findViewById<AppCompatImageView>(R.id.self_media_detail_aciv_reply)
                .setOnClickListener(SelfMediaCommentLocationClickListener(vsl, this))

        findViewById<AppCompatTextView>(R.id.self_media_detail_actv_write_reply)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        NBSActionInstrumentation.onClickEventEnter(view, this)
                        reply()
                        NBSActionInstrumentation.onClickEventExit()
                    }
                })

        // 返回
        findViewById<ImageView>(R.id.self_media_iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                finish()
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        // 头部右侧两菜单按钮
        findViewById<ImageView>(R.id.self_media_iv_menu).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                val favorView = findViewById<FurtherActionView>(R.id.self_media_detail_fav)
                // The menu panel opens with favourite and font size actions and no share; a second
                // tap while it is showing closes it.
                trackAppClick("mediaSetUp")
                favorView.setFavoriteEnable(true)
                favorView.setFontSizeEnable(true)
                if (favorView.isShowing)
                    favorView.close()
                else
                    favorView.setAction(FurtherAction.ID_FURTHER_NO_SHARE_ACTION)
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        findViewById<ImageView>(R.id.self_media_iv_share).setOnClickListener(object : View.OnClickListener {
            // The share button opens the same panel in share-only mode, with poster creation
            // enabled.
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                val favorView = findViewById<FurtherActionView>(R.id.self_media_detail_fav)
                favorView.setCreatePosterEnable(true)
                if (favorView.isShowing)
                    favorView.close()
                else
                    favorView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION_ONLY)
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        //关注
        findViewById<RelativeLayout>(R.id.self_media_rl_title_follow).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                val layout = findViewById<LinearLayout>(R.id.self_media_rl_title)
                if (null != layout) {
                    // Follow acts only while the title row is visible, which is set by
                    // showOrHideTitle, for example when the reply page is shown.
                    if (layout.visibility == View.VISIBLE) {
                        follow()//点击动作
                    }
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        val userLayout = findViewById<LinearLayout>(R.id.self_media_ll_user)

        userLayout.setOnClickListener(SelfMediaUserTopClickListener(userLayout, this))

        // 底部收藏按钮
        findViewById<AppCompatImageView>(R.id.self_media_detail_aciv_favorite)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        NBSActionInstrumentation.onClickEventEnter(view, this)
                        favorite()
                        NBSActionInstrumentation.onClickEventExit()
                    }
                })

        // 底部点赞按钮
        findViewById<AppCompatImageView>(R.id.self_media_detail_aciv_praise)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        NBSActionInstrumentation.onClickEventEnter(view, this)
                        // Tap guard: after one praise tap, further taps are ignored until
                        // refreshPraise, showMessage or onResume clears isPraiseClick, so a second
                        // request is not sent while the first is pending.
                        if (isPraiseClick) {
                            NBSActionInstrumentation.onClickEventExit()
                            return
                        }

                        isPraiseClick = true
                        praise()
                        NBSActionInstrumentation.onClickEventExit()
                    }
                })

        val aciv_barrage = findViewById<AppCompatImageView>(R.id.self_media_detail_aciv_barrage)
        aciv_barrage.setOnClickListener(SelfMediaBarrageToggleListener(aciv_barrage, this))

        // The bottom bar gets its own listener, so taps on its empty area do not fall through to
        // views below.
        findViewById<RelativeLayout>(R.id.self_media_detail_rl_bottom).setOnClickListener(SelfMediaEmptyClickListener)
        initReplyPtv()
        initFav()
    }

    /**
     * 显示正在关注Progressbar
     */
    fun showFollowProgress() {
        // Swaps the follow label for a spinner; addOrRemoveFollowSuccess and
        // addOrRemoveFollowFailure both swap it back.
        findViewById<TextView>(R.id.self_media_tv_focus).visibility = View.INVISIBLE
        findViewById<ProgressBar>(R.id.self_media_pb_focus).visibility = View.VISIBLE
    }

    /**
     * 显示或隐藏Title
     *
     * @param isShow true显示，false或null隐藏
     */
    fun showOrHideTitle(isShow: Boolean?) {
        // A null argument is handled like false, so the title row is hidden unless true is passed.
        if (isShow == null) {
            findViewById<LinearLayout>(R.id.self_media_rl_title).visibility = View.GONE
        } else {
            if (isShow) {
                findViewById<LinearLayout>(R.id.self_media_rl_title).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.self_media_rl_title).visibility = View.GONE
            }
        }
    }

    /**
     * 创建当前页面FurtherActionView对象
     */
    private fun initFav() {
        val fav = findViewById<FurtherActionView>(R.id.self_media_detail_fav)
        // All panel listeners and the report provider receive the same panel instance; the report
        // listener reads the item tags that onReport and onChildReport set on it.
        fav.setActionListener(SelfMediaFurtherActionListener(fav, this))//事件监听
        fav.setShareActionListener(SelfMediaFurtherShareListener(fav, this))
        fav.setFavoriteListener(SelfMediaFurtherFavoriteListener(fav, this))
        fav.setReportListener(SelfMediaFurtherReportListener(fav, this))
        fav.setReportProvider(SelfMediaReportProvider(fav))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch resumes the action whose checkOrLogin call used that request code. A known
        // code with a result other than RESULT_OK falls through to the registered listeners, for
        // example REPLY_REQUEST_CODE with RESULT_CANCELED.
        if (requestCode == ISelfMediaReplyResultInteractor.REPLY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            reply()
        } else if (requestCode == ISelfMediaReplyResultInteractor.CHILD_REPLY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The parent reply was stored in the presenter before login started, so it is read
            // back here; if it was cleared, nothing is reopened.
            val parentItem = presenter.getParentItem()
            if (parentItem != null) {
                reply(parentItem)
            }
        } else if (requestCode == ISelfMediaDetailInteractor.FAVORITE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            favorite()
        } else if (requestCode == ISelfMediaDetailInteractor.PRAISE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            praise()
        } else if (requestCode == ISelfMediaDetailInteractor.FOLLOW_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            follow()
        } else if (requestCode == ISelfMediaReplyResultInteractor.CHILD_CHILD_REPLY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val parentItem = presenter.getParentItem()
            if (parentItem != null) {
                val childParentItem = presenter.getChildParentItem()
                if (childParentItem != null) {
                    replyChild(parentItem, childParentItem)
                }
            }
        } else if (requestCode == ISelfMediaDetailInteractor.REPORT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            report()
        } else {
            for (result in mIActivityResults) {
                result.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    fun trackerFollow(unique: String) {
        // The label depends on where follow was triggered: an empty unique value gives the "Top"
        // label, anything else the "User" label; a follow action of 1 records a follow event, any
        // other value records a cancel.
        if (TextUtils.isEmpty(unique)) {
            if (presenter != null && presenter.getFollowAction() == 1) {
                attentionEventTrack("mediaArticalDetailTop")
            } else {
                cancelAttentionEventTrack("mediaArticalDetailTop")
            }
        } else {
            if (presenter != null && presenter.getFollowAction() == 1) {
                attentionEventTrack("mediaArticalDetailUser")
            } else {
                cancelAttentionEventTrack("mediaArticalDetailUser")
            }
        }
    }

    fun addOrRemoveFollow() {
        val runnable = SelfMediaFollowRunnable(this)
        // When the presenter's follow action is 1 the request runs at once; otherwise the user
        // must confirm in a dialog, whose positive button runs the same runnable.
        if (presenter != null && presenter.getFollowAction() == 1) {
            runnable.run()
        } else {
            mDialog = AlertDialog.Builder(context!!)
                    .setMessage(R.string.self_media_text_cancel_follow)
                    .setPositiveButton(R.string.self_media_text_confirm, SelfMediaFollowDialogListener(runnable))
                    .setNegativeButton(R.string.self_media_text_cancel, null)
                    .create()

            mDialog?.show()
        }
    }

    override fun replyChild(parent: SelfMediaReplyItem, childParent: SelfMediaChildReplyItem?) {
        // Both items are stored before checkOrLogin, so a login round trip can rebuild the nested
        // reply in onActivityResult; a null child item or missing context does nothing.
        if (context != null && childParent != null) {
            presenter.setParentItem(parent)
            presenter.setChildParentItem(childParent)
            if (presenter.checkOrLogin(context, ISelfMediaReplyResultInteractor.CHILD_CHILD_REPLY_REQUEST_CODE)) {
                val participate = findViewById<ParticipateView>(R.id.self_media_detail_ptv_reply)
                participate.setHint(getString(R.string.self_media_text_reply_somebody_mask, childParent.userName))
                participate.open()
            }
        }
    }

    override fun addOrRemoveFollowSuccess(followStatus: Int?) {
        // The label and spinner are restored first, so even a null status ends the loading state.
        findViewById<TextView>(R.id.self_media_tv_focus).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.self_media_pb_focus).visibility = View.INVISIBLE

        if (followStatus == null) {
            return
        }

        // Statuses 1 and 3 draw the followed style, with "followed" and "both follow" text; 0 and
        // 2 draw the unfollowed style with "follow" text; any other value changes only the
        // visibility set above.
        if (followStatus == 0) {
            findViewById<TextView>(R.id.self_media_tv_focus).text = getString(R.string.self_media_text_follow)
            setFollowStatus(false)
        } else if (followStatus == 1) {
            findViewById<TextView>(R.id.self_media_tv_focus).text = getString(R.string.self_media_text_followed)
            setFollowStatus(true)
        } else if (followStatus == 2) {
            findViewById<TextView>(R.id.self_media_tv_focus).text = getString(R.string.self_media_text_follow)
            setFollowStatus(false)
        } else if (followStatus == 3) {
            findViewById<TextView>(R.id.self_media_tv_focus).text = getString(R.string.self_media_text_both_follow)
            setFollowStatus(true)
        }

        // The status is also pushed to the content fragment's page script so the follow state
        // inside the article matches the header.
        val contentFragment = findContentFragment()
        if (contentFragment?.presenter != null) {
            contentFragment.presenter.addOrRemoveJsFollow(followStatus)
        }
    }

    private fun setFollowStatus(focused: Boolean) {
        if (!focused) {
            //未关注
            findViewById<RelativeLayout>(R.id.self_media_rl_title_follow).setBackgroundColor(getItColor(R.color.color_blue_normal))
            findViewById<TextView>(R.id.self_media_tv_focus).setTextColor(getItColor(R.color.color_text_white))
        } else {
            //已关注
            findViewById<RelativeLayout>(R.id.self_media_rl_title_follow).setBackgroundColor(getItColor((R.color.color_button_disabled)))
            findViewById<TextView>(R.id.self_media_tv_focus).setTextColor(getItColor(R.color.color_tab_text_normal))
        }
    }

    private fun getItColor(colorId: Int): Int {
        // Context.getColor exists from API 23; older devices use the Resources form.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            context.getColor(colorId)
        } else {
            context.resources.getColor(colorId)
        }
    }

    private fun getItDrawable(drawableId: Int): Drawable {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            context.getDrawable(drawableId)
        } else {
            context.resources.getDrawable(drawableId)
        }
    }

    override fun addOrRemoveFollowFailure() {
        findViewById<TextView>(R.id.self_media_tv_focus).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.self_media_pb_focus).visibility = View.INVISIBLE


        val contentFragment = findContentFragment()
        if (contentFragment?.presenter != null) {
            // -1 is sent to the page script on failure, a value outside the 0 to 3 range handled
            // above.
            contentFragment.presenter.addOrRemoveJsFollow(-1)
        }
    }

    override fun registerIActivityResult(iActivityResult: IActivitySelfMediaResult?) {
        super.registerIActivityResult(iActivityResult)
        // Null and duplicate listeners are ignored, so each listener receives a given result once.
        if (iActivityResult != null && !mIActivityResults.contains(iActivityResult)) {
            mIActivityResults.add(iActivityResult)
        }
    }

    override fun unregisterIActivityResult(iActivityResult: IActivitySelfMediaResult?) {
        if (iActivityResult != null && mIActivityResults.contains(iActivityResult)) {
            mIActivityResults.remove(iActivityResult)
        }
    }

    /**
     * 首次请求弹幕列表成功
     *
     * @param data    弹幕
     * @param hasMore 是否有更多
     */
    override fun onReplyLoadSuccess(data: List<String>, hasMore: Boolean) {
        // The page is appended before the empty check, so the snackbar branch runs only when no
        // data has been collected at all; it also resets the presenter's offset.
        this.hasMore = hasMore
        mReplyData.addAll(data)

        if (mReplyData.size == 0) {
            presenter.initOffset()
            val aciv_barrage = findViewById<AppCompatImageView>(R.id.self_media_detail_aciv_barrage)
            aciv_barrage?.setImageResource(R.drawable.ic_barrage_article_close)
            val coordinatorLayout = findViewById<CoordinatorLayout>(R.id.self_media_cl)
            coordinatorLayout?.snack("暂无评论，快去评论吧")
            return
        }
        findViewById<RelativeLayout>(R.id.rl_danmu)?.visibility = View.VISIBLE
        findViewById<DanmakuView>(R.id.sv_danmaku)?.show()
        beginBarrage(mReplyData, hasMore)
    }

    override fun onReplyFailure(message: String) {
        // An offset of 0 means the first page failed, so there is nothing to replay and the
        // message is shown; a later page's failure replays the collected data with hasMore false.
        if (presenter.getOffset() == 0) {
            val aciv_barrage = findViewById<AppCompatImageView>(R.id.self_media_detail_aciv_barrage)
            aciv_barrage?.setImageResource(R.drawable.ic_barrage_article_close)
            val coordinatorLayout = findViewById<CoordinatorLayout>(R.id.self_media_cl)
            coordinatorLayout?.snack(message)
        } else {
            findViewById<RelativeLayout>(R.id.rl_danmu)?.visibility = View.VISIBLE
            findViewById<DanmakuView>(R.id.sv_danmaku)?.show()
            beginBarrage(mReplyData, java.lang.Boolean.FALSE)
        }
    }

    /**
     * 弹幕逻辑
     *
     * @param data    弹幕
     * @param hasMore 是否还有更多弹幕
     */
    internal fun beginBarrage(data: List<String>, hasMore: Boolean?) {
        // The previous stream is stopped first so two timers never add text to the view at the
        // same time.
        disposeBarrage()//防止脏数据重复进入

        //弹幕数据源
        val linearObserver = Observable.fromIterable<String>(data)
        //定时器
        val interval = Observable.interval(1, 2, TimeUnit.SECONDS)

        // zip pairs the n-th string with the n-th tick of a timer that fires after 1 second and
        // then every 2 seconds. Three strings appear at 1, 3 and 5 seconds, and the stream
        // completes once the list runs out, which runs SelfMediaBeginBarrageAction with hasMore.
        mBarrageDis = Observable.zip(linearObserver, interval, BarrageTextSelector)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<String> {
                    override fun accept(s: String) {
                        // Text is added only when the list holds more than two entries; lists of
                        // one or two strings run the timer without showing anything.
                        if (data.size > 2) {
                            addDanmaku(s, 0)
                        }
                    }
                }, BarrageErrorConsumer, SelfMediaBeginBarrageAction(this, hasMore))
    }

    /**
     * 添加弹幕
     *
     * @param content 文本内容
     */
    private fun addDanmaku(content: String, delay: Int) {
        // The delay argument is not used; text is added to the view as soon as it arrives.
        findViewById<TextBarrageView>(R.id.text_barrage).addBarrage(content)
    }

    /**
     * 释放未处理的分配
     */
    internal fun disposeBarrage() {
        if (mBarrageDis != null && !mBarrageDis!!.isDisposed) {
            if (mBarrageDis != null) {
                mBarrageDis!!.dispose()
            }
        }
    }

    override fun onSuccess(result: SelfMediaJsResult) {
        // The bottom bar, share and menu buttons and follow state are shown only when the result
        // allows operations; otherwise they keep their layout state.
        if (result.isOperateEnable) {
            findViewById<RelativeLayout>(R.id.self_media_detail_rl_bottom).visibility = View.VISIBLE

            findViewById<AppCompatImageView>(R.id.self_media_detail_aciv_praise).isSelected = result.isFavorite
            this.refreshPraise(result.isPraised, result.praiseCount)
            this.refreshReply(result.commentCount)


            findViewById<ImageView>(R.id.self_media_iv_share).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.self_media_iv_menu).visibility = View.VISIBLE

            findViewById<AppCompatImageView>(R.id.self_media_detail_aciv_favorite).isSelected = result.isFavorite
            if (result.selfMediaAuthor != null) {
                addOrRemoveFollowSuccess(result.selfMediaAuthor?.followState)
            }
        }

        // The barrage button follows the server flag, with 1 meaning shown; slide enabling,
        // mission and title set-up below run regardless of the operate flag.
        isShowBarrage = result.isShowBarrage == 1
        if (result.isShowBarrage == 1) {
            findViewById<AppCompatImageView>(R.id.self_media_detail_aciv_barrage).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatImageView>(R.id.self_media_detail_aciv_barrage).visibility = View.GONE
        }

        presenter.setResult(result)
        findViewById<VerticalSlideLayout>(R.id.self_media_vsl).setSlideEnable(true)

        if (result.isTaskFinished) {
            onMissionComplete(result.taskReward, result.taskDescription)
        }
        setTitleInfo(result)
        setFollowContainerShow()

        if (isShowBarrage && result.commentCount > 0) {

            // A stored barrage_status of false means the user turned the barrage off, so only the
            // closed icon is set; with no stored key the barrage starts by default.
            if (SPManager.contains(context, "barrage_status")) {
                val barrageStatus = SPManager.get(context, "barrage_status", false) as Boolean
                if (!barrageStatus) {

                    val aciv_barrage = findViewById<AppCompatImageView>(R.id.self_media_detail_aciv_barrage)
                    aciv_barrage?.setImageResource(R.drawable.ic_barrage_article_close)
                    return
                }
            }

            // Starts loading reply pages for the barrage and tells the page script through
            // requestSwitchBarrage that it is switched on.
            presenter.startReplyRefresh()

            //调用公开接口
            callback("requestSwitchBarrage", true)
        } else {
            val aciv_barrage = findViewById<AppCompatImageView>(R.id.self_media_detail_aciv_barrage)
            aciv_barrage?.setImageResource(R.drawable.ic_barrage_article_close)
        }
    }

    override fun onPraised(isPraised: Boolean, count: Int) {
        refreshPraise(isPraised, count)
        // Records the praise with the article id both as the content id and as its label, then
        // records the event for the detail page.
        supportTracker(mSelfMediaId, isPraised, "自媒体详情页", mSelfMediaId.toString())

        if (isPraised) {
            supportTracker("mediaArticalDetail")
        } else {
            cancelSupportTracker("mediaArticalDetail")
        }
    }

    override fun onBottomFavoriteClicked(isFavorite: Boolean?) {
        // A null state is shown and tracked as not favourited.
        if (isFavorite == null) {
            findViewById<AppCompatImageView>(R.id.self_media_detail_aciv_favorite).isSelected = false
        } else {
            findViewById<AppCompatImageView>(R.id.self_media_detail_aciv_favorite).isSelected = isFavorite
        }

        favoriteTracker(isFavorite == true, mSelfMediaId, 104)
    }

    override val iVerticalSlideController: IVerticalSlideController get() {
        return findViewById<VerticalSlideLayout>(R.id.self_media_vsl)
    }

    override fun onFavorite(isFavorite: Boolean) {
        // Redraws the action panel only while it is open, so its favourite entry matches the new
        // state.
        if (findViewById<FurtherActionView>(R.id.self_media_detail_fav).isShowing) {
            findViewById<FurtherActionView>(R.id.self_media_detail_fav).invalidateState()
        }
    }

    override fun callback(action: String, value: Any?) {
        val contentFragment = findContentFragment()

        // Passes the action and value to the content page's script under the stableCallBack name;
        // with no content fragment the presenter passed is null.
        JSUtil.callback(contentFragment?.presenter, action, null, "stableCallBack", value)
    }

    ///////////////////////////////////////评论相关//////////////////////////////////////////

    override fun onReplySuccess(item: SelfMediaReplyItem) {
        val replyListFragment = findReplyListFragment()

        if (replyListFragment is ISelfMediaReplyResultInteractor) {
            // The reply list inserts the new reply itself; the input text is cleared only after
            // success, so a failed post keeps what the user typed.
            replyListFragment.onReplySuccess(item)
        }

        findViewById<ParticipateView>(R.id.self_media_detail_ptv_reply)?.clearText()
        commentTracker("mediaArticalDetail")
    }

    override fun onChildReplySuccess(item: SelfMediaReplyItem) {
        val replyListFragment = findReplyListFragment()

        if (replyListFragment is ISelfMediaReplyResultInteractor) {
            replyListFragment.onChildReplySuccess(item)
        }

        findViewById<ParticipateView>(R.id.self_media_detail_ptv_reply)?.clearText()
    }

    override fun onReplyError(message: String) {
        showMessage(message)
    }

    override fun reply() {
        // Clearing the parent makes this a top-level reply; without a login, onActivityResult
        // calls this again with the same request code once login succeeds.
        presenter.setParentItem(null)
        if (presenter.checkOrLogin(this, ISelfMediaReplyResultInteractor.REPLY_REQUEST_CODE)) {
            val participate = findViewById<ParticipateView>(R.id.self_media_detail_ptv_reply)
            participate.setHint(getString(R.string.self_media_text_publish_reply))
            participate.open()
        }
    }

    override fun reply(parent: SelfMediaReplyItem) {
        // The parent is kept in the presenter so a login round trip can reopen the input for the
        // same reply through CHILD_REPLY_REQUEST_CODE.
        presenter.setParentItem(parent)
        if (presenter.checkOrLogin(this, ISelfMediaReplyResultInteractor.CHILD_REPLY_REQUEST_CODE)) {
            val participate = findViewById<ParticipateView>(R.id.self_media_detail_ptv_reply)
            participate.setHint(getString(R.string.self_media_text_reply_somebody_mask, parent.userName))
            participate.open()
        }
    }

    override fun onReport(item: SelfMediaReplyItem) {
        reportTracker("mediaArticalDetailComment")

        val fav = findViewById<FurtherActionView>(R.id.self_media_detail_fav)
        // Exactly one of the two report tags is set and the other cleared, so the report listener
        // never sees an item left from an earlier report.
        fav.setTag(R.id.self_media_report_item, item)
        fav.setTag(R.id.self_media_report_child_item, null)
        report()
    }

    override fun onChildReport(item: SelfMediaChildReplyItem) {
        reportTracker("mediaArticalDetailComment")

        val fav = findViewById<FurtherActionView>(R.id.self_media_detail_fav)
        fav.setTag(R.id.self_media_report_item, null)
        fav.setTag(R.id.self_media_report_child_item, item)
        report()
    }
    ///////////////////////////////////////评论相关//////////////////////////////////////////

    private fun report() {
        // The report panel opens only when logged in; otherwise onActivityResult calls report
        // again with REPORT_REQUEST_CODE and the tags set before login.
        if (context != null && presenter.checkOrLogin(context, ISelfMediaDetailInteractor.REPORT_REQUEST_CODE)) {
            findViewById<FurtherActionView>(R.id.self_media_detail_fav).setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
        }
    }

    override fun showProgress(message: String?) {
        // A null message shows the dialog without text, as it was created.
        mProgressDialog?.setMessage(message)
        mProgressDialog?.show()
    }

    override fun hideProgress() {
        mProgressDialog?.dismiss()
    }

    override fun onMissionComplete(score: Int, description: String) {
        // Shows the reward window over the activity's content view; back press dismisses it.
        mMissionCompleteWindow?.show(contentView, score, description)
    }

    /**
     * 根据是否发布人显示和隐藏关注容器
     */
    private fun setFollowContainerShow() {
        // When not logged in the follow button keeps its current visibility; when logged in it is
        // hidden only on the user's own article.
        if (LoginUtil.getInstance().checkLogin()) {
            if (LoginUtil.getInstance().getUidLong() == presenter.getAuthorId()) {
                findViewById<RelativeLayout>(R.id.self_media_rl_title_follow).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.self_media_rl_title_follow).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置右上角作者头像，名字，认证信息
     *
     * @param result SelfMediaJsResult对象，自媒体详情JS接口返回对象
     */
    private fun setTitleInfo(result: SelfMediaJsResult) {
        val selfMediaAuthor = result.selfMediaAuthor
        // A result without an author leaves the header unchanged.
        if (selfMediaAuthor != null) {
            //头像
            findViewById<SimpleDraweeView>(R.id.self_media_author_sdv).setImageURI(selfMediaAuthor.userIcon)
            //认证信息
            findViewById<ImageView>(R.id.self_media_author_iv_v).setSelfMediaAuthenticationIcon(this@SelfMediaDetailActivity, selfMediaAuthor.level, false)

            findViewById<TextView>(R.id.self_media_tv_name).text = selfMediaAuthor.userName
        }
    }

    /**
     * 刷新点赞数和点赞状态
     *
     * @param isPraised 点赞状态
     * @param count     总赞数
     */
    private fun refreshPraise(isPraised: Boolean, count: Int) {
        // Counts above 99 are capped in the label, for example 150 shows "99+" and 7 shows "7";
        // zero or less hides the label but keeps its space.
        if (count > 0) {
            findViewById<AppCompatTextView>(R.id.self_media_detail_actv_praise_count).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.self_media_detail_actv_praise_count).text = if (count > 99) "99+" else count.toString()
        } else {
            findViewById<AppCompatTextView>(R.id.self_media_detail_actv_praise_count).visibility = View.INVISIBLE
        }
        findViewById<AppCompatImageView>(R.id.self_media_detail_aciv_praise).isSelected = isPraised
        // Ends the praise tap guard, since a praise result has arrived.
        isPraiseClick = false
    }

    /**
     * 刷新评论数
     *
     * @param count 评论数
     */
    private fun refreshReply(count: Int) {
        // Uses the same display rules as refreshPraise: 120 shows "99+", 0 hides the label.
        if (count > 0) {
            findViewById<AppCompatTextView>(R.id.self_media_detail_actv_reply_count).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.self_media_detail_actv_reply_count).text = if (count > 99) "99+" else count.toString()
        } else {
            findViewById<AppCompatTextView>(R.id.self_media_detail_actv_reply_count).visibility = View.INVISIBLE
        }
    }

    /**
     * 底部收藏点击事件
     */
    internal fun favorite() {
        // Without a login this returns, and onActivityResult calls favorite again with
        // FAVORITE_REQUEST_CODE once login returns RESULT_OK.
        if (presenter != null && presenter.checkOrLogin(this, ISelfMediaDetailInteractor.FAVORITE_REQUEST_CODE)) {
            presenter.addOrRemoveFavorite()
        }
    }

    /**
     * 添加关注
     */
    private fun follow() {
        // The follow request goes through the content fragment's presenter with empty parameters
        // and the stableCallBack name; without a content fragment or presenter nothing is sent.
        if (presenter != null && presenter.checkOrLogin(this, ISelfMediaDetailInteractor.FOLLOW_REQUEST_CODE)) {
            val contentFragment = findContentFragment()
            if (null != contentFragment) {
                if (null != contentFragment.presenter) {
                    contentFragment.presenter.requestFollow("requestFollow", "", "stableCallBack", JsParamsParser.empty())
                }
            }
        }
    }

    /**
     * 底部点赞点击事件
     */
    private fun praise() {
        // Toggles praise after a login check; praise is retried from onActivityResult with
        // PRAISE_REQUEST_CODE.
        if (presenter != null && presenter.checkOrLogin(this, ISelfMediaDetailInteractor.PRAISE_REQUEST_CODE)) {
            presenter.addOrRemovePraised()
        }
    }

    /**
     * 显示提示消息
     *
     * @param message 消息提示
     */
    override fun showMessage(message: String, isSuccess: Boolean) {
        val coordinatorLayout = findViewById<CoordinatorLayout>(R.id.self_media_cl)
        if (coordinatorLayout != null) {
            coordinatorLayout.snack(message)
        }
        // Any message ends the praise tap guard, so a failed praise can be tapped again.
        isPraiseClick = false
    }

    private var mWebLink: String = ""

    override fun url(): String {
        // The stored template has its literal {$id} placeholder replaced by the article id before
        // WebViewUtil builds the URL; for example "detail?id={$id}" with id 42 becomes
        // "detail?id=42".
        if (!isEmpty(mWebLink)) {
            return WebViewUtil.getUrl(mWebLink.replace("{\$id}", mSelfMediaId.toString()))
        }
        return ResourcesManager.INSTANCE.getSelfMediaDetailUrl()
    }

    //从Uri中获取跳转参数
    private fun getArgumentsFromUri(data: Uri) {
        val parser = JsParamsParser.create(data)
        // A URI with no parsable parser or id gives 0, the same value as a missing extra.
        mSelfMediaId = parser?.getLong("id") ?: 0
    }

    private fun initReplyPtv() {
        val ptv = findViewById<ParticipateView>(R.id.self_media_detail_ptv_reply)
        // The reply input starts closed, and its listener gets the view so it can read and clear
        // the input.
        ptv.close(false)
        ptv.setListener(SelfMediaReplyParticipateListener(ptv, this))
    }

    private fun findContentFragment(): SelfMediaDetailContentFragment? {
        // Looks up by container id and type-checks, so a missing or different fragment gives null
        // instead of a cast error.
        val fragment = supportFragmentManager.findFragmentById(R.id.self_media_page_content)
        return if (fragment is SelfMediaDetailContentFragment) {
            fragment
        } else {
            null
        }
    }

    private fun findReplyListFragment(): SelfMediaReplyListFragment? {
        val fragment = supportFragmentManager.findFragmentById(R.id.self_media_page_replylist)
        return if (fragment is SelfMediaReplyListFragment) {
            fragment
        } else {
            null
        }
    }

    private fun resumeBarrage() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        // Restart, start and stop each pass the class name to the tracing engine around the
        // superclass call.
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

}
