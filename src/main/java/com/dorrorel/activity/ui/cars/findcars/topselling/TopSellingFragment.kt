/*
 * Shows a ranked list of top-selling car series that can be narrowed by city, vehicle level and
 * date, with the data fetched by TopSellingPresenter and returned through the interactor
 * callbacks. initView wires everything up: the cached load, paging, two filter popups where
 * opening one closes the other, and a header scroll that fades the toolbar in. Each filter change
 * stores its value on the presenter (cityId, level, dateTime) and then calls presenter.load, so
 * the presenter field must be set before the load. The date choices come from the server response,
 * and the first response that has dates picks the initial date.
 */
package com.dorrorel.activity.ui.cars.findcars.topselling

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClickWithContent
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.findcars.FindCarsTopActivity
import com.dorrorel.activity.ui.cars.findcars.discount.adapter.LevelFilterAdapter
import com.dorrorel.activity.ui.cars.findcars.topselling.data.TopSelling
import com.dorrorel.activity.ui.cars.findcars.topselling.data.TopSellingInfo
import com.dorrorel.activity.view.DrawableTextView
import com.dorrorel.activity.view.PopupView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.CarCondition
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_topselling.*

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(value = TopSellingPresenter::class)
class TopSellingFragment : BaseFragment<TopSellingPresenter>(), TopSellingInteractor<TopSelling>, TopSellingAdapter.OnItemClickListener<TopSellingInfo>, LevelFilterAdapter.FilterListener, DateFilterAdapter.FilterListener {
    /**
     * Set to true after the first successful cache or refresh delivery; onRefreshFailure reads it
     * to decide between the failure layout and keeping what is shown.
     */
    private var isInit: Boolean = false
    private var mCityMemory: CityMemory? = null
    private var mCurrentCity: CurrentCity? = null
    private var mAdapter: TopSellingAdapter? = null
    /**
     * Index into mAllLevelModel of the selected level, which the level adapter highlights; it
     * starts at 0, matching the label that initLevelData puts on tv_level.
     */
    private var mFilterLevelIndex: Int = 0
    private val mAllLevelModel = mutableListOf<CarCondition>()
    private var mLevelFilterAdapter = LevelFilterAdapter()
    private var mDateFilterAdapter = DateFilterAdapter()
    /**
     * Selected date label; it stays empty until fillAdapter gets a response with dates and takes
     * the first one.
     */
    private var mFilterDateText: String = ""
    /**
     * Last non-empty date list received; a later response without dates hides tv_date but leaves
     * this list unchanged.
     */
    private var mDateFilterData: List<String>? = null
    /**
     * Tracks the toolbar mode so onToolbarCollapse and onToolbarExpand run only on a transition
     * and not on every scroll event.
     */
    private var mIsExpanded = true

