package com.dorrorel.comp.articles.detail

/**
 * A page whose top bar shows the share and menu icons once the article can be shared.
 */
interface IShare {
    fun updateShareStatus(isSuccess: Boolean)
    fun updateShareView()
}
