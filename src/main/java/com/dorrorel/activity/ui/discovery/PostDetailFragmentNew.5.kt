package com.dorrorel.activity.ui.discovery

import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.adapter.PostSortAdapter
import com.dorrorel.activity.ui.discovery.enrolllist.EnrollUsrListFragment
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImpl
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImplListener
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.activity.ui.discovery.presenter.PostDetailPresenterNew
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.views.ParticipateImageView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.runnable.UIRunnableUtil
import com.dorrorel.core.utils.trackEvent
import com.dorrorel.data.entity.Directory
import com.dorrorel.data.entity.PostJsResult
import com.dorrorel.data.entity.PostSortItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(PostDetailPresenterNew::class)
class PostDetailFragmentNew : BaseFragment<PostDetailPresenterNew>(),
        PostDetailInteractor,
        PostDetailImplListener,
        ParticipateImageView.PhotoClickListener,
        IActivityResult,
        PostSortAdapter.OnSortClickInterface {

    private var isLoadSuccess: Boolean = false

    private var isActvReply: Boolean = false

    private var isShowBarrage: Boolean = false
    private var isReplyInitSuccess: Boolean = false

    internal var mDelayCycleBarrage: UIRunnableImpl? = null

    private var mFlightImpl: PostDetailImpl? = null

    private var mOperateEnable: Boolean = false
    internal var mPostStatus: Int = 0
    internal var mModerator: Boolean = false

    private var mCurrentPage: Int = 0
    private var mTotalPage: Int = 0
    private var mDirList = ArrayList<Directory>()

    private var mBarrageDis: Disposable? = null

    private var hasMore: Boolean? = null

    private var noResponse: Boolean = false
    private var isAuditing: Boolean = false

    internal var mPostTitle: String? = null
    internal var mPostCoverImageUrl: String? = null

    override fun onLoadSuccess(result: PostJsResult) {
        noResponse = false
        mPostTitle = result.title
        mPostCoverImageUrl = result.coverUrl
        isLoadSuccess = true
        mOperateEnable = result.isOperateEnable
        mPostStatus = result.postStatus
        mModerator = result.isModerator
        mOperateMessage = result.message

        mCurrentPage = result.currentPage
        mTotalPage = result.totalPage

        refreshPraise(result.isPraised, result.praiseCount)
        refreshReply(result.commentCount)

        //章节列表
        mDirList.clear()
        // The directory list is replaced on each load. A null directory leaves it empty, which
        // hides the directory entry below.
        val dir = result.directory
        if (dir != null) {
            mDirList.addAll(dir as ArrayList<Directory>)
        }

        mIvMenu.visibility = View.VISIBLE
        mIvShare.visibility = View.VISIBLE
        mIvFavorite.isSelected = result.isFavorite

        result.authorInfo?.let {
            presenter.setFollowAction(it.followState)
            addOrRemoveFollowSuccess(it.followState)
        }

        mLayoutBottom.visibility = View.VISIBLE
        mTvChoicePage.setEnabled(true)


        // Reply and page choice stay disabled unless operations are enabled or the post status is
        // 2; status 2 overrides a false mOperateEnable.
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

        mIvMenu.isEnabled = mOperateEnable || mPostStatus == 2
        mIvShare.isEnabled = mOperateEnable || mPostStatus == 2
        mIvFavorite.isEnabled = mOperateEnable || mPostStatus == 2

        ensurePageNumber(mCurrentPage, mTotalPage)

        // A buildDisplayType of 0 hides add-floor, and 1 shows it only to the author. With no
        // presenter the author id falls back to 0, so the comparison with the current uid fails.
        // Any other value shows it to everyone.
        when {
            result.buildDisplayType == 0 -> {
                mTvAddFloor.visibility = View.GONE
            }
            result.buildDisplayType == 1 -> {
                val uid = LoginUtil.getInstance(context).uidLong
                val authorId = presenter?.authorId ?: 0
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
        // Status 2 enables add-floor even when mOperateEnable is false; otherwise it follows
        // mOperateEnable.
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
        // Report and mark are offered only to non-authors, and modify only to the author.
        mFurActionView.setReportEnable(LoginUtil.getInstance(context).uidLong != presenter.authorId)
        mFurActionView.setMarkEnable(LoginUtil.getInstance(context).uidLong != presenter.authorId)
        mFurActionView.setModifyEnable(LoginUtil.getInstance(context).uidLong == presenter.authorId)

        presenter.setPostFloorId(result.floorId)

        mFlightImpl?.anchor("none")

        mAnimatWebView.setFlightLoadComplete()

        mAnimatWebView.setAnimateEnable(true)

        // The reply list starts at most once, before the first reply load succeeds or fails. A
        // stored "barrage_status" of false keeps the barrage closed, and a missing key starts it.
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
        // Only 1 marks the post as auditing, but the placeholder shows for any value other than 0.
        isAuditing = result.auditing == 1
        mViewBottomPlaceholder.visibility = if (result.auditing == 0) View.GONE else View.VISIBLE
    }


    /**
     * isReplyInitSuccess is set only after this block, so an empty first load closes the barrage
     * silently. Only later empty pages show the empty message.
     */
    override fun loadReplySuccess(data: List<String>?, hasMore: Boolean) {
        this.hasMore = hasMore
        if (data == null || data.isEmpty()) {
            //弹幕数据为空，关闭弹幕
            mIvBarrageSwitch.setImageResource(R.drawable.ic_barrage_article_close)
            presenter?.initOffset()
            if (isReplyInitSuccess) {
                showMessage(getString(R.string.text_post_danmu_empty))
            }
        } else {
            callback("requestSwitchBarrage", true)
            mReplyData.addAll(data)
            mLayoutDanma.visibility = View.VISIBLE
            beginBarrage(data, hasMore)
        }

        isReplyInitSuccess = true
    }

    override fun loadReplyFailure(message: String) {
        isReplyInitSuccess = true
        // Failure closes the barrage and shows the message only while the presenter offset is 1.
        // Later failures keep the current state.
        if (presenter.offset == 1) {
            isShowBarrage = false
            mIvBarrageSwitch.setImageResource(R.drawable.ic_barrage_article_close)
            showMessage(message)
        }
    }


    /**
     * Counts above 99 show as "99+", e.g. 100 gives "99+". Zero or negative hides the badge with
     * INVISIBLE, so the layout keeps its space.
     */
    private fun refreshPraise(isPraised: Boolean, count: Int) {
        mIvPraise.isSelected = isPraised
        if (count > 0) {
            mIvPraiseCount.visibility = View.VISIBLE
            mIvPraiseCount.text = if (count > 99) "99+" else count.toString()
        } else {
            mIvPraiseCount.visibility = View.INVISIBLE
        }
    }

    private fun refreshReply(count: Int) {
        if (count > 0) {
            requireView().findViewById<AppCompatTextView>(R.id.post_detail_reply_count_tips).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.post_detail_reply_count_tips).text = if (count > 99) "99+" else count.toString()
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.post_detail_reply_count_tips).visibility = View.INVISIBLE
        }
    }

    private var mOperateMessage: String? = null

    internal var mReplyData = ArrayList<String>()

    private fun pauseBarrage() {
        mBarrageText.clear()
    }


    private fun releaseBarrage() {
        mBarrageText.clear()
    }


    /**
     * The previous stream is disposed first so two reply batches never interleave on screen.
     */
    internal fun beginBarrage(replies: List<String>, hasMore: Boolean?) {
        disposeBarrage()

        // The zip paces replies with interval(1, 2): the first appears after 1 s, then one every 2
        // s. Three replies show at 1 s, 3 s and 5 s. The zip completes with the reply list, which
        // triggers onComplete.
        mBarrageDis = Observable.fromIterable(replies)
                .zipWith(Observable.interval(1, 2, TimeUnit.SECONDS), BiFunction<String, Long, String> { msg, _ -> msg })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        object : Consumer<String> {
                            override fun accept(s: String) {
                                // Batches of one or two replies are paced but never added.
                                // Completion still fires for them.
                                if (replies.size > 2) {
                                    addDanmaku(s, 0)
                                }
                            }
                        },
                        Consumer<Throwable> { it.printStackTrace() },
                        Action {
                            // Loads more replies once the current ones have been shown
                            if (hasMore == true) {
                                presenter?.startReplyList()
                            }
                        }
                )
    }

    private fun addDanmaku(content: String, delay: Int) {
        // Content arriving while the barrage is off is dropped, not queued.
        if (!isShowBarrage) {
            return
        }
        mBarrageText.addBarrage(content)
    }


    private fun stopCycleBarrage() {
        mDelayCycleBarrage?.let {
            UIRunnableUtil.remove(this, it)
        }
    }

    /**
     * Disposing checks isDisposed first, so repeated calls are no-ops and the field keeps the old
     * reference.
     */
    private fun disposeBarrage() {
        if (mBarrageDis != null) {
            if (!mBarrageDis!!.isDisposed) {
                Log.i("postdanmu disposeage:", "disposeBarrage disposeBarrage  disposeBarrage")
                mBarrageDis?.dispose()
            }
        }
    }


    /**
     * The sort panel is hidden before the chosen id goes to the page under the key "selectedId".
     */
    override fun onSortClick(item: PostSortItem) {
        mLayoutReplySort.visibility = View.GONE
        val map = HashMap<String, Any?>()
        map["selectedId"] = item.id
        presenter?.callJsSortResult(map)
    }

    override fun requestPostShare(action: String, unique: String, callback: String, parser: JsParamsParser) {
        presenter?.requestShare(action, unique, callback, parser)
    }

    override fun getActivityHelper(): ContextHelper {
        return this
    }

    override fun requestBestAnswer(action: String, unique: String, callback: String, parser: JsParamsParser) {
        presenter?.requestBestAnswer(action, unique, callback, parser)
    }

    override fun onLoadPostSuccess(action: String, unique: String, callback: String, parser: JsParamsParser) {
        presenter?.onLoadSuccess(action, unique, callback, parser)
    }

    override fun onLoadFailure() {
        mFlightImpl?.anchor("none")
    }

    override fun requestEnrollInfo(action: String, unique: String, callback: String, parser: JsParamsParser) {
        // The post id falls back to 0 when the argument or the arguments bundle is absent.
        EnrollUsrListFragment.open(this, this.arguments?.getLong("id", 0) ?: 0)
    }

    override fun requestPostReply(action: String, unique: String, callback: String, parser: JsParamsParser) {
        isActvReply = false
        presenter?.requestReply(action, unique, callback, parser)
    }

    override fun requestPostFollow(action: String, unique: String, callback: String, parser: JsParamsParser) {
        presenter?.requestFollow(action, unique, callback, parser)
    }

    override fun requestPostGrade(action: String, unique: String, callback: String, parser: JsParamsParser) {
        trackEvent("reward", "post")
        presenter?.requestGrade(action, unique, callback, parser)
    }

    override fun requestPostReport(action: String, unique: String, callback: String, parser: JsParamsParser) {
        presenter?.requestReport(action, unique, callback, parser)
    }

    override fun showPostReplyDialog(action: String, unique: String, callback: String, parser: JsParamsParser) {
        presenter?.showReplyDialog(action, unique, callback, parser)
    }

    /**
     * Opening share turns off report, mark, modify and font size. The next onLoadSuccess restores
     * report, mark and modify, but not font size. The call toggles: an open menu closes, otherwise
     * the share action opens.
     */
    override fun showSharePlat() {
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
        val context = context ?: return
        // Marking needs a login, requested with code 10009, and is refused when the post's user is
        // the current user.
        if (!presenter.checkOrLogin(context, 10009)) {
            return
        } else if (presenter.userId == LoginUtil.getInstance(context).uidLong) {
            UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.post_cl),
                    getString(R.string.text_cannot_mark_yourself))
        } else {
            trackEvent("AppClick", "reward")
            showProgress()
            presenter.startMarksList()
        }
    }

    override fun requestMarksResult(msg: String) {
        cancelProgress()
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.post_cl), msg)
    }

    /**
     * A failed marks request also closes the action menu if it is open.
     */
    override fun getMarksFailure(msg: String) {
        cancelProgress()
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.post_cl), msg)
        if (mFurActionView.isShowing()) {
            mFurActionView.close()
        }
    }

    override fun getMarksSuccess() {
        cancelProgress()
        // The marks action opens 200 ms after the progress dialog is cancelled, not immediately.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mFurActionView.setAction(FurtherAction.ID_FURTHER_MARKS_ACTION)
            }
        }, 200)
    }

}
