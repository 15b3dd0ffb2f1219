/*
 * Drives a reply-detail screen: it loads a parent reply with its child replies in pages, toggles
 * praise on a reply, posts new replies and files reports. Each public method first stores its
 * inputs in fields, such as ids, sort, content, reason and the selected item, and then calls start
 * with a request id. The producers registered in onCreate pair each id with a Factory that builds
 * the Observable and with BiConsumers that pass the result or the error to the view. Several
 * factories read selectedItem, so it must be set before PRAISE, REMOVE_PRAISE, REPLY_CALLBACK or
 * REPORT is started. init must run before refresh, because every request uses the ids.
 */
package com.dorrorel.activity.ui.xbb.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.xbb.data.XBBReplyDetail
import com.dorrorel.activity.ui.xbb.data.XBBReplyDetailItem
import com.dorrorel.activity.ui.xbb.data.XBBReplyResult
import com.dorrorel.activity.ui.xbb.inter.IXBBActivityResult
import com.dorrorel.activity.ui.xbb.interactor.IXBBDetailReplyDetailInteractor
import com.dorrorel.activity.ui.xbb.service.XBBDetailService
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.views.floating.FloatSortViewData
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.exception.ResultResponseException
import io.reactivex.Observable
import io.reactivex.functions.BiConsumer
import nucleus5.presenter.Factory
import retrofit2.Retrofit

class XBBDetailReplyDetailPresenter : BasePresenter<IXBBDetailReplyDetailInteractor>(), IXBBActivityResult {
    /**
     * The thread id, sent with every request. Set only by init.
     */
    private var xbbId: Long = 0
    /**
     * Id of the parent reply whose children are listed. REPLY's success handler compares it with
     * selectedItem to tell a reply to the parent from a reply to a child.
     */
    private var parentId: Long = 0
    /**
     * Only used on the first successful refresh, to find the reply to highlight and scroll to.
     */
    private var childId: Long = 0
    /**
     * Counts the items loaded past the first page. Each refresh resets it to 0, and each
     * successful load-more adds pageSize.
     */
    private var loadOffset = 0
    /**
     * The reply that praise, reply and report act on. PRAISE and REMOVE_PRAISE clear it on both
     * success and failure.
     */
    private var selectedItem: XBBReplyDetailItem? = null

    /**
     * These ids also serve as request codes: onActivityResult compares requestCode with PRAISE and
     * REPLY.
     */
    val REFRESH = 0x01
    val LOAD_MORE = 0x02
    val PRAISE = 0x03
    val PRAISE_CALLBACK = 0x04
    val REMOVE_PRAISE = 0x05
    val REPLY_CALLBACK = 0x06
    val REPLY = 0x07
    val REPORT = 0x08

    private val pageSize = 20
    /**
     * Cleared after the first successful refresh, so later refreshes never highlight or scroll.
     */
    private var firstLoad = true
    /**
     * The sort key sent with every page request. Its values match the third field of the sortData
     * entries.
     */
    private var sort = "ups"

    val sortData by lazy {
        listOf(
                FloatSortViewData(0, "按热度", "ups"),
                FloatSortViewData(0, "按时间", "time")
        )
    }
    /**
     * The service is built from the Retrofit instance stored in the configuration under the key
     * "retrofit".
     */
    private val service = sGetConfiguration<Retrofit>("retrofit").create(XBBDetailService::class.java)

    fun init(xbbId: Long, parentId: Long, childId: Long) {
        this.xbbId = xbbId
        this.parentId = parentId
        this.childId = childId
    }

    /**
     * PRAISE_CALLBACK is started before PRAISE. The local flag and count therefore flip, and the
     * view is told, before the request is sent.
     */
    fun addPraise(data: XBBReplyDetailItem) {
        setData(data)
        start(PRAISE_CALLBACK)
        start(PRAISE)
    }

    fun setData(data: XBBReplyDetailItem) {
        selectedItem = data
    }

    /**
     * Returns true when the user is logged in. Otherwise it calls login with the given code and
     * returns false, and with a null context it just returns false.
     */
    fun checkLogin(context: Context?, code: Int): Boolean {
        return if (!LoginUtil.getInstance().checkLogin()) {
            context?.login(code)
            false
        } else {
            true
        }
    }

    fun loadMore(view: IXBBDetailReplyDetailInteractor) {
        view.onLoadMoreStart()
        start(LOAD_MORE)
    }

