/*
 * Shows a club's members as a paged list. The presenter is given the club id and identity type
 * from the arguments, then loads pages and reports back through the ClubMemberInteractor
 * callbacks. Tapping a row's more action opens a bottom sheet, then a confirm dialog, and only
 * then asks the presenter to transfer the chairman role or kick the member. EventBus events from
 * elsewhere change the identity or trigger a reload. Messages go to a snackbar layout taken from
 * the parent fragment.
 */
package com.dorrorel.comp.club.details.clubmember

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.SnackLayoutSupplier
import com.dorrorel.comp.club.details.clubmember.entity.MemberItem
import com.dorrorel.comp.club.details.clubtask.ClubMemberInteractor
import com.dorrorel.comp.club.details.event.EventRefreshClubDetails
import com.dorrorel.comp.club.details.event.EventRefreshIdentity
import com.dorrorel.comp.club.details.event.EventRefreshNotify
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.CompatCoordinatorLayout

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(ClubMemberPresenter::class)
class ClubMemberFragment : AbsFragment<ClubMemberPresenter>(), ClubMemberInteractor,
    ClubMemberAdapter.ClubMemberItemClickListener {
    private val msl by bindView<MultiStateLayout>(R.id.msl)
    private val mRv by bindView<LoadMoreRecyclerView>(R.id.rv)

    private var mCcl: CompatCoordinatorLayout? = null
    /**
     * Created with the fragment, so it outlives onDestroyView and is attached to the new list
     * again in initView.
     */
    private val mAdapter = ClubMemberAdapter(this)
    private var mManageDialog: BottomSheetDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.club_fragment_member, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so each view lifetime registers exactly
        // once.
        EventBus.getDefault().register(this)
        // Missing arguments fall back to 0 for both values.
        val clubId = arguments?.getInt("clubId") ?: 0
        val identityType = arguments?.getInt("identityType") ?: 0
        // Must come before load so the first request uses this club and identity.
        presenter.setParam(clubId, identityType)
        msl.setState(1)
        presenter.load()
        initView()
        initSnackLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun initSnackLayout() {
        val parent = parentFragment
        // Only a SnackLayoutSupplier parent provides the layout; otherwise mCcl stays null for
        // every snackbar call.
        if (parent is SnackLayoutSupplier) {
            mCcl = (parent as SnackLayoutSupplier).getSnackLayout()
        }
    }

    private fun initView() {
        // Retry repeats the same state and load steps as the first open.
        msl.failureView.setOnClickListener {
            msl.setState(1)
            presenter.load()
        }
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mAdapter
        // Scrolling to the end calls presenter.more, which answers through onMoreSuccess or
        // onMoreFailure.
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more()
            }
        })
    }

    override fun onRefreshSuccess(list: List<MemberItem>, hasMore: Boolean) {
        // An empty first page only changes the state and leaves the adapter as it was.
        if (list.isEmpty()) {
            msl.setState(3)
        } else {
            msl.setState(0)
            // The identity is set before refreshData so new rows bind with the current role.
            mAdapter.setIdentityType(presenter.identityType)
            mAdapter.refreshData(list)
            mRv.setIdle()
            // When hasMore is false, the list stops asking for further pages.
            mRv.setLoadMoreEnable(hasMore)
        }
    }

    override fun onRefreshFailure(msg: String) {
        msl.setState(2)
        showSnackBar(mCcl, msg)
    }

    override fun onMoreSuccess(list: List<MemberItem>, hasMore: Boolean) {
        // Appends to the rows already shown instead of replacing them.
        mAdapter.addData(list)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore)
    }

    override fun onMoreFailure(msg: String) {
        showSnackBar(mCcl, msg)
        // Marks the load-more footer as failed after the message is shown.
        mRv.setFailure()
    }

    override fun onMoreClick(item: MemberItem) {
        showManageDialog(item)
    }

    override fun onHeaderImgClick(uid: Int, name: String) {
        context?.personalPage(uid.toString(), name)
    }

    /**
     * 显示管理列表弹出框
     */
    private fun showManageDialog(item: MemberItem) {
        // A new sheet is built on each call, replacing the previous reference in mManageDialog.
        val activity = activity
        if (activity != null) {
            mManageDialog = BottomSheetDialog(activity)
            val view =
                LayoutInflater.from(activity).inflate(R.layout.layout_club_details_manage_dialog, null, false)
            val btn1 = view.findViewById<TextView>(R.id.tv_btn1)
            val btn2 = view.findViewById<TextView>(R.id.tv_btn2)
            val cancel = view.findViewById<TextView>(R.id.tv_cancel)

            btn1.text = getString(R.string.text_details_transfer_chairman)
            btn2.text = getString(R.string.text_details_kick_out)

            mManageDialog?.setContentView(view)
            btn1.visibility = View.VISIBLE
            btn2.visibility = View.VISIBLE
            //转让会长
            btn1.setOnClickListener {
                mManageDialog?.dismiss()
                // The sheet closes before the confirm dialog, and 1 selects the chairman transfer
                // path.
                showDialogHint(1, item)
            }
            //踢出成员
            btn2.setOnClickListener {
                mManageDialog?.dismiss()
                // Any value other than 1, here 2, selects the kick-out path.
                showDialogHint(2, item)
            }
            //取消
            cancel.setOnClickListener { mManageDialog?.dismiss() }
        }
        mManageDialog?.show()
    }

    /**
     * which chooses both the message and the action. For example, which = 2 shows the kick-out
     * hint with item.name and calls quitOut on confirm. Cancelling does nothing.
     */
    private fun showDialogHint(which: Int, item: MemberItem) {
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(getMessage(which, item.name)).setPositiveButton(R.string.text_details_confirm) { _, _ ->
            if (which == 1) {
                presenter.chairmanTransfer(item)
            } else {
                presenter.quitOut(item)
            }
        }.setNegativeButton(R.string.text_details_indetermination, null)
        builder.create()
        builder.show()
    }

    private fun getMessage(which: Int, name: String): String {
        // The same 1-versus-else split as showDialogHint keeps the message and the action in step.
        return when (which) {
            1 -> getString(R.string.text_member_transfer_chairman_hint, name)
            else -> getString(R.string.text_member_kick_out_hint, name)
        }
    }

    override fun onQuitOutGroupSucceed(memberItem: MemberItem?) {
        // A null item is ignored. Otherwise only that row is removed locally, with no full reload.
        if (memberItem != null) {
            // Tells other listeners that club details changed.
            EventBus.getDefault().post(EventRefreshClubDetails())
            mAdapter.removeItem(memberItem)
            showSnackBar(mCcl, "已将TA踢出俱乐部")
        }
    }

    override fun onQuitOutGroupFailure(msg: String) {
        showSnackBar(mCcl, msg)
    }

    override fun onChairmanTransferSucceed() {
        EventBus.getDefault().post(EventRefreshClubDetails())
        // A transfer changes roles across the list, so the list is reloaded rather than edited in
        // place.
        presenter.refreshLoad()
    }

    override fun onChairmanTransferFailure(msg: String) {
        showSnackBar(mCcl, msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveIdentity(event: EventRefreshIdentity) {
        // Keeps the presenter and adapter on the same identity. notifyDataSetChanged rebinds every
        // row so role-based views update.
        presenter.identityType = event.identity
        mAdapter.setIdentityType(presenter.identityType)
        mAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshClubDetails(event: EventRefreshNotify) {
        // Hidden instances skip the reload.
        if (isVisible) {
            presenter.refreshLoad()
        }
    }

    override fun needPageView(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(clubId: Int, identity: Int): ClubMemberFragment {
            val bundle = Bundle()
            val fragment = ClubMemberFragment()
            // These keys must match the ones read in onViewCreated.
            bundle.putInt("clubId", clubId)
            bundle.putInt("identityType", identity)
            fragment.arguments = bundle
            return fragment
        }
    }

}
