/*
 * Runs when the reward control is clicked. A logged-in user who has not yet rewarded this thread
 * gets a VideoRewardPopup built from the user's iCount, and the choice comes back through
 * RewardCallback. A user who is not logged in is sent to the login screen with request code 101.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import com.lxj.xpopup.XPopup
import com.dorrorel.comp.account.LoginRegisterSelectActivity
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoRewardPopup
import com.dorrorel.core.utils.ToastUtil

class RewardClickAction(val fragment: VideoDetailsFragment):Function0<Unit> {
    override fun invoke() {
        fragment.point("打赏")
        //判断是否登陆，未登录则跳转登陆页
        if (LoginUtil.getInstance().checkLogin()) {
            //判断是否已经打赏
            if (fragment.threadInfo != null && (fragment.threadInfo?.isReward == 1)
            ) {
                // Only an isReward value of exactly 1 blocks another reward. A null threadInfo
                // falls through to the popup.
                ToastUtil.toastShortMessage("您已经打赏过了~~")

            } else {
                //打赏
                XPopup.Builder(fragment.context)
                    .isDestroyOnDismiss(true)
                    .asCustom(VideoRewardPopup(fragment.requireContext(),fragment.userInfo!!.iCount, RewardCallback(this)))
                    .show()
            }
        } else
            LoginRegisterSelectActivity.openForResult(
                fragment,
                101
            )    }
}
