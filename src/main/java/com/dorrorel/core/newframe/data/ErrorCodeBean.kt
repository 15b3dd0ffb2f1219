/*
 * Error response with nullable status, message and nested ErrorBean, read-only outside the class.
 */
package com.dorrorel.core.newframe.data

class ErrorCodeBean {

    var data: ErrorBean? = null
        private set

    /**不正常返回说明**/
    var msg: String? = null
        private set

    /**不正常返回状态码**/
    var status: Int? = null
        private set
}
