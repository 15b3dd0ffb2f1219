/*
 * Hosts one article as two vertically sliding pages, the web content child fragment above and the
 * reply list child fragment below, with a bottom bar of favorite, like, reply count, barrage
 * toggle and write-reply controls, plus a floating recommend button. onCreate reads the article id
 * and a URL template, and onViewCreated hands the id to the presenter before adding both child
 * fragments and wiring the views. Sliding stays disabled until onSuccess delivers an
 * ArticleJsResult, which sets up the bottom bar, barrage, page navigation and float button.
 * Barrage text comes from presenter.startReplyList into onLoadReplySuccess, where beginBarrage
 * plays each page on a timer and then fetches the next page or loops the collected text. Reply
 * actions store the target items in the presenter and ask it to check login; a login round trip
 * comes back through onDataResult, which repeats the same reply call.
 */
package com.dorrorel.comp.articles.detail

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction

import com.calradex.lib.tracker.Tracker
import com.dorrorel.basic.ext.isEmpty
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.articles.ArticleFragmentImpl
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.articles.IArticleDataResult
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.trackAppClick
import com.dorrorel.comp.articles.detail.data.ArticleJsResult
import com.dorrorel.comp.articles.detail.data.IArticleDetailNewInteractor
import com.dorrorel.comp.articles.reply.ArticleReplyListFragment
import com.dorrorel.comp.articles.reply.IArticleReplyListInteractor
import com.dorrorel.comp.articles.reply.IArticleReplyResultInteractor
import com.dorrorel.comp.articles.reply.data.ArticleChildReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem
import com.dorrorel.comp.js.data.ResourcesManager
import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.comp.views.barrage.TextBarrageView
import com.dorrorel.comp.views.data.Summary
import com.dorrorel.comp.views.floating.MissionCompleteWindow
import com.dorrorel.comp.views.reply.ParticipateView
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.WebViewUtil
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.runnable.UIRunnableUtil
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackBarrageEvent
import com.dorrorel.lib.widgets.view.slide.IVerticalSlideController
import com.dorrorel.lib.widgets.view.slide.VerticalSlideLayout
import com.dorrorel.lib.widgets.view.slide.view.IVerticalPageListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view callbacks, the URL source for the page, the receiver of forwarded
 * activity results and the float button's click listener.
 */
