/*
 * Shows a community user's profile page, either the signed-in user's own or another user's, with
 * controls to follow, message, block, report, share or edit. onCreate resolves the uid from
 * navigation params or the intent, wires the click and scroll listeners and asks the presenter for
 * member info. onResume asks again, and each answer arrives in updateXcarMemberInfo, which stores
 * it in memberInfo and redraws the header, counters, follow button and block state. The tab pager
 * is built only from the first answer, with creator marking that it exists. Follow results redraw
 * the button directly; block results and EventBus album events, registered from onCreate to
 * onDestroy, refetch the whole profile.
 */
package com.dorrorel.activity.ui.newcommunity.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.newcommunity.fragment.UserContentFragment
import com.dorrorel.activity.ui.personal.homepagelist.HomePageListFragment
import com.dorrorel.activity.ui.user.MessageDetailFragment
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.js.utils.NavigationUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toNewCommunityContacts
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.newcommunity.databinding.NewCommunityActivityUserCenterBinding
import com.dorrorel.comp.newcommunity.databinding.NewCommunityTabUserCenterBinding
import com.dorrorel.comp.newcommunity.publish.activity.EditUserActivity
import com.dorrorel.comp.newcommunity.publish.activity.IWalletActivity
import com.dorrorel.comp.newcommunity.publish.bean.ShareBean
import com.dorrorel.comp.newcommunity.publish.data.CollectNumBean
import com.dorrorel.comp.newcommunity.publish.data.FollowResult
import com.dorrorel.comp.newcommunity.publish.data.MemberInfo
import com.dorrorel.comp.newcommunity.publish.data.XcarMemberInfoBean
import com.dorrorel.comp.newcommunity.publish.dialog.LikeFavoritesDialog
import com.dorrorel.comp.newcommunity.publish.dialog.UnFavUserEvent
import com.dorrorel.comp.newcommunity.publish.event.AlbumContentEvent
import com.dorrorel.comp.newcommunity.publish.interactor.UserCenterInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.UserCenterPresenter
import com.dorrorel.comp.newcommunity.publish.utils.ShareUtils
import com.dorrorel.comp.newcommunity.publish.view.ShareBottomDialog
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoReportBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoReportPopup
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherActionViewSupplier
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent

import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.startActivity

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.abs

