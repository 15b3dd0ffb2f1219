/*
 * Adapts a mixed list of CarSeries and SecondHandCar items into CarSeriesRecommendHolder rows. On
 * a tap it logs a tracking event and calls whichever listeners are set. The car-list listener and
 * the dealer listener are independent, so either, both or neither may be called. trackFeedClick
 * then runs with the item's id.
 */
package com.dorrorel.activity.ui.cars.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.activity.ui.cars.adapter.CarInfoDealerAdapter
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.data.entity.CarSeries
import com.dorrorel.data.entity.SecondHandCar

class RecommendAdapter : RecyclerView.Adapter<CarSeriesRecommendHolder>() {

    private var mListener: CarSeriesCarsFragment.CarListListener? = null

    fun setCarListListener(l: CarSeriesCarsFragment.CarListListener?) {
        mListener = l
    }

    private var mDealerListener: CarInfoDealerAdapter.DealerCarListListener? = null

    fun setDealerListener(l: CarInfoDealerAdapter.DealerCarListListener?) {
        this.mDealerListener = l
    }

    /**
     * Holds items of any type, but only CarSeries and SecondHandCar are bound or handled on click.
     */
    private val mData: MutableList<Any> = ArrayList()

    /**
     * A null list keeps the current items yet still triggers a refresh.
     */
    fun setData(list: List<Any>?){
        if (list != null) {
            mData.clear()
            mData.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarSeriesRecommendHolder {
        val context = parent.context
        return CarSeriesRecommendHolder(context,parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Items of other types are not bound, but their row still gets a click listener that only
     * reaches trackFeedClick.
     */
    override fun onBindViewHolder(holder: CarSeriesRecommendHolder, position: Int) {
        val data = mData[position]
        if (data is CarSeries) {
            holder.onBind(data)
        } else if (data is SecondHandCar) {
            holder.onBind(data)
        }
        // The listener is replaced on every bind, so a recycled row always reports its current
        // item and position.
        holder.itemView.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                // Stays 0 when no listener is set or the item is neither type, and trackFeedClick
                // then receives 0.
                var id: Long = 0
                if (mListener != null) {
                    if (data is CarSeries) {
                        zhugeTrackEvent("car_series_operation_click",
                                AssembleMapUtil.get().init()
                                        .add("button_name", "推荐车系")
                                        .build())
                        mListener?.run {
                            // Listeners get a one-based position: the first row, position 0, is
                            // reported as 1.
                            onRecommendCarSeriesClicked(view, position + 1, data)
                        }
                        id = data.id
                    } else if (data is SecondHandCar) {
                        zhugeTrackEvent("car_series_operation_click",
                                AssembleMapUtil.get().init()
                                        .add("button_name", "推荐二手车")
                                        .build())
                        mListener?.run {
                            onSecondHandCarClicked(view, position + 1, data)
                        }
                        id = data.id
                    }
                }
                // Checked separately from mListener, so with both set the dealer listener runs
                // after the car-list one.
                if (mDealerListener != null) {
                    if (data is CarSeries) {
                        mDealerListener?.run {
                            onCarSeriesClicked(null, view, data)
                        }
                        id = data.id
                    } else if (data is SecondHandCar) {
                        mDealerListener?.run {
                            onSecondhandCarClick(view, data)
                        }
                        id = data.id
                    }
                }
                // Tracking uses the zero-based position, so the first row is reported here as 0
                // while the listeners received 1.
                trackFeedClick(holder.itemView, 1, position, id)
                NBSActionInstrumentation.onClickEventExit()
            }

        })
    }

}
