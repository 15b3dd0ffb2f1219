/*
 * Shows a motorcycle home list in a sectioned RecyclerView with a side letter indexer, with data
 * supplied by MotoHomePresenter. When the fragment becomes visible and the presenter's init flag
 * is false, it asks the presenter for cached data and then for a network request. The presenter
 * reports back through onRefreshStart, onCacheSuccess, onRefreshSuccess and onRefreshFailure. A
 * successful load fills the adapter, keeps the letter sections for the indexer and switches the
 * MultiStateLayout to content. Adapter click callbacks log tracking events and open detail,
 * condition, compare, dealer or new-model screens.
 */
package com.dorrorel.activity.ui.motorcycle

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.tonicartos.superslim.LayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.condition.morecondition.MotoMoreConditionFragment
import com.dorrorel.activity.ui.motorcycle.condition.selectresult.MotoConditionResultFragment
import com.dorrorel.activity.ui.motorcycle.config.MotoCompareFragment
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.MotoDealerListFragment
import com.dorrorel.activity.ui.motorcycle.motoinfo.MotoInfoFragment
import com.dorrorel.activity.ui.motorcycle.newmoto.motolaunch.NewMotoLaunchFragment
import com.dorrorel.basic.ext.showSnackBar
import com.dorrorel.comp.views.FancyIndexer
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackAppClickWithContent
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.data.entity.CarBrand
import com.dorrorel.data.entity.CarBrands
import com.dorrorel.data.entity.CarBrandsSearch
import com.dorrorel.data.entity.CarCondition
import com.dorrorel.data.entity.CarRecInfo
import com.dorrorel.data.entity.FindCarNewEnergyTools
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.utils.DoubleClickListener
import nucleus5.factory.RequiresPresenter

/**
 * Serves as the presenter's view, the adapter's click listener and a double-click target; the
 * presenter class is bound through the RequiresPresenter annotation.
 */
