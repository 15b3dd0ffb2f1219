/*
 * Feeds a looping pager with one fragment per carousel item, plus fragments for the items the loop
 * adapter places around the real pages. instantiateFragment reuses a cached fragment while its
 * weak reference still holds it, and otherwise builds a new one and attaches the shared listener.
 */
package com.dorrorel.core.carouselfigure

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorrorel.lib.widgets.utils.ICarouselFigureDataListener
import com.dorrorel.lib.widgets.view.vp.LoopViewPager
import java.lang.ref.WeakReference

abstract class CarouselFigureAdapter<T>(fm: FragmentManager, data: List<T>, private var mListener: ICarouselFigureListener<T>)
    : LoopViewPager.LoopPagerAdapter<T>(fm) where T : ICarouselFigureDataListener {
    private val mItems = mutableListOf<T>()
    /**
     * Keyed by createTag's "position:item" string; weak values let fragments be collected once
     * nothing else holds them.
     */
    private val mHolders = hashMapOf<String, WeakReference<Fragment>>()

    init {
        mItems.clear()
        mItems.addAll(data)
    }

    /**
     * Null or empty input is ignored, so the current items stay.
     */
    fun update(data: List<T>?) {
        if (!data.isNullOrEmpty()) {
            mItems.clear()
            mItems.addAll(data)
            notifyDataSetChanged()
        }
    }

    fun getItems(): List<T> {
        return mItems
    }

    override fun getRealCount(): Int {
        return mItems.size
    }

    override fun getFragment(position: Int): Fragment {
        return instantiateFragment(position, mItems[position])
    }

    override fun getPreFragment(data: T): Fragment {
        return instantiateFragment(realCount, data)
    }

    override fun getSuffixFragment(data: T): Fragment {
        return instantiateFragment(-1, data)
    }

    override fun getPreItem(): T {
        return mItems[realCount - 1]
    }

    override fun getSuffixItem(): T {
        return mItems[0]
    }

    private fun instantiateFragment(position: Int, data: T): Fragment {
        val tag = createTag(position)

        var reference = mHolders[tag]
        if (reference?.get() == null) {

            val url = data.getCarouselFigureImages()

            // Passes the first image, or an empty string if there is none; items must also be
            // Parcelable or this cast throws.
            val fragment = CarouselFigureFragment.newInstance(position, data.getCarouselFigureTitle(), if (!url.isNullOrEmpty()) url[0] else "", data as Parcelable)
            reference = WeakReference(fragment)
            mHolders[tag] = reference
            @Suppress("UNCHECKED_CAST")
            fragment.setListener(mListener as ICarouselFigureListener<Parcelable>)
        }
        return reference.get()!!
    }

    private fun createTag(position: Int): String {
        // With three items, position 1 gives "1:" plus the second item's toString(); -1 and
        // realCount use the last and first items.
        val item = when (position) {
            -1 -> preItem
            realCount -> suffixItem
            else -> mItems[position]
        }
        return position.toString() + ":" + item.toString()
    }

    /**
     * Reporting every page as gone makes notifyDataSetChanged rebuild all pages after update.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
