/*
 * Builds the community home screen: a three-page pager with custom tab labels, buttons for the
 * user center, search and publishing, and a strip that shows upload progress. initView wires
 * everything once the view exists. The tab provider fills mTvTitle, which the page listener and
 * the progress handler then use to restyle the titles. Publish progress arrives over EventBus as
 * NewPublishEvent and drives the progress strip, and the nested network receiver hides that strip
 * when connectivity drops. The publish pop view reports its authority steps through
 * mPublishPopViewListener, and results for request code 1014 are passed back to it from
 * onActivityResult.
 */
package com.dorrorel.activity.ui.xbb

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.navigation.NavigationActivity
import com.dorrorel.activity.ui.newcommunity.event.PublishStartEvent
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.xbb.CommunityIndexFragment.OnProtocolListener
import com.dorrorel.activity.ui.xbb.view.PublishPopView
import com.dorrorel.activity.util.GuideViewManager
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.navigator.groups.toNewCommunitySearch
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.newcommunity.publish.event.NewPublishEvent
import com.dorrorel.comp.newcommunity.publish.fragment.CommunityRecommendFragment
import com.dorrorel.core.navigate.BaseUIBottomItemFragment
import com.dorrorel.core.receiver.NetStateReceiver
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.setSmartTabSelected
import com.dorrorel.core.utils.setZhugeTrack

import org.json.JSONException
import org.json.JSONObject

import nucleus5.presenter.Presenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 社区首页
 */
