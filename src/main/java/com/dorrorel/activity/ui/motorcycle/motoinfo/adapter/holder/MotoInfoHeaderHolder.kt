/*
 * Binds the car info header row from a MotoInfoResp: the image, the brand and car name, the guide
 * price coloured by sale type, the join-contrast button and three config values. Every click
 * listener is set again on each bind and captures the current data, so a recycled holder reports
 * the latest car. Clicks only reach the listener, and with a null listener they do nothing.
 */
package com.dorrorel.activity.ui.motorcycle.motoinfo.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.ui.motorcycle.motoinfo.adapter.MotoInfoAdapter
import com.dorrorel.activity.ui.motorcycle.motoinfo.entity.MotoInfoResp
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.db.R
import com.dorrorel.core.utils.SaleTypeUtil

class MotoInfoHeaderHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(com.dorrorel.activity.R.layout.item_moto_info_header, parent, false)) {

    /**
     * sdv, tv_car and tv_guide_price resolve through com.dorrorel.comp.db.R; the other ids use
     * com.dorrorel.activity.R.
     */
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    internal val mRlImage: RelativeLayout by bindView(com.dorrorel.activity.R.id.rl_image)
    private val mTvCar: TextView by bindView(R.id.tv_car)
    private val mTvGuidePrice: TextView by bindView(R.id.tv_guide_price)
    private val mTvJoinContrast: TextView by bindView(com.dorrorel.activity.R.id.tv_join_contrast)
    private val mTvDisplacement: TextView by bindView(com.dorrorel.activity.R.id.tv_displacement)
    private val mTvCylinderNo: TextView by bindView(com.dorrorel.activity.R.id.tv_cylinder_no)
    private val mTvCoolingType: TextView by bindView(com.dorrorel.activity.R.id.tv_cooling_type)
    private val mLlConfig: LinearLayout by bindView(com.dorrorel.activity.R.id.ll_config)

    fun onBindView(data: MotoInfoResp?, listener: MotoInfoAdapter.OnMotoInfoClickListener?) {
        // With null data nothing is set, so a recycled holder keeps whatever it showed before.
        if (null != data) {
            mSdv.setImageURI(data.carIcon)
            mRlImage.setOnClick {
                listener?.onImageClick(mRlImage, data.serieId, data.carId, data.carName)
            }

            // text_moto_info_car_name is formatted with brandName and then carName as its two
            // arguments.
            mTvCar.text = itemView.context.resources.getString(com.dorrorel.activity.R.string.text_moto_info_car_name, data.brandName, data.carName)
            mTvGuidePrice.text = data.guidePrice
            mTvGuidePrice.setTextColor(SaleTypeUtil.getColor(itemView.context, data.saleType))

            mTvJoinContrast.setOnClick {
                listener?.onJoinContrast(data)
            }
            // Disabled while isExist is true; MotoInfoAdapter.refreshContrastState changes isExist
            // and redraws this row to update the button.
            mTvJoinContrast.isEnabled = !data.isExist

            // If configParames is null, the three text fields keep their previous values. Each
            // empty value shows text_no_info instead; for example, an empty displacement with a
            // non-empty cylinderNo shows text_no_info and then the cylinder count.
            data.configParames?.let {
                mTvDisplacement.text = if (it.displacement.isEmpty()) itemView.context.getString(com.dorrorel.activity.R.string.text_no_info) else it.displacement
                mTvCylinderNo.text = if (it.cylinderNo.isEmpty()) itemView.context.getString(com.dorrorel.activity.R.string.text_no_info) else it.cylinderNo
                mTvCoolingType.text = if (it.coolingType.isEmpty()) itemView.context.getString(com.dorrorel.activity.R.string.text_no_info) else it.coolingType
            }
            mLlConfig.setOnClick {
                listener?.onConfigClick(data)
            }
        }
    }


}
