/*
 * Hosts two web-view child fragments, one per tag, and swaps between them from a toolbar menu
 * item. changeFragment(tag) looks the requested child up by tag in childFragmentManager, creating
 * it only on first use, then shows it and hides the one under mDisplayTAG, so each tab is built
 * once and kept. The no-argument changeFragment flips tag, title and menu label together and
 * invalidates the menu so onPrepareOptionsMenu can relabel the item.
 */
package com.dorrorel.activity.ui.pub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.ActivityUtils

import nucleus5.presenter.Presenter

class ChargingPileFragment : AbsFragment<Presenter<Any>>() {

    private val TAG_SPEED: String = "高速充电桩"
    private val TAG_CITY: String = "城市充电桩"
    /**
     * Tag of the child on screen; until onViewCreated first calls changeFragment(tag) it matches
     * neither tag, so a menu tap then only invalidates the menu.
     */
    private var mDisplayTAG: String = ""

    /**
     * Names the tab a tap would switch to, which is why it starts as TAG_SPEED while TAG_CITY is
     * shown first.
     */
    private var mCurrentMenu: String = TAG_SPEED

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(R.layout.fragment_charging_pile, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setTitle(TAG_CITY)
        toolBar.setTitleTextColor(getColor(context, R.color.color_black))
        allowBack(true, getItDrawable(context, R.drawable.ic_common_back_shadow_black))
        changeFragment(TAG_CITY)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both branches still fall through to the superclass call below.
            android.R.id.home -> finish()

            R.id.menu_select_charging_flag -> changeFragment()

            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_charging_pile, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Runs again after invalidateOptionsMenu, so the item's title follows mCurrentMenu.
        menu.findItem(R.id.menu_select_charging_flag)?.title = mCurrentMenu
    }

    private fun changeFragment() {
        // With TAG_CITY on screen, a tap logs click "2", shows the TAG_SPEED child, retitles and
        // sets the label to TAG_CITY for the way back; the other branch mirrors this with "1".
        if (mDisplayTAG == TAG_CITY) {
            trackAppClick("2", null, "newEnergy_pile")
            changeFragment(TAG_SPEED)
            setTitle(TAG_SPEED)
            mCurrentMenu = TAG_CITY
        } else if (mDisplayTAG == TAG_SPEED) {
            trackAppClick("1", null, "newEnergy_pile")
            changeFragment(TAG_CITY)
            setTitle(TAG_CITY)
            mCurrentMenu = TAG_SPEED
        }
        activity?.invalidateOptionsMenu()
    }

    private fun changeFragment(tag: String) {
        val manager = childFragmentManager
        val newFragment: Fragment?
        val displayFragment = manager.findFragmentByTag(mDisplayTAG)
        val fshidden = manager.findFragmentByTag(tag)
        // A found fragment is reused with its loaded page; only a missing one is created and added
        // to R.id.container.
        if (fshidden == null) {
            newFragment = createFragment(tag)
            ActivityUtils.addFragmentAndHideOldToActivity(manager, newFragment, R.id.container, tag, displayFragment)
        } else {
            ActivityUtils.showFragmentAndHideOldToActivity(manager, fshidden, displayFragment)
        }
        // Set last, so the next call hides this fragment.
        mDisplayTAG = tag
    }

    private fun createFragment(tag: String): Fragment =
        when (tag) {
            TAG_CITY -> ChargingPileWebviewFragment(
                "https://www.powerlife.com.cn/resource/h5/pile/index.html?p=xcar"
            )
            TAG_SPEED -> ChargingPileWebviewFragment(
                "https://www.powerlife.com.cn/resource/h5/pile/highway.html?p=xcar"
            )
            else -> ChargingPileWebviewFragment(
                "https://www.powerlife.com.cn/resource/h5/pile/index.html?p=xcar"
            )
        }

}
