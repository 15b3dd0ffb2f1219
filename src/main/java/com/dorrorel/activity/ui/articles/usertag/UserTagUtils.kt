/*
 * Process-wide singleton that prefetches the tag list and caches it in memory, gated by an integer
 * flag in shared preferences. getUserTagList fetches only while the flag is in 1..4. An empty list
 * stores 3 and an error stores 2, and both stay inside that range. isShowUserTag is true only when
 * the flag allows it and a non-empty list is cached.
 */
package com.dorrorel.activity.ui.articles.usertag

import com.dorrorel.activity.ui.articles.usertag.entity.UserTagResp
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.utils.SharePreferenceUtil
import io.reactivex.disposables.Disposable

object UserTagUtils {

    private var mData: UserTagResp? = null

    private var mUserTagDis: Disposable? = null

    private val mService by lazy { RetrofitManager.retrofit.create(UserTagService::class.java) }

    fun isShowUserTag(): Boolean {
        if (isNeedShowUserTag() && mData?.tagList != null && mData?.tagList?.isNotEmpty() == true) {
            return true
        }
        return false
    }

    fun getUserTagData(): UserTagResp? = mData

    fun getUserTagList() {
        if (isNeedShowUserTag()) {
            // Overwrites any earlier handle, so dispose cancels only the most recent fetch.
            mUserTagDis = mService.userTagList().convert().async()
                    .subscribe({
                        if (it?.tagList.isNullOrEmpty()) {
                            mData = null
                            SharePreferenceUtil.setValue(sGetApplicationContext(), "show_user_tag_flag", 3)
                        } else {
                            mData = it
                        }
                    }, {
                        mData = null
                        SharePreferenceUtil.setValue(sGetApplicationContext(), "show_user_tag_flag", 2)
                    })
        }
    }

    /* Util */

    fun isNeedShowUserTag(): Boolean {
        // The default of 0 lies outside 1..4, so with no stored flag nothing is fetched or shown.
        val position = SharePreferenceUtil.getIntValue(sGetApplicationContext(), "show_user_tag_flag", 0)
        // 2,请求失败; 3,请求成功，但是没数据
        return position in 1..4
    }

    fun dispose() {
        mUserTagDis?.dispose()
    }
}
