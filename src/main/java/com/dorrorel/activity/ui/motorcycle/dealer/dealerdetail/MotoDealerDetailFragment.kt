/*
 * Shows one motorcycle dealer's detail screen inside a generic fragment container activity, with
 * the dealer passed in as a parcelable argument. onCreate reads the dealer, and onViewCreated sets
 * up the toolbar and then calls initView. initView either shows the empty state or fills the
 * header with the company name, address and phone. It also builds one ViewPager page per brand,
 * linked to the tab strip. The header scroll view is told which view scrolls by asking the adapter
 * for the page that is currently selected.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.bbs.forum.HeaderScrollViewContainerInterface
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealerBrandResp
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealerResp
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.utils.PhoneUtil
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.utils.SnackBarProxy

import nucleus5.presenter.Presenter

class MotoDealerDetailFragment : BaseFragment<Presenter<Any>>(), SnackBarProxy {

    val stateLayout: MultiStateLayout by bindView(R.id.msl)
    val scrollView: HeaderScrollView by bindView(R.id.sv)

    val companyNameView: TextView by bindView(com.dorrorel.activity.R.id.tv_company_name)
    val addressView: TextView by bindView(R.id.tv_address)
    val phoneView: TextView by bindView(com.dorrorel.activity.R.id.tv_phone)
    val tabLayout: SmartTabLayout by bindView(R.id.tl)
    val viewPager: ViewPager by bindView(com.dorrorel.holder.R.id.vp)

    val mCl: CoordinatorLayout by bindView(com.dorrorel.holder.R.id.cl)

    /**
     * Set only from the "data_dealer" argument in onCreate; it stays null when the fragment has no
     * arguments.
     */
    private var dealer: MotoDealerResp? = null

    companion object {

        /**
         * The bundle key must match the one onCreate reads, or the screen opens with a null dealer
         * and shows the empty state.
         */
        fun open(helper: ContextHelper, data: MotoDealerResp) {
            val bundle = Bundle()
            bundle.putParcelable("data_dealer", data)
            FragmentContainerActivity.open(helper, MotoDealerDetailFragment::class.java.name, FragmentContainerActivity::class.java, bundle, 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment is not offered the toolbar home item, and
        // onOptionsItemSelected never sees android.R.id.home.
        setHasOptionsMenu(true)
        arguments?.let {
            dealer = it.getParcelable("data_dealer")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(com.dorrorel.activity.R.layout.fragment_moto_dealer_detail, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        allowBack(true, BaseFragment.getItDrawable(context, com.dorrorel.activity.R.drawable.ic_back_selector))
        setTitle(getString(com.dorrorel.activity.R.string.text_dealers))

        initView()
    }

    fun initView() {
        // A null dealer also counts as empty here, because the safe call yields null and
        // isNullOrEmpty is true for null. In that case the header views are never filled and no
        // pages are built.
        if (dealer?.brandList.isNullOrEmpty()) {
            stateLayout.state = MultiStateLayout.STATE_EMPTY
        } else {
            dealer?.let {
                bindDealerInfo(it.fullName, it.address, it.telephone)

                viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                    }
                })
                // The brand list is copied into a new ArrayList. The pager gets one page per
                // brand, in list order.
                val brandAdapter = BrandPagerAdapter(ArrayList(it.brandList), childFragmentManager)
                viewPager.adapter = brandAdapter
                // Keeps up to three pages on each side of the current one alive. For example, with
                // five brands and page 0 selected, pages 1 to 3 stay created.
                viewPager.offscreenPageLimit = 3
                viewPager.currentItem = 0

                val count = brandAdapter.count
                for (i in 0 until count) {
                    val childAt = tabLayout.getTabAt(i)
                    if (childAt is TextView) {
                        childAt.typeface = Typeface.DEFAULT
                    }
                }
                tabLayout.setViewPager(viewPager)

                // The lookup runs each time the scroll view asks, not once. So switching tabs
                // changes which view the header scrolling follows.
                scrollView.setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer {
                    override fun getScrollableView(): View {
                        // The page is resolved from the adapter at the moment of the call. A page
                        // that is not a HeaderScrollViewContainerInterface, or whose container is
                        // null, falls through to the state layout.
                        val fragment = brandAdapter.getPage(viewPager.currentItem)
                        if (fragment is HeaderScrollViewContainerInterface) {
                            fragment.container?.let { container ->
                                return container
                            }
                        }
                        // Pages without their own container scroll with the state layout
                        return stateLayout
                    }
                })
                scrollView.setOnScrollListener(object : HeaderScrollView.OnScrollListener {
                    override fun onScroll(scrollY: Int, maxY: Int) {

                    }
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home arrow closes the whole hosting activity, since this fragment is the
            // container's only content.
            android.R.id.home -> {
                activity?.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Snackbars are anchored on the CoordinatorLayout so they show over this screen's content.
     */
    override fun onSuccessSnack(message: String?) {
        UIUtils.showSuccessSnackBar(mCl, message)
    }

    override fun onFailureSnack(message: String?) {
        UIUtils.showSuccessSnackBar(mCl, message)
    }

    fun bindDealerInfo(companyName: String?, address: String?, phone: String?) {
        companyNameView.text = companyName
        addressView.text = address
        phoneView.text = phone
        phoneView.setOnClickListener {
            // When click returns null for the tapped view, the handler returns early and no phone
            // dialog opens.
            if (click(it) == null) {
                return@setOnClickListener
            }
            // The phone value is passed exactly as bound, so it may be null when the dealer has no
            // telephone.
            PhoneUtil.showPhoneDialog(context, phone)
        }
    }

    /**
     * Declared inner so that getItem can read the enclosing fragment's dealer id for every page.
     */
    inner class BrandPagerAdapter(categorys: ArrayList<MotoDealerBrandResp>, fm: FragmentManager): NavAdapter(fm){
        private val brands = categorys

        override fun getCount(): Int {
            return brands.size
        }

        override fun getItem(position: Int): Fragment {
            // Each call creates a fresh page fragment for the brand at this position. The dealer
            // id may be null, because dealer is nullable.
            return MotoDealerDetailPageFragment.newInstance(dealer?.dealerId, brands[position].bId)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return brands[position].bName
        }

        /**
         * Returning POSITION_NONE makes the ViewPager treat every page as changed when the data
         * set changes, so pages are rebuilt rather than reused.
         */
        override fun getItemPosition(obj: Any): Int {
            return androidx.viewpager.widget.PagerAdapter.POSITION_NONE
        }
    }
}
