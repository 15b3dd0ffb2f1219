/*
 * Shows a non-cancelable, full-screen dialog with a title and description taken from a GetTips
 * parcelable, and it closes through its close button. showDialog builds a new instance, stores the
 * tips under the "tips" argument key, and shows it through showTip, which catches and prints any
 * exception thrown by show. onCreateView inflates the layout, and onViewCreated then fills the two
 * text views from the arguments.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.bean.GetTips

class PublishTipDialog : DialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Back presses and outside taps do not dismiss the dialog, so the close button wired below
        // is the way out.
        setCancelable(false)
        // With no "tips" argument, the title and description keep their layout values and only the
        // close button is wired.
        arguments?.getParcelable<GetTips>("tips")?.let { tips ->
            requireView().findViewById<TextView>(R.id.title).text = tips.title
            requireView().findViewById<TextView>(R.id.desc).text = tips.desc

        }

        requireView().findViewById<Button>(R.id.close).setOnClick {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view =
            (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.fragment_publish_tip,
                container
            )
        return view
    }

    fun showDialog(fragmentManager: FragmentManager, tag: String, tips: GetTips) {
        var dialogFragment = PublishTipDialog()
        var bundle = Bundle()
        dialogFragment.arguments = bundle
        // The bundle is already set as the arguments, so adding the entry afterwards still reaches
        // the new dialog.
        bundle.putParcelable("tips", tips)
        dialogFragment.showTip(fragmentManager, tag)
    }

    private fun showTip(manager: FragmentManager, tag: String) {
        // If show throws, the stack trace is printed and the dialog is not shown.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
