/*
 * Receives the choice from VideoRewardPopup and sends it to the presenter with the video id.
 * Position 1 stores and sends 1, and any other position stores and sends 2.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoRewardBack

class RewardCallback(private val action: RewardClickAction) : OnVideoRewardBack {
    override fun onRewardPosition(position: Int) {
        if (position== 1) {
            action.fragment.revordCount = 1
            action.fragment.presenter.dothreadReword(action.fragment.vId!!, "1")
        } else {
            action.fragment.revordCount = 2
            action.fragment.presenter.dothreadReword(action.fragment.vId!!, "2")
        }
    }
}
