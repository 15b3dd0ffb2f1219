/*
 * Keeps the view references for one series child row of CarBrandsInfoSeriesAdapter, for both the
 * single-row layout and the expandable sub-list layout. It is stored in the row's tag, so recycled
 * views skip findViewById.
 */
package com.dorrorel.activity.ui.pub.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView

class ChildViewHolder {
    var ivImg: SimpleDraweeView? = null
    var tvName: TextView? = null
    var tvLevel: TextView? = null
    var tvPrice: TextView? = null

    var llSeriesSingle: RelativeLayout? = null
    var llSeriesList: LinearLayout? = null
    var tvTitle: TextView? = null
    var llvSeries: LimitedListView? = null
    var llExpand: LinearLayout? = null
    var tvExpand: TextView? = null
    var ivExpand: ImageView? = null

    /**
     * Receives the pserid and psname of a tapped sub-series row.
     */
    interface CarBrandsClickListener {
        fun toCarSeriesInfo(pserid: Long, psname: String)
    }
}
