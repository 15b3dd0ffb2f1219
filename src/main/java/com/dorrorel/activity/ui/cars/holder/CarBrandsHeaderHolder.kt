/*
 * Binds a CarBrands model into a RecyclerView header that holds up to ten search shortcuts, five
 * brand slots, six series slots, a horizontal history list and a grid of tools. onBindView is the
 * only entry point: it stores the model in mData, fills each section through the adapt* helpers
 * and addTools, and hands every click to the CarBrandsAdapter.OnItemClickListener. The six series
 * slots are shared by two tabs. mCurrentTab decides whether adaptSeries (hot series plus an
 * optional ad in slot 0) or adaptHistory fills them, and the tab handlers restyle both labels and
 * refill the same views. The listener is read when a click happens, so clicks that arrive before
 * setOnItemClickListener are dropped by the null-safe calls.
 */
package com.dorrorel.activity.ui.cars.holder

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.adapter.BrandCarHistoryAdapter
import com.dorrorel.activity.ui.cars.adapter.CarBrandsAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.bindViews
import com.dorrorel.basic.utils.click
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.core.utils.ad.ExposeExtension
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackAppClickWithContent
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.data.entity.CarBrand
import com.dorrorel.data.entity.CarBrands
import com.dorrorel.data.entity.CarBrandsSearch
import com.dorrorel.data.entity.CarBrandsSeries
import com.dorrorel.data.entity.CarHistoryItem
import com.dorrorel.data.entity.FindCarNewEnergyTools
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter

/**
 * The row layout is inflated without attaching it to parent, as RecyclerView needs. Implementing
 * RecyclerHolderBinder lets an adapter push a CarBrands into onBindView.
 */
class CarBrandsHeaderHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_brands_header, parent, false)), RecyclerHolderBinder<CarBrands> {
    /**
     * adaptSearch fills these ten views by position. Views past the end of the search list are
     * left untouched.
     */
    private val mViewSearchItems by bindViews<TextView>(R.id.tv_search_1, R.id.tv_search_2, R.id.tv_search_3, R.id.tv_search_4, R.id.tv_search_5, R.id.tv_search_6, R.id.tv_search_7, R.id.tv_search_8, R.id.tv_search_9, R.id.tv_search_10)
    /**
     * The three brand lists run in parallel: index i in each one is the same brand slot. There are
     * five slots.
     */
    private val mViewsContainerBrandsItems by bindViews<RelativeLayout>(R.id.rl_brand_1, R.id.rl_brand_2, R.id.rl_brand_3, R.id.rl_brand_4, R.id.rl_brand_5)
    private val mViewsSdvBrandsItems by bindViews<SimpleDraweeView>(R.id.sdv_brand_1, R.id.sdv_brand_2, R.id.sdv_brand_3, R.id.sdv_brand_4, R.id.sdv_brand_5)
    private val mViewsTvBrandsItems by bindViews<TextView>(R.id.tv_brand_1, R.id.tv_brand_2, R.id.tv_brand_3, R.id.tv_brand_4, R.id.tv_brand_5)
    /**
     * The six series slots, again in parallel lists. adaptSeries and adaptHistory both write into
     * them, so whichever runs last decides what they show.
     */
    private val mViewsContainerSeriesItems by bindViews<RelativeLayout>(R.id.ll_series_1, R.id.ll_series_2, R.id.ll_series_3, R.id.ll_series_4, R.id.ll_series_5, R.id.ll_series_6)
    private val mViewsSdvSeriesItems by bindViews<SimpleDraweeView>(R.id.sdv_series_1, R.id.sdv_series_2, R.id.sdv_series_3, R.id.sdv_series_4, R.id.sdv_series_5, R.id.sdv_series_6)
    private val mViewsTvSeriesItems by bindViews<TextView>(R.id.tv_series_1, R.id.tv_series_2, R.id.tv_series_3, R.id.tv_series_4, R.id.tv_series_5, R.id.tv_series_6)
    private val mMoreHotCarContainer by bindView<FrameLayout>(R.id.fl_more_hot_car)
    private val mRlMoreSeries by bindView<LinearLayout>(R.id.ll_more)
    private val mSearchContainer by bindView<LinearLayout>(R.id.ll_search)
    private val mBrandContainer by bindView<LinearLayout>(R.id.ll_brand)
    private val mSeriesContainer by bindView<LinearLayout>(R.id.ll_series)
    private val mRvCarHistory by bindView<RecyclerView>(R.id.rv_car_history)
    private val mLlvTools by bindView<LimitedListView>(R.id.llv_tools)
    private val mRlCarHistoryInfo by bindView<RelativeLayout>(R.id.rl_car_history_info)
    private val mTvHistory by bindView<TextView>(R.id.tv_history)
    private val mTvHot by bindView<TextView>(R.id.tv_hot)
    /**
     * This id comes from the com.dorrorel.holder module's R class, not this module's.
     */
    private val mTvAd by bindView<TextView>(com.dorrorel.holder.R.id.tv_ad)
    // 1: hot series tab, 2: browsing history tab
    private var mCurrentTab = 1
    /**
     * The holder creates these once and reattaches them to mRvCarHistory on every bind.
     */
    private var mCarHistoryAdapter = BrandCarHistoryAdapter()
    private var layoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * adaptSeries reads hotCarAd through this field rather than through a parameter. It has to be
     * assigned before adaptSeries runs.
     */
    private var mData: CarBrands? = null
    private var mListener: CarBrandsAdapter.OnItemClickListener? = null

