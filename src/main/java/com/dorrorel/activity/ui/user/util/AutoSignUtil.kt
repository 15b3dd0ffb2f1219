/*
 * Runs the pop-up sequence for a screen. sign() skips screens where nothing should appear, then
 * tabInfo() fetches tab data through Retrofit, fills its links from locally stored action rows,
 * and on the main thread either shows the activity web dialog or goes straight to
 * getSilentSignState(). When the dialog is shown, the sign-status request waits for it to close.
 * That request stores its result in mSignEntity and calls showSignDialog() when credits were
 * added. The target activity is held only through mWeakActivity, and both requests add their
 * subscriptions to mDisposableList so that dispose() can cancel them.
 */
package com.dorrorel.activity.ui.user.util

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calradex.lib.tracker.Tracker
import com.orhanobut.logger.Logger
import com.dorrorel.activity.service.startBottomTabService
import com.dorrorel.activity.ui.motorcycle.TabBgEvent
import com.dorrorel.activity.ui.navigation.AdsPictureFragment
import com.dorrorel.activity.ui.navigation.RookieGuideFragment
import com.dorrorel.activity.ui.personal.home.PersonalCenterFragment
import com.dorrorel.activity.ui.pub.ActionWebViewDialogFragment
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.user.SignDialogFragment
import com.dorrorel.activity.ui.user.wallet.inputcrashpw.InputCrashPwFragment
import com.dorrorel.activity.util.GsonUtils
import com.dorrorel.comp.account.LoginRegisterFragment
import com.dorrorel.comp.account.LoginRegisterSelectFragment
import com.dorrorel.comp.account.VerificationCodeLoginFragment
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.personal.service.AutoSignService
import com.dorrorel.comp.personal.tools.entity.AutoSignEntity
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.listener.XcarDialogDisposableListener
import com.dorrorel.core.listener.XcarDialogListener
import com.dorrorel.core.pop.IndexPopManager
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.trackEvent
import com.dorrorel.data.entity.RedirectCustomResp
import com.dorrorel.data.entity.TabInfo
import com.dorrorel.lib.rx.ResultFunc
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit
import java.lang.ref.WeakReference

object AutoSignUtil {
    val SP_KEY_FISSION_NOTICE = "sp_key_fission_notice"
    val SP_KEY_FISSION_SEVEN_MISSION = "sp_key_fission_seven_mission"
    val KEY_SEVEN_ACTION_NOTICE = "key_seven_action_notice"
    val KEY_FISSION_NOTICE = -2147483646
    /**
     * Value of openType and actionSwitch that means "on", compared in sign() and tabInfo().
     */
    private const val SWITCH_OPEN = 1
    private const val FISSION_TYPE_FISSION = 1
    private const val FISSION_TYPE_SEVEN_MISSION = 2
    var fissionSwitch: Boolean = false
    /**
     * Set from the response's action switch on each full tabInfo run; style-only runs leave it
     * unchanged.
     */
    var sevenActionSwitch: Boolean = false

    private val TAG = AutoSignUtil::class.java.name
    /**
     * Built on first use from the "retrofit" configuration entry. A failed cast would throw inside
     * the caller's try block.
     */
    private val mRetrofit: AutoSignService by lazy {
        val retrofit = sGetConfiguration<Any>("retrofit") as Retrofit
        retrofit.create(AutoSignService::class.java)
    }
    /**
     * Holds subscriptions from tabInfo() and getSilentSignState(). dispose() removes only the
     * entries it disposes itself.
     */
    private val mDisposableList = arrayListOf<Disposable>()
    /**
     * greenDAO session on the writable database, opened the first time TabInfoResutFunc runs.
     */
    private val mDaoSession: DaoSession by lazy {
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        DaoMaster(helper.writableDb).newSession()
    }
    /**
     * Last sign-status result. showSignDialog() shows nothing while this is null, and
     * resetSignEntity() clears it.
     */
    private var mSignEntity: AutoSignEntity? = null
    var mTabInfoEntity: TabInfo? = null
    private var mWeakActivity: WeakReference<Activity>? = null
    /**
     * True after the last tab request succeeded and false after one failed. It stays false until
     * the first response arrives.
     */
    var isFetchTabInfoSuccess = false
    /**
     * Starts true and is set to true again by testFunc() and resetSevenAction(). Here it is only
     * logged.
     */
    private var mAllowShowSevenAction = true

