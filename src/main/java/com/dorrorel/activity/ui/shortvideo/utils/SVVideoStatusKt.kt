@file:JvmName("SVVideoStatusKt")

package com.dorrorel.activity.ui.shortvideo.utils

/**
 * An IDLE state becomes NEED_SAVE on the same side; a NEED_SAVE state is returned unchanged.
 */
fun toSaveStatus(currentStatus: SVVideoStatus): SVVideoStatus = when(currentStatus) {
    SVVideoStatus.ENTER_IDLE -> SVVideoStatus.ENTER_NEED_SAVE
    SVVideoStatus.BACK_IDLE -> SVVideoStatus.BACK_NEED_SAVE
    else -> currentStatus
}

/**
 * All four states are listed, so the else branch never runs.
 */
fun resetVideoStatus(currentStatus: SVVideoStatus): SVVideoStatus = when(currentStatus) {
    SVVideoStatus.ENTER_NEED_SAVE, SVVideoStatus.ENTER_IDLE -> SVVideoStatus.ENTER_IDLE
     SVVideoStatus.BACK_NEED_SAVE, SVVideoStatus.BACK_IDLE -> SVVideoStatus.BACK_IDLE
    else -> currentStatus
}

/**
 * True only for the two NEED_SAVE states.
 */
fun isSave(currentStatus: SVVideoStatus): Boolean = currentStatus == SVVideoStatus.ENTER_NEED_SAVE|| currentStatus == SVVideoStatus.BACK_NEED_SAVE
