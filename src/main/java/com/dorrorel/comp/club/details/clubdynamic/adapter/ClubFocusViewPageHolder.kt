/*
 * Holds the announcement row. Each bind resizes the row to full screen width and attaches a fresh
 * fragment-based page adapter. The indicator shows only with two or more announcements.
 */
package com.dorrorel.comp.club.details.clubdynamic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.club.R
import com.dorrorel.activity.view.vp.ViewPagerIndicator
import com.dorrorel.comp.club.details.clubdynamic.entity.AnnouncementItem
import com.dorrorel.lib.media.utils.Utils

class ClubFocusViewPageHolder(var parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_club_dynamic_focus, parent, false)){
    private val mTopFocusVp by bindView<ViewPager>(R.id.lvp)
    private val mVpIndicator by bindView<ViewPagerIndicator>(R.id.vpi)


    fun onBindView(data : ArrayList<AnnouncementItem>, fm : FragmentManager,listener: ClubDynamicAdapter.FocusClickListener){
        // Taller item when the page indicator is shown
        itemView.run {
            // The row is 131 dp with more than one announcement, leaving room for the indicator,
            // and 113 dp otherwise.
            layoutParams = ViewGroup.MarginLayoutParams(Utils.getScreenWidth(context),
                dp2px(if (data.size >1) 131 else 113)
            )
        }
        // With no announcements, the pager keeps whatever it showed before.
        if(data.isNotEmpty()){
            var adapter = DynamicTopFocusAdapter(fm, data,listener)
            mTopFocusVp.adapter = adapter
            // Keeps every page alive, so swiping never recreates one.
            mTopFocusVp.offscreenPageLimit = data.size
            mVpIndicator.setViewPager(mTopFocusVp)
            if(data.size <= 1){
                // INVISIBLE, not GONE, keeps the indicator's space in the layout.
                mVpIndicator.visibility = View.INVISIBLE
            }else{
                mVpIndicator.visibility = View.VISIBLE
            }
        }
    }
}
