/*
 * Shows a full-screen, non-cancelable progress dialog whose message can be changed through
 * setText. The style is set in onCreate, before the dialog is built. The message TextView is found
 * only after the view exists, so setText calls made before that do nothing.
 */
package com.dorrorel.activity.ui.depthtest.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorrorel.activity.R

class AskProgressFragment : DialogFragment() {

    private var mTextProgress: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTextProgress = view.findViewById(R.id.progress)
        initView()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ask_progress_dialog, container)
    }


    fun initView() {
        // Back press and outside touches can no longer close the dialog; it must be dismissed from
        // code.
        isCancelable = false

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    fun setText(text: String) {
        mTextProgress?.let {
            it.text = text
        }
    }
}
