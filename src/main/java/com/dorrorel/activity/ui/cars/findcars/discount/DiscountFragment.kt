/*
 * Shows a paged list of car price-cut offers that the user can filter by brand, sort order and car
 * level. setUp wires the views once the view exists. The presenter loads data and reports back
 * through the DiscountInteractor callbacks, and each success callback passes the batch to
 * convertData to fill the adapter. Every filter change writes a query field onto the presenter and
 * then calls loadContent. Distance sorting first asks GeoLocateService for a position, and the
 * isRefresh flag tells the location callbacks whether to run a full load or a content load. The
 * city from CityMemory goes with every request.
 */
package com.dorrorel.activity.ui.cars.findcars.discount

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.tracker.trackAppClickWithContent
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.cars.findcars.carselector.SelectResult
import com.dorrorel.activity.ui.cars.findcars.carselector.view.BrandSelectorFragment
import com.dorrorel.activity.ui.cars.findcars.discount.adapter.DiscountAdapter
import com.dorrorel.activity.ui.cars.findcars.discount.adapter.LevelFilterAdapter
import com.dorrorel.activity.ui.cars.findcars.discount.adapter.SortFilterAdapter
import com.dorrorel.activity.ui.cars.findcars.discount.data.Discount
import com.dorrorel.activity.ui.cars.findcars.discount.data.DiscountInfo
import com.dorrorel.activity.ui.newcar.AskPriceFragment
import com.dorrorel.activity.ui.newcar.CalculatorFragmentNew
import com.dorrorel.activity.ui.newcar.CutPriceDetailFragment
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.activity.util.ExposeUtil
import com.dorrorel.activity.view.DrawableTextView
import com.dorrorel.activity.view.PopupView
import com.dorrorel.basic.utils.click as clickView
import com.dorrorel.basic.utils.PhoneUtil
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.checkSaleOnlineClick
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.CarCondition
import com.dorrorel.holder.utils.NumberUtils
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import kotlin.jvm.JvmStatic
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter class named here is the one behind BaseFragment's presenter property. Every
 * handler below writes its query fields (brandId, orderBy, level, latitude, longitude) onto that
 * presenter before it asks for data.
 */
