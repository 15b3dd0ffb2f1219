/*
 * Binds a rated label: its name, a row of five stars filled up to the score, and its comment text.
 */
package com.dorrorel.activity.ui.cars.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.data.entity.ReputationLabel

class ReputationRateHolder(private val mContext: Context, parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_reputation_rate, parent, false)) {

    fun onBindView(data: ReputationLabel) {
        itemView.findViewById<TextView>(R.id.tv_tittle).text = data.ename

        val rate = data.score
        // The five star views in left-to-right order, so the list index matches the star's
        // position.
        val list = arrayListOf<ImageView>(itemView.findViewById(R.id.rate_1),
                itemView.findViewById(R.id.rate_2),
                itemView.findViewById(R.id.rate_3),
                itemView.findViewById(R.id.rate_4),
                itemView.findViewById(R.id.rate_5))
        // A star is yellow when its index is below the score. A score of 3 colours indices 0 to 2
        // and leaves 3 and 4 gray. A score of 0 or less gives all gray, and 5 or more gives all
        // yellow.
        for (index in list.indices) {
            if (index < rate) {
                list[index].setImageResource(R.drawable.rating_star_yellow)
            } else {
                list[index].setImageResource(R.drawable.rating_start_gray)
            }
        }
        // A null or empty comment clears tv_comment.
        if (!TextUtils.isEmpty(data.comment)) {
            itemView.findViewById<TextView>(R.id.tv_comment).text = data.comment
        } else {
            itemView.findViewById<TextView>(R.id.tv_comment).text = ""
        }
    }

}
