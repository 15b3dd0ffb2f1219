/*
 * Once the city lookup returns a city, this marks the fragment as clicked and opens the ask-price
 * screen for the fragment's series in that city. It logs an extra click event only when the
 * fragment's mType is 19. A null city does nothing.
 */
package com.dorrorel.activity.ui.articles.video.detail

import android.content.Context
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.navigator.groups.toAskPrice
import com.dorrorel.data.entity.SeriesInfo

class AskPriceCityListener(private val context: Context, private val fragment: VideoDetailFragment, private val info: SeriesInfo?) : CityMemory.Listener() {
    override fun onSuccess(currentCity: CurrentCity?) {
        currentCity?.let {
            fragment.isClicked = true
            // A missing series falls back to id 0 and an empty name, so the ask-price screen still
            // opens.
            context.toAskPrice((info?.seriesId ?: 0).toLong(), info?.seriesName
                    ?: "", it.provinceId, it.name, it.cityId, "", fragment.SOURCE_SERIES_OR_CAR)
            if (fragment.mType == 19) {
                trackAppClick("mediaVideoAskPrice")
            }
        }
    }
}
