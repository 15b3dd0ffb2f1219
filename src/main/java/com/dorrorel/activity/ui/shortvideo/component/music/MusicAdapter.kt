/*
 * Shows a list of music items, each with a name, a preview image and a status icon that tracks
 * whether its music is downloaded, downloading or still missing. Tapping a missing item starts a
 * download through MusicDownloader, and tapping a downloaded one makes it the only selected item
 * and reports its name and path to the listener. Download progress comes back through one shared
 * listener that updates the matching entry in mData and redraws that row. setData must be called
 * for that listener to be registered.
 */
package com.dorrorel.activity.ui.shortvideo.component.music

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.model.ItemModel
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick

class MusicAdapter(val listener: MusicItemClickListener?) : RecyclerView.Adapter<MusicAdapter.MusicHolder>() {

    private val mData = ArrayList<ItemModel>()

    /**
     * Each callback gets the adapter position that was passed to downloadMusic. It sets that
     * entry's flags and then redraws only that row.
     */
    private val mDownloadListener = object : MusicDownloader.OnMusicDownloadListener {
        override fun onStartDownload(position: Int) {
            mData[position].isDownloading = true
            notifyItemChanged(position)
        }

        // Marks the entry as existing and stores its path, so the next bind hides the status icon
        // and allows the item to be selected.
        override fun onMusicDownLoadSuccess(musicPath: String, position: Int) {
            mData[position].isDownloading = false
            mData[position].musicPath = musicPath
            mData[position].isExisted = true
            notifyItemChanged(position)
        }

        override fun onMusicDownLoadFailue(position: Int) {
            mData[position].isDownloading = false
            notifyItemChanged(position)
        }
    }

    fun setData(data: List<ItemModel>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
        // The download listener is registered on every setData call, so rows only get download
        // updates after data has been set at least once.
        MusicDownloader.setOnMusicDownloadListener(mDownloadListener)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MusicHolder(parent)

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: MusicHolder, position: Int) {
        holder.onBindView(mData[position])
    }

    inner class MusicHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tutu_item_music, parent, false)) {
        private val mLlIcon by bindView<LinearLayout>(R.id.ll_icon)
        private val mTvName by bindView<TextView>(R.id.tv_name)
        private val mIvIcon by bindView<SimpleDraweeView>(R.id.iv_icon)
        private val mIvStatus by bindView<ImageView>(R.id.iv_status)

        fun onBindView(data: ItemModel?) {
            data ?: return
            MusicDownloader.isMusicExist(data)

            mTvName.text = data.name
            mTvName.isSelected = data.isSelected

            mIvIcon.setImageURI(data.previewImage)
            mLlIcon.isSelected = data.isSelected && data.isExisted //highlight the icon only once the music is downloaded

            // Three states: a downloaded item hides the icon, a downloading item shows the loading
            // icon, and otherwise the download icon is shown and tapping it starts the download.
            if (data.isExisted) {
                mIvStatus.visibility = View.GONE
            } else {
                if (data.isDownloading) {
                    mIvStatus.setImageResource(R.drawable.ic_sv_sticker_loading)
                    mIvStatus.visibility = View.VISIBLE
                } else {
                    mIvStatus.setImageResource(R.drawable.ic_sv_sticker_download)
                    mIvStatus.visibility = View.VISIBLE
                    mIvStatus.setOnClick(100) { MusicDownloader.downloadMusic(data.musicUrl, adapterPosition) }
                }
            }

            itemView.setOnClick(100) {
                // Tapping an item that is already selected does nothing.
                if (!data.isSelected) {
                    if (!data.isExisted) {
                        MusicDownloader.downloadMusic(data.musicUrl, adapterPosition)
                    } else {
                        resetSelected()
                        data.isSelected = true
                        listener?.onMusicItemClick(data.name, data.musicPath)
                        // Redraws every row so the previously selected one loses its highlight.
                        // The name is also marked selected at once on this holder.
                        notifyDataSetChanged()
                        mTvName.isSelected = true
                    }
                }
            }
        }
    }

    interface MusicItemClickListener {
        fun onMusicItemClick(musicName: String, musicPath: String?)
        fun onClearMusic()
    }

    /**
     * Only clears the flags and requests no redraw, so callers must notify afterwards.
     */
    internal fun resetSelected() {
        mData.forEach { it.isSelected = false }
    }

    fun clearSelected() {
        resetSelected()
        notifyDataSetChanged()
    }

    /**
     * Matches entries by exact path equality. Every matching entry is selected and reported. If
     * nothing matches, all selections are cleared but no redraw is requested.
     */
    fun selectedItem(musicPath: String) {
        resetSelected()
        mData.forEach {
            if (it.musicPath == musicPath) {
                it.isSelected = true
                listener?.onMusicItemClick(it.name, it.musicPath)
                notifyDataSetChanged()
            }
        }
    }
}
