/*
 * Shows a new-energy car-finding screen as a sectioned list with a letter side bar that stays in
 * sync with it in both directions. Data from FindCarNewEnergyPresenter arrives through
 * onCacheSuccess, which refresh success also uses. It stamps each series with its brand letter,
 * stores the letter entries with their list positions, fills the adapter and rebuilds the side
 * bar. Touching a letter scrolls the list to that letter's position, and scrolling highlights the
 * letter of the first visible series. Adapter callbacks log tracking events and then open other
 * screens.
 */
package com.dorrorel.activity.ui.newcar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.tonicartos.superslim.LayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.tracker.trackAppClickWithContent
import com.dorrorel.activity.tracker.trackAppClickWithContentName
import com.dorrorel.activity.ui.cars.Interactor.FindCarNewEnergyInteractor
import com.dorrorel.activity.ui.cars.adapter.FindCarNewEnergyAdapter
import com.dorrorel.activity.ui.cars.energy.hotbrand.HotBrandFragment
import com.dorrorel.activity.ui.cars.presenter.FindCarNewEnergyPresenter
import com.dorrorel.activity.ui.pub.SearchFragment
import com.dorrorel.activity.ui.pub.TitledWebViewFragment
import com.dorrorel.activity.ui.user.historyOpen
import com.dorrorel.activity.ui.user.MyFavoriteFragment
import com.dorrorel.activity.view.SlideBar
import com.dorrorel.basic.ext.showSnackBar
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.navigator.getDemotion
import com.dorrorel.comp.navigator.isDemotion
import com.dorrorel.comp.navigator.groups.toDemotionManage
import com.dorrorel.comp.navigator.groups.toChargingPileWebView
import com.dorrorel.comp.navigator.groups.toPolicySubsidyWebView
import com.dorrorel.comp.navigator.groups.toTitleWebView
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.flutter.toFlutterPage
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackAppClickWithId
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.CarBrandsSeries
import com.dorrorel.data.entity.CarCondition
import com.dorrorel.data.entity.FindCarNewEnergy
import com.dorrorel.data.entity.FindCarNewEnergyLetter
import com.dorrorel.data.entity.FindCarNewEnergyRecommend
import com.dorrorel.data.entity.FindCarNewEnergySearch
import com.dorrorel.data.entity.FindCarNewEnergySeries
import com.dorrorel.data.entity.FindCarNewEnergyTools
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.utils.DoubleClickListener

import nucleus5.factory.RequiresPresenter

/**
 * The presenter is supplied through the annotation. The fragment also acts as the adapter's
 * listener and the double-click listener, so item taps in the list and double taps come back into
 * the methods below.
 */
