/*
 * Shows a message to the user; isSuccess defaults to true.
 */
package com.dorrorel.comp.articles.detail

interface IMessage {
    fun showMessage(message: String, isSuccess: Boolean = true)
}
