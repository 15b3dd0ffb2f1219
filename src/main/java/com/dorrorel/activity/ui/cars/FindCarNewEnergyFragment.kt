/*
 * Runs the new-energy car list screen: a sectioned recycler list filled from the presenter, a side
 * letter indexer that jumps to sections, and handlers that turn each adapter tap into tracking
 * events and navigation. The first time the screen becomes visible, the presenter loads its cache
 * and then requests fresh data. Both results go through onCacheSuccess, which rebuilds the letter
 * table, updates the adapter and switches the layout to its content state. The letters list is
 * shared between those data callbacks and the indexer listener, so jumps only work once a load has
 * succeeded.
 */
package com.dorrorel.activity.ui.cars

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tonicartos.superslim.LayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.tracker.trackAppClickWithContent
import com.dorrorel.activity.tracker.trackAppClickWithContentName
import com.dorrorel.activity.ui.cars.Interactor.FindCarNewEnergyInteractor
import com.dorrorel.activity.ui.cars.adapter.FindCarNewEnergyAdapter
import com.dorrorel.activity.ui.cars.energy.hotbrand.HotBrandFragment
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.CarConditionResultNewFragment
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.MoreConditionFragment
import com.dorrorel.activity.ui.cars.presenter.FindCarNewEnergyPresenter
import com.dorrorel.activity.ui.pub.TitledWebViewFragment
import com.dorrorel.activity.ui.user.MyFavoriteFragment
import com.dorrorel.activity.ui.user.historyOpen
import com.dorrorel.basic.ext.showSnackBar
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.navigator.getDemotion
import com.dorrorel.comp.navigator.groups.toChargingPileWebView
import com.dorrorel.comp.navigator.groups.toDemotionManage
import com.dorrorel.comp.navigator.groups.toPolicySubsidyWebView
import com.dorrorel.comp.navigator.groups.toTitleWebView
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.data.entity.CarBrandsSeries
import com.dorrorel.comp.navigator.isDemotion
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.CarCondition
import com.dorrorel.data.entity.FindCarNewEnergy
import com.dorrorel.data.entity.FindCarNewEnergyLetter
import com.dorrorel.data.entity.FindCarNewEnergyRecommend
import com.dorrorel.data.entity.FindCarNewEnergySearch
import com.dorrorel.data.entity.FindCarNewEnergySeries
import com.dorrorel.data.entity.FindCarNewEnergyTools
import com.dorrorel.lib.widgets.utils.DoubleClickListener

import kotlinx.android.synthetic.main.fragment_find_car_new_energy.*

import nucleus5.factory.RequiresPresenter

/**
 * Class: 新能源列表数据 <br></br>
 */

@NBSInstrumented
@RequiresPresenter(FindCarNewEnergyPresenter::class)
class FindCarNewEnergyFragment: AbsFragment<FindCarNewEnergyPresenter>(), FindCarNewEnergyInteractor<FindCarNewEnergy>, FindCarNewEnergyAdapter.FindCarNewEnergyListener, DoubleClickListener {

    /**
     * Created with the fragment as its listener, so every click callback below (series, brand,
     * tools, conditions, contrast, favorite) is triggered from rows inside this adapter.
     */
    private val adapter = FindCarNewEnergyAdapter(this)
    /**
     * Pairs each index letter with the adapter position where its section starts; rebuilt on every
     * successful load and searched by the indexer listener.
     */
    private val letters: MutableList<FindCarNewEnergyLetter> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_find_car_new_energy, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv.apply {
            // The superslim LayoutManager lays out the sectioned rows, and scrollToPosition calls
            // from the indexer and double-click go through it.
            layoutManager = LayoutManager(context)
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // fragment's field must be qualified explicitly.
            adapter = this@FindCarNewEnergyFragment.adapter
        }

        // Tapping the failure view repeats the network request, which reports back through
        // onRefreshStart and then onRefreshSuccess or onRefreshFailure.
        layout_failure.setOnClickListener {
            presenter.request(this@FindCarNewEnergyFragment)
        }

