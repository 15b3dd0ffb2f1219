/*
 * Binds one header row of a RecyclerView from a FindCarNewEnergy entity: a tools list, up to eight
 * search-condition labels, five brand recommendation slots and up to six series slots. onBindView
 * is the entry point. It passes each nullable sub-list to its own filler method. Each filler shows
 * or hides its section container, fills views by index and attaches click listeners that forward
 * to the optional mListener. Every forwarded tap first goes through view.click() and is dropped
 * when that returns null.
 */
package com.dorrorel.activity.ui.cars.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.cars.adapter.FindCarNewEnergyAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.bindViews
import com.dorrorel.basic.utils.click
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.data.entity.CarBrandsSeries
import com.dorrorel.data.entity.FindCarNewEnergy
import com.dorrorel.data.entity.FindCarNewEnergyRecommend
import com.dorrorel.data.entity.FindCarNewEnergySearch
import com.dorrorel.data.entity.FindCarNewEnergyTools
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter

/**
 * mListener is a var that the click lambdas read at tap time, so replacing it after binding
 * redirects listeners that were attached earlier.
 */
class FindCarNewEnergyHeaderHolder(context: Context, parent: ViewGroup, var mListener: FindCarNewEnergyAdapter.FindCarNewEnergyListener?) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_find_car_new_energy_header, parent, false)) {
    private val mMoreCondition: FrameLayout by bindView(this, R.id.ll_more_condition)

    /**
     * These are eight fixed label slots. addSearch writes to them only when the search list has at
     * most eight entries.
     */
    private val mTvSearchItems: List<TextView> by bindViews(
            R.id.tv_search_1, R.id.tv_search_2, R.id.tv_search_3, R.id.tv_search_4,
            R.id.tv_search_5, R.id.tv_search_6, R.id.tv_search_7, R.id.tv_search_8)

    /**
     * The container, icon and label lists for recommendations are matched by index, so datas[i]
     * lands in container i, icon i and label i.
     */
    private val mContainerRecommendItems: List<LinearLayout> by bindViews(
            R.id.ll_container_brand_1, R.id.ll_container_brand_2, R.id.ll_container_brand_3, R.id.ll_container_brand_4, R.id.ll_container_brand_5)

    private val mSdvRecommendItems: List<SimpleDraweeView> by bindViews(
            R.id.sdv_1, R.id.sdv_2, R.id.sdv_3, R.id.sdv_4, R.id.sdv_5)

    private val mTvRecommendItems: List<TextView> by bindViews(
            R.id.tv_recommend_1, R.id.tv_recommend_2, R.id.tv_recommend_3, R.id.tv_recommend_4, R.id.tv_recommend_5)

    private val mSearchContainer: LinearLayout by bindView(this, R.id.ll_search)
    private val mRecommendContainer: LinearLayout by bindView(this, R.id.ll_recommend)
    private val mSeriesContainer: LinearLayout by bindView(this, R.id.ll_series)

    /**
     * These are six series slots, and adaptSeries never fills more than six.
     */
    private val mViewsContainerSeriesItems: List<LinearLayout> by bindViews(
            R.id.ll_series_1, R.id.ll_series_2, R.id.ll_series_3, R.id.ll_series_4, R.id.ll_series_5, R.id.ll_series_6)
    private val mViewsSdvSeriesItems: List<SimpleDraweeView> by bindViews(
            R.id.sdv_series_1, R.id.sdv_series_2, R.id.sdv_series_3, R.id.sdv_series_4, R.id.sdv_series_5, R.id.sdv_series_6)
    private val mViewsTvSeriesItems: List<TextView> by bindViews(
            R.id.tv_series_1, R.id.tv_series_2, R.id.tv_series_3, R.id.tv_series_4, R.id.tv_series_5, R.id.tv_series_6)

    private val mLlvTools: LimitedListView by bindView(this, R.id.llv_tools)

    /**
     * Nothing is bound when context or data is null, so the views keep whatever they showed
     * before. When data is present, null tools or series are skipped, but search and recommend are
     * still called with null so their containers get hidden.
     */
    fun onBindView(context: Context?, data: FindCarNewEnergy?) {
        val toolsData = data?.tools
        val searchListData = data?.searchList
        val recommendData = data?.recommend
        val recommendSeries = data?.recommendSeries
        if (context != null && data != null) {
            if (toolsData != null) {
                addTools(context, toolsData)
            }
            addSearch(searchListData)
            addRecommend(recommendData)
            if (recommendSeries != null) {
                adaptSeries(recommendSeries)
            }
        }
    }