    /**
     * Calling it without a sort argument resets the order to "ups". The new sort value also
     * applies to later load-more calls.
     */
    fun refresh(view: IXBBDetailReplyDetailInteractor, sort: String = "ups") {
        this.sort = sort
        view.onRefreshStart()
        start(REFRESH)
    }

    /**
     * Only results with RESULT_OK act here. PRAISE repeats the praise toggle on the current
     * selectedItem, while REPLY just gives selectedItem back to the view and sends nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PRAISE -> {
                    start(PRAISE_CALLBACK)
                    start(PRAISE)
                }
                REPLY -> start(REPLY_CALLBACK)
            }
        }
    }


    private var content: String = ""

    fun reply(view: IXBBDetailReplyDetailInteractor, content: String, isPrivate: Boolean) {
        // The content is kept both for the REPLY request and for the local item built when the
        // request succeeds.
        this.content = content
        view.showProgress(sGetApplicationContext().getString(R.string.article_text_sending))
        start(REPLY)
    }

    private var reportReason = ""

    /**
     * The reason is stored in a field because the REPORT factory reads it when the request is
     * started.
     */
    fun report(view: IXBBDetailReplyDetailInteractor, data: XBBReplyDetailItem, reason: String) {
        this.selectedItem = data
        this.reportReason = reason
        view.showProgress()
        start(REPORT)
    }

    fun removePraise(data: XBBReplyDetailItem) {
        setData(data)
        start(PRAISE_CALLBACK)
        start(REMOVE_PRAISE)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The producers must be registered here, before any start call can reach one of their ids.
        registerProducers()
    }

