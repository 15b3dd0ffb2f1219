/*
 * Shows a motorcycle brand page: a sectioned brand list with a letter side bar, a search entry,
 * tool shortcuts, condition filters and recommended items, most of which log tracking events and
 * open another page. Loading is started by the fragment on first visibility through
 * MotoHomePresenter, and results return through the interactor callbacks, where cached and
 * refreshed data both end in onCacheSuccess. That callback fills mLetters, feeds the adapter and
 * rebuilds the side bar labels, so side bar touches and list scrolling are kept in step by
 * matching letters against section positions. Clicks inside the list come back from
 * MotoHomeAdapter through the ClickListener methods implemented here.
 */
package com.dorrorel.activity.ui.newcar

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.tonicartos.superslim.LayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.MotoHomeAdapter
import com.dorrorel.activity.ui.motorcycle.MotoHomeInteractor
import com.dorrorel.activity.ui.motorcycle.MotoHomePresenter
import com.dorrorel.activity.ui.motorcycle.condition.morecondition.MotoMoreConditionFragment
import com.dorrorel.activity.ui.motorcycle.newmoto.motolaunch.NewMotoLaunchFragment
import com.dorrorel.activity.ui.pub.SearchFragment
import com.dorrorel.activity.view.SlideBar
import com.dorrorel.basic.ext.showSnackBar
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.flutter.toFlutterPage
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackAppClickWithContent
import com.dorrorel.core.utils.trackAppClickWithId
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.data.entity.CarBrand
import com.dorrorel.data.entity.CarBrands
import com.dorrorel.data.entity.CarBrandsSearch
import com.dorrorel.data.entity.CarCondition
import com.dorrorel.data.entity.CarRecInfo
import com.dorrorel.data.entity.FindCarNewEnergyTools
import com.dorrorel.lib.widgets.utils.DoubleClickListener

import kotlinx.android.synthetic.main.fragment_find_car_moto_home.*

import nucleus5.factory.RequiresPresenter

/**
 * 摩托车主页
 */
