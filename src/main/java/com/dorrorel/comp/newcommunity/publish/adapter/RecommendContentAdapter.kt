/*
 * Binds recommended posts to a card grid and handles the like button on each card. A
 * BaseQuickAdapter subclass inflates one layout per item, and each bind sets the cover image and
 * its aspect ratio, the title, author, avatar and like count. A tap on the like icon reports the
 * post to an optional listener set through setLikeListener, then flips the like state and count on
 * the item itself and plays two Lottie animations when liking.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.RecommendData

class RecommendContentAdapter : BaseQuickAdapter<RecommendData, BaseViewHolder>(R.layout.new_community_item_content) {
    /**
     * Only one listener is kept: each call to setLikeListener replaces it, and while it is null a
     * tap still updates the card locally.
     */
    private var likeListener: ((tid: String, isPraise: String) -> Unit)? = null

    /**
     * Runs on every bind of a recycled holder, so every view whose state can change (the like
     * icon, the Lottie views, the image hierarchy) is set again here rather than relying on its
     * previous state.
     */
    override fun convert(helper: BaseViewHolder, item: RecommendData) {
        with(helper) {
            setVisible(R.id.iv_video, item.type == "3")
            val iv_content: SimpleDraweeView = helper.getView<SimpleDraweeView>(R.id.iv_content)
            // Width and height come from the first picture as strings and default to "1" when
            // there is no picture, so such items get a 1:1 ratio.
            val aspectRatioWidth = item.pics?.list?.firstOrNull()?.width ?: "1"
            val aspectRatioHeight = item.pics?.list?.firstOrNull()?.height ?: "1"
            var scaleType: Any = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE
            // This FIT_CENTER hierarchy is only applied to very tall or very wide images, so they
            // show whole and centred inside a fixed frame instead of being cropped.
            val hierarchy = GenericDraweeHierarchyBuilder(mContext.resources).build()
            hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
            //特别高或特别宽的图使用固定比例，并完整居中显示
            val aspectRatio = when (item.type) {
                "1", "2" -> {
                    val imgWidth = aspectRatioWidth
                    val imgHeight = aspectRatioHeight
                    // The check is float division, so 100 wide by 200 high gives 2.0 > 1.5 and a
                    // fixed 194:240 frame. The next check uses integer division, so 400 by 100
                    // gives 4 and a fixed 179:134 frame, but 350 by 100 gives 3 and keeps 350:100.
                    // A zero on either side falls back to 4:3.
                    if (imgHeight.toInt() != 0 && imgWidth.toInt() != 0) {
                        if (imgHeight.toFloat() / imgWidth.toInt() > 1.5f) {
                            scaleType = hierarchy
                            iv_content.hierarchy = scaleType
                            "194:240"
                        } else if (imgWidth.toInt() / imgHeight.toInt() > 3) {
                            scaleType = hierarchy
                            iv_content.hierarchy = scaleType
                            "179:134"
                        } else {
                            "$aspectRatioWidth:$aspectRatioHeight"
                        }
                    } else {
                        "4:3"
                    }
                }
                else -> {
                    "$aspectRatioWidth:$aspectRatioHeight"
                }
            }
            val imgStr = item.pics?.list?.firstOrNull()?.url

            val params = iv_content.layoutParams as ConstraintLayout.LayoutParams
            // ConstraintLayout reads the "width:height" string to size the view from its
            // constrained width.
            params.dimensionRatio = aspectRatio
            iv_content.layoutParams = params
            iv_content.setImageURI(imgStr)
            setText(R.id.tv_title, item.title)
            setText(R.id.tv_name, item.uname)
            setText(R.id.tv_like, item.praise_num)

            // 去掉私密的东西
            setGone(R.id.private_txt, false)

            val roundingParams: RoundingParams = RoundingParams.asCircle()
            val viewHierarchy = GenericDraweeHierarchyBuilder(mContext.resources)
                    .setPlaceholderImage(R.drawable.ic_chat_default_avatar_small)
                    .setRoundingParams(roundingParams)
                    .build()
            helper.getView<View>(R.id.iv_avatar).let {
                it as SimpleDraweeView
            }.hierarchy = viewHierarchy
            helper.getView<SimpleDraweeView>(R.id.iv_avatar).setImageURI(item.avatar)

            if (item.is_praise == "1") {
                setImageResource(R.id.iv_like, R.drawable.new_community_like_yes)
            } else {
                setImageResource(R.id.iv_like, R.drawable.new_community_like_no)
            }

            //点赞的lottie动画
            val lottieView = helper.getView<LottieAnimationView>(R.id.lottie_like)
            val lottieViewCenter = helper.getView<LottieAnimationView>(R.id.lottie_like_center)
            // The holder may still be animating or carry a listener from an earlier item.
            // Cancelling, removing listeners and hiding both Lottie views first stops an old
            // animation or listener from changing this card.
            lottieView.cancelAnimation()
            lottieViewCenter.cancelAnimation()
            lottieView.removeAllAnimatorListeners()
            lottieView.visibility = View.GONE
            lottieViewCenter.visibility = View.GONE
            setVisible(R.id.iv_like, true)

            // Only this view gets the listener, so its end restores the liked icon and hides both
            // animations, including the centre one.
            lottieView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    setVisible(R.id.iv_like, false)
                }

                override fun onAnimationEnd(animation: Animator) {
                    setImageResource(R.id.iv_like, R.drawable.new_community_like_yes)
                    setVisible(R.id.iv_like, true)
                    setVisible(R.id.lottie_like, false)
                    setVisible(R.id.lottie_like_center, false)
                }
            })

            helper.getView<View>(R.id.iv_like).setOnClick {
                // The listener receives is_praise as it was before the tap, not the new value.
                likeListener?.invoke(item.tid ?: "", item.is_praise ?: "")
                val isLiked = item.is_praise == "1"
                if (isLiked) {
                    item.is_praise = "0"
                    with(item) {
                        // A missing or non-numeric count counts as 0, so a tap on an unliked post
                        // with no count shows "1". Changing the item itself keeps the new state
                        // when the card is bound again.
                        praise_num = (praise_num?.toIntOrNull() ?: 0).minus(1).toString()
                    }
                    setImageResource(R.id.iv_like, R.drawable.new_community_like_no)
                } else {
                    item.is_praise = "1"
                    with(item) {
                        praise_num = (praise_num?.toIntOrNull() ?: 0).plus(1).toString()
                    }
                    setVisible(R.id.lottie_like, true)
                    setVisible(R.id.lottie_like_center, true)
                    lottieView.playAnimation()
                    lottieViewCenter.playAnimation()
                }
                setText(R.id.tv_like, item.praise_num)
            }
        }
    }

    fun setLikeListener(listener: (tid: String, isPraise: String) -> Unit) {
        likeListener = listener
    }
}
