/*
 * Binds the club sign-in row: a LimitedListView of daily sign items, the user's integral, the
 * number of signed days and a sign button. onBindView builds the item adapter from signList, then
 * scans the same list to count signed days and to find whether today's item is signed. That
 * result, kept in todaySignin, picks the button's text and colours and gates the click listener.
 */
package com.dorrorel.comp.club.details.clubtask.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.entity.ClubDetailsBaseData
import com.dorrorel.comp.club.details.entity.SignItem
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter

class ClubSignHolder(parent: ViewGroup?) : BaseViewHolder(
        LayoutInflater.from(parent?.context).inflate(R.layout.item_club_task_sign, parent, false)) {

    private val mLlvSignDetails by bindView<LimitedListView>(R.id.llv_sign_details)
    private val mTvMyIntegral by bindView<TextView>(R.id.tv_my_integral)
    private val mRlSign by bindView<RelativeLayout>(R.id.rl_sign)
    private val mTvSignDay by bindView<TextView>(R.id.tv_sign_day)
    private val mTvTodaySignin by bindView<TextView>(R.id.tv_today_signin)

    /**
     * Holds across binds of this holder: it is only reassigned when some item is marked current,
     * so a list with no current item keeps the value from the previous bind.
     */
    private var todaySignin = false

    fun onBindView(context: Context, data: ClubDetailsBaseData?, listener: ClubTaskAdapter.ClubTaskItemClickListener) {
        data?.let {
            // A new adapter is built on each bind from the current data's signList.
            mLlvSignDetails.adapter = object : PowerAdapter<SignItem>(context, R.layout.item_club_continuity_signin, data.signList) {
                override fun convert(holder: com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder, item: SignItem) {
                    holder.setText(R.id.title, item.day.toString())
                    holder.setText(R.id.tv_integral, "+" + item.sorce.toString())
                    holder.setVisible(R.id.line, item.isCurrent)
                    // A signed item (status 1) shows its dot and hides its points label, while any
                    // other status shows the points as "+" followed by the score.
                    if (item.status == 1) {
                        holder.setVisible(R.id.dot, true)
                        // The right-hand connector is hidden on the last row so the line does not
                        // run past the final day.
                        if (position == it.signList.size - 1) {
                            holder.setVisible(R.id.line_right, false)
                        } else {
                            holder.setVisible(R.id.line_right, true)
                        }
                        holder.setVisible(R.id.tv_integral, false)
                    } else {
                        holder.setVisible(R.id.dot, false)
                        holder.setVisible(R.id.line_right, false)
                        holder.setVisible(R.id.tv_integral, true)
                    }
                }
            }
            mTvMyIntegral.text = it.myIntegral.toString()

            // i counts the signed entries. For statuses [1, 1, 0] with the current flag on index
            // 2, i ends at 2 and todaySignin is false, so the label reads "2天".
            var i = 0
            for (j in 0 until data.signList.size) {
                if (data.signList[j].isCurrent) {
                    // If several items were flagged current, the last one scanned decides
                    // todaySignin.
                    todaySignin = data.signList[j].status == 1
                }
                if (data.signList[j].status == 1) {
                    i += 1
                }
            }

            mTvSignDay.text = "${i}天"

            // Signed in today gives the signed-in title in grey on a disabled background;
            // otherwise the sign title shows in blue on a light blue background.
            if (todaySignin) {
                mTvTodaySignin.text = itemView.context.resources.getString(R.string.text_details_signed_in_title)
                mTvTodaySignin.background = itemView.resources.getDrawable(R.color.color_button_disabled)
                mTvTodaySignin.setTextColor(itemView.context.resources.getColor(R.color.color_C0C4CC))
            } else {
                mTvTodaySignin.text = itemView.context.resources.getString(R.string.text_details_sign_title)
                mTvTodaySignin.setTextColor(itemView.context.resources.getColor(R.color.color_0088FF))
                mTvTodaySignin.background = itemView.resources.getDrawable(R.color.color_F2F9FF)
            }

            // The listener reads todaySignin when tapped, not at bind time, so it sees the value
            // from the most recent bind.
            mRlSign.setOnClickListener {
                if (!todaySignin) {
                    listener.onSignClick()
                }
            }
        }
    }

}
