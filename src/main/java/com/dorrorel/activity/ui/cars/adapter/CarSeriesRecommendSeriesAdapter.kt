/*
 * Shows recommended car series in a RecyclerView. Each card is two thirds of the screen wide and
 * has margins that depend on its position. The adapter copies the given series into its own list,
 * so later changes to the caller's list do not reach it until update is called. Card clicks go to
 * the optional OnHeaderRecommendListener.
 */
package com.dorrorel.activity.ui.cars.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.holder.CarSeriesHeaderRecommendHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.data.entity.CarSeries

class CarSeriesRecommendSeriesAdapter(series: ArrayList<CarSeries>?) :
    RecyclerView.Adapter<CarSeriesHeaderRecommendHolder>() {

    private var listener: OnHeaderRecommendListener? = null
    private val mData: ArrayList<CarSeries> = ArrayList()

    init {
        series?.let { maps ->
            mData.addAll(maps)
        }
    }


    fun setListener(listener: OnHeaderRecommendListener) {
        this.listener = listener
    }


    /**
     * Always clears first, so a null or empty argument leaves the list empty, and the full-list
     * refresh redraws every row.
     */
    fun update(series: ArrayList<CarSeries>?) {
        mData.clear()
        series?.let { maps ->
            if (maps.isNotEmpty()) {
                mData.addAll(maps)
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarSeriesHeaderRecommendHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_car_series_recommend_header_series, parent, false)
        return CarSeriesHeaderRecommendHolder(view)
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: CarSeriesHeaderRecommendHolder, position: Int) {
        holder.bindViewData(mData[position], listener)

        //设置宽度及间距
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // For example, a 1080 px wide screen gives 720 px cards.
        params.width = holder.itemView.context.getScreenWidth() * 2 / 3
        // The last card gets 16dp of right spacing and every other card gets 8dp. The first card
        // also gets 16dp on the left, so a single card gets 16dp on both sides.
        if (position == itemCount - 1) {
            params.rightMargin = 16.dp2px()
            holder.itemView.layoutParams = params
        } else {
            params.rightMargin = 8.dp2px()
            holder.itemView.layoutParams = params
        }
        if (position == 0) {
            params.leftMargin = 16.dp2px()
            holder.itemView.layoutParams = params
        }

        holder.itemView.setOnClickListener {
            // The position is captured when the row is bound, and the listener is read only when
            // the click happens, so a listener set later still gets clicks.
            listener?.onHeaderSeriesClick(mData[position])
        }
    }

    interface OnHeaderRecommendListener {
        fun onHeaderSeriesClick(data: CarSeries)
    }
}
