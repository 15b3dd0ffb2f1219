/*
 * Byte-coded states for saving a draft and for making its cover; no state uses code 0x05.
 */
package com.dorrorel.activity.ui.shortvideo.utils

enum class SVSaveStatus(val value: Byte) {
    /**
     * 空闲状态
     */
    IDLE(0x00.toByte()),

    /**
     * 保存草稿开始
     */
    SAVE_BEGIN(0x01.toByte()),

    /**
     * 保存草稿结束
     */
    SAVE_END(0x02.toByte()),

    /**
     * 保存草稿失败
     */
    SAVE_FAIL(0x03.toByte()),
    /**
     * 保存草稿取消
     */
    SAVE_CANCEL(0x04.toByte()),
    /**
     * 封面开始
     */
    COVER_BEGIN(0x06.toByte()),
    /**
     * 封面结束
     */
    COVER_END(0x07.toByte()),
    /**
     * 封面失败
     */
    COVER_ERROR(0x08.toByte()),
}
