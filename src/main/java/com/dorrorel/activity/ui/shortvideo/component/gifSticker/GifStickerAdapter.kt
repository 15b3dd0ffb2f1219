/*
 * Pager adapter that builds one sticker page per GifStickerCategory and keeps only one page's
 * selection alive. Each page gets the shared item listener, plus this adapter as its clear
 * listener, so a selection on one page resets all the others.
 */
package com.dorrorel.activity.ui.shortvideo.component.gifSticker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dorrorel.activity.ui.shortvideo.component.filter.OnClearSelectedListener
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.comp.db.data.GifStickerCategory

class GifStickerAdapter(
    var categoris: List<GifStickerCategory>,
    val listener: GifStickerPageFragment.OnGifStickerItemClickListener,
    fm: FragmentManager
) : NavAdapter(fm), OnClearSelectedListener {
    /**
     * Every index differs from -1, so a position of -1 resets every page.
     */
    override fun onClearSelected(currentPosition: Int) {
        categoris.forEachIndexed { index, _ ->
            if (index != currentPosition) {
                val page = getPage(index)
                (page as GifStickerPageFragment).resetSelected()
            }
        }
    }

    override fun getItem(position: Int): Fragment {
        val category = categoris[position]
        val fragment = GifStickerPageFragment.newInstance(category, position)
        fragment.setStickerListener(listener)
        fragment.setClearListener(this)
        return fragment
    }

    override fun getCount() = categoris.size

    override fun getPageTitle(position: Int): CharSequence? {
        return categoris[position].categoryName
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed, so after categoris is replaced
     * and notifyDataSetChanged runs, the pages are rebuilt.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
