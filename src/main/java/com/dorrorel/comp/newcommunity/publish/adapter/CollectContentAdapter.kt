/*
 * Binds collected content cards, each with a cover sized by aspect ratio, an author, a like toggle
 * and an optional check box for multi-selection. Selection is kept as a list of tids in
 * selectList. Opening or closing check mode clears that list and rebinds every row, and each
 * change hands the same list instance to checkListener. A like click first reports the tid and the
 * prior praise state to likeListener, then flips the item's state and count in place. When liking,
 * it plays two Lottie animations, and the first one's end listener restores the filled icon.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.animation.Animator
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.CollectContent

class CollectContentAdapter :
    BaseQuickAdapter<CollectContent, BaseViewHolder>(R.layout.new_community_item_content) {

    /**
     * The callback receives selectList itself, not a copy, so it sees later changes to the list.
     */
    private var checkListener: ((List<String>) -> Unit)? = null

    fun setOnCheckedChangeListener(checkListener: (List<String>) -> Unit) {
        this.checkListener = checkListener;
    }

    private var checkMode = false
    /**
     * The selection is cleared and the listener told before the full rebind, so no stale ticks
     * survive a mode switch.
     */
    fun openCheckMode() {
        checkMode = true
        clearSelectList()
        notifyDataSetChanged()
    }

    fun closeCheckMode() {
        checkMode = false
        clearSelectList()
        notifyDataSetChanged()
    }

    val selectList = arrayListOf<String>()
    fun clearSelectList() {
        selectList.clear()
        checkListener?.invoke(selectList)
    }

    override fun convert(helper: BaseViewHolder, item: CollectContent) {
        // BaseViewHolder.setVisible hides with INVISIBLE, so the check icon keeps its space
        // outside check mode.
        helper.setVisible(R.id.iv_check, checkMode)

        val sdvContent = helper.getView<SimpleDraweeView>(R.id.iv_content)
        // The width and height are strings. When there is no picture they default to "1", giving a
        // 1:1 ratio, and toFloat below throws on a non-numeric value.
        val firstPicsWidth = item.pics?.list?.firstOrNull()?.width ?: "1"
        val firstPicsHeight = item.pics?.list?.firstOrNull()?.height ?: "1"
        // A fresh FIT_CENTER hierarchy is assigned only when the ratio is clamped, so the whole
        // picture fits inside the fixed frame. Other binds keep the view's current hierarchy.
        val genericDraweeHierarchy: GenericDraweeHierarchy =
            GenericDraweeHierarchyBuilder(mContext.resources).build()
        genericDraweeHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
        // For types "1" and "2", tall and wide pictures are clamped. A 300x600 picture (2 > 1.5)
        // gets "194:240", 900x200 (4.5 > 3) gets "179:134" and 400x300 keeps "400:300". Other
        // types always use the raw size.
        val ratio = when {
            (item.type == "1" || item.type == "2") -> {
                if ((firstPicsHeight.toFloat() / firstPicsWidth.toFloat()) > 1.5) {
                    sdvContent.hierarchy = genericDraweeHierarchy
                    "194:240"
                } else if (firstPicsWidth.toFloat() / firstPicsHeight.toFloat() > 3) {
                    sdvContent.hierarchy = genericDraweeHierarchy
                    "179:134"
                } else {
                    "$firstPicsWidth:$firstPicsHeight"
                }
            }
            else -> {
                "$firstPicsWidth:$firstPicsHeight"
            }
        }
        val firstUrl = item.pics?.list?.firstOrNull()?.url
        // ConstraintLayout reads dimensionRatio as "width:height". Reassigning layoutParams makes
        // it measure again.
        val params = sdvContent.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = ratio
        sdvContent.layoutParams = params
        sdvContent.setImageURI(firstUrl)

        // The video marker is shown only for type "3".
        helper.setVisible(R.id.iv_video, item.type == "3")
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_name, item.uname)
        // The avatar gets a new circular hierarchy with a default placeholder on every bind.
        val avatarHierarchy: GenericDraweeHierarchy =
            GenericDraweeHierarchyBuilder(mContext.resources)
                .setPlaceholderImage(R.drawable.ic_chat_default_avatar_small)
                .setRoundingParams(RoundingParams.asCircle())
                .build()
        helper.getView<SimpleDraweeView>(R.id.iv_avatar).hierarchy = avatarHierarchy
        helper.getView<SimpleDraweeView>(R.id.iv_avatar).setImageURI(item.avatar)
        helper.setText(R.id.tv_like, item.praise_num.toString())
        if (item.if_praise == 1) {
            helper.setImageResource(R.id.iv_like, R.drawable.new_community_like_yes)
        } else {
            helper.setImageResource(R.id.iv_like, R.drawable.new_community_like_no)
        }

        // The tick is redrawn from selectList on each bind, so recycled rows show the right state.
        if (selectList.contains(item.tid)) {
            helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_checked)
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_uncheck)
        }
        // A click toggles the tid in the list and swaps the icon directly, without a rebind, then
        // reports the whole list.
        helper.getView<View>(R.id.iv_check).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (selectList.contains(item.tid)) {
                    selectList.remove(item.tid)
                    helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_uncheck)
                } else {
                    selectList.add(item.tid)
                    helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_checked)
                }
                checkListener?.invoke(selectList)
            }
        })

        val lottieLike = helper.getView<LottieAnimationView>(R.id.lottie_like)
        val lottieLikeCenter = helper.getView<LottieAnimationView>(R.id.lottie_like_center)
        // Running animations are stopped and reset to hidden on each bind. Old listeners are
        // removed because a new one is added below each time. Without the removal, listeners would
        // pile up on recycled views.
        lottieLike.cancelAnimation()
        lottieLikeCenter.cancelAnimation()
        lottieLike.removeAllAnimatorListeners()
        lottieLike.visibility = View.GONE
        lottieLikeCenter.visibility = View.GONE
        helper.setVisible(R.id.iv_like, true)
        lottieLike.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // When the animation finishes, the filled like icon comes back and both animations are
            // hidden.
            override fun onAnimationEnd(animation: Animator?) {
                helper.setImageResource(R.id.iv_like, R.drawable.new_community_like_yes)
                helper.setVisible(R.id.iv_like, true)
                helper.setVisible(R.id.lottie_like, false)
                helper.setVisible(R.id.lottie_like_center, false)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            // The static icon is hidden while the animation plays over it.
            override fun onAnimationStart(animation: Animator?) {
                helper.setVisible(R.id.iv_like, false)
            }

        })
        helper.getView<View>(R.id.iv_like).setOnClick {
            // The listener gets the state before the flip, so if_praise 1 here means the user is
            // un-liking. A null tid is sent as "".
            this.likeListener?.invoke(item.tid ?: "", item.if_praise)
            if (item.if_praise == 1) {
                item.if_praise = 0
                // The count is parsed leniently: null or non-numeric counts as 0. For example,
                // "12" becomes "11", while "abc" becomes "-1".
                item.praise_num = ((item.praise_num?.toIntOrNull() ?: 0) - 1).toString()
                helper.setImageResource(R.id.iv_like, R.drawable.new_community_like_no)
            } else {
                item.if_praise = 1
                item.praise_num = ((item.praise_num?.toIntOrNull() ?: 0) + 1).toString()
                // Liking does not set the filled icon here. The animator listener sets it when
                // lottieLike ends.
                helper.setVisible(R.id.lottie_like, true)
                helper.setVisible(R.id.lottie_like_center, true)
                lottieLike.playAnimation()
                lottieLikeCenter.playAnimation()
            }
            helper.setText(R.id.tv_like, item.praise_num)
        }
    }

    /**
     * This holds the like callback that the click handler in convert calls. It stays null, and is
     * skipped, until setLikeListener is called.
     */
    private var likeListener: ((String, Int) -> Unit)? = null

    fun setLikeListener(likeListener: (String, Int) -> Unit) {
        this.likeListener = likeListener
    }
}
