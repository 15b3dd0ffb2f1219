/*
 * Shows one owner's reputation review for a car series. onCreate reads the review id, series id,
 * series name and sale type from the arguments, and setup asks the presenter for the detail once
 * the view exists. A successful refresh fills a header block, a tab strip built from the tags and
 * a RecyclerView of items. Clicking a tab scrolls the list to the matching item, and the ask-price
 * button uses a city that CityMemory resolves asynchronously. CarSeriesReputationDetailOpen packs
 * the arguments under the top-level keys and launches the fragment in a container activity.
 */
@file:JvmName("CarSeriesReputationDetailFragmentKt")

package com.dorrorel.activity.ui.cars.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.cars.adapter.ReputationDetailAdapter
import com.dorrorel.activity.ui.cars.presenter.ReputationDetailPresenter
import com.dorrorel.activity.ui.pub.AskPriceFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.internal.Cache
import com.dorrorel.core.internal.Refresh
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SaleTypeUtil
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.data.entity.FenItem
import com.dorrorel.data.entity.ReputationDetail
import com.dorrorel.data.entity.ReputationDetailBasic
import com.dorrorel.data.entity.ReputationDetailResponse
import com.dorrorel.data.entity.ReputationItemDetail
import kotlinx.android.synthetic.main.fragment_reputation_detail_new.*
import nucleus5.factory.RequiresPresenter
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * Binds ReputationDetailPresenter as this fragment's presenter type; setup and the failure click
 * call it through presenter to load the review.
 */
@RequiresPresenter(ReputationDetailPresenter::class)
@NBSInstrumented
class CarSeriesReputationDetailFragment : AbsFragment<ReputationDetailPresenter<CarSeriesReputationDetailFragment>>(), Cache<ReputationDetailResponse>, Refresh<ReputationDetailResponse> {