    /**
     * Any exception thrown while binding series is caught and printed, which can leave the slots
     * only partly updated.
     */
    private fun adaptSeries(series: List<CarBrandsSeries>) {
        try {

            if (series.isNotEmpty()) {
                mSeriesContainer.visibility = View.VISIBLE
                // All six slots are hidden before filling so that entries from an earlier, longer
                // list don't remain. INVISIBLE keeps their space in the layout: with three series,
                // slots 0–2 show and slots 3–5 stay blank but still take up room.
                mViewsContainerSeriesItems.forEach {
                    it.visibility = View.INVISIBLE
                }
                // For example, nine series give subList(0, 6), so only the first six are shown and
                // the rest are ignored.
                series.subList(0, minOf(6, series.size)).forEachIndexed { i, series ->
                    mViewsSdvSeriesItems[i].setImageURI(series.seriesIcon)
                    mViewsTvSeriesItems[i].text = series.seriesName
                    mViewsContainerSeriesItems[i].also {
                        it.visibility = View.VISIBLE
                        // The lambda captures the index and the series item of this pass, and
                        // these are handed to onSeriesClicked.
                        it.setOnClickListener { view ->
                            view.click()?.let { clicked ->
                                mListener?.onSeriesClicked(clicked, i, series)
                            }
                        }
                    }
                }
            } else {
                mSeriesContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A new PowerAdapter is built on every bind, and convert fills each tool cell from its
     * FindCarNewEnergyTools item.
     */
    private fun addTools(context: Context, tools: List<FindCarNewEnergyTools>?) {
        if (tools != null) {
            val adapter = object : PowerAdapter<FindCarNewEnergyTools>(context, R.layout.item_car_brand_info_tools, tools) {
                override fun convert(holder: BaseViewHolder, item: FindCarNewEnergyTools) {
                    // A null showEnable hides the tip. Otherwise the tip's visibility follows
                    // showEnable, its text comes from show, and it gets a partly rounded
                    // background drawable.
                    item.showEnable?.let {
                        holder.setVisible(com.dorrorel.comp.club.R.id.tv_tip, it)
                        holder.setText(com.dorrorel.comp.club.R.id.tv_tip, item.show)
                        val leftTopCorner = dp2px(4)
                        val leftRightCorner = dp2px(4)
                        val shape = 1
                        val bottomLeftCorner = 1
                        val bottomRightCorner = 0
                        holder.getView<TextView>(com.dorrorel.comp.club.R.id.tv_tip).background = ShapeUtils.getPartRoundRectDrawable(leftTopCorner, shape, leftRightCorner, bottomLeftCorner,
                                context.resources.getColor(R.color.color_FC766A), true, bottomRightCorner)
                    } ?: holder.setVisible(com.dorrorel.comp.club.R.id.tv_tip, false)

                    holder.setImageURI(R.id.sdv_tools, item.imgUrl)
                    holder.setText(R.id.tv_tools, item.name)
                }

            }
            mLlvTools.setAdapter(adapter)
            // The click position i indexes straight into tools. Each tap is tracked as
            // "fixed_pos_click" with the tool name before onToolsClicked receives the item.
            mLlvTools.setOnItemClickListener { _, _, i, _ ->
                com.dorrorel.core.utils.trackAppClick(null, "fixed_pos_click", null, tools[i].name, "find_newEnergy", null)
                mListener?.onToolsClicked(tools[i])
            }
        }
    }

    fun addSearch(datas: List<FindCarNewEnergySearch>?) {
        if (datas != null && datas.isNotEmpty()) {
            mSearchContainer.visibility = View.VISIBLE
            // When there are more entries than labels, no label is set or wired, but the container
            // stays visible. With five entries, labels 0–4 are set, while labels 5–7 keep their
            // earlier text and listeners.
            if (mTvSearchItems.size >= datas.size) {
                mTvSearchItems.take(datas.size).forEachIndexed { i, it ->
                    it.text = datas[i].name
                    it.setOnClickListener { view ->
                        if (view.click() != null) {
                            // The "more conditions" entry opens the full condition page
                            if (datas[i].name == "更多条件") {
                                mListener?.onConditionMoreClicked()
                            } else {
                                mListener?.onConditionClicked(datas[i])
                            }
                        }
                    }
                }
            }
            // The more-condition frame is wired whenever the search list is non-empty, regardless
            // of the label count check. It records "NewEnergy_more" before notifying the listener.
            mMoreCondition.setOnClickListener { view ->
                if (view.click() != null) {
                    trackAppClick("NewEnergy_more")
                    mListener?.onConditionMoreClicked()
                }
            }
        } else {
            mSearchContainer.visibility = View.GONE
        }
    }

    fun addRecommend(datas: List<FindCarNewEnergyRecommend>?) {
        if (datas != null && datas.isNotEmpty()) {
            mRecommendContainer.visibility = View.VISIBLE
            // Only a list of exactly five entries is bound. With four or six entries, the
            // container is shown but the slot contents and listeners stay unchanged.
            if (mSdvRecommendItems.size == datas.size) {
                datas.forEachIndexed { i, data ->
                    mSdvRecommendItems[i].setImageURI(data.brandIcon)
                    mTvRecommendItems[i].text = data.brandName
                }
                // All five containers get listeners, and the equal-size check above keeps datas[i]
                // within range for each one.
                mContainerRecommendItems.forEachIndexed { i, it ->
                    it.setOnClickListener { view ->
                        if (view.click() != null) {
                            mListener?.onBrandClicked(i, datas[i])
                        }
                    }
                }
            }
        } else {
            mRecommendContainer.visibility = View.GONE
        }
    }

}
