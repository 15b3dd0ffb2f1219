/*
 * Callback contract for taps in the personal center list. The holders here pass it into their
 * inner adapters, so a tap on a nested grid cell reaches the screen as a typed call that carries
 * the tapped entry and, for some calls, its position or view.
 */
package com.dorrorel.activity.ui.personal.after.adapter

import android.view.View
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.data.entity.PersonalInfoAfter
import com.dorrorel.data.entity.WalletResp

/**
 * Every member is abstract, so an implementer must handle all eight callbacks.
 */
interface PCItemAfterClickListener {

    /**
     * 点击事件
     */
    fun onClickListener(view: View)

    /**
     * 车卡
     */
    fun onOpenCard(url:String, type:Int, name:String)

    /**
     * 个人中心Banner
     */
    fun onOpenCreateCenter(wallet: PersonalInfoAfter.UserCenterBannerBean)

    /**
     * 签到
     */
    fun onOpenSignWefareAfter(position:Int, view:View)

    /**
     * 钱包
     */
    fun onOpenCrash(wallet: WalletResp)

    /**
     * 个人中心功能模块 对应CommonMenuBean
     */
    fun onOpenFunction(obj: PersonalInfoAfter.CommonMenuBean, position: Int)

    /**
     * 热门活动 对应HotActivityBean
     */
    fun onOpenHotAct(obj: PersonalInfoAfter.HotActivityBean)

    /**
     * 固定运营位 对应FixedPosListItem
     */
    fun onOpenFixPosition(pos: Int, data: FixedPosListItem)


}
