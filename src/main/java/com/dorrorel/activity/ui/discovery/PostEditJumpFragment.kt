/*
 * Turns a request to edit an existing post into the right editor screen and then closes itself.
 * onCreate reads the arguments written by the companion openers, gives the presenter a database
 * session, and starts one of three lookups: travel post, reply floor or first floor. The presenter
 * answers through the interactor callbacks. A fetched draft is kept in mDraft and, unless only the
 * travel route is being edited, checkPostExist is called next. The draft-check callbacks then
 * either ask whether to replace an existing draft or open the editor at once. Failures show a
 * snackbar and close the screen after 1500 ms.
 */
package com.dorrorel.activity.ui.discovery

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.interactor.PostEditJumpInteractor
import com.dorrorel.activity.ui.discovery.presenter.PostEditJumpPresenter
import com.dorrorel.activity.ui.travel.editor.TravelContentEditorNewFragment
import com.dorrorel.activity.ui.travel.editor.route.RouteEditorFragment
import com.dorrorel.activity.ui.xbb.XbbLightArticleFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.runnable.UIRunnableImpl

import nucleus5.factory.RequiresPresenter

/**
 * The annotation has the base class create a PostEditJumpPresenter as `presenter`. All lookups and
 * draft deletion go through it, and its results return via the PostEditJumpInteractor overrides
 * below.
 */
@RequiresPresenter(PostEditJumpPresenter::class)
class PostEditJumpFragment : BaseFragment<PostEditJumpPresenter>(), PostEditJumpInteractor{
    private val container by bindView<LinearLayout>(R.id.container)
    /**
     * Defaults to true, like the argument default, so a missing flag takes the first-floor path.
     */
    private var isFirstFloor = true
    private var page = 1
    private var floorId: Int = 0
    private var postId: Long = 0L
    /**
     * Kept so that a repeated onCheckDraftSuccess dismisses the earlier dialog before it builds a
     * new one.
     */
    private var mEditDialog: Dialog? = null
    /**
     * The draft that openEditor dispatches on. onEditSuccess sets it, and the negative dialog
     * button swaps in the stored draft instead.
     */
    private var mDraft: Draft? = null
    private var mPostTitle = ""
    private var mPostCoverImageUrl = ""
    private var isTravelPost = false
    /**
     * Only TravelPostEditTravelJump sets this flag. It skips the existence check and sends type 8
     * drafts to the route editor.
     */
    private var onlyEditTravel = false

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // Each fallback matches what the openers write for a null argument, so an absent key
        // behaves the same. For example, a missing "page" gives 1.
        postId = arguments?.getLong("post_id", 0L) ?: 0L
        floorId = arguments?.getInt("floor_id", 0) ?: 0
        isFirstFloor = arguments?.getBoolean("is_first_floor", true)?:true
        page = arguments?.getInt("page", 1) ?: 1
        mPostTitle = arguments?.getString("post_title") ?: ""
        mPostCoverImageUrl = arguments?.getString("post_cover_url") ?: ""
        isTravelPost = arguments?.getBoolean("post_is_travel", false) ?: false
        onlyEditTravel = arguments?.getBoolean("post_only_edit_travel", false) ?: false
        // The session is handed to the presenter before any lookup below is started.
        presenter.setDaoSession(DaoMaster(AppSQLiteOpenHelper.getHelper(sGetApplicationContext()).writableDatabase).newSession())
        // The travel flag is checked first, so a travel post ignores isFirstFloor. Only the reply
        // lookup receives the title and cover URL.
        if (isTravelPost){
            presenter.travelEditInfo(postId,onlyEditTravel)
        }else if(!isFirstFloor){
            presenter.replyEditInfo(postId,floorId,page, mPostTitle, mPostCoverImageUrl)
        }else{
            presenter.editInfo(postId,floorId,page)
        }
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.discovery.PostEditJumpFragment", container)
        val onCreateView = setContentViewKt(R.layout.activity_post_edit_jump, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.discovery.PostEditJumpFragment")
        return onCreateView
    }

    /**
     * In the normal path the draft is assumed non-null. Its id and floorId, narrowed to Int, feed
     * the existence check.
     */
    override fun onEditSuccess(data: Draft?) {
        mDraft = data
        if (onlyEditTravel){
            openEditor()
        }else {
            presenter.checkPostExist(data!!.id,data.floorId.toInt())
        }
    }

