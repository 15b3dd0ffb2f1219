/*
 * Lists brand videos in a load-more list. Each row of type 75 becomes a BrandVideoHolder that owns
 * a VideoListPlayer. onCreateDefViewHolder creates that holder. convert then passes each
 * VideoEntity and the listener stored by setCommonListener to the holder's onBindView. onBindView
 * sizes the player, sets its title, cover and source, and forwards play-view clicks to that
 * listener. The listener is read when a row binds, so setCommonListener must run before rows bind
 * for their clicks to reach it.
 */
package com.dorrorel.activity.ui.camping.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.player.IPlayerExtendListener
import com.dorrorel.comp.player.VideoListPlayer
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseVideoHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class DetailVideoAdapter(data: List<VideoEntity>?) : LoadMoreAdapter<VideoEntity, BaseViewHolder>(data) {
    /**
     * The click handler of each row captures this at bind time. Rows bound while it is null
     * forward no clicks.
     */
    private var mCommonListener: BaseFeedListener<BaseFeedEntity>? = null

    init {
        // 75 is the item type of a brand video row
        addItemType(75, R.layout.item_camping_brand_video)
    }

    class BrandVideoHolder : BaseVideoHolder<VideoEntity> {
        private val video: VideoListPlayer by bindView(this, R.id.video)
        private val title: TextView by bindView(this, com.dorrorel.data.R.id.tv_title)

        constructor(parent: ViewGroup?) : super(createItemView(parent))

        companion object {
            private fun createItemView(parent: ViewGroup?): View {
                // Falls back to the application context when no parent is given.
                val context = parent?.run { context } ?: sGetApplicationContext()
                return LayoutInflater.from(context).inflate(R.layout.item_camping_brand_video, parent, false)
            }
        }

        override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: VideoEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
            title.setText(data?.title)
            super.setVideoPlayer(video)
            val layoutParams = video.layoutParams
            // 16:9 player inside the horizontal margins
            layoutParams.height = (getScreenWidth(itemView.context) - dp2px(30)) * 9 / 16
            video.layoutParams = layoutParams
            video.setCoverImage(data?.thumb)
            video.setUp(data?.url)
            video.setVideoTime("")
            video.setExtendListener(object : IPlayerExtendListener {
                override fun onPlayViewClick(view: View?) {
                    if (view != null) {
                        val clickView = click(view)
                        if (clickView != null && listener != null) {
                            // Fires only when click(view) returns a view and a listener was passed
                            // in. It sends the holder's current adapterPosition, the entity and
                            // the player's current position.
                            listener.onItemInnerClick(4, view, adapterPosition, data, video.currentPosition)
                        }
                    }
                }
            })
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            75 -> BrandVideoHolder(parent)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * Holders that are not a BrandVideoHolder, such as those the base class makes for other view
     * types, get no binding here.
     */
    override fun convert(helper: BaseViewHolder?, item: VideoEntity?) {
        when (helper) {
            is BrandVideoHolder -> {
                helper.onBindView(this, item, mCommonListener)
            }
        }

    }

    fun setCommonListener(listener: BaseFeedListener<BaseFeedEntity>?) {
        mCommonListener = listener
    }
}
