/*
 * Turns taps on posts in the followed feed into actions: like or collect toggles through the
 * fragment's presenter, analytics tracking, opening detail or user pages, the reward popup and the
 * share dialog. Each entry point first records the tapped view and position on the fragment and
 * sets its master flag when the post's author is the logged-in user. Only then does it branch on
 * the tapped view's id. The reward paths hand this listener and the position to callback objects,
 * so later results can reach the same fragment and item.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.animation.ValueAnimator
import android.view.View
import android.widget.Toast
import com.airbnb.lottie.LottieAnimationView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.FriendCircleAdapter
import com.dorrorel.comp.newcommunity.publish.data.FriendCircle
import com.dorrorel.comp.newcommunity.publish.view.ShareBottomDialog
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoRewardBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoRewardPopup
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack

class FriendCircleClickListener(
    val fragment: CommunityWatchlistFragment,
    private val recommendList: ArrayList<*>
) :
    FriendCircleAdapter.OnItemClickListener {
    override fun onClick(view: View, position: Int) {
        // These are set before the branch, so they change even when the view id matches no case.
        fragment.clickView = view
        fragment.clickPos = position
        // The list entry is cast to FriendCircle; a position outside the list or an entry of
        // another type throws here.
        val comparisonId: Int? = (fragment.mFriendCirlceList[position] as FriendCircle).uid
        // This throws NumberFormatException if the stored login uid is not a decimal integer.
        val toInt: Int = LoginUtil.getInstance().uid.toInt()
        // 点击的是自己的帖子
        if (comparisonId != null && comparisonId.toInt() == toInt) {
            // Only ever set to true here, so once a user taps their own post the flag stays true
            // until other code clears it.
            fragment.master = true
        }
        when (view.id) {
            R.id.friend_circle_thumbs_up_num -> {
                // A tpid of 1 is tracked as an unlike and sends 2; any other value, null included,
                // sends 1. For example, tpid 1 gives like(tid, 2) with the label "取消点赞". A null
                // tid throws before the presenter is called.
                if ((fragment.mFriendCirlceList[position] as FriendCircle).tpid == 1) {
                    fragment.presenter.like(
                        ((fragment.mFriendCirlceList[position] as FriendCircle)
                            .tid ?: throw NullPointerException()), 2)

                    fragment.track("取消点赞", fragment.mFriendCirlceList[position] as FriendCircle)
                } else {
                    fragment.presenter.like(
                        ((fragment.mFriendCirlceList[position] as FriendCircle)
                            .tid ?: throw NullPointerException()), 1)
                    fragment.track("点赞", fragment.mFriendCirlceList[position] as FriendCircle)
                }
            }
            R.id.friend_circle_star_num -> {
                // Same toggle as the like branch, keyed on tcid: 1 sends 2 and is tracked as an
                // uncollect, and anything else sends 1.
                if ((fragment.mFriendCirlceList[position] as FriendCircle).tcid == 1) {
                    fragment.presenter.collect(
                        (fragment.mFriendCirlceList[position] as FriendCircle).tid ?: throw NullPointerException(), 2)
                    fragment.track("取消收藏", fragment.mFriendCirlceList[position] as FriendCircle)
                } else {
                    fragment.presenter.collect(
                        (fragment.mFriendCirlceList[position] as FriendCircle).tid ?: throw NullPointerException(), 1)
                    fragment.track("收藏", fragment.mFriendCirlceList[position] as FriendCircle)
                }
            }
            R.id.friend_circle_title -> {
                // The content_type field is "短视频" only when type is exactly "3"; every other type,
                // null included, is logged as "普通帖子".
                setZhugeTrack(
                    AssembleMapUtil.get()
                        .init()
                        .add("page_name", "社区-关注(新)")
                        .add("content_id", (fragment.mFriendCirlceList[position] as FriendCircle).tid)
                        .add("content_type", if ((fragment.mFriendCirlceList[position] as FriendCircle).type == "3") "短视频" else "普通帖子")
                        .add("author_id", (fragment.mFriendCirlceList[position] as FriendCircle).uid)
                        .build(),
                    "recommend_card_click"
                );
                // Type "3" opens the video page and every other type opens the image page; tid
                // must be non-null and is narrowed with toInt.
                when ((fragment.mFriendCirlceList[position] as FriendCircle).type) {
                    "3" -> {
                       fragment.context.toVideoDetails(((fragment.mFriendCirlceList[position] as FriendCircle).tid ?: throw NullPointerException()).toInt())
                    }
                    else -> {
                        fragment.context.toImgsDetails(((fragment.mFriendCirlceList[position] as FriendCircle).tid ?: throw NullPointerException()).toInt())
                    }
                }
            }
            R.id.friend_circle_words_num -> {
                fragment.track("评论", fragment.mFriendCirlceList[position] as FriendCircle)
                // Tapping the comment count opens the same detail page as tapping the title, after
                // its own tracking event.
                when ((fragment.mFriendCirlceList[position] as FriendCircle).type) {
                    "3" -> {
                        fragment.context.toVideoDetails(((fragment.mFriendCirlceList[position] as FriendCircle).tid ?: throw NullPointerException()).toInt())
                    }
                    else -> {
                        fragment.context.toImgsDetails(((fragment.mFriendCirlceList[position] as FriendCircle).tid ?: throw NullPointerException()).toInt())
                    }
                }
            }
            R.id.friend_circle_user_img -> {
                fragment.track("点击用户头像", fragment.mFriendCirlceList[position] as FriendCircle)
                // Navigation is skipped when the fragment has no context, but a null uid still
                // throws inside the block.
                fragment.context?.let {
                    val uid = (fragment.mFriendCirlceList[position] as FriendCircle).uid
                    it.toNewCommunityUserCenter((uid ?: throw NullPointerException()).toLong())
                }
            }
            R.id.friend_circle_money_num -> {
                LoginUtil.getInstance().uid
                // This check compares the uid as a string, whereas the master check above compares
                // integers. For example, uid 42 matches a login uid of "42", so the toast shows
                // and no popup opens.
                if (((fragment.mFriendCirlceList[position] as FriendCircle).uid ?: throw NullPointerException()).toString() == LoginUtil.getInstance().uid) {
                    Toast.makeText(fragment.context, "不能打赏给自己", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    val dds: OnVideoRewardBack = FriendCircleRewardCallback(this, position)
                    // The popup is destroyed on dismiss, so each tap builds a new one;
                    // requireContext throws if the fragment is detached.
                    XPopup.Builder(fragment.context).isDestroyOnDismiss(true).asCustom(VideoRewardPopup(fragment.requireContext(), fragment.iDou, (dds as OnVideoRewardBack))).show()
                }
            }
            R.id.friend_circle_share -> {
                fragment.track("分享", fragment.mFriendCirlceList[position] as FriendCircle)
                // The chosen share option goes to FriendCircleShareSelectListener, which is given
                // this listener rather than the fragment.
                ShareBottomDialog(fragment.requireContext(), fragment.shareMore)
                    .setOnSelectListener(FriendCircleShareSelectListener(this)).show()
            }
        }
    }

    override fun onLongClick(view: View, position: Int) {
    }

    /**
     * Only the reward view is handled here; for any other id this method just updates clickView,
     * clickPos and master.
     */
    override fun onClicklot(view: View, position: Int, lottieView: LottieAnimationView, count: Int) {
        fragment.clickView = view
        fragment.clickPos = position
        val comparisonId: Int? = (fragment.mFriendCirlceList[position] as FriendCircle).uid
        val toInt: Int = LoginUtil.getInstance().uid.toInt()
        if (comparisonId != null && comparisonId.toInt() == toInt) {
            fragment.master = true
        }
        when (view.id) {

            R.id.friend_circle_money_num -> {
                LoginUtil.getInstance().uid
                if (((fragment.mFriendCirlceList[position] as FriendCircle).uid ?: throw NullPointerException()).toString() == LoginUtil.getInstance().uid) {
                    Toast.makeText(fragment.context, "不能打赏给自己", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // Unlike the plain reward path, this callback also carries the tap count and
                    // the Lottie view along with the position.
                    val dds: OnVideoRewardBack = FriendCircleRewardWithAnimationCallback(this, count, lottieView, position)
                    XPopup.Builder(fragment.context).isDestroyOnDismiss(true).asCustom(VideoRewardPopup(fragment.requireContext(), fragment.iDou, (dds as OnVideoRewardBack))).show()
                }
            }

        }
    }

}
