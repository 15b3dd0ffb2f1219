/*
 * A full-screen progress dialog that the user cannot cancel; its text starts with a fixed label
 * and can be replaced through setText.
 */
package com.dorrorel.activity.ui.shortvideo.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.dorrorel.activity.R

class VideoDownloadDialog : DialogFragment() {

    private var _mTextProgress: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The text view is found only after the view exists; calling setText before that does
        // nothing, since the field is still null.
        _mTextProgress = view.findViewById(R.id.text_progress)
        _mTextProgress?.text = "解析中"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_progress_dialog, container)
    }

    fun initView() {
        // Neither the back press nor an outside touch closes it; it must be dismissed in code.
        setCancelable(false)
    }

    fun setText(text: String) {
        _mTextProgress?.text = text
    }
}
