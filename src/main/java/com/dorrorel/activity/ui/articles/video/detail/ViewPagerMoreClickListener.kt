/*
 * Routes a click on the card's more button to the fragment's cut-info handler or its more-info
 * handler, depending on the hasCutInfo flag. Before routing, it logs a matching click event
 * against the more text view.
 */
package com.dorrorel.activity.ui.articles.video.detail

import android.view.View
import android.widget.TextView
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.data.entity.SeriesInfo
import kotlin.jvm.internal.Ref

internal class ViewPagerMoreClickListener(
    private val adapter: VideoDetailFragment.ViewPagerAdapter,
    private val hasCutInfo: Ref.BooleanRef,
    private val viewRoot: Ref.ObjectRef<View>,
    private val series: Ref.ObjectRef<SeriesInfo?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The flag, the view and the series sit in Ref holders, so a value changed after this
        // listener was created still decides the branch.
        if (hasCutInfo.element) {
            val tvMore = viewRoot.element.findViewById<TextView>(R.id.item_recommend_more)
            trackAppClick("video_detail_moreSale_click", tvMore)
            adapter.fragment.onCutInfoClick(series.element)
        } else {
            val tvMore = viewRoot.element.findViewById<TextView>(R.id.item_recommend_more)
            trackAppClick("video_detail_moreCar_click", tvMore)
            adapter.fragment.onMoreInfoClick(series.element)
        }
    }
}