@RequiresPresenter(DiscountPresenter::class)
class DiscountFragment : BaseFragment<DiscountPresenter>(),
    DiscountInteractor<Discount>,
    DiscountAdapter.OnItemClickListener<DiscountInfo>,
    PhoneUtil.OnCallPhoneClickListener,
    SortFilterAdapter.FilterListener,
    LevelFilterAdapter.FilterListener,
    GeoLocateService.OnLocateListener{


    /**
     * Set to true in convertData when a batch has current-list entries, so that a following
     * recommended block gets a divider row. It is reset to false after each batch is added.
     */
    var needShowDevider = false
    /**
     * Set to true before each reset load. It is cleared once a current list arrives, or when an
     * appended page finds a top divider already in the adapter. While it stays true, a recommended
     * block is preceded by a top divider row.
     */
    var needShowTopTips = true
    /**
     * Built only inside convertData and handed to the adapter with the batch. It is set back to
     * null afterwards, so each batch decides again whether it needs one.
     */
    var divider: DiscountInfo? = null
    var dividerTop: DiscountInfo? = null
    /**
     * Starts with null data. setUp attaches it to the list, and convertData either clears it or
     * appends to it.
     */
    private var mAdapter: DiscountAdapter? = DiscountAdapter(null)
    private var mSortFilterAdapter: SortFilterAdapter = SortFilterAdapter()
    private var mLevelFilterAdapter: LevelFilterAdapter = LevelFilterAdapter()

    /**
     * Sort labels read from the string array resource. A label's position plus one is the order
     * type sent to the presenter.
     */
    private var mSortFilterData: List<String>? = null
    /**
     * Filled by initLevelData. An entry's position in this list is the dataIndex that
     * onLevelSelect receives and that converLevel maps to a level code.
     */
    private val mAllLevelModel: MutableList<CarCondition> = ArrayList()

    /**
     * Current sort label. The sort adapter receives it as the selected entry each time the popup
     * opens, and onSortSelect replaces it.
     */
    private var mFilterSortText: String = "降幅大"
    /**
     * -1 means no level limit. With -1, the "not limit" text in the level popup is shown in the
     * blue theme colour instead of the primary text colour.
     */
    private var mFilterLevelIndex = -1

    /**
     * Created in setUp and reused in onSupportVisible to detect a city change.
     */
    private var mCityMemory: CityMemory? = null
    /**
     * Passed to every presenter request. It stays null until CityMemory reports a city, and it is
     * replaced only when the province or city id differs.
     */
    private var mCurrentCity: CurrentCity? = null
    /**
     * Becomes true after the first successful batch. From then on a refresh failure keeps the
     * current list and shows only a snack bar, instead of switching to the failure view.
     */
    private var isInited = false

    //是否按照距离查询
    private var isOrderByDistance = false

    /**
     * Returned by GeoLocateService.requestLocation and kept so that cancelRequestLocation can
     * cancel the pending request when the view is destroyed.
     */
    private var mLocateIntent: Intent? = null
    /**
     * Set by pull-to-refresh. In distance mode it stays true until a location callback reads it
     * and picks presenter.load over presenter.loadContent, and that callback then clears it.
     */
    private var isRefresh = false
    /**
     * Remembered by showPhoneDialog so that onConfirmPhoneClick knows which offer's phone number
     * and ids to report.
     */
    private var mDiscountInfo: DiscountInfo? = null

    /**
     * Dialog type passed to PhoneUtil.showPhoneDialog.
     */
    private val TYPE_PHONE_SMALL = 1

    companion object {
        /**
         * Opens this fragment inside FragmentContainerActivity by its class name, with an empty
         * argument bundle. The trailing 1 is passed through unchanged.
         */
        @JvmStatic
        fun open(helper: ContextHelper) {
            val args: Bundle? = Bundle()
            FragmentContainerActivity.open(
                helper, DiscountFragment::class.java.name, args,
                1
            )
        }
    }

    /**
     * Registers with the default EventBus so that onReceiveCarBrand receives SelectResult events
     * from the brand selector. setHasOptionsMenu is needed for the city menu item to be created
     * and prepared.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(savedInstanceState)
        EventBus.getDefault()
            .register(this)
        setHasOptionsMenu(true)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    /**
     * Must pair with the register call in onCreate. Otherwise the bus keeps a reference to this
     * fragment and keeps delivering events to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault()
            .unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle? ,

    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.dorrorel.activity.ui.cars.findcars.discount.DiscountFragment", container)
        // Inflates the layout through BaseFragment's helper. All views used later are looked up
        // from this root with requireView().
        val view = setContentViewKt(R.layout.fragment_findcars_discount, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.dorrorel.activity.ui.cars.findcars.discount.DiscountFragment")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUp runs here, not in onCreateView, because it looks views up with requireView(),
        // which only works once the view has been returned.
        setUp()
    }

    /**
     * The order types equal the sort label's index plus one. Index 0 gives 1 (drop), index 1 gives
     * 2 (price), and index 2 gives 3 (distance).
     */
    private val ORDER_TYPE_DROP = 1
    private val ORDER_TYPE_PRICE = 2
    private val ORDER_TYPE_DISTANCE = 3

    /**
     * Runs on the main thread because it edits views. An id of -1 means that level was not chosen,
     * so the presenter keeps its earlier brand, series or model. Empty tips leave the brand label
     * unchanged and are tracked as "all brands". The list is reloaded in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCarBrand(result: SelectResult) {
        if (result.brandId != -1) {
            presenter.brandId = (result.brandId)
        }
        if (result.seriesId != -1) {
            presenter.seriesId = (result.seriesId)
        }
        if (result.modelId != -1) {
            presenter.modelId = (result.modelId)
        }
        //如果不是全部品牌，则更改TV的内容
        if (!TextUtils.isEmpty(result.tips)) {
            requireView().findViewById<TextView>(R.id.tv_brand).text = result.tips
            trackAppClickWithContent("DiscountInfor_Brand", result.tips)

        } else {
            trackAppClickWithContent(
                "DiscountInfor_Brand",
                "全部品牌"
            )
        }
        loadContent()
    }

    private fun setUp() {
        setTitle(getString(R.string.text_car_brands_cut_price))
        allowBack(
            true,
            BaseFragment.getResourcesId(
                context, R.attr.ic_back_selector,
                R.drawable.ic_back_selector
            )
        )
        // Registers the empty and failure views with the pull layout, so that pull-to-refresh also
        // works while one of those states is shown.
        requireView().findViewById<PullRefreshLayout>(R.id.prl).registerViewForScroll(requireView().findViewById<MultiStateLayout>(R.id.msv).emptyView)
        requireView().findViewById<PullRefreshLayout>(R.id.prl).registerViewForScroll(requireView().findViewById<MultiStateLayout>(R.id.msv).failureView)

        requireView().findViewById<MultiStateLayout>(R.id.msv).emptyView.findViewById<TextView>(R.id.tv).setText(R.string.text_cut_price_null);

        // Tapping the failure view starts autoRefresh. That goes through the same onRefresh
        // listener as a manual pull, so isRefresh and the distance check apply to it too.
        requireView().findViewById<LinearLayout>(R.id.layout_failure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                requireView().findViewById<PullRefreshLayout>(R.id.prl).autoRefresh()
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        // In distance mode the position must be fetched first, so isRefresh stays true for the
        // location callback to read. Otherwise the presenter loads at once and the flag is cleared
        // straight away.
        requireView().findViewById<PullRefreshLayout>(R.id.prl).setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                isRefresh = true
                if (isOrderByDistance) {
                    sortByDistance()
                } else {
                    presenter.load(this@DiscountFragment, mCurrentCity)
                    isRefresh = false
                }
            }
        })

        requireView().findViewById<LoadMoreRecyclerView>(R.id.lmrv).setLayoutManager(LinearLayoutManager(context))
        mAdapter?.setOnItemClick(this)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lmrv).setAdapter(mAdapter)
        // If a pull refresh is running when the list reaches its end, all presenter requests are
        // cancelled and the refresh spinner is stopped before the next page is requested. This way
        // only the page request remains.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lmrv).setListener(object : ILoadMoreListener {
            override fun onLoadMore() {

                if (requireView().findViewById<PullRefreshLayout>(R.id.prl).isRefresh()) {
                    presenter.cancelAllRequest()
                    requireView().findViewById<PullRefreshLayout>(R.id.prl).stopRefresh()
                }
                presenter.more(this@DiscountFragment, mCurrentCity)
            }
        })

        mCityMemory = CityMemory()
        // The city arrives through a callback, and a null city is ignored. Loads issued before the
        // callback runs pass whatever mCurrentCity holds at that moment.
        mCityMemory?.get(object : CityMemory.Listener() {
            override fun onSuccess(city: CurrentCity?) {
                if (city != null) {
                    mCurrentCity = city
                }

            }
        })
        mSortFilterData = context?.resources?.getStringArray(R.array.findcars_discount_sort_item)?.toList()
        initLevelData()
        requireView().findViewById<TextView>(R.id.tv_brand).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                // Opens the brand selector with the presenter's modelId, or 0 when it is null, and
                // closes both filter popups. The selector's answer comes back as a SelectResult
                // event.
                BrandSelectorFragment.open(this@DiscountFragment, (presenter?.modelId?:0).toLong() )
                dismissLevelFilter();
                dismissSortFilter();
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        /**
         * 排序列表
         */
        requireView().findViewById<RecyclerView>(R.id.rv_sort).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mSortFilterAdapter
        }

        // Resets the sort arrow to point down whenever the popup hides, whatever closed it.
        requireView().findViewById<PopupView>(R.id.pv_sort).setListener(object: PopupView.Listener{
            override fun onDisplay(visible: Boolean) {
                if(!visible){
                    setArrow(requireView().findViewById<DrawableTextView>(R.id.tv_sort),false)
                }
            }
        })

        /**
         * 级别列表
         */
        requireView().findViewById<RecyclerView>(R.id.rv_level).apply {
            // Level choices are laid out in a three-column grid.
            layoutManager = GridLayoutManager(context,3)
            adapter = mLevelFilterAdapter
        }

        requireView().findViewById<PopupView>(R.id.pv_level).setListener(object: PopupView.Listener{
            override fun onDisplay(visible: Boolean) {
                if(!visible){
                    setArrow(requireView().findViewById<DrawableTextView>(R.id.tv_level),false)
                }
            }
        })

        /**
         * 点击排序
         */

        requireView().findViewById<DrawableTextView>(R.id.tv_sort).setOnClickListener(object : View.OnClickListener {
            // Toggles the sort popup. Opening it closes the level popup first, so at most one
            // popup is shown, and it refreshes the adapter with the labels and the current label.
            // A null label list becomes an empty list.
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                if (requireView().findViewById<DrawableTextView>(R.id.tv_sort) != null) {
                    if(requireView().findViewById<PopupView>(R.id.pv_sort).isShowing()){
                        dismissSortFilter()
                    }else {
                        dismissLevelFilter()
                        mSortFilterAdapter.update(mSortFilterData ?: ArrayList(), mFilterSortText, this@DiscountFragment)
                        requireView().findViewById<PopupView>(R.id.pv_sort).show()
                        setArrow(requireView().findViewById<DrawableTextView>(R.id.tv_sort), true)
                    }
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        /**
         * 点击级别
         */
        requireView().findViewById<DrawableTextView>(R.id.tv_level).setOnClickListener(object : View.OnClickListener {
            // Toggles the level popup in the same way as the sort popup. Before showing it, the
            // adapter gets the level models and the selected index, and the "not limit" text is
            // coloured to match whether that index is -1.
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                if (requireView().findViewById<DrawableTextView>(R.id.tv_level) != null) {

                    if(requireView().findViewById<PopupView>(R.id.pv_level).isShowing()){
                        dismissLevelFilter()
                    }else {
                        dismissSortFilter()
                        mLevelFilterAdapter.update(mAllLevelModel, this@DiscountFragment, mFilterLevelIndex)
                        if(mFilterLevelIndex == -1){
                            requireView().findViewById<PopupView>(R.id.pv_level).findViewById<TextView>(R.id.rv_not_limit).setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal))
                        } else {
                            requireView().findViewById<PopupView>(R.id.pv_level).findViewById<TextView>(R.id.rv_not_limit).setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary))
                        }
                        requireView().findViewById<PopupView>(R.id.pv_level).show()
                        setArrow(requireView().findViewById<DrawableTextView>(R.id.tv_level), true)
                    }
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        // "Not limit" sends index -1 to onLevelSelect. converLevel has no branch for -1, so the
        // presenter's level becomes 0 and the tracked label is "all".
        requireView().findViewById<TextView>(R.id.rv_not_limit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                onLevelSelect(sGetApplicationContext().getString(R.string.text_condition_level_tv_title), -1)
                NBSActionInstrumentation.onClickEventExit()
            }
        })

    }

    /**
     * First data request for this screen. It uses presenter.load, the same call a non-distance
     * pull refresh makes, and it passes mCurrentCity as it stands at this moment.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        presenter.load(this, mCurrentCity)
        isRefresh = false
    }

    /**
     * Builds the level models from three resource arrays that are read in parallel by index.
     * carCode and the image array must have at least as many entries as carValues. A missing image
     * resolves to 0. The TypedArray is recycled once the ids are copied out.
     */
    private fun initLevelData() {
        val carCode = sGetApplicationContext().resources.getIntArray(R.array.texts_car_condition_car_code)
        val carValues = sGetApplicationContext().resources.getStringArray(R.array.texts_car_condition_car_value)
        //图片
        val images = sGetApplicationContext().resources.obtainTypedArray(R.array.texts_car_condition_car_value_image)
        val length = images.length()
        val imageIds = IntArray(length)
        for (i in 0 until length) {
            imageIds[i] = images.getResourceId(i, 0)
        }
        images.recycle()

        mAllLevelModel.clear()
        for ((i, value) in carValues.withIndex()) {
            val entity = CarCondition()
            entity.value = value
            entity.id = carCode[i]
            entity.imageId = imageIds[i]
            // Each entry also stores its list position as index, which is the dataIndex that
            // onLevelSelect receives.
            entity.type = 2
            entity.index = i
            mAllLevelModel.add(entity)
        }
    }

    /**
     * Dismisses the popup only when it is showing, and points the sort arrow back down.
     */
    private fun dismissSortFilter() {
        if (requireView().findViewById<PopupView>(R.id.pv_sort).isShowing()) {
            requireView().findViewById<PopupView>(R.id.pv_sort).dismiss()
            setArrow(requireView().findViewById<DrawableTextView>(R.id.tv_sort), false)
        }
    }

    /**
     * Dismisses the popup only when it is showing, and points the level arrow back down.
     */
    private fun dismissLevelFilter() {
        if (requireView().findViewById<PopupView>(R.id.pv_level).isShowing()) {
            requireView().findViewById<PopupView>(R.id.pv_level).dismiss()
            setArrow(requireView().findViewById<DrawableTextView>(R.id.tv_level), false)
        }
    }

    private fun setArrow(tv: DrawableTextView, isUp: Boolean) {
        // The arrow goes in the right-hand compound drawable slot, and the other three slots are
        // cleared.
        tv.setCompoundDrawables(null, null, getArrowsForShoow(isUp), null)
    }

    private fun getArrowsForShoow(isShow: Boolean): Drawable {
        val d = resources.getDrawable(if (isShow) R.drawable.icon_arrow_up_blue else R.drawable.icon_arrow_down_black)
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first. Without them the arrow would not be visible.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        return d
    }

    /**
     * Turns the 0-based label index into an order type. For example, picking the third label gives
     * dataIndex 2, so index 3, which sets distance mode. loadContent then asks for a location
     * before loading.
     */
    override fun onSortSelect(content: String, dataIndex: Int) {
        mFilterSortText = content
        requireView().findViewById<DrawableTextView>(R.id.tv_sort).text = mFilterSortText
        dismissSortFilter()
        var index = dataIndex + 1
        presenter.orderBy = index
        isOrderByDistance = index == ORDER_TYPE_DISTANCE
        if(index == ORDER_TYPE_DISTANCE){
            trackAppClickWithContent("DiscountInfor_Sort", "nearby")
        }
        if(index == ORDER_TYPE_DROP){
            trackAppClickWithContent("DiscountInfor_Sort", "largeDrop")
        }
        if(index == ORDER_TYPE_PRICE){
            trackAppClickWithContent("DiscountInfor_Sort", "LowPrice")
        }
        loadContent()
    }

    private fun sortByDistance(){
        // Starts a location request. Its result arrives later in onLocationSuccess or
        // onLocateFail, both of which trigger the actual load.
        mLocateIntent = GeoLocateService.requestLocation(activity, this)
    }

    /**
     * Sends the position as decimal strings together with the distance order type. isRefresh
     * decides between a full load, after which the flag is cleared, and a content load.
     */
    override fun onLocationSuccess(location: AMapLocation) {
        presenter.orderBy = (ORDER_TYPE_DISTANCE)
        presenter.latitude = (location.latitude.toString())
        presenter.longitude = (location.longitude.toString())

        if (isRefresh) {
            presenter.load(this@DiscountFragment, mCurrentCity)
            isRefresh = false
        } else {
            presenter.loadContent(this@DiscountFragment, mCurrentCity)
        }
    }

    /**
     * Without a position, the order falls back to drop order for this request. isOrderByDistance
     * and the sort label are left as they are, so the next loadContent tries to locate again.
     */
    override fun onLocateFail(errorCode: Int, info: String?) {
        presenter.orderBy = (ORDER_TYPE_DROP)

        if (isRefresh) {
            presenter.load(this@DiscountFragment, mCurrentCity)
            isRefresh = false
        } else {
            presenter.loadContent(this@DiscountFragment, mCurrentCity)
        }

        if( requireView().findViewById<PullRefreshLayout>(R.id.prl).isRefresh)
            requireView().findViewById<PullRefreshLayout>(R.id.prl).stopRefresh()

        showSnackBar(requireView().findViewById<MultiStateLayout>(R.id.msv), getString(R.string.text_location_fail))
    }

    private fun cancelRequestLocation(){
        // Only cancels when a request was started. The stored intent identifies which request to
        // cancel.
        if(mLocateIntent!=null)GeoLocateService.cancelRequestLocation(activity, mLocateIntent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The location callbacks use requireView(), which throws once the view is gone, so any
        // pending request is cancelled here.
        cancelRequestLocation()
    }

    /**
     * Stores the chosen index for the next time the popup opens, shows the label, and sends the
     * mapped level code to the presenter before reloading.
     */
    override fun onLevelSelect(content: String, dataIndex: Int) {
        mFilterLevelIndex = dataIndex
        requireView().findViewById<DrawableTextView>(R.id.tv_level).text = content
        dismissLevelFilter()
        presenter.level = (converLevel(dataIndex))
        loadContent()
    }

    /**
     * Maps a popup index to the presenter's level code. The codes are not in index order: index 0
     * gives 9, index 6 gives 7 and index 7 gives 6. Any index without a branch, including -1,
     * gives 0.
     */
    fun converLevel(index: Int): Int {
        var level = 0
        var indexString = "all"
        when (index) {
            0 -> {
                level = 9
                indexString = "Mini"
            }
            1 -> {
                level =  1
                indexString = "Small"
            }
            2 -> {
                level =  2
                indexString = "Compact"
            }
            3 -> {
                level =  3
                indexString = "Medium"
            }
            4 -> {
                level =  4
                indexString = "MediumLarge"
            }
            5 -> {
                level =  5
                indexString = "Luxury"
            }
            6 -> {
                level =  7
                indexString = "SUV"
            }
            7 -> {
                level =  6
                indexString = "MPV"
            }
            8 -> {
                level =  8
                indexString = "Sport"
            }
            9 -> {
                level =  13
                indexString = "Pickup"
            }
            10 -> {
                level =  14
                indexString = "MicroTruck"
            }
            11 -> {
                level =  11
                indexString = "MiniVan"
            }
            12 -> {
                level =  12
                indexString = "LightPassengerCar"
            }
        }
        // Each call also logs a tracking event with the matching label, so calling this method
        // records a level click.
        trackAppClickWithContent("DiscountInfor_Level", indexString)
        return level
    }

    /**
     * 重写返回监控
     */
    override fun onBackPressedSupport(): Boolean {
        if (requireView().findViewById<PopupView>(R.id.pv_sort).isShowing()) {
            dismissSortFilter();
            return true;
        } else if (requireView().findViewById<PopupView>(R.id.pv_level).isShowing()) {
            dismissLevelFilter();
            return true;
        } else {
            return super.onBackPressedSupport()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu holds the city item, whose title onPrepareOptionsMenu fills in.
        inflater.inflate(R.menu.menu_findcars_top, menu)
    }

    /**
     * Each time the fragment becomes visible again, CityMemory is asked whether the city changed.
     * A change to the same province and city ids is ignored. Otherwise the city is replaced, the
     * menu is invalidated so its title is read again, and the list reloads.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        mCityMemory?.isChange(object: CityMemory.Listener(){
            override fun onChange(changed: Boolean, city: CurrentCity) {
                if(changed){
                    if(mCurrentCity?.provinceId == city.provinceId && mCurrentCity?.cityId == city.cityId){
                        return
                    }
                    mCurrentCity = city
                    activity?.invalidateOptionsMenu()
                    loadContent()
                }
            }
        })
    }

    /**
     * The single reload path for filter and city changes. In distance mode the load waits for a
     * location, and otherwise the presenter loads the content directly.
     */
    fun loadContent(){
        if (isOrderByDistance) {
            sortByDistance()
        } else {
            presenter.loadContent(this, mCurrentCity)
        }
    }

    /**
     * Home finishes the screen and the city item opens the picker. Either way the base
     * implementation still runs, and its result is the one returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_select_city -> selectCity()
        }
        val selected = super.onOptionsItemSelected(item)
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return selected
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Sets the title to the current city's name. With no city yet, a null title is passed.
        menu.findItem(R.id.menu_select_city)?.setTitle(mCurrentCity?.name)
    }

    private fun selectCity() {
        // Opens the province and city picker as a slide-in page, passing this fragment.
        GeoProvinceFragment.openAsSlideForUpdateCity(this)
    }

    /**
     * Marks the screen as loaded and replaces the list with this batch, then scrolls back to the
     * top. A null hasMore disables load-more. The pull spinner stops only if it is running.
     */
    override fun onCacheSuccess(t: Discount, hasMore: Boolean?) {
        isInited = true
        needShowTopTips = true
        convertData(t, true)
        resetViews()
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lmrv).setLoadMoreEnable(hasMore ?: false)
        if (requireView().findViewById<PullRefreshLayout>(R.id.prl).isRefresh)
            requireView().findViewById<PullRefreshLayout>(R.id.prl).stopRefresh()
    }

    override fun onRefreshSuccess(t: Discount, hasMore: Boolean?) {
        // A refreshed batch is handled exactly like cached data.
        onCacheSuccess(t, hasMore)
    }

    /**
     * Before any data has loaded, the failure view is shown. After that the list stays as it is.
     * Either way the spinner stops and a network error snack bar appears.
     */
    override fun onRefreshFailure(errorMsg: String) {
        if (!isInited) {
            requireView().findViewById<MultiStateLayout>(R.id.msv).setState(MultiStateLayout.STATE_FAILURE)
        }
        requireView().findViewById<PullRefreshLayout>(R.id.prl).stopRefresh()
        showSnackBar(requireView().findViewById<MultiStateLayout>(R.id.msv), getString(R.string.text_net_error))
    }

    override fun onContentRefreshStart() {
    }

    /**
     * Same handling as onCacheSuccess, except that isInited is left unchanged and the load-more
     * footer is first returned to idle.
     */
    override fun onContentRefreshSuccess(
        data: Discount,
        hasMore: Boolean
    ) {
        needShowTopTips = true
        convertData(data, true)
        resetViews()
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lmrv).setIdle()
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lmrv).setLoadMoreEnable(hasMore)
        if (requireView().findViewById<PullRefreshLayout>(R.id.prl).isRefresh)
            requireView().findViewById<PullRefreshLayout>(R.id.prl).stopRefresh()
    }

    /**
     * Keeps the current list, stops the spinner only if it is running, and reports a network
     * error.
     */
    override fun onContentRefreshFailure(msg: String) {
        if (requireView().findViewById<PullRefreshLayout>(R.id.prl).isRefresh())
            requireView().findViewById<PullRefreshLayout>(R.id.prl).stopRefresh()
        showSnackBar(requireView().findViewById<MultiStateLayout>(R.id.msv), getString(R.string.text_net_error))
    }

    override fun onMoreStart() {
        // Shows the load-more footer as busy until onMoreSuccess or onMoreFailure resets it.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lmrv).setLoading()
    }

    override fun onMoreSuccess(t: Discount, hasMore: Boolean?) {
        // Appends the page without clearing, so earlier rows and the current scroll position are
        // kept.
        convertData(t, false)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lmrv).setIdle()
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lmrv).setLoadMoreEnable(hasMore ?: false)
    }

    override fun onMoreFailure(errorMsg: String) {
        // Puts the footer into its failure state and shows a network error snack bar. The rows
        // already loaded are kept.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lmrv).setFailure()
        showSnackBar(requireView().findViewById<MultiStateLayout>(R.id.msv), getString(R.string.text_net_error))
    }

    /**
     * Opens the price-cut detail page with the offer's did and carId, converted to Long. A null
     * item only registers the click.
     */
    override fun onItemClick(view: View, data: DiscountInfo?) {
        click(view)
        if (data != null) {
            CutPriceDetailFragment.open(this, data.did.toLong(), data.carId.toLong())
        }
    }

    /**
     * The sku joins year, pName, a space and mName. For example, "2020", "X" and "Y" give "2020X
     * Y". The tracking payload is sent inside the CityMemory callback, because it needs the
     * current city id. Its event name and button text depend on isSaleOn_2. The ask-price page
     * opens only when isSaleOn_2 is false.
     */
    override fun askPrice(view: View, data: DiscountInfo) {
        view.clickView()
        AppUtil.clickEvent("7xundijia", "降价列表")
        trackAppClick("askPrice_cutPriceTab")
        val sku = data.year + data.pName + " " + data.mName
        val clickId = com.dorrorel.core.utils.getImTrackId("discount", "discount")
        CityMemory().get(object : CityMemory.Listener(){
            override fun onSuccess(city: CurrentCity) {
                com.dorrorel.core.utils.setZhugeTrack(
                    AssembleMapUtil.get()
                        .init()
                        .add("refer_page_name", AppTracker.referer)
                        .add("button_position", "priceReduction_priceReduction")
                        .add("click_type", if (data.isSaleOn_2()) 1 else 2)
                        .add("series_id", data.seriesId)
                        .add("shop_id", data.did)
                        .add("current_city_id", city.cityId)
                        .add("shop", sku)
                        .add("page_name", "降价优惠页")
                        .add("click_id", clickId)
                        .add("button_name", if (data.isSaleOn_2()) data.isSaleOnText else "询底价")
                        .add("model", data.mName)
                        .add("model_id", data.carId)
                        .build().checkSaleOnlineClick(), if(data.isSaleOn_2())"sale_online_click" else "query_price_click"
                )
            }
        })

        if (!data.isSaleOn_2()) {
            AskPriceFragment.open(this, "sersale", data.seriesId.toLong(), data.carId.toLong(), data.did.toLong(), sku)
        }
        trackAppClick("DiscountInfor_Ask")
    }

    override fun dialPhone(view: View, data: DiscountInfo) {
        // Stops here when clickView returns null. Otherwise the dialog is shown and the tap is
        // tracked.
        val clickView = view.clickView() ?: return
        showPhoneDialog(data)
        trackAppClick("DiscountInfor_Phone")
    }

    private fun showPhoneDialog(data: DiscountInfo) {
        //展示对话框
        PhoneUtil.showPhoneDialog(
            activity,
            TYPE_PHONE_SMALL,
            data.tel,
            "7dianhua",
            "降价列表",
            this
        )
        // Stored after the dialog is shown. The confirm callback runs later and reads this value,
        // so the last offer shown is the one reported.
        mDiscountInfo = data
    }

    /**
     * Reports the confirmed call with the remembered offer's number and ids. Nothing is reported
     * if no dialog has stored an offer.
     */
    override fun onConfirmPhoneClick() {
        mDiscountInfo?.let {
            ExposeUtil.collectCallPhone(it.tel, it.did.toLong(), it.seriesId.toLong(), it.carId.toLong())
        }
    }

    /**
     * Runs only when clickView returns a view. It opens the calculator with the digits taken from
     * the price text and with the same year-plus-names sku that askPrice builds.
     */
    override fun calculator(view: View, data: DiscountInfo) {
        val clickView = view.clickView()
        if(clickView != null){
            val price = NumberUtils.extractDigitsFromString(data.price)
            val sku = data.year + data.pName + " " + data.mName
            var displacement = ""
            if (data.displacement.contains("T") && !data.displacement.contains("-")) {
                displacement = data.displacement
            }
            CalculatorFragmentNew.open(
                this,
                data.carId.toLong(),
                price,
                sku
            )
            trackAppClick("DiscountInfor_Calculator")
        }
    }

    /**
     * Scrolls the list back to its first row. The cast relies on setUp having installed a
     * LinearLayoutManager.
     */
    private fun resetViews() {
        if (requireView().findViewById<LoadMoreRecyclerView>(R.id.lmrv) != null) {
            (requireView().findViewById<LoadMoreRecyclerView>(R.id.lmrv).layoutManager as LinearLayoutManager).scrollToPosition(0)
        }
    }

    /**
     * reset=true replaces the adapter contents; false appends a page. A null payload, or one whose
     * lists are both null or empty, adds nothing; it switches the layout to state 3, except that an
     * empty appended page keeps the current state.
     */
    fun convertData(data:Discount?, reset: Boolean) {
        mAdapter?.isOrderByDistance = isOrderByDistance
        if (reset) {
            mAdapter?.clearData()
        } else {
            // When a page is appended and the adapter already holds a top divider row, no second
            // top divider is added.
            if (mAdapter?.isContainDividerTop() == true) {
                needShowTopTips = false
            }
        }
        if (mAdapter != null && data != null) {
            if ((data?.currentList == null || data.currentList?.size == 0) && (data.recommendedList == null || data.recommendedList?.size == 0)) {
                if (reset) requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_EMPTY
                return
            } else {
                requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_CONTENT
                // A non-empty current list means any recommended block in this batch is separated
                // by a middle divider, and no top divider is used.
                if (data.currentList!=null && data?.currentList?.size ?: 0 > 0) {
                    needShowDevider = true
                    needShowTopTips = false
                }
                // For example, a reset batch with 5 current and 3 recommended items gets only a
                // middle divider. A reset batch with no current items and 3 recommended items
                // keeps needShowTopTips true and gets only a top divider.
                if (data.recommendedList!=null && data?.recommendedList?.size ?: 0 > 0) {
                    if (needShowDevider) {
                        divider = DiscountInfo()
                        divider?.mItemType = (DiscountAdapter.TYPE_DIVIDER)
                    }
                    if (needShowTopTips) {
                        dividerTop = DiscountInfo()
                        dividerTop?.mItemType = (DiscountAdapter.TYPE_DIVIDER_TOP)
                    }
                }
                // The adapter receives both lists and any dividers that were built. A divider left
                // null is passed as null.
                mAdapter?.addMore(data?.currentList, data.recommendedList, divider, dividerTop)
            }
        } else {
            requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_EMPTY
            return
        }
        // Cleared after every batch that reaches the adapter. The early returns above leave
        // needShowDevider false, because it is only set after those checks.
        needShowDevider = false
        dividerTop = null
        divider = null
    }

    override fun onRefreshStart() {
    }

    override fun onPause() {
        // The tracing hooks surround the lifecycle calls: the pause hook runs before super.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        // The resume-begin hook runs before super and the end hook runs after it, so the time
        // spent in super falls between them.
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.dorrorel.activity.ui.cars.findcars.discount.DiscountFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.dorrorel.activity.ui.cars.findcars.discount.DiscountFragment")
    }

    override fun onStart() {
        // The start hooks also surround super, in the same way as the resume hooks.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.dorrorel.activity.ui.cars.findcars.discount.DiscountFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "com.dorrorel.activity.ui.cars.findcars.discount.DiscountFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Passes the visibility flag to the tracing session before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}

/**
 * Top-level string key for a car id, declared in this package.
 */
const val KEY_CAR_ID = "CAR_ID"