@RequiresPresenter(ArticleDetailPresenter::class)
class ArticleDetailFragment : ArticleFragmentImpl<ArticleDetailPresenter>(), IArticleDetailInteractor, IArticleDetailUrl,
    IArticleDataResult,
    FloatButton.Listener {
    //文章id
    internal var mArticleId: Long = 0
    /**
     * Built on first use and not cancelable; showProgress replaces its message, hideProgress
     * dismisses it, and onDestroyView cancels it.
     */
    private val mProgressDialog by lazy {
        ProgressDialog(this.context).apply {
            setMessage(null)
            setCancelable(false)
        }
    }
    /**
     * Built on first use from the hosting activity; onMissionComplete shows it and a back press
     * dismisses it while it is showing.
     */
    private val mMissionCompleteWindow by lazy { MissionCompleteWindow(activity as Context) }

    //是否有弹幕 ,是否循环
    private var hasMore = false
    /**
     * Set to true just before the reply-count icon pages up or down and cleared by both page
     * listeners, so onPageUp can tell a tap from a swipe: a tap scrolls the content to the top, a
     * swipe scrolls it to the bottom.
     */
    internal var isClickToFlip = false
    /**
     * Set from the result in onSuccess and flipped by the barrage toggle; onResume restarts the
     * barrage only while this is true.
     */
    internal var isShowBarrage = false
    /**
     * Mirrors whether the bottom bar is shown and is passed to the activity's updateShareStatus.
     */
    private var isBottomShow = false

    //后台状态
    private var isPaused: Boolean = false

    //文章详情页地址模板
    private var mWebLink: String = ""

    //是否缓存
    private var mCacheStatus: Int = 0

    //导航栏
    private var mTables: ArrayList<Summary> = ArrayList()

    //当前显示的post
    private var mCurrentPage: Int = 1

    //弹幕数据
    internal var mReplyData: ArrayList<String> = ArrayList()

    /**
     * Created in initView; it stays null until then, so every use goes through a safe call.
     */
    private var mFloatButton: FloatButton? = null
    /**
     * True once startRecommendAnimation has collapsed the button; onSupportVisible reopens the
     * button and clears the flag, so each collapse is undone at most once.
     */
    private var mFloatButtonClose = false

    override fun needPageView(): Boolean {
        return false
    }

    /**
     * The container reports itself ignored, while the two child fragments switch their own
     * isIgnored flags as the visible page changes.
     */
    override fun isIgnored(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so this fragment gets events for its whole
        // lifetime and not just while its view exists.
        EventBus.getDefault().register(this)
        // Missing arguments leave the id at 0, and that id is still passed to the presenter and to
        // both child fragments.
        mArticleId = arguments?.getLong("id") ?: 0

        // Falls back to an empty template when there is no context or no stored value, and url()
        // then uses the default address instead.
        mWebLink = context?.run {
            SharePreferenceUtil.getStringValue(this, "article_detail_url", "")?.toString()
        }?:""
    }

    override fun onBindView(savedInstanceState: Bundle?): Int {
        return R.layout.article_fragment_article_detail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets the article id and activity before init() adds the child fragments
        // and listeners that call back into it.
        presenter.init(mArticleId)
        activity?.run { presenter.setActivity(this) }
        init()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reopens the recommend button only if it was collapsed by startRecommendAnimation and is
        // still visible.
        if (mFloatButtonClose && mFloatButton != null && mFloatButton?.visibility == View.VISIBLE) {
            mFloatButton?.openAnimation()
            mFloatButtonClose = false
        }
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<ParticipateView>(R.id.article_detail_ptv_reply)?.onResume()
        // Restarts only after a real pause with the barrage on; it replays all collected text from
        // the start, since onPause disposed the running stream.
        if (isPaused && isShowBarrage) {
            //启动弹幕
            beginBarrage(mReplyData, hasMore)
        }
        isPaused = false
    }

    override fun onPause() {
        super.onPause()
        // The pending loop runnable is removed and the view cleared first, then the timed stream
        // is disposed, so nothing can repost text while in the background.
        stopCycleBarrage()
        pauseBarrage()
        disposeBarrage()
        isPaused = true
        requireView().findViewById<ParticipateView>(R.id.article_detail_ptv_reply)?.onPause()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDataResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each request code belongs to one reply kind; after a login round trip returns RESULT_OK,
        // the matching reply method runs again using the targets kept in the presenter.
        if (requestCode == IArticleReplyResultInteractor.REPLY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            reply()
        } else if (requestCode == IArticleReplyResultInteractor.CHILD_REPLY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.parentItem?.run { reply(this) }
        } else if (requestCode == IArticleReplyResultInteractor.CHILD_CHILD_REPLY_REQUEST_CODE
            && resultCode == Activity.RESULT_OK){
            // A reply to a nested reply needs both the parent and the nested target; if either is
            // missing, nothing is reopened.
            presenter.parentItem?.let { parent ->
                presenter.childParentItem?.run {
                    replyChild(parent,this)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveClickStatus(event: ArticleDetailNewActivity.ClickStatusEvent) {

    }

    /**
     * Back presses are used up in order: an open reply panel closes first, then a showing mission
     * window, and only then does the default handling run.
     */
    override fun onBackPressedSupport(): Boolean {
        val participateView = requireView().findViewById<ParticipateView>(R.id.article_detail_ptv_reply)
        if (participateView.isOpened) {
            requireView().findViewById<ParticipateView>(R.id.article_detail_ptv_reply).close()
            return true
        }
        if (mMissionCompleteWindow.isShowing) {
            mMissionCompleteWindow.dismiss()
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while requireView still returns the layout these views
        // come from.
        requireView().findViewById<ParticipateView>(R.id.article_detail_ptv_reply)?.dispose()
        mProgressDialog.cancel()
        stopCycleBarrage()
        disposeBarrage()
        super.onDestroyView()
    }

    /**
     * Collapses the visible recommend button with its animation once; later calls only keep the
     * flag set. It is called when the reply page comes into view.
     */
    fun startRecommendAnimation() {
        mFloatButton?.run {
            if (visibility == View.VISIBLE) {
                if (!mFloatButtonClose) {
                    closeAnimation()
                }
                mFloatButtonClose = true
            }
        }
    }

    /**
     * Each non-empty page is added to mReplyData, but only that page is played; for example, a
     * first page of 10 with hasMore true plays 10 items and then fetches page two.
     */
    override fun onLoadReplySuccess(data: List<String>?, hasMore: Boolean) {
        this.hasMore = hasMore
        // An empty page resets the presenter offset, hides the barrage bar and shows the closed
        // icon; text already collected stays in mReplyData.
        if (data == null || data.isEmpty()) {
            //初始化
            presenter?.initOffset()
            requireView().findViewById<LinearLayout>(R.id.rl_danmu)?.visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_danma)?.setImageResource(R.drawable.ic_barrage_article_close)
            showMessage("暂无评论，快去评论吧", false)
            return
        } else {
            mReplyData.addAll(data)
            //弹幕开关按钮
            requireView().findViewById<LinearLayout>(R.id.rl_danmu)?.visibility = View.VISIBLE
            beginBarrage(data, hasMore)
        }

    }

    override fun onLoadReplyFailure(message: String) {
        // Only a failure on the first page (offset 0) turns the barrage off and shows the message;
        // failures on later pages are dropped silently.
        if (presenter.offset == 0) {
            //初始化
            isShowBarrage = false
            requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_danma)?.setImageResource(R.drawable.ic_barrage_article_close)
            showMessage(message, false)
        }
    }

    /**
     * Clears the barrage view only when it is visible.
     */
    private fun pauseBarrage() {
        requireView().findViewById<TextBarrageView>(R.id.barrage_text)?.run {
            if (this.visibility == View.VISIBLE) {
                this.clear()
            }
        }
    }

    /**
     * Any running stream is disposed first, so only one playback exists at a time; both the click
     * toggle and the loop call back into here.
     */
    internal fun beginBarrage(data: List<String>, hasMore: Boolean?) {
        disposeBarrage()
        val indexObservable = Observable.fromIterable(data)
        val intervalObservable = Observable.interval(1, 2, TimeUnit.SECONDS)
        // zip pairs each string with one interval tick and completes when the list runs out: three
        // strings appear at 1 s, 3 s and 5 s, and then the completion handler runs.
        val resultObservable = Observable.zip(
            indexObservable, intervalObservable,
            BiFunction { t, _ -> t })
        mBarrageDis = resultObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { text ->
                    if (data.size > 2) {
                        //弹幕开始
                        addDanmaku(text, 0)
                    }
                },
                { },
                {
                    //调取下一页列表
                    if (hasMore == true) {
                        // The next page arrives in onLoadReplySuccess, which calls beginBarrage
                        // again for that page.
                        presenter?.startReplyList()
                    } else {
                        // With no more pages, the whole collected list replays after a 1 s delay
                        // with hasMore false, so it keeps looping until stopCycleBarrage or
                        // disposeBarrage stops it.
                        if (mReplyData.isNotEmpty()) {
                            mDelayCycleBarrage = object : UIRunnableImpl() {
                                override fun uiRun() {
                                    beginBarrage(mReplyData, false)
                                }

                            }
                            postDelay(mDelayCycleBarrage, 1000)
                        }

                    }
                })
    }

    private fun addDanmaku(content: String, delay: Int) {
        requireView().findViewById<TextBarrageView>(R.id.barrage_text).addBarrage(content)
    }

    /**
     * Acts only once a loop runnable has been created; it then clears the view and removes the
     * pending runnable.
     */
    internal fun stopCycleBarrage() {
        if (mDelayCycleBarrage != null) {
            requireView().findViewById<TextBarrageView>(R.id.barrage_text).clear()
            UIRunnableUtil.remove(this@ArticleDetailFragment, mDelayCycleBarrage)
        }
    }

    /**
     * Disposes the timed stream only if it exists and is still active.
     */
    internal fun disposeBarrage() {
        if (mBarrageDis != null && mBarrageDis?.isDisposed == false) {
            mBarrageDis?.dispose()
        }
    }

    override fun onSuccess(result: ArticleJsResult) {
        //是否可操作
        if (result.isOperateEnable) {
            // An operable article shows the bottom bar and fills in favorite, like and reply
            // state; otherwise the bar is hidden.
            isBottomShow = true
            requireView().findViewById<RelativeLayout>(R.id.article_detail_rl_bottom).visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_fav)
                .isSelected = result.isFavorite
            refreshPraise(result.isPraised, result.praiseCount)
            refreshReply(result.commentCount)
        } else {
            isBottomShow = false
            requireView().findViewById<RelativeLayout>(R.id.article_detail_rl_bottom).visibility = View.GONE
        }
        // The server sends the barrage flag as an integer, and only 1 turns it on.
        isShowBarrage = result.isShowBarrage == 1
        //是否有弹幕
        if (isShowBarrage) {
            requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_danma)?.visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_danma)
                ?.setImageResource(R.drawable.ic_barrage_article_open)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_danma)?.visibility = View.GONE
        }
        // The tables are rebuilt on every result; a null or empty summary leaves the list empty,
        // which hides the page navigation.
        mTables.clear()
        result.summary?.run {
            if (isNotEmpty()) {
                //如果有导航则显示
                mTables.addAll(this)
            }
        }
        // More than one table means the page bar is shown, so the float button and the activity
        // get the larger bottom margin.
        val bottom = if (mTables.size > 1) {
            resources.getDimensionPixelOffset(R.dimen.post_recommend_has_danma_margin_bottom)
        } else {
            resources.getDimensionPixelOffset(R.dimen.post_recommend_margin_bottom)
        }
        // The button is detached and then attached again with the new bottom margin; an exception
        // from removal is printed and ignored, so addToView still runs.
        mFloatButton?.run floatButton@{
            try {
                requireView().findViewById<ConstraintLayout>(R.id.article_fragment_cl_rootLayout)?.run {
                    removeViewInLayout(this@floatButton)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            addToView(requireView().findViewById<ConstraintLayout>(R.id.article_fragment_cl_rootLayout), bottom)
        }
        if (result.isRecommend) {
            mFloatButton?.run {
                this.visibility = View.VISIBLE
            }

        } else {
            mFloatButton?.run {
                this.visibility = View.GONE
            }
        }
        // The presenter and the activity both get the result, and the activity also gets the same
        // bottom margin.
        presenter.setResult(result)
        (activity as? IArticleDetailNewInteractor)?.setResult(result, bottom)
        //显示导航
        isShowPageContainer()
        //开始允许上下滑动
        requireView().findViewById<VerticalSlideLayout>(R.id.article_vsl)?.setSlideEnable(true)

        if (result.isTaskFinished) {
            onMissionComplete(result.taskReward, result.taskDescription)
        }
        (activity as? IShare)?.run {
            updateShareStatus(isBottomShow)
        }

        //是否显示弹幕
        if (isShowBarrage && result.commentCount > 0) {
            val status = SPManager.contains(context,"barrage_status")
            if(status){
                val isShow = SPManager.get(context,"barrage_status",false) as Boolean
                if(!isShow){
                    requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_danma)
                            ?.setImageResource(R.drawable.ic_barrage_article_close)
                    return
                }
            }
            // Tells the page script the barrage is on before the first reply page is requested.
            callback("requestSwitchBarrage", true)
            presenter.startReplyList()
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_danma)
                ?.setImageResource(R.drawable.ic_barrage_article_close)
        }
    }

    /**
     * 是否显示导航
     */
    internal fun isShowPageContainer() {
        // The navigation bar appears only with two or more tables; the label is filled from the
        // current page number and the table count, for example 2 and 5.
        if (mTables.size > 1) {
            requireView().findViewById<RelativeLayout>(R.id.article_content_rl_page)?.visibility = View.VISIBLE
            val size = mTables.size
            requireView().findViewById<TextView>(R.id.article_content_tv_tables)?.run {
                text = getString(R.string.article_detail_text_title, mCurrentPage, size)
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.article_content_rl_page)?.visibility = View.GONE
        }
    }

    /**
     * The template's "{$id}" placeholder is replaced by the article id (id 42 puts 42 in its
     * place) before WebViewUtil.getUrl is applied; an empty template uses the ResourcesManager
     * address.
     */
    override fun url(): String = if (!mWebLink.isEmpty()) {
        WebViewUtil.getUrl(mWebLink.replace("{\$id}", mArticleId.toString(), false))
    } else ResourcesManager.INSTANCE.getArticleDetailUrl()

    override fun onPraised(isPraised: Boolean, count: Int) {
        refreshPraise(isPraised, count)
    }

    /**
     * A null flag counts as not favorited in both the presenter and the icon.
     */
    fun onFavorited(isFav: Boolean?) {
        presenter?.setFavorite(isFav ?: false)
        requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_fav)?.run {
            isSelected = isFav == true
        }
    }

    /**
     * The slide layout itself serves as the controller, read fresh from the view on each access.
     */
    override val iVerticalSlideController: IVerticalSlideController get() {
        return requireView().findViewById<VerticalSlideLayout>(R.id.article_vsl)
    }

    override fun callback(action: String, value: Any) {
        // Every script callback goes through the content fragment's presenter with the fixed name
        // "stableCallBack".
        JSUtil.callback(findContentFragment()?.presenter, action, null, "stableCallBack", value)
    }

    /**
     * Messages show only when the activity implements IArticleDetailNewInteractor; otherwise they
     * are dropped.
     */
    override fun showMessage(message: String, isSuccess: Boolean) {
        (activity as? IArticleDetailNewInteractor)?.showMessage(message, isSuccess)
    }

    override fun reply() {
        // Clearing the parent marks this as a top-level reply, so the presenter does not attach it
        // to a reply chosen earlier.
        presenter.parentItem = null
        context?.run {
            // When the check fails, the panel stays closed; after a successful login, onDataResult
            // calls this again with REPLY_REQUEST_CODE.
            if (presenter.checkOrLogin(this, IArticleReplyResultInteractor.REPLY_REQUEST_CODE)) {
                val participateView = requireView().findViewById<ParticipateView>(R.id.article_detail_ptv_reply)
                participateView.setHint(getString(R.string.article_text_publish_reply))
                participateView.open()
            }
        }
    }

    override fun reply(parent: ArticleReplyItem) {
        // The parent is stored before the login check so that the retry from onDataResult can find
        // it again.
        context?.run {
            presenter.parentItem = parent
            if (presenter.checkOrLogin(this, IArticleReplyResultInteractor.CHILD_REPLY_REQUEST_CODE)) {
                val participateView = requireView().findViewById<ParticipateView>(R.id.article_detail_ptv_reply)
                participateView.setHint(getString(R.string.article_text_reply_somebody_mask, parent.userName))
                participateView.open()
            }
        }
    }

    override fun replyChild(parent: ArticleReplyItem, childParent: ArticleChildReplyItem?) {
        context?.run {
            // A null nested target returns before any presenter state changes.
            childParent?:return@run
            presenter.parentItem = parent
            presenter.childParentItem = childParent
            if (presenter.checkOrLogin(this, IArticleReplyResultInteractor.CHILD_CHILD_REPLY_REQUEST_CODE)) {
                val participateView = requireView().findViewById<ParticipateView>(R.id.article_detail_ptv_reply)
                participateView.setHint(getString(R.string.article_text_reply_somebody_mask, childParent.userName))
                participateView.open()
            }
        }
    }

    override fun onReplySuccess(item: ArticleReplyItem) {
        // The new reply is passed to the reply list fragment, if it is there, and the input is
        // cleared.
        val fragment = findReplyListFragment()
        (fragment as? IArticleReplyResultInteractor)?.run {
            onReplySuccess(item)
        }
        requireView().findViewById<ParticipateView>(R.id.article_detail_ptv_reply)?.run {
            clearText()
        }
    }

    override fun onChildReplySuccess(item: ArticleReplyItem) {
        val fragment = findReplyListFragment()
        (fragment as? IArticleReplyResultInteractor)?.run {
            onChildReplySuccess(item)
        }
        requireView().findViewById<ParticipateView>(R.id.article_detail_ptv_reply).run {
            clearText()
        }
    }

    override fun onReplyError(message: String) {
        showMessage(message, false)
    }

    override fun onReport(item: ArticleReplyItem) {

    }

    override fun onChildReport(item: ArticleChildReplyItem) {

    }

    override fun showProgress(message: String?) {
        mProgressDialog.setMessage(message)
        mProgressDialog.show()
    }

    override fun hideProgress() {
        mProgressDialog.dismiss()
    }

    override fun onMissionComplete(score: Int, description: String) {
        // The mission window is anchored on contentView and shows the reward score with its
        // description.
        mMissionCompleteWindow.show(contentView, score, description)
    }

    private fun init() {
        addFragments()
        initView()
    }

    private fun addFragments() {
        // Both child fragments are added in one commit; the content starts not ignored and the
        // replies ignored, which matches page 0 being shown first.
        val ft = childFragmentManager.beginTransaction()
        addContent(ft)
        addReplyList(ft)
        ft.commit()
    }

    private fun addContent(ft: FragmentTransaction) {
        val fragment = ArticleDetailContentFragment()
        val bundle = Bundle()
        bundle.putLong("id", mArticleId)
        fragment.arguments = bundle
        fragment.setIgnored(false)
        ft.add(R.id.article_page_content, fragment)
    }

    private fun addReplyList(ft: FragmentTransaction) {
        val fragment = ArticleReplyListFragment()
        val bundle = Bundle()
        bundle.putLong("id", mArticleId)
        fragment.arguments = bundle
        fragment.setIgnored(true)
        ft.add(R.id.article_page_replylist, fragment)
    }

    private var mDelayCycleBarrage: UIRunnableImpl? = null
    private var mBarrageDis: Disposable? = null

    private fun initView() {
        // Hidden until a result with isRecommend makes it visible; clicks reach onButtonClick
        // through the listener set here.
        mFloatButton = FloatButton(context, 1)
        mFloatButton?.setTips("荐")
        mFloatButton?.run {
            setListener(this@ArticleDetailFragment)
            visibility = View.GONE
        }
        val layout = requireView().findViewById<VerticalSlideLayout>(R.id.article_vsl)
        layout.setVerticalPageListener(object : IVerticalPageListener {
            // Coming back to the content page shows the navigation if there are tables, marks the
            // content visible to Tracker and the replies hidden, and clears the reply-count
            // highlight.
            override fun onPageUp(frompage: Int, toPage: Int) {
                findContentFragment()?.run {
                    if (isClickToFlip) {
                        scrollToTop()
                    } else {
                        scrollToBottom()
                    }
                }
                isShowPageContainer()
                if (activity is ArticleDetailNewActivity) {
                    (activity as? ArticleDetailNewActivity)?.toContentDetail()
                }
                isClickToFlip = false
                requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_reply_count)?.run {
                    isSelected = false
                }
                findContentFragment()?.run {
                    isIgnored = false
                    Tracker.setUserVisibleHint(this, true)
                }
                findReplyListFragment()?.run {
                    isIgnored = true
                    Tracker.setUserVisibleHint(this, false)
                }
            }

            // Going to the reply page refreshes the reply list, forwards the page event to it,
            // hides the page navigation, swaps the Tracker visibility and collapses the recommend
            // button.
            override fun onPageDown(frompage: Int, toPage: Int) {
                childFragmentManager.findFragmentById(R.id.article_page_replylist)?.run {
                    (this as? IArticleReplyListInteractor)?.initRefresh()
                    (this as? IVerticalPageListener)?.onPageDown(frompage, toPage)
                }
                findContentFragment()?.run {
                    (this as? IArticleDetailContentInteractor)?.scrollToBottom()
                }
                requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_reply_count)?.run {
                    isSelected = true
                }
                isClickToFlip = false
                requireView().findViewById<RelativeLayout>(R.id.article_content_rl_page)?.run {
                    visibility = View.GONE
                }
                findContentFragment()?.run {
                    isIgnored = true
                    Tracker.setUserVisibleHint(this, false)
                }
                findReplyListFragment()?.run {
                    isIgnored = false
                    Tracker.setUserVisibleHint(this, true)
                }
                startRecommendAnimation()
                requireView().findViewById<RelativeLayout>(R.id.article_content_rl_page)?.visibility = View.GONE
                if (activity is ArticleDetailNewActivity) {
                    (activity as? ArticleDetailNewActivity)?.toCommentDetail()
                }
            }
        })
        // Stays locked until onSuccess, so the user cannot reach the reply page before the article
        // result arrives.
        layout.setSlideEnable(false)
        requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_reply_count)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // A nonzero cache status hands the tap to the activity's barrage(); when the
                    // activity is not an ArticleDetailNewActivity the result is null, which is not
                    // 0, so the tap also returns here without doing anything.
                    if ((activity as? ArticleDetailNewActivity)?.getCacheStatus() != 0) {
                        (activity as? ArticleDetailNewActivity)?.barrage()
                        return
                    }
                    isClickToFlip = true
                    // The tap flips to the other page: from page 0 down to the replies, otherwise
                    // up to the content, with a different tracked event for each.
                    if (layout.page == 0) {
                        trackAppClick("commentSwitch",null)
                        layout.pageDown()
                        requireView().findViewById<RelativeLayout>(R.id.article_content_rl_page).visibility = View.GONE
                        if (activity is ArticleDetailNewActivity) {
                            (activity as? ArticleDetailNewActivity)?.toCommentDetail()
                        }
                    } else {
                        trackAppClick("articalSwitch",null)
                        layout.pageUp()
                        isShowPageContainer()
                        if (activity is ArticleDetailNewActivity) {
                            (activity as? ArticleDetailNewActivity)?.toContentDetail()
                        }
                    }
                }

            })


        // Setting a listener makes the bar clickable, so taps on it are used up there and do
        // nothing.
        requireView().findViewById<RelativeLayout>(R.id.article_content_rl_page).setOnClickListener {

        }

        requireView().findViewById<AppCompatTextView>(R.id.article_detail_actv_write_reply)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    reply()
                }

            })

        // Uses the same cache-status check as the reply-count icon; whether the barrage bar is
        // visible decides if this tap turns the barrage off or on.
        requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_danma)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if ((activity as? ArticleDetailNewActivity)?.getCacheStatus() != 0) {
                        (activity as? ArticleDetailNewActivity)?.barrage()
                        return
                    }
                    // 600ms 内的重复点击不处理
                    if (v.click(600) != null) {
                        if (requireView().findViewById<LinearLayout>(R.id.rl_danmu)?.visibility == View.VISIBLE) {
                            //隐藏弹幕
                            SPManager.put(v?.context,"barrage_status",false)
                            trackAppClick(requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_danma),"bottom_danmu_close")
                            trackBarrageEvent(false,mArticleId.toString())
                            requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_danma)
                                    ?.setImageResource(R.drawable.ic_barrage_article_close)
                            requireView().findViewById<LinearLayout>(R.id.rl_danmu)?.visibility = View.GONE
                            stopCycleBarrage()
                            callback("requestSwitchBarrage", false)
                            isShowBarrage = false
                            disposeBarrage()
                        } else {
                            //显示弹幕
                            SPManager.put(v?.context,"barrage_status",true)
                            trackAppClick(requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_danma),"bottom_danmu_open")
                            requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_danma)
                                    ?.setImageResource(R.drawable.ic_barrage_article_open)
                            callback("requestSwitchBarrage", true)
                            trackBarrageEvent(true,mArticleId.toString())
                            isShowBarrage = true
                            // Turning it on fetches the first page when nothing has been collected
                            // yet; otherwise it shows the bar and replays the collected text.
                            if (mReplyData.size == 0) {
                                presenter.startReplyList()
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.rl_danmu)?.visibility = View.VISIBLE
                                beginBarrage(mReplyData, hasMore)
                            }
                        }
                    }
                }

            })

        requireView().findViewById<TextView>(R.id.article_content_tv_tables)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    (activity as? ArticleDetailNewActivity)?.updateTablesContainerStatus()
                }

            })

        requireView().findViewById<TextView>(R.id.article_content_tv_pre)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The page never drops below 1: tapping on page 1 stays on 1 but still sends
                    // requestPage 1 and updates the title.
                    if (mCurrentPage > 1) {
                        mCurrentPage--
                    }
                    if (mCurrentPage > 0) {
                        trackAppClick("articleDetail_pageUp",null)
                    }
                    callback("requestPage", mCurrentPage)
                    updatePageStatus()
                    (activity as? ArticleDetailNewActivity)?.updatePageTitle(mCurrentPage)
                }

            })


        requireView().findViewById<TextView>(R.id.article_content_tv_next)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The page never goes past the table count: with 3 tables, tapping on page 3
                    // stays on 3 and sends requestPage 3 again; with no tables, nothing is sent.
                    if (mCurrentPage < mTables.size) {
                        mCurrentPage++
                    }
                    if (mCurrentPage <= mTables.size) {
                        callback("requestPage", mCurrentPage)
                    }
                    updatePageStatus()
                    trackAppClick("articleDetail_pageDown",null)
                    (activity as? ArticleDetailNewActivity)?.updatePageTitle(mCurrentPage)
                }

            })

        requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_fav)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    (activity as? ArticleDetailNewActivity)?.favorite()
                }

            })

        // A tap only sends a like when the icon is not already selected; a selected icon ignores
        // taps.
        requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_like)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_like)?.let {
                        if (!it.isSelected) {
                            (activity as? ArticleDetailNewActivity)?.like()
                        }
                    }
                }

            })

        initReplyPtv()

    }

    override fun onButtonClick() {
        // The tracked value is "2" when the button is collapsed and "1" otherwise.
        val value = if (mFloatButtonClose) "2" else "1"
        trackAppClick("articleDetail_recommend", value)
        (activity as? IArticleDetailNewInteractor)?.onRecommendClick(1)
    }

    /**
     * Lets a caller jump to a given page; the buttons and label are updated before the script is
     * asked for that page.
     */
    fun updateCurrentPageStatus(page: Int) {
        mCurrentPage = page
        updatePageStatus()
        callback("requestPage", mCurrentPage)
    }

    /**
     * With 3 tables: page 1 disables previous, page 3 disables next, and page 2 enables both. Page
     * 1 is checked first, so with a single table next stays enabled.
     */
    private fun updatePageStatus() {
        val size = mTables.size
        requireView().findViewById<TextView>(R.id.article_content_tv_tables)?.run {
            text = getString(R.string.article_detail_text_title, mCurrentPage, size)
        }
        if (mCurrentPage == 1) {
            requireView().findViewById<TextView>(R.id.article_content_tv_pre)?.run {
                isEnabled = false
            }
            requireView().findViewById<TextView>(R.id.article_content_tv_next)?.run {
                isEnabled = true
            }
        } else if (mCurrentPage == mTables.size) {
            requireView().findViewById<TextView>(R.id.article_content_tv_pre)?.run {
                isEnabled = true
            }
            requireView().findViewById<TextView>(R.id.article_content_tv_next)?.run {
                isEnabled = false
            }
        } else {
            requireView().findViewById<TextView>(R.id.article_content_tv_pre)?.run {
                isEnabled = true
            }
            requireView().findViewById<TextView>(R.id.article_content_tv_next)?.run {
                isEnabled = true
            }
        }
    }

    /**
     * The panel starts closed. On send it closes, then rejects blank input and input over its
     * limit with a message; otherwise the text goes to the presenter.
     */
    private fun initReplyPtv() {
        val participateView = requireView().findViewById<ParticipateView>(R.id.article_detail_ptv_reply)
        participateView.close(false)
        participateView.setListener(object : ParticipateView.Listener {
            override fun onSend(sequence: CharSequence) {
                participateView.close()
                if (sequence.trim().isEmpty()) {
                    val message = getString(R.string.article_text_content_is_empty)
                    showMessage(message, false)
                } else {
                    if (participateView.isExceed) {
                        val message = getString(R.string.article_text_content_is_too_many)
                        showMessage(message, false)
                    } else {
                        presenter.reply(this@ArticleDetailFragment, sequence.toString())
                    }
                }
            }
        })
    }

    /**
     * Counts above 99 show as "99+" (150 gives "99+", 42 gives "42"); zero or less makes the label
     * INVISIBLE, so it keeps its space in the layout.
     */
    private fun refreshPraise(isPraised: Boolean, praiseCount: Int) {
        //点赞按钮
        val button = requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_like)
        button.isSelected = isPraised
        if (praiseCount > 0) {
            requireView().findViewById<AppCompatTextView>(R.id.article_detail_actv_like_count)?.run {
                visibility = View.VISIBLE
                text = if (praiseCount > 99) "99+" else praiseCount.toString()
            }
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.article_detail_actv_like_count)?.run {
                visibility = View.INVISIBLE
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.article_detail_aciv_like)?.run {
            isSelected = isPraised
        }
    }

    /**
     * Uses the same capping as the praise count: above 99 shows "99+", and zero or less hides the
     * label but keeps its space.
     */
    private fun refreshReply(replyCount: Int) {
        val textView = requireView().findViewById<AppCompatTextView>(R.id.article_detail_actv_reply_count)
        if (replyCount > 0) {
            textView.visibility = View.VISIBLE
            textView.text = if (replyCount > 99) "99+" else replyCount.toString()
        } else {
            textView.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns null when the container holds no fragment or one of another type.
     */
    protected fun findContentFragment(): ArticleDetailContentFragment? {
        return childFragmentManager.findFragmentById(R.id.article_page_content) as? ArticleDetailContentFragment
    }

    protected fun findReplyListFragment(): ArticleReplyListFragment? {
        return childFragmentManager.findFragmentById(R.id.article_page_replylist) as? ArticleReplyListFragment
    }

    override fun registerIActivityResult(iActivityResult: IActivityResult?) {
    }

    override fun unregisterIActivityResult(iActivityResult: IActivityResult?) {
    }
}
