/*
 * Binds a post with one large image into a RecyclerView row: the header, a title with clickable
 * spans, the image, the bottom bar, and the relayed, deleted and picture-comment states. Call
 * setShowFlag before onBindView, because onBindView passes the stored flags on to the header, the
 * bottom bar and the dynamic styling. On each bind the image's click state is reset, since rows
 * are recycled. The image is then sized from its recorded dimensions when special is 11, and
 * otherwise fills the width. Helpers inherited from the base holder handle the relay, delete and
 * picture-comment parts, using views found here.
 */
package com.dorrorel.activity.ui.user.homepage.dynamicholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.click
import com.dorrorel.basic.utils.bindView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ImageSizeResp
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.setTvWhole
import com.dorrorel.holder.utils.dip2px
import com.dorrorel.holder.view.PostBottomLayout
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView

class DynamicBigImagePostHolder(parent: ViewGroup) : BaseDynamicHolder<PostEntity>(LayoutInflater.from(parent.context).inflate(
        R.layout.holder_item_dynamic_big_image_post, parent, false)) {

    private var isShowLevel: Boolean? = null
    private var headerShowType: PostHeaderLayout.ShowType? = null
    private var isShowLable: Boolean? = null
    private var isShowCount: Boolean? = null
    private var isDynamic = false
    private var isDelete = false
    /**
     * Stores the display flags for the next bind. The nullable ones go unchanged to the header and
     * bottom layouts, and isDynamic switches showDynamicUIStatus between tinted, padded styling
     * and plain styling.
     */
    fun setShowFlag(isShowLevel: Boolean?, showType: PostHeaderLayout.ShowType?, isShowLable: Boolean?, isShowCount: Boolean?, isDynamic: Boolean) {
        this.isShowLevel = isShowLevel
        headerShowType = showType
        this.isShowLable = isShowLable
        this.isShowCount = isShowCount
        this.isDynamic = isDynamic
    }

    private val mHeader: PostHeaderLayout by bindView(R.id.layout_header)
    private val mTvTitle: LinksClickableTextView by bindView(com.dorrorel.data.R.id.tv_title)
    private val mTvWhole: TextView by bindView(R.id.tv_whole)
    private val mSdv: SimpleDraweeView by bindView(com.dorrorel.comp.db.R.id.sdv)
    private val mBottom: PostBottomLayout by bindView(R.id.layout_bottom)

    private val mLlContent: LinearLayout by bindView(com.dorrorel.holder.R.id.ll_content)
    private val mRelayContent: ExpandableTextView by bindView(R.id.relay_content)
    private val mTvRelayWhole: TextView by bindView(R.id.tv_relay_whole)
    private val mLlRelayContent: LinearLayout by bindView(R.id.ll_relay_content)
    private val mLlDelete: LinearLayout by bindView(com.dorrorel.comp.club.R.id.ll_delete)
    private val ivDeleteIcon: ImageView by bindView(R.id.iv_delete_icon)
    private val tvDeleteDesc: TextView by bindView(R.id.tv_delete_desc)

    private val llImgexplain: LinearLayout by bindView(R.id.ll_imgexplain)
    private val tvImgexplain: TextView by bindView(R.id.tv_imgexplain)
    private val tvImge: TextView by bindView(R.id.tv_imge)

    /**
     * Limit in dp for the larger side of a special-11 image, turned into pixels with dp2px when
     * applied.
     */
    private val SINGLE_MAX_WIDTH = 234

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: PostEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        if (data == null) return
        mHeader.setShowLevel(isShowLevel)
        mHeader.setShowType(headerShowType)
        mHeader.bindData(data, listener, adapterPosition)

        val titleSize = data.title.length

        // An empty title hides both the title and the "whole" view, so no blank space is left
        // above the image.
        if (titleSize == 0) {
            mTvTitle.visibility = View.GONE
            mTvWhole.visibility = View.GONE
        } else {
            // A special value above 8 allows three title lines; any other value allows two.
            if (data.special > 8) {
                mTvTitle.setMaxLines(3)
            } else {
                mTvTitle.setMaxLines(2)
            }
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.setText(data.title, object : LinksClickableTextView.SpanClickListener {
                override fun onClick(v: View, clickSpanTag: Int, clickSpanData: String?) {
                    listener?.onItemInnerClick(5, v, clickSpanTag, data, clickSpanData)
                }
            })

            mTvTitle.setOnClickListener(View.OnClickListener { v -> if (v.click() != null) listener?.onItemClick(adapter, v, adapterPosition, data) })

            // mTvWhole is only updated when special is above 8 and args is not empty; args[0] is
            // passed together with the rendered title text.
            if (data.special > 8) {
                if (args.isNotEmpty()) {
                    val o = args[0]
                    mTvWhole.setTvWhole(o, mTvTitle.text)
                }
            } else {
                mTvWhole.visibility = View.GONE
            }
        }

        mRelayContent.setOnClickListener(View.OnClickListener { v -> if (v.click() != null) listener?.onItemClick(adapter, v, adapterPosition, data) })

        val imageUrlList = data.imageUrlList
        // Cleared on every bind, because a recycled view could still hold the listener from an
        // earlier special-11 post.
        mSdv.setOnClickListener(null)
        mSdv.isClickable = false


        if (!imageUrlList.isNullOrEmpty()) {
            // Only the first URL is shown, even when the list holds more.
            mSdv.setImageURI(imageUrlList?.get(0))

            if (data.special == 11) {
                // imageSize may be missing; adjustSinglePicture then treats both sides as half the
                // screen width, which gives a square of 234 dp.
                adjustSinglePicture(itemView.context, data.imageSize?.get(0), mSdv.layoutParams)

                // A one-item list, so the inner click with tag 9 opens only this image.
                val list = ArrayList<String?>()
                list.add(imageUrlList?.get(0))
                mSdv.setOnClickListener(View.OnClickListener { v ->
                    val click = v.click()
                    if (click != null) {
                        listener?.onItemInnerClick(9, click, adapterPosition, data, data.imageUrlList?.get(0), list)
                    }
                })
            } else {
                // Every other post type fills the row width and wraps the height. Writing these
                // fields directly undoes any fixed size left from a special-11 bind.
                mSdv.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mSdv.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        mBottom.setShowLable(isShowLable)
        mBottom.setShowCount(isShowCount)
        mBottom.bindData(data, listener, adapterPosition)
        initClick(adapter, listener, data)

        footPrint(itemView.context, data.type, data.id, mTvTitle)
        showDynamicUIStatus()
        initRelayContent(args, listener, data, mRelayContent, mTvRelayWhole, mLlRelayContent)
        // Special 11 gets the picture icon for the deleted state; every other value gets the post
        // icon.
        showDelUIStatus(data, mLlDelete, tvDeleteDesc, ivDeleteIcon, mLlContent, if (data.special != 11) ICON_TYPE_POST else ICON_TYPE_PIC, mHeader)
        showPicCommentStatus(llImgexplain, tvImgexplain, tvImge, listener)
    }

    private fun showDynamicUIStatus() {
        if (isDynamic) {
            mTvTitle.setTextColor(sGetApplicationContext().resources.getColor(R.color.color_xbb_origin_content))
            // The top padding of 12 dp is only added when the title is visible, so a hidden title
            // leaves no gap. The bottom padding is always 12 dp.
            mLlContent.setPadding(0, if (mTvTitle.visibility == View.GONE) 0 else dip2px(sGetApplicationContext(), 12), 0, dip2px(sGetApplicationContext(), 12))
            mLlContent.setBackgroundColor(sGetApplicationContext().resources.getColor(R.color.color_background_pressed))
        } else {
            mLlContent.setPadding(0, 0, 0, 0)
            mLlContent.setBackgroundColor(sGetApplicationContext().resources.getColor(R.color.transparent))
        }
    }

    // Sizes a single picture from its original size, capping the longer side at SINGLE_MAX_WIDTH dp
    private fun adjustSinglePicture(context: Context, item: ImageSizeResp?, layoutParams: ViewGroup.LayoutParams) {
        // A width or height of 0 counts as unknown, like a missing size, and is replaced by half
        // the screen width.
        val picWidth = if (item == null || item.width == 0) context.getScreenWidth() / 2 else item.width
        val picHeight = if (item == null || item.height == 0) context.getScreenWidth() / 2 else item.height

        // An exact 3:2 landscape image, for example 600x400 (1200 == 1200), fills the width
        // instead of being capped.
        if (picWidth * 2 == picHeight * 3) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            return
        }

        // Landscape images, and portrait images up to twice as tall as wide, keep their aspect
        // ratio with the larger side at 234 dp. For example, 800x200 (ratio 4) gives 234 dp by 58
        // dp, and 300x500 (ratio 0.6) gives 140 dp by 234 dp.
        if (picHeight <= picWidth * 2) {
            val ratio = picWidth * 1.0f / picHeight

            if (picWidth > picHeight) {
                layoutParams.width = SINGLE_MAX_WIDTH.dp2px()
                layoutParams.height = (layoutParams.width / ratio).toInt()
            } else {
                layoutParams.height = SINGLE_MAX_WIDTH.dp2px()
                layoutParams.width = (layoutParams.height * ratio).toInt()
            }
        } else {
            // Taller images, such as 100x500, are fixed at 234 dp high and two thirds of that (156
            // dp) wide, so very long images stay short.
            layoutParams.height = SINGLE_MAX_WIDTH.dp2px()
            layoutParams.width = (layoutParams.height * 2 / 3f).toInt()
        }
    }

    /**
     * Only status 2 marks the post as deleted; any other value clears the flag.
     */
    fun setDelStatus(showstatus: Int) {
        isDelete = showstatus == 2
    }
}
