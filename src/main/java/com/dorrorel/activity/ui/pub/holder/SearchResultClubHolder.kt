/*
 * Inflates and fills one club row in a search result list. The constructor inflates the row
 * layout, the fields find its widgets lazily, and onBindView copies one SearchClubEntity into them
 * and makes the whole row report clicks to the listener. The adapter must call onBindView each
 * time it binds an item. A null item returns at once, so the row keeps the contents and click
 * handler of the item it showed before.
 */
package com.dorrorel.activity.ui.pub.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.ui.pub.adapter.SearchClubResultAdapter
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.SearchClubEntity

class SearchResultClubHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(com.dorrorel.activity.R.layout.item_search_result_club, parent, false)) {
    private val mSdvIcon: SimpleDraweeView by bindView(R.id.sdv_icon)
    private val mTvOfficial: TextView by bindView(com.dorrorel.activity.R.id.tv_official)
    private val mTvName: TextView by bindView(com.dorrorel.data.R.id.tv_name)
    private val mTvPeopleScore: TextView by bindView(com.dorrorel.activity.R.id.tv_people_score)
    private val mTvCity: TextView by bindView(R.id.tv_city)
    private val mTvSeries: TextView by bindView(R.id.tv_relate_series)
    fun onBindView(data: SearchClubEntity?, listener: SearchClubResultAdapter.OnClubClickListener) {
        if (data == null) return
        // The lambda captures this item, so each bind replaces the row's handler with one for the
        // current item.
        itemView.setOnClickListener { listener.onItemClick(data) }
        mSdvIcon.setImageURI(data.clubIcon)
        // Both branches set visibility because a reused row would otherwise keep the badge state
        // of its previous item.
        if (data.isOfficial) mTvOfficial.visibility = View.VISIBLE else mTvOfficial.visibility = View.GONE
        mTvName.text = data.clubName.fromHtml()
        mTvPeopleScore.text = sGetApplicationContext().getString(com.dorrorel.activity.R.string.club_home_item_people_score, data.fansNum, data.score)
        // A null or empty city shows the same fixed placeholder text that an empty relationTag
        // shows below.
        if (data.cityName.isNullOrEmpty()) {
            mTvCity.text = "不限"
        } else {
            mTvCity.text = data.cityName
        }
        if (data.relationTag.isNullOrEmpty()) {
            mTvSeries.text = "不限"
        } else {
            mTvSeries.text = data.relationTag
        }
    }
}
