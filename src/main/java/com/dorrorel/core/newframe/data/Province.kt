/*
 * Holds a region record; every field except sequence is var, and showLetter starts false.
 */
package com.dorrorel.core.newframe.data

import com.dorrorel.core.noarg.NoArg

@NoArg
data class Province(
    /**
     * 父类级别
     */
    var correlation_pid: String,
    var id: String,
    /**
     * 首字母
     */
    var letter: String,
    /**
     * 地区名
     */
    var name: String,
    val sequence: String,
    var showLetter: Boolean = false
)
