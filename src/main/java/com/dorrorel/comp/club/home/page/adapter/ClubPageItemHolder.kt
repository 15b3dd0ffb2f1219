/*
 * Inflates the item_club layout for one club row and fills its views from a ClubListItemResp.
 * Views are found by id through bindView property delegates. onBindView sets the icon, official
 * badge, name, introduction, people and score text, city and series. A null item leaves the
 * previous values shown.
 */
package com.dorrorel.comp.club.home.page.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.home.page.entity.ClubListItemResp
import com.dorrorel.configuration.sGetApplicationContext

@Suppress("UNUSED_PARAMETER")
class ClubPageItemHolder(parent: ViewGroup?) : BaseViewHolder(
    LayoutInflater.from(parent?.context)
        .inflate(R.layout.item_club, parent, false)
) {
    private val mSdvIcon: SimpleDraweeView by bindView(R.id.sdv_icon)
    private val mTvOfficial: TextView by bindView(R.id.tv_official)
    private val mTvName: TextView by bindView(R.id.tv_name)
    private val mTvIntroduction: TextView by bindView(R.id.tv_introduction)
    private val mTvPeopleScore: TextView by bindView(R.id.tv_people_score)
    private val mTvCity: TextView by bindView(R.id.tv_city)
    private val mTvSeries: TextView by bindView(R.id.tv_series)
    private val mTvRight: TextView by bindView(R.id.tv_right)


    fun onBindView(data: ClubListItemResp?, listener: ClubPageAdapter.ClubPageItemClickListener) {
        data?.let {
            mSdvIcon.setImageURI(data.qimg)
            // Both branches are set because a recycled holder may still show the badge from an
            // earlier item.
            if (data.isOfficial()) {
                mTvOfficial.visibility = View.VISIBLE
            } else {
                mTvOfficial.visibility = View.GONE
            }
            mTvName.text = data.qname
            mTvIntroduction.text = data.introduction
            // People and score fill the two format arguments of club_home_item_people_score, in
            // that order.
            mTvPeopleScore.text = sGetApplicationContext().getString(
                R.string.club_home_item_people_score,
                data.people,
                data.score
            )
            mTvCity.text = data.cityName
            mTvSeries.text = data.seriesName
        }
    }
}