    companion object {
        fun open(helper: ContextHelper) {
            val bundle = Bundle()
            // Starts the hosting activity with this fragment's class name and an empty bundle.
            FindCarsTopActivity.open(helper, TopSellingFragment::class.java.name, bundle, 1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_topselling, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        allowBack(true, BaseFragment.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        initLevelData()
        mCityMemory = CityMemory()
        // The city arrives through a listener; only a non-null city updates the presenter, and a
        // city without an id falls back to 475.
        mCityMemory?.get(object : CityMemory.Listener() {
            override fun onSuccess(city: CurrentCity?) {
                if (city != null) {
                    mCurrentCity = city
                    presenter.cityId = mCurrentCity?.cityId?.toInt() ?: 475
                }
            }
        })
        // Reaching the end of the list asks the presenter for the next page, which comes back
        // through onMoreStart, onMoreSuccess and onMoreFailure.
        lrv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more()
            }
        })

        layout_failure.setOnClickListener {
            //失败后点击重试
            presenter.load(this@TopSellingFragment)
        }
        // Asks for cached data first so onCacheSuccess can fill the list; the network load is
        // started later in onLazyInitView.
        presenter.loadCache()
        val linearLayoutManager = LinearLayoutManager(rv_date.context)
        rv_date.layoutManager = linearLayoutManager
        rv_date.adapter = mDateFilterAdapter
        // Resets the arrow however the popup is hidden, including dismissals that do not go
        // through dismissDateFilter.
        pv_data.setListener(object : PopupView.Listener {
            override fun onDisplay(isDisplayed: Boolean) {
                if (!isDisplayed) {
                    setArrow(tv_date, false)
                }
            }
        })
        tv_date!!.setOnClickListener {
            if (tv_date != null) {
                // toggle the popup view
                if (pv_data!!.isShowing) {
                    dismissDateFilter()
                } else {
                    // Closes the level popup first so only one popup shows; the adapter is then
                    // refreshed with the current list and selection each time the popup opens.
                    dismissLevelFilter()
                    mDateFilterAdapter.update(mDateFilterData
                            ?: ArrayList<String>(), mFilterDateText, this)
                    pv_data!!.show()
                    setArrow(tv_date, true)
                }
            }
        }

        val gridLayoutManager = GridLayoutManager(rv_level.context, 3)
        rv_level.layoutManager = gridLayoutManager
        rv_level.adapter = mLevelFilterAdapter
        pv_level.setListener(object : PopupView.Listener {
            override fun onDisplay(isDisplayed: Boolean) {
                if (!isDisplayed) {
                    setArrow(tv_level, false)
                }
            }
        })
        tv_level!!.setOnClickListener {
            if (tv_level != null) {
                // toggle the popup view
                if (pv_level!!.isShowing) {
                    dismissLevelFilter()
                } else {
                    dismissDateFilter()
                    mLevelFilterAdapter.update(mAllLevelModel, this, mFilterLevelIndex)
                    pv_level!!.show()
                    setArrow(tv_level, true)
                }
            }
        }

        // The empty listener makes the toolbar clickable, so it takes taps that would otherwise go
        // to the views behind it.
        rl_toolbar.setOnClickListener { }

        // Tells the header scroll which inner view scrolls, so scrolling can pass from the header
        // to the list.
        scroll_view.setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer {
            override fun getScrollableView(): View {
                return lrv
            }

        })
        // scrollY equal to maxScrollHeight means the header is fully collapsed; any smaller value
        // counts as expanded.
        scroll_view.setOnScrollListener { scrollY, maxScrollHeight ->
            if (scrollY == maxScrollHeight) {
                if (mIsExpanded) {
                    mIsExpanded = false
                    onToolbarCollapse()
                }
            } else {
                if (!mIsExpanded) {
                    mIsExpanded = true
                    onToolbarExpand()
                }
            }
            // Integer scale of the scroll progress to 0..255, for example scrollY 150 of 300 gives
            // 38250 / 300 = 127, so the white toolbar is about half opaque.
            val alpha = scrollY * 255 / maxScrollHeight
            val finalColor = Color.argb(alpha, 255, 255, 255)
            rl_toolbar.setBackgroundColor(finalColor)
        }
        iv_back.setOnClickListener(mClickListener)
        tv_city.setOnClickListener(mClickListener)
    }

    private fun onToolbarExpand() {
        // Expanded look: white icons and city text with a shadow over the header, and no title.
        iv_back.setImageResource(R.drawable.ic_common_back_shadow_white)
        tv_city.setTextColor(resources.getColor(R.color.color_text_white))
        tv_city.setShadowLayer(1f, 2f, 2f, resources.getColor(R.color.color_all_car_black_press))
        tv_title.text = ""
    }

    private fun onToolbarCollapse() {

        // Collapsed look: dark icons and text on the now opaque toolbar, with the shadow made
        // transparent and the title shown.
        iv_back.setImageResource(R.drawable.ic_common_back_shadow_black)
        tv_city.setTextColor(resources.getColor(R.color.color_text_primary))
        tv_city.setShadowLayer(1f, 2f, 2f, resources.getColor(R.color.transparent))
        tv_title.text = getString(R.string.text_car_brands_hot_sale)
        tv_title.setTextColor(resources.getColor(R.color.color_text_primary))

    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Lazy-init callback that starts the first network load, with the current presenter
        // filters.
        presenter.load(this)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (mCityMemory != null) {
            // Runs each time the fragment becomes visible, for example after returning from the
            // city picker; a city with the same province and city ids is ignored, and otherwise
            // the list reloads and scrolls to the top.
            mCityMemory!!.isChange(object : CityMemory.Listener() {
                override fun onChange(isChanged: Boolean, city: CurrentCity) {
                    if (isChanged) {
                        if (mCurrentCity?.provinceId == city.provinceId && mCurrentCity?.cityId == city.cityId) {
                            return
                        }
                        mCurrentCity = city
                        tv_city.text = mCurrentCity?.name
                        presenter.cityId = mCurrentCity?.cityId?.toInt() ?: 475
                        presenter.load(this@TopSellingFragment)
                        lrv.scrollToPosition(0)

                    }
                }
            })
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Back first closes an open popup and consumes the press; the screen is left only when
        // neither popup is showing.
        if (pv_data!!.isShowing) {
            dismissDateFilter()
            return true
        }
        if (pv_level!!.isShowing) {
            dismissLevelFilter()
            return true
        }

        return super.onBackPressedSupport()
    }

    private fun selectCity() {
        // Opens the province picker; the chosen city is picked up later by the check in
        // onSupportVisible.
        GeoProvinceFragment.openAsSlideForUpdateCity(this)
        dismissDateFilter()
        dismissLevelFilter()
    }

    override fun onCacheSuccess(t: TopSelling, hasMore: Boolean?) {
        // Also serves refresh results through onRefreshSuccess; the menu is shown unless the data
        // turns it off, and a null hasMore leaves the paging state unchanged.
        isInit = true
        layout_menu.visibility = View.VISIBLE
        if (t == null || !t.showMenu) {
            layout_menu.visibility = View.GONE
        }
        fillAdapter(t)


        if (hasMore != null) {
            lrv.setLoadMoreEnable(hasMore)
        }
        lrv.scrollToPosition(0)
    }

    override fun onRefreshStart() {
        msv.state = MultiStateLayout.STATE_LOADING
    }

    override fun onRefreshSuccess(t: TopSelling, hasMore: Boolean?) {
        onCacheSuccess(t, hasMore)
    }

    private fun fillAdapter(t: TopSelling?) {
        // Without dates the date selector is hidden, but the date adapter is still updated with
        // whatever list is kept.
        if (t?.dateArr == null || t?.dateArr!!.size <= 0) {
            tv_date.visibility = View.GONE
        } else {
            // The first date is chosen only when no list is kept yet, so a date picked by the user
            // stays selected across reloads.
            if (mDateFilterData == null || mDateFilterData!!.isEmpty()) {
                mFilterDateText = t?.dateArr?.get(0) ?: ""
                tv_date.text = mFilterDateText
            }
            mDateFilterData = t?.dateArr
        }
        mDateFilterAdapter.update(mDateFilterData ?: ArrayList<String>(), mFilterDateText, this)

        // An empty result shows the empty state and returns before the adapter is replaced, so the
        // old adapter stays attached to lrv.
        if (t?.infoList == null || t?.infoList!!.isEmpty()) {
            msv.state = MultiStateLayout.STATE_EMPTY
            return
        }
        msv.state = MultiStateLayout.STATE_CONTENT
        // A new adapter is built on every fill, so a reload replaces the items instead of
        // appending to them.
        mAdapter = TopSellingAdapter(null)
        mAdapter!!.setOnItemClick(this)
        lrv.adapter = mAdapter
        lrv.layoutManager = LinearLayoutManager(context)
        converInfoSet(t?.infoList)
    }

    override fun onRefreshFailure(errorMsg: String) {
        // Before any data has loaded, the failure layout is shown and its click retries; after
        // that, the empty or content state is chosen by whether the adapter holds items. A
        // snackbar is shown in every case.
        if (!isInit) {
            msv.state = MultiStateLayout.STATE_FAILURE
        } else {
            if (mAdapter?.data == null || mAdapter?.data!!.isEmpty()) {
                msv.state = MultiStateLayout.STATE_EMPTY
            } else {
                msv.state = MultiStateLayout.STATE_CONTENT
            }
        }
        showSnackBar(cl, getString(R.string.text_net_error))
    }

    override fun onMoreStart() {
        lrv.setLoading()
    }

    override fun onMoreSuccess(t: TopSelling, hasMore: Boolean?) {
        // New items are appended through converInfoSet, which does nothing when the list is null
        // or no adapter has been built yet.
        addMore(t?.infoList)
        lrv.setIdle()

        if (hasMore != null) {
            lrv.setLoadMoreEnable(hasMore)
        }
    }

    private fun addMore(infoSet: List<TopSellingInfo>?) {
        converInfoSet(infoSet)
    }


    private fun converInfoSet(infoSetList: List<TopSellingInfo>?) {
        if (infoSetList != null && mAdapter != null) {
            mAdapter?.addMore(infoSetList)
        }
    }

    override fun onMoreFailure(errorMsg: String) {
        lrv.setFailure()
        showSnackBar(cl, getString(R.string.text_net_error))
    }

    override fun onItemClick(pos: Int, data: TopSellingInfo) {
        // Only the first three positions send a tracking event, each with its own name; every item
        // then opens its series page with pserid converted to Long.
        when (pos) {
            0 -> {
                trackAppClickWithContent("HotList_top1", data?.pName)
            }
            1 -> {
                trackAppClickWithContent("HotList_top2", data?.pName)
            }
            2 -> {
                trackAppClickWithContent("HotList_top3", data?.pName)
            }
        }

        if (data != null) {
            context?.toCarSeriesInfo(data.pserid.toLong(), data.pName)
        }
    }

    /**
     * 点击相应的等级筛选
     */
    override fun onLevelSelect(content: String, dataIndex: Int) {
        mFilterLevelIndex = dataIndex
        tv_level.text = content
        dismissLevelFilter()
        // The bounds check keeps the old presenter level when the index is out of range, but the
        // reload still runs.
        if (mAllLevelModel.size > dataIndex) {
            presenter.level = mAllLevelModel[dataIndex].id
        }
        presenter.load(this)
    }

    override fun onDateSelect(content: String, dataIndex: Int) {
        mFilterDateText = content
        tv_date.text = mFilterDateText
        dismissDateFilter()
        // The date label itself is the value sent to the presenter as dateTime.
        presenter.dateTime = mFilterDateText
        presenter.load(this)
    }

    /**
     * 初始化车型级别筛选数据
     */
    private fun initLevelData() {
        // Three parallel arrays are read by the same index; the count comes from the value array,
        // so the code and image arrays must be at least that long.
        val carLevels = sGetApplicationContext().resources.getIntArray(R.array.texts_car_level_code_1)
        val carLevelValue = sGetApplicationContext().resources.getStringArray(R.array.texts_car_level_value_1)
        val ar = sGetApplicationContext().resources.obtainTypedArray(R.array.texts_car_level_value_1_image)
        val len = ar.length()
        val resIds = IntArray(len, { i -> ar.getResourceId(i, 0) })
        // The typed array is recycled once its resource ids have been copied into resIds.
        ar.recycle()
        mAllLevelModel.clear()
        (0 until carLevelValue.size).mapTo(mAllLevelModel) {
            val carCondition = CarCondition()
            carCondition.value = carLevelValue[it]
            carCondition.id = carLevels[it]
            carCondition.imageId = resIds[it]
            carCondition.type = 2
            carCondition.index = it
            carCondition
        }
        if (mAllLevelModel.size > 0) {
            // Shows the first level as the initial label, matching mFilterLevelIndex 0.
            tv_level.text = mAllLevelModel[0].value
        }
    }

    private fun dismissDateFilter() {
        // Does nothing when the popup is already hidden, so callers can call it without checking
        // first.
        if (pv_data.isShowing) {
            pv_data!!.dismiss()
            setArrow(tv_date, false)

        }
    }

    private val mClickListener = View.OnClickListener { v ->
        if (v.click() == null) {
            return@OnClickListener
        }

        when (v) {
            iv_back -> {
                finish()
            }

            tv_city -> selectCity()
        }
    }

    private fun dismissLevelFilter() {
        // Does nothing when the popup is already hidden, like dismissDateFilter.
        if (pv_level.isShowing) {
            pv_level!!.dismiss()
            setArrow(tv_level, false)
        }
    }

    /**
     * 设置右侧图片展示
     */
    private fun setArrow(tv: DrawableTextView, isUp: Boolean) {
        // Shows the arrow at the right of the text: up while the popup is open, down otherwise.
        tv.setCompoundDrawables(null, null, getArrowsForShow(isUp), null)
    }

    private fun getArrowsForShow(isShow: Boolean): Drawable {
        val icon = resources.getDrawable(if (isShow) R.drawable.icon_arrow_up_blue else R.drawable.icon_arrow_down_black)
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        icon.setBounds(0, 0, icon.minimumWidth, // 获取资源图片默认宽度
                icon.minimumHeight) // 获取资源图片默认高度
        return icon
    }

}
