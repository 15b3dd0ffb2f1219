/*
 * Fills one row of the enrollment list from an EnrollUsrInfoItem, showing name, time and a status
 * badge. The badge's text, text colour and rounded background depend on the verified string. The
 * row layout is inflated in the call to the BaseViewHolder constructor, so each holder owns its
 * own view. The context kept beside it is used only for colour lookups while binding.
 */
package com.dorrorel.activity.ui.discovery.enrolllist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.core.utils.ShapeUtils

class EnrollUsrInfoHolder(context: Context?,parent: ViewGroup?)
    : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_enroll_user_info, parent, false)) {

    var context = context

    fun onBind(item: EnrollUsrInfo.EnrollUsrInfoItem?){
        // A null item leaves the row showing whatever it was last bound with.
        item?.let {
            itemView.findViewById<TextView>(R.id.name).text = it.username
            itemView.findViewById<TextView>(R.id.time).text = it.dateline
            // "1" gives the approved label, "0" the not-yet-reviewed label, and any other value,
            // including null, the not-passed label. The last two share the same colours. Each
            // branch sets the text colour and a 4dp-radius background before the when yields the
            // text that is assigned.
            itemView.findViewById<TextView>(R.id.status).text = when (it.verified){
                "1" ->{
                    itemView.findViewById<TextView>(R.id.status).setTextColor(context!!.resources.getColor(R.color.color_1ecca4))
                    itemView.findViewById<TextView>(R.id.status).background = ShapeUtils.getRoundRectDrawable(4.dp2px(), context!!.resources.getColor(R.color.color_0D_1ECCA4),true, 0)
                    "审核通过"
                }
                "0" ->{
                    itemView.findViewById<TextView>(R.id.status).setTextColor(context!!.resources.getColor(R.color.color_7A848D))
                    itemView.findViewById<TextView>(R.id.status).background = ShapeUtils.getRoundRectDrawable(4.dp2px(), context!!.resources.getColor(R.color.color_0D_7A848D),true, 0)
                    "未审核"
                }else ->{
                    itemView.findViewById<TextView>(R.id.status).setTextColor(context!!.resources.getColor(R.color.color_7A848D))
                    itemView.findViewById<TextView>(R.id.status).background = ShapeUtils.getRoundRectDrawable(4.dp2px(), context!!.resources.getColor(R.color.color_0D_7A848D),true, 0)
                    "审核未通过"
                }
            }

        }
    }

}
