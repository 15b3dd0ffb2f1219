/*
 * Binds one feed entry into a card that has a title, a 16:9 video player and one of two footer
 * rows. onBindView reads the entity and sets the title with its label drawables. It then wires
 * click and long-click listeners that forward to the BaseFeedListener with a numeric code and the
 * adapter position, and for most taps also the player's current position. Next it sizes and
 * configures the player. A type check on the entity picks the base footer (left and right text) or
 * the portrait footer (avatar, name and icon). The player goes to the base class through
 * setVideoPlayer before setUp receives the link, and footPrintNew runs last with the finished text
 * views.
 */
package com.dorrorel.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.player.IPlayerExtendListener
import com.dorrorel.comp.player.VideoListPlayer
import com.dorrorel.core.utils.setAuthenticationIcon
import com.dorrorel.core.utils.setSelfMediaAuthenticationIcon
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.data.model.XtvVideoEntity
import com.dorrorel.holder.base.BaseVideoHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.getFeedShowLabel
import com.dorrorel.holder.utils.setPortraitBg
import com.dorrorel.holder.utils.setTvCount
import com.dorrorel.lib.widgets.view.LinksClickableTextView

/**
 * Inflates holder_common_video with attachToRoot false, as RecyclerView requires for item views;
 * parent is kept as a mutable property.
 */
