/*
 * Nullable status and message, each readable outside the class but not assignable there.
 */
package com.dorrorel.core.newframe.data

class ErrorResultBean {

    /**不正常返回说明**/
    var msg: String? = null
        private set

    /**不正常返回状态码**/
    var status: Int? = null
        private set
}
