package com.dorrorel.activity.ui.shortvideo.utils

/**
 * The states come in ENTER and BACK pairs. Helpers switch IDLE and NEED_SAVE within a pair, never
 * across.
 */
enum class SVVideoStatus(val value: Byte) {
    /**
     * 空闲状态-进入
     */
    ENTER_IDLE(0x01.toByte()),
    /**
     * 需要保存-进入
     */
    ENTER_NEED_SAVE(0x02.toByte()),
    /**
     * 空闲状态-返回
     */
    BACK_IDLE(0x03.toByte()),
    /**
     * 需要保存-返回
     */
    BACK_NEED_SAVE(0x04.toByte()),
}
