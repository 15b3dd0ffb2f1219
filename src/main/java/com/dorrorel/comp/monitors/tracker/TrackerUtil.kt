/*
 * Wraps the Tracker SDK in a singleton. init first reads and writes shared preferences to register
 * an install id and a first-run flag as common properties, then sets the service endpoint, project
 * name and mode before calling Tracker.initialize. The first-run flag is read once into mFirstTime
 * during init and is exposed through firstTime. adjustProperties later reports "0" to the SDK and
 * to preferences when that flag was "1". Callers can also store two optional helper extensions,
 * merge property maps, and pass login, logout and common properties through to the SDK.
 */
package com.dorrorel.comp.monitors.tracker

import android.content.Context

import com.calradex.lib.tracker.Tracker
import com.calradex.lib.tracker.data.TrackerMode
import com.calradex.lib.tracker.lifecycle.ITrackerContext

import java.util.Random

object TrackerUtil {

    private const val SERVICE_HOST = "http://dw.tracker.example"
    private const val SERVICE_PATH = "dwapp/dwapp.gif"
    private const val PROJECT_NAME = "demo_app"

    private const val SP_NAME = "android_tracker"
    private const val INSTALL_ID = "install_id"
    private const val FIRST_TIME = "is_first"

    private var mITrackerHelperExt: ITrackerHelperExt? = null

    private var mAppHelperExt: AppITrackerHelperExt? = null

    /**
     * Null until init runs, then "1" on a first run and "0" otherwise.
     */
    private var mFirstTime: String? = null

    val firstTime: String?
        get() = mFirstTime

    /**
     * 初始化埋点sdk
     *
     * @param iTrackerContext 埋点上下文
     * @param mode            埋点模式
     */
    fun init(iTrackerContext: ITrackerContext, mode: TrackerMode) {
        addGeneralProperties(iTrackerContext)

        Tracker.setService(SERVICE_HOST, SERVICE_PATH)
        Tracker.setProjectName(PROJECT_NAME)
        Tracker.setMode(mode)
        Tracker.initialize(iTrackerContext)
    }

    fun setTrackerHelperExt(ext: ITrackerHelperExt) {
        mITrackerHelperExt = ext
    }

    fun getTrackerHelperExt(): ITrackerHelperExt? = mITrackerHelperExt

    fun setAppTrackerHelperExt(ext: AppITrackerHelperExt) {
        mAppHelperExt = ext
    }

    fun getAppTrackerHelperExt(): AppITrackerHelperExt? = mAppHelperExt

    /**
     * Adds to newProperties only the old entries whose keys it lacks, so new values win on
     * duplicates; the same map is changed and returned. For example, new {a=1} and old {a=2, b=3}
     * give {a=1, b=3}, and a null old map leaves new unchanged.
     */
    fun mergeProperties(newProperties: MutableMap<String, Any>, oldProperties: Map<String, Any>?): MutableMap<String, Any> {
        if (oldProperties != null) {
            val temp = mutableMapOf<String, Any>()
            val entries = oldProperties.entries
            for (entry in entries) {
                if (!newProperties.containsKey(entry.key)) {
                    temp[entry.key] = entry.value
                }
            }
            newProperties.putAll(temp)
        }
        return newProperties
    }

    /**
     * 用户登入
     *
     * @param userId 用于登入的用户id
     */
    fun login(userId: String) {
        Tracker.login(userId)
    }

    /**
     * 用户登出
     */
    fun logout() {
        Tracker.logout()
    }

    /**
     * 添加公共属性
     *
     * @param key   属性key
     * @param value 属性value
     */
    fun addProperty(key: String, value: String?) {
        // A null value is dropped, so no property is sent for that key.
        value?.let {
            Tracker.addProperty(key, value)
        }
    }

    /**
     * 手动调整属性字段
     */
    fun adjustProperties(context: Context) {
        // Acts only when init found a first run; mFirstTime itself stays "1", so every later call
        // writes "0" again.
        if (mFirstTime == "1") {
            Tracker.addProperty(FIRST_TIME, "0")
            context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putString(FIRST_TIME, "0")
                    .apply()
        }
    }

    /**
     * 初始化基础属性
     */
    private fun addGeneralProperties(context: ITrackerContext) {
        // One editor collects both the install id and the flag, and the single apply below commits
        // them together.
        val sp = context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = sp.edit()

        var installId = sp.getString(INSTALL_ID, null)    //读取保存的installId
        if (installId == null) {
            // Runs only when no id is stored, so the same random 64-bit value, as decimal text and
            // possibly negative, is reused on later launches.
            installId = Random().nextLong().toString()    //生成installId
            editor.putString(INSTALL_ID, installId)   //保存installId
        }

        // A missing key defaults to "1", so the first launch after install reads as a first run.
        mFirstTime = sp.getString(FIRST_TIME, "1")  //读取是否首次运行标志位
        when {
            // The stored flag becomes "0" for the next launch, while mFirstTime keeps "1" for this
            // session.
            mFirstTime == "1" -> //首次运行
                editor.putString(FIRST_TIME, "0")

            // Any value other than "1" or "0" is set to "0" in memory and in storage; "0" needs no
            // write.
            mFirstTime != "0" -> {
                mFirstTime = "0"
                editor.putString(FIRST_TIME, "0")
            }
        }

        // apply writes asynchronously, and the in-memory values below are used at once.
        editor.apply()

        Tracker.addProperty(INSTALL_ID, installId)
        // Reports this session's flag: on a first launch the SDK gets "1" even though "0" is now
        // stored.
        Tracker.addProperty(FIRST_TIME, mFirstTime)
    }
}
