/*
 * Shows a full-screen dialog with scrollable rule text and an optional title, and two top-level
 * functions build its argument Bundle and show it. onCreate copies the arguments into taskRule and
 * title, and onViewCreated then writes them into the inflated views, so the arguments must be set
 * before show. The close icon or a tap on the outer layout dismisses the dialog, while taps on the
 * inner content layout do nothing.
 */
@file:JvmName("TaskRuleHintDialogFragmentKt")

package com.dorrorel.comp.club.details.clubtask

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrorel.comp.club.R
import com.dorrorel.core.AbsDialogFragment
import androidx.fragment.app.FragmentManager

class TaskRuleHintDialogFragment : AbsDialogFragment() {
    /**
     * Rule text from the "data" argument; it stays null when no arguments were set, which leaves
     * the description view empty.
     */
    var taskRule: String? = null
    var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be applied here, before the dialog is created, for the full-screen
        // theme to take effect.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
        // The literal key "data" has to match the one both show functions below use.
        taskRule = arguments?.getString("data")
        title = arguments?.getString(KEY_TITLE, null)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_task_rule_hint_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no title argument, as from ShowHintDialog, the title view keeps whatever text the
        // layout gives it.
        title?.let {
            view.findViewById<TextView>(R.id.tv_title).text = it
        }

        view.findViewById<TextView>(R.id.tv_des).text = taskRule
        // Long rule text needs this movement method to scroll inside the TextView.
        view.findViewById<TextView>(R.id.tv_des).movementMethod = ScrollingMovementMethod.getInstance()

        view.findViewById<RelativeLayout>(R.id.rl_sign_content).setOnClickListener {
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.ll_content).setOnClickListener {
            // consume clicks on the content so they don't dismiss the dialog
        }
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            dismiss()
            e.printStackTrace()
        }
    }
}

private const val KEY_DATA = "key_data"
/**
 * Key shared by onCreate and showHintDialog for the optional title.
 */
internal const val KEY_TITLE = "key_title"

/**
 * Shows the dialog with rule text only, so the title falls back to the layout's own text.
 */
fun ShowHintDialog(
        fragmentManager: FragmentManager,
        taskRule: String
) {
    val dialog = TaskRuleHintDialogFragment()
    val args = Bundle()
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
