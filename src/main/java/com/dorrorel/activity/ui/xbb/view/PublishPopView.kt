/*
 * Overlay menu that slides its post, note and travel buttons, close icon and draft entry up from
 * below, then routes the chosen option through login, permission checks and navigation.
 * setPublishViewListener must come first: it stores the ContextHelper that later steps navigate
 * with and subscribes the click streams. A click hides the overlay at once, disables sibling
 * entries, records mCurrentPublishType and, if checkOrLogin passes, calls onAuthorityGranted. That
 * method dispatches on the recorded type and re-enables the entries. The note path continues
 * through goRecord's camera and storage checks, possibly via an explanation dialog and a Dexter
 * request, before opening the publish chooser.
 */
package com.dorrorel.activity.ui.xbb.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxbinding2.view.RxView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.dorrorel.activity.R
import com.dorrorel.activity.service.PublishService
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.discovery.PublishFragment
import com.dorrorel.activity.ui.discovery.newpostlist.NewPostListFragment
import com.dorrorel.activity.ui.newcar.CarSeriesFragmentNew
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoPublishService
import com.dorrorel.activity.ui.shortvideo.utils.SVUserStatusUtils
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.travel.editor.TravelContentEditorNewFragment
import com.dorrorel.activity.ui.user.DraftBoxFragment
import com.dorrorel.activity.ui.xbb.XbbLightArticleFragment
import com.dorrorel.activity.ui.xbb.service.XBBDetailService
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toNewCommunityPublishChoose
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog
import com.dorrorel.lib.widgets.view.showAccessRequestDesDialog
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit

/**
 * Type codes kept in mCurrentPublishType; onAuthorityGranted matches the literal values 1, 4, 5
 * and 6 rather than these names, so the two must stay equal.
 */
const val NONE_PUBLISH_TYPE = 0
const val POST_PUBLISH_TYPE = 1
const val TRAVEL_PUBLISH_TYPE = 4
const val DRAFT_PUBLISH_TYPE = 5
const val NOTE_TYPE = 6

class PublishPopView : FrameLayout {

    private val mTvPost by bindView<TextView>(R.id.tv_post)
    private val mTvTravel by bindView<TextView>(R.id.tv_travel)
    private val mTvNote by bindView<TextView>(R.id.tv_note)

    private val mIvClose by bindView<ImageView>(R.id.iv_close)
    private val mViewDraft by bindView<LinearLayout>(R.id.layout_draft)
    private val mLlBackgroud by bindView<LinearLayout>(R.id.ll_background)
    /**
     * Pixel values set in init from 96dp and 20dp; collapse moves every item down by the post
     * button's height plus mTvMarginBottom.
     */
    private var mMarginBottom = 0
    private var mTvMarginBottom = 0

    private var mExpanded = false

    private var mAlphaAnimator: ViewPropertyAnimatorCompat? = null

    private var mTravelAnimator: ViewPropertyAnimatorCompat? = null
    private var mDraftViewAnimator: ViewPropertyAnimatorCompat? = null
    private var mNoteAnimator: ViewPropertyAnimatorCompat? = null
    private var mPostAnimator: ViewPropertyAnimatorCompat? = null
    private var mCloseAnimator: ViewPropertyAnimatorCompat? = null

    /**
     * Set by setForumData and setTopicData and read only by createDraft; either may stay null.
     */
    private var mForumName: String? = null
    private var mForumId: Long? = null

    private var mTopicName: String? = null
    private var mTopicId: Long? = null

    /**
     * Host supplied by setPublishViewListener; navigation, login checks and sourceUrl read it, and
     * the permission dialog appears only when it is a FragmentActivity or a Fragment.
     */
    private var mHelper: ContextHelper? = null

    private var mListener: PublishPopViewListener? = null

    private val mDisposables = ArrayList<Disposable>()

    private val mService: XBBDetailService = (sGetConfiguration("retrofit") as Retrofit).create(XBBDetailService::class.java)

    private var mAuthorizedDispose: Disposable? = null

    /**
     * Set by showOrHide(pageName); while it is null, the post, travel and note branches send no
     * function-button tracking event.
     */
    private var mPageName: String? = null

    private var mCurrentPublishType = 0 // 0:default; 1:post; 4:travel; 5:draft; 6:note

