/*
 * Binds one date row of the integral list by writing a DateItem's day, month and year strings into
 * three text views inflated from item_club_date.
 */
package com.dorrorel.comp.club.details.clubintegral.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.clubintegral.entity.DateItem

class DateHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_club_date, parent, false)) {

    private val tvDay: TextView by bindView(R.id.tv_day)
    private val tvMonth: TextView by bindView(R.id.tv_month)
    private val tvYear: TextView by bindView(R.id.tv_year)

    fun onBindView(data: DateItem) {
        tvDay.text = data.day
        tvMonth.text = data.moth
        tvYear.text = data.year
        // The year is hidden when null or empty; both branches set visibility so a recycled holder
        // does not keep the previous row's state.
        if (!TextUtils.isEmpty(data.year)){
            tvYear.visibility = View.VISIBLE
        }else{
            tvYear.visibility = View.GONE
        }
    }

}
