/*
 * Fills one list row with a followed user's short-video post from a FocusBean: the circular
 * avatar, creator and media-level badges, name, source, title, content, up to three labels, time,
 * and the comment and like counts, plus a cover image sized from the first picture's shape. The
 * holder keeps the parent it was inflated into and uses it as the Context source, so onBindView
 * returns early if parent, its context or the item is null. Head, share and like taps pass the
 * bound item to the optional listener. Most branches set visibility both ways, so a reused row
 * does not keep views shown by an earlier item.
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
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView

/**
 * The layout is inflated into parent without attaching (attachToRoot false). The adapter is left
 * to add the row to the list.
 */
class FocusShortVideoHolder(var parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_focus_short_video, parent, false)) {
    /**
     * Each view field is a delegated property keyed by an id in item_focus_short_video.
     */
    private val mFlHeadBg: FrameLayout by bindView(R.id.fl_head_bg)
    private val mIvHead: ImageView by bindView(R.id.iv_head)
    private val mIvVipFlag: ImageView by bindView(R.id.iv_vip_flag)
    private val mTvName: TextView by bindView(R.id.tv_name)
    private val mTvType: TextView by bindView(R.id.tv_type)
    private val mTvTitle: TextView by bindView(R.id.tv_title)
    private val mTvContent: ExpressionTextView by bindView(R.id.tv_content)
    private val mTvLabel1: TextView by bindView(R.id.tv_label1)
    private val mTvLabel2: TextView by bindView(R.id.tv_label2)
    private val mTvLabel3: TextView by bindView(R.id.tv_label3)
    private val mTvTime: TextView by bindView(R.id.tv_time)
    private val mTvComment: TextView by bindView(R.id.tv_comment)
    private val mTvLike: TextView by bindView(R.id.tv_like)
    private val mLlLabels: LinearLayout by bindView(R.id.ll_labels)
    private val mLlLabel1: LinearLayout by bindView(R.id.ll_label1)
    private val mLlLabel2: LinearLayout by bindView(R.id.ll_label2)
    private val mLlLabel3: LinearLayout by bindView(R.id.ll_label3)
    private val mTvShare: TextView by bindView(R.id.tv_share)
    private val mLlItem: LinearLayout by bindView(R.id.ll_item)
    private val mIvContent: SimpleDraweeView by bindView(R.id.iv_content)
    private val mIvChuang: ImageView by bindView(R.id.iv_chuang)
    private val mRlIv: RelativeLayout by bindView(R.id.rl_iv)
    private val mIvDuration: TextView by bindView(R.id.tv_duration)
    private val mLlHead: LinearLayout by bindView(R.id.ll_head)

