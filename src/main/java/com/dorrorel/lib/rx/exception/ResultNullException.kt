package com.dorrorel.lib.rx.exception

/**
 * A successful Result that carried no payload.
 */
class ResultNullException : ResultException {
    constructor() : super()

    constructor(message: String?) : super(message)
}
