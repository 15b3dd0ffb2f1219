package com.dorrorel.activity.ui.pub.interactor

import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.util.RefreshAndMoreInteractor

/**
 * 搜索用户结果: 列表刷新/加载更多, 以及关注某一行用户的结果
 */
interface SearchUserResultInteractor<T> : RefreshAndMoreInteractor<T> {
    fun onFollowSuccess(position: Int, response: FollowResponse?)
    fun onFollowFailed(position: Int)
}
