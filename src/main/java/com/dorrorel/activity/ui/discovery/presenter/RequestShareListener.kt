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
     * Calls back twice: first with the plain success flag, then with a map whose result is the
     * same flag.
     */
    override fun onResult(success: Boolean, message: String) {
        presenter.mContentImpl?.apply {
            JSUtil.callback(this, action, unique, callback, success)
        }
        HashMap<String, Any>().apply {
            this["shareType"] = shareType
            this["result"] = success
        }.let { map ->
            presenter.mContentImpl?.apply {
                JSUtil.callback(this, action, unique, callback, map)
            }
        }
        // The toast shows the result message on every result; failure tracking with code -100
        // runs only when the share failed.
        ToastUtil.toastShortMessage(message)
        if (!success) {
            trackShareFailure(-100, message)
        }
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
