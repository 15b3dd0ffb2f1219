/*
 * Callback that receives a remotely loaded page value and whether more remains; hasMore defaults
 * to false.
 */
package com.dorrorel.activity.ui.shortvideo.list

interface RemoteLoadMoreListener<T> {
    fun onRemoteLoadMoreSuccess(value: T, hasMore: Boolean? = false)
}
