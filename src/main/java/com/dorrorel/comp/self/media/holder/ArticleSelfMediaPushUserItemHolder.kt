/*
 * Shows one recommended user in a RecyclerView row: avatar, authentication icon, name, description
 * and a follow button with a progress spinner. onBindView copies a PushUserResp into the views,
 * saves the context and follow status, and sets click handlers that pass the user data and this
 * holder to the adapter's listener. setNewFollowStatus updates the saved status, sends a tracking
 * event and redraws the follow button through setFollowColor. That redraw uses the context saved
 * by onBindView, so it does nothing until a bind has supplied a non-null context.
 */
package com.dorrorel.comp.self.media.holder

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
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.attentionEventTrack
import com.dorrorel.comp.self.media.cancelAttentionEventTrack
import com.dorrorel.comp.self.media.adapter.ArticleSelfMediaAdapter
import com.dorrorel.core.utils.setFollowContainerBgColor
import com.dorrorel.core.utils.setFollowIcon
import com.dorrorel.core.utils.setSelfMediaAuthenticationIcon
import com.dorrorel.data.entity.PushUserResp
import com.dorrorel.holder.utils.setPortraitBg

class ArticleSelfMediaPushUserItemHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.self_media_item_article_push_user_item,
        parent,
        false
    )
) {
    private val mSdvUser by bindView<SimpleDraweeView>(R.id.sdv_user)
    private val mIvIcon by bindView<ImageView>(R.id.iv_icon)
    private val mTvName by bindView<TextView>(R.id.tv_name)
    private val mTvRecommend by bindView<TextView>(R.id.tv_recommend)
    /**
     * Public, unlike most views here, so code holding this holder can reach the follow button
     * directly.
     */
    val mFollowContainer by bindView<LinearLayout>(R.id.ll_follow)
    private val mIvFocus by bindView<ImageView>(R.id.iv_focus)
    /**
     * Public as well; onBindView hides it at the start of every bind.
     */
    val mProgress by bindView<ProgressBar>(R.id.progress)
    private val mContainer by bindView<RelativeLayout>(R.id.rl_container)

    /**
     * Kept from the last onBindView; setFollowColor skips all styling while this is null.
     */
    private var mContext: Context? = null
    /**
     * Follow state taken from the bound data; setNewFollowStatus treats 1 as followed and any
     * other value as not followed.
     */
    private var mFollowStatus = 0

    fun onBindView(
        context: Context?,
        recyclerView: RecyclerView,
        position: Int,
        data: PushUserResp?,
        l: ArticleSelfMediaAdapter.OnArticleSelfMediaListener?
    ) {
        // Runs before the null checks, so even a bind with null context or data clears a spinner
        // left on a reused row.
        mProgress.visibility = View.GONE
        mContext = context
        // With null context or data the views and click handlers keep whatever an earlier bind
        // set.
        if (context != null && data != null) {
            mFollowStatus = data.isFollowed
            mSdvUser.setImageURI(data.avatar)
            mSdvUser.setPortraitBg(context, data.mediaType, data.isVip)
            mIvIcon.setSelfMediaAuthenticationIcon(context, data.mediaType, false)
            mTvName.text = data.userName
            mTvRecommend.text = data.desc
            setFollowColor()

            mContainer.setOnClickListener {
                // The listener is called only when click(it) returns a non-null view.
                click(it)?.let { view ->
                    l?.onHomePageClick(view, data.uid, data.userName)
                }
            }
            mFollowContainer.setOnClickListener {
                click(it)?.let { view ->
                    l?.onFollowClick(view, this, recyclerView, position, data)
                }
            }
        }
    }

    private fun setFollowColor() {
        mContext?.let {
            // Background and icon are both chosen from the same saved status, so they always
            // change together.
            mFollowContainer.setFollowContainerBgColor(it, mFollowStatus)
            mIvFocus.setFollowIcon(it, mFollowStatus)
        }
    }

    fun setNewFollowStatus(followStatus: Int) {
        mFollowStatus = followStatus
        // For example, 1 sends the follow event, while 0 or 2 send the cancel event; in both cases
        // the button is redrawn afterwards.
        if (followStatus == 1) {
            attentionEventTrack("mediaChannel")
        } else {
            cancelAttentionEventTrack("mediaChannel")
        }
        setFollowColor()
    }
}
