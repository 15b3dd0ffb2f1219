package com.dorrorel.lib.encryption

/**
 * One name=value parameter of a request query.
 */
data class NameValuePair(val name: String, val value: String)
