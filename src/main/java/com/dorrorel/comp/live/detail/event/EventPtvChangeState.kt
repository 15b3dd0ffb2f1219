/*
 * Event that carries an integer state, read back through changeState().
 */
package com.dorrorel.comp.live.detail.event

class EventPtvChangeState(private var msg: Int) {

    fun changeState(): Int {
        return msg
    }
}