    constructor(context: Context?) : super(context!!) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    /**
     * Inflates the layout into this view and makes a click on the view itself collapse the menu
     * with animation.
     */
    private fun init(context: Context?) {
        context?.let {
            LayoutInflater.from(it).inflate(R.layout.layout_publish_view, this, true)
            setOnClickListener {
                collapse()
            }
            mTvMarginBottom = dp2px(96F)
            mMarginBottom = dp2px(20F)
        }
    }

    /**
     * Subscribes one click stream per option, each dropping repeat clicks within 300 ms.
     * disposeAll runs first so a repeated setPublishViewListener call does not leave duplicate
     * handlers, and mHelper is stored before any subscription.
     */
    private fun initListener(helper: ContextHelper) {
        mHelper = helper
        disposeAll()
        RxView.clicks(mTvPost).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe { _ ->
                    collapseDirectly()
                    // While a post upload is running, the choice is refused with a wait message,
                    // the type is not recorded and no entry is disabled.
                    if (PublishService.mRunning) {
                        mListener?.onShowMsg(context.getString(R.string.text_xbb_progress_wait))
                    } else {
                        // Disabling the other entries stops a second option from starting while
                        // login or navigation for this one is pending; onAuthorityGranted or
                        // resetClick enables them again.
                        mTvNote.isEnabled = false
                        mTvTravel.isEnabled = false
                        mViewDraft.isEnabled = false

                        mCurrentPublishType = 1

                        // When checkOrLogin returns false, the type stays recorded and the entries
                        // stay disabled, so a later call to the public onAuthorityGranted by the
                        // host can resume the choice.
                        if (LoginUtil.getInstance(context).checkOrLogin(mHelper)) {
                            if (mHelper != null)
                                onAuthorityGranted(mHelper!!)
                        }

                    }

                }.apply {
                    mDisposables.add(this)
                }
        RxView.clicks(mTvNote).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe { _ ->
                    collapseDirectly()
                    if (PublishService.mRunning) {
                        mListener?.onShowMsg(context.getString(R.string.text_xbb_progress_wait))
                    } else {
                        mTvPost.isEnabled = false
                        mTvNote.isEnabled = false
                        mTvTravel.isEnabled = false
                        mViewDraft.isEnabled = false

                        mCurrentPublishType = 6

                        if (LoginUtil.getInstance(context).checkOrLogin(mHelper)) {
                            if (mHelper != null)
                                onAuthorityGranted(mHelper!!)
                        }

                    }

                }.apply {
                    mDisposables.add(this)
                }.apply {
                    mDisposables.add(this)
                }
        RxView.clicks(mTvTravel).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe { _ ->
                    collapseDirectly()
                    if (PublishService.mRunning) {
                        mListener?.onShowMsg(context.getString(R.string.text_xbb_progress_wait))
                    } else {
                        mTvPost.isEnabled = false
                        mTvNote.isEnabled = false
                        mTvTravel.isEnabled = false
                        mCurrentPublishType = 4
                        // The helper argument is passed here rather than mHelper; both hold the
                        // same object, assigned at the top of initListener.
                        if (LoginUtil.getInstance(context).checkOrLogin(helper)) {
                            if (mHelper != null)
                                onAuthorityGranted(mHelper!!)
                        }

                    }
                }.apply {
                    mDisposables.add(this)
                }
        RxView.clicks(mViewDraft).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe { _ ->
                    collapseDirectly()
                    // The draft entry skips the upload-running check that the other options make.
                    mTvPost.isEnabled = false
                    mTvNote.isEnabled = false
                    mViewDraft.isEnabled = false
                    mCurrentPublishType = 5
                    if (LoginUtil.getInstance(context).checkOrLogin(helper)) {
                        if (mHelper != null)
                            onAuthorityGranted(mHelper!!)
                    }
                }.apply {
                    mDisposables.add(this)
                }
    }

    private fun disposeAll() {
        mDisposables.forEach {
            it.dispose()
        }
        mDisposables.clear()
    }

    /**
     * Returns to no pending choice (type 0) and enables all four entries; each permission outcome
     * of the note flow calls it.
     */
    fun resetClick() {
        mCurrentPublishType = 0
        mTvPost.isEnabled = true
        mTvNote.isEnabled = true
        mTvTravel.isEnabled = true
        mViewDraft.isEnabled = true
    }

    fun isExpanded(): Boolean {
        return mExpanded
    }

    /**
     * Rebinds the clicks for this helper, replacing any earlier subscriptions, then stores the
     * listener used for messages and authorization loading.
     */
    fun setPublishViewListener(helper: ContextHelper, listener: PublishPopViewListener) {
        initListener(helper)
        mListener = listener
    }

