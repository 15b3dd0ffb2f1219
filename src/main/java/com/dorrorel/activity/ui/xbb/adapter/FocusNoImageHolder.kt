/*
 * Renders one text-only entry of a followed-content feed: the constructor inflates the item layout
 * against the given parent, and onBindView fills its views from a FocusBean. Every display choice
 * is made from fields of that bean: avatar, creator and level badges, source label, title,
 * content, up to three labels, time, counts and like state. Clicks on the header, share and like
 * views go to the listener passed in with the bean.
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
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.core.newframe.data.FocusBean
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView

/**
 * The parent is kept after inflation because onBindView takes its Context from it; the view is
 * inflated with attachToRoot false, so the RecyclerView attaches it.
 */
class FocusNoImageHolder(var parent: ViewGroup?) : BaseViewHolder(
    LayoutInflater.from(
        parent?.context
    ).inflate(
        R.layout.item_focus_no_image, parent, false
    )
) {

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
    private val mIvChuang: ImageView by bindView(R.id.iv_chuang)
    private val mLlHead: LinearLayout by bindView(R.id.ll_head)
    private val lottie_like_center: LottieAnimationView by bindView(R.id.lottie_like_center)


    /**
     * Returns before changing any view when the parent or the item is null, so the views keep
     * whatever they showed before. Otherwise each branch below sets visibility in both directions,
     * since a recycled holder may still show the previous item's state.
     */
    fun onBindView(item: FocusBean?, listener: CommunityFocusAdapter.OnFocusItemClickListener?) {
        val context = parent?.context ?: return

        if (item == null) {
            return
        }

        // The click handlers are set again on every bind, so a click reports the bean bound most
        // recently, not the one the holder first showed.
        mLlHead.setOnClick {
            listener?.onHeadClick(item)
        }
        mTvShare.setOnClick {
            listener?.onShareClick(item)
        }

        // The avatar comes from userAttr and is cropped to a circle; the placeholder portrait
        // shows until it loads.
        Glide.with(itemView.context).load(item.userAttr)
            .placeholder(R.drawable.ic_place_holder_portrait_after)
            .circleCrop()
            .into(mIvHead)


        // Only the value 1 shows the creator badge; any other value hides it.
        if( item.userIsCreator == 1){
            mIvChuang.visibility = View.VISIBLE
        }else{
            mIvChuang.visibility = View.GONE
        }

        // Level 1 gives an orange ring and badge and level 2 a blue one; any other level hides the
        // badge and uses a third background.
        when (item.mediaLevel) {
            1 -> {
                mIvVipFlag.visibility = View.VISIBLE
                mFlHeadBg.background =
                    context.getDrawable(R.drawable.round_ff8f15)
                mIvVipFlag.setImageResource(R.drawable.ic_focus_orange)
            }
            2 -> {
                mIvVipFlag.visibility = View.VISIBLE
                mFlHeadBg.background =
                    context.getDrawable(R.drawable.round_0088ff)
                mIvVipFlag.setImageResource(R.drawable.ic_focus_blue)
            }
            else -> {
                mFlHeadBg.background =
                    context.getDrawable(R.drawable.round_4d0088ff)
                mIvVipFlag.visibility = View.GONE
            }
        }



        mTvName.text = item.userName
        // Content types 1 and 2 always show a fixed source label, even when fname is set.
        // Otherwise a blank or null fname hides the label. For example, contentType 3 with fname
        // "abc" shows "来自 abc".
        if (item.contentType == 1 || item.contentType == 2) {
            mTvType.visibility = View.VISIBLE
            mTvType.text = "来自 笔记"
        } else if (item.fname.isNullOrBlank() == true) {
            mTvType.visibility = View.GONE
        } else if (item.fname == null) {
            mTvType.visibility = View.GONE
        } else {
            mTvType.visibility = View.VISIBLE
            mTvType.text = "来自 ${item.fname}"
        }


        // A blank title hides the title view instead of leaving an empty line.
        if (item.title.isBlank()) {
            mTvTitle.visibility = View.GONE
        } else {
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.text = item.title
        }

        // Null or blank content hides the content view.
        if (item.content.isNullOrBlank() == true) {
            mTvContent.visibility = View.GONE
        } else if (item.content == null) {
            mTvContent.visibility = View.GONE
        } else {
            mTvContent.visibility = View.VISIBLE
            mTvContent.text= item.content
        }

        // At most three labels are shown and any after the third are ignored. For example, two
        // labels show slots 1 and 2 and hide slot 3. An empty list hides the whole label row.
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

        // A count of zero shows a word in place of the number; 5 shows "5".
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
        /**
         * 是否点赞 0 否  1 是
         */
        if (item.isPraise == 1) {
            mTvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.dianzhanun, 0, 0, 0)
        } else {
            mTvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.friend_circle_thumbs_up,
                0,
                0,
                0
            )
        }


        // Passes the bound item to the listener. This holder does not change the like count or
        // icon itself.
        mTvLike.setOnClick {
            listener?.onLikeClick(item)
        }

    }
}