    fun setOnItemClickListener(l: CarBrandsAdapter.OnItemClickListener?) {
        mListener = l
    }

    override fun onBindView(context: Context, data: CarBrands?) {
        // This must come first because adaptSeries, called below, reads the ad from mData.
        mData = data
        adaptSearch(data?.searchList)
        adaptBrands(data?.recommendBrands)
        // mCurrentTab survives rebinds of the same holder, so a rebind refills the series slots
        // for the tab the user last chose.
        if (mCurrentTab == 1) {
            adaptSeries(data?.recommendSeries)
        } else {
            adaptHistory(data?.carHistorys)
        }
        addTopListener()
        addTools(context, data?.tools)

        mRvCarHistory.layoutManager = layoutManager
        mRvCarHistory.adapter = mCarHistoryAdapter
        // With null data the history row keeps whatever visibility it had. A non-null but empty
        // carHistorys list still shows it.
        data?.let {
            if (it.carHistorys != null) {
                mRlCarHistoryInfo.visibility = View.VISIBLE
                mCarHistoryAdapter.setData(it.carHistorys)
                mCarHistoryAdapter.setListener(object : BrandCarHistoryAdapter.ItemClickListener {
                    override fun toDetailsPageClick(seriesItem: CarHistoryItem) {
                        mListener?.onCarHistoryClicked(seriesItem)
                    }
                })
            } else {
                mRlCarHistoryInfo.visibility = View.GONE
            }
        }


        // Both tab handlers capture this bind's data. The mCurrentTab guard makes a tap on the tab
        // that is already active do nothing. Switching to history also hides the "more series"
        // link.
        mTvHistory.setOnClickListener {
            if (mCurrentTab == 1) {
                mRlMoreSeries.visibility = View.GONE
                mTvHot.setTextColor(Color.parseColor("#535A68"))
                mTvHot.textSize = 13f
                mTvHot.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mTvHistory.setTextColor(Color.parseColor("#222222"))
                mTvHistory.textSize = 15f
                mCurrentTab = 2
                mTvHistory.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                adaptHistory(data?.carHistorys)
            }
        }

        mTvHot.setOnClickListener {
            if (mCurrentTab == 2) {
                // Switching back to hot series shows the "more series" link again, swaps the
                // selected and unselected label styles and refills the slots from recommendSeries.
                mRlMoreSeries.visibility = View.VISIBLE
                mTvHot.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mTvHot.setTextColor(Color.parseColor("#222222"))
                mTvHot.textSize = 15f
                mTvHistory.setTextColor(Color.parseColor("#535A68"))
                mTvHistory.textSize = 13f
                mTvHistory.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mCurrentTab = 1
                adaptSeries(data?.recommendSeries)
            }
        }
    }


