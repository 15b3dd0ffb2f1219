/*
 * Shows the dealers for one car series in a two-tab pager: one tab keeps the loaded order and the
 * other sorts the same dealers by distance. The presenter loads dealers for the series and city,
 * and both the refresh and cache callbacks pass the list to handleDealers. handleDealers splits
 * the list by dealer type into two lists, and channelType decides which of them the pager and the
 * map button use. Event-bus messages switch channelType, flip the category arrow and set the
 * layout state. The device position comes from the arguments or from a location request, and it
 * feeds the distance tab.
 */
package com.dorrorel.activity.ui.cars.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.amap.api.location.AMapLocation
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.cars.DealerDetailFragment
import com.dorrorel.activity.ui.cars.DealerMapActivity
import com.dorrorel.activity.ui.cars.Interactor.CityChangedListener
import com.dorrorel.activity.ui.cars.adapter.DealerListItemFragment
import com.dorrorel.activity.ui.cars.presenter.CarSeriesDealersPresenter
import com.dorrorel.activity.ui.cars.util.PopupRespEvent
import com.dorrorel.activity.ui.pub.AskPriceFragment
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.comp.chat.utils.IMHandleUtil
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.geo.utils.LocationUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.internal.Cache
import com.dorrorel.core.internal.Refresh
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.checkSaleOnlineClick
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.data.entity.CarInfo
import com.dorrorel.data.entity.Dealer
import com.dorrorel.data.entity.DealerSetModel
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

import kotlinx.android.synthetic.main.fragment_car_series_dealers_channel.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter drives loading through the Refresh and Cache callbacks, while the fragment also
 * answers city changes, location results and clicks from the dealer list pages.
 */
@RequiresPresenter(CarSeriesDealersPresenter::class)
class CarSeriesDealersChannelFragment : AbsFragment<CarSeriesDealersPresenter>(), Refresh<DealerSetModel>, Cache<DealerSetModel>, CityChangedListener, GeoLocateService.OnLocateListener, DealerListItemFragment.ItemClickListener, UseCarHomeFragment.UserCarListener {

    /**
     * Returns the container of the current pager page only when that page implements
     * UserCarListener; otherwise it returns null.
     */
    override fun getContainer(): RecyclerView? = (localAdapter?.getPage(vp.currentItem) as? UseCarHomeFragment.UserCarListener)?.container

    internal var seriesName: String? = null

    private var localAdapter: LocalAdapter? = null

    /**
     * Becomes true after the first refresh or cache result. It goes back to false when the city
     * changes while the fragment is hidden, so the next onSupportVisible reloads.
     */
    private var dataLoaded = false

    /**
     * Kept so that onDestroy can cancel a location request that is still pending.
     */
    private var locateRequest: Intent? = null

    private var logTag = "CarSeriesDealersChannelFragment"

    private var seriesId: Int? = 0

    private var cityId: Int? = 0

    /**
     * Both lists are cleared and refilled on every result: type 1 goes to dealers4S and every
     * other type goes to compreDealers.
     */
    private var dealers4S = ArrayList<Dealer>()

    private var compreDealers = ArrayList<Dealer>()

    /**
     * A value of 0.0 means no known position: Bundle.getDouble returns 0.0 for a missing key, and
     * the checks below treat 0.0 like null.
     */
    private var latitude: Double? = 0.0

    private var longitude: Double? = 0.0

    /**
     * 1 selects dealers4S and 2 selects compreDealers, for the pager pages and for the map button.
     */
    private var channelType = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registers with the event bus before the view exists, so the popup events below can reach
        // this fragment; the matching unregister is in onDestroy.
        PopupRespEvent.register(this)
        return setContentViewKt(R.layout.fragment_car_series_dealers_channel, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelLocation()
        PopupRespEvent.unregister(this)
    }

