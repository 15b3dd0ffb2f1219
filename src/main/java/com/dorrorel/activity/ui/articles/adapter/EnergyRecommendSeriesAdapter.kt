/*
 * Shows a list of recommended series, one row per RecommendSeriesResponse, with an image, the
 * pname text and a clickable frame. The adapter creates a single holder type and hands each item,
 * along with its current listener, to that holder's setData. The holder sends clicks back through
 * the listener. update swaps both the list and the listener and then redraws every row, so rows
 * bound after it use the new listener.
 */
package com.dorrorel.activity.ui.articles.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.data.RecommendSeriesResponse
import com.dorrorel.basic.utils.click
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setStaticImgUri
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class EnergyRecommendSeriesAdapter(datas: List<RecommendSeriesResponse>?,
                                    var listener: BaseFeedListener<BaseFeedEntity>?)
    : LoadMoreAdapter<RecommendSeriesResponse, BaseViewHolder>(datas) {
    override fun convert(helper: BaseViewHolder?, item: RecommendSeriesResponse?) {
        // Binding happens only for a RecommendSeriesHolder with a non-null item; in any other case
        // the row keeps whatever it showed before.
        if (helper is RecommendSeriesHolder) {
            item?.let {
                helper.setData(item, listener)
            }
        }
    }

    /**
     * Every view type gets the same holder, so viewType has no effect here.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return RecommendSeriesHolder(parent)
    }

    fun update(data: List<RecommendSeriesResponse>?, onEnergyClickListener: BaseFeedListener<BaseFeedEntity>?) {
        // The list is replaced outright, not merged, so null or empty input leaves the adapter
        // with nothing to show.
        mData = data
        listener = onEnergyClickListener
        notifyDataSetChanged()
    }

    /**
     * The row is inflated from the parent's context, or from the application context when parent
     * is null; attachToRoot is false, so the caller adds the view.
     */
    class RecommendSeriesHolder(parent: ViewGroup?) : BaseViewHolder(
            LayoutInflater.from(parent?.context
                    ?: sGetApplicationContext()).inflate(
                    R.layout.item_energy_recommend_series_detail, parent, false)) {

        fun setData(data: RecommendSeriesResponse, onEnergyClickListener: BaseFeedListener<BaseFeedEntity>?) {
            itemView.findViewById<SimpleDraweeView>(R.id.sdv).setStaticImgUri(data.image)
            val tvDesc = itemView.findViewById<TextView>(R.id.content)
            tvDesc.text = data.pname

            // A new click listener is set on each bind, replacing the one from the row's previous
            // item, so a click always reports the item bound most recently.
            itemView.findViewById<FrameLayout>(R.id.frame).setOnClickListener { view ->
                if (view?.click() != null) {
                    // The call is made only when view.click() returns non-null; it passes 15, the
                    // clicked view, two nulls and the bound item.
                    onEnergyClickListener?.onItemInnerClick(15, view, null, null, data)
                }
            }
        }
    }
}