    /**
     * With null tools the method returns early and the previous adapter stays. Otherwise a new
     * PowerAdapter is built on every bind.
     */
    private fun addTools(context: Context, tools: MutableList<FindCarNewEnergyTools>?) {
        if (tools == null) {
            return
        }
        val mAdapter = object : PowerAdapter<FindCarNewEnergyTools>(context, R.layout.item_car_brand_info_tools, tools) {
            override fun convert(holder: BaseViewHolder, item: FindCarNewEnergyTools) {
                // The tip label is shown only when showEnable is set and true. It gets a partly
                // rounded background built from 4dp values and color_FC766A. Without showEnable
                // the label is hidden.
                if (item.showEnable != null) {
                    holder.setVisible(R.id.tv_tip, item.showEnable!!)
                    holder.setText(R.id.tv_tip, item.show)

                    val drawable = ShapeUtils.getPartRoundRectDrawable(4.dp2px(), 1, 4.dp2px(), 1, context.resources.getColor(R.color.color_FC766A), true, 0)
                    val view = holder.getView<TextView>(R.id.tv_tip)
                    view.background = drawable
                } else {
                    holder.setVisible(R.id.tv_tip, false)
                }
                holder.setImageURI(R.id.sdv_tools, item.imgUrl)
                holder.setText(R.id.tv_tools, item.name)

            }
        }

        mLlvTools.adapter = mAdapter
        // position indexes straight into tools, the same list the adapter was given, so each click
        // maps to the item drawn at that place.
        mLlvTools.setOnItemClickListener { parent, view, position, id ->
            trackAppClick(
                    null,
                    "fixed_pos_click",
                    "carFind",
                    tools[position].name,
                    null,
                    null
            )
            // The second tracking event records the page name, the item's index, its webLink and
            // its name.
            zhugeTrackEvent(
                    "operation_click",
                    AssembleMapUtil.get().init()
                            .add("page_name", AppTracker.getScreenName())
                            .add("operation_category", "dimond_spot")
                            .add("operation_index", position)
                            .add("operation_url", tools[position].webLink)
                            .add("operation_position", "find_car_find_page_top")
                            .add("operation_content_name", tools[position].name)
                            .build()
            )

            // Routing happens only after both tracking calls; addToolsListener picks the callback
            // from the tool's type.
            addToolsListener(tools[position], view)
        }

    }

    private fun adaptSearch(search: MutableList<CarBrandsSearch>?) {
        // A null or empty list hides the whole search row and leaves the ten views as they were.
        if (search.isNullOrEmpty()) {
            mSearchContainer.visibility = View.GONE
            return
        }

        mSearchContainer.visibility = View.VISIBLE
        // Example: with 3 search items, views 0–2 get text and a handler, and views 3–9 keep their
        // earlier state.
        mViewSearchItems.forEachIndexed { index, textView ->
            if (index < search.size) {
                textView.text = search[index].name
                textView.setOnClickListener { view ->
                    view.click()?.let {
                        trackAppClickWithContent(
                                textView,
                                "find_car_condition_click",
                                textView.text.toString()
                        )
                        // An item whose name equals this fixed label opens the condition picker.
                        // Every other item goes to onSearchClick.
                        if (search[index].name == "更多条件") {
                            mListener?.onConditionClicked(textView)
                        } else {
                            mListener?.onSearchClick(it, search[index])
                        }
                    }

                }
            }
        }
    }

