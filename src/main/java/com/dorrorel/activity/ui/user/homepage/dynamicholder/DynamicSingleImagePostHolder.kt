/*
 * Binds a feed post with a title, a single image, header and bottom bars, and optional relayed and
 * deleted-state views into a RecyclerView row. Callers store display flags with setShowFlag and
 * setDelStatus. Those flags live in fields and are not reset on binding, so they carry over from
 * one bind to the next. onBindView passes the flags to the header and bottom layouts and binds the
 * title and first image. It then passes the click wiring, footprint, relay content, delete state
 * and picture comment to helpers such as initClick and initRelayContent.
 */
package com.dorrorel.activity.ui.user.homepage.dynamicholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.dip2px
import com.dorrorel.holder.view.PostBottomLayout
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.view.LinksClickableTextView
import com.dorrorel.lib.widgets.view.text.ExpandableTextView

class DynamicSingleImagePostHolder(parent: ViewGroup) : BaseDynamicHolder<PostEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_item_dynamic_single_image_post, parent, false)) {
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
     * These nullable flags are passed unchanged, null included, to the header and bottom layouts
     * on each bind.
     */
    private var isShowLevel: Boolean? = null
    private var headerShowType: PostHeaderLayout.ShowType? = null
    private var isShowLable: Boolean? = null
    private var isShowCount: Boolean? = null
    private var isDynamic: Boolean = false

    private var isDelete: Boolean = false

    /**
     * Only stores the values; they take effect at the next onBindView, so call it before the row
     * is bound.
     */
    fun setShowFlag(isShowLevel: Boolean?, showType: PostHeaderLayout.ShowType?, isShowLable: Boolean?, isShowCount: Boolean?, isDynamic: Boolean) {
        this.isShowLevel = isShowLevel
        this.headerShowType = showType
        this.isShowLable = isShowLable
        this.isShowCount = isShowCount
        this.isDynamic = isDynamic
    }

    /**
     * When data is null nothing is touched, and the recycled views keep whatever the previous bind
     * left in them.
     */
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: PostEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        if (data != null) {
            mHeader.setShowLevel(isShowLevel)
            mHeader.setShowType(headerShowType)
            mHeader.bindData(data, listener, adapterPosition)
            val length = data.title.length
            // An empty title hides both the title and its companion "whole" text, so no blank line
            // remains in the row.
            if (length == 0) {
                mTvTitle.visibility = View.GONE
                mTvWhole.visibility = View.GONE
            } else {
                mTvTitle.visibility = View.VISIBLE
                mTvWhole.visibility = View.VISIBLE
                // Taps on a link span go to onItemInnerClick with the span's type and content,
                // separately from taps on the plain text.
                mTvTitle.setText(data.title, object : LinksClickableTextView.SpanClickListener {
                    override fun onClick(view: View, type: Int, content: String?) {
                        listener?.onItemInnerClick(5, view, type, data, content)
                    }
                })
                mTvTitle.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The item click fires only when view.click() returns non-null, so a null
                        // result stops the tap there.
                        view.click()?.let {
                            listener?.onItemClick(adapter, view, adapterPosition, data)
                        }

                    }
                })
            }

            // A tap on the relayed text uses the same view.click() gate and the same onItemClick
            // call as a tap on the title.
            mRelayContent.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    view.click()?.let {
                        listener?.onItemClick(adapter, view, adapterPosition, data)
                    }

                }

            })
            // Only the first URL is shown; with a null or empty list the image is not reset and
            // may still show the previous item's picture.
            if (data.imageUrlList?.isNotEmpty() == true) {
                mSdv.setImageURI(data.imageUrlList?.get(0))

            }

            mBottom.setShowLable(isShowLable)
            mBottom.setShowCount(isShowCount)
            mBottom.bindData(data, listener, adapterPosition)
            initClick(adapter, listener, data)
            val context = itemView.context
            footPrint(context, data.type, data.id, mTvTitle)

            showDynamicUIStatus()
            initRelayContent(args, listener, data, mRelayContent, mTvRelayWhole, mLlRelayContent)

            // With special == 11 the delete state uses ICON_TYPE_PIC; any other value, for example
            // 0, uses ICON_TYPE_POST.
            val bottomType = if (data.special != 11) ICON_TYPE_POST else ICON_TYPE_PIC
            showDelUIStatus(data, mLlDelete, tvDeleteDesc, ivDeleteIcon, mLlContent, bottomType, mHeader)
            showPicCommentStatus(llImgexplain, tvImgexplain, tvImge, listener)
        }

    }

    /**
     * 动态UI显示状态
     */
    private fun showDynamicUIStatus() {
        // In dynamic mode the content block gets 12dp top and bottom padding, converted to pixels
        // by dip2px, and the pressed background color; otherwise padding is zeroed and the
        // background is transparent.
        if (isDynamic) {
            mTvTitle.setTextColor(sGetApplicationContext().getResources().getColor(R.color.color_xbb_origin_content))
            mLlContent.setPadding(0, dip2px(sGetApplicationContext(), 12F), 0, dip2px(sGetApplicationContext(), 12F))
            mLlContent.setBackgroundColor(sGetApplicationContext().getResources().getColor(R.color.color_background_pressed))

        } else {
            mLlContent.setPadding(0, 0, 0, 0)
            mLlContent.setBackgroundColor(sGetApplicationContext().getResources().getColor(R.color.transparent))
        }
    }

    /**
     * Only status 2 marks the item deleted; any other value, including 0, clears the flag.
     */
    fun setDelStatus(showstatus: Int) {
        isDelete = showstatus == 2
    }

}
