/*
 * Drives social sign-in with WeChat, QQ and Weibo through ShareSDK, plus a JPush token login, and
 * routes each outcome to a LoginRegisterSelectInteractor. The loginX methods run platform
 * authorization and hand the platform's user id, plus a token or nickname, back to the view. The
 * start methods store their arguments in fields and then call start with an id that makeRequest
 * registered through produce in onCreate. Those producer lambdas read the fields only when they
 * run, so the fields must be set before start. A successful JPush login goes through thirdLogin,
 * which saves the account and updates LoginUtil on the IO thread before notifying the view on the
 * main thread.
 */
package com.dorrorel.comp.account.presenter

import android.os.Bundle
import android.text.TextUtils

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat

import com.dorrorel.comp.account.AccountManager
import com.dorrorel.comp.account.R
import com.dorrorel.comp.account.data.remote.QQLOGIN_URL
import com.dorrorel.comp.account.data.remote.THIRD_LOGIN
import com.dorrorel.comp.account.internal.LoginRegisterSelectInteractor
import com.dorrorel.comp.account.service.AccountService
import com.dorrorel.comp.account.utils.loginTracker
import com.dorrorel.comp.account.utils.trackNetWorkingError
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.account.utils.isMoreThanThreeMonth
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.data.Account
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.LoginEntity
import com.dorrorel.data.entity.ThirdLoginEntity
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.Locale

import org.greenrobot.eventbus.EventBus

class LoginRegisterSelectPresenter : BasePresenter<LoginRegisterSelectInteractor>() {

    /**
     * Request ids, each passed both to produce in makeRequest and to start, so the three values
     * must stay distinct.
     */
    val third_login: Int = 1
    val qq_login: Int = 2
    val jpush_login: Int = 3

    /**
     * One service instance per presenter, created from the shared retrofit.
     */
    private val mService: com.dorrorel.comp.account.service.AccountService =
            RetrofitManager.retrofit.create(AccountService::class.java)

    /**
     * Login type from the view; sent to the server and reused in callbacks and tracking, where 1
     * is reported as "webo" and 2 as "wechat".
     */
    private var type: Int = 0
    private var mView: LoginRegisterSelectInteractor? = null

    /**
     * Empty until startThirdLoginRequest; uid is also overwritten by startQQLoginRequest, so the
     * two paths share it.
     */
    private var accessToken = ""
    private var uid = ""

    /**
     * Holds only the thirdLogin subscription, so dispose cancels nothing else.
     */
    private var dataObservable: Disposable? = null

    /**
     * QQ nickname, sent with the QQ request and echoed back in onQQLoginImproveInformation.
     */
    private var userName: String = ""

    /**
     * Null until startJpushLoginRequest, which stores null as "".
     */
    private var jPushTokenVerify: String? = null

    //当前是否正在登录
    private var doingLogin: Boolean = false


    /**
     * All three producers are registered here, before any start call can trigger them.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    override fun onTakeView(view: LoginRegisterSelectInteractor) {
        super.onTakeView(view)
        mView = view
    }

    /**
     * Disposing here cancels a pending thirdLogin subscription, and dropping mView keeps the sign-in
     * listeners from reaching a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        dispose()
        mView = null
    }

    /**
     * Fields are assigned before start because the producer lambda reads them when it runs; a
     * second call simply overwrites the previous values.
     */
    fun startThirdLoginRequest(type: Int, token: String, uid: String) {
        this.type = type
        this.accessToken = token
        this.uid = uid
        start(third_login)
    }



    /**
     * The QQ user id goes into the same uid field the third-party path uses.
     */
    fun startQQLoginRequest(type: Int, userId: String, qName: String) {
        this.type = type
        this.userName = qName
        this.uid = userId
        start(qq_login)
    }


