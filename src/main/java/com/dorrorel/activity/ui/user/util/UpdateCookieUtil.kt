/*
 * Checks the server's app-start login state and either refreshes the stored cookie or forces a
 * logout and falls back to another saved account. appstartInfo filters by the top fragment and the
 * mIsLoginOut flag, then getAppstartInfo makes the request. On a forced logout, exitAccount
 * deletes the current account row, calls loginOut and then switchAccount. Every Rx subscription is
 * kept in one shared list that dispose() clears.
 */
package com.dorrorel.activity.ui.user.util

import android.app.Activity
import android.text.TextUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.navigation.AdsPictureFragment
import com.dorrorel.activity.ui.navigation.NavigationActivity
import com.dorrorel.activity.ui.personal.home.PersonalCenterFragment
import com.dorrorel.activity.ui.pub.service.SearchService
import com.dorrorel.activity.ui.user.wallet.inputcrashpw.InputCrashPwFragment
import com.dorrorel.comp.account.LoginRegisterFragment
import com.dorrorel.comp.account.LoginRegisterSelectActivity
import com.dorrorel.comp.account.VerificationCodeLoginFragment
import com.dorrorel.comp.account.AccountManager
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.common.GeoManager
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.Account
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.listener.XcarDialogDisposableListener
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.LoginEntity

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

import retrofit2.Retrofit

object UpdateCookieUtil {
    /**
     * Holds the activity last passed to appstartInfo. The request callback reads it later, so
     * exitAccount acts on the newest activity, or on none if it was collected.
     */
    private var mWeakActivity: WeakReference<Activity>? = null
    /**
     * Set true whenever a reply carries checkIsLogin, even a cookie refresh. While true,
     * appstartInfo sends nothing until a PersonalCenterFragment is on top.
     */
    private var mIsLoginOut = false
    /**
     * Set before each request and cleared in both the success and the error callback.
     */
    private var mIsRunning = false
    private var mGetAccountsDisposable: Disposable? = null
    private var mUpdateAccountDisposable: Disposable? = null
    /**
     * Every subscription made here is added. dispose() cancels and removes only the entries not
     * yet disposed.
     */
    private val mDisposableList = ArrayList<Disposable>()

    private val master: DaoMaster
    private val mDaoSession: DaoSession

    /**
     * The Retrofit instance is looked up from the configuration only on the first request.
     */
    private val mRetrofit: SearchService by lazy {
        sGetConfiguration<Retrofit>("retrofit").create(SearchService::class.java)
    }

    /**
     * Runs on first access to the object and opens the writable database on whichever thread
     * touches it first. exitAccount reuses this session.
     */
    init {
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val writableDatabase = helper.writableDatabase
        master = DaoMaster(writableDatabase)
        mDaoSession = master.newSession()
    }

    const val UPDATE_COOKIE = "update_cookie"

