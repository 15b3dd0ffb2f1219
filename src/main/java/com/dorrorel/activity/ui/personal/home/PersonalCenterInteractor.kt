/*
 * Callback contract through which personal center request results reach the view: user info
 * success or failure, news and order counts, and promotion data.
 */
package com.dorrorel.activity.ui.personal.home

import com.dorrorel.data.entity.PersonalCenterMsgNumber
import com.dorrorel.data.entity.PersonalInfo
import com.dorrorel.data.entity.PromotionRecommendEntities

interface PersonalCenterInteractor {
    fun onUserInfoSuccess(data: PersonalInfo)
    fun onUserInfoFail(msg: String)
    fun onNewsSuccess(data: PersonalCenterMsgNumber)
    fun onOrderNumSuccess(data: PersonalCenterMsgNumber)
    fun onPromotionDataSuccess(data: PromotionRecommendEntities)
}
