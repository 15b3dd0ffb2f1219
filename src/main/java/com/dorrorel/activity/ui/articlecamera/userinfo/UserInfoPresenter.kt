/*
 * Stores the scanned user's data, turns it into list rows for the view, and sends the request that
 * marks the user as passed. `init` builds `CameraService` from the Retrofit instance held in
 * configuration under "retrofit". `onCreate` registers the request with `produce` under the id
 * `REPORT`, and `loadUserReport` starts it with `start(REPORT)`. `setDataFromIntent` must store
 * `mData` before that start, or the start is skipped. Results reach the view only through the two
 * `BiConsumer` callbacks.
 */
package com.dorrorel.activity.ui.articlecamera.userinfo

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articlecamera.CameraService
import com.dorrorel.activity.ui.articlecamera.entity.AttrBaseData
import com.dorrorel.activity.ui.articlecamera.entity.AttrItem
import com.dorrorel.activity.ui.articlecamera.entity.CameraUserInfoResp
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.BasePresenter

import io.reactivex.Observable
import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

import retrofit2.Retrofit

/**
 * 个人信息
 */
class UserInfoPresenter : BasePresenter<UserInfoInteractor>() {

    /**
     * Id that links the `produce` registration to `start` in `loadUserReport`.
     */
    private val REPORT = -1

    var mData: CameraUserInfoResp? = null
    /**
     * Starts at 1, so `isAdopt()` returns false until `setDataFromIntent` copies the real value.
     */
    private var isAdopt = 1 //是否已通过（2:已通过）

    private val mService: CameraService

    init {
        // The cast throws if the configuration entry is not a Retrofit instance.
        val retrofit = sGetConfiguration("retrofit") as Retrofit
        mService = retrofit.create(CameraService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        //创建请求
        createUserReportRequest()
    }

    /**
     * 创建用户通过请求
     */

    private fun createUserReportRequest() {
        // `mData` is read inside this factory, not at registration in `onCreate`, which runs
        // before any data is stored. Empty strings stand in for missing ids.
        produce(REPORT, Factory<Observable<Response>> {
            mService.getUserReport(mData?.userId ?: "", mData?.activityId ?: "").async().convert()
        }, BiConsumer<UserInfoInteractor, Response> { intereactor, result ->
            if (result != null && result.errorCode == 1) {
                intereactor.onRefreshSuccess(result)
            } else {
                val msg = sGetApplicationContext().getString(R.string.basicui_text_net_error)
                intereactor.onRefreshFailure(msg)
            }
        },
                BiConsumer<UserInfoInteractor, Throwable> { intereactor, error ->
                    val msg = sGetApplicationContext().getString(R.string.basicui_text_net_error)
                    // The Throwable is dropped, and the view gets the same generic message as for
                    // a failed response.
                    intereactor.onRefreshFailure(msg)
                })
    }

    /**
     * 上传用户通过记者活动申请
     */

    fun loadUserReport() {
        // Without data nothing starts, and neither callback fires.
        if (mData != null) {
            start(REPORT)
        }
    }

    fun isAdopt(): Boolean {
        return isAdopt == 2
    }

    companion object {

        /**
         * Row type tags, passed as the first argument of each `AttrBaseData`.
         */
        var ITEM_TYPE_ACTIVITY_INFO = 100
        var ITEM_TYPE_USER_NAME = 101
        var ITEM_TYPE_OTHER_INFO = 102
    }

    /**
     * 列表model转换
     */
    fun setDataFromIntent(data: CameraUserInfoResp?, interactor: UserInfoInteractor) {
        // Null data leaves `mData`, `isAdopt` and the view unchanged.
        data?.let {
            mData = it
            isAdopt = it.isAdopt
            interactor.showData(convertListData(it))
        }
    }

    /**
     * 转换
     */
    private fun convertListData(data: CameraUserInfoResp): java.util.ArrayList<AttrBaseData> {

        // Rows are ordered as the activity row, then the user row, then one row per attribute. For
        // example, an `attrList` of 3 items gives 5 rows.
        val listData = ArrayList<AttrBaseData>()
        //活动信息
        buildActivityItem(data.activityName, data.activityId, listData)
        //用户信息
        buildUserNameItem(data.headPortrait, data.userName, listData)
        //其他信息
        buildOtherItem(data.attrList, listData)

        return listData
    }

    /**
     * 其他信息
     */
    private fun buildOtherItem(
        attrList: List<AttrItem>?,
        viewData: ArrayList<AttrBaseData>
    ) {
        // A null or empty list adds no rows.
        attrList?.let {
            if (it.isNotEmpty()) {
                for (i in it) {
                    viewData.add(AttrBaseData(ITEM_TYPE_OTHER_INFO, i.name, i.content))
                }
            }
        }
    }

    /**
     * 用户信息
     */
    private fun buildUserNameItem(headPortrait: String?, userName: String?, viewData: ArrayList<AttrBaseData>) {
        // The portrait goes in the second field and the name in the third.
        viewData.add(AttrBaseData(ITEM_TYPE_USER_NAME, headPortrait, userName))
    }

    /**
     * 活动信息
     */
    private fun buildActivityItem(activityName: String?, activityId: String?, viewData: ArrayList<AttrBaseData>) {
        // The activity name goes in the second field and the id in the third.
        viewData.add(AttrBaseData(ITEM_TYPE_ACTIVITY_INFO, activityName, activityId))
    }
}
