/*
 * Open IllegalStateException subtype whose constructors forward message and cause combinations to
 * the base class.
 */
package com.dorrorel.lib.rx.exception

open class ResultException : IllegalStateException {
    constructor() : super()
    constructor(s: String?) : super(s)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
    constructor(code: Int?, message: String?) : super(message) {
        code?.toInt()
    }
}
