/*
 * Click handler for a car ad row that acts only when the adapter's item click listener is the
 * car-list listener, forwarding the ad entity and then logging a feed click.
 */
package com.dorrorel.activity.ui.cars.adapter

import android.view.View

import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

private class CarAdClickListener internal constructor(private val holder: CarSeriesCarChannelAdapterNew.CarAdHolder, private val data: BaseFeedEntity) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = holder.adapter.itemClickListener

        if (listener is CarSeriesCarsFragment.CarListListener) {
            listener.onCarAdClicked(holder.adapter as SmartRecyclerAdapter<*, *>, v, data)
            // Tracking uses the holder's image view and position plus the entity's recommend, top,
            // ad, id, type and niche flags.
            trackFeedClick(holder.mSdv, 1, holder.adapterPosition, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
        }
    }
}
