/*
 * Binds an ad item whose only bound view is its label. Clicks go through initClick, and the label
 * is hidden when empty, recolored through updateTextColorHolder and given a rounded translucent
 * background. Exposure is then sent to AdMonitorUtils with the item view. Nothing is bound for
 * null data.
 */
package com.dorrorel.holder

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.base.updateTextColorHolder
import com.dorrorel.holder.listener.BaseFeedListener

class AdSkyLightHolder<T : BaseFeedEntity>(parent: ViewGroup) :
    BaseFeedHolder<T>(LayoutInflater.from(parent.context).inflate(R.layout.item_ad_sky_light, parent, false)) {
    private val mTvLabel: TextView by bindView(R.id.tv_label)


    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: T?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        if (data != null) {
            initClick(adapter, listener, data)
            // TextUtils.isEmpty treats null and "" alike, so either one hides the label, while the
            // text is still assigned below.
            mTvLabel.visibility = if (TextUtils.isEmpty(data.label)) View.GONE else View.VISIBLE
            mTvLabel.text = data.label
            mTvLabel.updateTextColorHolder()

            val color = R.color.color_0077FF
            // The corner radius is 3dp converted to pixels; the fill is translucent black, given
            // as an ARGB string.
            val shapeDrawable = ShapeUtils.getRoundRectDrawable(3.dp2px(), Color.parseColor("#26000000"),true,0)
            mTvLabel.background = shapeDrawable

            // This runs on every bind with a non-null list, so each rebind reports exposure again;
            // the cast needs the runtime list to be a MutableList.
            if(data.exposureUrl!=null){
                AdMonitorUtils.onExpose(data.exposureUrl as MutableList<String>, itemView)
            }
        }

    }
}
