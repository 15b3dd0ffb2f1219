/*
 * Binds a new-energy car series row with its image, name, VR and whole-info badges, highlighted
 * configuration, range, and a price area chosen by sale type. Views are resolved through bindView
 * delegates. The listener from the constructor receives container clicks that pass the click()
 * check. onBindView first hides the price container and the sale-type label, then the sale-type
 * branch decides which of the two is shown.
 */
package com.dorrorel.activity.ui.cars.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.adapter.FindCarNewEnergyAdapter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.FindCarNewEnergySeries

class FindCarNewEnergyItemHolder constructor(context: Context?, parent: ViewGroup?,
                                             listener: FindCarNewEnergyAdapter.FindCarNewEnergyListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_find_car_new_energy_brands, parent, false)) {

    private val mContainer: LinearLayout by bindView(R.id.ll_container)
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvBrandName: TextView by bindView(R.id.tv_brand_name)
    private val mContainerPrice: LinearLayout by bindView(R.id.ll_container_price)
    private val mTvPrice: TextView by bindView(R.id.tv_price)
    private val mIvSubSidy: ImageView by bindView(R.id.iv_subsidy)//补贴
    private val mTvSaleType: TextView by bindView(R.id.tv_sale_type)
    private val mTvBrightConf: TextView by bindView(R.id.tv_bright_conf)
    private val mTvEnduranceTitle: TextView by bindView(R.id.tv_endurance_title)
    private val mTvEndurance: TextView by bindView(R.id.tv_endurance)
    private val mTvVr: TextView by bindView(R.id.tv_vr)
    private val mTvWholeInfo: TextView by bindView(R.id.tv_whole_info)
    /**
     * Assigned once in init from the constructor argument and not reassigned anywhere else.
     */
    private var mListener: FindCarNewEnergyAdapter.FindCarNewEnergyListener? = null

    init {
        this.mListener = listener
    }

    fun onBindView(context: Context?, data: FindCarNewEnergySeries?) {
        // A null context or series returns early and leaves the row showing whatever it was last
        // bound to.
        if (context == null || data == null) {
            return
        }
        //隐藏价格
        mContainerPrice.visibility = View.GONE
        mTvSaleType.visibility = View.GONE

        mSdv.setImageURI(data.getSeriesImage())
        mTvBrandName.text = data.getSeriesName()
        mTvVr.visibility = if (data.getIsVr()) View.VISIBLE else View.GONE
        mTvWholeInfo.visibility = if (data.isWholeInfo()) View.VISIBLE else View.GONE
        // Written before the sale-type branch. For codes 1, 3 and 7 the label stays hidden with
        // this text, and for every other code it is overwritten.
        mTvSaleType.text = data.getGuidePrice()
        mTvBrightConf.text = data.getBrightConf()
        val endurance = data.getEndurance()
        // When the range equals this literal, the title is set to a fixed literal. Otherwise it
        // comes from a string resource. The range value itself is displayed in both cases.
        if ("暂无" == endurance) {
            mTvEnduranceTitle.text = "续航"
        } else {
            mTvEnduranceTitle.text = context.getString(R.string.text_electic_car_pedm)
        }
        mTvEndurance.text = data.getEndurance()

        val sale = data.getSaleType()
        when (sale) {
            // These codes show the price container and hide the text label.
            1, 7, 3 -> {
                mContainerPrice.visibility = View.VISIBLE
                mTvSaleType.visibility = View.GONE
                //补贴
                mIvSubSidy.visibility = if (data.isMissaving())
                    View.VISIBLE
                 else
                    View.INVISIBLE
                // The subsidy icon uses INVISIBLE rather than GONE, so it keeps its space when
                // hidden. Each code reaching this branch writes the same guide price.
                when (sale) {
                    1 -> mTvPrice.text = data.getGuidePrice()
                    3 -> mTvPrice.text = data.getGuidePrice()
                    7 -> {
                        mTvPrice.text = data.getGuidePrice()
                    }
                }
            }
            else -> {
                mContainerPrice.visibility = View.GONE
                mTvSaleType.visibility = View.VISIBLE

                // Codes 2, 4, 6 and 8 each select a label. Any other code, for example 5, gets the
                // same text as code 2.
                when (sale) {
                    2 -> mTvSaleType.text = context.getString(R.string.text_find_car_sale_no_price)
                    4 -> mTvSaleType.text = context.getString(R.string.text_search_not_sale)
                    6 -> mTvSaleType.text = context.getString(R.string.text_search_not_in_list)
                    8 -> mTvSaleType.text = context.getString(R.string.text_search_pre_sale)
                    else -> mTvSaleType.text = context.getString(R.string.text_find_car_sale_no_price)
                }
            }
        }

        // A new listener is set on each bind and captures this bind's data, so a recycled row
        // reports the series it currently shows.
        mContainer.setOnClickListener { v ->
            // click() returns null for clicks that should be ignored
            if (click(v) != null) {
                mListener?.onItemClick(v, data)
            }
        }
    }
}
