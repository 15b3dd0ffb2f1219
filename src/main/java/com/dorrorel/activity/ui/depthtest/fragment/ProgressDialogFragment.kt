/*
 * Shows a full-screen, non-cancelable dialog from the progress layout. Its text view is looked up
 * by tv_progress once the view exists.
 */
package com.dorrorel.activity.ui.depthtest.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorrorel.activity.R

class ProgressDialogFragment : DialogFragment(){

    private var mTextProgress: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here so that it is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Until this lookup succeeds, setText has nothing to write to and returns without effect.
        mTextProgress = view.findViewById(R.id.tv_progress)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ask_progress_dialog, container)
    }


    fun initView() {
        // Back press and outside touches no longer close the dialog.
        isCancelable = false

    }

    fun setText(text: String) {
        mTextProgress?.let {
            it.text = text
        }
    }
}
