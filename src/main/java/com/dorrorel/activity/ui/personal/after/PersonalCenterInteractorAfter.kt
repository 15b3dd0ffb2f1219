/*
 * Callbacks through which the personal center presenter hands results to the screen. The shown
 * presenter calls user-info success and failure and tools refresh, and it passes a failure as a
 * ready string message.
 */
package com.dorrorel.activity.ui.personal.after

import com.dorrorel.comp.personal.tools.entity.ToolSetListEntity
import com.dorrorel.data.entity.PersonalCenterMsgNumber
import com.dorrorel.data.entity.PersonalInfoAfter
import com.dorrorel.data.entity.PromotionRecommendEntities

/**
 * Description : 个人中心界面回调
 */
interface PersonalCenterInteractorAfter {

    fun onUserInfoSuccess(data: PersonalInfoAfter?)

    fun onUserInfoFail(msg: String)

    fun onNewsSuccess(data: PersonalCenterMsgNumber)

    fun onPromotionDataSuccess(data: PromotionRecommendEntities)

    fun onOrderNumSuccess(data: PersonalCenterMsgNumber)

    fun onRefreshToolsSuccess(t: ToolSetListEntity)

}
