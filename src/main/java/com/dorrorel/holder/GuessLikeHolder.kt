/*
 * Shows one "guess you like" card in a RecyclerView row, built from only the first entry of a
 * GuessLikeInfo list. The view fields are bound lazily through bindView delegates against the
 * inflated holder_item_guess_like layout. onBindView fills them: it sets the title, the images,
 * the name, the prices and the description, an optional colored label, and the sale/ask-price
 * button. The whole row and the ask-price button both report clicks to the listener with code 36
 * and that first entry.
 */
package com.dorrorel.holder

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.SaleTypeUtil
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.GuessLikeInfo
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.DrawableTextNewView

import me.grantland.widget.AutofitTextView

/**
 * 猜你喜欢
 */
class GuessLikeHolder : BaseViewHolder {
    var context: Context
    private val mTvTitle: TextView by bindView(this, R.id.tv_title)
    private val mSdv: SimpleDraweeView by bindView(this, R.id.sdv_img)
    private val mSdvLabel: SimpleDraweeView by bindView(this, R.id.sdv_label)
    private val mTvName: TextView by bindView(this, R.id.tv_name)
    private val mTvPrice: AutofitTextView by bindView(this, R.id.tv_price)
    private val mTvLabel: TextView by bindView(this, R.id.tv_label)
    private val mTvDesc: TextView by bindView(this, R.id.tv_desc)
    private val mTvSale: TextView by bindView(this, R.id.tv_sale)
    internal val mBtnAskPrice: DrawableTextNewView by bindView(this, R.id.item_recommend_ask_price)
    private val mRlParent: RelativeLayout by bindView(this, R.id.rl_parent)

    /**
     * The layout is inflated with parent.context, while the passed-in context is kept for the
     * theme color lookup and for SaleTypeUtil.
     */
    constructor(context: Context, parent: ViewGroup) : super(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_guess_like, parent, false)) {
        this.context = context
    }

    fun onBindView(adapter: RecyclerView.Adapter<*>?, data: GuessLikeInfo?, mCommonListener: BaseFeedListener<BaseFeedEntity>?) {
        mTvTitle.text = data?.title

        // takeIf stops get(0) from throwing on an empty list. When data or the list is null or
        // empty, only the title is updated, so a recycled row keeps the previous entry's views and
        // click handlers.
        data?.list?.takeIf { it.isNotEmpty() }?.get(0)?.let {
            mSdv.setImageURI(it.imageUrl)
            mSdvLabel.setImageURI(it.promotionBgPic)
            mTvName.text = it.seriesName
            // The label is hidden when it is null or empty and shown otherwise.
            if (!it.label.isNullOrEmpty()) {
                mTvLabel.text = it.label
                mTvLabel.visibility = View.VISIBLE
            } else {
                mTvLabel.visibility = View.GONE
            }
            mTvPrice.text = it.guidePrice
            mTvPrice.setTextColor(ThemeUtil.getColor(context, R.color.color_red))
            mTvDesc.text = it.describe
            mTvSale.text = it.promotionPrice
            mTvLabel.text = it.label
            // The color fields are hex digits without '#', so "FF0000" becomes "#FF0000".
            // Color.parseColor throws on a malformed value, and the catch keeps binding going. A
            // bad background color also skips the text color step.
            try {
                if (!it.labelBgColor.isNullOrEmpty()) {
                    mTvLabel.background = ShapeUtils.getRoundRectDrawable(4.dp2px(), Color.parseColor("#" + it.labelBgColor), true, 0)
                }
                if (!it.labelColor.isNullOrEmpty()) {
                    mTvLabel.setTextColor(Color.parseColor("#" + it.labelColor))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // isSaleOn counts as on only when it equals 1, and any other value passes false.
            SaleTypeUtil.setSaleBtn(context, mBtnAskPrice, -1, false, it.isSaleOn == 1, it.isSaleOnText, true)
            // adapterPosition is read when the click happens, not at bind time, so it reflects the
            // row's current position.
            setOnClick(mRlParent) {
                mCommonListener?.onItemInnerClick(36, mBtnAskPrice, adapterPosition, null, it)
            }
            mBtnAskPrice.setOnClickListener { _ ->
                mCommonListener?.onItemInnerClick(36, mBtnAskPrice, adapterPosition, null, it)
            }
        }
    }
}