class NewCommunityIndexFragment :
    BaseUIBottomItemFragment<Any, Presenter<Any>>() {
    private var mGuideViewManager: GuideViewManager? = null
    private val mLlPublish: LinearLayout by bindView(R.id.ll_publish)
    private val mIvMine: ImageView by bindView(R.id.iv_mine)
    private val mIvSearch: ImageView by bindView(R.id.iv_search)
    private val mStl: SmartTabLayout by bindView(R.id.stl)
    private val mVp: ViewPager by bindView(R.id.vp)

    private val mLLProgress: LinearLayout by bindView(R.id.ll_progress)
    private val mTvProgress: TextView by bindView(R.id.tv_progress)
    private val mProgressBar: ProgressBar by bindView(R.id.progress_bar)
    private val mIvProgress: ImageView by bindView(R.id.iv_progress)

    private lateinit var pagerAdapter: FragmentPagerItemAdapter
    private var mNetListener: NetChangeReceiver? = null

    private val mPublishView: PublishPopView by bindView(R.id.publish_view)
    /**
     * Tab title views in the order the tab provider creates them, so index i matches pager
     * position i when a position is passed to setSmartTabSelected.
     */
    private val mTvTitle = ArrayList<TextView>()
    /**
     * Shared loading dialog, created on the first authority-loading request and reused by every
     * later show and dismiss.
     */
    internal var mPd: Dialog? = null
    private val mPublishPopViewListener: PublishPopView.PublishPopViewListener =
        object : PublishPopView.PublishPopViewListener {
            override fun onShowMsg(msg: String) {
                ToastUtils.showLong(msg)
            }

            override fun onShowAuthorityLoading() {
                // Built at most once, and only while the activity is not finishing; if it is
                // finishing, mPd stays null and the show step below is skipped.
                if (mPd == null) {
                    if (!activity!!.isFinishing) {
                        mPd = AlertDialog.Builder(context!!)
                            .setView(R.layout.layout_single_progress_bar)
                            .setCancelable(false)
                            .create()
                    }
                }
                // Checking isShowing keeps repeated loading requests from stacking show calls on
                // the same dialog.
                if (mPd != null && !mPd!!.isShowing) {
                    mPd!!.show()
                }
            }

            override fun onHideAuthorityLoading() {
                if (mPd != null && mPd!!.isShowing) {
                    mPd!!.dismiss()
                }
            }

            override fun onShowAuthorityDialog(content: String) {
                val fragmentManger = activity!!.fragmentManager
                // On agreement the loading dialog is closed first, then the pop view requests
                // video authorization with 1 and starts recording; refusing does nothing.
                showProtocolDialog(fragmentManger, null, content, object : OnProtocolListener {
                    override fun onAgree() {
                        if (mPd != null && mPd!!.isShowing) {
                            mPd!!.dismiss()
                        }
                        mPublishView.getVideoAuthorized(
                            this@NewCommunityIndexFragment,
                            1
                        )
                        trackAppClick("sendVideo_agree")
                        mPublishView.goRecord(this@NewCommunityIndexFragment)
                    }

                    override fun onRefuse() {}
                    override fun onOpenUrl(url: String) {
                        // Links carry a JSON payload in the params query parameter: a link whose
                        // params holds {"url":"X"} opens X in WebViewFragment. With no params it
                        // returns without opening anything; malformed JSON or a missing url key
                        // throws JSONException, which is caught and only printed.
                        val data = Uri.parse(url)
                            .normalizeScheme()
                            .getQueryParameter("params")

                        try {
                            val jsonObject = JSONObject(data ?: return)
                            val uu = jsonObject.getString("url")
                            WebViewFragment.open(this@NewCommunityIndexFragment, uu)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })

            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setContentViewKt(R.layout.fragment_new_community_index, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView reads the bound views, so it must run after the view has been created.
        initView()
    }

    private fun initView() {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again on a recreated view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mNetListener = NetChangeReceiver()

        pagerAdapter =
            FragmentPagerItemAdapter(
                childFragmentManager, FragmentPagerItems.with(requireContext())
                    .add("关注", CommunityFocusFragment::class.java)
                    .add("发现", CommunityRecommendFragment::class.java)
                    .add("论坛", NewCommunityForumFragment::class.java)
                    .create()
            )
        mVp.adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every page alive while switching tabs.
        mVp.offscreenPageLimit = 3
        val inflater = LayoutInflater.from(context)

        // Set before setViewPager, which creates the tab views; each created TextView is appended
        // to mTvTitle in page order.
        mStl.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(group: ViewGroup, i: Int, adapter: PagerAdapter): View? {
                val title = adapter.getPageTitle(i)
                val view = inflater.inflate(R.layout.layout_xbb_community_tab, group, false)
                val tv = view.findViewById<TextView>(R.id.tv)
                tv.text = title
                mTvTitle.add(tv)
                return view
            }
        })
        mStl.setViewPager(mVp)

        // Listening through the tab layout restyles the titles whether the page changes by swiping
        // or by tapping a tab.
        mStl.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                setSmartTabSelected(mTvTitle, position, 22f, 16f)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

        })

        // The screen opens on the middle page; the explicit restyle below styles the initial
        // titles whether or not a selection callback fires.
        mVp.currentItem = 1

        setSmartTabSelected(mTvTitle, mVp.currentItem, 22f, 16f)


        //我的
        mIvMine.setOnClick(500) {
            // Logged-in users go to the user center; everyone else is sent to login with 2123.
            if (LoginUtil.getInstance().checkLogin()) {
                requireContext().toNewCommunityUserCenter()
            } else {
                requireContext().login(2123)
            }
        }

        //搜索
        mIvSearch.setOnClick(500) {
            requireContext().toNewCommunitySearch()
            AssembleMapUtil.get()
                    .init()
                    .add("page_name", "社区")
                    .add("button_name", "搜索")
                    .build().setZhugeTrack("function_button_click")
        }

        //发布
        mLlPublish.setOnClick(1000) {
            // Only the first page stores update_type "0"; pages 1 and 2 and any other index store
            // "1". Publishing from the middle page, for example, writes "1".
            when (mVp.currentItem) {
                0 -> {
                    context?.let {
                        SharePreferenceUtil.setValue(it, "update_type", "0")
                    }
                }
                1 -> {
                    context?.let {
                        SharePreferenceUtil.setValue(it, "update_type", "1")
                    }
                }
                2 -> {
                    context?.let {
                        SharePreferenceUtil.setValue(it, "update_type", "1")
                    }
                }
                else -> {
                    context?.let {
                        SharePreferenceUtil.setValue(it, "update_type", "1")
                    }
                }
            }
            // The current page title is used both as the tracked page name and in the label
            // "<title>-发布" given to the host. The cast requires the host activity to be a
            // NavigationActivity; any other host throws ClassCastException.
            val text = pagerAdapter.getPageTitle(mVp.currentItem).toString()
            AssembleMapUtil.get()
                    .init()
                    .add("page_name", text)
                    .add("button_name", "发布")
                    .build().setZhugeTrack("function_button_click")
            (activity as NavigationActivity).showOrHidePublish("$text-发布")
        }
        mPublishView.setPublishViewListener(this, mPublishPopViewListener)
    }


    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mNetListener!!.unregister(context)
    }

    /**
     * 显示发布进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showProgress(event: NewPublishEvent) {
        // Progress from 1 to 99 shows the strip, and -1 hides it and resets the bar. Every other
        // value, including 0 and 100, is treated as success: at 100, for example, the strip shows
        // the success text, the pager moves to the middle page if the third page is open, and the
        // strip hides one second later.
        val progress = event.progress
        when {
            //进度条显示
            1 <= progress && 99 >= progress -> {
                mLLProgress.visibility = View.VISIBLE
                mProgressBar.progress = event.progress
                mTvProgress.text = "发布中"

                // The thumbnail is reloaded on every progress update, with corners rounded by 2 dp
                // converted to pixels.
                Glide.with(requireContext()).load(event.url)
                    .placeholder(R.drawable.ic_place_holder)
                    .transform(RoundedCorners(2.dp2px()))
                    .into(mIvProgress)
                return
            }
            progress == -1 -> {

                mLLProgress.visibility = View.GONE
                mProgressBar.progress = 0
                return
            }
            else -> {
                if (mVp.currentItem == 2) {
                    mVp.currentItem = 1
                    setSmartTabSelected(mTvTitle, mVp.currentItem, 22f, 16f)
                }
                //发布成功，稍后隐藏进度
                mTvProgress.text = "发布成功"
                // Handler() binds to the current thread's looper, which is the main thread because
                // the subscriber runs on MAIN, so the delayed hide touches the view there.
                Handler().postDelayed({
                    mLLProgress.visibility = View.GONE
                }, 1000)

                return

            }

        }


    }


    private fun showOrHidePublish() {
        mPublishView.showOrHide()
    }

    override fun onBackPressedSupport(): Boolean {
        // An expanded pop view is collapsed, but the result still comes from super, so the back
        // press is not consumed here.
        if (mPublishView.isExpanded()) {
            showOrHidePublish()
        }
        return super.onBackPressedSupport()
    }

    /**
     * 权限检查回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 1014 is handled: OK lets the pop view continue with the granted
            // authority, and any other result resets its click state. Other codes are ignored.
            1014 -> if (resultCode == Activity.RESULT_OK) {
                mPublishView.onAuthorityGranted(this)
            } else {
                mPublishView.resetClick()
            }
            else -> {
            }
        }
    }

    /**
     * 恢复显示
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs on every return to visibility, so the guide check repeats each time the fragment
        // becomes visible.
        showGuide()

    }

    private fun showGuide() {
        // Returns before requireActivity below, which would throw when the fragment is detached.
        if (null == activity) {
            return
        }
        val guide = intArrayOf(
            R.drawable.iv_community_guide1,
            R.drawable.iv_community_guide2,
            R.drawable.iv_community_guide3,
            R.drawable.iv_community_guide4,
            R.drawable.iv_community_guide5
        )
        // 获取当前用户ID
        val uid: String? = LoginUtil.getInstance(context).uid
        // A new manager is created on each call and given the FH_USER type, the uid (which may be
        // null) and the five guide images in order.
        mGuideViewManager = GuideViewManager(requireActivity())
        mGuideViewManager!!.show(
            GuideViewManager.GuideType.FH_USER,
            uid,
            guide
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeIndex(event: PublishStartEvent) {
    }


    /**
     * Only network-state changes are acted on; air-mode and default callbacks do nothing.
     */
    private inner class NetChangeReceiver : NetStateReceiver() {
        override fun onAirMode() {

        }

        override fun onNetStatChange(type: NetworkUtils.NetworkType) {
            // When connectivity becomes NETWORK_NO or NETWORK_UNKNOWN while the strip is visible,
            // the strip is hidden, the bar is reset and a failure toast is shown. If the strip is
            // already hidden, nothing happens.
            if (type == NetworkUtils.NetworkType.NETWORK_NO || type == NetworkUtils.NetworkType.NETWORK_UNKNOWN) {
                if (mLLProgress.visibility == View.VISIBLE) {
                    mLLProgress.visibility = View.GONE
                    mProgressBar.progress = 0
                    ToastUtils.showLong("发送失败，请检查网络后重试")
                }
            }
        }

        override fun onDefault() {

        }


    }
}
