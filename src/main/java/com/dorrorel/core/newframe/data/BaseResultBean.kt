/*
 * Base class for results that carry a message and status. Both start as null, and code outside
 * this class cannot assign them.
 */
package com.dorrorel.core.newframe.data

open class BaseResultBean {
    var msg: String? = null
        private set
    var status: Int? = null
        private set
}
