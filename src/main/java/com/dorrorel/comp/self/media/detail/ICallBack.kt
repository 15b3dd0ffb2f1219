/*
 * Two-outcome callback where success and error each carry an untyped, nullable payload.
 */
package com.dorrorel.comp.self.media.detail

interface ICallBack {
    fun onSuccess(data: Any?)
    fun onError(data: Any?)
}
