/*
 * Fills a list header from a CarBrands value with three sections: a tool grid, up to five
 * recommended brands and up to eight search conditions. onBindView stores the data and then fills
 * tools, recommendations and search in that order, because addSearch reads the stored value for
 * its total-count label. Empty or missing sections are hidden. Taps on tools, brands, conditions
 * and the more-condition row go to the optional MotoHomeAdapter.ClickListener passed in.
 */
package com.dorrorel.activity.ui.motorcycle

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.bindViews
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.club.R as ClubR
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.data.entity.CarBrand
import com.dorrorel.data.entity.CarBrands
import com.dorrorel.data.entity.CarBrandsSearch
import com.dorrorel.data.entity.FindCarNewEnergyTools
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter

class MotoHomeHeaderHolder constructor(
        context: Context,
        parent: ViewGroup,
        private var mListener: MotoHomeAdapter.ClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(context)
        .inflate(R.layout.item_find_car_moto_header, parent, false)) {

    /**
     * Last data passed to onBindView. addSearch reads it for the total count in the more-condition
     * label, so it must be set before addSearch runs.
     */
    private var mCarBrands: CarBrands? = null
    private val mRecommendContainer: LinearLayout by bindView(R.id.ll_recommend)
    /**
     * The five containers, images and labels pair by index: slot i of each list shows the same
     * recommended brand.
     */
    private val mContainerRecommendItems: List<LinearLayout> by bindViews(
            R.id.ll_container_brand_1,
            R.id.ll_container_brand_2,
            R.id.ll_container_brand_3,
            R.id.ll_container_brand_4,
            R.id.ll_container_brand_5
    )
    private val mSdvRecommendItems: List<SimpleDraweeView> by bindViews(
            R.id.sdv_1,
            R.id.sdv_2,
            R.id.sdv_3,
            R.id.sdv_4,
            R.id.sdv_5
    )
    private val mTvRecommendItems: List<TextView> by bindViews(
            R.id.tv_recommend_1,
            R.id.tv_recommend_2,
            R.id.tv_recommend_3,
            R.id.tv_recommend_4,
            R.id.tv_recommend_5
    )
    private val mSearchContainer: LinearLayout by bindView(R.id.ll_search)
    private val mMoreCondition: LinearLayout by bindView(R.id.ll_more_condition)
    private val mTvMoreCondition: TextView by bindView(R.id.tv_more_condition)
    /**
     * Eight labels, so at most eight search conditions can be shown.
     */
    private val mTvSearchItems: List<TextView> by bindViews(
            R.id.tv_search_1,
            R.id.tv_search_2,
            R.id.tv_search_3,
            R.id.tv_search_4,
            R.id.tv_search_5,
            R.id.tv_search_6,
            R.id.tv_search_7,
            R.id.tv_search_8
    )
    private val mLlvTools by bindView<LimitedListView>(R.id.llv_tools)

    fun onBindView(context: Context?, data: CarBrands?) {
        // A null context or null data leaves the whole header as it was last bound.
        if (context == null || data == null) {
            return
        }
        // Stored first because addSearch, which is called last, reads mCarBrands to fill the
        // more-condition label.
        mCarBrands = data
        addTools(context, data.tools)
        addRecommend(data.recommendBrands)
        addSearch(data.searchList)
    }

    private fun addTools(context: Context, tools: List<FindCarNewEnergyTools>?) {
        // A null list returns early, so the tool list keeps whatever adapter it had before.
        tools ?: return
        val adapter = object : PowerAdapter<FindCarNewEnergyTools>(context, R.layout.item_car_brand_info_tools, tools) {
            override fun convert(holder: BaseViewHolder, item: FindCarNewEnergyTools) {
                // The tip badge is only touched when showEnable is set. It then gets the show text
                // and a 4dp partly rounded background in color_FC766A from ShapeUtils, and it is
                // visible only when showEnable is true.
                if (item.showEnable != null) {
                    item.showEnable?.let { holder.setVisible(ClubR.id.tv_tip, it) }
                    holder.setText(ClubR.id.tv_tip, item.show)
                    val tipRadius = 4.dp2px()
                    val tipWidth = 4.dp2px()
                    val drawable: GradientDrawable = ShapeUtils.getPartRoundRectDrawable(
                            tipRadius,
                            1,
                            tipWidth,
                            1,
                            context.resources.getColor(R.color.color_FC766A),
                            true,
                            Color.TRANSPARENT)
                    val textView = holder.getView<TextView>(ClubR.id.tv_tip)
                    textView.background = drawable
                    holder.setVisible(ClubR.id.tv_tip, item.showEnable == true)
                }
                holder.setImageURI(R.id.sdv_tools, item.imgUrl)
                holder.setText(R.id.tv_tools, item.name)
            }
        }
        mLlvTools.setAdapter(adapter)
        // position indexes the same tools list the adapter was built from, so the clicked view
        // maps to tools[position].
        mLlvTools.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                mListener?.onToolsClicked(view, tools[position])
            }
        })
    }

    fun addRecommend(datas: List<CarBrand>?) {
        if (datas.isNullOrEmpty()) {
            mRecommendContainer.visibility = View.GONE
            return
        }
        // At most five slots; entries beyond them are not shown.
        val size = minOf(datas.size, mSdvRecommendItems.size)
        mRecommendContainer.visibility = View.VISIBLE
        for ((i, item) in datas.take(size).withIndex()) {
            mSdvRecommendItems[i].setImageURI(item.imageUrl)
            mTvRecommendItems[i].text = item.name
        }

        // Each used container gets a listener, and datas[i] is in range because i < size. Unused
        // containers are hidden and lose their listener.
        for ((i, item) in mContainerRecommendItems.withIndex()) {
            // INVISIBLE keeps the space of unused slots. With three brands, slots 0 to 2 show, and
            // slots 3 and 4 stay blank but keep the row's layout.
            item.visibility = if (i < size) View.VISIBLE else View.INVISIBLE
            if (i >= size) {
                item.setOnClickListener(null)
                continue
            }
            // i is captured per slot, so each listener reports its own index and brand. When
            // it.click() yields null, the tap is dropped.
            item.setOnClickListener {
                it.click() ?: return@setOnClickListener
                mListener?.onBrandClicked(it, i, datas[i])
            }
        }
    }

    fun addSearch(datas: List<CarBrandsSearch>?) {
        if (datas.isNullOrEmpty()) {
            mSearchContainer.visibility = View.GONE
            return
        }
        val size = datas.size
        mSearchContainer.visibility = View.VISIBLE
        // Labels are filled only when there are no more entries than the eight labels. With nine
        // entries this block is skipped, and only the visibility and the more-condition row are
        // updated.
        if (mTvSearchItems.size >= size) {
            for ((i, search) in mTvSearchItems.take(size).withIndex()) {
                search.text = datas[i].name
                search.setOnClickListener {
                    it.click() ?: return@setOnClickListener
                    // The "more conditions" entry opens the full condition page
                    if (datas[i].name == "\u66f4\u591a\u6761\u4ef6") {
                        mListener?.onConditionMoreClicked()
                    } else {
                        mListener?.onConditionClicked(search, datas[i])
                    }
                }
            }
        }
        // Skipped when no CarBrands has been bound yet, for example when addSearch is called
        // directly before onBindView. totalCarNum is formatted into text_moto_search_more.
        mCarBrands?.let {
            val s = it.totalCarNum
            mTvMoreCondition.text = itemView.context.getString(R.string.text_moto_search_more, s)
        }
        // Set on every call with non-empty data, replacing the previous listener.
        mMoreCondition.setOnClickListener {
            it.click() ?: return@setOnClickListener
            mListener?.onConditionMoreClicked()
        }
    }

}
