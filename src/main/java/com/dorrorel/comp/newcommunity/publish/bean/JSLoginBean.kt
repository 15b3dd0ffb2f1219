/*
 * Mutable holder whose four fields start at 0 or empty strings.
 */
package com.dorrorel.comp.newcommunity.publish.bean

class JSLoginBean {
    var acid = 0
    var isLoggedIn = 0
    var uid: String= ""
    var uname: String= ""
}
