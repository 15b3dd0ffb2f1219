/*
 * Shows a message; isSuccess defaults to true when omitted.
 */
package com.dorrorel.comp.live.comment.view

interface IMessage {
    fun showMessage(message: String, isSuccess: Boolean = true)
}
