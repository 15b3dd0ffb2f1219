/*
 * Fills one row of a user list with a user's avatar, name, VIP badge, post count, recommendation
 * text and follow button, and forwards taps to an optional listener. onBindData stores the entity
 * and resets the progress bar. It then fills the views, draws the follow button through
 * setFollowStatus and registers click handlers through setClickListener, in that order. The avatar
 * container and the name both report a picture click. The follow button reports a follow click
 * with this holder, the list and the bound position. mProgress, mLlFollow and setFollowStatus are
 * public, so the listener can redraw the follow state of this row without a full rebind.
 */
package com.dorrorel.activity.ui.xbb.viewholder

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
import com.dorrorel.activity.ui.xbb.inter.CommunityUserListener
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.geo.R
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.PostIrUserEntity

import io.reactivex.functions.Consumer

class CommunityIrUserItemHolder(parent: ViewGroup?) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent?.context).inflate(com.dorrorel.activity.R.layout.holder_item_push_user_post_item, parent, false)) {
    /**
     * Read when a tap happens, not when the row is bound, so setting it after onBindData still
     * takes effect; while it is null, taps do nothing.
     */
    var listener: CommunityUserListener<Any>? = null

    private val mRlSdv : RelativeLayout by bindView(com.dorrorel.activity.R.id.rl_sdv)

    private val mTvName : TextView by bindView(com.dorrorel.data.R.id.tv_name)

    private val mTvRecommend : TextView by bindView(com.dorrorel.activity.R.id.tv_recommend)

    /**
     * Public so code outside the holder can show it; each onBindData hides it again, so a reused
     * row starts without it.
     */
    val mProgress : ProgressBar by bindView(com.dorrorel.activity.R.id.progress)
    val mLlFollow : LinearLayout by bindView(com.dorrorel.comp.club.R.id.ll_follow)
    private val mTvPostCount : TextView by bindView(com.dorrorel.comp.club.R.id.tv_post_count)

    private val mSdv : SimpleDraweeView by bindView(R.id.sdv_user)

    private val mIvVip : ImageView by bindView(com.dorrorel.comp.self.media.R.id.iv_vip)

    private val mTvFocus : TextView by bindView(com.dorrorel.activity.R.id.tv_focus)

    private val mIvFocus : ImageView by bindView(com.dorrorel.activity.R.id.iv_focus)

    /**
     * Set on every bind but read only inside onBindData; the click handlers use their own captured
     * entity instead.
     */
    private var mPostIrUserEntity : PostIrUserEntity?= null

    fun onBindData(context: Context, data: PostIrUserEntity,
                   rv: RecyclerView?, position :Int) {
        mPostIrUserEntity = data
        // Holders are reused for other items, so any progress shown for the previous item must be
        // cleared here.
        mProgress.visibility = View.GONE
        mSdv.setImageURI(mPostIrUserEntity?.avatar)
        mTvName.text = mPostIrUserEntity?.userName
        mIvVip.visibility = if (data.isVip) View.VISIBLE else View.GONE
        // postCount is passed as the format argument of the string resource, so a count of 12
        // fills the string's placeholder with 12.
        mTvPostCount.text = context.getString(com.dorrorel.activity.R.string.text_post_publish_count,data.postCount)
        setFollowStatus(context,data.followStatus)
        mTvRecommend.text=data.recommend

        setClickListener(data,rv,position)
    }



    // 0 and 2: not followed, 1: followed, 3: following each other; other values leave the views unchanged
    fun setFollowStatus(context: Context,followStatus : Int){
        when(followStatus){
            0, 2 -> {
                // Only this branch shows the icon; branches 1 and 3 hide it, so switching back
                // from followed must make it visible again.
                mIvFocus.visibility = View.VISIBLE
                mTvFocus.text = context.resources.getText(com.dorrorel.activity.R.string.text_xbb_add_focus)
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context,
                    com.dorrorel.activity.R.attr.ic_xbb_add_focus,
                    com.dorrorel.activity.R.drawable.ic_xbb_add_focus))

                mTvFocus.setTextColor(context.resources.getColor(com.dorrorel.activity.R.color.color_search_community_no_collect_txt))
                // Sets a plain colour here, while branches 1 and 3 set a drawable resource; each
                // call replaces whatever background the other branch left.
                mLlFollow.setBackgroundColor(context.resources.getColor(com.dorrorel.activity.R.color.color_search_community_no_collect_bg))
            }
            1 ->{
                mIvFocus.visibility = View.GONE
                mTvFocus.text = context.resources.getText(com.dorrorel.activity.R.string.text_xbb_has_focus)
                mTvFocus.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary,
                    com.dorrorel.activity.R.color.color_text_secondary))
                mLlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context,
                    com.dorrorel.activity.R.attr.drawable_grey_frame,
                    com.dorrorel.activity.R.drawable.drawable_grey_frame))
            }
            3 ->{
                // Same look as branch 1; only the text differs.
                mIvFocus.visibility = View.GONE
                mTvFocus.text = context.resources.getText(com.dorrorel.activity.R.string.text_follow_each_other)
                mTvFocus.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary,
                    com.dorrorel.activity.R.color.color_text_secondary))
                mLlFollow.setBackgroundResource(ThemeUtil.getResourcesId(context,
                    com.dorrorel.activity.R.attr.drawable_grey_frame,
                    com.dorrorel.activity.R.drawable.drawable_grey_frame))
            }
        }
    }


    /**
     * Runs on every bind, so the handlers always carry this bind's entity and position; the
     * position is not looked up again at tap time.
     */
    private fun setClickListener(postIrUserEntity: PostIrUserEntity,recyclerView: RecyclerView?, position: Int) {

        AppUtil.clicks(mRlSdv, object : Consumer<Any> {
            override fun accept(t: Any?) {
                if (listener != null)
                    listener?.onPictureClick(postIrUserEntity)
            }
        })

        AppUtil.clicks(mTvName, object : Consumer<Any> {
            override fun accept(t: Any?) {
                if (listener != null)
                    listener?.onPictureClick(postIrUserEntity)
            }
        })

        AppUtil.clicks(mLlFollow, object : Consumer<Any> {
            override fun accept(t: Any?) {
                if (listener != null)
                    // Passes the holder itself so the listener can reach mProgress, mLlFollow and
                    // setFollowStatus for this row.
                    listener?.onFollowClick(this@CommunityIrUserItemHolder,recyclerView,position,postIrUserEntity)
            }
        })


    }
}