    /**
     * The 1500 ms delay keeps the snackbar on screen briefly before the screen closes.
     */
    override fun onEditFailure(msg: String?) {
        showSnackBar(container, msg)
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                finish()
            }
        }, 1500)
    }

    override fun onEditRestricted(msg: String?) {
        showSnackBar(container, msg)
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                finish()
            }
        }, 1500)
    }

    /**
     * Reached when a stored draft already exists for this content. Only drafts[0] is used by
     * either button.
     */
    override fun onCheckDraftSuccess(drafts: List<Draft>?) {
        if (mEditDialog != null && mEditDialog!!.isShowing) {
            mEditDialog!!.dismiss()
        }
        // The message asks whether to re-edit and replace the existing draft.
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage("此内容已有草稿，是否重新编辑并替换原草稿")
            .setPositiveButton(R.string.text_yes) { dialog: DialogInterface, i: Int ->
                deleteDraft(drafts!![0])
                dialog.dismiss()
                openEditor()
                finish()
            }.setNegativeButton("否") { dialog: DialogInterface, i: Int ->
                mDraft = drafts!![0]
                openEditor()
                dialog.dismiss()
            }
        mEditDialog = builder.create()
        // Any dismissal, including a button press or cancelling, closes this screen.
        mEditDialog?.setOnDismissListener {
            finish()
        }
        mEditDialog?.show()
    }

    override fun onCheckDraftFailure() {
        openEditor()
    }

    /**
     * Dispatches on postType. Types 1–4 also pass isFirstFloor, and type 8 picks route or content
     * editing from onlyEditTravel. A null draft opens nothing.
     */
    private fun openEditor(){
        val draft = mDraft
        if (draft != null) {
            // 1-4: forum posts, 5: light article, 8: travel post
            when (draft.postType) {
                1, 2, 3, 4 -> {
                    PublishFragment.editAgain(this, draft, isFirstFloor)
                }
                5 -> {
                    XbbLightArticleFragment.editPost(this,draft)
                }
                8 -> {
                    if (onlyEditTravel){
                        RouteEditorFragment.open(this,draft)
                    }else{
                        TravelContentEditorNewFragment.editAgain(this, draft)
                    }
                }
                else -> {
                    showSnackBar(container, "当前版本已不支持该类型")
                }
            }
        }
        // Called on every path, so the screen closes even when no editor was opened or the type is
        // unsupported.
        finish()
    }

    /**
     * A null draft is ignored rather than passed to the presenter.
     */
    private fun deleteDraft(draft: Draft?) {
        if (draft != null) {
            presenter.deleteDraft(draft)
        }
    }

    /**
     * These lifecycle overrides only wrap the super calls with performance-tracing hooks. The
     * begin/end pairs surround the super call.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.discovery.PostEditJumpFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.discovery.PostEditJumpFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.discovery.PostEditJumpFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.discovery.PostEditJumpFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object{
        /**
         * Null arguments become the same defaults onCreate uses. postTitle is stored as given, and
         * a null title is read back as "" in onCreate.
         */
        fun PostEditJumpOpen(helper: ContextHelper, postId: Long?, floorId: Int?, page: Int?, isFirstFloor: Boolean?, postTitle: String?, postCoverImageUrl: String?) {
            val bundle = Bundle()
            bundle.putLong("post_id", postId ?: 0L)
            bundle.putInt("floor_id", floorId ?: 0)
            bundle.putBoolean("is_first_floor", isFirstFloor?:true)
            bundle.putInt("page", page ?: 1)
            bundle.putString("post_title", postTitle)
            bundle.putString("post_cover_url", postCoverImageUrl ?: "")
            PostEditJumpActivity.open(helper,bundle)
        }

        /**
         * Writes no floor or page, so onCreate falls back to 0, 1 and first floor true.
         * travelEditInfo only uses postId and the only-edit flag, which is false here.
         */
        fun TravelPostEditJump(helper: ContextHelper, postId: Long?, postTitle: String?, postCoverImageUrl: String?) {
            val bundle = Bundle()
            bundle.putLong("post_id", postId ?: 0L)
            bundle.putString("post_title", postTitle)
            bundle.putString("post_cover_url", postCoverImageUrl ?: "")
            bundle.putBoolean("post_is_travel", true)
            PostEditJumpActivity.open(helper,bundle)
        }
        /**
         * Same as TravelPostEditJump plus the only-edit flag. With it, onEditSuccess skips the
         * existence check and type 8 opens RouteEditorFragment.
         */
        fun TravelPostEditTravelJump(helper: ContextHelper, postId: Long?, postTitle: String?, postCoverImageUrl: String?) {
            val bundle = Bundle()
            bundle.putLong("post_id", postId ?: 0L)
            bundle.putString("post_title", postTitle)
            bundle.putString("post_cover_url", postCoverImageUrl ?: "")
            bundle.putBoolean("post_is_travel", true)
            bundle.putBoolean("post_only_edit_travel", true)
            PostEditJumpActivity.open(helper,bundle)
        }
    }
}
