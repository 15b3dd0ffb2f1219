/*
 * Exception for an unsuccessful Result; every constructor forwards its arguments unchanged to
 * ResultException.
 */
package com.dorrorel.lib.rx.exception

class ResultResponseException : ResultException {
    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)

    constructor(status: Int?, message: String?) : super(status, message)
}
