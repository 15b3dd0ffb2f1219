package com.dorrorel.core.newframe.data

/**
 *  desc   : 快捷入口数据
 */

data class QuickArea(

        val icon: String,

        val name: String,

        val url: String
)
