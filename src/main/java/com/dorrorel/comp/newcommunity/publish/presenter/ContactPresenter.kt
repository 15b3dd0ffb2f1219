/*
 * Drives a contact screen's three user lists, a follow action and an address-book upload by
 * registering five request actions with the base presenter and then starting them from public
 * methods. onCreate registers each action as a request factory, a success handler and an error
 * handler. The request lambdas take no arguments, so uid, page, followAction, followUid and
 * contactsList are set in fields before start is called and read inside the lambdas. The list
 * handlers use page to tell a first page from a later one. They keep pageState and pass it to the
 * view through updatePageState.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dorrorel.comp.newcommunity.publish.bean.PhoneDto
import com.dorrorel.comp.newcommunity.publish.data.ContactData
import com.dorrorel.comp.newcommunity.publish.data.FollowResult
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.interactor.ContactInteractor
import com.dorrorel.comp.newcommunity.publish.service.ClientService
import com.dorrorel.comp.newcommunity.publish.service.ContactService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ContactPresenter : BasePresenter<ContactInteractor>() {

    companion object {
        /**
         * The list action ids are 1231, 1232 and 1233; every `when` over tab position maps
         * positions 0, 1 and 2 to them in that order.
         */
        private const val ACTION_FOLLOW_LIST = 1231
        private const val ACTION_MY_FANS = ACTION_FOLLOW_LIST + 1
        private const val ACTION_RECOMMEND = ACTION_MY_FANS + 1

        /**
         * Follow is 21178 and the contacts upload is 21179, so none of the five ids repeat.
         */
        private const val ACTION_FOLLOW = 21178
        private const val ACTION_CONTACTS = ACTION_FOLLOW + 1
    }

    /**
     * Set by addAddressBook and read only inside the ACTION_CONTACTS request factory.
     */
    private var contactsList: ArrayList<PhoneDto>? = null
    private var isSelf: Boolean = false

    /**
     * Stays -1 until setUId runs; all three list requests send it.
     */
    private var uid: Long = -1L
    /**
     * Page numbers start at 1. Refresh resets page to 1 and load-more increments it. A failed
     * later page decrements it again, so the next load-more asks for the same number.
     */
    private var page: Int = 1
    private var num: Int = 20

    /**
     * Sent unchanged as the first argument of clientService.setFollow.
     */
    private var followAction: Int = 1
    /**
     * Sent with the follow request and handed back to followSuccess with the result.
     */
    private var followUid: Long = -1L

    // 0: content, 1: loading, 2: error, 3: empty
    private var pageState: Int = 1

    /**
     * Both services come from the shared RetrofitManager instance; mService serves the three list
     * endpoints and clientService serves follow and address book.
     */
    private val mService: ContactService = RetrofitManager.retrofit.create(ContactService::class.java)
    private val clientService: ClientService = RetrofitManager.retrofit.create(ClientService::class.java)


    /**
     * Registers all five actions once, after the base onCreate has run.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    /**
     * Call before any list load, because every list request reads uid.
     */
    fun setUId(uid: Long, isSelf: Boolean) {
        this.uid = uid
        this.isSelf = isSelf
    }

    /**
     * Resets page to 1, so the success and error handlers take their first-page branch.
     */
    fun refreshContent(position: Int) {
        page = 1
        // The view is switched to loading only when it is not already showing content, so
        // refreshing over a visible list leaves that list on screen.
        if (pageState != 0) {
            pageState = 1
            view?.updatePageState(pageState)
        }
        when (position) {
            0 -> start(ACTION_FOLLOW_LIST)
            1 -> start(ACTION_MY_FANS)
            2 -> start(ACTION_RECOMMEND)
        }
    }

    /**
     * Increments page before starting, so the first load-more after a refresh requests page 2.
     */
    fun loadMoreContent(position: Int) {
        page++
        when (position) {
            0 -> start(ACTION_FOLLOW_LIST)
            1 -> start(ACTION_MY_FANS)
            2 -> start(ACTION_RECOMMEND)
        }
    }

    /**
     * Stores both arguments before starting, because the ACTION_FOLLOW factory reads them from
     * these fields.
     */
    fun setFollow(action: Int, uid: Long) {
        this.followAction = action
        this.followUid = uid
        start(ACTION_FOLLOW)
    }

    fun addAddressBook(list: ArrayList<PhoneDto>) {
        this.contactsList = list
        start(ACTION_CONTACTS)
    }

    private fun createRequestService() {
        // Each produce call pairs an action id with a request factory, a success handler and an
        // error handler; both handlers receive the interactor as their first argument.
        produce(ACTION_FOLLOW_LIST, Strategy.DELIVER_ONLY_ONCE,
                {
                    mService.followList(page, num, uid).map<ListResponse<ContactData>>(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { contactInteractor, listResponse ->
                    if (page == 1) {
                        // First page: a null or empty list sets state 3 and any items set state 0,
                        // then the whole list is replaced, with an empty list standing in for
                        // null.
                        contactInteractor.refreshComplete()
                        pageState = if (listResponse.list.isNullOrEmpty())
                            3
                        else
                            0
                        contactInteractor.updatePageState(pageState)
                        contactInteractor.refreshList(listResponse.list ?: emptyList())
                    } else {
                        // Later pages: an empty result ends load-more and a non-empty one
                        // completes it; in both cases the items, or an empty list, are appended.
                        if (listResponse.list.isNullOrEmpty())
                            contactInteractor.loadMoreEnd()
                        else
                            contactInteractor.loadMoreComplete()
                        contactInteractor.loadMoreList(listResponse.list ?: emptyList())
                    }
                },
                { contactInteractor, throwable ->
                    if (page == 1) {
                        // A first-page failure always completes the refresh, but changes the page
                        // state only while it is still loading, so content already shown stays in
                        // place.
                        contactInteractor.refreshComplete()
                        if (pageState == 1) {
                            // A ResultResponseException counts as empty (3); any other throwable
                            // counts as an error (2).
                            pageState = if (throwable is ResultResponseException)
                                3
                            else
                                2
                            contactInteractor.updatePageState(pageState)
                        }
                    } else {
                        // A ResultResponseException ends paging. Any other failure undoes the
                        // increment: if page 3 fails, page returns to 2 and the next load-more
                        // asks for 3 again.
                        if (throwable is ResultResponseException) {
                            contactInteractor.loadMoreEnd()
                        } else {
                            page--
                            contactInteractor.loadMoreFailed()
                        }
                    }
                })

        // Handles the fans list exactly as the follow list, using mService.myFans.
        produce(ACTION_MY_FANS, Strategy.DELIVER_ONLY_ONCE,
                {
                    mService.myFans(page, num, uid).map<ListResponse<ContactData>>(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { contactInteractor, listResponse ->
                    if (page == 1) {
                        contactInteractor.refreshComplete()
                        pageState = if (listResponse.list.isNullOrEmpty())
                            3
                        else
                            0
                        contactInteractor.updatePageState(pageState)
                        contactInteractor.refreshList(listResponse.list ?: emptyList())
                    } else {
                        if (listResponse.list.isNullOrEmpty())
                            contactInteractor.loadMoreEnd()
                        else
                            contactInteractor.loadMoreComplete()
                        contactInteractor.loadMoreList(listResponse.list ?: emptyList())
                    }
                },
                { contactInteractor, throwable ->
                    if (page == 1) {
                        contactInteractor.refreshComplete()
                        if (pageState == 1) {
                            pageState = if (throwable is ResultResponseException)
                                3
                            else
                                2
                            contactInteractor.updatePageState(pageState)
                        }
                    } else {
                        if (throwable is ResultResponseException) {
                            contactInteractor.loadMoreEnd()
                        } else {
                            page--
                            contactInteractor.loadMoreFailed()
                        }
                    }
                })

        produce(ACTION_RECOMMEND, Strategy.DELIVER_ONLY_ONCE,
                {
                    // Only uid is sent, so page and num do not change what the recommend request
                    // returns.
                    mService.recommend(uid).map<ListResponse<ContactData>>(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { contactInteractor, listResponse ->
                    if (page == 1) {
                        contactInteractor.refreshComplete()
                        pageState = if (listResponse.list.isNullOrEmpty())
                            3
                        else
                            0
                        contactInteractor.updatePageState(pageState)
                        contactInteractor.refreshList(listResponse.list ?: emptyList())
                    } else {
                        if (listResponse.list.isNullOrEmpty())
                            contactInteractor.loadMoreEnd()
                        else
                            contactInteractor.loadMoreComplete()

                        // Past the first page, this handler appends nothing and calls loadMoreEnd
                        // in both branches.
                        contactInteractor.loadMoreEnd()
                    }
                },
                { contactInteractor, throwable ->
                    contactInteractor.refreshComplete()
                    // This error handler ignores page and changes the state only while it is still
                    // loading, the same as a first-page failure in the other lists.
                    if (pageState == 1) {
                        pageState = if (throwable is ResultResponseException)
                            3
                        else
                            2
                        contactInteractor.updatePageState(pageState)
                    }
                })
        produce(ACTION_FOLLOW, Strategy.DELIVER_ONLY_ONCE,
                {
                    // On success, followUid is passed back with the result; every kind of error
                    // goes to followFailed.
                    clientService.setFollow(followAction, followUid).map<FollowResult>(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { contactInteractor, result ->
                    contactInteractor.followSuccess(followUid, result)
                },
                { contactInteractor, _ ->
                    contactInteractor.followFailed()
                })
        produce(ACTION_CONTACTS, Strategy.DELIVER_ONLY_ONCE,
                {
                    // Builds one JSON object per contact, with the name and phone taken from each
                    // PhoneDto; a null contactsList leaves the array empty.
                    val contactsArray = JsonArray()
                    contactsList?.map {
                        JsonObject().apply {
                            addProperty("list_name", it.name)
                            addProperty("list_phone", it.telPhone)
                            addProperty("list_tel", "")
                        }
                    }?.forEach { json -> contactsArray.add(json) }

                    // The array is sent in its string form; the result is typed Any and handed to
                    // addAddressBookSuccess unchanged.
                    clientService.addAddressBook(contactsArray.toString())
                            .map<Any>(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { contactInteractor, result ->
                    contactInteractor.addAddressBookSuccess(result)
                },
                { contactInteractor, _ ->
                    contactInteractor.addAddressBookFailed()
                })
    }
}
