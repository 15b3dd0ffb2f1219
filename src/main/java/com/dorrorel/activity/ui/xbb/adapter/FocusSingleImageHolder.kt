/*
 * Binds one feed entry that carries a single picture into a recycler row. It fills in the author
 * avatar and badges, the source tag, title, text, up to three labels and the counters, and sizes
 * the picture view from the image's aspect ratio. Share, head and like taps are forwarded to the
 * listener. The parent given to the constructor supplies the inflation context and later the
 * context for drawables. Views are resolved through bindView delegates, and most branches set
 * visibility both ways so a recycled row shows only the current item's state.
 */
package com.dorrorel.activity.ui.xbb.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.core.newframe.data.FocusBean
import com.dorrorel.core.newframe.data.Image
import com.dorrorel.core.newframe.data.Label
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView

/**
 * Keeps parent as a property so onBindView can read its context. The layout is inflated without
 * attaching it to parent, because the RecyclerView attaches it itself.
 */
class FocusSingleImageHolder(var parent: ViewGroup?) :
    BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_focus_single_image,parent,false)) {

    private val mFlHeadBg by bindView<FrameLayout>(R.id.fl_head_bg)
    private val mIvHead by bindView<ImageView>(R.id.iv_head)
    private val mIvVipFlag by bindView<ImageView>(R.id.iv_vip_flag)
    private val mTvName by bindView<TextView>(R.id.tv_name)
    private val mTvType by bindView<TextView>(R.id.tv_type)
    private val mTvTitle by bindView<TextView>(R.id.tv_title)
    private val mTvContent by bindView<ExpressionTextView>(R.id.tv_content)
    private val mTvLabel1 by bindView<TextView>(R.id.tv_label1)
    private val mTvLabel2 by bindView<TextView>(R.id.tv_label2)
    private val mTvLabel3 by bindView<TextView>(R.id.tv_label3)
    private val mTvTime by bindView<TextView>(R.id.tv_time)
    private val mTvComment by bindView<TextView>(R.id.tv_comment)
    private val mTvLike by bindView<TextView>(R.id.tv_like)
    private val mLlLabels by bindView<LinearLayout>(R.id.ll_labels)
    private val mLlLabel1 by bindView<LinearLayout>(R.id.ll_label1)
    private val mLlLabel2 by bindView<LinearLayout>(R.id.ll_label2)
    private val mLlLabel3 by bindView<LinearLayout>(R.id.ll_label3)
    private val mTvShare by bindView<TextView>(R.id.tv_share)
    private val mLlItem by bindView<LinearLayout>(R.id.ll_item)
    private val mIvContent by bindView<SimpleDraweeView>(R.id.iv_content)
    private val mIvChuang by bindView<ImageView>(R.id.iv_chuang)
    private val mLlHead by bindView<LinearLayout>(R.id.ll_head)
    private val lottie_like_center by bindView<LottieAnimationView>(R.id.lottie_like_center)

    /**
     * Fills every view from item in one pass. It returns early, touching nothing, when parent's
     * context or item is null.
     */
    fun onBindView(item: FocusBean?, listener: CommunityFocusAdapter.OnFocusItemClickListener?) {
        val context = parent?.context ?: return
        item ?: return

        // Click handlers are reassigned on each bind, so each lambda captures the item currently
        // shown rather than one from an earlier binding.
        mTvShare.setOnClick {
            listener?.onShareClick(item)
        }
        mLlHead.setOnClick {
            listener?.onHeadClick(item)
        }

        // The avatar is loaded from userAttr with a circle crop, and a portrait placeholder shows
        // until the load finishes.
        Glide.with(itemView.context)
            .load(item.userAttr)
            .placeholder(R.drawable.ic_place_holder_portrait_after)
            .circleCrop()
            .into(mIvHead)

        // Only the first entry of picList drives sizing and display. The cast throws
        // ClassCastException if that entry is not an Image.
        if (item.picList.list.isNotEmpty()) {
            val image = item.picList.list[0] as Image
            val layoutParams = mIvContent.layoutParams
            // rate is width over height as a float. A zero height gives an infinite ratio, which
            // falls into the wide branch below.
            val rate = image.width.toFloat()/image.height
            val scaleType: ScalingUtils.ScaleType =
                GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE
            val hierarchy = GenericDraweeHierarchyBuilder(parent!!.context.resources).build()
            // FIT_CENTER is the default scale type. It is switched to CENTER_CROP only where the
            // computed width is clamped.
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            // Wide images use a fixed height, with width equal to rate times that height, capped
            // at the screen width minus 30 pixels. Example: a 1080 px screen at density 3 gives
            // (1080-120)/3*2+30 = 670 px. A rate of 3 gives 2010, which exceeds 1050, so the width
            // becomes 1050 and the image is cropped.
            if (rate > 2) {
                val height = (ScreenUtils.getAppScreenWidth() - 40.dp2px()) / 3 * 2 + 10.dp2px()
                val maxWidth = ScreenUtils.getAppScreenWidth() - 30
                val scaleWidth = rate * height
                if (scaleWidth > maxWidth) {
                    layoutParams.width = maxWidth
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                } else {
                    layoutParams.width = scaleWidth.toInt()
                }
                layoutParams.height = height
            } else if (rate < 1) {
                val maxHeight =
                    (ScreenUtils.getAppScreenWidth() - 40.dp2px()) / 3 * 2 + 10.dp2px()
                val maxWidth = maxHeight / 3
                val scaleWidth = rate * maxHeight
                if (scaleWidth < maxWidth) {
                    layoutParams.width = maxWidth
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                } else {
                    layoutParams.width = scaleWidth.toInt()
                }
                layoutParams.height = maxHeight
            } else {
                val width =
                    (ScreenUtils.getAppScreenWidth() - 40.dp2px()) / 3 * 2 + 10.dp2px()
                val scaleHeight = width * (image.height.toFloat() / image.width)
                layoutParams.width = width
                layoutParams.height = scaleHeight.toInt()
            }
            mIvContent.layoutParams = layoutParams
            mIvContent.setImageURI(image.url)
        }

        // The creator badge appears only when userIsCreator is exactly 1.
        if (item.userIsCreator == 1) {
            mIvChuang.visibility = View.VISIBLE
        } else {
            mIvChuang.visibility = View.GONE
        }

        // mediaLevel 1 and 2 choose a coloured ring and matching badge. Any other value falls back
        // to a faint ring and hides the badge.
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

        // Content types 1 and 2 always show the fixed note label. Other types show fname, and hide
        // the tag when fname is null or blank.
        when (item.contentType) {
            1, 2 -> {
                mTvType.visibility = View.VISIBLE
                mTvType.text = "来自 笔记"
            }
            else -> {
                if (item.fname?.isBlank() == true) {
                    mTvType.visibility = View.GONE
                } else if (item.fname == null) {
                    mTvType.visibility = View.GONE
                } else {
                    mTvType.visibility = View.VISIBLE
                    mTvType.text = "来自 ${item.fname}"
                }
            }
        }
        // title is read without a null check, while content below is checked for both null and
        // blank.
        if (item.title.isBlank()) {
            mTvTitle.visibility = View.GONE
        } else {
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.text = item.title
        }

        if (item.content?.isBlank() == true) {
            mTvContent.visibility = View.GONE
        } else if (item.content==null) {
            mTvContent.visibility = View.GONE
        } else {

            mTvContent.visibility = View.VISIBLE
            mTvContent.text = item.content
        }

        // At most three labels are shown, and entries after the third are ignored. Each shown
        // entry is cast to Label, so a different element type throws.
        if (item.labelList.isNotEmpty()) {
            mLlLabels.visibility = View.VISIBLE
            mLlLabel1.visibility = View.VISIBLE
            mTvLabel1.text = (item.labelList[0] as Label).title
            if (item.labelList.size > 1) {
                mLlLabel2.visibility = View.VISIBLE
                mTvLabel2.text = (item.labelList[1] as Label).title
            } else {
                mLlLabel2.visibility = View.GONE
            }

            if (item.labelList.size > 2) {
                mLlLabel3.visibility = View.VISIBLE
                mTvLabel3.text = (item.labelList[2] as Label).title
            } else {
                mLlLabel3.visibility = View.GONE
            }

        } else {
            mLlLabels.visibility = View.GONE
        }

        mTvTime.text = item.pubTime
        // A zero count shows a placeholder word instead of the number. The like counter below
        // follows the same rule.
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

        // isPraise equal to 1 selects the liked icon. Any other value shows the default thumbs-up.
        if (item.isPraise==1) {
            mTvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.dianzhanun, 0, 0, 0)
        }else{
            mTvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.friend_circle_thumbs_up, 0, 0, 0)

        }

        // The tap only reports the item to the listener. The icon and the count stay as they are
        // until the row is bound again.
        mTvLike.setOnClick {
            listener?.onLikeClick(item)

        }
    }

}
