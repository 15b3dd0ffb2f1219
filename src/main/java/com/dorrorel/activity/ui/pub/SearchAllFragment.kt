/*
 * Shows the all-results page of a community search, made of a tabbed pager of
 * SearchContentFragment pages and two toggles that filter by media type. The filter is kept in
 * searchType and republished through searchTypeLiveData, whose observer restyles the labels and
 * icons of both toggles. setSmartTabSelected redoes the tab styling whenever a page is selected,
 * and once more after the tab layout is bound to the pager. Each toggle click also sends a
 * tracking event through point.
 */
package com.dorrorel.activity.ui.pub

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.databinding.NewCommunityFragmentSearchAllBinding
import com.dorrorel.comp.newcommunity.databinding.NewCommunityTabSearchTypeBinding
import com.dorrorel.comp.newcommunity.publish.fragment.BaseFragment
import com.dorrorel.comp.newcommunity.publish.presenter.SearchPresenter
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack

class SearchAllFragment : BaseFragment<SearchPresenter>() {
    private lateinit var binding: NewCommunityFragmentSearchAllBinding
    // 0: no type filter, 1: video, 2: image-text
    var searchType = 0
    /**
     * Three pages are built up front, but the adapter reports a count of 1, so only the first is
     * shown; getItem returns the same instance each time and tags it with its position.
     */
    private val fragments =
        listOf(SearchContentFragment(), SearchContentFragment(), SearchContentFragment())
    /**
     * Starts with no value, so the observer does not run until the first toggle click, and the
     * toggles keep their layout styling until then.
     */
    val searchTypeLiveData = MutableLiveData<Int>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewCommunityFragmentSearchAllBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; the others stop at
        // STARTED.
        val pager = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 1

            override fun getItem(position: Int) = fragments[position].apply {
                arguments = bundleOf("position" to position)
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return when (position) {
                    0 -> "综合"
                    1 -> "最热"
                    2 -> "最新"
                    else -> ""
                }
            }
        }
        binding.viewPager.adapter = pager
        // Must be set before setViewPager, because the tabs are created from the adapter's titles
        // when the pager is bound.
        binding.tabLayout.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(group: ViewGroup?, position: Int, adapter: PagerAdapter?): RelativeLayout {
                val itemBinding = NewCommunityTabSearchTypeBinding.inflate(layoutInflater, group, false)
                itemBinding.tvTab.text = adapter?.getPageTitle(position)
                return itemBinding.root
            }
        })
        // Registered on the tab layout, which forwards the pager's page changes to it, so
        // selected-tab styling follows swipes as well as taps.
        binding.tabLayout.setOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                setSmartTabSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        binding.tabLayout.setViewPager(binding.viewPager)
        // The listener fires only on later changes, so the current page is styled here, once the
        // tabs exist.
        setSmartTabSelected(binding.viewPager.currentItem)
        setOnClick(binding.linTypeImage) {
            point("图文tab")
            // Tapping image-text while it is active clears the filter; otherwise it switches to 2,
            // so 1 becomes 2 and 2 becomes 0.
            searchType = if (searchType == 2) {
                0
            } else {
                2
            }
            searchTypeLiveData.value = searchType
        }
        setOnClick(binding.linTypeVideo) {
            point("视频tab")
            // Mirrors the image-text toggle: 0 or 2 becomes 1, and 1 becomes 0.
            searchType = if (searchType == 1) {
                0
            } else {
                1
            }
            searchTypeLiveData.value = searchType
        }
        searchTypeLiveData.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(searchType: Int?) {
                // A null or unknown value matches no branch and leaves the styling unchanged.
                when (searchType) {
                    1 -> {
                        binding.tvTypeImage.setTextColor(getColor(requireContext(), R.color.color_999999))
                        binding.tvTypeVideo.setTextColor(getColor(requireContext(), R.color.color_303532))
                        binding.ivTypeImage.setImageResource(R.drawable.new_community_search_type_image)
                        binding.ivTypeVideo.setImageResource(R.drawable.new_community_search_type_video_s)
                    }
                    2 -> {
                        binding.tvTypeImage.setTextColor(getColor(requireContext(), R.color.color_303532))
                        binding.tvTypeVideo.setTextColor(getColor(requireContext(), R.color.color_999999))
                        binding.ivTypeImage.setImageResource(R.drawable.new_community_search_type_image_s)
                        binding.ivTypeVideo.setImageResource(R.drawable.new_community_search_type_video)
                    }
                    0 -> {
                        binding.tvTypeImage.setTextColor(getColor(requireContext(), R.color.color_999999))
                        binding.tvTypeVideo.setTextColor(getColor(requireContext(), R.color.color_999999))
                        binding.ivTypeImage.setImageResource(R.drawable.new_community_search_type_image)
                        binding.ivTypeVideo.setImageResource(R.drawable.new_community_search_type_video)
                    }
                }
            }
        })
    }

    /**
     * Walks the tab views from index 0 until getTabAt returns null, making the tab at position
     * bold and dark and every other tab normal and grey; with a page count of 1 only index 0 is
     * visited.
     */
    private fun setSmartTabSelected(position: Int) {
        var i = 0
        while (true) {
            if (binding.tabLayout.getTabAt(i) == null) {
                break
            }
            if (position == i) {
                binding.tabLayout.getTabAt(i).findViewById<TextView>(R.id.tv_tab)
                    .setTextColor(Color.parseColor("#303532"))
                binding.tabLayout.getTabAt(i).findViewById<TextView>(R.id.tv_tab).typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                binding.tabLayout.getTabAt(i).findViewById<TextView>(R.id.tv_tab)
                    .setTextColor(Color.parseColor("#999999"))
                binding.tabLayout.getTabAt(i).findViewById<TextView>(R.id.tv_tab).typeface =
                    Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            i++
        }
    }

    /**
     * Sends function_button_click with the button name and a fixed page name. The clicks call this
     * before searchType changes, so it records the tap, not the new filter.
     */
    private fun point(buttonName: String) {
        setZhugeTrack(
            AssembleMapUtil.get().init().add("button_name", buttonName)
                .add("page_name", "社区-搜索结果页-全部").build(), "function_button_click"
        )
    }

}
