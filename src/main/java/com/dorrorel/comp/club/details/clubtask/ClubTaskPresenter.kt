/*
 * Loads a club's task page and submits point claims for ClubTaskFragment. onCreate registers two
 * restartable requests, and load() and singIn() start them. Each request factory reads clubId,
 * inviteCode and addPointsType only when it starts, so those values must be set first. Results are
 * delivered on the main thread. Details responses are flattened into one list of view-typed items,
 * and each response that carries club info also overwrites identity.
 */
package com.dorrorel.comp.club.details.clubtask

import android.os.Bundle
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.ClubApiService
import com.dorrorel.comp.club.details.entity.ClubDetailsBaseData
import com.dorrorel.comp.club.details.entity.ClubDetailsResp
import com.dorrorel.comp.club.details.entity.SignInResp
import com.dorrorel.comp.club.details.entity.SignItem
import com.dorrorel.comp.club.details.entity.TaskItem
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory

class ClubTaskPresenter : BasePresenter<ClubTaskIteractor>() {


    /**
     * Request ids that tie produce() in createRequest to the start() calls in load and singIn.
     */
    private val TASK = 1
    private val SIGNIN = 2
    private var mService: ClubApiService = RetrofitManager.retrofit.create(ClubApiService::class.java)
    /**
     * Sent with every details request, and nothing in this class assigns it beyond its initial
     * value.
     */
    private var inviteCode: String = ""
    var clubId: Int = 0
        private set
    private var addPointsType : Int = 0
    /**
     * Set by the fragment through setParam and replaced by the server's value on each details
     * response that has club info; the fragment reads it to choose between claiming an award and
     * joining.
     */
    var identity : Int = 0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun setParam(clubId: Int, identity: Int){
        this.clubId = clubId
        this.identity = identity
    }

    fun load(){
        start(TASK)
    }

    fun singIn(type: Int) {
        // Stored before start because the SIGNIN factory reads it when the request begins.
        addPointsType = type
        start(SIGNIN)
    }


    fun createRequest() {
        produce(TASK,Strategy.DELIVER_ONLY_ONCE, Factory<Observable<ClubDetailsResp>> {
            // The network call runs on the io scheduler and delivers on the Android main thread.
            mService.getDetailsData(clubId, inviteCode)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }, BiConsumer<ClubTaskIteractor, ClubDetailsResp> { iteractor: ClubTaskIteractor,resp : ClubDetailsResp ->
            run {
                if (resp != null) {
                    // A response without clubInfo triggers no callback, so the fragment's layout
                    // keeps whatever state it was in.
                    if (resp.clubInfo != null) {
                        identity = resp.identity
                        iteractor.onShowTaskList(bulidTaskData(resp.signList, resp.taskList, resp.myIntegral,resp.taskRule))
                    }
                }
            }
        }, BiConsumer<ClubTaskIteractor, Throwable> { iteractor: ClubTaskIteractor,error : Throwable ->
            run {
                // Every load error is reported with the same network-error string, whatever its
                // cause.
                val errMsg = sGetApplicationContext().getString(R.string.club_text_net_error)
                iteractor.onShowFailure(errMsg)
            }
        })

        produce(SIGNIN,Strategy.DELIVER_ONLY_ONCE, Factory<Observable<SignInResp>> {
            mService.getAddPoints(clubId,addPointsType)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }, BiConsumer<ClubTaskIteractor, SignInResp> { iteractor: ClubTaskIteractor,resp : SignInResp ->
            run {
                if (resp != null) {
                    iteractor.onSignInSucceed(resp.integral)
                }
            }
        }, BiConsumer<ClubTaskIteractor, Throwable> { iteractor: ClubTaskIteractor,error : Throwable ->
            run {
                // A ResultResponseException contributes its own message, and any other error, or
                // one with a null message, falls back to the generic network-error string.
                val errMsg = (error as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.club_text_net_error)
                iteractor.onSignInFailure(errMsg)
            }
        })
    }

    /**
     * Builds one header item, then every task, then one rule item. For example, two tasks give
     * four items with view types 11, 12, 12 and 13. The header is added even when signList is
     * empty, but then its signList is left unset.
     */
    private fun bulidTaskData(signList: List<SignItem>, taskList: List<TaskItem>, myIntegral: Int, taskRule: String): ArrayList<ClubDetailsBaseData> {
        val dataList = ArrayList<ClubDetailsBaseData>()
        val signData = ClubDetailsBaseData()
        // sign-in header item
        signData.viewType = 11
        signData.myIntegral = myIntegral
        if (signList.isNotEmpty()) {
            signData.signList = signList as ArrayList<SignItem>
        }
        dataList.add(signData)

        if (taskList.isNotEmpty()) {
            taskList.indices.forEach {
                // task item
                taskList[it].viewType = 12
                dataList.add(taskList[it])
            }
        }

        val ruleData = ClubDetailsBaseData()
        // task rule item
        ruleData.viewType = 13
        ruleData.viewTitle = taskRule
        dataList.add(ruleData)

        return dataList
    }


}
