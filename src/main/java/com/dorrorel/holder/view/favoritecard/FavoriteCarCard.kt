/*
 * Shows an auto-playing, looping carousel of card fragments with a page indicator. bindData builds
 * CardsAdapter on the first call and refills it on later calls, then reattaches it to the
 * LoopViewPager. The adapter serves the real pages plus one extra page before and one after the
 * list so the pager can wrap. Each page's fragment is cached under a key made from its position
 * and item, held by a weak reference.
 */
package com.dorrorel.holder.view.favoritecard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorrorel.data.entity.PserCardInfo
import com.dorrorel.holder.R
import com.dorrorel.lib.widgets.view.vp.LoopViewPager
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator
import java.lang.ref.WeakReference

class FavoriteCarCard : RelativeLayout {

    private var mAdapter: CardsAdapter? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        View.inflate(context, R.layout.item_favorite_car_card, this)
    }

    fun bindData(fm: FragmentManager, data: List<PserCardInfo>) {
        if (mAdapter == null) {
            mAdapter = CardsAdapter(fm, data)
        } else {
            mAdapter!!.update(data)
        }
        findViewById<LoopViewPager>(R.id.lvp).adapter = mAdapter
        findViewById<LoopViewPager>(R.id.lvp).setAutoPlayEnable(true)
        findViewById<ViewPagerIndicator>(R.id.vpi).setViewPager(findViewById(R.id.lvp))
        // For example, one card hides the indicator, while two or more show it.
        findViewById<ViewPagerIndicator>(R.id.vpi).visibility = if (data.size > 1) View.VISIBLE else View.GONE
    }

    private class CardsAdapter(fm: FragmentManager?, data: List<PserCardInfo>) : LoopViewPager.LoopPagerAdapter<PserCardInfo>(fm) {

        private val items = mutableListOf<PserCardInfo>()
        private val fragmentMap = mutableMapOf<String, WeakReference<Fragment>>()

        init {
            items.addAll(data)
        }

        /**
         * Replaces the contents, and null or empty data leaves the list empty.
         */
        fun update(data: List<PserCardInfo>?) {
            items.clear()
            if (!data.isNullOrEmpty()) {
                items.addAll(data)
                notifyDataSetChanged()
            }
        }

        override fun getRealCount() = items.size

        override fun getFragment(position: Int): Fragment {
            return instantiateFragment(position, items[position])!!
        }

        /**
         * The page before the first one shows the last item and is tagged with position -1.
         */
        override fun getPreFragment(data: PserCardInfo) = instantiateFragment(-1, data)!!

        /**
         * The page after the last one shows the first item and is tagged with position realCount,
         * so both ends need at least one item.
         */
        override fun getSuffixFragment(data: PserCardInfo) = instantiateFragment(realCount, data)!!

        override fun getPreItem() = items[realCount - 1]

        override fun getSuffixItem() = items[0]

        private fun instantiateFragment(position: Int, data: PserCardInfo): Fragment? {
            val key = createTag(position)
            var reference = fragmentMap[key]

            // A new fragment is created when the key has no entry or its fragment has been garbage
            // collected, and the fresh weak reference replaces the old one.
            if (reference == null || reference.get() == null) {
                val fragment = PserCardItemFragment.newInstance(data)
                reference = WeakReference(fragment)
                fragmentMap[key] = reference
            }
            return reference.get()
        }

        private fun createTag(position: Int): String {
            val item = when (position) {
                -1 -> preItem
                realCount -> suffixItem
                else -> items[position]
            }
            // With three items, the wrap pages get keys "-1:" plus the last item and "3:" plus the
            // first item. They show the same items as real pages but never share keys with pages 0
            // to 2.
            return "$position:$item"
        }
    }
}
