/*
 * Shows the dealers for one car series in one city as a two-tab pager: the first tab keeps the
 * loaded order and the second is sorted by distance from a stored latitude and longitude.
 * Arguments from newInstance supply the series, city and coordinates, and the presenter loads a
 * DealerSetModel. onRefreshSuccess or onCacheSuccess hand its dealer list to diffDealer, which
 * splits it by dealer type into two shared lists. fillAdapter builds the pager once and afterwards
 * refreshes its pages through updateDealerType, which reads whichever list mType selects. EventBus
 * messages switch that category, flip the category arrow and change the layout state, while clicks
 * open detail, map, ask-price, web or chat screens and post tracking events.
 */
package com.dorrorel.activity.ui.newcar

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.amap.api.location.AMapLocation
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.cars.DealerMapActivity
import com.dorrorel.activity.ui.cars.Interactor.CityChangedListener
import com.dorrorel.activity.ui.cars.adapter.DealerListItemFragment
import com.dorrorel.activity.ui.cars.presenter.CarSeriesDealersPresenter
import com.dorrorel.activity.ui.cars.util.PopupRespEvent
import com.dorrorel.activity.ui.cars.util.PopupSwitchEvent
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.chat.utils.IMHandleUtil
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.geo.utils.LocationUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.internal.Cache
import com.dorrorel.core.internal.Refresh
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.core.utils.checkSaleOnlineClick
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.data.entity.CarInfo
import com.dorrorel.data.entity.Dealer
import com.dorrorel.data.entity.DealerSetModel
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter named here is reached through getPresenter(), and load(seriesId, cityId) is the
 * only presenter call made in this class.
 */