    private fun setup() {
        // Without arguments nothing is wired up, and seriesId and cityId keep their initial 0.
        val args = arguments ?: return
        val vpInflater = LayoutInflater.from(context)
        // Each tab is a plain text row whose text is the adapter's page title.
        stl!!.setCustomTabView { parent, position, adapter ->
            val tabView = vpInflater.inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
            tabView.text = adapter.getPageTitle(position)
            tabView
        }
        seriesId = args.getInt(KEY_SERIES_ID)
        seriesName = args.getString(KEY_SERIES_NAME)
        cityId = args.getInt(KEY_CITY_ID)
        latitude = args.getDouble(KEY_LATITUDE)
        longitude = args.getDouble(KEY_LONGITUDE)
        vp!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                // Page 1 is the distance tab, so a snackbar warns when no position is known to
                // sort by.
                if (position == 1 && (latitude == null || latitude == 0.0)) {
                    showLocationFailure()
                }
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
        // The map opens with whichever list the current channelType selects.
        tv_map.setOnClickListener { DealerMapActivity.open(this@CarSeriesDealersChannelFragment, if (channelType == 1) dealers4S else compreDealers, 0) }
        tv_category.setOnClickListener { }
        // Tapping the failure layout retries the same load used in onSupportVisible.
        layout_failure.setOnClickListener { presenter.load(seriesId!!, cityId!!) }
        if (latitude == null || latitude == 0.0) {
            locateRequest = GeoLocateService.requestLocation(activity, this)
        }
    }

    override fun needPageView() = false

    /**
     * Loads only while no data has arrived, so returning to the fragment does not refetch. The
     * page-view event is still tracked on every visibility.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!dataLoaded) {
            presenter.load(seriesId!!, cityId!!)
        }
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init().add("action_id", seriesId).add("page_name", getAppTrackName()).build())
    }

    /**
     * Refresh and cache results go the same way, so a cached list shows at once and a later
     * refresh replaces it.
     */
    override fun onRefreshSuccess(data: DealerSetModel?) {
        dataLoaded = true
        handleDealers(data?.dealerList)
    }

    override fun onCacheSuccess(data: DealerSetModel?) {
        dataLoaded = true
        handleDealers(data?.dealerList)
    }

    private fun handleDealers(list: List<Dealer>?) {
        dealers4S.clear()
        compreDealers.clear()
        if (list != null) {
            for (dealer in list) {
                if (dealer.type == 1) {
                    dealers4S.add(dealer)
                } else {
                    compreDealers.add(dealer)
                }
            }
            // The pager starts from the list that matches channelType. updatePages later swaps it
            // according to channelType.
            showDealers(if (channelType == 1) dealers4S else compreDealers)
        } else {
            // A null list shows the empty state without touching the pager.
            msv.state = MultiStateLayout.STATE_EMPTY
        }
    }

    override fun onRefreshStart() = Unit

    override fun onRefreshFailure(message: String?) {
        // A failure after data is already shown keeps that content and shows no error.
        if (!dataLoaded) {
            msv.state = MultiStateLayout.STATE_FAILURE
            UIUtils.showFailSnackBar(cl, message)
        }
    }

    override fun onLocationSuccess(location: AMapLocation) {
        LocationUtil.get().queryLocalCityBySdkCity(context, location, object : LocationUtil.OnConvertSCityToLCityListener {
            override fun onSuccess(cityByUsed: CurrentCity) {
                // The coordinates change only when both are present. The open pages are not
                // re-sorted here; the new position is used the next time pages are built or
                // updated.
                if (!TextUtils.isEmpty(cityByUsed.latitude) && !TextUtils.isEmpty(cityByUsed.longitude)) {
                    latitude = cityByUsed.latitude.toDouble()
                    longitude = cityByUsed.longitude.toDouble()
                }
            }

            override fun onFail(msg: String) {

            }
        })
    }

