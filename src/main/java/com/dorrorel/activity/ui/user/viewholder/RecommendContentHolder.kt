/*
 * Renders one recommended-user row: bindData fills the avatar, name, level, VIP badge and follow
 * label from a PushUserEntity and keeps it in mData. Taps on the user area and the follow area are
 * turned into EventBus posts, so the screen that subscribes does the navigation or the follow.
 * Follow codes 0 and 2 show the add-follow text in blue, 1 and 3 show followed or mutual text in
 * the secondary colour.
 */
package com.dorrorel.activity.ui.user.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.Event.RecommendUserEvent
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.PushUserEntity

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus

class RecommendContentHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_user_content, parent, false)) {

    private val mSdv by bindView<SimpleDraweeView>(R.id.sd_fan_follow)
    private val mIvVip by bindView<ImageView>(R.id.iv_vip)
    private val mTvName by bindView<TextView>(R.id.tv_name)
    private val mTvLevel by bindView<TextView>(R.id.tv_level)
    private val mRlProgress by bindView<RelativeLayout>(R.id.rl_fan_follow_progress)
    private val mTvFollow by bindView<TextView>(R.id.tv_follow)

    private val mRlUser by bindView<RelativeLayout>(R.id.rl_user)
    private val mLLFanFollow by bindView<LinearLayout>(R.id.ll_fan_follow)

    private var mData: PushUserEntity? = null

    fun bindData(context: Context, pushUserEntity: PushUserEntity) {

        // Holders are recycled, so each bind resets the follow area and progress view, which an
        // earlier follow tap may have swapped.
        mRlProgress.visibility = View.GONE
        mLLFanFollow.visibility = View.VISIBLE

        // The click lambdas read mData when they run, not the entity passed in here.
        mData = pushUserEntity
        mSdv.setImageURI(pushUserEntity.icon)
        mTvName.text = pushUserEntity.userName
        mTvLevel.text = pushUserEntity.xbbLevel

        // Example: follow = 2 shows the same add-follow text as 0, and 3 shows the mutual-follow
        // text.
        when (pushUserEntity.follow) {
            0 -> mTvFollow.text = context.getString(R.string.text_add_follow)
            1 -> mTvFollow.text = context.getString(R.string.text_already_followed)
            2 -> mTvFollow.text = context.getString(R.string.text_add_follow)
            3 -> mTvFollow.text = context.getString(R.string.text_follow_each_other)
        }

        // The colour follows the same split as the text: 0 and 2 get blue, and every other value,
        // including 1 and 3, gets the secondary text colour.
        if (pushUserEntity.follow == 0 || pushUserEntity.follow == 2) {
            val color = ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal)
            mTvFollow.setTextColor(color)
        } else {
            val color = ThemeUtil.getColor(context, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark)
            mTvFollow.setTextColor(color)
        }

        mIvVip.visibility = if (pushUserEntity.isVip) View.VISIBLE else View.GONE

        // The listener is passed to AppUtil.clicks again on every bind, and the uid is turned into
        // a String for the home-page event.
        AppUtil.clicks(mRlUser, Consumer<Any> { EventBus.getDefault().post(RecommendUserEvent.JumpHomePageEvent(mData?.uid.toString(), mData?.userName)) })

        AppUtil.clicks(mLLFanFollow, Consumer<Any> {

            // && binds tighter than ||, so this returns when mData is null or when follow is
            // neither 0 nor 2. Taps on followed or mutual rows do nothing.
            if (mData == null || mData!!.follow != 0 && mData!!.follow != 2) return@Consumer

            // The follow area is hidden and the progress view shown before posting. The next
            // bindData puts them back.
            mLLFanFollow.visibility = View.GONE
            mRlProgress.visibility = View.VISIBLE
            // mData is non-null past the guard, so let always yields an Attention event carrying
            // the uid.
            EventBus.getDefault().post(mData?.let { RecommendUserEvent.Attention(it.uid) })
        })
    }
}
