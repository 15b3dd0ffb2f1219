/*
 * Shows a car series' articles as swipeable channels: a ViewPager of CarNewsListFragment pages
 * with a SmartTabLayout strip above it. Series id, name and city id come from the arguments bundle
 * built by newInstance. They are read in setup, which runs from onViewCreated after the fragment
 * registers on EventBus. A tab chosen by swipe or by tap is reported to its page if the page
 * implements TabSelectListener. City changes and the RecyclerView lookup in getContainer reach the
 * pages through LocalAdapter.getPage, and an UpdateSelectedChannelEvent switches the visible
 * channel by index.
 */
package com.dorrorel.activity.ui.newcar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.CarNewsListFragment
import com.dorrorel.activity.ui.cars.Interactor.CityChangedListener
import com.dorrorel.activity.ui.cars.Interactor.TabSelectListener
import com.dorrorel.activity.ui.cars.event.UpdateSelectedChannelEvent
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.after.AfterChange

import kotlinx.android.synthetic.main.fragment_car_series_info_channel.*

import nucleus5.presenter.Presenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CarSeriesInfoChannelFragment : AbsFragment<Presenter<Any>>(), CityChangedListener, UseCarHomeFragment.UserCarListener {
    private var mSeriesId: Int? = 0

    private var mSeriesName: String? = null

    private var mCityId: Int? = 0

    private var mAdapter: LocalAdapter? = null

    companion object {
        val KEY_SERIES_ID = "key_series_id"

        val KEY_SERIES_NAME = "key_series_name"

        val KEY_CITY_ID = "key_city_id"
        /**
         * Packs the three values under the companion keys, and setup reads them back with the same
         * keys, so a key must be changed in both places together.
         */
        fun newInstance(seriesId: Int, seriesName: String, cityId: Int): CarSeriesInfoChannelFragment {
            val bundle = Bundle()
            bundle.putInt(KEY_SERIES_ID, seriesId)
            bundle.putString(KEY_SERIES_NAME, seriesName)
            bundle.putInt(KEY_CITY_ID, cityId)
            val fragment = CarSeriesInfoChannelFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each time the fragment becomes visible, a page_view event is sent with the series id as
     * action_id; needPageView below reports false to the base class.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init()
                .add("action_id", mSeriesId)
                .add("page_name", getAppTrackName()).build())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return this.setContentViewKt(R.layout.fragment_car_series_info_channel, inflater, container)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration follows the view's lifetime and is paired with onDestroyView, because
        // onUpdateSelectedChannel writes to vp, which exists only while the view does.
        EventBus.getDefault().register(this)
        setup()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun needPageView(): Boolean {
        return false
    }

    private fun setup() {
        // Runs only when arguments are set; without them no adapter or tabs are set up, and
        // getContainer then returns null.
        arguments?.run {
            mSeriesId = getInt(KEY_SERIES_ID)
            mSeriesName = getString(KEY_SERIES_NAME)
            mCityId = getInt(KEY_CITY_ID)
            // There are seven titles, and the fourth is a literal while the rest come from
            // resources; LocalAdapter.getItem chooses each page's content type by matching these
            // exact texts.
            val titles = arrayOf(getString(R.string.text_car_news_tab1),
                    getString(R.string.text_car_news_tab2),
                    getString(R.string.text_car_news_tab3),
                    "爱咖号",
                    getString(R.string.text_car_news_tab4),
                    getString(R.string.text_car_news_tab5),
                    getString(R.string.text_car_news_tab6))
            // getInt returns 0 for a missing key, so both ids are non-null here and the !! cannot
            // throw.
            mAdapter = LocalAdapter(childFragmentManager, titles, mSeriesId!!, mCityId!!)
            vp.adapter = mAdapter
            vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageSelected(position: Int) {
                    val page = mAdapter?.getPage(position)
                    if (page is TabSelectListener) {
                        page.onTabSelected()
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }
            })
            val inflater = LayoutInflater.from(context)
            stl.setCustomTabView(object : SmartTabLayout.TabProvider {
                override fun createTabView(container: ViewGroup?, position: Int, adapter: PagerAdapter?): TextView {
                    val tv: TextView
                    // AfterChange.isBeforeVersion() chooses between two tab layouts, and both must
                    // have a TextView as root because the inflated view is cast.
                    if (AfterChange.isBeforeVersion()) {
                        tv = inflater.inflate(R.layout.item_carseies_sub_tittle, container, false) as TextView
                    } else {
                        tv = inflater.inflate(R.layout.item_carseies_sub_tittle_new, container, false) as TextView

                    }
                    tv.text = adapter?.getPageTitle(position)
                    // Only the last tab gets a 12dp right margin, and the cast expects the tab's
                    // layout params to be LinearLayout.LayoutParams.
                    if (position == adapter!!.count - 1) {
                        val lp = (tv.layoutParams as LinearLayout.LayoutParams)
                        lp.rightMargin = 12.dp2px()
                    }
                    return tv
                }

            })
            // setViewPager builds the tab views from the pager, so the custom tab provider above
            // has to be set before it.
            stl.setViewPager(vp)
            // Tapping the tab that is already selected causes no page change, so onPageSelected
            // does not run; this listener notifies the page in that case too.
            stl.setOnTabClickListener(object : SmartTabLayout.OnTabClickListener {
                override fun onTabClicked(position: Int) {
                    val page = mAdapter?.getPage(position)
                    if (page is TabSelectListener) {
                        page.onTabSelected()
                    }
                }
            })
        }
    }

    /**
     * Gives the host the RecyclerView of the visible page. It returns null when the adapter is not
     * set or when that page does not implement UserCarListener.
     */
    override fun getContainer(): RecyclerView? {
        val frag = mAdapter?.getPage(vp.currentItem)
        if (frag is UseCarHomeFragment.UserCarListener) {
            return frag.container
        }
        return null
    }

    /**
     * The new city is kept here and also passed to the adapter, which forwards it to the pages.
     */
    override fun onCityChanged(city: CurrentCity) {
        mCityId = city.cityId.toInt()
        mAdapter?.onCityChanged(city)
    }

    /**
     * Runs on the main thread because it changes the pager's current item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSelectedChannel(event: UpdateSelectedChannelEvent) {
        vp.currentItem = event.index
    }


    class LocalAdapter(fm: FragmentManager, private val titles: Array<String>,
                       private val mSeriesId: Int, private var mCityId: Int) : NavAdapter(fm) {
        override fun getCount(): Int {
            return titles.size
        }

        /**
         * Maps a title to the type passed to CarNewsListFragment.newInstance. The first group uses
         * position + 1, so index 0 gives 1. The literal tab always gives 7. The second group uses
         * the position itself, so a match at index 4 gives 4. Any title that matches nothing falls
         * back to 1.
         */
        override fun getItem(position: Int): Fragment {
            var frag: Fragment
            frag = if (titles[position] == "全部" || titles[position] == "文章" || titles[position] == "评测") {//新闻文章
                CarNewsListFragment.newInstance(mSeriesId, position + 1, mCityId)
            } else if (titles[position] == "爱咖号") {//爱咖号
                CarNewsListFragment.newInstance(mSeriesId, 7, mCityId)
            } else if (titles[position] == "导购" || titles[position] == "试驾" || titles[position] == "行情") {//导购、试驾、行情
                CarNewsListFragment.newInstance(mSeriesId, position, mCityId)
            } else {
                CarNewsListFragment.newInstance(mSeriesId, 1, mCityId)
            }
            return frag
        }


        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        /**
         * Stores the city so that pages created later by getItem receive it, then forwards the
         * change to every page that getPage returns and that implements CityChangedListener.
         */
        fun onCityChanged(city: CurrentCity) {
            mCityId = city.cityId.toInt()
            for (index in 0..(titles.size - 1)) {
                var page = getPage(index)
                if (page is CityChangedListener) {
                    page.onCityChanged(city)
                }
            }
        }

    }

}
