/*
 * Declares callbacks for user profile requests: member and certification info, the avatar change,
 * label reads and updates, and a generic pair of success and error signals for change requests.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.MemberInfo
import com.dorrorel.comp.newcommunity.publish.data.MyLabel
import com.dorrorel.comp.newcommunity.publish.data.XcarMemberInfoBean
import com.dorrorel.comp.newcommunity.publish.data.userLableBean

interface UserMessageInteractor {

    /**
     * 更新标签成功
     */
    fun updateLabelSuccess()

    /**
     * Unlike updateLabelSuccess, which carries no data, this delivers the label list itself as
     * MyLabel items.
     */
    fun getLabelSuccess(labelList: List<MyLabel>)
    /**
     * 更改头像成功
     */
    fun updateAvatarSuccess()

    /**
     * 返回用户基本信息
     */
    fun updateMemberInfo(result: MemberInfo)

    /**
     * 返回用户认证信息
     */
    fun updateXcarMemberInfo(result: XcarMemberInfoBean)

    /**
     * Receives the whole list response.
     */
    fun userLableMemberInfo(data: ListResponse<userLableBean>);

    /**
     * 请求失败
     */
    fun changeError();
    /**
     * 请求成功
     */
    fun changeSuccess();

}
