/*
 * Fetches message counts from PersonalService and delivers them to a NavigationActivity held
 * through a weak reference. startPolling sets up a timer that calls startMessage on each tick.
 * Each result is shown at once if the activity is in the foreground; otherwise it is kept in
 * mMsgData until tryShowMessage shows it and clears it. setActivity must bind an activity before
 * any result can be shown, and stopPolling(true) unbinds it. All state lives in this singleton and
 * is shared by every caller.
 */
package com.dorrorel.activity.ui.user.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import com.orhanobut.logger.Logger
import com.dorrorel.activity.ui.navigation.NavigationActivity
import com.dorrorel.activity.ui.personal.PersonalService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.data.entity.PersonalCenterMsgNumber
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import retrofit2.Retrofit
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * 描述：带有轮询功能的消息中心获取工具类
 */
object MessageUtil {

    /**
     * Handle of the request in flight; it is disposed before each new request.
     */
    private var mMsgDis: Disposable? = null
    private var mPollingDis: Disposable? = null
    /**
     * A weak reference keeps the singleton from holding the activity alive. It is null before
     * setActivity and after stopPolling(true).
     */
    private var mWeakActivity: WeakReference<Activity>? = null
    private var TAG = "MessageUtil"
    /**
     * The value is in minutes and is multiplied by 60 because the interval uses seconds, so 5
     * gives a 300-second period.
     */
    private var intervalTime: Long = 5  //轮询时间 分钟
    /**
     * Holds only the latest result that arrived while the activity was not in the foreground.
     */
    private var mMsgData: PersonalCenterMsgNumber? = null

    /**
     * Built on first use from the Retrofit instance stored in configuration under "retrofit".
     */
    private val mService by lazy {
        (sGetConfiguration("retrofit") as Retrofit).create(PersonalService::class.java)
    }

    fun setMsgData(data: PersonalCenterMsgNumber) {
        mMsgData = data
    }

    fun getMsgData(): PersonalCenterMsgNumber? {
        return mMsgData
    }

    /**
     * 获取消息数量接口
     */
    fun startMessage() {
        // Disposing the earlier request first means only the newest response can reach the
        // activity.
        stopMessage()
        mMsgDis = mService.refreshMsgNum()
            .async()
            .convert()
            .subscribe({
                Logger.t(TAG).d("获取消息接口成功")
                // If no activity is bound, or the bound one is not a NavigationActivity, the
                // result is cached instead of shown.
                if ((mWeakActivity?.get() as? NavigationActivity)?.isForground() == true) {
                    Logger.t(TAG).d("success 展示数据")
                    (mWeakActivity?.get() as? NavigationActivity)?.showMsg(it)
                } else {
                    Logger.t(TAG).d("success 暂存数据")
                    setMsgData(it)
                }
            }, {
                // A failure is only logged; the cached data stays as it is and polling goes on.
                Logger.t(TAG).d("获取消息接口失败")
            })
    }

    /**
     * 中断上次接口
     */
    private fun stopMessage() {
        mMsgDis?.run {
            if (!isDisposed) dispose()
        }
    }

    /**
     * 尝试进行消息展示
     */
    fun tryShowMessage() {
        // The cache is cleared after the attempt even when no activity is bound, so cached data is
        // delivered at most once.
        mMsgData?.run {
            (mWeakActivity?.get() as? NavigationActivity)?.showMsg(this)
            mMsgData = null
        }
    }

    /**
     * 维护当前绑定的activity
     */
    fun setActivity(activity: Activity) {
        mWeakActivity = WeakReference(activity)
    }

    /**
     * 开启轮询
     */
    fun startPolling() {
        // Passing false restarts the timer but keeps the bound activity.
        stopPolling(false)
        // When the check is false, the old timer is still stopped but no new one is started.
        if (AfterChange.isBeforeVersion()) {
            // The first tick comes after 1 second, then one every 300 seconds with the default
            // interval.
            mPollingDis = Observable.interval(1, intervalTime * 60, TimeUnit.SECONDS)
                .async()
                .subscribe({
                    Logger.t(TAG).d("startPolling $it")
                    startMessage()
                }, {
                    Logger.t(TAG).d("startPolling error= ${it.message}")
                })
        }
    }

    /**
     * 停止轮询
     */
    fun stopPolling(isDeleteActivity: Boolean) {
        mPollingDis?.run {
            if (!isDisposed) dispose()
        }
        // Stopping polling also cancels any request still in flight.
        stopMessage()
        if (isDeleteActivity) {
            mWeakActivity = null
        }
    }

    /**
     * 是否在前台
     */
    private fun isForeground(context: Context?, className: String?): Boolean {
        if (context == null || className.isNullOrEmpty()) {
            return false
        }
        val am = sGetApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the top activity of the first running task is compared, by its full class name.
        val runningTaskInfos = am.getRunningTasks(1)
        if (!runningTaskInfos.isEmpty()) {
            val topActivity = runningTaskInfos[0].topActivity
            if (className == topActivity!!.className) {
                return true
            }
        }
        return false
    }
}
