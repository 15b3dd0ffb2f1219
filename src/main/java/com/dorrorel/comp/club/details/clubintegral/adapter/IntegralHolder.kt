/*
 * Binds one integral row: an IntegralItem's desc and score are rendered as HTML into two text
 * views, and a tap on the description reports the row's uid and user name to the adapter's
 * listener.
 */
package com.dorrorel.comp.club.details.clubintegral.adapter

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.clubintegral.entity.IntegralItem

class IntegralHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_club_integral, parent, false)) {

    private val tvDesc: TextView by bindView(R.id.tv_desc)
    private val tvScore: TextView by bindView(R.id.tv_score)

    fun onBindView(data: IntegralItem, listener: ClubIntegralDetailsAdapter.ClubIntegralDetailsItemClickListener) {
        if (!TextUtils.isEmpty(data.desc)) {
            tvDesc.text = Html.fromHtml(data.desc)
        }
        // The score is hidden when null or empty; both branches set visibility so a recycled
        // holder does not keep the previous row's state.
        if (!data.score.isNullOrEmpty()) {
            tvScore.visibility = View.VISIBLE
            tvScore.text = Html.fromHtml(data.score)
        } else {
            tvScore.visibility = View.GONE
        }
        // Each bind replaces the click listener, so a tap always reports the data bound most
        // recently to this holder.
        tvDesc.setOnClickListener {
            listener.onItemClick(data.uid, data.userName)
        }
    }

}
