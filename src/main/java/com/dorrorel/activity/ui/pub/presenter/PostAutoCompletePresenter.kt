/*
 * Runs the autocomplete lookups behind a post selector fragment. makeRequest, called from
 * onCreate, registers three restartables: other-type suggestions, a first topic page, and further
 * topic pages. The factories read content, cityId, pageType, flag and offset when a request
 * starts, so setContent must run before the load methods. Empty content skips the network and
 * shows an empty list. Topic results are turned into type-4 Associative items, and errors are
 * ignored.
 */
package com.dorrorel.activity.ui.pub.presenter

import android.os.Bundle
import android.text.TextUtils
import com.dorrorel.activity.ui.pub.PostAutoCompleteFragment
import com.dorrorel.activity.ui.pub.service.PostSelectorService
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.Associative
import com.dorrorel.data.entity.Associatives
import com.dorrorel.data.entity.TopicSearchs
import com.dorrorel.lib.rx.BasePresenter
import io.reactivex.Observable
import io.reactivex.functions.BiConsumer
import nucleus5.presenter.Factory
import retrofit2.Retrofit

class PostAutoCompletePresenter constructor(): BasePresenter<PostAutoCompleteFragment>() {
    private val mDataSource: PostSelectorService

    init {
        mDataSource = (sGetConfiguration("retrofit") as Retrofit).create(PostSelectorService::class.java)
    }

    private val AUTO_TOPIC_REFRASH = 10001
    private val AUTO_OTHER_REQUEST = 10002
    private val AUTO_TOPIC_MORE = 10003
    /**
     * pageType and flag are only passed through to autoCompleteOther, as set by loadOther.
     */
    private var pageType: Int = 1
    private var flag: Int = 1
    /**
     * Start of the next topic page. It is reset by loadTopic and moved on after each loaded page.
     */
    private var offset = 0
    /**
     * Page size for topic paging, shared by the more request and its offset step.
     */
    private var limit = 20
    private var content: String = ""
    private var cityId: Long = 0


    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    fun setContent(content: String, cityId: Long) {
        this.content = content
        this.cityId = cityId
    }

    fun loadOther(pageType: Int, flag: Int) {
        this.pageType = pageType
        this.flag = flag
        // Empty content shows an empty list at once instead of asking the server.
        if (TextUtils.isEmpty(content)) {
            var associatives: Associatives = Associatives()
            associatives.list = ArrayList<Associative>()
            view?.loadSuccess(associatives, false)
        } else {
            start(AUTO_OTHER_REQUEST)
        }
    }

    /**
     * Resets paging before the refresh request.
     */
    fun loadTopic() {
        offset = 0
        if (TextUtils.isEmpty(content)) {
            var associatives: Associatives = Associatives()
            associatives.list = ArrayList<Associative>()
            view?.loadSuccess(associatives, false)
        } else {
            start(AUTO_TOPIC_REFRASH)
        }
    }

    fun moreTopic() {
        start(AUTO_TOPIC_MORE)
    }

    private fun makeRequest() {
        produce(AUTO_OTHER_REQUEST, Factory<Observable<Associatives>> {
            mDataSource.autoCompleteOther(content, cityId, pageType, flag)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, BiConsumer<PostAutoCompleteFragment, Associatives> { v, t ->
            t?.let {
                v.loadSuccess(t, false)
            }
        }, BiConsumer<PostAutoCompleteFragment, Throwable> { v, t ->

        })
        // The first page always asks from offset 0, whatever offset currently holds.
        produce(AUTO_TOPIC_REFRASH, Factory<Observable<TopicSearchs>> {
            mDataSource.autoCompleteTopic(content, 0, limit)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, BiConsumer<PostAutoCompleteFragment, TopicSearchs> { v, t ->
            t?.let {
                convertData(t, true)
                // Moves the offset past the first page; the step of 20 equals limit. For example,
                // after a refresh offset is 20, the next more request asks from 20, and on success
                // offset becomes 40.
                offset += 20
            }
        }, BiConsumer<PostAutoCompleteFragment, Throwable> { v, t ->

        })
        // Uses the offset left by the previous successful page.
        produce(AUTO_TOPIC_MORE, Factory<Observable<TopicSearchs>> {
            mDataSource.autoCompleteTopic(content, offset, limit)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, BiConsumer<PostAutoCompleteFragment, TopicSearchs> { v, t ->
            if (t.isSuccess) {
                convertData(t, false)
                // The offset only moves on success, so a failed page is requested again from the
                // same offset.
                offset += limit
            }
        }, BiConsumer<PostAutoCompleteFragment, Throwable> { v, t ->
            view
        })
    }

    /**
     * Each topic becomes an Associative of type 4, keyed by thid and named by its title. A null
     * list yields an empty result.
     */
    private fun convertData(topicResult: TopicSearchs, isRefresh: Boolean) {
        var associatives: Associatives = Associatives()
        var list: MutableList<Associative> = mutableListOf()
        topicResult.list?.let {
            for(search in topicResult.list) {
                var associative: Associative = Associative()
                associative.type = 4
                associative.id = search.thid.toLong()
                associative.name = search.title
                list.add(associative)
            }
        }

        associatives.list = list
        // A refresh replaces the list via loadSuccess, while paging appends via loadMore; both
        // pass hasMore.
        if (isRefresh) {
            view?.loadSuccess(associatives, topicResult.hasMore())
        } else {
            view?.loadMore(associatives, topicResult.hasMore())
        }
    }
}
