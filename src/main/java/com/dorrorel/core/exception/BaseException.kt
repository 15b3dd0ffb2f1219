package com.dorrorel.core.exception

/**
 * Base of the core layer's own exceptions: unchecked, with or without a message.
 */
open class BaseException : RuntimeException {
    constructor(message: String) : super(message)

    constructor() : super()
}
