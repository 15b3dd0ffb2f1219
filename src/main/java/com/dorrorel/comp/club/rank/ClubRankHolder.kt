/*
 * Binds one row of a club ranking list in a RecyclerView. The constructor inflates the row layout
 * into the parent, and each child view is resolved lazily through bindView. onBindView takes a
 * ClubRankItem and fills those views. The rank comes from the adapter position, shifted by one
 * when a time header sits above the list. The first three ranks show a themed medal image; every
 * later rank shows its number as text.
 */
package com.dorrorel.comp.club.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.club.R
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.holder.utils.setPortraitBg
import com.dorrorel.holder.utils.setStaticImgUri

class ClubRankHolder(parent: ViewGroup?) : BaseViewHolder(
        LayoutInflater
                .from(parent?.context)
                .inflate(R.layout.club_item_rank, parent, false)
) {
    /**
     * Kept so that onBindView can reach a Context. While it is null, onBindView changes no view.
     */
    var parent: ViewGroup? = parent

    private val mIvMedal: ImageView by bindView(R.id.iv_medal)
    private val mTvRank: TextView by bindView(R.id.tv_rank)
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv_icon)
    private val mIvIcon: ImageView by bindView(R.id.iv_icon)
    private val mTvName: TextView by bindView(R.id.tv_name)
    private val mTvLabel: TextView by bindView(R.id.tv_official_label)
    private val mTvScore: TextView by bindView(R.id.tv_score)
    private val mUserSdv: SimpleDraweeView by bindView(R.id.sdv_user_icon)
    private val mTvUserName: TextView by bindView(R.id.tv_uname)
    private val mTvJoin: TextView by bindView(R.id.tv_join)

    /**
     * If the context or the item is null, the whole body is skipped and the views keep whatever
     * they showed before.
     */
    fun onBindView(item: ClubRankItem?, listener: ClubRankAdapter.OnRankItemClickListener?, timeEmpty: Boolean) {
        parent?.context?.let { context ->
            item?.let {
                // Without a time header the rank starts at the first adapter position
                val position = if (timeEmpty) adapterPosition else adapterPosition - 1
                // Worked example: with timeEmpty false, adapterPosition 1 gives position 0, so the
                // gold medal shows. adapterPosition 4 gives position 3, so the text reads "4".
                when (position) {
                    0 -> {
                        mTvRank.visibility = View.GONE
                        mIvMedal.visibility = View.VISIBLE
                        mIvMedal.setImageDrawable(ThemeUtil.getItDrawable(context, R.drawable.club_ic_rank_medal_gold))
                    }
                    1 -> {
                        mTvRank.visibility = View.GONE
                        mIvMedal.visibility = View.VISIBLE
                        mIvMedal.setImageDrawable(ThemeUtil.getItDrawable(context, R.drawable.club_ic_rank_medal_silver))
                    }
                    2 -> {
                        mTvRank.visibility = View.GONE
                        mIvMedal.visibility = View.VISIBLE
                        mIvMedal.setImageDrawable(ThemeUtil.getItDrawable(context, R.drawable.club_ic_rank_medal_bronze))
                    }
                    else -> {
                        // Every branch sets the visibility of both the medal and the rank text. A
                        // recycled holder that last showed a medal must hide it when it is reused
                        // for a numbered rank.
                        mIvMedal.visibility = View.GONE
                        mTvRank.visibility = View.VISIBLE
                        mTvRank.text = (position + 1).toString()
                    }
                }
                mTvName.text = it.qname
                // The label is shown only when isOfficial is exactly 1; any other value hides it.
                mTvLabel.visibility = if (it.isOfficial == 1) View.VISIBLE else View.GONE
                mSdv.setImageURI(it.qimg)
                // The same mediaLevel and isVip == 1 pair drives both the authentication icon here
                // and the portrait background two lines below, so the two stay consistent.
                setAuthenticationIcon(mIvIcon, context, it.mediaLevel, it.isVip == 1, false)
                mUserSdv.setStaticImgUri(it.portrait)
                mUserSdv.setPortraitBg(context, it.mediaLevel, it.isVip == 1)
                mTvUserName.text = it.uname

                // Puts the member count and the integral score on one line, separated by a bar.
                mTvScore.text = "人数 ${it.peopleNum} | 积分 ${it.integral}"
            }
        }
    }
}
