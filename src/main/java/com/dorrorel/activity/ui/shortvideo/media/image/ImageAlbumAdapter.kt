/*
 * Shows album images in a list with a selection badge, numbering chosen images in the order they
 * were picked and capping how many can be chosen. The adapter owns the selection list. The holder
 * reads that list on every bind to draw the badge and the cover, and updateSelectedImagePosition
 * changes it and then redraws every row. Taps only go to the registered listener with the holder's
 * adapter position, so selection changes only when updateSelectedImagePosition is called. With a
 * maximum of 1 a new pick replaces the old one, and otherwise picks past the limit are refused
 * with a toast.
 */
package com.dorrorel.activity.ui.shortvideo.media.image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ImageAlbumAdapter(data: List<ImageInfo>? = null) : LoadMoreAdapter<ImageInfo, BaseViewHolder>(data) {


    /**
     * onSelectClick is for the badge area and onClick for the rest of the item; a detached holder
     * can report a negative position, which updateSelectedImagePosition ignores.
     */
    interface OnImageAlbumItemClickListener {
        fun onClick(view: View, position: Int)
        fun onSelectClick(view: View, position: Int)

    }

    private var mOnItemClickListener: OnImageAlbumItemClickListener? = null

    fun setOnImageAlbumItemClickListener(onItemClickListener: OnImageAlbumItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    /**
     * Both positions are written only in single-select mode.
     */
    private var mSelectedPosition = -1
    private var mLastSelectedPosition = -1

    /**
     * The selection list is left unchanged, so items keep their badge only if they are still found
     * in the new data.
     */
    fun refrehDatas(datas: List<ImageInfo>) {
        data.clear()
        data.addAll(datas)
        notifyDataSetChanged()
    }

    protected override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Only view type 12 gets the album holder, and other types fall back to the base adapter's
        // holders.
        if (viewType == 12) {
            return ImageAlbumHolder(parent)
        } else {
            return super.onCreateDefViewHolder(parent, viewType)
        }
    }


    override fun convert(helper: BaseViewHolder, item: ImageInfo?) {

        // Rows made by the base adapter are not album holders and are left unbound here.
        if (helper is ImageAlbumAdapter.ImageAlbumHolder) {
            helper.onBindView(item)
        }

    }
    //最多可选图片数量
    var mSelectMax: Int = 10
    /**
     * Order matters because an item's index plus one is its badge number, and matching uses
     * ImageInfo equality.
     */
    private val selectMovieInfos = mutableListOf<ImageInfo>()

    inner class ImageAlbumHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_video_album, parent, false)) {
        private val mImageView: ImageView by bindView(R.id.iv_video_thumb)

        private val mSelectorViewLayout: FrameLayout by bindView(R.id.fl_video_selected_icon_layout)
        private val mSelectorView: TextView by bindView(R.id.tv_movie_selected_icon)

        private val mTimeView: TextView by bindView(R.id.tv_video_time)
        private val mViewCoverage: View by bindView(R.id.view_coverage)


        fun onBindView(data: ImageInfo?) {

            if (data != null) {
                Glide.with(mContext).load(data.path).into(mImageView)
                val  image = if (selectMovieInfos.contains(data)) R.drawable.bg_video_album_blue else R.drawable.bg_sv_album_white
                mSelectorView.setBackground(mContext.resources.getDrawable(image))
                // For example, with selection [A, B] B shows "2", and after A is removed the
                // redraw shows B as "1".
                mSelectorView.setText(if (selectMovieInfos.indexOf(data) >= 0) (selectMovieInfos.indexOf(data) + 1).toString() else "")
                mTimeView.visibility = View.GONE
                setOnClick(mSelectorViewLayout, 100) { mOnItemClickListener?.onSelectClick(mSelectorViewLayout, adapterPosition) }

                setOnClick(itemView, 100) { mOnItemClickListener?.onClick(itemView, adapterPosition) }

                // In multi-select mode, once the selection is full, only unselected items are
                // covered, so selected ones can still be tapped to deselect.
                if (mSelectMax > 1 && selectMovieInfos.size >= mSelectMax && !selectMovieInfos.contains(data)) {
                    mViewCoverage.visibility = View.VISIBLE
                } else {
                    mViewCoverage.visibility = View.GONE
                }

                // consume clicks so the covered item cannot be selected
                mViewCoverage.setOnClickListener { }
            }

        }
    }

    fun updateSelectedImagePosition(position: Int) {
        if (position < 0) {
            return
        }
        // A position past the end of data throws here.
        val info = data[position]
        if (mSelectMax == 1) { //单选，选中新项时替换之前的选项。
            // In single-select mode, tapping the already selected item deselects it.
            mLastSelectedPosition = mSelectedPosition
            mSelectedPosition = position

            // Tapping the selected item again leaves nothing selected.
            if (selectMovieInfos.contains(info)) {
                selectMovieInfos.remove(info)
            } else {
                selectMovieInfos.clear()
                selectMovieInfos.add(info)
            }

            notifyDataSetChanged()
        } else {
            if (selectMovieInfos.contains(data[position])) {
                selectMovieInfos.remove(data[position])
            } else {
                // For example, with a maximum of 10 and 10 chosen, an 11th pick toasts and returns
                // without a redraw.
                if (selectMovieInfos.size >= mSelectMax) {
                    UIUtils.toast("最多选择" + mSelectMax + "张图片")
                    return
                }
                selectMovieInfos.add(data[position])
            }

            notifyDataSetChanged()

        }


    }

    /**
     * The getter returns the adapter's own list, so later taps show through in what a caller
     * holds.
     */
    val selectedVideoInfo: List<ImageInfo>
        get() = selectMovieInfos

    val videoInfoList: List<ImageInfo>
        get() = data

}
