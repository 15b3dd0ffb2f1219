/*
 * Binds CollectionContent items into a list layout. Each row shows a cover image sized from the
 * item's picture JSON, author info, a like toggle with Lottie animations and an optional selection
 * checkbox. Like and selection clicks change the bound item or selectList on the spot and then
 * report through the listeners set with setLikeListener and setOnCheckedChangeListener. Row views
 * are recycled, so convert resets animation state before it attaches new handlers.
 */
package com.dorrorel.comp.newcommunity.publish.collection

import android.animation.Animator
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.XBBPics

class CollectionContentAdapter :
    BaseQuickAdapter<CollectionContent, BaseViewHolder>(R.layout.new_community_item_content) {

    /**
     * Read only in convert, so a change shows on rows only once they are rebound.
     */
    var showCheck: Boolean = false
    private var checkListener: ((List<String>) -> Unit)? = null
    /**
     * Holds the tids of checked rows. The check listener is handed this same list instance, not a
     * copy.
     */
    val selectList = ArrayList<String>()

    fun setOnCheckedChangeListener(listener: (List<String>) -> Unit) {
        checkListener = listener
    }

    private var likeListener: ((String) -> Unit)? = null
    override fun convert(helper: BaseViewHolder, item: CollectionContent) {
        helper.setVisible(R.id.iv_check, showCheck)
        val ivContent = helper.getView<SimpleDraweeView>(R.id.iv_content)
        // A null or malformed pics string gives null here rather than throwing, and the defaults
        // below then apply.
        val xbbPics = try {
            GsonUtils.fromJson(item.pics, XBBPics::class.java)
        } catch (e: Exception) {
            null
        }
        // Missing sizes fall back to "1", which gives a "1:1" ratio. For example, width 720 and
        // height 1280 give "720:1280".
        val imgWidth = xbbPics?.list?.firstOrNull()?.width ?: "1"
        val imgHeight = xbbPics?.list?.firstOrNull()?.height ?: "1"
        val imgUrl = xbbPics?.list?.firstOrNull()?.url
        // sizes the image view to the first picture's "width:height" ratio
        val aspectRatio = "${imgWidth}:${imgHeight}"
        val contentLayoutParams = ivContent.layoutParams as ConstraintLayout.LayoutParams
        contentLayoutParams.dimensionRatio = aspectRatio
        ivContent.layoutParams = contentLayoutParams
        ivContent.setImageURI(imgUrl)
        // Items of type "3" show the video badge.
        helper.setVisible(R.id.iv_video, item.type == "3")
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_name, item.uname)
        // Builds a new circular hierarchy with a placeholder avatar on each bind.
        val genericDraweeHierarchy =
            GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE.let {
                return@let GenericDraweeHierarchyBuilder(mContext.resources)
                    .setPlaceholderImage(R.drawable.ic_chat_default_avatar_small)
                    .setRoundingParams(RoundingParams.asCircle())
                    .build()
            }
        helper.getView<SimpleDraweeView>(R.id.iv_avatar)
            .hierarchy = genericDraweeHierarchy
        helper.getView<SimpleDraweeView>(R.id.iv_avatar).setImageURI(item.avatar)
        helper.setText(R.id.tv_like, item.praise_num.toString())
        if (item.is_praise == 1) {
            helper.setImageResource(R.id.iv_like, R.drawable.new_community_like_yes)
        } else {
            helper.setImageResource(R.id.iv_like, R.drawable.new_community_like_no)
        }
        val lottie = helper.getView<LottieAnimationView>(R.id.lottie_like)
        val lottieCenter = helper.getView<LottieAnimationView>(R.id.lottie_like_center)
        // A recycled row may still be playing the previous item's animation. Cancelling it and
        // removing old listeners stops a stale end callback from firing, and stops listeners from
        // piling up across binds.
        lottie.cancelAnimation()
        lottieCenter.cancelAnimation()
        lottie.removeAllAnimatorListeners()
        lottie.visibility = View.GONE
        lottieCenter.visibility = View.GONE
        helper.setVisible(R.id.iv_like, true)
        // Hides the static heart while the animation plays. When it ends, the filled heart is
        // restored and both animation views are hidden.
        lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                helper.setVisible(R.id.iv_like, false)
            }

            override fun onAnimationEnd(animation: Animator?) {
                helper.setImageResource(R.id.iv_like, R.drawable.new_community_like_yes)
                helper.setVisible(R.id.iv_like, true)
                helper.setVisible(R.id.lottie_like, false)
                helper.setVisible(R.id.lottie_like_center, false)
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationRepeat(animation: Animator?) {}

        })
        // The listener gets the tid, or "" if it is null, before the local toggle. The count is
        // parsed with a fallback of 0, so "12" becomes "13" on a like, while "abc" becomes "-1" on
        // an unlike. Only liking plays the animations.
        helper.getView<View>(R.id.iv_like).setOnClick {
            likeListener?.invoke(item.tid ?: "")
            if (item.is_praise == 1) {
                item.is_praise = 0
                item.praise_num = ((item.praise_num?.toIntOrNull() ?: 0) - 1).toString()
                helper.setImageResource(R.id.iv_like, R.drawable.new_community_like_no)
            } else {
                item.is_praise = 1
                item.praise_num = ((item.praise_num?.toIntOrNull() ?: 0) + 1).toString()
                helper.setVisible(R.id.lottie_like, true)
                helper.setVisible(R.id.lottie_like_center, true)
                lottie.playAnimation()
                lottieCenter.playAnimation()
            }
            helper.setText(R.id.tv_like, item.praise_num)
        }
        // Redraws the checkbox from selectList, so a checked state survives row recycling.
        if (selectList.contains(item.tid)) {
            helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_checked)
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_uncheck)
        }
        helper.getView<View>(R.id.iv_check).setOnClick {
            if (selectList.contains(item.tid)) {
                item.tid?.let { tid -> selectList.remove(tid) }
                helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_uncheck)
                checkListener?.invoke(selectList)
            } else {
                // A null tid is stored as "".
                selectList.add(item.tid ?: "")
                helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_checked)
                checkListener?.invoke(selectList)
            }
        }
    }

    /**
     * Set by the caller to receive the tid of each liked or unliked item.
     */
    fun setLikeListener(listener: (String) -> Unit) {
        likeListener = listener
    }
}
