package com.dorrorel.core.utils

/**
 * 格式话销量
 * @param level 销量格式
 */
fun Int.format(level:Level):String = when(level){
        /**
         * 万以下不带小数点；万以上带一位小数点
         */
        Level.W -> if (this>9999) getRoundStringSubZeroAndDot(this/10000f,1)+"万" else this.toString()
        /**
         * 10万以下不带小数点；10万以上带一位小数点
         */
        Level.TEN_W -> if (this>99999) getRoundStringSubZeroAndDot(this/10000f,1)+"万" else this.toString()
    }

/**
 * Plain-call form: format(count, level).
 */
@JvmName("formatCount")
fun format(count: Int, level: Level): String = count.format(level)
