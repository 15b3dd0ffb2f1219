/*
 * Shows a text message to the user, flagged as success unless told otherwise.
 */
package com.dorrorel.comp.self.media.detail

interface IMessage {
    fun showMessage(message: String, isSuccess: Boolean = true)
}
