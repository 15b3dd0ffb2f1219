/*
 * Loads the topic list in pages of mLimit items by offset, using LOAD and MORE requests that are
 * registered in onCreate. load resets mOffset to 0 before it starts LOAD, and more continues from
 * the current offset. Each success with a non-null list moves mOffset forward by mLimit. A null
 * list, or an error, goes to loadFailure or moreFailure. The message of a ResultResponseException
 * is passed on, and any other error, or a null message, becomes the generic network-error text.
 */
package com.dorrorel.activity.ui.pub.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.interactor.TopicPagerInteractor
import com.dorrorel.activity.ui.pub.service.PostSelectorService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.PostTopicList
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.exception.ResultResponseException

import retrofit2.Retrofit

class TopicPagerPresenter : BasePresenter<TopicPagerInteractor>() {

    private val LOAD = 1001
    private val MORE = 1002

    private val mDataSource = (sGetConfiguration("retrofit") as Retrofit).create(PostSelectorService::class.java)
    private var mOffset = 0
    /**
     * Page size, so the offsets go 0, 20, 40 and so on.
     */
    private var mLimit = 20

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        markRequest()
    }


    fun load() {
        // The request lambda reads mOffset when it runs, so this reset makes LOAD fetch from the
        // first topic.
        mOffset = 0
        start(LOAD)
    }

    fun more() {
        start(MORE)
    }

    private fun markRequest() {
        produce(LOAD, {
            mDataSource.getTopicList(mOffset, mLimit).subscribeOnIO().observeOnMainThread().convert()
        }, { interactor: TopicPagerInteractor, postTopicList: PostTopicList? ->
            if (postTopicList != null) {
                interactor.loadSuccess(postTopicList)
                // After the first page arrives, mOffset becomes 20, so the next more call fetches
                // from item 20. The interactor is told about the success before the offset moves.
                mOffset += mLimit
            } else {
                interactor.loadFailure(sGetApplicationContext().getString(R.string.text_net_error))
            }
        }, { interactor: TopicPagerInteractor, throwable: Throwable ->
            val message = (throwable as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.text_net_error)
            interactor.loadFailure(message)
        })

        produce(MORE, {
            mDataSource.getTopicList(mOffset, mLimit).subscribeOnIO().observeOnMainThread().convert()
        }, { interactor: TopicPagerInteractor, postTopicList: PostTopicList? ->
            if (postTopicList != null) {
                // A null list leaves the offset unchanged, so calling more again asks for the same
                // range.
                mOffset += mLimit
                interactor.moreSuccess(postTopicList)
            } else {
                interactor.moreFailure(sGetApplicationContext().getString(R.string.text_net_error))
            }
        }, { interactor: TopicPagerInteractor, throwable: Throwable ->
            val message = (throwable as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.text_net_error)
            interactor.moreFailure(message)
        })
    }
}