@RequiresPresenter(CarSeriesDealersPresenter::class)
class CarSeriesDealersChannelFragment : AbsFragment<CarSeriesDealersPresenter>(), Refresh<DealerSetModel>,
    Cache<DealerSetModel>, CityChangedListener,
    GeoLocateService.OnLocateListener, DealerListItemFragment.ItemClickListener,
    UseCarHomeFragment.UserCarListener {

    /**
     * Carries a layout state for onMultiStateLayoutChange. The property is first set to null, then
     * the init block stores the constructor argument, so getState returns that argument until
     * setState replaces it.
     */
    class MultiStateLayoutChangeEvent(state: Int) {
        fun getState(): Int? {
            return this.state
        }

        fun setState(value: Int?) {
            this.state = value
        }

        private var state: Int? = null

        init {
            this.state = state
        }
    }

    /**
     * Set by the first refresh or cache result. While it is false, onSupportVisible reloads and
     * onRefreshFailure shows the failure state. onCityChanged clears it when the fragment is
     * hidden, so the next visibility reloads.
     */
    private var isInited: Boolean = false
    private var mAdapter: LocalAdapter? = null
    /**
     * Kept so that onDestroy can cancel the location request started in setup.
     */
    private var mLocateIntent: Intent? = null
    private var TAG: String = "CarSeriesDealersChannlFragment"
    /**
     * Read from the arguments in setup. The load calls, adapter creation and detail opening unwrap
     * it with !!.
     */
    private var mSeriesId: Int? = 0
    private var mSeriesName: String? = null
    private var mCityId: Int? = 0
    /**
     * Filled by diffDealer with the dealers whose type is 1, while mCompreDealerList gets every
     * other type. Both lists are cleared on each new result.
     */
    private var m4SDealList: ArrayList<Dealer> = ArrayList<Dealer>()
    private var mCompreDealerList: ArrayList<Dealer> = ArrayList<Dealer>()
    /**
     * Zero marks an unknown position. setup requests a location when it is zero, and selecting the
     * distance tab then shows a failure message. onLocationSuccess replaces both values.
     */
    private var latitude: Double? = 0.toDouble()
    private var longitude: Double? = 0.toDouble()
    /**
     * Selected category. A value of 1 picks m4SDealList and any other value picks
     * mCompreDealerList in the map button, diffDealer and updateDealerType. onPopupSelector sets
     * it to 1 or 2.
     */
    private var mType: Int = 1
    /**
     * Registers for popup events before inflating, and onDestroy holds the matching unregister.
     * The two tracing calls bracket the inflation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.newcar.CarSeriesDealersChannelFragment", container)
        PopupRespEvent.register(this)
        var tempView: View? = this.setContentViewKt(R.layout.fragment_car_series_dealers_channel, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.newcar.CarSeriesDealersChannelFragment")
        return tempView
    }

    /**
     * setup runs only after the view exists, because it looks up every child through
     * requireView().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    /**
     * Loads only until the first result arrives, but posts the page_view event on every
     * visibility. Example: after onCityChanged runs while the fragment is hidden, isInited is
     * false, so the next visible call loads with the new city id.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!isInited) {
            val presenter: CarSeriesDealersPresenter = this.getPresenter()
            val seriesId: Int = mSeriesId!!
            val cityId: Int = mCityId!!
            presenter.load(seriesId, cityId)
        }

        zhugeTrackEvent("page_view", AssembleMapUtil.get().init().add("action_id", mSeriesId).add("page_name", getAppTrackName()).build())
    }

    /**
     * Returns the list of the page currently shown in the pager. It returns null before the
     * adapter exists, or when that page does not implement UserCarListener.
     */
    override fun getContainer(): RecyclerView? {
        val adapter: LocalAdapter? = this.mAdapter
        var page: Fragment? = null
        if (adapter != null) {
            page = adapter.getPage(requireView().findViewById<NoneSwipeViewPager>(R.id.vp).currentItem)
        }

        return if (page is UseCarHomeFragment.UserCarListener) page.getContainer() else null
    }

    /**
     * Everything here, including the click listeners and the location request, is skipped when the
     * fragment has no arguments.
     */
    private fun setup() {
        val args = arguments
        if (args != null) {
            val inflater = LayoutInflater.from(context)
            // Each tab is inflated from one of two layouts chosen by
            // AfterChange.isBeforeVersion(). The same check recolors the map and category buttons
            // each time a tab view is created.
            requireView().findViewById<SmartTabLayout>(R.id.stl).setCustomTabView(object:SmartTabLayout.TabProvider {
                        public override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): TextView {
                            var tabView:  TextView? = null
                             if (AfterChange.isBeforeVersion()) {
                                tabView = inflater.inflate(R.layout.item_carseies_sub_tittle, container, false) as TextView
                            } else {
                                 tabView = inflater.inflate(R.layout.item_carseies_sub_tittle_new, container, false) as TextView
                            }
                            tabView.setText(adapter.getPageTitle(position))
                             if (AfterChange.isBeforeVersion()) {
                                requireView().findViewById<TextView>(R.id.tv_map).setTextColor(
                                    AbsFragment.getColor(activity, R.color.color_0077FF)
                                )
                                 requireView().findViewById<TextView>(R.id.tv_category).setTextColor(
                                     AbsFragment.getColor(activity, R.color.color_0077FF)
                                 )
                            }else{
                                 requireView().findViewById<TextView>(R.id.tv_map).setTextColor(
                                     AbsFragment.getColor(activity, R.color.color_7a848d)
                                 )
                                 requireView().findViewById<TextView>(R.id.tv_category).setTextColor(
                                     AbsFragment.getColor(activity, R.color.color_7a848d)
                                 )
                            }
                            // With the two titles from fillAdapter, count - 1 is 1, so only the
                            // distance tab gets the 12 dp right margin.
                            if (position == adapter.count - 1) {
                                (tabView.layoutParams as LinearLayout.LayoutParams).rightMargin = 12.dp2px()
                            }

                            return tabView
                        }
                    })


            // These keys match the ones written in newInstance. Bundle returns 0 for a missing int
            // or double and null for a missing string.
            mSeriesId = args.getInt("key_series_id")
            mSeriesName = args.getString("key_series_name")
            mCityId = args.getInt("key_city_id")
            latitude = args.getDouble("key_latitude")
            longitude = args.getDouble("key_longitude")
            requireView().findViewById<NoneSwipeViewPager>(R.id.vp).addOnPageChangeListener(object:ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        }

                        public override fun onPageSelected(position: Int) {
                            NBSActionInstrumentation.onPageSelectedEnter(position, this)
                            // The distance tab needs a known location
                            if (position == 1) {
                                // This only warns. The page still shows, sorted with whatever
                                // coordinates are stored.
                                if (latitude == null || latitude == 0.toDouble()) {
                                    showLocateFailMsg()
                                }
                            }
                            NBSActionInstrumentation.onPageSelectedExit()
                        }

                        public override fun onPageScrollStateChanged(state: Int) {
                        }
                    })
            // Opens the map with the list that mType currently selects.
            requireView().findViewById<TextView>(R.id.tv_map).setOnClickListener(object: View.OnClickListener {
                        public override fun onClick(view: View) {
                            NBSActionInstrumentation.onClickEventEnter(view, this)
                            DealerMapActivity.open(this@CarSeriesDealersChannelFragment as ContextHelper, if (mType == 1) m4SDealList else mCompreDealerList, 0)
                            NBSActionInstrumentation.onClickEventExit()
                        }
                    })


            // Only posts a switch event. The category change itself is applied in onPopupSelector
            // when a PopupRespEvent arrives.
            requireView().findViewById<TextView>(R.id.tv_category).setOnClickListener(object:View.OnClickListener {
                        public override fun onClick(view: View) {
                            NBSActionInstrumentation.onClickEventEnter(view, this)
                            PopupSwitchEvent.post()
                            NBSActionInstrumentation.onClickEventExit()
                        }
                    })


            // Tapping the failure layout repeats the same load that onSupportVisible performs.
            requireView().findViewById<LinearLayout>(R.id.layout_failure).setOnClickListener(object: View.OnClickListener {
                        public override fun onClick(view: View) {
                            NBSActionInstrumentation.onClickEventEnter(view, this)
                            val presenter: CarSeriesDealersPresenter = getPresenter()
                            val seriesId: Int = mSeriesId!!
                            val cityId: Int = mCityId!!
                            presenter.load(seriesId, cityId)
                            NBSActionInstrumentation.onClickEventExit()
                        }
                    })

            // Asks for a location only when none was passed in. The returned intent is kept for
            // cancelRequestLocation.
            if (latitude == null || latitude == 0.toDouble()) {
                mLocateIntent = GeoLocateService.requestLocation(this.getActivity() as ContextWrapper?, this)
            }
        }
    }

    /**
     * Puts the themed arrow on the right of the category button. setBounds is needed because
     * setCompoundDrawables uses the bounds already set on the drawable.
     */
    private fun setDrawableAttrId(attrId: Int) {
        val drawable = ThemeUtil.getDrawable(activity!!, attrId)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        requireView().findViewById<TextView>(R.id.tv_category)?.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Hides the map and category buttons until fillAdapter shows them again. If the fragment is
     * visible it reloads at once with the new city; otherwise it marks the data stale for
     * onSupportVisible.
     */
    public override fun onCityChanged(city: CurrentCity) {
        Log.d(TAG, "onCityChanged   " + this.isSupportVisible())
        mCityId = city.cityId.toInt()
        requireView().findViewById<TextView>(R.id.tv_map).setVisibility(View.INVISIBLE)
        requireView().findViewById<TextView>(R.id.tv_category).setVisibility(View.INVISIBLE)

        if (this.isSupportVisible()) {
            val presenter = this.getPresenter()
            presenter.load(mSeriesId!!, mCityId!!)
        } else {
            isInited = false
        }

    }

    /**
     * Example: types 1, 2, 1, 3 put two dealers in m4SDealList and two in mCompreDealerList. A
     * null list leaves both lists empty and shows the empty state without touching the adapter.
     */
    private fun diffDealer(data: List<Dealer>?) {
        m4SDealList.clear()
        mCompreDealerList.clear()
        if (data != null) {
            // Type 1 is a 4S dealer, everything else goes to the comprehensive list
            for (dealer in data) {
                if (dealer.type == 1) {
                    m4SDealList.add(dealer)
                } else {
                    mCompreDealerList.add(dealer)
                }
            }

            fillAdapter(if (mType == 1) m4SDealList else mCompreDealerList)
        } else {
            requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_EMPTY
        }
    }

    /**
     * The count check always looks at the list passed in, which diffDealer makes the list of the
     * selected category.
     */
    private fun fillAdapter(dealerList: List<Dealer>) {
        // tv_map is shown only when the list has items, while tv_category is made visible in both
        // cases at the end.
        if (dealerList.isEmpty()) {
            requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_EMPTY
        } else {
            requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_CONTENT
            requireView().findViewById<TextView>(R.id.tv_map).setVisibility(View.VISIBLE)
        }

        // The first call creates the pager from the given list and binds the tab strip to it.
        // Later calls refresh the existing pages from the stored lists through updateDealerType.
        if (mAdapter == null) {
            val titles = arrayOf(getString(R.string.text_car_sort_default), getString(R.string.text_car_sort_distance))
            mAdapter = LocalAdapter(childFragmentManager, titles, this.mSeriesId!!, dealerList)
            requireView().findViewById<NoneSwipeViewPager>(R.id.vp).setAdapter(mAdapter)
            requireView().findViewById<SmartTabLayout>(R.id.stl).setViewPager(requireView().findViewById<NoneSwipeViewPager>(R.id.vp))
        } else {
            this.updateDealerType(mType)
        }

        requireView().findViewById<TextView>(R.id.tv_category).setVisibility(View.VISIBLE)
    }

    /**
     * Pushes the list for the given type to every page. Page 0 gets it unchanged and page 1 gets
     * it sorted by distance. Each page is cast to DealerListItemFragment.
     */
    private fun updateDealerType(type: Int) {
        val adapter: LocalAdapter? = this.mAdapter
        if (adapter != null) {
            val count = adapter.count

            for (position in 0 until count) {
                val fragment: DealerListItemFragment = adapter.getPage(position) as DealerListItemFragment
                if (type == 1) {
                    updateDealerInfo(fragment, m4SDealList, position)
                } else {
                    updateDealerInfo(fragment, mCompreDealerList, position)
                }
            }
        }
    }

    /**
     * Positions other than 0 and 1 are left untouched. The distance sort reads the current
     * longitude and latitude, so coordinates updated by onLocationSuccess take effect here.
     */
    private fun updateDealerInfo(fragment: DealerListItemFragment, dealers: List<Dealer>, position: Int) {
        if (position != 0) {
            // Second tab lists the dealers sorted by distance
            if (position == 1) {
                fragment.update(CarInfo.getSaleAgencyByDistance(dealers, longitude!!, latitude!!))
            }
        } else {
            fragment.update(dealers)
        }

    }

    /**
     * Once any result has arrived, a failed refresh is ignored and the data already shown stays.
     */
    public override fun onRefreshFailure(message: String?) {
        if (!isInited) {
            requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_FAILURE
            UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), message)
        }
    }

    /**
     * Cache and refresh results take the same path, so whichever arrives later replaces both
     * lists.
     */
    public override fun onRefreshSuccess(data: DealerSetModel?) {
        isInited = true
        diffDealer(data?.dealerList)
    }

    public override fun onCacheSuccess(data: DealerSetModel?) {
        isInited = true
        diffDealer(data?.dealerList)
    }

    /**
     * A dealer with sale online posts a sale_online_click event and opens a chat. Any other dealer
     * posts query_price_click and opens the ask-price screen. In both cases the click event
     * carries the imTrackId made here.
     */
    public override fun onAskPriceClick(dealer:Dealer) {
        trackAppClick("askPrice_dealerTab")
        val imTrackId = getImTrackId("seriesDealer", "seriesDealer")
        if (dealer.isSaleOn) {
            val context = this.getContext()
            // Without a context, neither the tracking event nor the chat happens.
            if (context != null) {
                val property = HashMap<String, Any>()
                property.put("page_type", "车系经销商")
                property.put("button_position", "carSeries_seriesDealer")
                property.put("click_type", 1)
                property.put("current_city_id", mCityId ?: 0)
                property.put("click_id", imTrackId)
                property.put("refer_page_name", AppTracker.getReferer())
                property.put("button_name", dealer.isSaleOnText ?: "销售在线")
                property.put("series_id", mSeriesId ?: 0)
                property.put("shop_id", dealer.id)

                checkSaleOnlineClick(property).setZhugeTrack("sale_online_click")
                // A null series id is sent as 0. The dealer id goes in as the shop id, and the
                // chat call receives the same imTrackId sent with the click event.
                IMHandleUtil.getDealer(context, this.getActivity()?.getFragmentManager(), mSeriesId?.toLong() ?: 0L, 0L, dealer.id, imTrackId)
            }
        } else {
            // current_city_id, click_id and empty model fields are appended before build.
            // refer_page_name is added a second time with the same value.
            val maps = AssembleMapUtil.get().init().add("page_name", "车系-经销商").add("button_position", "seriesDealer").add("refer_page_name", AppTracker.getReferer()).add("click_type", 2).add("button_name", "询底价").add("series", mSeriesName).add("series_id", mSeriesId ?: 0).add("shop_id", dealer.id)
            val cityId = mCityId ?: 0
            (checkSaleOnlineClick(maps.add("current_city_id", cityId).add("refer_page_name", AppTracker.getReferer()).add("click_id", imTrackId).add("model", "").add("model_id", "").build())).setZhugeTrack("query_price_click")
            // The ask-price screen gets the fixed source "ser4S", the series id, the dealer id and
            // the series name.
            AskPriceFragment.open(this as ContextHelper, "ser4S", mSeriesId!!.toLong(), dealer.id.toLong(), mSeriesName)
        }

    }

    /**
     * Opens the dealer's hotCar value in a web page with a fixed title.
     */
    public override fun onSpecialCarClick(dealer: Dealer) {
        WebViewFragment.open(this as ContextHelper, dealer.hotCar, getString(R.string.text_gogo_shop_title), false)
    }

    /**
     * The type label sent to the detail screen follows the diffDealer rule: type 1 is 4S and any
     * other type is comprehensive.
     */
    public override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>, data: Dealer, position: Int, itemView: View) {
        val type = if (data.type == 1) getString(R.string.text_type_4s) else getString(R.string.text_type_compre)
        DealerDetailFragment.open(this as ContextHelper, data.id.toLong(), mSeriesId!!.toLong(), type, mSeriesName)
        trackFeedClick(itemView, 1, position, data.id, data.type)
    }

    /**
     * Only a request started in setup is cancelled. When coordinates came from the arguments,
     * mLocateIntent stays null.
     */
    private fun cancelRequestLocation() {
        if (mLocateIntent != null) {
            GeoLocateService.cancelRequestLocation(this.getActivity() as ContextWrapper?, mLocateIntent)
        }

    }

    /**
     * Converts the SDK location into the app's city record. Both coordinates are replaced only
     * when both strings are non-empty, and a conversion failure keeps the earlier values.
     */
    public override fun onLocationSuccess(location: AMapLocation) {
        LocationUtil.get().queryLocalCityBySdkCity(this.getContext(), location, object:LocationUtil.OnConvertSCityToLCityListener {
                    public override fun onSuccess(cityByUsed: CurrentCity) {
                        if (!TextUtils.isEmpty(cityByUsed.latitude) && !TextUtils.isEmpty(cityByUsed.longitude)) {
                            latitude = cityByUsed.latitude.toDouble()
                            longitude = cityByUsed.longitude.toDouble()
                        }

                    }

                    public override fun onFail(msg: String) {
                    }
                })
    }

    /**
     * Location errors are not reported here. The missing position shows up only when the distance
     * tab is selected.
     */
    public override fun onLocateFail(errorCode: Int, info: String) {
    }

    private fun showLocateFailMsg() {
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.text_location_fail))
    }

    public override fun onRefreshStart() {
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    /**
     * Type 1 selects 4S, and any other non-null type sets mType to 2. In both cases the label is
     * changed and all pages are refreshed from the stored lists.
     */
    fun onPopupSelector(result: PopupRespEvent?) {
        if (result == null || result.mType == null) {
            return
        }

        if (result.mType == 1) {
            mType = 1
            requireView().findViewById<TextView>(R.id.tv_category).setText(R.string.text_type_4s)
            updateDealerType(mType)
        } else {
            mType = 2
            requireView().findViewById<TextView>(R.id.tv_category).setText(R.string.text_type_compre)
            updateDealerType(mType)
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    /**
     * Handles the same event class as onPopupSelector but reads only isDisplay. True shows the up
     * arrow and false shows the down arrow.
     */
    fun onSwitchPopup(result: PopupRespEvent?) {
        if (result == null || result.isDisplay == null) {
            return
        }

        if (result.isDisplay!!) {
            setDrawableAttrId(R.attr.ic_arrow_up_blue)
        } else {
            setDrawableAttrId(R.attr.ic_arrow_down_blue)
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    /**
     * Applies the posted layout state. State 3 hides the map button and every other value shows
     * it.
     */
    fun onMultiStateLayoutChange(result: CarSeriesDealersChannelFragment.MultiStateLayoutChangeEvent?) {
        requireView().findViewById<MultiStateLayout>(R.id.msv).setState(result!!.getState()!!)
        if (result.getState() == null || result.getState() != 3) {
            requireView().findViewById<TextView>(R.id.tv_map).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<TextView>(R.id.tv_map).setVisibility(View.INVISIBLE)
        }

    }

    /**
     * Stops any pending location request and unregisters from popup events, matching the
     * registration in onCreateView.
     */
    public override fun onDestroy() {
        super.onDestroy()
        cancelRequestLocation()
        PopupRespEvent.unregister(this)
    }

    /**
     * This fragment posts its own page_view event in onSupportVisible.
     */
    override fun needPageView(): Boolean {
        return false
    }

    /**
     * The tracing calls bracket super.onCreate. onResume and onStart follow the same begin and end
     * pattern, and onPause reports before super.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.newcar.CarSeriesDealersChannelFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.newcar.CarSeriesDealersChannelFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.newcar.CarSeriesDealersChannelFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.newcar.CarSeriesDealersChannelFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Holds the titles, series id and the dealer list given at construction. getItem builds pages
     * from mDealers, and later data reaches existing pages through update or updateDealerType.
     */
    inner class LocalAdapter(fm: FragmentManager, titles: Array<String>, mSeriesId: Int, mDealers: List<Dealer>?) : NavAdapter(fm) {
        private var mDealers: List<Dealer>? = mDealers
        private val titles: Array<String> = titles
        private val mSeriesId: Int = mSeriesId
        /**
         * The page count comes from titles, which fillAdapter fills with two entries.
         */
        override fun getCount():Int {
            return this.titles.size
        }

        /**
         * Replaces the stored list and refreshes each page that exists as a
         * DealerListItemFragment. Page 1 receives the result of getSaleAgencyByDistance with the
         * current coordinates.
         */
        fun update(dealers: List<Dealer>?) {
            mDealers = dealers
            val page: Fragment? = this.getPage(0)
            if (page is DealerListItemFragment) {
                page.update(mDealers)
            }

            val distancePage: Fragment? = this.getPage(1)
            if (distancePage is DealerListItemFragment) {
                distancePage.update(CarInfo.getSaleAgencyByDistance(mDealers, longitude!!, latitude!!))
            }
        }

        public override fun getPageTitle(position: Int):CharSequence? {
            return this.titles[position]
        }

        /**
         * Only positions 0 and 1 produce a page. Any other position reaches !! on null and throws.
         */
        public override fun getItem(position: Int): Fragment {
            return when(position) {
                0 -> DealerListItemFragment.newInstance(mDealers, position, this.mSeriesId.toLong())
                1 -> DealerListItemFragment.newInstance(CarInfo.getSaleAgencyByDistance(mDealers, longitude!!, latitude!!), position, this.mSeriesId.toLong())
                else -> null
            }!!
        }

    }

    /**
     * These key constants hold the same strings that newInstance writes and setup reads as
     * literals.
     */
    companion object {
        val KEY_SERIES_ID: String = "key_series_id"
        val KEY_SERIES_NAME: String = "key_series_name"
        val KEY_CITY_ID: String = "key_city_id"
        val KEY_LATITUDE:String = "key_latitude"
        val KEY_LONGITUDE: String = "key_longitude"
        /**
         * All five values go into the arguments that setup reads back. Passing 0 for lat makes
         * setup request a location.
         */
        fun newInstance(seriesId: Int, seriesName: String, cityId: Int, lat: Double, lon: Double): CarSeriesDealersChannelFragment {
            val fragment = CarSeriesDealersChannelFragment()
            val bundle = Bundle()
            bundle.putInt("key_series_id", seriesId)
            bundle.putString("key_series_name", seriesName)
            bundle.putInt("key_city_id", cityId)
            bundle.putDouble("key_latitude", lat)
            bundle.putDouble("key_longitude", lon)
            fragment.setArguments(bundle)
            return fragment
        }

    }
}
