/*
 * Fills the header row of a reputation detail. The title, the divider and the label of the
 * consumption line all depend on whether it is the first or an appended entry, and on whether the
 * car is electric.
 */
package com.dorrorel.activity.ui.cars.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.data.entity.ReputationItemDetail

class ReputationHeaderHolder(private val mContext: Context, parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_reputation_detail_header, parent, false)) {

    fun onBindView(data: ReputationItemDetail.HeaderInfo) {
        itemView.findViewById<TextView>(R.id.tv_tittle).setText(
            if (data.isFirstReputation) R.string.text_first_reputation else R.string.text_append_reputation
        )
        itemView.findViewById<TextView>(R.id.tv_time).text = data.createTime

        // Both format strings receive the same fuelConsumption value; only the surrounding text
        // changes for electric cars.
        itemView.findViewById<TextView>(R.id.tv_gas).text = mContext.getString(
            if (data.isElectricCar) R.string.text_reputation_endurance else R.string.text_reputation_consumption,
            data.fuelConsumption
        )
        itemView.findViewById<TextView>(R.id.tv_length).text =
            mContext.getString(R.string.text_reputation_mileage, data.milage.toString())
        // Both branches set the visibility, so a recycled holder never keeps the previous row's
        // divider state.
        if (data.isFirstReputation) {
            itemView.findViewById<View>(R.id.divider).visibility = View.GONE
        } else {
            itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
        }
    }
}
