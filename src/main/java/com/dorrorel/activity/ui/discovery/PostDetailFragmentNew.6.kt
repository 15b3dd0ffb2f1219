package com.dorrorel.activity.ui.discovery

import android.Manifest
import android.view.View
import android.widget.RelativeLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.service.PostCommentService
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.adapter.PostDetailDirectoryAdapter
import com.dorrorel.activity.ui.discovery.adapter.PostSortAdapter
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImpl
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImplListener
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.activity.ui.discovery.presenter.PostDetailPresenterNew
import com.dorrorel.activity.ui.xbb.XBBLightArticlePreviewActivity
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.navigationBarHeight
import com.dorrorel.basic.ext.screenHeight
import com.dorrorel.basic.ext.statusBarHeight
import com.dorrorel.basic.ext.trim
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.comp.js.WebViewGetter
import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.views.ParticipateImageView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.core.utils.favoriteTracker
import com.dorrorel.core.utils.trackEventContentConsume
import com.dorrorel.data.entity.PostSort
import com.dorrorel.lib.media.MediaBox
import com.dorrorel.lib.media.data.Media
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog
import com.dorrorel.lib.widgets.view.showAccessRequestDesDialog
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(PostDetailPresenterNew::class)
class PostDetailFragmentNew : BaseFragment<PostDetailPresenterNew>(), PostDetailInteractor, PostDetailImplListener, ParticipateImageView.PhotoClickListener, IActivityResult, PostSortAdapter.OnSortClickInterface {

    private var mContentImpl: PostDetailImpl? = null
    private var mCurrentDirId: Int = 0
    private var mCurrentPage: Int = 0
    private var mPostTitle: String? = null
    private var mPostCoverImageUrl: String? = null
    private var mDirectoryAdapter: PostDetailDirectoryAdapter? = null
    private var mPostType: Int = 0
    private var mSortAdapter: PostSortAdapter? = null
    private var mListMedia: MutableList<Media> = mutableListOf()

