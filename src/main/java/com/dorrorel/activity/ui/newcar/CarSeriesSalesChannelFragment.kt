/*
 * Shows a car series' price-cut listings in three swipeable tabs: biggest decline, lowest price
 * and nearest distance. The arguments are read in setup once the view exists, and they build the
 * LocalAdapter, the tab strip and the page listeners. A location comes either from the arguments
 * or from a location request, whose result is turned into a local city before its coordinates are
 * pushed to the adapter. LocalAdapter keeps the latest city id and coordinates, so pages created
 * later start with them, and it forwards each change to pages that already exist. The NBS calls
 * wrap the lifecycle callbacks with tracing.
 */
package com.dorrorel.activity.ui.newcar

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.amap.api.location.AMapLocation
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.Interactor.CityChangedListener
import com.dorrorel.activity.ui.cars.Interactor.TabSelectListener
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCutPriceListFragment
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.geo.utils.LocationUtil
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.after.AfterChange

import kotlinx.android.synthetic.main.fragment_car_series_info_channel.*

import nucleus5.presenter.Presenter

/**
 * 车系导购-降价
 */

class CarSeriesSalesChannelFragment : AbsFragment<Presenter<Any>>(), CityChangedListener, UseCarHomeFragment.UserCarListener, GeoLocateService.OnLocateListener {
    private var mSeriesId: Int = 0
    private var mSeriesName: String? = null
    private var mCityId: Int = 0
    /**
     * A latitude of exactly 0.0 means no location is known; setup and the distance tab both test
     * for that value.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var mAdapter: LocalAdapter? = null
    /**
     * Holds the handle returned by requestLocation so onDestroy can cancel it; it stays null when
     * the arguments already carried a location.
     */
    private var mLocateIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.newcar.CarSeriesSalesChannelFragment", container)
        val inflate = setContentViewKt(R.layout.fragment_car_series_info_channel, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.newcar.CarSeriesSalesChannelFragment")
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    /**
     * Hands back the RecyclerView of the page now shown, but only when that page implements
     * UserCarListener; any other page, or no adapter yet, gives null.
     */
    override fun getContainer(): RecyclerView? {
        val page = mAdapter?.getPage(vp.currentItem)
        if (page is UseCarHomeFragment.UserCarListener)
            return page.container
        return null
    }

    /**
     * Everything here runs only when arguments exist; without them mAdapter stays null, and the
     * safe calls elsewhere do nothing.
     */
    private fun setup() {
        arguments?.let {
            mSeriesId = it.getInt(KEY_SERIES_ID)
            mSeriesName = it.getString(KEY_SERIES_NAME)
            mCityId = it.getInt(KEY_CITY_ID)
            // A missing coordinate reads as 0.0, which later triggers a location request.
            latitude = it.getDouble(KEY_LATITUDE, 0.0)
            longitude = it.getDouble(KEY_LONGITUDE, 0.0)

            val titles = arrayOf(getString(R.string.text_cut_price_decline_big),
                    getString(R.string.text_cut_price_price_low),
                    getString(R.string.text_cut_price_distance_near))
            // The order of titles must match the sort types in getItem: index 0 is decline, 1 is
            // price, 2 is distance, and the array length sets the page count.
            mAdapter = LocalAdapter(childFragmentManager, titles, mSeriesId, mSeriesName!!, mCityId)
            vp.adapter = mAdapter
            vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    NBSActionInstrumentation.onPageSelectedEnter(position, this)
                    val page = mAdapter?.getPage(position)
                    if (page is TabSelectListener) {
                        (page as TabSelectListener).onTabSelected()
                    }

                    // The distance tab needs a location
                    if (position == 2 && latitude == 0.0) {
                        showLocateFailMsg()
                    }
                    NBSActionInstrumentation.onPageSelectedExit()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            val inflater = LayoutInflater.from(context)
            stl.setCustomTabView(SmartTabLayout.TabProvider { container, position, adapter ->
                val tab: TextView
                // Whichever layout is picked, its root must be a TextView, because the inflated
                // view is cast to one.
                tab = if (AfterChange.isBeforeVersion()) {
                    inflater.inflate(R.layout.item_carseies_sub_tittle, container, false) as TextView
                } else {
                    inflater.inflate(R.layout.item_carseies_sub_tittle_new, container, false) as TextView
                }
                tab.text = adapter.getPageTitle(position)
                // Only the last tab gets a 12dp right margin; with three titles that is position
                // 2. The cast assumes the tab container hands out LinearLayout params.
                if (position == adapter.count - 1) {
                    val params = tab.layoutParams as LinearLayout.LayoutParams
                    params.rightMargin = 12.dp2px()
                }
                tab
            })
            // The custom tab provider is set first, so the tabs built when the pager is attached
            // come from it.
            stl.setViewPager(vp)
            // A click also notifies the page. Clicking the current tab fires no page-selected
            // event, so this is how it still reaches onTabSelected; clicking another tab can
            // notify the page here and in onPageSelected.
            stl.setOnTabClickListener(object : SmartTabLayout.OnTabClickListener {
                override fun onTabClicked(position: Int) {
                    (mAdapter?.getPage(position) as? TabSelectListener)?.onTabSelected()
                }
            })
            // With no coordinates, a request is started and its answer arrives in
            // onLocationSuccess; otherwise the argument coordinates go to the adapter at once.
            if (latitude == 0.0) {
                mLocateIntent = GeoLocateService.requestLocation(activity, this)
            } else {
                mAdapter?.setLocation(latitude, longitude)
            }
        }
    }

    override fun onCityChanged(city: CurrentCity) {
        if (!TextUtils.isEmpty(city.latitude) && !TextUtils.isEmpty(city.longitude)) {
            latitude = city.latitude.toDouble()
            longitude = city.longitude.toDouble()
            mAdapter?.setLocation(city.latitude.toDouble(), city.longitude.toDouble())
        }
        mCityId = city.cityId.toInt()
        mAdapter?.onCityChanged(city)
    }

    /**
     * Does nothing unless setup started a request.
     */
    private fun cancelRequestLocation() {
        mLocateIntent?.let { GeoLocateService.cancelRequestLocation(activity, it) }
    }

    override fun onLocateFail(errorCode: Int, errorInfo: String?) {

    }

    /**
     * The SDK location is first mapped to a local city, and that city's coordinates, not the raw
     * fix, are stored and pushed. The city id is left unchanged here.
     */
    override fun onLocationSuccess(aMapLocation: AMapLocation?) {
        LocationUtil.get().queryLocalCityBySdkCity(context,
                aMapLocation, object : LocationUtil.OnConvertSCityToLCityListener {
            override fun onSuccess(cityByUsed: CurrentCity) {
                if (!TextUtils.isEmpty(cityByUsed.latitude) && !TextUtils.isEmpty(cityByUsed.longitude)) {
                    latitude = cityByUsed.latitude.toDouble()
                    longitude = cityByUsed.longitude.toDouble()
                    mAdapter?.setLocation(latitude, longitude)
                }
            }

            override fun onFail(msg: String) {

            }
        })
    }

    /**
     * Cancels any pending location request, so no callback arrives for this fragment after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelRequestLocation()
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.newcar.CarSeriesSalesChannelFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.newcar.CarSeriesSalesChannelFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.newcar.CarSeriesSalesChannelFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.newcar.CarSeriesSalesChannelFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * The snackbar is anchored on the pager, so it needs the view to exist.
     */
    private fun showLocateFailMsg() {
        UIUtils.showFailSnackBar(vp, getString(R.string.text_location_fail))
    }

    /**
     * Builds the three sorted list pages. The city id and coordinates held here seed pages created
     * by getItem, while the update methods also reach pages already returned by getPage.
     */
    class LocalAdapter(fm: FragmentManager, private val titles: Array<String>, private val mSeriesId: Int, private val mSeriesName: String, private var mCityId: Int) : NavAdapter(fm) {

        private var latitude: Double = 0.0
        private var longitude: Double = 0.0
        val SORT_DECLINE = 1
        val SORT_PRICE_DOWN = 2
        val SORT_LOCATION = 3
        /**
         * Position maps to a sort type: 0 gives 1, 1 gives 2, and any other position gives 3. Each
         * new page gets the last coordinates stored, or 0.0 and 0.0 if none have arrived yet.
         */
        override fun getItem(position: Int): Fragment? {
            val sortType: Int = when (position) {
                0 -> SORT_DECLINE
                1 -> SORT_PRICE_DOWN
                else -> SORT_LOCATION
            }
            return CarSeriesCutPriceListFragment.newInstance(mSeriesId, mSeriesName, mCityId, sortType).apply {
                setLocation(latitude, longitude)
            }
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        /**
         * Storing the new id means pages built later use it; existing pages that implement
         * CityChangedListener receive the city now.
         */
        fun onCityChanged(city: CurrentCity) {
            mCityId = city.cityId.toInt()
            for (i in 0 until titles.size) {
                val page = getPage(i)
                if (page is CityChangedListener) {
                    page.onCityChanged(city)
                }
            }
        }

        /**
         * The coordinates are stored before the loop, so pages created afterwards start with them
         * too; only existing CarSeriesCutPriceListFragment pages are updated directly.
         */
        fun setLocation(latitude: Double, longitude: Double) {
            this.latitude = latitude
            this.longitude = longitude
            for (i in 0 until titles.size) {
                val page = getPage(i)
                if (page != null && page is CarSeriesCutPriceListFragment) {
                    page.setLocation(latitude, longitude)
                }
            }
        }
    }

    companion object {
        val KEY_SERIES_ID = "key_series_id"
        val KEY_SERIES_NAME = "key_series_name"
        val KEY_CITY_ID = "key_city_id"
        val KEY_LATITUDE = "key_latitude"
        val KEY_LONGITUDE = "key_longitude"
        /**
         * Packs the bundle that setup unpacks; setup asserts the series name is non-null.
         */
        fun newInstance(seriesId: Int, seriesName: String, cityId: Int, latitude: Double, longitude: Double): CarSeriesSalesChannelFragment {
            val fragment: CarSeriesSalesChannelFragment = CarSeriesSalesChannelFragment()
            val bundle: Bundle = Bundle()
            bundle.putInt(KEY_SERIES_ID, seriesId)
            bundle.putString(KEY_SERIES_NAME, seriesName)
            bundle.putInt(KEY_CITY_ID, cityId)
            bundle.putDouble(CarSeriesCutPriceListFragment.KEY_LATITUDE, latitude)
            bundle.putDouble(CarSeriesCutPriceListFragment.KEY_LONGITUDE, longitude)
            fragment.arguments = bundle
            return fragment
        }
    }
}