    /**
     * Created by the first showItems call. While it is null, the refresh callbacks treat the
     * screen as never loaded and show the loading or failure state. Once it is set, those states
     * are left alone.
     */
    private var adapter: ReputationDetailAdapter? = null
    /**
     * Defaults to "0", which onCreate treats as no review and closes the screen.
     */
    private var reputationId = "0"//口碑id
    private var seriesId = 0
    private var seriesName: String? = null
    private var saleType = 0
    /**
     * Backs the tab pager. showTags replaces its contents, and page titles, page count and
     * tab-click lookups all read it by position.
     */
    private var tags: ArrayList<FenItem> = ArrayList()
    /**
     * Stays null until CityMemory reports a non-null city; until then the ask-price click tracks
     * but opens nothing.
     */
    private var currentCity: CurrentCity? = null //用户当前城市
    private var cityMemory: CityMemory? = null
    /**
     * Set in showBasicInfo and sent as the model in the ask-price tracking map, so it is empty if
     * the button is pressed before data arrives.
     */
    private var carName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(CarSeriesReputationDetailFragment::class.java.name)
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to "0" for the id and 0 for the numbers, so a bundle without
        // RID_KEY lands in the invalid branch below.
        reputationId = arguments?.getString(RID_KEY) ?: "0"
        seriesId = arguments?.getInt(SERIES_ID_KEY, 0) ?: 0
        seriesName = arguments?.getString(SERIES_NAME_KEY)
        saleType = arguments?.getInt(SALE_TYPE_KEY, 0) ?: 0
        if (reputationId == "0") { // 口碑无效
            finish()
        } else {
            // Only a valid review enables the options menu, which onOptionsItemSelected needs for
            // the close button.
            setHasOptionsMenu(true)
        }
        NBSFragmentSession.fragmentOnCreateEnd(CarSeriesReputationDetailFragment::class.java.name);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(CarSeriesReputationDetailFragment::class.java.name, "com.dorrorel.activity.ui.cars.fragment.CarSeriesReputationDetailFragment", container)
        val view = setContentViewKt(R.layout.fragment_reputation_detail_new, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(CarSeriesReputationDetailFragment::class.java.name, "com.dorrorel.activity.ui.cars.fragment.CarSeriesReputationDetailFragment")
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        // The home button closes the screen and consumes the event; every other item goes to the
        // superclass. The result is held so the exit call runs before returning.
        val selected = when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else              -> {
                super.onOptionsItemSelected(item)
            }
        }
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return selected
    }

    override fun onRefreshFailure(message: String?) {
        // Only a first load shows the failure page, hides the bottom bar and shows the snackbar. A
        // failed reload over existing content changes nothing.
        if (adapter == null) {
            msv.setState(MultiStateLayout.STATE_FAILURE)
            rl_bottom.visibility = View.GONE
            UIUtils.showFailSnackBar(cl, message)
        }
    }

    override fun onRefreshStart() {
        if (adapter == null) {
            msv.setState(MultiStateLayout.STATE_LOADING)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    fun setup() {
        allowBack(true, R.drawable.ic_close_selector)
        setTitle(getString(R.string.text_reputation_detail))
        // Gives the header scroll view the RecyclerView as its scrollable container.
        scroll_view.setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer {
            override fun getScrollableView(): RecyclerView {
                return rv
            }
        })
        scroll_view.setOnScrollListener(EmptyScrollListener)

        // The lookup answers through the listener; a null city leaves any earlier city in place.
        cityMemory = CityMemory().also {
            it.get(object : CityMemory.Listener() {
                override fun onSuccess(city: CurrentCity?) {
                    if (city != null) {
                        currentCity = city
                    }
                }
            })
        }

        // Passes this fragment, which implements the Refresh and Cache callbacks, together with
        // the review id.
        presenter.getReputationDetail(this, reputationId)

        // Whether asking for a price is allowed depends only on the sale type from the arguments.
        btn_ask_price.isEnabled = SaleTypeUtil.isAskPriceEnable(saleType)
        btn_ask_price.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                trackAppClick("askPrice_commentDetail")

                // Builds the click tracking map. current_city_id is null and model is empty when
                // the city or the detail has not arrived yet.
                val map = AssembleMapUtil.get().init()
                        .add("refer_page_name", AppTracker.getReferer())
                        .add("page_name", "\u53e3\u7891\u8be6\u60c5\u9875")
                        .add("button_position", "brandWord_tail")
                        .add("current_city_id", currentCity?.cityId)
                        .add("click_type", 2)
                        .add("button_name", "\u8be2\u5e95\u4ef7")
                        .add("series_id", seriesId)
                        .add("series", seriesName)
                        .add("model", carName)
                        .add("model_id", "")
                        .add("click_id", getImTrackId("\u53e3\u7891\u8be6\u60c5\u9875", "brandWord_tail"))
                        .build()

                map.setZhugeTrack("query_price_click")
                // the city may not have been located yet
                currentCity?.let { city ->
                    AskPriceFragment.open(this@CarSeriesReputationDetailFragment, "reputation", seriesId.toLong(), seriesName, city.provinceId, city.cityId, city.name, seriesName)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        layout_failure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                // Retries with the same id. The adapter is still null after a failed first load,
                // so onRefreshStart shows the loading state again.
                presenter.getReputationDetail(this@CarSeriesReputationDetailFragment, reputationId)
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

    /**
     * Cached responses are ignored; only onRefreshSuccess fills the screen.
     */
    override fun onCacheSuccess(data: ReputationDetailResponse?) {}

    override fun onRefreshSuccess(data: ReputationDetailResponse) {
        msv.setState(MultiStateLayout.STATE_CONTENT)
        rl_bottom.visibility = View.VISIBLE
        showDetail(data.datainfo)
    }

    fun showDetail(detail: ReputationDetail) {
        showBasicInfo(detail.basicInfo)
        // The electric flag from the basic info decides how the adapter renders the items.
        showItems(detail.list, detail.basicInfo.isElectricCar)
        showTags(detail.tag)
    }

    fun showBasicInfo(b: ReputationDetailBasic) {
        carName = b.carName
        avatar.setImageURI(b.avater)
        tv_name.text = b.userName
        tv_time.text = b.createTime
        // Joins series name, model year and car name with single spaces.
        tv_car_name.text = "${b.seriesName} ${b.typeYear} ${b.carName}"

        // Hides the dealer line when there is no dealer; otherwise fills the formatted string.
        if (b.buyDealer.isNullOrEmpty()) {
            tv_buy_location.visibility = View.GONE
        } else {
            tv_buy_location.text = getString(R.string.text_buy_location, b.buyDealer)
        }

        // Placeholder shown for every empty value below.
        val def = "--"

        tv_naked_car_price.text = if (b.barePrice.isNullOrEmpty()) def else getString(R.string.text_wan_fix, b.barePrice)

        // For electric cars the fuel row is relabelled as range and uses the endurance format.
        // Otherwise the title keeps its layout text.
        if (b.isElectricCar) {
            tv_fuel_consumption_tittle.setText(R.string.text_reputation_endurance_tittle)
            tv_fuel_consumption.text = if (b.fuelConsumption.isNullOrEmpty())
                def
            else
                getString(R.string.text_endurance_data, b.fuelConsumption)
        } else {
            tv_fuel_consumption.text = if (b.fuelConsumption.isNullOrEmpty()) def else getString(R.string.text_fuel_consumption, b.fuelConsumption)
        }

        // Mileage uses the same endurance format string as an electric car's range.
        tv_reputation_mileage.text = if (b.milage.isNullOrEmpty()) def else getString(R.string.text_endurance_data, b.milage)

        tv_buy_time.text = if (b.buyTime.isNullOrEmpty()) def else b.buyTime

        // Without a short comment, both the title and the body are hidden.
        if (b.shortComment.isNullOrEmpty()) {
            tv_car_evaluate_title.visibility = View.GONE
            tv_evaluate_content.visibility = View.GONE
        } else {
            tv_evaluate_content.text = b.shortComment
        }

        tv_car_score.text = b.average.toString()
        rl_head.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                // Opens the reviewer's home page, keyed by uid as a string, only when click(view)
                // returns non-null.
                if (click(view) != null) HomePageFragment.open(this@CarSeriesReputationDetailFragment, b.uid.toString(), b.userName)
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

    fun showTags(list: List<FenItem>) {
        // The tags are copied into the fragment's list, which the pager adapter below reads by
        // position.
        tags.clear()
        tags.addAll(list)
        // A new adapter is set on every call. Its pages are bare views; it supplies the count and
        // titles the tab strip shows.
        vp.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any = View(context)

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)

            override fun isViewFromObject(view: View, `object`: Any): Boolean = true

            override fun getPageTitle(position: Int): CharSequence? {
                val item = tags[position]
                return item.ename
            }

            override fun getCount(): Int {
                return tags.size
            }
        }
        stl.setViewPager(vp)
        // A tab click asks the adapter for the list position of the item matching the tag's wid.
        // -1 leaves the list where it is, and a null adapter yields 0, which scrolls to the top.
        stl.setOnTabClickListener { position ->
            val y = adapter?.getTargetPosition(tags[position].wid) ?: 0
            if (y != -1) {
                val manager = rv.layoutManager as LinearLayoutManager
                // Offset 0 puts the target item at the top edge of the list.
                manager.scrollToPositionWithOffset(y, 0)
            }
        }
    }

    fun showItems(list: List<ReputationItemDetail>, electricCar: Boolean) {
        // The adapter and layout manager are created once; later calls only replace the data. With
        // no attached context, a NullPointerException is thrown here.
        if (adapter == null) {
            adapter = ReputationDetailAdapter(this)
            rv.layoutManager = LinearLayoutManager(context ?: throw NullPointerException())
            rv.adapter = adapter
        }
        adapter?.setData(electricCar, list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Scroll listener that ignores every event; setup registers it on the header scroll view.
     */
    private object EmptyScrollListener : HeaderScrollView.OnScrollListener {
        override fun onScroll(dx: Int, dy: Int) {}
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(CarSeriesReputationDetailFragment::class.java.name, isVisible)
        super.onPause()
    }

    override fun onResume() {
        // The begin and end calls bracket the superclass call so the session records both sides of
        // it.
        NBSFragmentSession.fragmentSessionResumeBegin(CarSeriesReputationDetailFragment::class.java.name, "com.dorrorel.activity.ui.cars.fragment.CarSeriesReputationDetailFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(CarSeriesReputationDetailFragment::class.java.name, "com.dorrorel.activity.ui.cars.fragment.CarSeriesReputationDetailFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(CarSeriesReputationDetailFragment::class.java.name, "com.dorrorel.activity.ui.cars.fragment.CarSeriesReputationDetailFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(CarSeriesReputationDetailFragment::class.java.name, "com.dorrorel.activity.ui.cars.fragment.CarSeriesReputationDetailFragment")
    }

    override fun setUserVisibleHint(isFragmentVisibles: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isFragmentVisibles, CarSeriesReputationDetailFragment::class.java.name)
        super.setUserVisibleHint(isFragmentVisibles)
    }
}

/**
 * Argument keys written by CarSeriesReputationDetailOpen and read back in onCreate.
 */
val RID_KEY = "key_rid"
val SERIES_ID_KEY = "key_series_id"
val SERIES_NAME_KEY = "key_series_name"
val SALE_TYPE_KEY = "series_sale_type"

/**
 * Launches the fragment inside FragmentContainerActivity. An rid of "0" makes the fragment close
 * itself in onCreate.
 */
fun CarSeriesReputationDetailOpen(
        helper: ContextHelper,
        rid: String,
        seriesId: Int,
        seriesName: String,
        saleType: Int
) {
    val bundle = Bundle()
    bundle.putString(RID_KEY, rid)
    bundle.putInt(SERIES_ID_KEY, seriesId)
    bundle.putString(SERIES_NAME_KEY, seriesName)
    bundle.putInt(SALE_TYPE_KEY, saleType)
    FragmentContainerActivity.open(helper, CarSeriesReputationDetailFragment::class.java.name, bundle, 1)
}
