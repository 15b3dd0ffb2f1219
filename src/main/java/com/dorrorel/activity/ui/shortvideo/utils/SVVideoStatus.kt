/*
 * Tracks whether the editor was entered forward or by going back, and whether it has changes to
 * save. toSaveStatus marks changes, resetVideoStatus clears them, and both keep the direction.
 */
@file:JvmName("SVVideoStatusKt")

package com.dorrorel.activity.ui.shortvideo.utils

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

/**
 * For example, BACK_IDLE becomes BACK_NEED_SAVE; a state that already needs saving is returned
 * unchanged.
 */
fun toSaveStatus(currentStatus: SVVideoStatus): SVVideoStatus = when(currentStatus) {
    SVVideoStatus.ENTER_IDLE -> SVVideoStatus.ENTER_NEED_SAVE
    SVVideoStatus.BACK_IDLE -> SVVideoStatus.BACK_NEED_SAVE
    else -> currentStatus
}

/**
 * ENTER_NEED_SAVE becomes ENTER_IDLE, and BACK_NEED_SAVE becomes BACK_IDLE.
 */
fun resetVideoStatus(currentStatus: SVVideoStatus): SVVideoStatus = when(currentStatus) {
    SVVideoStatus.ENTER_NEED_SAVE, SVVideoStatus.ENTER_IDLE -> SVVideoStatus.ENTER_IDLE
     SVVideoStatus.BACK_NEED_SAVE, SVVideoStatus.BACK_IDLE -> SVVideoStatus.BACK_IDLE
    else -> currentStatus
}

fun isSave(currentStatus: SVVideoStatus): Boolean = currentStatus == SVVideoStatus.ENTER_NEED_SAVE|| currentStatus == SVVideoStatus.BACK_NEED_SAVE

/**
 * A different JVM name is needed because this extension compiles to the same static signature as
 * the top-level function of the same name.
 */
@JvmName("toSaveStatusOf")
fun SVVideoStatus.toSaveStatus(): SVVideoStatus = toSaveStatus(this)

@JvmName("resetVideoStatusOf")
fun SVVideoStatus.resetVideoStatus(): SVVideoStatus = resetVideoStatus(this)
