@file:JvmName("WelfareAfterItemHolderKt")

package com.dorrorel.activity.ui.personal.after.adapter.welfare

/**
 * The codes for the four welfare tiles. WelfareAfterItemHolder.onBindView switches on these
 * values.
 */
const val WELFARE_AFTER_ITEM_HOLDER_TASK_CENTER = 0

const val WELFARE_AFTER_ITEM_HOLDER_EVERY_DAY = 1

const val WELFARE_AFTER_ITEM_HOLDER_PUBLIC_NOTE = 2

const val WELFARE_AFTER_ITEM_HOLDER_MALL = 3