    /**
     * The interactor argument is used only to show progress; results still reach the interactor
     * passed to the producer callbacks.
     */
    fun startJpushLoginRequest(jPushTokenVerify: String?, interactor: LoginRegisterSelectInteractor?) {
        this.jPushTokenVerify = if (jPushTokenVerify != null) jPushTokenVerify else ""
        interactor?.onShowProgress("正在登录...")
        start(jpush_login)
    }


    fun setLogin(isLogin: Boolean) {
        this.doingLogin = isLogin
    }

    /**
     * A previous save still pending is cancelled first, so at most one save runs at a time.
     */
    fun thirdLogin(loginEntity: LoginEntity) {
        dispose()
        val observable = Observable.create(ObservableOnSubscribe<LoginEntity> { e ->
            val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
            // Runs on the IO thread because the chain subscribes on IO, keeping the database open
            // off the main thread.
            val database = helper.writableDatabase
            // The account row is written before the login state changes.
            AccountManager.add(DaoMaster(database).newSession(), getLoginEntity(loginEntity))
            // If already logged in as uid 5 and the entity has uid 7, the account is switched; the
            // same uid only replaces the stored entity; if nobody is logged in, loginIn is used.
            if (LoginUtil.getInstance().checkLogin()) {
                if (LoginUtil.getInstance().uid != loginEntity.uid) {
                    LoginUtil.getInstance().switchAccount(loginEntity)
                } else {
                    LoginUtil.getInstance().loginEntity = loginEntity
                }
            } else {
                LoginUtil.getInstance().loginIn(loginEntity)
            }
            // The emitted value is ignored by the subscriber, which only tells the view that the
            // login finished.
            e.onNext(loginEntity)
            e.onComplete()
        })

        dataObservable = observable
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe { loginEntity ->
                    if (mView != null) {
                        mView!!.onThirdLoginSuccess()
                    }
                }
    }

