/*
 * Forwards a click on the car series card to the adapter's fragment. It reads the series from a
 * mutable holder at click time, so it sees the value last stored there.
 */
package com.dorrorel.activity.ui.articles.video.detail

import android.view.View
import com.dorrorel.data.entity.SeriesInfo
import kotlin.jvm.internal.Ref

internal class ViewPagerCarSeriesClickListener(
    private val adapter: VideoDetailFragment.ViewPagerAdapter,
    private val series: Ref.ObjectRef<SeriesInfo?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.fragment.onCarSeriesCardClick(series.element)
    }
}
