/*
 * Fills one row of the ranking list from a SelfMediaRankItem: a rank-change badge chosen by state,
 * a medal or plain number chosen by rankNum, the author portrait, name and score, and a follow
 * button styled by followStatus. Views are found lazily through bindView in the layout inflated by
 * the constructor. A tap on the follow area goes to the adapter's OnRankItemClickListener along
 * with the holder's adapter position, so the adapter decides what happens.
 */
package com.dorrorel.comp.self.media.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.adapter.SelfMediaRankAdapter
import com.dorrorel.comp.self.media.data.SelfMediaRankItem
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.holder.utils.setPortraitBg
import com.dorrorel.holder.utils.setStaticImgUri

/**
 * parent is kept so onBindView can reach a Context, and inflating with attachToRoot false lets the
 * RecyclerView attach the row itself while still using parent's layout params.
 */
class SelfMediaRankHolder(var parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.self_media_item_rank, parent, false)) {
    /**
     * Each view is looked up by id on first access; mIvMedal and mTvRank are shown one at a time,
     * as are mIvRankDesc and mTvRankDesc.
     */
    private val mIvMedal: ImageView by bindView(R.id.iv_medal)
    private val mTvRank: TextView by bindView(R.id.tv_rank)
    private val mIvRankDesc: ImageView by bindView(R.id.iv_rank_desc)
    private val mTvRankDesc: TextView by bindView(R.id.tv_rank_desc)
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv_icon)
    private val mIvIcon: ImageView by bindView(R.id.iv_icon)
    private val mTvName: TextView by bindView(R.id.tv_name)
    private val mTvScore: TextView by bindView(R.id.tv_score)
    /**
     * mRlFocus takes the click listener and background, while mTvFocus and mIvFocus take the label
     * and icon.
     */
    private val mRlFocus: RelativeLayout by bindView(R.id.header_rl_focus)
    private val mLlFocus: LinearLayout by bindView(R.id.ll_focus)
    private val mTvFocus: TextView by bindView(R.id.header_tv_focus)
    private val mIvFocus: ImageView by bindView(R.id.header_iv_focus)

    /**
     * Does nothing when parent or item is null, so the row keeps whatever an earlier bind left in
     * it; a null listener makes follow taps do nothing.
     */
    fun onBindView(item: SelfMediaRankItem?, listener: SelfMediaRankAdapter.OnRankItemClickListener?) {
        if (parent != null) {
            val context = parent!!.context
            if (context != null && item != null) {
                // Holders are reused, so each branch sets both badge views' visibility; a state
                // outside 1 to 5 sets nothing and keeps the previous item's badge.
                when (item!!.state) {
                    1 -> {                        // 名次有变化
                        mTvRankDesc.visibility = View.VISIBLE
                        mIvRankDesc.visibility = View.GONE
                        mTvRankDesc.text = item!!.rankChange
                        // Three or more characters drop to 8sp so the text fits, e.g. rankChange
                        // "12" stays at 12sp while "123" becomes 8sp.
                        if (item!!.rankChange.length >= 3) {
                            mTvRankDesc.textSize = 8f
                        } else {
                            mTvRankDesc.textSize = 12f
                        }
                        mTvRankDesc.setTextColor(context.resources.getColor(R.color.color_orange))
                        mTvRankDesc.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.drawable.self_media_ic_rank_arrow_up), null, null, null)
                    }
                    // INVISIBLE rather than GONE, so the text badge still keeps its space in the
                    // layout.
                    5 -> {
                        mTvRankDesc.visibility = View.INVISIBLE
                        mIvRankDesc.visibility = View.GONE
                    }
                    // Same as state 1 apart from the green color and the down-arrow drawable to
                    // the left of the text.
                    2 -> {
                        mTvRankDesc.visibility = View.VISIBLE
                        mIvRankDesc.visibility = View.GONE
                        if (item!!.rankChange.length >= 3) {
                            mTvRankDesc.textSize = 8f
                        } else {
                            mTvRankDesc.textSize = 12f
                        }
                        mTvRankDesc.text = item!!.rankChange
                        mTvRankDesc.setTextColor(context.resources.getColor(R.color.color_1ECCA4))
                        mTvRankDesc.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.drawable.self_media_ic_rank_arrow_down), null, null, null)
                    }
                    // States 4 and 3 switch to the image badge and show a fixed drawable instead
                    // of rankChange text.
                    4 -> {
                        mTvRankDesc.visibility = View.GONE
                        mIvRankDesc.visibility = View.VISIBLE
                        mIvRankDesc.setImageDrawable(context.resources.getDrawable(R.drawable.self_media_ic_rank_new))
                    }
                    3 -> {
                        mTvRankDesc.visibility = View.GONE
                        mIvRankDesc.visibility = View.VISIBLE
                        mIvRankDesc.setImageDrawable(context.resources.getDrawable(R.drawable.self_media_ic_rank_even))
                    }
                }
                // Ranks 1, 2 and 3 get gold, silver and bronze medal images; any other value,
                // including 0 or negatives, is printed, e.g. rankNum 7 shows "7".
                when (item!!.rankNum) {
                    1 -> {
                        mIvMedal.visibility = View.VISIBLE
                        mTvRank.visibility = View.GONE
                        mIvMedal.setImageDrawable(context.resources.getDrawable(R.drawable.self_media_ic_rank_medal_gold))
                    }
                    2 -> {
                        mIvMedal.visibility = View.VISIBLE
                        mTvRank.visibility = View.GONE
                        mIvMedal.setImageDrawable(context.resources.getDrawable(R.drawable.self_media_ic_rank_medal_silver))
                    }
                    3 -> {
                        mIvMedal.visibility = View.VISIBLE
                        mTvRank.visibility = View.GONE
                        mIvMedal.setImageDrawable(context.resources.getDrawable(R.drawable.self_media_ic_rank_medal_bronze))
                    }
                    else -> {
                        mIvMedal.visibility = View.GONE
                        mTvRank.visibility = View.VISIBLE
                        mTvRank.text = item!!.rankNum.toString()
                    }
                }
                // The portrait loads from authorPic, then its background and the authentication
                // icon are both chosen from authorType.
                setStaticImgUri(mSdv, item!!.authorPic)
                setPortraitBg(mSdv, context, item!!.authorType, false)
                setAuthenticationIcon(mIvIcon, context, item!!.authorType, false, false)
                mTvName.text = item!!.authorName
                // The label is a fixed prefix, a space, then totalScore's string form.
                mTvScore.text = "${"综合评分"} ${item!!.totalScore}"
                // Each bind replaces the previous listener; adapterPosition is read when the tap
                // happens, not at bind time, so it follows moves in the list.
                mRlFocus.setOnClickListener {
                    listener?.onFocusClick(adapterPosition, item)
                }
                // Statuses 0 and 2 share the blue add-follow style, while 1 and 3 use the grey
                // frame with different labels; any other value keeps the label, icon and
                // background from the previous bind.
                when (item!!.followStatus) {
                    0, 2 -> {
                        mTvFocus.text = context.resources.getText(R.string.text_xbb_add_focus)
                        // ThemeUtil picks the resource for the current theme; here both ids given
                        // are the same drawable.
                        mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_common_add_blue_one, R.drawable.ic_common_add_blue_one))
                        mIvFocus.visibility = View.VISIBLE
                        mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal))
                        mRlFocus.background = ThemeUtil.getItDrawable(context, R.drawable.drawable_focus_blue_frame)
                    }
                    1 -> {
                        mIvFocus.visibility = View.VISIBLE
                        mIvFocus.visibility = View.GONE
                        mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_xbb_focused_single, R.drawable.ic_xbb_focused_single))
                        mTvFocus.text = context.resources.getText(R.string.text_xbb_has_focus)
                        mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark))
                        mRlFocus.background = ThemeUtil.getItDrawable(context, R.drawable.drawable_focus_grey_frame)
                    }
                    // Status 3 shows the text_follow_each_other label with the icon hidden, though
                    // an image is still set on it.
                    3 -> {
                        mTvFocus.text = context.resources.getText(R.string.text_follow_each_other)
                        mIvFocus.visibility = View.GONE
                        mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_xbb_both_focus, R.drawable.ic_xbb_both_focus))
                        mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark))
                        mRlFocus.background = ThemeUtil.getItDrawable(context, R.drawable.drawable_focus_grey_frame)
                    }
                    else -> {
                    }
                }
            }
        }
    }


}
