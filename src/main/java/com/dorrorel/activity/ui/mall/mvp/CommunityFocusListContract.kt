/*
 * Declares the View, Presenter and Model roles for the community focus list and its like actions.
 * The Model returns each request as an Observable of HttpResult, and the View receives the
 * focus-list and like results.
 */
package com.dorrorel.activity.ui.mall.mvp

import com.dorrorel.core.newframe.data.FocusListBean
import com.dorrorel.core.newframe.data.HttpResult
import com.dorrorel.core.newframe.mvp.IModel
import com.dorrorel.core.newframe.mvp.IPresenter
import com.dorrorel.core.newframe.mvp.IView

import io.reactivex.Observable

/**
 * 主页关注列表接口协议契约
 */
interface CommunityFocusListContract {
    interface View : IView {
        fun responseFocusList(data: FocusListBean)
        fun responsePostLike(data: Any)
        fun responseNoteLike(data: Any)

    }

    interface Presenter : IPresenter<View> {
        fun requestFocusList(page: Int)
        /**
         * Post likes take Long ids and an action string, while note likes take an Int tid with
         * user fields and a type, so the two kinds of like use separate calls.
         */
        fun requestPostLike(tid: Long?, pid: Long, action: String?)
        fun requestNoteLike(tid: Int?, uid: String, uname: String?, type: Int?)
        /**
         * No View callback matches requestReportShare, so this contract gives its result no path
         * to the view.
         */
        fun requestReportShare(tid: Int?, uid: String, sourceIsMall: Int?)

    }

    interface Model : IModel {
        fun requestFocusList(page: Int): Observable<HttpResult<FocusListBean>>
        fun requestPostLike(tid: Long?, pid: Long, action: String?): Observable<HttpResult<Any>>
        fun requestNoteLike(tid: Int?, uid: String, uname: String?, type: Int?): Observable<HttpResult<Any>>
        fun requestReportShare(tid: Int?, uid: String, sourceIsMall: Int?): Observable<HttpResult<Any>>

    }
}
