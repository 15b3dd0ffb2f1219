/*
 * Does the same startup work as StartupService, but as a WorkManager worker with no foreground
 * notification. It initializes the registered stores, resets drafts in state 1 to -1, wipes the
 * navigation tables when the version check calls for it, and saves the version code. It returns
 * failure outside the main process and success once every step completes.
 */
package com.dorrorel.comp.db

import android.app.ActivityManager
import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dorrorel.basic.utils.getVersionCode
import com.dorrorel.comp.db.article.SubscribeManager
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.db.common.GeoManager
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.dao.DraftDao
import com.dorrorel.comp.db.shortvideo.ShortVideoManager
import com.dorrorel.comp.db.videocall.VideoCallManager
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.core.utils.SharePreferenceUtil

class StartupWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * The tag is the same one StartupService uses, so logs from both classes look alike.
     */
    private val TAG = "StartupService"

    /**
     * The stores are initialized in the order they are added in init.
     */
    private val mServices = ArrayList<IDatabase>()

    /**
     * The session is opened lazily on the thread that runs doWork, not when WorkManager constructs
     * the worker.
     */
    private val mDaoSession: DaoSession by lazy {
        val helper = AppSQLiteOpenHelper.getHelper(applicationContext)
        val db = helper.writableDb
        DaoMaster(db).newSession()
    }

    init {
        // to init
        mServices.add(GeoManager.get())
        mServices.add(SubscribeManager.get())
        mServices.add(FootprintManager.get())
        mServices.add(ShortVideoManager)
        mServices.add(VideoCallManager.get())
    }

    private fun getProcessName(context: Context): String {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (am != null) {
            val runningApps = am.runningAppProcesses
            if (runningApps != null) {
                for (procInfo in runningApps) {
                    if (procInfo.pid == android.os.Process.myPid() && procInfo.processName != null) {
                        return procInfo.processName
                    }
                }
            }
        }
        return ""
    }

    override fun doWork(): Result {
        // A missing process_name throws only in develop builds. Elsewhere null never equals the
        // process name, so the work returns failure.
        val processName = sGetConfiguration("process_name") as String?
        if (processName == null && sIsDevelop())
            throw RuntimeException("'process_name' value is not configured")

        // 只在主进程里初始化
        if (processName != getProcessName(applicationContext))
            // WorkManager records failure as a finished, unsuccessful run and does not retry it.
            return Result.failure()

        // An exception thrown by any init leaves doWork, so WorkManager marks the work as failed
        // and the later cleanup steps are skipped.
        mServices.forEach {
            val time = SystemClock.currentThreadTimeMillis()
            if (sIsDevelop())
                Log.d(TAG, "正在初始化${it.javaClass.simpleName}")
            it.init(mDaoSession)
            if (sIsDevelop())
                Log.d(
                    TAG,
                    "初始化${it.javaClass.simpleName}完成，耗时${SystemClock.currentThreadTimeMillis() - time}ms"
                )
        }

        // 将状态为 1 的草稿重置为 -1
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val db = helper.writableDatabase
        // This is a separate session from mDaoSession. Clearing its cache makes sure the draft
        // query reads current rows.
        val session = DaoMaster(db).newSession()
        val draftDao = session.draftDao
        session.clear()

        val queryBuilder = draftDao.queryBuilder()
        queryBuilder.where(DraftDao.Properties.State.eq(1))
        val drafts = queryBuilder.build().list()
        // If no draft has state 1, the list is empty and no update is made.
        if (drafts?.isNotEmpty() == true) {
            drafts.forEach {
                it.state = -1
                draftDao.update(it)
            }
        }
        //清除底部导航
        val lastVersionCode = SharePreferenceUtil.getIntValue(
            sGetApplicationContext(),
            SP_APP_LAST_VERSION_CODE, 0
        )
        // The version code comes from the worker's application context. The service reads it from
        // itself.
        val nowVersionCode = getVersionCode(applicationContext)
        val navigateionHelper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val navigateionDb = navigateionHelper.writableDatabase
        val navigationSession = DaoMaster(navigateionDb).newSession()
        val navigationBottomInfoDao = navigationSession.navigationBottomInfoDao
        val bottomViewDao = navigationSession.bottomViewDao
        navigationSession.clear()
        // The wipe happens when no version has been saved yet (0) or when the current code is
        // below 254. For example, last=260 with now=260 keeps the tables.
        if (lastVersionCode == 0 || nowVersionCode < 254) {
            navigationBottomInfoDao.deleteAll()
            bottomViewDao.deleteAll()
        }
        // The current version code is saved whether or not the wipe ran.
        SharePreferenceUtil.setValue(
            sGetApplicationContext(),
            SP_APP_LAST_VERSION_CODE, nowVersionCode
        )
        // Success is reported only after every step has finished.
        return Result.success()
    }
}
