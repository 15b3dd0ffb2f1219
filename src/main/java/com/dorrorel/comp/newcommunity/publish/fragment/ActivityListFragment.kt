/*
 * Hosts the activity list screen: a pager whose pages are ActivityListItemFragment instances, and
 * a radio group that switches pages and bolds the chosen button. initView runs from onViewCreated
 * because every view lookup goes through requireView, which needs the layout inflated in
 * onCreateView. checkBtn remembers the bold button so the next change can set it back to normal.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager

class ActivityListFragment : BaseFragment<BasePresenter<Any>>() {

     fun initView() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state. Each page gets the argument flag 0, and getCount returns 1, so the pager holds a
        // single page.
        val Fragmentadapter = object: FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return  ActivityListItemFragment().apply {
                    arguments = bundleOf("flag" to 0)
                }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                // Position 0 gets the first title; every other position gets the second.
                return if(position == 0) "线上活动" else "线下活动"
            }

            override fun getCount(): Int = 1
        }

        requireView().findViewById<NoneSwipeViewPager>(R.id.vpActivity).adapter = Fragmentadapter

        // The online button starts bold and is recorded in checkBtn, so the first change can reset
        // it.
        requireView().findViewById<RadioButton>(R.id.btnOnline).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        checkBtn = requireView().findViewById(R.id.btnOnline)
        requireView().findViewById<RadioGroup>(R.id.rgGupup).setOnCheckedChangeListener { _, checkedId ->
            val btn = requireView().findViewById<RadioGroup>(R.id.rgGupup).findViewById<RadioButton>(checkedId)
            checkBtn?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            btn.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            checkBtn = btn
            // The checked button's tag is parsed as the pager index, so each button needs an
            // integer tag; any other tag throws NumberFormatException.
            requireView().findViewById<NoneSwipeViewPager>(R.id.vpActivity).currentItem = Integer.parseInt(btn.tag.toString())
        }


    }


    var checkBtn : RadioButton? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setContentViewKt(inflater.inflate(R.layout.fragment_activity_list, container, false))
    }


}
