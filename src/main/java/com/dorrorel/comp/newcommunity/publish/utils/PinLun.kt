/*
 * Holds integer codes for comment-menu actions and a shared map. Also resets a TextView to the
 * comment input placeholder.
 */
package com.dorrorel.comp.newcommunity.publish.utils

import android.widget.TextView

import com.dorrorel.comp.newcommunity.R

import java.util.LinkedHashMap

object PinLun {

    val REPLY_KEY = 1//一级评论
    val REPLY_TOP = 2//置顶
    val REPLY_DEL = 3//删除
    val REPLY_JUBAO = 4//举报

    /**
     * A single process-wide LinkedHashMap, so entries keep their insertion order when iterated.
     */
    @JvmStatic
    val pinlunMap : MutableMap<Int,String> = LinkedHashMap()

    /**
     * 设置弹出框内容
     */
    fun replaySavePopwindows(textView : TextView, tId: Int?) {
        textView.text = "来，说点什么吧…"
        textView.context?.resources?.let { textView.setTextColor(it.getColor(R.color.color_999999)) }
    }
}
