/*
 * A generic result callback whose success and error payloads are untyped and nullable.
 */
package com.dorrorel.comp.articles.reply

interface ICallBack {
    fun onSuccess(data: Any?)
    fun onError(data: Any?)
}
