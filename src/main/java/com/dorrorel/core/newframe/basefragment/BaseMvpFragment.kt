/*
 * MVP variant of BaseFragment whose presenter lives as long as the view. initView creates and
 * attaches one, and onDestroyView detaches and drops it, so a recreated view gets a new presenter.
 */
package com.dorrorel.core.newframe.basefragment

import android.view.View
import com.dorrorel.core.newframe.ext.ShowErroeMessage
import com.dorrorel.core.newframe.ext.showContentToast
import com.dorrorel.core.newframe.mvp.IPresenter
import com.dorrorel.core.newframe.mvp.IView

abstract class BaseMvpFragment<V : IView, P : IPresenter<in V>> : BaseFragment(), IView {
    var mPresenter: P? = null

    /**
     * 空页面view
     */
    var emptyView: View? = null
    /**
     * 创建Presenter
     */
    protected abstract fun createPresenter(): P?
    override fun initView(view: View) {
        mPresenter = createPresenter()
        mPresenter?.attachView(this as V)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter?.detachView()
        mPresenter = null
    }
    override fun showLoading() {
        showLoadingV()
    }

    override fun hideLoading() {
        hideLoadingV()
    }

    override fun showError(errorMsg: String) {
        // requireActivity throws when the fragment is detached, while the two message methods
        // below use activity?. and simply do nothing then.
        ShowErroeMessage(requireActivity(), errorMsg)
    }

    override fun showDefaultMsg(msg: String) {
        activity?.showContentToast(msg)
    }

    override fun showMsg(msg: String) {
        activity?.showContentToast(msg)
    }

}
