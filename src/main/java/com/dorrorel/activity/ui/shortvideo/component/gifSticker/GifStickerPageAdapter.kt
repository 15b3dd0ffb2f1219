/*
 * Shows the stickers of one category in a RecyclerView and refreshes rows as the shared downloader
 * reports on them. refreshData replaces the list and registers this adapter's listener with
 * GifStickerDownloader. After that, download start, success and failure for a position each redraw
 * that row. Each row shows the sticker name and passes the sticker to isFileExist.
 */
package com.dorrorel.activity.ui.shortvideo.component.gifSticker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.db.data.GifStickerCategory
import com.dorrorel.comp.db.data.Sticker

class GifStickerPageAdapter(val listener: GifStickerItemClickListener) : RecyclerView.Adapter<GifStickerPageAdapter.GifStickerPageHolder>() {
    private val mData = ArrayList<Sticker>()
    /**
     * -1 means no sticker is selected. resetSelected returns to this state.
     */
    private var mCurrentPosition = -1

    /**
     * A null category or null item list leaves both the data and the downloader listener
     * unchanged. Registering here means the most recently refreshed adapter receives the download
     * callbacks.
     */
    fun refreshData(item: GifStickerCategory?) {
        item?.items?.let {
            mData.clear()
            mData.addAll(it)
            notifyDataSetChanged()
            GifStickerDownloader.setOnDownloadListener(mDownloadListener)
        }
    }

    fun resetSelected() {
        mCurrentPosition = -1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GifStickerPageHolder(parent)

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: GifStickerPageHolder, position: Int) {
        holder.onBindView(mData[position])
    }

    /**
     * Each callback treats the reported position as a row index in mData, so downloads must be
     * started with this adapter's positions.
     */
    private val mDownloadListener = object : GifStickerDownloader.OnDownloadListener {
        override fun onStartDownload(position: Int) {
            notifyItemChanged(position)
        }

        override fun onDownLoadSuccess(filePath: String, position: Int) {
            notifyItemChanged(position)
        }

        override fun onDownLoadFailue(position: Int) {
            notifyItemChanged(position)
        }
    }

    /**
     * Inflates the item layout without attaching it, as RecyclerView requires.
     */
    inner class GifStickerPageHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.tutu_item_sticker_page, parent, false)
    ) {
        private val mIvStatus: ImageView by bindView(R.id.iv_status)
        private val mLlIcon: LinearLayout by bindView(R.id.ll_icon)
        private val mIvIcon: SimpleDraweeView by bindView(R.id.iv_icon)
        private val mTvName: TextView by bindView(R.id.tv_name)

        /**
         * A null sticker leaves the recycled row with its previous contents.
         */
        fun onBindView(data: Sticker?) {
            if (data != null) {
                GifStickerDownloader.isFileExist(data)
                mTvName.text = data.name
                setOnClick(itemView, 100) {

                }
            }
        }
    }

    interface GifStickerItemClickListener {
        fun onGifStickerItemClick(data: Sticker)
        fun onClearGifSticker()
    }
}
