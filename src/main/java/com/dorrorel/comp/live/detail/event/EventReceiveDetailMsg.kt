/*
 * Event that carries a message string, read through sendChat(), and a time.
 */
package com.dorrorel.comp.live.detail.event

class EventReceiveDetailMsg constructor(private val msg: String, val time: Long) {
    fun sendChat(): String {
        return msg
    }
}
