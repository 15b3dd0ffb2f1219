/*
 * Holds one city's station code, ID, initial letter, name, province ID and sort number, plus a
 * showLetter flag that starts false and can change.
 */
package com.dorrorel.core.newframe.data

import com.dorrorel.core.noarg.NoArg

@NoArg
data class City(
        //  分站编码
        var correlation_cityid: String,
        //  城市ID
        var id: String,
        //  城市首字母
        val letter: String,
        //  城市名称
        var name: String,
        //  所属省ID
        val province_id: String,
        //  排序号
        val sequence: String,
        /*
        *   经过一些变换后定制的字段，其中showLetter是用来作判断用的
        * */
        var showLetter: Boolean = false
)
