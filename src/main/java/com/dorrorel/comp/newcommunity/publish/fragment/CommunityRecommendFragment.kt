/*
 * Shows the community recommend screen. It marks the state layout as loading and asks the
 * presenter for channels. When the channels arrive, one channelList drives a pager of per-channel
 * fragments, a custom tab strip and a drop-down grid of channel chips. Selecting a page restyles
 * the tabs, and the isShow flag keeps the drop-down panel and its arrow in step. If loading fails,
 * the failure view is shown, and tapping it repeats the request.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.flexbox.FlexboxLayout
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityFragmentRecommendBinding
import com.dorrorel.comp.newcommunity.databinding.NewCommunityTabChannelBinding
import com.dorrorel.comp.newcommunity.publish.data.Channel
import com.dorrorel.comp.newcommunity.publish.data.RecommendData
import com.dorrorel.comp.newcommunity.publish.interactor.XBBRecommendInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.XBBRecommendPresenter
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus

/**
 * 社区-推荐
 */

@RequiresPresenter(XBBRecommendPresenter::class)
class CommunityRecommendFragment : BaseFragment<XBBRecommendPresenter>(), XBBRecommendInteractor {

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is created.
     */
    private lateinit var binding: NewCommunityFragmentRecommendBinding
    /**
     * True while the channel panel linTag is open; only openDialog and closeDialog change it,
     * together with the panel visibility and the arrow rotation.
     */
    private var isShow = false
    /**
     * Backs the adapter count, the page titles and the chips, so pager position i, tab i and chip
     * i all refer to channelList[i]. After a load, index 0 is always the added "全部" entry.
     */
    val channelList = ArrayList<Channel>()
    /**
     * Replaced with a new adapter each time channels load successfully.
     */
    private var pagerAdapter: FragmentStatePagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NewCommunityFragmentRecommendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tab is inflated from NewCommunityTabChannelBinding; its tv_tab and v_tab views are
        // what setSmartTabSelected later restyles.
        binding.tabLayout.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(group: ViewGroup, i: Int, adapter: PagerAdapter): RelativeLayout {
                val binding = NewCommunityTabChannelBinding.inflate(layoutInflater, group, false)
                binding.tvTab.text = adapter.getPageTitle(i)
                return binding.root
            }
        })
        binding.tabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Restyles all tabs whenever a page becomes selected, whether by swipe, tab tap or
            // chip tap.
            override fun onPageSelected(position: Int) {
                setSmartTabSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.ivDropDown.setOnClick {
            // The list is empty only before the first successful load, so the drop-down stays
            // inert until channels exist.
            if (channelList.isEmpty()) {
                return@setOnClick
            }
            point("推荐下拉")
            if (isShow) {
                closeDialog()
            } else {
                openDialog()
            }
        }
        binding.viewShadow.setOnClick {
            closeDialog()
        }

        // State 1 is set before each request, state 0 when channels arrive and state 2 on failure.
        binding.stateLayout.setState(1)
        presenter.getChannelList()

        // A retry repeats the same loading step and request as the first load.
        binding.stateLayout.failureView.setOnClick {
            binding.stateLayout.setState(1)
            presenter.getChannelList()
        }
    }

    private fun openDialog() {
        isShow = true
        binding.linTag.visibility = View.VISIBLE
        // Turns the arrow over while the panel is open; closeDialog rotates it back to 0.
        binding.ivDropDown.animate().rotation(180F).start()
    }

    /**
     * Called by the arrow toggle, the shadow tap and every chip tap.
     */
    internal fun closeDialog() {
        isShow = false
        binding.linTag.visibility = View.GONE
        binding.ivDropDown.animate().rotation(0F).start()
    }

    /**
     * Walks tabs from index 0 until getTabAt gives null. For example, with three tabs and position
     * 1, tab 1 gets dark bold text and a visible indicator, while tabs 0 and 2 get gray normal
     * text. Their indicators are INVISIBLE, so they still keep their layout space.
     */
    private fun setSmartTabSelected(position: Int) {
        var i = 0
        while (binding.tabLayout.getTabAt(i) != null) {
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
        }
    }

    override fun getRecommendList(recommendList: List<RecommendData>?) {

    }

    override fun loadFailed() {
        // Shows the failure view, whose click handler retries the channel request.
        binding.stateLayout.setState(2)
    }

    override fun loadMoreRecommendList(recommendList: List<RecommendData>?) {

    }

    override fun likeFailed(tid: String) {

    }

    /**
     * Rebuilds pages, tabs and chips from scratch. For example, if the presenter returns [A, B],
     * channelList becomes [全部, A, B], giving three pages, three tabs and three chips. A null
     * result still yields the single "全部" page.
     */
    override fun getChannelList(channel: List<Channel>?) {
        binding.stateLayout.setState(0)
        channelList.clear()
        channelList.add(Channel(null, "全部"))
        channelList.addAll(channel ?: emptyList())

        // With this behavior, only the visible channel fragment is resumed; the others stop at
        // STARTED.
        pagerAdapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return channelList.size
            }

            override fun getItem(position: Int): Fragment {
                // A channel whose id is "0" opens ActivityListFragment with only its id. Every
                // other channel opens RecommendContentFragment with its id and title, including
                // "全部", whose id is null.
                return if (channelList.getOrNull(position)?.id == "0") {
                    ActivityListFragment().apply {
                        arguments = bundleOf("channel" to channelList.getOrNull(position)?.id)
                    }
                } else {
                    RecommendContentFragment().apply {
                        arguments = bundleOf(
                            "channel" to channelList.getOrNull(position)?.id,
                            "title" to channelList.getOrNull(position)?.title
                        )
                    }
                }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return channelList[position].title
            }
        }
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setViewPager(binding.viewPager)
        // The page-change listener is not called for the page already showing, so the starting tab
        // is styled here.
        setSmartTabSelected(binding.viewPager.currentItem)

        // Clears the chips from any earlier load so that a reload does not add them twice.
        binding.fblTag.removeAllViews()

        channelList.forEach {
            val textView = TextView(requireContext())
            textView.text = it.title
            textView.maxWidth = 120.dp2px()
            textView.gravity = Gravity.CENTER
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.setPadding(6.dp2px(), textView.paddingTop, 6.dp2px(), textView.paddingBottom)
            val shape = GradientDrawable()
            shape.setColor(Color.parseColor("#f8f8f8"))
            shape.cornerRadius = 4.dp2px().toFloat()
            textView.background = shape
            // Chips have a fixed height of 30dp and a width that wraps content up to the 120dp
            // maxWidth, cut off with an ellipsis.
            val layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                30.dp2px()
            )
            layoutParams.marginEnd = 13.dp2px()
            layoutParams.bottomMargin = 10.dp2px()

            binding.fblTag.addView(textView, layoutParams)
            textView.setOnClick {
                closeDialog()
                binding.viewPager.currentItem = channelList.indexOf(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sends a "function_button_click" tracking event carrying the button name and this page's
     * name.
     */
    private fun point(buttonName: String) {
        AssembleMapUtil.get().init()
            .add("button_name", buttonName)
            .add("page_name", "社区-推荐")
            .build()
            .setZhugeTrack("function_button_click")
    }


}
