/*
 * Shows the signed-in user's collections as two swipeable tabs, notes and topics, each labelled
 * with its count. onViewCreated reads the uid, asks the presenter for counts, gives each tab a
 * custom label view, attaches a ViewPager holding one child fragment per tab, then styles the
 * selected label. Counts reach the labels in two ways: the presenter calls getCollectNums, and a
 * CollectCountEvent arrives over EventBus. Both write the same tv_tab views. The EventBus
 * registration made in onCreateView is undone in onDestroyView, and the lifecycle overrides also
 * report to the NBS tracing calls.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.personal.homepagelist.note.HomePageNoteFragment
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.databinding.NewCommunityFragmentUserCollectBinding
import com.dorrorel.comp.newcommunity.databinding.NewCommunityTabUserCollectBinding
import com.dorrorel.comp.newcommunity.publish.data.CollectNumBean
import com.dorrorel.comp.newcommunity.publish.data.FollowResult
import com.dorrorel.comp.newcommunity.publish.data.MemberInfo
import com.dorrorel.comp.newcommunity.publish.data.XcarMemberInfoBean
import com.dorrorel.comp.newcommunity.publish.event.CollectCountEvent
import com.dorrorel.comp.newcommunity.publish.fragment.CollectGambitFragment
import com.dorrorel.comp.newcommunity.publish.interactor.UserCenterInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.UserCenterPresenter
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Nucleus supplies the UserCenterPresenter, and its results come back through the
 * UserCenterInteractor callbacks; of these, only getCollectNums has a body here.
 */
@RequiresPresenter(UserCenterPresenter::class)
class UserCollectFragment: BaseFragment<UserCenterPresenter>(), UserCenterInteractor {

    /**
     * Assigned in onCreateView; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: NewCommunityFragmentUserCollectBinding
    /**
     * Stays -1 until onViewCreated reads the logged-in uid, which is then handed to both child
     * pages.
     */
    private var uid = -1L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin("com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment", "com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment", container)
        // Paired with the unregister in onDestroyView, so count events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this)
        binding = NewCommunityFragmentUserCollectBinding.inflate(inflater, container, false)
        val root = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd("com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment", "com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment")
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uid = LoginUtil.getInstance().uidLong
        // The reply arrives in getCollectNums, which looks up tab views that exist only after
        // setViewPager runs further down.
        presenter.getCollectNum()
        // Each tab gets a layout containing tv_tab, so later code can find that view to change the
        // label text, colour and weight; the initial text is the adapter's page title.
        binding.tabLayout.setCustomTabView { group, i, tabInResPagerAdapter ->
            val provider =
                NewCommunityTabUserCollectBinding.inflate(layoutInflater, group, false)
            provider.tvTab.text = tabInResPagerAdapter.getPageTitle(i)
            provider.root
        }
        binding.tabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this)
                // Restyles every tab on each selection, not just the old and new ones.
                setSmartTabSelected(position)


                // Positions follow the order the pages are added below: 0 is notes and 1 is
                // topics; any other position sends no tracking.
                when (position) {
                    0 -> {
                        point("用户个人主页-收藏-笔记按钮")
                    }
                    1 -> {
                        point("用户个人主页-收藏-话题按钮")
                    }
                    else -> {

                    }
                }
                NBSActionInstrumentation.onPageSelectedExit()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // The notes page receives the uid narrowed with toInt() together with source_type 4, while
        // the topics page receives the full Long.
        val pages = FragmentPagerItems.with(requireContext())
            .add("笔记", HomePageNoteFragment::class.java, Bundle().apply {
                putInt("uid", uid.toInt())
                putInt("source_type", 4)
            })
            .add("话题", CollectGambitFragment::class.java, Bundle().apply {
                putLong("uid", uid)
            }).create()
        val pagerAdapter = FragmentPagerItemAdapter(childFragmentManager, pages)
        binding.viewPager.adapter = pagerAdapter
        // A limit of 2 keeps pages up to two positions away alive, so with two pages neither one
        // is torn down while swiping.
        binding.viewPager.offscreenPageLimit = 2
        // This call builds the tab views through the custom provider above, so it must come after
        // the adapter is set.
        binding.tabLayout.setViewPager(binding.viewPager)

        // ViewPager does not call onPageSelected for the page shown at start, so the first styling
        // pass is done here by hand.
        setSmartTabSelected(binding.viewPager.currentItem)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun collectCountChange(event: CollectCountEvent) {
        // Overwrites any label set by getCollectNums; for example, collecs = 5 and collects_topics
        // = 2 give "笔记(5)" and "话题(2)".
        binding.tabLayout.getTabAt(0).findViewById<TextView>(R.id.tv_tab).text = "笔记(${event.collecs})"
        binding.tabLayout.getTabAt(1).findViewById<TextView>(R.id.tv_tab).text = "话题(${event.collects_topics})"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Walks the tabs from index 0 until getTabAt returns null. With two tabs and position 1, tab 0
     * becomes grey and normal, tab 1 becomes dark and bold, and the loop ends at index 2.
     */
    private fun setSmartTabSelected(position: Int) {
        var index = 0
        while (true) {
            if (binding.tabLayout.getTabAt(index) == null) break
            //设置选中态
            if (position == index) {
                binding.tabLayout.getTabAt(index).findViewById<TextView>(R.id.tv_tab)
                    .setTextColor(Color.parseColor("#303532"))
                binding.tabLayout.getTabAt(index).findViewById<TextView>(R.id.tv_tab).typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)

            } else {
                binding.tabLayout.getTabAt(index).findViewById<TextView>(R.id.tv_tab)
                    .setTextColor(Color.parseColor("#999999"))
                binding.tabLayout.getTabAt(index).findViewById<TextView>(R.id.tv_tab).typeface =
                    Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            index++
        }
    }

    /**
     * Builds a map of the button name plus a fixed page name and sends it as the
     * "function_button_click" tracking event.
     */
    private fun point(buttonName: String) {
        AssembleMapUtil.get().init()
            .add("button_name",buttonName)
            .add("page_name","用户个人主页").let {
                setZhugeTrack(it.build(), "function_button_click")
            }
    }

    /**
     * Presenter callback with the initial counts; it writes the same labels as collectCountChange.
     */
    override fun getCollectNums(collectNumBean: CollectNumBean) {
        binding.tabLayout.getTabAt(0).findViewById<TextView>(R.id.tv_tab).text = "笔记(${collectNumBean.threadNum})"
        binding.tabLayout.getTabAt(1).findViewById<TextView>(R.id.tv_tab).text = "话题(${collectNumBean.topicNum})"
    }

    /**
     * The remaining interactor callbacks have no work to do on this screen and are left empty.
     */
    override fun setBlackListSuccess() {
    }

    override fun updateMemberInfo(info: MemberInfo) {
    }

    override fun updateXcarMemberInfo(info: XcarMemberInfoBean) {
    }

    override fun followSuccess(result: FollowResult) {
    }

    override fun followFailed() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so that the whole creation step falls inside the
        // traced span.
        NBSTraceEngine.startTracingInFragment("com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment")
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd("com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment")
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause("com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment",this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin("com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment", "com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd("com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment", "com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted("com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment", "com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd("com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment", "com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The visibility change is reported to tracing before the base fragment handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,"com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment")
        super.setUserVisibleHint(isVisibleToUser)
    }
}