@RequiresPresenter(FindCarNewEnergyPresenter::class)
class FindCarNewEnergyFragment : AbsFragment<FindCarNewEnergyPresenter>(),
    FindCarNewEnergyInteractor<FindCarNewEnergy>, FindCarNewEnergyAdapter.FindCarNewEnergyListener, DoubleClickListener {

    /**
     * The adapter gets this fragment as its listener. Its data list is also read by onScrolled,
     * onResume and onRefreshFailure to make decisions.
     */
    private val mAdapter = FindCarNewEnergyAdapter(this)
    /**
     * Holds letter entries with their adapter positions. It is replaced as a whole on each load,
     * and onLetterChange scans it to find where to scroll.
     */
    private val mLetters = ArrayList<FindCarNewEnergyLetter>()
    /**
     * Assigned in onViewCreated before the scroll listener is added, so onScrolled can read it
     * safely.
     */
    private lateinit var mLayoutManager: LayoutManager
    private val mCityMemory = CityMemory()
    /**
     * Side bar entries: the hot entry at index 0, then the letters in mLetters order. Bar index i
     * therefore matches mLetters[i - 1].
     */
    private var mAllLetter: List<String> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        setContentViewKt(R.layout.fragment_find_car_new_energy, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The side bar's focus colour depends on AfterChange.isBeforeVersion().
        if (AfterChange.isBeforeVersion()){
            findViewById<SlideBar>(R.id.bar).setFocusBgColor(AbsFragment.getColor(activity, R.color.color_0077FF))
        }else{
            findViewById<SlideBar>(R.id.bar).setFocusBgColor(AbsFragment.getColor(activity, R.color.color_2ebf96))
        }

        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            // Search opens only when it.click() yields a view, which is then used for tracking.
            // The city is looked up through a listener, and a null city falls back to city id 0.
            it.click()?.let { clickedView ->
                mCityMemory.get(object : CityMemory.Listener() {
                    override fun onSuccess(city: CurrentCity?) {
                        trackAppClickWithId(clickedView, "findCar_search", 2)
                        SearchFragment.openOld(this@FindCarNewEnergyFragment, city?.cityId ?: 0L, 4)
                    }
                })
            }
        }

        findViewById<RecyclerView>(R.id.rv).apply {
            // The cast is kept in mLayoutManager because onScrolled needs
            // findFirstVisibleItemPosition from the SuperSLiM manager.
            layoutManager = LayoutManager(context)
            adapter = mAdapter
            mLayoutManager = layoutManager as LayoutManager
        }

        findViewById<LinearLayout>(R.id.layout_failure).setOnClickListener {
            // Tapping the failure layout repeats the same request that onSupportVisible makes.
            presenter.request(this@FindCarNewEnergyFragment)
        }

        findViewById<SlideBar>(R.id.bar).setOnSideBarTouchListener(object :
            SlideBar.OnTouchLetterChangeListener {
            // Shows the letter overlay and jumps the list. The hot entry goes to the top. Any
            // other letter scrolls to each matching entry's position in turn, so the last match
            // wins. For example, "B" with an entry at position 12 scrolls to 12.
            override fun onLetterChange(letter: String) {
                findViewById<TextView>(R.id.tv_letter).apply {
                    visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tv_letter).apply {
                    text = letter
                }
                if (letter == "热") {
                    findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
                } else {
                    mLetters?.forEach {
                        if (it.letter == letter) {
                            findViewById<RecyclerView>(R.id.rv).scrollToPosition(it.position!!)
                        }
                    }
                }
            }

            // Called when the touch ends; it hides the overlay that onLetterChange showed.
            override fun up() {
                findViewById<TextView>(R.id.tv_letter).apply {
                    visibility = View.GONE
                }
            }
        })
        findViewById<RecyclerView>(R.id.rv).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Keeps the side bar in sync with scrolling. Position 0 selects the hot entry.
            // Otherwise, a series item with a non-blank letter selects whatever index the bar
            // reports for that letter. Any other item, or a series without a letter, leaves the
            // selection unchanged.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val findFirstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()
                val data: List<Any?> = mAdapter.data
                if (findFirstVisibleItemPosition == 0) {
                    findViewById<SlideBar>(R.id.bar).setSelectPosition(0)
                } else {
                    if (data.get(findFirstVisibleItemPosition)is FindCarNewEnergySeries) {
                        if (!(data[findFirstVisibleItemPosition] as FindCarNewEnergySeries).letter.isNullOrBlank()) {
                            findViewById<SlideBar>(R.id.bar).setSelectPosition(
                                findViewById<SlideBar>(R.id.bar).getPosition(
                                    (data[findFirstVisibleItemPosition] as FindCarNewEnergySeries).letter
                                )
                            )
                        }
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The contrast count is fetched only once the list holds data; its result returns through
        // onContrastCount.
        if (mAdapter.data.isNotEmpty()) {
            presenter.getContrast()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs only while the presenter is not initialised. The cached result arrives through
        // onCacheSuccess, and the network result through onRefreshStart, onRefreshSuccess or
        // onRefreshFailure.
        if (!presenter.isInit()) {
            presenter.cache()
            presenter.request(this)
        }
    }

    override fun onCacheSuccess(t: FindCarNewEnergy, hasMore: Boolean?) {
        // Each series is stamped with its brand's letter before the adapter update, so onScrolled
        // can map visible series back to side bar letters.
        t?.brands?.forEach {
            it.seriesList?.forEach { iti ->
                iti.letter = it.letter
            }
        }
        t?.let {
            mLetters.clear()
            mLetters.addAll(it.letters)
        }
        mAdapter.update(t)
        // The side bar is rebuilt from the letters just loaded, and the content state replaces any
        // loading or failure view.
        mAllLetter = getAllLetter(mLetters).toMutableList()
        findViewById<SlideBar>(R.id.bar).setData(mAllLetter)
        findViewById<SlideBar>(R.id.bar).visibility = View.VISIBLE
        findViewById<MultiStateLayout>(R.id.msl).setState(MultiStateLayout.STATE_CONTENT)
    }

    // Index 0 is the "hot" entry, followed by the brand letters.
    private fun getAllLetter(letterList: ArrayList<FindCarNewEnergyLetter>): Array<String>{
        // Builds the side bar entries. For letters A and B the result is ["热", "A", "B"]; with no
        // letters it holds only the hot entry.
        val arr =  Array(letterList.size + 1){ "" }
        arr[0] = "热"
        for (i in 1 until letterList.size + 1){
            arr[i] = letterList[i - 1].letter
        }
        return arr
    }

    override fun onRefreshStart() {
        findViewById<MultiStateLayout>(R.id.msl).setState(MultiStateLayout.STATE_LOADING)
    }

    override fun onRefreshSuccess(t: FindCarNewEnergy, hasMore: Boolean?) {
        // A refresh result takes the same path as a cached one.
        onCacheSuccess(t)
    }

    override fun onRefreshFailure(errorMsg: String) {
        // The failure state appears only when nothing has been shown yet. Otherwise the old
        // content stays, and only the snackbar reports the error.
        mAdapter.data.let {
            if (it.isEmpty()){
                findViewById<MultiStateLayout>(R.id.msl).setState(MultiStateLayout.STATE_FAILURE)
            }
        }
        findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(errorMsg)
    }

    override fun onContrastCount(count: Long) {
        mAdapter.updateContrast(count)
    }

    override fun onToolsClicked(data: FindCarNewEnergyTools) {
        // Every tool tap is logged with its link and name before the type decides where to go.
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
            .add("page_name", getAppTrackName()).add("operation_category", "dimond_spot").add("operation_position", "find_car_newenergy_top")
            .add("operation_url", data.webLink).add("operation_content_name", data.name)
            .build())
        when (data.type) {
            0 -> {
                trackAppClick("NewEnergy_PolicySubsidy")
                context.toPolicySubsidyWebView(data.webLink)
            }
            1 -> {
                trackAppClick("NewEnergy_ChargingPileMap")
                context.toChargingPileWebView()
            }
            2 -> {
                trackAppClick("NewEnergy_ChargingGuidance")
                context.toTitleWebView(data.webLink, data.name)
            }
            // Type 1058 opens the Flutter container page, but only when link is non-empty;
            // otherwise the tap does nothing beyond tracking.
            1058 -> {
                if (data.link != null && data.link.length > 0) {
                    toFlutterPage("parseContainerPage", AssembleMapUtil.get().init().add("link", data.link).build())
                }
            }
            else -> {
                // Any other type appends province and city from a fresh CityMemory. For example,
                // webLink W with province 3 and city 5 becomes W + "/s3c5?fromType=app".
                val memory = CityMemory()
                TitledWebViewFragment.open(this, data.webLink + "/s" + memory.provinceId + "c" + memory.cityId + "?fromType=app", data.name)
            }
        }
    }

    override fun onConditionClicked(findCarNewEnergySearch: FindCarNewEnergySearch) {
        // Wraps the tapped search item as a one-element condition list for the result screen.
        val conditions = ArrayList<CarCondition>()
        CarCondition().apply {
            id = findCarNewEnergySearch.id
            value = findCarNewEnergySearch.name
            attribute = findCarNewEnergySearch.attribute
            conditions.add(this)

            trackAppClickWithContent("NewEnergy_Condition", value)
            CarConditionResultNewFragment.openForResult(this@FindCarNewEnergyFragment,
                1, 2,
                null, conditions)
            zhugeTrackEvent("find_car_operation_click",
                AssembleMapUtil.get().init().add("module_name", "conditon_carfind")
                    .add("button_name", value)
                    .add("page_name", "找车-新能源")
                    .build())
        }
    }

    override fun onConditionMoreClicked() {
        // Tracks the "more conditions" entry under the same module name as the single-condition
        // taps.
        trackAppClickWithContent("NewEnergy_Condition", "更多条件")
        zhugeTrackEvent("find_car_operation_click",
            AssembleMapUtil.get().init().add("module_name", "conditon_carfind")
                .add("button_name", "更多条件")
                .add("page_name", "找车-新能源")
                .build())
        MoreConditionFragment.openForResult(this, 1,
            2, null, 2)
    }

    override fun onContrastClicked() {
        ContrastFragment.open(this@FindCarNewEnergyFragment)
    }

    override fun onFavoriteClicked() {
        // The runnable checks login again, so a posted run opens favourites only if the user is
        // logged in by then.
        val runnable = object : UIRunnableImpl() {
            override fun uiRun() {
                if (LoginUtil.getInstance().checkLogin()) {
                    trackAppClick("NewEnergy_MyFavourite")
                    MyFavoriteFragment.open(this@FindCarNewEnergyFragment, 2)
                }
            }
        }
        // When checkOrLogin succeeds, favourites open at once; otherwise the runnable is posted to
        // run later.
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    override fun onHistoryClicked() {
        trackAppClick("NewEnergy_history")
        historyOpen(this, true)
    }

    override fun onBrandClicked(index: Int, data: FindCarNewEnergyRecommend) {
        // Tracking uses a 1-based rank, so index 0 is reported as "1". A null brand name is sent
        // as empty.
        trackAppClickWithContentName("NewEnergy_hotBrand", (index + 1).toString(), data.brandName ?: "")
        zhugeTrackEvent("find_car_operation_click",
            AssembleMapUtil.get().init().add("module_name", "hot_brand")
                .add("button_name", data.brandName)
                .add("page_name", "找车-新能源")
                .build())
        // When isDemotion(114) holds, the brand id is passed to the demotion route instead of
        // opening HotBrandFragment.
        if (isDemotion(114)) {
            toDemotionManage(getDemotion(114), data.brandId.toString())
        } else {
            HotBrandFragment.open(this, data.brandName, data.brandId.toInt())
        }
    }

    override fun onItemClick(view: View, data: FindCarNewEnergySeries) {
        trackAppClick(view, "findCar_newEnergy_list_Click")
        zhugeTrackEvent("find_car_operation_click",
            AssembleMapUtil.get().init().add("module_name", "brand_list_spot")
                .add("button_name", data.seriesName)
                .add("page_name", "找车-新能源")
                .build())
        // context is null-checked, so a tap while detached only records the tracking.
        context?.toCarSeriesInfo(data.seriesId, data.seriesName, false)
    }

    override fun onSeriesClicked(view: View, index: Int, series: CarBrandsSeries) {
        // The reported rank is index + 2; the series id is widened to Long for navigation.
        trackAppClickWithContentName("FindCar_hotCar", (index + 2).toString(), series!!.seriesName)
        zhugeTrackEvent("find_car_operation_click",
            AssembleMapUtil.get().init().add("module_name", "brand_list_spot")
                .add("button_name", series.seriesName)
                .add("page_name", "找车-新能源")
                .build())
        context?.toCarSeriesInfo(series.seriesId.toLong(), series.seriesName, false)
    }

    override fun onDoubleClick() {
        // A double tap returns the list to the top, the same as choosing the hot entry.
        findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
    }
}
