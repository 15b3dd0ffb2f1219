/*
 * Exception type whose message is either supplied or left unset.
 */
package com.dorrorel.core.exception

/**
 * 请使用继承
 */
class UnsupportClassException : BaseException {
    constructor(message: String) : super(message)

    constructor()
}
