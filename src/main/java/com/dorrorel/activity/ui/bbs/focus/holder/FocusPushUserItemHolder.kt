/*
 * Binds one user row in a RecyclerView: avatar, name, verification icon, a line of text and a
 * follow button whose look depends on an integer follow state. onBindView fills the views from a
 * PushUserResp and wires three click targets to a BaseFeedListener, tagging the follow button with
 * 21 and the name row and avatar with 20. The follow button has two display modes:
 * showFocusLoading swaps its text and icon for a progress layout, and hideFocusLoading swaps them
 * back. setFollowData picks the text, icon and color for each state.
 */
package com.dorrorel.activity.ui.bbs.focus.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.PushUserResp
import com.dorrorel.holder.listener.BaseFeedListener

class FocusPushUserItemHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(com.dorrorel.activity.R.layout.item_article_login_focus_push_user, parent, false)) {
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mIvVip: ImageView by bindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    private val mTextName: TextView by bindView(com.dorrorel.activity.R.id.text_name)
    /**
     * onBindView fills this with data.recommend, not with a time value.
     */
    private val mTextTime: TextView by bindView(com.dorrorel.activity.R.id.text_time)
    private val mIvFocus: ImageView by bindView(com.dorrorel.activity.R.id.iv_focus)
    private val mTvFocus: TextView by bindView(com.dorrorel.activity.R.id.tv_focus)
    private val mLlFocus: FrameLayout by bindView(com.dorrorel.activity.R.id.ll_focus)
    /**
     * This progress layout takes the place of mTvFocus and mIvFocus while showFocusLoading is in
     * effect.
     */
    private val mRlFanFollowProgress: RelativeLayout by bindView(com.dorrorel.activity.R.id.rl_fan_follow_progress)
    private val mLayoutName: RelativeLayout by bindView(com.dorrorel.activity.R.id.layout_name)
    private val mAvatar: FrameLayout by bindView(cn.jpush.client.android.R.id.frame)
    private val mRlUser: LinearLayout by bindView(com.dorrorel.activity.R.id.rl_user)
    private val mViewBottom: View by bindView(com.dorrorel.activity.R.id.view_bottom)

    fun onBindView(data: PushUserResp?, listener: BaseFeedListener<BaseFeedEntity>?) {
        // When data is null, nothing is rebound, so a recycled holder keeps the previous row's
        // texts and click listeners.
        if (data != null) {
            mSdv.setImageURI(data.avatar)
            mTextName.text = data.userName
            mIvVip.setAuthenticationIcon(itemView.context, data.mediaType, data.isVip, false)
            mTextTime.text = data.recommend
            setFollowData(data.isFollowed)
            // adapterPosition is read when the click happens, not at bind time, so it follows
            // later moves of the row. This holder is passed as an extra argument, which lets the
            // listener call its public methods, such as showFocusLoading or setFollowData.
            mLlFocus.setOnClickListener { listener?.onItemInnerClick(21, mLlFocus, adapterPosition, null, this@FocusPushUserItemHolder, data) }
            // The name row and the avatar both send code 20 with the same data. The view argument
            // is the only thing that tells them apart.
            mLayoutName.setOnClickListener { listener?.onItemInnerClick(20, mLayoutName, adapterPosition, null, data) }
            mAvatar.setOnClickListener { listener?.onItemInnerClick(20, mAvatar, adapterPosition, null, data) }
        }
    }

    fun showFocusLoading() {
        mTvFocus.visibility = View.GONE
        mIvFocus.visibility = View.GONE
        mRlFanFollowProgress.visibility = View.VISIBLE
    }

    /**
     * This sets both the text and the icon to VISIBLE whatever the follow state is. In state 3,
     * the icon that setFollowData hid comes back unless setFollowData runs again after this call.
     */
    fun hideFocusLoading() {
        mTvFocus.visibility = View.VISIBLE
        mIvFocus.visibility = View.VISIBLE
        mRlFanFollowProgress.visibility = View.GONE
    }

    fun setFollowData(followState: Int) {
        val context = itemView.context
        // 0 and 2: not followed, 1: followed, 3: following each other
        when (followState) {
            0, 2 -> {
                mTvFocus.text = context.resources.getText(com.dorrorel.activity.R.string.text_xbb_add_focus)
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.drawable.ic_xbb_focus_selector, com.dorrorel.activity.R.drawable.ic_xbb_focus_selector))
                mIvFocus.visibility = View.VISIBLE
                mTvFocus.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_blue_normal, com.dorrorel.activity.R.color.color_blue_normal))
            }

            3 -> {
                mTvFocus.text = context.resources.getText(com.dorrorel.activity.R.string.text_follow_each_other)
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.drawable.ic_xbb_both_focus, com.dorrorel.activity.R.drawable.ic_xbb_both_focus))
                // The both-followed image is set but then hidden, so in this state only the text
                // shows.
                mIvFocus.visibility = View.GONE
                mTvFocus.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary_dark, com.dorrorel.activity.R.color.color_text_secondary_dark))
            }

            1 -> {
                mIvFocus.visibility = View.VISIBLE
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.drawable.ic_xbb_focused_single, com.dorrorel.activity.R.drawable.ic_xbb_focused_single))
                mIvFocus.visibility = View.VISIBLE
                mTvFocus.text = context.resources.getText(com.dorrorel.activity.R.string.text_xbb_has_focus)
                mTvFocus.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary_dark, com.dorrorel.activity.R.color.color_text_secondary_dark))
            }
        }
    }
}