    private fun adaptBrands(brands: MutableList<CarBrand>?) {
        // A null or empty list hides the brand row.
        if (brands.isNullOrEmpty()) {
            mBrandContainer.visibility = View.GONE
            return
        }

        mBrandContainer.visibility = View.VISIBLE

        // Brands past the fifth are skipped by the size checks against the view lists.
        brands.forEachIndexed { index, brand ->
            if (index < mViewsSdvBrandsItems.size) {
                mViewsSdvBrandsItems[index].setImageURI(brand.imageUrl)
            }
            if (index < mViewsTvBrandsItems.size) {
                mViewsTvBrandsItems[index].text = brand.name
            }
        }

        // All five containers get a handler, even when there are fewer brands. The index check
        // runs at click time. Example: with 3 brands, tapping slot 4 (index 3) fails 3 < 3, so
        // nothing is called.
        mViewsContainerBrandsItems.forEachIndexed { index, layout ->
            layout.setOnClickListener {
                it.click()?.let {
                    if (index < brands.size) {
                        mListener?.onBrandClicked(it, index, brands[index])
                    }
                }
            }
        }
    }

    private fun adaptSeries(series: MutableList<CarBrandsSeries>?) {
        // The whole body runs inside try. Any exception is printed, and the steps after it,
        // including the "more" handlers below, are skipped for that call.
        try {

        // An empty list hides the container but leaves mTvAd as it was.
        if (series.isNullOrEmpty()) {
            mSeriesContainer.visibility = View.GONE
        } else {
            // When the ad has an image list, the ad label is shown and an exposure is reported
            // against the first series container.
            if (mData?.hotCarAd?.imageUrlList != null) {
                mTvAd.visibility=View.VISIBLE
                if(mData!!.hotCarAd!!.exposureUrl!=null){
                AdMonitorUtils.onExpose(mData!!.hotCarAd!!.exposureUrl!!, mViewsContainerSeriesItems[0])
                }
            }
            mSeriesContainer.visibility = View.VISIBLE
            // Every slot is set INVISIBLE first, so it keeps its space in the layout. Only slots
            // filled below are made visible again.
            mViewsContainerSeriesItems.forEach {
                it.visibility = View.INVISIBLE
            }

            // At most six entries are shown. Example: with 8 series only indices 0–5 are drawn.
            // The lambda parameter hides the list's name here.
            series.subList(0, minOf(6, series.size)).forEachIndexed { index, series ->
                // a series id of "0" stands for the "more hot cars" entry
                if (series.seriesId == "0") {
                    // This slot only gets visibility and a click handler, so its image and text
                    // are whatever was last set on those views.
                    mViewsContainerSeriesItems[index].apply {
                        visibility = View.VISIBLE
                        setOnClickListener { view ->
                            view.click()?.let {
                                mListener?.onMoreHotCarClicked()
                            }
                        }
                    }

                } else {
                    // the first slot shows the hot car ad when it has images
                    if (index == 0 && mData?.hotCarAd?.imageUrlList != null) {
                        // With an ad present, slot 0 shows the ad's first image and its title in
                        // place of that series.
                        mViewsSdvSeriesItems[0].setImageURI(mData!!.hotCarAd!!.imageUrlList?.get(0)!!)
                        mViewsTvSeriesItems[0].text = mData!!.hotCarAd!!.title
                    } else {
                        mViewsSdvSeriesItems[index].setImageURI(series.seriesIcon)
                        mViewsTvSeriesItems[index].text = series.seriesName
                    }
                    mViewsContainerSeriesItems[index].apply {
                        visibility = View.VISIBLE
                        setOnClickListener { view ->
                            view.click()?.let {
                                // With an ad present, slot 0 reports its click URLs to both
                                // AdMonitorUtils and ExposeExtension, then calls onSeriesAd. Other
                                // slots, and every slot when there is no ad, call onSeriesClicked
                                // with the slot index.
                                if (mData?.hotCarAd?.imageUrlList != null) {
                                    if (index == 0) {
                                        if (mData!!.hotCarAd!!.clickExposureUrl != null) {
                                            AdMonitorUtils.onClick(mData!!.hotCarAd!!.clickExposureUrl!!)
                                            ExposeExtension.exposeClickUrls(mData!!.hotCarAd!!.clickExposureUrl)
                                        }
                                        mListener?.onSeriesAd(it, mData!!.hotCarAd!!)
                                    } else {
                                        mListener?.onSeriesClicked(it, index, series)
                                    }
                                } else {
                                    mListener?.onSeriesClicked(it, index, series)
                                }


                            }
                        }
                    }

                }
            }
        }
        // These two "more" views are rebound on each call, and both lead to onMoreHotCarClicked.
        mRlMoreSeries.setOnClickListener{
            it.click()?.let {
                mListener?.onMoreHotCarClicked()
            }
        }

        mMoreHotCarContainer.setOnClickListener { view ->
            view.click()?.let {
                mListener?.onMoreHotCarClicked()
            }
        }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    private fun adaptHistory(series: MutableList<CarHistoryItem>?) {
        try {

        // An empty history only hides the six slots. The container's visibility and mTvAd stay as
        // they were.
        if (series.isNullOrEmpty()) {
            mViewsContainerSeriesItems.forEach {
                it.visibility = View.INVISIBLE
            }


        } else {

            // The ad label is hidden because history never fills slot 0 with the ad.
            mTvAd.visibility=View.GONE
            mSeriesContainer.visibility = View.VISIBLE
            mViewsContainerSeriesItems.forEach {
                it.visibility = View.INVISIBLE
            }
            // Both branches fill slots the same way and differ only in the cap. Example: 4 items
            // fill slots 0–3, and 9 items fill slots 0–5.
            if (series.size >= 6)
                series.subList(0, 6).forEachIndexed { index, seriesItem ->
                    mViewsSdvSeriesItems[index].setImageURI(seriesItem.carImage)
                    mViewsTvSeriesItems[index].text = seriesItem.sname
                    mViewsContainerSeriesItems[index].apply {
                        visibility = View.VISIBLE
                        setOnClickListener { view ->
                            view.click()?.let {
                                mListener?.onCarHistoryClicked(seriesItem)
                            }
                        }
                    }
                }
            else
                series.forEachIndexed { index, seriesItem ->
                    mViewsSdvSeriesItems[index].setImageURI(seriesItem.carImage)
                    mViewsTvSeriesItems[index].text = seriesItem.sname
                    mViewsContainerSeriesItems[index].apply {
                        visibility = View.VISIBLE
                        setOnClickListener { view ->
                            view.click()?.let {
                                mListener?.onCarHistoryClicked(seriesItem)
                            }
                        }
                    }
                }
        }

        // The same "more" wiring as in adaptSeries, repeated because either method can be the one
        // that runs.
        mRlMoreSeries.setOnClickListener{
            it.click()?.let {
                mListener?.onMoreHotCarClicked()
            }
        }

        mMoreHotCarContainer.setOnClickListener { view ->
            view.click()?.let {
                mListener?.onMoreHotCarClicked()
            }
        }

        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Maps a tool's type to a listener callback. Tools whose type is not listed, including a null
     * type, go to onSecondHandCarClicked along with the tool itself.
     */
    fun addToolsListener(data: FindCarNewEnergyTools, view: View) {
        when (data.type) {
            6 -> {
                mListener?.onHotSaleClicked(view)
            }
            7 -> {
                mListener?.onNewCarClicked(view)
            }
            8 -> {
                mListener?.onCutPriceClicked(view)
            }
            // This type and the else branch are the only ones that also pass the tool data to the
            // listener.
            1058 -> {
                mListener?.onFlutterClicked(view, data)
            }
            else -> {
                mListener?.onSecondHandCarClicked(view, data)
            }
        }


    }

    private fun addTopListener() {
        with(itemView) {
            findViewById<FrameLayout>(R.id.fl_condition).setOnClickListener { view ->
                view.click()?.let {

                }
            }
        }
    }
}
