/*
 * Shows a user's profile page: it resolves a uid, asks EditorCenterPresenter for that user's
 * member info, and fills the header, follow button and content tabs when the presenter calls back
 * through the EditorCenterInteractor methods. The loaded EditorInfoBean is kept in memberInfo, and
 * the follow click handler reads it, returning early until updateMemberInfo has run. Tabs are
 * built from the article and video counts, each backed by an EditorContentFragment given the uid
 * and a type of 1 or 2. A follow click sends the opposite of the stored followStatus, and
 * followSuccess writes the returned status back, so repeated clicks toggle. Most lifecycle
 * overrides wrap their super call with tracing hooks.
 */
package com.dorrorel.activity.ui.newcommunity.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.newcommunity.fragment.EditorContentFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.js.utils.NavigationUtil
import com.dorrorel.comp.newcommunity.publish.bean.ShareBean
import com.dorrorel.comp.newcommunity.publish.data.EditorInfoBean
import com.dorrorel.comp.newcommunity.publish.data.FollowResult
import com.dorrorel.comp.newcommunity.publish.interactor.EditorCenterInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.EditorCenterPresenter
import com.dorrorel.comp.newcommunity.publish.utils.ShareUtils
import com.dorrorel.comp.newcommunity.publish.view.ShareBottomDialog
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherActionViewSupplier
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack

import nucleus5.factory.RequiresPresenter

import org.jetbrains.anko.bundleOf

/**
 * Nucleus creates the presenter named in RequiresPresenter; the activity is both that presenter's
 * view interface and the supplier of the FurtherActionView.
 */
