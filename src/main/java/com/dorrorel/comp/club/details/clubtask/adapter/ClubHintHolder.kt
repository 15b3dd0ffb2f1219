/*
 * Binds the club hint row so that a tap on the rule text asks the adapter's listener to show a
 * rule hint built from the row data's viewTitle.
 */
package com.dorrorel.comp.club.details.clubtask.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.entity.ClubDetailsBaseData

class ClubHintHolder(parent: ViewGroup?) : BaseViewHolder(
        LayoutInflater.from(parent?.context).inflate(R.layout.item_club_hint, parent, false)) {

    private val tvRule by bindView<TextView>(R.id.tv_rule)

    /**
     * With null data no click handler is set. A tap is also ignored when viewTitle is null or
     * empty, because TextUtils.isEmpty treats both as empty.
     */
    fun onBindView(data: ClubDetailsBaseData?, listener: ClubTaskAdapter.ClubTaskItemClickListener) {
        data?.let {
            tvRule.setOnClick {
                if (!TextUtils.isEmpty(it.viewTitle)) {
                    listener.onShowRuleHint(it.viewTitle)
                }
            }
        }

    }
}
