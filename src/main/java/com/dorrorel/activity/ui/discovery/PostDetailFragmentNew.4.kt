package com.dorrorel.activity.ui.discovery

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.dorrorel.activity.R
import com.dorrorel.activity.service.PostCommentService
import com.dorrorel.activity.service.PublishProgress
import com.dorrorel.activity.service.PublishService
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.adapter.PostSortAdapter
import com.dorrorel.activity.ui.discovery.event.PostMoveEvent
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImpl
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImplListener
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.activity.ui.discovery.presenter.PostDetailPresenterNew
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.articles.IActivityResultHelper
import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.comp.views.ParticipateImageView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showNotificationDialog
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackEvent
import com.dorrorel.lib.media.MediaBox
import com.dorrorel.lib.media.data.Media
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

@RequiresPresenter(PostDetailPresenterNew::class)
class PostDetailFragmentNew : BaseFragment<PostDetailPresenterNew>(), PostDetailInteractor, PostDetailImplListener, ParticipateImageView.PhotoClickListener, IActivityResult, PostSortAdapter.OnSortClickInterface {

    private var isClicked: Boolean = false
    private var isPaused: Boolean = false
    private var mDialog: AlertDialog? = null
    private var mContentImpl: PostDetailImpl? = null
    private var mFlightImpl: PostDetailImpl? = null
    private var isActvReply: Boolean = false
    //用来标记是否加载成功
    private var isLoadSuccess = false
    //用来标记是否显示弹幕
    private var isShowBarrage: Boolean = false
    private val RECYCLER_FID: Int
    private var mCurrentPage = 0
    private var mTotalPage = 0
    private var hasMore: Boolean? = false
    var mListMedia: MutableList<Media> = ArrayList()
    var mReplyData: ArrayList<String> = ArrayList()

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this@PostDetailFragmentNew.javaClass.getName(),
            "com.dorrorel.activity.ui.discovery.PostDetailFragmentNew")
        super.onResume()
        // Clears the click guards so taps work again after returning from another screen.
        isClicked = false
        mContentImpl?.setClicked(false)
        mContentImpl?.resetClicked()
        // The elevate state is only recalculated after content has loaded successfully.
        if (isLoadSuccess) {
            showOrHideElevate()
        }
        resumeBarrage()
        mReplyParticipateView.onResume()
        // onPause disposes the barrage, so it is rebuilt from mReplyData only after a real pause.
        // The first resume does not rebuild it, because isPaused starts false.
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
        pauseBarrage()
        stopCycleBarrage()
        disposeBarrage()
        isPaused = true
        mReplyParticipateView.onPause()
    }

    /**
     * The bus handlers below dereference view!!, so they are unregistered here before the view
     * goes away.
     */
    override fun onDestroyView() {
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

        // Type 1 tracks under the travel-note page name. Any other value, or missing arguments,
        // uses the post page name.
        if (arguments?.getInt("key_from_type", 0) == 1) {
            setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "游记详情页").add("content_id", presenter.getPostId()).build(), "content_detail_page_view")
        } else {
            setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "帖子详情页").add("content_id", presenter.getPostId()).build(), "content_detail_page_view")

        }
    }

    override fun getAppTrackName(): String? {
        return if (arguments?.getInt("key_from_type", 0) == 1) {
            "游记详情页"
        } else {
            "帖子详情页"
        }
    }

    /**
     * Only one overlay closes per back press, checked in this order. The fragment's own back
     * handling runs only when none is open.
     */
    override fun onBackPressedSupport(): Boolean {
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
        // On RESULT_OK each code replays its pending action, where it has one, and then reloads.
        // 10006 and 1014 only reload. Non-OK results skip this chain.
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
            // 1008 does not reload. It marks essence locally and notifies the page through the JS
            // callback.
            AddOrRemoveEssenceFragment.onActivityResult(requestCode, resultCode, data, object : AddOrRemoveEssenceFragment.Listener {
                override fun onResult(message: String) {
                    //本地设置精华标记
                    UIUtils.showSuccessSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.post_cl), message)
                    presenter.setEssence(true)
                    callback("requestEssence", 1)
                }
            })
        }

        // 申请页回调
        ApplyFragment.onActivityResult(requestCode, resultCode, data, object : ApplyFragment.Listener {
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
            when {
                it.size > 0 && !MediaBox.checkPreview(requestCode) -> {
                    mListMedia.clear()
                    mListMedia.addAll(it)
                    val path = it[0].path
                    mReplyParticipateView.setImage(path)
                    mReplyParticipateView.setEditHeight(resources.getDimensionPixelSize(R.dimen.post_participate_tv_has_image_height), true)
                    mReplyParticipateView.isEnable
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
        isActvReply = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveResult(event: PostCommentService.ReplyEvent) {

        if (event.isSuccess) {
            if (activity != null) {
                showNotificationDialog(requireActivity())
            }
            trackAppClick(null, "post_comment_success")
            UIUtils.showSuccessSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.post_cl), event.message)
            if (event.isMissionCompleted) {
                //显示任务完成弹框
                mMissionCompleteWindow.show(getContentView(), event.award, event.description)
            }


            val map = HashMap<String, Any>()

            map["content"] = event.content
            // The reply was just posted, so its time is given as a fixed "1秒前".
            map["time"] = "1秒前"
            map["ip_place"] = event.ip_place

            val currentUser = LoginUtil.getInstance();

            map["userInfo"] = HashMap<String, Any>().also {
                // A null icon or group name becomes an empty string, because the map holds
                // non-null Any values.
                it["icon"] = currentUser.icon ?: ""
                it["mediaType"] = currentUser.selfMediaLevel
                it["is_vip"] = currentUser.isVip
                it["groupTitle"] = event.groupName ?: ""
                it["groupId"] = event.groupId
            }

            // Falls back to floor 0 when the presenter or its floorId is null.
            map["floorId"] = presenter?.floorId ?: 0
            // isActvReply picks the JS "requestReply" callback or the presenter's child-reply
            // path. It is reset after every reply event, and when the image reply is closed.
            if (isActvReply) {
                callback("requestReply", map)
            } else {
                this.presenter?.callJsChildReplyResult(map);
            }
            // The text and media are cleared only on success. On failure they stay so the reply
            // can be sent again.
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

        // Short-video publishes are ignored here entirely, with no snackbar.
        if (event.publishType == PublishService.PublishEvent.TYPE_SHORT_VIDEO) {
            return
        }

        if (event.isSuccess) {
            // Only an event for this post moves the page. The video file is deleted for any
            // successful event.
            if (presenter.getPostId() == event.id) {
                mCurrentPage = event.page
                mContentImpl?.page(event.page)?.anchor(presenter?.floorId?.toString())
                load()
            }
            deleteFile(event.videoPath)
        }
        UIUtils.showFailSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.post_cl), event.message)
    }

    /**
     * This also subscribes to PublishService.PublishEvent, so it receives the same events as
     * sendPostSuccessResult. It has no short-video check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun travelPostEditSuccess(event: PublishService.PublishEvent) {
        if (event.isSuccess) {
            if (presenter.getPostId() == event.id) {
                load()
            }
        }
        UIUtils.showFailSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.post_cl), event.message)
    }

    private fun deleteFile(path: String?) {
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
            when (event.type) {
                // Type 4 jumps to the event's page and floor. Type 2 updates the page count and
                // offers to jump. Other types only show the message.
                4 -> if (presenter.getPostId() == event.id) {
                    mCurrentPage = event.page
                    mContentImpl?.page(event.page)?.anchor(event.floorId.toString())
                    load()
                }
                2 -> {
                    //发帖后更新总页数，并显示发帖成功的dialog
                    val totalPage = event.pageCount
                    // mTotalPage only grows. A smaller pageCount leaves it unchanged but still
                    // shows the dialog.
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
        val ctx = context ?: return
        // Any earlier dialog is cancelled first, so mDialog holds at most one.
        cancelDialog()
        val builder = AlertDialog.Builder(ctx)
                .setMessage(R.string.text_post_build_success)
                .setPositiveButton(R.string.text_to_see, DialogInterface.OnClickListener { di, i ->
                    if (page > 0) {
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
        val visibility = mPublishProgressBar.visibility
        if (visibility != View.VISIBLE) {
            mPublishProgressBar.visibility = View.VISIBLE
        }
        mPublishProgressBar.progress = event?.progress ?: 0

        // && binds tighter than ||, so each side has its own null check. A result of 1 or -1 hides
        // the bar. Any other result, or a null event (progress 0), leaves it visible.
        if (event != null && 1 == event.result || event != null && -1 == event.result) {
            mPublishProgressBar.visibility = View.INVISIBLE
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostEventSuccess(event: PostMoveEvent.MoveSuccessEvent) {
        // A move to RECYCLER_FID counts as deletion: it is tracked and the page closes. Any other
        // target shows the message and reloads.
        if (event.toFid != RECYCLER_FID) {
            UIUtils.showSuccessSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.post_cl), event.moveSuccess)
            load()
        } else {
            // The key joins uid and post id, for example uid 42 and post 7 give "42_7".
            trackAppClick(LoginUtil.getInstance().uid.toString() + "_" + presenter.getPostId(), null, "submit_remove")
            deleteTracker(event.tid.toString())
            finish()
        }
    }

    /**
     * 删除埋点
     */
    private fun deleteTracker(tid: String) {
        trackEvent("delete", hashMapOf(
            "delet_type" to "post", "deleteId" to tid
        ))
    }

}
