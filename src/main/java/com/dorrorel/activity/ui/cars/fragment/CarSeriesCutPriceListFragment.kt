/*
 * Shows a paged list of price-cut offers for one car series in one city, and sends taps on an
 * offer to the detail, ask-price, dealer-chat, phone or calculator screen. setup reads the series,
 * city and sort type from the arguments and wires the listeners. The presenter loads data and
 * reports back through the Cache, Refresh and More callbacks, which fill the adapter and switch
 * multi_state_view between content, empty and failure. A needRefresh flag is set at start, on a
 * city change and on tab selection, and it makes the next onSupportVisible run one auto-refresh.
 */
package com.dorrorel.activity.ui.cars.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.cars.Interactor.CityChangedListener
import com.dorrorel.activity.ui.cars.Interactor.TabSelectListener
import com.dorrorel.activity.ui.cars.findcars.discount.adapter.DiscountAdapter
import com.dorrorel.activity.ui.cars.findcars.discount.data.Discount
import com.dorrorel.activity.ui.cars.findcars.discount.data.DiscountInfo
import com.dorrorel.activity.ui.cars.presenter.CarSeriesCutPriceListPresenter
import com.dorrorel.activity.ui.newcar.AskPriceFragment
import com.dorrorel.activity.ui.newcar.CalculatorFragmentNew
import com.dorrorel.activity.ui.newcar.CutPriceDetailFragment
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.activity.util.ExposeUtil
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.click
import com.dorrorel.basic.utils.PhoneUtil
import com.dorrorel.comp.chat.utils.IMHandleUtil
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.internal.Cache
import com.dorrorel.core.internal.More
import com.dorrorel.core.internal.Refresh
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.checkSaleOnlineClick
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.holder.utils.NumberUtils
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener

