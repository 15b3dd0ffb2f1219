/*
 * Shows an album grid of images and videos that the user can pick for a post. Each cell shows a
 * numbered badge when the item is selected, a duration view for videos, and a cover with a toast
 * on unselected items once the limit of 20 is reached. mCount counts items chosen before this
 * grid, so it offsets both the badge numbers and the limit. refrehDatas and refrehSelect replace
 * the items and the selection and redraw all rows.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.core.utils.ToastUtil
import com.ypx.imagepicker.bean.ImageItem

class NewPublishChooseImagesAdapter(list: List<ImageItem>? = null) : BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.layout_item_album, list) {
    /**
     * The number of items already chosen before this grid; refrehDatas sets it.
     */
    private var mCount = 0
    /**
     * The current selection, in order. Items are matched with equals when cells are bound.
     */
    private val selectMovieInfos = ArrayList<ImageItem>()
    override fun convert(helper: BaseViewHolder?, data: ImageItem?) {
        if (data == null) return
        val imageView = helper!!.getView<ImageView>(R.id.iv_video_thumb)
        val textView = helper.getView<TextView>(R.id.tv_movie_selected_icon)
        val timeView = helper.getView<TextView>(R.id.tv_video_time)
        val maxView = helper.getView<View>(R.id.view_coverage)


        Glide.with(mContext).asBitmap().load(data.path).into(imageView)
        val bg = if (selectMovieInfos.contains(data)) {
            R.drawable.bg_new_video_album_blue
        } else {
            R.drawable.bg_new_sv_album_white
        }
        textView.background = mContext.resources.getDrawable(bg)
        // The badge is the item's place in the selection, plus one, plus mCount. For example, with
        // mCount 3, the second selected item shows "5".
        textView.text = if (selectMovieInfos.indexOf(data) >= 0) (selectMovieInfos.indexOf(data) + 1 + mCount).toString() else ""
        if (data.isVideo) {
            timeView.visibility = View.VISIBLE
        } else {
            timeView.visibility = View.GONE
        }

        // Taps on the selection icon go to the adapter's child-click listener, not to a handler
        // here.
        helper.addOnClickListener(R.id.fl_video_selected_icon_layout)
        // For example, with mCount 18 and 2 selected, the sum is 20, so every unselected cell is
        // covered while selected cells stay open.
        if (selectMovieInfos.size + mCount >= 20 && !selectMovieInfos.contains(data)) {
            maxView.visibility = View.VISIBLE
        } else {
            maxView.visibility = View.GONE
        }
        maxView.setOnClickListener { ToastUtil.toastLongMessage("最多选择20张图片") }

        // Tapping the thumbnail opens a full-screen viewer of that image, loaded through Glide.
        imageView.setOnClick(500) {
            XPopup.Builder(mContext)
                    .asImageViewer(imageView, data.path, SmartGlideImageLoader())
                    .show()
        }
    }

    /**
     * Replaces every item and the offset together, so the badges and the limit use the new count.
     */
    fun refrehDatas(datas: List<ImageItem>, count: Int) {
        mCount = count
        data.clear()
        data.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * Copies the given list, so later changes to the caller's list do not affect the badges.
     */
    fun refrehSelect(mSelectData: List<ImageItem>) {
        selectMovieInfos.clear()
        selectMovieInfos.addAll(mSelectData)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made by the caller show up the next time
     * the rows are bound.
     */
    fun getSelectedVideoInfo() = selectMovieInfos
}
