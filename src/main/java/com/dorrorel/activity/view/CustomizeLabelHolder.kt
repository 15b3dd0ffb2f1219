/*
 * Binds one customize-label item into its row by setting the name, icon and tip text. The tip's
 * visibility comes either from the item's flag or from a per-title stored preference.
 */
package com.dorrorel.activity.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.data.entity.FixedPosListItem

class CustomizeLabelHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bindView(data: FixedPosListItem?) {
        // A null item returns early, so a recycled row keeps whatever the previous binding left in
        // it.
        if (data == null) return
        itemView.findViewById<TextView>(R.id.tv_name).text = data.title
        itemView.findViewById<SimpleDraweeView>(R.id.sdv_icon).setImageURI(data.icon)
        // When isShowEnable is set, the tip is shown every time and the stored preference is
        // ignored.
        if (data.isShowEnable) {
            itemView.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
        } else {
            // The tip stays visible until the label has been clicked once
            itemView.findViewById<TextView>(R.id.tv_tip).visibility =
                if (data.needShowTip()
                        && SharePreferenceUtil.getBooleanValue(
                        sGetApplicationContext(),
                        "customize_label_show_tip_" + data.title,
                        true
                    )
                ) View.VISIBLE else View.GONE
        }
        // The text is set even when the tip is hidden.
        itemView.findViewById<TextView>(R.id.tv_tip).text = data.showText
    }

}
