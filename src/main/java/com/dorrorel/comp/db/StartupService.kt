/*
 * Runs one-time startup work for the main process on the worker thread of an IntentService. On
 * Android P and later it first goes to the foreground. It then initializes each registered store
 * with one shared DAO session, resets drafts in state 1 to -1, and wipes the bottom-navigation
 * tables when the stored version code says to. Finally it saves the current version code for the
 * next run.
 */
package com.dorrorel.comp.db

import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.util.Log
import androidx.core.app.NotificationCompat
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

/**
 * The preferences key for the version code saved at the end of each startup run. StartupWorker
 * uses the same key, so both classes read and write one shared value.
 */
const val SP_APP_LAST_VERSION_CODE = "sp_app_last_version_code"

class StartupService : IntentService("StartupService") {

    private val TAG = "StartupService"

    /**
     * The stores to initialize, in the order init adds them. onHandleIntent calls init on each one
     * in that order.
     */
    private val mServices = ArrayList<IDatabase>()

    /**
     * Created on first use inside onHandleIntent, so the database is opened on the worker thread
     * and not during construction.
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

    override fun onCreate() {
        super.onCreate()
        try {
            // The channel ID and the channel name are the same string. Any exception from channel
            // setup or startForeground is printed and ignored, so the service still runs its work,
            // just not in the foreground.
            val channelName = "xcar"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val channelId = createNotificationChannel("xcar", channelName)
                val notification = NotificationCompat.Builder(this, channelId).setOngoing(true)
                    .setSmallIcon(R.drawable.ic_startup)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build()
                // The foreground notification uses a minimal priority and sits on a channel with
                // IMPORTANCE_NONE.
                startForeground(101, notification)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registers the channel with NotificationManager and returns the ID it was given, so the
     * caller can build the notification on it.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val channel = NotificationChannel(
            channelId,
            channelName, NotificationManager.IMPORTANCE_NONE
        )
        channel.lightColor = Color.BLUE
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(channel)
        return channelId
    }

    override fun onHandleIntent(intent: Intent?) {
        // A missing process_name throws only in develop builds. In other builds null never equals
        // the name returned below, which is "" or a real name, so the method returns and all
        // startup work is skipped.
        val processName = sGetConfiguration("process_name") as String?
        if (processName == null && sIsDevelop())
            throw RuntimeException("'process_name' value is not configured")

        // 只在主进程里初始化
        if (processName != getProcessName(applicationContext))
            return

        // The timing uses the thread's CPU time, not wall-clock time, and is logged only in
        // develop builds. An IOException from any init stops the loop and the method, so the draft
        // reset and the navigation cleanup do not run.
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
        // This uses a second session separate from mDaoSession. clear() empties its cached
        // entities, so the query reads fresh rows from the database.
        val db = helper.writableDatabase
        val session = DaoMaster(db).newSession()
        val draftDao = session.draftDao
        session.clear()

        val queryBuilder = draftDao.queryBuilder()
        queryBuilder.where(DraftDao.Properties.State.eq(1))
        val drafts = queryBuilder.build().list()
        // The null check guards against a null list. Each matching draft is updated on its own.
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
        val nowVersionCode = getVersionCode(this)
        val navigateionHelper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val navigateionDb = navigateionHelper.writableDatabase
        val navigationSession = DaoMaster(navigateionDb).newSession()
        val navigationBottomInfoDao = navigationSession.navigationBottomInfoDao
        val bottomViewDao = navigationSession.bottomViewDao
        navigationSession.clear()
        // The tables are wiped when no version code has been saved yet (the default is 0) or when
        // the current code is below 254. For example, last=0 leads to a wipe, and last=250 with
        // now=300 does not. If the code is below 254, the wipe happens on every run.
        if (lastVersionCode == 0 || nowVersionCode < 254) {
            navigationBottomInfoDao.deleteAll()
            bottomViewDao.deleteAll()
        }
        // The value is saved on every run, including runs that did not wipe, so only the first run
        // of an install counts as last=0.
        SharePreferenceUtil.setValue(
            sGetApplicationContext(),
            SP_APP_LAST_VERSION_CODE, nowVersionCode
        )
    }

    /**
     * Matches the current pid against the running processes. It returns "" if the activity manager
     * or the list is unavailable, or if no entry matches.
     */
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
}