        // The hot entry always jumps to the top. Any other letter is matched by a linear scan; if
        // several entries share a letter, the last match decides the final position, and an
        // unknown letter leaves the list where it is.
        fi_indexer.setOnTouchLetterChangedListener { s ->
            if ("热" == s) {
                rv.scrollToPosition(0)
            } else {
                letters.forEach {
                    if (it.letter == s) {
                        rv.scrollToPosition(it.position)
                    }
                }
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        // The isInit guard keeps the cache load and request from running again on every later
        // visibility change. The cache call comes first so stored content can show before the
        // request returns.
        if (!presenter.isInit()) {
            presenter.cache()

            presenter.request(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // Before the first load the adapter is empty, so the contrast count is only fetched once
        // there are rows to show it in.
        if (!adapter.data.isEmpty()) {
            presenter.getContrast()
        }
    }

    override fun onRefreshStart() {
        msl.state = MultiStateLayout.STATE_LOADING
    }

    override fun onCacheSuccess(t: FindCarNewEnergy, hasMore: Boolean?) {
        if (t != null) {
            // Clearing first stops letters from an earlier load from lingering and pointing at
            // stale positions when the new data has different sections.
            letters.clear()
            letters.addAll(t.letters)
        }
        adapter.update(t)
        // The indexer is shown here only once content exists, so it cannot be used to scroll an
        // empty list.
        fi_indexer.visibility = View.VISIBLE
        msl.state = MultiStateLayout.STATE_CONTENT
    }

    override fun onRefreshSuccess(t: FindCarNewEnergy, hasMore: Boolean?) {
        // A fresh result is treated the same as cached data; the hasMore flag is dropped here.
        onCacheSuccess(t)
    }

    override fun onRefreshFailure(errorMsg: String) {
        // With content already on screen (for example from the cache), a failed refresh keeps the
        // list visible and only shows the snackbar; the failure state appears only when nothing
        // was loaded.
        if (adapter.data.isEmpty()) {
            msl.state = MultiStateLayout.STATE_FAILURE
        }

        cl.showSnackBar(errorMsg)
    }

    override fun onSeriesClicked(target: View, index: Int, data: CarBrandsSeries) {
        // The reported position is the zero-based index plus two, so the first series is tracked
        // as "2"; brand taps below use index plus one.
        trackAppClickWithContentName("FindCar_hotCar", (index + 2).toString(), data.seriesName)
        context?.toCarSeriesInfo(data.seriesId.toLong(), data.seriesName, false)
    }

    override fun onBrandClicked(index: Int, data: FindCarNewEnergyRecommend) {
        trackAppClickWithContentName("NewEnergy_hotBrand", (index + 1).toString(), data.brandName ?: "")
        zhugeTrackEvent("find_car_operation_click",
                AssembleMapUtil.get()
                        .init()
                        .add("module_name", "hot_brand")
                        .add("button_name", data.brandName)
                        .add("page_name", "找车-新能源")
                        .build())
        /*点击品牌*/
        if (isDemotion(114)) {
            /*降级处理*/
            toDemotionManage(getDemotion(114), data.brandId.toString())
        } else {
            // The brand id is passed as an Int here, while the demotion branch above passes it as
            // a string.
            HotBrandFragment.open(this, data.brandName, data.brandId.toInt())
        }
    }

    override fun onToolsClicked(data: FindCarNewEnergyTools) {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init().add("page_name", getAppTrackName())
                .add("operation_category", "dimond_spot")
                .add("operation_position", "find_car_newenergy_top")
                .add("operation_url", data.webLink)
                .add("operation_content_name", data.name).build())
        // Tool type codes: 0 opens the policy page with its link, 1 opens the charging map without
        // a link, 2 opens a titled web view. Any other value builds a city-specific URL; for
        // example, link "base" with province 11 and city 201 becomes "base/s11c201?fromType=app".
        when(data.type) {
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

            else -> {
                val city = CityMemory()
                TitledWebViewFragment.open(this, "${data.webLink}/s${city.provinceId}c${city.cityId}?fromType=app", data.name);
            }
        }
    }

    override fun onHistoryClicked() {
        trackAppClick("NewEnergy_history")
        historyOpen(this, true)
    }

    override fun onConditionClicked(findCarNewEnergySearch: FindCarNewEnergySearch) {
        // Wraps the tapped search chip in a one-element condition list, copying its id, name and
        // attribute, so the result screen opens with that condition already chosen.
        val cc = ArrayList<CarCondition>()
        val conditions = CarCondition()
        conditions.id = findCarNewEnergySearch.id
        conditions.value = findCarNewEnergySearch.name
        conditions.attribute = findCarNewEnergySearch.attribute
        cc.add(conditions)
        trackAppClickWithContent("NewEnergy_Condition", conditions.value)
        CarConditionResultNewFragment.openForResult(this, 1, 2, null, cc)
        zhugeTrackEvent("find_car_operation_click",
                AssembleMapUtil.get()
                        .init()
                        .add("module_name", "conditon_carfind")
                        .add("button_name", conditions.value)
                        .add("page_name", "找车-新能源")
                        .build())
    }

    override fun onConditionMoreClicked() {
        trackAppClickWithContent("NewEnergy_Condition","更多条件")
        zhugeTrackEvent("find_car_operation_click",
                AssembleMapUtil.get()
                        .init()
                        .add("module_name", "conditon_carfind")
                        .add("button_name", "更多条件")
                        .add("page_name", "找车-新能源")
                        .build())
        MoreConditionFragment.openForResult(this, 1, 2, null)
    }

    override fun onItemClick(view: View, data: FindCarNewEnergySeries) {
        trackAppClick(view, "findCar_newEnergy_list_Click")
        zhugeTrackEvent("find_car_operation_click",
                AssembleMapUtil.get()
                        .init()
                        .add("module_name", "brand_list_spot")
                        .add("button_name", data.seriesName)
                        .add("page_name", "找车-新能源")
                        .build())
        context?.toCarSeriesInfo(data.seriesId, data.seriesName)
    }

    override fun onContrastClicked() {
        ContrastFragment.open(this)
    }

    override fun onContrastCount(count: Long) {
        adapter.updateContrast(count)
    }

    override fun onFavoriteClicked() {
        // The runnable checks the login again when it runs, so the favorite page opens only if the
        // user is logged in at that moment.
        val runnable = object : UIRunnableImpl() {
            override fun uiRun() {
                if (LoginUtil.getInstance().checkLogin()) {
                    trackAppClick("NewEnergy_MyFavourite")
                    MyFavoriteFragment.open(this@FindCarNewEnergyFragment, 2)
                }
            }
        }

        // If checkOrLogin reports the user is not logged in yet, the runnable is queued via post
        // instead of run at once; its own login check then decides whether anything opens.
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    /**
     * Double-clicking the title area returns the list to the first row, the same jump as the hot
     * entry on the indexer.
     */
    override fun onDoubleClick() {
        rv.scrollToPosition(0)
    }


}
