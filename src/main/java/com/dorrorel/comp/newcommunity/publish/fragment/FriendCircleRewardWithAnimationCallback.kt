/*
 * Sends the same reward request and "打赏" track event as FriendCircleRewardCallback for the item at
 * the captured position, and may first play a Lottie animation.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.dorrorel.comp.newcommunity.publish.data.FriendCircle
import com.dorrorel.comp.newcommunity.publish.data.XBBPicInt
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoRewardBack

class FriendCircleRewardWithAnimationCallback(
    private val outer: FriendCircleClickListener,
    private val tcid: Int,
    private val lot: LottieAnimationView,
    private val position: Int
) : OnVideoRewardBack {
    override fun onRewardPosition(pos: Int) {
        // The animation is made visible and started only when tcid is not 1, and before the
        // request is sent.
        if (tcid != 1) {
            lot.visibility = View.VISIBLE
            lot.playAnimation()
        }
        val circle = outer.fragment.mFriendCirlceList[position] as FriendCircle
        if (pos == 1) {
            // uid, tid, title and pics must be non-null, pics must hold an XBBPicInt first, and
            // tid must parse as Int; otherwise this throws before the track call runs.
            outer.fragment.presenter.dothreadReword(
                circle.uid!!,
                circle.tid!!.toInt(),
                circle.title!!,
                1,
                (circle.pics!!.list[0] as XBBPicInt).url
            )
        } else {
            outer.fragment.presenter.dothreadReword(
                circle.uid!!,
                circle.tid!!.toInt(),
                circle.title!!,
                2,
                (circle.pics!!.list[0] as XBBPicInt).url
            )
        }
        outer.fragment.track("打赏", outer.fragment.mFriendCirlceList[position] as FriendCircle)
    }
}