    override fun onLocateFail(errorCode: Int, info: String) = Unit

    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>, data: Dealer, position: Int, itemView: View) {
        // The label passed to the detail page follows the dealer's type: type 1 gets the 4S text
        // and any other type gets the comprehensive text.
        val type = if (data.type == 1) this@CarSeriesDealersChannelFragment.getString(R.string.text_type_4s) else this@CarSeriesDealersChannelFragment.getString(R.string.text_type_compre)
        DealerDetailFragment.open(this, data.id.toLong(), seriesId!!.toLong(), type, seriesName)
        trackFeedClick(itemView, 1, position, data.id, data.type)
    }

    override fun onCityChanged(city: CurrentCity) {
        Log.d(logTag, "onCityChanged   $isSupportVisible")
        cityId = java.lang.Long.valueOf(city.getCityId()).toInt()
        // The map and category controls stay hidden until showDealers runs for the new city's
        // result.
        tv_map.visibility = View.INVISIBLE
        tv_category.visibility = View.INVISIBLE
        // When hidden, the reload is deferred by clearing dataLoaded, and onSupportVisible then
        // loads the new city.
        if (isSupportVisible)
            presenter.load(seriesId!!, cityId!!)
        else
            dataLoaded = false
    }

    override fun onSpecialCarClick(dealer: Dealer) {
        WebViewFragment.open(this, dealer.hotCar, getString(R.string.text_gogo_shop_title), false)
    }

    override fun onAskPriceClick(dealer: Dealer) {
        trackAppClick("askPrice_dealerTab")
        val imTrackId = getImTrackId("seriesDealer", "seriesDealer")
        // Dealers with isSaleOn set open an IM chat with sale_online_click tracking; all others
        // open the ask-price page with query_price_click tracking.
        if (dealer.isSaleOn) {
            val context = context
            // With no context, neither the tracking nor the chat happens.
            if (context != null) {
                val map = HashMap<String, Any>()
                map["page_type"] = "车系经销商"
                map["button_position"] = "carSeries_seriesDealer"
                map["click_type"] = 1
                map["current_city_id"] = cityId ?: 0
                map["click_id"] = imTrackId
                map["refer_page_name"] = AppTracker.referer
                map["button_name"] = dealer.isSaleOnText ?: "销售在线"
                map["series_id"] = seriesId ?: 0
                map["shop_id"] = dealer.id
                map.checkSaleOnlineClick().setZhugeTrack("sale_online_click")
                IMHandleUtil.getDealer(context, activity?.fragmentManager, (seriesId
                        ?: 0).toLong(), 0L, dealer.id, imTrackId)
            }
        } else {
            AssembleMapUtil.get().init().add("page_name", "车系-经销商")
                    .add("button_position", "seriesDealer")
                    .add("refer_page_name", AppTracker.referer)
                    .add("click_type", 2).add("button_name", "询底价").add("series", seriesName)
                    .add("series_id", seriesId ?: 0).add("shop_id", dealer.id)
                    .add("current_city_id", cityId ?: 0).add("refer_page_name", AppTracker.referer)
                    .add("click_id", imTrackId).add("model", "")
                    .add("model_id", "")
                    .build().checkSaleOnlineClick().setZhugeTrack("query_price_click")
            AskPriceFragment.open(this, "ser4S", seriesId!!.toLong(), dealer.id.toLong(), seriesName)
        }
    }

    private fun setCategoryIcon(urlId: Int) {
        val drawable = ThemeUtil.getDrawable(activity!!, urlId)
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon will not show.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tv_category?.setCompoundDrawables(null, null, drawable, null)
    }

    private fun showDealers(dealers4S: List<Dealer>?) {
        // The empty state is set for an empty list, but the pager and the category control are
        // still set up, so switching channel can still fill the pages.
        if (dealers4S == null || dealers4S.isEmpty()) {
            msv.state = MultiStateLayout.STATE_EMPTY
        } else {
            msv.state = MultiStateLayout.STATE_CONTENT
            tv_map.visibility = View.VISIBLE
        }
        val titles = arrayOf(getString(R.string.text_car_sort_default), getString(R.string.text_car_sort_distance))
        // The first result builds the adapter from the given list. Later results reach the
        // existing pages through updatePages, which reads the fields chosen by channelType.
        if (localAdapter == null) {
            localAdapter = LocalAdapter(childFragmentManager, titles, seriesId!!, dealers4S)
            vp!!.adapter = localAdapter
            stl!!.setViewPager(vp)
        } else {
            updatePages(channelType)
        }
        tv_category.visibility = View.VISIBLE
    }

    private fun updatePages(index: Int) {
        if (null != localAdapter) {
            var i = 0
            val count = localAdapter?.count ?: 0
            while (i < count) {
                // The adapter has two pages because it was built with two titles, so each page
                // gets either the plain list or the distance-sorted list.
                val fragment = localAdapter?.getPage(i) as DealerListItemFragment
                if (index == 1)
                    updatePage(fragment, dealers4S, i)
                else
                    updatePage(fragment, compreDealers, i)
                i++
            }
        }
    }

    // Page 0 shows the dealers as loaded, page 1 sorts them by distance
    private fun updatePage(fragment: DealerListItemFragment?, dealers: List<Dealer>?, position: Int) {
        // Any position other than 0 or 1 is ignored.
        when (position) {
            0 -> fragment!!.update(dealers)
            1 -> fragment!!.update(CarInfo.getSaleAgencyByDistance(dealers, longitude!!, latitude!!))
        }
    }

    private fun cancelLocation() {
        if (locateRequest != null) {
            GeoLocateService.cancelRequestLocation(activity, locateRequest)
        }
    }

    private fun showLocationFailure() {
        UIUtils.showFailSnackBar(cl, getString(R.string.text_location_fail))
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchPopup(result: PopupRespEvent?) {
        // The category arrow points up while the popup is displayed and down when it is not.
        val isDisplay = result!!.isDisplay!!
        if (isDisplay) {
            setCategoryIcon(R.attr.ic_arrow_up_blue)
        } else {
            setCategoryIcon(R.attr.ic_arrow_down_blue)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPopupSelector(result: PopupRespEvent?) {
        val mType = result?.mType ?: return
        // A type of 1 selects the 4S list, and any other non-null type selects the comprehensive
        // list. For example, mType 3 sets channelType to 2 and fills the pages from compreDealers.
        when (mType) {
            1 -> {
                channelType = 1
                tv_category?.setText(R.string.text_type_4s)
                updatePages(channelType)
            }
            else -> {
                channelType = 2
                tv_category?.setText(R.string.text_type_compre)
                updatePages(channelType)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultiStateLayoutChange(result: MultiStateLayoutChangeEvent?) {
        msv!!.state = result?.state!!
        // Only state 3 hides the map button, and every other state, including null, shows it.
        if (result.state == null || result.state != 3)
            tv_map!!.visibility = View.VISIBLE
        else
            tv_map!!.visibility = View.INVISIBLE
    }

    /**
     * The pages are built from the list given at construction, and the distance page sorts it with
     * the fragment's current longitude and latitude.
     */
    inner class LocalAdapter(fm: FragmentManager, private val titles: Array<String>, private val seriesId: Int, private var dealers: List<Dealer>?) : NavAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            var fragment: DealerListItemFragment? = null
            when (position) {
                0 -> fragment = DealerListItemFragment.newInstance(dealers, position, seriesId.toLong())

                1 -> fragment = DealerListItemFragment.newInstance(CarInfo.getSaleAgencyByDistance(dealers, longitude!!, latitude!!), position, seriesId.toLong())
            }
            return fragment!!
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        override fun getCount(): Int {
            return titles.size
        }

        /**
         * Replaces the stored list and pushes it to any page that already exists, sorting page 1
         * by distance.
         */
        fun update(dealers: List<Dealer>?) {
            this.dealers = dealers
            val fragment0 = getPage(0) as? DealerListItemFragment
            if (fragment0 != null) {
                fragment0!!.update(this.dealers)
            }
            val fragment1 = getPage(1) as? DealerListItemFragment
            if (fragment1 != null) {
                fragment1!!.update(CarInfo.getSaleAgencyByDistance(this.dealers, longitude!!, latitude!!))
            }
        }
    }


    /**
     * Carries a MultiStateLayout state over the event bus to onMultiStateLayoutChange.
     */
    class MultiStateLayoutChangeEvent(state: Int) {
        var state: Int? = state
    }

    companion object {

        val KEY_SERIES_ID = "key_series_id"

        val KEY_CITY_ID = "key_city_id"

        val KEY_SERIES_NAME = "key_series_name"

        val KEY_LATITUDE = "key_latitude"

        val KEY_LONGITUDE = "key_longitude"

        /**
         * Puts every value into the arguments bundle that setup reads back. Passing 0.0 for lat
         * makes setup request the device location.
         */
        fun newInstance(seriesId: Int, seriesName: String, cityId: Int, lat: Double, lon: Double): CarSeriesDealersChannelFragment {

            val fragment = CarSeriesDealersChannelFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_SERIES_ID, seriesId)
            bundle.putString(KEY_SERIES_NAME, seriesName)
            bundle.putInt(KEY_CITY_ID, cityId)
            bundle.putDouble(KEY_LATITUDE, lat)
            bundle.putDouble(KEY_LONGITUDE, lon)
            fragment.arguments = bundle
            return fragment
        }
    }

}
