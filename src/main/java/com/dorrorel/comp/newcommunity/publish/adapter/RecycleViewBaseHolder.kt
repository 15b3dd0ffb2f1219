/*
 * Holds a feed-card view holder that looks up every child view once, in its constructor, and
 * exposes each as a property for an adapter to fill. The views cover the author, the counters, the
 * post text, share, the Lottie like and save animations, an image banner, a video player and two
 * comment rows. Each ID is found in itemView, and each property has a non-null Kotlin type, so the
 * inflated layout must contain every ID. If findViewById returns null for any ID, constructing the
 * holder throws.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.player.VideoListPlayerCorner
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView
import com.youth.banner.Banner

class RecycleViewBaseHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    // 共有
    val contentCl: ConstraintLayout = itemView.findViewById(R.id.content_cl)

    //用户信息
    val userImg: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(R.id.friend_circle_user_img)
    val photoLayout: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.friend_circle_photo)
    val uNameTv: TextView = itemView.findViewById<TextView>(R.id.friend_circle_user_name)

    //数据
    val thumbsUpNumTv: TextView = itemView.findViewById<TextView>(R.id.friend_circle_thumbs_up_num)
    val starNumTv: TextView = itemView.findViewById<TextView>(R.id.friend_circle_star_num)
    val moneyNumTv: TextView = itemView.findViewById<TextView>(R.id.friend_circle_money_num)
    val wordsNumTv: TextView = itemView.findViewById<TextView>(R.id.friend_circle_words_num)

    //帖子内容
    val titleTV: TextView = itemView.findViewById<TextView>(R.id.friend_circle_title)
    val contentTv: MentionTextView = itemView.findViewById<MentionTextView>(R.id.friend_circle_content)
    val bannerTagTv: TextView = itemView.findViewById<TextView>(R.id.banner_tag)
    /**
     * The CheckBox kind lets this view keep a checked state across toggles.
     */
    val tv_zk: CheckBox = itemView.findViewById<CheckBox>(R.id.tv_zk)

    val isMuteCb: CheckBox = itemView.findViewById<CheckBox>(R.id.is_mute_cb)
    val contentFl: FrameLayout = itemView.findViewById<FrameLayout>(R.id.content_fl)

    val shareImg: ImageView = itemView.findViewById<ImageView>(R.id.friend_circle_share)

    /**
     * The centre like view, the centre save view and the small like view are separate Lottie
     * views, so each can be started and hidden on its own.
     */
    val lottieLikeCenter: LottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.lottie_like_center)

    val lottieSCCenter: LottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.lottie_sc_center)

    val lottieLike: LottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.lottie_like)

    val banner: Banner = itemView.findViewById<Banner>(R.id.mBanner)
    /**
     * The banner and the video player are both kept on the same holder, and the adapter chooses
     * which one to fill.
     */
    val video: VideoListPlayerCorner = itemView.findViewById(R.id.friend_circle_video)

    /**
     * 盖楼底部的评论列表
     */
    val name1Tv: TextView = itemView.findViewById<TextView>(R.id.name_1)
    /**
     * With name1Tv and content1Tv, these form two fixed name-and-content rows, so at most two
     * comments can be shown here.
     */
    val name2Tv: TextView = itemView.findViewById<TextView>(R.id.name_2)
    val content1Tv: MentionTextView = itemView.findViewById<MentionTextView>(R.id.content_1)
    val content2Tv: MentionTextView = itemView.findViewById<MentionTextView>(R.id.content_2)
}
