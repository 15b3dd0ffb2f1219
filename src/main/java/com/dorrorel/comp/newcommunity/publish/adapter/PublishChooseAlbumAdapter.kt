/*
 * Shows album media as a square three-column grid for the publish picker. Each cell shows a
 * thumbnail, the item's 1-based place in the selection, a mm:ss length for videos, and a cover
 * over items that can't be picked. refreshDatas sets the shared state that convert reads on every
 * bind: the shown data, the selection, the choose type and the limit. getSelectedVideoInfo returns
 * that same selection list object, so changes made through it show up on the next bind.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.core.utils.ToastUtil
import com.ypx.imagepicker.bean.ImageItem

class PublishChooseAlbumAdapter @JvmOverloads constructor(list: List<ImageItem>? = null) : BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.layout_item_album, list) {

    /** 视频最小时长 */
    private val MIN_VIDEO_DURATION = 3 * 1000

    /** 视频最大时长 */
    private val MAX_VIDEO_DURATION = 300 * 1000

    private var mSelectedPosition = -1

    private var mLastSelectedPosition = -1

    private val selectMovieInfos: MutableList<ImageItem> = mutableListOf()

    private var mSelectMax = 20

    private var mChooseType = 0

    override fun convert(helper: BaseViewHolder?, item: ImageItem?) {
        if (item != null) {
            val ivVideoThumb = helper!!.getView<ImageView>(R.id.iv_video_thumb)
            val tvIndex = helper.getView<TextView>(R.id.tv_movie_selected_icon)
            val tvVideoTime = helper.getView<TextView>(R.id.tv_video_time)
            val viewCoverage = helper.getView<View>(R.id.view_coverage)
            val rlRoot = helper.getView<RelativeLayout>(R.id.rl_root)
            val layoutParams = rlRoot?.layoutParams
            // Makes the cell a third of the screen width, less 6dp for gaps, and square, using
            // integer division. For example, a 1080px screen at 3x density takes off 18px, so each
            // cell is (1080-18)/3 = 354px.
            layoutParams?.width = (getScreenWidth(mContext) - dp2px(6)) / 3
            layoutParams?.height = layoutParams?.width ?: 0
            rlRoot?.layoutParams = layoutParams
            Glide.with(mContext).asBitmap().load(item.path).into(ivVideoThumb)
            // The badge number is the item's index in selectMovieInfos plus one, so the first pick
            // shows "1". Unselected items get the white badge and empty text.
            tvIndex.background = mContext.resources.getDrawable(if (selectMovieInfos.contains(item)) R.drawable.bg_new_video_album_blue else R.drawable.bg_new_sv_album_white)
            tvIndex.text = if (selectMovieInfos.indexOf(item) >= 0) "${selectMovieInfos.indexOf(item) + 1}" else ""
            if (item.isVideo) {
                tvVideoTime.visibility = View.VISIBLE
                //时长(单位:分钟）
                val minute = item.duration / 1000 / 60
                //时长(单位：秒）
                val second = item.duration / 1000 % 60
                // Duration is in milliseconds. For example, 125000 ms gives 2 minutes and 5
                // seconds, shown as "02:05".
                tvVideoTime.text = String.format("%02d:%02d", minute, second)
            } else {
                tvVideoTime.visibility = View.GONE
            }
            // Sends taps on the badge area to the adapter's child-click listener, so the host
            // handles them.
            helper.addOnClickListener(R.id.fl_video_selected_icon_layout)
            // Type 1 always covers videos. It covers images once the limit is reached, except
            // those already selected, which stay uncovered.
            if (mChooseType == 1) {
                if (item.isVideo) {
                    viewCoverage.visibility = View.VISIBLE
                } else {
                    if (selectMovieInfos.size >= mSelectMax && !selectMovieInfos.contains(item)) {
                        viewCoverage.visibility = View.VISIBLE
                    } else {
                        viewCoverage.visibility = View.GONE
                    }
                }
            } else if (mChooseType == 2) {
                if (item.isImage) {
                    viewCoverage.visibility = View.VISIBLE
                } else {
                    if (selectMovieInfos.size >= mSelectMax && !selectMovieInfos.contains(item)) {
                        viewCoverage.visibility = View.VISIBLE
                    } else {
                        viewCoverage.visibility = View.GONE
                    }
                }
            } else {
                viewCoverage.visibility = View.GONE
            }
            // The cover takes taps on blocked items and shows a toast. Type 1 gets the image-limit
            // message and every other type gets the video one.
            viewCoverage.setOnClickListener {
                if (mChooseType == 1) {
                    ToastUtil.toastLongMessage("最多选择20张图片")
                } else {
                    ToastUtil.toastLongMessage("暂时支持选择1段视频呦~")
                }
            }
        }

    }

    /**
     * Copies both lists into the adapter's own lists rather than keeping the caller's. The limit
     * becomes 20 for type 1 and 1 for any other type, and the whole list is then redrawn.
     */
    fun refreshDatas(datas: List<ImageItem>, mSelectData: List<ImageItem>,chooseType : Int) {
        data.clear()
        data.addAll(datas)
        selectMovieInfos.clear()
        selectMovieInfos.addAll(mSelectData)
        mChooseType = chooseType
        mSelectMax = if (chooseType == 1) 20 else 1
        notifyDataSetChanged()
    }

    fun getSelectedVideoInfo():MutableList<ImageItem>{
        return selectMovieInfos
    }
}
