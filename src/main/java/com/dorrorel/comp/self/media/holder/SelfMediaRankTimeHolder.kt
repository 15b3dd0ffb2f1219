/*
 * Binds a row showing a ranking period as a formatted start–end date range, shows its icon only
 * when size is above 1, and reports any tap on the row through onDateClick.
 */
package com.dorrorel.comp.self.media.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.adapter.SelfMediaRankAdapter
import com.dorrorel.comp.self.media.data.SelfMediaRankTimeItem
import java.text.SimpleDateFormat
import java.util.Locale

class SelfMediaRankTimeHolder(var parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.self_media_item_rank_time, parent, false)) {
    private val mTvDate: TextView by bindView(R.id.tv_date)
    private val mIvIcon: ImageView by bindView(R.id.icon)

    /**
     * size 1 hides the icon, above 1 shows it, and 0 or less leaves it unchanged.
     */
    fun onBindView(item: SelfMediaRankTimeItem?, size: Int, mClickListener: SelfMediaRankAdapter.OnRankItemClickListener?) {
        if (item != null) {
            // Dates print as year.month.day; startDate and endDate are treated as seconds and
            // multiplied by 1000 into the milliseconds SimpleDateFormat expects.
            val format = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
            mTvDate.text = (format.format(item!!.startDate * 1000)
                    + " - "
                    + format.format(item!!.endDate * 1000))
            if (parent != null && parent!!.context != null) {
                if (size == 1) {
                    mIvIcon.visibility = View.GONE
                } else if (size > 1) {
                    mIvIcon.visibility = View.VISIBLE
                }
            }
        }
        // Set even when item is null; a null mClickListener makes the tap do nothing.
        itemView.setOnClickListener(View.OnClickListener { if (mClickListener != null) mClickListener!!.onDateClick() })
    }
}