@RequiresPresenter(EditorCenterPresenter::class)
class EditorCenterActivity : AbsActivity<EditorCenterPresenter>(),
        EditorCenterInteractor, FurtherActionViewSupplier {

    /**
     * JvmField makes this a public Java field with no property accessors.
     */
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Acts as the follow button: it is hidden on the user's own page and restyled by
     * updateFollowStatus.
     */
    private val mLlLineFollow: LinearLayout by bindView(R.id.lin_follow)
    private val mTabLayout: SmartTabLayout by bindView(R.id.tabLayout)
    private val mAppBar: AppBarLayout by bindView(R.id.app_bar)
    /**
     * Compact title bar that is shown only after the app bar has collapsed by at least half its
     * scroll range.
     */
    private val mConstraintTitle: ConstraintLayout by bindView(R.id.constraint_title)
    private val mIvBack: ImageView by bindView(R.id.iv_back)
    private val mIvShare: ImageView by bindView(R.id.iv_share)
    private val mViewPager: ViewPager by bindView(R.id.viewPager)
    private val mTvName: TextView by bindView(R.id.tv_name)

    private val mFav: FurtherActionView by bindView(R.id.fav)
    private val mIvAvatar: ImageView by bindView(R.id.iv_avatar)
    private val mIvAvatarTitle: ImageView by bindView(R.id.iv_avatar_title)
    private val mTvIp: TextView by bindView(R.id.tv_ip)
    private val mTvFan: TextView by bindView(R.id.tv_fan)
    private val mTvZuoPin: TextView by bindView(R.id.tv_zuopin)
    private val mTvAddFollow: TextView by bindView(R.id.tv_add_follow)
    private val mIvAddFollow: ImageView by bindView(R.id.iv_add_follow)
    private val mTvType: TextView by bindView(R.id.tv_title_type)

    /**
     * Stays -1 until onCreate resolves the real uid.
     */
    private var uid: Long = -1
    private var isSelf: Boolean = false

    /**
     * Null until updateMemberInfo stores the loaded bean.
     */
    private var memberInfo: EditorInfoBean?= null
    var shareListener: ShareActionListener? = null;
    /**
     * Created once on first use and kept in the field, so later calls to updateMemberInfo reuse
     * the same creator.
     */
    var creator : FragmentPagerItems.Creator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.setLightStatusBar(this, false, true)
        setContentView(R.layout.new_community_activity_editor_center)

        // With navigation params, the uid comes from their "uid" key. Otherwise it comes from the
        // intent extra, which defaults to the logged-in uid, so opening the page without a uid
        // shows the user's own page with the follow row hidden.
        val params = NavigationUtil.getParams(intent)
        uid = if (params != null) {
            JsParamsParser(params.toString()).getLong("uid")
        } else {
            intent.getLongExtra("uid", LoginUtil.getInstance().uidLong)
        }
        isSelf = uid == LoginUtil.getInstance().uidLong
        val selfMediaLevel = LoginUtil.getInstance().selfMediaLevel

        // The uid is set on the presenter before the request. The result comes back through
        // updateMemberInfo or updateMemberInfoError.
        presenter.setUId(uid)
        presenter.getMemberInfo()

        mLlLineFollow.visibility = if (isSelf) View.GONE else View.VISIBLE
        // Every tab is inflated from the custom layout. setSmartTabSelected later looks up tv_tab
        // and v_tab inside these views, so both ids must exist in that layout.
        mTabLayout.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(viewGroup: ViewGroup, i: Int, adapter: PagerAdapter): View {
                val inflate = layoutInflater.inflate(R.layout.new_community_tab_user_center, viewGroup, false)
                val findViewById = inflate.findViewById<TextView>(R.id.tv_tab)
                findViewById.text = adapter.getPageTitle(i)
                return inflate
            }
        })
        mTabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Restyles the tabs and logs a tracking event for positions 0 and 1 only; any other
            // position logs nothing.
            override fun onPageSelected(position: Int) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this)
                setSmartTabSelected(position)
                when (position) {
                    0 -> point("文章")
                    1 -> point("视频")
                }
                NBSActionInstrumentation.onPageSelectedExit()
            }
        })

        // A result shows the info text it carries; a cancel shows a fixed message.
        shareListener = object : ShareActionListener {
            override fun onResult(success: Boolean, info: String) {
                Toast.makeText(context, info, Toast.LENGTH_SHORT).show()
            }

            override fun onCancel() {
                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show()
            }
        }

        mAppBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                // Threshold is half the scroll range. For example, with a range of 400 the
                // threshold is 200: an offset of -150 hides the title bar, and -250 shows it and
                // fades it in from alpha 0 to 1. The isShown checks stop the fade from restarting
                // on every offset callback.
                val totalScrollRange = mAppBar.totalScrollRange / 2
                if (Math.abs(offset) < totalScrollRange && mConstraintTitle.isShown) {
                    mConstraintTitle.visibility = View.GONE
                } else if (Math.abs(offset) >= totalScrollRange && !mConstraintTitle.isShown) {
                    mConstraintTitle.visibility = View.VISIBLE
                    mConstraintTitle.alpha = 0f
                    mConstraintTitle.animate().alpha(1f).start()
                }
            }
        })


        mIvBack.setOnClick(500) {
            finish()
        }

        // Logs the share click, then opens the dialog with the shareMore options. Every choice
        // except the one excluded text builds a ShareBean from memberInfo's share info and hands
        // it to ShareUtils with shareListener.
        mIvShare.setOnClick(500){
            point("编辑个人主页-分享")
            val shareBottomDialog = ShareBottomDialog(this, shareMore)
                    .setOnSelectListener { _, text ->
                        if (text != "举报") {
                            val shareBean = ShareBean(
                                    memberInfo?.shareInfo?.shareTitle!!,
                                    memberInfo?.shareInfo?.shareContent!!,
                                    memberInfo?.shareInfo?.sharePic!!,
                                    memberInfo?.shareInfo?.shareLink!!
                            )
                            ShareUtils.toShare(shareBean, text, shareListener!!)
                        }
                    }
            shareBottomDialog?.show()
        }

        // Ignores clicks until member info has loaded. A status of 1 or 3 counts as followed and
        // sends 2; any other value, including null, sends 1. For example, followStatus 3 sends 2.
        mLlLineFollow.setOnClick(500){
            memberInfo?: return@setOnClick
            //followStatus 1 已关注
            val doFollow = if (memberInfo?.followStatus == 1 || memberInfo?.followStatus == 3) 2 else 1
            presenter.follow(doFollow)
        }

        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Walks the tabs from index 0 until getTabAt returns null. The tab at pox gets dark bold text
     * and a visible v_tab indicator; every other tab gets grey normal text and an INVISIBLE
     * indicator, which keeps its space so the row does not shift. For example, with two tabs and
     * pox 1, tab 0 turns grey and tab 1 turns bold.
     */
    private fun setSmartTabSelected(pox: Int) {
        var index = 0
        while (true) {
            if (mTabLayout.getTabAt(index) == null) {
                break
            } else {
                if (pox == index) {
                    (mTabLayout.getTabAt(index).findViewById<View>(R.id.tv_tab) as TextView).setTextColor(Color.parseColor("#222224"))
                    (mTabLayout.getTabAt(index).findViewById<View>(R.id.tv_tab) as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    mTabLayout.getTabAt(index).findViewById<View>(R.id.v_tab).visibility = View.VISIBLE
                } else {
                    (mTabLayout.getTabAt(index).findViewById<View>(R.id.tv_tab) as TextView).setTextColor(Color.parseColor("#999999"))
                    (mTabLayout.getTabAt(index).findViewById<View>(R.id.tv_tab) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    mTabLayout.getTabAt(index).findViewById<View>(R.id.v_tab).visibility = View.INVISIBLE
                }
                index++
            }
        }
    }

    override fun updateMemberInfo(memberInfoBean: EditorInfoBean) {
        // Stored first so the follow and share handlers see the loaded data.
        memberInfo = memberInfoBean
        mTvName.text = memberInfoBean.userName
        // The same avatar goes into both the header and the compact title bar.
        Glide.with(this@EditorCenterActivity).load(memberInfoBean.avatar).circleCrop().into(mIvAvatar)
        Glide.with(this@EditorCenterActivity).load(memberInfoBean.avatar).circleCrop().into(mIvAvatarTitle)
        // The IP label is set only for a non-blank place; otherwise it keeps the text from the
        // layout.
        if (memberInfoBean.ipPlace != null && !memberInfoBean.ipPlace!!.isBlank()) {
            mTvIp.text = "IP属地：${memberInfoBean.ipPlace}"
        }
        mTvFan.text = memberInfoBean.fansNum.toString()
        mTvZuoPin.text = memberInfoBean.worksNum.toString()
        mTvType.text = memberInfoBean.title
        // Also writes the status into memberInfo, which the follow click reads.
        updateFollowStatus(memberInfoBean.followStatus!!)

        // The share icon is shown only when the share link is non-empty.
        if (memberInfo?.shareInfo?.shareLink!!.isNotEmpty()){
            mIvShare.visibility = View.VISIBLE
        }else{
            mIvShare.visibility = View.GONE
        }

        if (creator==null){
            creator =  FragmentPagerItems.with(this@EditorCenterActivity)
        }

        // A tab is added only for a count above zero. For example, newsNum 5 with xtvNums 0 gives
        // a single article tab of type 1.
        if (memberInfoBean.newsNum!!>0){
            creator?.add("文章", EditorContentFragment::class.java, bundleOf("uid" to uid, "type" to 1))
        }
        if (memberInfoBean.xtvNums!!>0){
            creator?.add( "视频", EditorContentFragment::class.java, bundleOf("uid" to uid, "type" to 2))
        }
        // offscreenPageLimit 2 keeps both possible pages alive. After attaching the pager to the
        // tab layout, the first page is selected and styled directly rather than through the page
        // listener.
        val adapter = FragmentPagerItemAdapter(supportFragmentManager, creator!!.create())
        mViewPager.adapter = adapter
        mViewPager.offscreenPageLimit = 2
        mTabLayout.setViewPager(mViewPager)
        mViewPager.currentItem = 0
        setSmartTabSelected(mViewPager.currentItem)

    }

    /**
     * Only error code 31023 shows a message and closes the page; any other error leaves the page
     * as it is.
     */
    override fun updateMemberInfoError(errorCode: EditorInfoBean) {
        if (errorCode.errorCode!=null && errorCode.errorCode==31023){
            ToastUtil.toastLongMessage("该用户不是编辑")
            finish()
        }
    }

    /**
     * Applies the status from the server, which flips the button style and the next click's
     * request.
     */
    override fun followSuccess(result: FollowResult) {
        updateFollowStatus(result.followStatus)
    }

    override fun followFailed() {
        ToastUtil.toastShortMessage("关注失败")
    }

    private fun updateFollowStatus(status: Int) {
        // The new status is written back into memberInfo so the next follow click sends the
        // opposite request. Only a status of 1 or 3 shows the followed style.
        memberInfo?.followStatus = status
        if (status != 1 && status != 3) {
            mTvAddFollow.text = "关注"
            mIvAddFollow.visibility = View.VISIBLE
            mTvAddFollow.setTextColor(Color.WHITE)
            mLlLineFollow.setBackgroundResource(R.drawable.new_community_bg_2ebf96_r4)
        } else {
            mTvAddFollow.text = "已关注"
            mIvAddFollow.visibility = View.GONE
            mTvAddFollow.setTextColor(Color.parseColor("#707F92"))
            mLlLineFollow.setBackgroundResource(R.drawable.new_community_border_707f92_r4)
        }
    }


    /**
     * Options passed to ShareBottomDialog by the share click; the list holds one entry.
     */
    private var shareMore = arrayListOf("复制链接")

    /**
     * Sends a "function_button_click" tracking event carrying the button name and a fixed page
     * name.
     */
    private fun point(title: String) {
        setZhugeTrack(AssembleMapUtil.get()
                .init().add("button_name", title)
                .add("page_name", "用户个人主页")
                .build(), "function_button_click")
    }


    /**
     * Supplies the favourite action view to callers of FurtherActionViewSupplier.
     */
    override fun get(): FurtherActionView {
        return mFav
    }

    /**
     * Forwards the pause to mFav after the activity's own handling.
     */
    override fun onPause() {
        super.onPause()
        mFav.onPause()
    }

    /**
     * Forwards the back press to mFav after the super handling.
     */
    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        mFav.onBackPressed()
    }

    /**
     * Day and night both use the same theme.
     */
    override fun getDayTheme(): Int {
        return R.style.AppTheme
    }

    override fun getNightTheme(): Int {
       return R.style.AppTheme
    }

    override fun onKeyDown(i: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(i, event)
    }

    /**
     * Restart, resume and start are each wrapped with tracing begin and end calls around the super
     * call.
     */
    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }

}
