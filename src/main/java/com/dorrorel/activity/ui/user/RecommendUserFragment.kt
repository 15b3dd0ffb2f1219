/*
 * Shows a list of recommended users and lets the user follow them one at a time or all at once.
 * The presenter's callbacks move the MultiStateLayout between loading, failure and content, and
 * swap the list area for a notice area once the shown users are followed or no more remain.
 * Subscribed EventBus events trigger navigation, single follows, reloads and item removal.
 * mHasMore is set by each successful load and decides whether the notice offers another batch or
 * closes the screen.
 */
package com.dorrorel.activity.ui.user

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.user.Event.RecommendUserEvent
import com.dorrorel.activity.ui.user.adapter.RecommendUserAdapter
import com.dorrorel.activity.ui.user.inter.AddFriendListener
import com.dorrorel.activity.ui.user.interactor.RecommendUserInteractor
import com.dorrorel.activity.ui.user.presenter.RecommendUserPresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.data.entity.AddFriendUserEntity
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.PushUserEntities
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import kotlinx.android.synthetic.main.fragment_recommend_user.*
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

@RequiresPresenter(RecommendUserPresenter::class)
class RecommendUserFragment : BaseFragment<RecommendUserPresenter>(), RecommendUserInteractor,
    AddFriendListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so registration is guarded; it
        // is paired with the unregister in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        injectorPresenter()
        // The adapter is built here, before onCreateView runs, so the lateinit field is set by the
        // time onViewCreated attaches it to mRv.
        mAdapter = RecommendUserAdapter()
        mAdapter.mListener = this
    }

    private var mProgress: ProgressDialog? = null
    /**
     * Stays false until the first successful load, so refresh() closes the screen rather than
     * reloading if it is reached before then.
     */
    private var mHasMore: Boolean = false

    private lateinit var mAdapter: RecommendUserAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = setContentViewKt(R.layout.fragment_recommend_user, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        setTitle(getString(R.string.text_recommend_attention))
        allowBack(
            true,
            getResourcesId(
                context,
                R.attr.ic_back_selector,
                R.drawable.ic_back_selector
            )
        )
        context?.let {
            mRv.layoutManager = LinearLayoutManager(it)
        }
        mRv.adapter = mAdapter
        // The unfollowed users are read from the adapter at click time, and a dialog that cannot
        // be cancelled covers the screen until onFollowAllSuccess or onFollowAllFailure dismisses
        // it.
        mRlAll.setOnClickListener {
            // 一键加关注
            onShowProgress()
            presenter.followAll(mAdapter.getAllUnFollowUser())
        }
        layout_failure.setOnClickListener {
            // A uid that does not parse as an Int reaches the presenter as null rather than
            // throwing.
            presenter.getPushUser(this, LoginUtil.getInstance().uid.toIntOrNull())
        }
        mTvNoticeRefresh.setOnClickListener {
            refresh()
        }
        mTvOperate.setOnClickListener {
            refresh()
        }
        rl_contacts.setOnClickListener {
            click(it)
            MyContactsFragmentOpen(this)
        }
        presenter.getPushUser(this, LoginUtil.getInstance().uid.toIntOrNull())
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * ThreadMode.MAIN delivers all four subscribers on the main thread, so they can touch views
     * and the adapter even when the event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumoHomePageEvent(jumpHomePageEvent: RecommendUserEvent.JumpHomePageEvent) {
        HomePageFragment.open(this, jumpHomePageEvent.uid, jumpHomePageEvent.name)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(attention: RecommendUserEvent.Attention) {
        presenter.follow(attention.uid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUsersEvent(refreshEvent: RecommendUserEvent.RefreshUsersEvent) {
        // 刷新事件
        presenter.getPushUser(this, LoginUtil.getInstance().uid.toIntOrNull())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveUserEvent(removeUserEvent: RecommendUserEvent.RemoveUserEvent) {
        // 删除关注 item
        mAdapter.removeUser(removeUserEvent.uid)
    }

    fun onShowProgress() {
        mProgress = ProgressDialog(context)
        mProgress?.setCanceledOnTouchOutside(false)
        mProgress?.setCancelable(false)
        mProgress?.show()
    }

    fun onDismissProgress() {
        // This is safe to call when no dialog was ever created or it is already hidden, which lets
        // the follow callbacks call it unconditionally.
        mProgress?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    override fun onItemClick(
        adapter: SmartRecyclerAdapter<*, *>?,
        itemView: View?,
        position: Int,
        data: Any?
    ) {
    }

    override fun getPushUserStart() {
        mMsv.state = MultiStateLayout.STATE_LOADING
    }

    override fun getPushUserFailure(msg: String) {
        mMsv.state = MultiStateLayout.STATE_FAILURE
        UIUtils.showFailSnackBar(mCl, msg)
    }

    /**
     * A null result changes nothing, so the layout stays in whatever state getPushUserStart left
     * it.
     */
    override fun getPushUserSuccess(pushUserEntities: PushUserEntities?) {
        pushUserEntities?.let {
            mHasMore = it.isHasMoreUsers
            mAdapter.refreshData(it.pushUserList)
            mMsv.state = MultiStateLayout.STATE_CONTENT
            // Even when the list was just filled, no further batches means the notice replaces the
            // list and the refresh link is hidden.
            if (!mHasMore) {
                mRlContent.visibility = View.GONE
                mRlNotice.visibility = View.VISIBLE
                mTvOperate.text = getString(R.string.text_attention_recommend_no_more)
                mTvNoticeRefresh.visibility = View.GONE
            } else {
                mRlContent.visibility = View.VISIBLE
                mRlNotice.visibility = View.GONE
            }
        }
    }

    override fun onFollowClick(
        entity: AddFriendUserEntity?,
        progress: RelativeLayout?,
        follow: LinearLayout?
    ) {
    }

    /**
     * Each confirmed follow removes that user's row. When the last row goes, the same completion
     * path as a bulk follow runs, which also dismisses any open progress dialog.
     */
    override fun onFollowSuccess(uid: Int, followResponse: FollowResponse?) {
        // 单个成功
        mAdapter.removeUser(uid)
        // 判断是否都已成功
        if (mAdapter.userIsEmpty()) {
            onFollowAllSuccess()
        }
    }

    override fun onFollowFailure(uid: Int, errorMsg: String) {
        // 单个失败
        mAdapter.updateFollow(uid, 0)
        // errorMsg is not shown; a fixed network-error string is used instead.
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error))
    }

    override fun onFollowAllFailure() {
        // 一键失败
        onDismissProgress()
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error))
    }

    override fun onFollowAllSuccess() {
        // 一键成功
        onDismissProgress()

        mRlContent.visibility = View.GONE
        mRlNotice.visibility = View.VISIBLE
        // With mHasMore true the has_more text appears with the refresh link visible; with it
        // false the no_more text appears and the link is hidden, so only mTvOperate remains
        // tappable.
        mTvOperate.text =
            getString(if (mHasMore) R.string.text_attention_recommend_has_more else R.string.text_attention_recommend_no_more)
        mTvNoticeRefresh.visibility = if (mHasMore) View.VISIBLE else View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_recommend_user, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar close item and the home/back arrow both close the screen and consume the
            // event.
            R.id.menu_recommend_close, android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onContactsClick() = MyContactsFragmentOpen(this)

    /**
     * This serves both mTvNoticeRefresh and mTvOperate. With more users, it restores the list area
     * before reloading, because getPushUserSuccess only sets visibility for the two areas.
     */
    private fun refresh() {
        if (mHasMore) {
            mRlNotice.visibility = View.GONE
            mRlContent.visibility = View.VISIBLE
            presenter.getPushUser(this, LoginUtil.getInstance().uid.toIntOrNull())
        } else {
            finish(2)
        }
    }
}

/**
 * The fragment is opened by class name inside FragmentContainerActivity, with no arguments bundle,
 * so the first load always comes from the logged-in user's uid.
 */
fun recommendUserOpen(context: ContextHelper) =
    FragmentContainerActivity.open(context, RecommendUserFragment::class.java.name, null, 2)
