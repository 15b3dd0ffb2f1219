/*
 * Feeds the sticker pager with one StickerPageFragment per StickerCategory, using each category's
 * name as its tab title. It is also each page's clear listener, so when one page reports a
 * selection, every other page is told to reset its highlight.
 */
package com.dorrorel.activity.ui.shortvideo.component.sticker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

import com.dorrorel.activity.ui.shortvideo.component.filter.OnClearSelectedListener
import com.dorrorel.activity.ui.shortvideo.component.sticker.model.StickerCategory
import com.dorrorel.activity.view.vp.NavAdapter

class StickerAdapter(var categoris: List<StickerCategory>, val listener: StickerPageFragment.OnStickerItemClickListener, fm: FragmentManager) : NavAdapter(fm), OnClearSelectedListener {
    /**
     * currentPosition is the pager index of the page that reported the selection. NO_POSITION (-1)
     * matches no index, so every page is reset.
     */
    override fun onClearSelected(currentPosition: Int) {
        categoris.forEachIndexed { index, stickerCategory ->
            if (index != currentPosition) {
                (getPage(index) as StickerPageFragment).resetSelected()
            }
        }
    }


    override fun getItem(position: Int): Fragment {
        val data= categoris[position]
        val fragment = StickerPageFragment.newInstance(data, position)
        fragment.setStickerListener(listener)
        fragment.setClearListener(this)
        return fragment
    }

    override fun getCount(): Int {
        return categoris.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return categoris[position].categoryName
    }

    /**
     * POSITION_NONE makes the pager treat every existing page as removed on notifyDataSetChanged,
     * so pages are rebuilt from the current categoris.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }


}
