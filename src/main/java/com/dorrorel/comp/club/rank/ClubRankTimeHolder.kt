/*
 * Binds a ranking date row that shows either a month label taken from the end date or a
 * start-to-end day range. Both dates are stored in seconds and multiplied by 1000 before
 * formatting. The icon is hidden when size is 1 and shown when size is greater than 1. A size of 0
 * or less leaves the icon as it was. Any tap on the row calls onDateClick.
 */
package com.dorrorel.comp.club.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.club.R
import java.text.SimpleDateFormat
import java.util.Locale

class ClubRankTimeHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent
        ?.context).inflate(R.layout.club_item_rank_time, parent, false)) {

    /**
     * Kept so onBindView can check that a context is available before changing the icon.
     */
    var parent: ViewGroup? = null
    private val mTvDate by bindView<TextView>(R.id.tv_date)
    private val mIvIcon by bindView<ImageView>(R.id.icon)

    init {
        this.parent = parent
    }

    fun onBindView(item: ClubRankTimeItem?, size : Int, mClickListener: ClubRankAdapter.OnRankItemClickListener?, showMonth : Boolean) {
        item?.let {
            val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
            if(showMonth){
                val sdfRest = SimpleDateFormat("yyyy年MM月", Locale.getDefault())
                // The seconds value becomes milliseconds, for example 1,700,000,000 becomes
                // 1,700,000,000,000.
                mTvDate.text = sdfRest.format(1000L * item.endDate)
            }else{
                mTvDate.text = "${sdf.format(1000L * item.startDate)} - ${sdf.format(1000L * item.endDate)}"
            }
            if(null != parent && null != parent?.context) {
                if (size == 1) {
                    mIvIcon.visibility = View.GONE
                } else if (size > 1) {
                    mIvIcon.visibility = View.VISIBLE
                }
            }
        }

        // Attached on every bind, even when the item is null.
        itemView.setOnClickListener{
            view ->
            mClickListener?.onDateClick()
        }
    }
}
