/*
 * Binds one video post from a FocusBean into a list row inflated from item_focus_video. The views
 * are looked up lazily through bindView delegates. onBindView fills the author header, sizes the
 * first picture by its aspect ratio, sets the creator and level badges, and shows the title,
 * source line, content text and up to three labels. It then writes the time, comment and like
 * counts and sends share, head and like taps to the listener. Because holders are reused, most
 * branches set both VISIBLE and GONE, so a row does not keep the previous item's state.
 */
package com.dorrorel.activity.ui.xbb.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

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

/**
 * parent is kept after construction because onBindView takes its context from it and stops early
 * when it is null.
 */
class FocusVideoHolder(var parent: ViewGroup?) :
    BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_focus_video, parent, false)) {
    private val mFlHeadBg     by bindView<FrameLayout>(R.id.fl_head_bg)
    private val mIvHead       by bindView<ImageView>(R.id.iv_head)
    private val mIvVipFlag    by bindView<ImageView>(R.id.iv_vip_flag)
    private val mTvName       by bindView<TextView>(R.id.tv_name)
    /**
     * Although the id is tv_unfollow, this view shows the post's "来自" source line, which is chosen
     * in the contentType/fname branch.
     */
    private val mTvType       by bindView<TextView>(R.id.tv_unfollow)
    private val mTvTitle      by bindView<TextView>(R.id.tv_title)
    private val mTvContent    by bindView<TextView>(R.id.tv_content)
    private val mTvLabel1     by bindView<TextView>(R.id.tv_label1)
    private val mTvLabel2     by bindView<TextView>(R.id.tv_label2)
    private val mTvLabel3     by bindView<TextView>(R.id.tv_label3)
    private val mTvTime       by bindView<TextView>(R.id.tv_time)
    private val mTvComment    by bindView<TextView>(R.id.tv_comment)
    private val mTvLike       by bindView<TextView>(R.id.tv_like)
    private val mLlLabels     by bindView<LinearLayout>(R.id.ll_labels)
    private val mLlLabel1     by bindView<LinearLayout>(R.id.ll_label1)
    private val mLlLabel2     by bindView<LinearLayout>(R.id.ll_label2)
    private val mLlLabel3     by bindView<LinearLayout>(R.id.ll_label3)

    private val mTvShare      by bindView<TextView>(R.id.tv_share)
    private val mLlItem       by bindView<LinearLayout>(R.id.ll_item)
    /**
     * Cover image whose size is set per item from the first picture's width and height.
     */
    private val mIvContent    by bindView<SimpleDraweeView>(R.id.iv_content)
    private val mIvDuration   by bindView<TextView>(R.id.tv_duration)
    private val mIvChuang     by bindView<ImageView>(R.id.iv_chuang)
    /**
     * Wrapper around the cover that is resized to the cover's final size on each bind.
     */
    private val mRlIv         by bindView<RelativeLayout>(R.id.rl_iv)

    private val mLlHead       by bindView<LinearLayout>(R.id.ll_head)

    /**
     * Does nothing when parent or item is null. listener may be null, and taps then have no
     * effect. The click lambdas capture this item, so binding again points them at the new item.
     */
    fun onBindView(item: FocusBean?, listener: CommunityFocusAdapter.OnFocusItemClickListener?) {
        val context = parent?.context  ?: return
        if(item == null) return
        setOnClick(mTvShare) { listener?.onShareClick(item) }
        mLlHead.setOnClickListener { listener?.onHeadClick(item) }

        // The avatar loads from userAttr with a placeholder shown during loading and is cropped to
        // a circle.
        Glide.with(itemView.context).load(item.userAttr).placeholder(R.drawable.ic_place_holder_portrait_after).circleCrop().into(mIvHead)
        mIvDuration.text = item.videoTime
        // Only the first picture decides the layout. Later pictures in picList are ignored.
        if(item.picList.list.isNotEmpty()) {
            val image = item.picList.list[0]

            val layoutParamsImage = mIvContent.layoutParams
            val layoutParamsBack = mRlIv.layoutParams

            // Base width is the app screen width minus 30dp. Example: 1080px at density 3 gives
            // 1080 - 90 = 990. A wide picture becomes 660x495 (2/3, then 3:4). A tall one becomes
            // 495x660 (1/2, then 4:3). A square one becomes 495x495. Integer division truncates.
            when {
                image.width > image.height -> { // 宽图
                    layoutParamsImage.width = (ScreenUtils.getAppScreenWidth() - 30.dp2px()) * 2 / 3
                    layoutParamsImage.height = layoutParamsImage.width * 3 /4
                }
                image.width < image.height -> { // 长图
                    layoutParamsImage.width = (ScreenUtils.getAppScreenWidth() - 30.dp2px()) / 2
                    layoutParamsImage.height = layoutParamsImage.width * 4 / 3
                }
                else -> { //正方图
                    layoutParamsImage.width = (ScreenUtils.getAppScreenWidth() - 30.dp2px()) / 2
                    layoutParamsImage.height = layoutParamsImage.width
                }
            }
            val hierarchy = GenericDraweeHierarchyBuilder(parent!!.context.resources)
                .build()
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)

            mIvContent.layoutParams = layoutParamsImage
            mIvContent.setImageURI(image.url)

            // The wrapper copies the cover's computed size so its bounds match the picture
            // exactly.
            layoutParamsBack.width = layoutParamsImage.width
            layoutParamsBack.height = layoutParamsImage.height
            mRlIv.layoutParams = layoutParamsBack
        }

        // Only the value 1 shows the creator badge. Any other value hides it.
        if(item.userIsCreator == 1) {
            mIvChuang.visibility = View.VISIBLE
        } else {
            mIvChuang.visibility = View.GONE
        }

        // Level 1 uses the orange ring and flag, and level 2 uses the blue ones. Any other value
        // gets a third background and hides the flag.
        when(item.mediaLevel) {
            1-> {
                mIvVipFlag.visibility = View.VISIBLE
                mFlHeadBg.background = context.getDrawable(R.drawable.round_ff8f15)
                mIvVipFlag.setImageResource(R.drawable.ic_focus_orange)
            }
            2-> {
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

        if(item.title.isBlank()) {
            mTvTitle.visibility = View.GONE
        } else {
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.text = item.title
        }

        when {
            // This check comes first, so content types 1 and 2 always show the fixed note label,
            // even when fname is set. Otherwise a null or blank fname hides the line.
            item.contentType == 1 || item.contentType == 2 -> {
                mTvType.visibility = View.VISIBLE
                mTvType.text = "来自 笔记"
            }
            item.fname?.isBlank() == true -> {
                mTvType.visibility = View.GONE
            }
            item.fname == null -> {
                mTvType.visibility = View.GONE
            }
            else -> {
                mTvType.visibility = View.VISIBLE
                mTvType.text = "来自 ${item.fname}"
            }
        }

        // Null and blank content both hide the text view. Only non-blank content is shown.
        if (item.content?.isBlank() == true) {
            mTvContent.visibility = View.GONE
        } else {
            if(item.content == null) {
                mTvContent.visibility = View.GONE
            } else {
                mTvContent.visibility = View.VISIBLE
                mTvContent.text = item.content
            }
        }

        // At most three labels are shown, and entries after the third are ignored. When the list
        // is non-empty the first slot is always visible, and slots two and three appear only if
        // the list is long enough.
        if(item.labelList.isNotEmpty()) {
            mLlLabels.visibility = View.VISIBLE

            mLlLabel1.visibility = View.VISIBLE
            mTvLabel1.text = item.labelList[0].title

            if(item.labelList.size > 1) {
                mLlLabel2.visibility = View.VISIBLE
                mTvLabel2.text  = item.labelList[1].title
            } else {
                mLlLabel2.visibility = View.GONE
            }

            if(item.labelList.size > 2) {
                mLlLabel3.visibility = View.VISIBLE
                mTvLabel3.text = item.labelList[2].title
            } else {
                mLlLabel3.visibility = View.GONE
            }

        } else {
            mLlLabels.visibility = View.GONE
        }

        mTvTime.text = item.pubTime

        // A zero count shows the word label instead of "0". The like count below follows the same
        // rule.
        if(item.commentNum == 0) {
            mTvComment.text  = "评论"
        } else {
            mTvComment.text = item.commentNum.toString()
        }

        if (item.zanNum == 0) {
            mTvLike.text = "点赞"
        } else {
            mTvLike.text = item.zanNum.toString()
        }

        // isPraise 1 shows the liked icon at the start edge. Any other value shows the default
        // thumbs-up.
        if(item.isPraise == 1) {
            mTvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.dianzhanun, 0,0, 0)
        } else {
            mTvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.friend_circle_thumbs_up, 0,0, 0)
        }

        // The tap only reaches the listener. This holder does not change the count or icon, so the
        // row must be bound again to show a new like state.
        setOnClick(mTvLike) { listener?.onLikeClick(item) }
    }
}
