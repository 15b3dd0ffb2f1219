/*
 * Hosts a paged view of one user's follow and fans pages, and turns follow-button events from
 * those pages into follow requests. Child pages post MyFriendEvent messages on EventBus. This
 * fragment handles only events whose uid equals mUid, asks for confirmation before an unfollow,
 * and then calls presenter.onFollow. The MyFriendInteractor callbacks onFollowSuccess and
 * onFollowFailure handle the outcome. They either reset and update the follow and fans pages of
 * mAdapter, or post a status-change event that rolls the button back. EventBus registration starts
 * in onCreate and ends in onDestroyView.
 */
package com.dorrorel.activity.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.calradex.lib.tracker.Tracker
import com.orhanobut.logger.Logger
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.user.Event.MyFriendEvent
import com.dorrorel.activity.ui.user.adapter.MyFriendAdapter
import com.dorrorel.activity.ui.user.interactor.MyFriendInteractor
import com.dorrorel.activity.ui.user.presenter.MyFriendPresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.Response
import kotlinx.android.synthetic.main.fragment_my_friend.*
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * class: MyFriendFragment</p>
 * Des:我的朋友
 * <br></br>
 */
@RequiresPresenter(MyFriendPresenter::class)
class MyFriendFragment : BaseFragment<MyFriendPresenter>(), MyFriendInteractor {

    /**
     * Built in onCreate for mUid. Its followFragment and fansFragment are the pages updated after
     * a follow request.
     */
    private lateinit var mAdapter: MyFriendAdapter

    /**
     * When this is 1, the pager opens on index 1. It falls back to 1 only when arguments is null;
     * a Bundle that lacks the key yields 0.
     */
    private var mType: Int = 0
    private var mUid: Int = 0
    /**
     * Set true after a successful change with from == 2, cleared on every onResume, and handed to
     * AddFriendFragment.open.
     */
    private var isNeedRefreshFollow = false
    /**
     * Built on the first unfollow event and reused for later ones. Its confirm button reads the
     * mReceive fields when clicked, so it always acts on the latest event.
     */
    private var mCancelDialog: AlertDialog? = null
    private val ATTENTION_REASON_MYFANS = "myfans"
    private val SOURCE_URL_FANSLIST = "fanslist"
    private var mPersonal = true//判断是否是个人

    //接收onAddOrCancelFollowEvent
    private var mReceiveCurrentFollowStatus = -1
    /**
     * Together with mReceiveCurrentFollowStatus, these hold the latest event's values for the
     * reused dialog. A value of -1 means no event has arrived yet.
     */
    private var mReceiveFansId = -1
    private var mReceiveFrom = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectorPresenter()
        mUid = arguments?.getInt("KEY_UID") ?: 0
        mType = arguments?.getInt("KEY_TYPE") ?: 1
        // Personal mode applies when the logged-in uid, cut to Int, equals mUid. It selects the
        // title and the visibility of the recommend-user menu item.
        mPersonal = LoginUtil.getInstance().uidLong.toInt() == mUid
        mAdapter = MyFriendAdapter(context, childFragmentManager, mUid)
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun isIgnored(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(inflater.inflate(R.layout.fragment_my_friend, container, false))
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        setTitle(if (mPersonal) R.string.text_my_fri else R.string.text_other_fri)
        allowBack(true, BaseFragment.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))