    private fun registerProducers() {
        produce(REFRESH,
                Factory {
                    // A refresh always asks for the first page, from offset 0.
                    service.getReplyDetailList(xbbId, parentId, sort, 0, pageSize)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                BiConsumer { view: IXBBDetailReplyDetailInteractor, data: XBBReplyDetail ->
                    loadOffset = 0
                    // The parent reply goes at index 0 and its children follow. The parent is
                    // given type 1 and status 0, while replies built locally get type 2.
                    val list = ArrayList<XBBReplyDetailItem>()
                    data.parent.type = 1
                    data.parent.status = 0
                    list.add(data.parent)
                    list.addAll(data.children)
                    var focusPosition = -1
                    // On the first load, highlight the first reply matching the child id and scroll to it
                    if (firstLoad) {
                        // find stops at the first index whose id equals childId and marks that
                        // item. For example, if the third child matches, the result is index 3,
                        // because the parent sits at index 0.
                        focusPosition = list.indices.find {
                            if (list[it].id == childId) {
                                list[it].isHighlight = true
                                true
                            } else {
                                false
                            }
                        } ?: -1
                        firstLoad = false
                    }
                    // The list goes to the view before toPosition is called, so the target row
                    // already exists when the view scrolls to it.
                    view.onRefreshSuccess(list, data.hasMore)
                    if (focusPosition != -1) {
                        view.toPosition(focusPosition)
                    }
                },
                BiConsumer { view, error: Throwable ->
                    val message = (error as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.article_text_net_error)
                    view.onRefreshError(message)
                })

        produce(LOAD_MORE,
                Factory {
                    // The first page held pageSize items, so load-more starts after it. With
                    // loadOffset 0 it asks from 20, then from 40 once loadOffset has become 20.
                    service.getReplyDetailList(xbbId, parentId, sort, pageSize + loadOffset, pageSize)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                BiConsumer { view: IXBBDetailReplyDetailInteractor, data: XBBReplyDetail ->
                    loadOffset += pageSize
                    // The offset only grows on success, so a failed page is requested again from
                    // the same offset. Only the children are appended, and the parent is not sent
                    // again.
                    view.onLoadMoreSuccess(data.children, data.hasMore)
                },
                BiConsumer { view, error: Throwable ->
                    val message = (error as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.article_text_net_error)
                    view.onLoadMoreError(message)
                })

        produce(PRAISE_CALLBACK,
                Factory {
                    // The toggle runs when the Observable is subscribed. For example, false with a
                    // count of 5 becomes true with 6, and toggling again gives false with 5.
                    Observable.create<XBBReplyDetailItem> { emitter ->
                        selectedItem!!.isPraised = !selectedItem!!.isPraised
                        if (selectedItem!!.isPraised) {
                            selectedItem!!.praiseCount = selectedItem!!.praiseCount + 1
                        } else {
                            selectedItem!!.praiseCount = selectedItem!!.praiseCount - 1
                        }
                        emitter.onNext(selectedItem!!)
                        emitter.onComplete()
                    }
                },
                BiConsumer { view: IXBBDetailReplyDetailInteractor, data: XBBReplyDetailItem ->
                    view.onPraiseSuccess(data)
                }, BiConsumer { _, _ -> })

        produce(PRAISE,
                Factory {
                    // By the time this runs, PRAISE_CALLBACK has already flipped the flag, so this
                    // request matches the new local state.
                    service.commentAddPraise(xbbId, selectedItem!!.id)
                            .async()
                            .convert()
                },
                BiConsumer { _, _ -> selectedItem = null },
                BiConsumer { _, _ -> selectedItem = null })

        produce(REMOVE_PRAISE,
                Factory {
                    service.commentRemovePraise(xbbId, selectedItem!!.id)
                            .async()
                            .convert()
                },
                BiConsumer { _, _ -> selectedItem = null },
                BiConsumer { _, _ -> selectedItem = null })

        produce(REPLY_CALLBACK,
                Factory {
                    // Emits the current selectedItem so that the view can open a reply aimed at
                    // it. No error consumer is given for this producer.
                    Observable.create<XBBReplyDetailItem> { emitter ->
                        emitter.onNext(selectedItem!!)
                        emitter.onComplete()
                    }
                },
                BiConsumer { view: IXBBDetailReplyDetailInteractor, data: XBBReplyDetailItem ->
                    view.onReply(data)
                })

        produce(REPLY,
                Factory {
                    val loginUtil = LoginUtil.getInstance()
                    // When no item is selected, the target fields are sent as 0L and empty
                    // strings.
                    service.addComment(2,
                            xbbId,
                            loginUtil.uidLong,
                            loginUtil.uname,
                            content,
                            "",
                            3,
                            selectedItem?.userId ?: 0L,
                            selectedItem?.userName ?: "",
                            selectedItem?.id ?: 0L,
                            selectedItem?.content ?: "")
                            .async()
                            .convert()
                },
                BiConsumer { view: IXBBDetailReplyDetailInteractor, data: XBBReplyResult ->
                    val item = XBBReplyDetailItem(data.id,
                            content,
                            "",
                            0,
                            LoginUtil.getInstance().uidLong,
                            LoginUtil.getInstance().uname,
                            LoginUtil.getInstance().icon,
                            "1秒前",
                            false,
                            0,
                            LoginUtil.getInstance().isVip)
                    // A reply aimed at a child records that child's author as its parent user. A
                    // reply to the parent itself leaves these fields unset.
                    if (selectedItem!!.id != parentId) {
                        item.parentUserId = selectedItem!!.userId
                        item.parentUserName = selectedItem!!.userName
                    }
                    item.type = 2
                    // The item is built from the sent content and the current account rather than
                    // read back from the server. Only the server's id comes from the response.
                    item.isLocal = true
                    view.hideProgress()
                    view.onReplySuccess(item)
                    // The reward is shown only after the reply itself has been passed to the view.
                    if (data.isMissionCompleted) {
                        view.onMissionComplete(data.award, data.description)
                    }
                },
                BiConsumer { view, error: Throwable ->
                    view.hideProgress()
                    val message = (error as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.article_text_net_error)
                    view.showMessage(message)
                })

        produce(REPORT,
                Factory {
                    // The report targets the item passed to report, with the reason stored in the
                    // field.
                    service.commentReport(xbbId, selectedItem!!.id, reportReason)
                            .async()
                            .convert()
                },
                BiConsumer { view: IXBBDetailReplyDetailInteractor, _ ->
                    view.hideProgress()
                    val msg = sGetApplicationContext().getString(R.string.text_report_success)
                    view.showMessage(msg)
                },
                BiConsumer { view: IXBBDetailReplyDetailInteractor, error: Throwable ->
                    view.hideProgress()
                    // This handler always shows the generic network-error text, whereas the other
                    // error handlers first try the server's ResultResponseException message.
                    val msg = sGetApplicationContext().getString(R.string.text_net_error)
                    view.showMessage(msg)
                })
    }
}
