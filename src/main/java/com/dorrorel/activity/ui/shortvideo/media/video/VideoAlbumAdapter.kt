/*
 * Shows a list of MovieInfo videos for picking and keeps the picked ones in selectMovieInfos, in
 * pick order. Rows of view type 11 get a VideoAlbumHolder, which draws the thumbnail, an mm:ss
 * duration and a selection badge read from that shared list. Taps go to the listener along with
 * the holder's current adapter position. The selection changes only in
 * updateSelectedVideoPosition, which then asks for the affected rows to be rebound so their badges
 * redraw.
 */
package com.dorrorel.activity.ui.shortvideo.media.video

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

class VideoAlbumAdapter(data: List<MovieInfo>? = null) : LoadMoreAdapter<MovieInfo, BaseViewHolder>(data) {

    /**
     * The position comes from adapterPosition when the tap happens, so it can be negative for a
     * detached holder; updateSelectedVideoPosition ignores negative values.
     */
    interface OnVideoAlbumItemClickListener {
        fun onClick(view: View, position: Int)
        fun onSelectClick(v: View, position: Int)
    }

    internal var mOnItemClickListener: OnVideoAlbumItemClickListener? = null
    /**
     * In milliseconds, the same unit as MovieInfo.duration.
     */
    private val MIN_VIDEO_DURATION = 3 * 1000  //视频最小时长 3s
    private var mSelectedPosition = -1
    /**
     * Keeps the previous pick so that row can be rebound without its badge.
     */
    private var mLastSelectedPosition = -1
    /**
     * Holds the selected items in pick order; a holder's badge number is its index here plus one.
     */
    private val selectMovieInfos = mutableListOf<MovieInfo>()
    private val mSelectMax = 1

    fun setOnVideoAlbumItemClickListener(onItemClickListener: OnVideoAlbumItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    /**
     * Replaces the rows but leaves the selection state untouched; contains() matches kept items by
     * equality.
     */
    fun refrehDatas(datas: List<MovieInfo>) {
        data.clear()
        data.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val holder: BaseViewHolder
        when (viewType) {
            // Other view types are left to the base adapter.
            11 -> holder = VideoAlbumHolder(parent)
            else -> holder = super.onCreateDefViewHolder(parent, viewType)
        }
        return holder
    }

    override fun convert(helper: BaseViewHolder?, item: MovieInfo?) {
        // Only VideoAlbumHolder rows are bound here.
        when (helper) {
            is VideoAlbumHolder -> {
                helper.onBindView(item)
            }
        }
    }

    /**
     * Example with mSelectMax of 1: row 2 is picked and row 5 (4000 ms) is tapped, so the last
     * pick becomes 2, the current pick becomes 5, the list becomes [row 5] and rows 2 and 5 are
     * rebound.
     */
    fun updateSelectedVideoPosition(position: Int) {
        if (position < 0) {
            return
        }
        // An index at or past the data size throws.
        val info = data[position]
        if (mSelectMax == 1) {
            // A 2500 ms clip is shorter than 3000 ms, so it shows a toast and changes nothing.
            if (info.duration < MIN_VIDEO_DURATION) {
                UIUtils.toast(R.string.text_min_video_time)
                return
            }
            // Tapping the picked row again returns early, so a pick cannot be cleared this way.
            if (mSelectedPosition == position) {
                return
            }
            mLastSelectedPosition = mSelectedPosition
            mSelectedPosition = position
            if (selectMovieInfos.contains(info)) {
                selectMovieInfos.remove(info)
            } else {
                selectMovieInfos.clear()
                selectMovieInfos.add(info)
            }
            notifyItemChanged(mLastSelectedPosition)
            notifyItemChanged(mSelectedPosition)
        } else {
            if (selectMovieInfos.contains(data[position])) {
                selectMovieInfos.remove(data[position])
            } else {
                if (selectMovieInfos.size >= mSelectMax) {
                    return
                }
                selectMovieInfos.add(data[position])
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Gives back the live selection list, so later picks show through it.
     */
    val selectedVideoInfo: List<MovieInfo>
        get() = selectMovieInfos

    val videoInfoList: List<MovieInfo>
        get() = data

    inner class VideoAlbumHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_video_album, parent, false)) {
        private val mImageView by bindView<ImageView>(R.id.iv_video_thumb)
        internal val mSelectorViewLayout by bindView<FrameLayout>(R.id.fl_video_selected_icon_layout)
        private val mSelectorView by bindView<TextView>(R.id.tv_movie_selected_icon)
        private val mTimeView by bindView<TextView>(R.id.tv_video_time)
        private val mViewCoverage by bindView<View>(R.id.view_coverage)

        fun onBindView(data: MovieInfo?) {
            if (data == null) {
                return
            }
            if (data.path != null) {
                Glide.with(mContext).asBitmap().load(data.path).into(mImageView)
            }
            val i = if (selectMovieInfos.contains(data)) R.drawable.bg_video_album_blue else R.drawable.bg_sv_album_white
            // Blue background when selected, white otherwise.
            mSelectorView.background = mContext.resources.getDrawable(i)
            mSelectorView.text = if (selectMovieInfos.indexOf(data) >= 0) ((selectMovieInfos.indexOf(data) + 1).toString()) else ""
            // Example: 75000 ms is 75 s, shown as "01:15"; minutes are not wrapped, so 3725000 ms
            // shows "62:05".
            mTimeView.text = String.format("%02d:%02d", data.duration / 1000 / 60, data.duration / 1000 % 60)
            setOnClick(mSelectorViewLayout, 100) {
                // Both handlers are set again on each bind and read adapterPosition at click time,
                // not bind time.
                mOnItemClickListener?.onSelectClick(mSelectorViewLayout, adapterPosition)
            }
            setOnClick(itemView, 100) {
                mOnItemClickListener?.onClick(itemView, adapterPosition)
            }
            // Unselected rows are covered once three items are picked; the cover's empty click
            // listener consumes taps so the row beneath does not react.
            if (selectMovieInfos.size >= 3 && !selectMovieInfos.contains(data)) {
                mViewCoverage.visibility = View.VISIBLE
            } else {
                mViewCoverage.visibility = View.GONE
            }
            mViewCoverage.setOnClickListener {
                // 拦截点击，被遮盖的条目不响应
            }
        }
    }

}
