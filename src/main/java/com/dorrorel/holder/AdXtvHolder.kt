/*
 * Binds a video feed item to a RecyclerView row: title, label, an inline video player in a 16:9
 * box, a cover image, a click hook, a read-state title colour and exposure reporting. The player
 * size is computed once in the constructor, and onBindView applies it on every bind. The player is
 * handed to the base holder through setVideoPlayer before setUp loads the item's link.
 */
package com.dorrorel.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.player.IPlayerExtendListener
import com.dorrorel.comp.player.VideoListPlayer
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseVideoHolder
import com.dorrorel.holder.base.updateTextColorHolder
import com.dorrorel.holder.listener.BaseFeedListener

class AdXtvHolder<T : BaseFeedEntity>(parent: ViewGroup) : BaseVideoHolder<T>(
        LayoutInflater.from(parent.context).inflate(R.layout.item_ad_xtv, parent, false)) {

    private val mVideoPlayer by bindView<VideoListPlayer>(R.id.video_player)
    private val mTvTitle by bindView<TextView>(R.id.tv_title)
    private val mTvLabel by bindView<TextView>(R.id.tv_label)
    private var mWidth: Int
    private var mHeight: Int

    init {
        // Screen width less a 12dp margin on each side; for example, a 1080px screen at 3x density
        // gives 1080 - 72 = 1008.
        mWidth = parent.context.getScreenWidth() - 12.dp2px() * 2
        // The height is 9/16 of the width, so 1008 / 16 * 9 = 567.
        mHeight = (mWidth.div(16f) * 9).toInt()
    }

    override fun onBindView(adapter: RecyclerView.Adapter<*>?,
                            data: T?,
                            listener: BaseFeedListener<BaseFeedEntity>?,
                            vararg args: Any?) {

        // With null data the row keeps whatever its views showed from an earlier bind.
        if (null == data) {
            return
        }

        initClick(adapter, listener, data)

        mTvTitle.text = data.title
        mTvLabel.text = data.label
        mTvLabel.updateTextColorHolder()

        // The params are assigned back so the view takes up the new height.
        mVideoPlayer.layoutParams = mVideoPlayer.layoutParams.apply {
            height = mHeight
        }
        mVideoPlayer.setVideoTime(data.duration)
        setVideoPlayer(mVideoPlayer)
        mVideoPlayer.setUp(data.tvLink)

        // Only the first image is used, and only when the list is non-empty; otherwise no cover
        // call is made.
        data.imageUrlList?.takeIf { it.isNotEmpty() }?.let {
            mVideoPlayer.setCoverImage(it[0], mWidth, mHeight)
        }

        mVideoPlayer.setExtendListener(object : IPlayerExtendListener {
            override fun onPlayViewClick(view: View?) {
                // The item click is forwarded only when click(view) returns non-null.
                if (click(view) != null) {
                    listener?.onItemClick(adapter, itemView, adapterPosition, data)
                }
            }
        })

        // For ad items the title colour is left untouched.
        if (!data.isAd) {
            // A footprint record for this type and id selects the secondary colour.
            if (FootprintManager.contains(data.type, data.id)) {
                mTvTitle.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_text_secondary))
            } else {
                mTvTitle.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_text_primary))
            }
        }

        // Exposure is reported only when exposure URLs are present, together with the row's
        // itemView.
        data.exposureUrl?.let {
            AdMonitorUtils.onExpose(it as MutableList<String>, itemView)
        }
    }
}
