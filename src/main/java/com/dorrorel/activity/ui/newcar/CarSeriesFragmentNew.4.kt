package com.dorrorel.activity.ui.newcar

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.Interactor.CarSeriesInteractor
import com.dorrorel.activity.ui.cars.adapter.CarSeriesRecommendSeriesAdapter
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.activity.ui.cars.presenter.CarSeriesPresenterNew
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.SaleTypeUtil
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.CarSeries
import com.dorrorel.data.entity.CarSeriesInfo
import com.dorrorel.data.entity.VRInfo
import com.dorrorel.holder.utils.setTvLabel
import kotlinx.android.synthetic.main.fragment_car_series_new.*
import kotlinx.android.synthetic.main.fragment_car_series_new.view.*
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CarSeriesPresenterNew::class)
class CarSeriesFragmentNew : AbsFragment<CarSeriesPresenterNew>(),
    CarSeriesInteractor,
    FurtherShareActionListener,
    FurtherFavoriteListener,
    CarSeriesCarsFragment.CarListListener,
    PicShareInteractor,
    CarSeriesRecommendSeriesAdapter.OnHeaderRecommendListener, GeoLocateService.OnLocateListener {

    companion object {
        /**
         * JvmField exposes this as a plain static field, so Java code reads it without going
         * through the companion.
         */
        @JvmField
        var mIsSaleOn: Boolean = false
    }

    private var mHeaderSeriesAdapter: CarSeriesRecommendSeriesAdapter? = null
    private var mFavorite: Boolean = false

    /**
     * 绑定车系header信息
     */
    private fun adaptHeaderAndBottom(data: CarSeriesInfo) {
        // The series image is set first; the VR image further down replaces it when VR info
        // exists, so keep this order.
        requireView().sdv.setImageURI(data.imageUrl)
        tv_car_series_header_name.text = data.name
        // Caps the name at 40% of the screen width; with the 1080 fallback, used when no context
        // is attached, that is 432 px.
        tv_car_series_header_name.maxWidth = ((context?.getScreenWidth()?:1080) * 0.4).toInt()
        val draweText = data.localPriceInfo
        // The local price is hidden when the info is missing or its color or price is empty.
        if (null == draweText || TextUtils.isEmpty(draweText.color) ||
                TextUtils.isEmpty(draweText.price)) {
            requireView().tv_car_series_header_local_price.visibility = View.GONE //本地报价
        } else if (draweText.font <= 0) {
            requireView().tv_car_series_header_local_price.visibility = View.GONE //本地报价
        } else {
            requireView().tv_car_series_header_local_price.visibility = View.VISIBLE //本地报价
            requireView().tv_car_series_header_local_price.text = draweText.price
            // Color.parseColor throws IllegalArgumentException on an unknown color string; it is
            // caught so the price still shows in its previous color, with the new size applied.
            try {
                requireView().tv_car_series_header_local_price.setTextColor(Color.parseColor(draweText.color))
            } catch (e: IllegalArgumentException) {
            }
            requireView().tv_car_series_header_local_price.textSize = draweText.font.toFloat()
        }
        val guidePrice = data.guidePriceInfo
        // Same rules as the local price: missing info, empty color or price, or a font size of
        // zero or less hides it.
        if (null == guidePrice || TextUtils.isEmpty(guidePrice.color) ||
                TextUtils.isEmpty(guidePrice.price)) {
            requireView().tv_car_series_header_guide_price.visibility = View.GONE //指导价
        } else if (guidePrice.font <= 0) {
            requireView().tv_car_series_header_guide_price.visibility = View.GONE //指导价
        } else {
            requireView().tv_car_series_header_guide_price.visibility = View.VISIBLE //指导价
            requireView().tv_car_series_header_guide_price.text = guidePrice.price
            try {
                requireView().tv_car_series_header_guide_price.setTextColor(Color.parseColor(guidePrice.color))
            } catch (e: IllegalArgumentException) {
            }
            requireView().tv_car_series_header_guide_price.textSize = guidePrice.font.toFloat()
        }
        tv_car_series_header_info.text = data.level + " " + data.displacement
        // Here the width is divided by 0.28: with the 1080 fallback this gives 3857 px.
        tv_car_series_header_info.maxWidth = ((context?.getScreenWidth()?:1080) / 0.28).toInt()
        v_favorite.isSelected = data.isFavorite
        // Kept in step with the selected state of v_favorite.
        mFavorite = data.isFavorite
        //advertisement
        val advertisement = data.advertisement
        if (advertisement != null) {
            setTvLabel(ad_label, advertisement.adLogoShow, advertisement.label)
            tv_ad.text = advertisement.title
            view_ad.tag = advertisement
            // Acts only when v.click() returns non-null and the host activity is a ContextHelper.
            view_ad.setOnClickListener { v ->
                if (v.click() != null) {
                    if (activity is ContextHelper) {
                        // The click is reported to AdMonitorUtils and again through
                        // ExposeExtension, before and after opening the detail page.
                        if (null != data.advertisement.clickExposureUrl) AdMonitorUtils.onClick(data.advertisement.clickExposureUrl as MutableList<String>)
                        (activity as ContextHelper).toFeedDetail(data.advertisement)
                        //联合上报 点击
                        ExposeExtension.exposeClickUrls(advertisement.clickExposureUrl)
                    }
                }
            }
            // The exposure is registered when the header is bound, tied to view_ad.
            if (null != advertisement.exposureUrl) AdMonitorUtils.onExpose(advertisement.exposureUrl as MutableList<String>, view_ad)
        } else {
            view_ad.visibility = View.GONE
        }

        if (null != data.vrinfo) {
            requireView().iv_vr_icon.visibility = View.VISIBLE
            // Overrides the series image set at the top of this method.
            requireView().sdv.setImageURI((data.vrinfo as VRInfo)?.imageUrl)
            requireView().iv_vr_bg.visibility = View.VISIBLE
        } else {
            requireView().iv_vr_icon.visibility = View.GONE
            requireView().iv_vr_bg.visibility = View.GONE
        }
        // Stored before the buttons are set, so readers of the static flag match this binding.
        mIsSaleOn = data.isSaleOn
        // Priority: sale on, then a sale type that allows asking a price, then a used car with a
        // URL; otherwise both buttons are disabled.
        if (data.isSaleOn) {
            requireView().btn_car_series_header_ask_price.isEnabled = true
            // Falls back to the default label when no sale-on text is sent.
            requireView().btn_car_series_header_ask_price.text = if(TextUtils.isEmpty(data.isSaleOnText)) getString(R.string.text_tel_saler) else data.isSaleOnText
            requireView().btn_ask_price_bottom.text = if(TextUtils.isEmpty(data.isSaleOnText)) getString(R.string.text_tel_saler) else data.isSaleOnText
            requireView().btn_ask_price_bottom.isEnabled = true
        } else if (SaleTypeUtil.isAskPriceEnable(data.saleType)) {
            requireView().btn_car_series_header_ask_price.isEnabled = true
            requireView().btn_car_series_header_ask_price.text = getString(R.string.text_ask_price)
            requireView().btn_ask_price_bottom.text = getString(R.string.text_ask_price)
            requireView().btn_ask_price_bottom.isEnabled = true
        } else if (data.isUsedCar && !TextUtils.isEmpty(data.usedCarUrl)) {
            requireView().btn_ask_price_bottom.text = getString(R.string.text_buy_sec_car)
            requireView().btn_car_series_header_ask_price.isEnabled = true
            requireView().btn_ask_price_bottom.isEnabled = true
            requireView().btn_car_series_header_ask_price.text = getString(R.string.text_buy_sec_car)
        } else {
            // Disabled buttons keep whatever text they had before.
            requireView().btn_car_series_header_ask_price.isEnabled = false
            requireView().btn_ask_price_bottom.isEnabled = false
        }

        setSaleOnStatus(data.isSaleOn)
        //工具栏1.2.3
        val toolist = data.toolist
        // A null list counts as 0. Sizes 1 and above 5 match no branch and leave the tools row as
        // it was. Entries 0 and 1 go to showTools1; entries 2 to 4 fill the second row in order.
        when (toolist?.size ?: 0) {
            2 -> {
                //工具栏1
                requireView().ll_car_series_header_tools.visibility = View.VISIBLE
                showTools1(toolist)
            }
            3 -> {
                //工具栏1
                requireView().ll_car_series_header_tools.visibility = View.VISIBLE
                showTools1(toolist)
                requireView().tools_2.visibility = View.VISIBLE
                //工具栏2
                requireView().tv_loans_title.visibility = View.VISIBLE
                // Index 2 is safe here because the size is exactly 3.
                requireView().tv_loans_title.text = toolist[2].name
                requireView().tv_loans_title.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(getToolsIcon(toolist[2].type)), null, null)
                initToolsClick(requireView().tv_loans_title, toolist[2])
            }
            4 -> {
                //工具栏1
                requireView().ll_car_series_header_tools.visibility = View.VISIBLE
                showTools1(toolist)
                requireView().tools_2.visibility = View.VISIBLE
                //工具栏2
                requireView().tv_loans_title.visibility = View.VISIBLE
                requireView().tv_loans_title.text = toolist[2].name
                requireView().tv_loans_title.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(getToolsIcon(toolist[2].type)), null, null)
                initToolsClick(requireView().tv_loans_title, toolist[2])
                requireView().tv_replacement_title.visibility = View.VISIBLE
                requireView().tv_replacement_title.text = toolist[3].name
                requireView().tv_replacement_title.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(getToolsIcon(toolist[3].type)), null, null)
                initToolsClick(requireView().tv_replacement_title, toolist[3])
            }
            5 -> {
                //工具栏1
                requireView().ll_car_series_header_tools.visibility = View.VISIBLE
                showTools1(toolist)
                requireView().tools_2.visibility = View.VISIBLE
                //工具栏2

                requireView().tv_loans_title.visibility = View.VISIBLE
                requireView().tv_loans_title.text = toolist[2].name
                requireView().tv_loans_title.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(getToolsIcon(toolist[2].type)), null, null)
                initToolsClick(requireView().tv_loans_title, toolist[2])
                requireView().tv_replacement_title.visibility = View.VISIBLE
                requireView().tv_replacement_title.text = toolist[3].name
                requireView().tv_replacement_title.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(getToolsIcon(toolist[3].type)), null, null)
                initToolsClick(requireView().tv_replacement_title, toolist[3])
                requireView().tv_configuration_title.visibility = View.VISIBLE
                requireView().tv_configuration_title.text = toolist[4].name
                requireView().tv_configuration_title.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(getToolsIcon(toolist[4].type)), null, null)
                initToolsClick(requireView().tv_configuration_title, toolist[4])
            }
            0 -> requireView().ll_car_series_header_tools.visibility = View.GONE
        }
        //视频
        if (data.isHaveVideo) {
            requireView().ll_car_series_header_video.visibility = View.VISIBLE
        } else {
            requireView().ll_car_series_header_video.visibility = View.GONE
        }
        //短视频
        if (data.isHaveShortVideo) {
            requireView().ll_car_series_header_short_video.visibility = View.VISIBLE
        } else {
            requireView().ll_car_series_header_short_video.visibility = View.GONE
        }
        //图库
        if (data.isHaveImg) {
            requireView().ll_car_series_header_gallery.visibility = View.VISIBLE
        } else {
            requireView().ll_car_series_header_gallery.visibility = View.GONE
        }
        //整车资料
        if (data.isWholeInfo) {
            requireView().ll_car_series_header_whole_info.visibility = View.VISIBLE
        } else {
            requireView().ll_car_series_header_whole_info.visibility = View.GONE
        }
        val electricInfo = data.electricInfo
        // Shown only for electricType 1 with non-null info; each empty field shows the
        // text_no_info placeholder instead.
        if (data.electricType == 1 && electricInfo != null) {
            val hide = getString(R.string.text_no_info)
            requireView().ll_electric_car_info.visibility = View.VISIBLE
            requireView().tv_electric_car_battery.text = if (TextUtils.isEmpty(electricInfo.battery)) hide else electricInfo.battery
            // A non-empty pedm value is formatted through text_endurance_data.
            requireView().tv_electric_car_pedm.text = if (TextUtils.isEmpty(electricInfo.pedm)) hide else getString(R.string.text_endurance_data, electricInfo.pedm)
            requireView().tv_electric_car_slow_charge.text = if (TextUtils.isEmpty(electricInfo.slowCharge)) hide else electricInfo.slowCharge
            requireView().tv_electric_car_quick_charge.text = if (TextUtils.isEmpty(electricInfo.quickCharge)) hide else electricInfo.quickCharge
        } else {
            requireView().ll_electric_car_info.visibility = View.GONE
        }
        //推荐车型
        val sameGroup: ArrayList<CarSeries?>  = data.sameGroupList ?: ArrayList()
        when (sameGroup.size) {
            0 -> {
                requireView().rv_header_recommend_series.visibility = View.GONE
                requireView().rl_single_series.visibility = View.GONE
                requireView().ll_double_series.visibility = View.GONE
            }
            1 -> {
                requireView().rl_single_series.visibility = View.GONE
                requireView().rv_header_recommend_series.visibility = View.GONE
                requireView().ll_double_series.visibility = View.GONE
                // The entry itself may be null; then the views keep their old content.
                val carSeries = sameGroup[0]
                if (null != carSeries) {
                    requireView().series_sdv_single.setImageURI(carSeries.imageUrl)
                    requireView().tv_series_name_single.text = carSeries.name
                    requireView().tv_series_price_single.text = carSeries.price
                    requireView().tv_series_price_single.setTextColor(SaleTypeUtil.getColor(context, carSeries.saleType))
                }
                requireView().rl_single_series.setOnClickListener {
                    // With a null entry, the click opens id 0 with an empty name.
                    context.toCarSeriesInfo(carSeries?.id ?: 0, carSeries?.name
                            ?: "")
                }
            }
            else -> {
                requireView().rv_header_recommend_series.visibility = View.GONE
                requireView().rl_single_series.visibility = View.GONE
                requireView().ll_double_series.visibility = View.GONE
                // The adapter is created once, with this fragment as listener; later bindings only
                // pass the new list to update.
                mHeaderSeriesAdapter.let {
                    if (it == null) {
                        mHeaderSeriesAdapter = CarSeriesRecommendSeriesAdapter(sameGroup)
                        mHeaderSeriesAdapter?.setListener(this)
                        rv_header_recommend_series?.adapter = mHeaderSeriesAdapter
                    } else {
                        mHeaderSeriesAdapter?.update(sameGroup)
                    }
                }
            }
        }
    }

}
