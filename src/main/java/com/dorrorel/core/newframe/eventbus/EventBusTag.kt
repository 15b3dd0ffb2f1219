/*
 * Constant string tags for event bus messages, so that senders and receivers match on one shared
 * value.
 */
package com.dorrorel.core.newframe.eventbus

object EventBusTag{

    /**
     * 通用 刷新我的地址列表
     */
    const val REFRESH_MY_ADDRESS_LIST="REFRESH_MY_ADDDRESS_List"

    /**
     * 通用 顶部刷新和清屏
     */
    const val TOP_OR_CLEARTOP_REFRESH_LIST="TOP_OR_CLEARTOP_REFRESH_LIST"
}
