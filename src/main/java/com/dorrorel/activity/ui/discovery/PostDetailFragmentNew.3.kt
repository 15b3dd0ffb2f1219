package com.dorrorel.activity.ui.discovery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.favoriteTrack
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.adapter.PostDetailDirectoryAdapter
import com.dorrorel.activity.ui.discovery.adapter.PostDetailPageNumberAdapter
import com.dorrorel.activity.ui.discovery.adapter.PostSortAdapter
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImpl
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImplListener
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.activity.ui.discovery.presenter.PostDetailPresenterNew
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.navigator.groups.toTitleWebView
import com.dorrorel.comp.views.ParticipateImageView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackBarrageEvent
import com.dorrorel.core.utils.trackEventContentConsume

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(PostDetailPresenterNew::class)
class PostDetailFragmentNew : BaseFragment<PostDetailPresenterNew>(), PostDetailInteractor,
    PostDetailImplListener, ParticipateImageView.PhotoClickListener, IActivityResult,
    PostSortAdapter.OnSortClickInterface {

    private var mContentImpl: PostDetailImpl? = null
    private var mOperateMessage: String? = null
    private var mOperateEnable: Boolean = false
    private var mPageAdapter: PostDetailPageNumberAdapter? = null

    private var hasMore: Boolean? = null

    var mReplyData = ArrayList<String>()

    private var isAuditing: Boolean = false
    private var isClicked = false
    private var isActvReply = false
    private var isShowBarrage = false

    var mPostStatus: Int = 0
    private var noResponse = false

    private var mDirectoryLayoutManager: LinearLayoutManager? = null
    private var mDirectoryAdapter: PostDetailDirectoryAdapter? = null

    var mPostCoverImageUrl: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.setContext(context)
        // A missing "id" argument leaves postId at 0, and a missing "key_anchor" falls back to
        // "start".
        presenter.postId = arguments?.getLong("id", 0L) ?: 0L
        presenter.anchor = arguments?.getString("key_anchor", "start") ?: "start"

        initViewByPostType()

        setup()

        // This runs after initViewByPostType() and setup(), so the presenter gets whatever
        // mContentImpl those calls left, which may still be null.
        presenter.setContentImpl(mContentImpl)

        mRvReplySort.layoutManager = LinearLayoutManager(context)
        // The empty listener makes the bottom bar clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        mLayoutBottom.setOnClickListener {}
        mReplyParticipateView.setPhotoClickListener(this)
        mReplyParticipateView.run {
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

            // Status 2 blocks both the add-floor and the reply buttons with the same closed-post
            // message.
            if (mPostStatus == 2) {
                showMessage(getString(R.string.text_post_closed))
                return@setOnClickListener
            }

            PublishFragment.reply(
                this, presenter?.postId ?: 0L, presenter.title, 0L,
                mPostCoverImageUrl
            )

        }
        mTvReply.setOnClickListener {
            if (mPostStatus == 2) {
                showMessage(getString(R.string.text_post_closed))
                return@setOnClickListener
            }

            // While replies are disabled, the snackbar shows mOperateMessage, which may be null.
            if (!mOperateEnable) {
                UIUtils.showFailSnackBar(
                    view?.findViewById<CoordinatorLayout>(R.id.post_cl),
                    mOperateMessage
                )
                return@setOnClickListener
            }
            trackAppClick(mTvReply, "postDetail_comment")
            isActvReply = true
            // Replying from the bottom bar aims at the post's own floor, replacing any floor
            // picked earlier.
            presenter.floorId = presenter.postFloorId
            reply()
        }
        mBack.setOnClickListener { finish() }

        mIvFavorite.setOnClickListener {
            // The id is read from the arguments again and becomes "0" when absent.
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
        mIvReplyCount.setOnClickListener {
            toggleAnchor()
        }

        mIvEvaluateClose.setOnClickListener {
            trackAppClick(mIvEvaluateClose, "postDetail_gujia_close")
            mLayoutEvaluate.visibility = View.GONE
            AppUtil.IS_EVALUATE_CLOSE = true
        }

        mIvMenu.setOnClickListener {
            // While auditing, the menu and share buttons do nothing.
            if (isAuditing) {
                return@setOnClickListener
            }
            val furtherActionView = mFurActionView

            val loginUtil = LoginUtil.getInstance(furtherActionView.context)
            val masterId = presenter.authorId

            val userId = loginUtil.uidLong

            // Report and mark are offered only to viewers other than the author, and modify only
            // to the author. Font size is always offered.
            val enable = userId != masterId

            furtherActionView.setReportEnable(enable)
            furtherActionView.setMarkEnable(enable)

            furtherActionView.setFontSizeEnable(true)
            furtherActionView.setModifyEnable(!enable)

            // A second tap on an open panel closes it instead of replacing the action.
            if (furtherActionView.isShowing) {
                furtherActionView.close()
            } else {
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
            requestReply(presenter.userId, presenter.userName)
            mReplyClickPopupView.dismiss()
        }

        mIvScore.setOnClickListener {
            getMarksList()
            mReplyClickPopupView.dismiss()
        }

        mIvReport.setOnClickListener {
            val masterId = presenter.userId

            val userId = LoginUtil.getInstance(context).uidLong

            // This check compares against presenter.userId, not presenter.authorId as the menu
            // button does.
            if (masterId == userId) {
                UIUtils.showFailSnackBar(
                    view?.findViewById<CoordinatorLayout>(R.id.post_cl),
                    getString(R.string.text_cannot_report_yourself)
                )
            } else {
                val ctx = this.context
                // The report panel opens only when checkOrLogin returns true. 10008 is the request
                // code passed with the login check.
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
            // Only the first tap opens the valuation page, because nothing in this class clears
            // isClicked.
            if (isClicked) return@setOnClickListener
            isClicked = true

            trackAppClick(mIvEvaluate, "postDetail_B_gujia")
            toTitleWebView(
                context,
                "https://appraisal.example/used/pinggu/?fromType=app&sourceType=2",
                "卖车估价"
            )
        }

        mIvBarrageSwitch.setOnClickListener {
            // Ignore repeated clicks within 600 ms
            if (it.click(600) != null) {
                if (mLayoutDanma.visibility == View.VISIBLE) {
                    // The choice is stored under "barrage_status" so it persists beyond this
                    // screen.
                    SPManager.put(context, "barrage_status", false)
                    trackAppClick(mLayoutDanma, "post_danmu_close")
                    trackBarrageEvent(false, presenter.forumId.toString())
                    mIvBarrageSwitch.setImageResource(R.drawable.ic_barrage_article_close)
                    mLayoutDanma.visibility = View.GONE
                    // Cycling stops and queued text is cleared before listeners are told the
                    // barrage is off.
                    stopCycleBarrage()
                    mBarrageText.clear()
                    isShowBarrage = false
                    callback(ACTION_SWITCH_BARRAGE, false)
                } else {
                    SPManager.put(context, "barrage_status", true)
                    trackAppClick(mLayoutDanma, "post_danmu_open")
                    trackBarrageEvent(true, presenter.forumId.toString())
                    mIvBarrageSwitch.setImageResource(R.drawable.ic_barrage_article_open)

                    isShowBarrage = true
                    // With no cached replies, only the list request starts here and the barrage
                    // layout is not shown yet. With cached replies, the barrage starts at once,
                    // and hasMore may still be null.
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
            // The last page is the adapter's count. If the adapter is missing, this falls back to
            // page 1.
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
            // The current entry is scrolled to the top of the directory list before the popup
            // opens. Without an adapter it scrolls to position 0.
            mDirectoryLayoutManager?.scrollToPositionWithOffset(
                mDirectoryAdapter?.currentPosition ?: 0,
                0
            )
            mDirectoryPopupView.show()
        }

        initFav()
        setupPageNumber()

        // Tapping the failure layout changes the view state and retries the same load().
        view.findViewById<View>(com.dorrorel.data.R.id.layout_failure)
            ?.setOnClickListener {
                mMsl.state = 1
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
            // This runs once, 5000 ms after the first load() starts, and only when the
            // "network_weak_tips" preference is true. The hint appears only if noResponse is still
            // true at that moment.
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

    companion object {

        /**
         * This is sent through callback() with the new barrage visibility: true when opened with
         * cached replies, false when closed.
         */
        const val ACTION_SWITCH_BARRAGE = "requestSwitchBarrage"

    }

}