    fun appstartInfo(ac: Activity){
        try {
            mWeakActivity = WeakReference(ac)
            val weakActivity = mWeakActivity?.get()
            if (weakActivity != null && weakActivity is AppCompatActivity) {
                // Skips the check while an ad, login, verification-code or cash-password screen is
                // on top. Each test reads the last fragment again.
                if (weakActivity.getFragment() is AdsPictureFragment ||
                    weakActivity.getFragment() is LoginRegisterFragment ||
                    weakActivity.getFragment() is VerificationCodeLoginFragment ||
                    weakActivity.getFragment() is InputCrashPwFragment
                ) {
                    return
                }
                //用来判断是否主动退出账号
                if (weakActivity.getFragment() is PersonalCenterFragment) {
                    // Reaching the personal center clears the flag, so later calls query the
                    // server again.
                    mIsLoginOut = false
                }
                if (mIsLoginOut) return
                mIsRunning = true
                getAppstartInfo(WeakReference(weakActivity))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getAppstartInfo(activity: WeakReference<Activity>) {
        val appstartInfo = mRetrofit.appstartInfo
        val disposable = appstartInfo.subscribeOnIO().observeOnMainThread().convert()
            .subscribe({ resp ->
                mIsRunning = false
                // Runs on the main thread after the IO request completes.
                if (null != resp) {
                    val checkIsLogin = resp.checkIsLogin
                    if (null != checkIsLogin) {
                        mIsLoginOut = true
                        // With a non-empty new cookie, LoginUtil is updated first, then the stored
                        // account for the current uid gets the same cookie.
                        if (!TextUtils.isEmpty(checkIsLogin.newIphoneCookie)) {
                            LoginUtil.getInstance().setCookie(checkIsLogin.newIphoneCookie)
                            AccountManager.updateCookie(
                                checkIsLogin.newIphoneCookie,
                                LoginUtil.getInstance().uidLong
                            )
                        } else {
                            // Only when there is no new cookie and isJumpLogin is 1 is the account
                            // dropped. Any other value leaves the session as it is.
                            if (checkIsLogin.isJumpLogin == 1) {
                                val activity = mWeakActivity?.get()
                                activity?.let { exitAccount(it) }
                            }
                        }
                    }
                }
            }, {
                // Errors are not reported; only the running flag is reset.
                mIsRunning = false
            })
        mDisposableList.add(disposable)
    }

    /**
     * Acts only when the referenced activity implements XcarDialogDisposableListener. It then
     * cancels every pending subscription in the shared list, not just that activity's. Removing
     * through the iterator keeps the loop valid while the list shrinks.
     */
    fun dispose(weakReference: WeakReference<Activity>?){
        try {
            weakReference?.get()?.run {
                if (this is XcarDialogDisposableListener)
                    mDisposableList.let { disposableList ->
                        val iterator = disposableList.iterator()
                        while (iterator.hasNext()){
                            val disposable = iterator.next()
                            if (!disposable.isDisposed){
                                disposable.run {
                                    dispose()
                                    iterator.remove()
                                }
                            }
                        }
                    }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 退出登录
     */
    internal fun loginOut(activity: Activity){
        // The name is read before the logout so the toast can show it.
        val userName = LoginUtil.getInstance().uname
        LoginUtil.getInstance().loginOut()
        EventBus.getDefault().post(GeoManager.EventForceLogin())
        // Other screens are closed first, and the login selector opens only if the top fragment is
        // a ContextHelper.
        finishOtherActivity()
        //最后进登录页
        if (activity is AppCompatActivity && activity.getFragment() is ContextHelper) {
            try {
                LoginRegisterSelectActivity.open(activity.getFragment() as ContextHelper)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }
        // No toast when the stored name is empty.
        if (!TextUtils.isEmpty(userName)) {
            Toast.makeText(
                sGetApplicationContext(),
                activity.getString(R.string.text_constraint_logingout_hint, userName),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun finishOtherActivity() {
        // Entries whose activity has been collected are dropped. Every remaining activity except
        // NavigationActivity is finished.
        val refs = com.dorrorel.core.lifecycle.refs.mapNotNull {
            it.get()
        }
        refs.forEach {
            if (it !is NavigationActivity) {
                it.finish()
            }
        }
    }

    /**
     * 退出账号
     */
    internal fun exitAccount(activity: Activity) {
        // Cancels a lookup still in flight so that only one account lookup runs at a time.
        if (mGetAccountsDisposable != null && !mGetAccountsDisposable!!.isDisposed) {
            mGetAccountsDisposable?.dispose()
        }

        // On an IO thread, deletes the current uid's row (only when uid is non-empty, since it is
        // parsed as a Long) and emits the remaining accounts from listDesc.
        mGetAccountsDisposable = Observable.create(ObservableOnSubscribe<List<Account>> {
            val accountDao = mDaoSession.accountDao
            val uid = LoginUtil.getInstance(sGetApplicationContext()).uid
            if (!TextUtils.isEmpty(uid)) {
                accountDao.deleteByKey(uid.toLong())
            }
            it.onNext(AccountManager.listDesc(mDaoSession))
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { accounts ->
            loginOut(activity)
            if (accounts.isNotEmpty()) {
                switchAccount(getLoginEntity(accounts[0]),activity)
            }
        }

        mGetAccountsDisposable?.let { mDisposableList.add(it) }
    }

    internal fun switchAccount(loginEntity: LoginEntity,activity: Activity) {
        // A pending switch is cancelled before a new one starts.
        if (mUpdateAccountDisposable != null && !mUpdateAccountDisposable!!.isDisposed) {
            mUpdateAccountDisposable?.dispose()
        }

        // The switch runs on an IO thread. This stream emits no items.
        mUpdateAccountDisposable = Observable.create(ObservableOnSubscribe<Any> {
            LoginUtil.getInstance().switchAccount(loginEntity)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
        mUpdateAccountDisposable?.let { mDisposableList.add(it) }

    }
    /**
     * Copies the stored account fields into a LoginEntity, turning the numeric uid into a String.
     */
    internal fun getLoginEntity(account: Account): LoginEntity {
        val loginEntity = LoginEntity()
        loginEntity.auth = account.auth
        loginEntity.cookie = account.cookie
        loginEntity.icon = account.icon
        loginEntity.telephone = account.telephone
        loginEntity.uid = account.uid.toString()
        loginEntity.uname = account.userName
        return loginEntity
    }

    /**
     * 当前页面最上层的 Fragment
     */
    private fun AppCompatActivity.getFragment(): Fragment? {
        // The last fragment in the manager's list counts as the top one. With no fragments the
        // result is null, and every `is` check against it fails.
        val fragments = supportFragmentManager.fragments
        return fragments.lastOrNull()
    }
}
