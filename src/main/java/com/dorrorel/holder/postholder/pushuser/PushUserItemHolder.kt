/*
 * Binds one recommended-user card in the horizontal user row and forwards its taps. onBindData
 * fills the avatar, name, badge, recommendation text, post count and follow state from a
 * PushUserResp, then installs click handlers that report to the feed listener. The adapter sets
 * listener only after onBindData returns, which works because each handler reads listener at tap
 * time. The follow tap passes this holder, so the receiver can reach setFollowStatus and the
 * public progress and follow views.
 */
package com.dorrorel.holder.postholder.pushuser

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
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.core.utils.setFollowContainerBgColor
import com.dorrorel.core.utils.trackAppClickWithId
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.PushUserResp
import com.dorrorel.holder.R
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setFollowIcon
import com.dorrorel.holder.utils.setPortraitBg

class PushUserItemHolder(var parent: ViewGroup?) : RecyclerView.ViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.holder_item_push_user_post_item,
        parent, false)) {

    var listener: BaseFeedListener<BaseFeedEntity>? = null
    private var mPushUser: PushUserResp? = null
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv_user)
    private val mTvName: TextView by bindView(R.id.tv_name)
    private val mIvFocus: ImageView by bindView(R.id.iv_focus)
    private val mTvFocus: TextView by bindView(R.id.tv_focus)
    val mProgress: ProgressBar by bindView(R.id.progress)
    val mLlFollow: LinearLayout by bindView(R.id.ll_follow)
    private val mIvVip: ImageView by bindView(R.id.iv_vip)
    private val mRlSdv: RelativeLayout by bindView(R.id.rl_sdv)
    private val mTvRecommend: TextView by bindView(R.id.tv_recommend)
    private val mTvPostCount: TextView by bindView(R.id.tv_post_count)

    fun onBindData(data: PushUserResp?, rv: RecyclerView?, position: Int) {
        // A null user skips the whole bind, so a recycled holder keeps the previous user's views
        // and click handlers.
        data?.let { data ->
            mPushUser = data
            mProgress.visibility = View.GONE
            mSdv.setImageURI(data.avatar)
            setPortraitBg(mSdv, parent?.context, data.mediaType, data.isVip)
            mTvName.text = data.userName
            setAuthenticationIcon(mIvVip, parent?.context, data.mediaType, data.isVip, false)
            mTvRecommend.text = data.recommend
            mTvPostCount.text = itemView.context.getString(R.string.text_post_publish_count, data.postCount)
            setFollowStatus(itemView.context, data.isFollowed)
            setClickListener(data, rv, position)
        }
    }

    /**
     * Runs on every bind, so these handlers replace the old ones and capture this bind's data, rv
     * and position.
     */
    private fun setClickListener(data: PushUserResp, rv: RecyclerView?, position: Int) {
        mRlSdv.setOnClickListener {
            // Avatar and name taps log the same tracking event with the user's uid, then send code
            // 20 with the tapped view and the user.
            trackAppClickWithId(null, "square_home_portrait_click", data.uid)
            listener?.onItemInnerClick(20, mRlSdv, null, null, data)
        }
        mTvName.setOnClickListener {
            trackAppClickWithId(null, "square_home_portrait_click", data.uid)
            listener?.onItemInnerClick(20, mTvName, null, null, data)
        }
        mLlFollow.setOnClickListener {
            // Unlike the profile taps, this one also passes the holder, the row RecyclerView and
            // the bind-time position before the user.
            listener?.onItemInnerClick(21, mLlFollow, null, null, this, rv, position, data)
        }
    }

    fun setFollowStatus(context: Context, followStatus: Int) {
        mIvFocus.setFollowIcon(context, followStatus)
        mLlFollow.setFollowContainerBgColor(context, followStatus)
    }
}
