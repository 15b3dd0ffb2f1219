/*
 * Binds a camping feed item into a row with two title texts, a video player and a strip of three
 * thumbnails plus a shadow overlay and a count. onBindView casts the entity, wires title and image
 * taps to the extend listener, and wires play-view taps to the feed listener passed at bind time.
 * The handlers read mExtendListener only when tapped, so a listener set after binding still gets
 * taps, and taps do nothing while it is null.
 */
package com.dorrorel.activity.ui.camping.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.player.IPlayerExtendListener
import com.dorrorel.comp.player.VideoListPlayerCorner
import com.dorrorel.comp.player.XPlayer
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseVideoHolder
import com.dorrorel.holder.listener.BaseFeedListener

class ArticleCampingListHolder(var parent: ViewGroup) :
    BaseVideoHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(R.layout.item_article_camping_list, parent, false)) {

    private val tvLeft: TextView by bindView(R.id.tv_left)
    private val tvRight: TextView by bindView(R.id.tv_right)
    private val video: VideoListPlayerCorner by bindView(R.id.video)
    private val img1: ImageView by bindView(R.id.img1)
    private val img2: ImageView by bindView(R.id.img2)
    private val img3: ImageView by bindView(R.id.img3)
    private val shadow: ImageView by bindView(R.id.shadow)
    private val count: TextView by bindView(R.id.tv_count)
    /**
     * Set through setExtendListener and shared by every click handler bound below.
     */
    internal var mExtendListener: ArticleCampingAdapter.OnExtendClickListener? = null

    fun setExtendListener(listener: ArticleCampingAdapter.OnExtendClickListener?) {
        mExtendListener = listener
    }

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        data?.let {

            // The adapter must hand only CampingEntity items to this holder; any other
            // BaseFeedEntity throws ClassCastException here.
            val entity = it as CampingEntity

            tvLeft.text = entity.title_left
            tvRight.text = entity.title_right

            tvLeft.setOnClickListener {
                mExtendListener?.onTitleClick(data)
            }
            tvRight.setOnClickListener {
                mExtendListener?.onTitleClick(data)
            }

            // The image handlers report the slot index with the holder's current adapter position,
            // read at tap time.
            img1.setOnClickListener {
                mExtendListener?.onImageViewClick(adapterPosition, 0,entity)
            }
            img2.setOnClickListener {
                mExtendListener?.onImageViewClick(adapterPosition, 1,entity)
            }
            // Index 2 comes from the shadow view, and img3 gets no handler here.
            shadow.setOnClickListener {
                mExtendListener?.onImageViewClick(adapterPosition, 2,entity)
            }


            val layoutParams = video.layoutParams
            // Height is 16:9 of the screen width minus 30dp, using integer math; for example,
            // 1080px at density 3 gives (1080 - 90) * 9 / 16 = 556.
            layoutParams.height = (getScreenWidth(itemView.context) - dp2px(30)) * 9 / 16
            video.layoutParams = layoutParams
            // A null or empty thumb skips the call, so no new cover is set.
            if (!entity.jcsp?.thumb.isNullOrEmpty()) {
                video.setCoverImage(entity.jcsp?.thumb)
            }
            setVideoPlayer(video as XPlayer)
            video.setUp(entity.jcsp?.url)
            video.setVideoTime("")


            video.setExtendListener(object : IPlayerExtendListener {
                override fun onPlayViewClick(v: View?) {
                    // A null view, or a null result from click, ends the tap here; otherwise the
                    // feed listener gets 4, the view, the position, the item and the playback
                    // position.
                    if (v == null || click(v) == null) return
                    listener?.onItemInnerClick(4, v, adapterPosition, data, video.currentPosition)
                }
            })

            // A null big_pic passes null to the loader, but a list with fewer than three entries
            // throws IndexOutOfBoundsException at get.
            GlideEngine.loadDefaultImage(itemView.context, img1, entity.big_pic?.get(0))
            GlideEngine.loadDefaultImage(itemView.context, img2, entity.big_pic?.get(1))
            GlideEngine.loadDefaultImage(itemView.context, img3, entity.big_pic?.get(2))

            count.text = "+" + entity.img_num

            // three 16:9 thumbnails per row
            val layoutParams1 = img1.layoutParams
            // Each slot is a third of the screen width minus 36dp; for example, at 1080px and
            // density 3, (1080 - 108) / 3 = 324 wide and 324 * 9 / 16 = 182 high.
            layoutParams1.width = (getScreenWidth(itemView.context) - dp2px(36f)) / 3
            layoutParams1.height = layoutParams1.width * 9 / 16
            img1.layoutParams = layoutParams1

            val layoutParams2 = img2.layoutParams
            layoutParams2.width = (getScreenWidth(itemView.context) - dp2px(36f)) / 3
            layoutParams2.height = layoutParams2.width * 9 / 16
            img2.layoutParams = layoutParams2

            val layoutParams3 = img3.layoutParams
            layoutParams3.width = (getScreenWidth(itemView.context) - dp2px(36f)) / 3
            layoutParams3.height = layoutParams3.width * 9 / 16
            img3.layoutParams = layoutParams3

            // The shadow gets the same size as the thumbnails.
            val layoutParams4 = shadow.layoutParams
            layoutParams4.width = (getScreenWidth(itemView.context) - dp2px(36f)) / 3
            layoutParams4.height = layoutParams4.width * 9 / 16
            shadow.layoutParams = layoutParams4
        }
    }

}
