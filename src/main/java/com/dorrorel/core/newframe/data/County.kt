/*
 * Holds one county's grade, ID, coordinate code, name, parent, path and status, all as strings;
 * ID, code and name are reassignable.
 */
package com.dorrorel.core.newframe.data

import com.dorrorel.core.noarg.NoArg

@NoArg
data class County(
        //  区县等级
        val grade: String,
        //  区县ID
        var id: String,
        //  编号对应经纬度数据
        var jd_countyid: String,
        //  区县名称
        var name: String,
        //  上级所属地域
        val parent: String,
        //  编号对应经纬度数据，与返回的数据上级列表的编号对应
        val path: String,
        //  区县状态
        val status: String
)
