@file:JvmName("TaskRuleHintDialogFragmentKt")

package com.dorrorel.comp.club.details.clubtask

import android.os.Bundle
import androidx.fragment.app.FragmentManager

private const val KEY_DATA = "key_data"
internal const val KEY_TITLE = "key_title"

/**
 * Shows the dialog with no title, so the layout's default title stays.
 */
fun ShowHintDialog(
        fragmentManager: FragmentManager,
        taskRule: String
) {
    val dialog = TaskRuleHintDialogFragment()
    val args = Bundle()
    // The fragment reads exactly this key in onCreate, so both helpers must use it.
    args.putString("data", taskRule)
    dialog.arguments = args
    dialog.show(fragmentManager, "TaskRuleHintDialogFragment")
}


fun showHintDialog(
    fragmentManager: FragmentManager,
    title: String,
    taskRule: String
) {
    val dialog = TaskRuleHintDialogFragment()
    val args = Bundle()
    args.putString("data", taskRule)
    args.putString(KEY_TITLE, title)
    dialog.arguments = args
    dialog.show(fragmentManager, "TaskRuleHintDialogFragment")
}