    /**
     * Dispatches on the recorded type. Post and travel open their editors with a fresh Draft and
     * reset the type to 0. Draft opens the draft box. Note keeps type 6 and hands off to goRecord.
     * Any other value, such as 0, only re-enables the entries below.
     */
    fun onAuthorityGranted(helper: ContextHelper) {
        when (mCurrentPublishType) {
            1 //article
            -> {
                trackAppClick("sendPost", null, sourceUrl = sourceUrl)
                mCurrentPublishType = 0
                PublishFragment.open(helper, createDraft())
                mPageName?.let {
                    AssembleMapUtil.get().init().add("button_name", "帖子").add("page_name", it).build().setZhugeTrack("function_button_click")
                }
            }
            4 -> { //游记
                trackAppClick("sendTravel", null, sourceUrl = sourceUrl)
                mCurrentPublishType = 0
                TravelContentEditorNewFragment.openCreateNew(helper, createDraft()) //travel
                mPageName?.let {
                    AssembleMapUtil.get().init().add("button_name", "游记").add("page_name", it).build().setZhugeTrack("function_button_click")
                }
            }
            5 -> {  // draft
                mCurrentPublishType = 0
                DraftBoxFragment.open(helper)
                // Unlike the other branches, this event uses a fixed page name and is sent even
                // when mPageName is null.
                AssembleMapUtil.get().init().add("page_name", "社区-发布").add("button_name", "草稿箱").build().setZhugeTrack("function_button_click")
            }
            6 -> {  // note
                trackAppClick("sendNote", null, sourceUrl = sourceUrl)
                mCurrentPublishType = 6
                // goRecord can return while a dialog or a Dexter request is still pending; its
                // later outcome calls resetClick.
                goRecord(helper) //check permission

                mPageName?.let {
                    AssembleMapUtil.get().init().add("button_name", "笔记").add("page_name", it).build().setZhugeTrack("function_button_click")
                }
            }
        }
        mTvPost.isEnabled = true
        mTvNote.isEnabled = true
        mTvTravel.isEnabled = true
        mViewDraft.isEnabled = true

    }

    private fun showCustomPermissionView(permissionTypeList: ArrayList<Int>) {
        (mHelper as? FragmentActivity)?.let { activity ->
            showAccessRequestDesDialog(activity.supportFragmentManager, permissionTypeList, object : AccessRequestDesDialog.OnAccessRequestDesClickListener {
                override fun onAgree() {
                    requestPermission()
                }

                override fun onCancel() {
                    dealWhenHasNoPermissions()
                }

            })
        }
        (mHelper as? Fragment)?.let { fragment ->
            fragment.fragmentManager?.let {
                showAccessRequestDesDialog(fragment.fragmentManager!!, permissionTypeList, object : AccessRequestDesDialog.OnAccessRequestDesClickListener {
                    override fun onAgree() {
                        requestPermission()
                    }

                    override fun onCancel() {
                        dealWhenHasNoPermissions()
                    }

                })
            }
        }
    }

    /**
     * Shows the permission explanation dialog for the given description types through the
     * supportFragmentManager of a FragmentActivity or the fragmentManager of a Fragment, whichever
     * mHelper is. Agree starts the camera and storage request, and cancel shows the denial toast.
     * If mHelper is neither, or the fragment's manager is null, nothing appears and the type stays
     * 6.
     */
    private fun showCustomPermissionView1(permissionTypeList: ArrayList<Int>, helper: ContextHelper) {
        (mHelper as? FragmentActivity)?.let { activity ->
            showAccessRequestDesDialog(activity.supportFragmentManager, permissionTypeList, object : AccessRequestDesDialog.OnAccessRequestDesClickListener {
                override fun onAgree() {
                    requestPermission1(helper)
                }

                override fun onCancel() {
                    dealWhenHasNoPermissions1(helper)
                }

            })
        }
        (mHelper as? Fragment)?.let { fragment ->
            fragment.fragmentManager?.let {
                showAccessRequestDesDialog(fragment.fragmentManager!!, permissionTypeList, object : AccessRequestDesDialog.OnAccessRequestDesClickListener {
                    override fun onAgree() {
                        requestPermission1(helper)
                    }

                    override fun onCancel() {
                        dealWhenHasNoPermissions1(helper)
                    }

                })
            }
        }
    }

