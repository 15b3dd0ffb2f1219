/*
 * Binds one feed entry, a FocusBean, into a recycled list row that shows the author header, title
 * and text, up to three preview images, up to three labels, and comment and like counters. The
 * constructor inflates the row layout, and each view is held in a bindView-delegated property.
 * onBindView rewrites every view from the item and wires the head, share and like taps to the
 * adapter's click listener. A Lottie view plays a like animation on a tap. Each bind resets that
 * view and re-registers its single listener, so state from the row's previous item does not carry
 * over.
 */
package com.dorrorel.activity.ui.xbb.adapter

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.core.newframe.data.FocusBean
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView
import org.lasque.tusdkpulse.core.TuSdkContext

/**
 * Inflates item_focus_multi_image against the parent without attaching it, so the RecyclerView
 * adds itemView itself. Parent is also kept so that onBindView can reach a Context.
 */
class FocusMultiImageHolder(var parent: ViewGroup?) :
        BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_focus_multi_image, parent, false)) {

    private val mFlHeadBg by bindView<FrameLayout>(this, R.id.fl_head_bg)
    private val mIvHead by bindView<ImageView>(this, R.id.iv_head)
    private val mIvVipFlag by bindView<ImageView>(this, R.id.iv_vip_flag)
    private val mTvName by bindView<TextView>(this, R.id.tv_name)
    private val mTvType by bindView<TextView>(this, R.id.tv_type)
    private val mTvTitle by bindView<TextView>(this, R.id.tv_title)
    private val mTvContent by bindView<ExpressionTextView>(this, R.id.tv_content)
    private val mTvLabel1 by bindView<TextView>(this, R.id.tv_label1)
    private val mTvLabel2 by bindView<TextView>(this, R.id.tv_label2)
    private val mTvLabel3 by bindView<TextView>(this, R.id.tv_label3)
    private val mTvTime by bindView<TextView>(this, R.id.tv_time)
    private val mTvComment by bindView<TextView>(this, R.id.tv_comment)
    private val mTvLike by bindView<TextView>(this, R.id.tv_like)
    private val mLlLabels by bindView<LinearLayout>(this, R.id.ll_labels)
    private val mLlLabel1 by bindView<LinearLayout>(this, R.id.ll_label1)
    private val mLlLabel2 by bindView<LinearLayout>(this, R.id.ll_label2)
    private val mLlLabel3 by bindView<LinearLayout>(this, R.id.ll_label3)
    private val mTvShare by bindView<TextView>(this, R.id.tv_share)
    private val mLlItem by bindView<LinearLayout>(this, R.id.ll_item)
    private val mIvContent by bindView<SimpleDraweeView>(this, R.id.iv_content)

    private val mSdv1 by bindView<SimpleDraweeView>(this, R.id.sdv1)
    private val mSdv2 by bindView<SimpleDraweeView>(this, R.id.sdv2)
    private val mSdv3 by bindView<SimpleDraweeView>(this, R.id.sdv3)
    private val mShade by bindView<View>(this, R.id.shade)
    private val mTvSdvCount by bindView<TextView>(this, R.id.tv_sdv_count)
    private val mRlSdv3 by bindView<RelativeLayout>(this, R.id.rl_sdv3)
    private val mIvChuang by bindView<ImageView>(this, R.id.iv_chuang)
    private val mLlHead by bindView<LinearLayout>(this, R.id.ll_head)

    /**
     * Does nothing unless both the parent's context and the item are non-null, so on such a call
     * the row keeps whatever the previous bind set. Visibility is set on both branches of most
     * checks because rows are reused.
     */
    fun onBindView(item: FocusBean?, listener: CommunityFocusAdapter.OnFocusItemClickListener?) {
        if (parent?.context != null && item != null) {
            val context = parent?.context!!
            mLlHead.setOnClick {
                listener?.onHeadClick(item)
            }
            mTvShare.setOnClick {
                listener?.onShareClick(item)
            }

            // Loads the avatar with Glide and crops it to a circle, showing the portrait
            // placeholder until the load completes.
            Glide.with(itemView.context).load(item.userAttr).placeholder(R.drawable.ic_place_holder_portrait_after).circleCrop().into(mIvHead)

            if (item.userIsCreator == 1) {
                mIvChuang.visibility = View.VISIBLE
            } else {
                mIvChuang.visibility = View.GONE
            }

            // Picks the header ring and badge from mediaLevel: 1 gives orange, 2 gives blue, and
            // any other value gives the translucent blue ring with no badge.
            when (item.mediaLevel) {
                1 -> {
                    mIvVipFlag.visibility = View.VISIBLE
                    mFlHeadBg.background = context.getDrawable(R.drawable.round_ff8f15)
                    mIvVipFlag.setImageResource(R.drawable.ic_focus_orange)
                }
                2 -> {
                    mIvVipFlag.visibility = View.VISIBLE
                    mFlHeadBg.background = context.getDrawable(R.drawable.round_0088ff)
                    mIvVipFlag.setImageResource(R.drawable.ic_focus_blue)
                }
                else -> {
                    mFlHeadBg.background = context.getDrawable(R.drawable.round_4d0088ff)
                    mIvVipFlag.visibility = View.GONE
                }
            }

            mTvName.text = item.userName

            // Content type 1 always shows the fixed note origin text. Otherwise the origin line
            // shows fname, and it is hidden when fname is null or blank.
            if (item.contentType == 1){
                mTvType.visibility = View.VISIBLE
                mTvType.text = "来自 笔记"
            }else{
                if (item.fname != null && item.fname!!.isBlank()) {
                    mTvType.visibility = View.GONE
                } else if(item.fname == null){
                    mTvType.visibility = View.GONE
                }else{
                    mTvType.visibility = View.VISIBLE
                    mTvType.text = "来自 ${item.fname}"
                }
            }

            if (item.title.isBlank()) {
                mTvTitle.visibility = View.GONE
            } else {
                mTvTitle.visibility = View.VISIBLE
                mTvTitle.text = item.title
            }
            if (item.content.isBlank()) {
                mTvContent.visibility = View.GONE
            } else {
                mTvContent.visibility = View.VISIBLE
                mTvContent.text = item.content
            }

            // When the picture list is empty, none of the image views, the shade or the count
            // overlay are touched here.
            if (item.picList.list.isNotEmpty()) {
                // With exactly two pictures, the second image gets 5dp radii on its top-right and
                // bottom-right corners, since Fresco's order is top-left, top-right, bottom-right,
                // bottom-left. The third slot becomes INVISIBLE, not GONE, so it still takes up
                // its share of the row width.
                if (item.picList.list.size == 2) {
                    var roundingParam = RoundingParams.fromCornersRadii(0f, TuSdkContext.dip2px(5f).toFloat(), TuSdkContext.dip2px(5f).toFloat(), 0f)
                    roundingParam.roundAsCircle = false
                    mSdv2.hierarchy.roundingParams = roundingParam
                    mSdv2.visibility = View.VISIBLE
                    mSdv2.setImageURI(item.picList.list[1].url)
                    mRlSdv3.visibility = View.INVISIBLE

                } else {
                    // Clears any rounding left over from an earlier two-picture bind, then fills
                    // the second and third slots from indices 1 and 2.
                    var roundingParam = RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f)
                    roundingParam.roundAsCircle = false
                    mSdv2.hierarchy.roundingParams = roundingParam
                    mSdv2.visibility = View.VISIBLE
                    mSdv2.setImageURI(item.picList.list[1].url)
                    mRlSdv3.visibility = View.VISIBLE
                    mSdv3.setImageURI(item.picList.list[2].url)
                    mRlSdv3.visibility = View.VISIBLE
                }
                mSdv1.setImageURI(item.picList.list[0].url)

                // picNum drives the overlay on the third slot. For example, picNum 4 shows the
                // shade and the text "+4", while zero or a negative value hides both.
                if (item.picList.picNum > 0) {
                    mShade.visibility = View.VISIBLE
                    mTvSdvCount.visibility = View.VISIBLE
                    mTvSdvCount.text = "+${item.picList.picNum}"
                } else {
                    mShade.visibility = View.GONE
                    mTvSdvCount.visibility = View.GONE
                }
            }
            // Shows at most three labels in list order. For example, a list of two shows label 1
            // and label 2 and hides the third container.
            if (item.labelList.isNotEmpty()) {
                mLlLabels.visibility = View.VISIBLE
                mLlLabel1.visibility = View.VISIBLE
                mTvLabel1.text = item.labelList[0].title
                if (item.labelList.size > 1) {
                    mLlLabel2.visibility = View.VISIBLE
                    mTvLabel2.text = item.labelList[1].title
                } else {
                    mLlLabel2.visibility = View.GONE
                }
                if (item.labelList.size > 2) {
                    mLlLabel3.visibility = View.VISIBLE
                    mTvLabel3.text = item.labelList[2].title
                } else {
                    mLlLabel3.visibility = View.GONE
                }


            } else {
                mLlLabels.visibility = View.GONE
            }

            mTvTime.text = item.pubTime
            // A zero count shows the placeholder word instead of "0". The same rule applies to
            // likes below.
            if (item.commentNum == 0) {
                mTvComment.text = "评论"
            } else {
                mTvComment.text = item.commentNum.toString()
            }
            if (item.zanNum == 0) {
                mTvLike.text = "点赞"
            } else {
                mTvLike.text = item.zanNum.toString()
            }

            // The liked icon is used when isPraise is 1, and the unliked thumbs-up icon is used
            // for any other value.
            if (item.isPraise == 1) {
                mTvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.dianzhanun, 0, 0, 0)
            } else {
                mTvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.friend_circle_thumbs_up, 0, 0, 0)
            }
            // The listener is notified first. The centre animation plays only if isPraise was not
            // 1 when it is read after that call.
            mTvLike.setOnClick {
                listener?.onLikeClick(item)
                if(item.isPraise != 1){
                    lottie_like_center.visibility = View.VISIBLE
                    lottie_like_center.playAnimation()
                }
            }
            // Stops any animation still running from this row's previous item, and drops the
            // listener added on that bind, before hiding the view. Without the removal, each
            // rebind would stack another end listener.
            lottie_like_center.cancelAnimation()
            lottie_like_center.removeAllAnimatorListeners()
            lottie_like_center.visibility = View.GONE
            // When the animation finishes, the like icon switches to the liked drawable and the
            // overlay is hidden again. The icon is not changed when the animation is cancelled.
            lottie_like_center.addAnimatorListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    mTvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.dianzhanun, 0, 0, 0)
                    lottie_like_center.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}
            })
        }
    }

    /**
     * Declared after onBindView, but it is a delegated property of the holder, so it is available
     * whenever onBindView runs.
     */
    private val lottie_like_center: LottieAnimationView by bindView<LottieAnimationView>(this, R.id.lottie_like_center)
}
