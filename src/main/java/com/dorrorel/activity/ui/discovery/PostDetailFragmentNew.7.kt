package com.dorrorel.activity.ui.discovery

import android.app.ProgressDialog
import android.content.Intent
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.adapter.PostDetailDirectoryAdapter
import com.dorrorel.activity.ui.discovery.adapter.PostDetailPageNumberAdapter
import com.dorrorel.activity.ui.discovery.adapter.PostSortAdapter
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImpl
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImplListener
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.activity.ui.discovery.presenter.PostDetailPresenterNew
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.ext.snack
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.views.ParticipateImageView
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.Directory
import java.util.ArrayList
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(PostDetailPresenterNew::class)
class PostDetailFragmentNew : BaseFragment<PostDetailPresenterNew>(), PostDetailInteractor,
        PostDetailImplListener, ParticipateImageView.PhotoClickListener, IActivityResult, PostSortAdapter.OnSortClickInterface {

    private var mDialog: AlertDialog? = null

    /**
     * While this is still 0, toPage(0) counts as no change and does not reload.
     */
    private var mCurrentPage = 0
    private var mCurrentDirId = 0
    private var mTotalPage = 0
    private var mDirList: ArrayList<Directory>? = null
    private var isClickToFlip: Boolean = false
    private var mContentImpl: PostDetailImpl? = null
    private var mDirectoryAdapter: PostDetailDirectoryAdapter? = null
    private var mDirectoryLayoutManager: LinearLayoutManager? = null
    private var mPageAdapter: PostDetailPageNumberAdapter? = null

    override fun onRemoveEssenceFailure(msg: String) {
        cancelProgress()
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.post_cl), msg)
    }

    override fun onRemoveEssenceSuccess(msg: String) {
        cancelProgress()
        // The local flag is cleared before the page is told through "requestEssence" with 2.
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
        // The host activity receives result code 1010 with the message under "message" before the
        // fragment finishes.
        this@PostDetailFragmentNew.activity?.setResult(1010, intent)
        finish()
    }

    override fun onReportResult(s: String?) {
        cancelProgress()
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.post_cl), s)
    }

    override fun setBestAnswerResult(message: String, result: Boolean) {
        cancelProgress()
        // The message goes through the fail snackbar whether or not result is true. Only a true
        // result refreshes the action view.
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.post_cl), message)
        if (result) {
            mFurActionView.invalidateState()
        }
    }

    override fun requestBestAnswer() {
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

    private var mProgressDialog: ProgressDialog? = null

    internal fun showProgress() {
        // The dialog is created once and reused. If context is null, none is created and show does
        // nothing.
        if (mProgressDialog == null) {
            if (context != null) {
                mProgressDialog = ProgressDialog(context)
                mProgressDialog?.setCancelable(false)
            }
        }
        mProgressDialog?.show()
    }

    private fun cancelProgress() {
        // Every result callback calls this, so it returns quietly when no dialog exists or none is
        // showing.
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.cancel()
        }
    }

    override fun addOrRemoveContentFollow() {
        // The action is wrapped in a runnable so the same code runs directly or from the dialog's
        // confirm button.
        val followRunnable = object : UIRunnableImpl() {
            override fun uiRun() {
                val uid = LoginUtil.getInstance().uidLong
                // With uid 0 the self-follow check is skipped and the request is still sent.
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
        // Only followAction 1 runs the request at once. Any other value asks for confirmation
        // first.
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
        // A null message is shown as an empty snackbar.
        requireView().findViewById<CoordinatorLayout>(R.id.post_cl)?.snack(msg ?: "")
    }

    override fun showPostMessage(msg: String?) {
        requireView().findViewById<CoordinatorLayout>(R.id.post_cl)?.snack(msg ?: "")
    }

    private fun favorite() {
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
        context?.let {
            //回复
            if (presenter.checkOrLogin(it, 10007)) {
                mReplyParticipateView.setHint(getString(R.string.text_post_publish_reply))
                mReplyParticipateView.open()
            }
        }
    }

    private fun praise() {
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
        // The page is reloaded only when the selected page differs from the current one. The
        // chooser popup is dismissed either way.
        if (mCurrentPage != page) {
            mCurrentPage = page
            // The label and page adapter are updated first. The total comes from the adapter
            // count, which is 0 if setupPageNumber has not run.
            ensurePageNumber(page, mPageAdapter?.count ?: 0)

            mContentImpl?.page(page)
            mContentImpl?.type(presenter.checkType)
            // Page and type are set on mContentImpl before reload is triggered, so the reload runs
            // after both are applied.
            mAnimatWebView.contentWebView?.reload()
        }
        mPageChoicePopupView.dismiss()

    }

    private fun ensurePageNumber(page: Int, totalPage: Int) {
        with(mTvChoicePage) {
            text = getString(R.string.text_page_mask_with_suffix_b, UIUtils.addColorToTextByHtml(page.toString(), BaseFragment.getColor(this@PostDetailFragmentNew.context, R.attr.color_blue_normal, R.color.color_blue_normal)), totalPage.toString()).fromHtml()
        }
        mPageAdapter?.update(page, totalPage)
        fixPageNumberHeight()
    }


    private fun setupDirectory() {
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
        mCurrentDirId = anchorId
        mDirectoryAdapter?.update(anchorId)
        callback("requestAnchor", anchorId)
        mDirectoryPopupView.dismiss()
    }

    private fun toggleAnchor() {
        // The first call sends "true" and the next sends "false", alternating from then on. The
        // value is passed as a string.
        if (isClickToFlip) {
            callback("scrollToCommentArea", "false")
        } else {
            callback("scrollToCommentArea", "true")
        }
        isClickToFlip = !isClickToFlip
    }

    private fun fixPageNumberHeight() {
        val count = mPageAdapter?.count ?: 0
        val itemHeight = 44.dp2px()
        // The list shows at most 4 rows of 44dp each. Two pages give 88dp and ten pages are capped
        // at 176dp, converted to pixels by dp2px.
        val height = if (count < 4) count * itemHeight else 4 * itemHeight
        var params = mRvPageChoice.layoutParams
        // layoutParams can be null before the view has a parent, so a match-parent params object
        // is built to carry the height.
        if (params == null) {
            params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        params.height = height
        mRvPageChoice.layoutParams = params
    }


    /**
     * This overload sizes the directory list, not the page list, capping it at maxVisibleItem rows
     * of 44dp. With 7 and a 3-entry directory the height is 132dp.
     */
    private fun fixPageNumberHeight(maxVisibleItem: Int) {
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
        mFurActionView.apply {
            setFavoriteEnable(false)
            setModifyEnable(true)
            setCreatePosterEnable(true)
            setActionListener(ActionListenerImpl(this, this@PostDetailFragmentNew))
            setShareActionListener(ShareListenerImpl(this, this@PostDetailFragmentNew))
            setPostActionListener(PostListenerImpl(this, this@PostDetailFragmentNew))
            setModifyListener(ModifyListenerImpl(this, this@PostDetailFragmentNew))
            setEditTravelListener(EditTravelListenerImpl(this, this@PostDetailFragmentNew))
            setReportProvider(ReportProviderImpl(this))
        }
    }


    internal fun essence() {
        context?.let { ctx ->
            if (presenter.checkOrLogin(ctx, 100010)) {
                if (presenter.isEssence) {
                    // Any dialog still showing is cancelled before mDialog is replaced, so no open
                    // dialog is left unreferenced.
                    cancelDialog()
                    val builder = AlertDialog.Builder(ctx)
                    builder.setMessage(R.string.text_are_you_sure_to_remove_essence).setPositiveButton(R.string.text_confirm, { di, i ->
                        showProgress()
                        presenter.removeEssence()
                    }).setNegativeButton(R.string.text_cancel, null)
                    mDialog = builder.create()
                    mDialog?.show()
                } else {
                    // This branch runs only when isEssence is false, so the flag passed here is
                    // always true.
                    AddOrRemoveEssenceFragment.open(this, presenter.postId, !presenter.isEssence)
                }
            }
        }
    }

    private fun cancelDialog() {
        mDialog?.let {
            if (it.isShowing) {
                it.cancel()
            }
        }
    }
}