    /**
     * Opens the publish chooser at once when camera, write-storage and read-storage are all
     * granted. Otherwise it asks XPermissionChecker which permissions still need requesting, and
     * only an Activity or Fragment helper can add to that list. It maps missing storage to type 2
     * and missing camera to type 4, so only CAMERA missing gives [4] and all three missing give
     * [2, 4], then shows the explanation dialog.
     */
    fun goRecord(helper: ContextHelper) {
        val permissionChecker = XPermissionChecker(context)
        val permissions = arrayListOf(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
        if (permissionChecker.allPermissionsGranted(permissions)) {
            dealWhenHasPermissions1(helper)
        } else {
            val needPermissions = ArrayList<String>()
            if (helper is Activity) {
                needPermissions.addAll(permissionChecker.getNeedRequestPermissionList(permissions, helper))
            }
            if (helper is Fragment) {
                needPermissions.addAll(permissionChecker.getNeedRequestPermissionList(permissions, helper))
            }

            // An empty list means nothing is left to request even though not all permissions are
            // granted, so it is handled as a denial without asking; any other helper type also
            // lands here.
            if (needPermissions.size == 0) {
                dealWhenHasNoPermissions1(helper)
                return
            } else {
                // dialog description types: 2 = storage, 4 = camera
                val permissionTypeList = arrayListOf<Int>()
                if (needPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || needPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    permissionTypeList.add(2)
                }
                if (needPermissions.contains(Manifest.permission.CAMERA)) {
                    permissionTypeList.add(4)
                }

                showCustomPermissionView1(permissionTypeList, helper)
            }
        }
    }

    private fun dealWhenHasPermissions() {
        resetClick()
        trackAppClick("sendPic", null, sourceUrl = sourceUrl)
        mCurrentPublishType = 0
        XbbLightArticleFragment.open(mHelper, createDraft())
    }

    private fun dealWhenHasNoPermissions() {
        resetClick()
        mCurrentPublishType = 0
        mListener?.let {
            it.onShowMsg(context.getString(R.string.text_image_select_permission))
        }
    }

    private fun dealWhenHasPermissions1(helper: ContextHelper) {
        resetClick()
        context.toNewCommunityPublishChoose()
    }

    /**
     * Shows a short fixed-text toast through the helper's context rather than through the
     * listener.
     */
    private fun dealWhenHasNoPermissions1(helper: ContextHelper) {
        resetClick()
        Toast.makeText(helper.getContext(), "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show()

    }

    private fun requestPermission() {
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
                    token.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    val requestedPermissions = ArrayList<String>()
                    val checker = XPermissionChecker(context)

                    report.deniedPermissionResponses.forEach {
                        requestedPermissions.add(it.permissionName) //all request permission
                    }

                    report.grantedPermissionResponses.forEach {
                        requestedPermissions.add(it.permissionName) //all request permission

                    }

                    checker.setPermissionsRequested(requestedPermissions)

                    if (report.areAllPermissionsGranted()) {
                        dealWhenHasPermissions()
                    } else {
                        dealWhenHasNoPermissions()
                    }
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
    /**
     * If Dexter already has a request in flight, nothing happens. Otherwise it continues past any
     * rationale prompt and marks every permission in the report, granted or denied, as requested
     * through XPermissionChecker. It opens the chooser only when all three permissions are granted
     * and shows the denial toast otherwise.
     */
    fun requestPermission1(helper: ContextHelper) {
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
                    token.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    val requestedPermissions = ArrayList<String>()
                    val checker = XPermissionChecker(context)

                    report.deniedPermissionResponses.forEach {
                        requestedPermissions.add(it.permissionName) //all request permission
                    }

                    report.grantedPermissionResponses.forEach {
                        requestedPermissions.add(it.permissionName) //all request permission

                    }

                    checker.setPermissionsRequested(requestedPermissions)

                    if (report.areAllPermissionsGranted()) {
                        dealWhenHasPermissions1(helper)
                    } else {
                        dealWhenHasNoPermissions1(helper)
                    }
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * Tracking source taken from the host type: the topic home, new post list and car series
     * fragments each have their own tag, and any other host, including null, gets the default.
     */
    val sourceUrl: String
        get() = when (mHelper) {
            is TopicHomeFragment -> "BBSTopic"
            is NewPostListFragment -> "postlist_B"
            is CarSeriesFragmentNew -> "carPage"
            else -> "BBSHome_send"
        }

    /**
     * Missing context becomes empty names and 0 ids, so setForumData(null, null) with no topic set
     * yields a Draft with all ids 0.
     */
    fun createDraft(): Draft {
        return Draft(mForumName ?: "", mForumId ?: 0L, mTopicName ?: "", mTopicId ?: 0L)
    }

    /**
     * Fetches the agreement state for type and replaces each ● in the agreement text with • before
     * passing it on. On error the pending type is cleared and loading is hidden.
     * mAuthorizedDispose is disposed first, so only the latest request can deliver.
     */
    fun getVideoAuthorized(helper: ContextHelper, type: Int) {
        mAuthorizedDispose?.dispose()
        mAuthorizedDispose = mService.getVideoAuthorized(type).convert().async()
                .subscribe({
                    onXbbVideoAuthorizedSuccess(helper, it.agreementStatus, it.agreementContent.replace("●", "•"))
                }, {
                    mCurrentPublishType = 0
                    onXbbVideoAuthorizedFailed(context.getString(R.string.text_net_error))
                })
    }

    private fun onXbbVideoAuthorizedFailed(msg: String) {
        mListener?.onHideAuthorityLoading()
    }

    /**
     * Status 1 with no stored value for this uid records acceptance under a per-user key and
     * continues to the publish checks. Status 0 clears the pending type and asks the listener to
     * show the agreement text. Any other case, such as status 1 with a value already stored, only
     * hides loading.
     */
    private fun onXbbVideoAuthorizedSuccess(helper: ContextHelper, agreementStatus: Int, content: String) {
        mListener?.onHideAuthorityLoading()
        // The key is suffixed with the current uid, so each account has its own stored value.
        val protocol = SharePreferenceUtil.getStringValue(context, "key_short_video_protocol_" + LoginUtil.getInstance().uid, "")

        if (protocol == "" && agreementStatus == 1) { //未存证
            SharePreferenceUtil.setValue(sGetApplicationContext(), "key_short_video_protocol_" + LoginUtil.getInstance().uid, "argee")
            verifyPublishStatus(helper)
        } else if (agreementStatus == 0) {
            mCurrentPublishType = 0
            mListener?.onShowAuthorityDialog(content)
        }
    }

    /**
     * Clears the pending type first. While a short-video upload is running, it shows a toast and
     * stops; otherwise it fetches user status before going to goRecord.
     */
    private fun verifyPublishStatus(helper: ContextHelper) {
        mCurrentPublishType = 0
        if (ShortVideoPublishService.mRunning) {
            val msg = Toast.makeText(context, null, Toast.LENGTH_SHORT)
            msg.setText(resources.getString(R.string.text_short_video_publish_hint))
            msg.show()
        } else {
            getUserStatus(helper)
        }
    }

    /**
     * Success and failure both continue to goRecord, so the status request delays the permission
     * step but never stops it.
     */
    private fun getUserStatus(helper: ContextHelper) {
        SVUserStatusUtils.getUserStatus(object : SVUserStatusUtils.OnUserStatusListener {
            override fun onUserStatusSuccess() {
                goRecord(helper)
            }

            override fun onUserStatusFailue() {
                goRecord(helper)
            }
        })
    }

    /**
     * cancelAnimators runs before VISIBLE is set, so an end handler that a cancelled collapse
     * fires cannot hide the view afterwards. Items then return to translationY 0 in a staggered
     * order: post at once, travel and note after 50 ms, and close and draft after 200 ms for 100
     * ms, while the background fades in from alpha 0 over 200 ms.
     */
    private fun expand() {
        AssembleMapUtil.get().init().add("page_name", "社区-发布弹窗").add("refer_page_name", AppTracker.getReferer()).build().setZhugeTrack("page_view")
        cancelAnimators()
        visibility = View.VISIBLE
        mLlBackgroud.alpha = 0F
        mPostAnimator = ViewCompat.animate(mTvPost).translationY(0F).setDuration(200L).setInterpolator(LinearInterpolator())
        mTravelAnimator = ViewCompat.animate(mTvTravel).translationY(0F).setDuration(200L).setInterpolator(LinearInterpolator()).setStartDelay(50L)
        mNoteAnimator = ViewCompat.animate(mTvNote).translationY(0F).setDuration(200L).setInterpolator(LinearInterpolator()).setStartDelay(50L)
        mCloseAnimator = ViewCompat.animate(mIvClose).translationY(0F).setDuration(100L).setInterpolator(LinearInterpolator()).setStartDelay(200L)
        mDraftViewAnimator = ViewCompat.animate(mViewDraft).translationY(0F).setDuration(100L).setInterpolator(LinearInterpolator()).setStartDelay(200L)
        // Cancel is routed to onAnimationEnd, so alpha is forced to 1 and the expand tracking
        // click is sent even when a collapse interrupts the fade.
        mAlphaAnimator = ViewCompat.animate(mLlBackgroud).alpha(1F).setDuration(200L).withEndAction {
        }.setListener(object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationEnd(view: View?) {
                mLlBackgroud.alpha = 1F
                trackAppClick("home_expand_publish_click")
            }

            override fun onAnimationCancel(view: View?) {
                onAnimationEnd(view)
            }
        })
        mPostAnimator?.start()
        mTravelAnimator?.start()
        mNoteAnimator?.start()
        mCloseAnimator?.start()
        mDraftViewAnimator?.start()
        mAlphaAnimator?.start()
        // Set immediately rather than on animation end, so a toggle during the animation collapses
        // again.
        mExpanded = true
    }

    fun setForumData(forumId: Long?, forumName: String?) {
        mForumId = forumId
        mForumName = forumName
    }

    fun setTopicData(topicId: Long?, topicName: String?) {
        mTopicId = topicId
        mTopicName = topicName
    }

    fun showOrHide() {
        if (mExpanded) {
            collapse()
        } else {
            expand()
        }
    }

    /**
     * Stores the page name before toggling; it stays set for later calls to the plain overload.
     */
    fun showOrHide(pageName: String) {
        mPageName = pageName
        if (mExpanded) {
            collapse()
        } else {
            expand()
        }
    }

    /**
     * Every item slides down by the post button's current height plus mTvMarginBottom; if that
     * button is 120 px tall and dp2px(96F) gave 288 px, each item moves 408 px. Delays stagger
     * post, travel and note at 0, 50 and 100 ms, and close and draft at 200 ms. The background
     * animator's end or cancel sets INVISIBLE, so the view keeps its layout space.
     */
    private fun collapse() {
        cancelAnimators()
        mPostAnimator = ViewCompat.animate(mTvPost).translationY((mTvPost.height + mTvMarginBottom).toFloat()).setDuration(200L).setInterpolator(DecelerateInterpolator())
        mTravelAnimator = ViewCompat.animate(mTvTravel).translationY((mTvPost.height + mTvMarginBottom).toFloat()).setDuration(200L).setInterpolator(DecelerateInterpolator()).setStartDelay(50L)
        mNoteAnimator = ViewCompat.animate(mTvNote).translationY((mTvPost.height + mTvMarginBottom).toFloat()).setDuration(200L).setInterpolator(DecelerateInterpolator()).setStartDelay(100L)
        mCloseAnimator = ViewCompat.animate(mIvClose).translationY((mTvPost.height + mTvMarginBottom).toFloat()).setDuration(200L).setInterpolator(DecelerateInterpolator()).setStartDelay(200L)
        mDraftViewAnimator = ViewCompat.animate(mViewDraft).translationY((mTvPost.height + mTvMarginBottom).toFloat()).setDuration(200L).setInterpolator(DecelerateInterpolator()).setStartDelay(200L)
        mAlphaAnimator = ViewCompat.animate(mLlBackgroud).alpha(1F).setDuration(200L).setListener(object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationEnd(view: View?) {
                mLlBackgroud.alpha = 1F
                visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(view: View?) {
                onAnimationEnd(view)
            }
        })
        mPostAnimator?.start()
        mTravelAnimator?.start()
        mNoteAnimator?.start()
        mCloseAnimator?.start()
        mDraftViewAnimator?.start()
        mAlphaAnimator?.start()
        mExpanded = false
    }

    /**
     * Hides at once without cancelling animators or changing translations; each option click calls
     * it before handling the choice.
     */
    private fun collapseDirectly() {
        visibility = View.INVISIBLE
        mExpanded = false
    }

    private fun cancelAnimators() {
        mAlphaAnimator?.cancel()
        mPostAnimator?.cancel()
        mTravelAnimator?.cancel()
        mNoteAnimator?.cancel()
        mCloseAnimator?.cancel()
        mDraftViewAnimator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }

    /**
     * The view calls onShowMsg for upload-wait messages, onHideAuthorityLoading after each
     * authorization response, and onShowAuthorityDialog with the agreement text when the status is
     * 0.
     */
    interface PublishPopViewListener {
        fun onShowAuthorityDialog(content: String)

        fun onHideAuthorityLoading()

        fun onShowAuthorityLoading()

        fun onShowMsg(msg: String)

    }
}
