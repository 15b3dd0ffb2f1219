/*
 * Presenter behind the user-profile view: it registers one network request per profile action and
 * runs each one on demand. onCreate calls produce once per action id. Each registration pairs the
 * id with a Factory that builds a GreatService call, maps the response through ResultFunc to the
 * type its handlers expect, runs the call on the io scheduler and delivers on the main thread to a
 * success and a failure callback object. The public methods store their arguments in private
 * fields and then call start with the matching id. Because the factory lambdas read those fields
 * when they run, the field must be written first.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.MemberInfo
import com.dorrorel.comp.newcommunity.publish.data.MyLabel
import com.dorrorel.comp.newcommunity.publish.data.XcarMemberInfoBean
import com.dorrorel.comp.newcommunity.publish.data.userLableBean
import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor
import com.dorrorel.comp.newcommunity.publish.service.GreatService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.InformationEntity
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

import okhttp3.MultipartBody

class UserMessagePresenter : BasePresenter<UserMessageInteractor>() {

    /**
     * These are the request ids used by produce and start. Their values, 513 to 523, are all
     * distinct, so each constant keys its own registration.
     */
    companion object {
        private const val ACTION_SEE_LABLE = 513
        private const val ACTION_SAVE_LABLE = 514
        private const val ACTION_UPDATA_IMAGE = 516
        private const val ACTION_MEMBER_INFO = 517
        private const val ACTION_LODIN_SZ = 518
        private const val ACTION_LODIN_JIANJ = 519
        private const val ACTION_LODIN_CITY = 520
        private const val ACTION_LODIN_SEX = 521
        private const val ACTION_LODIN_NAME = 522
        private const val ACTION_XCARMEMBER_INFO = 523
        private const val ACTION_LIST_LABLE = 515
    }

    /**
     * User id read by both member-info factories. getUserMessage sets it before starting a
     * request, and it stays 0 until then.
     */
    private var uid: Long = 0

    /**
     * _Name
     */
    private var mName = ""
    /**
     * Sex
     */
    private var mSex = ""
    /**
     * jianj
     */
    private var mJianj = ""
    /**
     * ShengR
     */
    private var mShengr = ""
    /**
     * Province and city ids sent by the city change. Both stay 0 until changeCity stores new
     * values.
     */
    private var mprovince = 0
    private var mcity = 0

    /**
     * Upload body for the avatar request, set only by updataHead. If the avatar factory ran before
     * that, reading this field would throw UninitializedPropertyAccessException.
     */
    private lateinit var multipartBody: MultipartBody

    /**
     * LableString
     */
    private var lableString = ""

    /**
     * Retrofit builds the GreatService implementation when the presenter object is constructed,
     * which is before onCreate registers the factories that call it.
     */
    private val mService = RetrofitManager.retrofit.create(GreatService::class.java)

    /**
     * Registers the requests right after the base class's own onCreate, once per presenter
     * creation.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    /**
     * In every produce call, the first handler receives the mapped result and the second receives
     * the Throwable. Each chain calls the service on Schedulers.io() and observes on the Android
     * main thread, which the handlers need because they show toasts and call the view.
     */
    private fun createRequestService() {
        produce(ACTION_MEMBER_INFO, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // uid is read when the factory runs, not when it is registered, so the request
                    // uses whatever value is stored at that moment.
                    mService.getMemberInfo(uid)
                            .map(ResultFunc<MemberInfo>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                MemberInfoLoaded, MemberInfoLoadFailed)

        produce(ACTION_XCARMEMBER_INFO, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // toInt() keeps the low 32 bits of the Long, so a value such as 42L is passed
                    // unchanged as 42.
                    mService.getXcarMemberInfo(uid.toInt())
                            .map(ResultFunc<XcarMemberInfoBean>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                XcarMemberInfoLoaded, XcarMemberInfoLoadFailed)

        produce(ACTION_LODIN_NAME,Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // mName is read at factory time, so update stores it before calling start. The
                    // trailing "1" is a fixed argument, the same one the other change calls pass.
                    mService.changeName(mName,"1")
                            .map(ResultFunc<InformationEntity>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                NameChangeSuccess, NameChangeFailed)

        produce(ACTION_LODIN_SEX,Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.changeSex(mSex,"1")
                            .map(ResultFunc<InformationEntity>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                SexChangeSuccess, SexChangeFailed)

        produce(ACTION_LODIN_CITY,Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // Both ints are sent as decimal strings, e.g. province 12 and city 5 become
                    // "12" and "5".
                    mService.changeCity(mprovince.toString(),mcity.toString(),"1")
                            .map(ResultFunc<InformationEntity>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                CityChangeSuccess, CityChangeFailed)

        produce(ACTION_LODIN_JIANJ,Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.changeJianj(mJianj,"1")
                            .map(ResultFunc<InformationEntity>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                JianjChangeSuccess, JianjChangeFailed)

        produce(ACTION_LODIN_SZ,Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // mShengr is sent exactly as changeSr received it, with no parsing or
                    // reformatting in this class.
                    mService.changeBirday(mShengr,"1")
                            .map(ResultFunc<InformationEntity>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BirdayChangeSuccess, BirdayChangeFailed)

        produce(ACTION_LODIN_SZ,Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.changeBirday(mShengr,"1")
                            .map(ResultFunc<InformationEntity>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BirdayChangeSecondSuccess, BirdayChangeSecondFailed)

        produce(ACTION_UPDATA_IMAGE,Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // This reads the lateinit multipartBody, so the factory depends on updataHead
                    // having assigned it first.
                    mService.changeHeard(multipartBody,"1")
                            .map(ResultFunc<InformationEntity>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                AvatarUpdateSuccess, AvatarUpdateFailed)

        produce(ACTION_LIST_LABLE,Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // The arguments are fixed, so every run of this request sends the same "1" and
                    // "100", whoever starts it.
                    mService.getLable("1","100")
                            .map(ResultFunc<ListResponse<userLableBean>>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                LableListLoaded, LableListLoadFailed)

        produce(ACTION_SAVE_LABLE,Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // lableString is sent exactly as postLableString stored it. The reply is
                    // mapped to a label list, but LabelSaveSuccess does not read it.
                    mService.postsaveLable(lableString)
                            .map(ResultFunc<ListResponse<userLableBean>>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                LabelSaveSuccess, LabelSaveFailed)

        produce(ACTION_SEE_LABLE,Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // The call takes no parameters, so no field has to be set before getMyLabels
                    // starts it.
                    mService.myLabels()
                            .map(ResultFunc<ListResponse<MyLabel>>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                MyLabelsLoaded, MyLabelsLoadFailed)

    }

    /**
     * 上传头像
     */
    fun updataHead(multipartBody: MultipartBody) {
        // The body is stored before start so that the avatar factory finds the field initialised.
        this.multipartBody = multipartBody
        start(ACTION_UPDATA_IMAGE)
    }

    fun getMyLabels() {
        start(ACTION_SEE_LABLE)
    }

    //更改用户名
    fun update(name:String) {
        // Each change method below follows the same order: store the argument, then start its id,
        // so the factory reads the new value.
        mName = name
        start(ACTION_LODIN_NAME)
    }

    //修改性别
    fun changeSex(sex:String) {
        mSex = sex
        start(ACTION_LODIN_SEX)
    }

    //修改位置
    fun changeCity(province:Int,city:Int) {
        mprovince = province
        mcity = city
        start(ACTION_LODIN_CITY)
    }

    //介绍
    fun changeJianj(mJianj:String) {
        // this. selects the field, because the parameter has the same name.
        this.mJianj = mJianj
        start(ACTION_LODIN_JIANJ)
    }

    //生日
    fun changeSr(shengri:String) {
        mShengr = shengri
        start(ACTION_LODIN_SZ)
    }

    /**
     * 获取用户信息
     */
    fun getUserMessage(uid:Long) {
        // Starts the request registered as ACTION_XCARMEMBER_INFO, whose result goes to
        // XcarMemberInfoLoaded. uid is stored first because that factory reads it.
        this.uid = uid
        start(ACTION_XCARMEMBER_INFO)
    }


    //标签列表
    fun getLableList() {
        start(ACTION_LIST_LABLE)
    }

    //保存标签
    fun postLableString(lableString:String) {
        // The string is stored as given; this class does not validate or format it.
        this.lableString = lableString
        start(ACTION_SAVE_LABLE)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