        // Makes onPrepareOptionsMenu run again so the menu item reflects mPersonal.
        activity?.invalidateOptionsMenu()
        mVp.adapter = mAdapter
        if (mType == 1) {
            mVp.currentItem = 1
        }
        mStl.setViewPager(mVp)
    }

    override fun onResume() {
        super.onResume()
        // Because of this reset, AddFriendFragment sees only follow changes made since the last
        // resume.
        isNeedRefreshFollow = false
    }

    override fun onDestroyView() {
        //反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_friend, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.menu_recommend_user)?.isVisible = mPersonal
        menu.findItem(R.id.menu_recommend_user)?.setIcon(ThemeUtil.getResourcesId(context, R.attr.ic_add_friend, R.drawable.ic_add_friend))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_recommend_user -> openAddFriendFragment(item)
            android.R.id.home -> {
                // Up navigation closes the whole host activity.
                activity?.finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    //跳转到用户个人主页
    @Subscribe(threadMode = ThreadMode.MAIN)//此方法在主线程中运行
    fun onHomePageReceiveEvent(event: MyFriendEvent.onHomePageEvent) {
        // Events carry the uid of the list owner, so events meant for a list of another uid are
        // ignored.
        if (mUid == event.uid) {
            HomePageFragment.open(this, event.fanAndFollow.fansId.toString(), event.fanAndFollow.fansName)
        }
    }

    //接收关注/取消关注事件,此方法在主线程中运行
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddOrCancelFollowReceiveEvent(event: MyFriendEvent.onAddOrCancelFollowEvent) {
        if (mUid == event.uid) {
            //接收关注/取消关注事件
            onAttentionOrCancelAttention(event)
        }
    }

    /**
     * A status of 1 or 3 counts as already followed: after confirmation, the dialog sends
     * presenter.onFollow(2, ...). Any other status follows at once with onFollow(1, ...). When
     * from is 1, a tracker event with event.uid is sent first. Example: status 3 from 1 logs
     * cancel_attention and then shows the dialog, while status 0 from 2 sends onFollow(1, fansId,
     * 0, 2) with no tracking.
     */
    private fun onAttentionOrCancelAttention(event: MyFriendEvent.onAddOrCancelFollowEvent) {
        //接收事件
        Logger.t("MyFriend").d("receive FansId>>>" + event.fanAndFollow.fansId + ",FollowStatus>>>" + event.fanAndFollow.followStatus + ",from>>>" + event.from)
        mReceiveCurrentFollowStatus = event.fanAndFollow.followStatus
        mReceiveFansId = event.fanAndFollow.fansId
        mReceiveFrom = event.from
        if (mReceiveCurrentFollowStatus == 1 || mReceiveCurrentFollowStatus == 3) {
            if (mReceiveFrom == 1) {
                attentionTracker(event.uid.toString(), "cancel_attention")
            }

            //取消关注点击的是"我的朋友"中的关注/其他互相关注/(我的好友列表中的关注)
            if (mCancelDialog == null && context != null) {
                mCancelDialog = AlertDialog.Builder(requireContext())
                        .setMessage(resources.getString(R.string.text_cancel_follow))
                        .setPositiveButton(resources.getString(R.string.text_alertdialog_comfirm)) { dialogInterface, i ->
                            Logger.t("MyFriend").d("cancel_follow_fansId>>>" + mReceiveFansId + ",followStatus>>>" + mReceiveCurrentFollowStatus + ",from>>>" + mReceiveFrom)
                            presenter.onFollow(2, mReceiveFansId, mReceiveCurrentFollowStatus, mReceiveFrom)
                        }
                        .setNegativeButton(resources.getString(R.string.text_alertdialog_cancel)) { dialogInterface, i -> dialogInterface.dismiss() }
                        .show()
            } else if (mCancelDialog != null) {
                mCancelDialog!!.show()
            }
        } else {
            if (mReceiveFrom == 1) {
                attentionTracker(event.uid.toString(), "attention")
            }
            Logger.t("MyFriend").d("follow_fansId>>>" + mReceiveFansId + ",followStatus>>>" + mReceiveCurrentFollowStatus + ",from>>>" + mReceiveFrom)
            presenter.onFollow(1, mReceiveFansId, mReceiveCurrentFollowStatus, mReceiveFrom)
        }
    }

    /**
     * A failing errorCode only shows the server message. When from == 2, both pages are reset,
     * isNeedRefreshFollow is set, and the new status goes to the follow page. When from == 1, the
     * follow page is reset and the status goes to the fans page. Any other from value shows only
     * the snackbar.
     */
    override fun onFollowSuccess(fansId: Int, followStatus: Int, from: Int, data: Response) {
        if (data.isSuccess(data.errorCode)) {
            UIUtils.showSuccessSnackBar(mCl, data.errorMsg)
            if (from == 2) {
                isNeedRefreshFollow = true
                mAdapter.followFragment.followReset()
                mAdapter.fansFragment.fansReset()
                mAdapter.followFragment.updateFollowStatus(fansId, followStatus)
            } else if (from == 1) {
                mAdapter.followFragment.followReset()
                mAdapter.fansFragment.updateFollowStatus(fansId, followStatus)
            }
        } else {
            UIUtils.showFailSnackBar(mCl, data.errorMsg)
        }
    }

    /**
     * Posts the status held before the request, together with mUid, so the page can restore the
     * button.
     */
    override fun onFollowFailure(fansId: Int, currentFollowStatus: Int) {
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error))
        //退回到原来的样子
        EventBus.getDefault().post(MyFriendEvent.onFollowStatusChangeEvent(fansId, currentFollowStatus, mUid))
    }

    private fun attentionTracker(uid: String, eventName: String) {
        val strings = HashMap<String, String>()
        strings["attention_UID"] = uid
        strings["attention_reason"] = ATTENTION_REASON_MYFANS
        strings["action_source"] = SOURCE_URL_FANSLIST
        Tracker.trackEvent(eventName, strings)
    }

    private fun openAddFriendFragment(item: MenuItem): Boolean {
        click(item)
        AddFriendFragment.open(this, isNeedRefreshFollow)
        return true
    }
}

private const val FANS_PAGE_INDEX = 1
/**
 * These keys must match the literal strings read in onCreate.
 */
private const val KEY_TYPE = "KEY_TYPE"
private const val KEY_UID = "KEY_UID"

/**
 * Opens the container activity with MyFriendFragment's class name and a Bundle holding uid and
 * type. A type of 1 starts the pager on index 1.
 */
fun myFriendFragmentOpen(helper: ContextHelper, uid: Int, type: Int) {
    val bundle = Bundle()
    bundle.putInt(KEY_UID, uid)
    bundle.putInt(KEY_TYPE, type)
    FragmentContainerActivity.open(helper, MyFriendFragment::class.java.name, bundle, 1)
}
