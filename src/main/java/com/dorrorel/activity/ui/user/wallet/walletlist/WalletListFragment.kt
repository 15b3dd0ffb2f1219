/*
 * Shows a wallet detail screen with three tabs (all, income and withdraw/deposit) in a view pager,
 * where each page is a WalletSubListFragment built from its tab position. onViewCreated calls
 * setUp, which sets the back arrow and title, builds a LocalAdapter from the three title strings
 * and attaches it to the pager. setUp then binds the tab strip to that pager, and each tab's text
 * comes from the adapter's page titles. The adapter is kept in the file-level mAdapter.
 * openWalletListFragment opens this fragment inside FragmentContainerActivity.
 */
@file:JvmName("WalletListFragmentKt")

package com.dorrorel.activity.ui.user.wallet.walletlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.lib.widgets.view.vp.HackyViewPager
import nucleus5.presenter.Presenter
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

class WalletListFragment : BaseFragment<Presenter<Any?>?>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the options callbacks are not delivered, so the up arrow handled below
        // would do nothing.
        setHasOptionsMenu(true)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return setContentViewKt(R.layout.fragment_wallet_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes the screen and consumes the event; every other item falls
            // through to the base class.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setUp() {
        // The arrow drawable is resolved by getResourcesId from the ic_back_selector attribute and
        // drawable ids.
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setTitle(R.string.text_wallet_detail)

        // create tab adapter
        val ss = arrayOf(
            getString(R.string.text_wallet_detail_all),
            getString(R.string.text_wallet_detail_income),
            getString(R.string.text_wallet_detail_withdraw_deposit)
        )
        // Title order defines page order, because getItem passes the same position to the sub
        // list: position 0 gets the "all" title.
        mAdapter = LocalAdapter(childFragmentManager, ss)
        requireView().findViewById<HackyViewPager>(R.id.vp).apply {
            adapter = mAdapter
        }

        // The pager must already have its adapter, because the tab strip builds its tabs from the
        // pager's adapter.
        requireView().findViewById<SmartTabLayout>(R.id.stl).apply {
            val inflater = LayoutInflater.from(requireContext())
            setCustomTabView(object : SmartTabLayout.TabProvider {
                override fun createTabView(container: ViewGroup?, position: Int, adapter: PagerAdapter): View {
                    val view = inflater.inflate(R.layout.layout_tab_news, container, false)
                    // The cast requires the root of layout_tab_news to be a TextView; any other
                    // root throws ClassCastException here.
                    val tv = view as TextView
                    tv.text = adapter.getPageTitle(position)
                    return view
                }
            })
            setViewPager(requireView().findViewById(R.id.vp))
        }
    }

    /**
     * The page count is the title count, so adding a fourth title would also create
     * WalletSubListFragment.newInstance(3).
     */
    class LocalAdapter(
        fm: FragmentManager,
        private val titles: Array<String>,
    ) : NavAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return WalletSubListFragment.newInstance(position)
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }
}

/**
 * The fragment is opened by its class name with null arguments.
 */
fun openWalletListFragment(helper: ContextHelper) {
    FragmentContainerActivity.open(helper, WalletListFragment::class.java.name, null, 1)
}

/**
 * This is a single file-level slot, so each setUp call overwrites it with the newest adapter,
 * shared by all instances.
 */
internal var mAdapter: WalletListFragment.LocalAdapter? = null
