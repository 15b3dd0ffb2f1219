package com.dorrorel.core.network

/**
 * Base of the network singletons.
 */
open class BaseManager