@RequiresPresenter(MotoHomePresenter::class)
class MotoHomeFragment : AbsFragment<MotoHomePresenter>(), MotoHomeInteractor<CarBrands?>,
        MotoHomeAdapter.ClickListener, DoubleClickListener {

    /**
     * Passed to the more-condition page's openForResult call; it differs from
     * CONDITION_RESULT_REQUEST_CODE so the two results can be told apart.
     */
    private val REQUEST_CODE = 10001
    private val CONDITION_RESULT_REQUEST_CODE = 10002

    /**
     * Assigned in onViewCreated before the scroll listener is added, since onScrolled reads it to
     * find the first visible row.
     */
    private lateinit var mLayoutManager: LayoutManager

    private val mAdapter: MotoHomeAdapter = MotoHomeAdapter(this)
    /**
     * Same order as the side bar labels but shifted by one, because getAllLetter puts the sentinel
     * label at index 0.
     */
    private val mLetters: ArrayList<CarBrands.Letter> = ArrayList()
    private var mAllLetter: List<String> = arrayListOf()

    internal val mCityMemory = CityMemory()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_find_car_moto_home, inflater, container)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The side bar's focus color depends on the AfterChange check; nothing else on the page
        // does.
        if (AfterChange.isBeforeVersion()) {
            bar.setFocusBgColor(getColor(activity, R.color.color_0077FF))
        } else {
            bar.setFocusBgColor(getColor(activity, R.color.color_2ebf96))
        }



        tv_search.setOnClickListener {
            // When click() returns null the handler stops, so neither the city lookup, the
            // tracking nor the search page happens.
            val clicked = it.click() ?: return@setOnClickListener
            mCityMemory.get(object : CityMemory.Listener() {
                override fun onSuccess(city: CurrentCity?) {
                    trackAppClickWithId(clicked, "findCar_search", 3)
                    // A missing city falls back to id 0L, so search still opens when no city is
                    // known.
                    SearchFragment.openOld(this@MotoHomeFragment, city?.cityId ?: 0L, 7)
                }
            })
        }




        rv.layoutManager = LayoutManager(rv.context)
        rv.adapter = mAdapter
        // Reads back the same instance set two lines above, kept typed so the scroll listener can
        // call findFirstVisibleItemPosition.
        mLayoutManager = rv.layoutManager as LayoutManager

        layout_failure.setOnClickListener {
            // Retrying from the failure layout reuses the presenter's normal request path, which
            // starts again at onRefreshStart.
            presenter.request(this@MotoHomeFragment)
        }


        bar.setOnSideBarTouchListener(object : SlideBar.OnTouchLetterChangeListener {
            override fun onLetterChange(letter: String) {
                tv_letter.visibility = View.VISIBLE
                tv_letter.text = letter
                if (letter == "热") {
                    //热销车选择
                    rv.scrollToPosition(0)
                } else {
                    // The loop does not break, so if two sections shared a letter the later one's
                    // position would win.
                    for (letter1 in mLetters) {
                        if (letter1.letter == letter) {
                            rv.scrollToPosition(letter1.sectionPosition)
                        }
                    }
                }
            }

            override fun up() {
                tv_letter.visibility = View.GONE
            }

        })

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Syncs the side bar with scrolling: row 0 selects the sentinel at bar index 0,
                // and a brand row selects its letter's index, while other row types leave the
                // selection alone.
                val first = mLayoutManager.findFirstVisibleItemPosition()
                val items = mAdapter.mItems
                if (first == 0) {
                    bar.setSelectPosition(0)
                } else if (items[first] is CarBrand) {
                    val brand: CarBrand = items[first] as CarBrand
                    bar.setSelectPosition(bar.getPosition(brand.letter))
                }
            }
        })


    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Only runs while the presenter is not initialised, so coming back to the page does not
        // reload; the cache call comes first so stored data can show before the network reply.
        if (!presenter.init) {
            presenter.cache()
            presenter.request(this)
        }
    }

    override fun onCacheSuccess(data: CarBrands?, local: Boolean?) {
        // Null data leaves mLetters as it was, while an existing object with null letters empties
        // it; the adapter is still updated either way.
        data?.let {
            mLetters.clear()
            it.letters?.let { mLetters.addAll(it) }

        }
        mAdapter.update(data)
        // The bar gets the sentinel plus every section letter, e.g. letters A and B give the
        // labels 热, A, B.
        mAllLetter = getAllLetter(mLetters).toMutableList()
        bar.setData(mAllLetter)
        bar.visibility = View.VISIBLE
        msl.state = MultiStateLayout.STATE_CONTENT
    }

    /**
     * Builds an array one longer than the input: slot 0 is the sentinel and slot i holds letters[i
     * - 1], so an empty list yields only the sentinel.
     */
    private fun getAllLetter(letters: ArrayList<CarBrands.Letter>): Array<String> {
        val strings = Array(letters.size + 1) { "" }
        strings[0] = "热"
        for (i in 1 until letters.size + 1) {
            strings[i] = letters[i - 1].letter
        }
        return strings

    }

    override fun onRefreshStart() {
        msl.state = MultiStateLayout.STATE_LOADING
    }


    /**
     * Sharing one handler means refreshed and cached data redraw the page in exactly the same way.
     */
    override fun onRefreshSuccess(data: CarBrands?, local: Boolean?) = onCacheSuccess(data, local)

    override fun onRefreshFailure(message: String) {
        // The failure screen only replaces an empty list, so content already shown stays visible
        // after a failed refresh; the snackbar appears in both cases.
        if (mAdapter.count == 0) {
            msl.state = MultiStateLayout.STATE_FAILURE
        }
        cl.showSnackBar(message)
    }

    /**
     * Tapping a brand row in the list; it differs from onBrandClicked only in the module name and
     * the extra content tracking done there.
     */
    override fun onItemClick(data: CarBrand) {
        zhugeTrackEvent("find_car_operation_click", AssembleMapUtil.get().init()
                .add("module_name", "brand_list_spot")
                .add("button_name", data.name)
                .add("page_name", "找车-摩托车")
                .build())
        motoBrandInfoOpen(this, data.id, data.name)
    }

    override fun onToolsClicked(view: View, data: FindCarNewEnergyTools) {
        zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                .add("page_name", getAppTrackName())
                .add("operation_category", "dimond_spot")
                .add("operation_position", "find_car_motor_page_top")
                .add("operation_url", data.webLink)
                .add("operation_content_name", data.name)
                .build())
        trackAppClickWithContent(view, "fixed_pos_click", data.name)
        // Types not listed here only log the two events above and open nothing; the link branch
        // also does nothing when the link is null or empty.
        when (data.type) {
            11 -> {
                trackAppClick(view, "findMoto_compare_click")
                MotoCompareFragment.open(this)
            }
            10 -> {
                NewMotoLaunchFragment.open(this@MotoHomeFragment)
            }
            1058 -> {
                if (data.link != null && data.link!!.isNotEmpty()) {
                    toFlutterPage("parseContainerPage", AssembleMapUtil.get().init().add("link", data.link).build())
                }
            }
            12 -> {
                trackAppClick(view, "findMoto_dealer_click")
                MotoDealerListFragment.open(this@MotoHomeFragment)
            }
        }

    }


    override fun onBrandClicked(view: View, index: Int, data: CarBrand) {
        zhugeTrackEvent("find_car_operation_click", AssembleMapUtil.get().init()
                .add("module_name", "hot_brand")
                .add("button_name", data.name)
                .add("page_name", "找车-摩托车")
                .build())
        trackAppClickWithContent(view, "findMoto_hotBrand", data.name)
        motoBrandInfoOpen(this, data.id, data.name)
    }

    override fun onConditionClicked(view: View, data: CarBrandsSearch) {
        trackAppClick(view, "findMoto_condition_click",
                null, data.name, data.toString(), null)
        zhugeTrackEvent("find_car_operation_click", AssembleMapUtil.get().init()
                .add("module_name", "conditon_carfind")
                .add("button_name", data.name)
                .add("page_name", "找车-摩托车")
                .build())
        // Builds both filters from the same tapped item: a price string for the first argument and
        // a one-element condition list for the second.
        MotoConditionResultFragment.openForResult(this, CONDITION_RESULT_REQUEST_CODE, getPriceCondition(data.attribute, data.minPrice, data.maxPrice), getMoreCondition(data))
    }


    /**
     * With attribute "price", min "5" and max "10" this gives "5_10", with an empty max it gives
     * "5", and any other attribute gives null.
     */
    private fun getPriceCondition(attribute: String?, minPrice: String?, maxPrice: String?): String? {
        return if ("price" == attribute)
            if (!TextUtils.isEmpty(maxPrice)) minPrice + "_" + maxPrice else minPrice
        else
            null
    }

    private fun getMoreCondition(data: CarBrandsSearch): List<CarCondition> {
        val list = ArrayList<CarCondition>()
        val condition = CarCondition()
        condition.id = data.id.toInt()
        condition.value = data.name
        condition.attribute = data.attribute
        condition.minDPrice = if (TextUtils.isEmpty(data.minPrice)) 0.0 else data.minPrice?.toDouble() ?: 0.0
        condition.maxDPrice = if (TextUtils.isEmpty(data.maxPrice)) 0.0 else (data.maxPrice?.toDouble()
                ?: 0.0).coerceAtMost(30.0)
        list.add(condition)
        return list
    }

    private fun getMaxPrice(maxPrice: Int): Int {
        return if (maxPrice > 30) 30 else maxPrice
    }

    override fun onConditionMoreClicked() {
        // No view is passed here because this callback receives none, unlike the other condition
        // click.
        trackAppClick(null, "findMoto_condition_click",
                null, "更多条件", null, null)
        zhugeTrackEvent("find_car_operation_click", AssembleMapUtil.get().init()
                .add("module_name", "conditon_carfind")
                .add("button_name", "更多条件")
                .add("page_name", "找车-摩托车")
                .build())
        // Null is passed as the starting condition, so the more-condition page opens with no
        // preselected filter.
        MotoMoreConditionFragment.openForResult(this@MotoHomeFragment, REQUEST_CODE, null)
    }

    override fun onCarRecClicked(data: CarRecInfo) {
        zhugeTrackEvent("find_car_operation_click", AssembleMapUtil.get().init()
                .add("module_name", "hot_car")
                .add("button_name", data.carName)
                .add("page_name", "找车-摩托车")
                .build())
        MotoInfoFragment.open(this, data.id)
    }

    /**
     * Scrolling to row 0 is the same target as touching the sentinel label on the side bar.
     */
    override fun onDoubleClick() {
        rv.scrollToPosition(0)
    }
}
