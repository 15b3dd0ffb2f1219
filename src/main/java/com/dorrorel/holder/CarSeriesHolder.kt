/*
 * Binds a car series entry into a row: a framed image, title, price, an optional label and level,
 * a divider driven by args[0], and footprint styling on the title. The label and level are each
 * hidden when their string is empty.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.CarSeriesEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener

class CarSeriesHolder(context: Context, parent: ViewGroup) : BaseFeedHolder<CarSeriesEntity>(
        LayoutInflater.from(context).inflate(R.layout.holder_item_article_car_series, parent, false)) {

    private val mSdv by bindView<SimpleDraweeView>(R.id.sdv)
    private val mTvTitle by bindView<TextView>(R.id.tv_title)
    private val mTvPrice by bindView<TextView>(R.id.tv_price)
    private val mTvLabel by bindView<TextView>(R.id.tv_label)
    private val mTvLevel by bindView<TextView>(R.id.tv_level)
    private val mDivider by bindView<View>(R.id.view_divider)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: CarSeriesEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        if (data == null) {
            return
        }

        initClick(adapter, listener, data)

        // The frame background is set on every bind, behind the image.
        mSdv.setBackgroundResource(R.drawable.ic_car_series_view_frame)
        data.imageUrlList?.takeIf { it.isNotEmpty() }?.let {
            mSdv.setImageURI(it[0])
        }

        // args must hold at least one element here, and a null first element leaves the divider
        // visibility unchanged.
        args[0]?.let {
            if (it as Boolean) {
                mDivider.visibility = View.VISIBLE
            } else {
                mDivider.visibility = View.GONE
            }
        }

        mTvTitle.text = data.title
        mTvPrice.text = data.price

        // Visibility is set in both branches so a recycled row never keeps a stale state from its
        // previous item.
        if (data.label.isEmpty()) {
            mTvLabel.visibility = View.GONE
        } else {
            mTvLabel.visibility = View.VISIBLE
            mTvLabel.text = data.label
        }

        // Same rule as the label: an empty level hides the view.
        if (data.level.isEmpty()) {
            mTvLevel.visibility = View.GONE
        } else {
            mTvLevel.visibility = View.VISIBLE
            mTvLevel.text = data.level
        }

        val context = itemView.context
        // Only the title view is passed to footPrint, so the price, label and level keep their
        // colours.
        footPrint(context, data.type, data.id, mTvTitle)
    }
}
