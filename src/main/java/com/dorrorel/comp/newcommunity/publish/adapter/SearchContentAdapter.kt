/*
 * Binds search results into content cards and lets the user toggle a like in place. Each bind
 * sizes the cover from the first picture's width and height, fills the title, author, count and
 * like icon, then resets the two Lottie views, because holders are recycled. A tap on the like
 * icon sends the item's tid and its previous is_praise to the listener given to setLikeListener.
 * It then updates is_praise and praise_num on the item itself, so later binds show the new state,
 * and plays the animation when liking.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.animation.Animator
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.SearchResult

class SearchContentAdapter :
    BaseQuickAdapter<SearchResult, BaseViewHolder>(R.layout.new_community_item_content) {

    private var likeListener: ((String, Int) -> Unit)? = null

    fun setLikeListener(listener: (String, Int) -> Unit) {
        this.likeListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: SearchResult) {

        val imageView = helper.getView<SimpleDraweeView>(R.id.iv_content)

        // Without a first picture both sides default to 1, giving a square; 1080 and 1920 give
        // "1080:1920", which ConstraintLayout reads as width:height.
        val width = item?.pics?.list?.firstOrNull()?.width ?: "1"
        val height = item?.pics?.list?.firstOrNull()?.height ?: "1"
        val ratio = "$width:$height"
        val url = item?.pics?.list?.firstOrNull()?.url

        // The image view must sit in a ConstraintLayout, since the cast requires
        // ConstraintLayout.LayoutParams.
        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = ratio
        imageView.layoutParams = layoutParams

        imageView.setImageURI(url)
        // Only type "3" shows the video badge.
        helper.setVisible(R.id.iv_video, item?.type == "3")
        helper.setText(R.id.tv_title, item?.title)
        helper.setText(R.id.tv_name, item?.uname)

        // The hierarchy is rebuilt on every bind, so the avatar always has a circular crop and a
        // placeholder before its URI is set.
        val hierarchy = GenericDraweeHierarchyBuilder(mContext.resources)
            .setPlaceholderImage(R.drawable.ic_chat_default_avatar_small)
            .setRoundingParams(RoundingParams.asCircle())
            .build()
        helper.getView<SimpleDraweeView>(R.id.iv_avatar).hierarchy = hierarchy
        helper.getView<SimpleDraweeView>(R.id.iv_avatar).setImageURI(item?.avatar)
        helper.setText(R.id.tv_like, "${item?.praise_num}")

        // An is_praise of 1 means liked; any other value shows the empty icon.
        if (item?.is_praise != 1) {
            helper.setImageResource(R.id.iv_like, R.drawable.new_community_like_no)
        } else {
            helper.setImageResource(R.id.iv_like, R.drawable.new_community_like_yes)
        }

        val lottie_like = helper.getView<LottieAnimationView>(R.id.lottie_like)
        val lottie_like_center = helper.getView<LottieAnimationView>(R.id.lottie_like_center)

        // Animations and listeners left from a previous item are cleared first. Without this, a
        // recycled holder would keep playing or would gain another listener on each bind.
        lottie_like.cancelAnimation()
        lottie_like_center.cancelAnimation()
        lottie_like.removeAllAnimatorListeners()

        lottie_like.visibility = View.GONE
        lottie_like_center.visibility = View.GONE
        helper.setVisible(R.id.iv_like,true)

        // Only lottie_like carries this listener, so its end also hides lottie_like_center and
        // leaves the static icon in the liked state.
        lottie_like.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                helper.setVisible(R.id.iv_like,false)
            }

            override fun onAnimationEnd(animation: Animator?) {
                helper.setImageResource(R.id.iv_like, R.drawable.new_community_like_yes)
                helper.setVisible(R.id.iv_like,true)
                helper.setVisible(R.id.lottie_like,false)
                helper.setVisible(R.id.lottie_like_center,false)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })

        helper.getView<View>(R.id.iv_like).setOnClick {
            likeListener?.invoke(item?.tid ?: "",item?.is_praise!!)

            // Liking sets is_praise to 1 and adds one, e.g. "12" becomes "13"; unliking sets it to
            // 2, subtracts one and plays no animation.
            if (item?.is_praise != 1) {
                item?.is_praise = 1
                item?.praise_num = "" + (item?.praise_num!!.toInt() + 1).toString()

                helper.setVisible(R.id.lottie_like, true)
                helper.setVisible(R.id.lottie_like_center, true)
                lottie_like.playAnimation()
                lottie_like_center.playAnimation()
            } else {
                item?.is_praise = 2
                item?.praise_num = "" + (item?.praise_num!!.toInt() - 1).toString()

                helper.setImageResource(R.id.iv_like, R.drawable.new_community_like_no)
            }

            helper.setText(R.id.tv_like, "${item?.praise_num}")
        }

    }


}
