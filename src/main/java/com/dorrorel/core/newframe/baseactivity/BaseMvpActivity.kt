/*
 * Ties an MVP presenter to BaseActivity. initView creates the presenter and attaches this activity
 * as its view, and onDestroy detaches and drops it. The IView callbacks go to the loading popup,
 * showContentToast or ShowErroeMessage.
 */
package com.dorrorel.core.newframe.baseactivity

import android.view.View
import com.dorrorel.core.newframe.ext.ShowErroeMessage
import com.dorrorel.core.newframe.ext.showContentToast
import com.dorrorel.core.newframe.mvp.IPresenter
import com.dorrorel.core.newframe.mvp.IView

/**
 *
 * @param P IPresenter
 * @param V IView
 * @property mPresenter P
 */
abstract class BaseMvpActivity<V : IView, P : IPresenter<in V>> : BaseActivity(), IView {
    var mPresenter: P? = null
    var emptyView: View? = null
    protected abstract fun createPresenter(): P?

    override fun initView() {
        // Subclasses that override initView must call super, or no presenter exists; it runs
        // before initData, so initData can already use mPresenter.
        mPresenter = createPresenter()
        mPresenter?.attachView(this as V)

    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachView()
        mPresenter = null
    }

    override fun showLoading() {
        showLoadingV()
    }

    override fun hideLoading() {
        hideLoadingV()
    }
    /**
     * 错误
     */
    override fun showError(errorMsg: String) {
        ShowErroeMessage(this, errorMsg)
    }
    override fun showDefaultMsg(msg: String) {
        this.showContentToast(msg)
    }
    /**
     * 正常提示
     */

    override fun showMsg(msg: String) {
        this.showContentToast(msg)
    }
}
