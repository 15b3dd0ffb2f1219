/*
 * Forwards each view request to the model and gives doResponse a success callback that hands the
 * unwrapped data to the view. Every call here passes false as the third argument, and createModel
 * returns a fresh CommunityFocusListModel.
 */
package com.dorrorel.activity.ui.mall.mvp

import com.dorrorel.core.newframe.ext.doResponse
import com.dorrorel.core.newframe.mvp.BasePresenter

class CommunityFocusListPresenter :
    BasePresenter<CommunityFocusListContract.Model, CommunityFocusListContract.View>(),
    CommunityFocusListContract.Presenter {

    override fun createModel(): CommunityFocusListContract.Model {
        return CommunityFocusListModel()
    }

    override fun requestFocusList(page: Int) {
        // If mModel is null, nothing is requested. On success, data is force-unwrapped, so a
        // response with null data throws instead of reaching the view.
        mModel?.requestFocusList(page)?.doResponse(mModel, mView, false, {
            mView?.responseFocusList(it.data!!)
        })
    }

    override fun requestReportShare(tid: Int?, uid: String, sourceIsMall: Int?) {
        // The empty callback means a successful share report is not passed on to the view.
        mModel?.requestReportShare(tid, uid, sourceIsMall)?.doResponse(mModel, mView, false, {})
    }

    override fun requestNoteLike(tid: Int?, uid: String, uname: String?, type: Int?) {
        mModel?.requestNoteLike(tid, uid, uname, type)?.doResponse(mModel, mView, false, {
            mView?.responseNoteLike(it.data!!)
        })
    }

    override fun requestPostLike(tid: Long?, pid: Long, action: String?) {
        mModel?.requestPostLike(tid, pid, action)?.doResponse(mModel, mView, false, {
            mView?.responsePostLike(it.data!!)
        })
    }
}