@RequiresPresenter(MotoHomePresenter::class)
class MotoHomeFragment : AbsFragment<MotoHomePresenter>(), MotoHomeInteractor<CarBrands>,
        MotoHomeAdapter.ClickListener, DoubleClickListener {
    /**
     * Passed to MotoMoreConditionFragment.openForResult so that its result can be told apart from
     * conditionRequestCode.
     */
    private val moreConditionRequestCode = 10001
    private val conditionRequestCode = 10002
    /**
     * Created with the fragment, not the view, so it keeps its data across view recreation;
     * onRefreshFailure reads its count to decide whether to show the failure state.
     */
    private val adapter = MotoHomeAdapter(this)
    /**
     * Holds the letter sections from the last load; LetterChangedListener reads it to map an
     * indexer letter to a sectionPosition.
     */
    private val letters = ArrayList<CarBrands.Letter>()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_find_car_moto_home, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv)
        // The superslim LayoutManager lays out the sectioned list, and it is the layout the
        // sectionPosition values scroll within.
        recyclerView.layoutManager = LayoutManager(recyclerView.context)
        recyclerView.adapter = adapter

        //加载失败点击重试
        requireView().findViewById<LinearLayout>(R.id.layout_failure).setOnClickListener {
            // Tapping the failure layout sends the same request again, with this fragment as the
            // interactor.
            presenter.request(this)
        }

        val indexer = requireView().findViewById<FancyIndexer>(R.id.fi_indexer)
        // The listener gets the fragment explicitly, because it is a nested class with no implicit
        // outer reference.
        indexer.setOnTouchLetterChangedListener(
                LetterChangedListener(indexer, this)
        )
    }

    override fun onItemClick(data: CarBrand) {
        zhugeTrackEvent(
                "find_car_operation_click",
                AssembleMapUtil.get()
                        .init()
                        .add("module_name", "brand_list_spot")
                        .add("button_name", data.name)
                        .add("page_name", "找车-摩托车")
                        .build())
        motoBrandInfoOpen(this, data.id)
    }

    override fun onConditionClicked(view: View, data: CarBrandsSearch) {
        trackAppClick(view, "findMoto_condition_click", null, data.name, data.toString(), null)
        zhugeTrackEvent(
                "find_car_operation_click",
                AssembleMapUtil.get()
                        .init()
                        .add("module_name", "conditon_carfind")
                        .add("button_name", data.name)
                        .add("page_name", "找车-摩托车")
                        .build())
        // Opens the results screen with a filter string and a one-element condition list, both
        // built from the tapped search entry.
        MotoConditionResultFragment.openForResult(
                this,
                conditionRequestCode,
                buildFilterValue(data.attribute, data.minPrice, data.maxPrice),
                toConditions(data)
        )
    }

    /**
     * Only the "price" attribute produces a value. For example, min "5" with max "10" gives
     * "5_10", and min "5" with an empty max gives "5". Any other attribute gives null.
     */
    private fun buildFilterValue(type: String?, minPrice: String?, maxPrice: String?): String? {
        when (type) {
            "price" -> {
                if (!TextUtils.isEmpty(maxPrice)) {
                    return "${minPrice}_$maxPrice"
                }
                return minPrice
            }
            else -> {
                return null
            }
        }
    }

    private fun toConditions(search: CarBrandsSearch): MutableList<CarCondition> {
        val result = mutableListOf<CarCondition>()
        val byReturnType = CarCondition()
        byReturnType.id = search.id.toInt()
        byReturnType.value = search.name
        byReturnType.attribute = search.attribute
        byReturnType.minDPrice = if (TextUtils.isEmpty(search.minPrice)) 0.0 else search.minPrice.toDouble()
        byReturnType.maxDPrice = if (TextUtils.isEmpty(search.maxPrice)) 0.0 else clampMaxPrice(search.maxPrice.toInt()).toDouble()
        result.add(byReturnType)
        return result
    }

    override fun onConditionMoreClicked() {
        trackAppClick(null, "findMoto_condition_click", null, "更多条件", null, null)
        zhugeTrackEvent(
                "find_car_operation_click",
                AssembleMapUtil.get()
                        .init()
                        .add("module_name", "conditon_carfind")
                        .add("button_name", "更多条件")
                        .add("page_name", "找车-摩托车")
                        .build())
        // Passes null, so the more-conditions screen opens with no preselected conditions.
        MotoMoreConditionFragment.openForResult(this, moreConditionRequestCode, null)
    }

    override fun onBrandClicked(view: View, index: Int, data: CarBrand) {
        zhugeTrackEvent(
                "find_car_operation_click",
                AssembleMapUtil.get()
                        .init()
                        .add("module_name", "hot_brand")
                        .add("button_name", data.name)
                        .add("page_name", "找车-摩托车")
                        .build())
        trackAppClickWithContent(view, "findMoto_hotBrand", data.name)
        motoBrandInfoOpen(this, data.id)
    }

    override fun onCarRecClicked(data: CarRecInfo) {
        zhugeTrackEvent(
                "find_car_operation_click",
                AssembleMapUtil.get()
                        .init()
                        .add("module_name", "hot_car")
                        .add("button_name", data.carName)
                        .add("page_name", "找车-摩托车")
                        .build())
        MotoInfoFragment.open(this, data.id)
    }

    override fun onToolsClicked(view: View, data: FindCarNewEnergyTools) {
        zhugeTrackEvent(
                "operation_click",
                AssembleMapUtil.get()
                        .init()
                        .add("page_name", getAppTrackName())
                        .add("operation_category", "dimond_spot")
                        .add("operation_position", "find_car_motor_page_top")
                        .add("operation_url", data.webLink)
                        .add("operation_content_name", data.name)
                        .build())
        trackAppClickWithContent(view, "fixed_pos_click", data.name)
        // Type codes 10, 11 and 12 open new models, compare and dealers. Any other type is only
        // tracked and opens nothing.
        when (data.type) {
            //新车集合页
            10 -> {
                NewMotoLaunchFragment.open(this)
            }
            //机车对比
            11 -> {
                trackAppClick(view, "findMoto_compare_click")
                MotoCompareFragment.open(this)
            }
            //优惠购车
            12 -> {
                trackAppClick(view, "findMoto_dealer_click")
                MotoDealerListFragment.open(this)
            }
            else -> {
            }
        }
    }

    override fun onRefreshStart() {
        requireView().findViewById<MultiStateLayout>(R.id.msl).setState(MultiStateLayout.STATE_LOADING)
    }

    override fun onRefreshFailure(errorMsg: String) {
        // Switches to the failure state only when nothing is loaded yet, so content already on
        // screen stays visible; the snackbar with the error is shown in both cases.
        if (adapter.count == 0) {
            requireView().findViewById<MultiStateLayout>(R.id.msl).setState(MultiStateLayout.STATE_FAILURE)
        }
        requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(errorMsg)
    }

    override fun onCacheSuccess(t: CarBrands, hasMore: Boolean?) {
        if (t != null) {
            // Clears the list before adding so it matches only the latest data. If letters is
            // null, the list stays empty and indexer touches other than "热" do nothing.
            letters.clear()
            t.letters?.run {
                this@MotoHomeFragment.letters.addAll(this)
            }
        }
        adapter.update(t)
        // The indexer is shown only after the first successful load.
        requireView().findViewById<FancyIndexer>(R.id.fi_indexer).visibility = View.VISIBLE
        requireView().findViewById<MultiStateLayout>(R.id.msl).setState(MultiStateLayout.STATE_CONTENT)
    }

    override fun onRefreshSuccess(t: CarBrands, hasMore: Boolean?) {
        // Network results take the same path as cached ones, so a later refresh replaces the
        // cached letters and list.
        onCacheSuccess(t, hasMore)
    }

    override fun onDoubleClick() {
        // A double click returns the list to its top item.
        requireView().findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
    }

    private fun clampMaxPrice(psrice: Int): Int {
        // Caps the price at 30: 45 becomes 30, while 20 stays 20.
        return if (psrice > 30) 30 else psrice
    }

    private class LetterChangedListener(private val indexer: FancyIndexer, private val fragment: MotoHomeFragment) : FancyIndexer.OnTouchLetterChangedListener {

        override fun onTouchLetterChanged(selectedLetter: String) {
            // The "热" entry maps to position 0, the top of the list, instead of a letter section.
            if (selectedLetter == "热") {
                fragment.requireView().findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
            } else {
                // The loop does not stop at the first match, so if a letter appears more than
                // once, the last matching section is where the list ends up. A letter with no
                // match leaves the scroll position unchanged.
                fragment.letters.forEach {
                    if (it.letter == selectedLetter) {
                        fragment.requireView().findViewById<RecyclerView>(R.id.rv).scrollToPosition(it.sectionPosition)
                    }
                }
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs on every visibility change, but loads only while presenter.init is false: cached
        // data is requested first, then fresh data.
        if (!presenter.init) {
            presenter.cache()
            presenter.request(this)
        }
    }
}