class FeedVideoHolder(var parent: ViewGroup) : BaseVideoHolder<BaseFeedEntity>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.holder_common_video, parent, false)
) {
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    /**
     * Unlike the other views this one is not private, so it is visible outside the holder; like
     * every field here it is resolved by id through the bindView delegate.
     */
    val mVideoPlayer: VideoListPlayer by bindView(R.id.video_player)

    /**
     * Portrait footer container, made visible only by the SelfMediaEntity and ShortVideoEntity
     * branches.
     */
    private val mLayoutPortraitStyle: LinearLayout by bindView(R.id.layout_portrait_style)
    private val mSdvPortrait: SimpleDraweeView by bindView(R.id.sdv_portrait)
    private val mTvPortraitUserName: TextView by bindView(R.id.tv_portrait_user_name)
    private val mIvPortraitIcon: ImageView by bindView(R.id.iv_portrait_icon)

    /**
     * Base footer container with left and right text, made visible only by the XtvVideoEntity and
     * PostEntity branches.
     */
    private val mLayoutBaseStyle: LinearLayout by bindView(R.id.layout_base_style)
    private val mTvLeft: TextView by bindView(R.id.tv_left)
    private val mTvRight: TextView by bindView(R.id.tv_right)

    @SuppressLint("SetTextI18n")
    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: BaseFeedEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        // A null entity leaves every view as the previous bind left it. Inside apply, unqualified
        // names such as title, duration, imageUrlList and tvLink are read from the entity.
        data?.apply {
            // A null or empty title hides the view; the other branch sets VISIBLE again because a
            // recycled holder may have hidden it on an earlier bind.
            if (title.isNullOrEmpty()) {
                mTvTitle.visibility = View.GONE
            } else {
                mTvTitle.visibility = View.VISIBLE
                // A top entry always gets the single top drawable in place of the list that
                // getFeedShowLabel builds from the entity.
                if (isTop) {
                    mTvTitle.setText(title, mutableListOf(R.drawable.ic_feed_label_top), null)
                } else {
                    mTvTitle.setText(title, getFeedShowLabel(data!!), null)
                }
                // Title taps dispatch the same way as item taps below: ShortVideoEntity sends code
                // 31, PostEntity goes to onItemClick and any other type sends code 27, and both
                // inner codes carry the player's current position. When click() returns null the
                // tap is dropped.
                mTvTitle.setOnClickListener {
                    val view = it.click() ?: return@setOnClickListener
                    if (data is ShortVideoEntity) {
                        listener?.onItemInnerClick(
                            31,
                            view,
                            adapterPosition,
                            data,
                            mVideoPlayer.currentPosition
                        )
                    } else if (data is PostEntity) {
                        // Only this branch passes the adapter and the raw clicked view rather than
                        // the value click() returned.
                        listener?.onItemClick(adapter, it, adapterPosition, data)
                    } else {
                        listener?.onItemInnerClick(
                            27,
                            view,
                            adapterPosition,
                            data,
                            mVideoPlayer.currentPosition
                        )
                    }
                }
            }

            // Long presses on the title and on the whole card both send code 9999 with no player
            // position. Returning true consumes the gesture, so Android does not also deliver a
            // click afterwards.
            mTvTitle.setOnLongClickListener {
                listener?.onItemInnerClick(
                    9999,
                    it,
                    position,
                    data
                )
                true
            }
            itemView.setOnLongClickListener {
                listener?.onItemInnerClick(
                    9999,
                    it,
                    position,
                    data
                )
                true
            }

            // Uses the same three-way dispatch as the title listener, so a tap on the title or
            // anywhere else on the card reaches the listener with the same arguments.
            itemView.setOnClickListener {
                val view = it.click() ?: return@setOnClickListener
                if (data is ShortVideoEntity) {
                    listener?.onItemInnerClick(
                        31,
                        view,
                        adapterPosition,
                        data,
                        mVideoPlayer.currentPosition
                    )
                } else if (data is PostEntity) {
                    listener?.onItemClick(adapter, it, adapterPosition, data)
                } else {
                    listener?.onItemInnerClick(
                        27,
                        view,
                        adapterPosition,
                        data,
                        mVideoPlayer.currentPosition
                    )
                }
            }

            val layoutParams = mVideoPlayer.layoutParams
            // Worked example: on a 1080 px wide screen where 36 dp is 108 px, the height is (1080
            // - 108) * 9 / 16 = 546 px, because integer division drops the .75.
            val width = 36.dp2px()
            // 16:9 player height based on the screen width minus horizontal margins
            layoutParams.height = (itemView.context.getScreenWidth() - width) * 9 / 16
            // Assigning layoutParams back makes the view request a layout with the new height;
            // changing the field alone would not.
            mVideoPlayer.layoutParams = layoutParams
            mVideoPlayer.setVideoTime(duration)
            val imageList = imageUrlList
            // Only the first image becomes the cover. A null or empty list leaves whatever cover
            // the player already had.
            if (!imageList.isNullOrEmpty()) {
                mVideoPlayer.setCoverImage(imageList[0])
            }
            // Hands the player to the base class before setUp and the extend listener are applied
            // further down.
            setVideoPlayer(mVideoPlayer)

            // when takes the first matching branch. An entity of none of these four types keeps
            // the footer visibility and text from its previous bind.
            when (this) {
                is XtvVideoEntity -> {
                    mLayoutBaseStyle.visibility = View.VISIBLE
                    mLayoutPortraitStyle.visibility = View.GONE
                    // Joins user name and label with " · " only when both exist: "A" and "B" give
                    // "A · B", a lone label gives "B", and neither gives an empty string. Inside
                    // the builder, this is the StringBuilder, so entity fields are read through
                    // data.
                    val builder = StringBuilder().apply {
                        if (!data!!.userName.isNullOrEmpty()) {
                            append(data!!.userName)
                        }
                        if (!data!!.label.isNullOrEmpty()) {
                            if (this.isNotEmpty()) append(" · ")
                            append(data!!.label)
                        }
                    }
                    mTvLeft.text = builder.toString()
                    mTvRight.setTvCount(data!!)
                }
                is PostEntity -> {
                    mLayoutBaseStyle.visibility = View.VISIBLE
                    mLayoutPortraitStyle.visibility = View.GONE
                    mTvLeft.text = userName
                    mSdvPortrait.setPortraitBg(itemView.context, mediaType, isVip)
                    mIvPortraitIcon.setAuthenticationIcon(
                        itemView.context,
                        mediaType,
                        isVip,
                        true
                    )

                    val builder = StringBuilder().apply {
                        // An empty count or the value "-1" is skipped; otherwise the count is
                        // followed directly by the entity's copywriter text. " · " plus forumName
                        // is added only when something already precedes it, so a lone forum name
                        // has no separator.
                        if (browseCount.isNotEmpty() && browseCount != "-1") {
                            append(browseCount)
                            append((data!!).copywriter)
                        }
                        if (!forumName.isNullOrEmpty()) {
                            if (this.isNotEmpty()) append(" · ")
                            append(forumName)
                        }
                    }
                    mTvRight.text = builder.toString()
                    // Set to VISIBLE on every bind so a recycled holder shows this text again.
                    mTvRight.visibility = View.VISIBLE
                }
                is SelfMediaEntity -> {
                    mLayoutBaseStyle.visibility = View.GONE
                    mLayoutPortraitStyle.visibility = View.VISIBLE
                    // This branch always passes false where the other branches pass isVip, and its
                    // icon comes from the self-media variant.
                    mSdvPortrait.setPortraitBg(itemView.context, mediaType, false)
                    mSdvPortrait.setImageURI(headPortrait)
                    mTvPortraitUserName.text = userName
                    mIvPortraitIcon.setSelfMediaAuthenticationIcon(
                        itemView.context,
                        mediaType,
                        true
                    )

                    // Avatar and name taps both send code 18 with mSdvPortrait as the view, so the
                    // listener gets the same view whichever one was tapped.
                    mSdvPortrait.setOnClickListener {
                        listener?.onItemInnerClick(
                            18,
                            mSdvPortrait,
                            adapterPosition,
                            data
                        )
                    }
                    mTvPortraitUserName.setOnClickListener {
                        listener?.onItemInnerClick(
                            18,
                            mSdvPortrait,
                            adapterPosition,
                            data
                        )
                    }
                    mTvRight.setTvCount(data!!)
                }
                is ShortVideoEntity -> {
                    mLayoutBaseStyle.visibility = View.GONE
                    mLayoutPortraitStyle.visibility = View.VISIBLE
                    mSdvPortrait.setImageURI(headPortrait)
                    mSdvPortrait.setPortraitBg(itemView.context, mediaType, isVip)
                    mTvPortraitUserName.text = userName
                    mIvPortraitIcon.setAuthenticationIcon(
                        itemView.context,
                        mediaType,
                        isVip,
                        true
                    )

                    mSdvPortrait.setOnClickListener {
                        listener?.onItemInnerClick(
                            18,
                            mSdvPortrait,
                            adapterPosition,
                            data
                        )
                    }
                    mTvPortraitUserName.setOnClickListener {
                        listener?.onItemInnerClick(
                            18,
                            mSdvPortrait,
                            adapterPosition,
                            data
                        )
                    }

                    // Same count-and-separator rule as the PostEntity branch, with the entity's
                    // label taking the place of forumName.
                    val builder = StringBuilder().apply {
                        if (browseCount.isNotEmpty() && browseCount != "-1") {
                            append(browseCount)
                            append((data!!).copywriter)
                        }
                        if (!data!!.label.isNullOrEmpty()) {
                            if (this.isNotEmpty()) append(" · ")
                            append(data!!.label)
                        }
                    }
                    mTvRight.text = builder.toString()
                    mTvRight.visibility = View.VISIBLE
                }
            }

            // setUp receives the entity's tvLink after duration, cover and height have been set.
            mVideoPlayer.setUp(tvLink)
            // A new extend listener is created on each bind, capturing this bind's entity,
            // listener and adapter position lookup.
            mVideoPlayer.setExtendListener(object : IPlayerExtendListener {
                override fun onPlayViewClick(view: View?) {
                    // Null views and null click() results are ignored. ShortVideoEntity sends 31
                    // and every other type sends 4, both with the current playback position.
                    if (view == null) return
                    if (view.click() == null) return
                    if (data is ShortVideoEntity) {
                        listener?.onItemInnerClick(
                            31,
                            view,
                            adapterPosition,
                            data,
                            mVideoPlayer.currentPosition
                        )
                    } else {
                        listener?.onItemInnerClick(
                            4,
                            view,
                            adapterPosition,
                            data,
                            mVideoPlayer.currentPosition
                        )
                    }
                }
            })
            // Runs last, after every title and footer view has its text, and passes the entity's
            // type and id with those four text views.
            footPrintNew(
                itemView.context, type, id, mTvTitle, mTvPortraitUserName, mTvLeft,
                mTvRight
            )
        }
    }
}
