/*
 * Shows one card for a PserCardInfo passed through the fragment arguments, filling in its image,
 * texts and tag, and routing its clicks. newInstance stores the data under "info", and
 * onViewCreated reads it back. Only when the data is present does it run initView, which fills the
 * views, calls setUI for the tag and card style, sizes the image and sets the click handlers. Both
 * click handlers branch on data.type: 12 leads to the series page or the ask-price flow, and any
 * other type opens moto detail, with a Zhuge tracking event in each case.
 */
package com.dorrorel.holder.view.favoritecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.navigator.groups.toAskPrice
import com.dorrorel.comp.navigator.groups.toMotoDetail
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.checkSaleOnlineClick
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.data.entity.PserCardInfo
import com.dorrorel.holder.R
import com.dorrorel.lib.rx.BasePresenter
import com.zhuge.analysis.stat.ZhugeSDK
import kotlinx.android.synthetic.main.item_pser_card.*

class PserCardItemFragment : AbsFragment<BasePresenter<Any>>() {
    // Set only in onViewCreated from the arguments; if "info" is missing it stays null and no view
    // is bound.
    private var mData: PserCardInfo? = null

    companion object {
        @JvmStatic
        fun newInstance(data: PserCardInfo): PserCardItemFragment {
            // The data travels in the arguments under the key "info", which must match the key
            // read back in onViewCreated.
            return PserCardItemFragment().apply {
                this.arguments = Bundle().apply {
                    putParcelable("info", data)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(inflater.inflate(R.layout.item_pser_card, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read after the view exists, because initView uses synthetic view references that resolve
        // only once the layout is inflated.
        mData = arguments?.getParcelable("info")
        if (mData == null) {
            return
        }
        initView()
    }

    // Used for type 12 cards: it opens the series info page by id and title, then logs
    // "car_card_click" with content_position fixed at 0.
    private fun toCarSeries(data: PserCardInfo) {
        context?.toCarSeriesInfo(data.id.toLong(), data.title)
        setZhugeTrack(
            AssembleMapUtil.get()
                .init()
                .add("content_id", data.id)
                .add("content_category", data.type)
                .add("content_position", 0)
                .add("content_title", data.title)
                .build(),
            "car_card_click"
        )
    }

    // Sends the same tracking payload as toCarSeries but opens moto detail with a second argument
    // of 0. Both click handlers call it for every type other than 12.
    private fun toMotorPage(data: PserCardInfo) {
        context.toMotoDetail(data.id.toLong(), 0)
        setZhugeTrack(
            AssembleMapUtil.get()
                .init()
                .add("content_id", data.id)
                .add("content_category", data.type)
                .add("content_position", 0)
                .add("content_title", data.title)
                .build(),
            "car_card_click"
        )
    }

    private fun initView() {
        mData?.let { data ->
            sdv_img.setImageURI(data.imageUrl)
            // A null preferTitle falls back to an empty string, while title and price are assigned
            // as they are.
            tv_name.text = data.preferTitle ?: ""
            tv_car_name.text = data.title
            tv_price.text = data.price
            // INVISIBLE rather than GONE keeps the row's space when there is no preferential text.
            tv_desc.visibility =
                if (data.preferential.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            tv_desc.text = data.preferential
            setUI(data.fromType, data.preferCar, data.preferDesc)

            (sdv_img.layoutParams as RelativeLayout.LayoutParams).also {
                // fromType 0 gets a 102 by 76 image and every other value gets 96 by 72, both
                // scaled by dp2px.
                if (data.fromType == 0) {
                    it.width = 102.dp2px()
                    it.height = 76.dp2px()
                } else {
                    it.width = 96.dp2px()
                    it.height = 72.dp2px()
                }
            }

            // The ask-price button shows only for type 12, yet its handler below still sends other
            // types to the moto page.
            item_recommend_ask_price.visibility =
                if (data.type != 12) View.GONE else View.VISIBLE

            rl_parent.setOnClick(200) {
                if (data.type == 12) {
                    toCarSeries(data)
                } else {
                    toMotorPage(data)
                }
            }
            // The tracked city id defaults to 475 when no "choose_city_id" preference is saved.
            // The map passes through checkSaleOnlineClick before being sent as
            // "query_price_click".
            item_recommend_ask_price.setOnClick(200) {
                if (data.type == 12) {
                    ZhugeSDK.getInstance()
                        .track(
                            context,
                            "query_price_click",
                            checkSaleOnlineClick(
                                AssembleMapUtil
                                    .get()
                                    .init()
                                    .add("page_name", this@PserCardItemFragment.getAppTrackName())
                                    .add("button_position", "car_page_detail_page_tail")
                                    .add(
                                        "current_city_id", SharePreferenceUtil.getLongValue(
                                            context!!, "choose_city_id", 475
                                        )
                                    )
                                    .add("click_type", 2)
                                    .add("series_id", data.id)
                                    .add("series", data.title)
                                    .add(
                                        "click_id",
                                        getImTrackId(
                                            "car_ai_select",
                                            "car_ai_select"
                                        )
                                    )
                                    .build()
                            )
                        )
                    // Opens the ask-price flow with the series id, null, the title twice and an
                    // empty string.
                    context.toAskPrice(
                        data.id.toLong(),
                        null,
                        data.title,
                        data.title,
                        ""
                    )
                } else {
                    toMotorPage(data)
                }
            }
        }
    }

    // Sets the tag text and visibility first, then the card style for fromType. Only 0 and 1 are
    // styled, so any other value keeps the layout's defaults.
    private fun setUI(fromType: Int, preferCar: Int, preferDesc: String?) {
        //车型标签
        tv_prefer_car.text = preferDesc?.let { preferDesc } ?: ""
        // The tag shows only when preferCar is non-zero and a description exists; for example,
        // preferCar 1 with an empty description stays GONE.
        if (preferCar != 0) {
            if (preferDesc.isNullOrEmpty()) {
                tv_prefer_car.visibility = View.GONE
            } else {
                tv_prefer_car.visibility = View.VISIBLE
            }
        } else {
            tv_prefer_car.visibility = View.GONE
        }
        when (fromType) {
            // Flat style: margins, radius and elevation are zeroed, and both the card and the
            // parent get the white color.
            0 -> {
                (card_view.layoutParams as RelativeLayout.LayoutParams).setMargins(0, 0, 0, 0)
                card_view.radius = 0F
                card_view.elevation = 0F
                card_view.setCardBackgroundColor(
                    ThemeUtil.getColor(
                        context,
                        R.color.color_text_white
                    )
                )
                rl_parent.setBackgroundColor(
                    ThemeUtil.getColor(
                        context,
                        R.color.color_text_white
                    )
                )
                // preferCar 1 and 2 pick the home drawables; any other value leaves the tag's
                // current background.
                when (preferCar) {
                    1 -> {
                        tv_prefer_car.background =
                            ThemeUtil.getItDrawable(context, R.drawable.ic_guide_car_prefer_home)
                    }
                    2 -> {
                        tv_prefer_car.background =
                            ThemeUtil.getItDrawable(context, R.drawable.ic_guide_car_rcmd_home)
                    }
                }
            }
            1 -> {
                // Rounded style: the radius is 4 scaled by dp2px, and margins and elevation stay
                // as the layout defines them.
                card_view.radius = 4.dp2px().toFloat()
                rl_parent.setBackgroundColor(
                    ThemeUtil.getColor(
                        context,
                        R.color.color_text_white
                    )
                )

                //车型标签
                when (preferCar) {
                    // Uses the same 1 and 2 mapping as fromType 0, but with the non-home
                    // drawables.
                    1 -> tv_prefer_car.background =
                        ThemeUtil.getItDrawable(context, R.drawable.ic_guide_car_prefer)
                    2 -> tv_prefer_car.background =
                        ThemeUtil.getItDrawable(context, R.drawable.ic_guide_car_rcmd)
                }
            }
        }
    }
}
