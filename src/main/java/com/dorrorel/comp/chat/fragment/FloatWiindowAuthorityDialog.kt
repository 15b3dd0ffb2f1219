/*
 * A full-screen permission dialog that cannot be cancelled. The agree button dismisses it and
 * calls the listener's onAgree, while the refuse button only dismisses it. The listener is kept in
 * a field set by show, not stored in arguments. The top-level function of the same name creates an
 * instance with an empty Bundle and shows it.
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

class FloatWiindowAuthorityDialog : DialogFragment() {

    private var mListener: OnMiAuthorityListener? = null

    /**
     * Sets the listener before super.show, so it is in place when the buttons are wired. Any
     * exception thrown while showing is printed and swallowed, and the dialog then simply does not
     * appear.
     */
    fun show(manager: FragmentManager?, tag: String?, listener: OnMiAuthorityListener?) {
        try {
            this.mListener = listener
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // With this off, the back key and outside touches do nothing, so only the two buttons can
        // close the dialog.
        isCancelable = false
        view!!.findViewById<TextView>(R.id.tv_agree)
            .setOnClickListener {
                dismiss()
                mListener?.onAgree()
            }
        view!!.findViewById<TextView>(R.id.tv_refuse)
            .setOnClickListener {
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
        return inflater.inflate(R.layout.chat_fragment_mi_authority_dialog, container)
    }

    interface OnMiAuthorityListener {
        fun onAgree()
    }
}

/**
 * Convenience builder that shadows the class name and returns Unit, not the dialog.
 */
fun FloatWiindowAuthorityDialog(fragmentManager: FragmentManager, tag: String?, listener: FloatWiindowAuthorityDialog.OnMiAuthorityListener) {
              FloatWiindowAuthorityDialog().apply {
                  arguments = Bundle()
              }.show(fragmentManager, tag, listener)
}