import kotlinx.android.synthetic.main.fragment_car_series_cut_price_list.*

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CarSeriesCutPriceListPresenter::class)
class CarSeriesCutPriceListFragment : AbsFragment<CarSeriesCutPriceListPresenter>(),
        DiscountAdapter.OnItemClickListener<DiscountInfo>,
        PhoneUtil.OnCallPhoneClickListener, Cache<Discount>, Refresh<Discount>, More<Discount>, CityChangedListener, UseCarHomeFragment.UserCarListener, TabSelectListener {

    /**
     * Becomes true once any list has been shown from cache or refresh. onRefreshFailure shows the
     * failure view only while this is false, so a later failed refresh keeps the old list and
     * shows just a snackbar. onCityChanged resets it.
     */
    private var isInited: Boolean = false
    private var mAdapter: DiscountAdapter? = null
    /**
     * Holds the offer whose phone dialog was opened last. onConfirmPhoneClick reads it, so it
     * stays null until showPhoneDialog runs.
     */
    private var mDiscountInfo: DiscountInfo? = null

    /**
     * The id is nullable, so every presenter call passes mSeriesId ?: 0.
     */
    var mSeriesId: Int? = 0
    private var mSeriesName: String? = null
    var mCityId: Int? = 0
    /**
     * Defaults to 1 and is overwritten from the arguments. A value of 3 sets isOrderByDistance on
     * the adapter.
     */
    private var mSortType = 1


    /**
     * Both coordinates stay 0.0 until setLocation is called. Every load and more call passes them
     * as they are at that moment, so setLocation must come before the refresh for the first page
     * to use them.
     */
    private var longitude: Double = 0.toDouble()
    private var latitude: Double = 0.toDouble()

    fun setLocation(lati: Double, longi: Double) {
        this.latitude = lati
        this.longitude = longi
    }

    /**
     * Starts true, so the first time the fragment becomes visible it loads.
     */
    private var needRefresh = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_car_series_cut_price_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    /**
     * Runs each time the fragment becomes visible. It refreshes only when the flag is set, then
     * clears the flag so going back and forth does not reload. The page_view event is sent on
     * every call.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (needRefresh) {
            pull_refresh_layout.autoRefresh()
            needRefresh = false
        }
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init().add("action_id", mSeriesId)
                .add("page_name", getAppTrackName()).build())
    }

    /**
     * Does not reload at once. It marks the fragment so the next visibility refreshes, and so a
     * failure on that refresh shows the failure view instead of keeping the list from the old
     * city.
     */
    override fun onCityChanged(city: CurrentCity) {
        this.mCityId = city.cityId.toInt()
        isInited = false
        needRefresh = true
    }

    override fun getContainer(): RecyclerView = rv

    private fun setup() {
        // Registers the empty and failure views with the refresh layout, so it also handles
        // scrolling on them.
        pull_refresh_layout.registerViewForScroll(multi_state_view.emptyView)
        pull_refresh_layout.registerViewForScroll(multi_state_view.failureView)
        // Listeners are wired only when arguments exist. A fragment built without newInstance gets
        // no refresh or load-more handling.
        if (arguments != null) {
            this.mSeriesId = arguments!!.getInt(KEY_SERIES_ID)
            this.mSeriesName = arguments!!.getString(KEY_SERIES_NAME)
            this.mCityId = arguments!!.getInt(KEY_CITY_ID)
            // Sort type falls back to 1 when the key is missing. The getInt calls above fall back
            // to 0.
            this.mSortType = arguments!!.getInt(KEY_SORT_TYPE, 1)

            // The pull gesture is off, so a refresh starts only from autoRefresh in
            // onSupportVisible or from the tap on the failure view.
            pull_refresh_layout.setRefreshEnable(false)

            // Tapping the failure view retries and clears needRefresh, so becoming visible again
            // does not load a second time.
            layout_failure.setOnClickListener {
                pull_refresh_layout.autoRefresh()
                needRefresh = false
            }
            rv.layoutManager = LinearLayoutManager(activity)
            // The lambda reads the fields at call time, so a city id changed by onCityChanged is
            // used on the next refresh.
            pull_refresh_layout.setOnRefreshListener { presenter.load(this@CarSeriesCutPriceListFragment, mSeriesId ?: 0, mCityId ?: 0, latitude, longitude, mSortType) }

            rv.setListener(object : ILoadMoreListener {
                override fun onLoadMore() {
                    // A running refresh is cancelled and stopped before the next page is
                    // requested, so the two loads do not run at the same time.
                    if (pull_refresh_layout.isRefresh) {
                        presenter.cancelRefresh()
                        pull_refresh_layout.stopRefresh()
                    }
                    presenter.more(mSeriesId ?: 0, mCityId ?: 0, latitude, longitude, mSortType)
                }
            })
        }
    }

    /**
     * onRefreshSuccess also goes through here. The list is filled or replaced, the content or
     * empty state is set, and load-more is turned on or off from hasMore().
     */
    override fun onCacheSuccess(data: Discount) {
        isInited = true
        fillAdapter(data.currentList)
        onMoreFinal(data.hasMore())
    }

    override fun onRefreshSuccess(data: Discount) {
        isInited = true
        ExposureTools.getInstance().setRefresh()
        pull_refresh_layout.stopRefresh()
        onCacheSuccess(data)
    }

    override fun onRefreshFailure(message: String) {
        // The failure view appears only before the first data. After that the old list stays on
        // screen.
        if (!isInited) {
            multi_state_view.state = MultiStateLayout.STATE_FAILURE
        }
        pull_refresh_layout.stopRefresh()
        UIUtils.showFailSnackBar(cl, message)
    }

    override fun onRefreshStart() {}

    /**
     * A null result is ignored and the footer is left as it is. Rows are appended only when the
     * adapter exists and the list is non-null, but the footer is still set idle and hasMore is
     * still applied.
     */
    override fun onMoreSuccess(data: Discount?) {
        if (null != data) {
            if (mAdapter != null && null != data.currentList) {
                mAdapter?.addData(data.currentList!!)
            }
            rv.setIdle()
            onMoreFinal(data.hasMore())
        }
    }

    override fun onMoreFailure(message: String) {
        rv.setFailure()
        UIUtils.showFailSnackBar(cl, message)
    }

    /**
     * When hasMore is false, load-more is turned off, so onLoadMore stops firing at the end of the
     * list.
     */
    override fun onMoreFinal(hasMore: Boolean) {
        rv.setLoadMoreEnable(hasMore)
    }

    /**
     * Uses the offer stored by showPhoneDialog and does nothing if no dialog was opened.
     */
    override fun onConfirmPhoneClick() {
        mDiscountInfo?.let { ExposeUtil.collectCallPhone(it.tel, it.did.toLong(), it.seriesId.toLong(), it.carId.toLong()) }
    }

    /**
     * The body runs only when view.click() returns non-null. askPrice, dialPhone and calculator
     * use the same gate.
     */
    override fun onItemClick(view: View, data: DiscountInfo?) {
        view.click()?.let {
            click(view)
            data?.let { CutPriceDetailFragment.open(this, it.did.toLong(), data.carId.toLong()) }
        }
    }

    /**
     * The car name joins year and pName with no space, then adds a space and mName. For example
     * year "2020", pName "A", mName "B" gives "2020A B". Tracking is sent inside the CityMemory
     * callback, while the navigation below runs at once without waiting for it.
     */
    override fun askPrice(view: View, data: DiscountInfo) {
        view.click()?.let {
            AppUtil.clickEvent("7xundijia", "\u964d\u4ef7\u5217\u8868")
            trackAppClick("askPrice_cutPriceTab")
            val did = data.did
            val carId = data.carId
            val carName = "${data.year}${data.pName} ${data.mName}"

            val zhugeTrackId: String = getImTrackId("carSeries", "lowprice")
            // The sale-online branch uses the callback's city id and the offer's seriesId. Inside
            // that branch isSaleOn_2() is true, so click_type is 1. The other branch uses the
            // mSeriesId and mCityId fields.
            CityMemory().get(object : CityMemory.Listener() {
                override fun onSuccess(city: CurrentCity) {
                    val location = city.cityId
                    if (data.isSaleOn_2()) {
                        (checkSaleOnlineClick(AssembleMapUtil.get().init()
                                .add("click_type", if (data.isSaleOn_2()) 1 else
                                    2)
                                .add("button_position", "lowprice")
                                .add("series_id", data.seriesId)
                                .add("shop_id", did)
                                .add("current_city_id", location)
                                .add("shop", carName)
                                .add("page_name", "\u8f66\u7cfb\u964d\u4ef7")
                                .add("click_id", zhugeTrackId)
                                .add("button_name", data.isSaleOnText).build())).setZhugeTrack("sale_online_click")


                    } else {
                        (checkSaleOnlineClick(AssembleMapUtil.get().init()
                                .add("page_name", "\u8f66\u7cfb\u964d\u4ef7")
                                .add("button_position", "lowprice")
                                .add("click_type", 2)
                                .add("button_name", "\u8be2\u5e95\u4ef7")
                                .add("series_id", mSeriesId ?: 0)
                                .add("current_city_id", mCityId ?: 0)
                                .add("refer_page_name", AppTracker.getReferer())
                                .add("click_id", zhugeTrackId)
                                .add("model", data.mName)
                                .add("model_id", carId).build())).setZhugeTrack("query_price_click")

                    }
                }
            })
            // Offers for which isSaleOn_2() is true open a dealer chat through IMHandleUtil with
            // the same track id. All other offers open AskPriceFragment.
            if (data.isSaleOn_2()) {
                IMHandleUtil.getDealer(context, activity?.fragmentManager, data.seriesId.toLong(), carId.toLong(), did.toLong(),zhugeTrackId)
            } else {
                AskPriceFragment.open(this, "sersale", data.seriesId.toLong(), carId.toLong(), did.toLong(), carName)
            }

        }

    }

    override fun dialPhone(view: View, data: DiscountInfo) {
        view.click()?.let {
            showPhoneDialog(data)
        }
    }

    override fun calculator(view: View, data: DiscountInfo) {
        view.click()?.let {
            val price = NumberUtils.extractDigitsFromString(data.price)
            val displacement = data.displacement
            if (displacement != null && displacement.contains("T") && !displacement.contains("-")) {
            }
            val carName = "${data.year}${data.pName} ${data.mName}"
            trackAppClick("carSeriesDetail_DiscountInfor_caculator")
            // The price passed on is the output of NumberUtils.extractDigitsFromString for the
            // offer's price string.
            CalculatorFragmentNew.open(this, data.carId.toLong(), price, carName)
        }
    }

    /**
     * This fragment is passed as the dialog listener, so a confirm calls back into
     * onConfirmPhoneClick, which reads mDiscountInfo set on the next line.
     */
    private fun showPhoneDialog(data: DiscountInfo?) {
        PhoneUtil.showPhoneDialog(activity, 1, data?.tel, "7dianhua", "\u964d\u4ef7\u5217\u8868", this)
        mDiscountInfo = data
    }

    private fun fillAdapter(data: List<DiscountInfo>?) {
        // Sort type 3 orders the list by distance
        if (null == mAdapter) {
            // The first fill creates the adapter and attaches it to rv. Later fills replace its
            // data and scroll back to the top.
            mAdapter = DiscountAdapter(data)
            mAdapter!!.setOnItemClick(this)
            rv.adapter = mAdapter
            mAdapter?.isOrderByDistance = mSortType == 3
        } else {
            mAdapter?.isOrderByDistance = mSortType == 3
            mAdapter?.setNewData(data)
            resetViews()
        }
        // Runs after both paths, so a null or empty list shows the empty state even when the
        // adapter already holds rows.
        dataEmpty(data)
    }

    /**
     * The content state needs an adapter and a non-empty list. Any other case shows the empty
     * state.
     */
    private fun dataEmpty(data: List<DiscountInfo>?) {
        if (mAdapter != null && data != null && !data.isEmpty()) {
            multi_state_view.state = MultiStateLayout.STATE_CONTENT
        } else {
            multi_state_view.state = MultiStateLayout.STATE_EMPTY
        }
    }

    private fun resetViews() {
        // The null check covers rv not being available when this runs.
        if (rv != null) {
            (rv.layoutManager as LinearLayoutManager).scrollToPosition(0)
        }
    }

    /**
     * Only sets the flag. The reload happens on the next onSupportVisible.
     */
    override fun onTabSelected() {
        needRefresh = true
    }

    /**
     * Returns false. This fragment sends its own page_view event in onSupportVisible.
     */
    override fun needPageView(): Boolean {
        return false
    }

    companion object {
        val KEY_SERIES_ID = "key_series_id"
        val KEY_SERIES_NAME = "key_series_name"
        val KEY_CITY_ID = "key_city_id"
        val KEY_SORT_TYPE = "key_sort_type"
        val KEY_LATITUDE = "key_latitude"
        val KEY_LONGITUDE = "key_longitude"

        /**
         * Writes only the four keys that setup reads. The location is given separately through
         * setLocation.
         */
        fun newInstance(seriesId: Int, seriesName: String, cityId: Int, sortType: Int): CarSeriesCutPriceListFragment {
            val fragment = CarSeriesCutPriceListFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_SERIES_ID, seriesId)
            bundle.putString(KEY_SERIES_NAME, seriesName)
            bundle.putInt(KEY_CITY_ID, cityId)
            bundle.putInt(KEY_SORT_TYPE, sortType)
            fragment.arguments = bundle
            return fragment
        }
    }



}
