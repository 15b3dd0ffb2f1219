/*
 * Shows a static screen built from fragment_message_reply_layout whose one behavior is a back
 * control that closes the host activity. The layout is inflated in onCreateView, and the listener
 * is attached later in onViewCreated, once requireView() can return that view.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.dorrorel.comp.newcommunity.R

class MessageReplyFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_message_reply_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            // The safe call means a click that arrives after the fragment has lost its activity
            // does nothing instead of throwing.
            activity?.finish()
        }

    }

}
