/*
 * Shows one dealer's detail screen: a header with company name, address and phone, above a tabbed
 * pager with one page per brand in the dealer's brand list. The companion open method puts the
 * dealer into the argument bundle, onCreate reads it back, and initView uses it once the view
 * exists. When the brand list is null or empty, the state layout switches to its empty state and
 * neither header nor pager is set up. Otherwise the header scroll view asks, each time, which view
 * belongs to the page currently shown, so header scrolling follows the active tab.
 */
package com.dorrorel.activity.ui.newcar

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
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.bbs.forum.HeaderScrollViewContainerInterface
import com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.MotoDealerDetailPageFragment
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealerBrandResp
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealerResp
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.basic.utils.PhoneUtil
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.utils.SnackBarProxy
import nucleus5.presenter.Presenter

/**
 * Hosts the dealer screen and sends snack bar messages to the coordinator layout.
 */
class MotoDealerDetailFragment : BaseFragment<Presenter<Any>>(), SnackBarProxy {

    /**
     * Stays null when no argument bundle was given, which initView treats the same as an empty
     * brand list.
     */
    private var mDealer: MotoDealerResp? = null
    internal val mMsl: MultiStateLayout by bindView(R.id.msl)

    private val mScollView: HeaderScrollView by bindView(R.id.scroll_view)

    private val mTvCompanyName: TextView by bindView(R.id.tv_company_name)

    private val mTvAddress: TextView by bindView(R.id.tv_address)

    private val mTvPhone: TextView by bindView(R.id.tv_phone)

    private val mStl: SmartTabLayout by bindView(R.id.vp_icon_tabs)

    internal val mVp: ViewPager by bindView(R.id.vp)

    private val mCl: CoordinatorLayout by bindView(R.id.cl)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the home item that allowBack enables.
        setHasOptionsMenu(true)
        arguments?.let { mDealer = it.getParcelable(KEY_DATA_DEALER) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // The home button finishes the whole hosting activity. Other items fall through to the
            // base class.
            android.R.id.home -> activity?.finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return setContentViewKt(R.layout.fragment_moto_dealer_detail, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allowBack(true, BaseFragment.getItDrawable(context, R.drawable.ic_back_selector))
        setTitle(getString(R.string.text_dealers))
        initView()
    }

    private fun initView() {
        // isNullOrEmpty is true for a null receiver, so a missing dealer also shows the empty
        // state.
        if (mDealer?.brandList.isNullOrEmpty()) {
            mMsl.state = MultiStateLayout.STATE_EMPTY
        } else {
            mDealer?.apply {
                initHeader(fullName, address, telephone)
                mVp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {


                    }
                })

                // The brand list is copied into a new ArrayList, so the adapter keeps its own
                // list.
                val adapter = FragmentViewPageAdapter(ArrayList(brandList), childFragmentManager)
                mVp.adapter = adapter
                // Keeps up to three pages on each side of the current one alive, so moving between
                // nearby brands reuses pages that are already built.
                mVp.offscreenPageLimit = 3
                mVp.currentItem = 0
                // Any tab at an index that is not a TextView, including a missing one, is left
                // unchanged.
                for (i in 0..adapter.count - 1) {
                    val tv = mStl.getTabAt(i)
                    if (tv is TextView) tv.typeface = Typeface.DEFAULT
                }

                // Binds the tabs to the pager, so tab titles come from getPageTitle, which is each
                // brand's bName.
                mStl.setViewPager(mVp)

                // The lookup reads the pager's current item on every call, so switching tabs
                // changes the result without registering again.
                mScollView.setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer {
                    override fun getScrollableView(): View {
                        // Falls back to the state layout when the current page offers no scrollable container
                        (adapter.getPage(mVp.currentItem) as? HeaderScrollViewContainerInterface)?.container?.let { return it }
                        return mMsl
                    }
                })
                mScollView.setOnScrollListener(object : HeaderScrollView.OnScrollListener {
                    override fun onScroll(x: Int, y: Int) {

                    }
                })

            }
        }
    }

    private fun initHeader(companyName: String?, address: String?, phone: String?) {
        mTvCompanyName.text = companyName
        mTvAddress.text = address
        mTvPhone.text = phone
        // The dialog opens only when click() returns non-null. It uses the phone captured here,
        // which may be null.
        mTvPhone.setOnClickListener {
            it.click()?.let {
                PhoneUtil.showPhoneDialog(context, phone)
            }
        }
    }

    override fun onSuccessSnack(message: String) {
        UIUtils.showSuccessSnackBar(mCl, message)
    }

    override fun onFailureSnack(message: String) {
        UIUtils.showSuccessSnackBar(mCl, message)
    }

    /**
     * Builds one MotoDealerDetailPageFragment per brand from the dealer id and that brand's bId.
     * For example, two brands give two tabs, at positions 0 and 1.
     */
    inner class FragmentViewPageAdapter(var categorys: ArrayList<MotoDealerBrandResp>, fm: FragmentManager)
        : NavAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return MotoDealerDetailPageFragment.newInstance(mDealer?.dealerId, categorys[position].bId)
        }

        override fun getCount(): Int = categorys.size

        override fun getPageTitle(position: Int): CharSequence? = categorys[position].bName

        /**
         * Returning POSITION_NONE marks every page as changed on notifyDataSetChanged, so the
         * pager recreates all pages instead of keeping the existing ones.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    companion object {

        /**
         * Launches the container activity with this fragment's class name, so the container can
         * create the fragment with the bundle as its arguments.
         */
        fun open(helper: ContextHelper, data: MotoDealerResp) {
            val bundle = Bundle()
            bundle.putParcelable(KEY_DATA_DEALER, data)
            FragmentContainerActivity.open(helper, MotoDealerDetailFragment::class.java.name, FragmentContainerActivity::class.java, bundle, 1)
        }

        /**
         * The same key is used to write the dealer in open and to read it in onCreate, so both
         * must stay in step.
         */
        private val KEY_DATA_DEALER = "data_dealer"
    }
}