    /**
     * Call on every bind. A null listener turns all three taps into no-ops but still fills the
     * views.
     */
    fun onBindView(item: FocusBean?,listener:CommunityFocusAdapter.OnFocusItemClickListener?) {
        var parent = this.parent
        if(parent == null){
            return
        }
        var context = parent!!.context
        if(context == null || item == null){
            return
        }
        // Handlers are set again on each bind, so each lambda captures the item currently shown
        // rather than one from an earlier bind.
        mLlHead.setOnClick {
            listener?.onHeadClick(item)
        }
        mTvShare.setOnClick {
            listener?.onShareClick(item)
        }

        // The avatar URL comes from userAttr. The placeholder portrait stays until the load
        // finishes, and circleCrop makes the result round.
        Glide.with(itemView.context).load(item!!.userAttr).placeholder(R.drawable.ic_place_holder_portrait_after).circleCrop().into(mIvHead)
        mIvDuration.text = item!!.videoTime
        // 视频和图片
        if (!item!!.picList.list.isEmpty()) {
            // Only the first picture sets the cover's size and image. Any others are ignored here.
            var image = item!!.picList.list.get(0)
            var layoutParams = mIvContent.layoutParams
            var ivParams = mRlIv.layoutParams
            // Width is taken from the screen width minus dp2px(30), and integer division
            // truncates. Example: a 1080 px screen where dp2px(30) is 90 leaves 990. Landscape
            // gives 660 by 495 (4:3), portrait gives 495 by 660 (3:4), and square gives 495 by
            // 495.
            if (image.width > image.height) {
                // 横向
                layoutParams.width = (ScreenUtils.getAppScreenWidth() - dp2px(30)) * 2 / 3
                layoutParams.height = layoutParams.width * 3 / 4
            } else if (image.width < image.height) {
                // 竖向
                layoutParams.width = (ScreenUtils.getAppScreenWidth() - dp2px(30)) / 2
                layoutParams.height = layoutParams.width * 4 / 3
            } else {
                layoutParams.width = (ScreenUtils.getAppScreenWidth() - dp2px(30)) / 2
                layoutParams.height = layoutParams.width
            }
            val scaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE
            val hierarchy = GenericDraweeHierarchyBuilder(parent!!.context.resources)
                    .build()
            hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
            // The image's layout params are assigned back so the new size is applied. setImageURI
            // then loads the picture at image.url.
            mIvContent.setLayoutParams(layoutParams)
            mIvContent.setImageURI(image.url)
            // The RelativeLayout around the image gets the same width and height, so its box
            // matches the cover exactly.
            ivParams.width = layoutParams.width
            ivParams.height = layoutParams.height
            mRlIv.layoutParams = ivParams
        }

        // Only userIsCreator equal to 1 shows the creator badge. Any other value hides it.
        if (item!!.userIsCreator == 1) {
            //是 我们的创作者
            mIvChuang.visibility = View.VISIBLE
        } else {
            mIvChuang.visibility = View.GONE
        }

        // mediaLevel 1 gives an orange ring and flag, and 2 gives a blue ring and flag. Every
        // other value gets the translucent blue ring with the flag hidden.
        when (item!!.mediaLevel) {
            1 -> {
                mIvVipFlag.visibility = View.VISIBLE
                mFlHeadBg.background = context!!.getDrawable(R.drawable.round_ff8f15)
                mIvVipFlag.setImageResource(R.drawable.ic_focus_orange)
            }
            2 -> {
                mIvVipFlag.visibility = View.VISIBLE
                mFlHeadBg.background = context!!.getDrawable(R.drawable.round_0088ff)
                mIvVipFlag.setImageResource(R.drawable.ic_focus_blue)
            }
            else -> {

                mFlHeadBg.background = context!!.getDrawable(R.drawable.round_4d0088ff)
                mIvVipFlag.visibility = View.GONE
            }
        }

        mTvName.text = item!!.userName
        if (item!!.title.isBlank()) {
            mTvTitle.visibility = View.GONE
        } else {
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.text = item!!.title
        }

        // contentType 1 or 2 always shows the fixed "来自 笔记" source and ignores fname. Other types
        // show "来自 " plus fname, or hide the source when fname is null or blank.
        if (item.contentType == 1 || item.contentType == 2) {
            //笔记
            mTvType.visibility = View.VISIBLE
            mTvType.text = "来自 笔记"
        } else if (item.fname.isNullOrBlank()) {
            mTvType.visibility = View.GONE
        } else if (item.fname == null) {
            mTvType.visibility = View.GONE
        } else {
            mTvType.visibility = View.VISIBLE
            mTvType.text = "来自 " + item.fname
        }

        if (item.title.isBlank()) {
            mTvTitle.visibility = View.GONE
        } else {
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.text = item.title
        }
        // Content that is null or blank hides the expression text view. Otherwise the raw content
        // string is handed to it for display.
        if (item.content.isNullOrBlank()) {
            mTvContent.visibility = View.GONE
        } else if (item.content == null) {
            mTvContent.visibility = View.GONE
        } else {
            mTvContent.visibility = View.VISIBLE
            mTvContent.text = item.content
        }

        // A null or empty labelList hides the whole label row. Otherwise the first label always
        // shows, the second and third show only if present, and labels past the third are never
        // displayed.
        if (item?.labelList.isNullOrEmpty()) {
            mLlLabels.visibility = View.GONE
        } else {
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
        }

        mTvTime.text = item.pubTime
        // A count of 0 shows the words "评论" or "点赞" instead of "0". Any other value, including
        // negatives, is shown as its number.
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
        // isPraise equal to 1 sets the dianzhanun mipmap as the start drawable. Every other value
        // uses friend_circle_thumbs_up.
        if (item.isPraise == 1) {
            mTvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.dianzhanun, 0, 0, 0)
        } else {
            mTvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.friend_circle_thumbs_up, 0, 0, 0)
        }
        // The like tap only notifies the listener. The count and icon change on screen only when
        // this row is bound again with updated data.
        mTvLike.setOnClick {
            listener?.onLikeClick(item)
        }
    }
}