    /**
     * Per-screen entry point. Any exception is printed and swallowed. Activities that are not
     * XcarDialogListener get a style-only tab request, which shows no dialogs.
     */
    fun sign(activity: Activity) {
        try {
            Logger.t(TAG).d("${activity.javaClass.simpleName}是否允许请求签到接口>>>" + (activity is XcarDialogListener && activity.isAutoSign))
            // Stored before the filters run, so even a filtered screen becomes the target of
            // callbacks still pending from earlier requests.
            mWeakActivity = WeakReference(activity)
            if (activity is AppCompatActivity) {
                // With no fragment added, getFragment() indexes -1 and throws. The catch below
                // then ends the call with no request.
                when (activity.getFragment()) {
                    is AdsPictureFragment,
                    is LoginRegisterFragment,
                    is VerificationCodeLoginFragment,
                    is InputCrashPwFragment,
                    is LoginRegisterSelectFragment,
                    is RookieGuideFragment,
                    is GeoProvinceFragment,
                    is WebViewFragment -> {
                        return
                    }
                }
            }
            mWeakActivity?.get()?.let {
                val interestJson = SharePreferenceUtil.getStringValue(it, "interest_redirect_custom")
                val interest = !interestJson.isNullOrEmpty()
                val customJson = SharePreferenceUtil.getStringValue(sGetApplicationContext(), "interest_redirect_custom")
                val redirectCustomResp = GsonUtils.objFromJson(customJson, RedirectCustomResp::class.java)
                val first = SharePreferenceUtil.getBooleanValue(it, "first_show", false)
                // The gate applies only when a redirect config is stored and parses. With openType
                // 1 it waits for the boolean stored under the config's own key; with any other
                // openType it waits for first_show. Example: openType 1 and that key still false
                // means return with no request.
                if (interest && redirectCustomResp != null) {
                    if (redirectCustomResp.openType != SWITCH_OPEN && !first) return
                    if (redirectCustomResp.openType == SWITCH_OPEN && !SharePreferenceUtil.getBooleanValue(sGetApplicationContext(), redirectCustomResp.key, false)) return
                }
            }
            if (activity is XcarDialogListener) {
                tabInfo(activity)
            } else {
                tabInfo(activity, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Topmost fragment currently added to the activity
    private fun AppCompatActivity.getFragment(): Fragment {
        return supportFragmentManager.fragments[supportFragmentManager.fragments.size - 1]
    }

    /**
     * A null reference, a collected activity or one that is not XcarDialogDisposableListener does
     * nothing. Otherwise each live subscription is disposed and removed, and ones already disposed
     * stay in the list.
     */
    fun dispose(weakReference: WeakReference<Activity>?) {
        if (weakReference != null) {
            try {
                val activity = weakReference.get()
                if (activity != null) {
                    if (activity is XcarDialogDisposableListener) {
                        val iterator = mDisposableList.iterator()
                        while (iterator.hasNext()) {
                            val disposable = iterator.next()
                            if (!disposable.isDisposed) {
                                disposable.dispose()
                                iterator.remove()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun testFunc() {
        mAllowShowSevenAction = true
    }

    /**
     * Re-allows the seven-day action and writes false to both stored notice flags.
     */
    fun resetSevenAction() {
        mAllowShowSevenAction = true
        SharePreferenceUtil.setValue(sGetApplicationContext(), SP_KEY_FISSION_NOTICE, false)
        SharePreferenceUtil.setValue(sGetApplicationContext(), SP_KEY_FISSION_SEVEN_MISSION, false)
    }

    fun resetSignEntity() {
        mSignEntity = null
    }

    /**
     * Runs only for a live XcarDialogListener activity while the user is logged in. Silent
     * auto-sign mode is sent as 1, otherwise 0.
     */
    internal fun getSilentSignState(activity: WeakReference<Activity>?) {
        val ref = activity?.get()
        if (ref != null && ref is XcarDialogListener && LoginUtil.getInstance().checkLogin()) {
            try {
                val isLoginIn = if (IndexPopManager.isSilentAutoSign()) 1 else 0
                // On error only a log line runs, and mSignEntity keeps its earlier value.
                val disposable = mRetrofit.getSignStatus(isLoginIn)
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .subscribe({ result ->
                            mSignEntity = result.result
                            // is_sign is written as true on every successful response, whether or
                            // not credits were added.
                            SPManager.put(activity?.get(), "is_sign", true)
                            // The dialog needs a non-null entity, creditsAdd above 0 and status 1.
                            // For example, creditsAdd 0 only logs that signing already happened.
                            if (mSignEntity != null && mSignEntity?.creditsAdd!! > 0 && result.status == 1) {
                                Logger.t(TAG).d("签到接口访问成功，先暂存数据，请求7日留存活动接口")
                                if (activity?.get() != null) {
                                    Logger.t(TAG).d("弹出签到dialog,activity.name>>>${(activity.javaClass.name)}")
                                }
                                // showSignDialog() uses mWeakActivity, not the reference passed
                                // in, so the dialog targets whatever activity sign() stored last.
                                showSignDialog()
                                return@subscribe
                            }
                            Logger.t(TAG).d("已经签过到不显示签到弹框")
                        }, { e ->
                            Logger.t(TAG).d("签到接口访问失败， 请求7日留存活动接口")
                        })
                mDisposableList.add(disposable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取tab接口数据
     */
    private fun tabInfo(activity: Activity, isOnlyChangeStyle: Boolean = false) {
        // While the pop manager disables these requests, nothing is fetched, not even the
        // style-only update.
        if (!IndexPopManager.requestSignOrActivityEnable) return
        try {
            Logger.t(TAG).d("是否允许请求7日留存活动接口>>>" + mAllowShowSevenAction)
            Logger.t(TAG).d("${activity.javaClass.simpleName}是否允许执行7日留存活动接口>>>" + (activity is XcarDialogListener && activity.isSevenDayAction))
            Tracker.trackEvent("request_activity", hashMapOf<String, Any>().apply {
                put("action_source", "prepare")
            })
            // Sends 1 unless the new-user guide is showing. TabInfoResutFunc fills links before
            // the main-thread callback.
            val disposable = mRetrofit.getTabInfo(if (!IndexPopManager.isShowingNewGuideView) 1 else 0)
                    .map(TabInfoResutFunc())
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .subscribe({ tabInfo ->
                        mTabInfoEntity = tabInfo
                        // mTabInfoEntity and tabInfo are the same object, so clearing action here
                        // also makes sevenActionSwitch false below.
                        if (IndexPopManager.isShowingNewGuideView) {
                            mTabInfoEntity?.action = null
                        }
                        isFetchTabInfoSuccess = true
                        // Style-only runs stop here. They store the data and the success flag, but
                        // show no dialog, make no sign request and do not start the bottom tab
                        // service.
                        if (!isOnlyChangeStyle) {
                            sevenActionSwitch = tabInfo.action?.actionSwitch == SWITCH_OPEN
                            val links = tabInfo.links ?: arrayListOf()
                            try {
                                // If links are empty or the activity dialog is disabled, the
                                // sign-status request runs at once. Otherwise the web dialog is
                                // shown and the sign request runs from its dismissal callback.
                                if (links.isNotEmpty() && IndexPopManager.showActivityDialogEnable()) {
                                    Logger.t(TAG).d("先弹出7日留存活动dialog")
                                    mWeakActivity?.get()?.let {
                                        // A held activity that is not an AppCompatActivity has no
                                        // fragment manager. Only a failure event is tracked, and
                                        // no sign request follows on this path.
                                        if (it is AppCompatActivity) {
                                            trackEvent("request_activity", hashMapOf<String, Any>().apply {
                                                put("action_source", "success")
                                                put("action_type", 1)
                                            })
                                            // True while the web dialog is up; onDismissListener
                                            // sets it back to false.
                                            IndexPopManager.isShowingActivityDialog = true
                                            ActionWebViewDialogFragment.dialogShow(it.supportFragmentManager, links, object : ActionWebViewDialogFragment.ActionWebViewListener {
                                                override fun onDismissListener() {
                                                    IndexPopManager.isShowingActivityDialog = false
                                                    Logger.t(TAG).d("7日留存关闭")
                                                    getSilentSignState(mWeakActivity)
                                                    EventBus.getDefault().post(PersonalCenterFragment.ActionWebViewCloseEvent())
                                                }
                                            })
                                        } else {
                                            trackEvent("request_activity", hashMapOf<String, Any>().apply {
                                                put("action_source", "failure")
                                                put("action_content", "无容器弹出")
                                            })
                                        }
                                    }
                                } else {
                                    trackEvent("request_activity", hashMapOf<String, Any>().apply {
                                        put("action_source", "success")
                                        put("action_type", 2)
                                    })
                                    Logger.t(TAG).d("7日留存活动没有link数据")
                                    getSilentSignState(mWeakActivity)
                                }
                            } catch (e: VerifyError) {
                                // A VerifyError from this block is printed, and the bottom tab
                                // service below still starts.
                                e.printStackTrace()
                            }
                            mWeakActivity?.get()?.let { startBottomTabService(it, tabInfo) }
                        }
                    }, { e ->
                        isFetchTabInfoSuccess = false
                        // On failure the fetch is marked unsuccessful and TabBgEvent(false) is
                        // posted. The chain stops here, so no sign request is made.
                        EventBus.getDefault().post(TabBgEvent(false))
                        trackEvent("request_activity", hashMapOf<String, Any>().apply {
                            put("action_source", "failure")
                        })
                        Logger.t(TAG).d("7日留存活动接口请求失败，message>>>" + e.message)
                    })
            mDisposableList.add(disposable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the dialog only when the pop manager allows it, an entity is stored, and the held
     * activity is both AppCompatActivity and AbsActivity with exactly the navigation activity's
     * class name. In every other case nothing is shown.
     */
    internal fun showSignDialog() {
        try {
            if (IndexPopManager.showAutoSignDialogEnable()) {
                mSignEntity?.also {
                    mWeakActivity?.get()?.apply {
                        Logger.t(TAG).d("弹出签到dialog,activity.name>>>" + (javaClass.name))
                        if (this is AppCompatActivity && this is AbsActivity<*>) {
                            if (this.javaClass.name == "com.dorrorel.activity.ui.navigation.NavigationActivity") {
                                SignDialogFragment().also { dialog ->
                                    dialog.signDialogShow(supportFragmentManager, "tag", it)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the response's links with those RepertUtil derives from the action link and all
     * stored action rows. While the guide shows, or when the query returns null, links become an
     * empty list, never null.
     */
    private class TabInfoResutFunc : ResultFunc<TabInfo>() {
        override fun process(t: TabInfo): TabInfo {
            val actionList = arrayListOf<String>()
            mDaoSession?.actionDao?.queryBuilder()?.build()?.list()?.apply {
                if (!IndexPopManager.isShowingNewGuideView) {
                    actionList.addAll(RepertUtil.actionList(t.action?.link, this))
                }
            }
            t.links = actionList
            return t
        }
    }
}
