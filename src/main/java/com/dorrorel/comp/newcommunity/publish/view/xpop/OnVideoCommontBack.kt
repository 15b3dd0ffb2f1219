/*
 * Callback whose onGetCommentText delivers an Int value, not text.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

interface OnVideoCommontBack {
    fun onGetCommentText(text:Int)
}
