/*
 * Shows a full-screen consent dialog that has agree and refuse buttons, and both buttons close it.
 * Only agree calls back the listener. The overload of show stores that listener and then hands off
 * to the fragment manager. The buttons are wired in onViewCreated, once the inflated view exists.
 * The top-level helper builds an instance with empty arguments and goes through the same overload.
 */
package com.dorrorel.comp.chat.fragment

import android.app.DialogFragment
import android.app.FragmentManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorrorel.comp.chat.R

class MiAuthorityDialog : DialogFragment() {

    private var mListener: OnMiAuthorityListener? = null

    interface OnMiAuthorityListener {
        fun onAgree()
    }

    fun show(manager: FragmentManager?, tag: String?, listener: OnMiAuthorityListener?) {
        try {
            this.mListener = listener
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        // Back presses and outside touches cannot close it, which leaves the two buttons as the
        // only way out.
        isCancelable = false
        view!!.findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            dismiss()
            // Dismiss runs before the callback, so the listener acts while the dialog is already
            // closing.
            mListener?.onAgree()
        }
        view!!.findViewById<TextView>(R.id.tv_refuse).setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.chat_fragment_mi_authority_dialog, container)
    }

}

// 授权弹窗
fun showMiAuthorityDialog(fragmentManager: FragmentManager, tag: String?, listener: MiAuthorityDialog.OnMiAuthorityListener) {
    MiAuthorityDialog().apply {
        arguments = Bundle()
    }.show(fragmentManager, tag, listener)
}
