package com.dorrorel.activity.ui.personal.home.adapter

import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.data.entity.WalletResp

/**
 * 我的个人中心监听
 */
interface PCItemClickListener {
    /**
     * Each callback is invoked from a holder's click handler, for example PCMineHolder's entries.
     */
    fun onOpenDynamics()//我的动态
    fun onOpenPersonInfoOrModificationHeaderIcon()//编辑个人资料，或者修改头像
    fun onOpenQRCode()//我的二维码
    fun onOpenMyPublish()//我的发布
    fun onOpenMyFavorite()//我的收藏
    fun onOpenMyCar()//我的爱车
    fun onOpenMessageIndex()//消息中心
    fun onOpenMyOrder()//我的订单
    fun onOpenXcarCoin()
    fun onOpenFollows()//我的关注
    fun onOpenFans()//我的粉丝
    fun onOpenFeedback()//意见反馈
    fun onOpenSetting()//设置
    fun onOpenHistory()//浏览历史
    fun onOpenMore()//更多
    fun onOpenPersonInfo()//个人资料
    fun onOpenSign()//个人签名
    /**
     * pos comes with the clicked FixedPosListItem, so the handler knows which fixed slot was
     * tapped.
     */
    fun onOpenFixPosition(pos:Int,data: FixedPosListItem)//固定位点击
    fun onOpenCreatot()//创作者
    fun onOpenTools()
    fun onOpenCrash(wallet: WalletResp?)//提现
    fun onOpenFocus()//我的关注
    fun onOpenCard(url:String,type:Int,name:String)//我的卡券
    fun onOpenInquiryRecords()//查询记录

}