@RequiresPresenter(UserCenterPresenter::class)
class UserCenterActivity : AbsActivity<UserCenterPresenter>(), UserCenterInteractor,
    FurtherActionViewSupplier {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Profile owner's id; stays -1 until onCreate resolves it, then feeds the presenter, tab
     * fragments, contact lists, messaging and tracking.
     */
    private var uid: Long = -1
    /**
     * True when uid matches the signed-in user; chooses edit controls over follow/message
     * controls, hides all block UI and keeps the header draggable even when a block flag is set.
     */
    private var isSelf = false
    /**
     * Copied from each member-info answer so the share text can quote it; stays 0 until the first
     * answer.
     */
    private var myPraiseNum = 0 //我的获赞数

    private lateinit var binding: NewCommunityActivityUserCenterBinding
    /**
     * Entries offered in the share dialog; only copy-link until member info for another user
     * arrives, when report plus block or unblock are added. The own profile keeps only copy-link.
     */
    private var shareMore: ArrayList<String> = arrayListOf("复制链接")
    var shareListener: ShareActionListener? = null
    /**
     * Latest profile answer, null until the presenter first answers; handlers that need it either
     * return early or fall back to an empty name.
     */
    var memberInfo: XcarMemberInfoBean? = null
        private set
    /**
     * Non-null once the tab pager exists, so later member-info answers do not rebuild the pages.
     */
    var creator: FragmentPagerItems.Creator? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and the matching end call closes onCreate, so the
        // traced span covers the whole setup.
        NBSTraceEngine.startTracing(this::class.java.name);
        super.onCreate(savedInstanceState)

        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.setLightStatusBar(this, false, true)
        binding = NewCommunityActivityUserCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)


        EventBus.getDefault().register(this)


        // With navigation params, the uid is parsed from their string form; otherwise the intent
        // extra is used, and a missing extra falls back to the signed-in uid, which makes the page
        // the user's own.
        val params = NavigationUtil.getParams(intent)

        if (params != null) {

            uid = JsParamsParser(params.toString()).getLong("uid")
        } else {
            uid = intent.getLongExtra("uid", LoginUtil.getInstance().uidLong)
        }
        isSelf = uid == LoginUtil.getInstance().uidLong

        LoginUtil.getInstance().selfMediaLevel


        // setUId runs before getMemberInfo so the request is made after the presenter holds this
        // uid.
        presenter.setUId(uid)
        presenter.getMemberInfo()


        // Initial visibility only; for another user, updateXcarMemberInfo hides llMsgFollow again
        // when either block flag is "1".
        if (isSelf) {
            binding.llEditInfo.visibility = View.VISIBLE
            binding.llMsgFollow.visibility = View.GONE
            binding.linFollow.visibility = View.GONE


        } else {
            binding.llEditInfo.visibility = View.GONE
            binding.llMsgFollow.visibility = View.VISIBLE
            binding.linFollow.visibility = View.VISIBLE


        }

        // Each tab is inflated from its own layout, whose tv_tab and v_tab views
        // setSmartTabSelected restyles later; the title is the name given to the creator for that
        // page.
        binding.tabLayout.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): View {
                val binding = NewCommunityTabUserCenterBinding.inflate(layoutInflater, container, false)
                binding.tvTab.text = adapter.getPageTitle(position)
                return binding.root
            }
        })

        binding.tabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Positions follow the creator order: 0 is 笔记, 1 is 帖子, and 2 exists only when the 爱咖号
            // tab was added.
            override fun onPageSelected(position: Int) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this)
                setSmartTabSelected(position)
                when (position) {
                    0 -> {
                        point("笔记")
                    }

                    1 -> {
                        point("帖子")

                    }

                    else -> {
                        point("爱咖号")


                    }

                }
                NBSActionInstrumentation.onPageSelectedExit()

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Used by ShareUtils.toShare below; a result message is shown as a toast, and cancel shows
        // a failure toast.
        shareListener = object : ShareActionListener {
            override fun onResult(result: Boolean, message: String) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }

            override fun onCancel() {
                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show()
            }

        }


        // Shows the compact title bar once the header has scrolled at least half its range and
        // hides it below that. With totalScrollRange 400, offset -200 fades it in from alpha 0 and
        // offset -199 hides it; the isShown checks keep the fade from restarting on every offset
        // callback.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (abs(verticalOffset) >= binding.appBar.totalScrollRange / 2
                && !binding.constraintTitle.isShown
            ) {
                binding.constraintTitle.visibility = View.VISIBLE
                binding.constraintTitle.alpha = 0F
                //透明度动画
                binding.constraintTitle.animate()
                    .alpha(1f)
                    .start()
            } else if (abs(verticalOffset) < binding.appBar.totalScrollRange / 2
                && binding.constraintTitle.isShown
            ) {
                binding.constraintTitle.visibility = View.GONE
            }
        })


        // Opens the contact list for this uid; the last argument is 0 for the follow entry and 1
        // for the fan entry below.
        binding.llFollow.setOnClick(500){
            point("用户个人主页-关注")
            toNewCommunityContacts(
                uid,
                memberInfo?.data?.userName ?: "",
                0
            )
        }
        //粉丝
        binding.llFan.setOnClick(500){
            point("用户个人主页-粉丝")
            toNewCommunityContacts(
                uid,
                memberInfo?.data?.userName ?: "",
                1
            )

        }
        binding.llIntegral.setOnClick(500){
            point("用户个人主页-i豆")
            startActivity<IWalletActivity>()

        }
        binding.llEditInfo.setOnClick(500){
            point("编辑信息")
            startActivity<EditUserActivity>()

        }
        // Visible only while isblack is "1"; sends addBlack(2), the same call as the share
        // dialog's 取消拉黑 entry, and setBlackListSuccess reloads the profile when the presenter
        // reports success.
        binding.btnBlack.setOnClick(500){
            presenter.addBlack(2)


        }
        binding.ivMsg.setOnClick(500){
            // The uid is narrowed to Int for the message screen, and the name is null until member
            // info arrives.
            MessageDetailFragment.open(this,uid.toInt(),0,memberInfo?.data?.userName)

        }

        binding.ivBack.setOnClick(500){
            finish()
        }
        binding.ivShare.setOnClick(500){
            point("用户个人主页-分享")
            ShareBottomDialog(this, shareMore).setOnSelectListener(object :
                OnSelectListener {
                override fun onSelect(position: Int, text: String?) {

                    // The three action entries exist in shareMore only for other users and each
                    // returns before sharing; any other entry text is passed to ShareUtils.toShare
                    // as the chosen option.
                    if ("举报" == text) {
                        //举报
                        XPopup.Builder(context)
                            .isDestroyOnDismiss(true)
                            .asCustom(
                                VideoReportPopup(this@UserCenterActivity, object : OnVideoReportBack {
                                    override fun onGetCommentText(reason: String) {
                                        presenter.report(reason)

                                    }


                                })
                            )
                            .show()
                        return
                    } else if ("拉黑" == text) {
                        presenter.addBlack(1)
                        return
                    } else if ("取消拉黑" == text) {
                        presenter.addBlack(2)
                        return
                    }

                    // Share card from the latest member info: fixed title, a line quoting the user
                    // name and myPraiseNum, then avatar and member_url, which fall back to empty
                    // strings when member info is missing.
                    val shareBean = ShareBean(
                        "爱卡汽车",
                        "@" + memberInfo?.data?.userName + "在爱卡汽车收获了" + this@UserCenterActivity.myPraiseNum + "次赞，快来围观吧~",
                        memberInfo?.data?.avatar ?: "",
                        memberInfo?.data?.member_url ?: ""
                    )
                    ShareUtils.toShare(shareBean, text!!, shareListener!!)
                }
            })?.show()

        }

        binding.linFollow.setOnClick(500){
            // Ignored until member info exists, because the request depends on the current
            // followStatus.
            if (memberInfo == null){
                return@setOnClick
            }
            // A current followStatus of 1 or 3 sends 2, and any other value, 2 included, sends 1;
            // a profile showing 互相关注 (3) calls follow(2). The button is redrawn only when
            // followSuccess reports the new status.
            var status = 1
            if (memberInfo?.data?.followStatus == 1){
                //已关注
                status=2
            } else if (memberInfo?.data?.followStatus == 3){
                //相互关注
                status=2
            } else{
                //未关注
                status=1
            }
            // Posted on every click that passes the null check, whichever status is sent.
            EventBus.getDefault().post(UnFavUserEvent())

            presenter.follow(status)



        }
        binding.tvLevelName.setOnClick(500){
            // Opens userguideUrl in a web view; nothing happens while member info or the URL is
            // null.
            if (memberInfo == null){
                return@setOnClick
            }
            memberInfo?.data?.userguideUrl?.let { url ->
                context.toWebView(url)
            }
        }



        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Walks tabs from index 0 until getTabAt returns null, so it works for two or three tabs. The
     * selected tab gets dark bold text and a visible v_tab; the others get grey normal text and an
     * INVISIBLE v_tab, which keeps its layout space. With three tabs and position 1: tab 0 grey,
     * tab 1 bold, tab 2 grey, stop at index 3.
     */
    private fun setSmartTabSelected(position: Int) {
        var i = 0
        while (true) {
            if (binding.tabLayout.getTabAt(i) != null) {
                if (position == i) {
                    binding.tabLayout.getTabAt(i).findViewById<TextView>(R.id.tv_tab)
                        .setTextColor(Color.parseColor("#222224"))
                    binding.tabLayout.getTabAt(i).findViewById<TextView>(R.id.tv_tab).typeface =
                        Typeface.defaultFromStyle(Typeface.BOLD)
                    binding.tabLayout.getTabAt(i).findViewById<View>(R.id.v_tab).visibility = View.VISIBLE
                } else {
                    binding.tabLayout.getTabAt(i).findViewById<TextView>(R.id.tv_tab)
                        .setTextColor(Color.parseColor("#999999"))
                    binding.tabLayout.getTabAt(i).findViewById<TextView>(R.id.tv_tab).typeface =
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                    binding.tabLayout.getTabAt(i).findViewById<View>(R.id.v_tab).visibility = View.INVISIBLE
                }
                i++
            } else {
                return

            }
        }
    }


    /**
     * Installs the like-and-favorites handler with the info from this answer, so the dialog shows
     * the counts of the latest profile, not those present when the page opened.
     */
    fun updateEvent(info: XcarMemberInfoBean) {
        binding.llLikeFavorites.setOnClick{
            point("用户个人主页-获赞与收藏")
            val dialog = LikeFavoritesDialog()
            dialog.show(

                supportFragmentManager, "${info.data.threadTotal}", "${info.data.praiseNum}",
                "${info.data.threadColTotal}"
            )


        }
    }

    override fun onResume() {

        NBSAppInstrumentation.activityResumeBeginIns(this::class.java.name)
        super.onResume()
        // Refetches on every resume, so returning from other screens refreshes the header; on
        // first start this repeats the request made in onCreate, which is why tab creation is
        // guarded.
        presenter.getMemberInfo()
        // page_view tracking names own and other profiles differently and sends uid as action_id
        // with AppTracker.referer as the referring page.
        zhugeTrackEvent(
            "page_view", AssembleMapUtil.get().init()
                .add(
                    "page_name",
                    if (isSelf) "用户个人主页" else "其他用户个人主页"
                )
                .add(
                    "action_id",
                    uid
                )
                .add("refer_page_name", AppTracker.referer)
                .build()
        )

        NBSAppInstrumentation.activityResumeEndIns();
    }

    //-------------------------------------------   回调  -------------------------------------------
    override fun updateXcarMemberInfo(info: XcarMemberInfoBean) {
        // Stored first because updateFollowStatus below writes into memberInfo and the click
        // handlers read it.
        memberInfo = info
        updateEvent(info)



        // Tabs come from the first answer: 笔记 and 帖子 always, 爱咖号 when mediaLevel is non-zero. A
        // later answer with a different mediaLevel neither adds nor removes that tab.
        if (creator == null) {
            creator = FragmentPagerItems.with(this)
                .add(
                    "笔记",
                    UserContentFragment::class.java, bundleOf("uid" to uid))
                .add(
                    "帖子",
                    HomePageListFragment::class.java,
                    bundleOf("uid" to uid, "classId" to 6))

            if (info.data.mediaLevel != 0) {
                //自媒体身份
                creator?.add(
                    "爱咖号",
                    HomePageListFragment::class.java,
                    bundleOf("uid" to uid, "classId" to 2))
            }

            val adapter = FragmentPagerItemAdapter(supportFragmentManager, creator!!.create())
            binding.viewPager.adapter = adapter

            // A limit of 3 keeps every page alive, since there are at most three.
            binding.viewPager.offscreenPageLimit = 3
            // setViewPager follows the adapter because the tab strip is filled from it; tab 0 is
            // styled directly, as selecting item 0 while it is already current raises no
            // onPageSelected.
            binding.tabLayout.setViewPager(binding.viewPager)
            binding.viewPager.currentItem = 0
            setSmartTabSelected(binding.viewPager.currentItem)

        }

        binding.tvName.text = info.data.userName
        binding.tvId.text = "ID："+info.data.users_id
        // An empty or null title hides tvLevelName, which also removes the way into the user guide
        // link.
        if (info.data.title.isNullOrEmpty()) binding.tvLevelName.visibility=View.GONE else  binding.tvLevelName.visibility=View.VISIBLE
        binding.tvLevelName.text =info.data.title
        binding.tvIntroduction.text = info.data.sightml


        Glide.with(this)
            .load(info.data.avatar)
            .circleCrop()
            .into(binding.ivAvatar)

        Glide.with(this)
            .load(info.data.avatar)
            .circleCrop()
            .into(binding.ivAvatarTitle)


        binding.ivSex.visibility = View.VISIBLE
        // Gender 1 shows the male icon; any other value shows the female icon.
        if (info.data.gender == 1) {
            binding.ivSex.setImageResource(R.drawable.new_community_sex_man)
        } else {
            binding.ivSex.setImageResource(R.drawable.new_community_sex_woman)
        }

        updateFollowStatus(info.data.followStatus)

        if (info.data.utype == 1) {
            binding.iconChuang.visibility = View.VISIBLE

        } else {
            binding.iconChuang.visibility = View.GONE

        }



        // mediaLevel 1 and 2 show the personal and enterprise badges; any other value hides
        // ivChuang. A value of 3 would still add the 爱咖号 tab above but show no badge.
        when (info.data.mediaLevel) {
            1 -> {
                //个人达人
                binding.ivChuang.visibility = View.VISIBLE

                Glide.with(this).load(R.drawable.ic_self_media_personal_v20)
                    .circleCrop()
                    .into(binding.ivChuang)
            }

            2 -> {
                //企业达人
                binding.ivChuang.visibility = View.VISIBLE

                Glide.with(this).load(R.drawable.ic_self_media_enterprise_v20)
                    .circleCrop()
                    .into(binding.ivChuang)
            }

            else -> {
                //不是达人
                binding.ivChuang.visibility = View.GONE
            }

        }


        binding.tvAge.text = info.data.age
        // Null or empty money shows 0; otherwise the string is parsed as a float and truncated, so
        // "12.80" shows 12.
        val money = info.data.money ?: ""
        binding.tvMoney.text = (if (money.isEmpty()) "0.00" else money).toFloat().toInt().toString()

        // The own profile keeps the copy-link-only list; for others, the block entry becomes 取消拉黑
        // while isblack is "1".
        if (!isSelf) {
            shareMore = if (info.data.isblack == "1") {
                arrayListOf("复制链接", "举报", "取消拉黑")
            } else {
                arrayListOf("复制链接", "举报", "拉黑")

            }
        }
        // On another user's page either flag shows tvBlack, only isblack shows btnBlack, and
        // llMsgFollow needs both flags clear; the own profile hides all three block views and
        // shows llMsgFollow never.
        if (!isSelf  && (info.data.isblack == "1" || info.data.isblacktow == "1")) {
            binding.tvBlack.visibility = View.VISIBLE
        } else {
            binding.tvBlack.visibility = View.GONE
        }

        if (!isSelf  && info.data.isblack == "1") {
            //拉黑按钮
            binding.btnBlack.visibility = View.VISIBLE
        } else {
            binding.btnBlack.visibility = View.GONE
        }
        if (!isSelf  && info.data.isblack != "1" && info.data.isblacktow != "1") {
            binding.llMsgFollow.visibility = View.VISIBLE
        } else {
            binding.llMsgFollow.visibility = View.GONE
        }


        // When both flags are "1", the isblack text wins; with neither set the old text stays, but
        // tvBlack is hidden above.
        if (info.data.isblack == "1" && !isSelf) {
            //你已经拉黑对方，无法查看TA的内容
            binding.tvBlack.text = "你已经拉黑对方，无法查看TA的内容"
        } else if (info.data.isblacktow == "1" && !isSelf) {
            binding.tvBlack.text = "无法查看TA的内容"
        }


        // The cast needs the app bar's CoordinatorLayout params to carry an AppBarLayout.Behavior,
        // or it throws ClassCastException. The callback reads info from this answer, so a refetch
        // after unblocking installs one that allows dragging again.
        val behavior: AppBarLayout.Behavior =
            (binding.appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return if (info.data.isblack == "1" || info.data.isblacktow == "1") {
                    //拉黑之后只有自己的主页可以滑动
                    isSelf
                } else {
                    true
                }
            }
        })


        // A blank or null province leaves tvIp with whatever text it already had.
        if (!info.data.ipLocation.province.isNullOrBlank()){
            binding.tvIp.text = "IP属地："+info.data.ipLocation.province
        }

        myPraiseNum = info.data.praiseNum
        // Empty follow or fan counts display 0.
        binding.tvFollow.text = info.data.folowNum.ifEmpty { "0" }
        binding.tvFan.text = info.data.fansNum.ifEmpty { "0" }
        // Sum of praiseNum and threadColTotal, each parsed as Int with 0 on failure; praiseNum 12
        // and threadColTotal "30" give "42".
        binding.tvLikeCollect.text =
            ((info.data.praiseNum.toString().toIntOrNull() ?: 0)
                    + (info.data.threadColTotal.toString().toIntOrNull() ?: 0)).toString()


    }

    /**
     * Runs on the main thread for each AlbumContentEvent posted while registered, reloading the
     * profile through the same path as onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun albumContentChange(event: AlbumContentEvent) {
        presenter.getMemberInfo()


    }

    override fun updateMemberInfo(info: MemberInfo) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the registration made in onCreate; without it the bus would keep holding and
        // delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    override fun followSuccess(result: FollowResult) {
        // Redraws from the status in the result rather than the value sent, and stores it into
        // memberInfo for the next click.
        updateFollowStatus(result.followStatus)
    }

    override fun followFailed() {
        ToastUtil.toastShortMessage("关注失败")

    }

    override fun setBlackListSuccess() {
        // Block and unblock change several views, the share options and the drag rule, so the
        // whole profile is reloaded instead of patched.
        presenter.getMemberInfo()

    }


    private fun updateFollowStatus(status: Int) {
        // Written back first so the next follow click computes its request from the shown state. 1
        // and 3 get the outlined green style without ivAddFollow; 2 and any other value get the
        // filled style with ivAddFollow visible.
        memberInfo?.data?.followStatus = status


        if (status == 1) {
            //已关注
            binding.tvAddFollow.text = "已关注"
            binding.ivAddFollow.visibility = View.GONE
            binding.tvAddFollow.setTextColor(Color.parseColor("#2EBF96"))
            binding.linFollow.setBackgroundResource(R.drawable.new_community_border_2ebf96_r4)
        } else if (status == 2) {
            //回关
            binding.tvAddFollow.text = "回关"
            binding.ivAddFollow.visibility = View.VISIBLE
            binding.tvAddFollow.setTextColor(Color.WHITE)
            binding.linFollow.setBackgroundResource(R.drawable.new_community_bg_2ebf96_r4)
        } else if (status == 3) {
            //互相关注
            binding.tvAddFollow.text = "互相关注"
            binding.ivAddFollow.visibility = View.GONE
            binding.tvAddFollow.setTextColor(Color.parseColor("#2EBF96"))
            binding.linFollow.setBackgroundResource(R.drawable.new_community_border_2ebf96_r4)

        } else {
            //未关注
            binding.tvAddFollow.text = "关注"
            binding.ivAddFollow.visibility = View.VISIBLE
            binding.tvAddFollow.setTextColor(Color.WHITE)
            binding.linFollow.setBackgroundResource(R.drawable.new_community_bg_2ebf96_r4)

        }

    }


    fun point(buttonName: String) {
        // Click tracking for this page: button_name varies per control, while page_name is fixed
        // to the own-profile name even on other users' pages.
        setZhugeTrack(
            AssembleMapUtil.get().init()
                .add("button_name", buttonName)
                .add("page_name", "用户个人主页")
                .build(), "function_button_click"
        )

    }

    /**
     * Day and night return the same theme, so this page looks the same in both modes.
     */
    override fun getDayTheme(): Int {
        return R.style.AppTheme
    }

    override fun getNightTheme(): Int {
        return R.style.AppTheme
    }


    /**
     * Hands the layout's fav view to FurtherActionViewSupplier callers; onPause and back presses
     * below are forwarded to the same view after super runs.
     */
    override fun get(): FurtherActionView {
        return binding.fav
    }

    override fun onPause() {
        super.onPause()
        binding.fav.onPause()
    }

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        binding.fav.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        return super.onKeyDown(keyCode, event)
    }

    override fun getCollectNums(collectNumBean: CollectNumBean) {
    }

    override  fun onRestart() {
        // The tracing calls bracket super in onRestart and onStart, and the state monitor is told
        // before super in onStart and onStop.
        NBSAppInstrumentation.activityRestartBeginIns(this::class.java.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    override  fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }

    override  fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.getName());
        super.onStop();
    }

}
