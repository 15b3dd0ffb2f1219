/*
 * Builds each SmartTabLayout tab by inflating a TextView layout and labelling it with the pager
 * adapter's title for that position.
 */
package com.dorrorel.activity.ui.user.wallet.walletlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R

class TabViewFactory constructor(private val inflater: LayoutInflater) :
    SmartTabLayout.TabProvider {
    override fun createTabView(container: ViewGroup?, position: Int, adapter: PagerAdapter): TextView {
        // Passing false leaves attaching to the tab layout; the cast throws ClassCastException
        // unless the layout's root is a TextView.
        val view: TextView = inflater.inflate(R.layout.layout_tab_news, container, false) as TextView
        // A null page title leaves the tab text empty.
        view.text = adapter.getPageTitle(position)
        return view
    }
}