    /**
     * 点击楼层底部弹窗
     */
    override fun showReplyAndReportDialog(floorId: Long?, userId: Long?, userName: String?, isReport: Boolean?, scores: Int?, isScored: Boolean?) {
        // The presenter keeps the tapped floor's ids before the popup opens, so reply, report and
        // score act on that floor.
        presenter?.floorId = floorId
        presenter?.userId = userId
        presenter?.userName = userName
        mReplyClickPopupView.show()

        // Your own floor can never be reported or scored. Its labels stay at the default text
        // while disabled.
        val isSelf = LoginUtil.getInstance().uidLong == userId
        val enabled = !(isReport ?: false)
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

        mIvScore.isEnabled = if (!isSelf) !(isScored ?: false) else false
        val score = scores ?: 0
        if (!isSelf) {
            // Sign of the score picks the label: 0 gives the plain grade text, positive the add
            // text and negative the remove text. The "already" variants are used once scoring is
            // disabled.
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
        // A null or empty name falls back to the generic reply hint.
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
        val draft = build()
        // The draft gets state 1 before it is handed to the comment service.
        draft.state = 1
        context?.let {
            PostCommentService.start(it, draft)
            trackEventContentConsume("评论", presenter.getPostId().toString())
        }
    }

    private fun build(): Draft {
        val draft = Draft()
        draft.id = presenter.getPostId()
        draft.floorId = presenter.getFloorId()
        val paragraphs = ArrayList<Paragraph>()
        // Text is added only when non-blank after trimming. Only the first media item becomes an
        // image, so a draft may carry no paragraphs at all.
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
        // Travel posts leave the evaluate layout untouched. Otherwise it shows only when the pref
        // is true and AppUtil.IS_EVALUATE_CLOSE is false.
        if (isTravelPost()) return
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
    override fun onDirectoryLoadSuccess(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // A null parser keeps the current directory index; a missing "index" resets it to 0.
        parser?.let {
            mCurrentDirId = it.getInt("index", 0)
            mDirectoryAdapter?.update(mCurrentDirId)
        }
    }

    override fun showSortDialog(action: String?, unique: String?, callback: String?, parser: JsParamsParser) {
        presenter.showSortDialog(action, unique, callback, parser)
        val json = parser.json

        json?.let {
            val sort = mGson.fromJson(it, PostSort::class.java)
            val actionBarSize = context?.resources?.getDimensionPixelOffset(R.dimen.actionBarSize) ?: 0
            //内容区域的高度
            val contentTopValue = (context?.screenHeight ?: 0) - (context?.statusBarHeight ?: 0) - actionBarSize - (context?.navigationBarHeight ?: 0) - (context?.resources?.getDimensionPixelOffset(R.dimen.navigation_height) ?: 0)
            //内容区域距屏幕中线的距离  方便排序弹窗布局
            val distlanceFromContentEnter = contentTopValue / 2
            // If the layout params are not RelativeLayout params, the cast gives null and the
            // margin is not applied.
            val params = mRvReplySort.layoutParams as? RelativeLayout.LayoutParams
            //文档给定的最上端位置
            val entryList = sort?.marginTop?.toInt() ?: 0
            //选项的高度
            val itemHeight = sort?.height?.toInt() ?: 0
            //计算最终的屏幕坐标
            val sortDialogPosition = if (distlanceFromContentEnter > dp2px(entryList)) {
                mRvReplySort.setBackgroundResource(R.drawable.bg_post_sort_bottom)
                dp2px(entryList) + dp2px(itemHeight) + if (isTravelPost()) 0 else actionBarSize
            } else {
                mRvReplySort.setBackgroundResource(R.drawable.bg_post_sort_top)
                dp2px(entryList) - dp2px(itemHeight) / 2 - if (isTravelPost()) actionBarSize else 0
            }

            params?.setMargins(0, sortDialogPosition, 0, 0)
            sort.options?.let {
                // The adapter and its listener are set up once; later calls only swap the options.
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
        if (isTravelPost()) {
            PostEditJumpFragment.TravelPostEditJump(this, presenter.getPostId(), mPostTitle, mPostCoverImageUrl)
        } else {
            // A null floorId counts as 0. Matching the post's own floor opens the editor with the
            // flag set to true.
            if ((floorId ?: 0L) == presenter?.getPostFloorId()) {
                PostEditJumpFragment.PostEditJumpOpen(this, presenter.getPostId(), presenter.getPostFloorId().toInt(), mCurrentPage, true, mPostTitle, mPostCoverImageUrl)
            } else {
                PostEditJumpFragment.PostEditJumpOpen(this, presenter.getPostId(), (floorId
                        ?: 0L).toInt(), mCurrentPage, false, mPostTitle, mPostCoverImageUrl)
            }
        }
    }

    /**
     * 是否显示标题
     */
    override fun showOrHideTitle(isShow: Boolean?) {
        // A null flag, or a travel post, always hides the filter.
        if (isShow == null || isTravelPost()) {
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
        val request = XPermissionChecker(context!!)
        val permissions = mutableListOf<String>().apply {
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // If both storage permissions are already granted, the picker opens directly.
        if (request.allPermissionsGranted(permissions)) {
            jumpToPhotoBox()
            return
        }
        val needRequestPermissions = mutableListOf<String>().apply {
            addAll(request.getNeedRequestPermissionList(permissions, this@PostDetailFragmentNew))
        }
        // No permission left to request while some are still ungranted counts as a denial. Clicks
        // are re-enabled and a failure bar is shown.
        if (needRequestPermissions.size == 0) {
            mClickableUtil.resume()
            UIUtils.showFailSnackBar(requireView().findViewById(R.id.post_cl),"没有获得访问系统相册权限")
            return
        }

        val types = arrayListOf<Int>()
        // Either outstanding storage permission adds type 2 to the explanation dialog.
        if (needRequestPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || needRequestPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            types.add(2)
        }
        showCustomPermissionView(types)
    }

    private fun showCustomPermissionView(arrayList: ArrayList<Int>) {
        requireFragmentManager().apply {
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
        // Single-item picker with gif and camera allowed and no crop. A denied permission only
        // re-enables clicks.
        MediaBox.create()
                .mediaType(0)
                .single()
                .gif(true)
                .camera(true)
                .crop(false)
                .startMediaBox(this, object : MediaBox.MediaBoxPermissionCallBack {
                    override fun onPermissionDeny(permission: String) {
                        mClickableUtil.resume()
                    }
                })
    }

    override fun getReportList() {
        context?.let {
            // Reporting your own post is refused before any login check.
            if (presenter.getUserId() == LoginUtil.getInstance(it).uidLong) {
                UIUtils.showFailSnackBar(requireView().findViewById(R.id.post_cl),getString(R.string.text_cannot_report_yourself))

                return
            }
            // The report action is set only when checkOrLogin returns true.
            if (presenter.checkOrLogin(it, 10008)) {
                mFurActionView.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
            }
        }
    }

    override fun callback(action: String, value: Any) {
        mContentImpl?.let {
            // The cast throws ClassCastException if mContentImpl is not a WebViewGetter.
            JSUtil.callback(it as WebViewGetter, action, null, "stableCallBack", value)
        }
    }

    override fun addOrRemoveFavorite(isFavorite: Boolean?) {
        // A null state clears the icon and is not tracked. Tracking uses 103 for post type 0, else
        // 115, with id 0 when the argument is absent.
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
        // A null status is sent as -1, the same value used on failure.
        presenter?.addOrRemoveJsFollow(followStatus?:-1)
    }

    override fun addOrRemoveFollowFailure() {
       presenter?.addOrRemoveJsFollow(-1)
    }
}
