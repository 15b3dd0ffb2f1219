/*
 * Turns a choice in a reward popup into a reward request for one friend-circle item, then records
 * a "打赏" track event. The item is read from the fragment's list at the position fixed at
 * construction.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import com.dorrorel.comp.newcommunity.publish.data.FriendCircle
import com.dorrorel.comp.newcommunity.publish.data.XBBPicInt
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoRewardBack

class FriendCircleRewardCallback(
    private val outer: FriendCircleClickListener,
    private val position: Int
) : OnVideoRewardBack {
    override fun onRewardPosition(pos: Int) {
        val circle = outer.fragment.mFriendCirlceList[position] as FriendCircle
        // pos 1 sends reward type 1 and any other value sends type 2; all other arguments are the
        // same in both calls.
        if (pos == 1) {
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