    /**
     * Each of the three platform methods registers a listener, clears the stored account, asks
     * ShareSDK to remove cookies on authorize, then calls showUser to start authorization;
     * callbacks may come after onDestroy, so each one checks mView.
     */
    fun loginWinXin(type: Int) {
        val weixin = ShareSDK.getPlatform(Wechat.NAME)
        weixin.SSOSetting(false)
        weixin.setPlatformActionListener(object : PlatformActionListener {
            override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                platform.db.exportData()
                val db = weixin.db
                if (mView != null)
                    // The token and userId passed here have the same shape as the arguments of
                    // startThirdLoginRequest.
                    mView!!.onThirdLoginAuthorizationSuccess(type, db.token, db.userId)
            }

            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                if (mView != null) mView!!.onThirdLoginAuthorizationFailed(type)
            }

            // Cancelling only hides the progress view; no failure is reported.
            override fun onCancel(platform: Platform, i: Int) {
                if (mView != null) mView!!.onDismissProgress()
            }
        })
        weixin.removeAccount(true)
        ShareSDK.removeCookieOnAuthorize(true)
        weixin.showUser(null)
    }

    fun loginQQ(type: Int) {
        val qq = ShareSDK.getPlatform(QQ.NAME)

        qq.SSOSetting(false)
        qq.setPlatformActionListener(object : PlatformActionListener {
            override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                platform.db.exportData()
                val db = qq.db
                // Both the nickname from the user info map and the unionid in the platform db must
                // be present; the unionid, not db.userId, becomes the user id.
                if (hashMap["nickname"] != null && db.get("unionid") != null) {
                    val nickname = hashMap["nickname"].toString()
                    val userID = db.get("unionid")
                    if (mView != null) mView!!.onQQLoginAuthorizationSuccess(type, userID, nickname)
                } else {
                    if (mView != null) mView!!.onThirdLoginAuthorizationFailed(type)
                }
            }

            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                if (mView != null) mView!!.onThirdLoginAuthorizationFailed(type)
            }

            override fun onCancel(platform: Platform, i: Int) {
                if (mView != null) mView!!.onDismissProgress()
            }
        })
        qq.removeAccount(true)
        ShareSDK.removeCookieOnAuthorize(true)
        qq.showUser(null)
    }

    /**
     * Unlike the WeChat and QQ flows, no SSOSetting call is made before authorization.
     */
    fun loginWeibo(type: Int) {
        val weibo = ShareSDK.getPlatform(SinaWeibo.NAME)
        weibo.setPlatformActionListener(object : PlatformActionListener {
            override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                platform.db.exportData()
                val db = weibo.db
                if (mView != null)
                    mView!!.onThirdLoginAuthorizationSuccess(type, db.token, db.userId)
            }

            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                if (mView != null) mView!!.onThirdLoginAuthorizationFailed(type)
            }

            override fun onCancel(platform: Platform, i: Int) {
                if (mView != null) mView!!.onDismissProgress()
            }
        })
        weibo.removeAccount(true)
        ShareSDK.removeCookieOnAuthorize(true)
        weibo.showUser(null)
    }

    /**
     * Each produce call supplies a request factory, a success handler and an error handler for one
     * request id.
     */
    @Suppress("UNCHECKED_CAST")
    private fun makeRequest() {
        //第三方登录
        produce(third_login,
                Strategy.DELIVER_ONLY_ONCE,
                {
                    // The type, token and uid are read from the fields when the request is built,
                    // not when it was registered.
                    mService.thirdLoginRequest(type, accessToken, uid)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { interactor, entity: ThirdLoginEntity? ->
                    if (entity != null) {
                        // CloseGuideEvent is posted before the status check, so it fires even when
                        // the status is 2135.
                        if (entity.isJump == 0) {
                            com.dorrorel.comp.account.event.CloseGuideEvent.post()
                        }
                        // Status 2135 is treated as a failure; an empty loginMsg falls back to the
                        // network error string.
                        if (entity.loginStatus == 2135) {
                            var message = entity.loginMsg
                            if (TextUtils.isEmpty(message))
                                message = sGetApplicationContext().getString(R.string.account_text_net_error)
                            interactor?.onThirdLoginFailed(message)
                        } else {
                            // A new user opens the recommend page and is sent to complete their
                            // profile with the same type, token and uid.
                            if (entity.isNew) {//新用户
                                EventBus.getDefault().post(com.dorrorel.comp.account.LoginRegisterFragment.OpenRecommendPageEvent())
                                interactor?.onThirdLoginImproveInformation(
                                        type, accessToken, uid, entity.uname)
                            } else {//老用户
                                // A returning user also opens the recommend page when
                                // isMoreThanThreeMonth reports the last login as old enough.
                                if (isMoreThanThreeMonth(entity.lastLogin)){
                                    EventBus.getDefault().post(com.dorrorel.comp.account.LoginRegisterFragment.OpenRecommendPageEvent())
                                }
                                // Only types 1 and 2 are tracked; any other type sends no tracker
                                // event.
                                if (type == 1) {
                                    loginTracker("2", "webo",null)
                                } else if (type == 2) {
                                    loginTracker("2", "wechat",null)
                                }
                                // A bound phone lets the user log in directly; otherwise the phone
                                // binding flow gets the server's uid along with the platform uid.
                                if (entity.isBound) {//已绑定手机
                                    interactor!!.onThirdLoginToLogin(entity)
                                } else {//未绑定手机
                                    interactor!!.onThirdLoginUnbindindTel(type, accessToken, uid, entity.uname, entity.uid)
                                }
                            }
                        }
                    }
                },
                { interactor, throwable ->
                    val message = sGetApplicationContext().getString(R.string.account_text_net_error)
                    interactor!!.onThirdLoginFailed(message)
                    // the access token is masked before it is reported
                    trackNetWorkingError(buildUrlByThirdLogin(type, "***", uid), type.toString() + ",***," + uid, sGetApplicationContext().getString(R.string.account_text_net_error))
                })

        //QQ登录
        produce(qq_login,
                Strategy.DELIVER_ONLY_ONCE,
                {
                    mService.qqLoginRequest(uid, qName = userName)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { interactor, entity: ThirdLoginEntity? ->
                    if (entity != null) {
                        // Status 1 means the QQ account is already bound, 2001 asks for profile
                        // completion, and any other value is shown through loginMsg.
                        when (entity.loginStatus) {
                            1 -> interactor!!.onThirdLoginToLogin(entity) //qq帐号已绑定,直接去登录
                            2001 -> interactor?.onQQLoginImproveInformation(type, uid, userName)
                            else -> interactor?.onThirdLoginFailed(entity.loginMsg) //其他错误信息
                        }
                    }
                },
                { interactor, throwable ->
                    interactor?.onThirdLoginFailed(sGetApplicationContext().getString(R.string.account_text_net_error))
                    // Telephone, verify code and name are blank in the tracked URL; the throwable
                    // message is preferred over the generic string.
                    trackNetWorkingError(buildUrlByQQLogin(uid, "", "", ""), uid, throwable.message ?: sGetApplicationContext().getString(R.string.account_text_net_error))
                })

        //极光登录
        produce(jpush_login,
                Strategy.DELIVER_ONLY_ONCE,
                {
                    // A null token is sent as "".
                    mService.jPushLoginRequest(jPushTokenVerify ?: "")
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { interactor, loginEntity: LoginEntity? ->
                    if (loginEntity != null) {
                        // Only status 1 is a success and goes on to thirdLogin; here isJump is
                        // checked only after success, unlike the third-party path.
                        if (loginEntity.loginStatus == 1) {
                            if (loginEntity.isJump == 0) {
                                com.dorrorel.comp.account.event.CloseGuideEvent.post()
                            }
                            thirdLogin(loginEntity)
                        } else {
                            // A null loginMsg falls back to the network error string.
                            interactor?.onJpushLoginFailure(loginEntity.loginMsg ?: sGetApplicationContext().getString(R.string.account_text_net_error))
                        }
                    } else
                        interactor?.onJpushLoginFailure(sGetApplicationContext().getString(R.string.account_text_net_error))
                },
                { interactor, throwable ->
                    throwable.printStackTrace()
                    interactor?.onJpushLoginFailure(sGetApplicationContext().getString(R.string.account_text_net_error))
                })

    }

    /**
     * Arguments are formatted with the default locale in the order userId, telephone, verifyCode,
     * qName, which must match the placeholders in QQLOGIN_URL.
     */
    private fun buildUrlByQQLogin(userId: String, telephone: String, verifyCode: String, qName: String): String {
        return String.format(Locale.getDefault(), QQLOGIN_URL, userId, telephone, verifyCode, qName)
    }

    /**
     * Fills THIRD_LOGIN with type, token and uid in that order.
     */
    private fun buildUrlByThirdLogin(type: Int, token: String, uid: String): String {
        return String.format(Locale.getDefault(), THIRD_LOGIN, type, token, uid)
    }

    /**
     * Maps the login result to the Account row stored by thirdLogin.
     */
    private fun getLoginEntity(loginEntity: LoginEntity): Account {

        var uid: Long = 0
        try {
            // A non-numeric uid such as "abc" leaves the id at 0, while "123" gives 123.
            uid = java.lang.Long.parseLong(loginEntity.uid)
        } catch (e: Exception) {
        }


        return Account(uid,
                loginEntity.uname,
                loginEntity.icon,
                loginEntity.cookie,
                loginEntity.auth,
                loginEntity.telephone,
                0,
                loginEntity.vipStatus,
                loginEntity.insiderStatus, 0, loginEntity.selfMediaLevel)
    }

    /**
     * Disposes only when a subscription exists and is still live, so repeated calls do nothing.
     */
    private fun dispose() {
        if (dataObservable != null && !dataObservable!!.isDisposed) dataObservable!!.dispose()
    }
}
