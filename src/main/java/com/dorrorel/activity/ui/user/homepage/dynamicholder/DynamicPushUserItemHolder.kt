/*
 * Shows one recommended user in a row: avatar, name, VIP badge and a follow button whose look
 * depends on a follow-status code. onBindData fills the views from an XbbPushUserInfo, calls
 * setFollowStatus to paint the button, and then calls setClickListener to wire taps to the shared
 * listener. Taps on the avatar area and on the name send code 20 with the user. Taps on the follow
 * area send code 21 with this holder, the RecyclerView and the position, so the receiver can reach
 * this row.
 */
package com.dorrorel.activity.ui.user.homepage.dynamicholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.geo.R
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.XbbPushUserInfo
import com.dorrorel.holder.listener.BaseFeedListener

/**
 * Inflates the item layout without attaching it to parent, as RecyclerView requires of view
 * holders.
 */
class DynamicPushUserItemHolder(parent: ViewGroup?) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent?.context)
            .inflate(com.dorrorel.activity.R.layout.holder_item_push_user_dynamic_item, parent, false)
    ) {

    private val mSdv: SimpleDraweeView by bindView(R.id.sdv_user)
    private val mTvName: TextView by bindView(com.dorrorel.data.R.id.tv_name)
    private val mIvFocus: ImageView by bindView(com.dorrorel.activity.R.id.iv_focus)
    private val mTvFocus: TextView by bindView(com.dorrorel.activity.R.id.tv_focus)
    /**
     * These two views are public, unlike the others, so code outside the class that holds this
     * holder, such as the receiver of the follow click, can reach them. onBindData hides the
     * progress bar on every bind.
     */
    val mProgress: ProgressBar by bindView(com.dorrorel.activity.R.id.progress)
    val mLlFollow: LinearLayout by bindView(com.dorrorel.comp.club.R.id.ll_follow)
    private val mIvVip: ImageView by bindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    private val mRlSdv: RelativeLayout by bindView(com.dorrorel.activity.R.id.rl_sdv)
    private val mTvRecommend: TextView by bindView(com.dorrorel.activity.R.id.tv_recommend)
    private val mTvPostCount: TextView by bindView(com.dorrorel.comp.club.R.id.tv_post_count)

    private var mPushUser: XbbPushUserInfo? = null
    /**
     * Read when a tap happens, not when the row is bound, so it can be set before or after
     * onBindData. While it is null, taps do nothing.
     */
    var listener: BaseFeedListener<BaseFeedEntity>? = null

    /**
     * Null data leaves every view as the last bind left it, which in a recycled holder means the
     * previous user's content. The recommend text and the post count are hidden on every bind.
     */
    fun onBindData(data: XbbPushUserInfo?, rv: RecyclerView?, position: Int) {
        data?.let {
            mPushUser = data
            mProgress.visibility = View.GONE
            mSdv.setImageURI(it.icon)
            mTvName.text = it.username
            mIvVip.visibility = if (it.isVip) View.VISIBLE else View.GONE
            mTvRecommend.visibility = View.GONE
            mTvPostCount.visibility = View.GONE
            setFollowStatus(itemView.context, it.follow)
            setClickListener(it, rv, position)
        }
    }

    /**
     * Runs on every bind and replaces the previous listeners. Each lambda therefore captures this
     * bind's data and position rather than those of an item the holder showed earlier.
     */
    private fun setClickListener(data: XbbPushUserInfo, rv: RecyclerView?, position: Int) {
        mRlSdv.setOnClickListener {
            listener?.onItemInnerClick(
                20,
                mRlSdv,
                null,
                null,
                data
            )
        }
        mTvName.setOnClickListener {
            listener?.onItemInnerClick(
                20,
                mTvName,
                null,
                null,
                data
            )
        }
        // Besides the user, this passes the holder, the list and the position, so the receiver can
        // act on this row's views and index.
        mLlFollow.setOnClickListener {
            listener?.onItemInnerClick(
                21,
                mLlFollow, null, null,
                this,
                rv,
                position,
                data
            )
        }
    }

    /**
     * Being public, it can be called to repaint the button without a full rebind. A code outside 0
     * to 3 matches no branch and leaves the button as it was. Codes 0 and 2 show the add icon on a
     * flat background colour, while 1 and 3 hide the icon and use a themed frame drawable. Going
     * from 1 back to 0 therefore replaces the frame with a plain colour.
     */
    fun setFollowStatus(context: Context, followStatus: Int) {
        when (followStatus) {
            /** 未关注 */
            0, 2 -> {
                mIvFocus.visibility = View.VISIBLE
                mTvFocus.text = context.resources.getText(com.dorrorel.activity.R.string.text_xbb_add_focus)
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.drawable.ic_xbb_add_focus, com.dorrorel.activity.R.drawable.ic_xbb_add_focus))
                mTvFocus.setTextColor(context.resources.getColor(com.dorrorel.activity.R.color.color_search_community_no_collect_txt))
                mLlFollow.setBackgroundColor(context.resources.getColor(com.dorrorel.activity.R.color.color_search_community_no_collect_bg))
            }
            /** 已关注 */
            1 -> {
                mIvFocus.visibility = View.GONE
                mTvFocus.text = context.resources.getText(com.dorrorel.activity.R.string.text_xbb_has_focus)
                mTvFocus.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary))
                mLlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.drawable_grey_frame, com.dorrorel.activity.R.drawable.drawable_grey_frame))
            }
            /** 互相关注 */
            3 -> {
                mIvFocus.visibility = View.GONE
                mTvFocus.text = context.resources.getText(com.dorrorel.activity.R.string.text_follow_each_other)
                mTvFocus.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary))
                mLlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.drawable_grey_frame, com.dorrorel.activity.R.drawable.drawable_grey_frame))
            }
        }
    }
}
