/*
 * Binds a post with a title and one large picture into a feed row in a RecyclerView. onBindView
 * fills the shared bottom bar, then sets up the title, then the first image, and passes title,
 * span, image and long-press events to the BaseFeedListener with numeric codes. For posts with
 * special equal to 11, adjustSinglePicture sizes the image box from the first reported image size.
 * Every bind resets visibility, size and click state, so a recycled row does not keep settings
 * from an earlier post.
 */
package com.dorrorel.holder.postholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.click
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ImageSizeResp
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.fillPostBottom
import com.dorrorel.holder.utils.getFeedShowLabel
import com.dorrorel.holder.utils.setStaticImgUri
import com.dorrorel.holder.utils.setTvWhole
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class BigImagePostHolder(parent: ViewGroup) :
    BaseFeedHolder<PostEntity?>(
        LayoutInflater.from(parent.context).inflate(R.layout.holder_item_big_image_post, parent, false)
    ) {
    /**
     * Kept so onBindView can pass the parent's context to fillPostBottom.
     */
    var parent: ViewGroup = parent
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mTvWhole: TextView by bindView(R.id.tv_whole)
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mBottomLayout: RelativeLayout by bindView(R.id.bottom_layout)

    private var isShowLabel: Boolean? = null
    private var isShowCount: Boolean? = null

    /**
     * Only the label and count flags are stored; isShowLevel and showType are accepted but not
     * kept.
     */
    fun setShowFlag(
        isShowLevel: Boolean?,
        showType: PostHeaderLayout.ShowType?,
        isShowLabel: Boolean?,
        isShowCount: Boolean?
    ) {
        this.isShowLabel = isShowLabel
        this.isShowCount = isShowCount
    }


    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: PostEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        // A null post returns before anything is reset, so the views keep whatever the previous
        // bind left in them.
        if (null == data) return
        fillPostBottom(
            parent.context, mBottomLayout, data, adapterPosition, listener
        )

        //标题为空，不展示。
        if (data.title.isNullOrEmpty()) {
            // With no title, both text views are hidden and the item's long-click listener is
            // cleared, so one set for an earlier post does not carry over.
            mTvTitle.visibility = View.GONE
            mTvWhole.visibility = View.GONE
            itemView.setOnLongClickListener(null)
        } else {
            // Posts with special above 8 get three title lines and all others get two; for
            // example, special 11 gives 3 and special 8 gives 2.
            if (data.special > 8) {
                mTvTitle.maxLines = 3
            } else {
                mTvTitle.maxLines = 2
            }
            mTvTitle.visibility = View.VISIBLE
            // Clicks on spans inside the title go to the listener with code 5, together with the
            // span id and its url.
            mTvTitle.setText(data?.title, getFeedShowLabel(data),
                object : LinksClickableTextView.SpanClickListener {
                    override fun onClick(widget: View, spanId: Int, url: String?) {
                        if (null != listener) {
                            listener.onItemInnerClick(
                                5,
                                widget,
                                spanId,
                                data,
                                url
                            )
                        }
                    }
                })
            // A title tap reaches onItemClick only when click(v) returns non-null and a listener
            // exists.
            mTvTitle.setOnClickListener { v: View? ->
                if (null != click(v) && listener != null) {
                    listener.onItemClick(
                        adapter,
                        v,
                        adapterPosition,
                        data
                    )
                }
            }
            // Long presses on the title and on the whole item both report code 9999 and return
            // true, so the press is consumed even without a listener.
            mTvTitle.setOnLongClickListener { v: View? ->
                if (listener != null) {
                    listener.onItemInnerClick(
                        9999,
                        v,
                        position,
                        data
                    )
                }
                true
            }
            itemView.setOnLongClickListener { v: View? ->
                if (listener != null) {
                    listener.onItemInnerClick(
                        9999,
                        v,
                        position,
                        data
                    )
                }
                true
            }
            //判断是否为问答
            if (data.special > 8) {
                // When special is above 8, the first extra argument and the title text go to
                // setTvWhole; with no extra arguments, mTvWhole keeps its earlier visibility.
                if (args.isNotEmpty()) {
                    setTvWhole(mTvWhole, args[0], mTvTitle.text)
                }
                //不是问答，不展示。
            } else {
                mTvWhole.visibility = View.GONE
            }
        }
        if (!data.imageUrlList.isNullOrEmpty()) {
            // Only the first image url is shown.
            setStaticImgUri(mSdv, data.imageUrlList?.get(0))
            //判断是否为长图
            if (data.special == 11) {
                // The first imageSize entry is used if there is one; otherwise null is passed and
                // adjustSinglePicture falls back to half the screen width.
                adjustSinglePicture(
                    itemView.context,
                    if (null != data.imageSize && data.imageSize!!.isNotEmpty()) data.imageSize!![0] else null,
                    mSdv.layoutParams
                )
                // A one-element list with the first url, sent with code 9 when the image is
                // tapped.
                val bigPics = ArrayList<String?>()
                bigPics.add(if (null != data.imageUrlList) data.imageUrlList!![0] else null)
                mSdv.setOnClickListener { v: View? ->
                    val imageView = click(v)
                    if (null != imageView && listener != null) {
                        listener.onItemInnerClick(
                            9,
                            imageView,
                            adapterPosition,
                            data,
                            if (null != data.imageUrlList) data.imageUrlList!![0] else null,
                            bigPics
                        )
                    }
                }
            } else {
                //不是长图
                mSdv.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Other special values restore full-width, wrap-height sizing and remove the
                // click, undoing what an earlier special-11 bind set.
                mSdv.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                mSdv.setOnClickListener(null)
                mSdv.isClickable = false
            }
        } else {
            // With no images, the controller is cleared so the last loaded picture does not stay
            // on screen.
            mSdv.controller = null
            mSdv.setOnClickListener(null)
            mSdv.isClickable = false
        }
        initClick(adapter, listener, data)
        footPrint(itemView.context, data.type, data.id, mTvTitle)
    }

    /**
     * 适应单图: 宽:高=3:2时宽度铺满、高度自适应
     * 高≤宽*2时: 宽>高则width=SINGLE_MAX_WIDTH，否则height=SINGLE_MAX_WIDTH，另一边按比例转换
     * 高>宽*2时: height=SINGLE_MAX_WIDTH，宽:高=2:3
     */
    private fun adjustSinglePicture(
        context: Context,
        item: ImageSizeResp?,
        layoutParams: ViewGroup.LayoutParams
    ) {
        //比例
        var ratio: Float
        // A missing or zero dimension becomes half the screen width, so a null item gives a
        // square, and the square then takes the width-at-most-height branch.
        val width = if (null == item || 0 == item.width) context.getScreenWidth() / 2
        else item.width
        val height =
            if (null == item || 0 == item.height) context.getScreenWidth() / 2 else item.height
        // Exact integer test for 3:2; for example, 600x400 gives 1200 == 1200, so the box fills
        // the width and wraps its height.
        if (width * 2 == height * 3) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            return
        }
        //高≤宽*2
        if (height <= width * 2) {
            // For 800x400, ratio 2 gives width dp2px(234) and height half of that. For 300x500,
            // ratio 0.6 gives height dp2px(234) and width 0.6 times that.
            ratio = width * 1f / height
            if (width <= height) {
                layoutParams.height = dp2px(SINGLE_MAX_WIDTH)
                layoutParams.width = (layoutParams.height * ratio).toInt()
            } else {
                layoutParams.width = dp2px(SINGLE_MAX_WIDTH)
                layoutParams.height = (layoutParams.width / ratio).toInt()
            }
        } else {
            // Images taller than twice their width, such as 100x500, get height dp2px(234) and
            // width two thirds of it, whatever their real ratio.
            layoutParams.height = dp2px(SINGLE_MAX_WIDTH)
            //宽:高=2:3
            ratio = 3f / 2
            layoutParams.width = (layoutParams.height / ratio).toInt()
        }
    }

    /**
     * A value in dp, turned into pixels with dp2px, used as the capped side in
     * adjustSinglePicture.
     */
    private val SINGLE_MAX_WIDTH = 234
}
