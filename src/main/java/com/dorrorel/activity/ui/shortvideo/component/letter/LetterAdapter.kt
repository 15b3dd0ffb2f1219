/*
 * Feeds a pager with exactly two pages: text color at index 0 and background color at index 1. The
 * titles come from string resources, and both pages report clicks to the one listener passed to
 * the constructor.
 */
package com.dorrorel.activity.ui.shortvideo.component.letter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dorrorel.activity.R
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.configuration.sGetApplicationContext

class LetterAdapter(val listener: OnLetterColorClickListener, fm: FragmentManager) : NavAdapter(fm) {

    /**
     * The array size of 2 is what getCount returns, so it sets how many pages exist.
     */
    private val mTitles: Array<String?> = arrayOfNulls(2)

    init {
        mTitles[0] = sGetApplicationContext().getString(R.string.text_sv_letter_color)
        mTitles[1] = sGetApplicationContext().getString(R.string.text_sv_letter_bg_color)
    }

    /**
     * 还原颜色
     */
    fun restoreColor(color: Int, bgColor: Int) {
        (getPage(0) as? LetterColorPageFragment)?.restoreColor(color)
        (getPage(1) as? LetterBgColorPageFragment)?.restoreColor(bgColor)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }

    override fun getItem(position: Int): Fragment {
        // Any position other than 0 gives the background page, and each call makes a new fragment.
        return if (position == 0) LetterColorPageFragment().setOnLetterColorClickListener(listener) else LetterBgColorPageFragment().setOnLetterColorClickListener(listener)
    }

    override fun getCount(): Int {
        return mTitles.size
    }
}
