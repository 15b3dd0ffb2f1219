/*
 * Runs the user-tag screen's two network calls through BasePresenter's produce/start mechanism.
 * onCreate registers a tag-list request and a tag-report request under integer action ids, and
 * getTagList or reportTag later start them by id. Results go to the UserTagInteractor, and
 * transport errors become a generic network-error string. The report lambda reads the tagIds field
 * when it is invoked, not when produce is called, so reportTag must store the ids before starting.
 */
package com.dorrorel.activity.ui.articles.usertag

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.usertag.entity.UserTagResp
import com.dorrorel.basic.utils.getDeviceId
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.Entity
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy
import io.reactivex.functions.BiConsumer

class UserTagPresenter : BasePresenter<UserTagInteractor>() {

    /**
     * Action ids that tie each produce registration to its later start call; the two values must
     * stay distinct.
     */
    private val tagListAction = 1
    private val tagReportAction = 2

    private var tagIds: String? = ""

    private var deviceId: String? = getDeviceId(sGetApplicationContext())

    private var mService: UserTagService = RetrofitManager.retrofit.create(UserTagService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createTagListRequest()
        createTagReportRequest()
    }

    /**
     * Sets tagIds first because the registered report lambda reads this field rather than a value
     * captured at registration.
     */
    fun reportTag(ids: String) {
        tagIds = ids
        start(tagReportAction)
    }

    fun getTagList() {
        start(tagListAction)
    }

    /* request */

    private fun createTagListRequest() {
        produce(tagListAction, Strategy.DELIVER_ONLY_ONCE,
                { mService.userTagList().convert().async() },
                BiConsumer<UserTagInteractor, UserTagResp> { interactor, data -> interactor.onTagListSuccess(data) },
                BiConsumer { interactor, _ ->
                    interactor.onTagListFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })
    }

    private fun createTagReportRequest() {
        produce(tagReportAction, Strategy.DELIVER_ONLY_ONCE,
                { mService.userTagReport(tagIds, deviceId).async() },
                BiConsumer<UserTagInteractor, Entity> { interactor, data ->
                    when (data.status) {
                        // A status of 1 counts as a saved report; any other status passes the
                        // server's message to onTagReportFailure.
                        1 -> interactor.onTagReportSuccess()
                        else -> interactor.onTagReportFailure(data.message)
                    }
                },
                BiConsumer { interactor, _ ->
                    interactor.onTagReportFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })
    }
}
