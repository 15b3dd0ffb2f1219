package com.dorrorel.activity.ui.discovery.presenter

import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.trackShareFailure

import java.util.HashMap

class RequestShareListener internal constructor(
        private val shareType: Int,
        private val presenter: PostDetailPresenterNew,
        private val parser: JsParamsParser,
        private val action: String,
        private val unique: String,
        private val callback: String) : ShareActionListener {
    /**
     * Calls back twice: first with the plain success flag, then with a map whose result is always
     * true.
     */
    override fun onResult(success: Boolean, message: String) {
        presenter.mContentImpl?.apply {
            JSUtil.callback(this, action, unique, callback, success)
        }
        HashMap<String, Any>().apply {
            this["shareType"] = shareType
            this["result"] = true
        }.let { map ->
            presenter.mContentImpl?.apply {
                JSUtil.callback(this, action, unique, callback, map)
            }
        }
        // The toast and failure tracking with code -100 run on every result, including success.
        ToastUtil.toastShortMessage(message)
        trackShareFailure(-100, message)
    }

    /**
     * Cancel reports false through the same callback.
     */
    override fun onCancel() {
        presenter.mContentImpl?.apply {
            JSUtil.callback(this, action, unique, callback, false);
        }
    }
}
