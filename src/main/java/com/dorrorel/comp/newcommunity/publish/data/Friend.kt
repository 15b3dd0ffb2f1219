package com.dorrorel.comp.newcommunity.publish.data

/**
 * Description: 通讯录朋友类<br>
 */
data class Friend(
        var toUid : Int,
        var toUname : String
)
