/*
 * Lists the sticker groups of one category, shows each row's download state, and turns a tap into
 * either a download or a selection. Groups missing from StickerLocalPackage are downloaded through
 * mStickerDownloader. This adapter is the downloader's delegate, so completion arrives in
 * onDownloadProgressChanged. mCurrentPosition holds the last tapped row and drives the highlight
 * on every bound row. It is set even when a tap only starts a download, so the group is passed to
 * the listener once it arrives if that row is still the current one.
 */
package com.dorrorel.activity.ui.shortvideo.component.sticker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.component.sticker.model.StickerCategory
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick

import org.lasque.tusdk.core.secret.TuSDKOnlineStickerDownloader
import org.lasque.tusdk.core.type.DownloadTaskStatus
import org.lasque.tusdk.modules.view.widget.sticker.StickerGroup
import org.lasque.tusdk.modules.view.widget.sticker.StickerLocalPackage

class StickerPageAdapter(val listener: StickerClickListener) : androidx.recyclerview.widget.RecyclerView.Adapter<StickerPageAdapter.StickerPageHolder>(), TuSDKOnlineStickerDownloader.TuSDKOnlineStickerDownloaderDelegate {

    private val mData = ArrayList<StickerGroup>()


    private val mStickerDownloader = TuSDKOnlineStickerDownloader()

    init {
        // Registering here routes every download this adapter starts back to
        // onDownloadProgressChanged.
        mStickerDownloader.setDelegate(this)
    }

    fun refreshData(item: StickerCategory?) {
        // A null category or null sticker list leaves the current rows untouched rather than
        // clearing them.
        item?.stickers?.let {
            mData.clear()
            mData.addAll(it)
            notifyDataSetChanged()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerPageHolder {
        return StickerPageHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: StickerPageHolder, position: Int) {
        holder.onBindView(mData[position])
    }

    inner class StickerPageHolder(parent: ViewGroup) : androidx.recyclerview.widget.RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tutu_item_sticker_page, parent, false)) {
        private val mIvStatus: ImageView by bindView(R.id.iv_status)
        private val mLlIcon: LinearLayout by bindView(R.id.ll_icon)
        private val mIvIcon: SimpleDraweeView by bindView(R.id.iv_icon)
        private val mTvName: TextView by bindView(R.id.tv_name)

        fun onBindView(data: StickerGroup?) {
            data?.let {
                // Holders are recycled, so any spinner left from an earlier binding is stopped
                // before the status is chosen.
                hideProgressAnimation(mIvStatus)
                val contains = StickerLocalPackage.shared().containsGroupId(it.groupId)
                mTvName.text = data.name
                mIvIcon.setImageURI(data.previewName)
                // There are three states. A local group hides the status icon, a queued download
                // shows a rotating loading icon, and anything else shows a download icon.
                if (contains) mIvStatus.visibility = View.GONE else {
                    if (isDownloading(adapterPosition)) {
                        mIvStatus.setImageResource(R.drawable.ic_sv_sticker_loading)
                        mIvStatus.visibility = View.VISIBLE
                        showProgressAnimation(mIvStatus)
                    } else {
                        mIvStatus.setImageResource(R.drawable.ic_sv_sticker_download)
                        mIvStatus.visibility = View.VISIBLE
                    }
                }
                // Only a local group can look selected, so a tapped row that is still downloading
                // stays unhighlighted.
                mLlIcon.isSelected = contains && mCurrentPosition == adapterPosition

                itemView.setOnClick(100) {
                    // A group that is neither in the local package nor reported downloaded by the
                    // downloader starts a download instead of being applied.
                    if (!contains && !mStickerDownloader.isDownloaded(it.groupId)) {
                        mStickerDownloader.downloadStickerGroup(it)
                    } else {
                        // Tapping the current row returns early, skipping both the update and the
                        // full refresh below.
                        if (mCurrentPosition == adapterPosition) return@setOnClick
                        if (mCurrentPosition != adapterPosition) {
                            listener.onItemClick(it.groupId)
                        }
                    }
                    // This is recorded for download taps too, so a finished download can be
                    // matched to this row. The full refresh then moves the highlight on every row.
                    mCurrentPosition = adapterPosition
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDownloadProgressChanged(stickerGroupId: Long, progress: Float, status: DownloadTaskStatus?) {
        // Only the finished and failed states are handled, and intermediate progress is ignored.
        // If the group's row is still the current one, the listener is called as if it had been
        // tapped again.
        if (status == DownloadTaskStatus.StatusDowned || status == DownloadTaskStatus.StatusDownFailed) {
            val stickerPosition = getStickerPosition(stickerGroupId)
            if (stickerPosition != RecyclerView.NO_POSITION && mCurrentPosition == stickerPosition) {
                listener.onItemClick(stickerGroupId)
            }
            notifyItemChanged(stickerPosition)
        }
    }

    /**
     * Linear search by groupId. Returns NO_POSITION (-1) when the group is no longer in mData, for
     * example after refreshData replaced the list.
     */
    private fun getStickerPosition(groupId: Long): Int {
        for (i in 0 until mData.size) {
            val sticker = mData[i]
            if (sticker.groupId == groupId) return i
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Index into mData of the selected row, or NO_POSITION when none is selected.
     */
    private var mCurrentPosition = RecyclerView.NO_POSITION

    fun resetSelected() {
        mCurrentPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    /**
     * 显示加载动画
     *
     * @param view 动画执行控件
     */
    fun showProgressAnimation(view: ImageView?) {
        if (null == view) return
        view.visibility = View.VISIBLE
        // Pivots at half the view's own width and height spin the icon about its centre. It makes
        // one turn per 2000 ms and repeats forever (-1) until hideProgressAnimation clears it.
        val anim = RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        val lin = LinearInterpolator()
        anim.interpolator = lin
        anim.duration = 2000
        anim.repeatCount = -1
        anim.fillAfter = true
        view.animation = anim
    }

    /**
     * 取消加载动画
     *
     * @param view 动画执行控件
     */
    fun hideProgressAnimation(view: ImageView?) {
        if (null == view) return
        view.clearAnimation()
        view.visibility = View.GONE
    }

    /**
     * 下载任务是否已经存在队列中
     */
    fun isDownloading(position: Int): Boolean {
        // A group counts as downloading while the downloader holds a task for its groupId.
        return mStickerDownloader.containsTask(mData[position].groupId)
    }

    interface StickerClickListener {
        fun onItemClick(groupId: Long)
    }

}
