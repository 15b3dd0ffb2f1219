/*
 * Binds one note entity to a list cell and relays taps on the cell to a listener set beforehand
 * through setListener. onBindView sizes the cover image and its status overlay from the first
 * picture's pixel dimensions. It then fills the title, author, praise count and avatar views.
 * Finally it sets the video, selection, pinned and private markers. A null entity leaves every
 * view as it was last bound.
 */
package com.dorrorel.activity.ui.personal.homepagelist.note

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.holder.utils.NumberUtils
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView

class HomePageNoteHolder(itemView: View) : BaseViewHolder(itemView) {
    private var mListener: HomePageNoteAdapter.OnShortVideoClickListener? = null

    fun setListener(listener: HomePageNoteAdapter.OnShortVideoClickListener?){
        this.mListener = listener
    }

    /**
     * isSelect switches the cell into selection mode; which icon is then shown comes from the
     * entity's own isSelect flag.
     */
    fun onBindView(context: Context, data: NoteAfterEntity?, adapter: HomePageNoteAdapter, isSelect: Boolean) {
        data?.let { item ->
            item.pics?.list?.let { list ->
                if (list.isNotEmpty()) {
                    // Only the first picture in the list drives the image and its size.
                    list[0].let { pics ->
                        val imgWidth = pics.width.replace("px", "").toInt()
                        val imgHeight = pics.height.replace("px", "").toInt()
                        val hierarchy = GenericDraweeHierarchyBuilder(context.resources)
                            .build()
                        hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER

                        val imgWidthF = imgWidth.toFloat()
                        val imgHeightF = imgHeight.toFloat()
                        // Height over width as a float, with 0 standing for an unknown width so
                        // that a fallback is chosen below.
                        var ratio = if (imgWidth > 0) imgHeightF / imgWidthF else 0f
                        // Cell width is half of the screen width minus 26dp, for example (1080 −
                        // 78) / 2 = 501 px at a density of 3.
                        val realWidth = (itemView.context.getScreenWidth() - 26.dp2px()) / 2
                        if (item.type == 1 || item.type == 2) {
                            // This is an integer quotient. For example, 100×250 gives 250 / 100 =
                            // 2, so the fixed ratio applies, while 100×180 gives 1 and keeps its
                            // own ratio.
                            if (imgWidth > 0 && imgHeight / imgWidth > 1.5) {
                                ratio = 1.3358209f
                                // FIT_CENTER is applied only in these two extreme-shape cases;
                                // other items leave the view's hierarchy as it is.
                                itemView.findViewById<SimpleDraweeView>(R.id.short_sdv).hierarchy = hierarchy
                            } else if (imgHeight > 0 && imgWidth / imgHeight > 3) {
                                ratio = 0.80833334f
                                itemView.findViewById<SimpleDraweeView>(R.id.short_sdv).hierarchy = hierarchy
                            }
                        }
                        // The status overlay gets exactly the image's size so that it covers it.
                        val statusCover = itemView.findViewById<LinearLayout>(R.id.illegal_status_cover)
                        val coverParams = statusCover.layoutParams
                        val lp = itemView.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.short_sdv).layoutParams
                        lp.width = realWidth
                        coverParams.width = realWidth
                        // Height is the rounded ratio times the cell width, for example 1.5 × 501
                        // ≈ 751 px. With no ratio, the raw pixel height is used, and with neither,
                        // the cell is square.
                        if (ratio > 0) {
                            val r = NumberUtils.getRoundFloat(ratio, 2)
                            lp.height = (r * realWidth).toInt()
                            coverParams.height = (r * realWidth).toInt()
                        } else if (imgHeightF > 0) {
                            lp.height = imgHeight
                            coverParams.height = imgHeight
                        } else {
                            lp.height = realWidth
                            coverParams.height = realWidth
                        }
                        // Reassigning the params makes the view apply the changed width and
                        // height.
                        itemView.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.short_sdv).layoutParams=lp
                        statusCover.layoutParams = coverParams

                        itemView.findViewById<SimpleDraweeView>(R.id.short_sdv)
                            .setImageURI(pics.url)
                    }
                }
            }

            if (item.title.isNullOrEmpty()) {
                itemView.findViewById<ExpressionTextView>(R.id.tv_short_title).visibility = View.GONE
            } else {
                itemView.findViewById<ExpressionTextView>(R.id.tv_short_title).visibility = View.VISIBLE
                itemView.findViewById<ExpressionTextView>(R.id.tv_short_title).text = item.title
            }

            if (item.type == 3) {
                itemView.findViewById<ImageView>(R.id.iv_video_icon).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.iv_video_icon).visibility = View.GONE
            }
            itemView.findViewById<RelativeLayout>(R.id.rl_short_sdv).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.short_tv_name).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.short_tv_time).text = item.praise_num.toString()
            itemView.findViewById<TextView>(R.id.short_tv_name).text = item.uname
            itemView.findViewById<SimpleDraweeView>(R.id.short_sdv_icon)
                .setImageURI(item.avatar)

            // adapterPosition is read when the click happens, while item is the entity captured at
            // bind time.
            itemView.setOnClick(800) {
                mListener?.onItemClickListener(adapter, adapterPosition, item)
            }

            if (isSelect) {
                itemView.findViewById<ImageView>(R.id.iv_select_icon).visibility = View.VISIBLE
                selectChange(item)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_select_icon).visibility = View.GONE
            }
            // Pinned and private labels appear only when their flag equals exactly 1.
            itemView.findViewById<TextView>(R.id.stick_txt).visibility = if (item.is_top==1) View.VISIBLE else View.GONE
            itemView.findViewById<LinearLayout>(R.id.private_txt).visibility = if ( item.is_private==1) View.VISIBLE else View.GONE

        }
    }

    /**
     * Picks the selected or unselected icon from the entity's flag; only called while selection
     * mode is on.
     */
    private fun selectChange(data: NoteAfterEntity) {
        if (data.isSelect) {
            itemView.findViewById<ImageView>(R.id.iv_select_icon).setImageResource(R.drawable.ic_place_holder_note_selected_yes)
        } else {
            itemView.findViewById<ImageView>(R.id.iv_select_icon).setImageResource(R.drawable.ic_place_holder_note_selected_no)
        }
    }


    companion object {
        /**
         * 视频类型
         */
        const val IS_VIDEO = 1
    }
}
