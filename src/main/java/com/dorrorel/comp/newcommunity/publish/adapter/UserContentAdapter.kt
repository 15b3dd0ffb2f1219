/*
 * Drives a two-type list of a user's posts and a draft summary: view type 2 shows the draft count
 * and cover, and any other type binds a post card. Post cards size their cover from the first
 * picture and show the visibility text only when isSelf is set. Taps on the like icon go to
 * likeListener, and the count and icon update locally. openCheckMode and closeCheckMode toggle a
 * checkbox on each post card; checked adapter positions collect in selectList, which checkListener
 * receives after every change. Both methods clear the selection and redraw all rows so the
 * checkboxes follow checkMode.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.DraftData
import com.dorrorel.comp.newcommunity.publish.data.UserContent

class UserContentAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    var isSelf: Boolean = false
    private var checkMode: Boolean = false
    /**
     * Holds layout positions rather than item ids; the same list instance is handed to
     * checkListener on every change.
     */
    private val selectList = ArrayList<Int>()
    private var checkListener: ((List<Int>) -> Unit)? = null
    /**
     * Receives the post tid, or an empty string when it is null, plus the praise status as it was
     * before the tap.
     */
    private var likeListener: ((id: String, status: Int) -> Unit)? = null

    /**
     * View type 1 inflates the post card and 2 the draft card; convert casts each entity according
     * to this type.
     */
    init {
        addItemType(1, R.layout.new_community_item_content)
        addItemType(2, R.layout.new_community_item_draft)
    }

    fun setOnCheckedChangeListener(listener: (List<Int>) -> Unit) {
        checkListener = listener
    }

    /**
     * Clears any earlier selection, reports the empty list to checkListener, then redraws every
     * row so each post card shows its checkbox.
     */
    fun openCheckMode() {
        checkMode = true
        selectList.clear()
        checkListener?.invoke(selectList)
        notifyDataSetChanged()
    }

    /**
     * Same reset as openCheckMode, but the redraw hides the checkboxes.
     */
    fun closeCheckMode() {
        checkMode = false
        selectList.clear()
        checkListener?.invoke(selectList)
        notifyDataSetChanged()
    }


    override fun convert(helper: BaseViewHolder, entity: MultiItemEntity) {
        // Draft rows must hold DraftData and other rows UserContent, or the cast throws
        // ClassCastException.
        if (helper.itemViewType == 2) {
            val data = entity as DraftData
            helper.setText(R.id.tv_draft_count, "有${data.count}篇笔记待发布")
            Glide.with(mContext)
                .asBitmap()
                .load(data.url)
                .into(helper.getView<ImageView>(R.id.iv_image))
        } else {
            val item = entity as UserContent
            helper.setVisible(R.id.iv_check, checkMode)
            val image = helper.getView<SimpleDraweeView>(R.id.iv_content)
            // Sizes default to "1" when the post has no picture list or it is empty.
            val width = item.pics?.list?.firstOrNull()?.width ?: "1"
            val height = item.pics?.list?.firstOrNull()?.height ?: "1"
            var hierarchy = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE
            // A drawee hierarchy that fits the actual image inside its bounds, assigned only for
            // the two fixed ratios below.
            var roundingParams = GenericDraweeHierarchyBuilder(mContext.resources).build()
            roundingParams.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
            var ratio = ""
            // Very tall or very wide pictures get a fixed ratio and are fitted inside it
            if (item.type == "1" || item.type == "2") {
                // Only types 1 and 2 are clamped. For example, 600 wide by 1200 high gives 2.0 >
                // 1.5, so "194:240"; 1200 by 300 gives 4.0 > 3, so "179:134"; 800 by 600 passes
                // both tests and keeps "800:600".
                if (height.toInt().toFloat() / width.toInt() > 1.5) {
                    ratio = "194:240"
                    image.hierarchy = roundingParams
                } else if (width.toInt().toFloat() / height.toInt() > 3) {
                    ratio = "179:134"
                    image.hierarchy = roundingParams
                } else {
                    ratio = "$width:$height"
                }
            } else {
                // Other types, including video type 3, use the picture's own ratio.
                ratio = "$width:$height"
            }
            val params = image.layoutParams as ConstraintLayout.LayoutParams
            val url = item.pics?.list?.firstOrNull()?.url
            params.dimensionRatio = ratio
            image.layoutParams = params
            image.setImageURI(url)

            if (item.type == "3") {
                helper.setVisible(R.id.iv_video, true)
            } else {
                helper.setVisible(R.id.iv_video, false)
            }
            helper.setText(R.id.tv_title, item.title)
            helper.setText(R.id.tv_name, item.uname)
            // Rebuilt on each bind, giving a round avatar with a placeholder while the URI loads.
            val avatarHierarchy = GenericDraweeHierarchyBuilder(mContext.resources)
                .setPlaceholderImage(R.drawable.ic_chat_default_avatar_small)
                .setRoundingParams(RoundingParams.asCircle())
                .build()
            helper.getView<SimpleDraweeView>(R.id.iv_avatar).hierarchy = avatarHierarchy
            helper.getView<SimpleDraweeView>(R.id.iv_avatar).setImageURI(item.avatar)
            helper.setText(R.id.tv_like, item.praise_num.toString())
            if (item.is_praise == 1) {
                helper.setImageResource(R.id.iv_like, R.drawable.new_community_like_yes)
            } else {
                helper.setImageResource(R.id.iv_like, R.drawable.new_community_like_no)
            }
            // The checkbox reflects whether this row's current position is in selectList, so the
            // redraw after openCheckMode shows every box unchecked.
            if (selectList.contains(helper.layoutPosition)) {
                helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_checked)
            } else {
                helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_uncheck)
            }
            // The position is read at click time, and the list is reported after each toggle; e.g.
            // tapping positions 0 and then 3 reports [0, 3].
            helper.getView<View>(R.id.iv_check).setOnClickListener {
                if (selectList.contains(helper.layoutPosition)) {
                    selectList.remove(helper.layoutPosition)
                    helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_uncheck)
                } else {
                    selectList.add(helper.layoutPosition)
                    helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_checked)
                }
                checkListener?.invoke(selectList)
            }

            val lottieView = helper.getView<LottieAnimationView>(R.id.lottie_like)
            val centerLottie = helper.getView<LottieAnimationView>(R.id.lottie_like_center)
            val privateTxt = helper.getView<TextView>(R.id.private_txt)

            // Rows are recycled, so running animations and the previous bind's listener are
            // cleared first. Otherwise an old listener could change another post's like icon when
            // its animation ends.
            lottieView.cancelAnimation()
            centerLottie.cancelAnimation()
            lottieView.removeAllAnimatorListeners()
            lottieView.visibility = View.GONE
            centerLottie.visibility = View.GONE
            helper.setVisible(R.id.iv_like, true)

            // The pinned label follows is_top, and the visibility text shows only for the profile
            // owner (isSelf).
            helper.setVisible(R.id.stick_txt, item.is_top == 1)
            helper.setVisible(R.id.private_txt, isSelf)
            // Private posts show the lock label, others show view_num with icon_see. Bounds are
            // set because setCompoundDrawables draws nothing for a drawable with empty bounds.
            if (item.is_private == 1) {
                privateTxt.text = "仅自己可见"
                val drawable: Drawable = mContext.resources.getDrawable(R.drawable.icon_lock)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                privateTxt.setCompoundDrawables(drawable, null, null, null)
            } else {
                privateTxt.text = item.view_num
                val drawable: Drawable = mContext.resources.getDrawable(R.drawable.icon_see)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                privateTxt.setCompoundDrawables(drawable, null, null, null)
            }

            // Hides the static icon while the like animation plays, then restores it filled and
            // hides both animation views at the end.
            lottieView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    helper.setVisible(R.id.iv_like, false)
                }

                override fun onAnimationEnd(animation: Animator) {
                    helper.setImageResource(R.id.iv_like, R.drawable.new_community_like_yes)
                    helper.setVisible(R.id.iv_like, true)
                    helper.setVisible(R.id.lottie_like, false)
                    helper.setVisible(R.id.lottie_like_center, false)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            helper.getView<View>(R.id.iv_like).setOnClick {
                // The listener gets the status from before the toggle, and the card updates
                // without waiting for a reply. For example, praise_num "12" with is_praise 0
                // reports 0, then becomes 1 and "13" and plays both animations.
                likeListener?.invoke(item.tid ?: "", item.is_praise)
                if (item.is_praise == 1) {
                    item.is_praise = 0
                    // A null or non-numeric count is treated as 0.
                    val count = item.praise_num?.toIntOrNull() ?: 0
                    item.praise_num = (count - 1).toString()
                    helper.setImageResource(R.id.iv_like, R.drawable.new_community_like_no)
                } else {
                    item.is_praise = 1
                    val count = item.praise_num?.toIntOrNull() ?: 0
                    item.praise_num = (count + 1).toString()
                    helper.setVisible(R.id.lottie_like, true)
                    helper.setVisible(R.id.lottie_like_center, true)
                    lottieView.playAnimation()
                    centerLottie.playAnimation()
                }
                helper.setText(R.id.tv_like, item.praise_num)
            }
        }
    }

    /**
     * Click handlers read this field when tapped, so replacing it affects later taps on every
     * bound row.
     */
    fun setLikeListener(listener: (id: String, status: Int) -> Unit) {
        likeListener = listener
    }
}
