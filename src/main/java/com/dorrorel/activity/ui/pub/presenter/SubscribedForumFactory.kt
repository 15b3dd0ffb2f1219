/*
 * Supplies a forum observable to nucleus5 that does its work on the IO scheduler and delivers
 * results on the Android main thread.
 */
package com.dorrorel.activity.ui.pub.presenter

import com.dorrorel.data.entity.RecommondForumResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory

internal class SubscribedForumFactory(
        private val observable: Observable<RecommondForumResp>) : Factory<Observable<RecommondForumResp>> {
    /**
     * Each call wraps the same stored observable again and leaves that stored instance itself
     * unchanged.
     */
    override fun create(): Observable<RecommondForumResp> {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
